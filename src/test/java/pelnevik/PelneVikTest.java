/*
 * Tests a command-line converter by running its main method on temporary files. Each input line
 * should become one insert statement, dated month-day counting from 01-01, and a missing input
 * should give only a console error. The run helper writes the input and reads back the output,
 * while statement builds the exact text expected for one line.
 */
package pelnevik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class PelneVikTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private String run(String input) throws Exception {
        // TemporaryFolder.newFile throws if the name already exists, so run can be called only
        // once per test.
        File in = folder.newFile("calendar.txt");
        Files.write(in.toPath(), input.getBytes());
        File out = new File(folder.getRoot(), "inserts.txt");
        PelneVik.main(new String[] {in.getPath(), out.getPath()});
        return new String(Files.readAllBytes(out.toPath()), StandardCharsets.UTF_8);
    }

    private static String statement(String date, String text) {
        return "db.execSQL(\"INSERT OR IGNORE INTO cozinho(date, description) \" +\n"
                + "\"VALUES('" + date + "', '" + text + "');\");\n" + System.lineSeparator();
    }

    @Test
    public void writesOneStatementPerLineWithQuotesDoubled() throws Exception {
        // Single quotes are doubled for SQL, while double quotes and backslashes gain a backslash
        // so the line stays a valid Java string literal.
        assertEquals(statement("01-01", "Soup") + statement("01-02", "it''s")
                + statement("01-03", "Bread") + statement("01-04", "say \\\"hi\\\" to C:\\\\dir"),
                run("Soup\nit's\nBread\nsay \"hi\" to C:\\dir\n"));
    }

    @Test
    public void countsDaysThroughTheYearWithTwentyEightDaysInFebruary() throws Exception {
        StringBuilder input = new StringBuilder();
        for (int i = 1; i <= 365; i++) {
            input.append(i).append('\n');
        }
        String output = run(input.toString());
        // A non-leap year: day 59 maps to 02-28 and day 60 lands on 03-01.
        String[][] expected = {{"31", "01-31"}, {"32", "02-01"}, {"59", "02-28"}, {"60", "03-01"},
                {"120", "04-30"}, {"121", "05-01"}, {"365", "12-31"}};
        for (String[] line : expected) {
            assertTrue(line[0] + " -> " + line[1], output.contains(statement(line[1], line[0])));
        }
    }

    @Test
    public void missingInputPrintsErrorAndWritesNoOutput() throws Exception {
        File out = new File(folder.getRoot(), "inserts.txt");
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        PrintStream original = System.out;
        System.setOut(new PrintStream(printed, true));
        try {
            PelneVik.main(new String[] {new File(folder.getRoot(), "none.txt").getPath(), out.getPath()});
        } finally {
            // Restoring in finally keeps a failure from leaving standard output captured for later
            // tests.
            System.setOut(original);
        }
        // The expected message names calendar.txt rather than the path passed in.
        assertEquals("Error: File calendar.txt not found!" + System.lineSeparator(), printed.toString());
        assertFalse(out.exists());
    }
}
