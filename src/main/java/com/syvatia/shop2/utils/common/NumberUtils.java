package com.syvatia.shop2.utils.common;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Lenient number parsing and two-decimal price text.
 */
public class NumberUtils {

    /** 0 for null, empty or malformed text. */
    public static int parseIntSafe(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (Exception e) {
            return (int) parseDoubleSafe(text);
        }
    }

    /** 0 for null, empty or malformed text. */
    public static double parseDoubleSafe(String text) {
        try {
            return Double.parseDouble(text.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    /** Two decimals, rounded half up: 12.345 gives "12.35". */
    public static String formatPrice(double value) {
        return new BigDecimal(Double.toString(value)).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    public static String formatPrice(Double value) {
        return formatPrice(value == null ? 0 : value.doubleValue());
    }

    public static String formatPrice(String text) {
        return formatPrice(parseDoubleSafe(text));
    }
}
