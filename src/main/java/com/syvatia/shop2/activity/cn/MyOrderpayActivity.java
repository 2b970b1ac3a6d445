/*
 * Checkout screen that lets the user choose payment modes and pay for an order. onCreate copies
 * the intent extras into fields, including the static kind, then calls checkPayStatus to query
 * order/v3/findPayStatus. PayInfoCallback fills the mode list and the preselection fields from
 * that reply, and the row listeners update those fields on each tap. The pay button calls
 * payWithSelectedMode, first collecting an SMS code in a dialog when the wallet is involved. That
 * method pays an existing payOrderId or creates an order for the current kind, then startPay hands
 * off to Alipay, WeChat, UnionPay or the wallet endpoint.
 */
package com.syvatia.shop2.activity.cn;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.request.BaseRequest;
import com.lzy.okhttputils.request.PostRequest;

import com.syvatia.shop2.activity.syvatiaUi.ThemeActivity;
import com.syvatia.shop2.activity.syvatiaUi.live.pay.LivePaySuccessActivity;
import com.syvatia.shop2.activity.syvatiaUi.user.RechargeSuccessActivity;
import com.syvatia.shop2.activity.syvatiaUi.webview.WebView2ndActivity;
import com.syvatia.shop2.activity.syvatiaUi.webview.WebViewActivity;
import com.syvatia.shop2.adapter.cn.PayModeAdapter;
import com.syvatia.shop2.customview.cn.AddressPickerDialog;
import com.syvatia.shop2.customview.cn.nicedialog.BaseNiceDialog;
import com.syvatia.shop2.customview.cn.nicedialog.DialogViewHolder;
import com.syvatia.shop2.customview.cn.nicedialog.NiceDialog;
import com.syvatia.shop2.customview.cn.nicedialog.ViewConvertListener;
import com.syvatia.shop2.event.HttpEvent;
import com.syvatia.shop2.event.MainOpenEvient;
import com.syvatia.shop2.event.syvatiaEvent.LoginEvent;
import com.syvatia.shop2.event.syvatiaEvent.WebViewEvent;
import com.syvatia.shop2.model.cn.CreateOrders;
import com.syvatia.shop2.model.cn.OrderPayList;
import com.syvatia.shop2.model.syvatiaBean.event.CollagenEvent;
import com.syvatia.shop2.model.syvatiaBean.event.VipEvent;
import com.syvatia.shop2.model.syvatiaBean.order.MyOrderPay;
import com.syvatia.shop2.model.syvatiaBean.order.OrderPay;
import com.syvatia.shop2.model.syvatiaBean.vip.GiftUserInfoBean;
import com.syvatia.shop2.net.ApiRequest;
import com.syvatia.shop2.net.callback.DialogApiBeanCallback;
import com.syvatia.shop2.net.callback.DialogApiStringCallback;
import com.syvatia.shop2.utils.common.AlipayPayer;
import com.syvatia.shop2.utils.common.AppConstants;
import com.syvatia.shop2.utils.common.ImageLoaderHelper;
import com.syvatia.shop2.utils.common.LoadingDialogHelper;
import com.syvatia.shop2.utils.common.Logger;
import com.syvatia.shop2.utils.common.UnionPayHelper;
import com.syvatia.shop2.utils.common.WeixinPay;
import com.syvatia.shop2.utils.common.KeyboardUtils;
import com.syvatia.shop2.utils.syvatiaUtils.UserPreferences;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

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
 * The pay button reads state written by onCreate, PayInfoCallback and the row click listeners.
 * Until the status reply arrives, selectedPayId is empty and payWithSelectedMode does nothing.
 */
public class MyOrderpayActivity extends ActivityBase {


    @Bind(R.id.btn_tx_right)
    Button btn_tx_right;

    /**
     * Not bound by annotation. onCreate looks it up by hand, and PayInfoCallback writes the
     * formatted total into it.
     */
    TextView moneyText;//支付总金额
    @Bind(R.id.back_btn)
    ImageButton backBtn;
    @Bind(R.id.order_payBtn)
    Button orderPayBtn;
    @Bind(R.id.order_activity_pay_RecyclerView)
    RecyclerView order_activity_pay_RecyclerView;
    @Bind(R.id.rootView)
    LinearLayout rootView;
    /**
     * Created by PayInfoCallback once the status reply arrives. PayModeClickListener redraws it
     * after every selection change.
     */
    public PayModeAdapter payModeAdapter;

    /**
     * True when the wallet takes part in the payment. It makes the pay button ask for an SMS code
     * and makes buildPayParams add that code.
     */
    public boolean useWallet;
    /**
     * Mostly copied from intent extras. A null orderJson together with a non-null payOrderId means
     * an existing order is being paid. payOrderId also receives the id of any order created here,
     * so later taps reuse that order.
     */
    public String orderJson, orderPayAmount, payOrderId, deliverId, productList, isNeedInvoice, totalAmount, exchangeId,
            exchangeRemark;
    /**
     * PayInfoCallback appends the server rows and does not clear the list. The click listeners
     * rewrite each row's ifDefaultSelect in place, and the adapter draws from the same list.
     */
    List<OrderPayList> payList;
    public EditText smsCodeInput;
    public TextView resendCodeText;
    /**
     * Static, so it refers to the most recently created screen.
     */
    public static MyOrderpayActivity instance;
    /**
     * Static, so opening another checkout screen overwrites kind for any screen still open. Almost
     * every branch below depends on kind. cpId is written by createCpActivityOrder and read by the
     * wallet success navigation.
     */
    public static String kind, isLiveType, cpId;//判断从哪里来的界面  isLiveType判断从直播界面跳转来的
    /**
     * Stays true unless some row has ifCheckBox "1". True means only one mode can be chosen. False
     * means combined mode, where the wallet can be paired with one other mode.
     */
    public boolean allPayModesUnchecked = true;
    /**
     * Wallet toggle state in combined mode. PayInfoCallback seeds it from the wallet row's default
     * flag, and each tap on the wallet row flips it.
     */
    public boolean walletChecked = false;
    /**
     * selectedPayId picks the channel in payWithSelectedMode: "3" WeChat, "1" Alipay, "2"
     * UnionPay, anything else the wallet. ifAllowPay and promptMessage come from the status reply.
     * walletDeductAmount is the figure shown in the SMS dialog.
     */
    public String selectedPayId, ifAllowPay, promptMessage, walletPayInfo, walletDeductAmount, totalPayAmount;
    public String cpActivityId, childUserId, shareUserId, skuStockPriceId, account, isCashCouponId, isCashCouponType, superiorShareUserId;
    private LoadingDialogHelper payHelperParams = new LoadingDialogHelper();
    /**
     * Static. Set to the order id each time a payment starts, so it survives after this screen is
     * gone.
     */
    public static String lastPayOrderId;
    /**
     * Static copy of the payable total from the latest status reply.
     */
    public static String totalPayAmountCache;

    private SharedPreferences preferences;
    /**
     * Passed to PayModeAdapter. presellType is "1" when the page pays an existing order id and "2"
     * when it pays a fresh order json.
     */
    public String presellOrderJson, presellType;
    /**
     * Maps payId to amount. buildPayParams turns each entry into one paySubList item, and every
     * selection change clears and rebuilds the map.
     */
    public Map<String, String> payAmountMap = new HashMap<>();//支付ID和金额从map集合中取出
    public String liveInfoId, liveGetUserId;//直播相关
    /**
     * Chosen in createNormalOrder: the exchange endpoint or the normal order endpoint.
     */
    public String createOrderUrl;
    /**
     * 60 means no tick has happened since the last code was sent, or that no code was sent yet.
     * Values from 1 to 59 mean a code was sent recently. Zero or below means the countdown has run
     * out.
     */
    public volatile int countdownSeconds = 60; // 倒计时秒数
    /**
     * Names the single countdown thread allowed to post ticks. Replacing or nulling this reference
     * makes any older thread leave its loop.
     */
    private volatile Thread countdownThread;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_pay);
        // Must run before any bound field is used, since bind fills btn_tx_right, the RecyclerView
        // and the buttons.
        ButterKnife.bind(this);

        initTitleBar("收银台");
        btn_tx_right.setVisibility(View.GONE);
        btn_tx_right.setText("说明");
        // Publishes this screen through the static field for other code to reach.
        instance = this;
        moneyText = (TextView) findViewById(R.id.orderpay_money);
        payList = new ArrayList<>();
        // When the screen is started without extras, every copied field stays null.
        Bundle extra = getIntent().getExtras();

        if (extra != null) {
            orderJson = extra.getString("orderjson");
            orderPayAmount = extra.getString("orderpay");
            payOrderId = extra.getString("sourceId");
            String payOrderMy = extra.getString("orderMy");
            String paySing = extra.getString("sing");
            productList = extra.getString("extra_purchaseid_list");//产品id
            isNeedInvoice = extra.getString("isNeedInvoice");//是否需要发票
            totalAmount = extra.getString("totalAmount");//支付金额

            deliverId = extra.getString("addressid");//地址id
            kind = extra.getString("kind");//来源类型
            isLiveType = extra.getString("isLiveType");//直播内容
            String groupId = extra.getString("groupId");
            exchangeId = extra.getString("exchangeId");//兑换id
            exchangeRemark = extra.getString("exchangeRemark");
            isCashCouponType = extra.getString("isCashCouponType");//是否使用现金券
            isCashCouponId = extra.getString("isCashCouponId");//现金券id
            cpActivityId = extra.getString("jsonpCallBackId");//拼团活动id
            childUserId = extra.getString("childUserId");
            shareUserId = extra.getString("shareUserId");
            skuStockPriceId = extra.getString("skuStockPriceId");//充值skuId
            account = extra.getString("account");//充值账号
            superiorShareUserId = extra.getString("SuperiorShareUserId");//用于记录上级用户id
            liveInfoId = extra.getString("live_info_id");
            liveGetUserId = extra.getString("live_get_user_id");
            Logger.logError("1111111111111111111112", isLiveType);
        }

        Logger.logError("sasdssadsa", kind);
        Logger.logError("ddgddfffdfd", "------------onCreate----------");
        // Group-buy, top-up and most other paths send orderPayAmount as the total. Only an
        // existing order (no orderJson, payOrderId present) passes "", which makes checkPayStatus
        // leave totalAmount out.
        if (kind.equals("cpActivity") || "cpActivityMore".equals(kind) || "cloudPK".equals(kind)) {//拼团
            checkPayStatus(orderPayAmount);
        } else {
            if (kind.equals("TopUpOrderPay")) {//判断是充值订单
                checkPayStatus(orderPayAmount);
            } else if (orderJson == null && payOrderId != null) {
                checkPayStatus("");
            } else {
                checkPayStatus(orderPayAmount);
            }
        }
    }

    /**
     * 检测订单支付状态
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private void checkPayStatus(String totalAmount) {
        // Builds the findPayStatus query. The reply goes to PayInfoCallback, which builds the mode
        // list.
        Map<String, String> map = new HashMap<>();
        // An empty string omits the total. A null total would still be added as a null value.
        if (!"".equals(totalAmount))
            map.put("totalAmount", totalAmount);
        // Source fields are sent only when there is no group-buy id and this is not a top-up. An
        // existing order sends sourceId, while a new one sends its order json and address.
        if (cpActivityId == null && !kind.equals("TopUpOrderPay")) {
            if (orderJson == null && payOrderId != null) {
                map.put("sourceId", payOrderId);
                presellOrderJson = payOrderId;
                presellType = "1";
            } else {
                map.put("orderjson", orderJson);//购物相关
                map.put("deliverId", deliverId);
                presellOrderJson = orderJson;
                presellType = "2";
            }
        }
        // orderType is 2 for group-buy and gift purchase, 3 for GrassSign and 1 otherwise. With
        // type 1, orderPresell comes from the kind name or its digit alias: "wholeSale" gives
        // orderPresell "3", and "Now" gives "1". A kind that matches none, such as "Second", sends
        // orderType 1 with no orderPresell.
        if (kind.equals("cpActivity") || kind.equals("GiftPurchase") || "cpActivityMore".equals(kind) || "cloudPK".equals(kind)) {
            map.put("orderType", "2");
            map.put("orderPresell", "0");
        } else if (kind.equals("GrassSign")) {
            map.put("orderType", "3");
            map.put("orderPresell", "0");
        } else {
            map.put("orderType", "1");
            if (kind.equals("3") || kind.equals("wholeSale")) {
                map.put("orderPresell", "3");
            } else if (kind.equals("GiftBag") || kind.equals("7")) {
                map.put("orderPresell", "7");
            } else if (kind.equals("TopUpOrderPay") || kind.equals("9")) {//充值订单
                map.put("orderPresell", "9");
            } else if (kind.equals("buy_Now") || kind.equals("5")) {
                map.put("orderPresell", "5");
            } else if (kind.equals("Prl") || kind.equals("2")) {
                map.put("orderPresell", "2");
            } else if (kind.equals("Now") || kind.equals("1")) {
                map.put("orderPresell", "1");
            } else if (kind.equals("Act") || kind.equals("4")) {
                map.put("orderPresell", "4");
            } else if (kind.equals("exchangeId") || kind.equals("8")) {
                map.put("orderPresell", "8");
            }
        }

        // No success handling happens here. PayInfoCallback fills the activity's fields when the
        // reply arrives.
        ApiRequest.getWithParams("order/v3/findPayStatus", map, new PayInfoCallback(this,
                context, OrderPay.class), null);
    }


    /**
     * Creates the order on the server and then starts payment with the returned id. payType is one
     * of the four Chinese labels that startPay accepts.
     */
    public void createNormalOrder(final String payType) {
        final Map<String, String> map = new HashMap<String, String>();
        Logger.logError("asfsafasf", exchangeId);
        // The exchange kind uses its own endpoint and sends only the exchange id and remark, plus
        // the common fields added after this branch.
        if (kind.equals("exchangeId")) {
            map.put("exchangeId", exchangeId);
            map.put("remark", exchangeRemark);
            createOrderUrl = AppConstants.baseUrl + "order/createExchangeOrder";
        } else {
            map.put("purchaseidList", orderJson);//购物产品
            createOrderUrl = AppConstants.baseUrl + "order/v2/createOrder";
            map.put("totalAmount", totalAmount);
            map.put("deliverId", deliverId);//地址id
            // The share-source fields are written first. When a live id is also present, the live
            // fields overwrite orderSource and orderSourceUserId.
            if (!TextUtils.isEmpty(superiorShareUserId)) {//判断分享上级id不为空，代表是上级分享进来的
                map.put("orderSource", "1");
                map.put("orderSourceUserId", superiorShareUserId);
            }
            if (!TextUtils.isEmpty(liveInfoId)) {//直播
                map.put("orderSource", "2");
                map.put("orderSourceObjectId", liveInfoId);
                map.put("orderSourceUserId", liveGetUserId);
            }
        }
        // These common fields are added after the branch, so exchange orders also carry the total,
        // the address and the invoice flag.
        map.put("isNeedInvoice", isNeedInvoice);//是否使用发票
        map.put("totalAmount", totalAmount);
        map.put("deliverId", deliverId);//地址id
        map.put("callType", "1");// 1 android端
        Logger.logError("1111111111111111111111", totalAmount);
        Logger.logError("ADSasdssdasdadsaasd", map);

        // An empty coupon type sends platformUseTicket "Y" without an id. Otherwise, when a coupon
        // id is present, the type is passed through, and the id is added only for type "Y". An
        // empty coupon id sends neither field.
        if ("".equals(isCashCouponType)) {
            map.put("platformUseTicket", "Y");//使用现金券
        } else if (!isCashCouponId.equals("")) {
            if (isCashCouponType.equals("Y")) {
                map.put("platformUserTicketId", isCashCouponId);//现金券id
            }
            map.put("platformUseTicket", isCashCouponType);
        }

        // Sent as a form post. The dialog callback shows progress and parses the reply into
        // CreateOrders.
        BaseRequest builder = OkHttpUtils.post(createOrderUrl);
        builder.params(map);
        ((PostRequest) builder).execute(new DialogApiBeanCallback<CreateOrders>(this.context, CreateOrders.class) {
            @Override
            public void onSuccess(CreateOrders response, Call call, Response response2) {
                // The broadcasts below only tell the matching list screen to refresh. "Act" and
                // "Prl" send the same action.
                String myOrder_kind = kind;
                Logger.logError("sddasasdsdadsa", response.payOrderId);
                Logger.logError("dsadsad", kind);
                Logger.logError("dasdsadasads", payType);
                Intent add_Purchase = new Intent();
                if (myOrder_kind.equals("Now")) {
                    add_Purchase.setAction("update_PurchaseFragment");
                    add_Purchase.putExtra("Add_Purchase", true);
                    sendBroadcast(add_Purchase);
                }

                if (myOrder_kind.equals("Second")) {
                    add_Purchase.setAction("update_SecondKillFragment"); //秒杀
                    add_Purchase.putExtra("Add_Purchase", true);
                    sendBroadcast(add_Purchase);
                }

                if (myOrder_kind.equals("Act")) {
                    add_Purchase.setAction("update_activityFragment"); //活动预告的updata
                    add_Purchase.putExtra("Add_Purchase", true);
                    sendBroadcast(add_Purchase);
                }

                if (myOrder_kind.equals("Prl")) {
                    add_Purchase.setAction("update_activityFragment"); //预定预告的updata
                    add_Purchase.putExtra("Add_Purchase", true);
                    sendBroadcast(add_Purchase);
                }
                // startPay receives the id directly, so it does not depend on the field
                // assignments that follow. Storing the id lets a later tap pay the same order
                // instead of creating a second one.
                startPay(payType, response.payOrderId);
                lastPayOrderId = response.payOrderId; // 保存payOrderId
                payOrderId = response.payOrderId;
                reportPaymentSubmit(payOrderId);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // A missing-address code shows a dialog whose button opens address management and
                // closes this screen. Any other error runs the default handling, posts
                // MainOpenEvient(1000) and closes the screen.
                if (HttpEvent.NOT_SET_ADDRESS.equals(getCode())) {//无地址
                    AddressPickerDialog addressPickerDialog = new AddressPickerDialog();
                    addressPickerDialog.showTextDialog(MyOrderpayActivity.this.context, getMsg())
                            .setOnClickListener(addressPickerDialog.new DismissClickListener() {
                                @Override
                                @SensorsDataInstrumented
                                public void onClick(View v) {
                                    super.onClick(v);
                                    Intent gotoAddress = new Intent(MyOrderpayActivity.this.context, Address_ManageActivity.class);
                                    MyOrderpayActivity.this.startActivity(gotoAddress);
                                    MyOrderpayActivity.this.finish();
                                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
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

    /**
     * 上报提交支付事件
     */
    public void reportPaymentSubmit(String orderId) {
        // Sends a custom analytics event. The amount is totalPayAmount from the status reply, not
        // the order's own total.
        Map<String, String> map = new HashMap<String, String>();
        map.put("userid", UserPreferences.getUserId());
        map.put("orderid", orderId);
        map.put("amount", totalPayAmount);
        MobclickAgent.onEvent(context, "__submit_payment", map);
    }


    /**
     * Group-buy order creation. A childUserId makes the type "3". Otherwise the type is "2", with
     * shareUserId added when present.
     */
    public void createCpOrder(final String payType) {
        Map<String, String> oldMap = new HashMap<>();
        oldMap.put("cpActivityId", cpActivityId);
        if (childUserId != null) {
            oldMap.put("childUserId", childUserId);
            oldMap.put("type", "3");
        } else {
            if (shareUserId != null) {
                oldMap.put("shareUserId", shareUserId);
            }
            oldMap.put("type", "2");
        }
        if (!TextUtils.isEmpty(superiorShareUserId)) {//判断分享上级id不为空，代表是上级分享进来的
            oldMap.put("orderSource", "1");
            oldMap.put("orderSourceUserId", superiorShareUserId);
        }
        // As in createNormalOrder, the live fields replace the share-source fields when both ids
        // are set.
        if (!TextUtils.isEmpty(liveInfoId)) {//直播
            oldMap.put("orderSource", "2");
            oldMap.put("orderSourceObjectId", liveInfoId);
            oldMap.put("orderSourceUserId", liveGetUserId);
        }

        BaseRequest builder = OkHttpUtils.post(AppConstants.baseUrl + "order/createBuyCpOrder");
        builder.params(oldMap);
        ((PostRequest) builder).execute(new DialogApiBeanCallback<CreateOrders>(this.context, CreateOrders.class) {
            @Override
            public void onSuccess(CreateOrders response, Call call, Response response2) {
                Logger.logError("sddasasdsdadsa", response.payOrderId);
                Logger.logError("dasdsadasads", payType);

                // Same handoff as a normal order: pay the new id, then keep it for reuse.
                startPay(payType, response.payOrderId);
                lastPayOrderId = response.payOrderId; // 保存payOrderId
                payOrderId = response.payOrderId;
            }

        });

    }

    /**
     * 构建支付参数
     */

    public String buildPayParams(String sourceId) {
        // Builds the JSON body for the channel helpers and the wallet endpoint. For example, a map
        // of {"4":"30.00","3":"70.00"} gives two paySubList items. Because the map is a HashMap,
        // the order of the items is not defined.
        JSONObject payParams = new JSONObject();
        JSONObject payReq;
        JSONArray paySubList = new JSONArray();
        try {
            for (Map.Entry<String, String> entrys : payAmountMap.entrySet()) {
                payReq = new JSONObject();
                payReq.put("payId", entrys.getKey());
                payReq.put("payAmount", entrys.getValue());
                paySubList.put(payReq);
            }
            payParams.put("paySubList", paySubList);
            payParams.put("sourceId", sourceId);//orderId
            payParams.put("callType", "android");
            payParams.put("uid", UserPreferences.getUserId());
            // smsCodeInput exists only after the wallet dialog has been shown. The code is added
            // only when the wallet is involved and the field is not empty.
            if (useWallet && !TextUtils.isEmpty(smsCodeInput.getText().toString())) {
                Logger.logError("dssadsadsqqqqqd1", smsCodeInput.getText().toString());
                payParams.put("smsCode", smsCodeInput.getText().toString());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Logger.logError("dssadsadsd", payParams.toString());
        return payParams.toString();
    }

    /**
     * 调起支付
     */

    public void startPay(String payType, String orderId) {
        // payType is the Chinese label chosen in payWithSelectedMode. An unknown label does
        // nothing. UnionPay receives only the order id, not the split in payAmountMap.
        switch (payType) {
            case "支付宝":
                Logger.logError("saddsasads", isLiveType);
                AlipayPayer alipayPayer = new AlipayPayer(context, AlipayPayer.activityTag, kind, isLiveType, payHelperParams);
                alipayPayer.startPayment(buildPayParams(orderId), totalPayAmount, orderId);
                break;
            case "微信":
                WeixinPay weixinPayer = new WeixinPay(context, payHelperParams);
                weixinPayer.payAndNavigate(buildPayParams(orderId), kind, totalPayAmount, orderId);
                Logger.logError("Gghghghgh", buildPayParams(orderId));
                break;
            case "银联":
                UnionPayHelper unionpayPayer = new UnionPayHelper(context);
                unionpayPayer.payOrder(orderId);
                Logger.logError("Gghghghgh", "dsasdsadssad");
                break;
            // Wallet payment goes to the server endpoint. The success navigation runs inside
            // payByWallet.
            case "钱包":
                payByWallet(orderId);
                break;
        }
    }


    @Override
    public void onBackPressed() {
        // GiftBag leaves to the order management list. super.onBackPressed still runs afterwards,
        // so this screen closes on both paths.
        if (kind.equals("GiftBag")) {
            Intent intent = new Intent(context, Orders_Management_NewActivity.class);
            intent.putExtra("kind", "Franchisee");
            intent.putExtra("sign", 1);
            startActivity(intent);
        } else {
            finish();
        }

        super.onBackPressed();
    }

    @OnClick({R.id.back_btn, R.id.order_payBtn})
    @SensorsDataInstrumented
    public void onClick(View view) {
        switch (view.getId()) {
            // Mirrors onBackPressed for the title-bar back button.
            case R.id.back_btn:
                if (kind.equals("GiftBag")) {
                    Intent intent = new Intent(context, Orders_Management_NewActivity.class);
                    intent.putExtra("kind", "Franchisee");
                    intent.putExtra("sign", 1);
                    startActivity(intent);
                } else {
                    finish();
                }

                break;
            case R.id.order_payBtn:
                // ifAllowPay "0" from findPayStatus blocks payment. The server's promptMessage
                // goes to ImageLoaderHelper.showToast instead.
                if ("0".equals(ifAllowPay)) {
                    ImageLoaderHelper.showToast(promptMessage);
                } else if (useWallet) {

                    // A countdown between 1 and 59 means a code is still fresh, so the dialog
                    // opens without sending a new SMS. For example, a code sent 20 seconds ago
                    // leaves 40. At 60 or at zero and below, sendSmsCode(1) sends a code first and
                    // opens the dialog when that succeeds.
                    if (countdownSeconds != 60 && countdownSeconds > 0) {
                        NiceDialog.init()
                                .setLayoutId(R.layout.dialog_purse_pay)
                                .setConvertListener(new ViewConvertListener() {
                                    @Override
                                    protected void convertView(DialogViewHolder holder, final BaseNiceDialog baseNiceDialog) {

                                        holder.setText(R.id.tv_dialog_content, "将从钱包扣除" + walletDeductAmount + "进行支付");
                                        // These fields must be reassigned for each new dialog.
                                        // buildPayParams reads the code from smsCodeInput, and
                                        // countdownHandler updates resendCodeText.
                                        smsCodeInput = (EditText) holder.getView(R.id.purse_pay_text);//钱包验证码
                                        resendCodeText = (TextView) holder.getView(R.id.purse_pay_time);
                                        Logger.logError("dsdsasd", walletPayInfo);
                                        holder.setOnClickListener(R.id.tv_dialog_cancel, view1 -> {
                                            if (KeyboardUtils.isKeyboardShown(MyOrderpayActivity.this)) {
                                                Logger.logError("d4445451", "dsadsaadsasad");
                                                KeyboardUtils.hideKeyboard(MyOrderpayActivity.this);
                                            }
                                            baseNiceDialog.dismiss();
                                            SensorsDataAutoTrackHelper.trackViewOnClick(view1);
                                        });

                                        // Type 2 sends a new code and restarts the countdown
                                        // without opening a second dialog.
                                        holder.setOnClickListener(R.id.purse_pay_time, view1 -> {
                                            sendSmsCode(2);
                                            SensorsDataAutoTrackHelper.trackViewOnClick(view1);
                                        });
                                        // Payment proceeds only when a code has been typed.
                                        // payWithSelectedMode then reaches buildPayParams, which
                                        // adds the code.
                                        holder.setOnClickListener(R.id.tv_dialog_confirm, view1 -> {
                                            if (!TextUtils.isEmpty(smsCodeInput.getText().toString())) {
                                                payWithSelectedMode();
                                                if (KeyboardUtils.isKeyboardShown(MyOrderpayActivity.this)) {
                                                    KeyboardUtils.hideKeyboard(MyOrderpayActivity.this);
                                                }
                                                baseNiceDialog.dismiss();
                                            } else {
                                                ImageLoaderHelper.showToast("请输入验证码");
                                            }
                                            SensorsDataAutoTrackHelper.trackViewOnClick(view1);
                                        });

                                    }
                                })
                                .show(getSupportFragmentManager());
                    } else {
                        sendSmsCode(1);
                    }

                } else {
                    payWithSelectedMode();
                }

                break;

            // Opens the rules page with "4". The binder attaches no listener to this button, so
            // this case is reached only if some other code calls onClick with this view.
            case R.id.btn_tx_right:
                Intent intent = new Intent();
                intent.setClass(context, PresellRuleActivity.class);
                intent.putExtra("PresellRuleActivity", "4");
                startActivity(intent);
                break;

        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * With no selected mode, the tap does nothing. This happens before the status reply arrives,
     * or in single mode when no row is selected.
     */
    private void payWithSelectedMode() {
        if (TextUtils.isEmpty(selectedPayId)) return;

        final My_orderActivity my_orderActivity = new My_orderActivity();
        Intent intent = new Intent();
        Logger.logError("sfdsdfsfdsdf", selectedPayId);
        Logger.logError("asfsafasf", kind);
        Logger.logError("dsdsasd1", walletPayInfo);
        Logger.logError("dsdsasd2", payOrderId);
        // selectedPayId sets only the channel label. In combined mode it holds the non-wallet row,
        // while payAmountMap carries both shares. For example, wallet 30 plus WeChat 70 calls
        // startPay with the WeChat label, and the body lists both items. Within each channel, a
        // non-null payOrderId is paid directly; otherwise an order is created by kind.
        if (selectedPayId.equals("3")) {//微信
            if (kind.equals("GiftPurchase")) {//礼品购买支付
                if (payOrderId != null)//根据礼物订单情况下判断
                {
                    startPay("微信", payOrderId);
                    lastPayOrderId = payOrderId; // 保存payOrderId
                } else {
                    createGiftOrder("微信");
                }
            } else if (kind.equals("TopUpOrderPay")) {//充值支付
                if (payOrderId != null)//根据充值订单情况下判断
                {
                    startPay("微信", payOrderId);
                    lastPayOrderId = payOrderId; // 保存payOrderId
                } else {
                    createRechargeOrder("微信");
                }
            } else if (kind.equals("cpActivity") || kind.equals("exchangeId") || "cpActivityMore".equals(kind) || "cloudPK".equals(kind)) {//拼团及兑换
                if (payOrderId != null) {
                    startPay("微信", payOrderId);
                    lastPayOrderId = payOrderId; // 保存payOrderId
                } else {
                    createCpActivityOrder("微信");
                }
            } else {

                if (payOrderId != null) {
                    startPay("微信", payOrderId);
                    lastPayOrderId = payOrderId; // 保存payOrderId
                } else {
                    createNormalOrder("微信");
                }
            }

        } else if (selectedPayId.equals("1")) {//支付宝
            if (kind.equals("GiftPurchase")) {//礼品购买支付
                if (payOrderId != null)//根据礼物订单情况下判断
                {
                    startPay("支付宝", payOrderId);
                    lastPayOrderId = payOrderId; // 保存payOrderId
                } else {
                    createGiftOrder("支付宝");
                }

            } else if (kind.equals("TopUpOrderPay")) {//充值支付
                if (payOrderId != null)//根据充值订单情况下判断
                {
                    startPay("支付宝", payOrderId);
                    lastPayOrderId = payOrderId; // 保存payOrderId
                } else {
                    createRechargeOrder("支付宝");
                }
            } else if (kind.equals("cpActivity") || kind.equals("exchangeId") || "cpActivityMore".equals(kind) || "cloudPK".equals(kind)) {//拼团及兑换
                if (payOrderId != null) {
                    startPay("支付宝", payOrderId);
                    lastPayOrderId = payOrderId; // 保存payOrderId
                } else {
                    createCpActivityOrder("支付宝");
                }

            } else {
                if (payOrderId != null) {
                    startPay("支付宝", payOrderId);
                    lastPayOrderId = payOrderId; // 保存payOrderId
                } else {
                    createNormalOrder("支付宝");
                }


            }

        } else if (selectedPayId.equals("2")) {//银联
            if (kind.equals("GiftPurchase")) {//礼品购买支付
                if (payOrderId != null)//根据礼物订单情况下判断
                {
                    startPay("银联", payOrderId);
                    lastPayOrderId = payOrderId; // 保存payOrderId
                } else {
                    createGiftOrder("银联");
                }
            } else if (kind.equals("TopUpOrderPay")) {//充值支付
                if (payOrderId != null)//根据充值订单情况下判断
                {
                    startPay("银联", payOrderId);
                    lastPayOrderId = payOrderId; // 保存payOrderId
                } else {
                    createRechargeOrder("银联");
                }
            } else if (kind.equals("cpActivity") || kind.equals("exchangeId") || "cpActivityMore".equals(kind) || "cloudPK".equals(kind)) {//拼团及兑换
                if (payOrderId != null) {
                    startPay("银联", payOrderId);
                    lastPayOrderId = payOrderId; // 保存payOrderId
                } else {
                    createCpActivityOrder("银联");
                }
            } else {
                if (payOrderId != null) {
                    startPay("银联", payOrderId);
                    lastPayOrderId = payOrderId; // 保存payOrderId
                } else {
                    createNormalOrder("银联");
                }

            }

        } else {

            // Any other id, including the wallet's "4", pays through the wallet endpoint.
            if (kind.equals("GiftPurchase")) {//礼品购买支付
                if (payOrderId != null)//根据礼物订单情况下判断
                {
                    startPay("钱包", payOrderId);
                    lastPayOrderId = payOrderId; // 保存payOrderId
                } else {
                    createGiftOrder("钱包");
                }
            } else if (kind.equals("TopUpOrderPay")) {//充值支付
                if (payOrderId != null)//根据充值订单情况下判断
                {
                    startPay("钱包", payOrderId);
                    lastPayOrderId = payOrderId; // 保存payOrderId
                } else {
                    createRechargeOrder("钱包");
                }
            } else if (kind.equals("cpActivity") || kind.equals("exchangeId") || "cpActivityMore".equals(kind) || "cloudPK".equals(kind)) {//拼团及兑换
                if (payOrderId != null) {
                    startPay("钱包", payOrderId);
                    lastPayOrderId = payOrderId; // 保存payOrderId
                } else {
                    createCpActivityOrder("钱包");
                }

            } else {
                if (payOrderId != null) {
                    startPay("钱包", payOrderId);
                    lastPayOrderId = payOrderId; // 保存payOrderId
                } else {
                    createNormalOrder("钱包");
                }
            }
        }
    }

    /**
     * 创建礼品购买订单   钱包，银联，微信，支付宝
     */
    private void createGiftOrder(final String payType) {
        // The exchange extras double as the gift id and the remark for gift orders.
        Map<String, String> map = new HashMap<>();
        map.put("deliverId", deliverId);
        map.put("productList", productList);//产品id
        map.put("giftId", exchangeId);//礼品id
        map.put("remark", exchangeRemark);
        map.put("isNeedInvoice", isNeedInvoice);
        if (!TextUtils.isEmpty(superiorShareUserId)) {//判断分享上级id不为空，代表是上级分享进来的
            map.put("orderSource", "1");
            map.put("orderSourceUserId", superiorShareUserId);
        }
        if (!TextUtils.isEmpty(liveInfoId)) {//直播
            map.put("orderSource", "2");
            map.put("orderSourceObjectId", liveInfoId);
            map.put("orderSourceUserId", liveGetUserId);
        }
        Logger.logError("dsadssdaadsasddsas", map);
        ApiRequest.postWithParams("order/createGiftOrder", map, new DialogApiBeanCallback<GiftUserInfoBean>(this.context, GiftUserInfoBean.class) {
            @Override
            public void onSuccess(GiftUserInfoBean response, Call call, Response response2) {
                // A null reply leaves no order id, so no payment starts.
                if (response != null) {
                    Logger.logError("dsdssdadssadadsdasd", response.payOrderId);
                    Logger.logError("dsdssdadssadadsdasd1", response.money);
                    startPay(payType, response.payOrderId);
                    lastPayOrderId = response.payOrderId; // 保存payOrderId
                    payOrderId = response.payOrderId;
                    reportPaymentSubmit(payOrderId);
                }

            }
        }, null);


    }


    /**
     * Posts one tick per second to countdownHandler, which decrements the counter on the main
     * thread. The loop reads the value the handler changes, so it stops once the handler has taken
     * it below zero. Starting from 60 that takes 61 ticks, or one more if a tick is still queued.
     * It also stops once countdownThread no longer names it: a resend started another, or the
     * screen was destroyed.
     */
    public class CountdownRunnable implements Runnable {
        @Override
        public void run() {
            while (countdownSeconds >= 0 && countdownThread == Thread.currentThread()) {

                try {
                    Thread.sleep(1000);
                    // Checks the owning thread again after the sleep, so a thread replaced during
                    // its sleep posts no further tick.
                    if (countdownThread == Thread.currentThread()) {
                        countdownHandler.sendEmptyMessage(1);
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 发送验证码
     */
    public void sendSmsCode(final int type) {
        Map<String, String> map = new HashMap<>();
        map.put("loginPhone", UserPreferences.getLoginPhone());//手机号码
        map.put("sms", "56");//钱包支付短信验证码 56
        map.put("countryCode", UserPreferences.getCountryCode());
        ApiRequest.postWithParams("user/sms/code", map, new DialogApiStringCallback(context) {
            @Override
            public void onSuccess(String response, Call call, Response response2) {
                // The countdown restarts only after the server confirms the SMS was sent.
                // Assigning a new thread makes any older countdown thread stop at its next check.
                countdownSeconds = 60;
                countdownThread = new Thread(new CountdownRunnable());
                countdownThread.start();
                // Type 1 (the first send from the pay button) also opens the code dialog. Type 2
                // (resend from the dialog) only restarts the countdown.
                if (type == 1) {
                    NiceDialog.init()
                            .setLayoutId(R.layout.dialog_purse_pay)
                            .setConvertListener(new ViewConvertListener() {
                                @Override
                                protected void convertView(DialogViewHolder holder, final BaseNiceDialog baseNiceDialog) {
                                    holder.setText(R.id.tv_dialog_content, "将从钱包扣除" + walletDeductAmount + "进行支付");
                                    smsCodeInput = (EditText) holder.getView(R.id.purse_pay_text);//钱包验证码
                                    resendCodeText = (TextView) holder.getView(R.id.purse_pay_time);
                                    Logger.logError("dsdsasd", walletPayInfo);
                                    holder.setOnClickListener(R.id.tv_dialog_cancel, view1 -> {
                                        if (KeyboardUtils.isKeyboardShown(MyOrderpayActivity.this)) {
                                            KeyboardUtils.hideKeyboard(MyOrderpayActivity.this);
                                        }
                                        baseNiceDialog.dismiss();
                                        SensorsDataAutoTrackHelper.trackViewOnClick(view1);
                                    });

                                    holder.setOnClickListener(R.id.purse_pay_time, view1 -> {
                                        sendSmsCode(2);
                                        SensorsDataAutoTrackHelper.trackViewOnClick(view1);
                                    });
                                    holder.setOnClickListener(R.id.tv_dialog_confirm, view1 -> {
                                        if (!TextUtils.isEmpty(smsCodeInput.getText().toString())) {
                                            payWithSelectedMode();
                                            if (KeyboardUtils.isKeyboardShown(MyOrderpayActivity.this)) {
                                                KeyboardUtils.hideKeyboard(MyOrderpayActivity.this);
                                            }
                                            baseNiceDialog.dismiss();
                                        } else {
                                            ImageLoaderHelper.showToast("请输入验证码");
                                        }
                                        SensorsDataAutoTrackHelper.trackViewOnClick(view1);
                                    });
                                }
                            })
                            .show(getSupportFragmentManager());
                }
            }
        }, null);

    }

    /**
     * 创建拼团  钱包，银联，微信，支付宝
     */
    public void createCpActivityOrder(final String payType) {
        // Asks the server whether a group-buy or exchange order already exists before one is
        // created. The request is a GET.
        String requestUrl = AppConstants.baseUrl + "cpOrder/checkBuyCpOrder";
        Map<String, String> params = new HashMap<>();
        // Group-buy kinds send the activity id and also store it in the static cpId, which the
        // wallet success page puts into its URL. Exchange sends the exchange id with type "1".
        if ("cpActivity".equals(kind) || "cpActivityMore".equals(kind) || "cloudPK".equals(kind)) {
            params.put("id", cpId = cpActivityId);
            if (childUserId != null) {
                params.put("childUserId", childUserId);
                params.put("type", "3");
            } else {
                if (shareUserId != null) {
                    params.put("shareUserId", shareUserId);
                }
                params.put("type", "2");
            }
            if (!TextUtils.isEmpty(superiorShareUserId)) {//判断分享上级id不为空，代表是上级分享进来的
                params.put("orderSource", "1");
                params.put("orderSourceUserId", superiorShareUserId);
            }
        } else {
            params.put("id", exchangeId);
            params.put("type", "1");//类型 1
        }
        // Live attribution is added for both branches and replaces any share-source fields.
        if (!TextUtils.isEmpty(liveInfoId)) {//直播
            params.put("orderSource", "2");
            params.put("orderSourceObjectId", liveInfoId);
            params.put("orderSourceUserId", liveGetUserId);
        }
        BaseRequest builder = OkHttpUtils.get(requestUrl);
        builder.params(params);
        ((BaseRequest) builder).execute(new DialogApiBeanCallback<MyOrderPay>(this.context, MyOrderPay.class) {
            @Override
            public void onSuccess(MyOrderPay response, Call call, Response response2) {
                if (response != null) {
                    // Status "2" means a new order is needed: group-buy kinds call createCpOrder,
                    // and exchange calls createNormalOrder, which picks the exchange endpoint.
                    // Status "0" returns an order id to pay directly. Any other status shows the
                    // server's description.
                    if (response.orderStatus.equals("2")) {
                        if ("cpActivity".equals(kind) || "cpActivityMore".equals(kind) || "cloudPK".equals(kind)) {
                            createCpOrder(payType);//判断是拼团创建拼团
                        } else {
                            createNormalOrder(payType);
                        }
                    } else if (response.orderStatus.equals("0")) {
                        startPay(payType, response.payOrderId);
                        lastPayOrderId = response.payOrderId; // 保存payOrderId
                        payOrderId = response.payOrderId;
                    } else {
                        ImageLoaderHelper.showToast(response.statusDescription);
                    }


                }


            }
        });
    }


    /**
     * 提交充值订单  钱包，银联，微信，支付宝
     */
    public void createRechargeOrder(final String payType) {
        // Top-up orders send the SKU, the account and orderPayAmount as the price.
        Map<String, String> params = new HashMap<>();
        params.put("skuStockPriceId", skuStockPriceId);
        params.put("account", account);
        params.put("price", orderPayAmount);
        if (!TextUtils.isEmpty(liveInfoId)) {//直播
            params.put("orderSource", "2");
            params.put("orderSourceObjectId", liveInfoId);
            params.put("orderSourceUserId", liveGetUserId);
        }

        ApiRequest.postWithParams("order/createRechargeOrder", params, new DialogApiBeanCallback<MyOrderPay>(this.context, MyOrderPay.class) {
            @Override
            public void onSuccess(MyOrderPay response, Call call, Response response2) {
                if (response != null) {

                    // As with the other create methods, payment starts before the id is stored for
                    // reuse.
                    startPay(payType, response.payOrderId);

                    lastPayOrderId = response.payOrderId; // 保存payOrderId
                    payOrderId = response.payOrderId;
                    reportPaymentSubmit(payOrderId);
                }
            }
        }, null);
    }

    /**
     * Sends the JSON body, including paySubList and the SMS code, to the wallet endpoint. On
     * success it navigates by whether the user came from a live stream, then by kind.
     */
    private void payByWallet(String sourceId) {
        ApiRequest.postJson("walletpay/payment", buildPayParams(sourceId), new DialogApiStringCallback(context) {
            @Override
            public void onSuccess(String resp, Call call, Response response) {

                // Outside live streams, GiftBag or "7" for a non-VIP user marks the user as VIP
                // locally and opens ThemeActivity. A GiftBag user who is already VIP reaches the
                // final branch, which opens order management with sign 3.
                if (TextUtils.isEmpty(isLiveType)) {

                    if (kind.equals("3") || kind.equals("wholeSale")) {
                        Intent intent = new Intent(context, SinglePaymentSuccessfulActivity.class);
                        intent.putExtra("sourceId", payOrderId);//orderid
                        context.startActivity(intent);

                    } else if ((kind.equals("GiftBag") || kind.equals("7")) && !UserPreferences.isVip()) {
                        preferences = context.getSharedPreferences("shareData", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = preferences.edit();
                        editor.putString("is_vip", "vip");
                        editor.commit();
                        EventBus.getDefault().post(new VipEvent(true));
                        EventBus.getDefault().post(new LoginEvent(true));
                        EventBus.getDefault().post(new MainOpenEvient(3));
                        context.startActivity(new Intent(context, ThemeActivity.class));

                    } else if ("TopUpOrderPay".equals(kind) || "9".equals(kind)) {
                        RechargeSuccessActivity.start(context, "钱包", totalPayAmount);
                    } else if ("cloudPK".equals(kind)) {//云上PK
                        EventBus.getDefault().post(new LoginEvent(true));
                        finish();
                    } else if (kind.equals("cpActivity")) {//拼团支付
                        preferences = context.getSharedPreferences("shareData", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = preferences.edit();
                        editor.putString("cpStatus", "1");
                        editor.commit();
                        EventBus.getDefault().post(new CollagenEvent(true));
                        Intent intent = new Intent(context, WebViewActivity.class);
                        intent.putExtra("URL", AppConstants.h5Url + "signInDesk?opType=3&cpid=" + cpId);
                        intent.putExtra("classify_back", "classify_back");
                        intent.putExtra("titlebar", true);
                        context.startActivity(intent);
                    } else if ("GrassSign".equals(kind)) {
                        EventBus.getDefault().post(new WebViewEvent(true, ""));
                        finish();
                    } else if ("cpActivityMore".equals(kind)) {
                        SharedPreferences.Editor editor = context.getSharedPreferences("shareData", Context.MODE_PRIVATE).edit();
                        editor.putString("cpStatus", "1");
                        editor.commit();
                        EventBus.getDefault().post(new CollagenEvent(true));
                        Intent intent = new Intent(context, WebView2ndActivity.class);
                        // Without a cpId, the status flag and the event are still written and
                        // posted, but no page opens.
                        if (cpId == null) {
                            return;
                        }
                        intent.putExtra("URL", AppConstants.h5Url + "signInDesk?opType=3&cpid=" + cpId);
                        intent.putExtra("classify_back", "classify_back");
                        intent.putExtra("titlebar", true);
                        context.startActivity(intent);
                    } else {
                        Intent intent = new Intent(context, Orders_Management_NewActivity.class);
                        intent.putExtra("kind", "Franchisee");
                        if (kind.equals("Prl")) {
                            intent.putExtra("sign", 1);
                        } else {
                            intent.putExtra("sign", 3);
                        }
                        context.startActivity(intent);
                    }

                } else {//直播
                    if (kind.equals("3") || kind.equals("wholeSale")) {
                        Intent intent = new Intent(context, SinglePaymentSuccessfulActivity.class);
                        intent.putExtra("sourceId", payOrderId);//orderid
                        intent.putExtra("isLiveType", isLiveType);
                        context.startActivity(intent);

                    } else if (kind.equals("cpActivity")) {//拼团支付
                        preferences = context.getSharedPreferences("shareData", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = preferences.edit();
                        editor.putString("cpStatus", "1");
                        editor.commit();
                        EventBus.getDefault().post(new CollagenEvent(true));
                        Intent intent = new Intent(context, WebViewActivity.class);
                        intent.putExtra("URL", AppConstants.h5Url + "signInDesk?opType=3&cpid=" + cpId);
                        intent.putExtra("classify_back", "classify_back");
                        intent.putExtra("titlebar", true);
                        intent.putExtra("isLiveType", isLiveType);
                        context.startActivity(intent);
                    } else {

                        if (kind.equals("GiftBag") && !UserPreferences.isVip()) {
                            SharedPreferences.Editor editor = getSharedPreferences("shareData", Context.MODE_PRIVATE).edit();
                            editor.putString("is_vip", "vip");
                            editor.commit();
                            EventBus.getDefault().post(new VipEvent(true));
                            EventBus.getDefault().post(new LoginEvent(true));
                            EventBus.getDefault().post(new MainOpenEvient(3));
                        }

                        LivePaySuccessActivity.start(context, isLiveType, totalPayAmount);
                    }

                }
            }
        }, null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the countdown thread, which otherwise keeps posting to countdownHandler.
        countdownThread = null;
    }

    /**
     * Created with the default constructor during construction, so it runs on the main thread and
     * may touch views. Each tick lowers countdownSeconds by one. Values above zero show the
     * seconds left and disable resend. Zero shows the resend label and re-enables it. Negative
     * values change nothing. For example, the 59th tick after a send leaves 1 and shows it, and
     * the 60th tick leaves 0 and shows the resend label.
     */
    @SuppressLint("HandlerLeak")
    public Handler countdownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            countdownSeconds--;
            if (countdownSeconds > 0) {
                resendCodeText.setText(countdownSeconds + "秒");
                resendCodeText.setClickable(false);
                resendCodeText.setTextColor(getResources().getColor(R.color.color_1A1A1A));
            } else if (countdownSeconds == 0) {
                resendCodeText.setText("重新发送");
                resendCodeText.setClickable(true);
                resendCodeText.setTextColor(getResources().getColor(R.color.color_4A90E2));
            }
        }
    };

}
