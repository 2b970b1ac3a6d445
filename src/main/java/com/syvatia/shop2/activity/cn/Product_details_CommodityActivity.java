/*
 * Shows one product's detail screen, with two pages in a ViewPager: an image list and a parameter
 * list. A red cursor bar under the two tab labels follows the pager, either sliding with the
 * user's drag or animating when a tab is clicked, and static fields hold the tab state the scroll
 * callbacks share. The bottom bar's look comes from the intent extras: goodStatus picks between
 * the sold-out and pay layouts, and Type chooses the seckill or deposit presale variants. The
 * presale variant counts down to endTime. The pay and cart buttons check a login flag in shared
 * preferences, then open the feature-selection, cart or login screen. Each page fragment POSTs the
 * goods id to the server and flattens the reply into its list.
 */
package com.syvatia.shop2.activity.cn;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lzy.okhttputils.OkHttpUtils;

import cn.iwgang.countdownview.CountdownView;

import com.syvatia.shop2.adapter.cn.ProductParameterAdapter;
import com.syvatia.shop2.net.callback.DialogApiListCallback;
import com.syvatia.shop2.model.cn.Detail_Image;
import com.syvatia.shop2.model.cn.Detail_Parameter;
import com.syvatia.shop2.utils.common.AppConstants;
import com.syvatia.shop2.utils.common.DateUtils2;
import com.syvatia.shop2.utils.common.Logger;
import com.syvatia.shop2.utils.common.LoadingDialogHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * commodity商品
 */
public class Product_details_CommodityActivity extends ActivityBase implements View.OnClickListener{


    /**
     * Stores currentPosition under "position", and onRestoreInstanceState reads it back under that
     * key. The value is the index of the last fragment the pager adapter created, which need not
     * be the page on screen.
     */
    @Override
    protected void onSaveInstanceState(Bundle outstate) {
        outstate.putInt("position", currentPosition);

    }

    /**
     * True while a tab-click slide animation runs. The page-change callbacks return early while it
     * is set, so the drag math does not move the cursor during the animation. onAnimationEnd
     * clears it.
     */
    private boolean isAnimating = false;

    /**
     * 商品详情
     */
    ViewPager viewPager;
    CommodityPagerAdapter pagerAdapter;
    /**
     * Fixed at construction to this activity, and used as the Context for the login and cart
     * intents.
     */
    private Context context=Product_details_CommodityActivity.this;
    private SharedPreferences sharedPreferences;
    /**
     * Written by CommodityPagerAdapter.getItem and by onRestoreInstanceState.
     */
    private int currentPosition = 0;
    /**
     * 当前选中的Tab是第几个tab,0表示是第一个,1表示是第二个
     */
    private static int selectedTab;
    /**
     * 上一次的状态是什么
     */
    private static int previousTab;
    /**
     * 滚动状态
     */
    private static int scrollState;
    /**
     * Cursor translation in px when the current scroll phase began, set to selectedTab *
     * halfScreenWidth at each scroll-state change. On a 1080 px screen it is 0 for tab 0 and 540
     * for tab 1.
     */
    private float lastCursorX;
    /**
     * 计算滚动条块的宽度
     */
    private float halfScreenWidth;
    private ImageButton back_btn;
    private TextView commodity_cursor_text;
    private TextView commodity_tab0_text;
    private TextView commodity_tab1_text;

    /**
     * Made visible instead of layout_pay when goodStatus is anything other than "6".
     */
    private RelativeLayout sold_out_button;

    /**
     * Main buy button. It is disabled and greyed when seckill stock is "0" or when the presale has
     * ended.
     */
    private RelativeLayout immediately_payment_payment;
    private TextView presell_promptly_handsel;
    private TextView presell_promptly_tv;
    CountdownView presell_promptly_time;
    private LinearLayout layout_pay;
    /**
     * The launching intent's extras, read by onCreate, onClick and the pager adapter. onClick
     * rewrites it in place before forwarding it.
     */
    private Bundle extras;

    /**
     * 初始化标题栏
     */
    private void initTitle() {
        TextView title = (TextView) findViewById(R.id.title);
        title.setText("商品详情");
    }

    private void initPayViews() {
        // Only the two bottom containers are looked up here. The other pay widgets are found later
        // in onCreate.
        layout_pay = (LinearLayout) findViewById(R.id.layout_pay);
        sold_out_button = (RelativeLayout) findViewById(R.id.sold_out_layout);

    }

    /**
     * 初始化这两个切换的button
     */
    private void initTabs() {
        commodity_tab0_text = (TextView) findViewById(R.id.commodity_tab0_text);
        commodity_tab1_text = (TextView) findViewById(R.id.commodity_tab1_text);
        // Tab 0 starts red to match the pager's initial page 0. highlightTab does not touch tab 1,
        // so it keeps its layout colour.
        highlightTab(0);

        commodity_tab0_text.setOnClickListener(new View.OnClickListener() {
            @Override
            @TargetApi(11)
            @SensorsDataInstrumented
            public void onClick(View v) {
            	// Colours are updated right away. The page switch and cursor animation run only
            	// when tab 1 is current, so clicking the tab already selected just recolours.
            	// selectedTab itself is updated later, by onPageSelected, when setCurrentItem
            	// changes the page.
            	resetTabColors();
                highlightTab(0);
                if (selectedTab == 1) {
                    // Set before setCurrentItem so that the scroll callbacks fired by the smooth
                    // scroll skip their cursor updates.
                    isAnimating = true;
                    viewPager.setCurrentItem(0, true);
                    // The final translation is set first. The animation then slides the cursor
                    // from the second tab's spot, halfScreenWidth px (540 on a 1080 px screen), to
                    // that spot in 100 ms, with fill-after holding it until the end.
                    commodity_cursor_text.setTranslationX(0);
                    TranslateAnimation animation = new TranslateAnimation(
                            halfScreenWidth, 0, 0, 0);
                    animation.setInterpolator(new AccelerateInterpolator());
                    animation.setDuration(100);
                    animation.setFillEnabled(true);
                    animation.setFillAfter(true);
                    commodity_cursor_text.startAnimation(animation);
                    animation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                        	// Removes the fill-after transform. setTranslationX already holds the
                        	// end spot, so the cursor stays where it is.
                        	commodity_cursor_text.clearAnimation();
                            isAnimating = false;
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }
                    });
                }
                // Reports the click to the Sensors Data analytics SDK.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        commodity_tab1_text.setOnClickListener(new View.OnClickListener() {
            @Override
            @TargetApi(11)
            @SensorsDataInstrumented
            public void onClick(View v) {
            	resetTabColors();
                highlightTab(1);
                if (selectedTab == 0) {
                    isAnimating = true;
                    viewPager.setCurrentItem(1, true);
                    // Final spot is halfScreenWidth. The animation offset starts at
                    // -halfScreenWidth, so on a 1080 px screen the cursor appears at 0 and slides
                    // to 540 over 100 ms.
                    commodity_cursor_text.setTranslationX((halfScreenWidth * 1));
                    TranslateAnimation animation = new TranslateAnimation(
                    		-halfScreenWidth, 0, 0, 0);
                    animation.setInterpolator(new AccelerateInterpolator());
                    animation.setDuration(100);
                    animation.setFillEnabled(true);
                    animation.setFillAfter(true);
                    commodity_cursor_text.startAnimation(animation);
                    animation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                        	commodity_cursor_text.clearAnimation();
                            isAnimating = false;
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }
                    });
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Width in px of the default display, read into fresh DisplayMetrics on each call.
     */
    public int getScreenWidth() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        return width;

    }

    /**
     * Puts both tabs back to the top_title colour. Callers then call highlightTab, so only one tab
     * ends up red.
     */
    protected void resetTabColors() {
            commodity_tab0_text.setTextColor(getResources().getColor(R.drawable.top_title));
            commodity_tab1_text.setTextColor(getResources().getColor(R.drawable.top_title));
    }


    /**
     * 利用textView设置一个线条
     */
    public void initCursor() {
        // The cursor gets half the screen width, one slot per tab, and a height from the
        // cursor_height dimension.
        commodity_cursor_text = (TextView) findViewById(R.id.commodity_cursor_text);
        LinearLayout tabLayout = (LinearLayout) findViewById(R.id.commodity_mid_layout);
        //设置它的长度
        int w = (getScreenWidth() / 2);
        halfScreenWidth = (getScreenWidth() / 2f);
        int h = (int) getResources().getDimension(R.dimen.cursor_height);
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) commodity_cursor_text.getLayoutParams();
        lp.height = h;
        lp.width = w;
        commodity_cursor_text.setLayoutParams(lp);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every touch goes to onTouchEvent before normal dispatch. Its return value is ignored,
        // and the result is whatever super returns.
        onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Colours only the given tab red and leaves the other unchanged. Any index other than 0 or 1
     * does nothing.
     */
    public void highlightTab(int tabIndex) {
        if (tabIndex == 0) {
            commodity_tab0_text.setTextColor(getResources().getColor(R.drawable.red));
        } else if (tabIndex == 1) {
            commodity_tab1_text.setTextColor(getResources().getColor(R.drawable.red));
        }
    }

    /**
     * 监听事件
     *
     * @param view
     */

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // Handles the back, buy and cart views. Clicks on any other id fall through to the
        // analytics call.
        switch (view.getId()) {
        case R.id.back_btn:
                this.finish();
                break;
            case R.id.immediately_payment_payment:
                // "userLoading" in the "shareData" preferences is the login flag, defaulting to
                // false. When it is not set, the login screen opens instead.
                if (sharedPreferences.getBoolean("userLoading", false)) {
                    Intent intent = new Intent();
                    // The whole extras bundle is forwarded, with fields adjusted per Type below.
                    intent.setClass(Product_details_CommodityActivity.this, ProductFeatureSelectionActivity.class);
                    extras.putString("Good_Id", extras.getString("Good_Id"));
                    extras.putString("supplierId", extras.getString("supplierId"));
                    extras.putString("supplierName", extras.getString("supplierName"));
                    // "4" is a seckill, which passes price, seckill id, number, stock and the
                    // three times. The "2" test calls equals on the Type string, so Type must be
                    // present in the extras.
                    if ("4".equals(extras.getString("Type"))) {
                        extras.putString("Type", "4");
                        extras.putString("price", extras.getString("price"));
                        extras.putString("secondsId", extras.getString("secondsId"));
                        extras.putString("number", extras.getString("number"));
                        extras.putString("secondsStock", extras.getString("secondsStock"));
                        extras.putString("beginTime", extras.getString("beginTime"));
                        extras.putString("endTime", extras.getString("endTime"));
                        extras.putString("systemTime", extras.getString("systemTime"));
                    }
                    //定金商品
                    else if (extras.getString("Type").equals("2")) {
                        // Type "2" is a deposit presale, which carries deposit and quantity fields
                        // and clears secondsId and activityId.
                        extras.putString("Type", "2");
                        extras.putString("earnestMoney", extras.getString("earnestMoney"));
                        extras.putString("presell_totalNum", extras.getString("presell_totalNum"));
                        extras.putString("presell_orderNum", extras.getString("presell_orderNum"));
                        extras.putString("endTime", extras.getString("endTime"));
                        extras.putString("systemTime", extras.getString("systemTime"));
                        extras.putString("beginTime", extras.getString("endTime"));
                        extras.putString("secondsId", "");
                        extras.putString("activityId", "");
                    }//普通商品
                    else {
                        // For any other Type, the three time fields are cleared. activityId must
                        // be present because equals is called on it.
                        extras.putString("systemTime", "");
                        extras.putString("endTime", "");
                        extras.putString("beginTime", "");

                        // Example: with activityId "" the incoming Type is kept; with "12" the
                        // Type becomes "5".
                        if (extras.getString("activityId").equals("")) {
                            extras.putString("Type", extras.getString("Type"));
                        } else {
                            extras.putString("Type", "5");
                        }
                        extras.putString("activityId", extras.getString("activityId"));
                        extras.putString("secondsId", "");

                        Logger.logError("ffdsdfdds", extras.getString("Type"));
                        Logger.logError("dssdsassdsas", extras.getString("activityId"));
                    }
                    // Copies the adjusted bundle's entries into the intent.
                    intent.putExtras(extras);
                    startActivity(intent);
                } else {
                	startActivity(new Intent(context, Member_Login_Activity.class));
                }

                break;
            case R.id.product_details_commodity_purchase:
                // The cart opens through CartActivity.start only when the login flag is set;
                // otherwise the login screen opens.
                if (sharedPreferences.getBoolean("userLoading", false)) {
                    CartActivity.start(context);
                } else {
                	startActivity(new Intent(context,Member_Login_Activity.class));
                }
                break;

        }
        // Runs for every click this listener gets, including the back button.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters. initCursor must run before initTabs, because the tab click
        // handlers use the cursor view and halfScreenWidth. initPayViews must run before the
        // goodStatus check below.
        setContentView(R.layout.activity_product_details_commodity);
        back_btn = (ImageButton) findViewById(R.id.back_btn);
        back_btn.setOnClickListener(this);
        initTitle();//标题栏
        initPayViews();//设置支付按钮
        initCursor();//设置滑动栏
        initTabs();//设置切换
        // Only onClick reads these preferences, so opening them after the view setup is enough.
        sharedPreferences = getSharedPreferences(
                "shareData", Context.MODE_PRIVATE);
        //viewpage适配器
        pagerAdapter = new CommodityPagerAdapter(getSupportFragmentManager());
        //初始化Viewpager
        viewPager = (ViewPager) findViewById(R.id.commodity_pager);
        viewPager.setAdapter(pagerAdapter);

        extras = new Bundle();
        // onCreate reads extras with getString right away, so the activity needs intent extras to
        // start.
        extras = getIntent().getExtras();
        immediately_payment_payment = (RelativeLayout) findViewById(R.id.immediately_payment_payment);
        presell_promptly_handsel = (TextView) findViewById(R.id.presell_promptly_handsel);
        presell_promptly_tv = (TextView) findViewById(R.id.presell_promptly_tv);
        presell_promptly_time = (CountdownView) findViewById(R.id.presell_promptly_time);
        String supplierId = extras.getString("supplierId");
        String secondsId = extras.getString("seckillId");
        String Good_Id = extras.getString("Good_Id");
        // Only goodStatus "6" shows the pay bar, and a missing value counts as not "6". The
        // add-to-cart label set here is replaced below for Type "4" or "2".
        if (!"6".equals(extras.getString("goodStatus"))) {
            sold_out_button.setVisibility(View.VISIBLE);
            layout_pay.setVisibility(View.GONE);
        } else {
            sold_out_button.setVisibility(View.GONE);
            layout_pay.setVisibility(View.VISIBLE);
            presell_promptly_handsel.setText("加入购物车");
        }

        //秒杀商品
        if ("4".equals(extras.getString("Type"))) {
            TextView purchase_bt = (TextView) findViewById(R.id.product_details_commodity_purchase);
            purchase_bt.setVisibility(View.GONE);
            if (extras.getString("availableStockNum").equals("0")) {
                presell_promptly_handsel.setText("已秒光");
                immediately_payment_payment.setEnabled(false);
                immediately_payment_payment.setBackgroundColor(getResources().getColor(R.color.line2));
            } else {
                presell_promptly_handsel.setText("立即秒杀");
            }

        }

        //定金商品
        else if (extras.getString("Type").equals("2")) {
            // Finds the ms left until endTime. date1 is now, formatted and parsed back, which
            // drops milliseconds. date2 is systemTime normalised by DateUtils2. diff1 +
            // systemtimes therefore equals now to the second, and diff2 is endTime minus now.
            // Example: now 10:00:00 and end 12:00:00 the same day gives 7,200,000 ms.
            SimpleDateFormat smdateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String systemTime = extras.getString("systemTime");
            String endTime = extras.getString("endTime");
            Logger.logError("ffdfsdfds", systemTime);
            Logger.logError("fassaas", endTime);
            Date curdate = new Date();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String desc = sdf.format(curdate);
            SimpleDateFormat printFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String s = DateUtils2.formatTimestamp("yyyy-MM-dd HH:mm:ss", DateUtils2.parseDateTime(systemTime));
            SimpleDateFormat myFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date date1 = null;
            Date date2 = null;
            // A ParseException from any parse call is only printed. The bar then keeps the
            // add-to-cart label and the countdown views keep their layout visibility.
            try {
                date1 = myFormatter.parse(desc);
                date2 = printFormat.parse(s);
                long diff1 = date1.getTime() - date2.getTime();
                long systemtimes = date2.getTime();
                long realSystemTime = diff1 + systemtimes;
                Date date3 = smdateFormat.parse(endTime);
                long endTimes = date3.getTime();
                long diff2 = endTimes - realSystemTime;
                // Zero or less means the presale has ended, so the countdown is hidden and the buy
                // button is disabled.
                if (diff2 <= 0) {
                    presell_promptly_time.setVisibility(View.GONE);
                    presell_promptly_tv.setVisibility(View.GONE);
                    presell_promptly_handsel.setText("预售已截止");
                    immediately_payment_payment.setEnabled(false);
                    immediately_payment_payment.setBackgroundColor(getResources().getColor(R.color.line2));
                } else {
                    presell_promptly_time.setVisibility(View.VISIBLE);
                    presell_promptly_tv.setVisibility(View.VISIBLE);
                    presell_promptly_handsel.setText("立即支付定金");
                    // 86,400,000 ms is one day. Longer spans start with the view's default config.
                    // Shorter ones first hide the day field, so 7,200,000 ms shows as two hours.
                    if (diff2 > 86400000) {
                        presell_promptly_time.start(diff2);
                    } else {
                        cn.iwgang.countdownview.DynamicConfig.Builder dynamicConfigBuilder =
                                new cn.iwgang.countdownview.DynamicConfig.Builder();
                        dynamicConfigBuilder.setShowDay(false);
                        presell_promptly_time.dynamicShow(dynamicConfigBuilder.build());
                        presell_promptly_time.start(diff2);
                    }

                }
            } catch (ParseException e) {
                e.printStackTrace();
            }

        }

        // Moves the cursor in step with manual scrolling. Tab clicks are handled by the animation
        // above.
        viewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {

            @TargetApi(Build.VERSION_CODES.HONEYCOMB)
            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {
                // Skips while a click animation runs, and when the page sits exactly aligned at
                // offset 0.
                if (isAnimating || positionOffsetPixels == 0) {
                    return;
                }
                // While dragging, position equal to selectedTab means the finger is moving toward
                // the next page. On 1080 px from tab 0, an offset of 400 puts the cursor at 0 +
                // 200 = 200. Otherwise the left neighbour is showing: from tab 1 (540) at position
                // 0 with offset 800, the cursor goes to 540 - (540 - 400) = 400. The offset/2 uses
                // integer division.
                if (scrollState == ViewPager.SCROLL_STATE_DRAGGING) {
                    if (selectedTab == position) {
                        commodity_cursor_text.setTranslationX(lastCursorX
                                + positionOffsetPixels / 2);
                    } else {
                        commodity_cursor_text.setTranslationX(lastCursorX
                                - (halfScreenWidth - positionOffsetPixels / 2));
                    }
                } else if (scrollState == ViewPager.SCROLL_STATE_SETTLING) {
                    if (previousTab == position) {
                        commodity_cursor_text.setTranslationX(lastCursorX
                                + positionOffsetPixels / 2);
                    } else {
                        commodity_cursor_text.setTranslationX(lastCursorX
                                - (halfScreenWidth - positionOffsetPixels / 2));
                    }
                }
            }

            @Override
            public void onPageSelected(int position) {
                // Apart from onDestroy, this is the only place that sets selectedTab, and the
                // click handlers rely on it via setCurrentItem.
                selectedTab = position;
                resetTabColors();
                highlightTab(position);

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Takes a snapshot at each scroll-state change, unless a click animation is
                // running. That snapshot is the base for onPageScrolled.
                if (isAnimating) {
                    return;
                }
                lastCursorX = selectedTab * halfScreenWidth;
                scrollState = state;
                previousTab = selectedTab;
            }
        });

    }


    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Reads back the value saved under "position" before the framework restores the views.
        currentPosition = savedInstanceState.getInt("position");
        super.onRestoreInstanceState(savedInstanceState);
    }

	@Override
	  public void onDestroy() {
		// The tab fields are static and outlive this instance, so they are reset to 0 for the next
		// instance's cursor math. scrollState is left unchanged.
		previousTab = 0;
        selectedTab = 0;
	    super.onDestroy();
	  }

    @Override
    public void onPause() {

        super.onPause();

    }

    @Override
    public void onResume() {

        super.onResume();

    }


    /**
     * //显示商品
     */
    public class CommodityPagerAdapter extends FragmentPagerAdapter {
        public CommodityPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // Two pages: section 0 shows images and section 1 shows parameters.
            return 2;
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls getItem only when it has no stored fragment for the
            // position. Each call builds a new fragment with the section index and the goods id.
            Fragment fragment = new Commodity_Fragment();
            Bundle args = new Bundle();
            args.putInt("section_number", position);
            args.putString("Good_Id", extras.getString("Good_Id"));
            fragment.setArguments(args);
            currentPosition = position;
            return fragment;
        }
    }


    /**
     * 显示图片
     */
    public static class Commodity_Fragment extends Fragment {

        private View rootView;
        private ListView listView;
        private ProductParameterAdapter adapter;

        public Commodity_Fragment() {
            new LoadingDialogHelper();
        }

        @Override
        @SuppressLint("ResourceAsColor")
        @TargetApi(Build.VERSION_CODES.GINGERBREAD)
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            // Turns off the fading edge and overscroll. Every time the view is created it starts a
            // fresh request for its section, and a section other than 0 or 1 loads nothing.
            rootView = inflater.inflate(R.layout.fragment_commodity, container, false);
            listView = (ListView) rootView.findViewById(R.id.shop_listview);
            listView.setVerticalFadingEdgeEnabled(false);
            listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
            String goodId = getArguments().getString("Good_Id");
            if (getArguments().getInt("section_number") == 0) {
                loadGoodImages(goodId);
            } else if (getArguments().getInt("section_number") == 1) {
                loadGoodDetail(goodId);
            }
            return rootView;
        }


        @Override
        public void onPause() {
            super.onPause();
        }
      
      @SensorsDataInstrumented
        @Override
        public void onResume() {
            super.onResume();
            // This and the next three overrides call super, then forward the lifecycle event to
            // the Sensors Data helper for page tracking.
            SensorsDataAutoTrackHelper.trackFragmentResume(this);
    
        }

      @SensorsDataInstrumented
        @Override
      public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(this,hidden);
      }

      @SensorsDataInstrumented
       @Override
      public void onViewCreated(android.view.View view, android.os.Bundle savedInstanceState) {
        super.onViewCreated(view,savedInstanceState);
        SensorsDataAutoTrackHelper.onFragmentViewCreated(this,view,savedInstanceState);
      }

      @SensorsDataInstrumented
        @Override
      public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this,isVisibleToUser);
      }

      /**
       * POSTs the goods id as a query parameter to goods/getGoodDetail. DialogApiListCallback
       * turns the reply into Detail_Parameter items and then calls onSuccess.
       */
      public void loadGoodDetail(String goodId) {
            String detailUrl = AppConstants.baseUrl + "goods/getGoodDetail?id=" + goodId;
            Log.e("qiso",detailUrl);
                OkHttpUtils.post(detailUrl).execute(new DialogApiListCallback<Detail_Parameter>(getContext(), Detail_Parameter.class) {

                    @Override
                    public void onSuccess(List<Detail_Parameter> lists, Call call, Response response) {
                    // Flattens each item's property list into one list, in order. Two items with 3
                    // and 2 properties give 5 rows, and an empty reply gives an empty list.
                    List<Detail_Parameter.property> details = new ArrayList<>();
                    if (lists.size() > 0) {
                        for (int i = 0; i < lists.size(); i++) {
                            for (int i1 = 0; i1 < lists.get(i).getListPName().size(); i1++) {
                                details.add(lists.get(i).getListPName().get(i1));
                            }
                        }
                    }
                    // Uses the text row layout with the trailing mode argument 1. The image loader
                    // instead passes 0 before its list.
                    adapter = new ProductParameterAdapter(getActivity(), R.layout.listview_commodity_text, details, 1);
                    listView.setAdapter(adapter);
                    }

                });



        }

        public void loadGoodImages(String goodId) {
            // Same flow as loadGoodDetail against goods/getGoodImageDetail, flattening each item's
            // image details.
            String imageUrl = AppConstants.baseUrl + "goods/getGoodImageDetail?id=" + goodId;
            Logger.logError("fsddbfgnd",goodId);
            Log.e("qisoqqwfedfsdd",imageUrl);
             OkHttpUtils.post(imageUrl).execute(new DialogApiListCallback<Detail_Image>(getContext(), Detail_Image.class) {
                    @Override
                    public void onSuccess(List<Detail_Image> lists, Call call, Response response) {
                    List<Detail_Image.Parameter_imga> bitmaps = new ArrayList<>();//显示图片
                    if (lists.size() > 0) {
                        for (int i = 0; i < lists.size(); i++) {
                            for (int i1 = 0; i1 < lists.get(i).getImageDetails().size(); i1++) {
                                bitmaps.add(lists.get(i).getImageDetails().get(i1));
                            }
                        }
                    }
                    // Uses the image row layout, with the 0 argument placed before the list of
                    // images.
                    adapter = new ProductParameterAdapter(getActivity(), R.layout.listview_commodity_image, 0, bitmaps);
                    listView.setAdapter(adapter);
                    Logger.logError("abc..........", lists);
                    Logger.logError("abc..........", bitmaps);
                    }

                });
        }
    }


   
}
