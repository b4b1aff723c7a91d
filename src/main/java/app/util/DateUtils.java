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
        if (pubDate == null) return "";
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
        if (pubDate == null) return "";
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

    /** Now as "yyyy-MM-dd HH:mm:ss" (its first 10 characters are today's date). */
    public static String formatNow() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** The day of millis as "yyyy-MM-dd", so two times of one day give the same text. */
    public static String formatTime(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(millis));
    }

    /**
     * A publish time ("yyyy-MM-dd HH:mm[:ss]") as "MM-dd HH:mm" within this year and
     * "yyyy-MM-dd HH:mm" otherwise; showYear keeps the year always. Unparsable text comes back
     * as it is.
     */
    public static String formatTime(String publishTime, boolean showYear) {
        return formatDateTime(publishTime, showYear, false);
    }

    /**
     * A time "yyyy-MM-dd HH:mm[:ss]" in another pattern. An empty pattern, or text that isn't such
     * a time, gives the text as it is.
     */
    public static String formatTime(String time, String pattern) {
        Date date = parseFlexible(time);
        if (date == null || TextUtils.isEmpty(pattern)) {
            return time == null ? "" : time;
        }
        return formatDate(date, pattern);
    }

    /** An operation time to the minute, "yyyy-MM-dd HH:mm"; unparsable text as it is. */
    public static String formatOperationTime(String time) {
        return formatTime(time, "yyyy-MM-dd HH:mm");
    }

    /**
     * A news time relative to now: "刚刚" under a minute, "N分钟前" under an hour, "N小时前" earlier
     * today, "昨天 HH:mm", then "MM-dd HH:mm" this year and "yyyy-MM-dd" before. Times in the future
     * and unparsable text are shown as formatTime(time, false) does.
     */
    public static String formatNewsTime(String publishTime) {
        Date date = parseFlexible(publishTime);
        if (date == null) {
            return publishTime == null ? "" : publishTime;
        }
        long diff = System.currentTimeMillis() - date.getTime();
        if (diff < 0) {
            return formatTime(publishTime, false);
        }
        Calendar then = Calendar.getInstance();
        then.setTime(date);
        Calendar now = Calendar.getInstance();
        int dayDiff = daysBetween(then.getTime(), now.getTime());
        if (diff < 60 * 1000L) {
            return "刚刚";
        } else if (diff < 60 * 60 * 1000L) {
            return diff / (60 * 1000L) + "分钟前";
        } else if (dayDiff == 0) {
            return diff / (60 * 60 * 1000L) + "小时前";
        } else if (dayDiff == 1) {
            return "昨天 " + formatDate(date, "HH:mm");
        } else if (then.get(Calendar.YEAR) == now.get(Calendar.YEAR)) {
            return formatDate(date, "MM-dd HH:mm");
        }
        return formatDate(date, "yyyy-MM-dd");
    }

    /**
     * A time on a topic timeline: "HH:mm" for today when shortToday, else "MM-dd HH:mm" (with the
     * year for other years). Unparsable text as it is.
     */
    public static String formatTimelineTime(String publishTime, boolean shortToday) {
        Date date = parseFlexible(publishTime);
        if (date == null) {
            return publishTime == null ? "" : publishTime;
        }
        if (shortToday && daysBetween(date, new Date()) == 0) {
            return formatDate(date, "HH:mm");
        }
        return formatDateTime(publishTime, false, false);
    }

    /**
     * A time "yyyy-MM-dd HH:mm[:ss]" to the minute (to the second with showSeconds); the year is
     * left out within this year unless showYear. Unparsable text as it is.
     */
    public static String formatDateTime(String time, boolean showYear, boolean showSeconds) {
        Date date = parseFlexible(time);
        if (date == null) {
            return time == null ? "" : time;
        }
        String pattern = (showYear || !isCurrentYear(date.getTime()) ? "yyyy-MM-dd HH:mm" : "MM-dd HH:mm")
                + (showSeconds ? ":ss" : "");
        return formatDate(date, pattern);
    }

    /**
     * The date of a time "yyyy-MM-dd[ HH:mm[:ss]]": "MM-dd" within this year unless showYear,
     * else "yyyy-MM-dd". Unparsable text as it is.
     */
    public static String formatDate(String time, boolean showYear) {
        Date date = parseFlexible(time);
        if (date == null) {
            return time == null ? "" : time;
        }
        return formatDate(date, showYear || !isCurrentYear(date.getTime()) ? "yyyy-MM-dd" : "MM-dd");
    }

    public static boolean isCurrentYear(long millis) {
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(millis);
        return then.get(Calendar.YEAR) == Calendar.getInstance().get(Calendar.YEAR);
    }

    /**
     * Whether now lies between start and end ("yyyy-MM-dd HH:mm:ss", both included). A missing or
     * unparsable start is no lower bound; a missing or unparsable end is 0, so nothing is in range.
     */
    public static boolean isInTimeRange(String start, String end) {
        long now = System.currentTimeMillis();
        return now >= parseToMillis(start) && now <= parseToMillis(end);
    }

    /** Parses "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm" or "yyyy-MM-dd"; null otherwise. */
    private static Date parseFlexible(String time) {
        if (TextUtils.isEmpty(time)) {
            return null;
        }
        String text = time.trim();
        String[] patterns = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"};
        for (String pattern : patterns) {
            if (text.length() != pattern.length()) {
                continue;
            }
            try {
                SimpleDateFormat sdf = new SimpleDateFormat(pattern);
                sdf.setLenient(false);
                return sdf.parse(text);
            } catch (ParseException ignored) {
                // tries the next pattern
            }
        }
        return null;
    }

}
