/*
 * Turns a plain text file into generated Java code that seeds a database table, one entry per
 * input line. main reads the file named by args[0] line by line and writes one db.execSQL insert
 * statement per line to the file named by args[1]. Each line is paired with the next calendar
 * date, starting at 01-01. Errors are printed to standard output, and both files are closed at the
 * end.
 */
package pelnevik;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;

public class PelneVik {

    public static void main(String[] args) {
        BufferedReader br = null;
        PrintWriter writer = null;
        String line;
        // The first input line gets January 1st, and each later line gets the following day.
        int month = 1;
        int day = 1;
        String strDay , strMonth;
        try {
            br = new BufferedReader(new FileReader(args[0]));
            writer = new PrintWriter(args[1], "UTF-8");
            line = br.readLine();
            while (line != null) {
                // Dates are zero-padded to two digits, so day 7 becomes "07".
                if(day<10){
                    strDay = "0"+day;
                }else{
                    strDay = ""+day;
                }
                if(month<10){
                    strMonth = "0"+month;
                }else{
                    strMonth = ""+month;
                }
                // Emits one INSERT OR IGNORE statement per line with the date as MM-DD. Single
                // quotes are doubled so the text stays inside the SQL literal, e.g. it's becomes
                // it''s; backslashes and double quotes are escaped for the Java string literal.
                writer.println("db.execSQL(\"INSERT OR IGNORE INTO cozinho(date, description) \" +\n" +
                                "\"VALUES('"+strMonth +"-"+ strDay + "', '"+ line.replace("'", "''").replace("\\", "\\\\").replace("\"", "\\\"") +"');\");\n");
                // Advance to the next calendar day (February always has 28 days)
                if(day==28 && month==2){
                    day=1;
                    month++;
                }else if(day==30) {
                    if(month==1||month==3||month==5||month==7||month==8||month==10||month==12){
                        day++;
                    }else{
                        day=1;
                        month++;
                    }
                }else if(day==31){
                        day=1;
                        month++;
                }else{
                    day++;
                }
                line = br.readLine();

            }
        } catch (FileNotFoundException ex) {
            // This exception can come from opening either the input reader or the output writer.
            System.out.println("Error: File calendar.txt not found!");
        } catch (UnsupportedEncodingException ex) {
            System.out.println("Error: File enconding unsupported!");
        } catch (IOException ex) {
            System.out.println("Error: something went wrong while reading the file!");
        }
        // Closing the writer is what flushes the buffered statements to the output file.
        if (writer != null) {
            writer.close();
        }
        try {
            if (br != null) {
                br.close();
            }
        } catch (IOException ex) {
            System.out.println("Error: something went wrong while reading the file!");
        }
    }
}
