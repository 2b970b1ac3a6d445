/*
 * Lets the user pick cash vouchers, or a single discount coupon, for an order, and returns the
 * choice by broadcast. The "kind" intent extra selects the mode, and onCreate changes the titles
 * for cash. getData posts to the endpoint for that mode, sending the userId from the "shareData"
 * preferences, plus the goods ids and the total for coupons. It fills cashList and then attaches
 * CashSelectAdapter or CouponAdapter, or shows the empty layout when nothing comes back. Tapping
 * an item toggles a cash item's select flag, or records the tapped coupon's money, id and limit.
 * The confirm button broadcasts "update_MyOrder_activity" with the result and finishes. The back
 * button only finishes.
 */
package com.syvatia.shop2.activity.cn;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.request.BaseRequest;
import com.lzy.okhttputils.request.PostRequest;

import com.syvatia.shop2.adapter.cn.CashSelectAdapter;
import com.syvatia.shop2.adapter.cn.CouponAdapter;
import com.syvatia.shop2.model.cn.Cash;
import com.syvatia.shop2.net.callback.DialogApiListCallback;
import com.syvatia.shop2.utils.common.AppConstants;
import com.syvatia.shop2.utils.common.ImageLoaderHelper;
import com.syvatia.shop2.utils.common.LoadingDialogHelper;
import com.syvatia.shop2.utils.common.Logger;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Coupon_SelectActivity extends ActivityBase implements View.OnClickListener {

    /**
     * These are the expected values of the "kind" extra. kind is dereferenced without a null
     * check, so the starting intent has to carry it.
     */
    public static String KIND_CASH = "cash";//现金券
    public static String KIND_COUPON = "coupon";//优惠券
    private SharedPreferences prefs;
    /**
     * Holds either cash vouchers or coupons. The same list backs whichever adapter is set, and
     * item click positions index into it.
     */
    private List<Cash> cashList;
    private String kind;
    private ListView listView;
    private Context context = this;
    private CashSelectAdapter cashAdapter;
    private CouponAdapter couponAdapter;
    /**
     * An empty couponMoney means no coupon has been chosen, and the confirm handler checks its
     * length.
     */
    private String couponMoney = "";
    private String couponId = "";
    private String priceLimit = "";

    public Coupon_SelectActivity() {
        new LoadingDialogHelper();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon_select);
        // prefs must be set before getData, which reads userId from it.
        prefs = getSharedPreferences("shareData", MODE_PRIVATE);
        listView = (ListView) findViewById(R.id.list);
        kind = getIntent().getStringExtra("kind");
        // Only cash mode changes the two titles. Coupon mode keeps the text from the layout.
        if (kind.equals(KIND_CASH)) {
            TextView coupon_select_title = (TextView) findViewById(R.id.coupon_select_title);
            TextView coupon_select_list_title = (TextView) findViewById(R.id.coupon_select_list_title);
            coupon_select_title.setText("现金券");
            coupon_select_list_title.setText("现金券");
        }
        // The list is created before getData, so that onSuccess can append to it.
        cashList = new ArrayList<>();
        getData();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Cash mode allows several selections, each toggled per tap. Coupon mode keeps one
                // selected position, and every tap overwrites the three stored coupon fields.
                if (kind.equals(KIND_CASH)) {
                    if (cashList.get(position).isSelect()) {
                        cashList.get(position).setSelect(false);
                    } else {
                        cashList.get(position).setSelect(true);
                    }
                    cashAdapter.notifyDataSetChanged();
                } else if (kind.equals(KIND_COUPON)) {
                    couponAdapter.setSelectedPosition(position);
                    couponMoney = cashList.get(position).getCouponMoney();
                    couponId = cashList.get(position).getCouponId();
                    priceLimit = cashList.get(position).getPriceLimit();
                    couponAdapter.notifyDataSetChanged();
                }
                // Reports the item click to the analytics SDK after it has been handled.
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }
        });
    }


    private void getData() {
        // If kind is neither value, url stays empty and no params are added.
        String url = "";
        Map<String, String> params = new HashMap<>();
        if (kind.equals(KIND_CASH)) {
            url = AppConstants.baseUrl + "userDiscount/findCanUseCash";
            params.put("userId", prefs.getString("userId", ""));
        } else if (kind.equals(KIND_COUPON)) {
            url = AppConstants.baseUrl + "userDiscount/findCanUseCoupon";
            Bundle bundle = getIntent().getExtras();
            // The "total" and "Ids" extras from the starting intent become the product total and
            // product list sent to the server.
            String orderMoney = bundle.getString("total");
            String goodsId = bundle.getString("Ids");
            Logger.logError("activity.Coupon_SelectActivity", goodsId+orderMoney);
            params.put("userId", prefs.getString("userId", ""));
            params.put("purchaseProductlist", goodsId);
            params.put("productsTotalPrice", orderMoney);
        }
        BaseRequest request = OkHttpUtils.post(url);
        request.params(params);
        // 回调使用 ActivityBase 的 context（本类的 context 字段遮蔽了它）
        ((PostRequest) request).execute(new DialogApiListCallback<Cash>(super.context, Cash.class) {

                    @Override
                    public void onSuccess(List<Cash> data, Call call, Response response) {
                        // Appends rather than replaces the list's contents. getData runs once,
                        // from onCreate.
                        for (int i = 0; i < data.size(); i++) {
                            cashList.add(data.get(i));
                        }
                        // An empty result shows the placeholder instead, and listView is then left
                        // with no adapter.
                        if (cashList.size() > 0) {
                            if (kind.equals(KIND_CASH)) {
                                cashAdapter = new CashSelectAdapter(Coupon_SelectActivity.this.context,cashList);
                                listView.setAdapter(cashAdapter);
                            } else if (kind.equals(KIND_COUPON)) {
                                couponAdapter = new CouponAdapter(Coupon_SelectActivity.this.context,cashList);
                                listView.setAdapter(couponAdapter);
                            }
                        } else {
                            showEmptyLayout();
                        }
                    }
                });
    }


    public void showEmptyLayout() {
        listView.setVisibility(View.GONE);
        LinearLayout coupon_Layout = (LinearLayout) findViewById(R.id.coupon_Layout);
        // Inflates none_thing with no parent and takes its none_layout child. That child is then
        // added to coupon_Layout, filling it and centred.
        LinearLayout linearlayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.none_thing, null).findViewById(R.id.none_layout);
        Logger.logError("activity.Coupon_SelectActivity", "加载无布局");
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        param.gravity = Gravity.CENTER;
        coupon_Layout.addView(linearlayout, param);
        // findViewById runs after addView, so a none_text inside the inserted layout is reachable
        // from the activity.
        TextView noneText = (TextView) findViewById(R.id.none_text);
        if (kind.equals(KIND_CASH)) {
            noneText.setText(" 暂无现金券！");
        } else {
            noneText.setText("没有相关的优惠券！");
        }
    }


    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.coupon_select_back:
                finish();
                break;
            case R.id.coupon_select_btn:
                if (kind.equals(KIND_CASH)) {
                    // The pattern gives at least one integer digit and exactly two decimals, so
                    // 3.5 becomes "3.50".
                    DecimalFormat df = new DecimalFormat("######0.00");
                    double allCash = 0.00;
                    JSONArray jsonArray = new JSONArray();
                    int count = 0;
                    // For each selected item, adds {"subcashId": id} to the array and adds its
                    // disMoney to the total. Example: selected amounts "5" and "2.5" give allCash
                    // 7.5, sent as "7.50" with Count 2.
                    for (int i = 0; i < cashList.size(); i++) {
                        if (cashList.get(i).isSelect()) {
                            JSONObject obj = new JSONObject();
                            try {
                                obj.put("subcashId", cashList.get(i).getCashId());
                                jsonArray.put(obj);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // parseDouble throws NumberFormatException if disMoney is not numeric,
                            // which ends the click handling.
                            allCash += Double.parseDouble(cashList.get(i).getDisMoney());
                            count++;
                        }
                    }
                    Logger.logError("activity.Coupon_SelectActivity", jsonArray.toString() + count + "fdffdsfdf" + allCash);
                    // With nothing selected, a toast is shown and the screen stays open.
                    if (count > 0) {
                        Intent intent = new Intent();
                        intent.setAction("update_MyOrder_activity");
                        Bundle bundle = new Bundle();
                        bundle.putString("allCash", df.format(allCash));
                        bundle.putString("Ids", jsonArray.toString());
                        bundle.putInt("Count", count);
                        // The boolean "Cash" extra tells the receiver which kind of result it got.
                        // The bundle carries the total, the JSON ids and the count.
                        intent.putExtra("Cash", true);
                        intent.putExtras(bundle);
                        this.sendBroadcast(intent);
                        finish();
                    } else {
                        ImageLoaderHelper.showToast(context,"你还没选择现金券！");
                    }
                } else if (kind.equals(KIND_COUPON)) {
                    // A coupon counts as chosen only if its money string is non-empty. Before any
                    // tap the string is empty.
                    if (couponMoney.length() > 0) {
                        Bundle bundle = getIntent().getExtras();
                        // The starting intent's position is echoed back to the receiver, and it is
                        // 0 when the extra is absent.
                        int position = bundle.getInt("position");
                        Intent intent = new Intent();
                        intent.setAction("update_MyOrder_activity");
                        Bundle couponExtras = new Bundle();
                        couponExtras.putString("Money", couponMoney);
                        couponExtras.putString("Id", couponId);
                        couponExtras.putString("Money_max", priceLimit);
                        couponExtras.putInt("position", position);
                        intent.putExtra("Coupon", true);
                        intent.putExtras(couponExtras);
                        this.sendBroadcast(intent);
                        finish();
                    } else {
                        ImageLoaderHelper.showToast(context," 你还没选择优惠券！");
                    }
                }
                break;
        }
        // Runs for every click, including after finish() has been called.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
