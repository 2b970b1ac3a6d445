/*
 * Binds wholesale goods to a product card: a square image, title with a country flag, price, a
 * second price that depends on the user type, sold-out mark, tag chips and a status view. The mode
 * value given at construction picks the status view: mode 2 shows the hot sale count, any other
 * value shows the ready state.
 */
package com.syvatia.shop2.adapter.home2;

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
import com.syvatia.shop2.customview.cn.RoundImageView;
import com.syvatia.shop2.customview.qincaoview.Assmble_Seckill_Good_list_itemView;
import com.syvatia.shop2.customview.qincaoview.CustomPriceView;
import com.syvatia.shop2.customview.qincaoview.GoodsTitleView;
import com.syvatia.shop2.customview.qincaoview.StrikeThroughTextView;
import com.syvatia.shop2.model.cn.WholesaleBean;
import com.syvatia.shop2.utils.syvatiaUtils.screen.ScreenUtils;
import com.syvatia.shop2.utils.syvatiaUtils.UserPreferences;
import com.syvatia.shop2.utils.syvatiaUtils.glide.ImageLoader2;
import com.syvatia.shop2.utils.syvatiaUtils.screen.ScreenUtils;

import java.util.List;

public class WholesaleAdapter extends BaseRecyclerAdapter<WholesaleBean.WholesaleListBean> {
    /**
     * Fixed at construction. Only the value 2 is told apart in convert.
     */
    private int mode;
    public WholesaleAdapter(Context context, List<WholesaleBean.WholesaleListBean> data,int mode) {
        super(context, R.layout.item_sample_good, data);
        this.mode=mode;
    }

    @Override
    protected void convert(BaseViewHolder holder, WholesaleBean.WholesaleListBean item) {
        RoundImageView sampleImg=(RoundImageView) holder.getView(R.id.sampleImg);
        // The 3dp corner radius is turned into pixels on each bind.
        sampleImg.setRadius(ScreenUtils.dp2px(context,3));
        ImageView sample_sold_out_img=(ImageView)holder.getView(R.id.sample_sold_out_img);
        GoodsTitleView sampleName=(GoodsTitleView)holder.getView(R.id.sampleName);
        LinearLayout sampleLogoLayout=(LinearLayout)holder.getView(R.id.sampleLogoLayout);
        CustomPriceView samplePrice=(CustomPriceView) holder.getView(R.id.samplePrice);
        ViewGroup.LayoutParams layoutParams=sampleImg.getLayoutParams();
        // The image is a square one third of the screen wide. For example, a 1080 px wide screen
        // gives a 360 × 360 px image.
        layoutParams.height=layoutParams.width=ScreenUtils.getScreenWidth(context)/3;
        sampleImg.setLayoutParams(layoutParams);
        ImageLoader2.loadImage(item.getProductUrl(),sampleImg);
        sampleName.setContent(item.getCountryImgUrl(), item.getProductTitle());
        holder.setText(R.id.sampleSecondName,item.getGoodsSubName());
        samplePrice.setTextValue(item.getPrice());
        StrikeThroughTextView sampleSuggestPrice=(StrikeThroughTextView) holder.getView(R.id.sampleSuggestPrice);
        // Distributors see a commission price in this view. Other users see the product price
        // struck through.
        if(UserPreferences.isDistributor()){
            sampleSuggestPrice.setVipCommissionPrice(item.getCommissionPrice());
        }else {
            sampleSuggestPrice.setStrikePrice(item.getProductPrice());
        }
        TextView sample_quality_name=(TextView)holder.getView(R.id.sample_quality_name);
        TextView sample_new_customer=(TextView)holder.getView(R.id.sample_new_customer);
        // An empty or null quality name hides the label. Otherwise it is shown again, because a
        // recycled view may have been hidden before.
        if(TextUtils.isEmpty(item.getQualityName())){
            sample_quality_name.setVisibility(View.GONE);
        }else {
            sample_quality_name.setText(item.getQualityName());
            sample_quality_name.setVisibility(View.VISIBLE);
        }
        // The new customer label is always hidden in this adapter.
        sample_new_customer.setVisibility(View.GONE);
        /*计算百分比*/
        int sellOutNum =(int)Math.round(Double.parseDouble(item.getSaleShare())*100);

        if (sellOutNum >= 100) {
            sample_sold_out_img.setVisibility(View.VISIBLE);
        } else {
            sample_sold_out_img.setVisibility(View.GONE);
        }

        // Tags are rebuilt each time in a set order: self-operated, the tag name, the coupon mark,
        // then the discount label. Each one is added only when its condition holds.
        sampleLogoLayout.removeAllViews();
        if(item.getSoldType()==1){
            sampleLogoLayout.addView(TagViewFactory.getInstance().createRedTag(context,"自营"));
        }
        if(!TextUtils.isEmpty(item.getTagName())){
            sampleLogoLayout.addView(TagViewFactory.getInstance().createRedTag(context,item.getTagName()));
        }
        if(!TextUtils.isEmpty(item.getTicketLabel())){
            sampleLogoLayout.addView(TagViewFactory.getInstance().createOrangeTag(context,"券"));
        }
        if (!TextUtils.isEmpty(item.getDiscountLabel())) {
            sampleLogoLayout.addView(TagViewFactory.getInstance().createOrangeTag(context,item.getDiscountLabel()));
        }

        Assmble_Seckill_Good_list_itemView kindView=(Assmble_Seckill_Good_list_itemView) holder.getView(R.id.kindView);
        // Set visible on every bind, so a recycled card never keeps a hidden status view.
        kindView.setVisibility(View.VISIBLE);
        if(mode==2){
            kindView.setAssmbleGoing(item.getHotSaleNum());
        }else {
            kindView.setAssmbleReady();
        }

    }

}
