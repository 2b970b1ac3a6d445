package com.syvatia.shop2.utils.common;

/****
 * 字符串处理的工具类
 */

public class SubstringUtils {

    /**
     * Returns the text between the first tag1 and the first tag2 after it, or "" if either tag is missing;
     * ("a[b]c", "[", "]") gives "b".
     */
    public static String substringBetween(String co, String tag1, String tag2) {
        if (co.indexOf(tag1) < 0) {
            return "";
        }

        if (co.indexOf(tag2) < 0) {
            return "";
        }

        int start = co.indexOf(tag1) + tag1.length();
        int end = co.indexOf(tag2, start);
        if (end < 0) {
            return "";
        }
        return co.substring(start, end);
    }
}
