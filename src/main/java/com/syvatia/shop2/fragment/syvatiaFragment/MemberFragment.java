/*
 * Member center screen that shows one of two layouts, chosen by whether the logged-in user is a
 * VIP. Ordinary users get a paged gift list under a banner header; VIP users get a paged
 * two-column list of recommended goods under an income header. initView picks the layout and
 * starts the matching requests, while onStart, refreshData and the EventBus onEvent handlers
 * reload data or re-run initView when the user or membership changes. Network callbacks write into
 * the shared view fields, flags and page counters, and most of them skip their work while the
 * stopped flag is set between onStop and onResume. Scroll listeners on both lists keep running
 * scroll totals that drive the back-to-top buttons, the sticky VIP bar, the status bar style, and
 * a headerState that onHiddenChanged uses to restore the header. onCreateView must run first
 * because it binds and finds the views the other methods touch.
 */
package com.syvatia.shop2.fragment.syvatiaFragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.syvatia.shop2.R;
import com.syvatia.shop2.adapter.home.GoodsAdapter;
import com.syvatia.shop2.adapter.home2.ActivityJumper;
import com.syvatia.shop2.adapter.vip.GiftAdapter;
import com.syvatia.shop2.activity.syvatiaUi.qrcode.InviteFriendActivity;
import com.syvatia.shop2.activity.syvatiaUi.vip.CommercialCollegeActivity;
import com.syvatia.shop2.activity.syvatiaUi.vip.GiftProductsActivity;
import com.syvatia.shop2.activity.syvatiaUi.vip.IdentifyActivity;
import com.syvatia.shop2.activity.syvatiaUi.vip.MaterialActivity;
import com.syvatia.shop2.activity.syvatiaUi.webview.WebViewActivity;
import com.syvatia.shop2.net.ApiRequest;
import com.syvatia.shop2.net.callback.ApiBeanCallback;
import com.syvatia.shop2.net.callback.ApiListCallback;
import com.syvatia.shop2.net.callback.RawStringCallback;
import com.syvatia.shop2.customview.cn.pulltorefresh_view.HomePagePullToRefreshHeader;
import com.syvatia.shop2.customview.cn.pulltorefresh_view.PullToRefreshRecyclerView;
import com.syvatia.shop2.customview.qincaoview.image.CircleImageView;
import com.syvatia.shop2.d.LiveIndexListener;
import com.syvatia.shop2.event.UserSettingAction;
import com.syvatia.shop2.fragment.cn.BaseFragment;
import com.syvatia.shop2.model.syvatiaBean.collagen.CollagenBannerBean;
import com.syvatia.shop2.model.syvatiaBean.collagen.VipBannerBean;
import com.syvatia.shop2.model.syvatiaBean.event.CollagenEvent;
import com.syvatia.shop2.model.syvatiaBean.event.UpdateEvent;
import com.syvatia.shop2.model.syvatiaBean.event.VipEvent;
import com.syvatia.shop2.model.syvatiaBean.homeBean.ContentJumpBean;
import com.syvatia.shop2.model.syvatiaBean.homeBean.MerchandiseBean;
import com.syvatia.shop2.model.syvatiaBean.vip.CertificationInfoBean;
import com.syvatia.shop2.model.syvatiaBean.vip.GiftBean;
import com.syvatia.shop2.model.syvatiaBean.vip.IncomeBean;
import com.syvatia.shop2.service.cn.ImageLoaderApplication;
import com.syvatia.shop2.utils.common.AppConstants;
import com.syvatia.shop2.utils.syvatiaUtils.screen.ScreenUtils;
import com.syvatia.shop2.utils.common.ImageLoaderHelper;
import com.syvatia.shop2.utils.common.Logger;
import com.syvatia.shop2.utils.syvatiaUtils.banner.BannerViewHolder;
import com.syvatia.shop2.utils.syvatiaUtils.dialog.DialogHelper;
import com.syvatia.shop2.utils.syvatiaUtils.JumpHelper;
import com.syvatia.shop2.utils.syvatiaUtils.glide.ImageLoader2;
import com.syvatia.shop2.utils.syvatiaUtils.tracking.ProductEvents;
import com.syvatia.shop2.utils.syvatiaUtils.ViewUtils;
import com.syvatia.shop2.utils.syvatiaUtils.UserPreferences;
import com.syvatia.shop2.utils.syvatiaUtils.wechat.WechatShare;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zhenyi.syvatiaFrame.util.StatusBarUtils;

import de.greenrobot.event.EventBus;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * Receives header clicks through View.OnClickListener and gift buy clicks through
 * LiveIndexListener.onIndexUpdated, since both the headers and the gift adapter are handed this
 * instance.
 */
public class MemberFragment extends BaseFragment implements View.OnClickListener, LiveIndexListener {
	/**
	 * Both flags start false and are set only by loadCertificationInfo, apart from UpdateEvent,
	 * which marks certification done. Until a response arrives, withdraw() therefore sends the
	 * user to identity verification.
	 */
	private boolean certified = false;            // 是否已经实名认证
	private boolean weixinBound = false;        // 微信是否已经绑定
	/**
	 * Read from UserPreferences at the start of each initView call.
	 */
	private boolean isVip = false;        // 是否是会员

	@Bind(R.id.fragment_member)
	LinearLayout fragment_member;

	@Bind(R.id.ll_vip)
	RelativeLayout ll_vip;

	@Bind(R.id.ll_normal)
	RelativeLayout ll_normal;

	@Bind(R.id.rv_gift)
	PullToRefreshRecyclerView rv_gift;
	
	/**
	 * Hidden in both branches of initView.
	 */
	private View topView;

	@Bind(R.id.iv_gift_top)
	ImageView iv_gift_top;
	private GiftAdapter giftAdapter;                    // 礼包的适配器
	private StaggeredGridLayoutManager giftLayoutManager;   // 瀑布流的布局管理器
	/**
	 * Built by adding each onScrolled dy. It is reset to 0 when the list reaches its top or the
	 * back-to-top image is pressed, and drives the header fade and the 1600-pixel back-to-top
	 * threshold.
	 */
	private int giftScrollY = 0;                        // recyclerView的滑动距离
	/**
	 * Sent as pageCount. Page 1 replaces the list and any later page appends to it.
	 */
	private int giftPage = 1;                           // 礼包请求的页数

	@Bind(R.id.rv_rcommend_goods)
	PullToRefreshRecyclerView rv_rcommend_goods;        // vip会员界面下部

	private StaggeredGridLayoutManager recommendLayoutManager;      // 推荐商品的布局管理器
	private GoodsAdapter recommendAdapter;                    // 推荐商品适配器
	private int recommendPage = 1;                                // 推荐商品请求页数

	@Bind(R.id.iv_recommend_top)
	ImageView iv_recommend_top;                         // 往上滑动的按钮
	private int recommendScrollY = 0;                  // 下面recyclerView的滑动距离

	/**
	 * True from onStop until the next onResume. The callbacks of every load method except
	 * loadVipBackground check it and discard their response while it is set.
	 */
	private boolean stopped = false;

	private boolean hasCollagenBanner;
	/**
	 * Last response of loadVipBanner. It stays null until one succeeds, and while null the
	 * collagen entrance click does nothing.
	 */
	private VipBannerBean vipBanner;
	/**
	 * True only when the banner list has more than one image. The same value feeds both
	 * setPointViewVisible() and setCanLoop() on the banner chain.
	 */
	private boolean autoPlay = true;
	/**
	 * Rebuilt from the response on each showCollagenBanners call; the page change listener reads
	 * its size for the "n/total" label.
	 */
	private List<String> bannerUrls = new ArrayList<>();

	private LinearLayout normalHeadLayout;    // 普通会员界面头部竖版
	private LinearLayout dropDownLayout;    // 下拉刷新时候头部布局
	private LinearLayout bannerHeadLayout;    // 普通会员界面头部横版背景图

	private ConvenientBanner collagenBanner;
	private TextView collagenIndexText;
	private RelativeLayout collagenBannerLayout;

	private SharedPreferences shareData;
	private ViewGroup headerGroup;
	/**
	 * Measured once after the first layout pass. While it is still 0 the gift scroll listener
	 * skips the fade logic, which also avoids dividing by zero.
	 */
	private int headerHeight = 0;
	/**
	 * Stays empty until loadVipBackground receives a non-empty URL. updateHeaderScroll uses it to
	 * choose between the plain header (state 1) and the white-on-image header (state 2).
	 */
	private String vipBgImgUrl = "";

	private CircleImageView avatarImage;
	private TextView nameText;
	private TextView memberTitleText;
	private TextView downNameText;
	private CircleImageView downAvatarImage;
	private ImageView bannerImage;
	private TextView bannerMemberTitleText;
	private TextView bannerNameText;
	private CircleImageView bannerAvatarImage;
	private LinearLayout bannerColorLayout;

	private TextView nicknameText;
	private TextView totalIncomeText, totalTrainText, ableAmountText, todayIncomeText, todayHaveText, todayWithdrawText, gradeText, fansText, userSnText, inviteCodeText;
	private CircleImageView vipAvatarImage;
	private CircleImageView vipHeadImage;
	private ImageView collagenEntranceImage;

	/**
	 * 0 means the scrolled white drop-down header, 1 the plain header from applyNormalHeader, and
	 * 2 white text over the background image. It is written only by updateHeaderScroll and read by
	 * onHiddenChanged to restore the look when the fragment is shown again.
	 */
	private int headerState = 0;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_member, container, false);
		topView = view.findViewById(R.id.topView);
		// Binding must come before any @Bind field below is used; it assigns rv_gift,
		// rv_rcommend_goods and the other bound views.
		ButterKnife.bind(this, view);
		// Registers the onEvent methods for UserSettingAction, VipEvent, UpdateEvent and
		// CollagenEvent. They are unregistered in onDestroy, not in onDestroyView.
		EventBus.getDefault().register(this);
		shareData = getActivity().getSharedPreferences("shareData",
				Context.MODE_PRIVATE);
		// The item click lambda below indexes into this same list, which is the one handed to the
		// adapter.
		final List<GiftBean> giftList = new ArrayList<>();
		//礼包列表：普通会员界面
		giftAdapter = new GiftAdapter(context, R.layout.item_gift, giftList);
		giftAdapter.setOnBuyClickListener(this);
		giftAdapter.setOnItemClickListener((itemView, index) -> {
			ActivityJumper.getInstance().openProduct(context, giftList.get(index).getSupplyType(), giftList.get(index).getGoodsId(), giftList.get(index).getId());
			trackMemberCenter();
		});
		// A single-column staggered grid. GAP_HANDLING_NONE turns off the layout manager's own gap
		// repair, so the scroll listener calls invalidateSpanAssignments on each scroll state
		// change instead.
		giftLayoutManager = new StaggeredGridLayoutManager(1, OrientationHelper.VERTICAL);
        // 瀑布流重新布局，实在听不懂每个参数什么意思。。
		giftLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
		rv_gift.setAdapter(giftAdapter, giftLayoutManager);

		// Pull-to-refresh resets giftPage to 1 and load-more increments it, both before
		// loadGiftList reads it.
		rv_gift.setOnRefreshAndLoadMoreListener(new GiftRefreshListener());

		HomePagePullToRefreshHeader header = new HomePagePullToRefreshHeader(this.context);

		// The same header object is installed as the pull view and registered as a UI handler, so
		// it draws itself and also follows the pull progress.
		rv_gift.getPtrClassicFrameLayout().setHeaderView(header);
		rv_gift.getPtrClassicFrameLayout().addPtrUIHandler(header);

		// Swaps the header layouts around a refresh: refresh begin shows normalHeadLayout, and
		// reset shows the banner head while hiding normalHeadLayout. The other callbacks are left
		// empty.
		rv_gift.getPtrClassicFrameLayout().addPtrUIHandler(new PtrUIHandler() {
			@Override
			public void onUIRefreshPrepare(PtrFrameLayout frame) {
			}

			@Override
			public void onUIPositionChange(PtrFrameLayout frame, boolean isUnder, byte status, PtrIndicator ptrIndicator) {

			}

			@Override
			public void onUIReset(PtrFrameLayout frame) {
				setPullHeaderVisible(false);

			}

			@Override
			public void onUIRefreshBegin(PtrFrameLayout frame) {
				setPullHeaderVisible(true);
			}

			@Override
			public void onUIRefreshComplete(PtrFrameLayout ptrFrameLayout, boolean recylerViewEmpty) {
			}
		});
		headerGroup = (ViewGroup) view.findViewById(R.id.header_normal_head_ly);
		avatarImage = (CircleImageView) headerGroup.findViewById(R.id.civ_gift_avatar);
		nameText = (TextView) headerGroup.findViewById(R.id.mTvName);
		memberTitleText = (TextView) headerGroup.findViewById(R.id.mTvMemberTitle);
		downNameText = (TextView) headerGroup.findViewById(R.id.mTvDownName);
		downAvatarImage = (CircleImageView) headerGroup.findViewById(R.id.civ_gift_down_avatar);
		// Runs once after layout to record the header's real height, then removes itself so it
		// does not fire on every later layout pass.
		headerGroup.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				headerHeight = headerGroup.getHeight();
				headerGroup.getViewTreeObserver().removeOnGlobalLayoutListener(this);
			}
		});
		normalHeadLayout = (LinearLayout) view.findViewById(R.id.ly_head_normal_nember);
		dropDownLayout = (LinearLayout) view.findViewById(R.id.lyHeadDropDown);
		avatarImage.setOnClickListener(this);
		// Inflated without a parent and attached to the gift list through addHeaderView below.
		View vipHeaderView = View.inflate(getActivity(), R.layout.header_normal_member_banner, null);
		bannerImage = (ImageView) vipHeaderView.findViewById(R.id.head_banner_iv);
		bannerHeadLayout = (LinearLayout) vipHeaderView.findViewById(R.id.rv_header_normal_head_ly);
		bannerMemberTitleText = (TextView) vipHeaderView.findViewById(R.id.rvMTvMemberTitle);
		bannerNameText = (TextView) vipHeaderView.findViewById(R.id.rvMTvName);
		bannerAvatarImage = (CircleImageView) vipHeaderView.findViewById(R.id.rv_civ_gift_avatar);
		bannerColorLayout = (LinearLayout) vipHeaderView.findViewById(R.id.rv_header_normal_color_ly);

		// This lambda bypasses the instrumented onClick, so it reports the click to Sensors itself
		// after scrolling the gift list to adapter position 2.
		bannerImage.setOnClickListener(view1 -> {
			rv_gift.getRecyclerView().smoothScrollToPosition(2);
			SensorsDataAutoTrackHelper.trackViewOnClick(view1);
		});

		collagenBannerLayout = (RelativeLayout) vipHeaderView.findViewById(R.id.rl_collagen_banner);
		collagenBanner = (ConvenientBanner) vipHeaderView.findViewById(R.id.cb_collagen_banner);
		collagenIndexText = (TextView) vipHeaderView.findViewById(R.id.tv_collagen_banner_index);

		rv_gift.addHeaderView(vipHeaderView);
		rv_gift.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
				// Reassigns spans whenever scrolling starts or stops, to go with GAP_HANDLING_NONE
				// on the gift layout manager.
				super.onScrollStateChanged(recyclerView, newState);
				// 重新计算布局
				giftLayoutManager.invalidateSpanAssignments();
			}

			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);
				// The total is only an estimate made of summed deltas; the top-of-list check below
				// clears any accumulated drift.
				giftScrollY += dy;
				if (headerHeight != 0) {
					// The header fades with scroll. For example, with headerHeight 300 and
					// giftScrollY 20, alpha is about 0.067, which is below 0.1, so opacity is
					// forced back to 1 and the plain header is kept. At giftScrollY 30, alpha is
					// 0.1 and updateHeaderScroll(true, 0.1) switches to the white drop-down
					// header.
					float alpha = Math.abs(giftScrollY) * 1.0f / headerHeight;
					headerGroup.setAlpha(alpha);
					if (alpha >= 0) {
						if (alpha >= 0 && alpha < 0.1) {
							headerGroup.setAlpha(1);
							updateHeaderScroll(false, 0);
						} else {
							updateHeaderScroll(true, alpha);
						}

					} else if (alpha < 0) {
						updateHeaderScroll(false, 0);
					}
				}
				// Shown once the summed scroll reaches 1600 pixels and hidden below that, checked
				// on every scroll event.
				if (giftScrollY >= 1600) {
					iv_gift_top.setVisibility(View.VISIBLE);
				} else {
					iv_gift_top.setVisibility(View.GONE);
				}
				// canScrollVertically(-1) is false only at the very top. The counter is zeroed
				// there and the header goes back to its unscrolled style.
				if (!recyclerView.canScrollVertically(-1)) {
					giftScrollY = 0;
					updateHeaderScroll(false, 0);
				}
			}
		});

		final List<MerchandiseBean> goodsList = new ArrayList<>();
		recommendAdapter = new GoodsAdapter(context, goodsList);
		recommendAdapter.setOnItemClickListener((itemView, index) -> {
			MerchandiseBean bean = goodsList.get(index);
			// Goods rows open by objectId, whereas gift rows pass the gift's own id as the third
			// argument.
			ActivityJumper.getInstance().openProduct(context, bean.getSupplyType(), bean.getGoodsId(), bean.getObjectId());
			trackMemberCenter();
		});
		// A two-column staggered grid with the same gap handling and span invalidation as the gift
		// list.
		recommendLayoutManager = new StaggeredGridLayoutManager(2, OrientationHelper.VERTICAL);
		// 瀑布流重新布局，实在听不懂每个参数什么意思。。
		recommendLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
		rv_rcommend_goods.setAdapter(recommendAdapter, recommendLayoutManager);
		rv_rcommend_goods.setOnRefreshAndLoadMoreListener(new RecommendRefreshListener());

        // vip会员界面头部
		final View vipHeaderView2 = View.inflate(getActivity(), R.layout.header_vip_member, null);
		// vipScrollGroup is a sticky bar in the fragment layout, separate from the list header
		// inflated above. It starts hidden and is shown only after the goods list scrolls past a
		// threshold.
		vipScrollGroup = (ViewGroup) view.findViewById(R.id.ll_vip_scrollHead);
		// Each of these header views routes its click to onClick, which switches on the view id.
		vipHeaderView2.findViewById(R.id.tv_vip_withdraw).setOnClickListener(this);//提现
		vipHeaderView2.findViewById(R.id.ll_vip_totalincome).setOnClickListener(this);//累计收益
		vipHeaderView2.findViewById(R.id.ll_vip_totaltrain).setOnClickListener(this);//累计补贴
		vipHeaderView2.findViewById(R.id.ll_vip_withdraw_amount).setOnClickListener(this);//可提现
		vipHeaderView2.findViewById(R.id.ll_vip_school).setOnClickListener(this);//商学院
		vipHeaderView2.findViewById(R.id.ll_vip_material).setOnClickListener(this);//素材
		vipHeaderView2.findViewById(R.id.ll_vip_qrcode).setOnClickListener(this);//二维码
		vipHeaderView2.findViewById(R.id.fl_vip_invite).setOnClickListener(this);//邀请好友
		vipHeaderView2.findViewById(R.id.ll_vip_fans).setOnClickListener(this);//我的粉丝
		vipHeaderView2.findViewById(R.id.ll_vip_income).setOnClickListener(this);
		vipHeaderView2.findViewById(R.id.tbr_more_income).setOnClickListener(this);
		vipHeaderView2.findViewById(R.id.tv_vip_copy).setOnClickListener(this);

		vipAvatarImage = (CircleImageView) vipHeaderView2.findViewById(R.id.civ_vip_avatar);
		vipHeadImage = (CircleImageView) vipScrollGroup.findViewById(R.id.vipHeadImg);
		View vipScrollTopView = vipScrollGroup.findViewById(R.id.vipScrollTopView);
		fitStatusBarHeight(vipScrollTopView);
		vipAvatarImage.setOnClickListener(this);
		collagenEntranceImage = (ImageView) vipHeaderView2.findViewById(R.id.iv_collagen_entrance);
		collagenEntranceImage.setOnClickListener(this);
		nicknameText = (TextView) vipHeaderView2.findViewById(R.id.tv_vip_nickname);
		totalIncomeText = (TextView) vipHeaderView2.findViewById(R.id.tv_vip_totalincome);
		totalTrainText = (TextView) vipHeaderView2.findViewById(R.id.tv_vip_totaltrain);
		ableAmountText = (TextView) vipHeaderView2.findViewById(R.id.tv_vip_ableamount);
		todayIncomeText = (TextView) vipHeaderView2.findViewById(R.id.tv_vip_todayincome);
		todayHaveText = (TextView) vipHeaderView2.findViewById(R.id.tv_vip_todayhave);
		todayWithdrawText = (TextView) vipHeaderView2.findViewById(R.id.tv_vip_todaywithdraw);
		gradeText = (TextView) vipHeaderView2.findViewById(R.id.tv_vip_grade);
		fansText = (TextView) vipHeaderView2.findViewById(R.id.tv_vip_fans);
		userSnText = (TextView) vipHeaderView2.findViewById(R.id.tv_vip_usersn);
		// The invite code text lives in the sticky bar, not in the list header, so it stays
		// visible while scrolled.
		inviteCodeText = (TextView) vipScrollGroup.findViewById(R.id.vipInviteCode);
		rv_rcommend_goods.addHeaderView(vipHeaderView2);
		rv_rcommend_goods.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
				super.onScrollStateChanged(recyclerView, newState);
				// 重新计算布局
				recommendLayoutManager.invalidateSpanAssignments();
			}

			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);
				// Uses the same accumulated-dy scheme and 1600-pixel back-to-top threshold as the
				// gift list.
				recommendScrollY += dy;
				if (recommendScrollY >= 1600) {
					iv_recommend_top.setVisibility(View.VISIBLE);
				} else {
					iv_recommend_top.setVisibility(View.GONE);
				}
				// The sticky bar appears once the scroll passes the bar's top spacer height plus
				// 68dp converted to pixels. For example, a 72-pixel spacer plus 204 pixels at
				// density 3 gives a threshold of 276. The visibility checks make the status bar
				// style change only when the bar actually flips, not on every scroll event.
				if (recommendScrollY >= (vipScrollTopView.getHeight() + ScreenUtils.dp2px(context, 68.0f))) {
					if (vipScrollGroup.getVisibility() == View.GONE) {
						vipScrollGroup.setVisibility(View.VISIBLE);
						setStatusBarLight(false);
					}
				} else {
					if (vipScrollGroup.getVisibility() == View.VISIBLE) {
						vipScrollGroup.setVisibility(View.GONE);
						setStatusBarLight(true);
					}
				}
				// Zeroes the counter at the top of the list; unlike the gift list, no header
				// restyling happens here.
				if (!recyclerView.canScrollVertically(-1)) {
					recommendScrollY = 0;
				}
			}
		});

		// Called last because it writes into the view fields found above.
		initView();
		return view;
	}

	/**
	 * Labels the product event source as the member center; it is called right after each product
	 * page is opened from this screen.
	 */
	private void trackMemberCenter() {
		ProductEvents.getInstance().setModuleSource("会员中心");
	}

	// 初始化会员界面
	private void initView() {
		// The VIP layout needs both a logged-in user and the VIP flag; otherwise the normal layout
		// is used. Collagen banners load in both cases.
		isVip = UserPreferences.isVip();
		loadCollagenBanners();
		if (UserPreferences.isLogin() && isVip) {//vip
			loadVipBanner();
			ll_vip.setVisibility(View.VISIBLE);
			ll_normal.setVisibility(View.GONE);
			topView.setVisibility(View.GONE);
			userSnText.setText(UserPreferences.getUserSn());
			// The invite code shown in the sticky bar is the user SN with a fixed prefix;
			// tv_vip_copy copies the same SN.
			inviteCodeText.setText("邀请码：" + UserPreferences.getUserSn());
			nicknameText.setText(UserPreferences.getNickname());
			if (TextUtils.isEmpty(UserPreferences.getGrade())) {
				gradeText.setVisibility(View.GONE);
			} else {
				gradeText.setVisibility(View.VISIBLE);
				// Any non-empty grade displays the fixed text "vip", not the grade value itself.
				gradeText.setText("vip");
			}
			// The large header avatar and the sticky-bar avatar are always set together, so both
			// show either the default drawable or the same loaded image.
			if (TextUtils.isEmpty(UserPreferences.getAvatar())) {//头像
				vipAvatarImage.setImageResource(R.drawable.personal_default_avatar);
				vipHeadImage.setImageResource(R.drawable.personal_default_avatar);
			} else {
				ImageLoader2.loadImage(UserPreferences.getAvatar(), vipAvatarImage);
				ImageLoader2.loadImage(UserPreferences.getAvatar(), vipHeadImage);
			}
			// Resets to the first page so the response replaces any goods left over from an
			// earlier layout.
			recommendPage = 1;
			loadRecommendGoods();
		} else {//非vip

			topView.setVisibility(View.GONE);
			loadVipBackground();
			ll_vip.setVisibility(View.GONE);
			ll_normal.setVisibility(View.VISIBLE);
			StatusBarUtils.setTranslucent(getActivity(), 0);
			if (avatarImage != null) {
				// An empty avatar is treated as having no profile: the names are cleared and the
				// drop-down label shows a fixed member title instead.
				if (TextUtils.isEmpty(UserPreferences.getAvatar())) {
					avatarImage.setImageResource(R.drawable.personal_default_avatar);
					downAvatarImage.setImageResource(R.drawable.personal_default_avatar);
					bannerAvatarImage.setImageResource(R.drawable.personal_default_avatar);
					bannerNameText.setText("");
					downNameText.setText("会员");
					nameText.setText("");
				} else {
					bannerNameText.setText(UserPreferences.getNickname());
					nameText.setText(UserPreferences.getNickname());
					downNameText.setText(UserPreferences.getNickname());
					ImageLoader2.loadImage(UserPreferences.getAvatar(), avatarImage);
					ImageLoader2.loadImage(UserPreferences.getAvatar(), downAvatarImage);
					ImageLoader2.loadImage(UserPreferences.getAvatar(), bannerAvatarImage);
				}
			}

			// Restarts paging so the first response replaces the gift list.
			giftPage = 1;
			loadGiftList();
		}
	}

	/**
	 * Assigned in onCreateView. Its visibility records whether the sticky VIP bar is showing,
	 * which onHiddenChanged reads.
	 */
	private ViewGroup vipScrollGroup;

	/**
	 * Handles clicks from both headers by view id. Every click, including the ignored avatar ids,
	 * is reported to Sensors at the end.
	 */
	@Override
	@SensorsDataInstrumented
	public void onClick(View view) {
		// 会员界面点击事件
		switch (view.getId()) {
			case R.id.civ_gift_avatar://用户头像
			case R.id.civ_vip_avatar:
				break;
			case R.id.tv_vip_withdraw://提现
				withdraw();
				break;
			// Total income, total subsidy, withdrawable amount and both income entries all open
			// the same wallet page.
			case R.id.ll_vip_totalincome://累计收益
				openWallet();
				break;
			case R.id.ll_vip_totaltrain://累计补贴
				openWallet();
				break;
			case R.id.ll_vip_withdraw_amount://可提现
				openWallet();
				break;
			case R.id.ll_vip_school://商学院
				Intent intent = new Intent(getActivity(), CommercialCollegeActivity.class);
				getActivity().startActivity(intent);
				break;
			case R.id.ll_vip_material://素材
				intent = new Intent(getActivity(), MaterialActivity.class);
				getActivity().startActivity(intent);
				break;
			case R.id.ll_vip_qrcode://二维码
				intent = new Intent(getActivity(), InviteFriendActivity.class);
				getActivity().startActivity(intent);
				break;
			case R.id.fl_vip_invite://邀请好友
				intent = new Intent(getActivity(), GiftProductsActivity.class);
				getActivity().startActivity(intent);
				break;
			case R.id.ll_vip_fans://我的粉丝
				intent = new Intent(getActivity(), WebViewActivity.class);
				// The fans page is an H5 page opened in WebViewActivity with the URL passed as the
				// "URL" extra.
				intent.putExtra("URL", AppConstants.h5Url + "myFans?opType=1");
				startActivity(intent);
				break;
			case R.id.ll_vip_income:
			case R.id.tbr_more_income:
				openWallet();
				break;
			case R.id.tv_vip_copy://邀请码复制
				// With no user SN, a toast is shown instead of copying an empty value.
				if (!TextUtils.isEmpty(UserPreferences.getUserSn())) {
					ViewUtils.copyToClipboard(context, UserPreferences.getUserSn(), true);
				} else {
					ImageLoaderHelper.showToast("无邀请码");
				}
				break;
			case R.id.iv_collagen_entrance:
				// Reuses the last loadVipBanner response to build the jump, so this click does
				// nothing before that request has succeeded.
				if (vipBanner != null) {
					ContentJumpBean bean = new ContentJumpBean();
					bean.setType(vipBanner.getByType());
					bean.setJumpObject(vipBanner.getJumpObject());
					JumpHelper.getInstance().jumpWithContent(context, bean);
					if (vipBanner.getByType() == 7) {
						ProductEvents.getInstance().setModuleSource("会员中心");
					}
				}
				break;
			default:
				break;
		}
		SensorsDataAutoTrackHelper.trackViewOnClick(view);
	}

	/**
	 * Undoes the EventBus registration from onCreateView and stops the banner auto-turning started
	 * in showCollagenBanners.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
		collagenBanner.stopTurning();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Nulls only the @Bind fields; views found by findViewById stay referenced until the
		// fragment itself goes away.
		ButterKnife.unbind(this);
	}

	/**
	 * Only code 1 is handled. It refreshes nickname and avatar from UserPreferences in every
	 * header that shows them, and each group is guarded by a null check on one of its views.
	 */
	public void onEvent(UserSettingAction action) {
		if (action == null) {
			return;
		}
		if (action.code == 1) {
			if (nicknameText != null) {
				nicknameText.setText(UserPreferences.getNickname());
			}
			if (vipAvatarImage != null) {
				if (TextUtils.isEmpty(UserPreferences.getAvatar())) {
					vipAvatarImage.setImageResource(R.drawable.personal_default_avatar);
					vipHeadImage.setImageResource(R.drawable.personal_default_avatar);
				} else {
					ImageLoader2.loadImage(UserPreferences.getAvatar(), vipAvatarImage);
					ImageLoader2.loadImage(UserPreferences.getAvatar(), vipHeadImage);
				}
			}
			if (avatarImage != null) {
				nameText.setText(UserPreferences.getNickname());
				bannerNameText.setText(UserPreferences.getNickname());
				downNameText.setText(UserPreferences.getNickname());
				if (TextUtils.isEmpty(UserPreferences.getAvatar())) {
					downAvatarImage.setImageResource(R.drawable.personal_default_avatar);
					avatarImage.setImageResource(R.drawable.personal_default_avatar);
					bannerAvatarImage.setImageResource(R.drawable.personal_default_avatar);
				} else {
					ImageLoader2.loadImage(UserPreferences.getAvatar(), avatarImage);
					ImageLoader2.loadImage(UserPreferences.getAvatar(), bannerAvatarImage);
					ImageLoader2.loadImage(UserPreferences.getAvatar(), downAvatarImage);

				}
			}
		}
	}

	/**
	 * The status bar style is window-wide, so it is reapplied each time the fragment is shown:
	 * from the sticky bar state for VIP users, and from headerState otherwise.
	 */
	@Override
	public void onHiddenChanged(boolean hidden) {
		if (UserPreferences.isLogin() && UserPreferences.isVip()) {//vip
			if (!hidden) {
				if (vipScrollGroup.getVisibility() == View.VISIBLE) {
					setStatusBarLight(false);
				} else {
					setStatusBarLight(true);
				}
			}
			return;
		} else {
			if (!hidden) {
				// These branches mirror updateHeaderScroll's three states without changing
				// headerState.
				if (headerState == 0) {
					normalHeadLayout.setVisibility(View.GONE);
					dropDownLayout.setVisibility(View.VISIBLE);
					headerGroup.setBackgroundColor(getActivity().getResources().getColor(R.color.white));
					setStatusBarLight(false);

				} else if (headerState == 1) {
					applyNormalHeader();
				} else {
					normalHeadLayout.setVisibility(View.VISIBLE);
					dropDownLayout.setVisibility(View.GONE);
					nameText.setTextColor(getActivity().getResources().getColor(R.color.white));
					memberTitleText.setTextColor(getActivity().getResources().getColor(R.color.white));
					bannerMemberTitleText.setTextColor(getActivity().getResources().getColor(R.color.white));
					headerGroup.setBackgroundResource(0);
					setStatusBarLight(true);
				}

			}
		}
		super.onHiddenChanged(hidden);
	}

	/**
	 * Wired through the view binder's click listeners. Besides scrolling to the top, it hides the
	 * button and zeroes the counter at once instead of waiting for the scroll events.
	 */
	@OnClick({R.id.iv_gift_top, R.id.iv_recommend_top})
	void operate(View view) {
		switch (view.getId()) {
			case R.id.iv_gift_top://回到顶部
				rv_gift.getRecyclerView().smoothScrollToPosition(0);
				iv_gift_top.setVisibility(View.GONE);
				giftScrollY = 0;
				break;
			case R.id.iv_recommend_top://回到顶部
				rv_rcommend_goods.getRecyclerView().smoothScrollToPosition(0);
				iv_recommend_top.setVisibility(View.GONE);
				recommendScrollY = 0;
				break;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Lets the network callbacks update views again after an onStop.
		stopped = false;
	}

	@Override
	public void onStart() { // 进入会员页面时查询用户数据
		super.onStart();

		// VIP users get their certification flags and income refreshed; other users get the header
		// background. Both banner requests run in either case.
		if (UserPreferences.isLogin() && UserPreferences.isVip()) {
			loadCertificationInfo();
			loadIncome();
		} else {
			loadVipBackground();
		}
		loadCollagenBanners();
		loadVipBanner();

	}

	private void openIdentify() {         // 打开实名认证页面
		Intent intent = new Intent(getActivity(), IdentifyActivity.class);
		getActivity().startActivity(intent);
	}

	private void openWallet() { // 打开钱包页面

		// Continues only when checkLogin passes. The jump flags are written with commit, which is
		// synchronous, so they are stored before the wallet page starts.
		if (UserPreferences.checkLogin(context)) {
			SharedPreferences.Editor edit = shareData.edit();
			edit.putString("jumptype", "2");
			edit.putBoolean("jump", true);
			edit.commit();
			Intent intent = new Intent(context, WebViewActivity.class);
			intent.putExtra("URL", AppConstants.h5Url + "wallet?opType=1");
			startActivity(intent);
		}

	}

	private void withdraw() {
		// A three-step gate. An uncertified user stores jump type "1" and sees the identity
		// dialog, a certified user without WeChat bound is asked to bind it, and only when both
		// flags are true does the withdrawal page open.
		if (!certified) {        // 未实名认证跳转到认证界面
			SharedPreferences.Editor edit = shareData.edit();
			edit.putString("jumptype", "1");
			edit.putBoolean("jump", true);
			edit.commit();
			DialogHelper.showIdentityDialog(getActivity(), (DialogHelper.ClickCallback) view -> openIdentify());
		} else if (!weixinBound) {        // 未绑定微信授权AlertDialog
			DialogHelper.showNoTitleNoticeDialog(getActivity(), "请绑定需要提现的微信", R.string.cancel, R.string.bind_now, view -> openWeixinBind());
		} else {                        // 打开提现界面
			Intent intent = new Intent(getActivity(), WebViewActivity.class);                           // 新建页面跳转的意图
			intent.putExtra("URL", AppConstants.h5Url + "cashWithdrawal?opType=1");        // 传递给网页相关参数
			startActivity(intent);
		}
	}

	@Override
	public void onStop() {
		super.onStop();
		// Makes the callbacks that check this flag discard their responses until onResume.
		stopped = true;
	}

	/**
	 * 加载礼包数据
	 */
	private void loadGiftList() {
		// Requests 20 gifts per page, using giftPage as the page number.
		Map<String, String> params = new HashMap<>();
		params.put("callType", "android");
		params.put("pageCount", String.valueOf(giftPage));
		params.put("pageSize", "20");

		ApiRequest.getWithParams("gift/list", params, new ApiListCallback<GiftBean>(GiftBean.class) {
			@Override
			public void onSuccess(List<GiftBean> data, Call call, Response response) {
				// Page 1 replaces the items via resetItems, and later pages append via setItems.
				// The second argument is true only when the page returned items; for example, an
				// empty page 3 calls setItems with an empty list and false.
				if (!stopped) {
					if (giftPage == 1) {
						if (data.size() == 0) {
							rv_gift.setEmpty("无相关的礼包");
						}
						rv_gift.resetItems(data, data.size() > 0);
					} else {
						rv_gift.setItems(data, data.size() > 0);
					}
					Logger.logError("devlog", "page====" + giftPage + "-----giftAdapter.size===" + giftAdapter.getDataList().size());
				}
			}

			@Override
			public void onError(Call call, Response response, Exception e) {
				super.onError(call, response, e);
				// Stops the spinner and turns off load-more. giftPage keeps any increment, and a
				// later pull-to-refresh resets it to 1.
				if (!stopped) {
					rv_gift.stopRefreshing();
					rv_gift.setLoadMoreEnabled(false);
				}
			}
		}, null);
	}

	/**
	 * 查询收益
	 */
	private void loadIncome() {
		// Fills the VIP income figures as returned. An empty fan count is shown as 0.
		Map<String, String> params = new HashMap<>();
		params.put("callType", "android");

		ApiRequest.getWithParams("user/member/money", params, new ApiBeanCallback<IncomeBean>(IncomeBean.class) {
			@Override
			public void onSuccess(IncomeBean model, Call call, Response response) {
				if (model != null && !stopped) {
					totalIncomeText.setText(model.getTotalCashMoney());
					totalTrainText.setText(model.getTotalAllowanceMoney());
					ableAmountText.setText(model.getUsableCashMoney());
					todayIncomeText.setText(model.getTodayPreMoney());
					todayHaveText.setText(model.getTodaySettlementMoney());
					todayWithdrawText.setText(model.getTodayUsableMoney());
					if (TextUtils.isEmpty(model.getTotalUserNum())) {
						fansText.setText("共计 0 个粉丝");
					} else {
						fansText.setText("共计 " + model.getTotalUserNum() + " 个粉丝");
					}
				}
			}
		}, null);
	}

	/**
	 * 加载头部轮播图
	 */
	private void loadCollagenBanners() {
		// Requests banners with status 1. A non-empty result shows the banner block and builds the
		// carousel, and an empty or null result hides the block.
		Map<String, String> params = new HashMap<>();
		params.put("callType", "android");
		params.put("status", "1");

		ApiRequest.getWithParams("memberBanner/query", params, new ApiListCallback<CollagenBannerBean>(CollagenBannerBean.class) {
			@Override
			public void onSuccess(final List<CollagenBannerBean> data, Call call, Response response) {
				if (stopped) {
					return;
				}
				if (data != null && data.size() > 0) {
					hasCollagenBanner = true;
					collagenBannerLayout.setVisibility(View.VISIBLE);
					showCollagenBanners(data);
				} else {
					hasCollagenBanner = false;
					collagenBannerLayout.setVisibility(View.GONE);
				}
			}
		}, null);
	}

	/**
	 * 获取推荐商品
	 */
	private void loadRecommendGoods() {
		// A POST with ifRecommend set to 1 and 20 goods per page. It pages the same way as the
		// gift list, replacing on page 1 and appending after.
		Map<String, String> params = new HashMap<>();
		params.put("ifRecommend", "1");
		params.put("pageCount", String.valueOf(recommendPage));
		params.put("pageSize", "20");
		ApiRequest.postWithParams("esSearch/indexRecommend", params, new ApiListCallback<MerchandiseBean>(MerchandiseBean.class) {
			@Override
			public void onSuccess(List<MerchandiseBean> data, Call call, Response response) {
				if (!stopped) {
					if (recommendPage == 1) {
						if (data.size() == 0) {
							rv_rcommend_goods.setEmpty();
						}
						rv_rcommend_goods.resetItems(data, data.size() > 0);
					} else {
						rv_rcommend_goods.setItems(data, data.size() > 0);
					}
				}
			}

			@Override
			public void onError(Call call, Response response, Exception e) {
				super.onError(call, response, e);
				if (!stopped) {
					rv_rcommend_goods.stopRefreshing();
					rv_rcommend_goods.setLoadMoreEnabled(false);
				}
			}
		}, null);
	}

	/**
	 * 显示轮播图
	 *
	 * @param data 轮播图数据
	 */
	private void showCollagenBanners(final List<CollagenBannerBean> data) {
		// The URLs are rebuilt from scratch, so a repeated call does not keep stale images.
		bannerUrls.clear();
		for (CollagenBannerBean bean : data) {
			bannerUrls.add(bean.getBannerImgUrl());
		}
		if (bannerUrls != null && bannerUrls.size() > 0) {
			// With three URLs the carousel shows dots, loops and turns every 5000 ms, starting
			// with the label "1/3". With a single URL there are no dots and no looping.
			autoPlay = bannerUrls.size() > 1;
			collagenBanner.setPages(new com.bigkoo.convenientbanner.holder.CBViewHolderCreator() {
				@Override
				public com.bigkoo.convenientbanner.holder.Holder createHolder(View itemView) {
					return new BannerViewHolder(ImageLoaderApplication.getAppContext(), itemView);
				}

				@Override
				public int getLayoutId() {
					return R.layout.common_banner_layout;
				}
			}, bannerUrls).setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL).setPointViewVisible(autoPlay).setCanLoop(autoPlay)
				.setOnItemClickListener(position -> {
					ContentJumpBean bean = new ContentJumpBean();
					// Clicks use the response list by position to build the jump, so bannerUrls
					// and data stay index-aligned.
					bean.setType(data.get(position).getBytype());
					bean.setJumpObject(data.get(position).getJumpObject());
					JumpHelper.getInstance().jumpWithContent(context, bean);
					if (data.get(position).getBytype() == 7) {
						ProductEvents.getInstance().setModuleSource("会员中心");
					}
				})
				.startTurning(5000L);

			collagenIndexText.setText("1/" + bannerUrls.size());
			collagenBanner.setOnPageChangeListener(new com.bigkoo.convenientbanner.listener.OnPageChangeListener() {
				@Override
				public void onScrollStateChanged(RecyclerView recyclerView, int state) {

				}

				@Override
				public void onPageSelected(int index) {
					if (bannerUrls != null && bannerUrls.size() > 0) {
						// Pages are zero-based, so the label adds one; for example, index 2 of 3
						// shows "3/3".
						collagenIndexText.setText((index + 1) + "/" + bannerUrls.size());
					}
				}

				@Override
				public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

				}
			});
		}
	}

	// 微信授权
	private void openWeixinBind() {
		// Within this fragment, weixinBound changes only on the next successful
		// loadCertificationInfo.
		WechatShare.getInstance().login(getActivity());
	}

	// 查询用户实名认证信息
	private void loadCertificationInfo() {
		// Any non-zero status counts as done. For example, a certStatus of 2 sets certified to
		// true.
		Map<String, String> params = new HashMap<>();
		params.put("callType", "android");
		ApiRequest.postWithParams("withdraw/getCertificationInfo", params, new ApiBeanCallback<CertificationInfoBean>(CertificationInfoBean.class) {
			@Override
			public void onSuccess(CertificationInfoBean bean, Call call, Response response) {
				if (bean != null && !stopped) {
					if (bean.getCertStatus() == 0) {
						certified = false;
					} else {
						certified = true;
					}
					if (bean.getWeixinStatus() == 0) {
						weixinBound = false;
					} else {
						weixinBound = true;
					}
				}
			}
		}, null);
	}

	private void loadVipBackground() {

		// Request failures fall back to the plain header. Responses are not checked against
		// stopped.
		ApiRequest.postWithoutParams("user/vip/queryBgImgUrl", new RawStringCallback() {
			@Override
			public void onError(Call call, Response response, Exception e) {
				super.onError(call, response, e);
				applyNormalHeader();
			}

			@Override
			public void onAfter(String returnString, Exception e) {
				super.onAfter(returnString, e);
			}

			@Override
			public void onSuccess(String returnString, Call call, Response response) {

				try {
					// return_context holds a JSON string that is parsed a second time. A missing
					// key, or a color that Color.parseColor rejects, lands in the catch block;
					// because parseColor runs after the texts and header are restyled, those
					// changes remain when the color is invalid.
					JSONObject jsonObject = new JSONObject(returnString);
					String returnStr = jsonObject.getString("return_context");
					JSONObject returnObject = new JSONObject(returnStr);
					String color = returnObject.getString("color");
					String vipBgUrl = returnObject.getString("vipBgImgUrl");
					// An empty URL gives the plain header, and vipBgImgUrl then stays empty.
					if (TextUtils.isEmpty(vipBgUrl)) {
						applyNormalHeader();
					} else {
						vipBgImgUrl = vipBgUrl;
						normalHeadLayout.setVisibility(View.VISIBLE);
						dropDownLayout.setVisibility(View.GONE);
						nameText.setTextColor(getActivity().getResources().getColor(R.color.white));
						memberTitleText.setTextColor(getActivity().getResources().getColor(R.color.white));
						bannerMemberTitleText.setTextColor(getActivity().getResources().getColor(R.color.white));
						headerGroup.setBackgroundResource(0);

						ImageLoader2.loadImage(vipBgImgUrl, bannerImage);
						bannerColorLayout.setBackgroundColor(Color.parseColor(color));
						// The same parsed color tints the banner strip, the gift list and the
						// collagen banner block, while the list footer is set back to white.
						rv_gift.setBackgroundColor(Color.parseColor(color));
						collagenBannerLayout.setBackgroundColor(Color.parseColor(color));
						rv_gift.getFootView().setBackgroundResource(R.color.white);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}, null);


	}

	// 普通会员界面，自定义顶部headerView
	public void applyNormalHeader() {
		// Switches to dark status bar icons with fullscreen layout on Android M and above, then
		// shows a white header with dark text. Below M only the layout and colors change.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
		}
		normalHeadLayout.setVisibility(View.VISIBLE);
		dropDownLayout.setVisibility(View.GONE);
		headerGroup.setBackgroundColor(getActivity().getResources().getColor(R.color.white));
		nameText.setTextColor(getActivity().getResources().getColor(R.color.product_black));
		bannerMemberTitleText.setTextColor(getActivity().getResources().getColor(R.color.product_black));
		memberTitleText.setTextColor(getActivity().getResources().getColor(R.color.product_black));
	}

	/**
	 * 礼包item点击lisener
	 *
	 * @param adapterPosition 礼包的index
	 */
	@Override
	public void onIndexUpdated(int adapterPosition) {
		// The position is shifted down by the rows above the gifts before the gift lookup.
		GiftBean item = giftAdapter.getItem(adapterPosition - giftAdapter.getHeaderLayoutCount());
		// With one header row, adapterPosition 3 maps to gift item 2, whose supply type, goods id
		// and id open the product page.
		ActivityJumper.getInstance().openProduct(context, item.getSupplyType(), item.getGoodsId(), item.getId());
		trackMemberCenter();
	}

	public void refreshData() {
		// Reloads income and certification only for VIP users, and banners for everyone. The lists
		// are not reloaded; initView does that.
		if (UserPreferences.isLogin() && UserPreferences.isVip()) {
			loadIncome();
			loadCertificationInfo();
		}
		loadCollagenBanners();
		loadVipBanner();
	}

	private void setStatusBarLight(boolean trans) {
		// true gives a transparent status bar through StatusBarUtils. false sets dark icons on
		// Android M and above, and does nothing below M.
		if (trans) {
			StatusBarUtils.setTranslucent(getActivity(), 0);
		} else {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
			}
		}
	}

	/**
	 * 设置礼包的头部显示
	 *
	 * @param backgroundVisiable true 显示下拉头部，false显示上移头部
	 */
	public void setPullHeaderVisible(boolean backgroundVisiable) {
		// true only reveals normalHeadLayout and leaves the banner head as it is. false shows the
		// banner head and hides normalHeadLayout with INVISIBLE, so its space is kept.
		if (backgroundVisiable) {
			normalHeadLayout.setVisibility(View.VISIBLE);
		} else {
			bannerHeadLayout.setVisibility(View.VISIBLE);
			normalHeadLayout.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * 更新普通会员界面的头部样式
	 *
	 * @param complete 是否进入普通会员头部
	 * @param alpha    header的透明度
	 */
	public void updateHeaderScroll(boolean complete, float alpha) {
		// The banner head is hidden first in every case. complete selects state 0; otherwise the
		// state is 1 or 2 depending on whether a background URL is known.
		bannerHeadLayout.setVisibility(View.INVISIBLE);
		if (complete) {
			headerState = 0;
			normalHeadLayout.setVisibility(View.GONE);
			dropDownLayout.setVisibility(View.VISIBLE);
			headerGroup.setBackgroundColor(getActivity().getResources().getColor(R.color.white));
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
			}
		} else {
			if (TextUtils.isEmpty(vipBgImgUrl)) {
				headerState = 1;
				applyNormalHeader();
			} else {
				headerState = 2;
				normalHeadLayout.setVisibility(View.VISIBLE);
				dropDownLayout.setVisibility(View.GONE);
				nameText.setTextColor(getActivity().getResources().getColor(R.color.white));
				memberTitleText.setTextColor(getActivity().getResources().getColor(R.color.white));
				headerGroup.setBackgroundColor(Color.TRANSPARENT);
				StatusBarUtils.setTranslucent(getActivity(), 0);
			}

		}
	}

	/*RecyclerView刷新listener*/
	private class RecommendRefreshListener implements PullToRefreshRecyclerView.OnRefreshAndLoadMoreListener {
		/**
		 * loadRecommendGoods reads recommendPage both for the request and in its callback to
		 * choose between replacing and appending, so the page is updated before the call.
		 */
		@Override
		public void onRefresh() {
			recommendPage = 1;
			loadRecommendGoods();
		}

		@Override
		public void onLoadMoreRequested() {
			recommendPage++;
			loadRecommendGoods();
		}
	}

	private class GiftRefreshListener implements PullToRefreshRecyclerView.OnRefreshAndLoadMoreListener {

		@Override
		public void onRefresh() {
			// Same scheme as the goods list: a refresh restarts at page 1 and load-more advances
			// giftPage before loadGiftList reads it.
			giftPage = 1;
			loadGiftList();
		}

		@Override
		public void onLoadMoreRequested() {
			giftPage++;
			loadGiftList();
		}
	}

	/**
	 * Re-runs initView to pick the layout and then refreshData, so banner requests can be issued
	 * twice in one call.
	 */
	public void onLoginChanged() { refreshView(); refreshData(); }

	public void refreshView() {
		initView();

	}

	/**
	 * 刷新会员界面
	 *
	 * @param event 刷新会员界面标致
	 */
	public void onEvent(VipEvent event) {
		// Rebuilds the screen for the new membership, then shows the upgrade dialog one second
		// later.
		if (event.isUpdateVip()) {
			initView();
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					DialogHelper.showVipUpdateDialog(getActivity());
				}
			}, 1000L);
		}
	}

	public void onEvent(UpdateEvent event) {
		if (event.isUpdate()) {
			initView();
			// Set after initView so that withdraw passes the identity step without waiting for
			// loadCertificationInfo.
			certified = true;
		}
	}

	public void onEvent(CollagenEvent event) {
		if (event.isUpdate()) {
			initView();
		}
	}


	private void loadVipBanner() {
		Map<String, String> params = new HashMap<>();
		params.put("callType", "android");

		ApiRequest.getWithParams("memberBanner/vipBannerImg", params, new ApiBeanCallback<VipBannerBean>(VipBannerBean.class) {
			@Override
			public void onSuccess(VipBannerBean model, Call call, Response response) {
				// Keeps the response for the entrance click handler, and hides the entrance image
				// when no image URL is given.
				if (model != null && !stopped) {
					vipBanner = model;
					if (TextUtils.isEmpty(model.getVipImgUrl())) {
						collagenEntranceImage.setVisibility(View.GONE);
					} else {
						collagenEntranceImage.setVisibility(View.VISIBLE);
						ImageLoader2.loadImage(model.getVipImgUrl(), collagenEntranceImage);
					}

				}
			}
		}, null);
	}
}
