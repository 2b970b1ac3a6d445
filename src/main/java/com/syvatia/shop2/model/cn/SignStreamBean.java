/*
 * One entry in a sign-in record: ids, sign type, day and date, state, creation time, and a store
 * image and name. All are public String fields.
 */
package com.syvatia.shop2.model.cn;

//签到信息list
public class SignStreamBean {
    public String id;
    public String userId;
    public String signType;
    public String remark; //邀请标签|com.tiantuanbuy.user|1
    public String total; //今日积分
    public String dayCh;
    public String signDate;
    public String hasSign;
    public String createTime;
    public String storeImg;
    public String storeName;
}
