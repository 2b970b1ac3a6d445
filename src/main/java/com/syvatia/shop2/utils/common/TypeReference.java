/*
 * Marker interface with two type parameters and no methods, implemented anonymously by
 * GenericTypeHolder.
 */
package com.syvatia.shop2.utils.common;

public interface TypeReference<K, V> {
 }
