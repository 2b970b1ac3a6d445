/*
 * Binds flash-sale goods to home-screen items showing name, image, sale price and old price, using
 * the homecomponent_head_item_seckill layout. The context is kept because the image size depends
 * on the screen width.
 */
package com.syvatia.shop2.adapter.cn;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvatia.shop2.R;
import com.syvatia.shop2.adapter.cn.recyclerViewAdpterHelper.BaseRecyclerAdapter;
import com.syvatia.shop2.adapter.cn.recyclerViewAdpterHelper.BaseViewHolder;
import com.syvatia.shop2.customview.cn.MyImageView;
import com.syvatia.shop2.model.cn.TimeSell;
import com.syvatia.shop2.utils.common.MoneyTextUtils;
import com.syvatia.shop2.utils.common.NumberUtils;
import com.syvatia.shop2.utils.syvatiaUtils.screen.ScreenUtils;
import com.syvatia.shop2.utils.syvatiaUtils.glide.ImageLoader2;

import java.util.List;

/**
 * @Description: 限时特卖适配器
 */

public class SeckillAdapter extends BaseRecyclerAdapter<TimeSell> {
    private Context context;

    public SeckillAdapter(Context context, List<TimeSell> data) {
        super(context, R.layout.homecomponent_head_item_seckill, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder hold, TimeSell item) {
        hold.setText(R.id.home_item_seckill_title, item.secondsGoodName);
        TextView price = (TextView) hold.getView(R.id.home_item_seckill_price);
        MyImageView imgUrl = (MyImageView) hold.getView(R.id.home_item_seckill_img);
        // Width is the screen width divided by 3.4, truncated: 1080 / 3.4 = 317.6 gives a
        // 317-pixel square. The new params carry only width and height, replacing those from the
        // XML, and the image's parent must be a RelativeLayout.
        int width = (int) (ScreenUtils.getScreenWidth(context) / 3.4);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, width);
        imgUrl.setLayoutParams(params);
        MoneyTextUtils.setMoneyText(price, "¥" + NumberUtils.formatPrice(item.secondsPrice));
        TextView oldPrice = (TextView) hold.getView(R.id.home_item_seckill_oldPrice);
        // The wholesale price is turned into text and parsed back to a double before formatting,
        // so its text form must be numeric.
        oldPrice.setText("¥" + NumberUtils.formatPrice(Double.parseDouble(item.wholesalePrice + "")));
        ImageLoader2.loadImage(item.secondsGoosImg, imgUrl);
    }
}
