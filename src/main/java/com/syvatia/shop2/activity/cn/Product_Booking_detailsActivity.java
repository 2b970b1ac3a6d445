/*
 * Shows the detail screen for a pre-sale (booking) product. onCreate builds the layout and
 * requests the recommendation list, and onResume fetches the product info whenever needsRefresh is
 * set, which it is at start. The product-info callback stores the result in productDetails and
 * fills the price, stock, shipping, rating, trial and collect views. It also rebuilds the image
 * carousel and works out the time left until booking closes, which drives the countdown, the
 * closed state and a single reload near the deadline. Click handling and the scroll-to-bottom
 * gesture pass productDetails fields to other screens, so they rely on the product info having
 * arrived.
 */
package com.syvatia.shop2.activity.cn;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lzy.okhttputils.OkHttpUtils;

import cn.iwgang.countdownview.CountdownView;
import cn.iwgang.countdownview.DynamicConfig;

import com.google.gson.Gson;
import com.syvatia.shop2.adapter.cn.MediaPagerAdapter;
import com.syvatia.shop2.net.callback.DialogApiListCallback;
import com.syvatia.shop2.net.callback.DialogApiBeanCallback;
import com.syvatia.shop2.net.callback.DialogStringCallback;
import com.syvatia.shop2.customview.cn.ClickableViewPager;
import com.syvatia.shop2.customview.cn.MyImageView;
import com.syvatia.shop2.customview.cn.ParticularsPresellPriceTextView;
import com.syvatia.shop2.customview.cn.PriceTextView;
import com.syvatia.shop2.customview.cn.ScrollViewPager;
import com.syvatia.shop2.fragment.cn.MyProductCouponFragment;
import com.syvatia.shop2.fragment.cn.ProductDetailsFragment;
import com.syvatia.shop2.model.cn.CommodityProductDetails;
import com.syvatia.shop2.model.cn.Information_Date_Top;
import com.syvatia.shop2.model.cn.ProductDetalis;
import com.syvatia.shop2.utils.common.AppConstants;
import com.syvatia.shop2.utils.common.CountdownTextUpdater;
import com.syvatia.shop2.utils.common.ImageLoaderHelper;
import com.syvatia.shop2.utils.common.LoadingDialogHelper;
import com.syvatia.shop2.utils.common.Logger;
import com.syvatia.shop2.utils.common.PurchaseSubmitter;
import com.syvatia.shop2.utils.syvatiaUtils.screen.ScreenUtils;
import com.syvatia.shop2.utils.syvatiaUtils.glide.ImageLoader2;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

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
import org.json.JSONObject;

/**
 * Activity for one booking product, identified by the "Good_Id" intent extra; it is also its own
 * click listener, with onClick dispatching on the clicked view's id.
 */
public class Product_Booking_detailsActivity extends BaseActivity implements View.OnClickListener {
    private Context context = this;
    /*个人中心是否登录*/
    private SharedPreferences preferences;
    /**
     * Product id read from the intent in onCreate before any request is made; each request and
     * each launched screen reuses it.
     */
    private String goodId;
    /**
     * Carousel page views, one MyImageView per image URL, rebuilt on every product-info load; the
     * dot listener and click handler reduce positions modulo its size.
     */
    private List<View> imageViews;
    /**
     * Carousel indicator dots, kept parallel to imageViews so that index i marks image i; the old
     * dots are removed from the layout before a new array is built.
     */
    private ImageView[] dotIndicators;
    private ClickableViewPager imageViewPager;
    private MediaPagerAdapter imageAdapter;
    private Intent intent;
    private RatingBar ratingBar;
    private TextView scoreText, collectText, fromNameText, promptlyText;
    private TextView qualityText;
    /*商品实体类*/
    private CommodityProductDetails productDetails;
    private LinearLayout payLayout;
    private RelativeLayout soldOutLayout, specificationLayout, paymentLayout;
    private LinearLayout presellDescribeLayout;
    public CountdownView countdownView;
    /**
     * Released and nulled in onDestroy when it has been set.
     */
    private CountdownTextUpdater refreshTimer;
    /**
     * Mirrors the server's collect state ("1" in the product info) and picks whether a collect
     * click adds or cancels; toggleCollect updates it only on return code "0".
     */
    private boolean isCollected = false;
    /**
     * Its show is called with the activity context at the very start of onCreate, before the
     * layout work and requests begin.
     */
    private LoadingDialogHelper statisticsHelper = new LoadingDialogHelper();
    /**
     * Counts ACTION_MOVE events since the last ACTION_UP, so a plain tap with no movement never
     * triggers the bottom-of-page navigation.
     */
    private int touchCount = 0;
    /**
     * Booking end time from preEndDate; it is passed on as both "endTime" and, in some bundles,
     * "beginTime".
     */
    private String endTime;
    private View dateListView, dateViewsLine;
    /**
     * Holds one dot per recommendation page; dotViews is filled into it in the recommendation
     * callback.
     */
    LinearLayout dateListLayout;
    private ScrollViewPager dateViewPager;
    TextView presellHandselText;
    /**
     * True between onResume and onPause; the deadline reload only refetches immediately while this
     * is true.
     */
    boolean isResumed;
    /**
     * Starts true so the first onResume loads the product; set false after each successful load
     * and back to true when a deadline reload fires while the screen is paused.
     */
    boolean needsRefresh = true;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requests full-screen mode before setContentView so the window flag applies when the
        // content is laid out.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_product_newdetails);
        preferences = getSharedPreferences("shareData", MODE_PRIVATE);
        statisticsHelper.show(context);
        ScrollView scrollView = (ScrollView) findViewById(R.id.product_presell_details_scroll);
        paymentLayout = (RelativeLayout) findViewById(R.id.immediately_payment_payment);
        presellHandselText = (TextView) findViewById(R.id.presell_promptly_handsel);

        // Binds the views that the product-info callback and onClick use later, so it must run
        // before any request can call back.
        initViews();
        // Read before loadRecommendList below, which sends goodId as the goodsId parameter.
        goodId = getIntent().getStringExtra("Good_Id");
        Logger.logError("grddfsfddffgd", goodId);
        dateViewPager = (ScrollViewPager) findViewById(R.id.activity_product_dateList_viewPager);
        //左右各缓存3页
        dateViewPager.setOffscreenPageLimit(3);

        dateListView = findViewById(R.id.activity_product_dateList_view);
        dateViewsLine = findViewById(R.id.activity_product_date_views);
        //推荐列表
        loadRecommendList();

        // Opens the full goods-detail page when a drag ends with the scroll view at its bottom,
        // that is when the child's measured height is no more than scrollY plus the visible
        // height. For example, a 3000 px child with a 1000 px viewport fires once scrollY reaches
        // 2000.
        scrollView.setOnTouchListener(new View.OnTouchListener() { // 当滑动到底部了

            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        break;
                    case MotionEvent.ACTION_MOVE:
                        touchCount++;
                        break;
                }
                // Checks for ACTION_UP after at least one move and resets the counter, so each
                // drag gesture is judged once.
                if (motionEvent.getAction() == MotionEvent.ACTION_UP && touchCount > 0) {
                    touchCount = 0;
                    ScrollView scrollView = (ScrollView) view;
                    View childView = scrollView.getChildAt(0);
                    if (productDetails != null && childView.getMeasuredHeight() <= view.getScrollY() + view.getHeight()) {
                        intent = new Intent();
                        intent.setClass(Product_Booking_detailsActivity.this, Product_details_CommodityActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("Good_Id", goodId);//商品ID
                        bundle.putString("supplierId", productDetails.companyUserId);//供应商ID
                        bundle.putString("supplierName", productDetails.companyName);//供应商名字
                        bundle.putString("goodStatus", productDetails.goodStatus);//商品状态
                        bundle.putString("Type", "2");//商品类型，供详情页面使用
                        bundle.putString("earnestMoney", productDetails.earnest);
                        bundle.putString("presell_totalNum", productDetails.preEstablishedQuantity); // 预售总库存
                        bundle.putString("presell_orderNum", productDetails.saleNum); // 预售下单数
                        bundle.putString("endTime", endTime);
                        bundle.putString("systemTime", productDetails.systemTime);  // 服务器时间
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                }
                // Returning false leaves the event unconsumed, so the ScrollView still scrolls
                // normally.
                return false;
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (refreshTimer != null) {
            refreshTimer.clear();
            refreshTimer = null;
        }
    }

    @Override
    public void onPause() {
        isResumed = false;
        super.onPause();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Restores the page index saved in onSaveInstanceState before the superclass restores the
        // view hierarchy.
        currentPosition = savedInstanceState.getInt("position");
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onResume() {
        isResumed = true;
        if (needsRefresh) {
            // The product info is fetched here, not in onCreate, so a reload postponed while the
            // screen was paused runs on return.
            loadProductInfo(goodId);
        }
        super.onResume();

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("position", currentPosition);
    }

    //    商品详情
    public class ProductDetailsPagerAdapter extends FragmentPagerAdapter {
        private List<String> titles;

        @SuppressLint("LongLogTag")
        public ProductDetailsPagerAdapter(FragmentManager supportFragmentManager, List<String> lis, List list2) {
            super(supportFragmentManager);
            titles = lis;
            Logger.logError("gbffdfgf", "ghgggb");

        }

        @Override
        public int getCount() {
            return titles.size();
        }

        @SuppressLint("LongLogTag")
        @Override
        public Fragment getItem(int position) {
            Logger.logError("gbffdfgf", "ghggggwdf");
            // Records the last page the pager asked to create; this is the value saved and
            // restored as "position".
            currentPosition = position;
            return ProductDetailsFragment.newInstance(position, goodId, null);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            if (titles != null) {
                return titles.get(position);
            } else {
                return super.getPageTitle(position);
            }

        }
    }

    public void initViews() {
        ratingBar = (RatingBar) findViewById(R.id.product_details_ratingbar);
        scoreText = (TextView) findViewById(R.id.product_details_score);
        collectText = (TextView) findViewById(R.id.product_details_collect);//收藏
        fromNameText = (TextView) findViewById(R.id.product_from_name);
        payLayout = (LinearLayout) findViewById(R.id.pay_layout);
        soldOutLayout = (RelativeLayout) findViewById(R.id.sold_out_layout);
        specificationLayout = (RelativeLayout) findViewById(R.id.product_details_specification_quantity_layout);
        presellDescribeLayout = (LinearLayout) findViewById(R.id.activity_product_presell_describe);
        countdownView = (CountdownView) findViewById(R.id.presell_promptly_time);// 倒计时
        promptlyText = (TextView) findViewById(R.id.presell_promptly_tv);// 立即预定
        qualityText = (TextView) findViewById(R.id.product_details_quality);
    }


    //预定推荐列表图标
    private void loadRecommendList() {
        dateListLayout = (LinearLayout) findViewById(R.id.activity_product_dateList_viewGroup);
        RelativeLayout activity_product_dateList_you_rl = (RelativeLayout) findViewById(R.id.activity_product_dateList_you_rl);//标签
        RelativeLayout activity_product_dateList_rl = (RelativeLayout) findViewById(R.id.activity_product_dateList_rl);

        final String url = AppConstants.baseUrl + "goods/getGoodsAssociatedlist";
        Map<String, String> params = new HashMap<>();
        params.put("flag", "recommend");
        // 标识
        params.put("goodsId", goodId);
        Logger.logError("gbffdfgfsdssfdsf", goodId);
        OkHttpUtils.post(url).params(params).execute(new DialogApiListCallback<ProductDetalis.ReturnContextBean>(activity, ProductDetalis.ReturnContextBean.class) {
            @Override
            public void onSuccess(List<ProductDetalis.ReturnContextBean> returnContextBeen, Call call, Response response) {
                List<String> title = new ArrayList<>();//标题
                // For each returned bean, its toString becomes the page title and a padded dot
                // image is appended to both dotViews and the dot row.
                if (returnContextBeen.size() >= 0) {
                    for (int i = 0; i < returnContextBeen.size(); i++) {
                        Logger.logError("vxcxxs", returnContextBeen.size());
                        title.add(returnContextBeen.get(i).toString());
                        ImageView mImage2 = new ImageView(getApplication());
                        mImage2.setLayoutParams(new android.view.ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                        mImage2.setImageResource(R.mipmap.white_dot);
                        mImage2.setPadding(20, 40, 20, 20);
                        dotViews.add(mImage2);
                        dateListLayout.addView(mImage2);
                    }
                    // With at least one dot the label, container and both divider views are shown;
                    // with none they are all hidden so no empty area remains.
                    if (dotViews.size() >= 1) {
                        dotViews.get(0).setImageResource(R.mipmap.red_dot);
                        activity_product_dateList_you_rl.setVisibility(View.VISIBLE);
                        activity_product_dateList_rl.setVisibility(View.VISIBLE);
                        dateListView.setVisibility(View.VISIBLE);
                        dateViewsLine.setVisibility(View.VISIBLE);
                    } else {
                        activity_product_dateList_you_rl.setVisibility(View.GONE);
                        activity_product_dateList_rl.setVisibility(View.GONE);
                        dateListView.setVisibility(View.GONE);
                        dateViewsLine.setVisibility(View.GONE);
                    }
                } else {
                    ImageLoaderHelper.showToast("数组为空");
                }
                // The adapter's page count comes from the title list, which has one entry per dot,
                // so page positions and dotViews indexes line up.
                ProductDetailsPagerAdapter productDetailsPagerAdapter = new ProductDetailsPagerAdapter(getSupportFragmentManager(), title, dotViews);
                dateViewPager.setAdapter(productDetailsPagerAdapter);

                dateViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    //页面滚动事件
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    /**
                     * 当页面跳转时触发此方法回调当前位置position
                     * */
                    @Override
                    public void onPageSelected(int position) {


                        // Every dot is reset to white before the selected one is set red, so
                        // exactly one dot is highlighted after each page change.
                        for (ImageView mDotview : dotViews) {
                            mDotview.setImageResource(R.mipmap.white_dot);
                        }
                        dotViews.get(position).setImageResource(R.mipmap.red_dot);

                    }
                /**
                 * ViewPager页面的滚动状态改变回调此方法
                 * */
                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });

            }
        });
    }

    /**
     * Dot views for the recommendation pager, indexed like its pages; loadRecommendList appends to
     * it without clearing, and it runs once from onCreate.
     */
    List<ImageView> dotViews = new ArrayList<>();


    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ruleTv:// 预售规则
                startActivity(new Intent(activity, PresellRuleActivity.class));
                break;
            case R.id.activity_detaols_apply_for_take:// 申请试用
                // Builds a one-item JSON array for a trial order with quantity "1" and the sample
                // price, adds sampleId only when it is non-empty, and submits it with type "6" and
                // the seller's company id; any JSON or field error is caught and printed.
                try {
                    JSONArray jsonArray = new JSONArray();
                    JSONObject jsonObj = new JSONObject();
                    jsonObj.put("productId", productDetails.goodsId);// 商品id
                    jsonObj.put("productNumber", "1");// 购买数量
                    jsonObj.put("quantityOrdered", "0");
                    jsonObj.put("productPrice", productDetails.samplePrice);
                    if (productDetails.sampleId.length() > 0) {
                        jsonObj.put("sampleId", productDetails.sampleId);
                    }
                    jsonArray.put(jsonObj);
                    PurchaseSubmitter.submitPurchase(activity, "6", jsonArray.toString(), productDetails.companyId);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.presell_product_details_back:// 返回
                Product_Booking_detailsActivity.this.finish();
                break;
            case R.id.product_details_collect:// 收藏
                if (preferences.getBoolean("userLoading", false)) {
                    // The current isCollected value picks the request: already collected sends a
                    // cancel, otherwise an add.
                    if (isCollected) {
                        toggleCollect(false, goodId, context);
                    } else {
                        toggleCollect(true, goodId, context);
                    }
                } else {
                    ImageLoaderHelper.showToast(context, "您还没登录，请登陆后再收藏商品");
                }
                break;
            case R.id.product_details_purchase:// 购物车
                if (preferences.getBoolean("userLoading", false)) {
                    CartActivity.start(activity);
                } else {
                    startActivity(new Intent(context, Member_Login_Activity.class));
                }
                break;
            case R.id.product_details_specification_quantity_layout:// 规格购买
                if (preferences.getBoolean("userLoading", false)) {
                    // Opens spec selection with the seller, supply type, deposit, stock, order
                    // count and server time, sending endTime as both endTime and beginTime and
                    // empty flash-sale and activity ids.
                    intent = new Intent();
                    intent.setClass(Product_Booking_detailsActivity.this, ProductFeatureSelectionActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("Good_Id", goodId);//商品id
                    bundle.putString("supplierId", productDetails.companyUserId);
                    bundle.putString("supplierName", productDetails.companyName);
                    bundle.putString("Type", productDetails.supplyType);//商品类型，供详情页面使用
                    bundle.putString("earnestMoney", productDetails.earnest);
                    bundle.putString("presell_totalNum", productDetails.preEstablishedQuantity); // 预售总库存
                    bundle.putString("presell_orderNum", productDetails.saleNum); // 预售下单数
                    bundle.putString("endTime", endTime);
                    bundle.putString("systemTime", productDetails.systemTime);  // 服务器时间
                    bundle.putString("beginTime", endTime);
                    bundle.putString("secondsId", ""); // 抢购id
                    bundle.putString("activityId", ""); // 活动id
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else {
                    startActivity(new Intent(context, Member_Login_Activity.class));
                }
                break;
            case R.id.product_details_log_layout://店铺

                // Opens the seller's shop page using the company id from the loaded product.
                intent = new Intent();
                intent.setClass(Product_Booking_detailsActivity.this, BusinessHomeActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("companyId", productDetails.companyId);//商家id
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.product_details_evaluation_layout: // 评论
                // Opens the reviews page with the same product extras as the detail page, without
                // the server time.
                intent = new Intent();
                intent.setClass(Product_Booking_detailsActivity.this, Product_details_NewEvaluationActivity.class);
                Bundle bundles = new Bundle();
                bundles.putString("Good_Id", goodId);//商品ID
                bundles.putString("supplierId", productDetails.companyUserId);//供应商ID
                bundles.putString("supplierName", productDetails.companyName);//供应商名字
                bundles.putString("goodStatus", productDetails.goodStatus);//商品状态
                bundles.putString("Type", "2");//商品类型，供详情页面使用
                bundles.putString("earnestMoney", productDetails.earnest);
                bundles.putString("presell_totalNum", productDetails.preEstablishedQuantity); // 预售总库存
                bundles.putString("presell_orderNum", productDetails.saleNum); // 预售下单数
                bundles.putString("endTime", endTime);

                intent.putExtras(bundles);
                startActivity(intent);
                break;
            case R.id.product_details_layout://宝贝详情
                intent = new Intent();
                intent.setClass(Product_Booking_detailsActivity.this, Product_details_CommodityActivity.class);
                Bundle bundles2 = new Bundle();
                bundles2.putString("Good_Id", goodId);//商品ID
                bundles2.putString("supplierId", productDetails.companyUserId);//供应商ID
                bundles2.putString("supplierName", productDetails.companyName);//供应商名字
                bundles2.putString("goodStatus", productDetails.goodStatus);//商品状态
                bundles2.putString("Type", "2");//商品类型，供详情页面使用
                bundles2.putString("earnestMoney", productDetails.earnest);
                bundles2.putString("presell_totalNum", productDetails.preEstablishedQuantity); // 预售总库存
                bundles2.putString("presell_orderNum", productDetails.saleNum); // 预售下单数
                bundles2.putString("endTime", endTime);
                bundles2.putString("systemTime", productDetails.systemTime);  // 服务器时间
                bundles2.putString("beginTime", endTime);

                intent.putExtras(bundles2);
                startActivity(intent);
                break;
            case R.id.immediately_payment_payment: // 预定支付

                if (preferences.getBoolean("userLoading", false)) {
                    // Booking payment opens the same spec-selection screen with the same extras as
                    // the spec layout branch; when booking has closed or the product is off shelf,
                    // this layout is set non-clickable elsewhere.
                    intent = new Intent();
                    intent.setClass(Product_Booking_detailsActivity.this, ProductFeatureSelectionActivity.class);
                    Bundle bundle2 = new Bundle();
                    bundle2.putString("Good_Id", goodId);//商品id
                    bundle2.putString("supplierId", productDetails.companyUserId);
                    bundle2.putString("supplierName", productDetails.companyName);
                    bundle2.putString("Type", productDetails.supplyType);//商品类型，供详情页面使用
                    bundle2.putString("earnestMoney", productDetails.earnest);
                    bundle2.putString("presell_totalNum", productDetails.preEstablishedQuantity); // 预售总库存
                    bundle2.putString("presell_orderNum", productDetails.saleNum); // 预售下单数
                    bundle2.putString("endTime", endTime);
                    bundle2.putString("systemTime", productDetails.systemTime);  // 服务器时间
                    bundle2.putString("beginTime", endTime);
                    bundle2.putString("secondsId", ""); // 抢购id
                    bundle2.putString("activityId", ""); // 活动id
                    intent.putExtras(bundle2);
                    startActivity(intent);

                } else {
                    startActivity(new Intent(context, Member_Login_Activity.class));
                }
                break;
            default:
                break;
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(v);//神策 view 点击
    }

    /**
     * Last pager position, saved in onSaveInstanceState and restored in onRestoreInstanceState.
     */
    int currentPosition = 0;

    /**
     * Creates one MyImageView per URL, starts each image load, and wraps the views in a new
     * MediaPagerAdapter held in imageAdapter for setupCarousel to attach.
     */
    private void initImageAdapter(final ArrayList<String> imgList) {
        imageViews = new ArrayList<>();
        for (int i = 0; i < imgList.size(); i++) {
            MyImageView imageView = new MyImageView(this);
            ImageLoader2.loadImage(imgList.get(i), imageView);


            imageViews.add(imageView);
        }
        imageAdapter = new MediaPagerAdapter(imageViews, this, null, null, null);
    }


    /**
     * Rebuilds the carousel dots inside the view group: removes any previous dots, then adds one
     * 13x13 dot with 5-unit side margins per image view, the first red and the rest grey. It must
     * run after initImageAdapter because it sizes itself from imageViews.
     */
    private void initDots() {
        ViewGroup vg = (ViewGroup) findViewById(R.id.presell_product_details_viewGroup);
        if (dotIndicators != null) {
            for (ImageView dot : dotIndicators) {
                vg.removeView(dot);
            }
        }
        dotIndicators = new ImageView[imageViews.size()];
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(13, 13);
        layoutParams.setMargins(5, 0, 5, 0);
        for (int i = 0; i < imageViews.size(); i++) {
            ImageView imageView = new ImageView(this);
            imageView.setLayoutParams(layoutParams);
            dotIndicators[i] = imageView;
            if (i == 0) {
                dotIndicators[i].setBackgroundResource(R.mipmap.red_dot);
            } else {
                dotIndicators[i].setBackgroundResource(R.mipmap.paging_nor);
            }
            vg.addView(dotIndicators[i]);
        }
    }


    /**
     * Keeps the carousel dots in step with the page. The pager position is taken modulo the image
     * count, so with 3 images page 101 lights dot 2.
     */
    private final class DotPageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // Inside the loop the current dot is set red on each pass and every other dot grey,
            // leaving only dot index highlighted.
            int index = position % imageViews.size();// 当前页对应的指示点下标
            for (int i = 0; i < imageViews.size(); i++) {
                dotIndicators[index].setBackgroundResource(R.mipmap.red_dot);
                if (index != i) {
                    dotIndicators[i].setBackgroundResource(R.mipmap.paging_nor);
                }
            }
        }

    }

    /**
     * 获取商品详细的数据信息，含界面数据绑定操作
     */
    public void loadProductInfo(String productId) {
        final String url = AppConstants.baseUrl + "goods/v4/getProductInfo";
        final Map<String, String> params = new HashMap<>();
        params.put("id", productId);
        params.put("userId", preferences.getString("userId", ""));
        params.put("actid", "");
        Logger.logError("dfgddfdf", preferences.getString("userId", ""));
        OkHttpUtils.post(url).params(params).execute(new DialogApiBeanCallback<CommodityProductDetails>(activity, CommodityProductDetails.class) {
            @Override
            public void onSuccess(CommodityProductDetails productDetail, Call call, Response response) {
                TextView product_name = (TextView) findViewById(R.id.presell_product_details_text); // 商品名称

                ParticularsPresellPriceTextView fuhaoText = (ParticularsPresellPriceTextView) findViewById(R.id.fuhaoText); // 商品定金
                TextView time_end = (TextView) findViewById(R.id.time_end);// 截止时间
                TextView time_fh = (TextView) findViewById(R.id.time_fh);// 付尾款后时间

                TextView inventoryNumber = (TextView) findViewById(R.id.product_details_inventory_number);  // 已预定
                TextView addressText = (TextView) findViewById(R.id.product_details_address); // 发货地
                TextView freeShipping = (TextView) findViewById(R.id.product_details_free_shipping); // 是否包邮
                TextView suggestPrice = (TextView) findViewById(R.id.product_details_suggestPrice); // 吊牌价
                LinearLayout twoPriceLayout = (LinearLayout) findViewById(R.id.twoPrice_layout);
                LinearLayout threePriceLayout = (LinearLayout) findViewById(R.id.threePrice_layout);
                PriceTextView priceOneText = (PriceTextView) findViewById(R.id.product_details_price_one);
                PriceTextView priceTwoText = (PriceTextView) findViewById(R.id.product_details_price_two);
                PriceTextView priceThreeText = (PriceTextView) findViewById(R.id.product_details_price_three);
                TextView countOneText = (TextView) findViewById(R.id.product_details_count_one);
                TextView countTwoText = (TextView) findViewById(R.id.product_details_count_two);
                TextView countThreeText = (TextView) findViewById(R.id.product_details_count_three);
                MyImageView logImage = (MyImageView) findViewById(R.id.product_log_image);
                /*时间背景*/
                RelativeLayout dateLayout = (RelativeLayout) findViewById(R.id.presell_dateLayout);
                ParticularsPresellPriceTextView downPayments = (ParticularsPresellPriceTextView) findViewById(R.id.down_payments); // 尾款
                TextView being_participation_presell = (TextView) findViewById(R.id.being_participation_presell); // 进行中
                // The seller logo is loaded only for a non-null, non-empty URL.
                final String logUrl = productDetail.companyImg;
                if (logUrl != null && !logUrl.equals("")) {
                    ImageLoader2.loadImage(logUrl, logImage);
                }
                productDetails = productDetail;
//                  商品标签
                if (productDetail.qualityName != null && !productDetail.qualityName.equals("") && !productDetail.qualityName.isEmpty()) {
                    qualityText.setVisibility(View.VISIBLE);
                    qualityText.setText(productDetail.qualityName);
                } else {
                    qualityText.setVisibility(View.GONE);
                }

                // Replaces whatever is in the coupon container, so repeated loads do not stack
                // coupon fragments.
                MyProductCouponFragment couponFragment = MyProductCouponFragment.newInstance(goodId, productDetails.companyUserId, productDetails.actId, null, null);
                getSupportFragmentManager().beginTransaction().replace(R.id.couponLayout, couponFragment).commit();
/*商品是否已下架*/
                if (!productDetails.goodStatus.equals("6")) {
                    soldOutLayout.setVisibility(View.VISIBLE);
                    payLayout.setVisibility(View.GONE);
                    specificationLayout.setClickable(false);
                    dateLayout.setBackgroundResource(R.color.line2);
                    being_participation_presell.setVisibility(View.GONE);
                    time_fh.setVisibility(View.GONE);
                    paymentLayout.setBackgroundResource(R.color.line2);
                    presellHandselText.setText("该商品已下架");
                    paymentLayout.setClickable(false);
                }
                // The carousel is rebuilt only when there is at least one image; an empty list
                // leaves any earlier carousel in place.
                ArrayList<String> imageList = (ArrayList<String>) productDetail.carouselImages;
                if (imageList.size() > 0) {
                    setupCarousel(imageList);
                }
                String goodCommentLevel = productDetail.goodCommentLevel; // 评论星级
                // An empty level shows zero stars and "暂无评价"; otherwise the level must parse as an
                // integer, and its text is printed via Float, so "4" is shown as "4.0".
                if (goodCommentLevel.equals("")) {
                    ratingBar.setRating(0);
                    scoreText.setText("暂无评价");
                } else {
                    ratingBar.setRating(Integer.parseInt(goodCommentLevel));
                    scoreText.setText("" + Float.parseFloat(goodCommentLevel));
                }

                // Only "1" sets the collected icon and flag; other values leave the current state
                // unchanged.
                if (productDetail.collect.equals("1")) {// 已收藏
                    Drawable drawable = getResources().getDrawable(R.mipmap.custom_collect_full);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    collectText.setCompoundDrawables(null, drawable, null, null);
                    collectText.setText("已收藏");
                    isCollected = true;
                }

                // An empty unit falls back to "件", so a sale count of 12 reads "已预订12件".
                String measurementUnit = productDetail.measurementUnit;//商品单位
                if (measurementUnit.equals("")) {
                    measurementUnit = "件";
                }
                product_name.setText(productDetail.goodsName);// 商品名称
                fromNameText.setText(productDetail.companyName); //供应商
                inventoryNumber.setText("已预订" + productDetail.saleNum + measurementUnit);// 商品数量
                addressText.setText(productDetail.deliverProvice + productDetail.deliverCity);// 发货地 省 市
                // Shipping text by ifFreePost: "0" free by the seller, "2" free by the platform,
                // any other value not free.
                if (productDetail.ifFreePost.equals("0")) {
                    freeShipping.setText("包邮(商家)");
                } else if (productDetail.ifFreePost.equals("2")) {
                    freeShipping.setText("包邮(平台)");
                } else {
                    freeShipping.setText("不包邮");
                }
                endTime = productDetail.preEndDate;
                // Milliseconds from server time to booking end; this call also starts the
                // countdown or switches to the closed state, and returns 0 when a date fails to
                // parse.
                long countdown = updateCountdown(productDetail.systemTime, endTime); // 截止时间
                showSampleInfo(productDetail);//显示试用信息
                // The pattern always gives two decimals with at least one integer digit, so 12.5
                // becomes "12.50" and 0.5 becomes "0.50".
                DecimalFormat decimalFormat = new DecimalFormat("######0.00");
                suggestPrice.setText("吊牌价 ￥" + decimalFormat.format(Double.parseDouble(productDetail.suggestedPrice)));
                // The minimum deposit and minimum total are parsed as doubles, so these fields
                // must hold numeric text.
                double earnest = Double.parseDouble(productDetail.minEarnestAmount); // 最小定金
                double totalAmount = Double.parseDouble(productDetail.minTotalAmount); // 最小额

                String earnestMoneyStr = decimalFormat.format(earnest) + "";
                String payFinalTotalAmountStr = decimalFormat.format(totalAmount) + "";
                fuhaoText.setPriceText(earnestMoneyStr);
                downPayments.setPriceText(payFinalTotalAmountStr);

                // Pay type "1" shows the pre-sale description and the final-payment window as
                // start~end. Any other type hides the countdown, the description and the date
                // strip, and relabels the button "加入购物车".
                if (productDetail.presellPayType.equals("1")) {
                    presellDescribeLayout.setVisibility(View.VISIBLE);
                    time_end.setVisibility(View.VISIBLE);
                    time_end.setText("付尾款截止时间 " + productDetail.finalPaymentStartDate + "~" + productDetail.finalPaymentDate);
                } else {
                    countdownView.setVisibility(View.GONE);
                    promptlyText.setVisibility(View.GONE);
                    presellHandselText.setText("加入购物车");
                    presellHandselText.setGravity(Gravity.CENTER);
                    presellDescribeLayout.setVisibility(View.GONE);
                    dateLayout.setVisibility(View.GONE);
                    time_end.setVisibility(View.GONE);
                }
                Logger.logError("gfdffd", productDetail.finalPaymentDate);
                // This runs after updateCountdown and after the off-shelf branch, so time_fh is
                // shown again only while the product is on shelf and the booking is still open.
                if (productDetail.goodStatus.equals("6") && countdown > 0) {
                    time_fh.setVisibility(View.VISIBLE);
                }
                time_fh.setText("付尾款后的" + productDetail.presellDeliveryDay + "天内发货");

                // Cleared before a possible deadline reload is scheduled, so onResume does not
                // refetch while the data is still current.
                needsRefresh = false;
                // Runs only when booking is open and ends within 30 * 60 * 1000 = 1,800,000 ms.
                // For example, 600,000 ms left posts a task 10 minutes ahead that refetches when
                // resumed, or otherwise sets needsRefresh so the next onResume refetches.
                if (countdown < 30 * 60 * 1000 && countdown > 0) {
                    // 预约中并还有不到半小时结束时，在结束时刷新一下，看是否已改变
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (isResumed) {
                                loadProductInfo(goodId);
                            } else {
                                needsRefresh = true;
                            }
                        }
                    }, countdown);

                }
            }
        });
    }

    /**
     * 计算预约截止剩余时间，并据此更新倒计时和购买状态
     *
     * @param systemTime 服务器时间
     * @param endTime    预约截止时间
     */
    private long updateCountdown(String systemTime, String endTime) {

        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

            Date date1 = format.parse(endTime); // 预约截止时间
            Date date2 = format.parse(systemTime); // 系统时间

            long l = date1.getTime() - date2.getTime();
            Logger.logError("scsfdsfdd", endTime);
            Logger.logError("gddfdgdfgd", systemTime);
            RelativeLayout dateLayout = (RelativeLayout) findViewById(R.id.presell_dateLayout);
            TextView being_participation_presell = (TextView) findViewById(R.id.being_participation_presell); // 进行中
            TextView time_end = (TextView) findViewById(R.id.time_end);// 截止时间
            TextView time_fh = (TextView) findViewById(R.id.time_fh);// 付尾款后时间
            TextView minBookPicTv = (TextView) findViewById(R.id.minBookPicTv); // 最小定金
            TextView minSellPicTv = (TextView) findViewById(R.id.minSellPicTv); // 尾款
            ParticularsPresellPriceTextView fuhaoText = (ParticularsPresellPriceTextView) findViewById(R.id.fuhaoText); // 商品定金
            ParticularsPresellPriceTextView downPayments = (ParticularsPresellPriceTextView) findViewById(R.id.down_payments); // 尾款
            if (l > 0) {
                // Over 24 * 60 * 60 * 1000 = 86,400,000 ms the default format with days is kept.
                // Otherwise, say 7,200,000 ms for two hours, the day field is hidden before
                // starting.
                if (l > 24 * 60 * 60 * 1000) {
                    // 倒计时超过一天，直接开始倒计时
                    countdownView.start(l);
                } else {
                    DynamicConfig.Builder timeStyleSetting = new DynamicConfig.Builder();
                    timeStyleSetting.setShowDay(false); // 不显示天
                    countdownView.dynamicShow(timeStyleSetting.build()); // 应用显示配置
                    countdownView.start(l);
                }

                dateLayout.setBackgroundColor(Color.parseColor("#ff00b7"));
            } else {
                // Booking has ended or the end time is not after server time: the button reads
                // "预售已截止" and both payment and spec layouts stop taking clicks.
                being_participation_presell.setVisibility(View.INVISIBLE);
                paymentLayout.setBackgroundResource(R.color.line2);
                presellHandselText.setText("预售已截止");
                paymentLayout.setClickable(false); // 去付定金
                specificationLayout.setClickable(false); // 点击规格
                dateLayout.setBackgroundColor(Color.parseColor("#FFFFFF")); // 背景颜色
                time_end.setTextColor(Color.parseColor("#969696")); // 字体颜色
                time_fh.setVisibility(View.INVISIBLE); // 隐藏付尾款后时长
                String priceColor = "#ff3460";
                int color1 = Color.parseColor(priceColor);
                minBookPicTv.setTextColor(color1); // 定金
                minSellPicTv.setTextColor(color1); // 尾款
                fuhaoText.setTextColor(color1); // 标识符
                downPayments.setTextColor(color1); // 标识符后的金额
            }
            return l;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Reached only when a date fails to parse; 0 means no countdown, no closed styling and no
        // deadline reload.
        return 0;
    }

    /**
     * Replaces any previous carousel pager with a new square one as wide as the screen, builds its
     * pages and dots, and opens PhotoActivity on a page tap with the full URL list and the tapped
     * image index.
     */
    private void setupCarousel(final ArrayList<String> imgList) {

        LinearLayout viewPagerLayout = (LinearLayout) findViewById(R.id.presell_product_details_viewpager);
        if (imageViewPager != null) {
            viewPagerLayout.removeView(imageViewPager);
        }

        imageViewPager = new ClickableViewPager(this);
        imageViewPager.setLayoutParams(new ViewGroup.LayoutParams(ScreenUtils.getScreenWidth(context), ScreenUtils.getScreenWidth(context)));
        viewPagerLayout.addView(imageViewPager);

        initImageAdapter(imgList);
        // Dots must exist before the listener is attached, because the listener indexes
        // dotIndicators.
        initDots();
        imageViewPager.setAdapter(imageAdapter);
        imageViewPager.setOnPageChangeListener(new DotPageChangeListener());
        // Starts near position 100 on a multiple of the image count so the first image shows with
        // room to swipe backwards. For example, 3 images give 100 - 1 = 99, and 99 % 3 = 0.
        imageViewPager.setCurrentItem(100 - 100 % imageViews.size());
        imageViewPager.setOnItemClickListener(new ClickableViewPager.OnItemClickListener() {
            @Override
            public void onItemClick(int pos) {
                // Reduces the pager position to an image index and lifts a negative remainder into
                // range, so with 3 images -1 maps to 2.
                int showPos = pos % imageViews.size();
                if (showPos < 0)
                    showPos += imageViews.size();
                Intent intent = new Intent(context, PhotoActivity.class);

                intent.putExtra("list_img", imgList);// 图片
                intent.putExtra("list_pos", showPos);// 下标
                startActivity(intent);
            }

        });
    }


    /**
     * Shows the trial block only for a product with a sample. It then fills the sample price with
     * two decimals, the rules, the stock and claimed counts with the unit (default "件"), the
     * freight, and a note that reads 现货 for supply type "1" and 预售 for "2".
     */
    public void showSampleInfo(CommodityProductDetails productDetail) {
        //试用id
        String sampleId = productDetail.sampleId;
        String strUnit = productDetail.measurementUnit;
        if (strUnit.equals("")) {
            strUnit = "件";
        }
        LinearLayout take_layout = (LinearLayout) findViewById(R.id.activity_detaols_take_ll);// 上部分
        PriceTextView tast = (PriceTextView) findViewById(R.id.activity_detaols_take);
        TextView take_num = (TextView) findViewById(R.id.activity_detaols_specimen_num);
        TextView specimen_explain = (TextView) findViewById(R.id.activity_detaols_specimen_explain);
        TextView take_freight = (TextView) findViewById(R.id.activity_detaols_specimen_freight);
        TextView take_explain = (TextView) findViewById(R.id.presell_product_take_explain); // 申请试用
        // A sampleId of "0" or empty hides both the trial block and its explanation.
        if (sampleId.equals("0") || sampleId.equals("") || sampleId == null) { // 如果在售商品的sampleId==0，就隐藏申请试用按钮
            take_layout.setVisibility(View.GONE);
            take_explain.setVisibility(View.GONE);
        } else {
            take_layout.setVisibility(View.VISIBLE);
            specimen_explain.setVisibility(View.VISIBLE);
            /*显示试用价格*/
            DecimalFormat decimalFormat = new DecimalFormat("######0.00");
            tast.setPriceText(decimalFormat.format(Double.parseDouble(productDetail.samplePrice)));
            take_explain.setText(productDetail.sampleRule);
            take_num.setText("样品数量: " + productDetail.sampleStock + strUnit + "/已领" + productDetail.sampleSaleNum + strUnit);
            take_freight.setText("运费: " + productDetail.sampleFreightTempletStr);
            if (productDetail.supplyType.equals("1")) {
                specimen_explain.setText("样品说明: 现货");// 商品类型：1.现货 2.预售
            } else if (productDetail.supplyType.equals("2")) {
                specimen_explain.setText("样品说明: 预售");
            }
        }
    }


    /**
     * Adds the product to the user's collection or cancels it. An add posts userId and goodsId; a
     * cancel posts userId and a JSON array holding the single id as productlist. The response is
     * parsed with Gson and its return code decides the toast and whether the collect icon, text
     * and isCollected change.
     */
    public void toggleCollect(final boolean isCollect, String productId, final Context context) {
        final String url;
        Map<String, String> params = new HashMap<>();//参数
        if (isCollect) {
            url = AppConstants.baseUrl + "goods/GoodsCollect";
            params.put("userId", preferences.getString("userId", ""));//用户id
            params.put("goodsId", productId);//商品id
        } else {
            JSONArray jsonArray = new JSONArray();
            jsonArray.put(productId);
            url = AppConstants.baseUrl + "usercollect/cancelusercollectProduct";
            params.put("userId", preferences.getString("userId", ""));//用户id
            params.put("productlist", jsonArray.toString());//商品id
        }
        OkHttpUtils.post(url).params(params).execute(new DialogStringCallback(activity) {
            @Override
            public void onSuccess(String responseString, Call call, Response response) {
                Gson gson = new Gson();
                Information_Date_Top query = gson.fromJson(responseString, Information_Date_Top.class);
                switch (query.getReturn_code()) {
                    // Code "0" is success: the icon, label and isCollected move to the requested
                    // state.
                    case "0":
                        if (isCollect) {
                            ImageLoaderHelper.showToast(context, "收藏成功！");
                            Drawable drawable = getResources().getDrawable(R.mipmap.custom_collect_full);
                            /// 这一步必须要做，否则不会显示
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            collectText.setCompoundDrawables(null, drawable, null, null);
                            collectText.setText("已收藏");
                            isCollected = true;
                        } else {
                            ImageLoaderHelper.showToast(context, "取消收藏！");
                            Drawable drawable = getResources().getDrawable(R.mipmap.custom_collect_nor);
                            /// 这一步必须要做，否则不会显示
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            collectText.setCompoundDrawables(null, drawable, null, null);
                            collectText.setText("收藏");
                            isCollected = false;
                        }
                        break;
                    //                    商品已下架
                    case "3":
                        ImageLoaderHelper.showToast(context, "商品已下架，无法收藏");
                        break;
                    // Any other code keeps the current state and shows a failure toast worded for
                    // add or cancel.
                    default:
                        if (isCollect) {
                            ImageLoaderHelper.showToast(context, "收藏失败！");
                        } else {
                            ImageLoaderHelper.showToast(context, "取消收藏失败！");
                        }
                        break;
                }
            }
        });
    }


}
