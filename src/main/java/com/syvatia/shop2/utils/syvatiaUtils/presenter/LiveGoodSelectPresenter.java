/*
 * Loads pages of goods that can be picked for a live stream and shows them in a
 * LiveGoodSelectView. Setters store the sort, supply type and search name, and the next loadPage
 * call reads them to build its request. A setter does not start a request itself, so the caller
 * must call loadPage again to see the change.
 */
package com.syvatia.shop2.utils.syvatiaUtils.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.syvatia.shop2.model.syvatiaBean.live.LiveGoodSelectBean;
import com.syvatia.shop2.model.syvatiaBean.live.PageMainBean;
import com.syvatia.shop2.net.ApiRequest;
import com.syvatia.shop2.net.callback.ApiPageCallback;
import com.syvatia.shop2.utils.syvatiaUtils.UserPreferences;
import com.syvatia.shop2.utils.syvatiaUtils.mvp.contract.base.BasePagingPresenter;
import com.syvatia.shop2.utils.syvatiaUtils.callback.login.result.LiveGoodSelectView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class LiveGoodSelectPresenter extends BasePagingPresenter {

    private LiveGoodSelectView view;
    /**
     * "1" asks for recommended goods. A supply type or a name search changes it to "0".
     */
    private String recommendFlag = "1";
    private String sortType = "1";
    private String goodsName = "";
    private String supplyType = "";


    public void setSortType(String sortType) {
        this.sortType = sortType;
    }

    /**
     * An empty or null supply type sets the recommended flag back to "1". Any other value sets it
     * to "0", and loadPage then sends the value.
     */
    public void setSupplyType(String supplyType) {
        if (TextUtils.isEmpty(supplyType)) {
            recommendFlag = "1";
        } else {
            recommendFlag = "0";
        }
        this.supplyType = supplyType;
    }

    /**
     * Any name, even an empty one, turns the recommended flag off. Only a later non-empty supply
     * type or an empty one passed to setSupplyType sets it again.
     */
    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
        this.recommendFlag = "0";
    }

    public LiveGoodSelectPresenter(Context context, LiveGoodSelectView view) {
        this.view = view;
    }

    @Override
    public void loadPage(int pageCount) {

        Map<String, String> params = new HashMap<>();
        params.put("ifrecommend", recommendFlag);
        params.put("sortType", sortType);
        params.put("pageCount", pageCount + "");
        // Pages hold 20 items. The current user id goes with every request.
        params.put("pageSize", "20");
        params.put("userId", UserPreferences.getUserId());
        if (!TextUtils.isEmpty(supplyType)) {
            params.put("supplyType", supplyType);
        }
        if (!TextUtils.isEmpty(goodsName)) {
            params.put("goodsName", goodsName);
        }

        ApiRequest.postWithParams("livegoods/queryLiveGoodsList", params, new ApiPageCallback<LiveGoodSelectBean>(LiveGoodSelectBean.class) {

            @Override
            public void onSuccess(PageMainBean<List<LiveGoodSelectBean>> result, Call call, Response response) {

                // A null page or a null list becomes an empty list, so the view always gets a list
                // and the page number.
                if (result != null && result.getList() != null) {
                    view.showSelectableGoods(result.getList(), pageCount);
                } else {
                    view.showSelectableGoods(new ArrayList<LiveGoodSelectBean>(), pageCount);
                }

            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                view.showError("");
            }

        }, null);

    }

}
