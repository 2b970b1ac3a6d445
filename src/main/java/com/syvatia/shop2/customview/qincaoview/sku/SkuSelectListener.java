package com.syvatia.shop2.customview.qincaoview.sku;

import com.syvatia.shop2.model.syvatiaBean.goods.AttrSKUAttrBean;
import com.syvatia.shop2.model.syvatiaBean.goods.AttrSKUBean;

/**用户选择监听器**/
public interface SkuSelectListener {

    /**
     * 用户选择某一规则事件
     * @param attr 选择到的规则
     */
    void onAttrSelected(AttrSKUAttrBean attr);

    /**
     * 选择到sku事件
     * @param sku 选择到的sku
     */
    void onSkuSelected(AttrSKUBean sku);

    /**取消某规则的选择
     * @param attr 被取消选择的规则
     */
    void onAttrDeselected(AttrSKUAttrBean attr);
}
