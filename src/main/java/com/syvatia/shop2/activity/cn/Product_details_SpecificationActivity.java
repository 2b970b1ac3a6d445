/*
 * Lets a shopper choose a colour and size for one product, set a quantity, and collect each choice
 * in the static purchaseProducts list, merging a repeated colour/size pair into its existing
 * entry. Specifications come from a getGoodFormat POST in loadSpecifications, whose success
 * callback preselects the first colour and size. The "Type" intent extra then selects the rules:
 * "4" uses a flash-sale time window, a per-user limit and the intent price, while other types use
 * the minimum price and stock. Each accepted add flies a copy of the product image to the money
 * total, and updateTotals recomputes count, sum and the purchase button state. The purchase button
 * checks the combined amounts and turns the list into a JSON array for submitPurchase; a broadcast
 * can also trigger that step. onCreate must create purchaseProducts and read the intent extras
 * before loadSpecifications runs, and onDestroy nulls both static lists.
 */
package com.syvatia.shop2.activity.cn;

import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.request.BaseRequest;
import com.lzy.okhttputils.request.PostRequest;

import com.syvatia.shop2.R;
import com.syvatia.shop2.adapter.cn.SpecificationGridAdapter;
import com.syvatia.shop2.net.callback.DialogApiListCallback;
import com.syvatia.shop2.customview.cn.Custom_gridView;
import com.syvatia.shop2.customview.cn.MyImageView;
import com.syvatia.shop2.event.CartEvent;
import com.syvatia.shop2.model.cn.Good_Specifications;
import com.syvatia.shop2.model.cn.Price_all;
import com.syvatia.shop2.model.cn.PurchaseProduct;
import com.syvatia.shop2.utils.common.AppConstants;
import com.syvatia.shop2.utils.common.Logger;
import com.syvatia.shop2.utils.common.ToastUtils;
import com.syvatia.shop2.utils.common.PriceFormatter;
import com.syvatia.shop2.utils.common.LoadingDialogHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import de.greenrobot.event.EventBus;

import java.text.DecimalFormat;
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

public class Product_details_SpecificationActivity extends ActivityBase implements View.OnClickListener{
	
	private Context context = this;
	private Custom_gridView colorGrid, sizeGrid;
	private SpecificationGridAdapter colorAdapter, sizeAdapter;
	/**
	 * An empty string means no choice yet; tryAddToCart and checkAndAddLimitedProduct refuse to
	 * add while either selection is empty, and the grid listeners only query stock once both are
	 * set.
	 */
	private String selectedColor = "";
	private String selectedSize = "";
	TextView totalCountText, totalMoneyText,selectedText;
	Button purchaseButton;
	private TextView stockText;
	private EditText numberInput;
	/**
	 * quantity is the amount to add, kept at 1 or more by the minus button and the text watcher,
	 * and set to 0 when total stock is empty; stock is the per-spec ceiling checked by the plus
	 * button, the watcher and every add path.
	 */
	private int quantity = 0, stock = 0;
	/**
	 * Mirrors the purchase button's active red state; updateTotals flips it only on the change
	 * between an empty and a non-empty list, and the purchase click does nothing while it is
	 * false.
	 */
	private boolean purchaseEnabled = false;
	private MyImageView productImage;
	private Bundle intentExtras;
	private SharedPreferences preferences;
	private List<Good_Specifications> goodSpecifications;
	/**
	 * Static list of chosen colour/size entries, one per distinct pair; onCreate replaces it with
	 * a new list and onDestroy clears and nulls it, which is why addToCart tests for null.
	 */
	public static List<PurchaseProduct> purchaseProducts;
	/**
	 * Price tiers read by loadSpecifications; for type "4" it is replaced with a single entry
	 * holding the intent price, otherwise it is read without being assigned here, index 0 as the
	 * highest and the last as the lowest.
	 */
	public static List<Price_all> priceList;
	private String activityId;
	/**
	 * At least one integer digit and exactly two decimals, e.g. 25.0 becomes "25.00" and 0.5
	 * becomes "0.50".
	 */
	private DecimalFormat priceFormat = new DecimalFormat("######0.00");
	private FrameLayout overlayLayout;
	/**
	 * Number of fly animations running; raised in onAnimationStart and lowered in onAnimationEnd,
	 * so the overlay is cleared only after the last one ends.
	 */
	private int animatingCount = 0;
	/**
	 * True while an overlay clear is pending or in progress; startFlyAnimation empties the overlay
	 * itself before starting a new flight when it sees this set.
	 */
	private boolean clearingViews=false;
	private LoadingDialogHelper loadingHelper = new LoadingDialogHelper();
	private BroadcastReceiver localReceiver;
	/**
	 * Bound to the looper of the thread that builds the activity; message 0, sent when the last
	 * animation ends, removes the finished flying images and ends the pending-clear state.
	 */
	private Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			int decision = msg.what;
			switch (decision) {
			case 0:
				try {
					// A failure here is only logged, so clearingViews is still reset below.
					overlayLayout.removeAllViews();
				} catch (Exception e) {
					e.printStackTrace();
				}
				clearingViews=false;
				break;
			}
		}
	};
	
	private FrameLayout createOverlayLayout() {
		// The overlay goes on the window's decor view, not the content layout, so a flying image
		// can travel across the whole window, including over the totals bar.
		ViewGroup decorView = (ViewGroup) getWindow().getDecorView();
		FrameLayout overlay = new FrameLayout(this);
		overlay.setLayoutParams(new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
		overlay.setBackgroundResource(android.R.color.transparent);
		decorView.addView(overlay);
		return overlay;
	}
	
	private void registerLocalReceiver() {
		localReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				// sendPurchase sends the current list straight to buildProductList with this
				// screen's Type; LocalLayoutChangCount only redraws the totals.
				if (intent.getBooleanExtra("sendPurchase", false)) {
					String type = intentExtras.getString("Type");
					 buildProductList(type);
				}
				if (intent.getBooleanExtra("LocalLayoutChangCount", false)) {
					updateTotals();
				}
			}
		};
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("Product_specification_Activity");
		// From API 33 (TIRAMISU) a context-registered receiver must state whether it is exported;
		// RECEIVER_NOT_EXPORTED limits delivery to broadcasts from this app.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			registerReceiver(localReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(localReceiver, intentFilter);
		}
	}
	
	@Override
	@SensorsDataInstrumented
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.add_localDate_btn:
			// Now is formatted and parsed back with the same pattern, so both sides of each
			// difference are whole-second times from one format.
			SimpleDateFormat totalSdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			String totalLocaltime = totalSdf.format(new Date());
			String totalType = intentExtras.getString("Type");
			if ("4".equals(totalType)) {//秒杀
				try {
					long totalendTime = totalSdf.parse(intentExtras.getString("endTime")).getTime();
					long totallocalTime = totalSdf.parse(totalLocaltime).getTime();
					long totalendL = (totalendTime - totallocalTime) / 1000;
					long totalbeginTime = totalSdf.parse(intentExtras.getString("beginTime")).getTime();
					long totalContinuedStarted = (totallocalTime - totalbeginTime) / 1000;
					// Both the seconds left and the seconds since the start must be strictly
					// positive, e.g. begin 30 s ago and end in 90 s gives 30 and 90; within the
					// first second after the start, integer division yields 0 and the add is
					// refused.
					if (totalendL>0&&totalContinuedStarted>0) {
						checkAndAddLimitedProduct();
					} else {
						ToastUtils.showToast(context,"秒杀活动还没开始或已结束");
					}
				} catch (ParseException e) {
					// If either time fails to parse, the trace is printed and nothing is added,
					// with no message.
					e.printStackTrace();
				}
			} else {
				//无时间限制为1
				long remainingTime = 1;
				// Only types "2" and "3" read an end time; for any other type, or if parsing
				// fails, remainingTime stays 1 and tryAddToCart's time check passes.
				if ("2".equals(totalType) || "3".equals(totalType)) {
					try {
						long totalendTime = totalSdf.parse(intentExtras.getString("endTime")).getTime();
						long totallocalTime = totalSdf.parse(totalLocaltime).getTime();
						remainingTime = (totalendTime - totallocalTime) / 1000;
					} catch (ParseException e) {
						e.printStackTrace();
					}
				}
				tryAddToCart(remainingTime,totalType);
			}
			break;
		case R.id.back_btn:
			finish();
			break;
		case R.id.pop_add_purchase:
			// purchaseEnabled is only true while purchaseProducts holds entries, as set by
			// updateTotals.
			if (purchaseEnabled) {
				String type = intentExtras.getString("Type");
				if ("4".equals(type)) {
					checkLimitAndSubmit(type);
				} else {
					checkStockAndSubmit(type);
				}
				//通知接收对象
				CartEvent buyevent = new CartEvent(1);
				// CartEvent(1) is posted after either check, whether or not that check let the
				// submission through.
				EventBus.getDefault().post(buyevent);
			}
			break;
		case R.id.productLayout:
			// Opens the cart detail screen only after specifications have loaded and at least one
			// entry has been added.
			if (purchaseProducts != null && goodSpecifications != null && goodSpecifications.size() > 0 && purchaseProducts.size() > 0) {
				String Type = intentExtras.getString("Type");
				Intent intent = new Intent(context, Product_details_Specification_localDataActivity.class);
				Bundle bundle = new Bundle();
				if ("4".equals(Type)) {//秒杀
					// Remaining flash-sale stock is secondsStock minus secondsNumber, e.g. 50 - 12
					// gives "38", passed along with the per-user limit from "number".
					int totalcount = Integer.parseInt(intentExtras.getString("secondsStock")) - Integer.parseInt(intentExtras.getString("secondsNumber"));
					bundle.putString("TotalCount", totalcount + "");
					bundle.putString("SecondCount", intentExtras.getString("number"));
				} else {
					bundle.putString("TotalCount", goodSpecifications.get(0).getTotalStock());
				}
				bundle.putString("Type", Type);
				bundle.putString("unit", goodSpecifications.get(0).getMeasurementUnit());
				intent.putExtras(bundle);
				startActivity(intent);
			}
			break;
		case R.id.pop_product_number_reduce:
			// The minus button never takes quantity below 1.
			if (quantity > 1) {
				quantity = quantity - 1;
				numberInput.setText("" + quantity);
				numberInput.setSelection(numberInput.getText().length());
				Logger.logError("activity.Product_details_Specification",quantity+"");
			}
			break;
		case R.id.pop_product_number_add:
			try {
				// Nothing happens while stock is 0, and quantity never passes stock here.
				if (stock > 0 && (quantity < stock)) {
					quantity = quantity + 1;
					numberInput.setText("" + quantity);
					numberInput.setSelection(numberInput.getText().length());
				}
			} catch (Exception e) {
				ToastUtils.showToast(context,"系统繁忙,请稍后再试");
			}
			break;
		default:
			break;
		}
		SensorsDataAutoTrackHelper.trackViewOnClick(view);
	}

	/* 添加秒杀商品 */
	public void addLimitedProduct(int limit) {
		// Adds a flash-sale choice at the intent price; limit is the per-user cap. The image
		// location is read first because every accepted path starts the fly animation from it. A
		// matching colour/size entry is merged, a new pair is appended after checking the whole
		// list against limit, and an empty list takes the entry directly, its quantity having
		// already been held to limit by checkAndAddLimitedProduct.
		PurchaseProduct purchaseProduct = new PurchaseProduct();
		String productPrice = intentExtras.getString("price");
		int[] productLocation = new int[2];
		productImage.getLocationInWindow(productLocation);
		if (purchaseProducts.size() > 0) {
			int sameCount = 0;
			for (int j = 0; j < purchaseProducts.size(); j++) {
				if (purchaseProducts.get(j).getColor().equals(selectedColor) && purchaseProducts.get(j).getSize().equals(selectedSize)) {
					// productNumber is the merged amount for this pair and sum adds the other
					// entries, e.g. limit 5 with red/M:2 and blue/L:1: adding 2 red/M gives
					// productNumber 4 and sum 5, which passes, while adding 3 gives sum 6 and is
					// refused.
					int productNumber = purchaseProducts.get(j).getProductNumber()+ quantity;// 在购物车中该商品的数量
					int sum = productNumber;
					int count = 0;
					for (int k = 0; k < purchaseProducts.size(); k++) {
						if (j != k) {
							sum += purchaseProducts.get(k).getProductNumber();
						}
						count += 1;
					}
					Logger.logError("local", sum + "---Count---");
					if (count == purchaseProducts.size()) {
						Logger.logError("local", "----ioiooii--");
						if (sum > limit) {// 秒杀总数已经大于限购数
							ToastUtils.showToast(context,"秒杀总数不能大于限购数");
							return;
						} else if (productNumber > stock) {
							ToastUtils.showToast(context,"秒杀数量不能大于库存");
							return;
						} else {
							startFlyAnimation(productImage.getDrawable(),productLocation);
							purchaseProducts.get(j).setProductNumber(productNumber);
							purchaseProducts.get(j).setProductPrice(productPrice);
							// Line total is unit price times the merged amount, stored as Double
							// text, e.g. 12.5 * 4 gives "50.0"; updateTotals parses it back.
							Double productTotalPrice = Double.parseDouble(productPrice) * productNumber;
							purchaseProducts.get(j).setProductTotalPrice(productTotalPrice + "");
							//显示数量和总额
							updateTotals();
							return;
						}
					}
				} else {
					// Counts entries that differ from the chosen pair; it reaches the list size
					// only when no entry matched.
					sameCount++;
					Logger.logError("local", sameCount + "---sameCount---");
				}
	
			}
			if (sameCount == purchaseProducts.size()) {
				int iCount = 0;
				for (int L = 0; L < purchaseProducts.size(); L++) {
					int itCount = purchaseProducts.get(L).getProductNumber();
					iCount += itCount;
				}
				// For a new pair the whole list plus quantity must fit the limit, e.g. limit 5
				// with 4 already chosen allows 1 more.
				if (iCount + quantity > limit) {// 秒杀总数已经大于限购数
					ToastUtils.showToast(context,"秒杀总数不能大于限购数");
				} else {
					//可以购买
					startFlyAnimation(productImage.getDrawable(),productLocation);
					purchaseProduct.setColor(selectedColor);
					purchaseProduct.setSize(selectedSize);
					purchaseProduct.setStockNum(stock);
					purchaseProduct.setProductNumber(quantity);
					purchaseProduct.setProductPrice(productPrice);
					Double productTotalPrice = Double.parseDouble(productPrice) * quantity;
					purchaseProduct.setProductTotalPrice(productTotalPrice + "");
					purchaseProducts.add(purchaseProduct);
					//显示数量和总额
					updateTotals();
					Logger.logError("local",quantity + "---ssssssssssss--");
				}
			}
		} else {
			//可以购买
			startFlyAnimation(productImage.getDrawable(),productLocation);
			purchaseProduct.setColor(selectedColor);
			purchaseProduct.setSize(selectedSize);
			purchaseProduct.setStockNum(stock);
			purchaseProduct.setProductNumber(quantity);
			purchaseProduct.setProductPrice(productPrice);
			Double productTotalPrice = Double.parseDouble(productPrice) * quantity;
			purchaseProduct.setProductTotalPrice(productTotalPrice + "");
			purchaseProducts.add(purchaseProduct);
			//显示数量和总额
			updateTotals();
		}
		Logger.logError("local", purchaseProducts.toString());
		Logger.logError("local", "-----------" + purchaseProducts.size() + "-----------");
	}
	
	/* 检查库存是否充足，进行提交操作 */
	public void checkStockAndSubmit(String type) {
		// Compares the sum of all chosen amounts, across every colour and size, with the product's
		// total stock, e.g. 4 + 7 = 11 against 10 is refused; an equal sum passes.
		int totalstock = Integer.parseInt(goodSpecifications.get(0).getTotalStock());
		Logger.logError("local", totalstock + "---------totalstock-------------");
		int iCount = 0;
		for (int j = 0; j < purchaseProducts.size(); j++) {
			int productNumber = purchaseProducts.get(j).getProductNumber();
			iCount += productNumber;
		}
		if (iCount > totalstock) {
			ToastUtils.showToast(context,"购买总数量不能大于剩余总库存" + totalstock);
		} else {
			//提交购买
			buildProductList(type);
		}
	}

	/* 检查秒杀限购、总库存,进行提交 */
	public void checkLimitAndSubmit(String type) {
		// Two caps apply to the summed amount: the per-user limit "number" is checked first, then
		// the remaining flash-sale stock, secondsStock minus secondsNumber.
		int totalcount = Integer.parseInt(intentExtras.getString("secondsStock")) - Integer.parseInt(intentExtras.getString("secondsNumber"));
		int number = Integer.parseInt(intentExtras.getString("number"));
		int iCount = 0;
		for (int j = 0; j < purchaseProducts.size(); j++) {
			int productNumber = purchaseProducts.get(j).getProductNumber();
			iCount += productNumber;
		}
		if (iCount > number) {
			ToastUtils.showToast(context,"秒杀总数量不能大于限购数" + number);
		} else if (iCount > totalcount) {
			ToastUtils.showToast(context,"秒杀总数量不能大于秒杀剩余库存" + totalcount);
		} else {
			//提交购买
			buildProductList(type);
		}
	}

	/**
	 * Recomputes the item count and money total from every entry, e.g. 2 at "25.0" and 1 at "12.5"
	 * show 共3 plus the unit and ￥37.50. It then restyles the button to red and enabled when the
	 * list has become non-empty, or to grey and disabled when it has become empty; the flag limits
	 * each restyle to one per change.
	 */
	public void updateTotals() {
		double dCount = 0.0;
		int productNumbers = 0;
		for (int j = 0; j < purchaseProducts.size(); j++) {
			String productTotalPrice = purchaseProducts.get(j).getProductTotalPrice();
			productNumbers += purchaseProducts.get(j).getProductNumber();
			dCount += Double.parseDouble(productTotalPrice);
		}
		totalCountText.setText("共" + productNumbers+ goodSpecifications.get(0).getMeasurementUnit());
		totalMoneyText.setText("￥" + priceFormat.format(dCount));
		//改变颜色
		if (!purchaseEnabled && purchaseProducts.size() > 0) {
			purchaseButton.setTextColor(getResources().getColor(R.color.white));
			purchaseButton.setBackgroundResource(R.mipmap.product_color_red);
			purchaseEnabled = true;
			Logger.logError("local", "-----------btn-----------");
		}
		if (purchaseEnabled && purchaseProducts.size() == 0) {
			purchaseButton.setTextColor(getResources().getColor(R.color.hint));
			purchaseButton.setBackgroundResource(R.mipmap.product_color_gray);
			purchaseEnabled = false;
		}
	}

	/* 处理记录，JustThis 时刷新数量和总额 */
	private void recordAction(String action) {
		// Every add in addToCart passes "JustThis", so totals are refreshed after each one; any
		// other action only reaches PriceFormatter.
		new PriceFormatter().display(action);
		if (action.equals("JustThis")) {
			updateTotals();
		}
	}

	/**
	 * 组装购买订单参数
	 */
	public void submitPurchase(String type, String time) {
		loadingHelper.show(context);
		Map<String, String> map = new HashMap<>();
		String url = null;
		// Maps the order type to the addPurchase endpoint, and "3" stops below with a notice. The
		// second argument carries the JSON array text from buildProductList, stored as productlist
		// with the type as orderPresell.
		if ("1".equals(type)) {
			url = AppConstants.baseUrl + "purchase/v2/addPurchase";
		} 
		if ("3".equals(type)) {
			ToastUtils.showToast(context, "此类商品已暂时停止出售");
			return;
		}
		//预售
		if ("2".equals(type)) {
			url = AppConstants.baseUrl + "purchase/v2/addPurchase";
			// Only presale adds the deposit from the earnestMoney extra.
			map.put("earnestMoney", intentExtras.getString("earnestMoney"));
		}
		//秒杀
		if ("4".equals(type)) {
			url = AppConstants.baseUrl + "purchase/v2/addPurchase";
		}
		if ("5".equals(type)) {
			url = AppConstants.baseUrl + "purchase/v2/addPurchase";
		}
		// userId comes from the shareData preferences, empty if none is stored.
		map.put("userId", preferences.getString("userId", ""));
		map.put("supplierId", intentExtras.getString("supplierId"));

		map.put("productlist", time);
		map.put("orderPresell", type);
	}

	/** 将本地购物车中的商品信息转为JSON并提交 */
	public void buildProductList(String type) {
		// Each entry repeats the product id, first image and name from the first specification and
		// adds its own colour, size, amount and prices; types "2" and "3" add presale quantities,
		// "2" also its deposit, "4" the flash-sale id and "5" the activity id.
		JSONArray jsonArray = new JSONArray();
		for (int i = 0; i < purchaseProducts.size(); i++) {
			JSONObject jsonObject = new JSONObject();
			try {
				jsonObject.put("productId", intentExtras.getString("Good_Id"));
				jsonObject.put("productImg", goodSpecifications.get(0).getGoodImg1());
				jsonObject.put("productName", goodSpecifications.get(0).getGoodsName());
				jsonObject.put("color", purchaseProducts.get(i).getColor());
				jsonObject.put("size", purchaseProducts.get(i).getSize());
				jsonObject.put("productNumber", purchaseProducts.get(i).getProductNumber());
				jsonObject.put("productPrice", purchaseProducts.get(i).getProductPrice());
				jsonObject.put("productTotalPrice", purchaseProducts.get(i).getProductTotalPrice());
				if ("3".equals(type)) {
					jsonObject.put("preEstablishedQuantity", intentExtras.getString("presell_totalNum"));
					jsonObject.put("quantityOrdered", intentExtras.getString("presell_orderNum"));
				}
				//预售
				if ("2".equals(type)) {
					jsonObject.put("productEarnestMoney", intentExtras.getString("earnestMoney"));
					jsonObject.put("preEstablishedQuantity", intentExtras.getString("presell_totalNum"));
					jsonObject.put("quantityOrdered", intentExtras.getString("presell_orderNum"));
				}
				//秒杀
				if ("4".equals(type)) {
					jsonObject.put("secondsId", intentExtras.getString("secondsId"));
				}
				if ("5".equals(type)) {
					jsonObject.put("actid", activityId);
				}
				jsonArray.put(jsonObject);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		Logger.logError("bbb", jsonArray.toString());
		// An empty list sends nothing.
		if (jsonArray.length() > 0) {
			submitPurchase(type, jsonArray.toString());
		}
	}

	/** 判断是否添加购物车 */
	public void tryAddToCart(long remainingTime,String Type) {
		// A positive remainingTime means the window is open or the type has none; the checks then
		// run in order: both specs chosen, quantity above zero, quantity within stock.
		if (remainingTime > 0) {
			if (selectedSize.equals("") || selectedColor.equals("")) {
				ToastUtils.showToast(context,"请选择颜色和尺码!");
				return;
			} else {
				if (quantity <= 0) {//购买数量
					ToastUtils.showToast(context,"请输入购买数量");
					return;
				}
				if (quantity > stock) {//大于库存
					ToastUtils.showToast(context,"购买数量不能大于库存");
					return;
				} else {
					//限制条件都通过开始添加购物车
					addToCart();
				}
			}
			//时间不够
		} else {
			//预售
			if ("2".equals(Type)) {
				ToastUtils.showToast(context,"该商品预售时间已结束");
			} else if ("3".equals(Type)) {
				ToastUtils.showToast(context,"该商品拼单时间已结束");
			}
		}
	}

	/** 判断是否符合条件 */
	public void checkAndAddLimitedProduct() {
		//秒杀限购数量
		int number1 = Integer.parseInt(intentExtras.getString("number"));
		// number1 is the per-user flash-sale cap from the "number" extra; the single quantity is
		// checked against it and against stock before addLimitedProduct checks the combined list.
		if (selectedSize.equals("") || selectedColor.equals("")) {
			ToastUtils.showToast(context,"请选择颜色和尺码!");
			return;
		} else {
			if (quantity <= 0) {
				ToastUtils.showToast(context,"请输入购买数量");
				return;
			}
			if (quantity > number1) {
				ToastUtils.showToast(context,"秒杀数量不能大于限购数");
				return;
			} else if (quantity > stock) {
				ToastUtils.showToast(context,"购买数量不能大于库存");
				return;
			} else {
				//限制条件都通过开始添加购物车
				addLimitedProduct(number1);
			}
		}
	}

	/** 添加购物车 */
	public void addToCart() {
		// Adds a regular choice priced at the first specification's minimum price, merging with an
		// existing colour/size entry or appending a new one, and checks the resulting amount
		// against stock.
		PurchaseProduct purchaseProduct = new PurchaseProduct();
		int[] productLocation = new int[2];
		productImage.getLocationInWindow(productLocation);
		String productPrice = goodSpecifications.get(0).getMinprice();
		// purchaseProducts is null after onDestroy, so a late call returns here.
		if (purchaseProducts == null) {
			return;
		}
		if (purchaseProducts.size() > 0) {
			//所有商品集合大于0
			int iCount = 0;
			for (int j = 0; j < purchaseProducts.size(); j++) {
				if (purchaseProducts.get(j).getColor().equals(selectedColor)&& purchaseProducts.get(j).getSize().equals(selectedSize)) {
					// e.g. with 3 already chosen and quantity 2, stock 4 refuses the total of 5;
					// with stock 5 the entry becomes 5 and its total is the minimum price times 5.
					int productNumber = purchaseProducts.get(j).getProductNumber() + quantity;//在购物车中该商品的数量
					if (productNumber > stock) {
						ToastUtils.showToast(context,"购买数量不能大于库存");
						return;
					} else {
						startFlyAnimation(productImage.getDrawable(),productLocation);
						
						purchaseProducts.get(j).setProductNumber(productNumber);
						purchaseProducts.get(j).setProductPrice(productPrice);
						Double productTotalPrice = Double.parseDouble(productPrice) * productNumber;
						purchaseProducts.get(j).setProductTotalPrice(productTotalPrice + "");
						recordAction("JustThis");
						return;
					}
				} else {
					iCount++;
					Logger.logError("local", iCount + "---ffdfdsfdsf---");
				}
			}
			// Reached only when no entry matched, since a match returns inside the loop.
			if (iCount == purchaseProducts.size()) {
				startFlyAnimation(productImage.getDrawable(),productLocation);
				purchaseProduct.setColor(selectedColor);
				purchaseProduct.setSize(selectedSize);
				purchaseProduct.setStockNum(stock);
				purchaseProduct.setProductNumber(quantity);
				purchaseProduct.setProductPrice(productPrice);
				Double productTotalPrice = Double.parseDouble(productPrice) * quantity;
				purchaseProduct.setProductTotalPrice(productTotalPrice + "");
				purchaseProducts.add(purchaseProduct);
				recordAction("JustThis");
				Logger.logError("local", quantity + "---ssssssssssss--");
			}
		} else {
			//第一次添加购物车
			startFlyAnimation(productImage.getDrawable(),productLocation);
			// The first entry needs no merge; only the stock check already done by tryAddToCart
			// applies.
			purchaseProduct.setColor(selectedColor);
			purchaseProduct.setSize(selectedSize);
			purchaseProduct.setStockNum(stock);
			purchaseProduct.setProductNumber(quantity);
			purchaseProduct.setProductPrice(productPrice);
			Double productTotalPrice = Double.parseDouble(productPrice)* quantity;
			purchaseProduct.setProductTotalPrice(productTotalPrice + "");
			purchaseProducts.add(purchaseProduct);
			recordAction("JustThis");
		}
		Logger.logError("local", purchaseProducts.toString());
		Logger.logError("local", "-----------" + purchaseProducts.size()+ "-----------");
	}

	/**
	 * 选择规格后查询库存
	 */
	public void requestStock(String Good_Id) {
		// Queries stock for the current colour and size, with activityId empty when the intent had
		// none.
		Map<String, String> optionMap = new HashMap<>();
		optionMap.put("goodsId", Good_Id);
		optionMap.put("size", selectedSize);
		optionMap.put("color", selectedColor);
		optionMap.put("activityId", activityId);
		fetchGoodsStock(optionMap);
	}

	public void fetchGoodsStock(Map<String, String> optionMap) {
		String url = AppConstants.baseUrl + "goods/v2/queryGoodsStock";
	}

	/** 加载规格数据 */
	public void loadSpecifications(String Good_Id, String activityId) {
		// Binds the header views used by the success callback, then posts the product id and
		// activity id to getGoodFormat; the loading dialog is dismissed in both callbacks.
		loadingHelper.show(context);
		productImage = (MyImageView) findViewById(R.id.pop_product_image);
		TextView popProductDescription = (TextView) findViewById(R.id.pop_product_description);
		TextView priceText = (TextView) findViewById(R.id.pop_product_price);
		TextView qipiNumText = (TextView) findViewById(R.id.pop_product_qipiNum);
		stockText = (TextView) findViewById(R.id.pop_product_count);
		selectedText = (TextView) findViewById(R.id.pop_product_choseText);

		String url = AppConstants.baseUrl + "goods/v2/getGoodFormat";
		Map<String, String> optionMap = new HashMap<>();
		optionMap.put("id", Good_Id);
		optionMap.put("actid", activityId);
		//商品规格
		BaseRequest request = OkHttpUtils.post(url);
		request.params(optionMap);
		((PostRequest) request).execute(new DialogApiListCallback<Good_Specifications>(activity, Good_Specifications.class) {
					@Override
					public void onSuccess(List<Good_Specifications> models, Call call, Response response) {
					loadingHelper.dismiss();
					// Stored before the empty check, so an empty reply leaves goodSpecifications
					// as an empty list and the rest of the screen unfilled.
					goodSpecifications = models;
					if (models.isEmpty()) {
						return;
					}
					// The first colour and size are preselected; an empty list leaves its
					// selection as "", which later sets stock to 0.
					List<String> colorList = models.get(0).getpNameColor();
					List<String> sizeList = models.get(0).getpNameSize();

							if (colorList.size()>0) {
								colorAdapter = new SpecificationGridAdapter(context, colorList);
								colorAdapter.setSelectedPosition(0);
								selectedColor = colorList.get(0);
								colorGrid.setAdapter(colorAdapter);
							}
							if (sizeList.size()>0) {
								sizeAdapter = new SpecificationGridAdapter(context, sizeList);
								sizeAdapter.setSelectedPosition(0);
								selectedSize = sizeList.get(0);
								sizeGrid.setAdapter(sizeAdapter);
							}
						selectedText.setText("已选择\"" + selectedColor + "\"、\"" + selectedSize + "\"");
					if (models.size() > 0) {
						String goodsUnit = goodSpecifications.get(0).getMeasurementUnit();
						//秒杀商品的判断
						if ("4".equals(intentExtras.getString("Type"))) {
							// Flash sale: the stock line is hidden, the intent price replaces
							// priceList with one entry, and the banner shows the cap and the
							// remaining stock, secondsStock minus secondsNumber, each followed by
							// the unit.
							stockText.setVisibility(View.GONE);
							priceList = new ArrayList<>();
							Price_all price_all = new Price_all();
							price_all.setPrice(intentExtras.getString("price"));
							priceList.add(price_all);
							double dPrice = Double.parseDouble(intentExtras.getString("price"));
							priceText.setText("￥" + priceFormat.format(dPrice));
							LinearLayout Layout = (LinearLayout) findViewById(R.id.pop_product_secondLayout);
							TextView xgtext = (TextView) findViewById(R.id.pop_product_second_xgNum);
							Layout.setVisibility(View.VISIBLE);
							try {
								int totalcount = Integer.parseInt(intentExtras.getString("secondsStock")) - Integer.parseInt(intentExtras.getString("secondsNumber"));
								xgtext.setText("秒杀商品无论规格、颜色限购" + intentExtras.getString("number") + goodsUnit	+ "、还剩" + totalcount+ goodsUnit);
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
						//秒杀商品的判断结束
						else {
							// Shown as a low—high range from the last tier and index 0; a single
							// tier leaves the price text unchanged.
							if (priceList.size() == 3) {
								double minPrice = Double.parseDouble(priceList.get(2).getPrice());
								double maxPrice = Double.parseDouble(priceList.get(0).getPrice());
								//最大和最小值
								priceText.setText("￥" + priceFormat.format(minPrice) + "—￥"+ priceFormat.format(maxPrice));
							} else if (priceList.size() == 2) {
								double minPrice = Double.parseDouble(priceList.get(1).getPrice());
								double maxPrice = Double.parseDouble(priceList.get(0).getPrice());
								//最大和最小值
								priceText.setText("￥" + priceFormat.format(minPrice) + "—￥"+ priceFormat.format(maxPrice));
							} else if (priceList.size() == 1) {
							}
						}
						totalCountText.setText("共0" + goodsUnit);
						// The minimum order comes from the first tier, so priceList must hold at
						// least one entry here.
						qipiNumText.setText(priceList.get(0).getOrderNum()+ goodsUnit + "起订");
						String totlestock = goodSpecifications.get(0).getTotalStock();//网络返回的总库存量
						// Empty or "0" total stock sets quantity 0, which every add path refuses;
						// otherwise quantity starts at 1 and stock is only queried once both specs
						// are chosen.
						if (totlestock.equals("") || totlestock.equals("0")) {
							stockText.setText("库存0" + goodsUnit);
							quantity = 0;
						} else {
							if (selectedSize.equals("") || selectedColor.equals("")) {
								stock = 0;
								stockText.setText("库存" + stock + goodsUnit);
							} else {
								requestStock(Good_Id);
							}
							quantity = 1;
							numberInput.setText("1");
							numberInput.setSelection(1);
						}
					}
					}

					@Override
					public void onError(Call call, Response response, Exception e) {
						super.onError(call, response, e);
						loadingHelper.dismiss();
					}
				});
	}

	/** 规格金额数量初始化 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_product_details_specification);
		// purchaseProducts is created before the receiver and loadSpecifications, both of which
		// read it.
		preferences = getSharedPreferences("shareData", MODE_PRIVATE);
		purchaseProducts = new ArrayList<PurchaseProduct>();
		purchaseButton = (Button) findViewById(R.id.pop_add_purchase);
		TextView titleText = (TextView) findViewById(R.id.title);
		titleText.setText("属性选择");
		numberInput = (EditText) findViewById(R.id.pop_product_number);
		overlayLayout = createOverlayLayout();
		registerLocalReceiver();
		//输入框文本改变监听
		numberInput.addTextChangedListener(new TextWatcher() {
					@Override
					public void onTextChanged(CharSequence charSequence, int start,
											  int before, int count) {
						// Normalises typed text: empty means 1, shown as a hint; a lone 0 becomes
						// 1; a value above stock is clamped, e.g. stock 8 and "12" becomes "8".
						// Each setText fires this method again, and the new text lands in the last
						// branch, which sets quantity. A number too long for int parses as
						// Integer.MAX_VALUE and is clamped the same way when stock is above zero.
						String temps=charSequence.toString();
						if (temps.trim().equals("") && temps.length()==0) {
							quantity = 1;
							numberInput.setHint("1");
						}
						else if(temps.trim().equals("0") && temps.length()==1){
							quantity = 1;
							numberInput.setText("1");
							numberInput.setSelection(numberInput.length());
						}
						else if (stock>0&&parseQuantity(temps.trim())>stock) {
							quantity = stock;
							String stockstr=stock+"";
							numberInput.setText(stockstr);
							numberInput.setSelection(stockstr.length());
						}
						else if(temps.length()>0){
							quantity=parseQuantity(temps.trim());
						}
					}
					@Override
					public void beforeTextChanged(CharSequence charSequence, int i,
												  int i1, int i2) {
					}
					@Override
					public void afterTextChanged(Editable editable) {
					}
				}
		);
		totalCountText = (TextView) findViewById(R.id.total_count);
		totalMoneyText = (TextView) findViewById(R.id.total_money);
		purchaseButton = (Button) findViewById(R.id.pop_add_purchase);
		colorGrid = (Custom_gridView) findViewById(R.id.pop_gridview_color);
		sizeGrid = (Custom_gridView) findViewById(R.id.pop_gridview_size);
		// Extras must be read before loadSpecifications and the click handlers, which all use
		// intentExtras.
		intentExtras = new Bundle();
		intentExtras = getIntent().getExtras();
		String goodId = intentExtras.getString("Good_Id");
		// A missing activityId becomes "", so requests always carry the key.
		if (intentExtras.getString("activityId")==null) {
			activityId = "";
		}
		else {
			activityId = intentExtras.getString("activityId");
		}
		loadSpecifications(goodId,activityId);// request data
		colorGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			@SensorsDataInstrumented
				public void onItemClick(AdapterView<?> adapterView, View view, int position,long id) {
					// A tap moves the highlight even when a list is empty, but the selection
					// changes only when both lists have entries; stock is re-queried once a size
					// is also set.
					colorAdapter.setSelectedPosition(position);
					colorAdapter.notifyDataSetInvalidated();
					if (goodSpecifications.get(0).getpNameSize().size()>0&&goodSpecifications.get(0).getpNameColor().size()>0) {
						selectedColor = goodSpecifications.get(0).getpNameColor().get(position);
						selectedText.setText("已选择\"" + selectedColor + "\"、\"" + selectedSize + "\"");
						if (!selectedSize.equals("")) {
							requestStock(goodId);
						}
					}
					SensorsDataAutoTrackHelper.trackListView(adapterView, view, position);
				}
			});

		sizeGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			@SensorsDataInstrumented
			public void onItemClick(AdapterView<?> adapterView, View view, int position,long id) {
				// Mirrors the colour listener with the roles swapped.
				sizeAdapter.setSelectedPosition(position);
				sizeAdapter.notifyDataSetInvalidated();
				if (goodSpecifications.get(0).getpNameColor().size()>0&&goodSpecifications.get(0).getpNameSize().size()>0) {
					selectedSize = goodSpecifications.get(0).getpNameSize().get(position);
					selectedText.setText("已选择\"" + selectedColor + "\"、\"" + selectedSize + "\"");
					if (!selectedColor.equals("")) {
						requestStock(goodId);
					}
				}
				SensorsDataAutoTrackHelper.trackListView(adapterView, view, position);
			}
		});
	}

	@Override
	public void onDestroy() {
		// Clearing and nulling the static lists means a later addToCart finds null and stops, and
		// the next onCreate starts with a fresh list.
		if(purchaseProducts!=null){
			purchaseProducts.clear();
			purchaseProducts = null;
		}
		if(priceList!=null){
			priceList.clear();
			priceList = null;
		}
		if(localReceiver!=null){
			// Pairs with registerLocalReceiver in onCreate.
			unregisterReceiver(localReceiver);
		}
		super.onDestroy();
	}

	@Override
	public void onLowMemory() {
		// Removes any flying images at once, keeping clearingViews set only while the removal
		// runs.
		clearingViews = true;
		try {
			overlayLayout.removeAllViews();
		} catch (Exception e) {
			e.printStackTrace();
		}
		clearingViews = false;
		super.onLowMemory();
	}
	
	/**
	 * Builds a 600 ms flight: a copy of the drawable at 60% opacity, placed at the product image's
	 * window position, rotates 180° about its centre, shrinks from 1.5x to nothing about a point
	 * 10% into its width and height, and moves to the money total's window position. Pivot type 1
	 * is Animation.RELATIVE_TO_SELF, and fill-after keeps the final state until the overlay is
	 * cleared.
	 */
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	private void playFlyAnimation(Drawable drawable, int[] startLocation) 
	{
		//大小
		ScaleAnimation scaleAnimation = new ScaleAnimation(1.5F, 0.0F, 1.5F, 0.0F, 1, 0.1F, 1, 0.1F);
		((Animation) scaleAnimation).setDuration(600);
		((Animation) scaleAnimation).setFillAfter(true);

		ImageView mImageView = new ImageView(this);
		mImageView.setImageDrawable(drawable);

		addView(overlayLayout, mImageView, startLocation);
		mImageView.setAlpha(0.6F);// 透明度

		int[] mEndLocation = new int[2];
		totalMoneyText.getLocationInWindow(mEndLocation);// 获取购物车的位置
		// e.g. start (100, 400) and target (300, 1500) give deltas of 200 and 1100.
		int mEndX = mEndLocation[0] - startLocation[0];
		// Translation is relative to the image's start, so each delta is target minus start.
		int mEndY = mEndLocation[1] - startLocation[1];
		
		//移动
		TranslateAnimation translateAnimation = new TranslateAnimation(0.0F, mEndX, 0.0F, mEndY);
		
		//旋转
		RotateAnimation rotateAnimation = new RotateAnimation(0, 180,1, 0.5f, 1, 0.5f);
		rotateAnimation.setDuration(600);

		translateAnimation.setDuration(600);
		
		//组合动画
		final AnimationSet animationSet = new AnimationSet(true);
		// true makes the three parts share one interpolator.
		animationSet.setFillAfter(true);
		animationSet.addAnimation(rotateAnimation);
		animationSet.addAnimation((Animation) scaleAnimation);
		animationSet.addAnimation(translateAnimation);
		animationSet.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationEnd(Animation animation) {
				// When the last running flight ends, the overlay is cleared through the handler's
				// message 0, after this callback returns.
				animatingCount -= 1;
				if (animatingCount==0) {
					clearingViews=true;
					handler.sendEmptyMessage(0);
				}
			}

			@Override
			public void onAnimationRepeat(Animation animation) {}

			@Override
			public void onAnimationStart(Animation animation) {
				animatingCount += 1;
			}
		});
		mImageView.startAnimation(animationSet);
	}

	/** 加入购物车动画 */
	private void startFlyAnimation(Drawable productImage, int[] mStartLocation) {
		// With a clear pending, the overlay is emptied here first so the new image joins an empty
		// overlay; clearingViews is reset whether or not that succeeds.
		if (!clearingViews) {
			playFlyAnimation(productImage, mStartLocation);
		}
		else {
			try {
				overlayLayout.removeAllViews();
				clearingViews = false;
				playFlyAnimation(productImage, mStartLocation);
			} catch (Exception e) {
			e.printStackTrace();
			}
			finally {
				clearingViews = false;
			}
		}
	}

	private View addView(ViewGroup parent, View view,int[] startLocation) {
		// The image is a 90 dp square whose top and left margins equal the product image's window
		// coordinates, so it starts over the product image in the full-window overlay.
		int mStartX = startLocation[0];
		int mStartY = startLocation[1];

		parent.addView(view);
		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(dpToPx(this, 90), dpToPx(this, 90));// view的大小
		layoutParams.leftMargin = mStartX;
		layoutParams.topMargin = mStartY;
		view.setPadding(5, 5, 5, 5);
		view.setLayoutParams(layoutParams);

		return view;
	}

	/** 单位转换 */
	private int dpToPx(Context context, float dp) {
		// Rounds to the nearest pixel, e.g. 90 dp at density 2.75 gives 247.5 + 0.5 = 248.
		float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dp * scale + 0.5F);
	}

	/** Parses the typed quantity; a value too large for an int becomes Integer.MAX_VALUE. */
	private int parseQuantity(String text) {
		try {
			return Integer.parseInt(text);
		} catch (NumberFormatException e) {
			return Integer.MAX_VALUE;
		}
	}
}
