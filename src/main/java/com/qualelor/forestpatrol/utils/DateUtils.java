/*
 * Converts between second-based Unix timestamps held as strings and "yyyy-MM-dd" or "yyyy-MM-dd
 * HH:mm" text, and turns a timestamp into a relative "ago" label. Every entry point catches bad or
 * null input and returns "" instead of throwing. A new SimpleDateFormat is built on each call, so
 * no formatter is shared between threads.
 */
package com.qualelor.forestpatrol.utils;

import com.qualelor.forestpatrol.common.Global;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间工具. All timestamps are in seconds; dates use the device's time zone.
 */
public class DateUtils {

    private static final String YMD = "yyyy-MM-dd";
    private static final String YMDHM = "yyyy-MM-dd HH:mm";

    /**
     * Now, in seconds.
     */
    public static long getTimeStamp() {
        return System.currentTimeMillis() / 1000;
    }

    /**
     * Now as "yyyy-MM-dd HH:mm".
     */
    public static String getDateYMDHM() {
        return new SimpleDateFormat(YMDHM, Locale.getDefault()).format(new Date());
    }

    /**
     * "yyyy-MM-dd HH:mm" to seconds; "" when the text does not parse.
     */
    public static String dateToStampYMDHM(String date) {
        try {
            Date d = new SimpleDateFormat(YMDHM, Locale.getDefault()).parse(date);
            // Milliseconds are cut to whole seconds, so the result never has a fraction.
            return String.valueOf(d.getTime() / 1000);
        } catch (ParseException | NullPointerException e) {
            return "";
        }
    }

    /**
     * Seconds to "yyyy-MM-dd"; "" for an empty or non-numeric value.
     */
    public static String stampToDateYMD(String seconds) {
        return format(seconds, YMD);
    }

    /**
     * Seconds to "yyyy-MM-dd HH:mm"; "" for an empty or non-numeric value.
     */
    public static String stampToDateYMDHM(String seconds) {
        return format(seconds, YMDHM);
    }

    /**
     * "刚刚" under a minute, then minutes, hours and days (under 30) ago, else the date.
     */
    public static String timerDistanceNow(String seconds) {
        long time;
        try {
            // trim lets padded input such as " 90 " parse; text like "1.5" throws
            // NumberFormatException and gives "".
            time = Long.parseLong(seconds.trim());
        } catch (NumberFormatException | NullPointerException e) {
            return "";
        }
        // A timestamp in the future makes diff negative, which lands in the first branch and reads
        // "刚刚". Example: diff 150 fails diff < 60, passes diff < 3600, and gives 150 / 60 = 2,
        // "2分钟前".
        long diff = getTimeStamp() - time;
        if (diff < 60) {
            return "刚刚";
        } else if (diff < 3600) {
            return diff / 60 + "分钟前";
        } else if (diff < Global.DAY) {
            return diff / 3600 + "小时前";
        } else if (diff < 30 * Global.DAY) {
            return diff / Global.DAY + "天前";
        }
        // Passes the original string on, so the same trim and parse run again inside format.
        return stampToDateYMD(seconds);
    }

    private static String format(String seconds, String pattern) {
        try {
            long time = Long.parseLong(seconds.trim());
            // Seconds are multiplied back to milliseconds for Date, and the text is formatted in
            // the device time zone.
            return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time * 1000));
        } catch (NumberFormatException | NullPointerException e) {
            return "";
        }
    }
}
