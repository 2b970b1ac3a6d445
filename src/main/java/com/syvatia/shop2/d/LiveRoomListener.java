/*
 * Callback contract extending LiveGoodManagerView with room events keyed by position or range. One
 * implementer therefore receives both goods-management and room notifications.
 */
package com.syvatia.shop2.d;

import com.syvatia.shop2.utils.syvatiaUtils.callback.login.result.LiveGoodManagerView;

public interface LiveRoomListener extends LiveGoodManagerView {

    void onRoomCountChanged(int count,int position);
    void onRoomTitleChanged(String title);
    void onRoomSelected(int position);
    void onRoomRemoved(int position);

    void onRoomRangeSelected(int start,int end);

    void onRoomRangeChanged(int action,int number);
    void onRoomHidden(int position);
    void onRoomShown(int position);

}
