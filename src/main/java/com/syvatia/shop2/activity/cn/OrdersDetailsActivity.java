/*
 * Shows the details of one order and the action buttons that fit its current state, loaded from
 * the order-detail endpoint. onCreate binds the views and calls loadOrderDetail. When the request
 * succeeds, the single returned order is wrapped in a one-element list and passed in turn to
 * showOrderSummary, showConsigneeInfo, setupProductList, computeOrderTotal and
 * updateButtonsByStatus. These steps share fields such as sourceId, presellType and hasRefund, so
 * their order matters. The button helpers give each button one string that serves as both its
 * label and its OrderActionListener key, so the label decides what a tap does. Taps open confirm
 * dialogs or other screens, or call updateOrderStatus, which posts to an endpoint picked by a mode
 * string and then navigates away or reloads.
 */
package com.syvatia.shop2.activity.cn;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.request.BaseRequest;
import com.lzy.okhttputils.request.PostRequest;

import cn.iwgang.countdownview.CountdownView;

import com.syvatia.shop2.activity.syvatiaUi.user.RechargeCenterActivity;
import com.syvatia.shop2.adapter.cn.OrderProductAdapter;
import com.syvatia.shop2.adapter.home2.ActivityJumper;
import com.syvatia.shop2.net.callback.DialogApiBeanCallback;
import com.syvatia.shop2.net.callback.ApiListCallback;
import com.syvatia.shop2.net.callback.DialogStringCallback;
import com.syvatia.shop2.customview.cn.Home_todaylistview;
import com.syvatia.shop2.customview.cn.MyImageView;
import com.syvatia.shop2.customview.cn.AddressPickerDialog;
import com.syvatia.shop2.event.OderManageEvent;
import com.syvatia.shop2.model.cn.CallOfMore;
import com.syvatia.shop2.model.cn.OrdersManagmentLDetailsNew;
import com.syvatia.shop2.service.cn.ImageLoaderApplication;
import com.syvatia.shop2.utils.common.ActivityManager2;
import com.syvatia.shop2.utils.common.AppConstants;
import com.syvatia.shop2.utils.common.WeChatShare;
import com.syvatia.shop2.utils.common.Logger;
import com.syvatia.shop2.utils.common.ImageLoaderHelper;
import com.syvatia.shop2.utils.common.NumberUtils;
import com.syvatia.shop2.utils.common.DateUtils3;
import com.syvatia.shop2.utils.common.DeliverGoodsHelper;
import com.syvatia.shop2.utils.common.PurchaseSubmitter;
import com.syvatia.shop2.utils.syvatiaUtils.UserPreferences;
import com.syvatia.shop2.utils.syvatiaUtils.glide.ImageLoader2;
import com.syvatia.shop2.utils.syvatiaUtils.permission.PermissionHelper;
import com.syvatia.shop2.utils.syvatiaUtils.tracking.ProductEvents;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import de.greenrobot.event.EventBus;

import java.text.ParseException;
import java.text.SimpleDateFormat;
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
 * Handles clicks on the header and info views by view id in onClick below. The status-dependent
 * order buttons instead get their own OrderActionListener instances from the setup helpers.
 */
public class OrdersDetailsActivity extends ActivityBase implements View.OnClickListener {

    /**
     * Static, so it is shared by every instance in the process. DelayFlagHandler sets it to true
     * on any message, and no shown code clears it. Once it is true, delayDelivery and
     * delayShipment only show a toast instead of opening the delay popup.
     */
    private static boolean delayReceiptDone;
    /**
     * Intent extra key. loadOrderDetail forwards its value unchanged as the "ifOld" request
     * parameter. It is public and static so that launching screens can use the same key.
     */
    public static String ifOldExtraKey = "ifOld";

    private final String logTag = OrdersDetailsActivity.class.getName();

    protected Button refundButton;
    protected Button evaluateButton;
    protected Button deleteButton;
    protected TextView consigneeText;
    protected TextView phoneText;
    protected TextView addressText;
    /**
     * editFreight later reads freightPriceText back and drops its first character to get the old
     * freight value. expireTimeText is shown together with expireCountdown by the expiry helpers.
     */
    protected TextView freightPriceText, payDiscountText, expireTimeText;
    public TextView statusText;
    private SharedPreferences sharedPrefs;
    protected TextView orderIdText;
    public TextView remarkText;
    /**
     * Holds no value until showOrderSummary copies it from the loaded order. It is the key that
     * cancelPresellOrder sends, that updateOrderStatus sends for the "Cancel" and "del" modes, and
     * that sendRefreshBroadcast puts in its intent.
     */
    private String sourceId;
    /**
     * Assigned after every successful load. buyAgain declares a local of the same name filled from
     * the intent, so that method does not read this field.
     */
    private String supplierId;
    /**
     * Copied from the order's delayDelivery value after loading. delayDelivery() calls equals on
     * it, so that action needs a completed load and a non-null value from the server.
     */
    private String delayDeliveryReason;
    private String oldFreight;
    private String newFreight;
    /**
     * Starts as the order's payAmount text in showOrderSummary and is then extended by
     * computeOrderTotal. No other shown method reads it.
     */
    private String totalAmount;
    /**
     * Both refund modes of updateOrderStatus post to this one URL. "Refund" adds status "1" and
     * "Refuse" adds status "0"; that parameter is the only difference between them.
     */
    private String refundUrlValue = AppConstants.baseUrl + "order/refundmoney";
    public RelativeLayout buttonLayout;
    public TextView stateText;
    public TextView sumMoneyText;
    public TextView favorableMoneyText;
    public TextView buyTimeText;
    public TextView payTimeText;
    public TextView deliverTimeText;
    public TextView makeTimeText;
    public TextView evaluateTimeText;
    /**
     * Set to true in showOrderSummary when any product carries refundFlag 1, and only for
     * non-group orders in statuses 1 to 5 or 12. It is never reset, so a reload on the same
     * instance keeps it true. setupFinishedButtons reads it, which works because
     * updateButtonsByStatus runs after showOrderSummary.
     */
    boolean hasRefund = false;

    protected TextView customsPriceText;
    public TextView invoiceDescribeText;

    public RelativeLayout examineLayout;
    public RelativeLayout paymentModeLayout;
    public TextView paymentModeText;
    public TextView refundFeeText;
    public RelativeLayout customsLayout;
    public RelativeLayout paymentTimeLayout;
    public RelativeLayout deliveryTimeLayout;
    public RelativeLayout dealTimeLayout;
    public RelativeLayout evaluationTimeLayout;
    public RelativeLayout refundTimeLayout;
    public TextView refundTimeText;
    public TextView presellPaymentTimeText;
    public TextView balancePaymentTimeText;
    public RelativeLayout depositPaymentLayout;
    public RelativeLayout balancePaymentLayout;
    protected TextView customLayoutText;
    public TextView commodityInfoText;
    public RelativeLayout orderDeleteLayout;
    /**
     * The order's orderPresell parsed to an int by showOrderSummary; it stays 0 until the first
     * load. cancelOrder reads it to send kind 9 orders through cancelPresellOrder instead of the
     * popup.
     */
    public int presellType;
    public LinearLayout presellStageLayout;
    public TextView stageOneText;
    public TextView stageTwoText;
    public TextView commodityPriceText;
    public TextView pocketPriceText;
    public TextView paymentPriceText;
    public TextView balancePriceText;
    public TextView balanceTimeText;
    public TextView pocketEarnestText;
    public TextView supportShipmentsText;
    public LinearLayout groupLayout;
    public TextView avatarText1;
    public TextView avatarText2;
    public TextView groupHintText;
    public TextView groupStatusText;
    //拼团邀请
    public TextView inviteButton;
    public MyImageView avatarImage1;
    public MyImageView avatarImage2;
    /**
     * Counts down from the order's date to the group-buy end time. When it reaches zero, its end
     * listener switches the screen to the ended-group layout.
     */
    public CountdownView groupCountdown;
    /**
     * Counts down to the payment expiry time. It is started by setupExpireCountdown,
     * setupExpireTimer or setupPresellCountdown, depending on status and payment type.
     */
    public CountdownView expireCountdown;
    public RelativeLayout informationLayout;
    public RelativeLayout remarkLayout;
    /**
     * Passed to ActivityJumper.openProduct. It is a field that the click handlers only sometimes
     * assign, so a click that does not set it reuses the value from an earlier click.
     */
    public String selectedObjectId;

    /**
     * Filled from the loaded order only when the stored user type is "0".
     */
    public String imUserId;

    /**
     * -1 means the back button and back key simply finish this screen. delayDelivery and
     * delayShipment set it to 1 before opening the delay popup; after that, back calls
     * ActivityManager2.finishTop(2) and opens the order management list with sign 3.
     */
    int returnToListMode = -1;
    /**
     * Read from the "poss" extra, defaulting to 0, and echoed back in sendRefreshBroadcast so the
     * list can find the row.
     */
    public int position;

    /**
     * A one-element list set by loadOrderDetail. Several OrderActionListener cases call get(0) on
     * it, so those buttons depend on a completed load; the buttons only get listeners after one
     * anyway.
     */
    List<OrdersManagmentLDetailsNew> orderDetailList;

    /**
     * Built when the field is initialized, and posts to DelayFlagHandler. onDestroy clears its
     * queue.
     */
    public Handler handler = new DelayFlagHandler();

    /**
     * Asks the server about the presell order before the balance payment. Only a successful reply
     * opens the confirm dialog; an error stops the flow at the callback.
     */
    private void requestBalancePayment() {
        Map<String, String> params = new HashMap<>();
        String url = AppConstants.baseUrl + "goods/v3/selectGoodsPresell";
        params.put("orderId", getIntent().getStringExtra("orderId"));
        BaseRequest request = OkHttpUtils.post(url);
        request.params(params);
        ((PostRequest) request).execute(new DialogApiBeanCallback<String>(context, String.class) {
            @Override
            public void onSuccess(String result, Call call, Response response) {
                OrdersDetailsActivity.this.showConfirmDialog("确认要支付尾款吗", "Pay_PreSale");
            }
        });
    }

    /**
     * Makes the title focusable and gives it focus. onCreate calls it right after bindViews, once
     * the view has been inflated.
     */
    public void focusTitle() {
        TextView textView = findViewById(R.id.orders_details_title);
        textView.setFocusable(true);
        textView.setFocusableInTouchMode(true);
        textView.requestFocus();
    }

    /**
     * Re-orders the goods of this order. userId comes from the "shareData" preferences, while
     * orderPresell and supplierId come from the launching intent, not from the loaded order. The
     * callback calls equals on orderPresell, so the intent must carry that extra.
     */
    public void buyAgain() {
        SharedPreferences share = getSharedPreferences("shareData", MODE_PRIVATE);
        String userId = share.getString("userId", "");
        final String orderPresell = getIntent().getStringExtra("orderPresell");
        final String supplierId = getIntent().getStringExtra("supplierId");

        String buyAgainUrl = AppConstants.baseUrl + "order/v41/buyAgain";
        Map<String, String> params = new HashMap<>();
        params.put("orderId", getIntent().getStringExtra("orderId"));
        params.put("userId", userId);
        BaseRequest request = OkHttpUtils.post(buyAgainUrl);
        request.params(params);
        ((PostRequest) request).execute(new ApiListCallback<CallOfMore>(CallOfMore.class) {

                    @Override
                    public void onSuccess(List<CallOfMore> buyAgainResult, Call call, Response response) {
                        // Only presell kind "4" rebuilds a purchase list from the server reply and
                        // submits it directly; every other kind opens the cart screen instead.
                        if (orderPresell.equals("4")) {
                            JSONArray jsonArray = new JSONArray();
                            // Makes one JSON line for each product of each returned entry. For
                            // example, two entries holding 2 and 1 products give 3 lines. Each
                            // line starts with zero preset and ordered quantities.
                            for (CallOfMore purgoods : buyAgainResult)
                                for (CallOfMore.PurchaseProductsBean callOfMore : purgoods.purchaseProducts) {
                                    JSONObject json = new JSONObject();
                                    try {
                                        json.put("preEstablishedQuantity", 0);
                                        json.put("color", callOfMore.color);
                                        json.put("productId", callOfMore.goodsId);
                                        json.put("size", callOfMore.size);
                                        json.put("productNumber", callOfMore.productNumber);
                                        json.put("quantityOrdered", 0);
                                        json.put("productPrice", callOfMore.productPrice);
                                        // secondsId is added only when it has characters. Calling
                                        // length() here means the field must not be null.
                                        if (callOfMore.secondsId.length() > 0) {
                                            json.put("secondsId", callOfMore.secondsId);

                                        }
                                        // A JSONException on one product skips only that line; the
                                        // loop then continues with the next product.
                                        jsonArray.put(json);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            // Submits only when at least one line was built, so an empty reply
                            // sends nothing.
                            if (jsonArray.length() > 0) {
                                PurchaseSubmitter.submitPurchase(OrdersDetailsActivity.this.context, orderPresell, jsonArray.toString(), supplierId);
                            }
                        } else {
                            CartActivity.start(OrdersDetailsActivity.this.context);
                        }
                    }
                }
        );
    }


    /**
     * Looks up every view the screen updates. It must run after setContentView, and before any
     * callback writes to these fields, which onCreate ensures.
     */
    public void bindViews() {

        statusText = findViewById(R.id.order_status_show);   //订单状态
        orderIdText = findViewById(R.id.show_number); //订单号
        remarkText = findViewById(R.id.order_remark_content);   //备注
        refundButton = findViewById(R.id.order_refund_btn);
        evaluateButton = findViewById(R.id.order_evaluate_btn);
        deleteButton = findViewById(R.id.order_delete_btn);
        consigneeText = findViewById(R.id.order_details_name);
        phoneText = findViewById(R.id.order_details_phone);
        addressText = findViewById(R.id.show_order_address);    //收货地址
        freightPriceText = findViewById(R.id.freight_price);     //运费
        payDiscountText = findViewById(R.id.order_pay_text);// 优惠减免

        buttonLayout = findViewById(R.id.layout_button);// 底部按钮栏布局
        stateText = findViewById(R.id.text_commodity_state);
        sumMoneyText = findViewById(R.id.text_commodity_sum_money);
        favorableMoneyText = findViewById(R.id.freight_favorable_money);
        buyTimeText = findViewById(R.id.statue2);
        payTimeText = findViewById(R.id.freight_payment_time);
        deliverTimeText = findViewById(R.id.freight_deliver_time);
        makeTimeText = findViewById(R.id.freight_make_time);
        evaluateTimeText = findViewById(R.id.freight_evaluate_time);
        refundTimeText = findViewById(R.id.freight_refund_time);
        paymentModeText = findViewById(R.id.freight_payment_mode);
        presellPaymentTimeText = findViewById(R.id.freight_payment_presell_time);
        balancePaymentTimeText = findViewById(R.id.freight_balance_presell_time);
        invoiceDescribeText = findViewById(R.id.order_remark_content_invoice_describe);
        customsPriceText = findViewById(R.id.customs_price);
        examineLayout = (RelativeLayout) findViewById(R.id.examine_rl);
        paymentModeLayout = (RelativeLayout) findViewById(R.id.freight_payment_mode_rl);
        TextView orderSuccessCopy = (TextView) findViewById(R.id.show_number_copy);
        // refundFeeText uses the same view id that setupEarnestDisplay looks up, so the refund fee
        // and the earnest amount are written into one TextView, and whichever runs later wins.
        refundFeeText = (TextView) findViewById(R.id.listView_orders_new_times_listView_orders_new_time_layout);
        expireTimeText = (TextView) findViewById(R.id.listView_orders_new_time_layout);
        TextView modePayText = (TextView) findViewById(R.id.method_of_payment);
        RelativeLayout qcGoneRelativeLayout = (RelativeLayout) findViewById(R.id.order_of_time);
        paymentTimeLayout = (RelativeLayout) findViewById(R.id.time_of_payment);
        deliveryTimeLayout = (RelativeLayout) findViewById(R.id.delivery_time);
        dealTimeLayout = (RelativeLayout) findViewById(R.id.deal_the_time);
        evaluationTimeLayout = (RelativeLayout) findViewById(R.id.evaluation_of_time);
        refundTimeLayout = (RelativeLayout) findViewById(R.id.refund_of_time);
        depositPaymentLayout = (RelativeLayout) findViewById(R.id.deposit_payment_time);
        balancePaymentLayout = (RelativeLayout) findViewById(R.id.the_balance_payment);
        customLayoutText = (TextView) findViewById(R.id.layout_custom);
        commodityInfoText = (TextView) findViewById(R.id.commodity_information);
        presellStageLayout = (LinearLayout) findViewById(R.id.presell_order_detailed_stage_ll);
        stageOneText = (TextView) findViewById(R.id.presell_order_detailed_stage_one);
        commodityPriceText = (TextView) findViewById(R.id.presell_order_detailed_commodity_price);
        pocketPriceText = (TextView) findViewById(R.id.presell_order_detailed_pocket_price);
        stageTwoText = (TextView) findViewById(R.id.presell_order_detailed_stage_two);
        paymentPriceText = (TextView) findViewById(R.id.presell_order_detailed_payment_price);
        balancePriceText = (TextView) findViewById(R.id.presell_order_detailed_balance_price);
        balanceTimeText = (TextView) findViewById(R.id.presell_order_detailed_balance_time);
        pocketEarnestText = (TextView) findViewById(R.id.presell_order_detailed_pocket_earnest);
        customsLayout = (RelativeLayout) findViewById(R.id.relatlaycustoms);
        supportShipmentsText = (TextView) findViewById(R.id.support_shipments);
        orderDeleteLayout = (RelativeLayout) findViewById(R.id.ordel_rl);
        groupLayout = (LinearLayout) findViewById(R.id.activity_spell_grouLinearLayout);//拼团布局
        inviteButton = (TextView) findViewById(R.id.layout_buttonTextView);
        avatarImage1 = (MyImageView) findViewById(R.id.single_payment_successful_title_ImageView1);
        avatarImage2 = (MyImageView) findViewById(R.id.single_payment_successful_title_ImageView2);
        avatarText1 = (TextView) findViewById(R.id.single_payment_successful_title_TextView1);
        avatarText2 = (TextView) findViewById(R.id.single_payment_successful_title_TextView2);
        groupHintText = (TextView) findViewById(R.id.single_payment_successful_middle_textView);
        groupCountdown = (CountdownView) findViewById(R.id.single_payment_successful_middle_countdownView);//拼团时间
        groupStatusText = (TextView) findViewById(R.id.single_payment_successful_middle_textView1);
        expireCountdown = (CountdownView) findViewById(R.id.listView_orders_new_time1_layout);//过期倒计时
        informationLayout = (RelativeLayout) findViewById(R.id.layout_information);
        remarkLayout = (RelativeLayout) findViewById(R.id.layout_remark);
        TextView hairLayoutText = (TextView) findViewById(R.id.show_number_copy);//复制
    }

    /**
     * Kind 9 orders are cancelled at once through cancelPresellOrder. Every other kind goes to the
     * popup screen with kind "ORDERMANAGEMENTORDER", which receives the shown order id and
     * sourceId.
     */
    public void cancelOrder() {
        if (presellType == 9) {
            cancelPresellOrder();
            return;
        }

        Intent intent = new Intent();
        intent.setClass(OrdersDetailsActivity.this, Orders_management_PopupWindowActivity.class);
        intent.putExtra("kind", "ORDERMANAGEMENTORDER");
        // Both values come from the loaded order (orderIdText is filled in showOrderSummary), so
        // calling this before a load would send empty or null ids.
        intent.putExtra("orderId", orderIdText.getText().toString());
        intent.putExtra("orderSourceId", sourceId);
        intent.putExtra("mark", 1);
        intent.putExtra("orderlite", "2");
        startActivity(intent);
    }

    /**
     * Cancels by sourceId with an empty cause. On success it closes this screen and posts
     * OderManageEvent(2, 0) on the default EventBus so that subscribers elsewhere can react.
     */
    public void cancelPresellOrder() {
        String userId = UserPreferences.getUserId();
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("clientVersion", "3.3.0");
        params.put("sourceId", sourceId);
        params.put("cancelCause", "");
        BaseRequest request = OkHttpUtils.post(AppConstants.baseUrl + "order/v41/cancelorder");
        request.params(params);
        ((PostRequest) request).execute(new DialogStringCallback(context) {
            @Override
            public void onSuccess(String result, Call call, Response response) {
                OrdersDetailsActivity.this.finish();
                EventBus.getDefault().post(new OderManageEvent(2, 0));
            }
        });
    }

    /**
     * @param orders 接口返回解析的数据
     */
    protected void updateButtonsByStatus(List<OrdersManagmentLDetailsNew> orders) {
        // Local copy of the refund check. It only changes the button bar for non-"1" user types in
        // statuses 1 and 6; the hasRefund field is set separately in showOrderSummary.
        boolean productRefundFlag = false;

        // The user type is read from ImageLoaderApplication's preferences, not from the
        // sharedPrefs field. Each case below splits on whether that type is "1".
        SharedPreferences SharedUserType = ImageLoaderApplication.getSharedPreferences();
        String orderPresell = orders.get(0).orderPresell;
        int orderStatus = orders.get(0).orderStatus;//订单状态码
        // 任一商品带退款标记
        for (OrdersManagmentLDetailsNew.OrderProductlistBean orderProductlistBean : orders.get(0).orderProductlist) {
            int refundFlag = NumberUtils.parseIntSafe(orderProductlistBean.refundFlag);
            if (refundFlag == 1) {
                productRefundFlag = true;
                break;
            }
        }

        Logger.logError("dasdssdadsasdad", orderPresell + "-------------" + orderStatus);
        // Each order status picks one button helper per user type. For example, status 2 with user
        // type "1" and ifOld "0" shows the bar and the three-button layout, while ifOld "1" hides
        // the bar. Status codes with no case leave the buttons as the summary left them.
        switch (orderStatus) {
            case 0:
                if (SharedUserType.getString("userType", "").equals("1")) {
                    showGroupBuyStatus(orders, "0");
                    // Presell kind "2" paid in stages (presellPayType "1") uses setupExpireTimer,
                    // which treats a difference of exactly zero as expired. Every other unpaid
                    // order uses setupExpireCountdown, which needs the difference to be negative.
                    if (orderPresell.equals("2")) {
                        Logger.logError("", orders.get(0).presellPayType);
                        if (orders.get(0).presellPayType.equals("1")) {
                            setupExpireTimer("", "", "", orders);
                        } else
                            setupExpireCountdown("", "", "", orders);
                    } else {
                        setupExpireCountdown("", "", "", orders);
                    }
                    // Hidden after showGroupBuyStatus runs, because that method may have just made
                    // the group panel visible.
                    groupLayout.setVisibility(View.GONE);
                } else {
                    hideStatusButtons("", "");
                }
                break;
            case 1:
                showGroupBuyStatus(orders, "1");
                if (SharedUserType.getString("userType", "").equals("1")) {
                    setupSingleButton("", "");
                    // This line runs after setupSingleButton, so ifOld "1" hides the bar even
                    // though the helper had just shown it.
                    buttonLayout.setVisibility((orders.get(0).ifOld.equals("1")) ? View.GONE : View.VISIBLE);
                } else {
                    setupEvaluateOnlyButtons("", "");
                    // Non-"1" users lose the whole bar as soon as any product in the order has a
                    // refund flag.
                    buttonLayout.setVisibility(productRefundFlag ? View.GONE : View.VISIBLE);
                }
                break;
            case 2:
                showGroupBuyStatus(orders, "2");
                if (SharedUserType.getString("userType", "").equals("1")) {
                    if (orders.get(0).ifOld.equals("1")) {
                        buttonLayout.setVisibility(View.GONE);
                    } else {
                        buttonLayout.setVisibility(View.VISIBLE);
                        setupThreeButtons("", "", "", "");
                    }
                } else {
                    showDualButtons("", "", "");
                }
                break;
            case 3:
                showGroupBuyStatus(orders, "3");
                if (SharedUserType.getString("userType", "").equals("1")) {
                    // The helper chooses the buttons from the presell kind. The next line then
                    // decides whether the bar is visible at all, which overrides what
                    // showGroupBuyStatus set.
                    setupReceiptButtons("", "", "", orderPresell);
                    buttonLayout.setVisibility((orders.get(0).ifOld.equals("1")) ? View.GONE : View.VISIBLE);
                } else {
                    setupPayStatusButtons("", "");
                }
                break;
            case 4:
                if (SharedUserType.getString("userType", "").equals("1")) {
                    if (orders.get(0).ifOld.equals("1")) {
                        buttonLayout.setVisibility(View.GONE);
                    } else {
                        buttonLayout.setVisibility(View.VISIBLE);
                        setupSecondaryButtons("", "", "", orderPresell);
                    }
                } else {
                    setupStatusOnly("");
                }
                break;
            case 5:
                if (SharedUserType.getString("userType", "").equals("1")) {
                    // Status 5 (type "1") shows the finished-order buttons and hides the group
                    // panel. The ifOld check then overrides the bar visibility that
                    // showGroupBuyStatus set.
                    showGroupBuyStatus(orders, "5");
                    setupFinishedButtons("", orderPresell);
                    groupLayout.setVisibility(View.GONE);
                    if (orders.get(0).ifOld.equals("1")) {
                        buttonLayout.setVisibility(View.GONE);

                    } else {
                        buttonLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    setupHiddenStatus("");
                }
                break;
            case 6:
                if (SharedUserType.getString("userType", "").equals("1")) {
                    // For type "1" users, status 6 hides the bar first. showGroupBuyStatus can
                    // then show it again based on ifOld, and it does so only for group orders.
                    hideStatusButtons("", "");
                    showGroupBuyStatus(orders, "6");
                } else {
                    setupHiddenStatus("");
                    buttonLayout.setVisibility(productRefundFlag ? View.GONE : View.VISIBLE);
                }
                break;
            case 7:
                if (SharedUserType.getString("userType", "").equals("1")) {
                    if (orders.get(0).ifOld.equals("1")) {
                        buttonLayout.setVisibility(View.GONE);
                    } else {
                        buttonLayout.setVisibility(View.VISIBLE);
                        setupThreeButtons("", "", "", "");
                    }
                    showGroupBuyStatus(orders, "7");
                } else {
                    setupDualButtons("", "", "");
                }
                break;
            case 8:
                if (SharedUserType.getString("userType", "").equals("1")) {
                    // Status 8 with type "1" shows one grey button. The group panel is hidden
                    // after showGroupBuyStatus so it cannot stay visible.
                    setupDisabledPayButton("", "");
                    showGroupBuyStatus(orders, "8");
                    groupLayout.setVisibility(View.GONE);
                } else {
                    setupDeleteAndPayButtons("", "");
                }
                break;
            case 9:
                if (SharedUserType.getString("userType", "").equals("1")) {
                    // setupRefundPayButtons sets labels and listeners but no visibility, so
                    // whichever buttons are showing keep their earlier visibility.
                    setupRefundPayButtons("", "", "");
                    showGroupBuyStatus(orders, "9");
                    groupLayout.setVisibility(View.GONE);
                } else {
                    setupStatusOnly("");
                }
                break;
            case 12:
                if (SharedUserType.getString("userType", "").equals("1")) {
                    showGroupBuyStatus(orders, "12");
                    // In status 12, orders paid in stages count down with setupPresellCountdown;
                    // others use the plain expiry countdown. Non-"1" users get the earnest amount
                    // text instead.
                    if (orders.get(0).presellPayType.equals("1")) {
                        setupPresellCountdown("", "", orders);
                    } else {
                        setupExpireCountdown("", "", "", orders);
                    }
                    groupLayout.setVisibility(View.GONE);
                } else {
                    setupEarnestDisplay("", orders);
                }
                break;
            case 13:
                // Status 13 is the only value that makes showGroupBuyStatus show the
                // group-in-progress countdown and hint.
                showGroupBuyStatus(orders, "13");
                if (SharedUserType.getString("userType", "").equals("1")) {
                    statusText.setText("");
                } else {
                    statusText.setText("");
                }
                break;
            default:
                break;
        }
    }

    /**
     * @param orders 解析数据
     */
    protected void showOrderSummary(List<OrdersManagmentLDetailsNew> orders) {
        // The bar is shown only for the order marked lastOrder. updateButtonsByStatus runs after
        // this method and may change the visibility again.
        if (!orders.get(0).lastOrder) {
            buttonLayout.setVisibility(View.GONE);
        } else {
            buttonLayout.setVisibility(View.VISIBLE);
        }
        orderIdText.setText(orders.get(0).orderId);
        sourceId = orders.get(0).sourceId;
        //商品信息
        commodityInfoText.setText("");
        // The remark is shown only when the server sent a non-null, non-empty value; otherwise the
        // field is reset.
        if (orders.get(0).remark != null && !orders.get(0).remark.isEmpty() && !orders.get(0).remark.equals("")) {
            remarkText.setText(orders.get(0).remark);
        } else {
            remarkText.setText("");
        }
        int orderStatus = orders.get(0).orderStatus;
        // Stored in a field because cancelOrder reads it later. The branches below use it to
        // choose how the state text is handled.
        presellType = NumberUtils.parseIntSafe(orders.get(0).orderPresell);
        // For group-buy kind 6, the state text is shown only while the order is in status 1 or 2.
        if (presellType == 6) {//拼团
            if (orderStatus != 1 && orderStatus != 2) {
                stateText.setVisibility(View.GONE);
            } else {
                stateText.setVisibility(View.VISIBLE);
                stateText.setText("");
                // The inner click handler keeps this exact object. A first tap installs it as the
                // real listener, so the action only runs on the following tap.
                final OrderActionListener listenerTemp = new OrderActionListener("");
                // 首次点击时才挂上真正的按钮监听
                stateText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View view) {
                        stateText.setOnClickListener(listenerTemp);
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    }
                });
            }
        } else if (orderStatus == 1 || orderStatus == 2 || orderStatus == 3 || orderStatus == 4 || orderStatus == 5 || orderStatus == 12) {

            // Stops at the first product with refundFlag 1. The field stays true from then on,
            // which also affects setupFinishedButtons.
            for (OrdersManagmentLDetailsNew.OrderProductlistBean orderProductlistBean : orders.get(0).orderProductlist) {
                int refundFlag = NumberUtils.parseIntSafe(orderProductlistBean.refundFlag);
                Logger.logError("dsadsadssasasa", refundFlag);
                if (refundFlag == 1) {
                    hasRefund = true;
                    break;
                }
            }


            final OrderActionListener listenerTemp = new OrderActionListener("");
            // 首次点击时才挂上真正的按钮监听
            stateText.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    stateText.setOnClickListener(listenerTemp);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
            // A refunded order hides the state text but still shows the payment time row.
            if (hasRefund) {
                stateText.setVisibility(View.GONE);
                stateText.setText("");
                paymentTimeLayout.setVisibility(View.VISIBLE);
            } else {
                // Presell kind 2: in statuses 12 and 5 only earnestRefundFlag "1" shows the state
                // text; in statuses 1 to 4 it is always shown together with the payment time row.
                if (presellType == 2) {
                    Logger.logError("orderPresell=", presellType);
                    if (orderStatus == 12 || orderStatus == 5) {
                        Logger.logError("orderStatus=", orderStatus);
                        String earnestRefundFlag = orders.get(0).earnestRefundFlag;
                        Logger.logError("earnestRefundFlag2", earnestRefundFlag);
                        if (earnestRefundFlag.equals("0")) {
                            stateText.setVisibility(View.GONE);
                        } else if (earnestRefundFlag.equals("1")) {
                            Logger.logError("earnestRefundFlag", earnestRefundFlag);
                            stateText.setVisibility(View.VISIBLE);
                            stateText.setText("");
                            // Changes the key after the wrapper listener was attached. The wrapper
                            // installs this same object on the first tap, so the new key is the
                            // one that runs.
                            listenerTemp.actionKey = "";
                        } else {
                            stateText.setVisibility(View.GONE);
                        }
                    } else if (orderStatus == 1 || orderStatus == 2 || orderStatus == 3 || orderStatus == 4) {
                        stateText.setVisibility(View.VISIBLE);
                        stateText.setText("");
                        paymentTimeLayout.setVisibility(View.VISIBLE);
                    } else {
                        stateText.setVisibility(View.GONE);
                    }
                } else if (presellType == 7 || presellType == 8 || presellType == 9) {
                    stateText.setVisibility(View.GONE);
                } else if (orderStatus == 1 || orderStatus == 2 || orderStatus == 3 || orderStatus == 4) {
                    stateText.setText("");
                    if (orderStatus == 1) {
                        if (orders.get(0).sevenRefundStatus.equals("3")) {
                            stateText.setVisibility(View.VISIBLE);
                        } else {
                            stateText.setVisibility(View.GONE);
                        }
                    } else {
                        if (orders.get(0).sevenRefundStatus.equals("1")) {
                            stateText.setVisibility(View.GONE);
                        } else {
                            stateText.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    stateText.setVisibility(View.GONE);
                }
                Logger.logError("", orderStatus);
                Logger.logError("", presellType);
            }


        } else {
            stateText.setVisibility(View.GONE);
        }
        // Double.valueOf throws on null or non-numeric text, and that would escape the success
        // callback. These four server fields must therefore be numeric strings.
        double orderPrice = Double.valueOf(orders.get(0).productTotalPrice);
        double couponPrice = Double.valueOf(orders.get(0).discountAmount);
        double freightPrice = Double.valueOf(orders.get(0).freight);

        double revinsPrice = Double.valueOf(orders.get(0).payAmount);
        totalAmount = orders.get(0).payAmount;
        sourceId = orders.get(0).sourceId;
        //订单信息
        sumMoneyText.setText(String.format("", orderPrice));
        freightPriceText.setText(String.format("", freightPrice));
        // The ID-check row is shown only for orders that have imported goods and a
        // crossBorderStatus other than "1".
        if (orders.get(0).haveImportGoods.equals("0") || orders.get(0).crossBorderStatus.equals("1")) {
            examineLayout.setVisibility(View.GONE);
        } else {
            examineLayout.setVisibility(View.VISIBLE);

        }
        Logger.logError("", orders.get(0).haveImportGoods + "----------" + orders.get(0).crossBorderStatus);
        // Orders without imported goods hide the customs row. Otherwise the duties text is passed
        // through String.format.
        if (orders.get(0).haveImportGoods.equals("0")) {
            customsLayout.setVisibility(View.GONE);
        } else {

            customsPriceText.setText(String.format(orders.get(0).totalDuties));
        }
        payDiscountText.setText(String.format("", couponPrice));
        favorableMoneyText.setText(String.format("", revinsPrice));
        favorableMoneyText.setText(String.format("", revinsPrice));

        // Like the other text fields, buyTime is shown exactly as the server sent it.
        buyTimeText.setText(orders.get(0).buyTime);
        if (orders.get(0).isNeedInvoice != null && !orders.get(0).isNeedInvoice.isEmpty() && !orders.get(0).isNeedInvoice.equals("")) {
            invoiceDescribeText.setText(orders.get(0).isNeedInvoice);
        } else {
            invoiceDescribeText.setText("");
        }
        int currentStatus = orders.get(0).orderStatus;
        // 是否为预售订单
        if (orders.get(0).orderPresell.equals("2")) {
            // The stage panel applies only to presell kind "2" paid in stages. Orders of kind "2"
            // not paid in stages hide it again just below.
            presellStageLayout.setVisibility(View.VISIBLE);
            if (orders.get(0).presellPayType.equals("1")) {
                presellStageLayout.setVisibility(View.VISIBLE);
                NumberUtils.parseDoubleSafe(orders.get(0).presellPayStatus.earnest_money);
                // Amounts are parsed with parseDoubleSafe, not Double.valueOf, and are appended to
                // "" when written, so they appear in Java's default double text.
                double presellRealPayMoney = NumberUtils.parseDoubleSafe(orders.get(0).presellPayStatus.earnest_money_pay);
                double finalPaymentPayMoney = NumberUtils.parseDoubleSafe(orders.get(0).presellPayStatus.balance_payment);
                double orderPaidTotalMoney = NumberUtils.parseDoubleSafe(orders.get(0).presellPayStatus.earnest_sum);
                double finalPaymentRealPayMoney = NumberUtils.parseDoubleSafe(orders.get(0).presellPayStatus.balance_payment_pay);
                // Status 0 is unpaid: stage one and the price texts are highlighted, and the
                // balance window is shown as "start~end".
                if (currentStatus == 0) {
                    stageOneText.setText("");
                    stageOneText.setTextColor(this.context.getResources().getColor(R.color.qc_home_top_listview));
                    commodityPriceText.setText(presellRealPayMoney + "");
                    pocketPriceText.setText(orderPaidTotalMoney + "");
                    stageTwoText.setText("");
                    paymentPriceText.setText(finalPaymentRealPayMoney + "");
                    balancePriceText.setText(finalPaymentPayMoney + "");
                    balanceTimeText.setText(orders.get(0).presellPayStatus.finalPaymentStartDate + "~" + orders.get(0).presellPayStatus.finalPaymentDate);
                    pocketEarnestText.setText("");
                    pocketEarnestText.setTextColor(this.context.getResources().getColor(R.color.qc_home_top_listview));
                    pocketPriceText.setTextColor(this.context.getResources().getColor(R.color.qc_home_top_listview));
                    supportShipmentsText.setText(orders.get(0).presellPayStatus.presellDeliveryDay + "");

                } else if (currentStatus == 1 || (orders.get(0).earnestMoneyPayStatus.equals("1") && orders.get(0).balanceMoneyPayStatus.equals("1"))) {
                    stageOneText.setText("阶段1:已付定金");
                    commodityPriceText.setText(presellRealPayMoney + "");
                    pocketPriceText.setText(orderPaidTotalMoney + "");
                    stageTwoText.setText("阶段2:已付尾款");
                    paymentPriceText.setText(finalPaymentRealPayMoney + "");
                    balancePriceText.setText(finalPaymentPayMoney + "");
                    balanceTimeText.setText(orders.get(0).presellPayStatus.finalPaymentStartDate + "~" + orders.get(0).presellPayStatus.finalPaymentDate);
                    pocketEarnestText.setText("");
                    supportShipmentsText.setText(orders.get(0).presellPayStatus.presellDeliveryDay + "");
                } else if (currentStatus == 12 || (orders.get(0).earnestMoneyPayStatus.equals("1") && orders.get(0).balanceMoneyPayStatus.equals("0"))) {
                    stageOneText.setText("阶段1:已付定金");
                    commodityPriceText.setText(presellRealPayMoney + "");
                    pocketPriceText.setText(orderPaidTotalMoney + "");
                    stageTwoText.setText("");
                    stageTwoText.setTextColor(this.context.getResources().getColor(R.color.qc_home_top_listview));
                    paymentPriceText.setText(finalPaymentRealPayMoney + "");
                    balancePriceText.setText(finalPaymentPayMoney + "");
                    balanceTimeText.setText(orders.get(0).presellPayStatus.finalPaymentStartDate + "~" + orders.get(0).presellPayStatus.finalPaymentDate);
                    pocketEarnestText.setText("");
                    supportShipmentsText.setText(orders.get(0).presellPayStatus.presellDeliveryDay + "");
                } else if ((currentStatus == 5 && orders.get(0).earnestRefundFlag.equals("1"))
                        || (orders.get(0).earnestMoneyPayStatus.equals("1") && orders.get(0).balanceMoneyPayStatus.equals("0"))) {
                    stageOneText.setText("阶段1:已付定金");
                    commodityPriceText.setText(presellRealPayMoney + "");
                    pocketPriceText.setText(orderPaidTotalMoney + "");
                    stageTwoText.setText("");
                    stageTwoText.setTextColor(this.context.getResources().getColor(R.color.qc_home_top_listview));
                    paymentPriceText.setText(finalPaymentRealPayMoney + "");
                    balancePriceText.setText(finalPaymentPayMoney + "");
                    balanceTimeText.setText(orders.get(0).presellPayStatus.finalPaymentStartDate + "~" + orders.get(0).presellPayStatus.finalPaymentDate);
                    pocketEarnestText.setText("");
                    supportShipmentsText.setText(orders.get(0).presellPayStatus.presellDeliveryDay + "");
                } else if (currentStatus == 1 || currentStatus == 2 || currentStatus == 3
                        || currentStatus == 4 || currentStatus == 6 || currentStatus == 7 || currentStatus == 8
                        || currentStatus == 9 || currentStatus == 11) {
                    stageOneText.setText("阶段1:已付定金");
                    commodityPriceText.setText(presellRealPayMoney + "");
                    pocketPriceText.setText(orderPaidTotalMoney + "");
                    stageTwoText.setText("阶段2:已付尾款");
                    paymentPriceText.setText(finalPaymentRealPayMoney + "");
                    balancePriceText.setText(finalPaymentPayMoney + "");
                    balanceTimeText.setText(orders.get(0).presellPayStatus.finalPaymentStartDate + "~" + orders.get(0).presellPayStatus.finalPaymentDate);
                    pocketEarnestText.setText("");
                    supportShipmentsText.setText(orders.get(0).presellPayStatus.presellDeliveryDay + "");
                } else {
                    stageOneText.setText("");
                    stageOneText.setTextColor(this.context.getResources().getColor(R.color.qc_home_top_listview));
                    commodityPriceText.setText(presellRealPayMoney + "");
                    pocketPriceText.setText(orderPaidTotalMoney + "");
                    stageTwoText.setText("");
                    paymentPriceText.setText(finalPaymentRealPayMoney + "");
                    balancePriceText.setText(finalPaymentPayMoney + "");
                    balanceTimeText.setText(orders.get(0).presellPayStatus.finalPaymentStartDate + "~" + orders.get(0).presellPayStatus.finalPaymentDate);
                    pocketEarnestText.setText("");
                    pocketEarnestText.setTextColor(this.context.getResources().getColor(R.color.qc_home_top_listview));
                    pocketPriceText.setTextColor(this.context.getResources().getColor(R.color.qc_home_top_listview));
                    supportShipmentsText.setText(orders.get(0).presellPayStatus.presellDeliveryDay + "");
                }

            } else {
                presellStageLayout.setVisibility(View.GONE);
            }
        } else {
            presellStageLayout.setVisibility(View.GONE);
        }
        // The payment method row is shown for statuses 1 to 9 and 11 to 13. Method ids "1" to "6"
        // each set the text, and any other id leaves the text unchanged.
        if (currentStatus == 1 || currentStatus == 2 || currentStatus == 3 ||
                currentStatus == 4 || currentStatus == 5 || currentStatus == 6 || currentStatus == 7 || currentStatus == 8
                || currentStatus == 9 || currentStatus == 11 || currentStatus == 12 || currentStatus == 13) {
            paymentModeLayout.setVisibility(View.VISIBLE);
            paymentModeText.setVisibility(View.VISIBLE);
            Logger.logError("Dssdasdsad", orders.get(0).paymentmethodid);


            if (orders.get(0).paymentmethodid.equals("1")) {
                paymentModeText.setText("");
            } else if (orders.get(0).paymentmethodid.equals("2")) {
                paymentModeText.setText("");
            } else if (orders.get(0).paymentmethodid.equals("3")) {
                paymentModeText.setText("");
            } else if (orders.get(0).paymentmethodid.equals("4")) {
                paymentModeText.setText("");
            } else if (orders.get(0).paymentmethodid.equals("5")) {
                paymentModeText.setText("");
            } else if (orders.get(0).paymentmethodid.equals("6")) {
                paymentModeText.setText("");
            }
        } else {
            // Statuses without a payment, such as 0 or 10, also hide the delete row.
            paymentModeLayout.setVisibility(View.GONE);
            paymentModeText.setVisibility(View.GONE);
            orderDeleteLayout.setVisibility(View.GONE);
        }
        // Picks which time rows to show for each status. For example, status 3 or 7 shows the pay,
        // deliver and finish times and hides the evaluation, refund, deposit and balance rows.
        if (currentStatus == 6) {
            balancePaymentLayout.setVisibility(View.GONE);
            paymentTimeLayout.setVisibility(View.VISIBLE);
            depositPaymentLayout.setVisibility(View.GONE);
            payTimeText.setText(orders.get(0).payTime);
            deliveryTimeLayout.setVisibility(View.GONE);
            dealTimeLayout.setVisibility(View.GONE);
            evaluationTimeLayout.setVisibility(View.GONE);
            refundTimeLayout.setVisibility(View.GONE);
        } else if (currentStatus == 2) {
            balancePaymentLayout.setVisibility(View.GONE);
            paymentTimeLayout.setVisibility(View.VISIBLE);
            deliveryTimeLayout.setVisibility(View.VISIBLE);
            depositPaymentLayout.setVisibility(View.GONE);
            payTimeText.setText(orders.get(0).payTime);
            deliverTimeText.setText(orders.get(0).supplierdeliveryTime);
            dealTimeLayout.setVisibility(View.GONE);
            evaluationTimeLayout.setVisibility(View.GONE);
            refundTimeLayout.setVisibility(View.GONE);
        } else if (currentStatus == 3 || currentStatus == 7) {
            balancePaymentLayout.setVisibility(View.GONE);
            paymentTimeLayout.setVisibility(View.VISIBLE);
            deliveryTimeLayout.setVisibility(View.VISIBLE);
            dealTimeLayout.setVisibility(View.VISIBLE);
            depositPaymentLayout.setVisibility(View.GONE);
            payTimeText.setText(orders.get(0).payTime);
            deliverTimeText.setText(orders.get(0).supplierdeliveryTime);
            makeTimeText.setText(orders.get(0).finishTime);
            evaluationTimeLayout.setVisibility(View.GONE);
            refundTimeLayout.setVisibility(View.GONE);


        } else if (currentStatus == 4) {
            balancePaymentLayout.setVisibility(View.GONE);
            paymentTimeLayout.setVisibility(View.VISIBLE);
            deliveryTimeLayout.setVisibility(View.VISIBLE);
            dealTimeLayout.setVisibility(View.VISIBLE);
            depositPaymentLayout.setVisibility(View.GONE);
            payTimeText.setText(orders.get(0).payTime);
            deliverTimeText.setText(orders.get(0).supplierdeliveryTime);
            makeTimeText.setText(orders.get(0).finishTime);
            // The comment time row is shown only when a comment time is present. equals is called
            // on the field, so it must not be null.
            if (orders.get(0).commentTime.equals("")) {
                evaluationTimeLayout.setVisibility(View.GONE);
            } else {
                evaluationTimeLayout.setVisibility(View.VISIBLE);
                evaluateTimeText.setText(orders.get(0).commentTime);
            }
            refundTimeLayout.setVisibility(View.GONE);
        } else if (currentStatus == 5) {
            balancePaymentLayout.setVisibility(View.GONE);
            paymentTimeLayout.setVisibility(View.GONE);
            deliveryTimeLayout.setVisibility(View.GONE);
            dealTimeLayout.setVisibility(View.GONE);
            evaluationTimeLayout.setVisibility(View.GONE);
            refundTimeLayout.setVisibility(View.GONE);
            depositPaymentLayout.setVisibility(View.GONE);
        } else if (currentStatus == 8) {
            balancePaymentLayout.setVisibility(View.GONE);
            paymentTimeLayout.setVisibility(View.VISIBLE);
            deliveryTimeLayout.setVisibility(View.VISIBLE);
            dealTimeLayout.setVisibility(View.VISIBLE);
            refundTimeLayout.setVisibility(View.VISIBLE);
            payTimeText.setText(orders.get(0).payTime);
            deliverTimeText.setText(orders.get(0).supplierdeliveryTime);
            makeTimeText.setText(orders.get(0).finishTime);
            evaluationTimeLayout.setVisibility(View.GONE);
            refundTimeText.setText(orders.get(0).refundTime);
            depositPaymentLayout.setVisibility(View.GONE);
        } else if (currentStatus == 9) {
            balancePaymentLayout.setVisibility(View.GONE);
            paymentTimeLayout.setVisibility(View.VISIBLE);
            deliveryTimeLayout.setVisibility(View.GONE);
            makeTimeText.setVisibility(View.GONE);
            evaluationTimeLayout.setVisibility(View.GONE);
            refundTimeLayout.setVisibility(View.GONE);
            depositPaymentLayout.setVisibility(View.GONE);
            payTimeText.setText(orders.get(0).payTime);
        } else if (currentStatus == 11) {
            // Status 11 with presell kind "2" paid in stages shows the separate deposit and
            // balance time rows in place of the single payment time row.
            if (orders.get(0).orderPresell.equals("2") && orders.get(0).presellPayType.equals("1")) {
                if (orders.get(0).commentTime.equals("")) {
                    evaluationTimeLayout.setVisibility(View.GONE);
                } else {
                    evaluationTimeLayout.setVisibility(View.VISIBLE);
                    evaluateTimeText.setText(orders.get(0).commentTime);
                }
                balancePaymentLayout.setVisibility(View.VISIBLE);
                paymentTimeLayout.setVisibility(View.GONE);
                deliveryTimeLayout.setVisibility(View.VISIBLE);
                dealTimeLayout.setVisibility(View.VISIBLE);
                refundTimeLayout.setVisibility(View.GONE);
                depositPaymentLayout.setVisibility(View.VISIBLE);
                balancePaymentTimeText.setText(orders.get(0).balancePaymentPayTime);
                deliverTimeText.setText(orders.get(0).supplierdeliveryTime);
                makeTimeText.setText(orders.get(0).finishTime);
                presellPaymentTimeText.setText(orders.get(0).earnestMoneyPayTime);
            } else {
                if (orders.get(0).commentTime.equals("")) {
                    evaluationTimeLayout.setVisibility(View.GONE);
                } else {
                    evaluationTimeLayout.setVisibility(View.VISIBLE);
                    evaluateTimeText.setText(orders.get(0).commentTime);
                }
                balancePaymentLayout.setVisibility(View.GONE);
                paymentTimeLayout.setVisibility(View.VISIBLE);
                deliveryTimeLayout.setVisibility(View.VISIBLE);
                dealTimeLayout.setVisibility(View.VISIBLE);
                refundTimeLayout.setVisibility(View.GONE);
                depositPaymentLayout.setVisibility(View.GONE);
                payTimeText.setText(orders.get(0).payTime);
                deliverTimeText.setText(orders.get(0).supplierdeliveryTime);
                makeTimeText.setText(orders.get(0).finishTime);
            }
        } else if (currentStatus == 1) {
            deliveryTimeLayout.setVisibility(View.GONE);
            dealTimeLayout.setVisibility(View.GONE);
            refundTimeText.setVisibility(View.GONE);
            evaluationTimeLayout.setVisibility(View.GONE);
            depositPaymentLayout.setVisibility(View.GONE);
            Logger.logError("sdadssadda", orders.get(0).orderPresell + "--------" + orders.get(0).balancePaymentPayTime);
            // Status 1 with presell kind "2" shows the balance time, and shows the deposit time
            // only when earnestMoneyPayTime is non-empty. Other kinds show the normal payment
            // time.
            if (orders.get(0).orderPresell.equals("2")) {
                paymentTimeLayout.setVisibility(View.GONE);
                balancePaymentLayout.setVisibility(View.VISIBLE);
                balancePaymentTimeText.setText(orders.get(0).balancePaymentPayTime);
                if (!TextUtils.isEmpty(orders.get(0).earnestMoneyPayTime)) {
                    depositPaymentLayout.setVisibility(View.VISIBLE);
                    presellPaymentTimeText.setText(orders.get(0).earnestMoneyPayTime);
                }
            } else {
                paymentTimeLayout.setVisibility(View.VISIBLE);
                payTimeText.setText(orders.get(0).payTime);
                balancePaymentLayout.setVisibility(View.GONE);
            }
        } else if (currentStatus == 12) {
            // Status 12 shows only the deposit row; a missing deposit time resets its text instead
            // of leaving an old value.
            paymentTimeLayout.setVisibility(View.GONE);
            balancePaymentLayout.setVisibility(View.GONE);
            deliveryTimeLayout.setVisibility(View.GONE);
            dealTimeLayout.setVisibility(View.GONE);
            evaluationTimeLayout.setVisibility(View.GONE);
            refundTimeLayout.setVisibility(View.GONE);
            depositPaymentLayout.setVisibility(View.VISIBLE);
            if (orders.get(0).earnestMoneyPayTime == null || orders.get(0).earnestMoneyPayTime.isEmpty()) {
                presellPaymentTimeText.setText("");
            } else presellPaymentTimeText.setText(orders.get(0).earnestMoneyPayTime);
        } else { //其他情况时间线隐藏
            paymentTimeLayout.setVisibility(View.GONE);
            balancePaymentLayout.setVisibility(View.GONE);
            deliveryTimeLayout.setVisibility(View.GONE);
            dealTimeLayout.setVisibility(View.GONE);
            evaluationTimeLayout.setVisibility(View.GONE);
            refundTimeLayout.setVisibility(View.GONE);
            depositPaymentLayout.setVisibility(View.GONE);
        }
        // The refund fee is turned into text by concatenation before it is written to the shared
        // view.
        refundFeeText.setText(orders.get(0).refundFee + "");
    }

    /**
     * Fetches the order for the id passed in the intent. It is also called again after
     * updateOrderStatus finishes a mode that has no navigation of its own.
     */
    protected void loadOrderDetail() {
        String url = AppConstants.baseUrl + "order/v41/getOrderDetail";
        Map<String, String> params = new HashMap<>();
        params.put("orderId", getIntent().getStringExtra("orderId"));
        // Reads from the sharedPrefs field, so onCreate must set that field before this call.
        params.put("channelId", sharedPrefs.getString("channelId", ""));
        params.put("uid", sharedPrefs.getString("userId", ""));
        params.put("ifOld", getIntent().getStringExtra(ifOldExtraKey));
        Logger.logError("dssdasdasad", (getIntent().getStringExtra(ifOldExtraKey)));
        BaseRequest request = OkHttpUtils.post(url);
        request.params(params);
        ((PostRequest) request).execute(new DialogApiBeanCallback<OrdersManagmentLDetailsNew>(context, OrdersManagmentLDetailsNew.class) {
            @Override
            public void onSuccess(OrdersManagmentLDetailsNew orderInfo, Call call, Response response) {
                // The endpoint returns one order bean; wrapping it in a list lets the display
                // methods, which all take a list, read it through get(0).
                List<OrdersManagmentLDetailsNew> orders = new ArrayList<>();
                orders.add(orderInfo);
                orderDetailList = orders;
                List<OrdersManagmentLDetailsNew.OrderProductlistBean> orderGoodsDetails = orders.get(0).orderProductlist;
                // Links each product back to its order. setupEarnestDisplay and the adapter reach
                // order fields through parent.
                for (OrdersManagmentLDetailsNew.OrderProductlistBean orderProduct : orderGoodsDetails) {
                    orderProduct.parent = orders.get(0);
                }
                // Stores getDate() on the order. Every countdown and time check later measures
                // from this value.
                for (OrdersManagmentLDetailsNew order : orders) {
                    order.date = getDate();
                }


                Logger.logError(logTag, response.toString());
                // Order matters: showOrderSummary fills sourceId, presellType and hasRefund and
                // sets the bar visibility. updateButtonsByStatus runs after it, reads hasRefund,
                // and may change that visibility again.
                showOrderSummary(orders);
                showConsigneeInfo(orders);
                setupProductList(orders);

                Logger.logError("dssdfgess", orderGoodsDetails);
                computeOrderTotal(orders);
                delayDeliveryReason = orders.get(0).delayDelivery;
                supplierId = (orders.get(0).supplierId);
                updateButtonsByStatus(orders);

                // Runs last, so for user type "0" the state text is hidden even if
                // showOrderSummary made it visible.
                if (ImageLoaderApplication.getSharedPreferences().getString("userType", "").equals("0")) {
                    stateText.setVisibility(View.GONE);
                    customLayoutText.setText("");

                    imUserId = orderInfo.imUserId;

                }
                // Presell kind "9" hides the information and remark sections; every other kind
                // shows them.
                if ("9".equals(orders.get(0).orderPresell)) {
                    informationLayout.setVisibility(View.GONE);
                    remarkLayout.setVisibility(View.GONE);
                } else {
                    informationLayout.setVisibility(View.VISIBLE);
                    remarkLayout.setVisibility(View.VISIBLE);
                }

            }
        });
    }

    /**
     * Orders without group-buy data return at once, so for them none of the group views, the bar
     * or the invite click are changed here.
     */
    public void showGroupBuyStatus(final List<OrdersManagmentLDetailsNew> orders, String status) {
        if (orders.get(0).orderGroupBuyDTO == null) {
            return;
        }
        // Loads one or two member images based on the member count. Any other count, including
        // zero, loads no image and shows only the first label.
        if (orders.get(0).orderGroupBuyDTO.groupBuyUsers.size() == 1) {
            ImageLoader2.loadImage(orders.get(0).orderGroupBuyDTO.groupBuyUsers.get(0).storeImg, avatarImage1);
            avatarText1.setVisibility(View.VISIBLE);
            avatarText2.setVisibility(View.GONE);
        } else if (orders.get(0).orderGroupBuyDTO.groupBuyUsers.size() == 2) {
            ImageLoader2.loadImage(orders.get(0).orderGroupBuyDTO.groupBuyUsers.get(0).storeImg, avatarImage1);
            ImageLoader2.loadImage(orders.get(0).orderGroupBuyDTO.groupBuyUsers.get(1).storeImg, avatarImage2);
            avatarText1.setVisibility(View.VISIBLE);
            avatarText2.setVisibility(View.VISIBLE);
        } else {
            avatarText1.setVisibility(View.VISIBLE);
            avatarText2.setVisibility(View.GONE);
        }
        // Builds the hint as HTML so that the missing-member count clusterDiff is shown in red.
        String html = "还差<font color='#FF0000'>" + orders.get(0).orderGroupBuyDTO.clusterDiff + "</font>人拼团成功，剩余";
        groupHintText.setText(Html.fromHtml(html));

        // The time left from the order's date to the group end, in milliseconds. It is zero or
        // negative when the group has already ended.
        long timeDifference = DateUtils3.getTimeDifference(orders.get(0).date, orders.get(0).orderGroupBuyDTO.groupbuyEndTime);
        Logger.logError("SAdsdsadsadssd", orders.get(0).date);
        Logger.logError("", orders.get(0).orderGroupBuyDTO.groupbuyEndTime);
        //拼团剩余时间
        groupCountdown.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
            // When the countdown reaches zero while the screen is open, it switches to the same
            // ended-group layout as the timeDifference <= 0 branch below.
            @Override
            public void onEnd(CountdownView cv) {
                groupLayout.setVisibility(View.GONE);
                buttonLayout.setVisibility(View.VISIBLE);
                refundButton.setVisibility(View.GONE);
                evaluateButton.setTextColor(getResources().getColor(R.color.qc_home_top_listview));
                evaluateButton.setBackgroundResource(R.drawable.order_payment_state_back_background);
                evaluateButton.setText("");
                evaluateButton.setOnClickListener(new OrderActionListener(""));
                evaluateButton.setVisibility(View.VISIBLE);
                inviteButton.setVisibility(View.GONE);
                buttonLayout.setVisibility((orders.get(0).ifOld.equals("1")) ? View.GONE : View.VISIBLE);
            }
        });
        // The listener is set before start so that an end reached during the countdown triggers
        // it. When more than 24 hours remain, the day field is shown; for example, 30 hours is
        // 108,000,000 ms, which is above 86,400,000.
        groupCountdown.start(timeDifference);
        if (timeDifference > 24 * 60 * 60 * 1000) {
            groupCountdown.customTimeShow(true, true, true, true, false);
        } else {
            groupCountdown.customTimeShow(false, true, true, true, false);
        }
        SharedPreferences SharedUserType = ImageLoaderApplication.getSharedPreferences();

        if (SharedUserType.getString("userType", "").equals("1")) {
            // Only status "13" treats the group as possibly still running; every other status
            // hides the invite button.
            if (status.equals("13")) {

                groupHintText.setVisibility(View.VISIBLE);
                groupCountdown.setVisibility(View.VISIBLE);
                if (timeDifference <= 0) {//拼团结束
                    // Mirrors the onEnd listener above, so a group that ended before the screen
                    // opened looks the same as one that ends while it is open.
                    groupLayout.setVisibility(View.GONE);
                    buttonLayout.setVisibility(View.VISIBLE);
                    refundButton.setVisibility(View.GONE);
                    evaluateButton.setTextColor(getResources().getColor(R.color.qc_home_top_listview));
                    evaluateButton.setBackgroundResource(R.drawable.order_payment_state_back_background);
                    evaluateButton.setText("");
                    evaluateButton.setOnClickListener(new OrderActionListener(""));
                    evaluateButton.setVisibility(View.VISIBLE);
                    inviteButton.setVisibility(View.GONE);
                    buttonLayout.setVisibility((orders.get(0).ifOld.equals("1")) ? View.GONE : View.VISIBLE);

                } else {//拼团中
                    if (SharedUserType.getString("userType", "").equals("1")
                            && !orders.get(0).orderGroupBuyDTO.ifInvitePartner.equals("0")) {//是否展示邀请团员
                        inviteButton.setVisibility(View.VISIBLE);
                    } else {
                        inviteButton.setVisibility(View.GONE);
                    }

                    buttonLayout.setVisibility(View.GONE);
                    groupLayout.setVisibility(View.VISIBLE);
                }
            } else {
                inviteButton.setVisibility(View.GONE);

                // Presell kind "3" keeps the group panel with only the member label and status
                // text, and hides the hint and countdown.
                if (orders.get(0).orderPresell.equals("3")) {
                    groupHintText.setVisibility(View.GONE);
                    groupCountdown.setVisibility(View.GONE);
                    avatarText1.setVisibility(View.VISIBLE);
                    avatarText2.setVisibility(View.GONE);
                    groupLayout.setVisibility(View.VISIBLE);
                    groupStatusText.setVisibility(View.VISIBLE);

                } else {
                    groupLayout.setVisibility(View.GONE);
                }
                buttonLayout.setVisibility((orders.get(0).ifOld.equals("1")) ? View.GONE : View.VISIBLE);
            }
        } else {
            inviteButton.setVisibility(View.GONE);

            buttonLayout.setVisibility((orders.get(0).ifOld.equals("1")) ? View.GONE : View.VISIBLE);
        }
        // Set on every call. It shares the group using the first product's image and name, so the
        // product list must not be empty when tapped.
        inviteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                WeChatShare.getInstance().shareMiniProgram(OrdersDetailsActivity.this.context, orders.get(0).orderGroupBuyDTO.groupId,
                        orders.get(0).orderProductlist.get(0).productImg,
                        orders.get(0).orderGroupBuyDTO.clusterDiff, orders.get(0).orderGroupBuyDTO.price,
                        orders.get(0).orderProductlist.get(0).productName);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Feeds the product list view from the order list and decides where a tap on a product row
     * leads. The parent links are set again here, for every order in the list.
     */
    public void setupProductList(final List<OrdersManagmentLDetailsNew> orderList) {
        Home_todaylistview productListView = (Home_todaylistview) findViewById(R.id.order_price_detail);
        ArrayList<OrdersManagmentLDetailsNew.OrderProductlistBean> orderGoodsDetails = new ArrayList<OrdersManagmentLDetailsNew.OrderProductlistBean>();
        for (int j = 0; j < orderList.size(); j++) {
            OrdersManagmentLDetailsNew order = orderList.get(j);
            for (OrdersManagmentLDetailsNew.OrderProductlistBean orderProduct : order.orderProductlist) {
                orderGoodsDetails.add(orderProduct);
                orderProduct.parent = order;
            }
        }
        // The adapter gets the whole order list, not the flattened product list built above.
        OrderProductAdapter productAdapter = new OrderProductAdapter(orderList, this);
        productListView.setAdapter(productAdapter);
        productListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            @SensorsDataInstrumented
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Old orders (ifOld "1") only show oldDescription as a toast. Presell kind "8"
                // opens nothing at all.
                if (orderList.get(0).ifOld.equals("1")) {
                    ImageLoaderHelper.showToast(orderList.get(0).oldDescription);
                } else if (!orderList.get(0).orderPresell.equals("8")) {
                    if (orderList.get(0).orderPresell.equals("7")) {
                        selectedObjectId = orderList.get(0).orderProductlist.get(i).objectId;
                    } else if (orderList.get(0).orderPresell.equals("4") || orderList.get(0).orderPresell.equals("5")) {
                        // For seckill kinds "4" and "5", the row's objectId is used only while
                        // seckillEndTime is still after the order's date. Otherwise
                        // selectedObjectId keeps its previous value.
                        if (DateUtils3.getTimeDifference(orderList.get(0).date, orderList.get(0).seckillEndTime) > 0) {
                            selectedObjectId = orderList.get(0).orderProductlist.get(i).objectId;
                        }
                    } else if (orderList.get(0).orderPresell.equals("3")) {
                        // Group kind "3" passes the group buy id instead of an objectId, and only
                        // while the group activity end time is still ahead.
                        if (orderList.get(0).orderGroupBuyDTO != null) {
                            if (
                                    DateUtils3.getTimeDifference(orderList.get(0).date, orderList.get(0).orderGroupBuyDTO.groupbuyActivityEndTime) > 0) {
                                selectedObjectId = orderList.get(0).orderGroupBuyDTO.groupBuyId;
                            }
                        }
                    } else if (orderList.get(0).orderPresell.equals("9")) {
                        // Kind "9" records the tap and returns before the product screen opens.
                        SensorsDataAutoTrackHelper.trackListView(adapterView, view, i);
                        return;
                    }
                    ProductEvents.getInstance().setModuleSource("");
                    // Opens the product at the tapped row position, using the presell kind parsed
                    // to an int and the current selectedObjectId.
                    ActivityJumper.getInstance().openProduct(OrdersDetailsActivity.this.context, NumberUtils.parseIntSafe(orderList.get(0).orderPresell),
                            orderList.get(0).orderProductlist.get(i).productId,
                            selectedObjectId
                    );
                }
                SensorsDataAutoTrackHelper.trackListView(adapterView, view, i);
            }
        });
    }

    /**
     * Gives the evaluate button its label and key, but also hides the whole button bar, so no
     * button is visible after this call. It hides the refund fee text too.
     */
    private void hideStatusButtons(String actionPos, String detailPos) {
        statusText.setText(actionPos);
        refundFeeText.setVisibility(View.GONE);
        refundButton.setVisibility(View.GONE);
        evaluateButton.setVisibility(View.VISIBLE);
        deleteButton.setVisibility(View.GONE);
        buttonLayout.setVisibility(View.GONE);
        evaluateButton.setText(detailPos);
        evaluateButton.setOnClickListener(new OrderActionListener(detailPos));
    }

    /**
     * Shows a single black evaluate button on the outline background. setupDeleteAndPayButtons
     * calls this first and then shows the other buttons.
     */
    private void setupPayStatusButtons(String actionPos, String detailPos) {
        statusText.setText(actionPos);
        deleteButton.setVisibility(View.GONE);
        refundButton.setVisibility(View.GONE);
        evaluateButton.setBackgroundResource(R.drawable.order_payment_state_back_background);
        evaluateButton.setTextColor(Color.BLACK);
        evaluateButton.setText(detailPos);
        evaluateButton.setVisibility(View.VISIBLE);
        evaluateButton.setOnClickListener(new OrderActionListener(detailPos));
    }

    /**
     * Shows a single evaluate button and keeps whatever background and text color it had from
     * earlier states.
     */
    private void setupEvaluateOnlyButtons(String actionPos, String detailPos) {
        statusText.setText(actionPos);
        deleteButton.setVisibility(View.GONE);
        refundButton.setVisibility(View.GONE);
        evaluateButton.setVisibility(View.VISIBLE);
        evaluateButton.setText(detailPos);
        evaluateButton.setOnClickListener(new OrderActionListener(detailPos));
    }

    /**
     * Shows the bar with one evaluate button. The label and key are fixed here, not passed in.
     */
    private void setupStatusOnly(String actionPos) {
        statusText.setText(actionPos);
        buttonLayout.setVisibility(View.VISIBLE);
        evaluateButton.setVisibility(View.VISIBLE);
        evaluateButton.setText("");
        evaluateButton.setOnClickListener(new OrderActionListener(""));
        deleteButton.setVisibility(View.GONE);
        refundButton.setVisibility(View.GONE);
    }

    /**
     * Shows the bar with one evaluate button and leaves the refund button's visibility untouched.
     */
    private void setupSingleButton(String actionPos, String detailPos) {
        statusText.setText(actionPos);
        evaluateButton.setVisibility(View.VISIBLE);
        deleteButton.setVisibility(View.GONE);
        evaluateButton.setText(detailPos);
        deleteButton.setVisibility(View.GONE);
        buttonLayout.setVisibility(View.VISIBLE);
        evaluateButton.setOnClickListener(new OrderActionListener(detailPos));
    }

    /**
     * Presell kinds 2, 4, 6 and 8 get refund (detailPos) and evaluate (introPos). Kind 9 gets
     * refund with detailPos plus a fixed-label evaluate button. Other kinds get refund (introPos),
     * delete (detailPos) and evaluate.
     */
    public void setupSecondaryButtons(String actionPos, String detailPos, String introPos, String orderPresell) {
        statusText.setText(actionPos);
        refundButton.setVisibility(View.VISIBLE);
        evaluateButton.setVisibility(View.VISIBLE);
        if (orderPresell.equals("2") || orderPresell.equals("4")
                || orderPresell.equals("6") || orderPresell.equals("8")) {
            refundButton.setText(detailPos);
            evaluateButton.setText(introPos);
            deleteButton.setVisibility(View.GONE);
            refundButton.setOnClickListener(new OrderActionListener(detailPos));
            evaluateButton.setOnClickListener(new OrderActionListener(introPos));
            evaluateButton.setTextColor(getResources().getColor(R.color.product_black));
            evaluateButton.setBackgroundResource(R.drawable.order_payment_state_back_background);
        } else {
            deleteButton.setVisibility(View.VISIBLE);
            evaluateButton.setTextColor(getResources().getColor(R.color.qc_home_top_listview));
            evaluateButton.setBackgroundResource(R.drawable.order_payment_state_background);
            evaluateButton.setText("");
            if (orderPresell.equals("9")) {
                refundButton.setVisibility(View.VISIBLE);
                deleteButton.setVisibility(View.GONE);
                refundButton.setText(detailPos);
                refundButton.setOnClickListener(new OrderActionListener(detailPos));
            } else {
                refundButton.setVisibility(View.VISIBLE);
                deleteButton.setVisibility(View.VISIBLE);
                refundButton.setText(introPos);
                deleteButton.setText(detailPos);
                refundButton.setOnClickListener(new OrderActionListener(introPos));
                deleteButton.setOnClickListener(new OrderActionListener(detailPos));
            }
            evaluateButton.setOnClickListener(new OrderActionListener(""));

        }
    }

    /**
     * Like setupSecondaryButtons, but kind 9 hides refund and delete while still giving them
     * labels and listeners.
     */
    private void setupReceiptButtons(String actionPos, String detailPos, String introPos, String orderPresell) {
        statusText.setText(actionPos);
        refundButton.setVisibility(View.VISIBLE);
        evaluateButton.setVisibility(View.VISIBLE);
        if (orderPresell.equals("2") || orderPresell.equals("4")
                || orderPresell.equals("6") || orderPresell.equals("8")) {
            deleteButton.setVisibility(View.GONE);
            evaluateButton.setTextColor(getResources().getColor(R.color.qc_home_top_listview));
            evaluateButton.setBackgroundResource(R.drawable.order_payment_state_back_background);
            refundButton.setText(detailPos);
            evaluateButton.setText(introPos);
            refundButton.setOnClickListener(new OrderActionListener(detailPos));
            evaluateButton.setOnClickListener(new OrderActionListener(introPos));
        } else {
            deleteButton.setVisibility(View.VISIBLE);
            evaluateButton.setTextColor(getResources().getColor(R.color.qc_home_top_listview));
            evaluateButton.setBackgroundResource(R.drawable.order_payment_state_background);
            evaluateButton.setText("");
            if (orderPresell.equals("9")) {
                refundButton.setVisibility(View.GONE);
                deleteButton.setVisibility(View.GONE);
            } else {
                refundButton.setVisibility(View.VISIBLE);
                deleteButton.setVisibility(View.VISIBLE);
            }
            refundButton.setText(introPos);
            deleteButton.setText(detailPos);
            evaluateButton.setOnClickListener(new OrderActionListener(""));
            refundButton.setOnClickListener(new OrderActionListener(introPos));
            deleteButton.setOnClickListener(new OrderActionListener(detailPos));
        }
    }

    /**
     * Presell kinds 4, 2, 6 and 8 get only the evaluate button. Other kinds also get a grey refund
     * button, except kind "3" when hasRefund is already true.
     */
    private void setupFinishedButtons(String actionPos, String orderPresell) {
        statusText.setText(actionPos);
        deleteButton.setVisibility(View.GONE);
        if (orderPresell.equals("4") || orderPresell.equals("2")
                || orderPresell.equals("6") || orderPresell.equals("8")) {
            refundButton.setVisibility(View.GONE);
            evaluateButton.setVisibility(View.VISIBLE);
            evaluateButton.setText("");
            evaluateButton.setOnClickListener(new OrderActionListener(""));
        } else {
            evaluateButton.setVisibility(View.VISIBLE);
            evaluateButton.setText("");
            refundButton.setText("");
            if (orderPresell.equals("3") && hasRefund) {
                refundButton.setVisibility(View.GONE);
            } else {
                refundButton.setVisibility(View.VISIBLE);
            }
            refundButton.setBackgroundResource(R.drawable.order_payment_state_back_background);
            refundButton.setTextColor(Color.GRAY);
            refundButton.setOnClickListener(new OrderActionListener(""));
            evaluateButton.setOnClickListener(new OrderActionListener(""));
            evaluateButton.setTextColor(getResources().getColor(R.color.qc_home_top_listview));
            evaluateButton.setBackgroundResource(R.drawable.order_payment_state_background);

        }
    }


    /**
     * Writes the order's earnest money, reached through the first product's parent link set in
     * loadOrderDetail, into the view shared with refundFeeText. The order therefore needs at least
     * one product.
     */
    private void setupEarnestDisplay(String actionPos, List<OrdersManagmentLDetailsNew> orders) {
        TextView earnestPriceText = (TextView) findViewById(R.id.listView_orders_new_times_listView_orders_new_time_layout);
        earnestPriceText.setVisibility(View.VISIBLE);
        statusText.setText(actionPos);
        buttonLayout.setVisibility(View.VISIBLE);
        earnestPriceText.setText("" + orders.get(0).orderProductlist.get(0).parent.earnestMoney);

    }

    /**
     * A negative time left marks the order as expired and shows one button. Zero or more starts
     * the countdown and shows the refund and evaluate buttons. For example, 2 hours left is
     * 7,200,000 ms, so the day field stays hidden.
     */
    private void setupExpireCountdown(String actionPos, String detailPos, String introPos, List<OrdersManagmentLDetailsNew> orders) {
        statusText.setText(actionPos);
        deleteButton.setVisibility(View.GONE);
        SimpleDateFormat timeSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            // Both strings are parsed by the same formatter in the default time zone, so the zone
            // cancels out of the difference.
            long timeDifference = timeSimpleDateFormat.parse(orders.get(0).expireTime).getTime() - timeSimpleDateFormat.parse(orders.get(0).date).getTime();
            if (timeDifference < 0) {
                refundButton.setVisibility(View.GONE);
                evaluateButton.setVisibility(View.VISIBLE);
                evaluateButton.setText("");
                evaluateButton.setOnClickListener(new OrderActionListener(""));
            } else {
                refundButton.setVisibility(View.VISIBLE);
                evaluateButton.setVisibility(View.VISIBLE);
                refundButton.setText(detailPos);
                evaluateButton.setText(introPos);
                evaluateButton.setBackgroundResource(R.drawable.order_payment_state_background);
                evaluateButton.setTextColor(getResources().getColor(R.color.qc_home_top_listview));
                refundButton.setOnClickListener(new OrderActionListener(detailPos));
                evaluateButton.setOnClickListener(new OrderActionListener(introPos));
                expireTimeText.setVisibility(View.VISIBLE);
                expireCountdown.setVisibility(View.VISIBLE);
                expireCountdown.start(timeDifference);
                if (timeDifference > 24 * 60 * 60 * 1000) {
                    expireCountdown.customTimeShow(true, true, true, true, false);
                } else {
                    expireCountdown.customTimeShow(false, true, true, true, false);
                }
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

    }

    private void setupHiddenStatus(String actionPos) {
        statusText.setText(actionPos);
        buttonLayout.setVisibility(View.GONE);
    }


    /**
     * Like setupExpireCountdown, except that exactly zero counts as expired. The expiry text and
     * countdown are made visible before the check, so in the expired case they stay visible and
     * the text is cleared.
     */
    public void setupExpireTimer(String action, String detailPos, String introPos, List<OrdersManagmentLDetailsNew> orders) {
        statusText.setText(action);
        deleteButton.setVisibility(View.GONE);
        evaluateButton.setVisibility(View.VISIBLE);
        expireTimeText.setVisibility(View.VISIBLE);
        expireCountdown.setVisibility(View.VISIBLE);

        SimpleDateFormat timeSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            long timeDifference = timeSimpleDateFormat.parse(orders.get(0).expireTime).getTime() - timeSimpleDateFormat.parse(orders.get(0).date).getTime();
            if (timeDifference <= 0) {
                refundButton.setVisibility(View.GONE);
                evaluateButton.setText(detailPos);
                expireTimeText.setText("");
                evaluateButton.setTextColor(getResources().getColor(R.color.qc_home_top_listview));
                evaluateButton.setBackgroundResource(R.drawable.order_payment_state_back_background);
                evaluateButton.setText("");
                evaluateButton.setOnClickListener(new OrderActionListener(""));
            } else {
                expireCountdown.start(timeDifference);
                if (timeDifference > 24 * 60 * 60 * 1000) {
                    expireCountdown.customTimeShow(true, true, true, true, false);
                } else {
                    expireCountdown.customTimeShow(false, true, true, true, false);
                }
                refundButton.setText(detailPos);
                evaluateButton.setText(introPos);
                refundButton.setVisibility(View.VISIBLE);
                evaluateButton.setVisibility(View.VISIBLE);
                evaluateButton.setBackgroundResource(R.drawable.order_payment_state_background);
                evaluateButton.setTextColor(getResources().getColor(R.color.qc_home_top_listview));
                refundButton.setOnClickListener(new OrderActionListener(detailPos));
                evaluateButton.setOnClickListener(new OrderActionListener(introPos));
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * The refund and delete buttons are always hidden here. The countdown is started in both
     * branches; only the evaluate button's label, style and listener depend on whether the time is
     * past.
     */
    private void setupPresellCountdown(String actionPos, String detailPos, List<OrdersManagmentLDetailsNew> orders) {
        statusText.setText(actionPos);
        refundButton.setVisibility(View.GONE);
        deleteButton.setVisibility(View.GONE);
        evaluateButton.setVisibility(View.VISIBLE);
        expireTimeText.setVisibility(View.VISIBLE);
        expireCountdown.setVisibility(View.VISIBLE);
        SimpleDateFormat timeSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Logger.logError("", orders.get(0).date + "-----------" + orders.get(0).expireTime);
        try {
            long timeDifference = timeSimpleDateFormat.parse(orders.get(0).expireTime).getTime() - timeSimpleDateFormat.parse(orders.get(0).date).getTime();
            if (timeDifference < 0) {
                expireCountdown.start(timeDifference);
                refundButton.setVisibility(View.GONE);
                evaluateButton.setVisibility(View.VISIBLE);
                evaluateButton.setText("");
                evaluateButton.setOnClickListener(new OrderActionListener(""));
            } else {
                expireCountdown.start(timeDifference);
                refundButton.setVisibility(View.GONE);
                evaluateButton.setVisibility(View.VISIBLE);
                evaluateButton.setText(detailPos);
                evaluateButton.setBackgroundResource(R.drawable.order_payment_state_background);
                evaluateButton.setTextColor(getResources().getColor(R.color.qc_home_top_listview));
                evaluateButton.setOnClickListener(new OrderActionListener(detailPos));
                if (timeDifference > 24 * 60 * 60 * 1000) {
                    expireCountdown.customTimeShow(true, true, true, true, false);
                } else {
                    expireCountdown.customTimeShow(false, true, true, true, false);
                }
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }


    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Handles the views that use the activity itself as their listener. Unmatched ids do
        // nothing but are still recorded by the tracking call at the end.
        switch (v.getId()) {
            case R.id.order_success_back:
                // After the delay popup was used, back also calls ActivityManager2.finishTop(2)
                // and opens the order management list with sign 3, instead of simply finishing.
                if (returnToListMode == 1) {
                    ActivityManager2.finishTop(2);
                    Intent intent = new Intent(this, Orders_Management_NewActivity.class);
                    intent.putExtra("sign", 3);
                    startActivity(intent);
                } else {
                    finish();
                }
                break;
            case R.id.layout_phone://展示客服电话dialog
                // Shows a confirm dialog whose method key "custom" is handled by
                // ActionClickListener.
                showConfirmDialog("确定要拨打客服电话000-00000000 么？", "custom");
                break;
            case R.id.layout_custom://在线客服
                // The customer service permission check runs only for a logged-in user; otherwise
                // the tap does nothing.
                if (UserPreferences.isLoggedIn(context)) {
                    PermissionHelper.checkCustomerServicePermission((Activity) context, null);
                }
                break;
            case R.id.show_number_copy: //点击复制到剪切板
                ClipboardManager clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                // Copies the displayed order id, so it copies whatever the last loaded order
                // showed.
                clipboardManager.setText(orderIdText.getText());
                ImageLoaderHelper.showToast("订单号已复制");//提示复制成功
                break;
            case R.id.examine_rl:
                Intent intent = new Intent(this, IdInformationActivity.class);
                // The ID information screen receives the intent's order id under the key
                // "orderIdS".
                intent.putExtra("orderIdS", getIntent().getStringExtra("orderId"));
                startActivity(intent);
                break;
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: the layout must exist before bindViews, and sharedPrefs must be set
        // before loadOrderDetail reads channelId and userId from it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_orders_details);
        sharedPrefs = getSharedPreferences("shareData", MODE_PRIVATE);
        bindViews();
        focusTitle();
        this.position = getIntent().getIntExtra("poss", 0);

        loadOrderDetail();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // When opened without a "sign" extra, sends message 1 to the handler of a newly built
        // Message_Trading_ReminderActivity instance.
        if (getIntent().getStringExtra("sign") == null) {
            new Message_Trading_ReminderActivity().handler.sendEmptyMessage(1);
            Logger.logError("", "");
        }
        // Drops any pending messages on this screen's handler, so a delay-flag message still
        // queued at this point never sets delayReceiptDone.
        handler.removeCallbacksAndMessages(null);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key follows the same rule as the on-screen back view, including the list reopen
        // when returnToListMode is 1. Other keys fall through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (returnToListMode == 1) {
                ActivityManager2.finishTop(2);
                Intent intent = new Intent(context, Orders_Management_NewActivity.class);
                intent.putExtra("sign", 3);
                startActivity(intent);
            } else {
                finish();
            }
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * @param orders 订单显示商品数据
     */
    private void computeOrderTotal(List<OrdersManagmentLDetailsNew> orders) {
        // Runs once per entry of the order list. As built by loadOrderDetail, that list holds a
        // single order, so only the product at index 0 is read; the freight is then added after
        // the loop.
        for (int i = 0; i < orders.size(); i++) {
            double itemTotal = NumberUtils.parseDoubleSafe(orders.get(0).orderProductlist.get(i).productPrice)
                    * NumberUtils.parseDoubleSafe(orders.get(0).orderProductlist.get(i).productNumber);
            totalAmount += itemTotal;
        }
        totalAmount += Double.valueOf(orders.get(0).freight);
    }


    private void showConsigneeInfo(List<OrdersManagmentLDetailsNew> orders) {
        // Address and phone come from the first product's delivery info. The check covers only a
        // null product list, so the list must have at least one entry.
        consigneeText.setText(orders.get(0).consignee);
        if (orders.get(0).orderProductlist != null)
            if (orders.get(0).orderProductlist.get(0).orderdeliver == null) {
                addressText.setText("");
                phoneText.setText("");
            } else {
                addressText.setText(orders.get(0).orderProductlist.get(0).orderdeliver.orderdress);
                phoneText.setText(orders.get(0).orderProductlist.get(0).orderdeliver.phone);
            }

    }


    /**
     * Opens the evaluation form for the shown order id and closes this screen, so returning from
     * the form does not come back here.
     */
    private void gotoEvaluate() {
        Intent intent = new Intent();
        intent.putExtra("orderId", orderIdText.getText().toString());
        intent.setClass(this, Orders_Management_Evaluation_FillingActivity.class);
        startActivity(intent);
        finish();
    }

    private void delayDelivery() {
        // A delay reason sent by the server blocks the flow and is shown as a toast. Without one,
        // the static flag decides whether the popup still opens.
        if (delayDeliveryReason.equals("")) {
            if (!delayReceiptDone) {
                // Set before the popup opens, so that back navigation afterwards reopens the order
                // list.
                returnToListMode = 1;
                Intent intent = new Intent();
                intent.setClass(this, Orders_management_PopupWindowActivity.class);
                intent.putExtra("kind", "OrderManagement_Days");
                intent.putExtra("orderId", orderIdText.getText().toString());
                intent.putExtra("mark", 1);
                startActivity(intent);
            } else {
                ImageLoaderHelper.showToast("您已经延时收货了");
            }
        } else {
            ImageLoaderHelper.showToast("" + delayDeliveryReason);
        }
    }

    /**
     * Reuses the single-button setup, then adds a delete listener and shows all three buttons. The
     * refund button gets no new listener here and keeps its earlier one.
     */
    private void setupDeleteAndPayButtons(String actionPos, String detailPos) {
        setupPayStatusButtons(actionPos, detailPos);
        deleteButton.setOnClickListener(new OrderActionListener(detailPos));
        deleteButton.setVisibility(View.VISIBLE);
        refundButton.setVisibility(View.VISIBLE);
        evaluateButton.setVisibility(View.VISIBLE);
    }


    /**
     * The dialog text and method key, together with the dialog, are handed to ActionClickListener,
     * which runs the chosen action when the dialog button is tapped.
     */
    public void showConfirmDialog(String dialogPos, String methodPos) {
        AddressPickerDialog dialog = new AddressPickerDialog();
        dialog.showTextDialog(this, dialogPos).setOnClickListener(new ActionClickListener(this, dialog, methodPos, dialogPos));
    }

    /**
     * @param actionPos 状态
     * @param detailPos 左按钮
     * @param introPos  右按钮
     */
    private void setupDualButtons(String actionPos, String detailPos, String introPos) {
        // The left evaluate button is grey on the outline background, and the refund button on the
        // right uses introPos.
        statusText.setText(actionPos);
        deleteButton.setVisibility(View.GONE);
        evaluateButton.setBackgroundResource(R.drawable.order_payment_state_back_background);
        evaluateButton.setTextColor(Color.GRAY);
        evaluateButton.setText(detailPos);
        evaluateButton.setOnClickListener(new OrderActionListener(detailPos));
        evaluateButton.setVisibility(View.VISIBLE);
        refundButton.setVisibility(View.VISIBLE);
        refundButton.setText(introPos);
        refundButton.setOnClickListener(new OrderActionListener(introPos));
        Logger.logError("", introPos);
    }

    /**
     * Same as setupDualButtons; the visibility lines after it match what that method already set.
     */
    private void showDualButtons(String actionPos, String detailPos, String introPos) {
        setupDualButtons(actionPos, detailPos, introPos);
        deleteButton.setVisibility(View.GONE);
        refundButton.setVisibility(View.VISIBLE);
        evaluateButton.setVisibility(View.VISIBLE);
    }

    /**
     * The parameter named orderId is the third button's label and key, not an order id. The bar is
     * forced visible here.
     */
    private void setupThreeButtons(String actionPos, String detailPos, String introPos, String orderId) {
        statusText.setText(actionPos);
        deleteButton.setVisibility(View.VISIBLE);
        refundButton.setVisibility(View.VISIBLE);
        evaluateButton.setVisibility(View.VISIBLE);
        buttonLayout.setVisibility(View.VISIBLE);

        deleteButton.setText(detailPos);
        refundButton.setText(introPos);
        evaluateButton.setText(orderId);
        evaluateButton.setTextColor(getResources().getColor(R.color.text_black2));
        evaluateButton.setBackgroundResource(R.drawable.order_payment_state_back_background);
        deleteButton.setOnClickListener(new OrderActionListener(detailPos));
        refundButton.setOnClickListener(new OrderActionListener(introPos));
        evaluateButton.setOnClickListener(new OrderActionListener(orderId));

    }


    /**
     * Sets labels and listeners only. Visibility stays as earlier states left it.
     */
    private void setupRefundPayButtons(String actionPos, String detailPos, String introPos) {
        statusText.setText(actionPos);
        deleteButton.setVisibility(View.GONE);
        refundButton.setText(detailPos);
        evaluateButton.setText(introPos);
        refundButton.setOnClickListener(new OrderActionListener(detailPos));
        evaluateButton.setOnClickListener(new OrderActionListener(introPos));
    }

    /**
     * Shows one grey evaluate button on the outline background and hides delete and refund.
     */
    private void setupDisabledPayButton(String actionPos, String detailPos) {
        statusText.setText(actionPos);
        deleteButton.setVisibility(View.GONE);
        refundButton.setVisibility(View.GONE);
        evaluateButton.setText(detailPos);
        evaluateButton.setBackgroundResource(R.drawable.order_payment_state_back_background);
        evaluateButton.setTextColor(Color.GRAY);
        evaluateButton.setOnClickListener(new OrderActionListener(detailPos));
    }


    /**
     * The broadcast action ends with the intent's "status" extra, so only the list fragment for
     * that status receives it. The method name is sent as a boolean extra set to true, and this
     * screen then closes.
     */
    final void sendRefreshBroadcast(String methodStr) {
        Intent intent = new Intent();
        intent.setAction("New_Orders_Management_FranchiseeFragment" + getIntent().getStringExtra("status"));
        intent.putExtra("position", position);

        intent.putExtra("sourceId", sourceId);
        intent.putExtra(methodStr, true);
        context.sendBroadcast(intent);
        Logger.logError("", position + "-------------" + getIntent().getStringExtra("status"));
        finish();

    }

    /**
     * 提醒发货、删除、取消订单、确认收货、同意/拒绝退款、修改运费
     *
     * @param buttonMode 操作类型，或修改运费时的新运费
     */
    final void updateOrderStatus(final String buttonMode) {

        String url;
        Map<String, String> params = new HashMap<>();


        // "Cancel" and "del" identify the order by sourceId. Every other mode, including a freight
        // value, sends the shown order id.
        if (buttonMode.equals("Cancel")) {
            params.put("sourceId", sourceId);
        } else if (buttonMode.equals("del")) {
            params.put("sourceId", sourceId);
        } else {
            params.put("orderId", orderIdText.getText().toString());
        }
        SharedPreferences share = getSharedPreferences("shareData", MODE_PRIVATE);
        int methodIndex;
        // Maps the mode to an index and then to an endpoint. Any string not listed, such as a
        // freight value from editFreight, falls to the freight-update branch.
        switch (buttonMode) {
            case "Remind":
                methodIndex = 0;
                break;
            case "del":
                methodIndex = 1;
                break;
            case "Cancel":
                methodIndex = 2;
                break;
            case "Receipt":
                methodIndex = 3;
                break;
            case "Refund":
                methodIndex = 4;
                break;
            case "Refuse":
                methodIndex = 5;
                break;
            default:
                methodIndex = -1;
        }
        switch (methodIndex) {
            case 0://提醒发货
                url = AppConstants.baseUrl + "order/reminddelivery";
                break;
            case 1:
                url = AppConstants.baseUrl + "order/v3/deleteOrder";
                break;
            case 2: //取消订单
                params.put("orderStatus", "5");
                params.put("loginphone", share.getString("userAccount", ""));
                url = AppConstants.baseUrl + "order/cancelorder";
                break;
            case 3:
                params.put("orderStatus", "3");
                params.put("loginphone", share.getString("userAccount", ""));
                url = AppConstants.baseUrl + "order/comfirmorder";
                break;
            case 4:
                url = refundUrlValue;
                params.put("status", "1");
                break;
            case 5:
                url = refundUrlValue;
                params.put("status", "0");
                break;
            default:
                // Example: a freight of "0" posts deliveryMess {"orderid": shown id, "freight":
                // "0"}. The success switch has no case for that mode, so the screen reloads the
                // order.
                url = AppConstants.baseUrl + "order/updateproductmoney";
                JSONObject json = new JSONObject();
                try {
                    json.put("orderid", orderIdText.getText().toString());
                    json.put("freight", buttonMode);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                params.put("deliveryMess", json.toString());
        }
        BaseRequest request = OkHttpUtils.post(url);
        request.params(params);
        ((PostRequest) request).execute(new DialogApiBeanCallback<String>(this.context, String.class) {
            @Override
            public void onSuccess(String actionResult, Call call, Response response) {
                Intent resultIntent = new Intent();
                int resultIndex;
                // Success handling uses its own mapping. "Refuse" and freight values have no entry
                // and fall to the reload at the end.
                switch (buttonMode) {
                    case "Cancel":
                        resultIndex = 0;
                        break;
                    case "Close":
                        resultIndex = 1;
                        break;
                    case "Receipt":
                        resultIndex = 2;
                        break;
                    case "Remind":
                        resultIndex = 3;
                        break;
                    case "del":
                        resultIndex = 4;
                        break;
                    case "Refund":
                        resultIndex = 5;
                        break;
                    default:
                        resultIndex = -1;
                }
                // Cancel, del and Refund each call ActivityManager2.finishTop(2) and open the
                // order list, with extra sign 6 for Refund and sign 5 for Receipt. Remind only
                // shows a toast and stays on this screen.
                switch (resultIndex) {
                    case 0:
                        ActivityManager2.finishTop(2);
                        OrdersDetailsActivity.this.startActivity(new Intent(OrdersDetailsActivity.this.context, Orders_Management_NewActivity.class));
                        break;
                    case 1:
                        ActivityManager2.finishTop(2);
                        resultIntent.setClass(OrdersDetailsActivity.this.context, Orders_Management_NewActivity.class);
                        resultIntent.putExtra("sign", 6);
                        OrdersDetailsActivity.this.startActivity(resultIntent);
                        break;
                    case 2:
                        ActivityManager2.finishTop(2);
                        resultIntent.setClass(OrdersDetailsActivity.this.context, Orders_Management_NewActivity.class);
                        resultIntent.putExtra("sign", 5);
                        OrdersDetailsActivity.this.startActivity(resultIntent);
                        break;
                    case 3:// 提醒发货
                        ImageLoaderHelper.showToast(OrdersDetailsActivity.this, "已提醒供应商发货");
                        break;
                    case 4:
                        ActivityManager2.finishTop(2);
                        OrdersDetailsActivity.this.startActivity(new Intent(OrdersDetailsActivity.this.context, Orders_Management_NewActivity.class));
                        break;
                    case 5:
                        ActivityManager2.finishTop(2);
                        resultIntent.setClass(OrdersDetailsActivity.this.context, Orders_Management_NewActivity.class);
                        resultIntent.putExtra("sign", 6);
                        OrdersDetailsActivity.this.startActivity(resultIntent);
                        break;
                    default:
                        OrdersDetailsActivity.this.loadOrderDetail();
                        break;
                }
            }
        });
    }

    /**
     * Built when the activity is created, so it uses that thread's looper. Any message, whatever
     * its content, sets the shared delay flag.
     */
    private class DelayFlagHandler extends Handler {
        @Override
        public void handleMessage(Message message) {
            OrdersDetailsActivity.delayReceiptDone = true;
        }
    }

    /**
     * Runs the action whose key matches the button label. actionKey is public and mutable, which
     * showOrderSummary uses to change a listener after it was attached.
     */
    public class OrderActionListener implements View.OnClickListener {
        public String actionKey;

        public OrderActionListener(String actionType) {
            actionKey = actionType;
        }

        private void editFreight() {
            // Takes the shown freight text without its first character as the old value. The text
            // must therefore hold at least one character.
            oldFreight = freightPriceText.getText().toString().substring(1);
            final AddressPickerDialog dialog = new AddressPickerDialog();
            dialog.showEditDialog(OrdersDetailsActivity.this.context, "输入为空默认为免邮费", oldFreight,
                    "").setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    newFreight = dialog.editText.getText().toString();
                    // Compares before an empty input is turned into "0". So if the old value is
                    // "0" and the input is cleared, the two differ and an update with "0" is still
                    // sent.
                    if (!oldFreight.equals(newFreight)) {
                        if (newFreight.length() == 0) {
                            newFreight = "0";
                        }
                        updateOrderStatus(newFreight);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
        }

        /**
         * Uses the same static flag as delayDelivery, so once either delay has been recorded both
         * only show a toast.
         */
        private void delayShipment() {
            if (!OrdersDetailsActivity.delayReceiptDone) {
                returnToListMode = 1;
                Intent intent = new Intent();
                intent.setClass(OrdersDetailsActivity.this.context, Orders_management_PopupWindowActivity.class);
                intent.putExtra("kind", "OrderManagement_Days");
                intent.putExtra("orderId", orderIdText.getText().toString());
                intent.putExtra("mark", 1);
                startActivity(intent);
            } else {
                ImageLoaderHelper.showToast(OrdersDetailsActivity.this.context, "您已经延时发货了");
            }
        }

        /**
         * Opens the product page for the first product. groupBuyId is added only when the group
         * activity end time is still after the order's date.
         */
        public void buyGroupAgain() {
            Intent intent = new Intent(OrdersDetailsActivity.this, ProductActivity.class);
            Logger.logError(logTag, orderDetailList.get(0).orderPresell);
            intent.putExtra("Good_Id", orderDetailList.get(0).orderProductlist.get(0).productId);
            if ((orderDetailList.get(0).orderGroupBuyDTO != null
                    && orderDetailList.get(0).orderGroupBuyDTO.groupBuyId != null)
                    && DateUtils3.getTimeDifference(orderDetailList.get(0).date,
                    orderDetailList.get(0).orderGroupBuyDTO.groupbuyActivityEndTime) > 0L) {
                intent.putExtra("groupBuyId", orderDetailList.get(0).orderGroupBuyDTO.groupBuyId);
            }
            startActivity(intent);
        }

        @Override
        @SensorsDataInstrumented
        public void onClick(View view) {
            // Matches the exact label text set by the setup helpers. Labels with no case only
            // reach the tracking call at the end.
            switch (actionKey) {
                case "去支付":
                    showConfirmDialog("确认要支付吗", "Pay");
                    break;
                case "支付定金":
                    showConfirmDialog("确认要支付定金吗", "Pay");
                    break;
                case "支付尾款":
                    // The balance payment first goes through requestBalancePayment's server call,
                    // and only then shows its confirm dialog.
                    requestBalancePayment();
                    break;
                case "取消订单":
                    cancelOrder();
                    break;
                case "确认收货":
                    showConfirmDialog("确认已经收到货物？", "Receipt");
                    break;
                case "延时收货":
                    delayDelivery();
                    break;
                case "查看物流": {
                    Intent intent = new Intent(OrdersDetailsActivity.this,
                            Orders_Management_Logistics_InformationActivity.class);
                    intent.putExtra("orderId", orderIdText.getText().toString());
                    Log.e("orderId", orderIdText.getText().toString());
                    startActivity(intent);
                    break;
                }
                case "删除订单":
                    showConfirmDialog("", "del");
                    break;
                case "提醒发货":
                    showConfirmDialog("确认要提醒发货？", "Remind");
                    break;
                case "去评价":
                    gotoEvaluate();
                    break;
                case "申请退款": {
                    OrdersManagmentLDetailsNew order = orderDetailList.get(0);
                    // Orders in status 1 go straight to the refund form with mode 2; other
                    // statuses open the refund selection screen with the shown order id.
                    if (order.orderStatus == 1) {
                        MyRefundApplyActivity.startRefundWithStatus(OrdersDetailsActivity.this.context, "", order.orderId, 2);
                    } else {
                        MyRefundSelectApplyActivity.start(OrdersDetailsActivity.this.context, orderIdText.getText().toString());
                    }
                    Logger.logError("", "shenqing88888888");
                    break;
                }
                case "申请退定金": {
                    OrdersManagmentLDetailsNew order = orderDetailList.get(0);
                    MyRefundApplyActivity.startRefundWithStatus(OrdersDetailsActivity.this.context, "", order.orderId, 2);
                    Logger.logError("", "shenqing88888888");
                    break;
                }
                case "修改运费":
                    editFreight();
                    break;
                case "关闭订单":
                    showConfirmDialog("确认要关闭订单？", "Cancel");
                    break;
                case "同意退款":
                    showConfirmDialog("确认要同意退款？", "Refund");
                    break;
                case "拒绝退款":
                    showConfirmDialog("确认要拒接退款？", "Refuse");
                    break;
                case "发货":
                    // Opens the courier chooser. On success it opens the order list with sign 3
                    // but does not finish this screen.
                    new DeliverGoodsHelper(OrdersDetailsActivity.this.context, getSupportFragmentManager())
                            .chooseExpress(orderIdText.getText().toString(), null, new DeliverGoodsHelper.DeliverCallback() {
                                @Override
                                public void onSuccess() {
                                    Intent intent = new Intent(OrdersDetailsActivity.this.context,
                                            Orders_Management_NewActivity.class);
                                    intent.putExtra("sign", 3);
                                    startActivity(intent);
                                }
                            });
                    break;
                case "查看退款": {
                    Intent intent = new Intent(OrdersDetailsActivity.this.context,
                            Orders_Management_TheMoneyActivity.class);
                    intent.putExtra("orderId", orderIdText.getText().toString());
                    startActivity(intent);
                    break;
                }
                // Both labels share the same confirm dialog and the "Service" method key.
                case "联系客服":
                case "申请售后":
                    showConfirmDialog("确认要申请客服介入么？", "Service");
                    break;
                case "取消退款":
                    // Uses the "Receipt" method key, the same key as the confirm-receipt button.
                    showConfirmDialog("确认要取消退款么", "Receipt");
                    break;
                case "再次购买":
                    // Group kind "3" reopens the product with the group id, kind "9" opens the
                    // recharge center, and kind "7" opens the first product with its objectId.
                    // Every other kind goes through buyAgain.
                    if (orderDetailList.get(0).orderPresell.equals("3")) {
                        buyGroupAgain();
                        break;
                    }
                    if (orderDetailList.get(0).orderPresell.equals("9")) {
                        RechargeCenterActivity.start(OrdersDetailsActivity.this.context);
                        break;
                    }
                    if (orderDetailList.get(0).orderPresell.equals("7")) {
                        selectedObjectId = orderDetailList.get(0).orderProductlist.get(0).objectId;
                        ProductEvents.getInstance().setModuleSource("");
                        ActivityJumper.getInstance().openProduct(OrdersDetailsActivity.this.context,
                                NumberUtils.parseIntSafe(orderDetailList.get(0).orderPresell),
                                orderDetailList.get(0).orderProductlist.get(0).productId,
                                selectedObjectId);
                        break;
                    }
                    buyAgain();
                    break;
                case "延时发货":
                    delayShipment();
                    break;
                default:
                    break;
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }


    }


}
