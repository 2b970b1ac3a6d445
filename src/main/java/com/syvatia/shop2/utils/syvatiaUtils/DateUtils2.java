/*
 * Compares and subtracts timestamps given as "yyyy-MM-dd HH:mm:ss" strings, parsed in the device's
 * default time zone. Each method builds its own SimpleDateFormat, so no formatter instance is
 * shared between threads. Each method treats an unparseable string as a negative answer: it
 * returns false, or 0 for the millisecond helpers.
 */
package com.syvatia.shop2.utils.syvatiaUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils2 {

    /**
     * Returns true when the start is at or before the end, so two equal timestamps give true.
     */
    public static boolean isStartNotAfterEnd(String startTime, String endTime) {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date begin = null;
        Date end = null;
        try {

            begin = df.parse(startTime);
            end = df.parse(endTime);
        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        }
        if (begin.getTime() <= end.getTime()) {
            return begin.getTime() <= end.getTime();
        } else {
            return false;
        }
    }

    /**
     * Returns true only when the start is strictly later than the end; equal or earlier starts
     * give false.
     */
    public static boolean isStartAfter(String startTime, String endTime) {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date begin = null;
        Date end = null;
        try {
            begin = df.parse(startTime);
            end = df.parse(endTime);
        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        }
        if (begin.getTime() > end.getTime()) {
            return true;
        } else {
            return begin.getTime() < end.getTime() ? false : false;
        }

    }

    // 只比较开始时间减结束时间后不足一小时的分钟部分
    public static boolean isWithinMinutes(String startTime, String endTime, int minutes) {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date begin;
        Date end;
        try {
            begin = df.parse(startTime);
            end = df.parse(endTime);
        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        }

        // The difference is start minus end, which is the reverse of the order used in
        // getRemainingMillis.
        long diffMs = begin.getTime() - end.getTime();
        long diffSec = diffMs / 1000;
        long diffMin = diffSec / 60;
        long diffHour = diffMin / 60;
        long diffDay = diffHour / 24;
        diffMin = diffMin % 60; // 取整小时之外余下的分钟
        diffSec = diffSec % 60; // 取整分钟之外余下的秒

        // Whole hours are dropped. For example, a start of 12:50:00 and an end of 10:05:00 is 165
        // minutes, which is kept as 45, so minutes = 30 gives false. A start before the end gives
        // a negative remainder, because Java's % keeps the dividend's sign, so it passes for any
        // minutes of zero or more.
        return !(diffMin > minutes);
    }
    /**
     * Returns the same result as getRemainingMillis under another name.
     */
    public static long getDiffMillis(String startTime, String endTime, int minutes) { return getRemainingMillis(startTime, endTime, minutes); }

// 根据指定的分钟数，计算两个时间差
    public static long getRemainingMillis(String startTime, String endTime, int minutes) {
        String myYm = startTime+"startTime" + endTime+"endTime";
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date begin;
        Date end;
        try {
            begin = df.parse(startTime);
            end = df.parse(endTime);
        } catch (ParseException e) {
            e.printStackTrace();
            return 0L;
        }

        // 计算时间差
        long diffMs = end.getTime() - begin.getTime();
        // Example: a start of 10:00:00, an end of 10:20:00 and minutes = 30 give 1,800,000 -
        // 1,200,000 = 600,000 ms left. With minutes of 0 or less, the raw 1,200,000 ms elapsed is
        // returned.
        if (minutes > 0)
            diffMs = minutes * 60 * 1000 - diffMs;

        // 返回时间差
        return diffMs;
    }
}
