package com.syvatia.shop2.utils.syvatiaUtils.presenter;

import android.content.Context;

import com.syvatia.shop2.model.syvatiaBean.homeBean.MerchandiseBean;
import com.syvatia.shop2.net.ApiRequest;
import com.syvatia.shop2.net.callback.ApiListCallback;
import com.syvatia.shop2.utils.syvatiaUtils.callback.login.result.MerchandiseView;
import com.syvatia.shop2.utils.syvatiaUtils.mvp.contract.base.BasePagingPresenter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * -----------------------------------------------------------------
 * 【商品关联】
 * <p>
 * ------------------------------------------------------------------
 */
public class GoodsAssociatedPresenter extends BasePagingPresenter {
    private MerchandiseView view;
    private String goodsId;

    /**
     * context is not kept.
     */
    public GoodsAssociatedPresenter(Context context, MerchandiseView callback, String goodsId) {
        this.view = callback;
        this.goodsId = goodsId;
    }

    /**
     * Fetches one page of 20 goods associated with goodsId, and "associatedFlag" is always "all".
     * pageIndex is sent as "pageCount" and handed back with the results, so the view can place
     * them. For example, pageIndex 3 sends "pageCount"="3".
     */
    @Override
    public void loadPage(final int pageIndex) {
        Map<String, String> params = new HashMap<>();
        params.put("associatedFlag", "all");
        params.put("goodsId", goodsId);
        params.put("pageCount", pageIndex + "");
        params.put("pageSize", "20");

        ApiRequest.postWithParams("esSearch/goodsAssociated", params
                , new ApiListCallback<MerchandiseBean>(MerchandiseBean.class) {
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // The base handler runs before the view is given the message.
                        super.onError(call, response, e);
                        view.showError(e.getMessage());
                    }

                    @Override
                    public void onSuccess(List<MerchandiseBean> beans, Call call, Response response) {

                        view.showMerchandise(beans, pageIndex);
                    }
                }
                , null);
    }
}
