/*
 * Hashes a string with MD5 and returns 32 lowercase hex characters, or null if MD5 is unavailable.
 */
package com.syvatia.shop2.utils.common;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Utils {

    //计算MD5摘要
    public static String md5(String str) {
        String value = null;
        char hex[] = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            // getBytes uses the default charset, so non-ASCII text hashes as encoded by it.
            md5.update(str.getBytes());
            byte[] digest = md5.digest();
            char[] chars = new char[32];
            int index = 0;
            for (int i = 0; i < 16; i++) {
                byte b = digest[i];
                // The mask drops sign extension; byte -85 (0xAB) gives 'a' then 'b'.
                chars[index++] = hex[b >>> 4 & 0xf];
                chars[index++] = hex[b & 0xf];
            }
            value = new String(chars);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return value;
    }
}
