package com.mk.mktail.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date texts: "yyyy-MM-dd HH:mm:ss" for times sent and shown, "yyyy年MM月dd日" for a birthday
 * or a day picked on the wheels, and the short parts of a logistics time.
 */
public class DateUtils {
    private static final String TIME = "yyyy-MM-dd HH:mm:ss";
    private static final String DAY_CN = "yyyy年MM月dd日";

    private static String format(String pattern, long time) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
    }

    /**
     * Now, as "yyyy-MM-dd HH:mm:ss".
     */
    public static String getTime() {
        return getTime(System.currentTimeMillis());
    }

    /**
     * Milliseconds as "yyyy-MM-dd HH:mm:ss".
     */
    public static String getTime(long time) {
        return format(TIME, time);
    }

    /**
     * Now, as "yyyy-MM-dd HH:mm:ss".
     */
    public static String getStringDate() {
        return format(TIME, System.currentTimeMillis());
    }

    /**
     * Milliseconds as "yyyy年MM月dd日", e.g. "1990年05月08日".
     */
    public static String getBirthTime(long time) {
        return format(DAY_CN, time);
    }

    /**
     * A message time, to the minute: "yyyy-MM-dd HH:mm".
     */
    public static String getMessageTime(long time) {
        return format("yyyy-MM-dd HH:mm", time);
    }

    /**
     * A day written "1990年5月8日" (leading zeros optional) as the milliseconds of its start;
     * 0 if the text is not such a day.
     */
    public static long stringToLong(String day) {
        try {
            return new SimpleDateFormat(DAY_CN, Locale.CHINA).parse(day).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * "2019-10-16 12:34:56" gives "10-16".
     */
    public static String getMonthAndDay(String time) {
        return reformat(time, "MM-dd");
    }

    /**
     * "2019-10-16 12:34:56" gives "12:34".
     */
    public static String getHourAndSecond(String time) {
        return reformat(time, "HH:mm");
    }

    // A text that is not "yyyy-MM-dd HH:mm:ss" comes back as it is.
    private static String reformat(String time, String pattern) {
        try {
            Date date = new SimpleDateFormat(TIME, Locale.CHINA).parse(time);
            return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
        } catch (ParseException e) {
            return time;
        }
    }
}
