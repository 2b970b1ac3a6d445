/*
 * Specialises `TimeSellAdapter` with the `item_time_sell_ready` layout for flash-sale goods,
 * binding the flag, image, name, minimum order, flash price, struck-through wholesale price,
 * optional quality tag and start time.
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
import com.syvatia.shop2.model.cn.TimeSell;
import com.syvatia.shop2.utils.common.MoneyTextUtils;
import com.syvatia.shop2.utils.common.NumberUtils;

import java.util.List;

public class TimeSellAdapter3 extends TimeSellAdapter {

    public TimeSellAdapter3(Context context, List<TimeSell> mDatas) {
        super(context, R.layout.item_time_sell_ready, mDatas);
    }

    @Override
    protected void convert(BaseViewHolder helper, TimeSell seller) {

        // The flag shows only when `countryUrl` is non-empty and is not the literal text "null".
        // Otherwise it is hidden, so recycled rows are reset.
        if (!TextUtils.isEmpty(seller.countryUrl) && !seller.countryUrl.equals("null")) {
            helper.getView(R.id.flag_imageView).setVisibility(View.VISIBLE);
            helper.setImageUrl(R.id.flag_imageView, seller.countryUrl);
        } else {
            helper.getView(R.id.flag_imageView).setVisibility(View.GONE);
        }

        helper.setImageUrl(R.id.icon, seller.secondsGoosImg);

        helper.setText(R.id.name_tv, seller.secondsGoodName);
        // For example, a wholesale minimum of "10" with unit "箱" reads "10箱起订" (orders from 10
        // boxes).
        helper.setText(R.id.num_tv, seller.secondsWholesale + seller.measurementUnit + "起订");
        MoneyTextUtils.setMoneyText(helper.<TextView>getView(R.id.pic_tv), "¥" + NumberUtils.formatPrice(seller.secondsPrice));
        helper.setText(R.id.limited_tv, "限量" + seller.quotaNumber + seller.measurementUnit);
        TextView last_price_tv = helper.getView(R.id.last_pic_tv);
        last_price_tv.getPaint().setAntiAlias(true);
        // OR-ing adds strike-through without dropping existing paint flags, and repeating it on
        // rebind changes nothing.
        last_price_tv.getPaint().setFlags(last_price_tv.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); // 设置中划线
        last_price_tv.setText("¥" + NumberUtils.formatPrice(seller.wholesalePrice));
        TextView not_grade_quality = helper.getView(R.id.not_grade_quality);
        // The quality label is shown only for a non-null, non-empty name. Otherwise it is hidden,
        // so a recycled row does not keep an earlier label.
        if (seller.qualityName != null && !seller.qualityName.equals("") && !seller.qualityName.isEmpty()) {
            not_grade_quality.setVisibility(View.VISIBLE);
            not_grade_quality.setText(seller.qualityName);
        } else {
            not_grade_quality.setVisibility(View.GONE);
        }

        Button btn_status = helper.getView(R.id.action_btn);
        // `beginTime` is shown exactly as received, with no formatting.
        helper.setText(R.id.sell_time_tv, seller.beginTime);
    }

}
