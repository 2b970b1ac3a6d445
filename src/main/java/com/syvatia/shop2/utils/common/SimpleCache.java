package com.syvatia.shop2.utils.common;

/**
 * A cache whose key and value types are named by the type reference it is made with.
 */
public class SimpleCache<K, V> {

    private final TypeReference<K, V> types;

    public SimpleCache(TypeReference<K, V> types) {
        this.types = types;
    }
}
