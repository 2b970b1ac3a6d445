package com.syvatia.shop2.adapter.cn;

import android.content.Context;

import com.syvatia.shop2.model.cn.Campaign_Act_lb;
import com.syvatia.shop2.net.callback.DialogApiBeanCallback;
import com.syvatia.shop2.utils.common.ImageLoaderHelper;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Handles the reply to a coupon request for one campaign item, then refreshes the adapter that
 * owns the row.
 */
class CouponReceiveCallback extends DialogApiBeanCallback<String> {

    final CouponAdapter4 outerAdapter;
    final Campaign_Act_lb campaign;

    CouponReceiveCallback(CouponAdapter4 adapter,Context context, Class<String> responseBeanClass,Campaign_Act_lb mGoods) {
        super(context, responseBeanClass);
        outerAdapter = adapter;
        campaign = mGoods;
    }

    //接口请求成功
    @Override
    public void onSuccess(String data, Call call, Response response) {
        ImageLoaderHelper.showToast("优惠券领取成功");
        // Changes the status and the taken count on the shared model object, so the redraw below
        // shows them without a new request.
        campaign.ticketUserGetStatus = "2";
        campaign.alreadyGetNum++;
        outerAdapter.notifyDataSetChanged();
    }
}
