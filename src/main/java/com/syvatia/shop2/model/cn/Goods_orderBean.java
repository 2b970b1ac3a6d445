package com.syvatia.shop2.model.cn;

public class Goods_orderBean extends Goods_Kind {


    public String skuId;
    public String goodsAmount;
    public String goodsName;
    public String size;
    /**
     * The codes are 0 for spot stock, 1 for a cross-border pre-order and 2 for an ordinary
     * pre-order. An unset int is 0, which means spot stock.
     */
    public int orderPresell; ///预定单型订货量
    public String goodsId;

    public String ifImport;//1：保税仓 jdirect 直邮jgrc  ,0:普通综合商超         (如果是保税仓,就显示报税仓,如果是直邮就不显示)
    public String countryIcon;//国旗
    public String purchaseProductId;
    public String firstImg;
    public String objectId;

    //其中orderPresell为0，则为现货
    // 1，则为跨境预定单 2,则为普通预定单
    public int num;
    //预定单中起个的计数的字段
}
