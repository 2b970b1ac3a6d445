/*
 * Loads the data for the live start page of one room id and passes it to a LivePageView.
 * loadEffects fetches a list of flash views, and loadPage fetches one page of room entries along
 * with a star status. Before the entries are shown, dispatchInfos sets each entry's item type from
 * the room id.
 */
package com.syvatia.shop2.utils.syvatiaUtils.presenter;

import android.content.Context;

import com.syvatia.shop2.model.syvatiaBean.live.LivePageEffflashview;
import com.syvatia.shop2.model.syvatiaBean.live.LivePageInfo;
import com.syvatia.shop2.model.syvatiaBean.live.LivePageMainInfo;
import com.syvatia.shop2.net.ApiRequest;
import com.syvatia.shop2.net.callback.ApiBeanCallback;
import com.syvatia.shop2.net.callback.ApiListCallback;
import com.syvatia.shop2.utils.syvatiaUtils.mvp.contract.base.BasePagingPresenter;
import com.syvatia.shop2.utils.syvatiaUtils.callback.login.result.LivePageView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 渲染开播页直播间相关数据
 */
public class LivePagePresenter extends BasePagingPresenter {

    private LivePageView view;
    /**
     * Sent as "id" with every page request, and it also decides the item type in dispatchInfos.
     */
    private String liveId;

    public LivePagePresenter(Context context, String liveId, LivePageView view) {
        this.liveId = liveId;
        this.view = view;
    }

    public void loadEffects() {
        ApiRequest.getWithoutParams("live/getEffflashview", new ApiListCallback<LivePageEffflashview>(LivePageEffflashview.class) {
            @Override
            public void onSuccess(List<LivePageEffflashview> result, Call call, Response response) {
                view.showFlashViews(result);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // On failure, the base handling runs, then the view gets an empty notice string.
                super.onError(call, response, e);
                view.showLiveNotice("");
            }
        },null);
    }

    @Override
    public void loadPage(int pageCount) {

        Map<String, String> params = new HashMap<>();
        params.put("id", liveId);
        params.put("pageCount", pageCount + "");
        // Pages hold 10 entries.
        params.put("pageSize", "10");

        ApiRequest.getWithParams("live/getliveinfo", params, new ApiBeanCallback<LivePageMainInfo>(LivePageMainInfo.class) {

            @Override
            public void onSuccess(LivePageMainInfo result, Call call, Response response) {
                // The list and the star status both come from the same response body.
                dispatchInfos(result.getGetliveinfo(), pageCount, result.getLiveInfoStarStatus());
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);

                // On failure the view gets an empty status string.
                view.showLiveStatus("");
            }
        },null);

    }

    /**
     * Both branches call showLivePages with the same arguments. Only a non-empty list has its item
     * types set first, and a null list is passed to the view as it is.
     */
    private void dispatchInfos(List<LivePageInfo> infos, int pageCount, int liveInfoStarStatus) {

        if (infos != null && infos.size() > 0) {
            // item type 1 for live id "1", otherwise 0
            int type = 0;
            if ("1".equals(liveId)) {
                type = 1;
            }
            for (LivePageInfo item : infos) {
                item.setItemType(type);
            }
            view.showLivePages(infos, pageCount, liveInfoStarStatus);
        } else {
            view.showLivePages(infos, pageCount, liveInfoStarStatus);
        }

    }

}
