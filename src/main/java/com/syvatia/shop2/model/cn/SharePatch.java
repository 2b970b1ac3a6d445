/*
 * Holds a description and an image URL as public fields.
 */
package com.syvatia.shop2.model.cn;

public class SharePatch {
    public String description;
    public String imageUrl;
}
