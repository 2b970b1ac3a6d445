/*
 * Holds one flash-sale item's timing, ids, names, images, prices and stock counts as public
 * fields.
 */
package com.syvatia.shop2.model.cn;

/**
 * 限时抢购
 */

public class TimeSell {
    public  String  beginTime  ;
    public  String  nowTime  ;//现在的服务器时间
    public  String  endTime  ;
    public  String  secondsId  ;
    public  String  secondsGoodId  ;
    public  String  supplierId  ;
    public  String  secondsGoodName  ;
    public  String  secondsEndTime  ;
    public  String secondsBeginTime ;
    public  String countryUrl  ;
    public  String measurementUnit  ;
    public  String qualityName  ;
    public  String companyName  ;
    public  String secondsGoosImgthree  ;
    public  String secondsGoosImgtwo  ;
    public  String secondsGoosImg  ;
    /**
     * The prices are floats, so decimal amounts are stored only approximately.
     */
    public  float wholesalePrice;
    //秒杀价
    public  float secondsPrice ;
    /**
     * secondsStatus and the int counts below default to 0 when they are absent.
     */
    public  int secondsStatus  ;
    //秒杀总数,-1代表无限
    public  int secondsWholesale  ;
    //每人限购
    public  int secondsNumber  ;
    public  int secondsStock  ;//库存
    public  int quotaNumber  ;//定额
    //已抢购
    public  int surplusStock  ;
    //0未收藏，1收藏
    public  int collectStatus  ;
}
