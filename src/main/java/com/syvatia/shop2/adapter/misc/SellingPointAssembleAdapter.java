/*
 * Binds promoted goods to a card with a rounded image, name, minimum price, sales count, a second
 * price and tag chips. Distributors see an "earn" label with the commission price in dark grey.
 * Other users see the suggested price in grey with a strike-through. The tags are rebuilt on every
 * bind.
 */
package com.syvatia.shop2.adapter.misc;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvatia.shop2.R;
import com.syvatia.shop2.adapter.cn.recyclerViewAdpterHelper.BaseRecyclerAdapter;
import com.syvatia.shop2.adapter.cn.recyclerViewAdpterHelper.BaseViewHolder;
import com.syvatia.shop2.adapter.home2.TagViewFactory;
import com.syvatia.shop2.model.syvatiaBean.homeBean.MerchandiseBean;
import com.syvatia.shop2.utils.syvatiaUtils.UserPreferences;
import com.syvatia.shop2.utils.syvatiaUtils.glide.ImageLoader2;

import java.util.List;

public class SellingPointAssembleAdapter extends BaseRecyclerAdapter<MerchandiseBean> {
    public SellingPointAssembleAdapter(Context context, List<MerchandiseBean> data) {
        super(context, R.layout.adapter_sample_sellingpoint_assmble_good, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, MerchandiseBean item) {
        ImageView iv_image = (ImageView) holder.getView(R.id.iv_image);
        TextView tv_goods_name = (TextView) holder.getView(R.id.tv_goods_name);
        LinearLayout layout_mark = (LinearLayout) holder.getView(R.id.layout_mark);
        TextView tv_suggested_price = (TextView) holder.getView(R.id.tv_suggested_price);
        TextView tv_seconds_price = (TextView) holder.getView(R.id.tv_seconds_price);
        TextView tv_get = (TextView) holder.getView(R.id.tv_get);
        TextView tv_suggested_price_rmb = (TextView) holder.getView(R.id.tv_suggested_price_rmb);
        TextView tv_desc = (TextView) holder.getView(R.id.tv_desc);
        TextView tv_sale_number = ((TextView) holder.getView(R.id.tv_sale_number));
        /*商品图片*/
        ImageLoader2.loadRoundedImage(item.getGoodsImg(),6, iv_image);
        /*商品名称*/
        tv_goods_name.setText(item.getGoodsName());
        // The main price shown is the minimum price of the goods.
        tv_suggested_price.setText(item.getMinPrice());
        /*爆款 售价或赚价*/
        tv_seconds_price.setText(item.getSuggestedPrice());
        // The sales count gets the piece unit character added after it.
        tv_sale_number.setText(item.getSaleNum()+"件");
        if (UserPreferences.isDistributor()) {
            tv_get.setText("赚");
            tv_suggested_price_rmb.setTextColor(Color.parseColor("#333333"));
            tv_seconds_price.setTextColor(Color.parseColor("#333333"));
            tv_seconds_price.setText(item.getCommissionPrice());
            // setFlags replaces every paint flag, which takes away a strike-through left from a
            // non-distributor bind of a recycled view.
            tv_seconds_price.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);
        } else {
            tv_get.setText("");
            tv_suggested_price_rmb.setTextColor(Color.parseColor("#808080"));
            tv_seconds_price.setTextColor(Color.parseColor("#808080"));
            tv_seconds_price.setText(item.getSuggestedPrice());
            // Both flags are set together so the text keeps anti-aliasing as well as the
            // strike-through.
            tv_seconds_price.getPaint().setFlags( Paint.STRIKE_THRU_TEXT_FLAG |Paint.ANTI_ALIAS_FLAG);
        }
        // Cleared first so chips from an earlier bind of this view are not kept.
        layout_mark.removeAllViews();
        if (item.getSoldType() == 1) {
            // The four chips share the same numeric sizing. Self-operated and tag-name chips use
            // white text on a filled drawable. Coupon and discount chips use orange-red text on a
            // bordered drawable, added in that order.
            layout_mark.addView(TagViewFactory.getInstance().createSizedTag(context, 13, 2, "自营", "#FFFFFF", 9, R.drawable.shape_mark_f31e10));
        }
        if (!TextUtils.isEmpty(item.getTagName())) {
            layout_mark.addView(TagViewFactory.getInstance().createSizedTag(context, 13, 2, item.getTagName(), "#FFFFFF", 9, R.drawable.shape_mark_f31e10));
        }
        if (!TextUtils.isEmpty(item.getTicketLabel())) {
            layout_mark.addView(TagViewFactory.getInstance().createSizedTag(context, 13, 2, "券", "#FF4000", 9, R.drawable.shape_mark_border_ff5600));
        }
        if (!TextUtils.isEmpty(item.getDiscountLabel())) {
            layout_mark.addView(TagViewFactory.getInstance().createSizedTag(context, 13, 2, item.getDiscountLabel(), "#FF4000", 9, R.drawable.shape_mark_border_ff5600));
        }

    }


}
