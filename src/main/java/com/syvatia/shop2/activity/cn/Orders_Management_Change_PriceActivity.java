/*
 * Lets the user change the item prices and the freight of one order, shows the new total and posts
 * the result. loadPrices fetches the order by the intent's orderId, fills the views, saves the
 * loaded prices, and hands the products and a Handler to ChangePriceAdapter. Item edits live in
 * the adapter's static modifiedPrices list. The Handler and recalculateTotal both pair that list
 * by index with products to sum price times quantity, while freight edits and the free-shipping
 * toggle go through recalculateTotal. submitPrices sends the modified prices and freight, then
 * opens the order list.
 */
package com.syvatia.shop2.activity.cn;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.request.PostRequest;
import com.lzy.okhttputils.request.BaseRequest;

import com.syvatia.shop2.adapter.cn.ChangePriceAdapter;
import com.syvatia.shop2.net.callback.DialogApiListCallback;
import com.syvatia.shop2.net.callback.DialogStringCallback;
import com.syvatia.shop2.customview.cn.Home_todaylistview;
import com.syvatia.shop2.model.cn.OrderChangePrice;
import com.syvatia.shop2.utils.common.ActivityManager2;
import com.syvatia.shop2.utils.common.AppConstants;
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

/**
 * 订单改价界面
 *
 */
public class Orders_Management_Change_PriceActivity extends ActivityBase implements View.OnClickListener {
    private Context context = this;
    private TextView userView;//姓名
    private TextView phoneView;//手机号
    private TextView timeView;//时间
    private TextView orderNumberView;//订单号
    private EditText priceEdit;//运费金额
    /**
     * True while freight is charged; the free-shipping toggle flips it, so false means free
     * shipping is on.
     */
    private Boolean freeShipping = true;//免邮
    private TextView postageView;//改价后运费
    private TextView totalActualView;//改价后实付款
    private Home_todaylistview listView;//商品列表
    private ChangePriceAdapter adapter;
    private Handler handler;//所有子条改价后的价格和
    private TextView totalBeforeView;//改价前的实付款
    private DecimalFormat priceFormat;//商品共计金额的格式
    /**
     * Freight as first loaded. It is restored when free shipping is switched off and parsed at the
     * start of recalculateTotal, which updates nothing until this holds a number.
     */
    private String originalFreight;
    /**
     * Loaded total without its leading currency sign.
     */
    private String originalTotal;
    private TextWatcher priceWatcher;
    /**
     * Static, so it is shared by all instances and outlives this screen. Set on each list item
     * click.
     */
    public static int selectedPosition;//被选中的子条的位置
    private String priceReadyUrl;
    private String updatePriceUrl;
    /**
     * Parallel to ChangePriceAdapter.modifiedPrices: both total calculations take the quantity at
     * the same index as the price.
     */
    private List<OrderChangePrice.OrderProduct> products;

    public Orders_Management_Change_PriceActivity() {
        // Always gives two decimals, so 68.5 formats as 68.50 and 0 as 0.00.
        priceFormat = new DecimalFormat("######0.00");
        priceReadyUrl = AppConstants.baseUrl + "order/getReadyUpdateproductmoney";
        updatePriceUrl = AppConstants.baseUrl + "order/updateproductmoney";
        new LoadingDialogHelper();
        // Corrects the freight text while it is typed, then recomputes after every change. The
        // setText calls inside onTextChanged fire this watcher again with the corrected text.
        priceWatcher = new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().contains(".")) {
                    // Cuts everything past two decimals, so 12.345 becomes 12.34 with the cursor
                    // at the end.
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0,
                                s.toString().indexOf(".") + 3);
                        priceEdit.setText(s);
                        priceEdit.setSelection(s.length());
                    }
                }

                // A lone dot becomes 0. so the value can be parsed.
                if (s.toString().trim().equals(".")) {
                    s = "0" + s;
                    priceEdit.setText(s);
                    priceEdit.setSelection(2);
                }

                // A leading zero not followed by a dot is cut back to just 0, so typing 5 after 0
                // leaves 0.
                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        priceEdit.setText(s.subSequence(0, 1));
                        priceEdit.setSelection(1);
                        return;
                    }
                }


            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reads the field rather than s, so it sees any correction made above.
                String str = priceEdit.getText().toString();

                recalculateTotal(str);
            }
        };

    }

    private void saveOriginalPrices() {
        // Snapshot of the loaded values; it must run after loadPrices has filled the views.
        originalFreight = priceEdit.getText().toString();
        String priceText = totalActualView.getText().toString();
        StringBuffer sb = new StringBuffer(priceText);
        // Drops the first character, the currency sign, so ￥88.00 gives 88.00. Text of one
        // character or less is kept as it is.
        originalTotal = String.valueOf(sb.length() > 1 ? sb.
                substring(1, sb.length()) : sb);
        // Attached only now, so the loaded freight set earlier did not call recalculateTotal
        // before originalFreight existed.
        priceEdit.addTextChangedListener(priceWatcher);
        final ImageView freeView = (ImageView) findViewById(R.id.chang_price_imageFree);
        freeView.setOnClickListener(new View.OnClickListener() {
            //免邮的点击事件
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Setting the field to 0.00 also fires the watcher, with the same value as the
                // explicit call below.
                if (freeShipping == true) {
                    freeView.setImageResource(R.mipmap.full_small_dots_);
                    priceEdit.setText("0.00");
                    priceEdit.setEnabled(false);
                    postageView.setText("￥0.00");
                    // The total is the item subtotal with zero freight, formatted to two decimals.
                    recalculateTotal("0.00");//免邮的实付款等于商品小计
                    freeShipping = false;
                } else {
                    freeView.setImageResource(R.mipmap.purchass_dots_);
                    // Restores the loaded freight, not the last value typed.
                    priceEdit.setText(originalFreight);
                    priceEdit.setEnabled(true);
                    postageView.setText("￥" + originalFreight);
                    // Shows the item subtotal, including later item edits, plus the original freight.
                    recalculateTotal(originalFreight);
                    freeShipping = true;
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

    }

    private void loadPrices() {
        // Posts the orderId from the intent and uses only the first element of the reply.
        Map<String, String> params = new HashMap();
        params.put("orderId", getIntent().getStringExtra("orderId"));
        BaseRequest Wx_Ali_Pay_Url_Request = OkHttpUtils.post(priceReadyUrl);
        Wx_Ali_Pay_Url_Request.params(params);
        ((PostRequest) Wx_Ali_Pay_Url_Request).execute(new DialogApiListCallback<OrderChangePrice>(context, OrderChangePrice.class) {
            @Override
            public void onSuccess(List<OrderChangePrice> list, Call call, Response response) {
                products = list.get(0).getOrderProductlist();
                userView.setText(list.get(0).getConsignee());
                phoneView.setText(list.get(0).getMobile());
                timeView.setText(list.get(0).getOrderTime());
                orderNumberView.setText(list.get(0).getOrderId());
                priceEdit.setText(list.get(0).getFreight());
                priceEdit.setSelection(priceEdit.getText().toString().length());
                totalActualView.setText("￥" + list.get(0).getTotalPrice());
                postageView.setText("￥" + list.get(0).getFreight());
                totalBeforeView.setText("￥" + list.get(0).getTotalPrice());

                saveOriginalPrices();
                // The adapter gets the same product list and the Handler built in onCreate; item
                // edits reach the total through that Handler.
                adapter = new ChangePriceAdapter(context, list.get(0).getOrderProductlist(), handler);
                listView.setAdapter(adapter);


            }

        });


    }

    /**
     * 提交改价
     */
    private void submitPrices() {
        // The body is loginphone from shareData plus a deliveryMess JSON string. shop holds one
        // {detailid, price} entry per element of modifiedPrices. orderid and freight are set
        // inside the loop, so with no modified prices only an empty shop array is sent.
        Map<String, String> params = new HashMap();
        JSONArray jsonArray = new JSONArray();
        JSONObject object = new JSONObject();
        for (int i = 0; i < ChangePriceAdapter.modifiedPrices.size(); i++) {
            JSONObject item = new JSONObject();
            try {
                item.put("detailid", ChangePriceAdapter.modifiedPrices.get(i).getDetailid());
                item.put("price", ChangePriceAdapter.modifiedPrices.get(i).getPrice());
                jsonArray.put(i, item);
                object.put("orderid", orderNumberView.getText().toString());
                // The shown postage minus its currency sign, so ￥8.50 gives 8.50.
                object.put("freight", postageView.getText().toString().substring(1));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        try {
            object.put("shop", jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SharedPreferences sp = this.getSharedPreferences("shareData", Context.MODE_PRIVATE);
        String phone = sp.getString("userAccount", "");//手机号
        params.put("loginphone", phone);//用户手机号
        params.put("deliveryMess", String.valueOf(object));
        Logger.logError("xx", "" + object.toString());
        BaseRequest Wx_Ali_Pay_Url_Request = OkHttpUtils.post(updatePriceUrl);
        Wx_Ali_Pay_Url_Request.params(params);
        ((PostRequest) Wx_Ali_Pay_Url_Request).execute(new DialogStringCallback(context) {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                // A status extra of 1 calls finishTop(3), anything else finishTop(2). The order
                // list then opens with the position extra as sign, or -1 when that extra is
                // absent.
                if (getIntent().getIntExtra("status", 0) == 1) {
                    ActivityManager2.finishTop(3);
                } else {
                    ActivityManager2.finishTop(2);
                }
                Intent intent = new Intent(context, Orders_Management_NewActivity.class);
                intent.putExtra("sign", getIntent().getIntExtra("position", -1));
                startActivity(intent);

            }
        });

    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.chang_price_back:
                finish();
                break;
            case R.id.chang_price_btn_Modify:
                submitPrices();
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * 商品改价后重新计算实付款
     */
    private void createTotalHandler() {
        // Every message triggers a full recomputation; the message content is not read.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                double totalPrice = 0.0;
                // Example: prices 30.00 and 5.00 with quantities 2 and 1 give 65.00; with freight
                // 8.5 the total shows ￥73.50.
                for (int i = 0; i < ChangePriceAdapter.modifiedPrices.size(); i++) {
                    double price = Double.valueOf(ChangePriceAdapter.modifiedPrices.get(i).getPrice());
                    double count = Integer.valueOf(products.get(i).getProductNumber());
                    totalPrice += price * count;
                }
                // Nothing is updated while the postage text is empty.
                if (postageView.getText().toString().length() > 0) {
                    // Empty freight counts as zero. Unlike recalculateTotal, this path has no
                    // catch.
                    String freightText = priceEdit.getText().toString();
                    double freight = freightText.length() > 0 ? Double.valueOf(freightText) : 0;
                    totalActualView.setText("￥" + priceFormat.format(totalPrice + freight));
                }
            }
        };
    }

    /**
     * 绑定控件
     */
    private void bindViews() {
        userView = (TextView) findViewById(R.id.chang_price_user);
        phoneView = (TextView) findViewById(R.id.chang_price_phone);
        timeView = (TextView) findViewById(R.id.chang_price_time);
        orderNumberView = (TextView) findViewById(R.id.chang_price_orderNumber);
        priceEdit = (EditText) findViewById(R.id.chang_price_changingEdit);
        postageView = (TextView) findViewById(R.id.chang_price_afterPostage);
        totalActualView = (TextView) findViewById(R.id.chang_price_totalActual);
        listView = (Home_todaylistview) findViewById(R.id.chang_price_listView);
        totalBeforeView = (TextView) findViewById(R.id.chang_price_totalBefore);
        // Empty until loadPrices replaces it with the loaded products.
        products = new ArrayList<>();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_orders__management__change__price);
        bindViews();
        loadPrices();
        // Built right after the request is sent; the request's callback passes it to the adapter.
        createTotalHandler();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Stores the tapped row in the static field.
                selectedPosition = position;
                Logger.logError("i", selectedPosition + "");
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }
        });
    }

    /**
     * 改价后实付款等于运费和商品小计相加
     *
     * @param editV
     */
    public void recalculateTotal(String editV) {
        // editV is the freight text. The postage display is normalised to two decimals, and the
        // total is the item subtotal plus the freight. Any parse failure, including
        // originalFreight not yet set, ends in the catch with no view updated.
        try {
            double originF = Double.parseDouble(originalFreight);
            double totalC = 0;

            for (int i = 0; i < ChangePriceAdapter.modifiedPrices.size(); i++) {
                double a = Double.valueOf(ChangePriceAdapter.modifiedPrices.get(i).getPrice());
                double b = Integer.valueOf(products.get(i).getProductNumber());

                totalC = totalC + a * b;
                Logger.logError("total" + i, "" + Double.valueOf(ChangePriceAdapter.modifiedPrices.get(i).getPrice()));
            }

            Logger.logError("total", "" + totalC);
            // Empty freight counts as zero.
            if (editV.equals("")) {
                postageView.setText("￥" + "0.00");
                totalActualView.setText("￥" + priceFormat.format(totalC + 0));
            } else {
                // A whole number such as 8 shows as ￥8.00.
                if (!editV.contains(".") && !editV.equals("")) {
                    postageView.setText("￥" + editV + ".00");
                    Double b = totalC + Double.parseDouble(editV);
                    totalActualView.setText("￥" + priceFormat.format(b));

                } else {
                    if (!editV.equals("") && editV.contains(".")) {
                        // Counts the digits after the dot. 8.50 shows as it is and 8.5 gets a
                        // trailing 0. 8. shows as ￥8. while the total keeps its previous value.
                        if (editV.length() - 1 - editV.indexOf(".") == 2) {
                            postageView.setText("￥" + editV);
                            Double b = totalC + Double.parseDouble(editV);
                            totalActualView.setText("￥" + priceFormat.format(b));
                        } else {
                            if (editV.length() - 1 - editV.indexOf(".") == 1) {
                                postageView.setText("￥" + editV + "0");
                                Double b = totalC + Double.parseDouble(editV);
                                totalActualView.setText("￥" + priceFormat.format(b));
                            } else {
                                postageView.setText("￥" + editV);
                            }

                        }

                    }
                }
            }
        } catch (Exception e) {
            // 金额无法解析时不更新
        }

    }

}
