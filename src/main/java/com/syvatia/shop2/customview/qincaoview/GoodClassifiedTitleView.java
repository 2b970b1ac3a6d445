/*
 * Builds a sort and filter bar with four exclusive columns (multipleTv, sellTv, the pic layout and
 * the quality layout) plus a layout button, and routes every click through onItemSelected to a
 * LoadCallback. That callback must be set with setlistener before any click or setSelectColumn
 * call, because those use it without a null check. A QualityPresenter loads quality options and
 * returns them through showGoodQuality to a MerchandiseSortPopup, which shares the same callback.
 * Icons on the pic and quality columns follow the smallPicture and qualityExpanded fields.
 */
package com.syvatia.shop2.customview.qincaoview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.syvatia.shop2.R;
import com.syvatia.shop2.model.syvatiaBean.homeBean.GoodQualityBean;
import com.syvatia.shop2.utils.common.SafeClickListener;
import com.syvatia.shop2.utils.syvatiaUtils.callback.LoadCallback;
import com.syvatia.shop2.utils.syvatiaUtils.presenter.QualityPresenter;
import com.syvatia.shop2.utils.syvatiaUtils.callback.login.result.GoodQualityView;

import java.util.Arrays;
import java.util.List;

/**
 * Description:分类商品筛选列表标题
 */


public class GoodClassifiedTitleView extends FrameLayout implements GoodQualityView {
    /**
     * Starts true and flips on every click of the pic column; clicks on other columns never reset
     * it.
     */
    private boolean smallPicture = true;
    /**
     * Becomes true after the first quality click; a click on any other column except the layout
     * button clears it, so the next quality click starts over.
     */
    private boolean qualityExpanded = false;
    private TextView btnTv, picTv, qualityTv,sellTv,multipleTv;
    private LoadCallback filterListener;
    /**
     * A fixed-size list from Arrays.asList holding the four selectable columns; after a column
     * click, only one of them has the selected state.
     */
    private List<View> columnViews;
    private MerchandiseSortPopup sortPopup;
    Context context;
    /**
     * Holds the id of the last clicked view, starting at multipleTv, and is used to ignore repeat
     * clicks on multipleTv and sellTv.
     */
    private int selectedId;

    public GoodClassifiedTitleView(Context context) {
        this(context, null);
    }

    public GoodClassifiedTitleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GoodClassifiedTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    /**
     * QualityPresenter calls this with the loaded options; sortPopup already exists by then,
     * because init creates it before starting the load.
     */
    @Override
    public void showGoodQuality(List<GoodQualityBean> data) {
        sortPopup.addData(data);
    }

    /**
     * Load errors are ignored, and the popup keeps whatever data it already holds.
     */
    @Override
    public void showError(String error) {
    }

    /**
     * Returns early when btnTv already matches isLarge, so the listener is not called twice for
     * the same state; btnTv starts selected, so calling setSelectColumn(true) before any toggle
     * does nothing.
     */
    public void setSelectColumn(boolean isLarge) {
        if (btnTv.isSelected() == isLarge) {
            return;
        }
        filterListener.setRefreshing(isLarge);
        btnTv.setText(isLarge ? "小图" : "大图");
        btnTv.setSelected(isLarge);

    }

    /**
     * 设置监听
     */
    public void setlistener(LoadCallback listener) {
        // onDefaultSort runs at once, so the first load starts when the listener is attached. Clicks
        // before this point have no listener to call.
        this.filterListener = listener;
        this.filterListener.onDefaultSort();
        // The popup receives the same callback object, so its quality choices report to the same
        // listener.
        sortPopup.setQualityListener(listener);
    }

    private void init(Context context) {
        this.context=context;
        // Inflating with this as the root attaches the layout as children of this FrameLayout, so
        // the findViewById calls below search inside it.
        View sortTitleView = FrameLayout.inflate(context, R.layout.view_merchandise_classified_title, this);
        multipleTv = (TextView) sortTitleView.findViewById(R.id.goods_multiple_tv);
        sellTv = (TextView) sortTitleView.findViewById(R.id.goods_sell_tv);
        picTv = (TextView) sortTitleView.findViewById(R.id.goods_pic_tv);
        LinearLayout picClick = (LinearLayout) sortTitleView.findViewById(R.id.goods_pic_click_layout);
        qualityTv = (TextView) sortTitleView.findViewById(R.id.goods_quality_tv);
        LinearLayout qualityLayout= (LinearLayout) sortTitleView.findViewById(R.id.goods_quality_layout);
        btnTv = (TextView) sortTitleView.findViewById(R.id.goods_btn_tvs);
        LinearLayout openDrawlayoutBtn = (LinearLayout) sortTitleView.findViewById(R.id.goods_btn_layout);

        // Only these four views take part in the exclusive highlight; the layout button stays
        // outside the list, so clicking it never clears a column.
        columnViews = Arrays.asList(multipleTv, sellTv, picClick, qualityLayout);
        columnViews.get(0).setSelected(true);
        selectedId=multipleTv.getId();
        // btnTv starts selected, which is the same state setSelectColumn(true) leaves.
        btnTv.setSelected(true);
        setOnClickView(multipleTv);
        setOnClickView(sellTv);
        setOnClickView(picClick);
        setOnClickView(qualityLayout);
        setOnClickView(openDrawlayoutBtn);
        /**
         * 初始化筛选popup
         */
        initPopup();
        // This runs after initPopup, so the popup already exists when results arrive at
        // showGoodQuality.
        new QualityPresenter(this.context,this).loadQuality();

    }

    private void setOnClickView(View view) {
        view.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View view) {
                int id = view.getId();
                switch (id){
                    // Clicking multipleTv or sellTv while it is already the last clicked view does
                    // nothing, so a repeat click does not reload.
                    case R.id.goods_multiple_tv:
                        if(selectedId!=R.id.goods_multiple_tv){
                            onItemSelected(view.getId());
                            selectedId=view.getId();
                        }
                        break;
                    case R.id.goods_sell_tv:
                        if(selectedId!=R.id.goods_sell_tv){
                            onItemSelected(view.getId());
                            selectedId=view.getId();
                        }
                        break;
                     // The pic column, the quality column and the layout button are handled on
                     // every click, since each click toggles something. selectedId then holds
                     // their id, so after a click on the layout button, a click on the still
                     // highlighted multipleTv calls onDefaultSort again.
                     default:
                         onItemSelected(view.getId());
                         selectedId=view.getId();
                }
            }
        });
    }

    /**
     * 点击事件处理
     */
    private void onItemSelected(int viewId) {
        // Any click except one on the pic column or the layout button resets the price icon, but
        // smallPicture keeps its value. For example, after pic (true becomes false), then sell,
        // then pic again, setLoading receives false.
        if (viewId != R.id.goods_pic_click_layout && viewId != R.id.goods_btn_layout) {
            picTv.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable(R.mipmap.price_px_mr1), null);
        }
        // In the same way, any click except one on quality or the layout button collapses the
        // quality state and resets its arrow.
        if (viewId != R.id.goods_quality_layout && viewId != R.id.goods_btn_layout) {
            qualityExpanded = false;
            qualityTv.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable(R.mipmap.backchevron), null);
        }
        // The layout button leaves the highlight untouched; every other click selects only the
        // column whose own id matches the clicked id.
        if (viewId != R.id.goods_btn_layout) {
            for (int i = 0; i < columnViews.size(); i++) {
                View itemView = columnViews.get(i);
                itemView.setSelected(itemView.getId() == viewId);
            }
        }
        // This is only a default, because the pic and quality branches each assign their own icon
        // before using it.
        int drawable = R.mipmap.backup;
        if (viewId == R.id.goods_multiple_tv) {
            //综合点击事件
            filterListener.onDefaultSort();
        }else if(viewId==R.id.goods_sell_tv){
            //销量点击事件
            filterListener.onComplete();
        } else if (viewId == R.id.goods_pic_click_layout) {
            // setLoading receives the value from before the flip: the first click sends true, then
            // leaves smallPicture false with the price_px_mr2 icon.
            filterListener.setLoading(smallPicture);
            smallPicture=!smallPicture;
            drawable=smallPicture?R.mipmap.price_px_mr3:R.mipmap.price_px_mr2;
            picTv.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable(drawable), null);
        } else if (viewId == R.id.goods_quality_layout) {
            // The first click, while not expanded, sets the down arrow, calls onError("0") and
            // resets the popup selection to 0 without showing the popup. Later clicks, while still
            // expanded, show the popup under qualityTv with the up arrow.
            if(qualityExpanded){
                drawable = R.mipmap.backup;
                sortPopup.show(qualityTv);
            }else{
                qualityExpanded=true;
                drawable = R.mipmap.backdown;
                filterListener.onError("0");
                if(sortPopup!=null)
                sortPopup.setSelectedPosition(0);
            }
            qualityTv.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable(drawable), null);
        } else if (viewId == R.id.goods_btn_layout) {
            // The label and the listener argument both come from the state before the toggle. A
            // click on an unselected button therefore sends setRefreshing(true) and leaves it
            // selected, the same result as setSelectColumn(true).
            String btnString = !btnTv.isSelected() ? "小图" : "大图";
            btnTv.setText(btnString);
            filterListener.setRefreshing(!btnTv.isSelected());
            btnTv.setSelected(!btnTv.isSelected());
        }
    }

    private void initPopup() {
        sortPopup = new MerchandiseSortPopup(context);
        // On dismiss the arrow returns to the down icon while qualityExpanded stays true, so the
        // next quality click shows the popup again.
        sortPopup.getPopupWindow().setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                qualityTv.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable(R.mipmap.backdown), null);
            }
        });
    }

}
