/*
 * Holds the instant-messaging and license settings, namely keys, license URL, SDK app id and user
 * signature, as private strings with paired getters and setters. Nothing is validated or derived;
 * each setter stores its argument as given.
 */
package com.syvatia.shop2.model.syvatiaBean.live;

public class ImConfigInfoModel {


    public ImConfigInfoModel() {
        super();
    }

    private String imKey;

    private String licenseKey;
    private String licenseUrl;
    private String imSdkAppid;

    private String userSig;

    public String getImKey() {
        return imKey;
    }

    /**
     * The parameter is named in snake_case but assigns to the camelCase field; every setter in
     * this class follows the same pattern.
     */
    public void setImKey(String im_key) {
        this.imKey = im_key;
    }

    public String getLicenseKey() {
        return licenseKey;
    }

    public void setLicenseKey(String license_key) {
        this.licenseKey = license_key;
    }

    public String getLicenseUrl() {
        return licenseUrl;
    }

    public void setLicenseUrl(String license_url) {
        this.licenseUrl = license_url;
    }

    public String getImSdkAppid() {
        return imSdkAppid;
    }

    public void setImSdkAppid(String im_sdk_appid) {
        this.imSdkAppid = im_sdk_appid;
    }

    public String getUserSig() {
        return userSig;
    }

    public void setUserSig(String user_sig) {
        this.userSig = user_sig;
    }

    /**
     * Wraps each value in single quotes, so a field never set prints as 'null'.
     */
    @Override
    public String toString() {
        return "ImConfigInfoModel{" +
                "imKey='" + imKey + '\'' +
                ", licenseKey='" + licenseKey + '\'' +
                ", licenseUrl='" + licenseUrl + '\'' +
                ", imSdkAppid='" + imSdkAppid + '\'' +
                ", userSig='" + userSig + '\'' +
                '}';
    }
}
