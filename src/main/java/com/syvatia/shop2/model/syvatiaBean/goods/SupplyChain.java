/*
 * Public fields hold a goods id, an image URL and a list of recommended items.
 */
package com.syvatia.shop2.model.syvatiaBean.goods;

import java.util.List;

public class SupplyChain {
    public String goodsId;
    public String imgUrl;
    public List<RecommendAppListBean> recommendAppList;

    /**
     * An inner class that is not static, so creating one with new needs an enclosing SupplyChain.
     */
    public class RecommendAppListBean{
        public String adGoodsId;
        public String adImg;
    }
}
