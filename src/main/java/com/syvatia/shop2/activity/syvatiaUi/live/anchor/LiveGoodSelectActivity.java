/*
 * Lets an anchor pick up to 30 goods for a live session, with a paged search list and a
 * reorderable "selected" list that share one PullToRefreshRecyclerView and one
 * LiveGoodSelectAdapter2, swapped by the tab handlers in onClick. Goods passed in under
 * "choseList" seed selectedGoods. The search box and a shared grid popup feed the presenter a
 * goods name, supply type and sort type, and each list handed to showSelectableGoods is marked
 * against selectedGoods and cached in searchResults. Row buttons call the LiveGoodSelectListener
 * methods here, which add, drop, reorder, mark the main good or edit the sub-name in
 * selectedGoods. The done button numbers the selection and returns it with result code 3.
 * currentTab records the tab or popup opened last and steers refresh, paging, popup content and
 * tab styling.
 */
package com.syvatia.shop2.activity.syvatiaUi.live.anchor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvatia.shop2.R;
import com.syvatia.shop2.adapter.cn.recyclerViewAdpterHelper.BaseRecyclerAdapter;
import com.syvatia.shop2.adapter.home2.ActivityJumper;
import com.syvatia.shop2.activity.cn.ActivityBase;
import com.syvatia.shop2.customview.cn.nicedialog.BaseNiceDialog;
import com.syvatia.shop2.customview.cn.nicedialog.DialogViewHolder;
import com.syvatia.shop2.customview.cn.nicedialog.NiceDialog;
import com.syvatia.shop2.customview.cn.nicedialog.ViewConvertListener;
import com.syvatia.shop2.customview.cn.pulltorefresh_view.PullToRefreshRecyclerView;
import com.syvatia.shop2.d.LiveGoodSelectListener;
import com.syvatia.shop2.live.adapter.LiveGoodSelectAdapter2;
import com.syvatia.shop2.live.adapter.LiveGoodsItemDecoration;
import com.syvatia.shop2.live.adapter.LivePopViewAdapter;
import com.syvatia.shop2.model.syvatiaBean.live.LiveGoodSelectBean;
import com.syvatia.shop2.model.syvatiaBean.live.LiveGoodSelectPopViewItemBean;
import com.syvatia.shop2.model.syvatiaBean.live.LiveProductDetailBean;
import com.syvatia.shop2.service.cn.ImageLoaderApplication;
import com.syvatia.shop2.utils.syvatiaUtils.screen.ScreenUtils;
import com.syvatia.shop2.utils.common.ImageLoaderHelper;
import com.syvatia.shop2.utils.common.Logger;
import com.syvatia.shop2.utils.common.NumberUtils;
import com.syvatia.shop2.utils.common.PopupHelper;
import com.syvatia.shop2.utils.common.SafeClickListener;
import com.syvatia.shop2.utils.syvatiaUtils.callback.login.result.LiveGoodSelectView;
import com.syvatia.shop2.utils.syvatiaUtils.presenter.LiveGoodSelectPresenter;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LiveGoodSelectActivity extends ActivityBase implements LiveGoodSelectView, View.OnClickListener,
        LiveGoodSelectListener, BaseRecyclerAdapter.OnItemClickListener, PullToRefreshRecyclerView.OnRefreshAndLoadMoreListener {

    /**
     * One popup serves both the category and the sort choices, and showSortPopup reloads its grid
     * each time it opens. It stays null until initSortPopup runs in onCreate, which is why
     * showPopupAt and the click handlers check it.
     */
    private PopupHelper sortPopup;
    /**
     * Returns the PopupWindow inside sortPopup, so it only works after initSortPopup has
     * created sortPopup.
     */
    private PopupWindow getSortPopupWindow() {
        return sortPopup.getPopupWindow();
    }
    private RecyclerView sortRecyclerView;
    /**
     * Kept as a field so showSortPopup can switch the span count each time: 3 columns for
     * categories, 2 for sort options.
     */
    private GridLayoutManager gridLayoutManager;
    /**
     * Builds the popup once with an empty adapter. The item, touch and dismiss listeners read
     * currentTab, the two labels and presenter only when they fire, so presenter being assigned
     * later in onCreate does not matter here.
     */
    private void initSortPopup() {
        View sortLayoutView = LayoutInflater.from(context).inflate(R.layout.view_merchandise_recycler_view, null);
        LinearLayout temp = (LinearLayout) sortLayoutView.findViewById(R.id.sortLayout);
        temp.setBackgroundColor(Color.parseColor("#f2f2f2"));
        sortRecyclerView = (RecyclerView) sortLayoutView.findViewById(R.id.sortRecyclerView);
        gridLayoutManager = new GridLayoutManager(context, 2);
        sortRecyclerView.setLayoutManager(gridLayoutManager);

        List<LiveGoodSelectPopViewItemBean> items = new ArrayList<>();
        sortAdapter = new LivePopViewAdapter(context, items);
        sortRecyclerView.setAdapter(sortAdapter);

        PopupHelper.PopupBuilder builder = new PopupHelper.PopupBuilder(context);
        builder.setView(sortLayoutView);
        builder.setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        builder.setFocusable(false);
        builder.setOutsideTouchable(true);
        builder.setTouchable(true);
        sortPopup = builder.create();
        // A tap on a new entry updates the label of the open filter, passes its type to the
        // presenter, resets and closes the popup.
        sortAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Tapping the entry that is already selected does nothing, so no reload runs and
                // the popup is left open.
                if (sortAdapter.getSelectPosition() != position) {
                    sortAdapter.setSelectPosition(position);
                    sortAdapter.notifyDataSetChanged();
                    LiveGoodSelectPopViewItemBean model = items.get(position);
                    // currentTab is 3 while the category popup is open and 4 while the sort popup
                    // is open. Entry 0 puts the placeholder label back, which resetTabStyle reads
                    // as "no choice". For example, tapping "秒杀" at index 1 shows that label and
                    // sets supply type "4".
                    if (currentTab == 3) {
                        if (position == 0) {
                            categoryText.setText("分类");
                        } else {
                            categoryText.setText(model.getTextStr());
                        }
                        presenter.setSupplyType(model.getType());
                    } else {
                        if (position == 0) {
                            sortText.setText("排序");
                        } else {
                            sortText.setText(model.getTextStr());
                        }
                        presenter.setSortType(model.getType());
                    }
                    // reset follows every filter change, as it does in onRefresh and in the search
                    // action.
                    presenter.reset();
                    if (sortPopup != null) {
                        sortPopup.dismiss();
                    }
                }
            }
        });

        // A touch-down that reaches the popup's root layout closes it. Returning false leaves the
        // event unconsumed.
        sortLayoutView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (sortPopup != null) {
                        sortPopup.dismiss();
                    }
                }
                return false;
            }
        });

        // Every dismissal restyles the tab held in currentTab, so the category or sort label drops
        // its open look (turned arrow, layout background) and goes back to its chosen or idle
        // style.
        getSortPopupWindow().setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                resetTabStyle(currentTab);
            }
        });
    }

    private LinearLayout backLayout;
    private PullToRefreshRecyclerView refreshView;
    private LiveGoodSelectAdapter2 selectedAdapter;
    private EditText searchText;
    private TextView backTitle2, backTitle1, threeLayoutTwoText, threeLayoutOneText, sortText, categoryText;
    private LinearLayout threeLayout, sortLayout, categoryLayout;
    private View threeLayoutOneLine;
    private RelativeLayout backLayout2, threeLayoutOne;
    /**
     * Values 3 and 4 are set when a popup opens and stay after it closes, so paging and refresh
     * treat them like tab 1, since they test only for 2.
     */
    private int currentTab = 1; // 1 -> 搜索, 2 -> 已选列表, 3 -> 分类, 4 -> 排序
    private LiveGoodSelectPresenter presenter;
    LivePopViewAdapter sortAdapter;
    // 选择出来的商品列表
    private List<LiveGoodSelectBean> selectedGoods = new ArrayList<LiveGoodSelectBean>();

    /**
     * Present only while the search list shows: it is removed when switching to tab 2 and added
     * again when returning to tab 1.
     */
    private LiveGoodsItemDecoration itemDecoration;

    // 搜索结果列表
    private List<LiveGoodSelectBean> searchResults = new ArrayList<>();

    /**
     * Finds the views and builds the shared list adapter over an empty list, with this activity as
     * the row listener. It routes clicks to onClick, writes the starting selection count and hooks
     * up the search action.
     */
    private void initView() {
        backLayout = (LinearLayout) findViewById(R.id.backLayout);
        threeLayout = (LinearLayout) findViewById(R.id.threeLayout);
        backLayout2 = (RelativeLayout) findViewById(R.id.backLayout2);
        ImageView itemBack = (ImageView) findViewById(R.id.back_btn);
        ImageView itemBack2 = (ImageView) findViewById(R.id.back_btn2);
        searchText = (EditText) findViewById(R.id.searchText);
        backTitle1 = (TextView) findViewById(R.id.backLayout2_title1);
        backTitle2 = (TextView) findViewById(R.id.backLayout2_title2);

        // 切换页面tab
        threeLayoutOne = (RelativeLayout) findViewById(R.id.threeLayout_one);
        threeLayoutOneText = (TextView) findViewById(R.id.threeLayout_one_text);
        threeLayoutOneLine = findViewById(R.id.threeLayout_one_line);
        LinearLayout threeLayoutTwo = (LinearLayout) findViewById(R.id.threeLayout_two);
        threeLayoutTwoText = (TextView) findViewById(R.id.threeLayout_two_text);
        categoryLayout = (LinearLayout) findViewById(R.id.category_layout);
        categoryText = (TextView) findViewById(R.id.category_text);
        sortLayout = (LinearLayout) findViewById(R.id.sort_layout);
        sortText = (TextView) findViewById(R.id.sort_text);

        // 点击完成按钮
        TextView buttText = (TextView) findViewById(R.id.buttText);

        // 分页请求数据
        refreshView = (PullToRefreshRecyclerView) findViewById(R.id.pull_good_refreshView);
        List<LiveGoodSelectBean> empty = new ArrayList<>();
        // Passing this as the listener makes the row buttons call the onGood... methods below,
        // which act on selectedGoods.
        selectedAdapter = new LiveGoodSelectAdapter2(context, empty, this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        refreshView.setAdapter(selectedAdapter, layoutManager);
        selectedAdapter.setOnItemClickListener(this);
        itemBack.setOnClickListener(this);
        itemBack2.setOnClickListener(this);
        backTitle1.setOnClickListener(this);
        threeLayoutOne.setOnClickListener(this);
        threeLayoutTwo.setOnClickListener(this);
        categoryLayout.setOnClickListener(this);
        sortLayout.setOnClickListener(this);
        buttText.setOnClickListener(this);

        // Both labels show the selection count against the cap of 30, and they are rewritten
        // wherever selectedGoods changes size. With two goods passed in they read "已选择(2/30)".
        threeLayoutTwoText.setText("已选择(" + selectedGoods.size() + "/30)");
        backTitle2.setText("已选择(" + selectedGoods.size() + "/30)");

        refreshView.setOnRefreshAndLoadMoreListener(this);
        // onRefresh runs its work 200 ms after it is called, and presenter is only assigned at the
        // end of onCreate.
        refreshView.setRefreshing(true);
        itemDecoration = new LiveGoodsItemDecoration(context);
        refreshView.getRecyclerView().addItemDecoration(itemDecoration);
        searchText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search key is handled, and a query that is blank after trimming leaves
                // the name filter as it was. Returning false lets the default editor handling
                // continue.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    hideKeyboard();
                    if (!TextUtils.isEmpty(searchText.getText().toString().trim())) {
                        presenter.setGoodsName(searchText.getText().toString().trim());
                        presenter.reset();
                        Logger.logError("LiveGoodTag", "search");
                    }
                }
                return false;
            }
        });
    }


    /**
     * Parallel arrays: the name at index i goes with the type at index i, so each pair must keep
     * the same length. Index 0 of the names is the default entry that puts the placeholder label
     * back.
     */
    private static final String[] sortNames = new String[]{"默认", "价格", "销量"};
    private static final String[] sortTypes = new String[]{"1", "2", "3"};

    /**
     * Same pairing for categories. The chosen type goes to presenter.setSupplyType.
     */
    private static final String[] categoryNames = new String[]{"推荐", "秒杀", "资格", "活动", "拼团", "礼包"};
    private static final String[] categoryTypes = new String[]{"", "4", "8", "5", "3", "7"};

    private void setPopSelectPosition(int position) {
        sortAdapter.setSelectPosition(position);
    }

    // 重置页面tab的样式
    private void resetTabStyle(int type_tab) {
        switch (type_tab) {
            case 1: {
                threeLayoutOneText.setTextColor(Color.parseColor("#808080"));
                threeLayoutOneLine.setVisibility(View.INVISIBLE);
                break;
            }
            case 2: {
                threeLayoutTwoText.setTextColor(Color.parseColor("#808080"));
                break;
            }

            case 3: {
                // A label still equal to the placeholder means no category is chosen.
                if ("分类".equals(categoryText.getText().toString().trim())) {
                    categoryText.setTextColor(Color.parseColor("#333333"));
                    Drawable drawable = ImageLoaderApplication.getAppContext().getDrawable(R.drawable.live_search_title_top);
                    // setCompoundDrawables draws nothing useful unless bounds are set first, so
                    // the intrinsic minimum size is applied here.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    categoryText.setCompoundDrawables(null, null, drawable, null);
                    categoryText.setBackgroundResource(R.drawable.live_search_background_f2f2f2);
                } else {
                    categoryText.setTextColor(Color.parseColor("#FD2840"));
                    Drawable drawable = ImageLoaderApplication.getAppContext().getDrawable(R.drawable.live_search_title_select_top);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    categoryText.setCompoundDrawables(null, null, drawable, null);
                    categoryText.setBackgroundResource(R.drawable.live_search_background_fd2840);
                }
                // Drops the bottom-attached background that the open-popup state put on the whole
                // layout.
                categoryLayout.setBackground(null);
                break;
            }

            case 4: {
                // The same placeholder test for sort: the label "排序" means the default order.
                if ("排序".equals(sortText.getText().toString().trim())) {
                    sortText.setTextColor(Color.parseColor("#333333"));
                    Drawable drawable = ImageLoaderApplication.getAppContext().getDrawable(R.drawable.live_search_title_top);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    sortText.setCompoundDrawables(null, null, drawable, null);
                    sortText.setBackgroundResource(R.drawable.live_search_background_f2f2f2);
                } else {
                    sortText.setTextColor(Color.parseColor("#FD2840"));
                    Drawable drawable = ImageLoaderApplication.getAppContext().getDrawable(R.drawable.live_search_title_select_top);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    sortText.setCompoundDrawables(null, null, drawable, null);
                    sortText.setBackgroundResource(R.drawable.live_search_background_fd2840);
                }
                sortLayout.setBackground(null);
                break;
            }
            default:
        }
    }

    // 隐藏软键盘
    protected void hideKeyboard() {
        // The window token of the decor view is used. peekDecorView returns null before the decor
        // exists, and then nothing is hidden.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // 得到InputMethodManager的实例
        View view = getWindow().peekDecorView();
        if (view != null) {
            // 隐藏软键盘
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    public void onGoodStockChanged(int position) {
        // Makes the good at position the only one with mainStatus 1 and sets every other good to
        // 0. With four goods and position 2 the statuses become 0,0,1,0. A position outside the
        // list sets them all to 0.
        for (int i = 0; i < selectedGoods.size(); i++) {
            if (i == position) {
                selectedGoods.get(i).setMainStatus(1);
            } else {
                selectedGoods.get(i).setMainStatus(0);
            }
        }
        refreshView.notifyDataChanged();
    }

    @Override
    public void onClick(View view) {
        // Routes every click wired in initView, and is also called directly from the
        // backLayout2_title1 case.
        Intent intent;
        switch (view.getId()) {
            case R.id.back_btn2:
            case R.id.back_btn: {
                hideKeyboard();
                finish();
                break;
            }
            case R.id.buttText: {
                // The done button refuses an empty selection with a toast and keeps the screen
                // open.
                if (selectedGoods.size() == 0) {
                    ImageLoaderHelper.showToast("请选择商品");
                    return;
                }

                // 处理排序
                for (int i = 0; i < selectedGoods.size(); i++) {
                    LiveGoodSelectBean bean = selectedGoods.get(i);
                    // Sort values follow list order starting at 1, replacing the -1 set when a
                    // good was added. Three goods get 1, 2 and 3.
                    bean.setSort(i + 1);
                }

                intent = new Intent();
                // selectedGoods is an ArrayList, so the cast to Serializable succeeds. The list
                // goes back under "selectGoods" with result code 3.
                intent.putExtra("selectGoods", (Serializable) selectedGoods);
                setResult(3, intent);
                finish();
                break;
            }

            case R.id.threeLayout_one: {
                // Clicking the tab that is already current does nothing.
                if (currentTab != 1) {
                    resetTabStyle(currentTab);
                    threeLayoutOneText.setTextColor(Color.parseColor("#FD2840"));
                    threeLayoutOneLine.setVisibility(View.VISIBLE);
                    // Only tab 2 had replaced the list contents, so only that case restores the
                    // cached search results. Coming from 3 or 4, the search list is still showing.
                    if (currentTab == 2) {
                        refreshView.getRecyclerView().addItemDecoration(itemDecoration);
                        selectedAdapter.clear();
                        if (searchResults.size() == 0) {
                            refreshView.setEmpty();
                        }else {
                            selectedAdapter.setEmptyView(null);
                        }
                        // The flag is true only when more than 10 results are cached: 8 gives
                        // false, 20 gives true.
                        refreshView.setItems(searchResults, searchResults.size() > 10);
                        Logger.logError("LiveGoodTag", searchResults.size() + "-==--=-");

                    }

                    currentTab = 1;
                }
                break;
            }

            case R.id.threeLayout_two: {
                if (currentTab != 2) {
                    resetTabStyle(currentTab);
                    threeLayoutTwoText.setTextColor(Color.parseColor("#FD2840"));
                    // Tab 2 hides the search header and the tab bar and shows a second title bar.
                    // Its title1 leads back through the backLayout2_title1 case.
                    backLayout.setVisibility(View.GONE);
                    threeLayout.setVisibility(View.GONE);
                    backLayout2.setVisibility(View.VISIBLE);
                    // The decoration is removed for the selected list and added again in the tab-1
                    // case.
                    refreshView.getRecyclerView().removeItemDecoration(itemDecoration);
                    selectedAdapter.clear();

                    if (selectedGoods.size() == 0) {
                        refreshView.setEmpty();
                    }else {
                        selectedAdapter.setEmptyView(null);
                    }
                    // The selected list is local, so it is loaded whole with a false flag, and
                    // onLoadMoreRequested turns paging off while on tab 2.
                    refreshView.setItems(selectedGoods, false);

                    Logger.logError("LiveGoodTag", selectedGoods.size() + "-==selectGoodList");
                    currentTab = 2;
                }
                break;
            }
            case R.id.backLayout2_title1: {
                backLayout.setVisibility(View.VISIBLE);
                threeLayout.setVisibility(View.VISIBLE);
                backLayout2.setVisibility(View.GONE);
                // currentTab is still 2 at this point, so the tab-1 case swaps the cached search
                // results back in.
                onClick(threeLayoutOne);
                break;
            }
            case R.id.category_layout: {
                // The previous tab is restyled before currentTab becomes 3, so the dismiss
                // listener later restyles the category label rather than the old tab.
                resetTabStyle(currentTab);
                categoryLayout.setBackgroundResource(R.drawable.live_search_background_f2f2f2_bottom);
                categoryText.setTextColor(Color.parseColor("#FD2840"));
                Drawable drawable = ImageLoaderApplication.getAppContext().getDrawable(R.drawable.live_search_title_select_top_turn);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                categoryText.setCompoundDrawables(null, null, drawable, null);
                categoryText.setBackground(null);
                currentTab = 3;
                // The entries are rebuilt from the parallel arrays on every open. The current
                // label decides which one starts selected.
                List<LiveGoodSelectPopViewItemBean> goodList = new ArrayList<LiveGoodSelectPopViewItemBean>();
                for (int i = 0; i < categoryNames.length; i++) {
                    LiveGoodSelectPopViewItemBean bean = new LiveGoodSelectPopViewItemBean();
                    bean.setTextStr(categoryNames[i]);
                    bean.setType(categoryTypes[i]);
                    goodList.add(bean);
                }
                // The placeholder label matches no entry, so index 0 stays selected.
                showSortPopup(goodList, categoryText.getText().toString().trim());
                break;
            }

            case R.id.sort_layout: {
                // Same sequence as the category case, with currentTab 4 and the sort arrays.
                resetTabStyle(currentTab);
                sortLayout.setBackgroundResource(R.drawable.live_search_background_f2f2f2_bottom);
                sortText.setTextColor(Color.parseColor("#FD2840"));
                Drawable drawable = ImageLoaderApplication.getAppContext().getDrawable(R.drawable.live_search_title_select_top_turn);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                sortText.setCompoundDrawables(null, null, drawable, null);
                sortText.setBackground(null);
                currentTab = 4;
                List<LiveGoodSelectPopViewItemBean> goodList = new ArrayList<LiveGoodSelectPopViewItemBean>();
                for (int i = 0; i < sortNames.length; i++) {
                    LiveGoodSelectPopViewItemBean bean = new LiveGoodSelectPopViewItemBean();
                    bean.setTextStr(sortNames[i]);
                    bean.setType(sortTypes[i]);
                    goodList.add(bean);
                }
                showSortPopup(goodList, sortText.getText().toString().trim());
                break;
            }

            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With ADJUST_PAN the window pans instead of resizing when the keyboard opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_live_good_select);
        // Goods passed in by start are given item type 11, the type that onGoodSelectionChanged
        // also gives to selected rows, and are added to selectedGoods before initView writes the
        // count.
        List<LiveGoodSelectBean> choseList = (List<LiveGoodSelectBean>) getIntent().getSerializableExtra("choseList");
        if (choseList != null) {
            for (LiveGoodSelectBean bean : choseList) {
                bean.setItemType(11);
                selectedGoods.add(bean);
            }
        }
        // initView must come first, because the popup's listeners use the labels and views it
        // looks up. presenter is created last, and its users run only on later events or after a
        // delay.
        initView();
        initSortPopup();
        presenter = new LiveGoodSelectPresenter(context, this);
    }

    @Override
    public void onLoadMoreRequested() {
        // The work is posted 200 ms later on this thread's looper. On tab 2 the selected list
        // never pages, so load-more is just turned off. Any other tab asks the presenter for the
        // next page.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Logger.logError("LiveGoodTag", "onLoadMoreRequested+selectCard" + currentTab);
                if (currentTab == 2) {
                    refreshView.setLoadMoreEnabled(false);
                } else {
                    presenter.nextPage();
                }
            }
        }, 200);
    }

    @Override
    public void onRefresh() {
        // After the delay, the presenter is reset unless tab 2 is showing. The frame is then set
        // to Mode.NONE on every tab, so pull-to-refresh is switched off after the first refresh.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Logger.logError("LiveGoodTag", "onRefresh+selectCard" + currentTab);
                if (currentTab != 2) {
                    presenter.reset();
                }
                refreshView.getPtrClassicFrameLayout().setMode(PtrFrameLayout.Mode.NONE);
            }
        }, 200);
    }

    /**
     * Clears the popup grid, selects the entry whose text equals selectText (index 0 if none
     * matches, the last one if several match), loads typeList and shows the popup under the tab
     * bar. Padding is based on 49 dp: at density 2 that is 98 px, so categories get 196 px on the
     * left and 98 px on the right, and sort options get 196 px on each side.
     */
    private void showSortPopup(List<LiveGoodSelectPopViewItemBean> typeList, String selectText) {
        sortAdapter.clear();
        setPopSelectPosition(0);
        for (int i = 0; i < typeList.size(); i++) {
            if (typeList.get(i).getTextStr().equals(selectText)) {
                setPopSelectPosition(i);
            }
        }
        sortAdapter.addData(typeList, false);
        int paddingLeft = ScreenUtils.dp2px(context, 49.0F);
        if (currentTab == 3) {
            gridLayoutManager.setSpanCount(3);
            sortRecyclerView.setPadding(2 * paddingLeft, 0, paddingLeft, 0);
        } else {
            gridLayoutManager.setSpanCount(2);
            sortRecyclerView.setPadding(2 * paddingLeft, 0, 2 * paddingLeft, 0);
        }
        showPopupAt(threeLayout);
    }


    /**
     * 商品下移
     *
     * @param position
     */
    @Override
    public void onGoodRemoved(int position) {
        // Swaps the good with the one after it, and the last good stays where it is. With [A,B,C]
        // and position 1 the list becomes [A,C,B]. The list is then reloaded with a false flag.
        if (position != selectedGoods.size() - 1) {
            java.util.Collections.swap(selectedGoods, position, position + 1);
        }
        refreshView.resetItems(selectedGoods, false);
    }

    @Override
    public void showSelectableGoods(List<LiveGoodSelectBean> goods, int sort) {
        for (LiveGoodSelectBean bean : goods) {
            for (LiveGoodSelectBean select : selectedGoods) {
                if (select.getGoods().getGoodsId().equals(bean.getGoods().getGoodsId())) {
                    bean.setIsSelect(1);
                }
            }
            bean.setItemType(10);
        }
        if (sort == 1) {
            searchResults.clear();
            if (goods.size() == 0) {
                refreshView.setEmpty();
            }else {
                selectedAdapter.setEmptyView(null);
            }
            // On a fresh list the flag is true only for more than 10 goods. For later pages it is
            // true whenever the page is not empty.
            refreshView.resetItems(goods, goods.size() > 10);
        } else {
            refreshView.setItems(goods, goods.size() > 0);
        }
        searchResults.addAll(goods);
    }

    @Override
    public void onGoodNameChanged(String goodsId) {
        // Selected rows are separate beans from the search rows (onGoodSelectionChanged builds a
        // new one), so both lists are matched by goodsId. The search rows are unmarked and the
        // selected entries are removed.
        for (int i = 0; i < searchResults.size(); i++) {
            if (goodsId.equals(searchResults.get(i).getGoods().getGoodsId())) {
                searchResults.get(i).setIsSelect(0);
            }
        }

        for (int i = 0; i < selectedGoods.size(); i++) {
            if (goodsId.equals(selectedGoods.get(i).getGoods().getGoodsId())) {
                selectedGoods.remove(i);
            }
        }
        threeLayoutTwoText.setText("已选择(" + selectedGoods.size() + "/30)");
        backTitle2.setText("已选择(" + selectedGoods.size() + "/30)");
        // When the last good is removed, the empty view is shown before the redraw.
        if (selectedGoods.size() == 0) {
            refreshView.setEmpty();
        }
        refreshView.notifyDataChanged();
    }

    /**
     * position is an adapter position that includes header rows. The dialog subtracts the header
     * count before indexing selectedGoods.
     */
    @Override
    public void onGoodPriceChanged(int position) {
        // 修改商品的副标题
        showEditTitleDialog(position);
    }

    /**
     * Launches this screen for a result, with the current selection under "choseList", which
     * onCreate reads. The cast throws ClassCastException unless the list is Serializable at
     * runtime, for example an ArrayList.
     */
    public static void start(Activity context, List<LiveGoodSelectBean> beans, int requestCode) {
        Intent starter = new Intent(context, LiveGoodSelectActivity.class);
        starter.putExtra("choseList", (Serializable) beans);
        context.startActivityForResult(starter, requestCode);
    }

    @Override
    public void showError(String error) {
        // An error ends the refresh spinner and turns off further paging.
        refreshView.stopRefreshing();
        refreshView.setLoadMoreEnabled(false);
    }

    /**
     * Edits the sub-name of the selected good at the list position (under the list's header). A
     * blank entry is rejected and the dialog stays open. The counter shows the length, for example 4 characters give "4/10".
     */
    private void showEditTitleDialog(final int position) {
        // The dialog is built from layout dialog_edit_good_title and shown through the support
        // fragment manager, dimmed to 0.3 with a margin of 45.
        NiceDialog.init()
                .setLayoutId(R.layout.dialog_edit_good_title)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(DialogViewHolder holder, final BaseNiceDialog dialog) {
                        final TextView editNumber = (TextView) holder.getView(R.id.editNumber);
                        final EditText editText = (EditText) holder.getView(R.id.editText);
                        // The field takes focus and asks for the keyboard as soon as the dialog
                        // view is built.
                        focusAndShowKeyboard(editText);
                        editText.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {

                            }

                            @Override
                            public void afterTextChanged(Editable s) {
                                int length = s.length();
                                editNumber.setText(length + "/10");
                            }
                        });

                        holder.setOnClickListener(R.id.sureText, new SafeClickListener() {
                            @Override
                            protected void onSafeClick(View v) {
                                String viceTitle = editText.getText().toString().trim();
                                if (TextUtils.isEmpty(viceTitle)) {
                                    ImageLoaderHelper.showToast("请输入副标题");
                                } else {
                                    // Subtracting the header count turns the adapter position into
                                    // a selectedGoods index: with one header, position 3 edits
                                    // index 2. notifyItemChanged keeps the adapter position.
                                    selectedGoods.get(position - selectedAdapter.getHeaderLayoutCount()).getGoods().setGoodsSubName(viceTitle);
                                    selectedAdapter.notifyItemChanged(position);
                                    dialog.dismiss();
                                    // Both the confirm and cancel paths close the dialog and then
                                    // hide the keyboard.
                                    hideKeyboard();
                                }
                            }
                        });

                        holder.setOnClickListener(R.id.cancelText, new SafeClickListener() {
                            @Override
                            protected void onSafeClick(View v) {
                                dialog.dismiss();
                                hideKeyboard();
                            }
                        });
                    }
                })
                .setDimAmount(0.3f)
                .setMargin(45)
                .show(getSupportFragmentManager());
    }


    /**
     * Does nothing before initSortPopup has created the popup.
     */
    private void showPopupAt(View anchor) {
        if (sortPopup != null) {
            sortPopup.showAt(anchor);
        }
    }

    @Override
    public void onGoodSelectionChanged(LiveGoodSelectBean selectedBean, int position) {
        // The cap is checked before anything changes, so a 31st good is refused with a toast and
        // its row stays unmarked.
        if (selectedGoods.size() >= 30) {
            ImageLoaderHelper.showToast("最多只能添加30个商品");
            return;
        }
        // The tapped search row is marked and redrawn. A new bean with item type 11 is then added
        // to selectedGoods, holding the same goods, id and status.
        selectedBean.setIsSelect(1);
        selectedAdapter.notifyItemChanged(position);
        LiveGoodSelectBean bean = new LiveGoodSelectBean();
        bean.setItemType(11);
        bean.setGoods(selectedBean.getGoods());
        bean.setId(selectedBean.getId());
        bean.setIsSelect(selectedBean.getIsSelect());
        bean.setStatus(selectedBean.getStatus());
        bean.setMainStatus(0);
        // -1 stays until the done button renumbers every selected good from 1.
        bean.setSort(-1);
        selectedGoods.add(bean);
        threeLayoutTwoText.setText("已选择(" + selectedGoods.size() + "/30)");
        backTitle2.setText("已选择(" + selectedGoods.size() + "/30)");
    }

    @Override
    public void onGoodKeywordChanged(String goodsId) {
        // Drops the selected goods whose goodsId matches and refreshes both counters. Unlike
        // onGoodNameChanged, it leaves the searchResults flags and the list display as they are.
        for (int i = 0; i < selectedGoods.size(); i++) {
            if (goodsId.equals(selectedGoods.get(i).getGoods().getGoodsId())) {
                selectedGoods.remove(i);
            }
        }
        threeLayoutTwoText.setText("已选择(" + selectedGoods.size() + "/30)");
        backTitle2.setText("已选择(" + selectedGoods.size() + "/30)");
    }

    /**
     * 商品移到最前
     *
     * @param position
     */
    @Override
    public void onGoodMoved(int position) {
        // Moves the good at position to the front. With [A,B,C] and position 2 the list becomes
        // [C,A,B]. Position 0 leaves the order unchanged.
        for (int i = 0; i < selectedGoods.size(); i++) {
            LiveGoodSelectBean bean = selectedGoods.get(i);
            if (i == position) {
                selectedGoods.remove(i);
                selectedGoods.add(0, bean);
            }
        }
        refreshView.resetItems(selectedGoods, false);
    }

    @Override
    public void onGoodStatusChanged(int position) {
        // Swaps the good with the one before it, and the first good stays put. With [A,B,C] and
        // position 1 the list becomes [B,A,C].
        if (position != 0) {
            java.util.Collections.swap(selectedGoods, position, position - 1);
        }
        refreshView.resetItems(selectedGoods, false);
    }

    /**
     * 商品移到最后
     *
     * @param position
     */
    @Override
    public void onGoodSelected(int position) {
        // Moves the good at position to the end. With [A,B,C] and position 0 the list becomes
        // [B,C,A].
        for (int i = 0; i < selectedGoods.size(); i++) {
            LiveGoodSelectBean bean = selectedGoods.get(i);
            if (i == position) {
                selectedGoods.remove(i);
                selectedGoods.add(bean);
            }
        }
        refreshView.resetItems(selectedGoods, false);
    }

    public void focusAndShowKeyboard(EditText et) {
        // The field is focused before SHOW_IMPLICIT is requested, because the input method works
        // with the focused view.
        et.requestFocus();
        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(et, InputMethodManager.SHOW_IMPLICIT);
    }

    @Override
    public void onItemClick(View v, int position) {
        LiveGoodSelectBean bean = selectedAdapter.getItem(position);
        LiveProductDetailBean detailBean = bean.getGoods();
        if (detailBean != null) {
            ActivityJumper.getInstance().openProduct(context, NumberUtils.parseIntSafe(detailBean.getSupplyType()), detailBean.getGoodsId(), detailBean.getObjectId());
        }
    }
}
