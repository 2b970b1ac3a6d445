/*
 * Holds a share name and a photo count as public fields.
 */
package com.syvatia.shop2.model.cn;

public class ShareAll {
    public String shareName;
    public int SharePhotos;//分享图片个数
}
