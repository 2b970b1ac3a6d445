/*
 * Binds flash-sale goods (DtosBean) into list rows. Each row shows the name, subtitle, image, sale
 * price, a VIP or struck-through price, an optional discount tag and a sales progress bar. The
 * action button's text is chosen by comparing the item's start and end times with the current
 * time. The click listener then switches on that same text to share the goods, open the product
 * page, or do nothing. The button label therefore serves as the row's state, and a label string
 * must be changed in both places together.
 */
package com.syvatia.shop2.adapter.home2;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.syvatia.shop2.R;
import com.syvatia.shop2.adapter.cn.recyclerViewAdpterHelper.BaseRecyclerAdapter;
import com.syvatia.shop2.adapter.cn.recyclerViewAdpterHelper.BaseViewHolder;
import com.syvatia.shop2.customview.cn.MyImageView;
import com.syvatia.shop2.customview.qincaoview.CustomPriceView;
import com.syvatia.shop2.customview.qincaoview.GoodsTitleView;
import com.syvatia.shop2.customview.qincaoview.StrikeThroughTextView;
import com.syvatia.shop2.model.syvatiaBean.ShareMerchandiseBean;
import com.syvatia.shop2.model.syvatiaBean.homeBean.DtosBean;
import com.syvatia.shop2.utils.common.SafeClickListener;
import com.syvatia.shop2.utils.syvatiaUtils.ShareHelper;
import com.syvatia.shop2.utils.syvatiaUtils.UserPreferences;
import com.syvatia.shop2.utils.syvatiaUtils.glide.ImageLoader2;
import com.syvatia.shop2.utils.syvatiaUtils.tracking.ProductEvents;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class SeckillGoodsAdapter extends BaseRecyclerAdapter<DtosBean> {
    /**
     * The pattern here must match the strings returned by getStartTime and getEndTime. Any
     * mismatch raises ParseException for every row.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    public SeckillGoodsAdapter(Context context, List<DtosBean> data) {
        super(context, R.layout.item_homepage_good_seckill, data);
    }

  @Override
    protected void convert(BaseViewHolder helper, final DtosBean bean) {
        MyImageView mSeckillImg = (MyImageView) helper.getView(R.id.seckill_good_img);
        GoodsTitleView mSeckillName = (GoodsTitleView) helper.getView(R.id.seckill_good_name);
        CustomPriceView mSeckillPrice = (CustomPriceView)helper.getView(R.id.seckill_good_price);
        ProgressBar mSeckillProgress = (ProgressBar) helper.getView(R.id.seckill_progressbar);
        TextView mSeckillProgresstext = (TextView) helper.getView(R.id.seckill_progressbar_text);
        final TextView mSeckillBut = (TextView) helper.getView(R.id.seckill_button);
        LinearLayout btnLogos = (LinearLayout) helper.getView(R.id.seckillLogoLayout);
        mSeckillName.setContent(bean.getCountryImgUrl(),bean.getSecondsGoodName());
        helper.setText(R.id.seckill_good_secondName, bean.getSeckillTitle());
        ImageLoader2.loadImage(3,bean.getSeckillImg(),mSeckillImg);
        // 13 and 20 are passed through to CustomPriceView unchanged.
        mSeckillPrice.setTextValue(bean.getSecondsPrice(),13,20);
        StrikeThroughTextView mGoodSuggestPrice = (StrikeThroughTextView) helper.getView(R.id.seckill_good_suggest_price);
        if (UserPreferences.isVip()){
            mGoodSuggestPrice.setVipCommissionPrice(bean.getCommissionPrice());
        }else {
            mGoodSuggestPrice.setStrikePrice(bean.getSuggestedPrice());
        }

        String discountLabel = bean.getDiscountLabel();
        // Cleared before adding, so at most one discount tag is shown per row.
        btnLogos.removeAllViews();
        if(!TextUtils.isEmpty(discountLabel)){
            TextView tag = TagViewFactory.getInstance().createOrangeTag(context , discountLabel);
            btnLogos.addView(tag);
        }
        updateProgress(mSeckillProgress , mSeckillProgresstext ,bean);

        try {
            // Formatting now and parsing it back drops the milliseconds, so the differences are
            // whole seconds on the same clock as the bean times.
            String nowtime = dateFormat.format(new Date());
            long lSeckillEndTime = dateFormat.parse(bean.getEndTime()).getTime() - dateFormat.parse(nowtime).getTime();
            long lSeckillStartTime = dateFormat.parse(bean.getStartTime()).getTime() - dateFormat.parse(nowtime).getTime();
            // An item is live when it has started and not yet ended, upcoming when its start is in
            // the future, and ended otherwise. For example, with start 10:00:00, end 11:00:00 and
            // now 10:30:00, the start difference is -30 minutes and the end difference is +30
            // minutes, so the item is live. On a ParseException the button keeps whatever text and
            // background it already had.
            if (lSeckillStartTime <=0 && lSeckillEndTime>0){
                // Live items show the share label to VIP users and the buy label to everyone else,
                // which decides the click branch below.
                mSeckillBut.setText(UserPreferences.isVip() ? "去分享" : "马上秒");
                mSeckillBut.setBackgroundResource(R.drawable.button_good_list_invite);
            }else if (lSeckillStartTime>0){
                mSeckillBut.setText("即将开抢");
                mSeckillBut.setBackgroundResource(R.drawable.button_good_list_none);
            }else {
                mSeckillBut.setText("已结束");
                mSeckillBut.setBackgroundResource(R.drawable.button_good_list_none);
            }
        }catch (ParseException e){
        }

        mSeckillBut.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                // The branch depends only on the label set above. Any text not listed here, for
                // example a layout default left after a parse failure, does nothing.
                switch (mSeckillBut.getText().toString()){
                    case "去分享":
                        ShareMerchandiseBean shareMerchandiseBean = new ShareMerchandiseBean();
                        shareMerchandiseBean.setShare_goodsId(bean.getSecondsGoodId());
                        shareMerchandiseBean.setShare_objectId(bean.getSecondsId());
                        shareMerchandiseBean.setShare_imgUrl(bean.getSeckillImg());
                        shareMerchandiseBean.setShare_supplyType(bean.getSupplyType());
                        shareMerchandiseBean.setShare_commissionPrice(bean.getCommissionPrice());
                        shareMerchandiseBean.setShare_title(bean.getSecondsGoodName());
                        shareMerchandiseBean.setShare_price(bean.getSecondsPrice());
                        shareMerchandiseBean.setShare_suggestionPrice(bean.getSuggestedPrice());
                        // The cast requires the adapter's Context to be an Activity.
                        ShareHelper.getInstance().shareGoodsDetail((Activity) context, shareMerchandiseBean);
                        break;
                    case "即将开抢":
                    case "马上秒":
                        // Upcoming and live non-VIP rows both open the product page, passing the
                        // flash-sale id as the activity id.
                        ActivityJumper.getInstance().openProduct(context, bean.getSupplyType(), bean.getSecondsGoodId() , bean.getSecondsId());
                        ProductEvents.getInstance().setModuleSource("首页秒杀");
                        break;
                    case "已结束":
                        break;
                }
            }
        });
    }
    /**
     * saleShare is a fraction given as text, scaled to a whole percentage. For example, "0.756"
     * gives 75.6, which rounds to 76. With criticalValue 0.8, the threshold is 80, so the text
     * shows "76%". A value of 85 shows the almost-sold-out label, and 100 or more shows the
     * sold-out label. A null or non-numeric saleShare throws from Double.parseDouble and out of
     * convert.
     */
    private void updateProgress(ProgressBar progressBar ,TextView progressText ,DtosBean bean){
        double share = Double.parseDouble(bean.getSaleShare()) * 100;
        int  value =(int) Math.round(share);
        progressBar.setProgress(value);
        if(value>=(bean.getCriticalValue()*100)){
            if (value>=100){
                progressText.setText("已售完");
            }else
                progressText.setText("即将售完");
        }else
            progressText.setText(value+ "%");
    }
}
