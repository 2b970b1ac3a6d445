/*
 * Runs an Alipay payment for an order and then routes the user to a result screen. startPayment
 * posts the order id to the alipay/v4/payment endpoint. On success, the returned payParam goes to
 * the Alipay SDK on a worker thread, and the raw result comes back to PayHandler as message 10001.
 * PayHandler and the onError path both choose the next screen: from payType when liveType is
 * empty, otherwise mostly from MyOrderpayActivity.kind. Either may first update the shareData
 * preferences and post EventBus events, and both record an analytics event at the end. The context
 * must be an Activity, because PayTask is built from it.
 */
package com.syvatia.shop2.utils.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.aliyun.svideo.common.utils.ToastUtils;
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
import com.syvatia.shop2.model.cn.PayIsSuccess;
import com.syvatia.shop2.model.cn.PayResult;
import com.syvatia.shop2.model.syvatiaBean.event.CollagenEvent;
import com.syvatia.shop2.model.syvatiaBean.event.VipEvent;
import com.syvatia.shop2.net.ApiRequest;
import com.syvatia.shop2.net.callback.DialogApiBeanCallback;
import com.syvatia.shop2.utils.syvatiaUtils.UserPreferences;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class AlipayPayer {
	String payType;
	/**
	 * Built with the no-argument constructor, so it binds to the Looper of the thread that
	 * constructs AlipayPayer. That thread needs a Looper, normally the main thread, for results to
	 * be handled there and for activities to be started from there.
	 */
	private Handler handler = new PayHandler();
	private Context context;
	public static String activityTag = "MyOrderActivity";
	private String orderSource;
	public String orderId;
	public String amount ;
	/**
	 * An empty or null liveType selects the ordinary order routes. Any other value selects the
	 * live-stream routes and is passed on as the isLiveType extra.
	 */
	public String liveType ;
	private SharedPreferences sharedPrefs;

	public AlipayPayer(Context context, String activityTag, String payType, String liveType,LoadingDialogHelper meprogressDialog) {
		this.context = context;
		this.orderSource = activityTag;
		this.payType = payType;
		this.liveType = liveType;
		Logger.logError("sadaddsad",liveType);
	}

	/**
	 * The orderId argument is only the JSON request body. The amount is kept for the recharge and
	 * live success screens and for analytics.
	 */
	public void startPayment(String orderId, String amount, String payMode) {
		Map<String, String> payParam = new HashMap<>();
		Logger.logError("utils.Alipay", payMode);
		// The orderId field takes payMode here. That value is what later goes out as the sourceId
		// extra and as the analytics orderid.
		this.orderId = payMode;
		this.amount=amount;

		Logger.logError("dsadssddsdsasda", payType);
		Logger.logError("dsasdasddsa", orderSource);

		ApiRequest.postJson("alipay/v4/payment", orderId, new DialogApiBeanCallback<PayIsSuccess>(context, PayIsSuccess.class) {
			@Override
			public void onSuccess(PayIsSuccess data, Call call, Response response) {
				final PayIsSuccess p = data;
				// The server's payParam is handed to PayTask.pay unchanged.
				final String payParam = p.payParam;
				Runnable payRunnable = new Runnable() {
					@Override
					public void run() {
						// PayTask needs an Activity, so this cast throws ClassCastException if the
						// context is an application or service context.
						PayTask alipay = new PayTask((Activity) context);
						// pay blocks until the Alipay flow ends, which is why it runs on this
						// worker thread. Passing true asks the SDK to show its own loading
						// indicator.
						String result = alipay.pay(payParam,true);

						Message msg = new Message();
						msg.what = 10001;
						msg.obj = result;
						// The raw result travels as msg.obj with what 10001, so PayHandler parses
						// it on the handler's thread, where starting activities and showing toasts
						// is allowed.
						handler.sendMessage(msg);
					}
				};
				new Thread(payRunnable).start();
			}
			@Override
			public void onError(Call call, Response response, Exception e) {
				super.onError(call, response, e);
				// An error response whose code is PAYMENT_SUCCESS is treated as a completed
				// payment. It runs nearly the same routing as a 9000 result, without calling the
				// SDK.
				if (getCode().equals("PAYMENT_SUCCESS")) {
					if (TextUtils.isEmpty(liveType)) {
						// Example: payType "3" with an empty liveType opens
						// SinglePaymentSuccessfulActivity with sourceId set to the stored orderId
						// field.
						if (payType.equals("3") || payType.equals("wholeSale")) {
							Intent i = new Intent(context, SinglePaymentSuccessfulActivity.class);
							i.putExtra("sourceId", AlipayPayer.this.orderId);
							context.startActivity(i);
						}
						else if ((payType.equals("GiftBag") || payType.equals("7")) && !UserPreferences.isVip()) {
							//不是VIP
							sharedPrefs = context.getSharedPreferences("shareData", Context.MODE_PRIVATE);
							// Marks the user as VIP locally, notifies listeners and opens
							// ThemeActivity. A user who is already VIP fails the isVip check and
							// falls through to the generic order-management route instead.
							Editor editor = sharedPrefs.edit();
							editor.putString("is_vip","vip");
							editor.commit();
							EventBus.getDefault().post(new LoginEvent(true));
							EventBus.getDefault().post(new VipEvent(true));
							EventBus.getDefault().post(new MainOpenEvient(3));
							context.startActivity(new Intent(context, ThemeActivity.class));

						} else if (payType.equals("cpActivity")) {
							// cpStatus "1" is written before navigating, so screens reading
							// shareData see the completed status. This route opens signInDesk with
							// type=1 and no cpid.
							sharedPrefs = context.getSharedPreferences("shareData", Context.MODE_PRIVATE);
							Editor editor = sharedPrefs.edit();
							editor.putString("cpStatus","1");
							editor.commit();
							EventBus.getDefault().post(new CollagenEvent(true));
							Intent i = new Intent(context, WebViewActivity.class);
							i.putExtra("URL", AppConstants.h5Url + "signInDesk?opType=3&type=1");
							i.putExtra("classify_back", "classify_back");
							i.putExtra("titlebar",true);
							context.startActivity(i);
						}
						//充值支付回调
						else if (payType.equals("TopUpOrderPay") || payType.equals("9")){
							RechargeSuccessActivity.start(context,"支付宝",AlipayPayer.this.amount);
						}
						else if (payType.equals("cloudPK")){
							EventBus.getDefault().post(new LoginEvent(true));
							// Finishes the payment screen through its static instance; cloudPK
							// opens no new screen.
							MyOrderpayActivity.instance.finish();
						} else {
							Intent i = new Intent(context, Orders_Management_NewActivity.class);
							i.putExtra("kind", "Franchisee");
							// Here the sign extra comes from My_orderActivity.isPrlOrder (1 if
							// set, else 3), whereas PayHandler decides it from payType "Prl".
							if (My_orderActivity.isPrlOrder) {
								i.putExtra("sign", 1);
							} else i.putExtra("sign", 3);
							if(!TextUtils.isEmpty(liveType)){
								i.putExtra("isLiveType",liveType);
							}
							context.startActivity(i);
						}
					}
					else {
						//直播
						if (MyOrderpayActivity.kind.equals("3") || MyOrderpayActivity.kind.equals("wholeSale")){
							// In the live branch, the static MyOrderpayActivity.kind picks this
							// screen instead of payType, and liveType rides along as isLiveType.
							Intent i = new Intent(context, SinglePaymentSuccessfulActivity.class);
							i.putExtra("sourceId", AlipayPayer.this.orderId);
							i.putExtra("isLiveType",liveType);
							context.startActivity(i);
						}
						else if (payType.equals("cpActivity")) {

							sharedPrefs = context.getSharedPreferences("shareData", Context.MODE_PRIVATE);
							Editor editor = sharedPrefs.edit();
							editor.putString("cpStatus","1");
							editor.commit();
							EventBus.getDefault().post(new CollagenEvent(true));
							Intent i = new Intent(context, WebViewActivity.class);
							// The preference and CollagenEvent are already written when cpId is
							// null. So this early return skips only the web page and the analytics
							// event below.
							if (MyOrderpayActivity.cpId==null)
								return;
							i.putExtra("URL", AppConstants.h5Url + "signInDesk?opType=3&cpid="+MyOrderpayActivity.cpId);
							i.putExtra("classify_back", "classify_back");
							i.putExtra("titlebar",true);
							i.putExtra("isLiveType",liveType);
							context.startActivity(i);
						}
						else {
							// Gift bag or presell-7 orders upgrade a non-VIP user locally. Every
							// path through this else still ends on LivePaySuccessActivity.
							if (MyOrderpayActivity.kind.equals("GiftBag")||(New_Orders_Management_FranchiseeFragment.isPresell7)) {

								if(!UserPreferences.isVip()) {
									SharedPreferences sp = context.getSharedPreferences("shareData", Context.MODE_PRIVATE);
									Editor editor = sp.edit();
									editor.putString("is_vip","vip");
									editor.commit();
									EventBus.getDefault().post(new VipEvent(true));
									EventBus.getDefault().post(new LoginEvent(true));
									EventBus.getDefault().post(new MainOpenEvient(3));

								}
							}
							LivePaySuccessActivity.start(context,liveType,AlipayPayer.this.amount);
						}
					}
					// Reached by each success branch that did not return early. It records
					// __finish_payment with the user id, the stored orderId and the amount.
					Map<String, String> value = new HashMap<>();
					value.put("userid", UserPreferences.getUserId());
					value.put("orderid", AlipayPayer.this.orderId);
					value.put("amount", AlipayPayer.this.amount);
					MobclickAgent.onEvent(context, "__finish_payment", value);
				}
			}
		}, null);
	}

	/**
	 * Turns the SDK's raw result into a toast, preference updates, events and navigation, running
	 * on the Looper the handler was bound to.
	 */
	private class PayHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 10001: {
					Logger.logError("dssaddsadsad",msg.what);
					Logger.logError("dsasdsaddsa","00003");

					// PayResult parses the raw SDK string; only resultStatus decides the outcome
					// below.
					PayResult payResult = new PayResult((String) msg.obj);
					payResult.getResult();
					String resultStatus = payResult.getResultStatus();
					// 判断resultStatus 为9000则代表支付成功
					if (TextUtils.equals(resultStatus, "9000")) {
						ToastUtils.show(context, "支付成功");

						if (TextUtils.isEmpty(liveType)) {
							if (payType.equals("3")|| payType.equals("wholeSale")) {
								Intent i = new Intent(context, SinglePaymentSuccessfulActivity.class);
								i.putExtra("sourceId", orderId);
								context.startActivity(i);
							} else if ((payType.equals("GiftBag") || payType.equals("7")) && !UserPreferences.isVip()) {
								//不是VIP
								sharedPrefs = context.getSharedPreferences("shareData", Context.MODE_PRIVATE);
								Editor editor = sharedPrefs.edit();
								editor.putString("is_vip","vip");
								editor.commit();
								EventBus.getDefault().post(new VipEvent(true));
								EventBus.getDefault().post(new LoginEvent(true));
								EventBus.getDefault().post(new MainOpenEvient(3));
								context.startActivity(new Intent(context, ThemeActivity.class));

							}else if (payType.equals("cpActivity")) {
								sharedPrefs = context.getSharedPreferences("shareData", Context.MODE_PRIVATE);
								Editor editor = sharedPrefs.edit();
								editor.putString("cpStatus","1");
								editor.commit();
								EventBus.getDefault().post(new CollagenEvent(true));
								Intent i = new Intent(context, WebViewActivity.class);
								// As in onError, a null cpId leaves the preference and event in
								// place and returns before navigation and analytics.
								if (MyOrderpayActivity.cpId==null)
									return;
								i.putExtra("URL", AppConstants.h5Url + "signInDesk?opType=3&cpid="+MyOrderpayActivity.cpId);
								i.putExtra("classify_back", "classify_back");
								i.putExtra("titlebar",true);
								context.startActivity(i);

							}else if ("cpActivityMore".equals(payType)){
								// Same steps as cpActivity, but the page opens in
								// WebView2ndActivity.
								SharedPreferences sp = context.getSharedPreferences("shareData", Context.MODE_PRIVATE);
								Editor editor = sp.edit();
								editor.putString("cpStatus","1");
								editor.commit();
								EventBus.getDefault().post(new CollagenEvent(true));
								Intent i = new Intent(context, WebView2ndActivity.class);
								if (MyOrderpayActivity.cpId==null)
									return;
								i.putExtra("URL", AppConstants.h5Url + "signInDesk?opType=3&cpid="+MyOrderpayActivity.cpId);
								i.putExtra("classify_back", "classify_back");
								i.putExtra("titlebar",true);
								context.startActivity(i);

							}
							else if ("GrassSign".equals(payType)){
								// GrassSign notifies the web view with WebViewEvent and closes the
								// payment screen without opening another.
								EventBus.getDefault().post(new WebViewEvent(true,""));
								MyOrderpayActivity.instance.finish();
							}
							//充值支付回调
							else if (payType.equals("TopUpOrderPay") || payType.equals("9")){
								RechargeSuccessActivity.start(context,"支付宝",amount);
							}
							else if (payType.equals("cloudPK")){
								EventBus.getDefault().post(new LoginEvent(true));
								MyOrderpayActivity.instance.finish();
							}
							else {
								Intent i = new Intent(context, Orders_Management_NewActivity.class);
								i.putExtra("kind", "Franchisee");
								// Example: payType "Prl" gives sign 1; any other remaining type,
								// including an unrecognized one, gives sign 3.
								if (payType.equals("Prl")){
									i.putExtra("sign", 1);
								}else i.putExtra("sign", 3);
								context.startActivity(i);
							}
						}
						else {
							//直播
							if (MyOrderpayActivity.kind.equals("3") || MyOrderpayActivity.kind.equals("wholeSale")){
								Intent i = new Intent(context, SinglePaymentSuccessfulActivity.class);
								i.putExtra("sourceId", orderId);
								i.putExtra("isLiveType",liveType);
								context.startActivity(i);
							}
							else if (payType.equals("cpActivity")) {
								sharedPrefs = context.getSharedPreferences("shareData", Context.MODE_PRIVATE);
								Editor editor = sharedPrefs.edit();
								editor.putString("cpStatus","1");
								editor.commit();
								EventBus.getDefault().post(new CollagenEvent(true));
								Intent i = new Intent(context, WebViewActivity.class);
								if (MyOrderpayActivity.cpId==null)
									return;
								i.putExtra("URL", AppConstants.h5Url + "signInDesk?opType=3&cpid="+MyOrderpayActivity.cpId);
								i.putExtra("classify_back", "classify_back");
								i.putExtra("titlebar",true);
								i.putExtra("isLiveType",liveType);
								context.startActivity(i);
							}
							else {
								if (MyOrderpayActivity.kind.equals("GiftBag")||New_Orders_Management_FranchiseeFragment.isPresell7) {

									if(!UserPreferences.isVip()) {
										SharedPreferences sp = context.getSharedPreferences("shareData", Context.MODE_PRIVATE);
										Editor editor = sp.edit();
										editor.putString("is_vip","vip");
										editor.commit();
										EventBus.getDefault().post(new VipEvent(true));
										EventBus.getDefault().post(new LoginEvent(true));
										EventBus.getDefault().post(new MainOpenEvient(3));
									}
								}
								LivePaySuccessActivity.start(context,liveType,amount);
							}
						}

						// Same analytics record as the onError path, reached only when no branch
						// returned early.
						Map<String, String> value = new HashMap<>();
						value.put("userid", UserPreferences.getUserId());
						value.put("orderid", orderId);
						value.put("amount", amount);
						MobclickAgent.onEvent(context, "__finish_payment", value);
					} else {
						// 判断resultStatus 为非"9000"则代表可能支付失败
						// "8000"代表支付结果还在等待确认
						if (TextUtils.equals(resultStatus, "8000")) {
							// A pending result still takes the same navigation as a failure below.
							ToastUtils.show(context, "支付结果确认中,订单生成可能需要一段时间等待");

						} else {
							// 其他值判断为支付失败
							ToastUtils.show(context, "支付失败");
						}
						// After any non-success toast, cp payments close the payment screen and
						// GrassSign and cloudPK stay where they are. All other types open order
						// management with sign 1.
						if (payType.equals("cpActivity") || payType.equals("cpActivityMore")){
							MyOrderpayActivity.instance.finish();
						}else if (payType.equals("GrassSign")||payType.equals("cloudPK")){
							// no navigation for these pay types
						}else {
							Intent i = new Intent(context, Orders_Management_NewActivity.class);
							i.putExtra("kind", "Franchisee");
							i.putExtra("sign", 1);
							if(!TextUtils.isEmpty(liveType)){
								Logger.logError("dsasdsaddsa","0000000");
								i.putExtra("isLiveType",liveType);
							}
							context.startActivity(i);
						}
					}
				}
				break;
				case 10002: {
					ToastUtils.show(context, "检查结果为：" + msg.obj);
					Logger.logError("dssaddsadsad",msg.what);

					break;
				}
				default:
					Logger.logError("dssaddsadsad",msg.what);

					break;
			}
		}

	}
}
