/*
 * Receives the WeChat Pay result callback and decides what to show next. It relies on static state
 * left in MyOrderpayActivity (kind, isLiveType, lastPayOrderId, cpId, totalPayAmountCache,
 * instance) and on static flags in other screens. onCreate and onNewIntent both pass the intent to
 * the IWXAPI, which calls back onResp, while onReq does nothing. onResp acts only on pay
 * responses: it shows the result, updates stored status, posts EventBus notifications and opens
 * the follow-up screen. The activity is finished after every response, pay or not. A successful
 * payment also records a __finish_payment analytics event.
 */
package com.syvatia.shop2.wxapi;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.syvatia.shop2.R;
import com.syvatia.shop2.activity.cn.ActivityBase;
import com.syvatia.shop2.activity.cn.MyOrderpayActivity;
import com.syvatia.shop2.activity.cn.My_orderActivity;
import com.syvatia.shop2.activity.cn.Orders_Management_NewActivity;
import com.syvatia.shop2.activity.cn.SinglePaymentSuccessfulActivity;
import com.syvatia.shop2.activity.syvatiaUi.ThemeActivity;
import com.syvatia.shop2.activity.syvatiaUi.live.pay.LivePaySuccessActivity;
import com.syvatia.shop2.activity.syvatiaUi.user.RechargeSuccessActivity;
import com.syvatia.shop2.activity.syvatiaUi.webview.WebView2ndActivity;
import com.syvatia.shop2.activity.syvatiaUi.webview.WebViewActivity;
import com.syvatia.shop2.event.MainOpenEvient;
import com.syvatia.shop2.event.syvatiaEvent.LoginEvent;
import com.syvatia.shop2.event.syvatiaEvent.WebViewEvent;
import com.syvatia.shop2.fragment.cn.New_Orders_Management_FranchiseeFragment;
import com.syvatia.shop2.model.syvatiaBean.event.CollagenEvent;
import com.syvatia.shop2.model.syvatiaBean.event.VipEvent;
import com.syvatia.shop2.utils.common.AppConstants;
import com.syvatia.shop2.utils.common.ImageLoaderHelper;
import com.syvatia.shop2.utils.common.Logger;
import com.syvatia.shop2.utils.syvatiaUtils.UserPreferences;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

/**
 * 微信支付回调页面
 */
public class WXPayEntryActivity extends ActivityBase implements IWXAPIEventHandler,View.OnClickListener{
    private IWXAPI wxApi;
   private TextView payTitleView;
    /**
     * Shows the payment outcome text that onResp writes. It is rebound in onNewIntent.
     */
    private TextView resultView;
    private Context context=this;
    @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // The layout must contain weChatPays and weixin_result. resultView has to be bound
            // before handleIntent runs, because onResp writes to it.
            setContentView(R.layout.activity_weixin);
            payTitleView = (TextView) findViewById(R.id.weChatPays);
            payTitleView.setText("微信支付");
            resultView=(TextView) findViewById(R.id.weixin_result);
            wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
            wxApi.handleIntent(getIntent(), this);
        }
    @Override
    protected void onNewIntent(Intent intent) {

        super.onNewIntent(intent);
        setIntent(intent);

        wxApi.handleIntent(intent, this);
        resultView=(TextView) findViewById(R.id.weixin_result);
    }
    @Override
    public void onReq(BaseReq baseReq) {
    }
    @Override
    public void onResp(BaseResp baseResp) {
        // errCode 0 is success (ERR_OK) and -2 is user cancel (ERR_USER_CANCEL). Every other code
        // is treated as failure. Responses of other command types skip the switch but still reach
        // finish().
        if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX){
            switch (baseResp.errCode) {
                case  0:
                    resultView.setText("支付成功");
                    ImageLoaderHelper.showToast(context, "支付成功");
                    Logger.logError("dsasdadsadsa", MyOrderpayActivity.kind);
                    // An empty or null isLiveType means an ordinary order, routed by kind.
                    // Otherwise the live-order routing below is used. MyOrderpayActivity.kind must
                    // be non-null, since it is dereferenced with equals. The checks run in order,
                    // so the first match wins. For example, kind "GiftBag" from a user who is
                    // already VIP fails the VIP check and every later kind test, and ends in the
                    // final branch that opens order management.
                    if (TextUtils.isEmpty(MyOrderpayActivity. isLiveType) ){
                        if(MyOrderpayActivity.kind.equals("3") || MyOrderpayActivity.kind.equals("wholeSale")){
                            Intent intent=new Intent(context, SinglePaymentSuccessfulActivity.class);
                            Logger.logError("dsasdadsadsa", MyOrderpayActivity.lastPayOrderId);
                            // 传订单id，方便跳转后获取订单
                            intent.putExtra("sourceId", MyOrderpayActivity.lastPayOrderId);
                            context.startActivity(intent);
                        }else if((MyOrderpayActivity.kind.equals("GiftBag")||New_Orders_Management_FranchiseeFragment.isPresell7) && !UserPreferences.isVip()){
                                // Marks the user as VIP in the "shareData" preferences; commit
                                // writes synchronously before the events go out. VipEvent,
                                // LoginEvent and MainOpenEvient(3) then let listening screens
                                // refresh before ThemeActivity opens.
                                SharedPreferences sharedPreferences = context.getSharedPreferences("shareData", context.MODE_PRIVATE);
                                SharedPreferences.Editor editor = sharedPreferences.edit();
                                editor.putString("is_vip","vip");
                                editor.commit();
                                EventBus.getDefault().post(new VipEvent(true));
                                EventBus.getDefault().post(new LoginEvent(true));

                                EventBus.getDefault().post(new MainOpenEvient(3));
                                context.startActivity(new Intent(context, ThemeActivity.class));
                        }  else if (MyOrderpayActivity.kind.equals("TopUpOrderPay")||MyOrderpayActivity.kind.equals("9")){
                            // Top-up orders (kind "TopUpOrderPay" or "9") open the recharge result
                            // with the label 微信 and the cached amount.
                            RechargeSuccessActivity.start(context, "微信", MyOrderpayActivity.totalPayAmountCache);
                        } else if(MyOrderpayActivity.kind.equals("cpActivity")){
                            // For cpActivity, cpStatus "1" is stored and CollagenEvent posted even
                            // when cpId is null. In that case the signInDesk page is simply not
                            // opened.
                            SharedPreferences sharedPreferences = context.getSharedPreferences("shareData", context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = sharedPreferences.edit();
                            editor.putString("cpStatus","1");
                            editor.commit();
                            EventBus.getDefault().post(new CollagenEvent(true));

                            Intent i = new Intent(context, WebViewActivity.class);
                            if(MyOrderpayActivity.cpId!=null){
                                i.putExtra("URL", AppConstants.h5Url + "signInDesk?opType=3&cpid="+MyOrderpayActivity.cpId);
                                i.putExtra("classify_back","classify_back");
                                i.putExtra("titlebar", true);
                                context.startActivity(i);
                            }
                        }else if ("cpActivityMore".equals(MyOrderpayActivity.kind)) {
                            // Same as cpActivity, except the page opens in WebView2ndActivity.
                            SharedPreferences sharedPreferences = context.getSharedPreferences("shareData", context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = sharedPreferences.edit();
                            editor.putString("cpStatus", "1");
                            editor.commit();
                            EventBus.getDefault().post(new CollagenEvent(true));
                            Intent i = new Intent(context, WebView2ndActivity.class);
                            if (MyOrderpayActivity.cpId != null) {
                                i.putExtra("URL", AppConstants.h5Url + "signInDesk?opType=3&cpid=" + MyOrderpayActivity.cpId);
                                i.putExtra("classify_back", "classify_back");
                                i.putExtra("titlebar", true);
                                context.startActivity(i);
                            }
                        } else if ("GrassSign".equals(MyOrderpayActivity.kind)){
                            // GrassSign and cloudPK open no new screen. They post their event and
                            // close the pay page through its static instance, which must still be
                            // set.
                            EventBus.getDefault().post(new WebViewEvent(true,""));
                            MyOrderpayActivity.instance.finish();
                        } else if ("cloudPK".equals(MyOrderpayActivity.kind)){
                            EventBus.getDefault().post(new LoginEvent(true));
                            MyOrderpayActivity.instance.finish();
                        } else{
                            // Fallback for every other kind: order management for Franchisee. It
                            // uses sign 1 when either My_orderActivity.isPrlOrder or isPrlPay is
                            // set, and sign 3 otherwise.
                            Intent intent1=new Intent(context, Orders_Management_NewActivity.class);
                            intent1.putExtra("kind","Franchisee");
                            if (My_orderActivity.isPrlOrder||  New_Orders_Management_FranchiseeFragment.isPrlPay  ){
                                intent1.putExtra("sign",1);
                            }else {
                                intent1.putExtra("sign",3);
                            }
                            startActivity(intent1);
                        }
                    } else  {
                            // Live orders recognise fewer kinds and forward isLiveType to the next
                            // screen. Top-up, cpActivityMore, GrassSign and cloudPK have no
                            // live-specific branch and fall into the last one. For example, a live
                            // order with kind "TopUpOrderPay" opens LivePaySuccessActivity.
                            if(MyOrderpayActivity.kind.equals("3") || MyOrderpayActivity.kind.equals("wholeSale")){
                                Intent intent=new Intent(context, SinglePaymentSuccessfulActivity.class);
                                Logger.logError("dsasdadsadsa", MyOrderpayActivity.lastPayOrderId);
                                // 传订单id，方便跳转后获取订单
                                intent.putExtra("sourceId", MyOrderpayActivity.lastPayOrderId);
                                intent.putExtra("isLiveType", MyOrderpayActivity. isLiveType);

                                context.startActivity(intent);
                            }   else if(MyOrderpayActivity.kind.equals("cpActivity")){
                                SharedPreferences sharedPreferences = context.getSharedPreferences("shareData", context.MODE_PRIVATE);
                                SharedPreferences.Editor editor = sharedPreferences.edit();
                                editor.putString("cpStatus","1");
                                editor.commit();
                                EventBus.getDefault().post(new CollagenEvent(true));

                            Intent i = new Intent(context, WebViewActivity.class);
                            if (MyOrderpayActivity.cpId != null) {
                                i.putExtra("URL", AppConstants.h5Url + "signInDesk?opType=3&cpid=" + MyOrderpayActivity.cpId);
                                i.putExtra("classify_back", "classify_back");
                                i.putExtra("isLiveType", MyOrderpayActivity. isLiveType);

                                i.putExtra("titlebar", true);
                                context.startActivity(i);
                            }
                        } else{
                            // Same VIP upgrade and events as the ordinary flow, but ThemeActivity
                            // is not opened. LivePaySuccessActivity follows in every case.
                            if (MyOrderpayActivity.kind.equals("GiftBag")||New_Orders_Management_FranchiseeFragment.isPresell7){
                                if (!UserPreferences.isVip()){
                                    SharedPreferences sharedPreferences = context.getSharedPreferences("shareData", context.MODE_PRIVATE);
                                    SharedPreferences.Editor editor = sharedPreferences.edit();
                                    editor.putString("is_vip","vip");
                                    editor.commit();
                                    EventBus.getDefault().post(new VipEvent(true));
                                    EventBus.getDefault().post(new LoginEvent(true));

                                    EventBus.getDefault().post(new MainOpenEvient(3));
                                }
                            }
                            LivePaySuccessActivity.start(context, MyOrderpayActivity.isLiveType,MyOrderpayActivity.totalPayAmountCache);

                            //直播支付成功
                        }
                    }
                    // Runs after both the ordinary and the live routing. The order id and amount
                    // come from MyOrderpayActivity's static cache, so they describe the last
                    // payment started there.
                    Map<String, String> args = new HashMap<>();
                    args.put("userid", UserPreferences.getUserId());
                    args.put("orderid", MyOrderpayActivity.lastPayOrderId);
                    args.put("amount", MyOrderpayActivity.totalPayAmountCache);
                    MobclickAgent.onEvent(context, "__finish_payment", args);
                    break;
                case -2:
                    // On cancel, the cp kinds close the pay page, and GrassSign and cloudPK only
                    // get the toast. All other kinds open order management with sign 1. isLiveType
                    // is added only when non-empty.
                    resultView.setText("你已取消支付");
                    ImageLoaderHelper.showToast(context, "你已取消支付");
                        if(MyOrderpayActivity.kind.equals("cpActivity")||"cpActivityMore".equals(MyOrderpayActivity.kind)){
                            Logger.logError("dsasdsaddsaqqqq111",MyOrderpayActivity.kind);
                            MyOrderpayActivity.instance.finish();
                        } else if(!"GrassSign".equals(MyOrderpayActivity.kind) && !"cloudPK".equals(MyOrderpayActivity.kind)){
                            Intent intent1=new Intent(context, Orders_Management_NewActivity.class);
                            intent1.putExtra("kind","Franchisee");
                            intent1.putExtra("sign",1);
                            if (!TextUtils.isEmpty(MyOrderpayActivity.isLiveType)) {
                                intent1.putExtra("isLiveType", MyOrderpayActivity.isLiveType);

                            }
                            startActivity(intent1);
                        }
                    break;
                default:
                    // Failure uses the same routing as cancel, with a different message.
                    resultView.setText("支付失败");
                    ImageLoaderHelper.showToast(context, "支付失败");
                    if(MyOrderpayActivity.kind.equals("cpActivity")||"cpActivityMore".equals(MyOrderpayActivity.kind)){
                        MyOrderpayActivity.instance.finish();
                    } else if(!"GrassSign".equals(MyOrderpayActivity.kind) && !"cloudPK".equals(MyOrderpayActivity.kind)){
                        Intent intent1=new Intent(context, Orders_Management_NewActivity.class);
                        intent1.putExtra("kind","Franchisee");
                        intent1.putExtra("sign",1);
                        if (!TextUtils.isEmpty(MyOrderpayActivity.isLiveType)) {
                            intent1.putExtra("isLiveType", MyOrderpayActivity.isLiveType);

                        }
                        startActivity(intent1);
                    }
                    break;
            }}
        // Runs for every response, including non-pay ones, so this screen never stays open after a
        // callback.
        finish();
    }
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Only weixin_back finishes the activity; other ids do nothing. The click is reported to
        // tracking after the switch, for every id.
        switch (v.getId()) {
            case R.id.weixin_back:
               this.finish();
                break;
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
