/*
 * Shows one order's details and lets the user act on it. onCreate binds the views and calls
 * loadOrderDetail, which posts the order id together with ids from the shareData preferences,
 * wraps the single result in a list and passes it to bindOrderHeader, showConsignee,
 * bindProductList and updateStatusButtons. updateStatusButtons maps orderStatus to a helper that
 * relabels the shared buttons and attaches an ActionClickListener2, whose label text is also its
 * action key. Server changes go through updateOrderStatus, which reloads or navigates on success.
 * Fields filled during loading, such as orderList, sourceIdValue and delayedText, are read by
 * later clicks.
 */
package com.syvatia.shop2.activity.cn;

import android.content.ClipboardManager;
import android.content.Context;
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
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.request.BaseRequest;
import com.lzy.okhttputils.request.PostRequest;

import cn.iwgang.countdownview.CountdownView;

import com.syvatia.shop2.adapter.cn.OrderProductAdapter;
import com.syvatia.shop2.customview.cn.AddressPickerDialog;
import com.syvatia.shop2.customview.cn.Home_todaylistview;
import com.syvatia.shop2.customview.cn.MyImageView;
import com.syvatia.shop2.model.cn.CallOfMore;
import com.syvatia.shop2.model.cn.OrdersManagmentLDetailsNew;
import com.syvatia.shop2.net.callback.ApiListCallback;
import com.syvatia.shop2.net.callback.DialogApiBeanCallback;
import com.syvatia.shop2.utils.common.ActivityManager2;
import com.syvatia.shop2.utils.common.AppConstants;
import com.syvatia.shop2.utils.common.DateUtils2;
import com.syvatia.shop2.utils.common.DateUtils3;
import com.syvatia.shop2.utils.common.DeliverGoodsHelper;
import com.syvatia.shop2.utils.common.LoadingDialogHelper;
import com.syvatia.shop2.utils.common.Logger;
import com.syvatia.shop2.utils.common.NumberUtils;
import com.syvatia.shop2.utils.common.PurchaseSubmitter;
import com.syvatia.shop2.utils.common.ToastUtils;
import com.syvatia.shop2.utils.common.WeChatShare;
import com.syvatia.shop2.utils.syvatiaUtils.glide.ImageLoader2;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
订单详情
 */
@Deprecated
public class Orders_Details_Activity extends ActivityBase implements View.OnClickListener {
    /**
     * Holds the one-element list that loadOrderDetail builds from the detail response. It is null
     * until the first response arrives, and click actions such as 再次购买, 申请退款 and 申请退定金 read
     * element 0, so they assume the detail has loaded.
     */
    List<OrdersManagmentLDetailsNew> orderList;
    /**
     * The activity itself, kept as a Context so that anonymous callbacks and the inner listener
     * class can start activities, show toasts and read colour resources without qualifying the
     * outer instance.
     */
    Context context = this;
    public TextView refundTimeText;
    public TextView presellEarnestTimeText;
    public TextView deliverTimeText;
    public TextView evaluateTimeText;
    public TextView favorableMoneyText;
    protected TextView orderNumberText;
    /**
     * Counts down to the group-buy end time. bindGroupBuy starts it, and its end listener swaps
     * the screen to the delete-order state.
     */
    public CountdownView groupCountdown;
    public MyImageView avatarImage1;
    public RelativeLayout deliveryTimeLayout;
    public TextView commodityInfo;
    /**
     * Set to true in bindOrderHeader when any product of the order has refundFlag 1. Nothing in
     * this class sets it back to false, so once a load sets it, later reloads in the same activity
     * keep it true. setClosedState also reads it to hide the delete button for presell type 3.
     */
    boolean refundFlag = false;
    /**
     * Payment-deadline countdown shared by setPresellButtons, setPresellCountdown and
     * setCountdownWithButton. Each of them starts it with the milliseconds between the order's
     * date and its expireTime.
     */
    public CountdownView expireCountdown;
    public TextView groupMessageText;
    public RelativeLayout balanceLayout;
    public LinearLayout presellStageLayout;
    public TextView balanceTimeText;
    public TextView groupTitleText1;
    protected TextView freightPrice;
    public TextView groupTitleText2;
    protected TextView layoutCustomText;
    protected TextView expireLabel;
    public RelativeLayout dealTimeLayout;
    public TextView balancePriceText;
    protected TextView customsPriceText;
    public TextView invoiceDescribe;
    public TextView refundFeeText;
    public TextView paymentPriceText;
    public TextView statusText;
    public TextView copyNumberText;
    public TextView commodityPriceText;
    public MyImageView avatarImage2;
    public RelativeLayout orderDelLayout;
    public TextView supportShipmentsText;
    public TextView finalPaymentHintText;
    public TextView groupBuyButtonText;
    public TextView commoditySumText;
    protected TextView orderPayText;
    public RelativeLayout evaluationTimeLayout;
    public TextView pocketPriceText;
    /**
     * The order's sourceId, written by bindOrderHeader. updateOrderStatus sends it as sourceId for
     * the Cancel and del actions, and openCancelPopup and sendRefreshBroadcast pass it on as an
     * extra.
     */
    private String sourceIdValue;
    public RelativeLayout buttonLayout;
    public RelativeLayout paymentModeLayout;
    public TextView commodityStateText;
    public LinearLayout groupBuyLayout;
    public TextView pocketEarnestText;
    public TextView balancePresellTime;
    /**
     * Set to the server's payAmount string in bindOrderHeader. calculateTotal then runs on it in
     * the same load callback.
     */
    private String payTotal;
    public RelativeLayout examineLayout;
    /**
     * The shareData preferences, assigned in onCreate. loadOrderDetail reads channelId and userId
     * from them.
     */
    private SharedPreferences prefs;
    public TextView statusTwoText;
    public RelativeLayout paymentTimeLayout;
    public RelativeLayout depositTimeLayout;
    public TextView stageOneText;
    public RelativeLayout refundTimeLayout;
    public RelativeLayout customsLayout;
    public TextView paymentTimeText;
    public TextView stageTwoText;
    public TextView makeTimeText;
    public TextView remarkText;
    protected TextView addressText;
    public TextView paymentModeText;
    protected Button refundButton;
    protected Button deleteButton;
    protected TextView nameText;
    protected Button evaluateButton;
    protected TextView phoneText;
    public String orderTag;
    // 自定义消息处理类
    public Handler messageHandler = new DelayFlagHandler();

    /**
     * Position of this order's row in the list that opened the screen, taken from the poss extra
     * (default 0). sendRefreshBroadcast sends it back so the receiver can locate the row.
     */
    public int position;
    /**
     * Static, so its value is shared by every instance of this activity in the process and
     * outlives a single screen. Only DelayFlagHandler sets it, to true, when any message reaches
     * messageHandler. Once it is true, delayDelivery and showDelayDialog show a toast instead of
     * opening the delay popup.
     */
    private static boolean delayReceiptDone;       // 是否已延时收货
    /**
     * Text the user typed into the freight edit dialog. An empty entry is replaced by "0" before
     * it is submitted.
     */
    private String freightValue;
    /**
     * The current freight text with its first character, the currency sign written by
     * bindOrderHeader, removed. It prefills the edit dialog and is compared with the edited value.
     */
    private String freightInput;
    /**
     * Copied from the order's delayDelivery at the end of each detail load and read by
     * delayDelivery(), where an empty value means receipt has not been delayed yet.
     */
    private String delayedText;
    /**
     * Copied from the order's supplierId at the end of each detail load.
     */
    private String supplierIdValue;

    public Orders_Details_Activity() {
        // Constructs a LoadingDialogHelper while the activity object is created, without keeping a
        // reference to it.
        new LoadingDialogHelper();
    }

    /*
     * 绑定控件和布局的所有布局和控件
     */
    public void bindViews() {
        // All lookups assume setContentView(R.layout.activity_orders_details) has already run;
        // onCreate calls this method right after it and before any bind method writes to these
        // fields.
        statusText = (TextView) findViewById(R.id.order_status_show);
        orderNumberText = (TextView) findViewById(R.id.show_number);
        remarkText = (TextView) findViewById(R.id.order_remark_content);
        refundButton = (Button) findViewById(R.id.order_refund_btn);
        evaluateButton = (Button) findViewById(R.id.order_evaluate_btn);
        deleteButton = (Button) findViewById(R.id.order_delete_btn);
        nameText = (TextView) findViewById(R.id.order_details_name);
        phoneText = (TextView) findViewById(R.id.order_details_phone);
        addressText = (TextView) findViewById(R.id.show_order_address);
        freightPrice = (TextView) findViewById(R.id.freight_price);
        orderPayText = (TextView) findViewById(R.id.order_pay_text);
        buttonLayout = (RelativeLayout) findViewById(R.id.layout_button);
        commodityStateText = (TextView) findViewById(R.id.text_commodity_state);
        commoditySumText = (TextView) findViewById(R.id.text_commodity_sum_money);
        favorableMoneyText = (TextView) findViewById(R.id.freight_favorable_money);
        statusTwoText = (TextView) findViewById(R.id.statue2);
        paymentTimeText = (TextView) findViewById(R.id.freight_payment_time);
        deliverTimeText = (TextView) findViewById(R.id.freight_deliver_time);
        makeTimeText = (TextView) findViewById(R.id.freight_make_time);
        evaluateTimeText = (TextView) findViewById(R.id.freight_evaluate_time);
        refundTimeText = (TextView) findViewById(R.id.freight_refund_time);
        paymentModeText = (TextView) findViewById(R.id.freight_payment_mode);
        presellEarnestTimeText = (TextView) findViewById(R.id.freight_payment_presell_time);
        balancePresellTime = (TextView) findViewById(R.id.freight_balance_presell_time);
        invoiceDescribe = (TextView) findViewById(R.id.order_remark_content_invoice_describe);
        customsPriceText = (TextView) findViewById(R.id.customs_price);
        examineLayout = (RelativeLayout) findViewById(R.id.examine_rl);
        paymentModeLayout = (RelativeLayout) findViewById(R.id.freight_payment_mode_rl);

        copyNumberText = (TextView) findViewById(R.id.show_number_copy);
        // refundFeeText shows the refund amount that bindOrderHeader writes last. setStatus1Button
        // hides it for status 6.
        refundFeeText = (TextView) findViewById(R.id.listView_orders_new_times_listView_orders_new_time_layout);
        // expireLabel is the caption beside expireCountdown. The countdown helpers make it
        // visible, and setPresellCountdown replaces its text when the presale has ended.
        expireLabel = (TextView) findViewById(R.id.listView_orders_new_time_layout);

        TextView paymentMethodView = (TextView) findViewById(R.id.method_of_payment);                                                        // 支付方式
        RelativeLayout orderTimeLayout = (RelativeLayout) findViewById(R.id.order_of_time);                                                 // 下单时间
        paymentTimeLayout = (RelativeLayout) findViewById(R.id.time_of_payment);                                                        // 付款时间
        deliveryTimeLayout = (RelativeLayout) findViewById(R.id.delivery_time);                                                         // 发货时间
        dealTimeLayout = (RelativeLayout) findViewById(R.id.deal_the_time);                                                             // 成交时间
        evaluationTimeLayout = (RelativeLayout) findViewById(R.id.evaluation_of_time);                                                  // 评价时间
        refundTimeLayout = (RelativeLayout) findViewById(R.id.refund_of_time);                                                          // 退款时间
        depositTimeLayout = (RelativeLayout) findViewById(R.id.deposit_payment_time);                                                   // 付定金时间
        balanceLayout = (RelativeLayout) findViewById(R.id.the_balance_payment);                                                        // 付尾款时间
        layoutCustomText = (TextView) findViewById(R.id.layout_custom);                                                              // 联系客服
        commodityInfo = (TextView) findViewById(R.id.commodity_information);                                                // 商品信息

        // Views of the two-stage presell summary (deposit, then balance). bindOrderHeader fills
        // them only for presell type 2 with presellPayType 1 and hides the block otherwise.
        presellStageLayout = (LinearLayout) findViewById(R.id.presell_order_detailed_stage_ll);
        stageOneText = (TextView) findViewById(R.id.presell_order_detailed_stage_one);
        commodityPriceText = (TextView) findViewById(R.id.presell_order_detailed_commodity_price);
        pocketPriceText = (TextView) findViewById(R.id.presell_order_detailed_pocket_price);
        stageTwoText = (TextView) findViewById(R.id.presell_order_detailed_stage_two);
        paymentPriceText = (TextView) findViewById(R.id.presell_order_detailed_payment_price);
        balancePriceText = (TextView) findViewById(R.id.presell_order_detailed_balance_price);
        balanceTimeText = (TextView) findViewById(R.id.presell_order_detailed_balance_time);
        pocketEarnestText = (TextView) findViewById(R.id.presell_order_detailed_pocket_earnest);

        customsLayout = (RelativeLayout) findViewById(R.id.relatlaycustoms);                                    // 海关税

        supportShipmentsText = (TextView) findViewById(R.id.support_shipments);
        orderDelLayout = (RelativeLayout) findViewById(R.id.ordel_rl);

        //拼团相关
        groupBuyLayout = (LinearLayout) findViewById(R.id.activity_spell_grouLinearLayout);
        groupBuyButtonText = (TextView) findViewById(R.id.layout_buttonTextView);
        avatarImage1 = (MyImageView) findViewById(R.id.single_payment_successful_title_ImageView1);
        avatarImage2 = (MyImageView) findViewById(R.id.single_payment_successful_title_ImageView2);
        groupTitleText1 = (TextView) findViewById(R.id.single_payment_successful_title_TextView1);
        groupTitleText2 = (TextView) findViewById(R.id.single_payment_successful_title_TextView2);
        groupMessageText = (TextView) findViewById(R.id.single_payment_successful_middle_textView);
        groupCountdown = (CountdownView) findViewById(R.id.single_payment_successful_middle_countdownView);
        finalPaymentHintText = (TextView) findViewById(R.id.single_payment_successful_middle_textView1);

        // The same countdown view is reused for the deposit deadline, the balance deadline and the
        // unpaid-order deadline, depending on which status helper runs.
        expireCountdown = (CountdownView) findViewById(R.id.listView_orders_new_time1_layout);

        TextView copyNumberView = (TextView) findViewById(R.id.show_number_copy);
        // A mark extra of 1101 hides the action bar right away. This lasts only until the detail
        // arrives, because bindOrderHeader sets buttonLayout from lastOrder and several status
        // helpers set it again.
        if (getIntent().getIntExtra("mark", -1) == 1101) {
            buttonLayout.setVisibility(View.GONE);
        }
    }

    /*
     * 查询预售信息后确认支付尾款
     */
    private void requestPresellBalance() {
        // Triggered by the 支付尾款 button. The response body is ignored: a successful query only
        // opens the confirm dialog with flag Pay_PreSale, so the balance-payment confirmation
        // appears only when this request succeeds.
        Map<String, String> map = new HashMap<String, String>();
        String url = AppConstants.baseUrl + "goods/v3/selectGoodsPresell";
        map.put("orderId", getIntent().getStringExtra("orderId"));
        BaseRequest builder = OkHttpUtils.post(url);
        builder.params(map);
        ((PostRequest) builder).execute(new DialogApiBeanCallback<String>(context, String.class) {

            @Override
            public void onSuccess(String s, Call call, Response response) {
                showConfirmDialog("确认要支付尾款吗", "Pay_PreSale");
            }
        });
    }


    /*
     * 取消订单操作（弹出一个取消订单的Dialog）
     */
    public void openCancelPopup() {
        // Opens the popup activity in ORDERMANAGEMENTORDER mode. The orderId is read from the
        // order-number text view, so it is whatever bindOrderHeader last wrote there, and
        // sourceIdValue must already be set by a completed detail load.
        Intent intent = new Intent();
        intent.setClass(this, Orders_management_PopupWindowActivity.class);
        intent.putExtra("kind", "ORDERMANAGEMENTORDER");
        intent.putExtra("orderId", orderNumberText.getText().toString());
        intent.putExtra("orderSourceId", sourceIdValue);
        intent.putExtra("mark", 1);
        intent.putExtra("orderlite", "2");
        startActivity(intent);
    }

    /*
     * 延时收货操作
     */
    private void delayDelivery() {
        if (delayedText.equals("")) {                        //delayedText为空表示还没有延时收货
            // The static flag blocks a second delay request within the process even while the
            // server's delayDelivery text is still empty, for example right after the popup
            // succeeded but before a reload.
            if (delayReceiptDone != true) {
                // Marking returnFlag 1 changes back navigation: the back key and the back view
                // then reopen the order list with sign 3 instead of just finishing this screen.
                returnFlag = 1;
                Intent intent = new Intent();
                intent.setClass(this, Orders_management_PopupWindowActivity.class);
                intent.putExtra("kind", "OrderManagement_Days");
                intent.putExtra("orderId", orderNumberText.getText().toString());
                intent.putExtra("mark", 1);
                startActivity(intent);
            } else {
                ToastUtils.showMessage(context, "您已经延时收货了");
            }
        } else {                                                //已经延时收货
            ToastUtils.showMessage(context, "已经延时" + delayedText);
        }
    }

    /*
    打开评价页面
     */
    private void openEvaluationPage() {
        // Passes the displayed order number to the evaluation form and then finishes this
        // activity, so returning from the form does not land on this now-outdated detail screen.
        Intent intent = new Intent();
        intent.putExtra("orderId", orderNumberText.getText().toString());
        intent.setClass(this, Orders_Management_Evaluation_FillingActivity.class);
        startActivity(intent);
        finish();
    }

    /*
    发送刷新广播
     */
    void sendRefreshBroadcast(String refreshField) {
        // The action is a fixed prefix plus the status extra this screen was started with, so only
        // a receiver registered for that same status suffix gets it. The boolean extra's key is
        // the caller's refreshField, which lets the receiver tell which kind of refresh to apply.
        // The activity finishes right after sending.
        Intent intent = new Intent();//发送广播出去
        intent.setAction("New_Orders_Management_FranchiseeFragment" + getIntent().getStringExtra("status"));                   //广播内容
        intent.putExtra("position", position);
        intent.putExtra("sourceId", sourceIdValue);
        intent.putExtra(refreshField, true);
        context.sendBroadcast(intent);
        Logger.logError("kljklkljlkklj", position + "-------------" + getIntent().getStringExtra("status"));
        finish();
    }

    /*
   提交订单操作（提醒发货、删除订单、取消订单、确认收货、同意/拒绝退款、修改运费）
   */
    void updateOrderStatus(String action) {
        // Cancel and del identify the order by sourceIdValue, while every other action identifies
        // it by the displayed order number, so both fields must already be set by a detail load.
        Map<String, String> map = new HashMap<String, String>();
        if (action.equals("Cancel")) {                                        //取消订单
            map.put("sourceId", sourceIdValue);
        } else if (action.equals("del")) {
            map.put("sourceId", sourceIdValue);
        } else {
            map.put("orderId", orderNumberText.getText().toString());
        }
        // Two-step mapping: the action string picks a flag, then the flag picks the URL and extra
        // parameters. Any string not listed keeps flag -1 and is treated as a new freight amount;
        // for example "12.5" falls to the default branch and posts deliveryMess {"orderid":
        // <number>, "freight": "12.5"} to updateproductmoney.
        int flag = -1;
        // Cancel and Receipt send the stored userAccount as loginphone, or an empty string if none
        // is stored.
        SharedPreferences prefs = getSharedPreferences("shareData", Context.MODE_PRIVATE);
        switch (action) {
            case "Remind":
                flag = 0;
                break;
            case "del":
                flag = 1;
                break;
            case "Cancel":
                flag = 2;
                break;
            case "Receipt"://确认收货
                flag = 3;
                break;
            case "Refund"://同意退款
                flag = 4;
                break;
            case "Refuse"://拒绝退款
                flag = 5;
                break;
        }
        String url = null;
        switch (flag) {
            case 0://提醒发货
                url = AppConstants.baseUrl + "order/reminddelivery";
                break;
            case 1://删除订单
                url = AppConstants.baseUrl + "order/v3/deleteOrder";
                break;
            case 2://已取消
                url = AppConstants.baseUrl + "order/cancelorder";
                map.put("orderStatus", "5");
                map.put("loginphone", prefs.getString("userAccount", ""));
                break;
            case 3://确认收货
                url = AppConstants.baseUrl + "order/comfirmorder";
                map.put("orderStatus", "3");
                map.put("loginphone", prefs.getString("userAccount", ""));
                break;
            case 4://同意退款
                // refundUrl is a field initialised when the activity is constructed. Agree and
                // refuse post to the same endpoint and differ only in the status parameter.
                url = refundUrl;
                map.put("status", "1"); // 1.同意 0.拒绝
                break;
            case 5://拒绝退款
                url = refundUrl;
                map.put("status", "0"); // 1.同意 0.拒绝
                break;
            default: // 其余情况action为修改后的运费
                url = AppConstants.baseUrl + "order/updateproductmoney";

                // The freight travels as a JSON string inside the single deliveryMess form field,
                // not as separate form parameters.
                JSONObject jsonParam = new JSONObject();
                try {
                    jsonParam.put("orderid", orderNumberText.getText().toString());
                    jsonParam.put("freight", action);// 运费
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                map.put("deliveryMess", jsonParam.toString());
                break;
        }
        BaseRequest builder = OkHttpUtils.post(url);
        builder.params(map);
        ((PostRequest) builder).execute(new DialogApiBeanCallback<String>(context, String.class) {

            @Override
            public void onSuccess(String s, Call call, Response response) {
                // This mapping is separate from the one above: Receipt→2, Close→1, Cancel→0,
                // Remind→3, del→4 and Refund→5. Refuse and freight amounts match none of these,
                // keep -1 and reach the default branch, which reloads this screen in place.
                Intent intent = new Intent();
                Message message = Message.obtain();
                int flag = -1;
                switch (action) {
                    case "Receipt":
                        flag = 2;
                        break;
                    case "Close":
                        flag = 1;
                        break;
                    case "Cancel":
                        flag = 0;
                        break;
                    case "Remind":
                        flag = 3;
                        break;
                    case "del":
                        flag = 4;
                        break;
                    case "Refund":
                        flag = 5;
                        break;
                }
                // Every case except Remind and the default calls ActivityManager2.finishTop(2) and
                // then opens the order list, some with a sign extra; for example a successful
                // Receipt opens the list with sign 5.
                switch (flag) {
                    case 0:                                                            //关闭订单
                        ActivityManager2.finishTop(2);
                        startActivity(new Intent(context, Orders_Management_NewActivity.class));
                        break;
                    case 1:
                        ActivityManager2.finishTop(2);
                        intent.setClass(context, Orders_Management_NewActivity.class);
                        intent.putExtra("sign", 6);
                        Orders_Details_Activity.this.startActivity(intent);
                        break;
                    case 2:
                        ActivityManager2.finishTop(2);
                        intent.setClass(context, Orders_Management_NewActivity.class);
                        intent.putExtra("sign", 5);
                        Orders_Details_Activity.this.startActivity(intent);
                        break;
                    case 3:
                        // Remind only shows a toast and leaves this screen open with its current
                        // state.
                        ToastUtils.showMessage(Orders_Details_Activity.this, "已提醒供应商发货");
                        break;
                    case 4:
                        ActivityManager2.finishTop(2);
                        startActivity(new Intent(context, Orders_Management_NewActivity.class));
                        break;
                    case 5:
                        ActivityManager2.finishTop(2);
                        intent.setClass(context, Orders_Management_NewActivity.class);
                        intent.putExtra("sign", 6);
                        Orders_Details_Activity.this.startActivity(intent);
                        break;
                    default:
                        // Reloading here redraws the whole screen, so a new freight value appears
                        // without leaving the page.
                        loadOrderDetail();
                        break;
                }

            }
        });

    }

    /*
    计算支付的价格
     */
    private void calculateTotal(List<OrdersManagmentLDetailsNew> data) {
        // Runs after bindOrderHeader has put payAmount into payTotal. The loop index runs up to
        // data.size(), which is 1 for the list loadOrderDetail builds, and reads product i of the
        // first order. Price and quantity go through parseDoubleSafe; freight goes through
        // Double.valueOf, which throws NumberFormatException if freight is not numeric.
        for (int i = 0; i < data.size(); i++) {
            double price = NumberUtils.parseDoubleSafe(data.get(0).orderProductlist.get(i).productPrice);                           //商品的单价
            double number = NumberUtils.parseDoubleSafe(data.get(0).orderProductlist.get(i).productNumber);                    //商品的数量
            double money = price * number;                                                      //商品 =单价*数量
            payTotal += money;
        }
        payTotal += Double.valueOf(data.get(0).freight);           //加上运费
    }

    /*
    显示收货人
     */
    private void showConsignee(List<OrdersManagmentLDetailsNew> data) {
        // The consignee name comes from the order, while the address and phone come from the first
        // product's orderdeliver. When that object is null both fields are blanked. When the
        // product list is null they keep their layout defaults, and an empty but non-null list
        // makes get(0) throw.
        nameText.setText(data.get(0).consignee);
        if (data.get(0).orderProductlist != null) {
            if (data.get(0).orderProductlist.get(0).orderdeliver == null) {

                addressText.setText("");
                phoneText.setText("");
            } else {
                addressText.setText(data.get(0).orderProductlist.get(0).orderdeliver.orderdress);
                phoneText.setText(data.get(0).orderProductlist.get(0).orderdeliver.phone);
            }
        }
    }

    /*
     *请求订单详情并显示
     */
    protected void loadOrderDetail() {
        // Reads the prefs field, so it must not run before onCreate assigns it. It is called from
        // onCreate and again from updateOrderStatus's default branch to refresh the screen.
        Map<String, String> map = new HashMap<String, String>();
        map.put("orderId", getIntent().getStringExtra("orderId"));
        map.put("channelId", prefs.getString("channelId", ""));
        map.put("uid", prefs.getString("userId", ""));
        BaseRequest builder = OkHttpUtils.post(AppConstants.baseUrl + "order/v41/getOrderDetail");

        builder.params(map);
        ((PostRequest) builder).execute(new DialogApiBeanCallback<OrdersManagmentLDetailsNew>(context, OrdersManagmentLDetailsNew.class) {
            @Override
            public void onSuccess(OrdersManagmentLDetailsNew data, Call call, Response response) {
                // The single order is wrapped in a list because every bind helper is written
                // against a list and reads index 0.
                List<OrdersManagmentLDetailsNew> orders = new ArrayList<>();
                orders.add(data);
                orderList = orders;
                List<OrdersManagmentLDetailsNew.OrderProductlistBean> model2 = orders.get(0).orderProductlist;
                // Gives each product a back-reference to its order so that code holding only a
                // product, such as the product adapter, can reach order-level fields.
                for (OrdersManagmentLDetailsNew.OrderProductlistBean bean : model2) {                                                                                   //将大订单赋值给小订单
                    bean.parent = orders.get(0);
                }
                for (OrdersManagmentLDetailsNew bean : orders) {
                    // Stamps each order with the value of getDate(). The countdown helpers treat
                    // this date as "now" and subtract it from expireTime or the group-buy end
                    // time.
                    bean.date = getDate();
                }
                Logger.logError("activity.Orders_Details_Activity", response.toString());
                // The order matters: bindOrderHeader sets refundFlag, which setClosedState reads,
                // and sets buttonLayout from lastOrder before updateStatusButtons may change it
                // for the current status.
                bindOrderHeader(orders);
                showConsignee(orders);
                bindProductList(orders);
                updateStatusButtons(orders);
                Logger.logError("dssdfgess", model2);
                calculateTotal(orders);
                // These two fields are filled only after all binding is done, so a click that runs
                // before this callback sees their previous values.
                delayedText = orders.get(0).delayDelivery;
                supplierIdValue = orders.get(0).supplierId;
            }
        });

    }

    /*
    让标题获取焦点
     */
    public void focusTitle() {
        // Makes the title focusable in touch mode and requests focus on it, so the title rather
        // than another view holds focus when the screen opens.
        TextView tempTextView = (TextView) findViewById(R.id.orders_details_title);
        tempTextView.setFocusable(true);
        tempTextView.setFocusableInTouchMode(true);
        tempTextView.requestFocus();
    }

    /*
    再次购买
     */
    public void buyAgain() {
        // orderPresell and supplierId come from the launching intent, not from the loaded order,
        // so the caller must supply them as extras.
        String userId = getSharedPreferences("shareData", Context.MODE_PRIVATE).getString("userId", "");
        final String orderPresell = getIntent().getStringExtra("orderPresell");
        final String supplierId = getIntent().getStringExtra("supplierId");
        String url = AppConstants.baseUrl + "order/v41/buyAgain";
        Map<String, String> map = new HashMap<String, String>();

        map.put("orderId", getIntent().getStringExtra("orderId"));
        map.put("userId", userId);
        BaseRequest builder = OkHttpUtils.post(url);
        builder.params(map);

        ((PostRequest) builder).execute(new ApiListCallback<CallOfMore>(CallOfMore.class) {
            @Override
            public void onSuccess(List<CallOfMore> list, Call call, Response response) {
                // Only presell type "4" rebuilds the purchase from the returned products and
                // submits it directly; every other type just opens the cart.
                if (orderPresell.equals("4")) {
                    JSONArray productID = new JSONArray();

                    for (CallOfMore bean : list) {
                        for (CallOfMore.PurchaseProductsBean purchaseProduct : bean.purchaseProducts) {
                            JSONObject jsonParam = new JSONObject();
                            try {
                                // Each entry sends zero for preEstablishedQuantity and
                                // quantityOrdered, maps goodsId to productId, and includes
                                // secondsId only when it is non-empty.
                                jsonParam.put("preEstablishedQuantity", 0);
                                jsonParam.put("color", purchaseProduct.color);
                                jsonParam.put("productId", purchaseProduct.goodsId);
                                jsonParam.put("size", purchaseProduct.size);
                                jsonParam.put("productNumber", purchaseProduct.productNumber);
                                jsonParam.put("quantityOrdered", 0);
                                jsonParam.put("productPrice", purchaseProduct.productPrice);
                                if (purchaseProduct.secondsId.length() > 0) {
                                    jsonParam.put("secondsId", purchaseProduct.secondsId);
                                }
                                productID.put(jsonParam);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    // Nothing is submitted when the response yields no products, so an empty
                    // result ends silently without any message.
                    if (productID.length() > 0) {
                        PurchaseSubmitter.submitPurchase(context, orderPresell, productID.toString(), supplierId);
                    }
                } else {
                    CartActivity.start(context);
                }
            }
        });
    }

    /*
   确认对话框 支付  尾款支付
   */
    public void showConfirmDialog(final String title, final String flag) {
        // The title is shown to the user; flag is handed with the dialog to ActionClickListener3,
        // which decides what runs on confirm.
        AddressPickerDialog confirmPayDialog = new AddressPickerDialog();
        confirmPayDialog.showTextDialog(this, title)
                .setOnClickListener(new ActionClickListener3(this, confirmPayDialog, flag, title));
    }

    /*
    待发货状态：只显示一个按钮，隐藏按钮栏
     */
    private void setStatus1Button(String statusName, String buttonName) {
        // Used for status 6. Unlike setPendingDeliveryState it hides buttonLayout and the
        // refund-fee text as well, and it gives the single visible button the listener for
        // buttonName, which is 提醒发货 here.
        statusText.setText(statusName);
        refundFeeText.setVisibility(View.GONE);
        refundButton.setVisibility(View.GONE);
        evaluateButton.setVisibility(View.VISIBLE);
        deleteButton.setVisibility(View.GONE);
        buttonLayout.setVisibility(View.GONE);
        evaluateButton.setText(buttonName);

        evaluateButton.setOnClickListener(new ActionClickListener2(buttonName));
    }

    /*
   设置拼团内容
   */
    public void bindGroupBuy(final List<OrdersManagmentLDetailsNew> data, final String status) {

        // Without orderGroupBuyDTO the method returns before touching any group view, so those
        // views keep their earlier state.
        if (data.get(0).orderGroupBuyDTO == null) {
            return;
        }
        // Exactly one or two members load avatars. Any other count, including zero or three or
        // more, loads no image and shows only the first title.
        if (data.get(0).orderGroupBuyDTO.groupBuyUsers.size() == 1) {                                              //头像的个数是1的时候的头像显示
            ImageLoader2.loadImage(data.get(0).orderGroupBuyDTO.groupBuyUsers.get(0).storeImg, avatarImage1);
            groupTitleText1.setVisibility(View.VISIBLE);
            groupTitleText2.setVisibility(View.GONE);
        } else if (data.get(0).orderGroupBuyDTO.groupBuyUsers.size() == 2) {                                         //头像的个数是2的时候的头像显示
            ImageLoader2.loadImage(data.get(0).orderGroupBuyDTO.groupBuyUsers.get(0).storeImg, avatarImage1);
            ImageLoader2.loadImage(data.get(0).orderGroupBuyDTO.groupBuyUsers.get(1).storeImg, avatarImage2);
            groupTitleText1.setVisibility(View.VISIBLE);
            groupTitleText2.setVisibility(View.VISIBLE);
        } else {                                                                                                 //其他头像个数时的显示
            groupTitleText1.setVisibility(View.VISIBLE);
            groupTitleText2.setVisibility(View.GONE);
        }
        // clusterDiff is wrapped in a red font tag and rendered through Html.fromHtml, giving a
        // sentence like "还差2人拼团成功，剩余" with the number in red.
        String text1 = "还差" + "<font color='#FF0000'>" + data.get(0).orderGroupBuyDTO.clusterDiff + "</font>" + "人拼团成功，剩余";
        groupMessageText.setText(Html.fromHtml(text1));                                                                        //还差多少人拼团成功
        // Milliseconds from the order's stamped date to groupbuyEndTime. The expired branch below
        // and the day/no-day display choice both depend on this value.
        long groupInterval = DateUtils3.getTimeDifference(data.get(0).date, data.get(0).orderGroupBuyDTO.groupbuyEndTime);
        Logger.logError("SAdsdsadsadssd", data.get(0).date);
        Logger.logError("gffgfdfdgfgfgf", data.get(0).orderGroupBuyDTO.groupbuyEndTime);
        /**
         * 配置拼团时间的监听
         */
        groupCountdown.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
            @Override
            public void onEnd(CountdownView cv) {
                groupBuyLayout.setVisibility(View.GONE);
                buttonLayout.setVisibility(View.VISIBLE);
                refundButton.setVisibility(View.GONE);
                evaluateButton.setTextColor(context.getResources().getColor(R.color.qc_home_top_listview));
                evaluateButton.setBackgroundResource(R.drawable.order_payment_state_back_background);
                evaluateButton.setText("删除订单");
                evaluateButton.setOnClickListener(new ActionClickListener2("删除订单"));
                evaluateButton.setVisibility(View.VISIBLE);
                groupBuyButtonText.setVisibility(View.GONE);
            }
        });

        // The countdown starts for every status that has group data, even when later branches hide
        // it.
        groupCountdown.start(groupInterval);
        // 1000*60*60*24 is one day in milliseconds (86,400,000). Above it, the first
        // customTimeShow argument shows the day field; for example 90,000,000 ms (25 hours) shows
        // days, while 3,600,000 ms shows only hours, minutes and seconds.
        if (groupInterval > 1000 * 60 * 60 * 24) {                                                             //设置拼团倒计时的时间显示
            groupCountdown.customTimeShow(true, true, true, true, false);
        } else {
            groupCountdown.customTimeShow(false, true, true, true, false);
        }

        // Status "13" is the waiting-for-group state. An interval of zero or less switches to
        // delete-order immediately; otherwise the action bar is hidden and the group block with
        // its invite button is shown.
        if (status.equals("13")) {                                      //status的状态设置
            groupMessageText.setVisibility(View.VISIBLE);

            groupCountdown.setVisibility(View.VISIBLE);
            if (groupInterval <= 0) {
                groupBuyLayout.setVisibility(View.GONE);
                buttonLayout.setVisibility(View.VISIBLE);
                refundButton.setVisibility(View.GONE);
                evaluateButton.setTextColor(context.getResources().getColor(R.color.qc_home_top_listview));
                evaluateButton.setBackgroundResource(R.drawable.order_payment_state_back_background);
                evaluateButton.setText("删除订单");
                evaluateButton.setOnClickListener(new ActionClickListener2("删除订单"));
                evaluateButton.setVisibility(View.VISIBLE);
                groupBuyButtonText.setVisibility(View.GONE);
            } else {                                                                                        //确定是否邀请好友拼团
                // The VISIBLE set here is overridden just below, so the end result depends only on
                // ifInvitePartner: "0" hides the invite button and any other value shows it.
                groupBuyButtonText.setVisibility(View.VISIBLE);
                if (data.get(0).orderGroupBuyDTO.ifInvitePartner.equals("0")) {
                    groupBuyButtonText.setVisibility(View.GONE);
                } else {
                    groupBuyButtonText.setVisibility(View.VISIBLE);
                }
                buttonLayout.setVisibility(View.GONE);
                groupBuyLayout.setVisibility(View.VISIBLE);
            }
        } else {
            // For other statuses, presell type "3" keeps a reduced group block with only the first
            // title and the final-payment hint. Callers for statuses 0, 5, 8, 9 and 12 then hide
            // groupBuyLayout again.
            groupBuyButtonText.setVisibility(View.GONE);
            if (data.get(0).orderPresell.equals("3")) {
                groupMessageText.setVisibility(View.GONE);
                groupCountdown.setVisibility(View.GONE);
                groupTitleText1.setVisibility(View.VISIBLE);
                groupTitleText2.setVisibility(View.GONE);
                groupBuyLayout.setVisibility(View.VISIBLE);
                finalPaymentHintText.setVisibility(View.VISIBLE);
            } else {
                groupBuyLayout.setVisibility(View.GONE);
            }
        }
        // The share click reads the list captured at bind time: groupId, clusterDiff and price
        // from the group DTO, and image and name from the first product.
        groupBuyButtonText.setOnClickListener(new View.OnClickListener() {
                                                  @Override
                                                  @SensorsDataInstrumented
                                                  public void onClick(View v) {
                                                      WeChatShare.getInstance().shareMiniProgram(context, data.get(0).orderGroupBuyDTO.groupId,
                                                              data.get(0).orderProductlist.get(0).productImg, data.get(0).orderGroupBuyDTO.clusterDiff, data.get(0).orderGroupBuyDTO.price, data.get(0).orderProductlist.get(0).productName);
                                                      SensorsDataAutoTrackHelper.trackViewOnClick(v);
                                                  }
                                              }
        );

    }

    /*
    退款完成（钱款去向）
    */
    private void setCompletedRefundState(String statusName, String buttonName) {
        // Used for status 8. It greys the main button and labels it with the money-destination
        // action, but leaves its visibility as earlier code set it.
        statusText.setText(statusName);
        deleteButton.setVisibility(View.GONE);
        refundButton.setVisibility(View.GONE);
        evaluateButton.setText(buttonName);
        evaluateButton.setBackgroundResource(R.drawable.order_payment_state_back_background);
        evaluateButton.setTextColor(Color.GRAY);
        evaluateButton.setOnClickListener(new ActionClickListener2(buttonName));
    }

    /*
     * 退款失败（联系客服，取消退款）
     */
    private void setTwoButtonState(String statusName, String button1Name, String button2Name) {
        // Used for status 9. It only relabels the refund and main buttons and does not change
        // their visibility. In ActionClickListener2, 取消退款 confirms with the Receipt flag.
        statusText.setText(statusName);
        deleteButton.setVisibility(View.GONE);
        refundButton.setText(button1Name);
        evaluateButton.setText(button2Name);
        refundButton.setOnClickListener(new ActionClickListener2(button1Name));
        evaluateButton.setOnClickListener(new ActionClickListener2(button2Name));
    }

    /*
    待收货（延时收货、查看物流、确认收货）
     */
    private void setThreeButtonState(String statusName, String button1Name, String button2Name, String button3Name) {
        // Used for statuses 2 and 7. All three buttons and the bar are forced visible, and each
        // button gets a listener keyed by its own label, so swapping labels here also swaps their
        // actions.
        statusText.setText(statusName);
        deleteButton.setVisibility(View.VISIBLE);
        refundButton.setVisibility(View.VISIBLE);
        evaluateButton.setVisibility(View.VISIBLE);
        buttonLayout.setVisibility(View.VISIBLE);

        deleteButton.setText(button1Name);
        refundButton.setText(button2Name);
        evaluateButton.setText(button3Name);
        evaluateButton.setTextColor(context.getResources().getColor(R.color.text_black2));
        evaluateButton.setBackgroundResource(R.drawable.order_payment_state_back_background);

        deleteButton.setOnClickListener(new ActionClickListener2(button1Name));
        refundButton.setOnClickListener(new ActionClickListener2(button2Name));
        evaluateButton.setOnClickListener(new ActionClickListener2(button3Name));
    }

    /*
    待发货（提醒发货）
     */
    private void setPendingDeliveryState(String statusName, String buttonName) {
        // Used for status 1. It shows the bar and the main button but leaves refundButton's
        // visibility unchanged.
        statusText.setText(statusName);
        evaluateButton.setVisibility(View.VISIBLE);
        deleteButton.setVisibility(View.GONE);
        evaluateButton.setText(buttonName);
        deleteButton.setVisibility(View.GONE);
        buttonLayout.setVisibility(View.VISIBLE);

        evaluateButton.setOnClickListener(new ActionClickListener2(buttonName));
    }

    /*
      交易关闭的订单状态显示
     */
    private void setClosedState(String statusName, String paymentStatus) {
        // paymentStatus receives the order's orderPresell from updateStatusButtons. Types 2, 4 and
        // 6 get only 删除订单. Any other type gets 再次购买 plus 删除订单, except that the delete button is
        // hidden for type 3 when refundFlag is true.
        statusText.setText(statusName);
        getIntent();
        deleteButton.setVisibility(View.GONE);
        if (paymentStatus.equals("4") || paymentStatus.equals("2") || paymentStatus.equals("6")) {
            refundButton.setVisibility(View.GONE);
            evaluateButton.setVisibility(View.VISIBLE);
            evaluateButton.setText("删除订单");
            evaluateButton.setOnClickListener(new ActionClickListener2("删除订单"));
        } else {
            evaluateButton.setVisibility(View.VISIBLE);
            evaluateButton.setText("再次购买");                                      //再次购买按钮
            refundButton.setText("删除订单");
            if (paymentStatus.equals("3") && refundFlag == true) {
                refundButton.setVisibility(View.GONE);
            } else {
                refundButton.setVisibility(View.VISIBLE);
            }
            refundButton.setBackgroundResource(R.drawable.order_payment_state_back_background);
            refundButton.setTextColor(Color.GRAY);
            refundButton.setOnClickListener(new ActionClickListener2("删除订单"));
            evaluateButton.setOnClickListener(new ActionClickListener2("再次购买"));
            evaluateButton.setTextColor(context.getResources().getColor(R.color.qc_home_top_listview));
            evaluateButton.setBackgroundResource(R.drawable.order_payment_state_background);
        }
    }

    /*
     交易完成订单显示
     */
    public void setupRefundButtons(String processingText, String refundText, String checkText, String statusKeyK) {
        // Used for status 4. Presell types 2, 4 and 6 get two buttons: refundText (删除订单) on the
        // refund slot and checkText (查看物流) on the main slot. Other types get three: 再次购买 on the
        // main slot, 查看物流 on the refund slot and 删除订单 on the delete slot.
        statusText.setText(processingText);
        refundButton.setVisibility(View.VISIBLE);
        evaluateButton.setVisibility(View.VISIBLE);


        if (statusKeyK.equals("2") || statusKeyK.equals("4") || statusKeyK.equals("6")) {
            refundButton.setText(refundText);
            evaluateButton.setText(checkText);
            deleteButton.setVisibility(View.GONE);
            refundButton.setOnClickListener(new ActionClickListener2(refundText));
            evaluateButton.setOnClickListener(new ActionClickListener2(checkText));
            evaluateButton.setTextColor(context.getResources().getColor(R.color.product_black));
            evaluateButton.setBackgroundResource(R.drawable.order_payment_state_back_background);
        } else {
            deleteButton.setVisibility(View.VISIBLE);
            evaluateButton.setTextColor(context.getResources().getColor(R.color.qc_home_top_listview));
            evaluateButton.setBackgroundResource(R.drawable.order_payment_state_background);
            evaluateButton.setText("再次购买");
            refundButton.setText(checkText);
            deleteButton.setText(refundText);
            evaluateButton.setOnClickListener(new ActionClickListener2("再次购买"));
            refundButton.setOnClickListener(new ActionClickListener2(checkText));
            deleteButton.setOnClickListener(new ActionClickListener2(refundText));
        }
    }

    /*
     * 未付款：取消订单 去支付
     */
    private void setPresellButtons(final String statusText2, final String deleteText, final String firstButtonText, final List<OrdersManagmentLDetailsNew> data) {
        // Handles unpaid orders whose payment deadline is expireTime. Both times are parsed with
        // the pattern yyyy-MM-dd HH:mm:ss, and the difference in milliseconds decides between the
        // expired and the still-payable layout.
        statusText.setText(statusText2);
        deleteButton.setVisibility(View.GONE);
        Date date1;
        Date date2;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String datatwo = DateUtils2.formatTimestamp("yyyy-MM-dd HH:mm:ss",
                DateUtils2.parseDateTime(getIntent().getStringExtra("dateTime")));
        new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long diff;
        try {
            date2 = sdf.parse(data.get(0).expireTime);                                    //过期时间
            date1 = sdf.parse(data.get(0).date);                                        //当前时间
            diff = (date2.getTime() - date1.getTime());
            // Only a negative difference counts as expired here; exactly zero goes to the payable
            // branch and starts a zero-length countdown.
            if (diff < 0) {
                refundButton.setVisibility(View.GONE);
                evaluateButton.setVisibility(View.VISIBLE);
                evaluateButton.setText("删除订单");
                evaluateButton.setOnClickListener(new ActionClickListener2("删除订单"));
            } else {
                refundButton.setVisibility(View.VISIBLE);
                evaluateButton.setVisibility(View.VISIBLE);
                refundButton.setText(deleteText);
                evaluateButton.setText(firstButtonText);
                evaluateButton.setBackgroundResource(R.drawable.order_payment_state_background);
                evaluateButton.setTextColor(context.getResources().getColor(R.color.qc_home_top_listview));
                refundButton.setOnClickListener(new ActionClickListener2(deleteText));
                evaluateButton.setOnClickListener(new ActionClickListener2(firstButtonText));

                // For example, an expireTime 30 minutes after the stamped date gives 1,800,000 ms:
                // the countdown starts and, being under one day, hides the day field.
                expireLabel.setVisibility(View.VISIBLE);
                expireCountdown.setVisibility(View.VISIBLE);
                expireCountdown.start(diff);
                if (diff > 1000 * 60 * 60 * 24) {
                    expireCountdown.customTimeShow(true, true, true, true, false);
                } else {
                    expireCountdown.customTimeShow(false, true, true, true, false);
                }
            }

        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /*
         待评价订单显示
              */
    private void setPresellWithRefund(String statusName, String refundButtonText, String extraButtonText, final String statusKeyT) {

        // Used for status 3 with statusKeyT set to the order's orderPresell. Types 2, 4 and 6 show
        // refundButtonText (查看物流) and extraButtonText (去评价). Other types show three buttons: 再次购买,
        // 去评价 on the refund slot and 查看物流 on the delete slot.
        statusText.setText(statusName);
        refundButton.setVisibility(View.VISIBLE);
        evaluateButton.setVisibility(View.VISIBLE);

        if (statusKeyT.equals("2") || statusKeyT.equals("4") || statusKeyT.equals("6")) {
            deleteButton.setVisibility(View.GONE);
            evaluateButton.setTextColor(context.getResources().getColor(R.color.qc_home_top_listview));
            evaluateButton.setBackgroundResource(R.drawable.order_payment_state_back_background);
            refundButton.setText(refundButtonText);
            evaluateButton.setText(extraButtonText);
            refundButton.setOnClickListener(new ActionClickListener2(refundButtonText));
            evaluateButton.setOnClickListener(new ActionClickListener2(extraButtonText));
        } else {
            deleteButton.setVisibility(View.VISIBLE);
            evaluateButton.setTextColor(context.getResources().getColor(R.color.qc_home_top_listview));
            evaluateButton.setBackgroundResource(R.drawable.order_payment_state_background);
            evaluateButton.setText("再次购买");
            refundButton.setText(extraButtonText);
            deleteButton.setText(refundButtonText);
            evaluateButton.setOnClickListener(new ActionClickListener2("再次购买"));
            refundButton.setOnClickListener(new ActionClickListener2(extraButtonText));
            deleteButton.setOnClickListener(new ActionClickListener2(refundButtonText));
        }

    }

    /*
    预售单待付定金（取消订单、支付定金）
         */
    public void setPresellCountdown(String statusText2, String deleteText, String firstButtonText, final List<OrdersManagmentLDetailsNew> data) {
        // Handles the deposit stage of a presell order. The caption and countdown are made visible
        // before the deadline is checked, so they remain visible in the expired branch too, where
        // the countdown is never started.
        statusText.setText(statusText2);
        deleteButton.setVisibility(View.GONE);
        evaluateButton.setVisibility(View.VISIBLE);
        expireLabel.setVisibility(View.VISIBLE);
        expireCountdown.setVisibility(View.VISIBLE);

        Date date1;
        Date date2;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long diff;
        try {
            date2 = sdf.parse(data.get(0).expireTime);                        //过期时间
            date1 = sdf.parse(data.get(0).date);                            //当前的时间
            diff = (date2.getTime() - date1.getTime());
            // Zero counts as ended here, unlike setPresellButtons. The ended branch leaves only
            // the main button, labelled 删除订单, and changes the caption to the presale-ended text.
            if (diff <= 0) {
                refundButton.setVisibility(View.GONE);
                evaluateButton.setText(deleteText);
                expireLabel.setText("预售已截止");
                evaluateButton.setTextColor(context.getResources().getColor(R.color.qc_home_top_listview));
                evaluateButton.setBackgroundResource(R.drawable.order_payment_state_back_background);
                evaluateButton.setText("删除订单");
                evaluateButton.setOnClickListener(new ActionClickListener2("删除订单"));
            } else {
                // With time left, the refund slot gets deleteText (取消订单) and the main slot gets
                // firstButtonText (支付定金), each with its own listener.
                expireCountdown.start(diff);
                if (diff > 1000 * 60 * 60 * 24) {
                    expireCountdown.customTimeShow(true, true, true, true, false);
                } else {
                    expireCountdown.customTimeShow(false, true, true, true, false);
                }
                refundButton.setText(deleteText);
                evaluateButton.setText(firstButtonText);
                refundButton.setVisibility(View.VISIBLE);
                evaluateButton.setVisibility(View.VISIBLE);
                evaluateButton.setBackgroundResource(R.drawable.order_payment_state_background);
                evaluateButton.setTextColor(context.getResources().getColor(R.color.qc_home_top_listview));
                refundButton.setOnClickListener(new ActionClickListener2(deleteText));
                evaluateButton.setOnClickListener(new ActionClickListener2(firstButtonText));
            }

        } catch (ParseException e) {
            e.printStackTrace();
        }

    }

    /*
     * 待付尾款（支付尾款）
     */
    private void setCountdownWithButton(String statusText2, String extraText, final List<OrdersManagmentLDetailsNew> data) {
        // Handles the balance-payment stage. Only the main button is ever shown: 删除订单 when the
        // deadline has passed, otherwise extraText (支付尾款) with the countdown running.
        statusText.setText(statusText2);
        refundButton.setVisibility(View.GONE);
        deleteButton.setVisibility(View.GONE);
        evaluateButton.setVisibility(View.VISIBLE);
        expireLabel.setVisibility(View.VISIBLE);
        expireCountdown.setVisibility(View.VISIBLE);
        Date date1;
        Date date2;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long diff;
        Logger.logError("dggdfdfgdgdffgd", data.get(0).date + "-----------" + data.get(0).expireTime);
        try {
            date2 = sdf.parse(data.get(0).expireTime);                                        //过期时间
            date1 = sdf.parse(data.get(0).date);                                            //当前的时间
            diff = (date2.getTime() - date1.getTime());

            // A difference of exactly zero goes to the payable branch, as in setPresellButtons.
            if (diff < 0) {
                expireCountdown.start(diff);
                refundButton.setVisibility(View.GONE);
                evaluateButton.setVisibility(View.VISIBLE);
                evaluateButton.setText("删除订单");
                evaluateButton.setOnClickListener(new ActionClickListener2("删除订单"));
            } else {
                expireCountdown.start(diff);
                refundButton.setVisibility(View.GONE);
                evaluateButton.setVisibility(View.VISIBLE);
                evaluateButton.setText(extraText);
                evaluateButton.setBackgroundResource(R.drawable.order_payment_state_background);
                evaluateButton.setTextColor(context.getResources().getColor(R.color.qc_home_top_listview));
                evaluateButton.setOnClickListener(new ActionClickListener2(extraText));
                if (diff > 1000 * 60 * 60 * 24) {
                    expireCountdown.customTimeShow(true, true, true, true, false);
                } else {
                    expireCountdown.customTimeShow(false, true, true, true, false);
                }
            }

        } catch (ParseException e) {
            e.printStackTrace();
        }

    }

    /*
    根据订单状态设置按钮
     */
    protected void updateStatusButtons(List<OrdersManagmentLDetailsNew> data) {
        // Maps the order's numeric status to a button layout. Statuses 10, 11 and any other value
        // not listed reach default and leave the buttons as they were. For statuses 0, 5, 8, 9 and
        // 12, groupBuyLayout is forced hidden after bindGroupBuy, whatever bindGroupBuy decided.
        getIntent();
        String orderPresell = data.get(0).orderPresell;
        int orderStatus = data.get(0).orderStatus;
        Logger.logError("dasdssdadsasdad", orderPresell + "-------------" + orderStatus);
        switch (orderStatus) {
            case 0:
                bindGroupBuy(data, "0");
                // Presell type "2" paid in stages (presellPayType "1") uses the deposit countdown;
                // every other unpaid order uses the plain pay-or-cancel layout.
                if (orderPresell.equals("2")) {
                    Logger.logError("ddfdsdsdsffdsssfd", data.get(0).presellPayType);
                    if (data.get(0).presellPayType.equals("1")) {
                        setPresellCountdown("待付定金", "取消订单", "支付定金", data);
                    } else {
                        setPresellButtons("未付款", "取消订单", "去支付", data);
                    }
                } else {
                    setPresellButtons("未付款", "取消订单", "去支付", data);
                }
                groupBuyLayout.setVisibility(View.GONE);
                break;
            case 1:
                setPendingDeliveryState("待发货", "提醒发货");
                bindGroupBuy(data, "1");
                break;
            case 2:
                setThreeButtonState("待收货", "延时收货", "查看物流", "确认收货");
                bindGroupBuy(data, "2");
                break;
            case 3:
                bindGroupBuy(data, "3");
                setPresellWithRefund("待评价", "查看物流", "去评价", orderPresell);
                break;
            case 4:
                setupRefundButtons("交易完成", "删除订单", "查看物流", orderPresell);
                break;
            case 5:
                bindGroupBuy(data, "5");
                setClosedState("交易关闭", orderPresell);
                groupBuyLayout.setVisibility(View.GONE);
                break;
            case 6:
                setStatus1Button("待发货", "提醒发货");
                bindGroupBuy(data, "6");
                break;
            case 7:
                setThreeButtonState("待收货", "延时收货", "查看物流", "确认收货");
                bindGroupBuy(data, "7");
                break;
            case 8:
                setCompletedRefundState("退款完成", "钱款去向");
                bindGroupBuy(data, "8");
                groupBuyLayout.setVisibility(View.GONE);
                break;
            case 9:
                bindGroupBuy(data, "9");
                setTwoButtonState("退款失败", "联系客服", "取消退款");
                groupBuyLayout.setVisibility(View.GONE);
                break;
            case 12:
                bindGroupBuy(data, "12");
                // Status 12 with staged presell payment shows the balance-payment layout;
                // otherwise it falls back to the plain unpaid layout.
                if (data.get(0).presellPayType.equals("1")) {
                    setCountdownWithButton("待付尾款", "支付尾款", data);
                } else {
                    setPresellButtons("未付款", "取消订单", "去支付", data);
                }
                groupBuyLayout.setVisibility(View.GONE);
                break;
            case 13:
                // Status 13 only sets the status text here; bindGroupBuy's status "13" branch
                // decides the rest of the layout.
                statusText.setText("待拼团");
                bindGroupBuy(data, "13");
                break;
            default:
                break;
        }
    }

    /*
   设置商品信息状态值
    */
    protected void bindOrderHeader(List<OrdersManagmentLDetailsNew> data) {
        // lastOrder decides the action bar's initial visibility; status helpers called afterwards
        // may still change it.
        if (!data.get(0).lastOrder) {
            buttonLayout.setVisibility(View.GONE);
        } else {
            buttonLayout.setVisibility(View.VISIBLE);
        }
        orderNumberText.setText(data.get(0).orderId);
        sourceIdValue = data.get(0).sourceId;
        commodityInfo.setText(data.get(0).supplierName);
        // A null or empty remark is displayed as 无 so the row never appears blank.
        if (data.get(0).remark == null || data.get(0).remark.isEmpty() || data.get(0).remark.equals("")) {
            remarkText.setText("无");
        } else {
            remarkText.setText(data.get(0).remark);
        }
        int status = data.get(0).orderStatus;
        // parseIntSafe turns orderPresell into a number for the comparisons below, while other
        // methods compare the raw string.
        int orderPresell = NumberUtils.parseIntSafe(data.get(0).orderPresell);

        // Presell type 6 shows the refund link only for statuses 1 and 2; every other status hides
        // it.
        if (orderPresell == 6) {
            if (status == 1 || status == 2) {
                commodityStateText.setVisibility(View.VISIBLE);
                commodityStateText.setText("申请退款");
                // The label is fixed at 申请退款, and the first tap only installs this listener, so
                // the refund flow itself starts on the next tap.
                final ActionClickListener2 monitor1 = new ActionClickListener2("申请退款");
                // 点击后才设置真正的点击监听
                commodityStateText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View view) {
                        commodityStateText.setOnClickListener(monitor1);
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    }
                });
            } else {
                commodityStateText.setVisibility(View.GONE);
            }
        } else {
            // Only statuses 1–5 and 12 can show a refund link. The loop stops at the first product
            // whose refundFlag parses to 1.
            if (status == 1 || status == 2 || status == 3 || status == 4 || status == 5 || status == 12) {
                //退款状态
                for (OrdersManagmentLDetailsNew.OrderProductlistBean dataS : data.get(0).orderProductlist) {
                    int refundF = NumberUtils.parseIntSafe(dataS.refundFlag);
                    Logger.logError("dsadsadssasasa", refundF);
                    if (refundF == 1) {
                        refundFlag = true;
                        break;
                    }
                }
                // monitor is installed only when the link is tapped, so the actionName change to
                // 申请退定金 made further down still takes effect for that tap.
                final ActionClickListener2 monitor = new ActionClickListener2("申请退款");
                // 点击后才设置真正的点击监听
                commodityStateText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View view) {
                        commodityStateText.setOnClickListener(monitor);
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    }
                });
                // If any product already has a refund, the link is hidden and the payment-time row
                // is shown.
                if (refundFlag == true) {
                    commodityStateText.setVisibility(View.GONE);
                    commodityStateText.setText("申请退款");
                    paymentTimeLayout.setVisibility(View.VISIBLE);
                } else {
                    if (orderPresell == 2) {      //预售单
                        Logger.logError("orderPresell=", orderPresell);
                        if (status == 12 || status == 5) {
                            Logger.logError("orderStatus=", status);
                            // For presell type 2 in status 12 or 5, earnestRefundFlag "1" offers a
                            // deposit refund; "0" or any other value hides the link.
                            String flagValue = data.get(0).earnestRefundFlag;
                            Logger.logError("earnestRefundFlag2", flagValue);
                            if (flagValue.equals("0")) {
                                commodityStateText.setVisibility(View.GONE);
                            } else if (flagValue.equals("1")) {                               //可以申请退定金
                                Logger.logError("earnestRefundFlag", flagValue);
                                commodityStateText.setVisibility(View.VISIBLE);
                                commodityStateText.setText("申请退定金");
                                monitor.actionName = "申请退定金";
                            } else {
                                commodityStateText.setVisibility(View.GONE);
                            }
                        } else if (status == 1 || status == 2 || status == 3 || status == 4) {
                            commodityStateText.setVisibility(View.VISIBLE);
                            commodityStateText.setText("申请退款");
                            paymentTimeLayout.setVisibility(View.VISIBLE);
                        } else {
                            commodityStateText.setVisibility(View.GONE);
                        }

                    } else {
                        // Other types show the 申请售后 text for statuses 1–4, but the listener
                        // installed on tap is monitor, whose action is still 申请退款.
                        if (status == 1 || status == 2 || status == 3 || status == 4) {
                            commodityStateText.setVisibility(View.VISIBLE);
                            commodityStateText.setText("申请售后");
                        } else {
                            commodityStateText.setVisibility(View.GONE);
                        }
                    }
                    Logger.logError("hggffgfgggfh", status);
                    Logger.logError("sdffdsdsfsdf", orderPresell);
                }
            } else {
                commodityStateText.setVisibility(View.GONE);
            }
        }

        // These amounts are parsed with Double.valueOf, which throws if a field is null or not
        // numeric. They are shown with two decimals; for example a freight of "8" is displayed as
        // "¥8.00".
        double totalFee = Double.valueOf(data.get(0).productTotalPrice);                    //商品总价
        double favorableMoney = Double.valueOf(data.get(0).discountAmount);                 //优惠金额
        double postage = Double.valueOf(data.get(0).freight);                               //邮费
        double actualCost = Double.valueOf(data.get(0).payAmount);                         //实际付款
        payTotal = data.get(0).payAmount;
        sourceIdValue = data.get(0).sourceId;
        commoditySumText.setText("¥" + String.format("%.2f", totalFee));                                      //商品总价
        freightPrice.setText("¥" + String.format("%.2f", postage));                                                 //邮费
        // The identity-information row appears only when the order has import goods and
        // crossBorderStatus is not "1". The customs row is hidden when there are no import goods.
        if (data.get(0).haveImportGoods.equals("0") || data.get(0).crossBorderStatus.equals("1")) {
            examineLayout.setVisibility(View.GONE);
        } else {
            examineLayout.setVisibility(View.VISIBLE);
        }
        Logger.logError("fdsddsffdsfds", data.get(0).haveImportGoods + "----------" + data.get(0).crossBorderStatus);
        if (data.get(0).haveImportGoods.equals("0")) {
            customsLayout.setVisibility(View.GONE);
        } else {
            customsPriceText.setText("¥" + String.format(data.get(0).totalDuties));
        }
        // orderPayText shows the discount with a minus sign, and favorableMoneyText shows the
        // actual payment; for example a discount of 5 and a payAmount of 95 display "-¥5.00" and
        // "¥95.00".
        orderPayText.setText("-¥" + String.format("%.2f", favorableMoney));                          //优惠的金额
        favorableMoneyText.setText("¥" + String.format("%.2f", actualCost));                               //实际付款
        favorableMoneyText.setText("¥" + String.format("%.2f", actualCost));                               //实际付款
        // statusTwoText displays the order's buyTime.
        statusTwoText.setText(data.get(0).buyTime);
        // A null or empty invoice description is displayed as 无.
        if (data.get(0).isNeedInvoice == null || data.get(0).isNeedInvoice.isEmpty() || data.get(0).isNeedInvoice.equals("")) {
            invoiceDescribe.setText("无");                                                                    //发票描述
        } else {
            invoiceDescribe.setText(data.get(0).isNeedInvoice);//发票描述
        }
        int orderStatus = data.get(0).orderStatus;
        // The two-stage summary is filled only for presell type "2" with presellPayType "1"; every
        // other order hides it.
        if (data.get(0).orderPresell.equals("2")) {
            presellStageLayout.setVisibility(View.VISIBLE);
            if (data.get(0).presellPayType.equals("1")) {
                presellStageLayout.setVisibility(View.VISIBLE);
                NumberUtils.parseDoubleSafe(data.get(0).presellPayStatus.earnest_money);                    // 定金
                // These amounts are joined to the ￥ sign through Java's double-to-string
                // conversion, so 50 displays as "￥50.0", not with two decimals like the totals
                // above.
                double dePaymentMoney = NumberUtils.parseDoubleSafe(data.get(0).presellPayStatus.earnest_money_pay);                     // 已付定金
                double finalPaymentMoney = NumberUtils.parseDoubleSafe(data.get(0).presellPayStatus.balance_payment);                  //尾款
                double ultimatelySum = NumberUtils.parseDoubleSafe(data.get(0).presellPayStatus.earnest_sum);
                double balancePayMoney = NumberUtils.parseDoubleSafe(data.get(0).presellPayStatus.balance_payment_pay);                 //已付尾款
                // The branches are checked in order: status 0, then status 1 or both payment flags
                // "1", then status 12 or deposit paid with balance unpaid, then the
                // closed-with-deposit-refund case, then the listed paid statuses, and otherwise
                // the waiting-for-deposit text. For example, status 12 with both flags "1" matches
                // the second branch and shows the balance as paid.
                if (orderStatus == 0) {// 待付定金
                    stageOneText.setText("阶段1:等待买家付定金");
                    stageOneText.setTextColor(context.getResources().getColor(R.color.qc_home_top_listview));      //改变颜色
                    commodityPriceText.setText("￥" + dePaymentMoney);
                    pocketPriceText.setText("￥" + ultimatelySum);
                    stageTwoText.setText("阶段2:未开始");
                    paymentPriceText.setText("￥" + balancePayMoney);//已付尾款
                    balancePriceText.setText("￥" + finalPaymentMoney);
                    balanceTimeText.setText("付尾款时间 " + data.get(0).presellPayStatus.finalPaymentStartDate + "~" + data.get(0).presellPayStatus.finalPaymentDate);                                //付尾款时间
                    pocketEarnestText.setText("实付定金");
                    pocketEarnestText.setTextColor(context.getResources().getColor(R.color.qc_home_top_listview));  //改变颜色
                    pocketPriceText.setTextColor(context.getResources().getColor(R.color.qc_home_top_listview));   //改变颜色
                    supportShipmentsText.setText("支持全款后" + data.get(0).presellPayStatus.presellDeliveryDay + "天内发货");                                  //全款后发货的天数
                } else if (status == 1 || (data.get(0).earnestMoneyPayStatus.equals("1") && data.get(0).balanceMoneyPayStatus.equals("1"))) {
                    //  已付定金已付尾款
                    stageOneText.setText("阶段1:已付定金");
                    commodityPriceText.setText("￥" + dePaymentMoney);
                    pocketPriceText.setText("￥" + ultimatelySum);
                    stageTwoText.setText("阶段2:已付尾款");
                    paymentPriceText.setText("￥" + balancePayMoney);//已付尾款
                    balancePriceText.setText("￥" + finalPaymentMoney);
                    balanceTimeText.setText("付尾款时间 " + data.get(0).presellPayStatus.finalPaymentStartDate + "~" + data.get(0).presellPayStatus.finalPaymentDate);                                //付尾款时间
                    pocketEarnestText.setText("实付定金");
                    supportShipmentsText.setText("支持全款后" + data.get(0).presellPayStatus.presellDeliveryDay + "天内发货");                                  //全款后发货的天数
                } else if (status == 12 || (data.get(0).earnestMoneyPayStatus.equals("1") && data.get(0).balanceMoneyPayStatus.equals("0"))) {
                    // 已支付定金待付尾款
                    stageOneText.setText("阶段1:已付定金");
                    commodityPriceText.setText("￥" + dePaymentMoney);
                    pocketPriceText.setText("￥" + ultimatelySum);
                    stageTwoText.setText("阶段2：等待买家支付尾款");
                    stageTwoText.setTextColor(context.getResources().getColor(R.color.qc_home_top_listview));      //改变颜色
                    paymentPriceText.setText("￥" + balancePayMoney);//已付尾款
                    balancePriceText.setText("￥" + finalPaymentMoney);
                    balanceTimeText.setText("付尾款时间 " + data.get(0).presellPayStatus.finalPaymentStartDate + "~" + data.get(0).presellPayStatus.finalPaymentDate);                                //付尾款时间
                    pocketEarnestText.setText("实付定金");
                    supportShipmentsText.setText("支持全款后" + data.get(0).presellPayStatus.presellDeliveryDay + "天内发货");
                } else if (status == 5 && data.get(0).earnestRefundFlag.equals("1") || data.get(0).earnestMoneyPayStatus.equals("1") && data.get(0).balanceMoneyPayStatus.equals("0")) {//   订单已关闭并且可以退定金
                    stageOneText.setText("阶段1:已付定金");
                    commodityPriceText.setText("￥" + dePaymentMoney);
                    pocketPriceText.setText("￥" + ultimatelySum);
                    stageTwoText.setText("阶段2：等待买家支付尾款");
                    stageTwoText.setTextColor(context.getResources().getColor(R.color.qc_home_top_listview));      //改变颜色
                    paymentPriceText.setText("￥" + balancePayMoney);//已付尾款
                    balancePriceText.setText("￥" + finalPaymentMoney);
                    balanceTimeText.setText("付尾款时间 " + data.get(0).presellPayStatus.finalPaymentStartDate + "~" + data.get(0).presellPayStatus.finalPaymentDate);                                //付尾款时间
                    pocketEarnestText.setText("实付定金");
                    supportShipmentsText.setText("支持全款后" + data.get(0).presellPayStatus.presellDeliveryDay + "天内发货");                                  //全款后发货的天数
                } else {
                    if (status == 1 || status == 2 || status == 3 || status == 4 || status == 6 || status == 7 || status == 8 || status == 9 || status == 11) {
                        stageOneText.setText("阶段1:已付定金");
                        commodityPriceText.setText("￥" + dePaymentMoney);
                        pocketPriceText.setText("￥" + ultimatelySum);
                        stageTwoText.setText("阶段2:已付尾款");
                        paymentPriceText.setText("￥" + balancePayMoney);//已付尾款
                        balancePriceText.setText("￥" + finalPaymentMoney);
                        balanceTimeText.setText("付尾款时间 " + data.get(0).presellPayStatus.finalPaymentStartDate + "~" + data.get(0).presellPayStatus.finalPaymentDate);                                //付尾款时间
                        pocketEarnestText.setText("实付定金");
                        supportShipmentsText.setText("支持全款后" + data.get(0).presellPayStatus.presellDeliveryDay + "天内发货");                                  //全款后发货的天数
                    } else { // 待付定金
                        stageOneText.setText("阶段1:等待买家付定金");
                        stageOneText.setTextColor(context.getResources().getColor(R.color.qc_home_top_listview));      //改变颜色
                        commodityPriceText.setText("￥" + dePaymentMoney);
                        pocketPriceText.setText("￥" + ultimatelySum);
                        stageTwoText.setText("阶段2:未开始");
                        paymentPriceText.setText("￥" + balancePayMoney);//已付尾款
                        balancePriceText.setText("￥" + finalPaymentMoney);
                        balanceTimeText.setText("付尾款时间 " + data.get(0).presellPayStatus.finalPaymentStartDate + "~" + data.get(0).presellPayStatus.finalPaymentDate);                                //付尾款时间
                        pocketEarnestText.setText("实付定金");
                        pocketEarnestText.setTextColor(context.getResources().getColor(R.color.qc_home_top_listview));  //改变颜色
                        pocketPriceText.setTextColor(context.getResources().getColor(R.color.qc_home_top_listview));   //改变颜色
                        supportShipmentsText.setText("支持全款后" + data.get(0).presellPayStatus.presellDeliveryDay + "天内发货");                                  //全款后发货的天数
                    }
                }
            } else {
                presellStageLayout.setVisibility(View.GONE);
            }
        } else {
            presellStageLayout.setVisibility(View.GONE);
        }
        // For the listed statuses, payment method ids "1", "2" and "3" get their labels; any other
        // id leaves the previous text. Other statuses, such as 0, hide the payment rows and also
        // orderDelLayout.
        if (status == 1 || status == 2 || status == 3 || status == 4 || status == 5 || status == 6 || status == 7 || status == 8 || status == 9 || status == 11 || status == 12 || status == 13) {
            paymentModeLayout.setVisibility(View.VISIBLE);
            paymentModeText.setVisibility(View.VISIBLE);
            Logger.logError("Dssdasdsad", data.get(0).paymentmethodid);
            if (data.get(0).paymentmethodid.equals("1")) {
                paymentModeText.setText("支付宝");
            } else if (data.get(0).paymentmethodid.equals("2")) {
                paymentModeText.setText("银联");
            } else if (data.get(0).paymentmethodid.equals("3")) {
                paymentModeText.setText("微信");
            }
        } else {
            paymentModeLayout.setVisibility(View.GONE);
            paymentModeText.setVisibility(View.GONE);
            orderDelLayout.setVisibility(View.GONE);
        }
        // Each status branch below decides which time rows are visible and fills their texts from
        // the order. Rows not mentioned in a branch keep their earlier visibility.
        if (status == 6) {                 //待发货
            balanceLayout.setVisibility(View.GONE);                                      //付尾款时间
            paymentTimeLayout.setVisibility(View.VISIBLE);                                   //付款时间
            depositTimeLayout.setVisibility(View.GONE);                                 //付定金时间
            paymentTimeText.setText(data.get(0).payTime);
            deliveryTimeLayout.setVisibility(View.GONE);                                     //发货时间
            dealTimeLayout.setVisibility(View.GONE);                                          //成交时间
            evaluationTimeLayout.setVisibility(View.GONE);                                       //评价时间
            refundTimeLayout.setVisibility(View.GONE);                                           //退款时间
        } else if (status == 2) {           // 待收货
            balanceLayout.setVisibility(View.GONE);
            paymentTimeLayout.setVisibility(View.VISIBLE);
            deliveryTimeLayout.setVisibility(View.VISIBLE);
            depositTimeLayout.setVisibility(View.GONE);
            paymentTimeText.setText(data.get(0).payTime);
            deliverTimeText.setText(data.get(0).supplierdeliveryTime);
            dealTimeLayout.setVisibility(View.GONE);
            evaluationTimeLayout.setVisibility(View.GONE);
            refundTimeLayout.setVisibility(View.GONE);
        } else if (status == 3 || status == 7) {               //3 待评价  7 待收货

            balanceLayout.setVisibility(View.GONE);
            paymentTimeLayout.setVisibility(View.VISIBLE);
            deliveryTimeLayout.setVisibility(View.VISIBLE);
            dealTimeLayout.setVisibility(View.VISIBLE);
            depositTimeLayout.setVisibility(View.GONE);
            paymentTimeText.setText(data.get(0).payTime);
            deliverTimeText.setText(data.get(0).supplierdeliveryTime);

            makeTimeText.setText(data.get(0).finishTime);

            evaluationTimeLayout.setVisibility(View.GONE);
            refundTimeLayout.setVisibility(View.GONE);

        } else if (status == 4) {                            //交易完成

            balanceLayout.setVisibility(View.GONE);
            paymentTimeLayout.setVisibility(View.VISIBLE);
            deliveryTimeLayout.setVisibility(View.VISIBLE);
            dealTimeLayout.setVisibility(View.VISIBLE);
            depositTimeLayout.setVisibility(View.GONE);
            paymentTimeText.setText(data.get(0).payTime);
            deliverTimeText.setText(data.get(0).supplierdeliveryTime);                      //发货时间
            makeTimeText.setText(data.get(0).finishTime);                     //完成时间

            // An empty commentTime hides the evaluation row; any other value is shown as the
            // evaluation time.
            if (data.get(0).commentTime.equals("")) {
                evaluationTimeLayout.setVisibility(View.GONE);
            } else {
                evaluationTimeLayout.setVisibility(View.VISIBLE);
                evaluateTimeText.setText(data.get(0).commentTime);
            }
            refundTimeLayout.setVisibility(View.GONE);
        } else if (status == 5) {                            //交易关闭

            balanceLayout.setVisibility(View.GONE);
            paymentTimeLayout.setVisibility(View.GONE);
            deliveryTimeLayout.setVisibility(View.GONE);
            dealTimeLayout.setVisibility(View.GONE);
            evaluationTimeLayout.setVisibility(View.GONE);
            refundTimeLayout.setVisibility(View.GONE);
            depositTimeLayout.setVisibility(View.GONE);
        } else if (status == 8) {                      //退款完成

            balanceLayout.setVisibility(View.GONE);
            paymentTimeLayout.setVisibility(View.VISIBLE);
            deliveryTimeLayout.setVisibility(View.VISIBLE);
            dealTimeLayout.setVisibility(View.VISIBLE);
            refundTimeLayout.setVisibility(View.VISIBLE);
            paymentTimeText.setText(data.get(0).payTime);
            deliverTimeText.setText(data.get(0).supplierdeliveryTime);
            makeTimeText.setText(data.get(0).finishTime);

            evaluationTimeLayout.setVisibility(View.GONE);
            refundTimeText.setText(data.get(0).refundTime);

            depositTimeLayout.setVisibility(View.GONE);
        } else if (status == 9) {                             //退款失败

            balanceLayout.setVisibility(View.GONE);
            paymentTimeLayout.setVisibility(View.VISIBLE);
            deliveryTimeLayout.setVisibility(View.GONE);
            // Status 9 hides the completion-time text itself but not the row around it
            // (dealTimeLayout).
            makeTimeText.setVisibility(View.GONE);
            evaluationTimeLayout.setVisibility(View.GONE);
            refundTimeLayout.setVisibility(View.GONE);
            depositTimeLayout.setVisibility(View.GONE);
            paymentTimeText.setText(data.get(0).payTime);
        } else if (status == 11) {
            // Status 11 for staged presell orders shows the deposit and balance time rows instead
            // of the single payment-time row.
            if (data.get(0).orderPresell.equals("2") && data.get(0).presellPayType.equals("1")) {
                if (data.get(0).commentTime.equals("")) {
                    evaluationTimeLayout.setVisibility(View.GONE);
                } else {
                    evaluationTimeLayout.setVisibility(View.VISIBLE);
                    evaluateTimeText.setText(data.get(0).commentTime);
                }
                balanceLayout.setVisibility(View.VISIBLE);
                paymentTimeLayout.setVisibility(View.GONE);
                deliveryTimeLayout.setVisibility(View.VISIBLE);
                dealTimeLayout.setVisibility(View.VISIBLE);
                refundTimeLayout.setVisibility(View.GONE);                                           //退款时间
                depositTimeLayout.setVisibility(View.VISIBLE);                                 //付定金时间
                balancePresellTime.setText(data.get(0).balancePaymentPayTime);
                deliverTimeText.setText(data.get(0).supplierdeliveryTime);
                makeTimeText.setText(data.get(0).finishTime);
                presellEarnestTimeText.setText(data.get(0).earnestMoneyPayTime);
            } else {
                if (data.get(0).commentTime.equals("")) {
                    evaluationTimeLayout.setVisibility(View.GONE);
                } else {
                    evaluationTimeLayout.setVisibility(View.VISIBLE);
                    evaluateTimeText.setText(data.get(0).commentTime);
                }
                balanceLayout.setVisibility(View.GONE);
                paymentTimeLayout.setVisibility(View.VISIBLE);
                deliveryTimeLayout.setVisibility(View.VISIBLE);
                dealTimeLayout.setVisibility(View.VISIBLE);
                refundTimeLayout.setVisibility(View.GONE);                                              //退款时间
                depositTimeLayout.setVisibility(View.GONE);                                  //付定金时间
                paymentTimeText.setText(data.get(0).payTime);
                deliverTimeText.setText(data.get(0).supplierdeliveryTime);
                makeTimeText.setText(data.get(0).finishTime);
            }
        } else if (status == 1) {          //待发货
            deliveryTimeLayout.setVisibility(View.GONE);
            dealTimeLayout.setVisibility(View.GONE);
            // For status 1 the refund-time text is hidden, while refundTimeLayout keeps its
            // earlier visibility.
            refundTimeText.setVisibility(View.GONE);
            evaluationTimeLayout.setVisibility(View.GONE);
            depositTimeLayout.setVisibility(View.GONE);
            Logger.logError("sdadssadda", data.get(0).orderPresell + "--------" + data.get(0).balancePaymentPayTime);
            // Presell type 2 shows the balance time, and shows the deposit time only when
            // earnestMoneyPayTime is non-empty.
            if (data.get(0).orderPresell.equals("2")) {    //判断是否是预售单
                paymentTimeLayout.setVisibility(View.GONE);
                balanceLayout.setVisibility(View.VISIBLE);
                balancePresellTime.setText(data.get(0).balancePaymentPayTime);
                if (!TextUtils.isEmpty(data.get(0).earnestMoneyPayTime)) {
                    depositTimeLayout.setVisibility(View.VISIBLE);
                    presellEarnestTimeText.setText(data.get(0).earnestMoneyPayTime);
                }
            } else {
                paymentTimeLayout.setVisibility(View.VISIBLE);
                paymentTimeText.setText(data.get(0).payTime);
                balanceLayout.setVisibility(View.GONE);
            }
        } else if (status == 12) {   //待付尾款
            paymentTimeLayout.setVisibility(View.GONE);
            balanceLayout.setVisibility(View.GONE);
            deliveryTimeLayout.setVisibility(View.GONE);
            dealTimeLayout.setVisibility(View.GONE);
            evaluationTimeLayout.setVisibility(View.GONE);
            refundTimeLayout.setVisibility(View.GONE);
            depositTimeLayout.setVisibility(View.VISIBLE);
            // For status 12 the deposit row is always shown; a missing time leaves it blank.
            if ((data.get(0).earnestMoneyPayTime != null) && (!data.get(0).earnestMoneyPayTime.isEmpty())) {
                presellEarnestTimeText.setText(data.get(0).earnestMoneyPayTime);
            } else {
                presellEarnestTimeText.setText("");
            }
        } else {
            paymentTimeLayout.setVisibility(View.GONE);
            balanceLayout.setVisibility(View.GONE);
            deliveryTimeLayout.setVisibility(View.GONE);
            dealTimeLayout.setVisibility(View.GONE);
            evaluationTimeLayout.setVisibility(View.GONE);
            refundTimeLayout.setVisibility(View.GONE);
            depositTimeLayout.setVisibility(View.GONE);
        }
        // Set for every status; whether the amount is visible depends on refundFeeText's
        // visibility, which setStatus1Button turns off.
        refundFeeText.setText("退款金额: ￥" + data.get(0).refundFee);                         //退款金额

    }

    /*
     *监听事件
      */
    public class ActionClickListener2 implements View.OnClickListener {
        /**
         * The label shown on the button is also the key onClick switches on, so changing a
         * button's text without creating a new listener does not change its action.
         * bindOrderHeader changes this field after construction.
         */
        public String actionName;

        public ActionClickListener2(String action) {
            actionName = action;
        }

        private void updateSupplierMoney() { //修改订单运费
            // substring(1) removes the currency sign bindOrderHeader put in front; for example
            // "¥8.00" becomes "8.00".
            freightInput = freightPrice.getText().toString().substring(1);//当前运费（去掉货币符号）
            final AddressPickerDialog confirmPayDialog = new AddressPickerDialog();
            confirmPayDialog.showEditDialog(context, "输入为空默认为免邮费", freightInput, "更改订单运费")
                    .setOnClickListener(new View.OnClickListener() {

                        @SensorsDataInstrumented
                        @Override
                        public void onClick(View v) {
                            freightValue = confirmPayDialog.editText.getText().toString();
                            // The unchanged check runs before empty becomes "0". The value is then
                            // passed to updateOrderStatus as the action string, which lands in the
                            // freight branch; for example clearing "8.00" submits "0".
                            if (!freightInput.equals(freightValue)) {//运费没有变化就不提交
                                if (freightValue.length() == 0) {
                                    freightValue = "0";
                                }
                                updateOrderStatus(freightValue);
                            }
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });
        }

        /*
        展示延时发货对话框
         */
        private void showDelayDialog() {
            // Same guard and popup as delayDelivery but without the delayedText check, and it also
            // sets returnFlag to 1.
            if (delayReceiptDone != true) {
                returnFlag = 1;
                Intent intent = new Intent();
                intent.setClass(context, Orders_management_PopupWindowActivity.class);
                intent.putExtra("kind", "OrderManagement_Days");
                intent.putExtra("orderId", orderNumberText.getText().toString());
                intent.putExtra("mark", 1);
                startActivity(intent);
            } else {
                ToastUtils.showMessage(context, "您已经延时发货了");
            }
        }

        /*
        打开商品详情
         */
        public void openProductDetail() {
            // Opens the first product. groupBuyId is added only when the group DTO and its id
            // exist and the group activity's end time is still after the order's stamped date.
            Intent intent = new Intent(Orders_Details_Activity.this, ProductActivity.class);
            Logger.logError("activity.Orders_Details_Activity", orderList.get(0).orderPresell);
            intent.putExtra("Good_Id", orderList.get(0).orderProductlist.get(0).productId);
            if (orderList.get(0).orderGroupBuyDTO != null && orderList.get(0).orderGroupBuyDTO.groupBuyId != null
                    && DateUtils3.getTimeDifference(orderList.get(0).date, orderList.get(0).orderGroupBuyDTO.groupbuyActivityEndTime) > 0) {
                intent.putExtra("groupBuyId", orderList.get(0).orderGroupBuyDTO.groupBuyId);
            }
            startActivity(intent);
        }

        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            // Dispatches on the label. Most actions only open a confirm dialog whose flag decides
            // the final request. 联系客服 and 申请售后 share one dialog, and 取消退款 confirms with the
            // Receipt flag.
            switch (actionName) {
                case "删除订单":
                    showConfirmDialog("确认删除订单？", "del");
                    break;
                case "联系客服":
                case "申请售后":
                    showConfirmDialog("确认要申请客服介入么？", "Service");
                    break;
                case "去支付":
                    showConfirmDialog("确认要支付吗", "Pay");
                    break;
                case "取消订单":
                    openCancelPopup();
                    break;
                case "再次购买":
                    // Presell type "3" orders open the product page instead of rebuying.
                    if (orderList.get(0).orderPresell.equals("3")) {
                        openProductDetail();                 //跳转到单品页面
                    } else {
                        buyAgain();
                    }
                    break;
                case "确认收货":
                    showConfirmDialog("确认已经收到货物？", "Receipt");
                    break;
                case "延时收货":
                    delayDelivery();
                    break;
                case "取消退款":
                    showConfirmDialog("确认要取消退款么", "Receipt");            //取消退款
                    break;
                case "提醒发货":
                    showConfirmDialog("确认要提醒发货？", "Remind");
                    break;
                case "发货":
                    // chooseExpress receives the displayed order number; on success the order list
                    // opens with sign 3, and this screen stays on the back stack.
                    new DeliverGoodsHelper(context, getSupportFragmentManager()).chooseExpress(orderNumberText.getText().toString()
                            , null, new DeliverGoodsHelper.DeliverCallback() {
                        @Override
                        public void onSuccess() {
                            Intent intent = new Intent(context, Orders_Management_NewActivity.class);
                            intent.putExtra("sign", 3);
                            startActivity(intent);
                        }
                    });
                    break;
                case "延时发货":
                    showDelayDialog();
                    break;
                case "修改运费":
                    updateSupplierMoney();//改价
                    break;
                case "关闭订单":
                    showConfirmDialog("确认要关闭订单？", "Cancel");
                    break;
                case "查看物流":
                    Intent intent = new Intent(Orders_Details_Activity.this, Orders_Management_Logistics_InformationActivity.class);
                    intent.putExtra("orderId", orderNumberText.getText().toString());
                    Log.e("orderId", orderNumberText.getText().toString());
                    startActivity(intent);
                    break;
                case "申请退款":
                    OrdersManagmentLDetailsNew orderInf = orderList.get(0);
                    // Status 1 goes straight to the refund-only application with type 2; other
                    // statuses open the refund-type selection screen first.
                    if (orderInf.orderStatus == 1) {
                        MyRefundApplyActivity.startRefundWithStatus(context, "仅退款", orderInf.orderId, 2);
                    } else {
                        MyRefundSelectApplyActivity.start(context, orderNumberText.getText().toString());
                    }
                    Logger.logError("qoso", "shenqing88888888");
                    break;
                case "申请退定金":
                    OrdersManagmentLDetailsNew itemInf = orderList.get(0);
                    MyRefundApplyActivity.startRefundWithStatus(context, "仅退款", itemInf.orderId, 2);
                    Logger.logError("qoso", "shenqing88888888");
                    break;
                case "查看退款":
                    Intent moneyIntent = new Intent(context, Orders_Management_TheMoneyActivity.class);
                    moneyIntent.putExtra("orderId", orderNumberText.getText().toString());
                    startActivity(moneyIntent);
                    break;
                case "同意退款": //同意仅退款
                    showConfirmDialog("确认要同意退款？", "Refund");
                    break;
                case "拒绝退款": //拒绝退款
                    showConfirmDialog("确认要拒接退款？", "Refuse");
                    break;
                case "去评价":
                    openEvaluationPage();
                    break;
                case "支付定金":
                    showConfirmDialog("确认要支付定金吗", "Pay");
                    break;
                case "支付尾款":
                    // The balance confirmation comes only after requestPresellBalance's query
                    // succeeds.
                    requestPresellBalance();
                    break;
                // Unknown labels do nothing, but the click is still tracked below.
                default:
                    break;
            }
            // Runs after every branch, so each click is tracked whatever action it triggered.
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }

    /**
     * Handles any message, whatever its what value, by setting the static flag. messageHandler is
     * public, so code outside this class can post to it.
     */
    private class DelayFlagHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            delayReceiptDone = true;
        }
    }

    /**
     * Handles the phone, identity-information and back views by id. The back view repeats
     * onKeyDown's back logic so both exits behave alike.
     */
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_phone:
                showConfirmDialog("确定要拨打客服电话020-55501234 么？", "custom");
                break;
            case R.id.examine_rl:
                Intent intent = new Intent(context, IdInformationActivity.class);
                // Passes the orderId extra from the launching intent under the key orderIdS, not
                // the displayed order number.
                intent.putExtra("orderIdS", getIntent().getStringExtra("orderId"));
                startActivity(intent);
                break;
            case R.id.order_success_back:
                if (returnFlag == 1) {
                    ActivityManager2.finishTop(2);
                    Intent intentFlag = new Intent(context, Orders_Management_NewActivity.class);
                    intentFlag.putExtra("sign", 3);
                    startActivity(intentFlag);
                } else {
                    finish();
                }
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order here matters: layout, then prefs, then bindViews, then the poss position, then
        // the detail request that fills the views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_orders_details);
        // prefs must be assigned before loadOrderDetail reads channelId and uid.
        prefs = getSharedPreferences("shareData", Context.MODE_PRIVATE);
        bindViews();
        focusTitle();
        // Read before loadOrderDetail so that position is already set by the time any refresh
        // broadcast is sent.
        position = getIntent().getIntExtra("poss", 0);
        loadOrderDetail();
        // Copies whatever the order-number view shows at click time, so a tap before the detail
        // arrives copies the layout's placeholder text.
        copyNumberText.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View view) {
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                cm.setText(orderNumberText.getText());
                ToastUtils.showText("订单号已复制");
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 退出时通知消息页面刷新
        if (getIntent().getStringExtra("sign") == null) {
            Message_Trading_ReminderActivity activity = new Message_Trading_ReminderActivity();
            activity.handler.sendEmptyMessage(1);
            Logger.logError("Tttt", "fdfdf");
        }
        // 移除所有消息和回调
        messageHandler.removeCallbacksAndMessages(null);
    }

    /**
     * The default of -1 makes the back key and the back view simply finish this screen.
     */
    int returnFlag = -1;                          //1 表示已打开延时收货弹窗
    /**
     * Shared by the agree and refuse refund actions, which differ only in the status parameter.
     */
    private String refundUrl = AppConstants.baseUrl + "order/refundmoney";

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is fully handled here: it either reopens the order list with sign 3 or
        // finishes. For the back key the method returns false without calling super, so the
        // default back handling does not also run; every other key goes to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (returnFlag == 1) {
                ActivityManager2.finishTop(2);
                Intent intent = new Intent(context, Orders_Management_NewActivity.class);
                intent.putExtra("sign", 3);
                startActivity(intent);
            } else {
                finish();
            }
        } return !(keyCode == KeyEvent.KEYCODE_BACK) && super.onKeyDown(keyCode, event);
    }

    public void bindProductList(final List<OrdersManagmentLDetailsNew> orders) {
        // The view is cast to Home_todaylistview. The adapter receives the whole order list, not
        // the flattened product list built below.
        ListView productListView = (Home_todaylistview) findViewById(R.id.order_price_detail);
        List<OrdersManagmentLDetailsNew.OrderProductlistBean> model2 = new ArrayList<>();
        for (int i = 0; i < orders.size(); i++) {
            OrdersManagmentLDetailsNew bean = orders.get(i);
            List<OrdersManagmentLDetailsNew.OrderProductlistBean> list = bean.orderProductlist;
            // Sets the parent back-reference for the products of every order in the list, as
            // loadOrderDetail already does for the first order.
            for (OrdersManagmentLDetailsNew.OrderProductlistBean bean1 : list) {
                model2.add(bean1);
                bean1.parent = bean;
            }
        }
        OrderProductAdapter adapter = new OrderProductAdapter(orders, this);
        productListView.setAdapter(adapter);
        // The clicked row position indexes the first order's product list, so rows must line up
        // one-to-one with that list. groupBuyId is added while the group activity's end time is
        // after the stamped date.
        productListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            @SensorsDataInstrumented
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

                Intent intent = new Intent(Orders_Details_Activity.this, ProductActivity.class);
                Logger.logError("activity.Orders_Details_Activity", orders.get(0).orderPresell);
                intent.putExtra("Good_Id", orders.get(0).orderProductlist.get(position).productId);
                if (orders.get(0).orderGroupBuyDTO != null
                        && DateUtils3.getTimeDifference(orders.get(0).date, orders.get(0).orderGroupBuyDTO.groupbuyActivityEndTime) > 0) {
                    intent.putExtra("groupBuyId", orders.get(0).orderGroupBuyDTO.groupBuyId);
                }
                startActivity(intent);
                SensorsDataAutoTrackHelper.trackListView(adapterView, view, position);
            }
        });
    }

}
