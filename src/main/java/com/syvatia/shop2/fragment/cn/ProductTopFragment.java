package com.syvatia.shop2.fragment.cn;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.request.BaseRequest;
import com.lzy.okhttputils.request.PostRequest;

import com.google.gson.Gson;
import com.syvatia.qcvideoplayer.JZVideoPlayer;
import com.syvatia.qcvideoplayer.VideoMediaManager;
import com.syvatia.qcvideoplayer.VideoPlayerManager;
import com.syvatia.shop2.R;
import com.syvatia.shop2.activity.cn.BusinessHomeActivity;
import com.syvatia.shop2.activity.cn.Home_webActivity;
import com.syvatia.shop2.activity.cn.My_orderActivity;
import com.syvatia.shop2.activity.cn.PhotoActivity;
import com.syvatia.shop2.activity.cn.PresellRuleActivity;
import com.syvatia.shop2.activity.cn.ProductActivity;
import com.syvatia.shop2.activity.cn.ProductActivityBase;
import com.syvatia.shop2.activity.cn.Product_details_NewEvaluationActivity;
import com.syvatia.shop2.activity.cn.ShareSettingsActivity;
import com.syvatia.shop2.activity.syvatiaUi.ThemeActivity;
import com.syvatia.shop2.activity.syvatiaUi.goods.ManageReceivingAddressActivity;
import com.syvatia.shop2.activity.syvatiaUi.homePage.MerchandiseDetailsRecommendActivity;
import com.syvatia.shop2.activity.syvatiaUi.homePage.SellingPointActivity;
import com.syvatia.shop2.activity.syvatiaUi.live.audience.AudienceActivity;
import com.syvatia.shop2.activity.syvatiaUi.vip.BindInviterActivity;
import com.syvatia.shop2.adapter.cn.GroupBuyAdapter;
import com.syvatia.shop2.adapter.cn.MediaPagerAdapter;
import com.syvatia.shop2.net.ApiRequest;
import com.syvatia.shop2.net.callback.ApiBeanCallback;
import com.syvatia.shop2.net.callback.DialogApiListCallback;
import com.syvatia.shop2.net.callback.DialogStringCallback;
import com.syvatia.shop2.net.callback.RawStringCallback;
import com.syvatia.shop2.customview.cn.ClickableViewPager;
import com.syvatia.shop2.customview.cn.CustomProgressBar;
import com.syvatia.shop2.customview.cn.MyImageView;
import com.syvatia.shop2.customview.cn.MyTextView;
import com.syvatia.shop2.customview.cn.PriceTextView;
import com.syvatia.shop2.customview.cn.GroupBuyListDialog;
import com.syvatia.shop2.customview.cn.nicedialog.BaseNiceDialog;
import com.syvatia.shop2.customview.cn.nicedialog.DialogViewHolder;
import com.syvatia.shop2.customview.cn.nicedialog.NiceDialog;
import com.syvatia.shop2.customview.cn.nicedialog.ViewConvertListener;
import com.syvatia.shop2.customview.qincaoview.StrikeThroughTextView;
import com.syvatia.shop2.customview.qincaoview.sku.ProductSkuDialog;
import com.syvatia.shop2.event.MainOpenEvient;
import com.syvatia.shop2.event.syvatiaEvent.LoginEvent;
import com.syvatia.shop2.event.syvatiaEvent.ManageReceivingAddressEvent;
import com.syvatia.shop2.model.cn.CommodityProductDetails;
import com.syvatia.shop2.model.cn.Information_Date_Top;
import com.syvatia.shop2.model.cn.MyOrderPurchaseProudct;
import com.syvatia.shop2.model.cn.ProductDetalis;
import com.syvatia.shop2.model.cn.SpecificationState;
import com.syvatia.shop2.model.syvatiaBean.ShareMerchandiseBean;
import com.syvatia.shop2.model.syvatiaBean.goods.AttrBean;
import com.syvatia.shop2.model.syvatiaBean.goods.AttrSKUBean;
import com.syvatia.shop2.service.cn.ImageLoaderApplication;
import com.syvatia.shop2.utils.common.AppConstants;
import com.syvatia.shop2.utils.common.CountdownTimer;
import com.syvatia.shop2.utils.common.DateUtils3;
import com.syvatia.shop2.utils.common.HighlightText;
import com.syvatia.shop2.utils.common.JsonUtils;
import com.syvatia.shop2.utils.common.Logger;
import com.syvatia.shop2.utils.common.MoneyTextUtils;
import com.syvatia.shop2.utils.common.ImageLoaderHelper;
import com.syvatia.shop2.utils.common.NumberUtils;
import com.syvatia.shop2.utils.common.ProductTagUtils;
import com.syvatia.shop2.utils.syvatiaUtils.Live.LivePalyerView;
import com.syvatia.shop2.utils.syvatiaUtils.TextEllipsisUtils;
import com.syvatia.shop2.utils.syvatiaUtils.UserPreferences;
import com.syvatia.shop2.utils.syvatiaUtils.screen.ScreenUtils;
import com.syvatia.shop2.utils.syvatiaUtils.glide.ImageLoader2;
import com.syvatia.shop2.utils.syvatiaUtils.tracking.ProductEvents;
import com.syvatia.shop2.utils.syvatiaUtils.ShareHelper;
import com.syvatia.shop2.utils.syvatiaUtils.FormatUtils;

import de.greenrobot.event.EventBus;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class ProductTopFragment extends BaseFragment {


    /**
     * Serves as the log tag and as the tag of the product-info request sent in loadProductInfo.
     */
    public static final String TAG = ProductTopFragment.class.getSimpleName();


    @Bind(R.id.killTopLayout)
    ViewGroup  killTopLayout;//秒杀
    @Bind(R.id.goodsViewPager)
    ClickableViewPager goodsViewPager;//轮播
    @Bind(R.id.goodsViewPagerIndexLayout)
    LinearLayout goodsViewPagerIndexLayout;//轮播




    //刷新部分（秒杀顶部）
    @Bind(R.id.priceLayout)
    LinearLayout priceLayout;
    @Bind(R.id.priceMainLayout)
    LinearLayout priceMainLayout;
    @Bind(R.id.priceSectionLayout)
    LinearLayout priceSectionLayout;
    @Bind(R.id.selectPriceTv1)
    TextView selectPriceTv1;
    @Bind(R.id.selectPriceTv2)
    TextView selectPriceTv2;
    @Bind(R.id.sectionTv1)
    TextView sectionTv1;
    @Bind(R.id.timeLabelTv)
    TextView timeLabelTv;
    @Bind(R.id.timeTv1)
    TextView timeTv1;
    @Bind(R.id.timeTv2)
    TextView timeTv2;
    @Bind(R.id.timeTv3)
    TextView timeTv3;
    @Bind(R.id.killPriceTv)
    TextView killPriceTv;
    @Bind(R.id.killLastPriceTv)
    TextView killLastPriceTv;
    @Bind(R.id.textView7)
    TextView textView7;
    @Bind(R.id.killNumTv)

    TextView killNumTv;
    @Bind(R.id.killTimeLayout)
    ViewGroup killTimeLayout;
    @Bind(R.id.dayTimeTv)
    TextView dayTimeTv;
    @Bind(R.id.dayLabelTv)
    TextView dayLabelTv;

    @Bind(R.id.mTimeView)
    LinearLayout mTimeView;

    @Bind(R.id.mTvHour1)
    TextView mTvHour1;

    @Bind(R.id.mTvMinute1)
    TextView mTvMinute1;

    @Bind(R.id.mTvSecond1)
    TextView mTvSecond1;

    @Bind(R.id.secondProgressBar)
    CustomProgressBar secondProgressBar;//进度条
    @Bind(R.id.takePartKillImage)
    ImageView takePartKillImage;//参与按钮

    //商品信息
    @Bind(R.id.nameTv)
    MyTextView nameTv;
    @Bind(R.id.numTv)
    TextView numTv;
    @Bind(R.id.shopConfusionTv)
    TextView shopConfusionTv;
    @Bind(R.id.singleConfusionTv)
    TextView singleConfusionTv;
    @Bind(R.id.salesNumTv)
    TextView salesNumTv;
    @Bind(R.id.areaTv)
    TextView areaTv;
    @Bind(R.id.freightTv)
    TextView freightTv;

    //优惠券
    @Bind(R.id.couponLayout)
    FrameLayout couponLayout;//优惠券
    //规格
    @Bind(R.id.sizeTv)
    TextView sizeTv;

    //数据
    @Bind(R.id.dataView)
    LinearLayout dataView;
    @Bind(R.id.factoryLayout)
    RelativeLayout factoryLayout;
    @Bind(R.id.evaluateLayout)
    RelativeLayout evaluateLayout;
    @Bind(R.id.levelTv)
    TextView levelTv;
    @Bind(R.id.countryTiltLayout)
    ViewGroup countryTiltLayout;
    @Bind(R.id.countryIcon)
    MyImageView countryIcon;
    @Bind(R.id.countryTv)
    TextView countryTv;
    @Bind(R.id.kjAreaLayout)
    ViewGroup  kjAreaLayout;
    @Bind(R.id.kjAreaTv1)
    TextView  kjAreaTv1;
    @Bind(R.id.kjAreaTv2)
    TextView  kjAreaTv2;
    @Bind(R.id.kjAreaTv3)
    TextView  kjAreaTv3;
    @Bind(R.id.kjLookBtn)
    Button kjLookBtn;

    @Bind(R.id.kjTaxLayout)
    LinearLayout kjTaxLayout;
    @Bind(R.id.kjTaxTv)
    TextView kjTaxTv;
    @Bind(R.id.kjDeliveryTimeTv)
    TextView kjDeliveryTimeTv;
    @Bind(R.id.detailsTv)
    TextView detailsTv;
    @Bind(R.id.lookMoreBtn)
    Button lookMoreBtn;
    @Bind(R.id.paidlayoutMoreBtn)
    ImageButton paidlayoutMoreBtn;

    //预售
    @Bind(R.id.presellLayout)
    LinearLayout presellLayout;
    @Bind(R.id.presellMinBookingMoneyTv)
    TextView presellMinBookingMoneyTv;//最低预订金
    @Bind(R.id.presellMinCountMoneyTv)
    TextView presellMinCountMoneyTv;//最低起购总价
    @Bind(R.id.presellPayTimeTv)
    TextView presellPayTimeTv;//付款时间
    @Bind(R.id.presellDeliverTimeTv)
    TextView presellDeliverTimeTv;//发货时间


    @Bind(R.id.simpleLayout)
    LinearLayout simpleLayout;
    @Bind(R.id.simplePriceTv)
    TextView simplePriceTv;
    @Bind(R.id.simpleTypeTv)
    TextView simpleTypeTv;
    @Bind(R.id.simpleFreightTv)
    TextView simpleFreightTv;
    @Bind(R.id.simpleNumTv)
    TextView simpleNumTv;
    @Bind(R.id.simpleApplyBtn)
    Button simpleApplyBtn;



    //轮播数据
    @Bind(R.id.salesLayout)
    LinearLayout salesLayout;
    @Bind(R.id.salesViewPager)
    ViewPager salesViewPager;
    @Bind(R.id.salesViewPagerIndexLayout)
    ViewGroup salesViewPagerIndexLayout;
    @Bind(R.id.rootScrollView)
    ScrollView scrollView;
    @Bind(R.id.relativeParentLayout)
    ViewGroup relativeParentLayout;
    @Bind(R.id.emtryFragment1)
    FrameLayout emtryFragment1;
    @Bind(R.id.emtryFragment2)
    FrameLayout emtryFragment2;

    @Bind(R.id.distributionAreaTv)
    TextView distributionAreaTv;
    @Bind(R.id.distributionAreaRelativeLayout)
    RelativeLayout distributionAreaRelativeLayout;
    @Bind(R.id.dropPriceTv)
    TextView dropPriceTv;
    @Bind(R.id.evaluateRateTv)
    TextView evaluateRateTv;

    @Bind(R.id.heardTopRelativeLayout)
    RelativeLayout heardTopRelativeLayout;
    @Bind(R.id.heardTopTextView)
    TextView heardTopTextView;
    @Bind(R.id.heardTopImageView)
    ImageView heardTopImageView;
    @Bind(R.id.heardTopMembersText)
    TextView heardTopMembersText;//会员 赚 多少钱

    @Bind(R.id.heardTopRobBed)
    TextView heardTopRobBed;
    @Bind(R.id.heardTopActivityType)
    TextView heardTopActivityType;//活动状态
    @Bind(R.id.heardTopSpotText)
    TextView heardTopSpotText;
    @Bind(R.id.heardTopSoldNum)
    TextView heardTopSoldNum;
    @Bind(R.id.heardTopPriceTextView)
    PriceTextView heardTopPriceTextView;
    @Bind(R.id.heardTopEndText)
    TextView heardTopEndText;//距结束还剩
    @Bind(R.id.heardTopOriginalPriceTv)
    StrikeThroughTextView heardTopOriginalPriceTv;
    @Bind(R.id.heardTopRelativeLayoutBack)
    RelativeLayout heardTopRelativeLayoutBack;
    @Bind(R.id.heardTop)
    LinearLayout heardTop;

    @Bind(R.id.secondCurrentProgressBar)
    CustomProgressBar secondCurrentProgressBar;
    @Bind(R.id.spellListLayout)
    RelativeLayout spellListLayout;
    @Bind(R.id.spellListPriceTv)
    TextView spellListPriceTv;
    @Bind(R.id.spellListLastPriceTv)
    TextView spellListLastPriceTv;
    @Bind(R.id.spellListNumTv)
    TextView spellListNumTv;
    @Bind(R.id.spellListTimeEnd)
    TextView spellListTimeEnd;
    @Bind(R.id.spellListTimeRelativeLayout)
    RelativeLayout spellListTimeRelativeLayout;
    @Bind(R.id.spellRelativeLayoutAll)
    RelativeLayout spellRelativeLayoutAll;
    @Bind(R.id.spellListTimeLayout)
    LinearLayout spellListTimeLayout;
    @Bind(R.id.spellListtimeLabelTv)
    TextView spellListtimeLabelTv;
    @Bind(R.id.spellListtimeTv1)
    TextView spellListtimeTv1;

    @Bind(R.id.spellListtimeTv2)
    TextView spellListtimeTv2;

    @Bind(R.id.spellListtimeTv3)
    TextView spellListtimeTv3;



    @Bind(R.id.share_voice)
    ImageView share_voice;

    //拼团
    @Bind(R.id.spell_RelativeLayout)
    RelativeLayout spell_RelativeLayout;


    @Bind(R.id.spellListdayTimeTv)
    TextView spellListdayTimeTv;
    @Bind(R.id.spellListdayLabelTv)
    TextView spellListdayLabelTv;

    @Bind(R.id.spell_group_view)
    View spellGroupView;
    @Bind(R.id.spell_group_recyclerView)
    RecyclerView spell_group_recyclerView;
    @Bind(R.id.spell_group_more)
    TextView spell_group_more;
    @Bind(R.id.spell_group_relativeLayout)
    RelativeLayout spell_group_relativeLayout;
    @Bind(R.id.goods_details_spell_list_ongoing_left)
    TextView goods_details_spell_list_ongoing_left;
    @Bind(R.id.goods_details_spell_list_ongoing_right)
    TextView goods_details_spell_list_ongoing_right;


    @Bind(R.id.productSpotAllRelativeLayout)
    RelativeLayout productSpotAllRelativeLayout;
    @Bind(R.id.productSpotText)
    TextView productSpotText;
    @Bind(R.id.productSpotPriceText)
    TextView productSpotPriceText;
    @Bind(R.id.productSpotMembersText)
    TextView productSpotMembersText;
    @Bind(R.id.productSpotOutPriceText)
    TextView productSpotOutPriceText;
    @Bind(R.id.productSubtitleSoldText)
    TextView productSubtitleSoldText;
    @Bind(R.id.productSubtitleSoldRelativeLayout)
    RelativeLayout productSubtitleSoldRelativeLayout;
    @Bind(R.id.productSubtitleNameTv)
    TextView productSubtitleNameTv;
    @Bind(R.id.productSubtitleInventoryText)
    TextView productSubtitleInventoryText;
    @Bind(R.id.productActivityDescribeRelativeLayout)
    RelativeLayout productActivityDescribeRelativeLayout;
    @Bind(R.id.productNameTv)
    MyTextView productNameTv;
    @Bind(R.id.productActivityDescribe)
    TextView productActivityDescribe;
    @Bind(R.id.freightAreaTv)
    TextView freightAreaTv;
    @Bind(R.id.productMinimumStateLayout)
    ViewGroup productMinimumStateLayout;
    @Bind(R.id.productCommodityLayout)
    ViewGroup productCommodityLayout;
    @Bind(R.id.productUpgradeMembership)
    ImageView productUpgradeMembership;
    @Bind(R.id.freightAreaRelativeLayout)
    RelativeLayout freightAreaRelativeLayout;
    @Bind(R.id.sampleRuleTv)
    TextView sampleRuleTv;
    @Bind(R.id.huey_pay)
    TextView huey_pay;
    @Bind(R.id.recommendTitle)
    TextView recommendTitle;

    /**
     * Read from the "Good_Id" argument and sent as the product key with product info,
     * recommendations, SKU attributes, the coupon fragment and the order JSON built on SKU
     * selection.
     */
    String goodsId;
    /**
     * Raw "ActivitysId" argument. Unlike the other activity ids it is not turned from "0" into
     * empty in onCreateView, so loadSkuAttributes tests for "0" itself before sending it as
     * "actid".
     */
    String activityId;
    String seckillId;
    /**
     * Turned into empty when "0". When set, loadProductInfo sends it last, so it outranks every
     * other id as currentActivityId, and it is the id tracked for supply type 11.
     */
    public String spotActivityId;


    int pageIndex;
    /**
     * Null until the first product-info response, and replaced on each reload. The countdown
     * listener, the click handler, share and the order methods all read it without a null check,
     * so they rely on that response having arrived.
     */
    CommodityProductDetails productDetails;

    /**
     * When "1", a product-info response with goodStatus "6" opens the SKU dialog by itself, and
     * addPurchase sends supply types outside 2, 3, 4 and 5 to the order screen with kind "Now"
     * instead of showing the added-to-cart toast.
     */
    public String showSpec;
    /**
     * Only forwarded: to the order screen, BindInviterActivity and ProductBuyFragment.
     */
    public String superiorShareUserId;
    /**
     * Turned into empty when "0". A non-empty value is sent with product info and SKU requests,
     * becomes currentActivityId unless a gift or spot id is also set, and is handed to both
     * group-buy lists and to the share data for supply type 3.
     */
    public String groupBuyId;
    /**
     * Turned into empty when "0". A non-empty value is sent with product info and, when no
     * activity id applies, with the SKU request, and it goes to BindInviterActivity when a gift
     * purchase needs an inviter.
     */
    public String giftPackageId;


    //直播间数据
    public String liveInfoId;
    /**
     * Only forwarded to ProductBuyFragment under "live_puall_url".
     */
    public String liveUrl;
    public String liveUserId;


    /**
     * Set from the chosen SKU in onSkuSelected before placeOrder runs, so the BindInviterActivity
     * branch of placeOrder reads the value of the current selection.
     */
    private String skuStockPriceId;//sku属性id

    /**
     * Attribute data cached from loadSkuAttributes. Null means showSkuDialog must fetch it first.
     * It is never cleared here, so the first fetched value is kept for the life of the fragment.
     * bindProduct also puts it into the ProductBuyFragment arguments, where it is still null if no
     * SKU dialog has been opened yet.
     */
    private AttrBean goodsAttr;


    /**
     * All setup happens in onCreateView; this only defers to the base class.
     */
    @SuppressLint("NewApi")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }


    /**
     * One dot per recommended entry, rebuilt on each successful recommendation response and read
     * by the sales pager's page listener to move the highlight.
     */
    ImageView[] indexDots;//销量轮播顶部轮播点
    /**
     * Recommended entries as strings. The same list object is given to ProductPagerAdapter, so the
     * adapter's page count follows its size. It is cleared at the start of each recommendation
     * response, so reloads do not append to old entries.
     */
    List<String> imageUrls = new ArrayList<>();


    /**
     * Runs once per view creation and starts both requests, so the product and recommendation
     * sections are both filled again whenever the view is recreated.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {



        // The guard stops a second registration when the view is recreated while this instance is
        // still subscribed; onDestroyView unregisters it again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }



        // The arguments come from newInstance. Each key falls back to "" when missing, which the
        // "0" checks and TextUtils.isEmpty tests below treat as absent.
        this.goodsId = getArguments().getString("Good_Id", "");
        this.activityId =
                getArguments().getString("ActivitysId", "");
        this.seckillId =
                getArguments().getString("SecondsId", "");
        this.groupBuyId =
                getArguments().getString("groupBuyId", "");
        this.giftPackageId = getArguments().getString("giftPackageId", "");
        this.spotActivityId = getArguments().getString("spotActivityAppID","");
        this.superiorShareUserId= getArguments().getString("SuperiorShareUserId", "");
        this.showSpec = getArguments().getString("showSpec", "");
        this.liveInfoId = getArguments().getString("live_info_id", "");
        this.liveUrl = getArguments().getString("live_puall_url", "");
        this.liveUserId = getArguments().getString("live_get_user_id", "");
        // "0" marks an absent id. Turning it into "" lets later TextUtils.isEmpty checks skip it:
        // for example SecondsId "0" becomes "", so loadProductInfo sends no seckillId and does not
        // make it currentActivityId.
        if (seckillId.equals("0")) {
            seckillId = "";
        }
        if (groupBuyId.equals("0")) {
            groupBuyId = "";
        }
        if (giftPackageId.equals("0")) {
            giftPackageId = "";
        }

        if (spotActivityId.equals("0")) {
            spotActivityId = "";
        }

        if (liveInfoId == null || liveInfoId.equals("0")) {
            liveInfoId = "";
        }

        if (liveUrl == null || liveUrl.equals("0")) {
            liveUrl = "";
        }

        if (liveUserId == null || liveUserId.equals("0")) {
            liveUserId = "";
        }

        Logger.logError("dssdsdadsaads", liveInfoId +"----------------"+ liveUrl+"==========" + liveUserId);


        Log.e(TAG, String.format("goods = %s , actId", goodsId, activityId));
        // The inflated root is kept in rootView and returned; ButterKnife binds every @Bind field
        // against it.
        rootView =
                (ViewGroup) inflater.inflate(R.layout.fragment_product_top,
                        container, false);
        ButterKnife.bind(this, rootView);


        // The rating entry starts hidden; nothing in this class shows it again.
        evaluateLayout.setVisibility(View.GONE);
        // One listener instance is shared by every CountdownTimer this fragment creates, in
        // startCountdown and in the group-buy branch of bindProduct.
        countDownListener = new CountDownListener();
        // Copies the width from the pager's layout params into its height, making the carousel as
        // tall as it is wide, for example 360 wide gives 360 tall.
        ViewGroup.LayoutParams layoutParams = goodsViewPager.getLayoutParams();
        layoutParams.height = layoutParams.width;
        goodsViewPager.setLayoutParams(layoutParams);

        // Both lists must exist before the first product response, because the group-buy branch of
        // bindProduct clears and refills them.
        groupList =new ArrayList<>();
        allGroupList = new ArrayList<>();

        // The two requests run independently; neither callback waits for the other, so their
        // responses may arrive in either order.
        loadProductInfo(goodsId, activityId);
        loadRecommendGoods();
        return rootView;
    }

    /**
     * Unbinding nulls the views, unregistering stops EventBus delivery, clearing the saved
     * progress of this product's video lets the next open start fresh, and stopping the timer
     * keeps onTick from writing to views that are gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        if (productDetails != null) {
            JZVideoPlayer.clearSavedProgress(context, productDetails.videoUrl);
        }
        if(countDownTimer!=null){
            countDownTimer.stop();
        }
    }

    /**
     * Subscriber found by the EventBus onEvent name. After a login both requests run again,
     * because the product request carries ImageLoaderApplication.getUid() and the views depend on
     * login and membership state.
     */
    public void onEvent(LoginEvent loginEvent) {
        if (loginEvent == null) {
            return;
        }
        if (loginEvent.isLogin) {
                Logger.logError("dssdsdsa",loginEvent.isLogin);
                loadRecommendGoods();
                loadProductInfo(goodsId, activityId);
        }
        getActivity();


    }

    ViewGroup rootView;
    /**
     * Redraws the countdown header from productDetails and from serverTime, both set before a
     * timer is started. Because every timer shares this instance, stopping the old timer before
     * starting a new one keeps two timers from writing the same views.
     */
    private class CountDownListener implements CountdownTimer.CountdownListener {

        @Override
        public void onTick(long last) {
            float time = last;
            int hour = (int) Math.floor(time / 3600000F);
            time = (long) (time - hour * 3600000F);
            int minute = (int) Math.floor(time / 60000F);
            int second = Math.round((long) (time - minute * 60000F) / 1000F);
            // Start and end are parsed again on each tick: supply type 11 uses the spot activity's
            // times, every other type the seckill times, all in the pattern yyyy-MM-dd HH:mm:ss.
            if (productDetails.supplyType.equals("11")) {
                endTimeMillis = FormatUtils.toMillis(productDetails.spotActivityApp.endTime,"yyyy-MM-dd HH:mm:ss");
                startTimeMillis = FormatUtils.toMillis(productDetails.spotActivityApp.startTime,"yyyy-MM-dd HH:mm:ss");
            }else {
                endTimeMillis = FormatUtils.toMillis(productDetails.seckillEndTime,"yyyy-MM-dd HH:mm:ss");
                startTimeMillis = FormatUtils.toMillis(productDetails.seckillStartTime,"yyyy-MM-dd HH:mm:ss");
            }
            // serverTime is captured once in bindProduct and not advanced here, so the start and
            // end comparisons below reflect the time of loading while only last counts down.
            long serverTime  = ProductTopFragment.this.serverTime;
            Logger.logError("sdasdsdasdsad",endTimeMillis);
            
            // showTimeValue is in seconds and is scaled to milliseconds. With "86400" the clock
            // and its label appear only once less than 24 hours remain; before that the branch
            // further down shows a status text instead.
            if (last < Long.parseLong(productDetails.showTimeValue)*1000) {

                
                heardTopEndText.setVisibility(View.VISIBLE);
                mTimeView.setVisibility(View.VISIBLE);

                // When group-buy times exist they decide the label: before the group start it
                // reads 距开始还剩 (time until start), after it 距结束还剩 (time until end) while the group
                // end is ahead, otherwise 活动已结束 (activity ended).
                if (productDetails.groupBuyApp != null && productDetails.groupBuyApp.endTime != null) {
                    long gruopEndTime = FormatUtils.toMillis(productDetails.groupBuyApp.endTime, "yyyy-MM-dd HH:mm:ss");
                    long st = FormatUtils.toMillis(productDetails.groupBuyApp.startTime, "yyyy-MM-dd HH:mm:ss") - serverTime;
                    if (st < 0) {
                        if ((gruopEndTime - serverTime) > 0) {
                            heardTopEndText.setText("距结束还剩");
                        } else {
                            heardTopEndText.setText("活动已结束");
                        }
                    } else {
                        heardTopEndText.setText("距开始还剩");
                    }

                } else {
                  
                    // Without group-buy times only the start decides: time until start before it,
                    // time until end after it.
                    long st = startTimeMillis - serverTime;
                    if (st < 0) {
                        heardTopEndText.setText("距结束还剩");

                    } else {
                        heardTopEndText.setText("距开始还剩");

                    }
                }
                // In the final second: if the activity had already started, the header switches to
                // the ended text; otherwise the count was toward the start, so the timer stops and
                // the product is reloaded, which recomputes the state and starts a new count
                // toward the end.
                if (last <= 1000) {
                    long st = startTimeMillis - serverTime;
                    if (st< 0) {
                        heardTopActivityType.setVisibility(View.VISIBLE);
                        heardTopActivityType.setText("活动已结束");
                        heardTopEndText.setVisibility(View.GONE);
                        mTimeView.setVisibility(View.GONE);
                    } else {
                        if(countDownTimer!=null){
                            countDownTimer.stop();
                        }
                        loadProductInfo(goodsId, activityId);
                    }
                } else {
                    heardTopActivityType.setVisibility(View.GONE);
                    heardTopEndText.setVisibility(View.VISIBLE);
                    mTimeView.setVisibility(View.VISIBLE);
                }
            } else {
                heardTopEndText.setVisibility(View.GONE);
                mTimeView.setVisibility(View.GONE);
                heardTopActivityType.setVisibility(View.VISIBLE);
                if (productDetails.supplyType.equals("3")) {

                    if (productDetails.groupBuyApp!=null && productDetails.groupBuyApp.endTime != null) {
                        long gruopEndTime = FormatUtils.toMillis(productDetails.groupBuyApp.endTime, "yyyy-MM-dd HH:mm:ss");
                        long st = FormatUtils.toMillis(productDetails.groupBuyApp.startTime, "yyyy-MM-dd HH:mm:ss") - serverTime;
                        if (st < 0) {
                            if ((gruopEndTime - serverTime) > 0) {
                                heardTopActivityType.setText("火热进行中");
                            } else {
                                heardTopActivityType.setText("活动已结束");
                            }
                        } else {
                            heardTopActivityType.setText("活动未开始");
                        }
                    }
                } else {
                    long end = endTimeMillis - serverTime;
                    if (end < 0) {
                        long st = startTimeMillis - serverTime;
                        if (st > 0) {
                            heardTopActivityType.setText("火热进行中");
                        } else {
                            heardTopActivityType.setText("活动已结束");
                        }
                    } else if (startTimeMillis - serverTime > 0) {
                        heardTopActivityType.setText("活动未开始");
                    } else {
                        heardTopActivityType.setText("火热进行中");
                    }
                }
            }

            // Values under 10 get a leading zero, for example 7 becomes "07"; larger values are
            // shown with a trailing space instead.
            if (hour < 10) {
                mTvHour1.setText("0" + hour);
            } else {
                mTvHour1.setText(hour + " ");
            }
            if (minute < 10) {
                mTvMinute1.setText("0" + minute);
            } else {
                mTvMinute1.setText(minute + " ");
            }
            if (second < 10) {
                mTvSecond1.setText("0" + second);
            } else {
                mTvSecond1.setText(second + " ");
            }
        }

        /**
         * Only stops the timer; the header keeps whatever the last tick drew.
         */
        @Override
        public void onFinish() {
            if(countDownTimer!=null){
                countDownTimer.stop();
            }
        }

    }
    /**
     * These three views come from the host through setLiveViews, not from ButterKnife; bindProduct
     * and the sound toggle use them.
     */
    TextView noticeTextView;
    LinearLayout liveLayout;
    LivePalyerView livePlayer;
    private CountDownListener countDownListener;
    /**
     * Pausing here stops carousel video playback whenever the fragment leaves the foreground.
     */
    @Override
    public void onPause() {
        super.onPause();
        JZVideoPlayer.pausePlaying();
    }

    /**
     * Sets the highlighted 商品推荐 title, then posts goodsId with associatedFlag "recommend". On a
     * SUCCESS response it rebuilds the dots, refills imageUrls, shows the sales block only when
     * entries exist, and attaches a new ProductPagerAdapter if the fragment is still added and
     * visible. Any parse or view exception is caught and printed, leaving whatever the section
     * already showed.
     */
    private void loadRecommendGoods() {
        Map<String, String> params = new HashMap<>();
        params.put("associatedFlag","recommend");
        params.put("goodsId",goodsId);

        HighlightText highlightText = new HighlightText(context, "商品推荐", "推", R.color.color_bd9f68);
        recommendTitle.setText(highlightText.getSpannable());

        ApiRequest.postWithParams("esSearch/goodsAssociated", params, new RawStringCallback() {
            @Override
            public void onSuccess(String result, Call call, Response response) {
                try {
                    imageUrls.clear();
                    JSONObject jsonObject = new JSONObject(result);
                    if ("SUCCESS".equals(jsonObject.optString("return_code"))) {
                        ProductDetalis productDetalis = JsonUtils.fromJson(result, ProductDetalis.class);
                        if (productDetalis == null) {
                            return;
                        }
                        ViewGroup indexLayout = salesViewPagerIndexLayout;
                        if(indexLayout!=null){
                            indexLayout.removeAllViews();
                        }

                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        params.setMargins(5, 0, 10, 0);

                        // The array is sized to the number of returned entries, so an empty result
                        // gives a zero-length array and the sales block is hidden.
                        indexDots= new ImageView[productDetalis.return_context.size()];

                        if (productDetalis.return_context.size() > 0){
                            for (int i = 0; i < productDetalis.return_context.size(); i++) {

                                // Each entry is stored through toString(); ProductPagerAdapter
                                // uses this list's size as its page count.
                                imageUrls.add(productDetalis.return_context.get(i).toString());
                                ImageView view = new ImageView(context);
                                view.setLayoutParams(params);
                                view.setBackgroundResource(R.drawable.circular_camera_grey);//选中 circular_camera_red
                                indexDots[i]=view;
                                indexLayout.addView(indexDots[i]);
                            }
                            if (indexDots.length > 0){
                                indexDots[0].setBackgroundResource(R.drawable.circular_camera_red);
                                salesLayout.setVisibility(View.VISIBLE);
                            }else {
                                salesLayout.setVisibility(View.GONE);
                            }
                        }else {
                            salesLayout.setVisibility(View.GONE);
                        }

                        // The adapter is attached only while the fragment is added and visible,
                        // since getChildFragmentManager and the pager are unusable after the view
                        // is gone.
                        if(isAdded()&&isVisible()){
                            ProductPagerAdapter productPagerAdapter = new ProductPagerAdapter(getChildFragmentManager(),imageUrls, productDetalis);
                            salesViewPager.setAdapter(productPagerAdapter);
                            salesViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                                @Override
                                public void onPageSelected(int position) {
                                    if(indexDots==null){
                                        return;
                                    }
                                    for(int i=0;i<indexDots.length;i++){
                                        indexDots[position].setBackgroundResource(R.drawable.circular_camera_red);
                                        if(position !=i){
                                            indexDots[i].setBackgroundResource(R.drawable.circular_camera_grey);
                                        }
                                    }
                                }

                                @Override
                                public void onPageScrolled(int arg0, float arg1, int arg2) {

                                }

                                @Override
                                public void onPageScrollStateChanged(int arg0) {

                                }
                            });
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }, "productData");
    }
    /**
     * 打点
     */
    private void trackProductView() {
        String giftTag = "1".equals(productDetails.activityTagType) ? productDetails.activityTagTitl : productDetails.activityTag;
        String activityId= "";
        switch (productDetails.supplyType) {
            case "5":
                activityId = this.activityId;
                break;
            case "4":
                activityId = seckillId;
                break;
            case "3":
                activityId = groupBuyId;
                break;
            case "7":
                activityId = giftPackageId;
                break;
            case "11":
                activityId = spotActivityId;
                break;
        }

        ProductEvents.getInstance().trackCommodityDetail(activityId,giftTag,productDetails.supplyType,goodsId,productDetails.orderNumAndPrice.minPrice);
    }
    /**
     * Works in two steps: while goodsAttr is null it starts loadSkuAttributes, whose callback
     * stores the data and calls this method again. The dialog is built once with the first
     * attribute data and reused on later calls.
     */
    private void showSkuDialog() {

        if (goodsAttr == null) {
            loadSkuAttributes();
        } else {
            if(skuDialog==null){
                skuDialog = new ProductSkuDialog(getActivity());
                skuDialog.setCancelable(true);
                skuDialog.setCanceledOnTouchOutside(true);
                skuDialog.setAttrData(goodsAttr, new ProductSkuDialog.SkuSelectListener() {


                    @Override
                    public void onSkuSelected(AttrSKUBean skuBean, int quantity, String skuValue) {
                        Log.e("SKU_SELECT", skuBean.toString());

                        if (UserPreferences.checkLogin(context)) {
                            ProductTopFragment.this.skuStockPriceId = skuBean.getSkuStockPriceId();
                            JSONObject jsonObject =new JSONObject();
                            try {
                                jsonObject.put("productId",goodsId);
                                jsonObject.put("skuStockPriceId",skuStockPriceId);
                                jsonObject.put("productNumber",String.valueOf(quantity));
                                // Builds a one-element JSON array, for example
                                // [{"productId":"123","skuStockPriceId":"9","productNumber":"2"}],
                                // which placeOrder sends as "productlist" or as "orders_json".
                                String json ="[" + jsonObject.toString()+ "]";
                                placeOrder(json);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }


                            //统计
                            if("7".equals(productDetails.supplyType)){
                                // Tracking follows placeOrder. Supply type 7 is tracked only for a
                                // member with loaded attributes, labelled 立即购买按钮 (buy-now button);
                                // type 1 is labelled 加入购物车 (add to cart); every other type uses
                                // the buy-now label.
                                if(goodsAttr != null && UserPreferences.isMember()){
                                    ProductEvents.getInstance().setTriggerElement("立即购买按钮");
                                    ProductEvents.getInstance().trackAddToCart(goodsId,productDetails.supplyType,skuValue);
                                }
                            }else if("1".equals(productDetails.supplyType)){
                                ProductEvents.getInstance().setTriggerElement("加入购物车");
                                ProductEvents.getInstance().trackAddToCart(goodsId,productDetails.supplyType,skuValue);
                            }else{
                                ProductEvents.getInstance().setTriggerElement("立即购买按钮");
                                ProductEvents.getInstance().trackAddToCart(goodsId,productDetails.supplyType,skuValue);
                            }
                        }
                    }

                    @Override
                    public void onCancel() {


                    }

                    @Override
                    public void onMessage(String message) {

                    }
                });

            }

            skuDialog.show();
        }
    }
    /**
     * Routes by supplyType. Types 2, 4 and 5 go through checkPurchase, which calls addPurchase
     * only on success; type 3 calls addPurchase directly. Type 7 opens the order screen with kind
     * "GiftPurchase" for a member with loaded attributes, and BindInviterActivity otherwise. Any
     * other non-empty type calls addPurchase, and an empty type does nothing.
     */
    private void placeOrder(String json) {
        if (!TextUtils.isEmpty(productDetails.supplyType)) {
            if ("2".equals(productDetails.supplyType)) {
                checkPurchase(json);
            } else if ("5".equals(productDetails.supplyType)||"4".equals(productDetails.supplyType)) {
                checkPurchase(json);
            } else if("3".equals(productDetails.supplyType)){
                addPurchase(json);
            } else {
                if ("7".equals(productDetails.supplyType)) {
                    if(goodsAttr!=null&&UserPreferences.isMember()){
                        Intent intent = new Intent();
                        intent.setClass(context, My_orderActivity.class);

                        intent.putExtra("kind", "GiftPurchase");
                        intent.putExtra("orders_json", json);
                        intent.putExtra("giftPackageId", productDetails.giftPackageId);
                        intent.putExtra("goods_deliverId", deliverId);
                        intent.putExtra("SuperiorShareUserId", superiorShareUserId);
                        intent.putExtra("live_info_id", liveInfoId);
                        intent.putExtra("live_get_user_id", liveUserId);
                        Logger.logError("dssaddssdadsa", liveInfoId);

                        startActivity(intent);
                    }else{
                        Intent intent = new Intent(getActivity(), BindInviterActivity.class);
                        intent.putExtra("giftPackageId", giftPackageId);
                        intent.putExtra("skuStockPriceId", skuStockPriceId);
                        intent.putExtra("SuperiorShareUserId", superiorShareUserId);
                        intent.putExtra("live_info_id", liveInfoId);
                        intent.putExtra("live_get_user_id", liveUserId);
                        startActivity(intent);

                    }

                } else {
                    addPurchase(json);
                }
            }
        }
    }


    /**
     * Sends at most one activity id, the first that is neither empty nor "0", in the order
     * activityId, giftPackageId, groupBuyId, seckillId. For example activityId "0" with groupBuyId
     * "88" sends only groupBuyId=88. spotActivityId is not sent here.
     */
    private void loadSkuAttributes() {
        Map<String, String> params = new HashMap<>();
        params.put("callType", "android");
        params.put("goodsId", goodsId);
        if (!TextUtils.isEmpty(activityId) && !"0".equals(activityId)) {
            params.put("actid", activityId);
        } else if (!TextUtils.isEmpty(giftPackageId) && !"0".equals(giftPackageId)) {
            params.put("giftPackageId", giftPackageId);
        } else if (!TextUtils.isEmpty(groupBuyId) && !"0".equals(groupBuyId)) {
            params.put("groupBuyId", groupBuyId);
        } else if (!TextUtils.isEmpty(this.seckillId)&& !"0".equals(seckillId)) {
            params.put("seckillId", seckillId);
        }

        ApiRequest.postWithParams("goods/v42/getGoodFormat", params, new ApiBeanCallback<AttrBean>(context, AttrBean.class) {

            @Override
            public void onSuccess(AttrBean attrBean, Call call, Response response) {
                // The result is dropped when the fragment is no longer shown. A null bean shows
                // the resource-lost toast; otherwise the data is cached and showSkuDialog is
                // entered again, which now builds and shows the dialog.
                if(isAdded()&&isVisible()){
                    if(attrBean == null){
                        ImageLoaderHelper.showToast( R.string.resource_lost);
                    }else{
                        goodsAttr = attrBean;
                        showSkuDialog();
                    }
                }
            }

        }, "GoodAttrTag");
    }

    /**
     * Created on first use in showSkuDialog and kept for the fragment's life.
     */
    private ProductSkuDialog skuDialog;

    /**
     * Replaced on each setupCarousel call that has media. The sound toggle and the page-0 handling
     * call it without a null check, so they rely on a carousel with at least one entry having been
     * built.
     */
    MediaPagerAdapter carouselAdapter;

    /**
     * The local imageUrls shadows the recommendation field of the same name. The video URL, when
     * present, takes the first slot in place of the first image rather than being added, so the
     * list length equals carouselImages.size(): three images and a video give [video, image 1,
     * image 2]. The adapter also receives the first image and the video URL separately.
     */
    private void setupCarousel() {

        ArrayList<String> imageUrls = new ArrayList<>();
        imageUrls.clear();

        //添加图片
        for (int i = 0; i < productDetails.carouselImages.size(); i++) {
            if (i == 0) {
                if(productDetails.videoUrl!=null&&!productDetails.videoUrl.equals("")){
                    imageUrls.add(productDetails.videoUrl);
                }else{
                    imageUrls.add(productDetails.carouselImages.get(0));
                }
            } else {
                imageUrls.add(productDetails.carouselImages.get(i));
            }

        }

        // With no carousel images, no adapter is created and the pager keeps any adapter it
        // already had.
        if (imageUrls.size() > 0) {
            ArrayList<View> list = new ArrayList<>();
            Logger.logError("sdadssadasdasd", imageUrls);
            carouselAdapter = new MediaPagerAdapter(list, context, imageUrls,productDetails.videoUrl, productDetails.carouselImages.get(0));
            goodsViewPager.setAdapter(carouselAdapter);
        }
        Logger.logError("sdadssadasdasd", imageUrls.size());

        ViewGroup indexLayout = goodsViewPagerIndexLayout;
        if(indexLayout!=null){
            indexLayout.removeAllViews();
        }

        // One dot per media slot, the first one red. The dots array is captured by the page
        // listener below.
        final ImageView[] dots = new ImageView[imageUrls.size()];
        dots.clone();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(5, 0, 10, 0);
        Logger.logError("sdsdsddssdadsa", dots.length);
        for (int i = 0; i < imageUrls.size(); i++) {
            ImageView view = new ImageView(context);
            view.setLayoutParams(params);
            dots[i] = view;
            if (i == 0) {
                dots[i].setBackgroundResource(R.drawable.circular_camera_red);
            } else {
                dots[i].setBackgroundResource(R.drawable.circular_camera_grey);
            }
            indexLayout.addView(dots[i]);
        }

        // Moves the dot highlight and controls video sound as the user swipes: page 0 resumes the
        // video and applies voiceState, other pages mute and pause it.
        goodsViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int index) {



                // The modulo maps a position past the dot count back onto a dot: with 5 dots,
                // position 7 becomes 2.
                index = index % dots.length;
                for(int i=0;i<dots.length;i++){
                    dots[index].setBackgroundResource(R.drawable.circular_camera_red);
                    if(index !=i){
                        dots[i].setBackgroundResource(R.drawable.circular_camera_grey);
                    }
                }
                Logger.logError("dasddsadsdsad",index);

                // 首页为视频时恢复播放并按当前声音状态设置音量，离开首页时静音暂停
                if(index==0){
                    if(productDetails.videoUrl!=null&&!productDetails.videoUrl.equals("")){
                        share_voice.setVisibility(View.VISIBLE);
                        Logger.logError("ASddssadsdsadasdas",voiceState);
                        JZVideoPlayer.resumePlaying();
                        // The returns leave the volume untouched when there is no current player,
                        // when the media has no data source, or when the player reports state 6.
                        if(VideoPlayerManager.getCurrentPlayer() == null){
                            return;
                        }
                        if (VideoMediaManager.getInstance().mediaInterface.dataSource == null
                                || VideoPlayerManager.getCurrentPlayer().currentState == 6) {
                            return;
                        }
                        // Volume is applied only in player states 0 and 7. voiceState "2" sets
                        // full volume on the adapter and the media and presses the start button;
                        // any other value mutes both.
                        if (VideoPlayerManager.getCurrentPlayer().currentState == 0
                                || VideoPlayerManager.getCurrentPlayer().currentState == 7){
                            if(voiceState.equals("2")){
                                carouselAdapter.setVolume(1.0f);
                                VideoPlayerManager.getCurrentPlayer().startButton.performClick();
                                VideoMediaManager.getInstance().mediaInterface.setVolume(1.0f, 1.0f);
                            }else{
                                carouselAdapter.setVolume(0.0f);
                                VideoMediaManager.getInstance().mediaInterface.setVolume(0.0f, 0.0f);
                            }
                        }
                    }else{
                        share_voice.setVisibility(View.GONE);
                    }
                }else{
                    // Leaving page 0 hides the sound toggle and, if media is loaded and the player
                    // is not in state 6, mutes and pauses it.
                    share_voice.setVisibility(View.GONE);
                    if(VideoPlayerManager.getCurrentPlayer() == null){
                        return;
                    }
                    if(VideoMediaManager.getInstance().mediaInterface.dataSource!=null
                            && VideoPlayerManager.getCurrentPlayer().currentState != 6){
                        VideoMediaManager.getInstance().mediaInterface.setVolume(0.0f, 0.0f);
                        JZVideoPlayer.pausePlaying();
                    }
                }
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });

        // The position is reduced modulo the local list size and moved into range when negative:
        // with 4 entries, -1 % 4 is -1, plus 4 gives 3. PhotoActivity receives carouselImages and
        // this index; the lists have the same length, so the index points at the same slot.
        goodsViewPager.setOnItemClickListener(position -> {

            position = position % imageUrls.size();

            if (position < 0) {
                position = position + imageUrls.size();
            }

            Intent intent = new Intent(context, PhotoActivity.class);
            intent.putExtra("list_img", (ArrayList) productDetails.carouselImages);
            intent.putExtra("list_pos", position);
            startActivity(intent);
        });
    }


    /**
     * Absolute start and end times in epoch milliseconds, parsed again on every tick by
     * CountDownListener.
     */
    public long endTimeMillis, startTimeMillis;
    /**
     * Start and end relative to serverTime, set by startCountdown: negative means already past at
     * load time.
     */
    long endOffsetMillis, startOffsetMillis;
    /**
     * Parsed in bindProduct from the date string passed in as the server time. All start/end
     * decisions here and in the listener compare against it, not the device clock.
     */
    long serverTime;
    /**
     * Refreshes the sale progress, then measures the activity times against serverTime (the spot
     * times for supply type 11, the seckill times otherwise). A parse failure is caught and
     * printed, leaving any running timer and activityState as they were.
     */
    private void startCountdown() {
        TextUtils.isEmpty(productDetails.measurementUnit);

        updateSaleProgress();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            long systemTime = serverTime;
            if (productDetails.supplyType.equals("11")) {
                //结束时间
                endOffsetMillis = simpleDateFormat.parse(productDetails.spotActivityApp.endTime).getTime() - (systemTime);
                startOffsetMillis = simpleDateFormat.parse(productDetails.spotActivityApp.startTime).getTime() - (systemTime);
            }else {
                endOffsetMillis = simpleDateFormat.parse(productDetails.seckillEndTime).getTime() - (systemTime);
                startOffsetMillis = simpleDateFormat.parse(productDetails.seckillStartTime).getTime() - (systemTime);
            }
            Logger.logError("dsadssdadsa", endOffsetMillis);
            Logger.logError("dsadssdadsa1",startOffsetMillis);
            // Three cases. Started and not ended: count down to the end, activityState 1. Started
            // and ended: ended text, activityState 2. Not started: count down to the start,
            // activityState 2. For example server 10:00, start 09:00, end 12:00 gives offsets of
            // -1 h and +2 h, a 2-hour countdown and state 1.
            if (startOffsetMillis < 0) {

                if (endOffsetMillis > 0) {
                    long remaining = endOffsetMillis;
                    // The old timer is stopped before a new one starts, because both would drive
                    // the same shared listener.
                    if(countDownTimer!=null){
                        countDownTimer.stop();
                    }
                    countDownTimer = new CountdownTimer(remaining, countDownListener);
                    countDownTimer.start();
                    heardTopEndText.setVisibility(View.VISIBLE);
                    heardTopEndText.setVisibility(View.VISIBLE);
                    activityState = 1;
                } else {
                    heardTopActivityType.setText("活动已结束");
                    heardTopActivityType.setVisibility(View.VISIBLE);
                    heardTopEndText.setVisibility(View.GONE);
                    mTimeView.setVisibility(View.GONE);
                    activityState = 2;
                }
            } else {
                long remaining = startOffsetMillis;
                if(countDownTimer!=null){
                    countDownTimer.stop();
                }
                countDownTimer = new CountdownTimer(remaining, countDownListener);
                countDownTimer.start();
                activityState = 2;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * Acts only for a logged-in user with product data loaded and a non-empty supplyType. The
     * activity id comes from the product response by type, except type 3, which uses this
     * fragment's groupBuyId; other types share with "". supplyType is parsed with
     * Integer.parseInt, so it must be numeric.
     */
    public void share() {
        if (UserPreferences.checkLogin(context)) {
            if (productDetails == null) {
                return;
            }
            UserPreferences.getUserId();
            String productId = productDetails.goodsId;
            String titile = productDetails.goodsName;
            String thumbUrl = productDetails.goodsImg;
            String shareCommission =productDetails.commissionPrice;
            if (!TextUtils.isEmpty(productDetails.supplyType)) {
                int supplyType = Integer.parseInt(productDetails.supplyType);
                String activityId = "";
                switch (supplyType) {
                    case 5:
                        activityId = productDetails.actId;
                        break;
                    case 4:
                        activityId = productDetails.seckillId;
                        break;
                    case 7:
                        activityId = productDetails.giftPackageId;
                        break;
                    case 3:
                        activityId = groupBuyId;
                        break;
                    case 11:
                        activityId = productDetails.spotActivityApp != null?productDetails.spotActivityApp.id:"";
                        break;
                }
                ProductEvents.getInstance().trackShareClick(productId); // 商品分享页打点
                ShareMerchandiseBean shareBean = new ShareMerchandiseBean();
                shareBean.setShare_supplyType(Integer.parseInt(productDetails.supplyType));
                shareBean.setShare_objectId(activityId);
                shareBean.setShare_title(titile);
                shareBean.setShare_imgUrl(thumbUrl);
                shareBean.setShare_commissionPrice(shareCommission);
                shareBean.setShare_goodsId(productId);
                shareBean.setShare_price(productDetails.orderNumAndPrice.minPrice);
                shareBean.setShare_suggestionPrice(productDetails.suggestedPrice);
                ShareHelper.getInstance().shareGoodsDetail(getActivity(), shareBean);
            }
        }

    }

    /**
     * Opens the share settings screen for this goodsId, only after the login check passes.
     */
    public void openShareSettings() {
        if (UserPreferences.checkLogin(context)) {
            Intent intent = new Intent();
            intent.setClass(context,
                    ShareSettingsActivity.class);
            intent.putExtra("goodsId",
                    goodsId);
            context.startActivity(intent);
        }
    }


    private CountdownTimer countDownTimer;


    //秒杀部分
    int saleNum;
    /**
     * saleNum and stockNum keep their previous values, initially 0, for supply types other than 3,
     * 4, 5 and 11, since only those branches assign them.
     */
    int stockNum;
    /**
     * Share of sold stock as a whole percent from 0 to 100, shown in the "已抢" text and the second
     * bar.
     */
    int salePercent;

    /**
     * Shows the member earnings text, the activity tag as text or image, and two progress bars. It
     * is called from startCountdown and from the group-buy branch of bindProduct.
     */
    public void updateSaleProgress() {
        if (UserPreferences.isMember()) {
            heardTopMembersText.setText("赚 ¥" + productDetails.commissionPrice + "起");
        } else {
            heardTopMembersText.setVisibility(View.GONE);
        }
        if (productDetails.activityTagType.equals("2")) {
            heardTopTextView.setVisibility(View.VISIBLE);
            heardTopImageView.setVisibility(View.GONE);
            // Text tags of two or more characters are broken after the second character, for
            // example "限时秒杀" becomes "限时\n秒杀"; shorter tags are shown as they are. Other tag types
            // treat activityTag as an image URL.
            if (productDetails.activityTag.length() >= 2) {
                activityTagText = productDetails.activityTag.substring(0, 2) + "\n" + productDetails.activityTag.substring(2, productDetails.activityTag.length());
            } else {
                activityTagText = productDetails.activityTag;
            }


            heardTopTextView.setText(activityTagText);
        } else {
            heardTopTextView.setVisibility(View.GONE);
            heardTopImageView.setVisibility(View.VISIBLE);
            ImageLoader2.loadImage(productDetails.activityTag, heardTopImageView);
        }

        if(productDetails.supplyType.equals("4") || productDetails.supplyType.equals("5")||productDetails.supplyType.equals("11")){
            saleNum = NumberUtils.parseIntSafe(productDetails.saleNum);
            stockNum = NumberUtils.parseIntSafe(productDetails.stockNum);
        }else if(productDetails.supplyType.equals("3")){
            saleNum = NumberUtils.parseIntSafe(productDetails.groupBuyApp.saleNum);
            stockNum = NumberUtils.parseIntSafe(productDetails.groupBuyApp.groupTotalStock);
        }
        // First bar: sold over stock as a rounded percent, 0 when stock is 0. For example 30 sold
        // of 120 gives 25.
        int p = Math.round(stockNum != 0 ? ((saleNum * 1.0f) / stockNum) * 100 : 0);
        double sharePercent = NumberUtils.parseDoubleSafe(productDetails.saleShare) * 100;

        // Second bar and text come from saleShare as a fraction: values of 1 or more are capped at
        // 100; below that DecimalFormat("0") rounds, so "0.456" gives 45.6 and then 46.
        if (NumberUtils.parseDoubleSafe(productDetails.saleShare) * 100 >= 100) {
            salePercent = 100;
        } else {
            DecimalFormat df = new DecimalFormat("0");
            salePercent = Integer.parseInt(df.format(sharePercent));
        }
        secondProgressBar.setCurProgress(p);
        heardTopRobBed.setText("已抢" + salePercent + "%");
        secondCurrentProgressBar.setCurProgress(salePercent);
    }

    //拼团部分
    public List<CommodityProductDetails.GroupBuyApp.NowGroupList> groupList;
    /**
     * Every current group, used by the GroupBuyListDialog behind the "more" entry.
     */
    public List<CommodityProductDetails.GroupBuyApp.NowGroupList> allGroupList;
    /**
     * Server time parsed from the group-buy systemDate in bindProduct, used only for the group
     * start and end offsets there.
     */
    long groupServerTime;
    GroupBuyAdapter spellGroupAdapter;
    public String activityTagText;
    /**
     * Group chosen from the inline list or the dialog. For supply type 3 addPurchase sends it as
     * groupId and copies it into the order data.
     */
    private String selectedGroupId;


    //点击事件
    @OnClick({R.id.recommendTv, R.id.share_voice,
            R.id.productCommodityRelativeLayout, R.id.factoryLayout,
            R.id.sizeTv, R.id.evaluateLayout, R.id.distributionAreaRelativeLayout,
            R.id.lookMoreBtn, R.id.presellRuleBtn,R.id.takePartKillImage,R.id.spell_group_relativeLayout,
            R.id.productUpgradeMembership,R.id.spell_group_more,R.id.kjLookBtn,R.id.detailsTv})
    public void onClick(View v) {
        switch (v.getId()) {
            // Both ids open the details through the host, which must be a ProductActivity for the
            // cast to succeed.
            case R.id.lookMoreBtn:
            case R.id.detailsTv:
                ((ProductActivity)(getActivity())).openDetails();
                break;
            // For a logged-in user, opens ThemeActivity, posts MainOpenEvient(3) on EventBus and
            // closes this screen.
            case R.id.productUpgradeMembership:
                if(UserPreferences.checkLogin(context)){
                    ThemeActivity.start(context);
                    EventBus.getDefault().post(new MainOpenEvient(3));
                    getActivity().finish();
                }
                break;
            // Opens another product screen for the same goods with the seckill id from the
            // response.
            case R.id.takePartKillImage:
                Intent intent = new Intent(context, ProductActivity.class);
                intent.putExtra("SecondsId", productDetails.seckillId);
                intent.putExtra("Good_Id", productDetails.goodsId);
                startActivity(intent);
                break;
            // Opens address management with the current deliverId, after the login check.
            case R.id.distributionAreaRelativeLayout://选择地址
                if (UserPreferences.checkLogin(context)) {
                    Intent intent1 = new Intent();
                    intent1.setClass(context, ManageReceivingAddressActivity.class);
                    intent1.putExtra("DeliverId",deliverId);
                    context.startActivity(intent1);
                }
                break;
            case R.id.factoryLayout://厂家
                Intent intent2 = new Intent(context, BusinessHomeActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("companyId", productDetails.companyUserId);
                intent2.putExtras(bundle);
                startActivity(intent2);
                break;
            case R.id.evaluateLayout:
                Intent intent3 = new Intent();
                intent3.setClass(context, Product_details_NewEvaluationActivity.class);
                Bundle bundle2 = new Bundle();
                bundle2.putString("Good_Id", productDetails.goodsId);
                intent3.putExtras(bundle2);
                startActivity(intent3);
                break;

            case R.id.kjLookBtn:
                Intent kjIntent =
                        new Intent(context,
                                Home_webActivity.class);
                kjIntent.putExtra("html",
                        productDetails.importDetailUrl);
                kjIntent.putExtra("sign", "1");
                kjIntent.putExtra("title", "  ");

                startActivity(kjIntent);
                break;
            // Builds a relative rule-page URL with the channel id, the saved "longToken" and the
            // saved "userId" as query parameters, and opens it in Home_webActivity.
            case R.id.presellRuleBtn:
                String token = ImageLoaderApplication.getSharedPreferences().getString("longToken", "");
                String userId =
                        ImageLoaderApplication.getSharedPreferences().getString("userId", "");
                Intent mIntent = new Intent(context, Home_webActivity.class);
                String url = "goods/getPresellRuleH5?channelId="+ImageLoaderApplication.getChannelId()+"&apiToken=" + token + "&uid=" + userId;
                mIntent.putExtra("html", url);
                Log.e("ProductTopFragment", "uri = goods/getPresellRuleH5?channelId=" + ImageLoaderApplication.getChannelId());
                mIntent.putExtra("title", "预售规则");
                mIntent.putExtra("sign", "0");

                startActivity(mIntent);
                break;
            case R.id.sizeTv:


                Logger.logError("sadsddassda1",productDetails.userLimitFlag);
                Logger.logError("sadsddassda2",activityState );
                Logger.logError("sadsddassda3",productDetails.availableStockNum);
                // The SKU dialog stays closed when the user limit flag is "1" or activityState is
                // 2. Types other than 7 also stay closed when availableStockNum is "0".
                if(productDetails.supplyType.equals("7")) {
                    if ((!TextUtils.isEmpty(productDetails.userLimitFlag) && "1".equals(productDetails.userLimitFlag)) || (activityState == 2)) {
                        return;
                    }
                }else{
                    if ((!TextUtils.isEmpty(productDetails.userLimitFlag) && "1".equals(productDetails.userLimitFlag)) || (activityState == 2)||productDetails.availableStockNum.equals("0")) {
                        return;
                    }
                }

                showSkuDialog();
                break;
            // Shows a bottom dialog that lists every goods service with its name, its description
            // and an icon chosen by ifOpen ("1" gets the provided-service icon). Only the close
            // icon dismisses it, since outside taps are turned off.
            case R.id.productCommodityRelativeLayout:
                Logger.logError("dsasadsdsdasdadsasad","dsffdsdfdfdffsddffds");
                NiceDialog.init()
                        .setLayoutId(R.layout.item_product_commodity_status)
                        .setConvertListener(new ViewConvertListener() {
                            @Override
                            public void convertView(DialogViewHolder holder, final BaseNiceDialog dialog) {
                                LinearLayout productCommodityLayout = (LinearLayout) holder.getView(R.id.itemStatusServiceGuaranteeLayout);

                                ImageView closeButton = (ImageView) holder.getView(R.id.itemStatusServiceGuaranteeImageView);

                                productCommodityLayout.removeAllViews();

                                ViewGroup viewGroup;
                                for(int i = 0;i<productDetails.goodsServiceList.size();i++){
                                    viewGroup = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.item_product_commodity_service_status,productCommodityLayout,false);
                                    ImageView imageView = (ImageView) viewGroup.findViewById(R.id.itemServiceStatusImage);
                                    TextView statusText = (TextView) viewGroup.findViewById(R.id.itemServiceStatusText);
                                    TextView statusDescribeText = (TextView) viewGroup.findViewById(R.id.itemServiceStatusDescribeText);

                                    statusDescribeText.setVisibility(View.VISIBLE);
                                    statusDescribeText.setText(productDetails.goodsServiceList.get(i).description);
                                    statusText.setText(productDetails.goodsServiceList.get(i).name);

                                    if(productDetails.goodsServiceList.get(i).ifOpen.equals("1")){
                                        imageView.setBackgroundResource(R.drawable.product_details_is_service);
                                    }else{
                                        imageView.setBackgroundResource(R.drawable.product_details_no_service);
                                    }


                                    productCommodityLayout.addView(viewGroup);
                                }

                                closeButton.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.dismiss();
                                    }
                                });
                            }
                        })
                        .setDimAmount(0.3f)
                        .setShowBottom(true)
                        .setMargin(0)
                        .e(ScreenUtils.getScreenHeight(context))

                        .setOutCancel(false)
                        .show(getActivity().getSupportFragmentManager());
                break;
            case R.id.spell_group_relativeLayout:

                Intent ruleIntent =
                        new Intent();
                ruleIntent.setClass(context, PresellRuleActivity.class);
                ruleIntent.putExtra("PresellRuleActivity", "SpellGroupIntroduced");
                context.startActivity(ruleIntent);



                    break;
            // The list dialog receives every group. A choice records its group id first, then
            // opens the SKU dialog unless the user limit flag is "1".
            case R.id.spell_group_more:

                new GroupBuyListDialog(context, allGroupList,groupBuyId,productDetails.ifRegion,productDetails.ifBuyLimit, (view, groupId, ifRegion) -> {
                    selectedGroupId = groupId;
                    if((!TextUtils.isEmpty(productDetails.userLimitFlag) && "1".equals(productDetails.userLimitFlag))){
                        return;
                    }
                    showSkuDialog();
                }).show();
                break;
            default:
                Intent defaultIntent =
                        new Intent();
                defaultIntent.setClass(context, PresellRuleActivity.class);
                defaultIntent.putExtra("PresellRuleActivity", "SpellGroupIntroduced");
                context.startActivity(defaultIntent);
                break;

            // Toggles sound: "2" goes to "1" with both volumes at 0 and the no-sound icon; "1"
            // goes to "2" with full volume and the sound icon. Nothing changes without a current
            // player with a data source that is not in state 6. Both branches call
            // livePlayer.onDestroy(), so setLiveViews must have run.
            case R.id.share_voice:
                if(voiceState.equals("2")){
                    if (VideoPlayerManager.getCurrentPlayer() == null) {
                        return;
                    }
                    if (VideoMediaManager.getInstance().mediaInterface.dataSource == null
                            || VideoPlayerManager.getCurrentPlayer().currentState == 6) {
                        return;
                    }
                    carouselAdapter.setVolume(0.0f);
                    voiceState = "1";
                    VideoMediaManager.getInstance().mediaInterface.setVolume(0.0f, 0.0f);
                    share_voice.setBackgroundResource(R.mipmap.detail_nosound);
                    share_voice.setVisibility(View.VISIBLE);
                    livePlayer.onDestroy();
                }else if(voiceState.equals("1")){

                    if (VideoPlayerManager.getCurrentPlayer() == null) {
                        return;
                    }
                    if (VideoMediaManager.getInstance().mediaInterface.dataSource == null
                            || VideoPlayerManager.getCurrentPlayer().currentState == 6) {
                        return;
                    }
                    Logger.logError("dsadssdasdsda","dsasdsdasadsdads");
                    voiceState ="2";
                    carouselAdapter.setVolume(1.0f);
                    VideoMediaManager.getInstance().mediaInterface.setVolume(1.0f, 1.0f);
                    share_voice.setBackgroundResource(R.mipmap.detail_sound);
                    share_voice.setVisibility(View.VISIBLE);
                    livePlayer.onDestroy();
                }
                break;

            case R.id.recommendTv://商品推荐
                MerchandiseDetailsRecommendActivity.start(context,productDetails);
                break;
        }
    }






    /**
     * "1" (the start value) means muted and "2" means sound on. The toggle writes it and the
     * carousel page listener reads it.
     */
    public String voiceState = "1";

    /**
     * Later non-empty ids overwrite currentActivityId, in the order actId, seckill, group buy,
     * gift package, spot activity. For example actId "5" with groupBuyId "88" sends both, and
     * currentActivityId ends as "88". deliverId is sent once one is known.
     */
    private void loadProductInfo(String productId, String actId) {
        Map<String, String> params = new HashMap<>();
        params.put("goodsId", productId);
        params.put("userId", ImageLoaderApplication.getUid());
        if (!FormatUtils.isBlank(actId)) {
            params.put("actid", actId);
        }
        currentActivityId = actId;
        if(!TextUtils.isEmpty(seckillId)){
            params.put("seckillId",seckillId);
            currentActivityId = seckillId;
        }
        if(!TextUtils.isEmpty(deliverId)){
            params.put("deliverId", deliverId);
        }
        if(!TextUtils.isEmpty(groupBuyId)){
            params.put("groupBuyId", groupBuyId);
            currentActivityId = groupBuyId;
        }
        if(!TextUtils.isEmpty(giftPackageId)){
            params.put("giftPackageId", giftPackageId);
            currentActivityId = giftPackageId;
        }
        if(!TextUtils.isEmpty(spotActivityId)) {
            params.put("spotActivityId", spotActivityId);
            currentActivityId = spotActivityId;
        }
        Logger.logError("dsadsadsad", params);
        // onBefore hides the data block until a response arrives. onSuccess shows it again, passes
        // both goods URLs to the listener when both are present, stores the result, and binds it
        // only while the fragment is added and visible, so a result received while hidden updates
        // productDetails without redrawing.
        ApiRequest.postWithParams("goods/v41/getProductInfo", params, new ApiBeanCallback<CommodityProductDetails>(context, CommodityProductDetails.class) {
            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                if(dataView!=null){
                    dataView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onSuccess(CommodityProductDetails cardDetails, Call call, Response response) {
                Logger.logError("sdsaddsasda","dsadsadasdsda");

                if(dataView!=null) {
                    dataView.setVisibility(View.VISIBLE);
                }

                if (urlListener != null && cardDetails.goodsDetailUrl != null && cardDetails.goodsAttributeUrl != null) {
                    urlListener.onUrlsReady(cardDetails.goodsDetailUrl, cardDetails.goodsAttributeUrl);
                }


                productDetails = cardDetails;
                if (isAdded() && isVisible()) {
                    bindProduct(productDetails, getDate());
                }

                //商品规格跳
                if  (!TextUtils.isEmpty(showSpec) &&"1".equals(showSpec)&&productDetails.goodStatus.equals("6")&& UserPreferences.checkLogin(context)){
                    // The SKU dialog opens by itself only when showSpec is "1", goodStatus is "6"
                    // and the user is logged in. A buy-limit or region restriction shows a toast
                    // instead. The user limit, activityState 2, and for types other than 7 an
                    // availableStockNum of "0", stop it silently, as for the spec button.
                    if ("1".equals(productDetails.ifBuyLimit) || "1".equals(productDetails.ifRegion)) {
                        if ("1".equals(productDetails.ifBuyLimit)) {
                            ImageLoaderHelper.showToast("当前身份不能购买此商品");
                        } else {
                            ImageLoaderHelper.showToast("您所在的区域不能购买此商品");
                        }
                    } else {
                       if (!TextUtils.isEmpty(productDetails.userLimitFlag) && "1".equals(productDetails.userLimitFlag)) {
                           return;
                       }
                       if (productDetails.supplyType.equals("7")) {
                           if (activityState == 2) {
                               return;
                           }
                       }else{
                           if (activityState == 2 || productDetails.availableStockNum.equals("0")) {
                               return;
                           }
                       }
                       showSkuDialog();
                    }

                }
            }
        },TAG);
    }



    /**
     * Pages of the recommendation pager. It holds the caller's list, not a copy, so clearing
     * imageUrls changes its page count, and every page receives the whole recommendation response.
     */
    public class ProductPagerAdapter extends FragmentStatePagerAdapter {
        private List<String> urls;
        private ProductDetalis productDetalis;

        public ProductPagerAdapter(FragmentManager fm, List<String> urls, ProductDetalis productDetalis) {
            super(fm);
            this.urls = urls;
            this.productDetalis = productDetalis;
        }

        @Override
        public int getCount() {
            return urls.size();
        }

        @Override
        public Fragment getItem(int position) {
            Logger.logError("gbffdfgf","ghggggwdf");
            // pageIndex records the position of the most recently created page.
            // FragmentStatePagerAdapter also creates neighbouring pages, so this is not necessarily
            // the page on screen.
            pageIndex = position;
            return ProductDetailsFragment.newInstance(position, goodsId,productDetalis);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return "";
        }
    }


    /**
     * Updated by each loadProductInfo call and passed to the coupon fragment in bindProduct.
     */
    public String currentActivityId = null;
    /**
     * Taken from the product response in bindProduct and from ManageReceivingAddressEvent; sent
     * with product info and added to every order intent as "goods_deliverId".
     */
    public String deliverId = "";
    /**
     * 1 when the activity is running, 2 when it has ended or not yet started, set in
     * startCountdown. A value of 2 blocks the SKU dialog.
     */
    public int activityState =1 ;


    /**
     * Checks the purchase before adding it. orderPresell is the supplyType, except type 5, which
     * is sent as "4". A SUCCESS return code goes on to addPurchase with the same JSON; any other
     * code shows the 亲未达到起购量 toast (minimum purchase quantity not reached).
     */
    private void checkPurchase(String json) {
        Map<String, String> params = new HashMap<>();
        String url = AppConstants.baseUrl + "purchase/addPurchaseCheck";
        params.put("userId", UserPreferences.getUserId());
        params.put("supplierId", productDetails.companyUserId);
        params.put("productlist", json);
        if ("5".equals(productDetails.supplyType)) {
            params.put("orderPresell", "4");
        } else {
            params.put("orderPresell", productDetails.supplyType);
        }
        BaseRequest request = OkHttpUtils.post(url);
        request.params(params);
        ((PostRequest) request).execute(new DialogStringCallback(context) {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                Gson gson = new Gson();
                Information_Date_Top state = gson.fromJson(s, Information_Date_Top.class);
                if (state.getReturn_code().equals("SUCCESS")) {
                    addPurchase(json);
                } else {
                    ImageLoaderHelper.showToast("亲未达到起购量!");
                }
            }
        });
    }

    private void addPurchase(String json) {
        if(!TextUtils.isEmpty(productDetails.supplyType)){
            Map<String, String> params = new HashMap<>();
            String url = AppConstants.baseUrl + "purchase/v3/addPurchase";
            params.put("userId", UserPreferences.getUserId());
            params.put("supplierId", productDetails.companyUserId);
            params.put("productlist", json);
            // orderPresell mapping: type 5 is sent as "4", type 11 as "1", any other type as
            // itself. Type 3 also sends the chosen groupId when one is set.
            if ("5".equals(productDetails.supplyType)) {
                params.put("orderPresell", "4");
            } else if("11".equals(productDetails.supplyType)){
                params.put("orderPresell", "1");

            }  else {
                params.put("orderPresell", productDetails.supplyType);
            }
            if("3".equals(productDetails.supplyType)){
                if(!TextUtils.isEmpty(selectedGroupId)){
                    params.put("groupId",selectedGroupId);
                }
            }
            BaseRequest request1 = OkHttpUtils.post(url);
            request1.params(params);
            ((PostRequest) request1).execute(new DialogApiListCallback<SpecificationState>(context, SpecificationState.class) {
                @Override
                public void onSuccess(List<SpecificationState> specificationState, Call call, Response response) {
                    // Only the first returned entry is used, so the response list must not be
                    // empty. Its purchase id and each of its purchase product ids are wrapped in
                    // one order object with useTicket "Y", and the list is serialised as the
                    // orders JSON.
                    SpecificationState state1 = specificationState.get(0);
                    List<MyOrderPurchaseProudct> list = new ArrayList<>();
                    MyOrderPurchaseProudct purchaseProudct = new MyOrderPurchaseProudct();
                    list.add(purchaseProudct);
                    purchaseProudct.purchaseid = state1.purchaseId;
                    purchaseProudct.userTicketId = "";
                    purchaseProudct.useTicket = "Y";
                    purchaseProudct.remark = "";
                    if("3".equals(productDetails.supplyType)){
                        purchaseProudct.groupId = selectedGroupId;
                    }
                    purchaseProudct.purchaseProudct = new ArrayList<>();

                    for (SpecificationState.PurchaseProductsBean productsBean : state1.purchaseProducts) {
                        MyOrderPurchaseProudct.PurchaseProudctItem item = new MyOrderPurchaseProudct.PurchaseProudctItem();
                        item.purchaseProductid = productsBean.purchaseProductId;
                        purchaseProudct.purchaseProudct.add(item);
                    }
                    Gson gson = new Gson();
                    String json = gson.toJson(list);
                    // Type 2 opens the order screen with kind "Prl" and no share or live extras.
                    // Types 4 and 5 use kind "buy_Now" and type 3 "wholeSale". Any other type uses
                    // kind "Now" when showSpec is "1", otherwise it only shows the 已加入购物车 toast
                    // (added to cart). For example type 11 takes addPurchase with orderPresell
                    // "1", then either "Now" or the toast.
                    if ("2".equals(productDetails.supplyType)) {


                        Intent intent = new Intent();
                        intent.setClass(context, My_orderActivity.class);
                        intent.putExtra("orders_json", json);
                        intent.putExtra("kind", "Prl");
                        intent.putExtra("goods_deliverId", deliverId);
                        startActivity(intent);


                    } else if ("5".equals(productDetails.supplyType) || "4".equals(productDetails.supplyType) || "3".equals(productDetails.supplyType)) {
                        String kind = "4".equals(productDetails.supplyType)||"5".equals(productDetails.supplyType) ? "buy_Now" : "wholeSale";

                        Intent intent = new Intent();
                        intent.setClass(context, My_orderActivity.class);
                        intent.putExtra("orders_json", json);
                        intent.putExtra("kind", kind);
                        intent.putExtra("goods_deliverId", deliverId);
                        intent.putExtra("SuperiorShareUserId", superiorShareUserId);
                        intent.putExtra("live_info_id", liveInfoId);
                        intent.putExtra("live_get_user_id", liveUserId);

                        startActivity(intent);
                    }else if(showSpec != null &&"1".equals(showSpec)){
                        Intent intent = new Intent();
                        intent.setClass(context, My_orderActivity.class);
                        intent.putExtra("orders_json", json);
                        intent.putExtra("kind", "Now");
                        intent.putExtra("goods_deliverId", deliverId);
                        intent.putExtra("SuperiorShareUserId", superiorShareUserId);
                        intent.putExtra("live_info_id", liveInfoId);
                        intent.putExtra("live_get_user_id", liveUserId);

                        startActivity(intent);
                    }
                    else {



                        ImageLoaderHelper.showToast("已加入购物车");
                    }

                }
            });



        }


    }

    /**
     * Stores the chosen deliverId first, so the product request that follows sends it; then both
     * requests run again.
     */
    public void onEvent(ManageReceivingAddressEvent manageReceivingAddressEvent) {
        if(manageReceivingAddressEvent == null){
            return;
        }
        deliverId = manageReceivingAddressEvent.deliverId;
        loadRecommendGoods();
            loadProductInfo(goodsId, activityId);
    }

    /**
     * 显示商品
     *
     * @param productDetails 商品
     * @param date            服务器时间
     */


    private void bindProduct(CommodityProductDetails productDetails, String date) {
        //打点
        trackProductView();

        //服务器时间
        serverTime = DateUtils3.parseDate(date).getTime();

        productDetails.goodStatus.equals("6");

        // After tracking the view and parsing serverTime, bindProduct fills the page in order:
        // sound toggle, live entry, carousel, coupon, notice, address, rating, prices and tags,
        // the block for the supply type, the ProductBuyFragment handed to the host, the import
        // block, and finally a delayed scroll to the top.
        if(productDetails.videoUrl!=null&&!productDetails.videoUrl.equals("")){
            share_voice.setVisibility(View.VISIBLE);
        }else{
            share_voice.setVisibility(View.GONE);
        }

        // The live entry appears only when the product has a live id other than "0" and this
        // screen was not opened with a live id of its own.
        if(!TextUtils.isEmpty(productDetails.liveInfoId)&&!"0".equals(productDetails.liveInfoId)&&TextUtils.isEmpty(liveInfoId)){
            liveLayout.setVisibility(View.VISIBLE);
        }else{
            liveLayout.setVisibility(View.GONE);
        }

        liveLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Any running AudienceActivity is finished before a new one is started for this
                // product's live id, so only one audience screen stays open.
                if(AudienceActivity.getInstance() != null){
                    AudienceActivity.getInstance().finish();
                }


                AudienceActivity.start(context,0,productDetails.liveInfoId,"","");
            }
        });


        setupCarousel();

        //领取优惠券
        if (UserPreferences.isLoggedIn()) {
            // Shown only for a logged-in user. replace swaps out the previous coupon fragment on
            // each reload instead of stacking a new one, and commitAllowingStateLoss lets a
            // response that arrives after state saving still commit.
            MyProductCouponFragment fragment =
                    MyProductCouponFragment.newInstance(goodsId,
                            productDetails.companyUserId, currentActivityId, null,productDetails.supplyType);
            getChildFragmentManager().beginTransaction().replace(R.id.couponLayout, fragment)
                    .commitAllowingStateLoss();
        }
        if(productDetails.noticeId!=null&&!productDetails.noticeId.equals("") &&!productDetails.noticeId.equals("0")){
            noticeTextView.setVisibility(View.VISIBLE);
        }else{
            noticeTextView.setVisibility(View.GONE);
        }
        noticeTextView.setOnClickListener(view -> {
            Intent intent = new Intent();
            intent.setClass(context, PresellRuleActivity.class);
            intent.putExtra("PresellRuleActivity", "BusinessHomeActivity");
            intent.putExtra("AnnouncementInformation",productDetails.noticeId);//公告ID
            context.startActivity(intent);
        });
        Logger.logError("888",productDetails.supplyType);
        Logger.logError("dsdssdasdsadasd","nishji"+productDetails.companyImg);
        // deliverId is synced from the response, so later reloads and order intents use the
        // address the server returned.
        distributionAreaTv.setText(productDetails.deliverAddress);
        deliverId= productDetails.deliverId;
        if( !TextUtils.isEmpty(productDetails.goodCommentLevel)&&!productDetails.goodCommentLevel.equals("0")) {
            evaluateRateTv.setText (productDetails.goodCommentLevel);
        }else{
            evaluateRateTv.setVisibility(View.GONE);
        }


        dropPriceTv.setText (
                "吊牌价 ￥" +
                        NumberUtils.formatPrice(
                                NumberUtils.parseDoubleSafe(
                                        productDetails.suggestedPrice)));
        // 销量
        String unit = productDetails.measurementUnit;

        // Sales labels fall back to the unit "件" when the response has none.
        if(TextUtils.isEmpty(unit)){
            unit = "件";
        }
        String numTag =
                ProductTagUtils.getSalesLabel(String.valueOf(productDetails.supplyType),productDetails.saleNum, unit);

        salesNumTv.setText(numTag);

        if (!TextUtils.isEmpty(productDetails.deliveryArea)) {
            areaTv.setText(productDetails.deliveryArea);
        } else {
            areaTv.setText("");
        }

        productDetails.collect.equals("1");

        // The host must be a ProductActivity. The new ProductBuyFragment gets the same argument
        // keys as this fragment, plus serverTime, goodsAttr and the full product details, and is
        // handed to the host only after the supply-type block below.
        ProductActivityBase activity = (ProductActivity) getActivity();
        Fragment optionsFragment = new ProductBuyFragment();
        Bundle args = new Bundle();
        args.putLong("time", serverTime);
        args.putString("ActivitysId", activityId);
        args.putSerializable("goods_attr", goodsAttr);
        args.putString("groupBuyId", groupBuyId);
        args.putString("SecondsId", seckillId);
        args.putString("giftPackageId", giftPackageId);
        args.putString("Good_Id", goodsId);
        args.putString("goods_deliverId", deliverId);
        args.putString("SuperiorShareUserId", superiorShareUserId);
        args.putString("showSpec", showSpec);
        args.putString("live_info_id", liveInfoId);
        args.putString("live_puall_url", liveUrl);
        args.putString("live_get_user_id", liveUserId);
        args.putSerializable(CommodityProductDetails.class.getSimpleName(), productDetails);
        optionsFragment.setArguments(args);
        if(UserPreferences.isMember()){
            productUpgradeMembership.setVisibility(View.GONE);
        }else{
            productUpgradeMembership.setVisibility(View.VISIBLE);
        }

        productSubtitleNameTv.setText(productDetails.goodsSubName);


        // Supply type 3 takes its sold count from the group-buy data, every other type from the
        // product.
        if(productDetails.supplyType.equals("3")){
            productSubtitleSoldText.setText("已售 "+productDetails.groupBuyApp.saleNum);
            heardTopSoldNum.setText("已售 "+productDetails.groupBuyApp.saleNum);
        }else{
            productSubtitleSoldText.setText("已售 "+productDetails.saleNum);
            heardTopSoldNum.setText("已售 "+productDetails.saleNum);
        }
        productSubtitleInventoryText.setVisibility(View.GONE);

        if(productDetails.goodsOnGoingActivityApp != null && productDetails.goodsOnGoingActivityApp.activityTypeId != null){
            if("0".equals(productDetails.goodsOnGoingActivityApp.activityTypeId)){
                productActivityDescribe.setVisibility(View.GONE);
                productActivityDescribeRelativeLayout.setVisibility(View.GONE);
            }else{
                productActivityDescribe.setVisibility(View.VISIBLE);
            }
        }else{
            productActivityDescribe.setVisibility(View.GONE);
            productActivityDescribeRelativeLayout.setVisibility(View.GONE);
        }
        freightAreaTv.setText( productDetails.freightAmount );
        // A missing ongoing activity gives empty text. Type id "0" shows the record as it is.
        // Other ids are cut to one line of screen width minus 50 dp with a coloured "查看>" (view)
        // suffix.
        if(productDetails.goodsOnGoingActivityApp == null){
            productActivityDescribe.setText("");
        }else if("0".equals(productDetails.goodsOnGoingActivityApp.activityTypeId)){
            productActivityDescribe.setText(productDetails.goodsOnGoingActivityApp.record);
        }else{
            //更多(带文字颜色)
            TextEllipsisUtils.setEllipsizedText(context, productActivityDescribe, ScreenUtils.getScreenWidth(context) - ScreenUtils.dp2px(context, 50),
                    1, productDetails.goodsOnGoingActivityApp.record , "查看>", R.color.color_FF2B00);
        }

        productActivityDescribe.setOnClickListener(view -> {
            SellingPointActivity.start(context,productDetails.goodsOnGoingActivityApp.activityTypeId);
        });

        // Tag views are removed and inflated again on each bind, so reloads do not duplicate them.
        productMinimumStateLayout.removeAllViews();
        ViewGroup viewGroup;
        for(int i= 0;i<productDetails.goodsTagList.size();i++){
            viewGroup = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.include_product_minimum_state,productMinimumStateLayout,false);
            TextView statusText = (TextView) viewGroup.findViewById(R.id.productQuantityNumText);
            statusText.setText(productDetails.goodsTagList.get(i));
            productMinimumStateLayout.addView(viewGroup);

        }

        productCommodityLayout.removeAllViews();
        for(int i = 0;i<productDetails.goodsServiceList.size();i++){
            viewGroup = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.item_product_commodity_status_service,productCommodityLayout,false);
            ImageView imageView = (ImageView) viewGroup.findViewById(R.id.itemServiceStatusImage);
            TextView statusText = (TextView) viewGroup.findViewById(R.id.itemServiceStatusText);
            statusText.setText(productDetails.goodsServiceList.get(i).name);

            if(productDetails.goodsServiceList.get(i).ifOpen.equals("1")){
                imageView.setBackgroundResource(R.drawable.product_details_is_service);
            }else{
                imageView.setBackgroundResource(R.drawable.product_details_no_service);
            }

            productCommodityLayout.addView(viewGroup);

        }


        // Sold type "1" and the other sold types pick different name icons, and ifImport adds the
        // shopping variant. Only a non-"1" sold type without import shows the plain name.
        if(productDetails.soldType.equals("1")){
            factoryLayout.setVisibility(View.GONE);
            if (productDetails.ifImport.equals("1")) {
                productNameTv.setResImageLefttText(R.drawable.product_details_proprietary_shopping,productDetails.goodsName);
            }else{
                productNameTv.setResImageLefttText(R.drawable.product_details_proprietary,productDetails.goodsName);
            }
        }else{
            factoryLayout.setVisibility(View.GONE);
            if (productDetails.ifImport.equals("1")) {
                productNameTv.setResImageLefttText(R.drawable.product_details_shopping,productDetails.goodsName);
            }else{
                productNameTv.setText(productDetails.goodsName);
            }
        }

        //价格部分数据
        if (productDetails.supplyType.equals("4") ||productDetails.supplyType.equals("5")||productDetails.supplyType.equals("11")) {
            // Types 4, 5 and 11 show the countdown header with the minimum price and start the
            // countdown. The "from" label appears when maxPrice is neither empty nor "0".
            heardTop.setVisibility(View.VISIBLE);
            heardTopOriginalPriceTv.setText("¥" + productDetails.suggestedPrice);
            productSubtitleSoldText.setVisibility(View.GONE);
            startCountdown();

            productSpotAllRelativeLayout.setVisibility(View.GONE);

            heardTopPriceTextView.setTextValue(NumberUtils.parseDoubleSafe(productDetails.orderNumAndPrice.minPrice));
            if (!productDetails.orderNumAndPrice.maxPrice.equals("")&&!productDetails.orderNumAndPrice.maxPrice.equals("0")){
                heardTopSpotText.setVisibility(View.VISIBLE);
            }else{
                heardTopSpotText.setVisibility(View.GONE);
            }
            spellRelativeLayoutAll.setVisibility(View.GONE);

        } else if (productDetails.supplyType.equals("2")){

            // Type 2 hides the group and seckill blocks and shows the booking amounts,
            // final-payment window and delivery days only when presellPayType is "1".
            spellRelativeLayoutAll.setVisibility(View.GONE);
            spellListLayout.setVisibility(View.GONE);
            String numTag2 =
                    ProductTagUtils.getSalesLabel(String.valueOf(productDetails.supplyType),productDetails.saleNum, unit);
            //数值
            numTv.setText(numTag2);
            killTopLayout.setVisibility(View.GONE);
            if(productDetails.presellPayType.equals("1")){
                presellLayout.setVisibility(View.VISIBLE);
                String mins = "¥ "+ NumberUtils.formatPrice(productDetails.minEarnestAmount);
                MoneyTextUtils.setMoneyText(presellMinBookingMoneyTv, mins);

                String mins2 = "¥ "+ NumberUtils.formatPrice(productDetails.minTotalAmount);
                MoneyTextUtils.setMoneyText(presellMinCountMoneyTv, mins2);
                presellPayTimeTv.setText(String.format("付尾款时间：%s ～ %s", productDetails.finalPaymentStartDate, productDetails.finalPaymentDate));
                presellDeliverTimeTv.setText(String.format("付尾款后的%s天内发货", productDetails.presellDeliveryDay));
            }else{
                presellLayout.setVisibility(View.GONE);
            }
            salesNumTv.setVisibility(View.GONE);

        }else if(productDetails.supplyType.equals("3")){
            // Type 3 shows the group-buy header priced from the group-buy data, hides the spec
            // button and refreshes both progress bars.
            spellRelativeLayoutAll.setVisibility(View.VISIBLE);
            sizeTv.setVisibility(View.GONE);//属性按钮
            priceMainLayout.setVisibility(View.GONE);
            productSubtitleSoldText.setVisibility(View.GONE);
            //界面
            heardTop.setVisibility(View.VISIBLE);

            heardTopPriceTextView.setTextValue(NumberUtils.parseDoubleSafe(productDetails.groupBuyApp.price));
            heardTopSpotText.setVisibility(View.GONE);
            heardTopOriginalPriceTv.setText("¥" + productDetails.suggestedPrice);

            updateSaleProgress();
            productSpotAllRelativeLayout.setVisibility(View.GONE);

            groupList.clear();
            allGroupList.clear();
            for(int i = 0;i<productDetails.groupBuyApp.nowGroupList.size();i++){
                // Each group's customEndTime adds the time DateUtils3 derives from that group's
                // systemDate and endTime to the device clock, and each group gets a link back to
                // productDetails.
                long currentTimeMillis =  DateUtils3.getTimeDifference(productDetails.groupBuyApp.nowGroupList.get(i).systemDate, productDetails.groupBuyApp.nowGroupList.get(i).endTime);
                productDetails.groupBuyApp.nowGroupList.get(i).customEndTime = currentTimeMillis+ System.currentTimeMillis();
                allGroupList.add(productDetails.groupBuyApp.nowGroupList.get(i));
                productDetails.groupBuyApp.nowGroupList.get(i).mCommodityProductDetails = productDetails;
            }
            // Only indexes 0 and 1 enter the inline list; allGroupList keeps every group.
            for(int i = 0;i<productDetails.groupBuyApp.nowGroupList.size();i++){
                if(i<=1){
                    groupList.add(productDetails.groupBuyApp.nowGroupList.get(i));
                    productDetails.groupBuyApp.nowGroupList.get(i).mCommodityProductDetails = productDetails;

                }
            }

            spell_group_recyclerView.setHasFixedSize(true);
            spell_group_recyclerView.setNestedScrollingEnabled(false);
            spell_group_recyclerView.setLayoutManager(new LinearLayoutManager(context));
            spellGroupAdapter = new GroupBuyAdapter(context,groupList,groupBuyId,productDetails.ifRegion,productDetails.ifBuyLimit);
            spell_group_recyclerView.setAdapter(spellGroupAdapter);

            // Joining an inline group needs login and no buy-limit or region restriction, which
            // are reported by toast. The user limit flag "1" stops it silently; otherwise the
            // group id is recorded and the SKU dialog opens.
            spellGroupAdapter.setOnItemClickListener((view, position) -> {

                if (UserPreferences.checkLogin(context)) {
                    if ("1".equals(productDetails.ifBuyLimit) || "1".equals(productDetails.ifRegion)) {
                        if ("1".equals(productDetails.ifBuyLimit)) {
                            ImageLoaderHelper.showToast("当前身份不能购买此商品");
                        } else {
                            ImageLoaderHelper.showToast("您所在的区域不能购买此商品");
                        }
                    } else {
                        if((!TextUtils.isEmpty(productDetails.userLimitFlag) && "1".equals(productDetails.userLimitFlag))){
                            return;
                        }
                        selectedGroupId = groupList.get(position).groupId;
                        showSkuDialog();
                    }
                }

            });


            //数值
            try {
                // groupStartTimeMills is server minus start (positive after the start) and
                // groupStartTimeMillis is start minus server (positive before it); the end offset
                // is end minus server. Any parse failure is caught and printed, skipping the rest
                // of the timing.
                groupServerTime = DateUtils3.parseDate(productDetails.groupBuyApp.systemDate).getTime();//当前时间
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                long groupEndTimeMills = simpleDateFormat.parse(productDetails.groupBuyApp.endTime).getTime() - (groupServerTime); //结束
                long groupStartTimeMills = groupServerTime -   simpleDateFormat.parse(productDetails.groupBuyApp.startTime).getTime(); //开始
                long groupStartTimeMillis = (simpleDateFormat.parse(productDetails.groupBuyApp.startTime).getTime() - groupServerTime);//开始

                // The group section is hidden when there are no groups or the group buy has not
                // started. The "more" entry shows only for more than two groups.
                if(productDetails.groupBuyApp.nowGroupList.size()==0||groupStartTimeMills<0){
                    spell_RelativeLayout.setVisibility(View.GONE);
                }else{
                    spell_RelativeLayout.setVisibility(View.VISIBLE);
                    if(productDetails.groupBuyApp.nowGroupList.size()>2){
                        spell_group_more.setVisibility(View.VISIBLE);
                    }else{
                        spell_group_more.setVisibility(View.GONE);
                    }
                }

                // Started and not ended: count down to the group end. Ended: ended text with the
                // clock hidden. Not started: count down to the start. For example server 10:00,
                // start 09:00, end 11:00 gives a one-hour countdown. activityState is not changed
                // here.
                if (groupStartTimeMillis < 0) {
                    if (groupEndTimeMills > 0) {
                        groupStartTimeMills = groupEndTimeMills;
                        if(countDownTimer!=null){
                            countDownTimer.stop();
                        }
                        countDownTimer = new CountdownTimer(groupStartTimeMills, countDownListener);
                        countDownTimer.start();
                        heardTopEndText.setVisibility(View.VISIBLE);
                        heardTopEndText.setVisibility(View.VISIBLE);
                    } else {

                        heardTopActivityType.setText("活动已结束");
                        heardTopActivityType.setVisibility(View.VISIBLE);
                        heardTopEndText.setVisibility(View.GONE);
                        mTimeView.setVisibility(View.GONE);
                    }
                } else {
                    groupStartTimeMills = groupStartTimeMillis;

                    if(countDownTimer!=null){
                        countDownTimer.stop();
                    }
                    countDownTimer = new CountdownTimer(groupStartTimeMills, countDownListener);
                    countDownTimer.start();
                }


            } catch (Exception e) {
                e.printStackTrace();
            }

        }else if(productDetails.supplyType.equals("1")||productDetails.supplyType.equals("7")){


            // Types 1 and 7 hide the countdown header and show the minimum price, with "起" (from)
            // appended when maxPrice is neither empty nor "0". Members see the earnings text and
            // the spec button; type 7 hides the earnings and sold texts for everyone.
            heardTop.setVisibility(View.GONE);
            if (!productDetails.orderNumAndPrice.maxPrice.equals("")&&!productDetails.orderNumAndPrice.maxPrice.equals("0")){
                productSpotPriceText.setText(productDetails.orderNumAndPrice.minPrice+"起");
            }else{
                productSpotPriceText.setText(productDetails.orderNumAndPrice.minPrice);

            }
            if (UserPreferences.isMember()) {
                productSpotMembersText.setVisibility(View.VISIBLE);
                if (productDetails.supplyType.equals("7")) {
                    productSpotMembersText.setVisibility(View.GONE);
                    productSubtitleSoldText.setVisibility(View.GONE);
                } else {
                    productSpotMembersText.setVisibility(View.VISIBLE);
                    productSubtitleSoldText.setVisibility(View.VISIBLE);

                    productSpotMembersText.setText("赚 ¥" + productDetails.commissionPrice + "起");
                }
                sizeTv.setVisibility(View.VISIBLE);
            } else {
                productSpotMembersText.setVisibility(View.GONE);
                if (productDetails.supplyType.equals("7")) {
                    productSubtitleSoldText.setVisibility(View.GONE);
                } else {
                    productSubtitleSoldText.setVisibility(View.VISIBLE);
                }
            }
            productSpotOutPriceText.setText("¥" + productDetails.suggestedPrice);
            spellRelativeLayoutAll.setVisibility(View.GONE);
        }else {
            // Any other supply type hides the group, seckill, group-list and presale blocks.
            spellRelativeLayoutAll.setVisibility(View.GONE);
            spellListLayout.setVisibility(View.GONE);
            killTopLayout.setVisibility(View.GONE);
            presellLayout.setVisibility(View.GONE);
            Logger.logError("saddsdsadssd","sdaddsadassad");

        }

        // Handing the fragment over here gives the host the arguments built above together with
        // this product's details.
        activity.setOptionsFragment(optionsFragment);

        //全球购部分数据
        if (productDetails.ifImport.equals("1")) {
            // For imported goods, shows the country, origin, shipping type, tax and delivery
            // estimate; the non-import branch hides all three blocks.
            countryTiltLayout.setVisibility(View.VISIBLE);
            kjAreaLayout.setVisibility(View.VISIBLE);
            kjTaxLayout.setVisibility(View.VISIBLE);
            ImageLoader2.loadImage(productDetails.countryImgUrl, countryIcon);
            countryTv.setText(productDetails.nativeCountry);

            kjAreaTv1.setText(productDetails.nativeCountry + "进口");
            // crossBorderType 1, 2 and 3 map to 国内发货 (ships domestically), 保税区发货 (ships from a
            // bonded zone) and 境外发货 (ships from abroad); any other value leaves the text
            // unchanged.
            switch (productDetails.crossBorderType) {
                case 1:
                    kjAreaTv2.setText("国内发货");
                    break;
                case 2:
                    kjAreaTv2.setText("保税区发货");
                    break;
                case 3:
                    kjAreaTv2.setText("境外发货");
                    break;
                default:
                    break;
            }

            kjAreaTv3.setText(productDetails.defaultRecieveCity);

            kjTaxTv.setText(
                    String.format("进口税预计最少%s元", NumberUtils.formatPrice(productDetails.importTax)));
            if (!TextUtils.isEmpty(productDetails.arrivalDay) && !productDetails.arrivalDay.equals("0")) {
                // The colour runs from the first "1" up to "前", which here covers "16:00" in the
                // fixed text. Without arrivalDay, or with "0", the delivery line is hidden.
                String days = String.format("至广州市16:00前付款预计%s天内送达", productDetails.arrivalDay);
                Spannable spannable = new SpannableString(days);
                spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#fc164e")),
                        days.indexOf("1"),
                        days.indexOf("前"),
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                kjDeliveryTimeTv.setText(spannable);
            } else {
                kjDeliveryTimeTv.setVisibility(View.GONE);
            }
        } else {
            countryTiltLayout.setVisibility(View.GONE);
            kjAreaLayout.setVisibility(View.GONE);
            kjTaxLayout.setVisibility(View.GONE);
        }
        // The scroll to the top is delayed by 400 ms so it runs after the new content has been
        // laid out; the scroll view is null-checked because the view may have been unbound by
        // then.
        new Handler().postDelayed(() -> {
            if(scrollView!=null){
                scrollView.scrollTo(0, 0);
            }
        }, 400);

    }


    /**
     * Every id goes into the arguments Bundle under the keys that onCreateView reads. The listener
     * is set on this instance only, so an instance created through the no-argument constructor has
     * none, and loadProductInfo then skips the URL callback.
     */
    public static  ProductTopFragment newInstance(String Good_Id, String ActivitysId,
                                                  String SecondsId, String groupBuyId, String giftPackageId, String superiorShareUserId, String spotActivityAppID ,  String showSpec ,String liveInfoId ,String liveUrl ,String liveUserId,OnGoodsUrlsListener listener) {

        ProductTopFragment fragmentLeft = new ProductTopFragment();
        fragmentLeft.urlListener = listener;
        Bundle bundle = new Bundle();

        bundle.putString("Good_Id", Good_Id);
        bundle.putString("ActivitysId", ActivitysId);
        bundle.putString("SecondsId",SecondsId);
        bundle.putString("groupBuyId",groupBuyId);
        bundle.putString("giftPackageId",giftPackageId);
        bundle.putString("spotActivityAppID", spotActivityAppID);
        bundle.putString("SuperiorShareUserId",superiorShareUserId);
        bundle.putString("showSpec",showSpec);
        bundle.putString("live_info_id", liveInfoId);
        bundle.putString("live_puall_url", liveUrl);
        bundle.putString("live_get_user_id", liveUserId);
        fragmentLeft.setArguments(bundle);

        return fragmentLeft;
    }
    /**
     * Optional; loadProductInfo checks it for null before use.
     */
    OnGoodsUrlsListener urlListener;
    /**
     * Called after each successful product load in which both the detail URL and the attribute URL
     * are non-null.
     */
    public interface OnGoodsUrlsListener {
        void onUrlsReady(String goodsDetailUrl, String goodsAttributeUrl);
    }



    /**
     * Views owned by the host activity. This must run before the first product response is bound,
     * because bindProduct uses the notice and live views and the sound toggle uses the player, all
     * without null checks.
     */
    public void setLiveViews(TextView noticeTextView, LinearLayout liveLayout, LivePalyerView livePlayer) {
        this.noticeTextView = noticeTextView;
        this.liveLayout = liveLayout;
        this.livePlayer = livePlayer;

    }

}
