/*
 * Holds a list of GoodsCollectBean that getList returns as it is; the field is null until
 * something assigns it.
 */
package com.syvatia.shop2.video.bean;

import java.util.List;

public class CollectDataBean {
    private List<GoodsCollectBean> list;

    public List<GoodsCollectBean> getList() {
        return list;
    }
}
