package com.syvatia.shop2.model.cn;

public class RetailerManagement {
    public String id;
    public String companyUserId;//公司员工id
    public String userId;//被邀请的人id
    public String tid;//被邀请的人tid
    public String userImage;//被邀请的人头像
    public String createTime;//被邀请的时间
    public String storeName;//该用户所在的门店名称
    /**
     * isverify and relation are ints, while every other field, including createTime, is text.
     */
    public int isverify;//是否通过验证
    public String companyName;//公司名称
    public String noThroughReason;//未通过原因
    public String applyDesc;//审批意思
    public int relation;//员工关系
}
