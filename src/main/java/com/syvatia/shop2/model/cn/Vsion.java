/*
 * Holds version-record strings: thirteen public fields used directly, plus three package-private
 * fields (versionUrl, versionmess, versionKey) behind getters and setters. Among the public
 * fields, only version also has accessors.
 */
package com.syvatia.shop2.model.cn;

public class Vsion {

    public String id;
    public String type;
    public String version;
    public String url;
    public String status;
    public String remarks;
    public String content;
    public String createId;
    public String modifyTime;
    public String modifyId;
    public String ifDelete;
    public String createTime;
    String versionUrl;
    public String versionName;
    String versionmess;
    String versionKey;

    public String getVersion() {
        return version;
    }

    public String getVersionKey() {
        return versionKey;
    }

    public String getVersionUrl() {
        return versionUrl;
    }

    public String getVersionmess() {
        return versionmess;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setVersionKey(String versionKey) {
        this.versionKey = versionKey;
    }

    public void setVersionUrl(String versionUrl) {
        this.versionUrl = versionUrl;
    }

    public void setVersionmess(String versionmess) {
        this.versionmess = versionmess;
    }

    @Override
    public String toString() {
        // Prints only version and the three package-private fields. An unset one shows as 'null',
        // e.g. Vsion{version='null', versionUrl='null', ...}.
        return "Vsion{" +
                "version='" + version + '\'' +
                ", versionUrl='" + versionUrl + '\'' +
                ", versionKey='" + versionKey + '\'' +
                ", versionmess='" + versionmess + '\'' +
                '}';
    }
}
