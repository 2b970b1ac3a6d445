/*
 * Binds each wholesale group-buy product into a homecomponent_head_item_seckill row, showing its
 * title, square image, group price, original price and group size.
 */
package com.syvatia.shop2.adapter.cn;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvatia.shop2.R;
import com.syvatia.shop2.adapter.cn.recyclerViewAdpterHelper.BaseRecyclerAdapter;
import com.syvatia.shop2.adapter.cn.recyclerViewAdpterHelper.BaseViewHolder;
import com.syvatia.shop2.customview.cn.MyImageView;
import com.syvatia.shop2.model.cn.WholesaleBean;
import com.syvatia.shop2.utils.common.MoneyTextUtils;
import com.syvatia.shop2.utils.common.NumberUtils;
import com.syvatia.shop2.utils.syvatiaUtils.screen.ScreenUtils;
import com.syvatia.shop2.utils.syvatiaUtils.glide.ImageLoader2;

import java.util.List;

public class WholesaleSeckillAdapter extends BaseRecyclerAdapter<WholesaleBean.WholesaleListBean> {

    private Context context;

    public WholesaleSeckillAdapter(Context context, List<WholesaleBean.WholesaleListBean> list) {
        super(context, R.layout.homecomponent_head_item_seckill, list);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, WholesaleBean.WholesaleListBean data) {
        helper.setText(R.id.home_item_seckill_title, data.getProductTitle());
        TextView priceTv = (TextView) helper.getView(R.id.home_item_seckill_price);

        TextView peopleNum = (TextView) helper.getView(R.id.item_peopleNum);
        MyImageView myImageView = (MyImageView) helper.getView(R.id.home_item_seckill_img);
        // Sizes the image as a square a third of the screen wide, so 1080 px gives 360×360. The
        // new params replace those from the layout, so its RelativeLayout rules are not carried
        // over.
        int width = ScreenUtils.getScreenWidth(context) / 3;
        myImageView.setLayoutParams(new RelativeLayout.LayoutParams(width, width));

        // Both prices go through NumberUtils.formatPrice and get a ¥ prefix. The group price is
        // set through MoneyTextUtils rather than plain setText.
        MoneyTextUtils.setMoneyText(priceTv, "¥" + NumberUtils.formatPrice(data.getPrice()));
        ((TextView) helper.getView(R.id.home_item_seckill_oldPrice))
                .setText("¥" + NumberUtils.formatPrice(data.getProductPrice()));
        ImageLoader2.loadImage(data.getProductUrl(), myImageView);
        // Shows the group size, so clusterNum 3 gives 3人团 (a three-person group), and always makes
        // the label visible.
        peopleNum.setText(data.getClusterNum() + "人团");
        peopleNum.setVisibility(View.VISIBLE);
    }
}
