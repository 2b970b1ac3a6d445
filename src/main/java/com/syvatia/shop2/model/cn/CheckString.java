/*
 * Static regex checks on a single string, each compiling its pattern on every call.
 */
package com.syvatia.shop2.model.cn;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CheckString {
    /**
     * 数字
     */
    public static boolean isNumStr(String str){
        // matches() requires the whole string to be ASCII digits; the star also accepts "", so
        // isNumStr("") is true.
        Pattern p = Pattern.compile("[0-9]*");
        Matcher m = p.matcher(str);
        return m.matches();
    }

    /**
     * 英文
     */
    public static boolean isEngStr(String str){
        // Same as isNumStr but for ASCII letters of either case; "" also returns true.
        Pattern p = Pattern.compile("[A-Za-z]*");
        Matcher m = p.matcher(str);
        return m.matches();
    }


    /**
     * 验证特殊字符（只能是数字或字母）
     */
    public static boolean isConSpeCharacters(String s){
        // Each match removes a run of lowercase, then uppercase, then digits, and matching repeats
        // along the string, so any mix of ASCII letters and digits is stripped. "aB1c" leaves ""
        // and returns true, while "a!b" leaves "!" and returns false.
        String regex = "[a-z]*[A-Z]*[0-9]*";
        return s.replaceAll(regex, "").length() == 0;
    }
}
