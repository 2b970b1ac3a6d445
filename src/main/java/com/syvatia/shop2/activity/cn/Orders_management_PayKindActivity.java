/*
 * Shows a full-screen payment-method picker over three kinds (支付宝, 银联, 微信) and either starts a
 * payment or returns the chosen kind to its caller with result code 1011 under "chose_value".
 * onCreate builds the list, preselects the first entry and wires item taps. The complete button
 * then branches on the "MANAGEMENTPAYKIND" extra: "2" goes to WeixinPay or UnionPayHelper with
 * "PAYPAYID", and any other value sends 银联 to UnionPayHelper or BankPayHelper by ORDER_KIND_EXTRA.
 * Payment results come back through onActivityResult as "pay_result", which shows a toast and
 * closes the popup. A touch that reaches the activity itself also closes it.
 */
package com.syvatia.shop2.activity.cn;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.syvatia.shop2.adapter.cn.DaysPopupAdapter;
import com.syvatia.shop2.utils.common.BankPayHelper;
import com.syvatia.shop2.utils.common.LoadingDialogHelper;
import com.syvatia.shop2.utils.common.Logger;
import com.syvatia.shop2.utils.common.StatusBarHelper;
import com.syvatia.shop2.utils.common.UnionPayHelper;
import com.syvatia.shop2.utils.common.WeixinPay;
import com.syvatia.shop2.utils.syvatiaUtils.screen.ScreenUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Orders_management_PayKindActivity extends BaseActivity implements View.OnClickListener {

    private Context context = this;
    private List<Map<String, Object>> payKinds;
    private DaysPopupAdapter payKindAdapter;
    /**
     * Text of the chosen row, compared by exact string with the three labels; it starts as the
     * first row so the complete button works without a tap.
     */
    private String selectedKind;
    /**
     * Read from ORDER_IDS_EXTRA in onCreate and passed to the 银联 payment helpers.
     */
    private String orderIds;
    private LoadingDialogHelper statsHelper;
    public static String ORDERS_MANAGEMENT_EXTRA = "ordersManagement";
    public static String ORDER_IDS_EXTRA = "ordersIds";
    public static String ORDER_KIND_EXTRA = "ordersKind";

    public Orders_management_PayKindActivity() {
        // Created in the constructor and shared with WeixinPay and UnionPayHelper on the "2" path.
        statsHelper = new LoadingDialogHelper();
    }

    private void setupWindow() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // ORed in so the window's existing flags stay set.
            layoutParams.flags = (WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | layoutParams.flags);
            window.setAttributes(layoutParams);

            // Bottom padding equal to the navigation bar height keeps the content above it once
            // the status bar is translucent.
            window.getDecorView().setPadding(0, 0, 0, ScreenUtils.getNavigationBarHeight(context));
        }
        StatusBarHelper statusBarHelper = new StatusBarHelper(this);
        statusBarHelper.setStatusBarTintEnabled(true);
        // Tint color 0 is fully transparent in ARGB.
        statusBarHelper.setStatusBarTintColor(0);
    }

    /***
     * 构建支付方式
     */
    public List<Map<String, Object>> buildPayKinds() {
        // Appends to payKinds, which must already exist; each call adds three more entries keyed
        // by "text" and returns the same list.
        String orders_management_popw[] = new String[]{"支付宝", "银联", "微信"};
        for (int i = 0; i < orders_management_popw.length; i++) {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("text", orders_management_popw[i]);
            payKinds.add(map);
        }
        return payKinds;
    }

    /**
     * [银联支付、微信支付支付返回方法]
     *
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger.logError("bfgdfdf", "ngfgbfgfgf");
        // Without data there is no result to read, and the popup stays open.
        if (data == null) {
            return;
        }

        String result = data.getExtras().getString("pay_result");
        // Any non-null pay_result closes the popup after the toast; an unrecognised value shows an
        // empty message.
        if (result != null) {
            String msg = "";
            // Only a success, matched case-insensitively, reports the chosen kind back with code
            // 1011.
            if (result.equalsIgnoreCase("success")) {
                Intent intent = new Intent();
                intent.putExtra("chose_value", selectedKind);
                setResult(1011, intent);
                Logger.logError("rfasfs", "asfdsa");
                msg = "支付成功";
            } else if (result.equalsIgnoreCase("fail")) {
                Logger.logError("asfasfafs", "fff");
                msg = "支付失败";
            } else if (result.equalsIgnoreCase("cancel")) {
                Logger.logError("adwdass", "asf");
                msg = "你已取消支付";
            }
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();

            finish();

        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (v.getId() == R.id.orders_management_popw_complete) {
            // On the "2" path 支付宝 starts nothing, and the popup closes right after any helper is
            // started, whatever the kind.
            if (getIntent().getStringExtra("MANAGEMENTPAYKIND").equals("2")) {
                String money = getIntent().getStringExtra("PAYPAYIDMONEYA");
                String orderId = getIntent().getStringExtra("PAYPAYIDMONEY");
                if (!selectedKind.equals("支付宝")) {
                    if (selectedKind.equals("微信")) {
                        WeixinPay weixinPay = new WeixinPay(context, money, orderId, statsHelper);
                        weixinPay.queryPayParams(getIntent().getStringExtra("PAYPAYID"));
                    } else if (selectedKind.equals("银联")) {
                        UnionPayHelper unionPayHelper = new UnionPayHelper(context, statsHelper);
                        unionPayHelper.payWallet(getIntent().getStringExtra("PAYPAYID"));
                    }
                }
                finish();
            } else {
                // On the other path 银联 starts a payment by order kind: 1 goes to
                // UnionPayHelper.payOrder, 2 or 22 to BankPayHelper, and any other kind starts
                // nothing. The popup stays open for onActivityResult; every other method is
                // returned to the caller and closes it.
                if (selectedKind.equals("银联")) {
                    int orderKind = getIntent().getIntExtra(ORDER_KIND_EXTRA, 0);
                    if (orderKind == 1) {
                        UnionPayHelper unionPayHelper = new UnionPayHelper(context);
                        unionPayHelper.payOrder(orderIds);
                    } else if (orderKind == 2) {
                        BankPayHelper bankPayHelper = new BankPayHelper(context, orderKind);
                        bankPayHelper.startPayment(orderIds);
                    } else if (orderKind == 22) {
                        BankPayHelper bankPayHelper = new BankPayHelper(context, orderKind);
                        bankPayHelper.startPayment(orderIds);
                    }
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("chose_value", selectedKind);
                    setResult(1011, intent);
                    finish();
                }

            }

        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupWindow();
        setContentView(R.layout.activity_orders_management_popw);
        // Stretches the window to the full screen, so taps around the content land on this
        // activity and reach onTouchEvent.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        LinearLayout layout = (LinearLayout) findViewById(R.id.orders_management_popw_layout);
        ListView payKindsListView = (ListView) findViewById(R.id.orders_management_popw_listview);
        RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.layout);

        orderIds = getIntent().getStringExtra(ORDER_IDS_EXTRA);
        Logger.logError("qiso", orderIds + "fdfdfffsdfdsf");
        // Consumes clicks on the content so they do not reach the outside-touch handler
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        payKinds = new ArrayList<>();
        getIntent().getStringExtra(ORDERS_MANAGEMENT_EXTRA);
        buildPayKinds();
        payKindAdapter = new DaysPopupAdapter(context, payKinds);
        // Preselects row 0, matching the selectedKind set below.
        payKindAdapter.setSelectedIndex(0);
        payKindsListView.setAdapter(payKindAdapter);
        selectedKind = payKinds.get(0).get("text").toString();
        payKindsListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                payKindAdapter.setSelectedIndex(position);
                // Invalidated so the rows redraw with the new highlight.
                payKindAdapter.notifyDataSetInvalidated();
                selectedKind = payKinds.get(position).get("text").toString();
                // Tapping 银联 starts the payment at once, using the same order-kind branches as the
                // complete button. Other kinds only stage the result, so even a later close by an
                // outside touch returns the picked kind with code 1011.
                if (selectedKind.equals("银联")) {
                    int orderKind = getIntent().getIntExtra(ORDER_KIND_EXTRA, 0);
                    if (orderKind == 1) {
                        UnionPayHelper unionPayHelper = new UnionPayHelper(context);
                        unionPayHelper.payOrder(orderIds);
                    } else if (orderKind == 2) {
                        BankPayHelper bankPayHelper = new BankPayHelper(context, orderKind);
                        bankPayHelper.startPayment(orderIds);
                    } else if (orderKind == 22) {
                        BankPayHelper bankPayHelper = new BankPayHelper(context, orderKind);
                        bankPayHelper.startPayment(orderIds);
                    }
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("chose_value", selectedKind);
                    setResult(1011, intent);
                }
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches not consumed by a child view, such as those outside the content layout, close
        // the popup; returning true marks the event handled.
        finish();
        return true;
    }

}
