package com.syvatia.shop2.utils.syvatiaUtils.detail;

/**
 * Set-up for the product detail pages, run as each one opens.
 */
public class DetailPageHelper {

    /**
     * The detail pages share no state in this version, so there is nothing to set up.
     */
    public static void init() {
    }
}
