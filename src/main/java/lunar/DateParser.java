/*
 * Parses yyyy-MM-dd text in the default time zone. A ParseException becomes an
 * IllegalArgumentException that names the input.
 */
package lunar;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Reads a calendar date written yyyy-MM-dd.
 */
public class DateParser {

    public static Date parse(String date) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(date);
        } catch (ParseException e) {
            throw new IllegalArgumentException("Not a yyyy-MM-dd date: " + date, e);
        }
    }
}
