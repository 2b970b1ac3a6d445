/*
 * Carries the URL returned for one uploaded image.
 */
package com.syvatia.shop2.utils.imagecompress;

public class UploadResult {
    public String url;//上传成功后的地址
}
