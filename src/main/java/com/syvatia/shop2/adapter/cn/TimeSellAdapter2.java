/*
 * Binds flash-sale items to the item_time_sell_begin layout by overriding convert from
 * TimeSellAdapter, which is called for each visible item with a recycled holder. A row shows an
 * optional country flag, the goods image, name and minimum order, and the sale price next to a
 * struck-through wholesale price. It also shows the remaining stock, a progress bar of how much
 * has sold, and a label that switches between sold-out and buy-now. progressPercent is an instance
 * field shared across items; each call sets it before reading it.
 */
package com.syvatia.shop2.adapter.cn;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.syvatia.shop2.R;
import com.syvatia.shop2.adapter.cn.recyclerViewAdpterHelper.BaseViewHolder;
import com.syvatia.shop2.customview.cn.CustomProgressBar;
import com.syvatia.shop2.customview.cn.MyImageView;
import com.syvatia.shop2.model.cn.TimeSell;
import com.syvatia.shop2.utils.common.MoneyTextUtils;
import com.syvatia.shop2.utils.common.NumberUtils;

import java.util.List;

public class TimeSellAdapter2 extends TimeSellAdapter {
    /**
     * Only whether it is zero affects the progress that is shown.
     */
    double progressPercent;


    public TimeSellAdapter2(Context context, List<TimeSell> items) {
        super(context, R.layout.item_time_sell_begin, items);


    }

    @Override
    protected void convert(BaseViewHolder holder, final TimeSell item) {

        //国旗相关的东西
        TextView name_tv = (TextView) holder.getView(R.id.name_tv);
        // An empty url or the literal text null hides the flag and removes the name's left
        // padding; otherwise the name is padded 5 pixels from the flag.
        if (TextUtils.isEmpty(item.countryUrl) || item.countryUrl.equals("null")) {
            holder.getView(R.id.flag_imageView).setVisibility(View.GONE);
            name_tv.setPadding(0, 0, 0, 0);
        } else {
            holder.getView(R.id.flag_imageView).setVisibility(View.VISIBLE);
            name_tv.setPadding(5, 0, 0, 0);
            holder.setImageUrl(R.id.flag_imageView, item.countryUrl);
        }
        //图片
        holder.setImageUrl(R.id.icon, item.secondsGoosImg);

        //商品名称
        holder.setText(R.id.name_tv, item.secondsGoodName);
        //***起订
        holder.setText(R.id.num_tv, item.secondsWholesale + item.measurementUnit
                + "起订");

        TextView pic_tv = (TextView) holder.getView(R.id.pic_tv);
        TextView right_info = (TextView) holder.getView(R.id.right_info);
        MoneyTextUtils.setMoneyText(pic_tv, "¥" + NumberUtils.formatPrice(item.secondsPrice  ) );

        TextView last_pic_tv = (TextView) holder.getView(R.id.last_pic_tv);
        last_pic_tv.getPaint().setAntiAlias(true);
        // The strike-through flag is OR'd into the paint's existing flags, so flags already set
        // stay on.
        last_pic_tv.getPaint().setFlags(last_pic_tv.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        last_pic_tv.setText("¥" + NumberUtils.formatPrice(item.wholesalePrice ));

        MyImageView iv = (MyImageView) holder.getView(R.id.time_sack_icon);
        // Remaining stock is stock minus the number sold, e.g. a stock of 100 with 30 sold shows
        // 70 followed by the unit.
        int surplus = item.secondsStock - item.secondsNumber;


        holder.setText(R.id.remaining_tv, "剩余"
                + surplus  + item.measurementUnit
        );

        final CustomProgressBar customProgressbar = (CustomProgressBar) holder.getView(R.id.custom_progressbar);
        //秒杀剩余库存为0
        if (item.surplusStock == 0) {
            // The sold-out state follows surplusStock, not the computed surplus above. When
            // surplusStock is 0 the sold-out icon and label show and progressPercent is set to
            // 100.
            progressPercent = 100.0;
            iv.setVisibility(View.VISIBLE);
            right_info.setText("已秒光");
            right_info.setBackground(context.getResources().getDrawable(R.drawable.round_time_rect_solid_shape));
            right_info.setTextColor(context.getResources().getColor(R.color.white));

        } else {
            iv.setVisibility(View.GONE);
            // The share sold as a percentage in float, e.g. 30 sold of 100 gives 30.0.
            progressPercent = (float) item.secondsNumber * 1.f / (float) item.secondsStock * 100.f;
            Math.round(progressPercent);
            right_info.setText("马上抢");
            right_info.setBackground(context.getResources().getDrawable(R.drawable.round_rect_solid_shape));
            right_info.setTextColor(context.getResources().getColor(R.color.white));


        }



        // Unless progressPercent is 0, the percentage is computed again from secondsNumber and
        // secondsStock, even in the sold-out case, so the bar follows those two counts; e.g. 45 of
        // 60 gives 75.0.
        double progressRealPercent = progressPercent == 0 ?
                0
                : (float) item.secondsNumber * 1.f / (float) item.secondsStock * 100.f;

        // Rounded to the nearest whole percent for the bar, e.g. 33.33 becomes 33, while the
        // description uses formatPrice on the unrounded value.
        int curProgress = (int) Math.round(progressRealPercent);

        customProgressbar.setCurProgress(curProgress);
        customProgressbar.setProgressDesc("已秒杀 " + NumberUtils.formatPrice(progressRealPercent) + "%");

        Button buyButton = (Button) holder.getView(R.id.buy_btn);

        //商品属性
        TextView gradeQuality = (TextView) holder.getView(R.id.grade_quality);
        // The quality label shows only for a non-null, non-empty name; otherwise it is hidden so a
        // recycled row does not keep an old label.
        if (item.qualityName != null && !item.qualityName.equals("")&&!item.qualityName.isEmpty()) {
            gradeQuality.setVisibility(View.VISIBLE);
            gradeQuality.setText(item.qualityName);
        } else {
            gradeQuality.setVisibility(View.GONE);
        }


    }


}
