package lunar;

import android.icu.util.ChineseCalendar;

import java.util.Date;

/**
 * The Chinese lunar calendar date of a day (ICU's Chinese calendar).
 */
public class LunarDate {

    private static final String[] TENS = {"初", "十", "廿", "三"};
    private static final String[] UNITS = {"一", "二", "三", "四", "五", "六", "七", "八", "九", "十"};

    private final int day;

    public LunarDate(Date date) {
        ChineseCalendar calendar = new ChineseCalendar();
        calendar.setTime(date);
        day = calendar.get(ChineseCalendar.DAY_OF_MONTH);
    }

    /**
     * The day of the lunar month as it is written: 初一 to 初十, 十一 to 十九, 二十, 廿一 to 廿九, 三十.
     */
    public String getDayText() {
        if (day == 10) {
            return "初十";
        }
        if (day == 20) {
            return "二十";
        }
        if (day == 30) {
            return "三十";
        }
        return TENS[day / 10] + UNITS[day % 10 - 1];
    }
}
