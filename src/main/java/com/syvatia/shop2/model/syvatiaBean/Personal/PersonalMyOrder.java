/*
 * Describes one entry on the personal page's order and service grid: a label, an icon resource, a
 * service type, an order number and a login requirement.
 */
package com.syvatia.shop2.model.syvatiaBean.Personal;

/**
 * 我的、我的订单
 */
public class PersonalMyOrder {
    /**标题、说明*/
    public String paymentStatus;
    /**图标*/
    public int paymentPicture;
    /**item类型*/
    public PersonalServiceType serviceType;
    /**订单编号*/
    public String orderNumber;
    /**是否登录后才可以点击*/
    public boolean isNeedLogin = true;

    public  PersonalMyOrder(){

    }
    /**
     * Login is required by default: the no-arg and three-arg constructors leave isNeedLogin true,
     * and none of the constructors sets orderNumber.
     */
    public  PersonalMyOrder(String paymentStatus, int paymentPicture, PersonalServiceType serviceType){
        this.paymentStatus = paymentStatus;
        this.paymentPicture = paymentPicture;
        this.serviceType = serviceType;
    }
    public  PersonalMyOrder(String paymentStatus, int paymentPicture, PersonalServiceType serviceType, boolean isNeedLogin){
        this.paymentStatus = paymentStatus;
        this.paymentPicture = paymentPicture;
        this.serviceType = serviceType;
        this.isNeedLogin = isNeedLogin;
    }
}
