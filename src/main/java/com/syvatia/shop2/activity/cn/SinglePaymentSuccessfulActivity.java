/*
 * Shows the result screen after a group-buy order is paid, looked up by the sourceId intent extra.
 * onCreate wires the views and the pull-to-refresh grid, then calls loadGroupBuyResult. Its
 * success callback fills the goods, price, consignee and countdown views and starts the first
 * recommendation load with "None", which builds the adapter. Later pull-ups fetch further pages of
 * recommended goods, and pull-downs reload page one. onClick reads the order fields and the
 * countdownEnded flag set by those callbacks to open the order detail, share the group, or open
 * the group list.
 */
package com.syvatia.shop2.activity.cn;

import android.content.Intent;
import android.graphics.Paint;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.request.BaseRequest;
import com.lzy.okhttputils.request.GetRequest;

import cn.iwgang.countdownview.CountdownView;

import com.syvatia.shop2.adapter.home2.ActivityJumper;
import com.syvatia.shop2.adapter.home2.MerchandiseAdapter;
import com.syvatia.shop2.activity.syvatiaUi.homePage.AssmbleListActivity;
import com.syvatia.shop2.adapter.cn.PullToRefreshBase;
import com.syvatia.shop2.net.ApiRequest;
import com.syvatia.shop2.net.callback.ApiBeanCallback;
import com.syvatia.shop2.net.callback.ApiListCallback;
import com.syvatia.shop2.customview.cn.Custom_gridView;
import com.syvatia.shop2.customview.cn.MyImageView;
import com.syvatia.shop2.customview.cn.PullToRefreshScrollView;
import com.syvatia.shop2.model.cn.SinglePaymentSuccessful;
import com.syvatia.shop2.model.syvatiaBean.homeBean.MerchandiseBean;
import com.syvatia.shop2.utils.common.ActivityManager2;
import com.syvatia.shop2.utils.common.AppConstants;
import com.syvatia.shop2.utils.common.DateUtils3;
import com.syvatia.shop2.utils.syvatiaUtils.screen.ScreenUtils;
import com.syvatia.shop2.utils.common.HighlightText;
import com.syvatia.shop2.utils.common.ImageLoaderHelper;
import com.syvatia.shop2.utils.common.Logger;
import com.syvatia.shop2.utils.common.WeChatShare;
import com.syvatia.shop2.utils.syvatiaUtils.glide.ImageLoader2;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Title: SinglePaymentSuccessfulActivity
 * Description: 单人支付成功
 */
public class SinglePaymentSuccessfulActivity extends ActivityBase implements View.OnClickListener {

	public Custom_gridView recommendGrid;//自定义推荐商品GridView
	PullToRefreshScrollView scrollView;//回弹ScrollView
	public MyImageView goodsImage;
	public MyImageView storeImage1, storeImage2;
	public TextView goodsNameView, priceView, outdatedPriceView, inviteButton;//标题,现价,原价,邀请同伴.
	public TextView consigneeView, addressView, descriptionView, spellStatusView;//收货人,收货地址,订单进度,拼团状态
	public TextView titleView, imageTip1, imageTip2, spellHintView;
	public RelativeLayout moreLayout;
	public LinearLayout spellGroupLayout;
	/**
	 * Backing list for the grid adapter: loadRecommendations appends to it, pull-down clears it,
	 * and item clicks index it by grid position, so it and the adapter always hold the same items.
	 */
	private ArrayList<MerchandiseBean> merchandiseList;//商品数据
	private MerchandiseAdapter adapter;
	/**
	 * One-based page number sent as pageCount; the pull-up check assumes each full page holds 20
	 * items.
	 */
	int pageIndex = 1;//加载页码
	public CountdownView countdownView;
	public ImageButton backButton;
	/**
	 * Copied from the group-buy result in its success callback and null until then; onClick passes
	 * orderId to the order detail and the rest to the share call.
	 */
	public String orderId, sourceId, groupId, goodsImg, oweMember, price, goodsName, systemTime, endTime;
	/**
	 * Null until the group-buy result arrives; the invite click does nothing while it is null.
	 */
	public SinglePaymentSuccessful payment;
	/**
	 * Set to "1" only by the countdown end listener and never reset, so once the countdown ends
	 * the invite button only shows the ended toast.
	 */
	public String countdownEnded = "0";//0是没有结束，1是已经结束

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_single_payment_successful);
		recommendGrid = (Custom_gridView) findViewById(R.id.single_payment_successful_title_gridview);
		scrollView = (PullToRefreshScrollView) findViewById(R.id.scrollView);
		goodsImage = (MyImageView) findViewById(R.id.single_payment_successful_title_imageView);
		storeImage1 = (MyImageView) findViewById(R.id.single_payment_successful_title_ImageView1);
		storeImage2 = (MyImageView) findViewById(R.id.single_payment_successful_title_ImageView2);
		goodsNameView = (TextView) findViewById(R.id.single_payment_successful_title_textView);
		priceView = (TextView) findViewById(R.id.single_payment_successful_title_price);
		outdatedPriceView = (TextView) findViewById(R.id.single_payment_successful_title_outdated_price);
		inviteButton = (TextView) findViewById(R.id.single_payment_successful_middle_spell1);
		TextView delivery = (TextView) findViewById(R.id.single_payment_successful_middle_spell2);
		inviteButton.setOnClickListener(this);
		delivery.setOnClickListener(this);
		spellStatusView = (TextView) findViewById(R.id.single_payment_successful_middle_textView);
		spellHintView = (TextView) findViewById(R.id.single_payment_successful_middle_textView1);
		countdownView = (CountdownView) findViewById(R.id.single_payment_successful_middle_countdownView);
		titleView = (TextView) findViewById(R.id.title);
		titleView.setText("支付成功");
		consigneeView = (TextView) findViewById(R.id.single_payment_successful_consignee);
		addressView = (TextView) findViewById(R.id.single_payment_successful_address);
		descriptionView = (TextView) findViewById(R.id.single_payment_successful_progress);
		TextView forMore = (TextView) findViewById(R.id.single_payment_successful_title);
		imageTip1 = (TextView) findViewById(R.id.single_payment_successful_title_TextView1);
		imageTip2 = (TextView) findViewById(R.id.single_payment_successful_title_TextView2);
		moreLayout = (RelativeLayout) findViewById(R.id.single_payment_successful_moreRelativeLayout);
		spellGroupLayout = (LinearLayout) findViewById(R.id.activity_spell_grouLinearLayout);
		spellGroupLayout.setVisibility(View.VISIBLE);
		// Read before loadGroupBuyResult, which sends it as the request parameter.
		sourceId = getIntent().getStringExtra("sourceId");
		// Builds the recommendation header text, with the one given character drawn in
		// color_bd9f68.
		forMore.setText(new HighlightText(context, "为您推荐", "推", R.color.color_bd9f68).getSpannable());
		//ScrollView设置为上拉下拉均可刷新
		scrollView.setScrollingWhileRefreshingEnabled(true);
		scrollView.setEnabled(true);
		scrollView.setMode(PullToRefreshBase.Mode.BOTH);
		ScrollView refreshableView = scrollView.getRefreshableView();
		refreshableView.setVerticalFadingEdgeEnabled(false);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
			refreshableView.setOverScrollMode(View.OVER_SCROLL_NEVER);
		}
		//设置gridView间距和背景
		int viewVertical = ScreenUtils.dp2px(context, 10.0F);
		recommendGrid.setVerticalSpacing(viewVertical);
		recommendGrid.setHorizontalSpacing(viewVertical);
		recommendGrid.setPadding(viewVertical, 0, viewVertical, 0);
		recommendGrid.setBackgroundResource(R.color.white);
		// Must exist before loadGroupBuyResult runs, since its success callback starts the
		// first recommendation load, which appends to this list.
		merchandiseList = new ArrayList<MerchandiseBean>();
		backButton = (ImageButton) findViewById(R.id.back_btn);
		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				// A missing or empty isLiveType extra opens order management with kind
				// "Franchisee" and sign 2; any other value closes activities through
				// ActivityManager2.finishTop(4). onBackPressed uses the same rule.
				if (TextUtils.isEmpty(getIntent().getStringExtra("isLiveType"))) {
					Intent intent = new Intent(context, Orders_Management_NewActivity.class);
					intent.putExtra("kind", "Franchisee");
					intent.putExtra("sign", 2);
					startActivity(intent);
				} else {
					ActivityManager2.finishTop(4);
				}
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		});

		loadGroupBuyResult();
		//ScrollView设置上拉下拉监听事件
		scrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
				// Pages are only requested while the last one came back full. With pageIndex 1 and
				// 20 items, 20 > 20 is false, so page 2 is loaded; with 15 items, 20 > 15 is true,
				// so NoMoreDataTask runs and no request is sent.
				if ((pageIndex * 20) > merchandiseList.size()) {
					new NoMoreDataTask().execute();
				} else {
					pageIndex = pageIndex + 1;
					loadRecommendations("Up");
				}
			}

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
				// The page-one reload runs only once the adapter exists; before the first "None"
				// load has finished, scrollView.onRefreshComplete() is called and no request is sent.
				if (adapter != null) {
					pageIndex = 1;
					// The list is emptied and the grid refreshed before the request, so page-one
					// results replace the old items instead of being appended after them.
					merchandiseList.clear();
					adapter.notifyDataSetChanged();
					loadRecommendations("Down");
				} else {
					scrollView.onRefreshComplete();
				}
			}
		});
		refreshableView.smoothScrollBy(0, 0);
		recommendGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			@SensorsDataInstrumented
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Opens the product using its supply type, goods id and object id; the other
				// arguments are fixed values.
				MerchandiseBean merchandise = merchandiseList.get(position);
				ActivityJumper.getInstance().openLiveProduct(context, merchandise.getSupplyType(), merchandise.getGoodsId(), merchandise.getObjectId(), "", "", "", "0");
				SensorsDataAutoTrackHelper.trackListView(parent, view, position);
			}
		});
	}

	/**
	 * Sends a GET to order/groupBuyPaySuccess with sourceId and fills the page from the returned
	 * SinglePaymentSuccessful.
	 */
	public void loadGroupBuyResult() {
		String url = AppConstants.baseUrl + "order/groupBuyPaySuccess";
		Map<String, String> params = new HashMap<String, String>();
		params.put("sourceId", sourceId);
		BaseRequest postBuilder = OkHttpUtils.get(url);
		postBuilder.params(params);
		((GetRequest) postBuilder).execute(new ApiBeanCallback<SinglePaymentSuccessful>(SinglePaymentSuccessful.class) {
			@Override
			public void onSuccess(SinglePaymentSuccessful response, Call call, Response response2) {
				payment = response;
				// Called before the views are filled; this "None" load is the one that creates the
				// adapter that the pull handlers need.
				loadRecommendations("None");
				orderId = response.orderId;
				groupId = response.groupId;
				goodsImg = response.goodsImg;
				oweMember = response.oweMember;
				price = response.price;
				goodsName = response.goodsName;
				systemTime = response.systemTime;
				endTime = response.endTime;

				ImageLoader2.loadImage(response.goodsImg, goodsImage);
				goodsNameView.setText(response.goodsName);
				priceView.setText("\u00A5" + response.price);
				outdatedPriceView.setText("\u00A5" + response.productPrice);
				// Ors the strike-through flag into the existing paint flags, so the original price
				// is crossed out without clearing other flags.
				outdatedPriceView.getPaint().setFlags(outdatedPriceView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
				consigneeView.setText(response.deliverName);
				addressView.setText(response.deliverAddress);
				descriptionView.setText(response.description);
				// With one store image, only the first is loaded and the first tip shown. With
				// two, both are loaded and only the second tip is hidden. Any other count leaves
				// these views as the layout set them.
				if (response.storeImgList.size() == 1) {
					ImageLoader2.loadImage(response.storeImgList.get(0), storeImage1);
					imageTip1.setVisibility(View.VISIBLE);
					imageTip2.setVisibility(View.GONE);
				} else if (response.storeImgList.size() == 2) {
					ImageLoader2.loadImage(response.storeImgList.get(0), storeImage1);
					ImageLoader2.loadImage(response.storeImgList.get(1), storeImage2);
					imageTip2.setVisibility(View.GONE);
				}
				// Status "1" shows how many members are still missing, in red, with a running
				// countdown, and labels the button as an invite. Any other status hides the status
				// text and countdown, shows the hint, and uses the other label.
				if (response.status.equals("1")) {
					String oweMember = "\u8fd8\u5dee<font color='#FF0000'>" + response.oweMember + "</font>\u4eba\u62fc\u56e2\u6210\u529f\uff0c\u5269\u4f59";
					spellStatusView.setText(Html.fromHtml(oweMember));
					// The time left, from server time to end time, is passed to start() as
					// milliseconds.
					long toEndTime = DateUtils3.getTimeDifference(response.systemTime, response.endTime);
					// The day field is shown only above 86,400,000 ms. For example, 30 hours left
					// shows days, hours, minutes and seconds, while 5 hours left shows only hours,
					// minutes and seconds.
					if (toEndTime > 24 * 60 * 60 * 1000) {
						countdownView.customTimeShow(true, true, true, true, false);
					} else {
						countdownView.customTimeShow(false, true, true, true, false);
					}
					countdownView.start(toEndTime);
					spellHintView.setVisibility(View.GONE);
					inviteButton.setText("邀请同伴");
				} else {
					spellHintView.setVisibility(View.VISIBLE);
					spellStatusView.setVisibility(View.GONE);
					countdownView.setVisibility(View.GONE);
					inviteButton.setText("今日必拼");
				}
				// Only ifInvitePartner "0" hides the button; it applies after the status branch,
				// whatever the status.
				if (response.ifInvitePartner.equals("0")) {
					inviteButton.setVisibility(View.GONE);
				} else {
					inviteButton.setVisibility(View.VISIBLE);
				}
				// The end listener only sets countdownEnded, which the invite click checks before
				// sharing.
				countdownView.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
					@Override
					public void onEnd(CountdownView cv) {
						//这表示着如果倒计时结束了调用这个接口
						countdownEnded = "1";
					}
				});
			}
		});
	}

	/**
	 * Posts to esSearch/indexRecommend with ifRecommend "5" and the current pageIndex; remind
	 * chooses how the result is applied to the grid and the refresh state.
	 */
	public void loadRecommendations(String remind) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("ifRecommend", "5");
		params.put("pageCount", pageIndex + "");
		ApiRequest.postWithParams("esSearch/indexRecommend", params, new ApiListCallback<MerchandiseBean>(MerchandiseBean.class) {
			@Override
			public void onSuccess(List<MerchandiseBean> response, Call call, Response response2) {
				// Visibility follows only the latest response, so an empty later page hides the
				// header even when earlier items are still listed.
				if (response.size() > 0) {
					moreLayout.setVisibility(View.VISIBLE);
				} else {
					moreLayout.setVisibility(View.GONE);
				}
				merchandiseList.addAll(response);
				// "None" creates the adapter over the shared list, and "Middle" only refreshes it.
				// "Up", "Down" and any other value refresh the grid and close the pull indicator,
				// returning early if no adapter exists yet.
				switch (remind) {
					case "None":
						adapter = new MerchandiseAdapter(context, R.layout.item_goods, merchandiseList, 2);
						recommendGrid.setAdapter(adapter);
						break;
					case "Middle":
						adapter.notifyDataSetChanged();
						break;
					case "Up":
					default:
						if (adapter == null) {
							return;
						}
						adapter.notifyDataSetChanged();
						scrollView.onRefreshComplete();
						break;
					case "Down":
						if (adapter == null) {
							return;
						}
						adapter.notifyDataSetChanged();
						scrollView.onRefreshComplete();
						break;
				}
			}

			@Override
			public void onError(Call call, Response response, Exception errorMsg) {
				super.onError(call, response, errorMsg);
				if (adapter != null) {
					adapter.notifyDataSetChanged();
				}
				scrollView.onRefreshComplete();
			}
		}, null);
	}

	@Override
	public void onBackPressed() {
		if (TextUtils.isEmpty(getIntent().getStringExtra("isLiveType"))) {
			Intent intent = new Intent(context, Orders_Management_NewActivity.class);
			intent.putExtra("kind", "Franchisee");
			intent.putExtra("sign", 2);
			startActivity(intent);
		} else {
			ActivityManager2.finishTop(4);
		}
	}

	@Override
	@SensorsDataInstrumented
	public void onClick(View view) {
		Intent intent;
		switch (view.getId()) {
			// Opens the order detail for orderId with sign "item" in a new task; orderId is null
			// if the group-buy result has not loaded.
			case R.id.single_payment_successful_middle_spell2:
				intent = new Intent(context, OrdersDetailsActivity.class);
				intent.putExtra("orderId", orderId);
				intent.putExtra("sign", "item");
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intent);
				break;
			case R.id.single_payment_successful_middle_spell1:
				Logger.logError("saddsadsad", countdownEnded);
				//是否结束了
				if (countdownEnded.equals("1")) {
					ImageLoaderHelper.showToast("该商品拼团活动已结束");
				} else if (payment != null) {
					//拼团进行中，邀请同伴
					if (payment.status.equals("1")) {
						// Shares the group as a mini program using the group id, image, missing
						// member count, price and name copied from the result.
						WeChatShare.getInstance().shareMiniProgram(context, groupId, goodsImg, oweMember, price, goodsName);
					} else {
						//这是今日必拼
						AssmbleListActivity.start(context);
					}
				}
				break;
		}
		SensorsDataAutoTrackHelper.trackViewOnClick(view);
	}

	/**
	 * Waits one second off the main thread, then on the main thread calls scrollView.onRefreshComplete() and shows
	 * the no-more-data message. An interrupt only ends the wait early.
	 */
	private class NoMoreDataTask extends AsyncTask<Void, Void, String[]> {
		@Override
		protected String[] doInBackground(Void... params) {
			try {
				// Holds the pull-up indicator for one second before onPostExecute closes it and
				// shows the toast.
				Thread.sleep(1000);
			} catch (InterruptedException e) {
			}
			return null;
		}

		@Override
		protected void onPostExecute(String[] result) {
			scrollView.onRefreshComplete();
			ImageLoaderHelper.showToast(context, "没有更多数据！");
			super.onPostExecute(result);
		}
	}
}
