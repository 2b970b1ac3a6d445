/*
 * Paged product-list callback: it takes showing, counting and selecting positions from
 * ListPageView, and adds a page of multi-type items, a title id and a subtitle id per position,
 * and errors.
 */
package com.syvatia.shop2.utils.syvatiaUtils.callback.login.result;

import com.syvatia.shop2.adapter.cn.recyclerViewAdpterHelper.entity.MultiItemEntity;

import java.util.List;

public interface ProductListView extends ListPageView {
    void showProductList(int page, List<MultiItemEntity> list);
    void showTitle(int position, String id);
    void showSubtitle(int position, String id);
    void showError(String error);
}
