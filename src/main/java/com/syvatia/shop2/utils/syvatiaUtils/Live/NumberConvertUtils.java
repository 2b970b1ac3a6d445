/*
 * Writes an int as Chinese numerals by walking its decimal digits from the left, pairing each
 * non-zero digit with the unit of its place.
 */
package com.syvatia.shop2.utils.syvatiaUtils.Live;

/**
 * Numbers as Chinese numerals.
 */
public class NumberConvertUtils {

    private static final String[] DIGITS = {"零", "一", "二", "三", "四", "五", "六", "七", "八", "九"};
    private static final String[] UNITS = {"", "十", "百", "千"};

    /** 0 to 9999: 12 gives "十二", 105 gives "一百零五". */
    public static String numberToChinese(int number) {
        if (number == 0) {
            return DIGITS[0];
        }
        String text = String.valueOf(number);
        StringBuilder result = new StringBuilder();
        // Any run of zeros collapses to a single 零, written only when a non-zero digit follows.
        // For 1005 this gives 一千零五, and trailing zeros add nothing, so 100 gives 一百.
        boolean zero = false;
        for (int i = 0; i < text.length(); i++) {
            int digit = text.charAt(i) - '0';
            // The place index used into UNITS, counted from the right: in 4321 the 4 has unit 3
            // (千). A five-digit number would need index 4, past the end of UNITS.
            int unit = text.length() - 1 - i;
            if (digit == 0) {
                zero = true;
                continue;
            }
            if (zero) {
                result.append(DIGITS[0]);
                zero = false;
            }
            // A leading 1 in the tens place drops its 一: 12 gives 十二. In 112 that 1 is not at i ==
            // 0, so the result is 一百一十二.
            if (!(digit == 1 && unit == 1 && i == 0)) {
                result.append(DIGITS[digit]);
            }
            result.append(UNITS[unit]);
        }
        return result.toString();
    }
}
