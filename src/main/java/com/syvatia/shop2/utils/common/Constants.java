package com.syvatia.shop2.utils.common;

/**
 * Values shared between screens.
 */
public class Constants {

    /** The price quote mode of the goods last opened for selection (1 tiered, 2 per SKU). */
    public static int priceQuoteFlag;
}
