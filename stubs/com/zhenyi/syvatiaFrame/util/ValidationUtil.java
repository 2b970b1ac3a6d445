package com.zhenyi.syvatiaFrame.util;

import java.util.regex.Pattern;

/**
 * Stand-in for the maker's input checks (working replacement).
 */
public class ValidationUtil {

    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    /** An 11-digit mainland mobile number: 1, then 3-9, then nine digits. */
    public static boolean isMobileNumber(String number) {
        return number != null && MOBILE.matcher(number).matches();
    }
}
