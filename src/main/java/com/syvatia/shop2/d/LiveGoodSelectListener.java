/*
 * Callback contract through which changes to a selected goods list are reported. Item edits come
 * with new values, and selection, moves, removals and status come with integer positions.
 */
package com.syvatia.shop2.d;

import com.syvatia.shop2.model.syvatiaBean.live.LiveGoodSelectBean;

/**自己商品的monitor
*/
public interface LiveGoodSelectListener {
    void onGoodStockChanged(int stock);
    void onGoodPriceChanged(int price);
    void onGoodNameChanged(String name);
    void onGoodSelected(int position);
    void onGoodSelectionChanged(LiveGoodSelectBean good,int position);
    void onGoodMoved(int position);
    void onGoodRemoved(int position);
    void onGoodKeywordChanged(String keyword);
    void onGoodStatusChanged(int index);

}
