/*
 * Binds gift products to cards whose image height scales with screen width, showing name,
 * subtitle, price and a live badge. The buy button's label depends on whether the user is VIP. A
 * tap on it sends the row's adapter position to the LiveIndexListener set through
 * setOnBuyClickListener, and then reports the click to Sensors Data.
 */
package com.syvatia.shop2.adapter.vip;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.CardView;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvatia.shop2.R;
import com.syvatia.shop2.adapter.cn.recyclerViewAdpterHelper.BaseRecyclerAdapter;
import com.syvatia.shop2.adapter.cn.recyclerViewAdpterHelper.BaseViewHolder;
import com.syvatia.shop2.d.LiveIndexListener;
import com.syvatia.shop2.model.syvatiaBean.vip.GiftBean;
import com.syvatia.shop2.utils.syvatiaUtils.UserPreferences;
import com.syvatia.shop2.utils.syvatiaUtils.glide.ImageLoader2;
import com.syvatia.shop2.utils.syvatiaUtils.screen.BorderedDrawableFactory;
import com.syvatia.shop2.utils.syvatiaUtils.screen.ScreenUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

public class GiftAdapter extends BaseRecyclerAdapter<GiftBean> {

    private LiveIndexListener buyClickListener;

    public GiftAdapter(Context context, int layoutId, List<GiftBean> datas) {
        super(context, layoutId, datas);
    }

    public void setOnBuyClickListener(LiveIndexListener clickListener) {
        buyClickListener = clickListener;
    }

    @Override
    protected void convert(BaseViewHolder holder, GiftBean itemBean) {
        TextView mTextView = holder.getView(R.id.item_buy_tv);
        CardView cv = holder.getView(R.id.cv_item_img);
        ViewGroup.LayoutParams cl = cv.getLayoutParams();
        // Keeps the image at a 329:227 ratio for a width of screen width minus 46dp. For example,
        // a 375dp screen gives (375 - 46) / 329 * 227 = 227dp, which is cast to int before dp2px
        // turns it into pixels.
        cl.height = ScreenUtils.dp2px(context, (int) ((ScreenUtils.getScreenWidthDp(context) - 46) / 329.0 * 227));
        cv.setLayoutParams(cl);
        ImageView iv = holder.getView(R.id.item_pic_iv);
        // A new rounded stroke drawable is built on every bind, with radius argument 15, white and
        // color_FF1E32.
        mTextView.setBackground(BorderedDrawableFactory.createRoundedStrokeDrawable(context, 15, Color.WHITE, R.color.color_FF1E32, Color.WHITE));
        ImageLoader2.loadImage(itemBean.getImgUrl(), iv);
        holder.setText(R.id.item_name_tv, itemBean.getName());
        holder.setText(R.id.item_desc_tv, itemBean.getSubName());
        holder.setText(R.id.item_price_tv, itemBean.getPrice());
        ImageLoader2.loadResource(R.drawable.live_gif_right_icon, (ImageView) holder.getView(R.id.living_logo));
        // The live badge is hidden only when the live info id is exactly "0"; null or any other
        // value shows it.
        holder.setVisible(R.id.living_layout, !"0".equals(itemBean.getLiveInfoId()));
        // VIP status is read at bind time, so the label changes only when the row is bound again.
        if(UserPreferences.isVip()){
            mTextView.setText(R.string.share_invite);
        } else {
            mTextView.setText(R.string.buy_now);
        }
        mTextView.setOnClickListener(view -> {
            buyClickListener.onIndexUpdated(holder.getAdapterPosition());
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
    }
}
