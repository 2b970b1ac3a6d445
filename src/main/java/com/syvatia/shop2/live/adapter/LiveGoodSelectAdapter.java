/*
 * Binds each row of a live-stream goods selection list: a square thumbnail, a 1-based place number
 * or a main-goods marker, title, prices, tag chips, and four action buttons. The text, colour and
 * enabled state of those buttons follow the bean's listing, explain, ticket and sale status. Every
 * button click forwards the goods id and the row's index to the LiveGoodsPresenter, which makes
 * the actual change; the index is worked out at click time through index(). A per-row sort panel
 * opens and closes through the bean's sort button type. The four move buttons close that panel
 * and, when the list holds more than one item, hand the index to the presenter's view.
 */
package com.syvatia.shop2.live.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvatia.shop2.R;
import com.syvatia.shop2.adapter.cn.recyclerViewAdpterHelper.BaseRecyclerAdapter;
import com.syvatia.shop2.adapter.cn.recyclerViewAdpterHelper.BaseViewHolder;
import com.syvatia.shop2.adapter.home2.TagViewFactory;
import com.syvatia.shop2.customview.cn.SelectableRoundedImageView;
import com.syvatia.shop2.customview.qincaoview.CustomPriceView;
import com.syvatia.shop2.customview.qincaoview.GoodsTitleView;
import com.syvatia.shop2.customview.qincaoview.StrikeThroughTextView;
import com.syvatia.shop2.model.syvatiaBean.live.LiveGoodManagerDialogBean;
import com.syvatia.shop2.model.syvatiaBean.live.LiveProductDetailBean;
import com.syvatia.shop2.utils.syvatiaUtils.screen.ScreenUtils;
import com.syvatia.shop2.utils.syvatiaUtils.glide.ImageLoader2;
import com.syvatia.shop2.utils.syvatiaUtils.presenter.LiveGoodsPresenter;
import com.syvatia.shop2.utils.syvatiaUtils.screen.ScreenUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

/**
 * Each bind rewrites every view state it touches, because the base adapter reuses row views, and
 * old chips, colours or visibility would otherwise carry over to the next goods.
 */
public class LiveGoodSelectAdapter  extends BaseRecyclerAdapter<LiveGoodManagerDialogBean> {
    /**
     * Receives every button action; its getView() also receives the row index for the four sort
     * moves.
     */
    private LiveGoodsPresenter listener;
    /**
     * Side of the square thumbnail in pixels, a third of the screen width, e.g. 360 on a
     * 1080-pixel-wide screen; computed once in the constructor and reused for every row.
     */
    private int imageSize;
    public LiveGoodSelectAdapter(Context context, List<LiveGoodManagerDialogBean> data, LiveGoodsPresenter listener) {
        super(context, R.layout.item_live_select_good,data);
        this.imageSize = ScreenUtils.getScreenWidth()/3;
        this.listener = listener;
    }
    /** The row's place in the goods list: the list's placeholder row, when it has one, sits above the goods. */
    private int index(BaseViewHolder holder) {
        return holder.getAdapterPosition() - getHeaderLayoutCount();
    }

    @Override
    protected void convert(final BaseViewHolder holder, final LiveGoodManagerDialogBean bean) {
        // The nested goods bean supplies image, name, prices and tags; the outer bean holds the
        // live-room states and the sort flag.
        final LiveProductDetailBean item = bean.getGoods();

        //总体信息栏
        //图片
        SelectableRoundedImageView icon = (SelectableRoundedImageView)holder.getView(R.id.select_good_img);
        // The layout params are edited in place and set back, so the image view is resized to
        // imageSize by imageSize on every bind.
        ViewGroup.LayoutParams layout_params = icon.getLayoutParams();
        layout_params.width = imageSize;
        layout_params.height = imageSize;
        icon.setLayoutParams(layout_params);
        ImageLoader2.loadImage(item.getGoodsImg(), icon);
        //角标
        TextView indexText =  holder.getView(R.id.select_good_sortNumber);
        // Main status 1 shows the main marker and hides the number. Either way the bean's sort
        // value is then set to the same 1-based place, so the data records the order shown when
        // the row was last bound.
        if (bean.getMainStatus() == 1){
            holder.setVisible(R.id.goods_main_icon,true);
            indexText.setVisibility(View.GONE);
        } else {
            holder.setVisible(R.id.goods_main_icon,false);
            indexText.setVisibility(View.VISIBLE);
            // The number shown is the 1-based place in the goods list; the first goods shows "1".
            indexText.setText((index(holder) + 1) + "");
        }
        //bean 当前序列值
        bean.setSort(index(holder) + 1);
        //self tag title
        GoodsTitleView titleView = holder.getView(R.id.select_good_sampleName);
        //原价
        StrikeThroughTextView strikeThroughTextView = holder.getView(R.id.select_good_originalPrice);
        //活动价格
        CustomPriceView customPriceView = holder.getView(R.id.select_good_samplePrice);
        // The sale price shown is the goods' minimum price.
        customPriceView.setTextValue(item.getMinPrice());
        titleView.setContent(item.getCountryImgUrl(), item.getGoodsName(),1);
        //选品描述
        holder.setText(R.id.select_good_sampleSecondName,bean.getDescription());
        //直播预收益
        holder.setText(R.id.select_good_liveMoney,"直播预收益¥" + item.getCommissionPrice());
        //原价
        strikeThroughTextView.setStrikePrice(item.getSuggestedPrice());
        //tag
        LinearLayout sampleLogoLayout = holder.getView(R.id.select_good_sampleLogoLayout);
        // Tags are rebuilt from scratch each bind, since a reused row still holds the chips of the
        // goods it showed before.
        sampleLogoLayout.removeAllViews();
        // The supply type arrives as a string and must hold a decimal integer; anything else makes
        // parseInt throw and the bind fails.
        int supplyType = Integer.parseInt(item.getSupplyType());
        // Supply types 7 and 8 get only their type tag. Any other type gets up to four chips in
        // this order: the self-run chip when sold type is "1", the tag name, a coupon chip when a
        // ticket label exists, and the discount label.
        if (supplyType == 7 || supplyType == 8) {
            sampleLogoLayout.addView(TagViewFactory.getInstance().createTypeTag(context, supplyType));
        } else {
            if ("1".equals(item.getSoldType())) {
                sampleLogoLayout.addView(TagViewFactory.getInstance().createRedTag(context, "自营"));
            }
            if (!TextUtils.isEmpty(item.getTagName())) {
                sampleLogoLayout.addView(TagViewFactory.getInstance().createRedTag(context, item.getTagName()));
            }
            if (!TextUtils.isEmpty(item.getTicketLabel())) {
                sampleLogoLayout.addView(TagViewFactory.getInstance().createOrangeTag(context, "券"));
            }
            // A zero discount label is left out, so goods without a real discount show no discount
            // chip.
            if (!TextUtils.isEmpty(item.getDiscountLabel()) && !item.getDiscountLabel().equals("0.0折")) {
                sampleLogoLayout.addView(TagViewFactory.getInstance().createOrangeTag(context, item.getDiscountLabel()));
            }
        }

        //操作栏
        //上下架按钮
        final TextView stateText =  holder.getView(R.id.select_good_btn_1);
        //讲解按钮
        TextView explainText = holder.getView(R.id.select_good_btn_2);
        //推送按钮
        TextView sendText = holder.getView(R.id.select_good_btn_3);
        //发券
        TextView ticketText = holder.getView(R.id.select_good_btn_4);


        // One LayoutParams object, taken from the state button and given a 5 dp right margin, is
        // set on the state, explain and send buttons, so all three share the same instance and
        // spacing.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)stateText.getLayoutParams();
        layoutParams.setMargins(0,0, ScreenUtils.dp2px(context,5),0);
        stateText.setLayoutParams(layoutParams);
        explainText.setLayoutParams(layoutParams);
        sendText.setLayoutParams(layoutParams);
        sendText.setText("推送");

        //发券按钮,未开券时隐藏
        if (bean.getTicketStatus() == 0){
            // Ticket status 0 hides the ticket button, resetting its label first.
            ticketText.setText("派券");
            ticketText.setVisibility(View.GONE);
        } else {
            ticketText.setVisibility(View.VISIBLE);
            // Status 3 shows a grey disabled button; every other non-zero status shows the enabled
            // orange one.
            if (bean.getTicketStatus() == 3){
                ticketText.setText("派发完");
                ticketText.setBackgroundResource(R.drawable.live_search_btn_radius15_white_cccccc);
                ticketText.setTextColor(context.getResources().getColor(R.color.color_CCCCCC));
                ticketText.setEnabled(false);
            }else {
                ticketText.setText("派券");
                ticketText.setBackgroundResource(R.drawable.live_search_btn_radius15_white_ff5600);
                ticketText.setTextColor(context.getResources().getColor(R.color.color_FF5600));
                ticketText.setEnabled(true);
            }
        }

        //默认
        stateText.setBackgroundResource(R.drawable.live_search_btn_radius15_white_ff5600);
        // The state button gets the orange style on every bind; only its text changes with the
        // listing status below.
        stateText.setTextColor(context.getResources().getColor(R.color.color_FF5600));

        ImageView soldImage = holder.getView(R.id.select_good_soldImg);
        // Listing status 1 makes the state button offer taking the goods down and enables push.
        // Explain is disabled only when explain status is 2. The badge image shows the sold-out
        // icon only when sale status is 1. Any other listing status makes the button offer putting
        // the goods up, disables explain and push, and always shows the waiting icon.
        if (bean.getStatus() == 1) {
            //显示下架
            stateText.setText("下架");
            sendText.setBackgroundResource(R.drawable.live_search_btn_radius15_white_ff5600);
            sendText.setTextColor(context.getResources().getColor(R.color.color_FF5600));
            sendText.setEnabled(true);

            //讲解按钮
            if (bean.getExplainStatus() == 2) {
                explainText.setBackgroundResource(R.drawable.live_search_btn_radius15_white_cccccc);
                explainText.setTextColor(context.getResources().getColor(R.color.color_CCCCCC));
                explainText.setEnabled(false);
            } else {
                explainText.setBackgroundResource(R.drawable.live_search_btn_radius15_white_ff5600);
                explainText.setTextColor(context.getResources().getColor(R.color.color_FF5600));
                explainText.setEnabled(true);
            }
            //售罄
            if (bean.getSaleStatus() == 1) {
                soldImage.setVisibility(View.VISIBLE);
                soldImage.setImageResource(R.mipmap.live_good_soldout_icon);

            } else {
                soldImage.setVisibility(View.GONE);
            }
        } else {
            //下架
            stateText.setText("上架");
            //讲解不可用
            explainText.setBackgroundResource(R.drawable.live_search_btn_radius15_white_cccccc);
            explainText.setTextColor(context.getResources().getColor(R.color.color_CCCCCC));
            explainText.setEnabled(false);

            sendText.setBackgroundResource(R.drawable.live_search_btn_radius15_white_cccccc);
            sendText.setTextColor(context.getResources().getColor(R.color.color_CCCCCC));
            sendText.setEnabled(false);

            //待上架标识
            soldImage.setVisibility(View.VISIBLE);
            soldImage.setImageResource(R.mipmap.live_good_stay_icon);
        }
        //讲解按钮
        switch (bean.getExplainStatus()) {
            //讲解
            case 0:
                // Explain status 0, 1 and 2 each set their own label; any other value leaves
                // whatever label the reused view last had.
                explainText.setText("讲解");
                break;
            case 1:
                explainText.setText("结束讲解");
                break;
            case 2:
                explainText.setText("已讲解");
                break;
        }




        //讲解中标识
        if (bean.getExplainStatus() == 1){
            // Explain status 1 also shows the in-progress badge with its animated icon; every
            // other status hides the whole badge layout.
            holder.setText(R.id.select_good_recommendText,"讲解中");
            holder.setBackgroundRes(R.id.select_good_recommendLayout,R.drawable.live_search_good_recommend_ed2546);
            holder.setVisible(R.id.select_good_recommendLayout,true);
            holder.setVisible(R.id.select_good_recommendLogo,true);
            ImageView logoImage = holder.getView(R.id.select_good_recommendLogo);
            ImageLoader2.loadResource(R.drawable.live_gif_right_icon,logoImage);
        }else {
            holder.setVisible(R.id.select_good_recommendLayout,false);
        }

        //----------------- 事件绑定
        //上下架状态变更
        stateText.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Index and status are read when the button is tapped, so the presenter gets the
                // row's current place and the status this bean holds at that moment.
                listener.updateGoodsStatus(index(holder),bean.getGoodsId(),bean.getStatus());
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        //讲解状态变更
        explainText.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                listener.updateExplainStatus(index(holder),bean.getGoodsId(),bean.getExplainStatus());
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        //推送
        sendText.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Push needs only the goods id, not the row index.
                listener.sendGoodsAd(bean.getGoodsId());
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        //发券
        ticketText.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Unlike the other presenter calls, the goods id comes before the index here.
                listener.updateDistributeStatus(bean.getGoodsId(),index(holder));
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        //排序控件

        //排序开关
        final TextView pxText = holder.getView(R.id.select_good_px);
        //排序按钮
        final LinearLayout pxLayout = holder.getView(R.id.select_pxLayout);
        final LinearLayout pxShowLayout = holder.getView(R.id.select_pxOtherLayout);

        final TextView topText = holder.getView(R.id.select_px_top);
        TextView upText = holder.getView(R.id.select_px_rise);
        TextView downText = holder.getView(R.id.select_px_decline);
        TextView bottomText = holder.getView(R.id.select_px_bottom);

        // Sort button type 1 means the sort panel is open: the switch gets its pressed background
        // and the move buttons show. Any other value clears the background and hides them.
        if (bean.getSortBtnType() == 1){
            pxLayout.setBackgroundResource(R.drawable.live_search_btn_paixu);
            pxShowLayout.setVisibility(View.VISIBLE);
        }else {

            pxLayout.setBackground(null);
            pxShowLayout.setVisibility(View.GONE);
        }

        pxText.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {

                // Flips the flag and rebinds only this row, so the panel opens or closes without
                // touching the others.
                if (bean.getSortBtnType() == 1){
                    bean.setSortBtnType(0);
                }else {
                    bean.setSortBtnType(1);
                }
                notifyItemChanged(holder.getAdapterPosition());
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        //移到顶部
        topText.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Each move button clears the panel flag first. With more than one item, the index
                // goes to the presenter's view, and the panel closes on screen once that row is
                // rebound. With a single item there is nothing to move, so the row is just rebound
                // to close the panel.
                bean.setSortBtnType(0);
                if (mData.size() > 1){
                    // The move-to-top button hands the index to onRoomShown.
                    listener.getView().onRoomShown(index(holder));
                }else {
                    //仅刷新以收起排序栏
                    notifyItemChanged(holder.getAdapterPosition());
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        //向上移动
        upText.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                bean.setSortBtnType(0);
                if (mData.size() > 1){
                    // The move-up button hands the index to onRoomHidden.
                    listener.getView().onRoomHidden(index(holder));
                }else {
                    //仅刷新以收起排序栏
                    notifyItemChanged(holder.getAdapterPosition());
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        //向下移动
        downText.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                bean.setSortBtnType(0);
                if (mData.size() > 1){
                    // The move-down button hands the index to onRoomRemoved.
                    listener.getView().onRoomRemoved(index(holder));
                }else {
                    //仅刷新以收起排序栏
                    notifyItemChanged(holder.getAdapterPosition());
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        //移动至尾部
        bottomText.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                bean.setSortBtnType(0);
                if (mData.size() > 1){
                    // The move-to-end button hands the index to onRoomSelected.
                    listener.getView().onRoomSelected(index(holder));
                }else {
                    //仅刷新以收起排序栏
                    notifyItemChanged(holder.getAdapterPosition());
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

    }
}
