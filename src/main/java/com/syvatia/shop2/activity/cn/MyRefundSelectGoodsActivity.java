/*
 * Lets the user choose how many units of each product in an order to return, and hands that choice
 * back to the calling screen. onCreate reads the order id and any earlier selection, then
 * loadOrderProducts fetches the order's products, restores those counts and shows them with a
 * total. Counts change in two ways: through the adapter, whose listener recomputes the total, or
 * through the add and subtract buttons, which move one shared counter and copy it to every product
 * with enough units. Commit checks each count against the product's quantity and returns a JSON
 * array of non-zero selections plus a product name through setResult.
 */
package com.syvatia.shop2.activity.cn;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.okhttputils.request.BaseRequest;
import com.lzy.okhttputils.request.GetRequest;

import com.syvatia.shop2.adapter.cn.RefundSelectGoodsAdapter;
import com.syvatia.shop2.net.ServerConfig;
import com.syvatia.shop2.net.callback.DialogApiBeanCallback;
import com.syvatia.shop2.model.cn.OrderProductsResult;
import com.syvatia.shop2.model.cn.ReFundOrderProducts;
import com.syvatia.shop2.utils.common.ToastUtils;
import com.syvatia.shop2.utils.common.NumberUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 退款-选择商品
 */

public class MyRefundSelectGoodsActivity extends ActivityBase {

    @Bind(R.id.btn_tx_right)
    Button btnTxRight;
    @Bind(R.id.listView)
    ListView listView;
    @Bind(R.id.commit_btn)
    Button commitBtn;
    @Bind(R.id.totalTv)
    TextView totalTv;
    String orderId;
    /**
     * JSON array from an earlier visit, in the same form that onClick returns; null when the
     * caller passed none.
     */
    String refundProds;

    @Bind(R.id.addBtn)
    ImageButton addBtn;
    @Bind(R.id.listView_orders_new_price3)
    TextView listViewOrdersNewPrice3;
    @Bind(R.id.subtractBtn)
    ImageButton subtractBtn;


    RefundSelectGoodsAdapter goodsAdapter;
    /**
     * Set only when the product request returns a body; both click handlers depend on it.
     */
    OrderProductsResult orderResult;

    @OnClick(R.id.commit_btn)
    public void onClick() {
        try {
            JSONArray array = new JSONArray();
            // Each entry takes its orderProdId from the first specDetail element, the same key
            // used when restoring a selection.
            for (ReFundOrderProducts refundProduct : orderResult.orderProducts) {
                JSONObject product = new JSONObject();
                product.put("orderProdId", refundProduct.specDetail.get(0).orderProdId);
                product.put("refundQuantity", refundProduct.selectNumber);
                product.put("productId", refundProduct.productId);
                // The first product whose count exceeds its ordered quantity stops the commit with
                // a message and no result; for example, 3 chosen out of 2 ordered.
                if (refundProduct.selectNumber > refundProduct.productNumber) {
                    ToastUtils.show(String.format("%s数量不得大于%s件", refundProduct.productAttribute, refundProduct.productNumber + ""));
                    return;
                }
                // Products with a count of 0 are left out of the array, so selecting nothing
                // returns "[]".
                if (refundProduct.selectNumber == 0) continue;
                array.put(product);
            }
            String goodName = "";
            // The returned name belongs to the first product in list order with a count above
            // zero, or is "" when nothing is selected.
            for (ReFundOrderProducts orderProduct : orderResult.orderProducts) {
                if (orderProduct.selectNumber > 0) {
                    goodName = orderProduct.productName;
                    break;
                }
            }
            Intent intent = new Intent();
            intent.putExtra("refundProds", array.toString());
            intent.putExtra("goodName", goodName);
            setResult(RESULT_OK, intent);
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refund_select_good);
        initTitleBar("选择退货商品");
        ButterKnife.bind(this);
        orderId = getIntent().getStringExtra("orderId");
        // The extra is present when the caller reopens the screen with a previous selection to
        // restore.
        if (getIntent().hasExtra("refundProds")) {
            refundProds = getIntent().getStringExtra("refundProds");
        }
        loadOrderProducts(orderId);
    }

    private void loadOrderProducts(String orderId) {
        BaseRequest request = com.lzy.okhttputils.OkHttpUtils.get(ServerConfig.baseUrl + "v_4_1/refund/orderProductList");
        request.params("orderId", orderId);
        ((GetRequest) request).execute(new DialogApiBeanCallback<OrderProductsResult>(context, OrderProductsResult.class){
                    @Override
                    public void onSuccess(OrderProductsResult result, Call call, Response response) {
                        try {
                            if (result != null) {
                                orderResult = result;
                                JSONArray array = null;
                                if (refundProds != null)
                                    array = new JSONArray(refundProds);
                                int quantity = 0;
                                for (ReFundOrderProducts refundProduct : orderResult.orderProducts) {
                                    // Counts are reset first, so products missing from refundProds
                                    // end at 0.
                                    refundProduct.selectNumber = 0;
                                    if (array != null) {
                                        for (int i = 0; i < array.length(); i++) {
                                            JSONObject object = array.getJSONObject(i);
                                            String orderProdId = object.getString("orderProdId");
                                            String selectNumber = object.getString("refundQuantity");
                                            if (orderProdId.equals(refundProduct.specDetail.get(0).orderProdId)) {
                                                // refundQuantity is read as a string and parsed with
                                                // parseIntSafe; if several entries share an
                                                // orderProdId, the last one wins.
                                                refundProduct.selectNumber = NumberUtils.parseIntSafe(selectNumber);
                                            }
                                        }
                                    }
                                    quantity += refundProduct.selectNumber;
                                }

                                goodsAdapter = new RefundSelectGoodsAdapter(context, result.orderProducts);
                                listView.setAdapter(goodsAdapter);
                                // The first total is the sum of the restored counts; for example,
                                // counts 2 and 1 give "共退 3 件".
                                totalTv.setText(String.format("共退 %s 件", quantity + ""));

                                goodsAdapter.setListener(new RefundSelectGoodsAdapter.OnSelectChangedListener() {
                                    @Override
                                    public void onSelectChanged() {
                                        int sum = 0;
                                        for (ReFundOrderProducts product : orderResult.orderProducts) {
                                            sum += product.selectNumber;
                                        }
                                        totalTv.setText(String.format("共退 %d 件", sum));
                                    }
                                });
                            } else {
                                ToastUtils.show("异常请求,请稍后再试");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }});
    }

    @OnClick({R.id.addBtn, R.id.subtractBtn})
    @SensorsDataInstrumented
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.addBtn:
            case R.id.subtractBtn:
                // Taps before the product list has loaded change nothing, but they are still
                // tracked below.
                if (orderResult == null || goodsAdapter == null) break;
                int currentNum = NumberUtils.parseIntSafe(listViewOrdersNewPrice3.getText().toString());
                int totalMax = 0;
                for (ReFundOrderProducts product : orderResult.orderProducts) {
                    int productNumber = product.productNumber ;
                    // totalMax is the largest ordered quantity across all products and serves as
                    // the upper limit for the counter.
                    totalMax = totalMax < productNumber ? productNumber : totalMax;
                }

                // Subtract stops at 0 and add stops at totalMax; at a limit, the counter text
                // stays unchanged.
                if (currentNum > 0 && id == R.id.subtractBtn) {
                    currentNum--;
                    listViewOrdersNewPrice3.setText(currentNum + "");
                } else if (id == R.id.addBtn) {
                    if (currentNum < totalMax) {
                        currentNum++;
                        listViewOrdersNewPrice3.setText(currentNum + "");
                    }
                }
                for (ReFundOrderProducts product : orderResult.orderProducts) {
                    // Only products with at least currentNum units take the new count; the others
                    // keep their previous one. For example, with products of 2 and 5 units and the
                    // counter moving to 3, the first stays at 2 and the second becomes 3.
                    if (currentNum <= product.productNumber) {
                        product.selectNumber = currentNum;
                    }
                }
                // Refreshes the rows so the new counts are shown.
                goodsAdapter.notifyDataSetChanged();
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
