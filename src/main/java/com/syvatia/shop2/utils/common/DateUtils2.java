/*
 * Converts between epoch times and text with SimpleDateFormat in the default time zone.
 */
package com.syvatia.shop2.utils.common;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils2 {

    //时间戳转化成具体的时间
    public static String formatTimestamp(String pattern, long timestampThree) {
        // The input is in seconds and is scaled to milliseconds; 0 gives "" instead of the epoch,
        // and 1 formats as 1000 ms.
        if (timestampThree == 0) return "";
        SimpleDateFormat simpleDate = new SimpleDateFormat(pattern);
        Date date = new Date(timestampThree * 1000);
        return simpleDate.format(date);
    }
    /** Formats a time in milliseconds, as parseDateTime returns it. */
    public static String formatDate(String pattern, long millis) {
        return new SimpleDateFormat(pattern).format(new Date(millis));
    }

    /*****
     * 由时间转换为时间戳
     * @param dateTime
     * @return
     */
    public static long parseDateTime(String dateTime) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Returns milliseconds, the unit formatDate takes, and 0 when the text does not match the
        // pattern.
        long time = 0;
        try {
            Date date = simpleDateFormat.parse(dateTime);
            time = date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return time;
    }

}
