// Working replacement for the object-storage (OSS) client: an object's content type and MD5.
package com.alibaba.sdk.android.oss.model;

public class ObjectMetadata {
    private String contentType;
    private String contentMD5;

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public void setContentMD5(String contentMD5) {
        this.contentMD5 = contentMD5;
    }

    String getContentMD5() {
        return contentMD5;
    }
}
