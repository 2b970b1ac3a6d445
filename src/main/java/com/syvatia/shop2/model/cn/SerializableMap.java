/*
 * A Serializable holder of a sorted string-to-string map, exposed only by its getter.
 */
package com.syvatia.shop2.model.cn;

import java.io.Serializable;
import java.util.TreeMap;

public class SerializableMap implements Serializable {
    private TreeMap<String, String> map;

    public TreeMap<String, String> getMap() {
        return map;
    }
}
