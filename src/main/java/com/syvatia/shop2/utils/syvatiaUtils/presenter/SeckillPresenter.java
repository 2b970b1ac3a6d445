package com.syvatia.shop2.utils.syvatiaUtils.presenter;

import android.content.Context;

import com.syvatia.shop2.model.syvatiaBean.homeBean.DtosBean;
import com.syvatia.shop2.model.syvatiaBean.homeBean.SeckillBean;
import com.syvatia.shop2.net.ApiRequest;
import com.syvatia.shop2.net.callback.ApiListCallback;
import com.syvatia.shop2.utils.syvatiaUtils.callback.login.result.DtosView;
import com.syvatia.shop2.utils.syvatiaUtils.mvp.contract.base.BasePagingPresenter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Pages through the seckill goods of one SeckillBean, 20 per page.
 */
public class SeckillPresenter extends BasePagingPresenter {

    private SeckillBean seckill;
    private DtosView view;

    public SeckillPresenter(Context context, DtosView callback, SeckillBean seckill) {
        this.view = callback;
        this.seckill = seckill;
    }

    @Override
    public void loadPage(final int pageIndex) {
        // Raw Map, so the activity values are put without a String type check.
        Map params = new HashMap<>();
        params.put("activityTypeId", seckill.getActivityTypeId()); //秒杀活动id
        params.put("startTime", seckill.getActivityStartTime()); //秒杀活动开始时间
        params.put("pageCount", pageIndex + "");
        params.put("pageSize", "20");
        ApiRequest.getWithParams("index/getHomeSeckillList", params
                , new ApiListCallback<DtosBean>(DtosBean.class
                ) {
                    // Only onSuccess is overridden, so failure handling is left to
                    // ApiListCallback.
                    @Override
                    public void onSuccess(List<DtosBean> dtosBeans, Call call, Response response) {
                        view.showDtos(dtosBeans, pageIndex);
                    }
                }
                , null);
    }
}
