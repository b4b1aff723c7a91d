package app.util;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Date helpers that use the device's default time zone and locale. Parse failures are printed and
 * turned into 0, null or an empty string rather than thrown.
 */
public class DateUtils {

    /**
     * Returns 0 for null, empty or unparsable input, so 0 also means "no date". Input must match
     * "yyyy-MM-dd HH:mm:ss".
     */
    public static long parseToMillis(String date) {
        if (TextUtils.isEmpty(date)) return 0L;

        String pattern = "yyyy-MM-dd HH:mm:ss";
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        Date dateResult = null;
        try {
            dateResult = sdf.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dateResult != null ? dateResult.getTime() : 0L;
    }

    /**
     * Counts calendar days by day-of-year, so time of day is ignored. For example, 2023-12-31
     * 23:59 to 2024-01-01 00:01 gives 365 + (1 - 365) = 1. Within one year the result is negative
     * when bdate is earlier.
     */
    public static int daysBetween(Date smdate, Date bdate) {

        Calendar cal = Calendar.getInstance();
        cal.setTime(smdate);
        Calendar cal2 = Calendar.getInstance();
        cal2.setTime(bdate);

        int day1 = cal.get(Calendar.DAY_OF_YEAR);
        int day2 = cal2.get(Calendar.DAY_OF_YEAR);

        int year1 = cal.get(Calendar.YEAR);
        int year2 = cal2.get(Calendar.YEAR);
        if (year1 != year2) {
            int timeDistance = 0;
            // Adds a whole year length only for each year from year1 up to year2, exclusive. When
            // year1 > year2 the loop does not run.
            for (int i = year1; i < year2; i++) {
                // Gregorian leap rule: 2024 and 2000 add 366, while 1900 and 2023 add 365.
                if (i % 4 == 0 && i % 100 != 0 || i % 400 == 0) {
                    timeDistance += 366;
                } else {
                    timeDistance += 365;
                }
            }
            return timeDistance + (day2 - day1);
        } else {
            return day2 - day1;
        }
    }

    /**
     * Returns "" when date or pattern is null, or when the pattern is invalid, because any
     * exception is caught.
     */
    public static String formatDate(Date date, String pattern) {
        if (date != null && pattern != null) {
            try {
                SimpleDateFormat sdf = new SimpleDateFormat(pattern);
                return sdf.format(date);
            } catch (Exception e) {
                e.printStackTrace();
                return "";
            }
        } else {
            return "";
        }
    }

    /**
     * A millis value of 0 is treated as "no time" and gives "", so the epoch itself is never
     * formatted.
     */
    public static String formatMillis(long millis, String pattern) {
        if (millis != 0 && pattern != null) {
            try {
                SimpleDateFormat sdf = new SimpleDateFormat(pattern);
                Date date = new Date(millis);
                return sdf.format(date);
            } catch (Exception e) {
                e.printStackTrace();
                return "";
            }
        } else {
            return "";
        }
    }

    /**
     * Only ParseException is caught, so an invalid pattern's IllegalArgumentException reaches the
     * caller.
     */
    public static Date parseDate(String dateStr, String pattern) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(pattern);
            return sdf.parse(dateStr);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Input is in milliseconds. Under a minute: 5000 gives "00:05". Under an hour the fields are
     * minutes:seconds: 90000 gives "01:30". Otherwise hours:minutes:seconds: 3723000 gives
     * "01:02:03".
     */
    public static String formatDuration(int duration) {
        if (duration < 60 * 1000) {
            int second = (duration % (60 * 1000)) / 1000;
            return "00:" + (second < 10 ? "0" : "") + duration / 1000;
        } else if (duration < 60 * 60 * 1000) {
            String hour = padTwoDigits((duration % (60 * 60 * 1000)) / (60 * 1000));
            String minute = padTwoDigits((duration % (60 * 1000)) / (1000));
            return hour + ":" + minute;
        } else {
            String hour = padTwoDigits(duration / (60 * 60 * 1000));
            String minute = padTwoDigits((duration % (60 * 60 * 1000)) / (60 * 1000));
            String second = padTwoDigits((duration % (60 * 1000)) / (1000));
            return hour + ":" + minute + ":" + second;
        }
    }

    /**
     * Adds a day prefix once seconds reach a full day. For example, 90061 gives "1天01:01:01" and
     * 3661 gives "01:01:01".
     */
    public static String formatSeconds(long seconds) {

        long day = seconds / (24 * 60 * 60);
        long hour = (seconds % (24 * 60 * 60)) / 3600;
        long minute = (seconds % 3600) / 60;
        long second = (seconds % 60);
        if (day > 0) {
            return String.format("%d天%02d:%02d:%02d", day, hour, minute, second);
        }else {
            return String.format("%02d:%02d:%02d", hour, minute, second);
        }
    }

    /**
     * No zero padding, so 7 March gives "3.7".
     */
    public static String formatMonthDay(Date date) {
        SimpleDateFormat monthDay = new SimpleDateFormat("M.d");
        return monthDay.format(date);
    }

    /**
     * 格式化日期 "yyyy-MM-dd"
     *
     * @param date 日期
     */
    public static String formatDay(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd").format(date);
    }

    /**
     * 格式化时间为 "今天 00:00"、"明天 00:00"、"后天 00:00"，其余显示完整日期
     */
    public static String formatRelativeDateTime(String date) {
        String result;

        if (TextUtils.isEmpty(date)) {
            return "";
        }
        Calendar c = Calendar.getInstance();
        Date pubDate = parseDate(date, "yyyy-MM-dd HH:mm:ss");
        c.setTime(pubDate);
        Calendar today = Calendar.getInstance();
        // Difference in day-of-year from today. Past dates give negative values and fall to the
        // full-date branch.
        int day = c.get(Calendar.DAY_OF_YEAR) - today.get(Calendar.DAY_OF_YEAR);
        // Any year mismatch forces the full-date branch, so a 1 January date viewed on 31 December
        // is not labelled with the next-day text.
        if (c.get(Calendar.YEAR) != today.get(Calendar.YEAR)) {
            day = -1;
        }
        switch (day) {
            case 0:
                result = "今天 " + formatDate(pubDate, "HH:mm");
                break;
            case 1:
                result = "明天 " + formatDate(pubDate, "HH:mm");
                break;
            case 2:
                result = "后天 " + formatDate(pubDate, "HH:mm");
                break;
            default:
                result = formatDate(c.getTime(), "yyyy-MM-dd HH:mm");
                break;
        }
        return result;
    }

    /**
     * Same labelling as formatRelativeDateTime, but the input has no seconds: "yyyy-MM-dd HH:mm".
     */
    public static String formatRelativeMinute(String date) {
        String result;

        if (TextUtils.isEmpty(date)) {
            return "";
        }
        Calendar c = Calendar.getInstance();
        Date pubDate = parseDate(date, "yyyy-MM-dd HH:mm");
        c.setTime(pubDate);
        Calendar today = Calendar.getInstance();
        int day = c.get(Calendar.DAY_OF_YEAR) - today.get(Calendar.DAY_OF_YEAR);
        if (c.get(Calendar.YEAR) != today.get(Calendar.YEAR)) {
            day = -1;
        }
        switch (day) {
            case 0:
                result = "今天 " + formatDate(pubDate, "HH:mm");
                break;
            case 1:
                result = "明天 " + formatDate(pubDate, "HH:mm");
                break;
            case 2:
                result = "后天 " + formatDate(pubDate, "HH:mm");
                break;
            default:
                result = formatDate(c.getTime(), "yyyy-MM-dd HH:mm");
                break;
        }
        return result;
    }

    /**
     * Zero and negative values give "00". Values of 100 or more keep all their digits.
     */
    public static String padTwoDigits(int value) {
        String result;
        if (value > 0) {
            if (value < 10) {
                result = "0" + value;
            } else {
                result = "" + value;
            }
        } else {
            result = "00";
        }
        return result;
    }

    /**
     * Returns seven dates for the Monday-first week containing date, each keeping the input's time
     * of day. Every entry is a separate Date taken from the same Calendar.
     */
    public static List<Date> getWeekDates(Date date) {

        List<Date> dateList = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.setFirstDayOfWeek(Calendar.MONDAY);

        for (int dayIndex = 0; dayIndex < 7; dayIndex++) {
            calendar.set(Calendar.DAY_OF_WEEK, calendar.getFirstDayOfWeek() + dayIndex);
            dateList.add(calendar.getTime());
        }
        return dateList;
    }

    /**
     * Null for a null or empty string or for any failure. A null or empty dateFormat falls back to
     * "yyyy-MM-dd HH:mm:ss".
     */
    public static Date parseDateOrNull(String dateString, String dateFormat) {
        Date date = null;
        if (dateString != null && dateString.length() != 0) {
            String pattern = dateFormat != null && dateFormat.length() != 0 ? dateFormat : "yyyy-MM-dd HH:mm:ss";

            try {
                SimpleDateFormat sdf = new SimpleDateFormat(pattern);
                date = sdf.parse(dateString);
            } catch (Exception e) {
                e.printStackTrace();
            }

            return date;
        } else {
            return null;
        }
    }

}
