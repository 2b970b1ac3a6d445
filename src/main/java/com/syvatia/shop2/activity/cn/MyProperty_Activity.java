/*
 * Displays the user's assets, a wallet balance and three coupon counts, and opens the wallet or a
 * coupon list when a row is tapped. onCreate binds the views, registers with EventBus and then
 * fetches the summary using the login phone stored in shared preferences. The fetch callback
 * writes values from the first returned record into four TextViews. A MoneyBagEvent with code 3
 * runs the same fetch again. onDestroy unregisters, which pairs with the registration made in
 * onCreate.
 */
package com.syvatia.shop2.activity.cn;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.request.BaseRequest;
import com.lzy.okhttputils.request.PostRequest;

import com.syvatia.shop2.event.MoneyBagEvent;
import com.syvatia.shop2.model.cn.UserTop;
import com.syvatia.shop2.net.callback.DialogApiListCallback;
import com.syvatia.shop2.utils.common.AppConstants;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class MyProperty_Activity extends ActivityBase {

    @Bind(R.id.back_btn)          ImageButton backBtn;
    @Bind(R.id.user_mymoney)      RelativeLayout userMymoney;
    @Bind(R.id.user_cash_coupon)  RelativeLayout userCashCoupon;
    @Bind(R.id.user_cash_discount_coupon)  RelativeLayout userCashDiscountCoupon;
    @Bind(R.id.user_subtract_coupon)  RelativeLayout userSubtractCoupon;
    @Bind(R.id.property_money)    TextView propertyMoney;
    @Bind(R.id.property_cashcoupon)   TextView propertyCashcoupon;
    @Bind(R.id.property_voucher)  TextView propertyVoucher;
    @Bind(R.id.property_tick)     TextView propertyTick;
    /**
     * Set only inside the success callback, and only when requestEnabled is true, so it is null
     * until such a response arrives.
     */
    List<UserTop> userTops;
    /**
     * Static, so one value is shared by every instance; it decides whether loadUserSummary sets
     * the endpoint URL and which fourth count the callback collects.
     */
    public static Boolean requestEnabled = true;


    /**
     * Each of the five bound ids reaches this method. The three coupon rows differ only in the
     * type passed to MyCouponActivity.launch: 1 for cash coupons, 2 for cash discount coupons and
     * 3 for subtract coupons.
     */
    @OnClick({R.id.back_btn, R.id.user_mymoney,R.id.user_cash_coupon,R.id.user_cash_discount_coupon, R.id.user_subtract_coupon})
    @SensorsDataInstrumented
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.user_mymoney:
                Intent i = new Intent(this, MyMoneyBag2_Activity.class);
                startActivity(i);
                break;
            case R.id.user_cash_coupon:
                MyCouponActivity.launch(this, 1);
                break;
            case R.id.user_cash_discount_coupon:
                MyCouponActivity.launch(this, 2);
                break;
            case R.id.user_subtract_coupon:
                MyCouponActivity.launch(this, 3);
                break;
        }
        // Runs after the switch for every id, including back, so the click is tracked even when
        // finish() was just called.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_myproperty);
        // Registration happens before the first load, so a MoneyBagEvent posted while the request
        // is in flight still reaches onEvent.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        initTitleBar("我的资产");
        loadUserSummary();
    }


    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    /**
     * greenrobot EventBus delivers events to methods named onEvent by parameter type. Only code 3
     * triggers a reload, and every other code is ignored.
     */
    public void onEvent(MoneyBagEvent moneyBagEvent) {
        if (moneyBagEvent == null) return;
        if (moneyBagEvent.getCode() == 3) {
            loadUserSummary();
        }
    }


    public void loadUserSummary() {
        String url = null;
        if (requestEnabled) {
            url = AppConstants.baseUrl + "order/v3/getuserordermess";
        }
        Map<String, String> parameters = new HashMap<>();
        // Sends the phone stored under "userAccount" in the "shareData" preferences, or an empty
        // string if nothing was saved.
        parameters.put("loginphone", context.getSharedPreferences("shareData", MODE_PRIVATE).getString("userAccount", ""));

        BaseRequest request = OkHttpUtils.post(url);
        request.params(parameters);
        ((PostRequest) request).execute(new DialogApiListCallback<UserTop>(context, UserTop.class) {
            @Override
            public void onSuccess(List<UserTop> userTopList, Call call, Response response) {
                // Only element 0 of the returned list is read. The empty-string prefix turns each
                // numeric getter result into text for setText.
                propertyVoucher.setText("" + userTopList.get(0).getDiscountCoumponNum());
                propertyCashcoupon.setText("" + userTopList.get(0).getDiscountCashNum());
                propertyTick.setText("" + userTopList.get(0).getTicketFullNum());
                // walletBalance is read as a field rather than through a getter, and the result is
                // concatenated into a String the same way.
                String moneyBalance = userTopList.get(0).walletBalance+ "";
                propertyMoney.setText(moneyBalance);
                List<Object> quantities = new ArrayList<>();
                quantities.add(userTopList.get(0).getNotPay());
                quantities.add(userTopList.get(0).getNotDelivery());
                quantities.add(userTopList.get(0).getNotReceive());
                // The fourth collected count depends on the static flag. When it is true, the
                // not-commented count is taken and the whole list is kept in userTops. When it is
                // false, the finished-order count is taken instead.
                if (requestEnabled) {
                    quantities.add(userTopList.get(0).getNotComment());
                    userTops = userTopList;
                } else {
                    quantities.add(userTopList.get(0).getFinishOrder());
                }
            }
        });
    }
}
