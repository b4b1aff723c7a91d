/*
 * Checks the date helpers: calendar-day differences, duration and seconds formats, labels relative
 * to today, parse failures and Monday-first weeks.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DateUtilsTest {

    @Test
    public void daysBetweenCountsCalendarDaysAcrossYears() {
        Date lastOf2023 = DateUtils.parseDate("2023-12-31 23:59", "yyyy-MM-dd HH:mm");
        Date firstOf2024 = DateUtils.parseDate("2024-01-01 00:01", "yyyy-MM-dd HH:mm");
        // Two minutes apart across midnight still count as one day, so days are counted by
        // calendar date, not by elapsed 24-hour spans.
        assertEquals(1, DateUtils.daysBetween(lastOf2023, firstOf2024));
        Date firstOf2025 = DateUtils.parseDate("2025-01-01 00:00", "yyyy-MM-dd HH:mm");
        assertEquals(366, DateUtils.daysBetween(firstOf2024, firstOf2025)); // 2024 is a leap year
    }

    @Test
    public void durationsAndSecondsFormatByRange() {
        assertEquals("00:05", DateUtils.formatDuration(5000));
        // Under an hour the format is minutes and seconds. 3723000 ms is 1 h 2 min 3 s, so it
        // gains an hour field.
        assertEquals("01:30", DateUtils.formatDuration(90000));
        assertEquals("01:02:03", DateUtils.formatDuration(3723000));
        assertEquals("01:01:01", DateUtils.formatSeconds(3661));
        // 90061 s is one day (86400 s) plus 3661 s, so a day count goes in front of the clock
        // part.
        assertEquals("1天01:01:01", DateUtils.formatSeconds(90061));
        // A negative value is clamped to 00.
        assertEquals("00", DateUtils.padTwoDigits(-3));
    }

    @Test
    public void relativeDatesNameTodayAndTomorrowElseTheFullDate() {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 9);
        c.set(Calendar.MINUTE, 5);
        String today = DateUtils.formatDate(c.getTime(), "yyyy-MM-dd HH:mm:ss");
        assertEquals("今天 09:05", DateUtils.formatRelativeDateTime(today));
        c.set(Calendar.YEAR, c.get(Calendar.YEAR) - 1);
        String lastYear = DateUtils.formatDate(c.getTime(), "yyyy-MM-dd HH:mm");
        assertEquals(lastYear, DateUtils.formatRelativeMinute(lastYear));
        assertEquals("", DateUtils.formatRelativeDateTime(""));
    }

    @Test
    public void aTimeWithoutTheExpectedFieldsGivesNoLabel() {
        assertEquals("", DateUtils.formatRelativeDateTime("2024-03-07 10:00"));
        // A date-time without seconds, or a bare date passed to the minute form, gives an empty
        // label rather than the input itself.
        assertEquals("", DateUtils.formatRelativeMinute("2024-03-07"));
    }

    @Test
    public void badInputGivesNoDate() {
        assertEquals(0L, DateUtils.parseToMillis("not a date"));
        // Zero millis counts as no date and formats to an empty string.
        assertEquals("", DateUtils.formatMillis(0L, "yyyy"));
        assertNull(DateUtils.parseDateOrNull("", null));
        // A null pattern parses with the same full-seconds format that parseToMillis uses.
        assertEquals(DateUtils.parseToMillis("2024-03-07 10:00:00"),
                DateUtils.parseDateOrNull("2024-03-07 10:00:00", null).getTime());
    }

    @Test
    public void weekRunsMondayToSunday() {
        List<Date> week = DateUtils.getWeekDates(DateUtils.parseDate("2024-03-07", "yyyy-MM-dd"));
        assertEquals(7, week.size());
        // 2024-03-07 is a Thursday, so its week runs from Monday 03-04 to Sunday 03-10. Month and
        // day are not zero-padded.
        assertEquals("2024-03-04", DateUtils.formatDay(week.get(0)));
        assertEquals("2024-03-10", DateUtils.formatDay(week.get(6)));
        assertEquals("3.7", DateUtils.formatMonthDay(week.get(3)));
    }
}
