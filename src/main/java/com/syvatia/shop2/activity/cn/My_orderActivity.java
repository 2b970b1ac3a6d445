/*
 * Runs the order settlement (checkout) screen: it reads the order kind and order JSON from the
 * launching intent, posts them to one of three settlement endpoints, and fills the screen from the
 * NewMyOrder response. loadOrderSettlement is the single refresh path. Its success callback
 * replaces the shared state (myOrder, companyInfoList, companyInfo, addressId, totalAmount) that
 * every later step reads. Coupon broadcasts, address and identity results, and a MainOpenEvient
 * rebuild the request from that state, mostly through buildOrderJson, and reload. The place-order
 * button checks the address and identity, then starts MyOrderpayActivity with request code 5.
 * onActivityResult turns the returned pay_result into navigation to the orders screen.
 */
package com.syvatia.shop2.activity.cn;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.request.BaseRequest;
import com.lzy.okhttputils.request.PostRequest;

import com.syvatia.shop2.activity.syvatiaUi.MyCashSelectActivity;
import com.syvatia.shop2.adapter.cn.MyOrderAdapter;
import com.syvatia.shop2.customview.cn.AddressPickerDialog;
import com.syvatia.shop2.customview.cn.Home_todaylistview;
import com.syvatia.shop2.customview.cn.MyImageView;
import com.syvatia.shop2.event.CartEvent;
import com.syvatia.shop2.event.MainOpenEvient;
import com.syvatia.shop2.model.cn.NewMyOrder;
import com.syvatia.shop2.model.cn.PlatformTicketModel;
import com.syvatia.shop2.net.callback.DialogApiBeanCallback;
import com.syvatia.shop2.service.cn.ImageLoaderApplication;
import com.syvatia.shop2.utils.common.AppConstants;
import com.syvatia.shop2.utils.common.ImageLoaderHelper;
import com.syvatia.shop2.utils.common.Logger;
import com.syvatia.shop2.utils.common.MoneyTextUtils;
import com.syvatia.shop2.utils.common.NumberUtils;
import com.syvatia.shop2.utils.syvatiaUtils.glide.ImageLoader2;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import de.greenrobot.event.EventBus;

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
 * The static fields below are shared by every instance and outlive it: isPrlOrder,
 * failReturnToOrders and successSignOne carry flags across screens, and only failReturnToOrders is
 * reset in onDestroy.
 */
public class My_orderActivity extends ActivityBase implements View.OnClickListener {
	/**
	 * Set on each loadOrderSettlement call to the endpoint picked from orderKind.
	 */
	String requestUrl;
	private ViewGroup rootMainLayout;
	private Home_todaylistview orderListView;
	private TextView shopMoneyText, postageMoneyText, amountMoneyText, taxText, cashNumberText;
	private RelativeLayout addressHaveLayout, addressNoLayout, amountMoneyLayout;
	public RelativeLayout orderNumLayout;
	public RelativeLayout allMoneyLayout, moneyLayout, presellRowLayout;
	public TextView totalOfSeveralText, platformReductionText;
	private Context activityContext = this;
	private MyOrderAdapter orderAdapter;
	/**
	 * Supplier groups from the last settlement response, replaced on each success. The coupon
	 * receiver edits its entries, and buildOrderJson and goToPayment read them, so it is null
	 * until the first response arrives.
	 */
	private List<NewMyOrder.CompanyInfoDTOBean> companyInfoList;
	/**
	 * First supplier group of the last response; it supplies groupId for payment and the import
	 * flag checked before placing the order.
	 */
	NewMyOrder.CompanyInfoDTOBean companyInfo;

	private EditText paymentPhoneEdit, invoiceEdit;// 手机号码  发票
	private TextView userNameText, addressPhoneText, addressValueText, presellPaymentText, presellPriceText;
	/**
	 * Delivery address id; "0" means the user has none. Each settlement response overwrites it
	 * with deliverId, and the address picker result overwrites it too.
	 */
	private String addressId;// 地址ID
	public NewMyOrder myOrder;
	/*平台优惠券*/
	public ImageView addressIcon;
	public LinearLayout platformReductionLayout;
	private TextView preferentialVolumeText;
	public RelativeLayout preferentialVolumeLayout;
	/**
	 * True after a supplier coupon broadcast and false after a platform cash coupon broadcast.
	 * buildOrderJson sends each group's userTicketId only while it is true.
	 */
	boolean useUserTicket;

	LinearLayout discountAmountLayout;
	/*预售规则*/
	private TextView presellRuleText;

	/**
	 * Copy of the server's payAmount from the last response, handed to the payment screen; it is
	 * not recomputed locally.
	 */
	private double totalAmount = 0.0;
	private double discountTotal;

	/**
	 * Forces two decimals with at least one integer digit, e.g. 12.5 becomes "12.50" and 0.5
	 * becomes "0.50".
	 */
	private DecimalFormat decimalFormat = new DecimalFormat("######0.00");//设置保留位数
	TextView identityText, identityLabel;
	private ViewGroup identityLayout, taxLayout;
	double payAmount = 0.0;
	private boolean hasAddress;
	public TextView allTotalAmountText, allTotalAmountAllText;
	LinearLayout priceTotalLayout;
	/**
	 * Presell type of the first goods item: "3", "4" and "6" hide the discount row, and "4" also
	 * replaces the coupon text.
	 */
	public String orderPresell;
	/**
	 * Intent "kind": the code branches on exchangeId, GiftPurchase, buy_Now, sample, Prl and
	 * wholeSale, and any other value takes the default paths.
	 */
	String orderKind;
	public LinearLayout presellAgreeLayout;
	private TextView presellNoticeText;
	public ImageView paymentMadeImage;//支付图标
	public TextView paymentMadeText;//支付结果
	public LinearLayout beingOpenedLayout; //正在开
	public MyImageView beingOpenedImage1;
	public TextView beingOpenedText1;
	public MyImageView beingOpenedImage2;
	public TextView beingOpenedText2;
	public String exchangeId;//兑换礼包
	/**
	 * Sent as platformUseTicket whenever loadOrderSettlement gets an empty isCouponUse, which is
	 * the case for every call except the platform cash coupon broadcast.
	 */
	public String defaultPlatformUseTicket = "Y";
	/**
	 * Order payload from the intent: orders_json normally, or the CPACTIVITYID value for exchange
	 * orders.
	 */
	String ordersJson;
	public String goodsDeliverId;
	public static PlatformTicketModel selectedPlatformTicket;
	public static boolean isPrlOrder, failReturnToOrders, successSignOne;
	private BroadcastReceiver couponReceiver;
	/**
	 * Platform cash coupon choice from the last CZC_CASH broadcast, forwarded unchanged to the
	 * payment screen.
	 */
	public String isCashCouponType = "", isCashCouponId = "";
	/**
	 * Enabled on each successful settlement and disabled when settlement fails with an ordinary
	 * error.
	 */
	public Button placeOrderButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_order);
		// Adds the activity to the application's shared activity list.
		ImageLoaderApplication.activityList.add(this);//将Activity添加到管理器中
		// Needed for onEvent(MainOpenEvient) to be called; it is undone in onDestroy.
		EventBus.getDefault().register(this);
		Logger.logError("gfgdfffdf", "-------------onCreate---------");
		// Registered before the first load so coupon and payment broadcasts are caught as soon as
		// the screen exists.
		registerCouponReceiver();
		orderKind = getIntent().getStringExtra("kind");
		// For exchange orders the same CPACTIVITYID value serves as both the payload and the
		// exchange id sent to settlementExchangeOrder.
		if (orderKind.equals("exchangeId")) {
			ordersJson = getIntent().getStringExtra("CPACTIVITYID");
			exchangeId = getIntent().getStringExtra("CPACTIVITYID");
		} else {
			ordersJson = getIntent().getStringExtra("orders_json");
		}

		orderListView = (Home_todaylistview) findViewById(R.id.order_listView);
		// Must run after orderKind is read, because initView branches on it, and before loading,
		// because the response callback writes into these views.
		initView();
		// A missing goods_deliverId becomes "" so deliverId is sent as an empty string rather than
		// null.
		if (getIntent().getStringExtra("goods_deliverId") == null) {
			goodsDeliverId = "";
		} else {
			goodsDeliverId = getIntent().getStringExtra("goods_deliverId");
		}

		// First load: empty ticket id and empty isCouponUse, so platformUseTicket falls back to
		// defaultPlatformUseTicket.
		loadOrderSettlement(ordersJson, "", goodsDeliverId, "");
	}


	/**
	 * 注册优惠券选择广播
	 */
	private void registerCouponReceiver() {
		// Listens for the update_MyOrder_activity action and checks three boolean extras in order:
		// platform cash coupon, supplier coupon, then payment result. Only the first flag that is
		// set is acted on.
		couponReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {

				// Platform cash coupon: supplier ticket ids are blanked in the rebuilt JSON, and
				// the chosen id and isUse are passed as the platform ticket. For example, isUse
				// "Y" with id T1 sends platformUserTicketId=T1 and platformUseTicket=Y, while "N"
				// sends only platformUseTicket=N.
				if (intent.getBooleanExtra("CZC_CASH", false)) {
					try {
						int currentPosition = intent.getIntExtra("POS", 0);
						String isUse = intent.getStringExtra("isUse");
						String cashCoupunId = intent.getStringExtra("UTickId");
						useUserTicket = false;
						isCashCouponType = isUse;
						isCashCouponId = cashCoupunId;

						//刷新界面
						loadOrderSettlement(buildOrderJson(), cashCoupunId, addressId, isUse);
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else if (intent.getBooleanExtra("GYS_COUPON", false)) {
					try {
						int currentPosition = intent.getIntExtra("POS", 0);
						String isUse = intent.getStringExtra("isUse");
						String tickId = intent.getStringExtra("UTickId");

						Logger.logError("saddsadsaasdasd", currentPosition);
						// An index outside companyInfoList, or a list that is still null, throws
						// here; the catch only prints it, so no reload happens.
						companyInfoList.get(currentPosition).isUse = isUse;
						if ("Y".equals(isUse)) {
							companyInfoList.get(currentPosition).userTicketId = tickId;
						} else {
							companyInfoList.get(currentPosition).userTicketId = "";
						}


						useUserTicket = true;
						loadOrderSettlement(buildOrderJson(), "", addressId, "");
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else if (intent.getBooleanExtra("Payresults", false)) {
					finish();
				}
			}
		};
		IntentFilter filter = new IntentFilter();
		filter.addAction("update_MyOrder_activity");
		// On Android 13 and later the receiver is registered as not exported, so only broadcasts
		// from within the app reach it.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			registerReceiver(couponReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(couponReceiver, filter);
		}
	}

	/**
	 * 创建json
	 *
	 * @return
	 */
	private String buildOrderJson() {

		try {
			// Builds one object per supplier group with keys purchaseid, userTicketId, remark,
			// useTicket, an optional groupId and purchaseProudct. Key spellings are kept exactly
			// as written.
			JSONArray orderArray = new JSONArray();
			for (NewMyOrder.CompanyInfoDTOBean companyInfoDTOBean : companyInfoList) {
				JSONObject jsonObject = new JSONObject();
				JSONArray productIdArray = new JSONArray();
				// skuInfoList is a list of lists; every SKU of every inner list is flattened into
				// a single purchaseProudct array of {purchaseProductid} objects.
				for (int i = 0; i < companyInfoDTOBean.skuInfoList.size(); i++) {
					for (int j = 0; j < companyInfoDTOBean.skuInfoList.get(i).size(); j++) {
						JSONObject skuJson = new JSONObject();
						skuJson.put("purchaseProductid", companyInfoDTOBean.skuInfoList.get(i).get(j).purchaseProductId);
						productIdArray.put(skuJson);
					}
				}
				jsonObject.put("purchaseid", companyInfoDTOBean.purchaseId);
				// A null isUse is normalized to "" and written back onto the bean, so later reads
				// see "" as well.
				if (companyInfoDTOBean.isUse == null) {
					companyInfoDTOBean.isUse = "";
				}
				// Ticket ids are only sent once a supplier coupon has been chosen. After a
				// platform cash choice they go out blank even though the beans still hold them.
				if (useUserTicket) {

					jsonObject.put("userTicketId", companyInfoDTOBean.userTicketId);
				} else {

					jsonObject.put("userTicketId", "");
				}

				jsonObject.put("remark", companyInfoDTOBean.remark);
				jsonObject.put("useTicket", companyInfoDTOBean.isUse);
				// groupId is left out entirely when it is null or "0".
				if (companyInfoDTOBean.groupId != null && !companyInfoDTOBean.groupId.equals("0")) {
					jsonObject.put("groupId", companyInfoDTOBean.groupId);
				}

				jsonObject.put("purchaseProudct", productIdArray);
				orderArray.put(jsonObject);
			}
			Logger.logError("activity.My_orderActivity", "供应商优惠" + orderArray.toString());
			return orderArray.toString();
		} catch (Exception e) {
			// Any exception, including companyInfoList still being null before the first response,
			// ends here and the method returns "".
			e.printStackTrace();
		}

		return "";
	}


	/**
	 * 前往礼包购买支付
	 */
	public void goToGiftPayment() {
		// Gift package checkout forwards the original ordersJson rather than a rebuilt one and
		// takes the remark from the first group. Request code 5 is answered by the pay_result
		// branch of onActivityResult.
		Intent intent = new Intent(this, MyOrderpayActivity.class);
		intent.putExtra("extra_purchaseid_list", ordersJson);
		intent.putExtra("exchangeRemark", companyInfoList.get(0).remark);
		intent.putExtra("addressid", addressId);
		intent.putExtra("exchangeId", getIntent().getStringExtra("giftPackageId"));
		intent.putExtra("kind", getIntent().getStringExtra("kind"));
		Logger.logError("dsadsdsadsaadsdsa", getIntent().getStringExtra("kind"));
		// totalAmount goes out as plain double text (99.5 gives "99.5"), while orderpay below uses
		// NumberUtils.formatPrice.
		intent.putExtra("totalAmount", totalAmount + "");
		Logger.logError("dsadsadasdsad", totalAmount + "");
		intent.putExtra("isNeedInvoice", invoiceEdit.getText().toString());

		double totalMoney = totalAmount;
		intent.putExtra("SuperiorShareUserId", getIntent().getStringExtra("SuperiorShareUserId"));
		intent.putExtra("live_info_id", getIntent().getStringExtra("live_info_id"));
		intent.putExtra("live_get_user_id", getIntent().getStringExtra("live_get_user_id"));


		intent.putExtra("orderpay", NumberUtils.formatPrice(totalMoney));

		// A live source marks the payment as liveGiftPurchase.
		if (!TextUtils.isEmpty(getIntent().getStringExtra("live_info_id"))) {
			intent.putExtra("isLiveType", "liveGiftPurchase");
		}
		startActivityForResult(intent, 5);
	}

	/**
	 * 前往支付
	 */
	public void goToPayment() {


		// Does nothing until a settlement response has filled companyInfoList.
		if (companyInfoList == null) {
			return;
		}
		JSONArray orderArray = new JSONArray();

		// extra_purchaseid_list is built from each group's supplierUserId under the key
		// purchaseid, unlike buildOrderJson, which uses purchaseId.
		for (int i = 0; i < companyInfoList.size(); i++) {
			NewMyOrder.CompanyInfoDTOBean companyInfoDTOBean = companyInfoList.get(i);

			JSONObject jsonObject = new JSONObject();
			try {
				jsonObject.put("purchaseid", companyInfoDTOBean.supplierUserId);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			orderArray.put(jsonObject);
		}
		NewMyOrder.CompanyInfoDTOBean companyInfoDTOBean = companyInfoList.get(0);

		String list_purchase_id = orderArray.toString();
		Intent intent = new Intent(this, MyOrderpayActivity.class);
		intent.putExtra("extra_purchaseid_list", list_purchase_id);
		// Exchange orders send the response's exchangeId and the first group's remark instead of
		// the rebuilt order JSON.
		if (orderKind.equals("exchangeId")) {
			intent.putExtra("exchangeId", myOrder.exchangeId);
			intent.putExtra("exchangeRemark", companyInfoDTOBean.remark);
		} else {
			intent.putExtra("orderjson", buildOrderJson());
		}
		intent.putExtra("addressid", addressId);
		// groupId comes from the first group only.
		intent.putExtra("groupId", companyInfo.groupId);
		intent.putExtra("totalAmount", totalAmount + "");
		Logger.logError("dsadsadasdsad", totalAmount + "");
		intent.putExtra("isNeedInvoice", invoiceEdit.getText().toString());
		Logger.logError("qqqqqqqqqqqqqqqqq", isCashCouponType);
		intent.putExtra("isCashCouponType", isCashCouponType);
		intent.putExtra("isCashCouponId", isCashCouponId);
		intent.putExtra("SuperiorShareUserId", getIntent().getStringExtra("SuperiorShareUserId"));
		intent.putExtra("live_info_id", getIntent().getStringExtra("live_info_id"));
		intent.putExtra("live_get_user_id", getIntent().getStringExtra("live_get_user_id"));
		intent.putExtra("kind", getIntent().getStringExtra("kind"));
		// A live source marks the payment as "live".
		if (!TextUtils.isEmpty(getIntent().getStringExtra("live_info_id"))) {
			intent.putExtra("isLiveType", "live");
		}

		Logger.logError("dsadsdsadsaadsdsa", getIntent().getStringExtra("kind"));
		Logger.logError("1111111111111111111110", getIntent().getStringExtra("live_info_id"));
		Logger.logError("1111111111111111111111", getIntent().getStringExtra("live_get_user_id"));
		intent.putExtra("orderpay", NumberUtils.formatPrice(totalAmount));
		startActivityForResult(intent, 5);

	}

	/**
	 * 初始化界面
	 */
	public void initView() {
		ViewGroup rootView = (ViewGroup) findViewById(R.id.rootView);
		userNameText = (TextView) findViewById(R.id.order_uservalue);
		addressPhoneText = (TextView) findViewById(R.id.order_address_phone);
		addressValueText = (TextView) findViewById(R.id.order_address_value);
		presellPaymentText = (TextView) findViewById(R.id.order_price_presell_payment);
		presellPriceText = (TextView) findViewById(R.id.order_price_presell_);
		preferentialVolumeText = (TextView) findViewById(R.id.order_preferential_volume);
		addressHaveLayout = (RelativeLayout) findViewById(R.id.order_address_layout_have);
		addressNoLayout = (RelativeLayout) findViewById(R.id.order_address_layout_no);
		invoiceEdit = (EditText) findViewById(R.id.order_invoice_edittext);
		discountAmountLayout = (LinearLayout) findViewById(R.id.discountAmountLayout);
		// The discount row and the coupon count start visible; a response with presell type "4"
		// hides the count again.
		discountAmountLayout.setVisibility(View.VISIBLE);
		cashNumberText = (TextView) findViewById(R.id.cash_number);
		cashNumberText.setVisibility(View.VISIBLE);
		shopMoneyText = (TextView) findViewById(R.id.shop_money);
		postageMoneyText = (TextView) findViewById(R.id.postage_money);
		amountMoneyText = (TextView) findViewById(R.id.amount_money);
		paymentPhoneEdit = (EditText) findViewById(R.id.my_order_payment_phone);
		presellRuleText = (TextView) findViewById(R.id.my_order_presell_rule);
		CheckBox orderPresellAgree = (CheckBox) this.findViewById(R.id.orderPresellAgreeBox);
		allMoneyLayout = (RelativeLayout) findViewById(R.id.all_moneny);
		moneyLayout = (RelativeLayout) findViewById(R.id.momoey_rl);
		presellRowLayout = (RelativeLayout) findViewById(R.id.rl);
		amountMoneyLayout = (RelativeLayout) findViewById(R.id.amount_moneyRl);
		addressIcon = (ImageView) findViewById(R.id.addressIcon);

		presellRuleText.setOnClickListener(new View.OnClickListener() {
			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(context, PresellRuleActivity.class);
				context.startActivity(intent);
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		});
		platformReductionText = (TextView) this.findViewById(R.id.platform_reduction_price_tv);//平台立减金额
		platformReductionLayout = (LinearLayout) this.findViewById(R.id.platformReductionLayout);//立减
		orderNumLayout = (RelativeLayout) this.findViewById(R.id.my_order_num);
		presellAgreeLayout = (LinearLayout) findViewById(R.id.my_order_presell_agree);
		presellNoticeText = (TextView) findViewById(R.id.my_order_presell_notice);
		identityText = (TextView) findViewById(R.id.identityTv);
		identityLayout = (ViewGroup) findViewById(R.id.identityTvLayout);
		identityLabel = (TextView) findViewById(R.id.identityEdLabel);
		taxLayout = (ViewGroup) findViewById(R.id.taxTxLayout);
		taxText = (TextView) findViewById(R.id.taxTv);
		identityLayout.setOnClickListener(this);
		rootMainLayout = (ViewGroup) findViewById(R.id.rootMainView);
		priceTotalLayout = (LinearLayout) this.findViewById(R.id.order_price_total_layout);
		allTotalAmountText = (TextView) findViewById(R.id.all_total_amount);
		allTotalAmountAllText = (TextView) findViewById(R.id.all_total_amount_all);
		totalOfSeveralText = (TextView) this.findViewById(R.id.total_of_several);
		preferentialVolumeLayout = (RelativeLayout) findViewById(R.id.order_preferential_volume_layout);//平台优惠
		beingOpenedLayout = (LinearLayout) findViewById(R.id.include_order_is_being_opened_LinearLayout);//正在开布局
		RelativeLayout beingOpenedRelativeLayout1 = (RelativeLayout) findViewById(R.id.include_order_is_being_opened_RelativeLayout1);
		beingOpenedImage1 = (MyImageView) findViewById(R.id.include_order_is_being_opened_ImageView1);
		beingOpenedText1 = (TextView) findViewById(R.id.include_order_is_being_opened_TextView1);
		beingOpenedImage2 = (MyImageView) findViewById(R.id.include_order_is_being_opened_ImageView2);
		beingOpenedText2 = (TextView) findViewById(R.id.include_order_is_being_opened_TextView2);
		paymentMadeImage = (ImageView) findViewById(R.id.payment_made_imageView);
		paymentMadeText = (TextView) findViewById(R.id.payment_made);
		placeOrderButton = (Button) findViewById(R.id.order_place_button);


		// Kind decides the extra rows: Prl shows the presell agreement and notice, wholeSale shows
		// the group-buy block, and every other kind hides all four.
		if (orderKind.equals("buy_Now") || orderKind.equals("sample")) {
			orderNumLayout.setVisibility(View.GONE);
			presellAgreeLayout.setVisibility(View.GONE);
			presellNoticeText.setVisibility(View.GONE);
			beingOpenedLayout.setVisibility(View.GONE);
		} else if (orderKind.equals("Prl")) {
			beingOpenedLayout.setVisibility(View.GONE);
			orderNumLayout.setVisibility(View.GONE);
			presellAgreeLayout.setVisibility(View.VISIBLE);
			presellNoticeText.setVisibility(View.VISIBLE);
		} else if (orderKind.equals("wholeSale")) {
			beingOpenedLayout.setVisibility(View.VISIBLE);
			orderNumLayout.setVisibility(View.GONE);
			presellAgreeLayout.setVisibility(View.GONE);
			presellNoticeText.setVisibility(View.GONE);
		} else {
			beingOpenedLayout.setVisibility(View.GONE);
			orderNumLayout.setVisibility(View.GONE);
			presellAgreeLayout.setVisibility(View.GONE);
			presellNoticeText.setVisibility(View.GONE);
		}
		// The main content stays hidden until a settlement response arrives and the success
		// callback shows it.
		rootMainLayout.setVisibility(View.GONE);
	}

	/**
	 * 收货地址、身份证及支付结果回调
	 *
	 * @param requestCode
	 * @param resultCode
	 * @param data
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Result code 1001 is treated as an address pick whatever the request code, which covers
		// both picker requests (100 and 101). It is tested before the identity request code.
		if (resultCode == 1001) {// 收货地址

			addressNoLayout.setVisibility(View.GONE);
			addressHaveLayout.setVisibility(View.VISIBLE);
			hasAddress = true;
			// Assumes the picker returned extras with addressId, name, phone and address.
			Bundle bundle = data.getExtras();

			addressId = bundle.getString("addressId");
			Logger.logError("activity.My_orderActivity", addressId + "地址22222");
			userNameText.setText(bundle.getString("name"));
			addressPhoneText.setText(bundle.getString("phone"));
			addressValueText.setText(bundle.getString("address"));
			/*获取订单结算重新获取地址*/
			if (orderKind.equals("GiftPurchase")) {
				loadOrderSettlement(ordersJson, "", addressId, "");
			} else {
				loadOrderSettlement(buildOrderJson(), "", addressId, "");
			}
		} else if (requestCode == 1002) {
			if (resultCode == Activity.RESULT_OK) {
				String identityNumber = data.getStringExtra("identity_id");
				String identityDesensitization = maskIdentity(identityNumber);
				identityText.setText(identityDesensitization);
				identityLabel.setVisibility(View.VISIBLE);
			}

		} else {
			// Every other result, including the payment screen's request code 5, is read as a
			// pay_result; a null intent is ignored.
			if (data == null) {
				return;
			}
			String resultMsg = "";
			String result = data.getExtras().getString("pay_result");
			if (result != null) {
				// Success always leaves for the orders screen, with sign 1 when the static
				// successSignOne is set and sign 2 otherwise.
				if (result.equalsIgnoreCase("success")) {
					Intent intent = new Intent(activityContext, Orders_Management_NewActivity.class);
					intent.putExtra("kind", "Franchisee");
					if (successSignOne) {
						intent.putExtra("sign", 1);
					} else {

						intent.putExtra("sign", 2);
					}
					startActivity(intent);
					finish();
					resultMsg = "支付成功";
				} else if (result.equalsIgnoreCase("fail")) {
					// Failure leaves only when the static failReturnToOrders is set; otherwise the
					// user stays here and can pay again.
					if (failReturnToOrders) {
						Intent intent = new Intent(activityContext, Orders_Management_NewActivity.class);
						intent.putExtra("kind", "Franchisee");
						intent.putExtra("sign", 1);
						startActivity(intent);
						finish();
					}
					resultMsg = "支付失败";

				} else if (result.equalsIgnoreCase("cancel")) {

					// Cancel always leaves for the orders screen with sign 1.
					Intent intent = new Intent(activityContext, Orders_Management_NewActivity.class);
					intent.putExtra("kind", "Franchisee");
					intent.putExtra("sign", 1);
					startActivity(intent);
					finish();
					resultMsg = "你已取消支付";
				}
				// Shown for any non-null result; an unrecognized value gives an empty toast
				// message.
				ImageLoaderHelper.showToast(this, resultMsg);
			}
		}
	}

	@Override
	public void onBackPressed() {
		// When launched with refreshShopPingCart, posts CartEvent(-100) before closing; super is
		// not called, and finish closes the screen.
		if (!TextUtils.isEmpty(getIntent().getStringExtra("refreshShopPingCart"))) {
			EventBus.getDefault().post(new CartEvent(-100));
		}
		finish();
	}

	@Override
	@SensorsDataInstrumented
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.order_back:
				onBackPressed();
				break;
			// Both address requests (100 with an address, 101 without) come back through the 1001
			// result code branch.
			case R.id.order_address_layout_have: // 切换地址
				Intent intent = new Intent(this, Address_ManageActivity.class);
				intent.putExtra("typeTag", "1");
				startActivityForResult(intent, 100);
				break;
			case R.id.order_address_layout_no: // 无收货地址 - 选择地址
				Intent noAddressIntent = new Intent(this, Address_ManageActivity.class);
				noAddressIntent.putExtra("typeTag", "1");
				startActivityForResult(noAddressIntent, 101);
				break;
			case R.id.identityTvLayout:
				Intent identityIntent = new Intent(context, IdentityCompileActivity.class);
				startActivityForResult(identityIntent, 1002);
				break;
			case R.id.order_preferential_volume_layout: //优惠券
				// The platform coupon list is copied into an ArrayList for the intent and opened
				// with the "reduction" key. No result is awaited; this screen changes only through
				// the receiver, onEvent or onActivityResult.
				ArrayList<NewMyOrder.PlatformTickerListBean> ticketList = new ArrayList<>();
				ticketList.addAll(myOrder.platformTickerList);
				Logger.logError("Dsasasasadasdsd", ticketList);
				Intent cashIntent = new Intent(context, MyCashSelectActivity.class);
				cashIntent.putExtra(MyCouponSelectActivity.TICKET_LIST_EXTRA, ticketList);
				cashIntent.putExtra(MyCashSelectActivity.fullReductionKey, "reduction");//立减key
				context.startActivity(cashIntent);
				break;
			case R.id.platformReductionLayout://立减优惠
				// Same picker opened with the platform full-reduction list and the "full" key.
				ArrayList<NewMyOrder.PlatformFullListBean> fullList = new ArrayList<>();
				fullList.addAll(myOrder.platformFullList);
				Logger.logError("Dsasasasadasdsd", fullList);
				Intent platformIntent = new Intent(context, MyCashSelectActivity.class);
				platformIntent.putExtra(MyCouponSelectActivity.TICKET_LIST_EXTRA, fullList);
				platformIntent.putExtra(MyCashSelectActivity.fullReductionKey, "full");//满减key
				context.startActivity(platformIntent);
				break;
			case R.id.order_place_button: // 提交订单
				// hasAddress is tested first, so addressId is only compared when an address has
				// been set.
				if (!hasAddress || addressId.equals("0")) {
					ImageLoaderHelper.showToast("请选择默认地址");
					break;
				}


				// An import flag of "1" on the first goods item of the first group requires an
				// identity number. This path records the click itself and returns, so the tracking
				// call at the end is skipped.
				if (companyInfo.goodsInfoList.get(0).ifImport.equals("1") && identityText.getText().length() <= 0) {
					ImageLoaderHelper.showToast("请填写身份证号码");
					SensorsDataAutoTrackHelper.trackViewOnClick(view);
					return;
				}
				// Gift packages pay through goToGiftPayment; every other kind goes through
				// goToPayment.
				if (orderKind.equals("GiftPurchase")) {
					goToGiftPayment();
				} else {
					goToPayment();
				}

				break;
			default:
				break;
		}
		// Records the click for every path that reaches the end, including the missing-address
		// toast.
		SensorsDataAutoTrackHelper.trackViewOnClick(view);
	}


	/**
	 * 遮盖身份证号显示
	 *
	 * @param identity
	 * @return
	 */
	private String maskIdentity(String identity) {
		// Keeps the first and last four characters and stars the middle: 15 characters get 7 stars
		// and 18 get 10, so "ABCD0000000000WXYZ" becomes "ABCD**********WXYZ". Other lengths are
		// returned unchanged, and null or empty gives "".
		if (!TextUtils.isEmpty(identity)) {
			if (identity.length() == 15) {
				identity = identity.substring(0, 4) + "*******"
						+ identity.substring(identity.length() - 4, identity.length());
			} else if (identity.length() == 18) {
				identity = identity.substring(0, 4) + "**********"
						+ identity.substring(identity.length() - 4, identity.length());
			}
		} else {
			identity = "";
		}
		return identity;
	}

	/**
	 * Called by EventBus for MainOpenEvient posts. Only position 1000 reloads, and that reload
	 * sends an empty deliverId rather than the current addressId.
	 */
	public void onEvent(MainOpenEvient event) {
		if (event == null) {
			return;
		}
		if (event.getPosition() == 1000) {
			Logger.logError("Dsasadasdd", "Asddasdssdadsads");
			loadOrderSettlement(buildOrderJson(), "", "", "");
		}


	}

	/**
	 * 重写生命周期
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Undoes both registrations from onCreate, so neither keeps a reference to this destroyed
		// instance.
		unregisterReceiver(couponReceiver);
		EventBus.getDefault().unregister(this);
		// Resets the static flag so the next checkout screen starts without the return-on-failure
		// behavior.
		failReturnToOrders = false;
		Logger.logError("gfgdfffdf", "-------------onDestroy---------");
	}


	/**
	 * 重写生命周期
	 */
	@Override
	public void onResume() {
		super.onResume();
	}

	/**
	 * 预订单下单加载接口
	 *
	 * @param jsonStr
	 * @param platformUserTicketId
	 * @param addressId
	 * @param isCouponUse
	 */
	public void loadOrderSettlement(String jsonStr, String platformUserTicketId, String addressId, String isCouponUse) {
		Logger.logError("sdadssadsddddddddddd", getIntent().getStringExtra("CPACTIVITYID"));
		Map<String, String> params = new HashMap<>();

		// Picks the endpoint by kind. GiftPurchase sends productList and giftId, exchangeId sends
		// only exchangeId (jsonStr is not used), and all others send purchaseidList.
		if (orderKind.equals("GiftPurchase")) {
			requestUrl = AppConstants.baseUrl + "order/settlementGiftPackageOrder";
			params.put("productList", jsonStr);
			params.put("giftId", getIntent().getStringExtra("giftPackageId"));
		} else {
			if (orderKind.equals("exchangeId")) {
				params.put("exchangeId", exchangeId);
				requestUrl = AppConstants.baseUrl + "order/settlementExchangeOrder";
			} else {
				requestUrl = AppConstants.baseUrl + "order/purchases";
				params.put("purchaseidList", jsonStr);
			}
			/*平台优惠判断*/
			if (isCouponUse.equals("")) {
				params.put("platformUseTicket", defaultPlatformUseTicket);
			} else if (!platformUserTicketId.equals("")) {
				if (isCouponUse.equals("Y")) {
					params.put("platformUserTicketId", platformUserTicketId);
				}
				params.put("platformUseTicket", isCouponUse);
			}
		}
		// This addressId is the parameter, which shadows the field; the field is only updated from
		// the response, further down.
		params.put("deliverId", addressId);
		params.put("isNeedInvoice", invoiceEdit.getText().toString());
		Logger.logError("fgffggf", requestUrl);
		Logger.logError("fgaasdfsfdffggf", params);
		BaseRequest requestBuilder = OkHttpUtils.post(requestUrl);//url地址
		requestBuilder.params(params);
		((PostRequest) requestBuilder).execute(new DialogApiBeanCallback<NewMyOrder>(context, NewMyOrder.class) {
			@Override
			public void onSuccess(NewMyOrder myOrderBean, Call call, Response response) {
				// A null body leaves all state and views as they were, so on the first load the
				// content stays hidden.
				if (myOrderBean == null)
					return;
				myOrder = myOrderBean;
				rootMainLayout.setVisibility(View.VISIBLE);
				// Replacing the list discards any local coupon edits; the loop further down
				// restores the selection from the server's flags instead.
				companyInfoList = myOrderBean.companyInfoDTO;
				if (myOrderBean.groupBuy != null) {
					// Status "1" shows the group-opening text; any other status shows the
					// group-joining text.
					if (myOrderBean.groupBuy.status.equals("1")) {
						paymentMadeImage.setBackgroundResource(R.mipmap.order_is_being_opened);
						paymentMadeText.setText("立即完成支付，即可开团成功。");
					} else {
						paymentMadeImage.setBackgroundResource(R.mipmap.order_is_being_tuxedo);
						paymentMadeText.setText("立即完成支付，即可拼团成功。");
					}
					// One store image fills the first slot and two fill both; other sizes load no
					// images.
					if (myOrderBean.groupBuy.storeImgList.size() == 1) {
						ImageLoader2.loadImage(myOrderBean.groupBuy.storeImgList.get(0), beingOpenedImage1);
						beingOpenedText1.setVisibility(View.VISIBLE);
						beingOpenedText2.setVisibility(View.GONE);
					} else if (myOrderBean.groupBuy.storeImgList.size() == 2) {
						ImageLoader2.loadImage(myOrderBean.groupBuy.storeImgList.get(0), beingOpenedImage1);
						ImageLoader2.loadImage(myOrderBean.groupBuy.storeImgList.get(1), beingOpenedImage2);
					}
				}


				// Re-enables ordering after an earlier ordinary error had disabled it.
				placeOrderButton.setBackgroundColor(getResources().getColor(R.color.qc_home_top_listview));
				placeOrderButton.setEnabled(true);
				if (myOrderBean.platformFullList != null && myOrderBean.platformFullList.size() >= 1) {
					//有可用立减
					platformReductionLayout.setVisibility(View.VISIBLE);
					MoneyTextUtils.setMoneyText(platformReductionText, "-" + "¥" + NumberUtils.formatPrice(myOrderBean.platformFullTotalAmount));
				} else {
					platformReductionLayout.setVisibility(View.GONE);
				}
				if (myOrderBean.platformTickerList != null && myOrderBean.platformTickerList.size() >= 1) {
					//有可用优惠券
					preferentialVolumeLayout.setVisibility(View.VISIBLE);
					// A platform ticket total of "0" means none is applied, so a prompt is shown
					// instead of an amount.
					if (myOrderBean.platformTickerTotalAmount.equals("0")) {
						preferentialVolumeText.setText("请选择平台优惠");
						preferentialVolumeText.setTextSize(14);
						preferentialVolumeText.setTextColor(context.getResources().getColor(R.color.gray_gys));

					} else {
						preferentialVolumeText.setTextColor(context.getResources().getColor(R.color.qc_home_top_listview));
						MoneyTextUtils.setMoneyText(preferentialVolumeText, "-" + "¥" + NumberUtils.formatPrice(myOrderBean.platformTickerTotalAmount));
					}
				} else {
					preferentialVolumeLayout.setVisibility(View.GONE);
				}

				cashNumberText.setText(myOrderBean.platformTicketNum + "张可用");
				// 按接口返回的选中状态恢复各供应商的优惠券
				for (int i = 0; i < companyInfoList.size(); i++) {
					companyInfoList.get(i).isUse = "N";
					companyInfoList.get(i).userTicketId = "";
					for (int j = 0; j < companyInfoList.get(i).tickerList.size(); j++) {
						if (companyInfoList.get(i).tickerList.get(j).selectedFlag) {
							companyInfoList.get(i).isUse = "Y";
							companyInfoList.get(i).userTicketId = companyInfoList.get(i).tickerList.get(j).id;

							break;
						}

					}
				}
				// The first group and its first goods item decide the presell type, the import
				// check and the groupId used for payment.
				companyInfo = myOrderBean.companyInfoDTO.get(0);
				orderPresell = companyInfo.goodsInfoList.get(0).orderPresell;
				// When haveImportGoods is "0" the identity and tax rows are hidden; otherwise a
				// stored identity card is shown masked.
				if (myOrderBean.haveImportGoods.equals("0")) {
					identityLayout.setVisibility(View.GONE);
					taxLayout.setVisibility(View.GONE);
				} else {
					if (TextUtils.isEmpty(myOrderBean.identityCard)) {
						identityLabel.setVisibility(View.GONE);
					} else {
						identityLabel.setVisibility(View.VISIBLE);
						String shareContent = maskIdentity(myOrderBean.identityCard);
						identityText.setText(shareContent);

					}

				}
				if (orderKind.equals("Prl")) {
					// Set only for Prl and never cleared in this class, so it stays true for later
					// screens.
					isPrlOrder = true;
				}

				totalOfSeveralText.setText("共" + myOrderBean.styleNum + "种" + myOrderBean.skuNum + "件商品");

				// A new adapter is built on every response, so the list always reflects the latest
				// groups.
				orderAdapter = new MyOrderAdapter(activityContext, myOrderBean.companyInfoDTO, orderKind, myOrderBean);
				orderListView.setAdapter(orderAdapter);
				// The response's deliverId overrides both the argument and any earlier picker
				// result; "0" switches to the no-address layout.
				My_orderActivity.this.addressId = myOrderBean.deliverId; //收货地址ID

				Logger.logError("activity.My_orderActivity", My_orderActivity.this.addressId + "“地址1111”");

				if (My_orderActivity.this.addressId.equals("0")) {
					addressHaveLayout.setVisibility(View.GONE);
					addressNoLayout.setVisibility(View.VISIBLE);
					addressIcon.setVisibility(View.GONE);
					hasAddress = false;
				} else {
					hasAddress = true;
					addressHaveLayout.setVisibility(View.VISIBLE);
					addressNoLayout.setVisibility(View.GONE);
					addressIcon.setVisibility(View.VISIBLE);
				}

				userNameText.setText(myOrderBean.deliverConsignee);
				addressPhoneText.setText(myOrderBean.deliverMobile);
				addressValueText.setText(myOrderBean.deliverAddress);
				paymentPhoneEdit.setText(myOrderBean.deliverMobile);
				paymentPhoneEdit.setSelection(paymentPhoneEdit.getText().length());


				discountTotal = 0.0;
				// Presell types "3", "4" and "6" hide the discount amount row.
				if (orderPresell.equals("4") || orderPresell.equals("6") || orderPresell.equals("3")) {
					amountMoneyLayout.setVisibility(View.GONE);
				} else {
					amountMoneyLayout.setVisibility(View.VISIBLE);
				}
				if ("4".equals(orderPresell)) {
					preferentialVolumeText.setText("暂无优惠可用");
					cashNumberText.setVisibility(View.GONE);
				}


				// The payable total is taken from the server's payAmount and not derived from
				// goods, freight and discount here.
				payAmount = NumberUtils.parseDoubleSafe(myOrderBean.payAmount); //应付金额

				double freightAmount = NumberUtils.parseDoubleSafe(myOrderBean.freightAmount); //快递费
				double goodsAmount = NumberUtils.parseDoubleSafe(myOrderBean.goodsAmount);//商品总额
				double discountAmount = NumberUtils.parseDoubleSafe(myOrderBean.discountAmount);//优惠金额
				// Goods, freight and discount are formatted with decimalFormat, while tax and
				// total use NumberUtils.formatPrice.
				String goodsAmountText = "¥" + decimalFormat.format(goodsAmount);
				MoneyTextUtils.setMoneyText(shopMoneyText, goodsAmountText);//金额
				MoneyTextUtils.setMoneyText(postageMoneyText, "￥" + decimalFormat.format(freightAmount));//运费
				String discountText = "- ¥" + decimalFormat.format(discountAmount);
				MoneyTextUtils.setMoneyText(amountMoneyText, discountText);//优惠
				//税费
				MoneyTextUtils.setMoneyText(taxText, "¥" + NumberUtils.formatPrice(myOrderBean.dutiesAmount));

				totalAmount = payAmount; // 总金额
				String totalAmountText = "¥" + NumberUtils.formatPrice(totalAmount);
				MoneyTextUtils.setMoneyText(allTotalAmountText, totalAmountText);//总金额
				MoneyTextUtils.setMoneyText(allTotalAmountAllText, totalAmountText);//总金额


				// Prl orders hide the price total layout and presell rows and show the money and
				// discount rows; all other kinds only hide the presell rows.
				if (getIntent().getStringExtra("kind").equals("Prl")) {
					priceTotalLayout.setVisibility(View.GONE);
					presellPaymentText.setText("");//定金提示
					presellRowLayout.setVisibility(View.GONE);
					presellPaymentText.setVisibility(View.GONE);
					presellPriceText.setVisibility(View.GONE);
					allMoneyLayout.setVisibility(View.VISIBLE);
					moneyLayout.setVisibility(View.VISIBLE);
					discountAmountLayout.setVisibility(View.VISIBLE);
				} else {
					presellPaymentText.setVisibility(View.GONE);
					presellPriceText.setVisibility(View.GONE);
					presellRowLayout.setVisibility(View.GONE);
					presellRowLayout.setVisibility(View.GONE);
				}

			}


			@Override
			public void onError(Call call, Response response, Exception e) {
				// Already-existing or already-paid orders show the server message in a dialog, and
				// the button state is left as it was. Dismissing goes to the orders screen with
				// sign 1 for an existing order and 3 for a paid one.
				if ("CP_ORDER_ALREADY_EXISTS".equals(getCode()) || "CP_ORDER_PAID".equals(getCode())) {
					AddressPickerDialog addressPickerDialog1 = new AddressPickerDialog();
					addressPickerDialog1.showTextDialog(My_orderActivity.this, getMsg()).setOnClickListener(addressPickerDialog1.new DismissClickListener() {
						@Override
						@SensorsDataInstrumented
						public void onClick(View view) {
							super.onClick(view);
							Intent intent = new Intent(activityContext, Orders_Management_NewActivity.class);
							intent.putExtra("kind", "Franchisee");
							if ("CP_ORDER_ALREADY_EXISTS".equals(getCode())) {
								intent.putExtra("sign", 1);
							} else {
								intent.putExtra("sign", 3);
							}
							activityContext.startActivity(intent);
							SensorsDataAutoTrackHelper.trackViewOnClick(view);
						}
					});
				} else {
					// Any other error gets the callback's default handling and disables ordering
					// until a later settlement succeeds.
					super.onError(call, response, e);
					placeOrderButton.setBackgroundColor(getResources().getColor(R.color.line2));
					placeOrderButton.setEnabled(false);
				}
			}

		});
	}

}
