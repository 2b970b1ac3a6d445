/*
 * Callback for a live-stream page: it receives a list of LivePageEffflashview items, a notice
 * string and a status string, and a page of LivePageInfo entries with its page number and a
 * nullType int.
 */
package com.syvatia.shop2.utils.syvatiaUtils.callback.login.result;

import com.syvatia.shop2.model.syvatiaBean.live.LivePageEffflashview;
import com.syvatia.shop2.model.syvatiaBean.live.LivePageInfo;

import java.util.List;

public interface LivePageView {
    void showFlashViews(List<LivePageEffflashview> flashViews);
    void showLiveNotice(String status);
    void showLiveStatus(String status);
    void showLivePages(List<LivePageInfo> livePageInfos, int pageNo, int nullType);
}
