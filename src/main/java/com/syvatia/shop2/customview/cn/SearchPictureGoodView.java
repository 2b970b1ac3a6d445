/*
 * Shows the results of an image-based goods search as a pull-to-refresh grid, with a horizontal
 * category strip, a row of sort tabs and a layout toggle. init inflates the layout, binds the
 * views, registers for EventBus events, loads the categories and sets up the grid and refresh
 * handling. Each tab click, category pick or NewGoodsEvent resets pageIndex to 1 and calls
 * loadGoods, while pulling up asks for the next page. loadGoods posts the image url with
 * categoryId, qualityId, sortType and pageIndex, then fills goodsList for the current grid
 * adapter. loadSeq lets only the latest request's success change that list, and SearchListener
 * hears about the first result, failures before it, and closing.
 */
package com.syvatia.shop2.customview.cn;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syvatia.shop2.R;
import com.syvatia.shop2.adapter.cn.GoodsGridAdapter2;
import com.syvatia.shop2.adapter.cn.CategoryAdapter;
import com.syvatia.shop2.adapter.cn.recyclerViewAdpterHelper.CenterLayoutManager;
import com.syvatia.shop2.adapter.cn.recyclerViewAdpterHelper.BaseRecyclerAdapter;
import com.syvatia.shop2.net.ApiRequest;
import com.syvatia.shop2.net.callback.ApiListCallback;
import com.syvatia.shop2.customview.cn.pulltorefresh_view.PullToRefreshHeader;
import com.syvatia.shop2.event.NewGoodsEvent;
import com.syvatia.shop2.model.cn.Category;
import com.syvatia.shop2.model.cn.NewSeek;
import com.syvatia.shop2.utils.common.AppConstants;
import com.syvatia.shop2.utils.common.Logger;
import com.syvatia.shop2.utils.common.LoadingDialogHelper;
import com.syvatia.shop2.utils.syvatiaUtils.glide.ImageLoader2;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import de.greenrobot.event.EventBus;

import com.lzy.okhttputils.request.BaseRequest;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class SearchPictureGoodView extends FrameLayout {
    /**
     * 综合
     **/
    @Bind(R.id.new_goods_multiple_tv)
    TextView newGoodsMultipleTv;
    /**
     * 销量
     **/
    @Bind(R.id.new_goods_sell_tv)
    TextView goods_sellTv;
    /**
     * 价格
     **/
    @Bind(R.id.new_goods_pic_tv)
    TextView newGoodsPicTv;
    @Bind(R.id.new_goods_pic_click_layout)
    LinearLayout newGoodsPicClickLayout;

    /**
     * 品质
     **/
    @Bind(R.id.new_goods_quality_tv)
    TextView newGoodsQualityTv;
    @Bind(R.id.new_goods_quality_layout)
    LinearLayout newGoodsQualityLayout;

    /**
     * 小图
     **/
    @Bind(R.id.new_goods_btn_tvs)
    TextView newGoodsBtnTv;
    @Bind(R.id.new_goods_btn_layout)
    LinearLayout newGoodsBtnLayout;
    @Bind(R.id.new_goods_gridViewTabLayout)
    LinearLayout newGoodsGridViewTabLayout;
    @Bind(R.id.new_goods_gridView)
    GridView newGoodsGridView;
    @Bind(R.id.new_emptyView)
    ViewGroup emptyView;
    @Bind(R.id.new_classicFrameLayout)
    PtrClassicFrameLayout newClassicFrameLayout;
    @Bind(R.id.search_image)
    MyImageView topSearchImg;
    @Bind(R.id.recyclerView)
    RecyclerView categroyRecyclerView;
    @Bind(R.id.delete_btn)
    ImageView deleteImag;
    private Context context;
    private SupplierSortPopup2 qualityMenu;// 品质筛选
    /**
     * 商品分类筛选项目标签
     */
    private List<View> tabViews;

    /**
     * Sort code sent to the server: 1 for the first tab, 3 for the sell tab, 2 or 4 for the price
     * tab in ascending or descending order, and 5 for the quality tab.
     */
    public int sortType = 1; // 默认综合排序
    /**
     * Never sent itself; it only decides whether the price tab yields sortType 2 or 4, and it
     * keeps its value while other tabs are in use.
     */
    private String sortOrder = "Ascending"; // 价格排序
    /**
     * Not sent; it toggles on repeat quality-tab clicks and chooses the arrow icon and whether the
     * quality popup opens.
     */
    private String qualityMode = "Onequality"; // 品质排序
    /**
     * Follows the newGoodsBtnLayout selection: 2 columns when the toggle is selected, 1 when it is
     * not.
     */
    private int columnCount = 2;
    /**
     * Sent as pageCount; 1 replaces goodsList and higher values append to it.
     */
    private int pageIndex = 1;
    private GoodsGridAdapter2 gridAdapter;
    /**
     * Passed to every GoodsGridAdapter2 built here and never reassigned; loadGoods fills it in
     * place and then notifies the current adapter.
     */
    private ArrayList<NewSeek.GoodsListBean> goodsList = new ArrayList<NewSeek.GoodsListBean>();
    /**
     * Sent as qualityId. It stays 0 until a NewGoodsEvent sets another id, and clicking the first
     * three tabs puts it back to 0.
     */
    private long qualityId = 0;
    @Bind(R.id.totalGoodNum)
    TextView totalGoodText;
    private SearchListener listener;

    private String imageUrl = "";
    /**
     * Empty until a category is picked; it is sent as is with every goods request.
     */
    private String categoryId = "";

    private LoadingDialogHelper loadingHelper = new LoadingDialogHelper();
    /**
     * True until the first successful goods load. While it is true, a pull-down sends nothing and
     * every error reaches listener.onLoadError.
     */
    private boolean firstLoad = true;
    /**
     * Incremented for each goods request, so only the response to the latest one is applied.
     */
    private int loadSeq = 0;

    public interface SearchListener {
        void onDataLoaded();

        void onLoadError();

        void onClose();
    }

    /**
     * Only this constructor runs init; the AttributeSet constructors below only call super, so
     * this view has to be created in code with an image url.
     */
    public SearchPictureGoodView(Context context, String imageUrl) {
        super(context);
        init(context, imageUrl);
    }

    /**
     * Updates the sort state and icons, rebuilds the adapter for the current column count, marks
     * the clicked tab selected and reloads page 1. Each path that does not return early ends in
     * that reload, including the layout toggle.
     */
    @OnClick({R.id.new_goods_multiple_tv, R.id.new_goods_sell_tv, R.id.new_goods_pic_click_layout,
            R.id.new_goods_quality_layout, R.id.new_goods_btn_layout})
    void clickPageViewTabs(View view) {
        switch (view.getId()) {
            case R.id.new_goods_multiple_tv:
                // Clicking the tab that is already active does nothing, so no duplicate request is
                // sent.
                if (sortType == 1) {
                    return;
                }
                qualityMode = "Onequality";
                qualityId = 0;
                sortType = 1;
                break;
            case R.id.new_goods_sell_tv:
                if (sortType == 3) {
                    return;
                }
                qualityMode = "Onequality";
                qualityId = 0;//品质id=默认品质id
                sortType = 3;
                break;
            case R.id.new_goods_pic_click_layout:
                // Worked case: from sortType 1 the order stays Ascending, giving sortType 2; a
                // second click flips it to Descending and sortType 4; a third click goes back to
                // 2. If the last order was Descending, returning from another tab gives 4 at once.
                if (sortType == 2 || sortType == 4) {
                    //递增降序递减
                    if (sortOrder.equals("Descending")) {
                        sortOrder = "Ascending";
                    } else {
                        sortOrder = "Descending";
                    }
                }
                qualityMode = "Onequality";
                qualityId = 0;//品质id=默认品质id

                int drawableId = -1;
                if (sortOrder.equals("Descending")) {
                    sortType = 4;
                    drawableId = R.mipmap.price_px_mr3;
                } else {
                    sortType = 2;
                    drawableId = R.mipmap.price_px_mr2;
                }
                Drawable priceDrawable = context.getResources().getDrawable(drawableId);
                newGoodsPicTv.setCompoundDrawablesWithIntrinsicBounds(null, null, priceDrawable, null);
                break;
            //品质改变
            case R.id.new_goods_quality_layout:
                // Repeat clicks toggle the mode, while the first click from another tab keeps it.
                // From Onequality, the first click shows the down arrow; the second switches to
                // Towquality, shows the up arrow and opens qualityMenu under the tab row; the
                // third switches back. qualityId is not touched here.
                if (sortType == 5) {
                    if (qualityMode.equals("Onequality")) {
                        qualityMode = "Towquality";
                    } else {
                        qualityMode = "Onequality";
                    }
                }
                sortType = 5;
                drawableId = -1;
                if (qualityMode.equals("Onequality")) {
                    drawableId = R.mipmap.backdown;
                } else {
                    drawableId = R.mipmap.backup;
                    qualityMenu.showAt(newGoodsGridViewTabLayout);
                }

                Drawable qualityDrawable = context.getResources().getDrawable(drawableId);
                newGoodsQualityTv.setCompoundDrawablesWithIntrinsicBounds(null, null, qualityDrawable, null);
                Logger.logError("gdsdgsgdsd", qualityId);
                break;
            case R.id.new_goods_btn_layout://图片大小变化
                // Only flips the toggle; the column count, label and item layout follow from the
                // selection just below.
                newGoodsBtnLayout.setSelected(!newGoodsBtnLayout.isSelected());
                break;
        }
        // A new adapter is built on every click, even when the column count stays the same, using
        // the item layout that matches that column count.
        if (newGoodsBtnLayout.isSelected()) {
            newGoodsBtnTv.setText("小图");
            columnCount = 2;
            newGoodsGridView.setNumColumns(columnCount);
            gridAdapter = new GoodsGridAdapter2(context, R.layout.new_goods_presell_gridview_item, columnCount, goodsList);

        } else {
            newGoodsBtnTv.setText("大图");
            columnCount = 1;
            newGoodsGridView.setNumColumns(columnCount);
            gridAdapter = new GoodsGridAdapter2(context, R.layout.new_gridview_item_listgoods, columnCount, goodsList);
        }
        newGoodsGridView.setAdapter(gridAdapter);
        //价格排序 图片
        if (view.getId() != R.id.new_goods_pic_click_layout && view.getId() != R.id.new_goods_btn_layout) {
            newGoodsPicTv.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable(R.mipmap.price_px_mr1), null);
        }
        //品质选择 图片
        if (view.getId() != R.id.new_goods_quality_layout && view.getId() != R.id.new_goods_btn_layout) {
            newGoodsQualityTv.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable(R.mipmap.backchevron), null);
        }
        // The layout toggle is not in tabViews and leaves the tab selection alone. Any other click
        // selects exactly the clicked view, because tabViews holds those same view objects.
        if (view.getId() != R.id.new_goods_btn_layout) {
            for (int i = 0; i < tabViews.size(); i++) {
                View tabView = tabViews.get(i);
                tabView.setSelected((tabView == view));
            }
        }
        // Every sort or layout change restarts from page 1 and shows the loading dialog.
        pageIndex = 1;
        loadGoods(true);

        Logger.logError("hrfdhfdfhdffh", sortType);
        Logger.logError("sdsdsdsdsdsfdsf", qualityId);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Pairs with the register call in init, so the bus stops delivering NewGoodsEvent to a
        // detached view.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Reached through the EventBus registration made in init; applies the event's quality id and
     * reloads page 1 with the loading dialog.
     */
    public void onEvent(NewGoodsEvent goodsEvent) {
        String qualityName = goodsEvent.qualtyNameEvent;
        qualityId = goodsEvent.qualityIdEvent;
        pageIndex = 1;
        loadGoods(true);
        // Sets Towquality with a down arrow, so the next quality-tab click while sortType is 5
        // toggles back to Onequality without opening the popup.
        qualityMode = "Towquality";
        Drawable qualityDrawable = context.getResources().getDrawable(R.mipmap.backdown);
        newGoodsQualityTv.setCompoundDrawablesWithIntrinsicBounds(null, null, qualityDrawable, null);

        Logger.logError("hdfdfgffgdfgdf", qualityName);
        Logger.logError("dssdsffsdsfdsdf", qualityId);

    }

    public void setListener(SearchListener listener) {
        this.listener = listener;
    }

    /**
     * Fetches the category list once, with an empty parameter map. On success it installs a
     * horizontal strip whose item click scrolls to and highlights that item, stores its id in
     * categoryId and reloads page 1.
     */
    private void loadCategories() {
        Map<String, String> maps = new HashMap<>();
        ApiRequest.getWithParams("goods/searchCategory", maps, new ApiListCallback<Category>(Category.class) {
            @Override
            public void onSuccess(final List<Category> categories, Call call, Response response) {
                categroyRecyclerView.setLayoutManager(new CenterLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
                final CategoryAdapter adapter = new CategoryAdapter(context, categories);
                categroyRecyclerView.setAdapter(adapter);
                adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        categroyRecyclerView.smoothScrollToPosition(position);
                        adapter.setSelectedPosition(position);

                        categoryId = categories.get(position).getCategoryId();
                        pageIndex = 1;
                        loadGoods(true);
                    }
                });
            }
        }, null);
    }

    /**
     * Has to run once before the view is used: it binds the views, registers with EventBus, builds
     * qualityMenu, starts the category request, loads the search image and prepares the grid and
     * refresh handling.
     */
    public void init(Context context, String imageUrl) {
        this.context = context;
        this.imageUrl = imageUrl;
        // Inflating with this view as root attaches the layout to it and returns it, so binding
        // rootView fills this object's fields.
        final View rootView = inflate(context, R.layout.view_search_picture_good, this);
        ButterKnife.bind(rootView);
        // This registration, undone in onDetachedFromWindow, is what routes NewGoodsEvent to
        // onEvent.
        EventBus.getDefault().register(this);


        String qualityUrl = AppConstants.baseUrl + "goodsQuality/getQualityList";
        qualityMenu = new SupplierSortPopup2(this.context, qualityUrl);

        loadCategories();

        ImageLoader2.loadImage(imageUrl, topSearchImg);

        // columnCount is 2 at this point, so the two-column branch runs. The 10-pixel spacing is
        // set only here and stays when later clicks change the column count.
        if (columnCount == 2) {
            newGoodsGridView.setNumColumns(columnCount);
            newGoodsGridView.setVerticalSpacing(10);
            newGoodsGridView.setHorizontalSpacing(10);
            gridAdapter = new GoodsGridAdapter2(this.context, R.layout.new_goods_presell_gridview_item, columnCount, goodsList);
        } else if (columnCount == 1) {
            newGoodsGridView.setNumColumns(columnCount);
            gridAdapter = new GoodsGridAdapter2(this.context, R.layout.new_gridview_item_listgoods, columnCount, goodsList);
        }
        newGoodsGridView.setAdapter(gridAdapter);
        // emptyView is shown in place of the grid while the adapter has no items.
        newGoodsGridView.setEmptyView(emptyView);
        setupRefresh();

        deleteImag.setOnClickListener(new OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                // Moves the whole view 50 pixels down over 100 ms; onClose is called right away,
                // without waiting for the animation to finish.
                TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, 0, 50);
                translateAnimation.setDuration(100);
                rootView.startAnimation(translateAnimation);

                if (listener != null) {
                    listener.onClose();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);

            }
        });
    }

    public SearchPictureGoodView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Installs the pull handlers and the custom header, schedules an automatic refresh after 200
     * ms, and builds tabViews with the first tab and the layout toggle selected. clickPageViewTabs
     * depends on tabViews being set here.
     */
    public void setupRefresh() {
        newClassicFrameLayout.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, newGoodsGridView, header);
            }

            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler2.checkContentCanBePulledUp(frame, newGoodsGridView, header);
            }

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // The page is advanced before the request is sent; onError steps it back if this
                // is still the latest request.
                pageIndex = pageIndex + 1;
                loadGoods(false);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // While firstLoad is true, a pull-down, including the delayed autoRefresh, sends
                // no request.
                if (!firstLoad) {
                    pageIndex = 1;
                    loadGoods(false);
                }
            }
        });

        // header
        PullToRefreshHeader header = new PullToRefreshHeader(context);
        newClassicFrameLayout.setHeaderView(header);
        newClassicFrameLayout.addPtrUIHandler(header);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                newClassicFrameLayout.autoRefresh();
            }
        }, 200);

        // Only the position of the first entry matters: that tab starts selected, matching the
        // initial sortType of 1.
        tabViews = Arrays.asList(newGoodsMultipleTv, goods_sellTv, newGoodsPicClickLayout, newGoodsQualityLayout);
        tabViews.get(0).setSelected(true);
        // Selected means two columns, which matches the initial columnCount of 2.
        newGoodsBtnLayout.setSelected(true);

    }

    public SearchPictureGoodView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Requests one page of results for imageUrl with the current filters. showLoading adds the
     * blocking dialog, which click handlers pass as true and pull gestures as false.
     */
    public void loadGoods(final boolean showLoading) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("categoryId", categoryId);
        params.put("url", imageUrl);
        params.put("qualityId", qualityId + "");
        params.put("sortType", sortType + "");
        params.put("pageCount", pageIndex + "");
        // Each call takes a new number, and the callbacks compare it with loadSeq to tell whether
        // a newer request has started since.
        final int seq = ++loadSeq;
        Logger.logError("ooo", imageUrl + "---" + categoryId);
        ApiRequest.postWithParams("esSearch/image", params, new ApiListCallback<NewSeek.GoodsListBean>(NewSeek.GoodsListBean.class) {
            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                if (showLoading) {
                    loadingHelper.show(context);
                }
            }

            @Override
            public void onAfter(List<NewSeek.GoodsListBean> m, Exception e) {
                super.onAfter(m, e);
                // Dismissed after every request, whether or not that request showed the dialog.
                loadingHelper.dismiss();
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // The pull indicator is stopped for every failed response, whether or not it is
                // stale.
                newClassicFrameLayout.refreshComplete();
                // Rolls back a failed page advance only for the latest request: if loading page 3
                // fails, pageIndex returns to 2 so the next pull asks for page 3 again.
                if (seq == loadSeq && pageIndex > 1) {
                    pageIndex = pageIndex - 1;
                }
                if (listener != null && firstLoad) {
                    listener.onLoadError();
                }
            }

            @Override
            public void onSuccess(List<NewSeek.GoodsListBean> lists, Call call, Response response) {
                newClassicFrameLayout.refreshComplete();
                // A response to an older request is dropped, so its items cannot mix into the
                // results for newer filters.
                if (seq != loadSeq) {
                    return;
                }
                // Page 1 replaces the list, and the total is read from the first item: for
                // example, 20 items whose first has totalCount 57 show 已找到57个相似商品.
                if (pageIndex == 1) {
                    goodsList.clear();
                    if (lists.size() > 0) {
                        totalGoodText.setText("已找到" + lists.get(0).totalCount + "个相似商品");
                    } else {
                        totalGoodText.setText("已找到0个相似商品");
                    }
                }
                // Later pages are appended to the items already shown.
                goodsList.addAll(lists);
                gridAdapter.notifyDataSetChanged();

                // The first success clears firstLoad and tells the listener once; after that,
                // errors no longer reach onLoadError.
                if (listener != null && firstLoad) {
                    firstLoad = false;
                    listener.onDataLoaded();
                }
            }
        }, null);
    }
}
