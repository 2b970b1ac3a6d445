/*
 * Holds one collection entry's goods, brand, company and info counts alongside a BrandApp and two
 * text fields.
 */
package com.syvatia.shop2.model.cn;

public class CollectionBrand {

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

    public BrandApp brandApp;
    public String information;
    public String goods;


}
