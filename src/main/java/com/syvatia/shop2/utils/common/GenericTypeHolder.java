/*
 * Each construction creates a SimpleCache from an anonymous TypeReference<String, String>.
 */
package com.syvatia.shop2.utils.common;

public class GenericTypeHolder<T> {

    public GenericTypeHolder() {
        new SimpleCache<>(
                new TypeReference<String, String>(){}
                );
    }

}
