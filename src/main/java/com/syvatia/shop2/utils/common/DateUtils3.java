package com.syvatia.shop2.utils.common;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Server times ("yyyy-MM-dd HH:mm:ss") and the time between them.
 */
public class DateUtils3 {

    private static final String PATTERN = "yyyy-MM-dd HH:mm:ss";

    /** The epoch for text that does not parse. */
    public static Date parseDate(String text) {
        try {
            return new SimpleDateFormat(PATTERN, Locale.CHINA).parse(text);
        } catch (ParseException | NullPointerException e) {
            return new Date(0);
        }
    }

    public static long parseToMillis(String text) {
        return parseDate(text).getTime();
    }

    /** Milliseconds from start to end: positive while end is still ahead. */
    public static long getTimeDifference(String start, String end) {
        return parseToMillis(end) - parseToMillis(start);
    }

    /** Positive when first is later than second. */
    public static long compareDates(String first, String second) {
        return parseToMillis(first) - parseToMillis(second);
    }
}
