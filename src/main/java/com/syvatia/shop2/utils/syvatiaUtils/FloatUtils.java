/*
 * Tests whether a float is a whole number after rounding it up to two decimals.
 */
package com.syvatia.shop2.utils.syvatiaUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class FloatUtils {

    // 判断float是否为整数
    public static boolean isIntegerValue(float value) {
        BigDecimal bd = new BigDecimal(value);
        // Rounding is away from zero and applies to the float's exact binary value. So 2.001f
        // becomes 2.01 and yields false, while 3.0f stays 3.00 and yields true.
        bd = bd.setScale(2, RoundingMode.UP);
        return (bd.doubleValue() - Math.round(bd.doubleValue())) == 0;
    }
}
