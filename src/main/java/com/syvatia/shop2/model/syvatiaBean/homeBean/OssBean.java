/*
 * Holds object storage access data: bucket, access key id and secret, an STS token, the bucket URL
 * and a head URL. All of them are read through getters only.
 */
package com.syvatia.shop2.model.syvatiaBean.homeBean;

public class OssBean {
    private String bucket;
    private String accessKeyId;
    private String accessKeySecret;
    private String stsToken;
    private String bucketUrl;
    private String headUrl;

    public String getBucket() {
        return bucket;
    }

    public String getAccessKeyId() {
        return accessKeyId;
    }

    public String getAccessKeySecret() {
        return accessKeySecret;
    }

    public String getStsToken() {
        return stsToken;
    }

    public String getBucketUrl() {
        return bucketUrl;
    }

    public String getHeadUrl() {
        return headUrl;
    }
}
