/*
 * Holds one shared static counter; its static initializer builds a map and keeps no reference to
 * it.
 */
package com.syvatia.shop2.utils.common;

import java.util.HashMap;

public class Constants2 {

    public static int count;

    static {
        new HashMap<String, String>();
    }
}
