package com.syvatia.shop2.utils.syvatiaUtils;

import com.syvatia.shop2.utils.common.Md5Utils;

import java.security.NoSuchAlgorithmException;

/**
 * Signs request parameters: the sign is the MD5 digest of the salted parameter string.
 */
public class SignUtil {

    /** Declares what its callers catch when the device has no MD5. */
    public static String encrypt(String text) throws NoSuchAlgorithmException {
        return Md5Utils.md5(text);
    }
}
