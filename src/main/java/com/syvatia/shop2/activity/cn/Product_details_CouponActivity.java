/*
 * Shows a company user's coupons in a full-screen window and lets the user claim them one by one.
 * onCreate reads companyUserId from the intent, starts loadCoupons and registers a receiver for
 * the "Product_details_CouponActivity" action. A broadcast carrying DrawMoney=true and a row index
 * in pos shows the loading dialog and calls receiveCoupon, which posts that row's ticketId and
 * updates the row's status from the server's return code. Loading and claiming share the coupons
 * list and couponAdapter, so the receiver ignores broadcasts until a non-null list has arrived. A
 * touch outside the content closes the window, and onDestroy unregisters the receiver.
 */
package com.syvatia.shop2.activity.cn;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.request.BaseRequest;
import com.lzy.okhttputils.request.PostRequest;

import com.google.gson.Gson;
import com.syvatia.shop2.adapter.cn.CouponPopAdapter;
import com.syvatia.shop2.model.cn.Campaign_Act_lb;
import com.syvatia.shop2.model.cn.Information_Date_Top;
import com.syvatia.shop2.net.callback.DialogApiListCallback;
import com.syvatia.shop2.net.callback.DialogStringCallback;
import com.syvatia.shop2.utils.common.AppConstants;
import com.syvatia.shop2.utils.common.ImageLoaderHelper;
import com.syvatia.shop2.utils.common.LoadingDialogHelper;
import com.syvatia.shop2.utils.syvatiaUtils.screen.ScreenUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 优惠券领取界面
 */
public class Product_details_CouponActivity extends ActivityBase implements View.OnClickListener {
    private String companyUserId;
    /**
     * Null until loadCoupons gets a non-null list; the pos extra of each broadcast indexes into
     * it.
     */
    private List<Campaign_Act_lb> coupons;
    private CouponPopAdapter couponAdapter;
    private ListView couponListView;
    /**
     * Created and registered in onCreate; the null check in onDestroy covers a destroy before
     * registration.
     */
    private BroadcastReceiver couponReceiver;

    /**
     * Kept as a field so the anonymous callbacks below can pass the activity rather than
     * themselves.
     */
    private Context activityContext = this;
    private LoadingDialogHelper loadingDialog = new LoadingDialogHelper();

    // 收到 DrawMoney 广播时领取对应位置的优惠券
    private void registerCouponReceiver() {
        couponReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getBooleanExtra("DrawMoney", false)) {
                    // A missing pos extra defaults to row 0.
                    int pos = intent.getIntExtra("pos", 0);
                    // With 3 coupons, pos 3 or -1 returns here before coupons.get could throw; a
                    // null list means loading has not finished.
                    if (coupons == null || pos < 0 || pos >= coupons.size()) {
                        return;
                    }
                    // Shown before the request starts; receiveCoupon's callback dismisses it on
                    // success and on error.
                    loadingDialog.show(context);
                    receiveCoupon(pos);
                }
            }
        };
        IntentFilter filter = new IntentFilter();
        // Senders must use exactly this action string, or the receiver never runs.
        filter.addAction("Product_details_CouponActivity");
        registerReceiver(couponReceiver, filter);
    }

    public void loadCoupons(String companyUserId) {
        String url = AppConstants.baseUrl + "ticket/getTicketList";
        Map<String, String> map = new HashMap<>();
        map.put("companyUserId", companyUserId);
        // Both filters are sent as fixed strings on every request; only companyUserId varies.
        map.put("ticketType", "4");
        map.put("ticketSource", "2");
        BaseRequest request = OkHttpUtils.post(url);
        request.params(map);
        ((PostRequest) request).execute(new DialogApiListCallback<Campaign_Act_lb>(context, Campaign_Act_lb.class) {
            @Override
            public void onSuccess(List<Campaign_Act_lb> parsedData, Call call, Response response) {
                coupons = parsedData;
                // A null result only shows a toast, while an empty non-null list still gets an
                // adapter with zero rows.
                if (coupons != null) {
                    couponAdapter = new CouponPopAdapter(activityContext, coupons);
                    couponListView.setAdapter(couponAdapter);
                } else {
                    ImageLoaderHelper.showToast(activityContext, "没有相关的优惠券！");
                }
            }
        });

    }

    public void receiveCoupon(final int position) {
        String url = AppConstants.baseUrl + "ticket/addUserTicket";
        Map<String, String> map = new HashMap<>();
        // The position has already been range-checked by the receiver against the same list.
        map.put("ticketId", coupons.get(position).getTicketId());
        BaseRequest request = OkHttpUtils.post(url);
        request.params(map);
        ((PostRequest) request).execute(new DialogStringCallback(context) {
            @Override
            public void onSuccess(String response, Call call, okhttp3.Response httpResponse) {
                Information_Date_Top personder = new Gson().fromJson(response, Information_Date_Top.class);
                // Dismissed before branching, so every return code, known or not, closes the
                // dialog.
                loadingDialog.dismiss();
                String returnCode = personder.getReturn_code();
                if (returnCode.equals("SUCCESS")) {
                    ImageLoaderHelper.showToast(activityContext, "领取成功");
                    // SUCCESS and EXCEED_GET_NUM both set status "2", while TICKET_NO_NUM and
                    // NO_TICKET set "3"; the adapter is notified so the row redraws.
                    coupons.get(position).setTicketUserGetStatus("2");
                    couponAdapter.notifyDataSetChanged();
                } else if (returnCode.equals("TICKET_NO_NUM")) {
                    coupons.get(position).setTicketUserGetStatus("3");
                    couponAdapter.notifyDataSetChanged();
                    ImageLoaderHelper.showToast(activityContext, "券已领完");
                } else if (returnCode.equals("EXCEED_GET_NUM")) {
                    coupons.get(position).setTicketUserGetStatus("2");
                    couponAdapter.notifyDataSetChanged();
                    ImageLoaderHelper.showToast(activityContext, "超过领取数量");
                } else if (returnCode.equals("NO_TICKET")) {
                    coupons.get(position).setTicketUserGetStatus("3");
                    couponAdapter.notifyDataSetChanged();
                    ImageLoaderHelper.showToast(activityContext, "优惠券已下架结束");
                } else {
                    // Any other code leaves the row's status unchanged and only shows the toast.
                    ImageLoaderHelper.showToast(activityContext, "领取失败");
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                loadingDialog.dismiss();
            }
        });
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (v.getId() == R.id.btn_close) {
            finish();
        }
        // Tracked for every click, including the one that closes the window.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The decor view's bottom padding equals the navigation bar height, so the layout ends
        // above that bar.
        getWindow().getDecorView().setPadding(0, 0, 0, ScreenUtils.getNavigationBarHeight(activityContext));
        setContentView(R.layout.activity_product_coupon);
        // The window fills the screen, so touches outside the content still reach onTouchEvent.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        LinearLayout parent = (LinearLayout) findViewById(R.id.Layout);
        couponListView = (ListView) findViewById(R.id.orders_management_popw_listview);
        companyUserId = getIntent().getStringExtra("companyUserId");
        loadCoupons(companyUserId);
        // Registered after the list request starts; broadcasts arriving before the response are
        // dropped by the null check.
        registerCouponReceiver();
        // 拦截内容区域的点击，避免触发 onTouchEvent 关闭界面
        parent.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (couponReceiver != null) {
            // Skipped when registration never happened, because unregistering an unknown receiver
            // throws.
            unregisterReceiver(couponReceiver);
        }
    }

    // 点击内容区域以外时关闭
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true consumes the event after finishing.
        finish();
        return true;
    }

}
