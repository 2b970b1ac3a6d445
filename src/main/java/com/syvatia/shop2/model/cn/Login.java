package com.syvatia.shop2.model.cn;

/**
 * 登录实体类
 */
public class Login {
    /**
     * Public fields with no accessors. Every field except parentUserSn is null until set.
     */
    public String userId; // 用户id
    public String userSn;// 用户登录编号
    public String desc;  // 返回文本信息

    public String nickName;    // 昵称
    public String sex;         // 性别
    public String country;     // 国家
    public String province;    // 省份
    public String city;        // 城市
    public String headImgUrl;  // 用户头像路径

    public String realName;      //真实姓名
    public String loginPhone;  //登录手机号
    public String countryCode;//区号
    /**
     * An int, unlike userSn which is a String. It reads 0 when absent.
     */
    public int parentUserSn;      //上级用户编号
    public String parentId; //上级用户id
    public String parentPhone; //上级用户手机号
    public String parentGrade;    //上级等级
    public String companyId; //公司编号
    public String type; //用户类型
    public String grade; //等级

    public String channelId;   // 供应商渠道id
    public String cpStatus; // 是否完善过供应商渠道信息
    public String apiToken;
    public String auth; //授权码
    public String openId;

    public String personCenterBg;//个人中心背景

}
