package com.syvatia.shop2.utils.syvatiaUtils.presenter;

import android.content.Context;

import com.syvatia.shop2.model.syvatiaBean.homeBean.SellingPointBean;
import com.syvatia.shop2.net.ApiRequest;
import com.syvatia.shop2.net.callback.ApiBeanCallback;
import com.syvatia.shop2.utils.syvatiaUtils.callback.login.result.SellingPointView;
import com.syvatia.shop2.utils.syvatiaUtils.mvp.contract.base.BasePagingPresenter;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Loads one page of activities for activityTypeId, 20 per page, as a single SellingPointBean.
 */
public class SellingPointPresenter extends BasePagingPresenter {

    SellingPointView view;
    String activityTypeId;

    public SellingPointPresenter(Context context, SellingPointView view, String activityTypeId) {
        this.activityTypeId = activityTypeId;
        this.view = view;
    }

    @Override
    public void loadPage(final int pageIndex) {
        Map<String, String> params = new HashMap<>();
        params.put("activityTypeId", activityTypeId);
        params.put("pageCount", pageIndex + "");
        params.put("pageSize", "20");
        ApiRequest.getWithParams("index/showActivities", params
                , new ApiBeanCallback<SellingPointBean>(SellingPointBean.class
                ) {
                    @Override
                    public void onSuccess(SellingPointBean sellingPointBean, Call call, Response response) {
                        // A null bean leaves the view unchanged.
                        if (sellingPointBean != null) {
                            String date = getDate();
                            String currentDateLog = "currentDate->" + date;
                            // The date is stamped on the bean before the view receives it, so
                            // showSellingPoint always sees currentDate set.
                            sellingPointBean.setCurrentDate(date);
                            view.showSellingPoint(sellingPointBean, pageIndex);
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // The base handler runs before the view is given the message.
                        super.onError(call, response, e);
                        view.showError(e.getMessage());
                    }
                }
                , null);
    }

}
