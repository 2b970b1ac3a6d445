/*
 * Binds two kinds of RecyclerView rows for live-stream goods: type 10 rows show a good that can be
 * picked or unpicked, and type 11 rows show an already chosen good with subtitle, cancel,
 * main-push and reorder controls. convert dispatches on the bean's item type to one of the two
 * bind methods. Per-row state lives on the LiveGoodSelectBean (isSelect, mainStatus, sortBtnType,
 * sort) and survives rebinds. Click handlers either change that state and rebind the row with
 * notifyItemChanged, or pass a position or goods id to LiveGoodSelectListener, which carries out
 * list-level changes such as selecting, making an item the main good and moving it.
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
import com.syvatia.shop2.adapter.cn.recyclerViewAdpterHelper.BaseMultiItemAdapter;
import com.syvatia.shop2.adapter.cn.recyclerViewAdpterHelper.BaseViewHolder;
import com.syvatia.shop2.customview.cn.SelectableRoundedImageView;
import com.syvatia.shop2.customview.qincaoview.CustomPriceView;
import com.syvatia.shop2.customview.qincaoview.GoodsTitleView;
import com.syvatia.shop2.customview.qincaoview.StrikeThroughTextView;
import com.syvatia.shop2.d.LiveGoodSelectListener;
import com.syvatia.shop2.model.syvatiaBean.live.LiveGoodSelectBean;
import com.syvatia.shop2.model.syvatiaBean.live.LiveProductDetailBean;
import com.syvatia.shop2.adapter.home2.TagViewFactory;
import com.syvatia.shop2.utils.syvatiaUtils.screen.ScreenUtils;
import com.syvatia.shop2.utils.syvatiaUtils.screen.ScreenUtils;
import com.syvatia.shop2.utils.syvatiaUtils.glide.ImageLoader2;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class LiveGoodSelectAdapter2 extends BaseMultiItemAdapter<LiveGoodSelectBean> {

    private LiveGoodSelectListener listener;

    private static final int TYPE_CHECK_GOOD = 10;    //选品图类型
    private static final int TYPE_SELECT_GOOD = 11;    //选中商品图类型

    /**
     * Both image sides are a third of the screen width in pixels, taken once at construction; on a
     * 1080 px wide screen each image is a 360 x 360 square.
     */
    private int checkImageSize;
    private int selectImageSize;

    public LiveGoodSelectAdapter2(Context context, List<LiveGoodSelectBean> data, LiveGoodSelectListener listener) {
        super(context, data);
        checkImageSize = ScreenUtils.getScreenWidth() / 3;
        selectImageSize = ScreenUtils.getScreenWidth() / 3;
        this.listener = listener;
        // Each bean's getItemType must return 10 or 11 to get one of these layouts.
        addItemType(TYPE_CHECK_GOOD, R.layout.item_live_check_good);
        addItemType(TYPE_SELECT_GOOD, R.layout.item_live_select_good);
    }


    @Override
    protected void convert(BaseViewHolder holder, LiveGoodSelectBean bean) {
        switch (bean.getItemType()) {
            case TYPE_CHECK_GOOD: //选品图列表
                bindCheckGood(holder, bean);
                break;
            case TYPE_SELECT_GOOD://已选中的直播商品
                bindSelectGood(holder, bean);
                break;
            // Beans of any other type are left unbound.
            default:
                break;
        }
    }

    /**
     * Fills a pickable-good row: square image, price and title, subtitle, commission and sales
     * texts, the select toggle, and a rebuilt row of tags.
     */
    private void bindCheckGood(final BaseViewHolder holder, final LiveGoodSelectBean bean) {
        final LiveProductDetailBean goods = bean.getGoods();

        SelectableRoundedImageView imageView = holder.getView(R.id.check_good_img);
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        layoutParams.width = checkImageSize;
        layoutParams.height = checkImageSize;
        imageView.setLayoutParams(layoutParams);
        ImageLoader2.loadImage(goods.getGoodsImg(), imageView);
        final GoodsTitleView priceTitle = holder.getView(R.id.check_good_sampleName);
        CustomPriceView priceText = (CustomPriceView) holder.getView(R.id.check_good_samplePrice);
        priceText.setTextValue(goods.getMinPrice());
        priceTitle.setContent(goods.getCountryImgUrl(), goods.getGoodsName(), 1);
        holder.setText(R.id.check_good_sampleSecondName, goods.getGoodsSubName());
        // The text is built by concatenation, so a commission of 12.5 shows as "直播收益¥12.5".
        holder.setText(R.id.check_good_liveMoney, "直播收益" + "¥" + goods.getCommissionPrice());
        holder.setText(R.id.check_good_saleNumber, goods.getSaleNum() + " 销售");

        TextView select = holder.getView(R.id.check_good_choseBtn);
        // Only isSelect == 1 counts as chosen; any other value shows the plain "选择" state.
        // setSelected lets a state-list background tell the two apart.
        if (bean.getIsSelect() == 1) {     //已选
            select.setSelected(true);
            select.setText("取消选择");
        } else {
            select.setSelected(false);
            select.setText("选择");
        }
        select.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Cancelling clears the bean here, reports the goods id and rebinds the row.
                // Selecting leaves the bean unchanged and passes it with the raw adapter position,
                // headers not subtracted, so the row changes only if the listener updates the bean
                // and refreshes it.
                if (bean.getIsSelect() == 1) {
                    //取消选中
                    bean.setIsSelect(0);
                    listener.onGoodKeywordChanged(goods.getGoodsId());
                    notifyItemChanged(holder.getAdapterPosition());
                } else {
                    //选中：
                    listener.onGoodSelectionChanged(bean, holder.getAdapterPosition());
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        LinearLayout logoLayout = holder.getView(R.id.check_good_sampleLogoLayout);
        // Tags are cleared first because a recycled row still holds the views of the good it
        // showed before.
        logoLayout.removeAllViews();
        // Integer.parseInt throws NumberFormatException when supplyType is null or not a number,
        // which stops the bind.
        int supplyType = Integer.parseInt(goods.getSupplyType());
        // supplyType 7 or 8 gets a single type tag from the factory; any other value gets up to
        // four tags, in this order: self-run, tag name, coupon, discount.
        if (supplyType == 7 || supplyType == 8) {
            logoLayout.addView(TagViewFactory.getInstance().createTypeTag(context, supplyType));
        } else {
            if ("1".equals(goods.getSoldType())) {
                logoLayout.addView(TagViewFactory.getInstance().createRedTag(context, "自营"));
            }
            if (!TextUtils.isEmpty(goods.getTagName())) {
                logoLayout.addView(TagViewFactory.getInstance().createRedTag(context, goods.getTagName()));
            }
            if (!TextUtils.isEmpty(goods.getTicketLabel())) {
                logoLayout.addView(TagViewFactory.getInstance().createOrangeTag(context, "券"));
            }
            // The discount tag is dropped when the label contains "0.0" anywhere, for example
            // "0.0折". This is a substring test, while bindSelectGood uses an exact match.
            if (!TextUtils.isEmpty(goods.getDiscountLabel()) && !goods.getDiscountLabel().contains("0.0")) {
                logoLayout.addView(TagViewFactory.getInstance().createOrangeTag(context, goods.getDiscountLabel()));
            }
        }
    }

    /**
     * Fills a chosen-good row: image, order number, texts and tags, then the subtitle, cancel and
     * main-push buttons and the reorder panel, each with its click handler.
     */
    private void bindSelectGood(final BaseViewHolder holder, final LiveGoodSelectBean bean) {
        final LiveProductDetailBean goods = bean.getGoods();
        ImageView imageView = holder.getView(R.id.select_good_img);
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        layoutParams.width = selectImageSize;
        layoutParams.height = selectImageSize;
        imageView.setLayoutParams(layoutParams);
        ImageLoader2.loadImage(goods.getGoodsImg(), imageView);
        // The shown number and the stored sort are both the row's data index plus one, so the first
        // row shows "1" and gets sort 1. The stored value is refreshed only when the row is bound.
        holder.setText(R.id.select_good_sortNumber, holder.getAdapterPosition() - getHeaderLayoutCount() + 1 + "");
        bean.setSort(holder.getAdapterPosition() - getHeaderLayoutCount() + 1);

        final GoodsTitleView priceTitle = holder.getView(R.id.select_good_sampleName);
        final CustomPriceView priceText = (CustomPriceView) holder.getView(R.id.select_good_samplePrice);

        priceText.setTextValue(goods.getMinPrice());
        priceTitle.setContent(goods.getCountryImgUrl(), goods.getGoodsName(), 1);
        holder.setText(R.id.select_good_sampleSecondName, goods.getGoodsSubName());
        holder.setText(R.id.select_good_liveMoney, "直播预收益" + "¥" + goods.getCommissionPrice());
        StrikeThroughTextView priceOld = holder.getView(R.id.select_good_originalPrice);
        // The suggested price is shown as the struck-through original price.
        priceOld.setStrikePrice(goods.getSuggestedPrice());

        LinearLayout logoLayout = holder.getView(R.id.select_good_sampleLogoLayout);
        logoLayout.removeAllViews();
        int supplyType = Integer.parseInt(goods.getSupplyType());
        if (supplyType == 7 || supplyType == 8) {
            logoLayout.addView(TagViewFactory.getInstance().createTypeTag(context, supplyType));
        } else {
            if ("1".equals(goods.getSoldType())) {
                logoLayout.addView(TagViewFactory.getInstance().createRedTag(context, "自营"));
            }
            if (!TextUtils.isEmpty(goods.getTagName())) {
                logoLayout.addView(TagViewFactory.getInstance().createRedTag(context, goods.getTagName()));
            }
            if (!TextUtils.isEmpty(goods.getTicketLabel())) {
                logoLayout.addView(TagViewFactory.getInstance().createOrangeTag(context, "券"));
            }
            // Only a label equal to "0.0折" is hidden here. A label such as "0.00折" still gets a
            // tag.
            if (!TextUtils.isEmpty(goods.getDiscountLabel()) && !goods.getDiscountLabel().equals("0.0折")) {
                logoLayout.addView(TagViewFactory.getInstance().createOrangeTag(context, goods.getDiscountLabel()));
            }
        }

        TextView btn1 = holder.getView(R.id.select_good_btn_1);
        TextView btn2 = holder.getView(R.id.select_good_btn_2);
        TextView btn3 = holder.getView(R.id.select_good_btn_3);
        TextView btn4 = holder.getView(R.id.select_good_btn_4);

        // The same LayoutParams object from btn1 is given to btn1 and btn2, so both share one 10
        // dp right margin.
        LinearLayout.LayoutParams buttonParams = (LinearLayout.LayoutParams) btn1.getLayoutParams();
        buttonParams.setMargins(0, 0, ScreenUtils.dp2px(context, 10), 0);
        // The fourth button is hidden on every bind of this row type.
        btn4.setVisibility(View.GONE);

        btn1.setBackgroundResource(R.drawable.live_search_btn_radius15_white_b3b3b3);
        btn1.setTextColor(context.getResources().getColor(R.color.color_666666));
        btn1.setText("编辑副标题");
        btn1.setLayoutParams(buttonParams);

        btn2.setBackgroundResource(R.drawable.live_search_btn_radius15_white_b3b3b3);
        btn2.setTextColor(context.getResources().getColor(R.color.color_666666));
        btn2.setText("取消选择");
        btn2.setLayoutParams(buttonParams);

        // mainStatus 1 shows the "主推商品" badge and a gray "取消主推" button. Any other value hides the
        // badge and shows an orange "设为主推" button. Each branch sets the background, text and color
        // so that a recycled row keeps none of its old style.
        if (bean.getMainStatus() == 1) {
            holder.setText(R.id.select_good_recommendText, "主推商品");    //主推商品
            holder.setBackgroundRes(R.id.select_good_recommendLayout, R.drawable.live_search_good_recommend);
            holder.setVisible(R.id.select_good_recommendLayout, true);

            btn3.setBackgroundResource(R.drawable.live_search_btn_radius15_white_b3b3b3);
            btn3.setText("取消主推");
            btn3.setTextColor(context.getResources().getColor(R.color.color_666666));
        } else {
            holder.setVisible(R.id.select_good_recommendLayout, false);        //不是主推商品

            btn3.setBackgroundResource(R.drawable.live_search_btn_radius15_ff5d00_ff3300);
            btn3.setText("设为主推");
            btn3.setTextColor(context.getResources().getColor(R.color.white));
        }
        // The subtitle edit passes the raw adapter position with headers included, unlike the
        // main-push and reorder actions, which subtract getHeaderLayoutCount().
        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                //编辑副标题
                listener.onGoodPriceChanged(holder.getAdapterPosition());
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // The bean is removed from mData before the listener gets the goods id. The adapter sends
        // no notify call here, so the list on screen updates only when the listener refreshes it.
        btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {

                //取消选择
                mData.remove(bean);
                listener.onGoodNameChanged(goods.getGoodsId());
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Cancelling main status is done here and the row is rebound. Setting it is left to
        // onGoodStockChanged, which gets the row's data index.
        btn3.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {

                //主推
                if (bean.getMainStatus() == 1) {
                    //取消主推
                    bean.setMainStatus(0);
                    notifyItemChanged(holder.getAdapterPosition());
                } else {
                    //设为主推
                    listener.onGoodStockChanged(holder.getAdapterPosition() - getHeaderLayoutCount());
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        TextView px = holder.getView(R.id.select_good_px);
        final LinearLayout pxLayout = holder.getView(R.id.select_pxLayout);
        final LinearLayout pxOtherLayout = holder.getView(R.id.select_pxOtherLayout);
        TextView pxTop = holder.getView(R.id.select_px_top);
        TextView pxRise = holder.getView(R.id.select_px_rise);
        TextView pxDecline = holder.getView(R.id.select_px_decline);
        TextView pxBottom = holder.getView(R.id.select_px_bottom);

        // sortBtnType 1 opens the reorder panel: it gives pxLayout its background and shows the
        // four move options. Any other value removes the background and hides them.
        if (bean.getSortBtnType() == 1) {
            pxLayout.setBackgroundResource(R.drawable.live_search_btn_paixu);
            pxOtherLayout.setVisibility(View.VISIBLE);
        } else {
            pxLayout.setBackground(null);
            pxOtherLayout.setVisibility(View.GONE);
        }

        px.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {

                // The toggle sets any value other than 1 to 1, and 1 to 0. The row is then rebound
                // so that the block above shows or hides the panel.
                if (bean.getSortBtnType() == 1) {
                    bean.setSortBtnType(0);
                } else {
                    bean.setSortBtnType(1);
                }
                notifyItemChanged(holder.getAdapterPosition());
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // Each move option first closes the panel. With more than one item, the data index goes to
        // the listener (top: onGoodMoved, up: onGoodStatusChanged, down: onGoodRemoved, bottom:
        // onGoodSelected). With a single item nothing can move, so the row is only rebound to
        // close the panel.
        pxTop.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                bean.setSortBtnType(0);
                //置顶
                int size = mData.size();
                if (size > 1) {
                    // The listener gets the data index, while notifyItemChanged below uses the
                    // adapter position. With one header, the row at adapter position 3 is passed
                    // as index 2.
                    listener.onGoodMoved(holder.getAdapterPosition() - getHeaderLayoutCount());
                } else {
                    notifyItemChanged(holder.getAdapterPosition());
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        pxRise.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                bean.setSortBtnType(0);
                //上移
                int size = mData.size();
                if (size > 1) {
                    listener.onGoodStatusChanged(holder.getAdapterPosition() - getHeaderLayoutCount());
                } else {
                    notifyItemChanged(holder.getAdapterPosition());
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        pxDecline.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                bean.setSortBtnType(0);
                //下移
                int size = mData.size();
                if (size > 1) {
                    listener.onGoodRemoved(holder.getAdapterPosition() - getHeaderLayoutCount());
                } else {
                    notifyItemChanged(holder.getAdapterPosition());
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        pxBottom.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                //置底
                bean.setSortBtnType(0);
                int size = mData.size();
                if (size > 1) {
                    listener.onGoodSelected(holder.getAdapterPosition() - getHeaderLayoutCount());
                } else {
                    notifyItemChanged(holder.getAdapterPosition());
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }
}
