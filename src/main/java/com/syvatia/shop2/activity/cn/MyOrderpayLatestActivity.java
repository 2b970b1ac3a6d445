/*
 * Shows an order's amount and a server-supplied list of pay methods, then pays through the method
 * the user picks. onCreate reads the order fields from the intent extras, and loadPayStatus
 * flattens the server groups into orderItems as title rows (type 1) and method rows (type 2).
 * Tapping an allowed method row stores payType and cardId and enables the pay button. Pressing pay
 * either pays the existing pay order in sourceId or first calls createOrder, whose success stores
 * the new id in sourceId and continues into payWithChannel. A SafeBindCardEvent on the EventBus,
 * registered in onCreate and unregistered in onDestroy, reloads the method list.
 */
package com.syvatia.shop2.activity.cn;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.okhttputils.OkHttpUtils;

import com.google.gson.Gson;
import com.syvatia.shop2.activity.cn.webhtml.Web_SafeBank_BindingCardActivity;
import com.syvatia.shop2.adapter.cn.OrderPayAdapter;
import com.syvatia.shop2.adapter.cn.recyclerViewAdpterHelper.BaseRecyclerAdapter;
import com.syvatia.shop2.adapter.cn.recyclerViewAdpterHelper.entity.MultiItemEntity;
import com.syvatia.shop2.net.callback.DialogApiBeanCallback;
import com.syvatia.shop2.net.callback.DialogApiListCallback;
import com.syvatia.shop2.net.callback.DialogStringCallback;
import com.syvatia.shop2.customview.cn.AddressPickerDialog;
import com.syvatia.shop2.event.HttpEvent;
import com.syvatia.shop2.event.MainOpenEvient;
import com.syvatia.shop2.event.SafeBindCardEvent;
import com.syvatia.shop2.model.cn.CreateOrders;
import com.syvatia.shop2.model.cn.Information_Date_Top;
import com.syvatia.shop2.model.cn.OrderPayLatestList;
import com.syvatia.shop2.utils.common.AppConstants;
import com.syvatia.shop2.utils.common.BankPayHelper2;
import com.syvatia.shop2.utils.common.LoadingDialogHelper;
import com.syvatia.shop2.utils.common.Logger;
import com.syvatia.shop2.utils.common.MoneyTextUtils;
import com.syvatia.shop2.utils.common.NumberUtils;
import com.syvatia.shop2.utils.common.SafeClickListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class MyOrderpayLatestActivity extends ActivityBase {

    @Bind(R.id.order_activity_pay_RecyclerView)
    RecyclerView order_activity_pay_RecyclerView;

    @Bind(R.id.rootView)
    LinearLayout rootView;
    @Bind(R.id.back_btn)
    ImageButton backBtn;
    @Bind(R.id.order_payBtn)
    Button orderPayBtn;
    @Bind(R.id.btn_tx_right)
    Button btn_tx_right;
    /**
     * Looked up by hand in onCreate rather than bound, and written both from the extras and from
     * the checkOrderAmount response.
     */
    TextView moneyText;
    /**
     * Backs the adapter, and row positions index straight into it, so it holds titles and methods
     * in display order.
     */
    List<MultiItemEntity> orderItems = new ArrayList<>();
    public OrderPayAdapter adapter;
    /**
     * Stays null until an allowed method row is tapped. The pay button is made unclickable in
     * onCreate until then, so payWithSelectedMode does not run before a selection.
     */
    public String payType;
    /**
     * orderJson being null while sourceId is set means an existing pay order is being paid, with
     * the amount taken from orderMy; otherwise the amount comes from orderPayJson. createOrder
     * sends orderJson as purchaseidList.
     */
    public String orderJson, orderPayJson, sourceId, orderMy, addressId;
    public String isNeedInvoice, totalAmount;
    public String cardId;
    public String kind;

    public MyOrderpayLatestActivity() {
        new LoadingDialogHelper();
    }

    /**
     * payType "1", "2" and "3" map to a channel name. Any other payType is a card row that pays
     * through BankPayHelper2 with the selected cardId.
     */
    private void payWithSelectedMode() {
        Logger.logError("sfdsdfsfdsdf", payType);
        // 已有支付单时直接支付，否则先创建订单
        if (payType.equals("1")) {
            // In each of the three channel branches, both arms of the inner test reduce to whether
            // sourceId is null. orderJson only matters later, when the amount is chosen.
            if (orderJson == null && sourceId != null) {
                payWithChannel("支付宝", sourceId);
            } else {
                if (sourceId == null) {
                    createOrder("支付宝");
                } else {
                    payWithChannel("支付宝", sourceId);
                }
            }
        } else if (payType.equals("2")) {
            if (orderJson == null && sourceId != null) {
                payWithChannel("银联", sourceId);
            } else {
                if (sourceId == null) {
                    createOrder("银联");
                } else {
                    payWithChannel("银联", sourceId);
                }
            }
        } else if (payType.equals("3")) {
            if (orderJson == null && sourceId != null) {
                payWithChannel("微信", sourceId);
            } else {
                if (sourceId == null) {
                    createOrder("微信");
                } else {
                    payWithChannel("微信", sourceId);
                }
            }
        } else {
            // With no pay order yet, a card payment creates one under 银联. That path returns to
            // BankPayHelper2 through payWithChannel once createOrder succeeds, using the cardId
            // held at that time.
            if (sourceId == null) {
                createOrder("银联");
                return;
            }
            // The amount is chosen by the same rule as in payWithChannel's 银联 case.
            double payAmount = 0;
            if (orderJson == null && sourceId != null) {
                payAmount = NumberUtils.parseDoubleSafe(orderMy);
            } else {
                payAmount = NumberUtils.parseDoubleSafe(orderPayJson);
            }
            BankPayHelper2 helper = new BankPayHelper2(context, sourceId, cardId);
            helper.sendPayCode(getSupportFragmentManager(), payAmount);

        }
    }


    @OnClick({R.id.order_payBtn, R.id.back_btn})
    @SensorsDataInstrumented
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_btn: //后退
                finish();
                break;
            case R.id.order_payBtn:
                Logger.logError("dsadsadsaadssd", payType);
                payWithSelectedMode();
                break;
            case R.id.btn_tx_right:
                Intent intent = new Intent();
                intent.setClass(context, PresellRuleActivity.class);
                intent.putExtra("PresellRuleActivity", "4");
                startActivity(intent);
                break;

        }
        // Runs after every case, including back, because finish() does not end this method.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }


    /**
     * Posts to findPayStatus and rebuilds orderItems from scratch on success. For example, two
     * groups with 2 and 3 methods give 7 rows, with titles at positions 0 and 3 and methods at 1–2
     * and 4–6.
     */
    private void loadPayStatus() {

        String url = AppConstants.baseUrl + "order/v2/findPayStatus";

        OkHttpUtils.post(url)
                .execute(new DialogApiListCallback<OrderPayLatestList>(context, OrderPayLatestList.class) {

                    @Override
                    public void onSuccess(List<OrderPayLatestList> orderPayAccounts, Call call, Response response) {
                        // Clearing first keeps a reload after a card binding from appending
                        // duplicates of the earlier rows.
                        orderItems.clear();
                        for (OrderPayLatestList orderPayList : orderPayAccounts) {
                            orderPayList.setItemType(1);
                            orderItems.add(orderPayList);
                            for (OrderPayLatestList.ListBean orderpayss : orderPayList.list) {
                                orderpayss.setItemType(2);
                                orderItems.add(orderpayss);
                            }
                        }
                        adapter.notifyDataSetChanged();
                        // The bank-card footer is handed to the adapter after the rows have been
                        // refreshed.
                        addBankCardView(adapter);

                    }


                });

        // Only type-2 rows (pay methods) respond. The handler is set on the row's
        // order_pay_mode_bt view and reads the row's position when tapped, as a reload after a
        // card binding can put another method or a title at the position the row had.
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (orderItems.get(position).getItemType() == 2) {
                    View viewItem1 = view.findViewById(R.id.order_pay_mode_bt);
                    viewItem1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View view) {
                            int rowPosition = order_activity_pay_RecyclerView.findContainingViewHolder(view).getAdapterPosition();
                            OrderPayLatestList.ListBean payMode = (OrderPayLatestList.ListBean) orderItems.get(rowPosition);
                            adapter.setSelectedPosition(rowPosition);
                            // A row with businessAllowed other than 1 greys out and disables the
                            // pay button. It leaves payType and cardId unchanged, so an earlier
                            // choice cannot be paid until an allowed row is tapped again.
                            if (payMode.businessAllowed == 1) {
                                orderPayBtn.setBackgroundColor(getResources().getColor(R.color.qc_home_top_listview));
                                payType = payMode.payId;
                                cardId = payMode.cardId;
                                orderPayBtn.setClickable(true);
                            } else {
                                orderPayBtn.setBackgroundColor(getResources().getColor(R.color.qc_home_skll_listview));
                                orderPayBtn.setClickable(false);
                            }
                            SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        }
                    });

                }
            }
        });

    }

    /**
     * Asks the server for the amount of the pay order in sourceId and shows the parsed
     * return_context formatted as a price. The result is only displayed; payment amounts are still
     * parsed from orderMy or orderPayJson.
     */
    public void checkOrderAmount() {
        String url = AppConstants.baseUrl + "order/v3/checkOrderAmount";
        Map<String, String> map = new HashMap<>();
        map.put("sourceId", sourceId);
        OkHttpUtils.get(url).params(map).execute(new DialogStringCallback(context) {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                Gson gson = new Gson();
                Information_Date_Top information_date_top = gson.fromJson(s, Information_Date_Top.class);
                MoneyTextUtils.setMoneyText(moneyText, "¥" + NumberUtils.formatPrice(information_date_top.getReturn_context().toString()) + "元");
            }

        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so the bus no longer holds this activity or
        // delivers events to it after destruction.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_pay);
        // Binding must come before any use of the @Bind fields below.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initTitleBar("订单支付");
        btn_tx_right.setVisibility(View.GONE);
        btn_tx_right.setText("说明");
        moneyText = (TextView) findViewById(R.id.orderpay_money);
        // The pay button starts grey and unclickable, and only an allowed method row in
        // loadPayStatus's listener enables it.
        orderPayBtn.setBackgroundColor(getResources().getColor(R.color.qc_home_skll_listview));
        orderPayBtn.setClickable(false);
        new ArrayList<>();
        Bundle bundle = getIntent().getExtras();
        // Without extras every order field stays null, which sends onCreate to the orderPayJson
        // branch and makes pay go through createOrder.
        if (bundle != null) {
            orderJson = bundle.getString("orderjson");
            orderPayJson = bundle.getString("orderpay");
            sourceId = bundle.getString("sourceId");
            orderMy = bundle.getString("orderMy");
            bundle.getString("sing");
            bundle.getString("extra_purchaseid_list");
            isNeedInvoice = bundle.getString("isNeedInvoice");
            totalAmount = bundle.getString("totalAmount");
            addressId = bundle.getString("addressid");
            kind = bundle.getString("kind");
        }
        Logger.logError("sasdssadsa", orderMy);
        order_activity_pay_RecyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The adapter must exist before loadPayStatus, which attaches the item listener to it
        // and refreshes it in the callback.
        adapter = new OrderPayAdapter(context, orderItems);
        order_activity_pay_RecyclerView.setAdapter(adapter);
        loadPayStatus();

        Logger.logError("ddgddfffdfd", "------------onCreate----------");

        // For an existing pay order, orderMy is shown at once. The asynchronous checkOrderAmount
        // response overwrites it when it arrives.
        if (orderJson == null && sourceId != null) {

            checkOrderAmount();
            MoneyTextUtils.setMoneyText(moneyText, "¥" + NumberUtils.formatPrice(orderMy) + "元");
        } else {
            MoneyTextUtils.setMoneyText(moneyText, "¥" + NumberUtils.formatPrice(orderPayJson) + "元");

        }

    }

    /**
     * The de.greenrobot EventBus delivers events to methods named onEvent by parameter type. A
     * SafeBindCardEvent whose UpDateUI flag is set refetches the pay methods.
     */
    public void onEvent(SafeBindCardEvent event) {
        if (event != null && event.UpDateUI) {
            loadPayStatus();
        }
    }

    /**
     * Inflates the footer at full width and opens the bank-card binding page when its addBankText
     * is tapped.
     */
    private void addBankCardView(BaseRecyclerAdapter adapter) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        View view = LayoutInflater.from(context).inflate(R.layout.view_button, null);
        view.setLayoutParams(params);
        TextView addBankText = (TextView) view.findViewById(R.id.addBankText);
        addBankText.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View view) {
                Web_SafeBank_BindingCardActivity.start(context);
            }
        });


        adapter.addFooterView(view);
    }

    /**
     * The 银联 case computes the amount and hands it, with payOrderId and the selected cardId, to
     * BankPayHelper2.sendPayCode. For example, an existing pay order with orderMy "128.50" sends
     * 128.5. After createOrder, orderJson is set, so orderPayJson is parsed instead.
     */
    public void payWithChannel(final String payChannelName, String payOrderId) {
        double payAmount = 0;
        switch (payChannelName) {
            case "支付宝":
                break;
            case "微信":
                Logger.logError("Gghghghgh", payOrderId);
                break;
            case "银联":
                if (orderJson == null && sourceId != null) {
                    payAmount = NumberUtils.parseDoubleSafe(orderMy);
                } else {
                    payAmount = NumberUtils.parseDoubleSafe(orderPayJson);
                }
                BankPayHelper2 helper = new BankPayHelper2(context, payOrderId, cardId);
                helper.sendPayCode(getSupportFragmentManager(), payAmount);

                break;
            default:

        }

    }

    /**
     * Creates an order from the purchase list, invoice flag, total and address, and then pays it
     * through payWithChannel with the channel given by the caller.
     */
    public void createOrder(final String channelName) {

        Map<String, String> map = new HashMap<>();
        map.put("purchaseidList", orderJson);
        map.put("isNeedInvoice", isNeedInvoice);
        map.put("totalAmount", totalAmount);
        map.put("deliverId", addressId);
        map.put("callType", "1");
        Logger.logError("ADSasdssdasdadsaasd", map);
        OkHttpUtils.post(AppConstants.baseUrl + "order/v2/createOrder")
                .params(map)
                .execute(new DialogApiBeanCallback<CreateOrders>(this.context, CreateOrders.class) {
                    @Override
                    public void onSuccess(CreateOrders createOrders, Call call, Response response) {

                        String kinds = kind;
                        Logger.logError("sddasasdsdadsa", createOrders.payOrderId);
                        Logger.logError("dsadsad", kind);
                        Logger.logError("dasdsadasads", channelName);
                        Intent intent = new Intent();
                        // kind holds one string, so at most one of these broadcasts is sent. "Act"
                        // and "Prl" both refresh the activity fragment.
                        if ("Now".equals(kinds)) {
                            intent.setAction("update_PurchaseFragment");
                            intent.putExtra("Add_Purchase", true);
                            sendBroadcast(intent);
                        }
                        if ("Second".equals(kinds)) {
                            intent.setAction("update_SecondKillFragment");
                            intent.putExtra("Add_Purchase", true);
                            sendBroadcast(intent);
                        }
                        if ("Act".equals(kinds)) {
                            intent.setAction("update_activityFragment");
                            intent.putExtra("Add_Purchase", true);
                            sendBroadcast(intent);
                        }
                        if ("Prl".equals(kinds)) {
                            intent.setAction("update_activityFragment");
                            intent.putExtra("Add_Purchase", true);
                            sendBroadcast(intent);
                        }
                        // Storing the new id means a later press of pay reuses this pay order
                        // instead of creating another.
                        sourceId = createOrders.payOrderId;
                        payWithChannel(channelName, sourceId);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // A missing-address error shows a dialog whose button opens address
                        // management and closes this screen. Any other error gets the default
                        // handling, posts MainOpenEvient(1000) and closes.
                        if (this.getCode().equals(HttpEvent.NOT_SET_ADDRESS)) {
                            AddressPickerDialog addressPickDialog = new AddressPickerDialog();
                            addressPickDialog.showTextDialog(context, getMsg()).setOnClickListener(addressPickDialog.new DismissClickListener() {
                                @Override
                                @SensorsDataInstrumented
                                public void onClick(View view) {
                                    super.onClick(view);
                                    Intent intent = new Intent(MyOrderpayLatestActivity.this.context, Address_ManageActivity.class);
                                    startActivity(intent);
                                    finish();
                                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                                }
                            });

                        } else {
                            super.onError(call, response, e);
                            EventBus.getDefault().post(new MainOpenEvient(1000));
                            finish();
                        }
                    }
                });


    }


}
