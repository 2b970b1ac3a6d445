/*
 * Manages the goods of one live room for a LiveRoomListener. It loads pages of the room's goods,
 * switches their listing and explain states, pushes an ad for one item, and saves a new order.
 * Every request carries the room's id taken from LiveRoomInfo, and all requests except the page
 * load also carry its user id and group id. Most change methods report success back to the
 * listener with the row position they were given, so the caller's list can update that row without
 * reloading.
 */
package com.syvatia.shop2.utils.syvatiaUtils.presenter;

import android.content.Context;

import com.syvatia.shop2.d.LiveRoomListener;
import com.syvatia.shop2.model.syvatiaBean.live.LiveGoodManagerDialogBean;
import com.syvatia.shop2.model.syvatiaBean.live.LiveGoodManagerTick;
import com.syvatia.shop2.model.syvatiaBean.live.LiveRoomInfo;
import com.syvatia.shop2.model.syvatiaBean.live.PageMainBean;
import com.syvatia.shop2.net.ApiRequest;
import com.syvatia.shop2.net.callback.ApiPageCallback;
import com.syvatia.shop2.net.callback.ApiStringCallback;
import com.syvatia.shop2.net.callback.DialogApiBeanCallback;
import com.syvatia.shop2.net.callback.DialogApiStringCallback;
import com.syvatia.shop2.utils.common.ImageLoaderHelper;
import com.syvatia.shop2.utils.common.Logger;
import com.syvatia.shop2.utils.syvatiaUtils.mvp.contract.base.BasePagingPresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 渲染直播商品管理对话框相关数据
 */
public class LiveGoodsPresenter extends BasePagingPresenter {

    private LiveRoomListener view;
    /**
     * This field holds the room data that every request reads. It is not private, so other code in
     * the package can reach it.
     */
    LiveRoomInfo liveRoomInfo;
    private Context context;

    public LiveGoodsPresenter(Context context, LiveRoomInfo liveRoomInfo , LiveRoomListener liveRoomListener) {
        this.view = liveRoomListener;
        this.liveRoomInfo = liveRoomInfo ;
        this.context = context ;
    }

    /**
     * Sends the opposite of the current state: a mainStatus of 0 sends 1, and any other value
     * sends 0. For example, 1 sends 0. The listener is told the new value for that position only
     * on success.
     */
    public void updateGoodsStatus(final int position, String goodsId, int mainStatus) {
        final int updateStatus;
        if (mainStatus == 0) {
            updateStatus = 1;
        } else {
            updateStatus = 0;
        }

        Map<String, String> params = new HashMap<>();
        params.put("liveInfoId", liveRoomInfo.getId());
        params.put("goodsId", goodsId);
        params.put("status", updateStatus + "");
        params.put("presenterId", liveRoomInfo.getUserId());
        params.put("groupId", liveRoomInfo.getGroupId());

        ApiRequest.postWithParams("livegoods/updateLiveGoodsStatus", params, new DialogApiStringCallback(context) {
            @Override
            public void onSuccess(String result, Call call, Response response) {
                view.onRoomRangeSelected(position ,updateStatus);
            }
        },null);
    }

    public LiveRoomListener getView() {
        return view;
    }

    /**
     * Pages hold up to 100 goods and are looked up by the room id alone.
     */
    @Override
    public void loadPage(int pageCount) {

        Map<String, String> params = new HashMap<>();
        params.put("liveInfoId", liveRoomInfo.getId());
        params.put("pageCount", pageCount +"");
        params.put("pageSize", "100");

        ApiRequest.postWithParams("livegoods/queryGoodsListByLiveInfoId", params, new ApiPageCallback<LiveGoodManagerDialogBean>(LiveGoodManagerDialogBean.class) {
            @Override
            public void onSuccess(PageMainBean<List<LiveGoodManagerDialogBean>> pageMainBean, Call call, Response response) {

                // A null page or a null list becomes an empty list, so showManagedGoods always
                // gets a list.
                if (pageMainBean != null && pageMainBean.getList() != null) {
                    view.showManagedGoods(pageMainBean.getList(), pageCount);
                } else {
                    view.showManagedGoods(new ArrayList<>(), pageCount);
                }

            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                view.showError("");
            }
        },null);

    }

    /**
     * On success, passes the goodsId back to the listener and shows a fixed toast.
     */
    public void sendGoodsAd(final String goodsId) {

        Map<String, String> params = new HashMap<>();
        params.put("liveInfoId", liveRoomInfo.getId());
        params.put("goodsId", goodsId);
        params.put("presenterId", liveRoomInfo.getUserId());
        params.put("groupId", liveRoomInfo.getGroupId());

        ApiRequest.postWithParams("livegoods/sendLiveGoodsAd",params,new DialogApiStringCallback(context) {
            @Override
            public void onSuccess(String result, Call call, Response response) {
                view.onRoomTitleChanged(goodsId);
                ImageLoaderHelper.showToast("推送成功");
            }
        }, null);

    }

    /**
     * The server decides the result. Type "1" gives the row at position the value 3, and any other
     * type gives 1. Both branches pass the server message to
     * ImageLoaderHelper.showToast.
     */
    public void updateDistributeStatus(String goodsId, final int position) {

        Map<String, String> params = new HashMap<>();
        params.put("liveInfoId", liveRoomInfo.getId());
        params.put("goodsId", goodsId);
        params.put("presenterId", liveRoomInfo.getUserId());
        params.put("groupId", liveRoomInfo.getGroupId());
        ApiRequest.postWithParams("livegoods/updateDistributeStatus",params,new DialogApiBeanCallback<LiveGoodManagerTick>(context,LiveGoodManagerTick.class) {
            @Override
            public void onSuccess(LiveGoodManagerTick result, Call call, Response response) {

                if ("1".equals(result.getType())){
                    view.onRoomCountChanged(position,3);
                    ImageLoaderHelper.showToast(result.getMessage());
                }else {
                    view.onRoomCountChanged(position,1);
                    ImageLoaderHelper.showToast(result.getMessage());
                }

            }
        },null);
    }

    /**
     * Moves the explain state forward by one: 0 becomes 1, and 1 becomes 2. A state of 2 returns
     * at once and sends no request. The listener gets the new state only after the server accepts
     * it.
     */
    public void updateExplainStatus(final int position, String goodsId, int explainStatus) {

        if (explainStatus == 2) {
            return;
        }
        final int nextStatus = explainStatus + 1;

        Map<String, String> params = new HashMap<>();
        params.put("liveInfoId", liveRoomInfo.getId());
        params.put("goodsId", goodsId);
        params.put("explainStatus", nextStatus + "");
        params.put("presenterId", liveRoomInfo.getUserId());
        params.put("groupId", liveRoomInfo.getGroupId());

        ApiRequest.postWithParams("livegoods/updateExplainStatus", params, new DialogApiStringCallback(context) {

            @Override
            public void onSuccess(String result, Call call, Response response) {
                view.onRoomRangeChanged(position,nextStatus);
            }

        },null);
    }

    /**
     * Sends the whole list at once. The server receives each item's goodsId, id, mainStatus and
     * sort in list order, so the caller must set the sort values before calling.
     */
    public void updateGoodsSort(List<LiveGoodManagerDialogBean> goods) {

        Map<String, String> params = new HashMap<>();
        params.put("liveInfoId", liveRoomInfo.getId());
        params.put("presenterId", liveRoomInfo.getUserId());
        params.put("groupId", liveRoomInfo.getGroupId());

        JSONArray liveGoods = new JSONArray();
        // If a put throws, the loop stops, and the items built before it are still sent.
        try {
            for (int i = 0; i < goods.size(); i++) {

                LiveGoodManagerDialogBean good = goods.get(i);

                JSONObject item = new JSONObject();
                item.put("goodsId", good.getGoodsId());
                item.put("id", good.getId());
                item.put("mainStatus", good.getMainStatus());
                item.put("sort", good.getSort());

                liveGoods.put(item);

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("liveGoodsJson", liveGoods.toString() + "");
        Logger.logError("liveGoodsJson", liveGoods.toString()+"");

        // The response is not used, so the listener is not told whether the save worked.
        ApiRequest.postWithParams("liveinfomanager/updateLiveGoodsSort", params, new ApiStringCallback() {
            @Override
            public void onSuccess(String result, Call call, Response response) {

            }
        },null);
    }
}
