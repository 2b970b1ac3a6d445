package com.syvatia.shop2.utils.syvatiaUtils;

import com.syvatia.shop2.utils.common.Md5Utils;

/**
 * Signs request parameters: the sign is the MD5 digest of the salted parameter string.
 */
public class SignUtil {

    public static String encrypt(String text) {
        return Md5Utils.md5(text);
    }
}
