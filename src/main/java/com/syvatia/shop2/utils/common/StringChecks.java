/*
 * Null and "" count as empty; whitespace such as " " does not.
 */
package com.syvatia.shop2.utils.common;

public class StringChecks {

    public static boolean isNullOrEmpty(String str) {
        if(str == null || str.length() <= 0){
            return true;
        }

        return false;
    }
}
