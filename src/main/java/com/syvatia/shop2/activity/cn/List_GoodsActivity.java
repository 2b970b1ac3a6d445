/*
 * Shows a product list as swipeable pages, each a fragment that loads its goods from a server
 * endpoint picked from the launching intent's extras and shows them in a pull-to-refresh grid. The
 * activity drives a tab header and a quarter-width cursor under it: tab clicks call setCurrentItem
 * and, for some jumps, play a short translate animation, while ViewPager callbacks move the cursor
 * during swipes unless the animating flag is set. The activity talks to the fragments only through
 * broadcasts with the action "update_listgoods_activity": "one" and "two" switch every page
 * between one and two columns, and "Price" with "PriceStatus" re-sorts the price page. Static page
 * indices and the static column count are shared across instances and reset in the onDestroy
 * methods. Inside a fragment, loadData starts the first page, loadGoods posts the request and
 * appends the results, and refreshAdapter rebuilds or refreshes the grid adapter.
 */
package com.syvatia.shop2.activity.cn;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.request.BaseRequest;
import com.lzy.okhttputils.request.PostRequest;

import com.syvatia.shop2.adapter.cn.GoodsAdapter2;
import com.syvatia.shop2.adapter.cn.PullToRefreshBase;
import com.syvatia.shop2.customview.cn.PullToRefreshGridView;
import com.syvatia.shop2.fragment.cn.MyBaesFragment;
import com.syvatia.shop2.model.cn.Goods;
import com.syvatia.shop2.net.callback.DialogApiListCallback;
import com.syvatia.shop2.utils.common.AppConstants;
import com.syvatia.shop2.utils.common.ImageLoaderHelper;
import com.syvatia.shop2.utils.common.LoadingDialogHelper;
import com.syvatia.shop2.utils.common.Logger;
import com.syvatia.shop2.utils.syvatiaUtils.screen.ScreenUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 商品列表页
 */
public class List_GoodsActivity extends ActivityBase implements View.OnClickListener {
    /**
     * Set by the pager adapter to the position of the fragment it created most recently, and
     * carried through instance-state save and restore under the key "position"; it follows
     * fragment creation, not the page on screen.
     */
    private int currentIndex = 0;
    private TextView tab1Text, tab2Text, tab3Text, tab4Text;// 页头tab
    private ViewPager viewPager;//切换布局
    private TextView cursorText;//滑动图片
    private TextView listChangeText, gridChangeText;//控制列表
    private float cursorWidth;// 动画图片宽度
    /**
     * Pager position last reported by onPageSelected. The tab click handlers branch on it to
     * decide whether to animate the cursor. Because it is static, the value outlives one activity
     * instance until onDestroy sets it back to 0.
     */
    private static int selectedPage;//选中的页的索引
    /**
     * Copy of selectedPage taken in onPageScrollStateChanged. The settling branch of
     * onPageScrolled compares against it instead of selectedPage, because onPageSelected may
     * already have moved selectedPage to the target page before the settle ends.
     */
    private static int previousPage;//之前的的页的索引
    /**
     * Last ViewPager scroll state recorded while no tab animation runs; onPageScrolled uses it to
     * choose between the dragging and the settling formulas.
     */
    private static int scrollState;
    /**
     * Cursor x position at the start of the current scroll gesture, computed as selectedPage *
     * cursorWidth; for example, on a 1080 px wide screen cursorWidth is 270, so page 2 gives 540.
     */
    private float scrollOffset;//当前tab横坐标
    /**
     * Set to "Descending" when page 2 is selected, flipped by togglePriceSort, and cleared when
     * another page is selected afterwards.
     */
    private String sortOrder; // 价格排序状态："Ascending" 或 "Descending"，空串表示未选中价格
    /**
     * True from the moment page 2 is selected, so that the next selection of another page restores
     * the neutral price icon and clears sortOrder exactly once.
     */
    private  boolean priceSortPending;
    //游标动画是否进行中
    private  boolean animating = false;

    /**
     * Must run after initCursor, because the click handlers read cursorText and cursorWidth.
     * viewPager is assigned later in onCreate, which is fine since it is only read when a tab is
     * clicked. Moves between adjacent pages rely on the pager's scroll callbacks to move the
     * cursor; the other moves set animating and play a 100 ms translate animation.
     */
    private void initTabs() {
        tab1Text = findViewById(R.id.tab1_text);
        tab2Text = findViewById(R.id.tab2_text);
        tab3Text = findViewById(R.id.tab3_text);
        tab4Text = findViewById(R.id.tab4_text);

        // Only the first tab is made red here; the other tabs keep the colour from the layout
        // until resetTabColors runs in onPageSelected.
        highlightTab(0);

        tab1Text.setOnClickListener(new View.OnClickListener() {
            @TargetApi(Build.VERSION_CODES.HONEYCOMB)
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {// 第一个图标
                // Page 1 is adjacent, so the swipe callbacks in onCreate move the cursor and no
                // animation is needed.
                if (selectedPage == 1) {
                    viewPager.setCurrentItem(0, true);
                } else if (selectedPage == 2) {
                    // animating is raised before setCurrentItem so that onPageScrollStateChanged
                    // and onPageScrolled leave the cursor alone during the page change;
                    // onAnimationEnd lowers it again.
                    animating = true;
                    viewPager.setCurrentItem(0, true);
                    // The real translation is set to the final slot first, and the animation then
                    // plays from two cursor widths to the right back to 0 on top of it; with
                    // cursorWidth 270 the cursor visibly slides from 540 px to 0.
                    cursorText.setTranslationX(0);
                    TranslateAnimation animation = new TranslateAnimation(cursorWidth * 2, 0, 0, 0);
                    animation.setInterpolator(new AccelerateInterpolator());
                    animation.setDuration(100);
                    animation.setFillEnabled(true);
                    animation.setFillAfter(true);
                    cursorText.startAnimation(animation);
                    animation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            // Dropping the fill-after transform leaves setTranslationX as the only
                            // thing positioning the cursor, so the later swipe math starts from a
                            // clean position.
                            cursorText.clearAnimation();
                            animating = false;
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                } else if (selectedPage == 3) {
                    // Uses the same two-width slide back to slot 0 as the page 2 branch.
                    animating = true;
                    viewPager.setCurrentItem(0, true);
                    cursorText.setTranslationX(0);
                    TranslateAnimation animation = new TranslateAnimation(cursorWidth * 2, 0, 0, 0);
                    animation.setInterpolator(new AccelerateInterpolator());
                    animation.setDuration(100);
                    animation.setFillEnabled(true);
                    animation.setFillAfter(true);
                    cursorText.startAnimation(animation);
                    animation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            cursorText.clearAnimation();
                            animating = false;
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                }

                // Reports the click to the Sensors Data auto-track helper; every click handler in
                // this file ends with this call.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        tab2Text.setOnClickListener(new View.OnClickListener() {
            @TargetApi(Build.VERSION_CODES.HONEYCOMB)
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                Logger.logError("bbb", "------点");
                // Pages 0 and 2 are adjacent to page 1, so only the page is changed and the swipe
                // callbacks move the cursor.
                if (selectedPage == 0) {
                    viewPager.setCurrentItem(1, true);

                } else if (selectedPage == 2) {

                    viewPager.setCurrentItem(1, true);
                } else if (selectedPage == 3) {
                    // From page 3 the handler uses the animated path with the animating flag, as
                    // the other jumps in this method do.
                    animating = true;
                    viewPager.setCurrentItem(1, true);
                    cursorText.setTranslationX(selectedPage * cursorWidth);
                    TranslateAnimation animation = new TranslateAnimation(cursorWidth * 2, 0, 0, 0);
                    animation.setInterpolator(new AccelerateInterpolator());
                    animation.setDuration(100);
                    animation.setFillEnabled(true);
                    animation.setFillAfter(true);
                    cursorText.startAnimation(animation);
                    animation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @TargetApi(Build.VERSION_CODES.HONEYCOMB)
                        @Override
                        public void onAnimationEnd(Animation animation) {
                            cursorText.clearAnimation();
                            // Re-reads selectedPage when the animation ends, so the cursor rests
                            // on the slot of whichever page is selected at that moment; for page 1
                            // with cursorWidth 270 that is 270 px.
                            cursorText.setTranslationX(selectedPage * cursorWidth);
                            animating = false;
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                }

                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        tab3Text.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {

                // Runs on every tab 3 click, before the page changes. It returns at once unless
                // sortOrder is set, which only happens once page 2 is selected, so the click that
                // first brings the price page into view does not flip the order; later clicks
                // while on page 2 do.
                togglePriceSort();
                // 第三个图标
                //价格排序
                if (selectedPage == 0) {
                    // From page 0 the cursor slides forward two widths; fill-after holds it there
                    // until onAnimationEnd clears the animation and sets the translation from
                    // selectedPage.
                    animating = true;
                    viewPager.setCurrentItem(2, true);
                    // The animation deltas are relative to the current translation, which is 0 on
                    // page 0, so with cursorWidth 270 the cursor slides from 0 to 540 px.
                    TranslateAnimation animation = new TranslateAnimation(0, cursorWidth * 2, 0, 0);
                    animation.setInterpolator(new AccelerateInterpolator());
                    animation.setDuration(100);
                    animation.setFillEnabled(true);
                    animation.setFillAfter(true);
                    cursorText.startAnimation(animation);
                    animation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @TargetApi(Build.VERSION_CODES.HONEYCOMB)
                        @Override
                        public void onAnimationEnd(Animation animation) {
                            cursorText.clearAnimation();
                            cursorText.setTranslationX(selectedPage * cursorWidth);
                            animating = false;
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                } else if (selectedPage == 1) {

                    // Pages 1 and 3 are adjacent to page 2, so the swipe callbacks move the
                    // cursor.
                    viewPager.setCurrentItem(2, true);
                } else if (selectedPage == 3) {
                    viewPager.setCurrentItem(2, true);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        tab4Text.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {// 第4个图标
                // From page 0 and from page 1 the same forward two-width slide is played, and
                // onAnimationEnd then snaps the cursor to selectedPage * cursorWidth.
                if (selectedPage == 0) {
                    animating = true;
                    viewPager.setCurrentItem(3, true);
                    TranslateAnimation animation = new TranslateAnimation(0, cursorWidth * 2, 0, 0);
                    animation.setInterpolator(new AccelerateInterpolator());
                    animation.setDuration(100);
                    animation.setFillEnabled(true);
                    animation.setFillAfter(true);
                    cursorText.startAnimation(animation);
                    animation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @TargetApi(Build.VERSION_CODES.HONEYCOMB)
                        @Override
                        public void onAnimationEnd(Animation animation) {
                            cursorText.clearAnimation();
                            cursorText.setTranslationX(selectedPage * cursorWidth);
                            animating = false;
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                } else if (selectedPage == 1) {
                    animating = true;
                    viewPager.setCurrentItem(3, true);
                    TranslateAnimation animation = new TranslateAnimation(0, cursorWidth * 2, 0, 0);
                    animation.setInterpolator(new AccelerateInterpolator());
                    animation.setDuration(100);
                    animation.setFillEnabled(true);
                    animation.setFillAfter(true);
                    cursorText.startAnimation(animation);
                    animation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @TargetApi(Build.VERSION_CODES.HONEYCOMB)
                        @Override
                        public void onAnimationEnd(Animation animation) {
                            cursorText.clearAnimation();
                            cursorText.setTranslationX(selectedPage * cursorWidth);
                            animating = false;
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });

                } else if (selectedPage == 2) {
                    // From page 2 only the page change is requested, and the swipe callbacks
                    // handle the cursor.
                    viewPager.setCurrentItem(3, true);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

    }

    //价格排序切换
    public void togglePriceSort() {
        // A null or empty sortOrder means the price page is not active, so nothing happens.
        // Otherwise the method flips the order, swaps the tab 3 icon and broadcasts "Price":
        // PriceStatus 1001 when moving to Descending and 1002 when moving to Ascending. The price
        // fragment maps 1001 to sortType 2 and 1002 to sortType 4; for example, the first toggle
        // after entering page 2 goes from Descending to Ascending and sends 1002.
        if(sortOrder == null || sortOrder.equals("")) {
            return;
        }
        if (sortOrder.equals("Ascending")) {
            sortOrder = "Descending";
            Drawable drawable = getResources().getDrawable(R.mipmap.price_px_mr2);
            // setCompoundDrawables draws a drawable with the bounds it already has, so the bounds
            // are set to the drawable's minimum size first; without them the icon would have no
            // size.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tab3Text.setCompoundDrawables(null, null, drawable, null);
            Intent intent = new Intent();
            intent.setAction("update_listgoods_activity");
            intent.putExtra("Price", true);
            intent.putExtra("PriceStatus", 1001);
            // The broadcast reaches every registered fragment receiver; only the one whose
            // sectionNumber is 2 acts on "Price".
            sendBroadcast(intent);
            Logger.logError("bbb", "低到高");
        }
        else if (sortOrder.equals("Descending")) {
            sortOrder = "Ascending";
            Drawable drawable = getResources().getDrawable(R.mipmap.price_px_mr3);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tab3Text.setCompoundDrawables(null, null, drawable, null);
            Intent intent = new Intent();
            intent.setAction("update_listgoods_activity");
            intent.putExtra("Price", true);
            intent.putExtra("PriceStatus", 1002);
            sendBroadcast(intent);
            Logger.logError("bbb", "高到低");
        }
    }

    //获取屏幕宽度
    public int getScreenWidth() {
        // Reads the default display's metrics on each call and returns the width in pixels.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    //初始化按钮
    public void initChangeViews() {
        listChangeText = this.findViewById(R.id.goods_chang_text1);
        gridChangeText = this.findViewById(R.id.goods_chang_text2);
    }

    /**
     * Called before highlightTab in onPageSelected, so that exactly one tab ends up red after each
     * page change.
     */
    protected void resetTabColors() {
        tab1Text.setTextColor(getResources().getColor(R.color.top_title));
        tab2Text.setTextColor(getResources().getColor(R.color.top_title));
        tab3Text.setTextColor(getResources().getColor(R.color.top_title));
        tab4Text.setTextColor(getResources().getColor(R.color.top_title));
    }

    public void initCursor() {
        cursorText = this.findViewById(R.id.cursor_text);
        // The cursor is a quarter of the screen wide, one slot per tab. The width is kept as an
        // int for the layout params and as a float for the translation math; a 1081 px screen
        // gives a 270 px view and 270.25 for cursorWidth.
        int widthOffset = getScreenWidth() / 4;
        cursorWidth = getScreenWidth() / 4f;
        int height = (int) getResources().getDimension(R.dimen.cursor_height);
        // The cast requires the cursor's parent to be a LinearLayout; any other parent type would
        // throw ClassCastException here.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) cursorText.getLayoutParams();
        lp.height = height;
        lp.width = widthOffset;
        cursorText.setLayoutParams(lp);
    }

    /**
     * Only colours the given tab and never resets the others; any index other than 0, 1 or 2 falls
     * through to tab 4.
     */
    public void highlightTab(int currentIndex) {
        if (currentIndex == 0) {
            tab1Text.setTextColor(getResources().getColor(R.color.red));
        } else if (currentIndex == 1) {
            tab2Text.setTextColor(getResources().getColor(R.color.red));
        } else if (currentIndex == 2) {
            tab3Text.setTextColor(getResources().getColor(R.color.red));
        } else {
            tab4Text.setTextColor(getResources().getColor(R.color.red));
        }
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()){
            // The grid button broadcasts "two" so every live fragment switches to two columns,
            // then hides itself and shows the list button, so only one of the two is visible.
            case R.id.goods_chang_text2:
                Intent intent=new Intent();
                intent.setAction("update_listgoods_activity");
                intent.putExtra("two",true);
                sendBroadcast(intent);
                Logger.logError("bbb", "大图");
                gridChangeText.setVisibility(View.GONE);
                listChangeText.setVisibility(View.VISIBLE);
                break;
            // The list button broadcasts "one" for the single-column layout and swaps the two
            // buttons' visibility the other way.
            case R.id.goods_chang_text1:
                Intent updateIntent=new Intent();
                updateIntent.setAction("update_listgoods_activity");
                updateIntent.putExtra("one",true);
                sendBroadcast(updateIntent);
                Logger.logError("bbb", "列表");
                listChangeText.setVisibility(View.GONE);
                gridChangeText.setVisibility(View.VISIBLE);
                break;
            // Opens the screening page without waiting for a result.
            case R.id.goods_list_chosetext:

                Intent intent_ex = new Intent(List_GoodsActivity.this, List_Goods_ScreeningActivity.class);
                startActivity(intent_ex);
                break;
            case R.id.goods_list_back:
                this.finish();
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * One pager page. The "section_number" argument picks its list and its starting sortType: 0
     * uses comprehensiveGoods with 1, 1 uses salesGoods with 3, and 2 uses priceGoods with 2. Data
     * flows from loadData or a pull gesture into loadGoods, whose callback appends to the list and
     * then calls refreshAdapter.
     */
    @SuppressLint("ValidFragment")
    public static class List_Goods_Fragment extends MyBaesFragment {
        private LayoutInflater inflater;
        private Context context;
        private View rootView;
        private GridView gridView;
        private boolean viewReady;
        private BroadcastReceiver receiver;
        private ImageButton backToTopButton;
        /**
         * loadData creates only the list for this fragment's own section, so in any one fragment
         * the other two lists stay null; the pull handlers check for null before using them.
         */
        private ArrayList<Goods> comprehensiveGoods;
        private ArrayList<Goods> priceGoods;
        private ArrayList<Goods> salesGoods;
        private  GoodsAdapter2 adapter;
        private  PullToRefreshGridView refreshGrid;
        //是否在滑动
        private boolean scrolling = false;
        //上次滑动的位置
        private int lastScrollY = 0;
        //当前页码
        private int pageNumber = 1;
        /**
         * Sent as the "sortType" request parameter. It is -1 until loadData sets the section
         * default, is changed to 2 or 4 by price broadcasts, and is set to 0 in onDestroy.
         */
        private int sortType = -1;
        /**
         * Static, so a layout toggle also applies to pages created later and outlives a single
         * fragment; it is set back to 2 in onDestroy, so the next screen opens in two columns.
         */
        private static int displayColumns = 2;//列数，用于切换布局
        private RelativeLayout fragmentLayout;

        /**
         * Filter values for screening requests, overwritten from the fragment arguments on every
         * loadGoods call.
         */
        private String city = "", province = "", minPrice = "", maxPrice = "",  minCount = "", categoryId = "";
        private  LoadingDialogHelper loadingHelper = new LoadingDialogHelper();
        /**
         * Pager position 0 to 2, read from the arguments in onCreateView and used to pick which
         * list and adapter this fragment works with.
         */
        int sectionNumber;

        /**
         * Registers a receiver on the activity context; every fragment registers its own, so each
         * broadcast reaches all live pages. Layout toggles apply to every page, while price
         * re-sorts apply only to section 2. onDestroy unregisters the receiver from the same
         * context.
         */
        private  void registerReceiver() {
            receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // "one" is checked before "two" and "Price"; the senders in this file put only
                    // one of these keys into each intent.
                    if (intent.getBooleanExtra("one", false)) {
                        displayColumns = 1;
                        Logger.logError("bbb", "列表" + displayColumns);
                        gridView.setNumColumns(1);
                        if (sectionNumber == 0) {
                            // A new adapter with the single-column item layout is built over this
                            // section's list and set on the grid, because changing the column
                            // count alone would keep the old item layout.
                            adapter = new GoodsAdapter2(getActivity(), R.layout.gridview_item_listgoods, 1, comprehensiveGoods);
                        }
                        if (sectionNumber == 1) {
                            adapter = new GoodsAdapter2(getActivity(), R.layout.gridview_item_listgoods, 1, salesGoods);
                        }
                        if (sectionNumber == 2) {
                            adapter = new GoodsAdapter2(getActivity(), R.layout.gridview_item_listgoods, 1, priceGoods);
                        }
                        gridView.setAdapter(adapter);
                    } else if (intent.getBooleanExtra("two", false)) {
                        displayColumns = 2;
                        Logger.logError("bbb", "大图" + displayColumns);
                        gridView.setNumColumns(2);
                        if (sectionNumber == 0) {
                            adapter = new GoodsAdapter2(getActivity(), R.layout.gridview_item_homerecommend, 2, comprehensiveGoods);
                        }
                        if (sectionNumber == 1) {
                            adapter = new GoodsAdapter2(getActivity(), R.layout.gridview_item_homerecommend, 2, salesGoods);
                        }
                        if (sectionNumber == 2) {
                            adapter = new GoodsAdapter2(getActivity(), R.layout.gridview_item_homerecommend, 2, priceGoods);
                        }
                        gridView.setAdapter(adapter);
                    } else if (intent.getBooleanExtra("Price", false) && sectionNumber == 2) {
                        //价格排序
                        loadingHelper.show(context);
                        // 1001 sets sortType 2 and 1002 sets 4; any other value leaves sortType
                        // unchanged. The list is then cleared, the page is reset to 1 and the data
                        // is reloaded as "Down". That path only notifies the existing adapter, so
                        // it relies on the adapter having been built on this same priceGoods list
                        // object.
                        int priceStatus = intent.getIntExtra("PriceStatus", 0);
                        if (priceStatus == 1001) sortType = 2;
                        else if (priceStatus == 1002) sortType = 4;
                        priceGoods.clear();
                        pageNumber = 1;
                        loadGoods("Down");
                    }
                }
            };
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("update_listgoods_activity");
            // Registered on the activity context saved in onCreateView, so it must be unregistered
            // with that same context, which onDestroy does.
            context.registerReceiver(receiver, intentFilter);
            Logger.logError("qiso", "broadcastReceiver-----------");
        }

        /**
         * Hides the grid and puts a centred placeholder in the fragment layout. Any placeholder
         * left from an earlier empty result is removed first, so repeated empty loads do not stack
         * copies. The text is looked up through rootView after the view is added, so the
         * placeholder must already be attached at that point.
         */
        public void showEmptyView() {
            refreshGrid.setVisibility(View.GONE);
            LinearLayout noneLayout = (LinearLayout) inflater.inflate(R.layout.none_thing, null).findViewById(R.id.none_layout);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT,
                    RelativeLayout.LayoutParams.FILL_PARENT);
            params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            View oldNoneLayout = fragmentLayout.findViewById(R.id.none_layout);
            if (oldNoneLayout != null) {
                fragmentLayout.removeView(oldNoneLayout);
            }
            fragmentLayout.addView(noneLayout, params);
            TextView buttonText = rootView.findViewById( R.id.none_text);
            buttonText.setText("暂无相关的商品！");
        }

        @TargetApi(Build.VERSION_CODES.GINGERBREAD)
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // The view tree is built only once per fragment object. On later calls the cached view
            // is returned, so the receiver is registered and the first load starts only once.
            if (rootView == null) {
                this.inflater = inflater;
                rootView = inflater.inflate(R.layout.fragment_listgoods, container, false);
                    context = getActivity();
                // The returned preferences object is not kept; loadGoods fetches the same
                // "shareData" file again when it needs the user id.
                context.getSharedPreferences("shareData", Context.MODE_PRIVATE);
                fragmentLayout = rootView.findViewById( R.id.fragment_layout);
                refreshGrid = rootView.findViewById( R.id.list_goods_gridview);
                backToTopButton = rootView.findViewById( R.id.list_goods_makeTopBtn);
                // Allows the grid to keep scrolling while a refresh is in progress.
                refreshGrid.setScrollingWhileRefreshingEnabled(true);
                refreshGrid.setEnabled(true);
                gridView = refreshGrid.getRefreshableView();
                gridView.setVerticalFadingEdgeEnabled(false);
                gridView.setOverScrollMode(View.OVER_SCROLL_NEVER);
                gridView.setOnScrollListener(new GridScrollListener());
                //间隙距离为10
                gridView.setHorizontalSpacing(10);
                gridView.setVerticalSpacing(10);
                // Relies on the arguments being present; GoodsPagerAdapter.getItem always sets
                // them before returning the fragment.
                sectionNumber = this.getArguments().getInt("section_number");
//########返回顶部######################
                backToTopButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        scrollToTop(0);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });

                refreshGrid.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>() {
                    // 上拉加载更多
                    @Override
                    public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
                        // Counts the items already loaded for this section and returns early if
                        // loadData has not created the list yet.
                        int count = 0;
                        if (sectionNumber == 0) {
                            if (comprehensiveGoods == null) return;
                            count = comprehensiveGoods.size();
                        }
                        if (sectionNumber == 1) {
                            if (salesGoods == null) return;
                            count = salesGoods.size();
                        }
                        if (sectionNumber == 2) {
                            if (priceGoods == null) return;
                            count = priceGoods.size();
                        }
                        Logger.logError("qq", count + "upupup");
                        // Pages are assumed to hold 20 items, so fewer than pageNumber * 20 items
                        // means the last page came back short and there is nothing more to load.
                        // For example, on page 2 with 35 items, 40 > 35 stops loading; with 40
                        // items, page 3 is requested.
                        if ((pageNumber * 20) > count) {
                            refreshGrid.onRefreshComplete();
                            ImageLoaderHelper.showToast(getActivity(), "没有更多数据！");
                        } else {
                            pageNumber++;
                            loadGoods("Up"); //从服务器重新加载新数据
                        }
                    }

                    // 下拉去刷新数据的，去实现接口
                    @Override
                    public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
                        // A pull down resets to page 1 and empties this section's list before
                        // reloading as "Down", so the callback's appends replace the old content
                        // in the same list object.
                        pageNumber = 1;
                        if (sectionNumber == 0) {
                            if (comprehensiveGoods == null) return;
                            comprehensiveGoods.clear();
                        }
                        if (sectionNumber == 1) {
                            if (salesGoods == null) return;
                            salesGoods.clear();
                        }
                        if (sectionNumber == 2) {
                            if (priceGoods == null) return;
                            priceGoods.clear();
                        }
                        loadGoods("Down");
                    }
                });
                // 注册广播
                registerReceiver();
                // Must be set before loadData, which returns at once while it is false.
                viewReady = true;

                loadData();
            }


            // A view can have only one parent. The cached view may still be attached from an
            // earlier creation, and returning it without detaching it would make adding it again
            // throw IllegalStateException.
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }

            return rootView;

        }


        @Override
        public void onDestroy() {
            // Unregisters the receiver, resets sortType to 0 and sets the static column count back
            // to 2, so the next screen opens in two-column mode.
            super.onDestroy();
            if (receiver != null) {
                context.unregisterReceiver(receiver);
            }
            sortType = 0;
            displayColumns = 2;
        }

        @Override
        public void onDestroyView() {
            super.onDestroyView();
        }

        @Override
        public void onPause() {
            super.onPause();
        }

        @Override
        public void onResume() {
            super.onResume();
        }


        //####返顶###########
        private class ScrollToTopTask extends AsyncTask<Void, Void, String[]> {

            @Override
            protected String[] doInBackground(Void... unused) {
                // Posts to the fragment's handler, which is bound to the looper of the thread that
                // created the fragment, so the smooth scroll starts there rather than on this
                // background thread. The 500 ms sleep gives it time to run before onPostExecute.
                handler.sendEmptyMessage(10001);
                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                }
                return null;
            }

            @Override
            protected void onPostExecute(String[] result) {
                Logger.logError("tt", lastScrollY + "??????");
                // Runs on the UI thread after the delay and jumps straight to the first item,
                // ending whatever part of the smooth scroll is left.
                gridView.setSelection(0);
                super.onPostExecute(result);
            }
        }

        /**
         * SDK 8 and above use the delayed two-step scroll through ScrollToTopTask; older releases
         * jump directly to pos. The only caller passes 0.
         */
        private void scrollToTop(int pos) {
            if (Build.VERSION.SDK_INT >= 8) {
                new ScrollToTopTask().execute();
            } else {
                gridView.setSelection(pos);
            }
        }

        private Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == 10001) {
                    Logger.logError("tt", lastScrollY + "??????");
                    // lastScrollY is a first-visible item position recorded by the scroll
                    // listener, not a pixel value. The smooth scroll only covers the last 15 items
                    // before the task jumps to 0; for example, 40 scrolls smoothly to 25.
                    if (lastScrollY > 15) {
                        gridView.smoothScrollToPosition(lastScrollY - 15);
                    } else {
                        gridView.smoothScrollToPosition(0);
                    }

                }
            }
        };

        /**
         * GridView的滚动监听类
         */
        public class GridScrollListener implements AbsListView.OnScrollListener {

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                                 int totalItemCount) {
                // Reacts only while a touch scroll or fling is active. The button's visibility
                // changes only once the value from ScreenUtils.getScrollOffset reaches the screen
                // height.
                if (scrolling) {
                    if (ScreenUtils.getScrollOffset(gridView) >= ScreenUtils.getScreenHeight( getActivity())) {
                        // A rising first visible position means the content moved up, so the
                        // button is shown; a falling one hides it. lastScrollY is updated only
                        // when the position changes.
                        if (firstVisibleItem > lastScrollY) {//上滚
                            backToTopButton.setVisibility(View.VISIBLE);
                            lastScrollY = firstVisibleItem;
                        } else if (firstVisibleItem < lastScrollY) {//下滚
                            backToTopButton.setVisibility(View.GONE);
                            lastScrollY = firstVisibleItem;
                        }

                    }
                }
            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

                switch (scrollState) {
                    case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                        scrolling = true;
                        break;
                    case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                        scrolling = true;
                        break;
                    // When scrolling stops, the button is shown at the end of the list and hidden
                    // at the top. The top check runs second, so when every item fits on screen and
                    // both checks hold, the button ends up hidden.
                    case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                        scrolling = false;
                        int positionLast = gridView.getLastVisiblePosition();
                        if (positionLast == (gridView.getCount() - 1)) {// listView.getCount()-1：滑动到最后
                            backToTopButton.setVisibility(View.VISIBLE);
                        }
                        if (gridView.getFirstVisiblePosition() == 0) {//滑动第一条
                            backToTopButton.setVisibility(View.GONE);
                        }
                        break;
                }
            }
        }

        //刷新数据
        public void refreshAdapter(int type) {
            // Type 1 builds a new adapter for the current column mode and sets it on the grid; it
            // is used after a first load. Type 2 only notifies the existing adapter and ends the
            // pull-to-refresh; it is used after refreshes, next pages and price re-sorts. Other
            // values do nothing.
            switch (type) {
                case 1: {//重新设置布局管理器
                    // displayColumns is only ever set to 1 or 2 in this file, so exactly one
                    // branch runs.
                    if (displayColumns == 2) {
                        gridView.setNumColumns(2);
                        if (sectionNumber == 0) {
                            adapter = new GoodsAdapter2(getActivity(), R.layout.gridview_item_homerecommend, 2, comprehensiveGoods);
                            Logger.logError("qq", comprehensiveGoods.size() + "  zzzzzzz");
                        }
                        if (sectionNumber == 1) {
                            adapter = new GoodsAdapter2(getActivity(), R.layout.gridview_item_homerecommend, 2, salesGoods);
                            Logger.logError("qq", salesGoods.size() + "  xxxxxxx");

                        }
                        if (sectionNumber == 2) {
                            adapter = new GoodsAdapter2(getActivity(), R.layout.gridview_item_homerecommend, 2, priceGoods);
                            Logger.logError("qq", priceGoods.size() + "  jjjjjjj");
                        }
                        adapter.notifyDataSetChanged();
                        Logger.logError("qiso", "222222----listgood--adapter");
                    } else if (displayColumns == 1) {//设置适配器
                        gridView.setNumColumns(1);
                        if (sectionNumber == 0) {
                            adapter = new GoodsAdapter2(getActivity(), R.layout.gridview_item_listgoods, 1, comprehensiveGoods);
                            Logger.logError("qq", comprehensiveGoods.size() + "  zzzzzzz");

                        }
                        if (sectionNumber == 1) {
                            adapter = new GoodsAdapter2(getActivity(), R.layout.gridview_item_listgoods, 1, salesGoods);
                            Logger.logError("qq", salesGoods.size() + "  xxxxxxx");

                        }
                        if (sectionNumber == 2) {

                            adapter = new GoodsAdapter2(getActivity(), R.layout.gridview_item_listgoods, 1, priceGoods);
                            Logger.logError("qq", priceGoods.size() + "  jjjjjjj");

                        }
                        adapter.notifyDataSetChanged();
                        Logger.logError("qiso", "111111----listgood--adapter");
                    }
                    gridView.setAdapter(adapter);
                    break;
                }
                case 2: {//刷新数据
                    if (adapter != null && null != refreshGrid) {
                        adapter.notifyDataSetChanged();
                        refreshGrid.onRefreshComplete();
                    }
                    break;
                }
                default:
                    break;
            }
        }

        /**
         * Reads the query arguments again on every call, picks the endpoint from the
         * "Kind_IfBrand" argument, puts the current pageCount and sortType into the params, and
         * posts the request. scrollType is "None" for a first load, "Down" for a refresh or
         * re-sort and "Up" for the next page; the callback uses it to choose the empty-result
         * handling and the adapter refresh mode.
         */
        public  void loadGoods(final String scrollType) {
            String id = getArguments().getString("Kind_Id");
            String idOrbrand = getArguments().getString("Kind_IfBrand");
            province = getArguments().getString("province");
            city = getArguments().getString("city");
            maxPrice = getArguments().getString("maxPrice");
            minPrice = getArguments().getString("minPrice");
            minCount = getArguments().getString("minCount");
            categoryId = getArguments().getString("categoryId");
            String urlString = null;
            Map<String, Object> params = new HashMap<>();

            //接口判断处理
            if ("userTicketId".equals(idOrbrand)) {
                urlString = AppConstants.baseUrl + "ticket/getTicketAllGoods";
                params.put("ticketId", id);
                params.put("pageCount", pageNumber + "");
                params.put("sortType", sortType + "");
            } else if ("categoryId".equals(idOrbrand)) {
                urlString = AppConstants.baseUrl + "goods/getClassitfyProductlist";
                params.put("categoryId", id);
                params.put("pageCount", pageNumber + "");
                params.put("sortType", sortType + "");
            } else if ("brandId".equals(idOrbrand)) {
                urlString = AppConstants.baseUrl + "goods/getClassitfyProductlist";
                params.put("brandId", id);
                params.put("pageCount", pageNumber + "");
                params.put("sortType", sortType + "");
            } else if ("IfRecommend".equals(idOrbrand)) {
                // For recommendation lists, id "1" requests recommended goods, and "2" or "3"
                // request the presale endpoint with the id passed as supplyType. pageCount and
                // sortType are added after the switch in every case.
                switch (id) {
                    case "1":
                        urlString = AppConstants.baseUrl + "goods/getClassitfyProductlist";
                        params.put("ifRecommend", "1");
                        break;
                    //预售品
                    case "2":
                    case "3":
                        urlString = AppConstants.baseUrl + "goods/getpresellProductlist";
                        params.put("supplyType", id);
                        break;
                }
                params.put("pageCount", pageNumber + "");
                params.put("sortType", sortType + "");
            } else if ("brandName".equals(idOrbrand)) {
                urlString = AppConstants.baseUrl + "goods/getGoodsByBrandMess";
                params.put("brandNissen", id);
                params.put("pageCount", pageNumber + "");
                params.put("sortType", sortType + "");
            }
            else if ("categoryName".equals(idOrbrand)) {
                // Search requests also send the user id stored in "shareData", or "" if none is
                // stored.
                String  userId = context.getSharedPreferences("shareData", Context.MODE_PRIVATE).getString("userId", "");
                urlString = AppConstants.baseUrl + "goods/searchGoods";
                params.put("searchcontent", id);
                params.put("pageCount", pageNumber + "");
                params.put("sortType", sortType + "");
                params.put("userId", userId);
            }
            //商品筛选
            else if ("screening".equals(idOrbrand)) {
                urlString = AppConstants.baseUrl + "goods/getClassitfyProductlist";
                params.put("pageCount", pageNumber + "");
                params.put("sortType", sortType + "");
                // A filter is left out only when it equals the empty string exactly; any other
                // value is passed on unchanged.
                if (!"".equals(province)) params.put("province", province);
                if (!"".equals(city)) params.put("city", city);
                if (!"".equals(minCount)) params.put("singleMinNum", minCount);
                if (!"".equals(minPrice)) params.put("minprice", minPrice);
                if (!"".equals(maxPrice)) params.put("maxprice", maxPrice);
                if (!"".equals(categoryId)) params.put("categoryId", categoryId);
            }
            Logger.logError("qiso111111", urlString);
            BaseRequest request = OkHttpUtils.post(urlString);
            request.tag(params);
            ((PostRequest) request).execute(new DialogApiListCallback<Goods>(context, Goods.class) {
                @Override
                public void onSuccess(List<Goods> list, Call call, Response response) {
                    Logger.logError("qq", "fffffffffffffffffffffffff");
                    // With no items, a first load or refresh shows the placeholder, while a
                    // next-page load ends the pull and shows a toast. With items, the grid is made
                    // visible again and any leftover placeholder is removed.
                    if (list.size() <= 0 || null == list) {
                        if (!"Up".equals(scrollType)) {
                            showEmptyView();
                        } else {
                            refreshGrid.onRefreshComplete();
                            ImageLoaderHelper.showToast(getActivity(), "没有更多数据！");
                        }
                    } else {
                        refreshGrid.setVisibility(View.VISIBLE);
                        View noneLayout = fragmentLayout.findViewById(R.id.none_layout);
                        if (noneLayout != null) {
                            fragmentLayout.removeView(noneLayout);
                        }
                    }
                    // Appends each item to this section's list. For "Down" loads the list was
                    // cleared beforehand, so appending replaces the old content.
                    for (int i = 0; i < list.size(); i++) {
                        String s = "GoodsGoods=" + list;
                        if (sectionNumber == 0) {
                            comprehensiveGoods.add(list.get(i));
                        }
                        if (sectionNumber == 1) {
                            salesGoods.add(list.get(i));
                        }
                        if (sectionNumber == 2) {
                            priceGoods.add(list.get(i));
                        }
                    }
                    //####加载##1:定位第一，2:刷新数据。
                    switch (scrollType) {
                        case "None": {
                            refreshAdapter(1);
                            break;
                        }
                        case "Down": {
                            refreshAdapter(2);
                            break;
                        }
                        case "Up": {
                            refreshAdapter(2);
                            break;
                        }
                        default:
                            break;
                    }

                    // For search results, every successful load also broadcasts the "search"
                    // action, so receivers registered for it learn that a result page has arrived.
                    if ("categoryName".equals(idOrbrand)) {
                        Intent intent = new Intent();
                        intent.setAction("search");
                        context.sendBroadcast(intent);
                    }
                }
            });
        }

        @Override
        protected void loadData() {
            //判断是否可见
            if (!viewReady || !visibleToUser) {
                return;
            }
            int position = this.sectionNumber;
            if (position == 0) {
                this.sortType = 1;
                loadingHelper.show( getActivity());
                comprehensiveGoods = new ArrayList<>();
                this.pageNumber = 1;
                //加载数据
                loadGoods("None");
                Logger.logError("qq", "综合");
                Logger.logError("bbb", "综合" + displayColumns);

            } else if (position == 1) {
                this.sortType = 3;
                salesGoods = new ArrayList<>();
                loadingHelper.show( getActivity());
                this.pageNumber = 1;
                //加载数据
                loadGoods("None");
                Logger.logError("qq", "销量");
                Logger.logError("bbb", "销量" + displayColumns);

            } else if (position == 2) {
                this.sortType = 2;
                priceGoods = new ArrayList<>();
                loadingHelper.show(getActivity());
                this.pageNumber = 1;
                //加载数据
                loadGoods("None");
                Logger.logError("bbb", "价格" + displayColumns);
            }

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_goods);
        RelativeLayout searchLayout = findViewById(R.id.search_rl_goods);
        ImageView scanLayout = findViewById(R.id.clear_text_goods);
        searchLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                Intent intent = new Intent(getApplication(), SearchActivity.class);
                startActivity(intent);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        scanLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                Intent intent = new Intent(getApplication(), Scan_QR_CodeActivity.class);
                startActivity(intent);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // initCursor runs before initTabs because the tab click handlers read the cursor fields.
        initCursor();
        initTabs();
        initChangeViews();
        // Serves three fragment pages through the support fragment manager.
        GoodsPagerAdapter pagerAdapter = new GoodsPagerAdapter(getSupportFragmentManager());
        viewPager = this.findViewById(R.id.pager);
        viewPager.setAdapter(pagerAdapter);
        Logger.logError("qiso", "onCreate " + selectedPage);
        // Moves the cursor along with the pager while the user swipes. All three scroll callbacks
        // do nothing while a tab-click animation is running.
        viewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                // Records the gesture's starting cursor offset, scroll state and page, so that
                // onPageScrolled can compute positions relative to where the gesture began.
                if (!animating) {
                    scrollOffset = selectedPage * cursorWidth;
                    scrollState = state;
                    previousPage = selectedPage;
                }
            }

            @TargetApi(Build.VERSION_CODES.HONEYCOMB)
            @Override
            public void onPageScrolled(int currentPage, float currentPageOffset, int offsetPixel) {
                if (!animating) {
                    // offsetPixel is the pixel offset of the page scroll; dividing it by 4 maps a
                    // full-screen page swipe onto one quarter-screen cursor slot, using integer
                    // division. On a 1080 px screen with page 1 selected (scrollOffset 270),
                    // dragging right gives currentPage 1 and offsetPixel 540, so the cursor sits
                    // at 270 + 135 = 405; dragging left gives currentPage 0, and an offsetPixel of
                    // 810 yields 270 - (270 - 202) = 202.
                    if (offsetPixel != 0) {
                        if (scrollState == ViewPager.SCROLL_STATE_DRAGGING) {
                            if (selectedPage == currentPage) {
                                cursorText.setTranslationX(scrollOffset + offsetPixel / 4);
                            } else {
                                cursorText.setTranslationX(scrollOffset - (cursorWidth - offsetPixel / 4));
                            }
                        } else if (scrollState == ViewPager.SCROLL_STATE_SETTLING) {
                            // During a settle, the comparison uses previousPage, because
                            // selectedPage may already point at the target page.
                            if (previousPage == currentPage) {
                                cursorText.setTranslationX(scrollOffset + offsetPixel / 4);
                            } else {
                                cursorText.setTranslationX(scrollOffset - (cursorWidth - offsetPixel / 4));
                            }
                        }
                    }
                }
            }

            @Override
            public void onPageSelected(int position) {
                //选中tab (记录选中的页的索引)
                selectedPage = position;
                // Recolours the tabs so that only the selected one is red.
                resetTabColors();
                highlightTab(position);
                // Entering page 2 shows the descending icon and sets sortOrder, so that later tab
                // 3 clicks can toggle the order through togglePriceSort.
                if (position == 2) {
                    //价格设置
                    Drawable drawable = getResources().getDrawable(R.mipmap.price_px_mr2);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tab3Text.setCompoundDrawables(null, null, drawable, null);
                    sortOrder = "Descending";
                    priceSortPending = true;
                    Logger.logError("bbb", "------价格");
                } else if (priceSortPending) {
                    //取消价格排序
                    priceSortPending = false;
                    // Leaving page 2 restores the neutral icon and clears sortOrder, so
                    // togglePriceSort ignores clicks until page 2 is selected again.
                    Drawable drawable = getResources().getDrawable(R.mipmap.price_px_mr1);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tab3Text.setCompoundDrawables(null, null, drawable, null);
                    sortOrder = "";
                    Logger.logError("bbb", "------移动");
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Resets the shared static page indices, so the next instance starts tracking from page 0.
        previousPage = 0;
        selectedPage = 0;
        Logger.logError("qiso", "onDestroy " + selectedPage);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Restores the value stored under "position" before the framework restores the view state.
        currentIndex = savedInstanceState.getInt("position");
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores currentIndex under "position" for onRestoreInstanceState to read back.
        outState.putInt("position", currentIndex);
    }

    /**
     * FragmentPagerAdapter calls getItem only when no fragment exists yet for a position. Each
     * call builds a fragment carrying its section index and the launching intent's extras as
     * arguments, and records the position in currentIndex.
     */
    public class GoodsPagerAdapter extends FragmentPagerAdapter {
        public GoodsPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public Fragment getItem(int position) {
            List_GoodsActivity.this.currentIndex = position;
            Fragment fragment = new List_Goods_Fragment();
            Bundle args = new Bundle();
            args.putInt("section_number", position);
            // The fragment reads "Kind_IfBrand" and "Kind_Id" in loadGoods to choose the endpoint
            // and the main id parameter.
            args.putString("Kind_IfBrand", List_GoodsActivity.this.getIntent().getStringExtra("Kind_IfBrand"));
            args.putString("Kind_Id", List_GoodsActivity.this.getIntent().getStringExtra("Kind_Id"));
            args.putString("province", List_GoodsActivity.this.getIntent().getStringExtra("province"));
            args.putSerializable("data", List_GoodsActivity.this.getIntent().getStringExtra("data"));
            args.putString("province", List_GoodsActivity.this.getIntent().getStringExtra("province"));
            args.putString("city", List_GoodsActivity.this.getIntent().getStringExtra("city"));
            args.putString("maxPrice", List_GoodsActivity.this.getIntent().getStringExtra("maxPrice"));
            args.putString("minPrice", List_GoodsActivity.this.getIntent().getStringExtra("minPrice"));
            args.putString("minCount", List_GoodsActivity.this.getIntent().getStringExtra("minCount"));
            args.putString("categoryId", List_GoodsActivity.this.getIntent().getStringExtra("categoryId"));
            Logger.logError("1101", List_GoodsActivity.this.getIntent().getStringExtra("categoryId"));
            fragment.setArguments(args);

            return fragment;
        }

        @Override
        public int getCount() {
            // Fixed page count; getItem can therefore receive positions 0, 1 and 2, which match
            // the fragment's section branches.
            return 3;
        }

    }
}
