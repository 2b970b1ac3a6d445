/*
 * Keeps the same entry ID and four counts as CollectionBrand, but its goods field holds a
 * FactoryGoods object rather than a String.
 */
package com.syvatia.shop2.model.cn;

public class CollectionGoods {

    /** 流水ID */
    public String collectId;

    /** 零批商品数量 */
    public int collectGoodsNum;

    /** 品牌数量 */
    public int collectBrandNum;

    /** 源头供应数量 */
    public int collectCompanyNum;

    /** 信息 */
    public int collectInfoNum;

    public String information;

    public FactoryGoods goods;




}
