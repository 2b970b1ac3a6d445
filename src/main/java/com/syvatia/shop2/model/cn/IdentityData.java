/*
 * Holds one identity record as public fields with no logic: ids, card number, name, status, two
 * image references, two time strings and four ServiceTime values, all null or zero until set.
 */
package com.syvatia.shop2.model.cn;

/**
 * 身份验证数据
 */

public class IdentityData {
    public String id;
    public String userId;
    public String beginTimes;
    public String endTimes;

    public ServiceTime beglongime;
    public ServiceTime endTime;
    public ServiceTime createTime;
    public ServiceTime updateTime;


    public String identityCard;
    public String name;
    public String status;
    public String identityImgFace;
    public String identityImgBack;

    /**
     * Static nested, so it can be created without an IdentityData; each part of the instant is its
     * own long and reads zero when not set.
     */
    public static class ServiceTime {
        public long timezoneOffset;
        public long year;
        public long month;
        public long date;
        public long day;
        public long hours;
        public long minutes;
        public long seconds;
        public long time;
    }
}
