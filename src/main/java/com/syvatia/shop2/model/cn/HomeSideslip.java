package com.syvatia.shop2.model.cn;

/**
 * Every field is a String, including codes such as type, isverify, sign and sex. Compare them as
 * text like "1", not as ints.
 */
public class HomeSideslip {
    public String id;
    public String loginphone;
    public String loginpassword;
    public String type;  //1后台管理员 2采购员
    public String isverify; //  0 未验证， 1未通过，2：通过
    public String roleName;
    public String operator;

    public String channelId; //用户网点
    //1.区县商家 2.市级商家 3.区域商家 4.跑男 5.供应商 6.APP用户
    public String accountStatus;//0 待...，1已通过，2未通过

    public String remark;
    public String create_time;
    public String lastlogintime;
    public String areaName;
    public String cityName;
    public String provinceName;
    public String cityId;
    public String userName;
    public String areaId;
    public String provinceId;
    public String companyId;
    public String logincount;//登录次数
    public String storeName; //商店名字
    public String storeImg; //商店图片

    public String isCityManagerIntroduce;//区县级商家是否有市区经理介绍 是 已有市区经理 否 自己认证
    public String introducerPhone;//市区经理介绍人联系方式（可以改）

    public String sex;//性别                  1男 2女
    public String identityCard; //身份证
    public String deliverAddrDetail;//样品管理，送货地址详情
    public String addressDetail;//详细地址
    public String email; //邮箱
    public String ticketsign; //登录标示
    public String sign;//1 新增，2，修改，3删除
    public String checkTime;//审核时间
    public String storeAcreage;//店铺面积
    public String registerSource;//注册来源，1.总部

    /**
     * Uses the same 0/1/2 codes as isverify.
     */
    public String isverifyName;    //  0 未验证， 1未通过，2：通过
}
