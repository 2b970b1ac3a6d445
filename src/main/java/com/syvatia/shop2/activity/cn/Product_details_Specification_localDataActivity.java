/*
 * Shows a full-screen summary of the entries in the static list
 * Product_details_SpecificationActivity.purchaseProducts, which this screen shares with that
 * activity. updateTotals sums their quantities and prices into the count and money views. A
 * receiver for the "Product_specificationLocalDataActivity" action refreshes after quantity
 * changes, removes entries on deletion, and always answers with a LocalLayoutChangCount broadcast.
 * The purchase click checks the summed quantity against the stock limits passed in the extras,
 * then broadcasts sendPurchase and closes. The receiver is registered in onCreate and unregistered
 * in onDestroy.
 */
package com.syvatia.shop2.activity.cn;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.syvatia.shop2.adapter.cn.PlaceholderAdapter;
import com.syvatia.shop2.utils.common.ImageLoaderHelper;
import com.syvatia.shop2.utils.common.PriceFormatter;
import com.syvatia.shop2.utils.syvatiaUtils.screen.ScreenUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.text.DecimalFormat;

public class Product_details_Specification_localDataActivity extends ActivityBase implements View.OnClickListener {
    /**
     * Kept as a field so the toasts in onClick can use the activity as their Context.
     */
    private Context context = this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pads the bottom by the navigation bar height from ScreenUtils so the totals and purchase
        // button sit above that bar.
        getWindow().getDecorView().setPadding(0, 0, 0, ScreenUtils.getNavigationBarHeight(context));
        setContentView(R.layout.activity_product_details_specification_localdata);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        // The launching intent's extras replace the empty bundle; unit, Type, TotalCount and
        // SecondCount are read from it.
        intentExtras = new Bundle();
        intentExtras = this.getIntent().getExtras();
        unit = intentExtras.getString("unit");
        // An empty unit falls back to 件, which updateTotals appends to the count.
        if (unit.equals("")) {
            unit = "件";
        }
        //注册广播接收器
        registerRefreshReceiver();
        /**
         * 列表
         */
        ListView listView = (ListView) findViewById(R.id.localListView);
        /**
         * 加入购物车
         */
        purchaseButton = (Button) findViewById(R.id.pop_add_purchase);
        /**
         * 件数
         */
        totalCountView = (TextView) findViewById(R.id.total_count);
        /**
         * 金额
         */
        totalMoneyView = (TextView) findViewById(R.id.total_money);
        // Must run after both total views are looked up, since it writes into them; it fills them
        // from the shared list when the popup opens.
        updateTotals();
        LinearLayout productLayout = (LinearLayout) findViewById(R.id.pop_product_layout);
        // A clickable panel consumes its own touches, so tapping inside it does not reach
        // onTouchEvent and close the popup.
        productLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

    }

    /**
     * 注册接收数量变化和删除的广播
     */
    private void registerRefreshReceiver() {
        // CountChange refreshes the list and totals; Delete removes one entry first and then does
        // the same.
        refreshReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getBooleanExtra("CountChange", false)) {
                    PriceFormatter priceFormatter = new PriceFormatter();
                    priceFormatter.display("Another");

                    listAdapter.notifyDataSetChanged();
                    updateTotals();
                }
                if (intent.getBooleanExtra("Delete", false)) {
                    // DataPos falls back to 0 when absent; an index outside the list removes
                    // nothing, but the totals are still recomputed.
                    int dataPos = intent.getIntExtra("DataPos", 0);
                    if (dataPos >= 0 && dataPos < Product_details_SpecificationActivity.purchaseProducts.size()) {
                        Product_details_SpecificationActivity.purchaseProducts.remove(dataPos);
                    }

                    if (Product_details_SpecificationActivity.purchaseProducts.size() > 0) {
                        PriceFormatter priceFormatter = new PriceFormatter();
                        priceFormatter.display("Another");
                    }

                    listAdapter.notifyDataSetChanged();
                    updateTotals();
                    // Once the list is empty the purchase button is disabled and grayed out.
                    if (Product_details_SpecificationActivity.purchaseProducts.size() == 0) {
                        purchaseButton.setEnabled(false);
                        purchaseButton.setBackgroundResource(R.mipmap.product_color_gray);
                        purchaseButton.setTextColor(getResources().getColor(R.color.hint));
                    }
                }
                // Every received broadcast, whatever flags it carried, is answered with
                // LocalLayoutChangCount on the Product_specification_Activity action.
                Intent activityIntent = new Intent();
                activityIntent.setAction("Product_specification_Activity");
                activityIntent.putExtra("LocalLayoutChangCount", true);
                sendBroadcast(activityIntent);
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction("Product_specificationLocalDataActivity");
        this.registerReceiver(refreshReceiver, filter);
    }

    /**
     * 统计总件数和总金额
     */
    public void updateTotals() {
        // Sums every entry's quantity and parses each total price string. With quantities 2 and 3
        // and prices "19.90" and "30.00", this shows 共5件 and ￥49.90.
        int count = 0;
        double total = 0.0;
        for (int i = 0; i < Product_details_SpecificationActivity.purchaseProducts.size(); i++) {
            count += Product_details_SpecificationActivity.purchaseProducts.get(i).getProductNumber();
            total += Double.parseDouble(Product_details_SpecificationActivity.purchaseProducts.get(i).getProductTotalPrice());
        }
        totalCountView.setText("共" + count + unit);
        // The pattern ######0.00 keeps at least one integer digit and exactly two decimals, so an
        // empty list shows ￥0.00.
        totalMoneyView.setText("￥" + priceFormat.format(total));
    }


    private TextView totalCountView;
    private TextView totalMoneyView;
    private Button purchaseButton;
    /**
     * 传递的数据
     */
    private Bundle intentExtras;
    /**
     * 两位小数
     */
    private DecimalFormat priceFormat = new DecimalFormat("######0.00");
    /**
     * 商品件的单位
     */
    private String unit;

    /**
     * 数据变化的广播接收器
     */
    private BroadcastReceiver refreshReceiver;

    /**
     * @param v 这个view
     */
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pop_add_purchase:
                String type = intentExtras.getString("Type");
                /**
                 * 传递总库存
                 */
                int stock = Integer.parseInt(intentExtras.getString("TotalCount"));
                // buyCount is the sum of quantities across all entries, checked as one total
                // rather than per entry.
                int buyCount = 0;
                for (int i = 0; i < Product_details_SpecificationActivity.purchaseProducts.size(); i++) {
                    buyCount += Product_details_SpecificationActivity.purchaseProducts.get(i).getProductNumber();
                }
                // Type 4 checks the purchase limit before the stock. With SecondCount 5,
                // TotalCount 3 and buyCount 4, the limit passes but the stock check fails, so the
                // toast names 3.
                if ("4".equals(type)) {
                    /**传递限购库存，秒杀活动*/
                    int miaoShaStock = Integer.parseInt(intentExtras.getString("SecondCount"));
                    if (buyCount > miaoShaStock) {
                        ImageLoaderHelper.showToast(context, "秒杀总量不能大于限购数" + miaoShaStock);
                    } else if (buyCount > stock) {
                        ImageLoaderHelper.showToast(context, "秒杀总量不能大于剩余总库存" + stock);
                    } else {
                        /**
                         * 通过广播接收器给父类activity
                         */
                        Intent intent = new Intent();
                        // This popup closes right after sending sendPurchase on the
                        // Product_specification_Activity action.
                        intent.setAction("Product_specification_Activity");
                        intent.putExtra("sendPurchase", true);
                        sendBroadcast(intent);
                        /**
                         * 结束发送后退出当前activity
                         */
                        finish();
                    }
                } else {
                    if (buyCount > stock) {
                        ImageLoaderHelper.showToast(context, "购买总数量不能大于剩余总库存" + stock);
                    } else {
                        Intent intent = new Intent();
                        intent.setAction("Product_specification_Activity");
                        intent.putExtra("sendPurchase", true);
                        sendBroadcast(intent);
                        finish();
                    }
                }
                break;
            case R.id.productLayout:
                finish();
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private PlaceholderAdapter listAdapter;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check skips unregistering when the receiver was never created.
        if (refreshReceiver != null) {
            unregisterReceiver(refreshReceiver);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Any touch no view consumed, such as one outside the panel, closes the popup.
        finish();
        return true;
    }
}
