/*
 * Runs a refund search on the server when the keyboard's search action fires and lists the first
 * page of matches. searchRefunds posts the query. Its callback copies the results into refundList,
 * then either creates the adapter on that list or has the existing adapter rebuild its rows.
 * Tapping a row opens the detail of the SupplierRefundSale that the row was built from. The
 * adapter is created only after a search succeeds.
 */
package com.syvatia.shop2.activity.cn;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.syvatia.shop2.adapter.cn.RefundAfterSaleSupplierAdapterNew;
import com.syvatia.shop2.model.cn.SupplierRefundSale;
import com.syvatia.shop2.net.callback.DialogApiListCallback;
import com.syvatia.shop2.service.cn.ImageLoaderApplication;
import com.syvatia.shop2.utils.common.AppConstants;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Searches the refund list by the text typed: reund_use_type 0 searches the supplier's refunds,
 * any other value the buyer's.
 */
public class MyRefundSearchActivity extends ActivityBase {
    private EditText searchEdit;
    private ListView listView;
    private int useType;
    /**
     * This is the single list the adapter is built on. Results are copied into it rather than
     * replacing the reference, so the adapter keeps seeing the current results.
     */
    private List<SupplierRefundSale> refundList = new ArrayList<>();
    /**
     * Stays null until the first successful search, because it is created inside the callback.
     */
    private RefundAfterSaleSupplierAdapterNew adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_refund_search);
        initTitleBar("搜索退款/售后");
        // A missing extra defaults to 0, which is the supplier search.
        useType = getIntent().getIntExtra("reund_use_type", 0);
        searchEdit = (EditText) findViewById(R.id.autoText);
        listView = (ListView) findViewById(R.id.listView);
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action runs a query; other editor actions are ignored.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchRefunds(searchEdit.getText().toString().trim());
                }
                // Returning false lets the editor's default handling of the action run as well.
                return false;
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Rows are items built by the adapter, and parent is the sale the row came from,
                // which carries the refund and order ids. Taps cannot happen before the first
                // search, because the list has no adapter until then.
                SupplierRefundSale sale = adapter.getProduct(position).parent;
                MyRefundDetailActivity.start(context, sale.refundId, sale.orderId);
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }
        });
    }

    private void searchRefunds(String searchText) {
        String url = AppConstants.baseUrl + (useType == 0 ? "v_4_1/refund/supplierRefundList" : "v_4_1/refund/terminalRefundList");
        Map<String, String> params = new HashMap<>();
        params.put("uid", ImageLoaderApplication.getUid());
        params.put("loginphone", ImageLoaderApplication.getLoginPhone());
        // Only the first page of 20 results is fetched; this screen does no paging.
        params.put("pageStart", "1");
        params.put("pageSize", "20");
        params.put("searchText", searchText);
        com.lzy.okhttputils.request.BaseRequest request = com.lzy.okhttputils.OkHttpUtils.post(url);
        request.params(params);
        ((com.lzy.okhttputils.request.PostRequest) request).execute(new DialogApiListCallback<SupplierRefundSale>(context, SupplierRefundSale.class) {
            @Override
            public void onSuccess(List<SupplierRefundSale> sales, Call call, Response response) {
                // The list is cleared and refilled in place, so the adapter created on the first
                // search also sees later results.
                refundList.clear();
                refundList.addAll(sales);
                if (adapter == null) {
                    adapter = new RefundAfterSaleSupplierAdapterNew(refundList, context, getSupportFragmentManager(), useType);
                    listView.setAdapter(adapter);
                } else {
                    // The adapter's own rows are derived from refundList, so they are rebuilt
                    // before notifyDataSetChanged redraws the list.
                    adapter.buildItemList();
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }
}
