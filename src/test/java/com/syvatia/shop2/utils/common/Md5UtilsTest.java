package com.syvatia.shop2.utils.common;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Passwords go to the server as md5(md5(text)): the digest must be the standard one, in lowercase hex. */
public class Md5UtilsTest {

    @Test
    public void digestsAsLowercaseHexTwice() {
        assertEquals("900150983cd24fb0d6963f7d28e17f72", Md5Utils.md5("abc"));
        assertEquals("ec0405c5aef93e771cd80e0db180b88b", Md5Utils.md5(Md5Utils.md5("abc")));
    }
}
