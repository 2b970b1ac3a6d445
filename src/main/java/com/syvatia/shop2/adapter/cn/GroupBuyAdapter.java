/*
 * Binds each open group-buy entry into a RecyclerView row: store image and name, a countdown to
 * the group's end, a join button and a line saying how many people are still needed. The remaining
 * time comes from DateUtils3.getTimeDifference(systemDate, endTime). It decides both which
 * countdown fields show and whether the join button is enabled. The button's own background is
 * cached in its tag on first bind, so a recycled row can get it back when it goes from expired to
 * active.
 */
package com.syvatia.shop2.adapter.cn;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.widget.TextView;

import cn.iwgang.countdownview.CountdownView;

import com.syvatia.shop2.R;
import com.syvatia.shop2.adapter.cn.recyclerViewAdpterHelper.BaseRecyclerAdapter;
import com.syvatia.shop2.adapter.cn.recyclerViewAdpterHelper.BaseViewHolder;
import com.syvatia.shop2.customview.cn.MyImageView;
import com.syvatia.shop2.model.cn.CommodityProductDetails;
import com.syvatia.shop2.utils.common.DateUtils3;
import com.syvatia.shop2.utils.syvatiaUtils.glide.ImageLoader2;

import java.util.List;

public class GroupBuyAdapter extends BaseRecyclerAdapter<CommodityProductDetails.GroupBuyApp.NowGroupList>{

    public GroupBuyAdapter(Context context, List<CommodityProductDetails.GroupBuyApp.NowGroupList> NowGroupList, String strGroupId, String strSpuId, String strPrice) {
        super(context, R.layout.layout_product_spell_group_item, NowGroupList);
    }

    @Override
    protected void convert(BaseViewHolder holder, CommodityProductDetails.GroupBuyApp.NowGroupList o) {
        MyImageView image =holder.getView(R.id.layout_product_spell_group_item_image);
        CountdownView countdownView=holder.getView(R.id.layout_product_spell_group_item_time);
        TextView group=holder.getView(R.id.layout_product_spell_group_item_group);
        ImageLoader2.loadImage(o.storeImg,image);
        holder.setText(R.id.layout_product_spell_group_item_Text,o.storeName);
        // Milliseconds left, matching the day threshold below; at zero or less the group counts as
        // closed.
        long diffrent=DateUtils3.getTimeDifference(o.systemDate,o.endTime);
        countdownView.start(diffrent);
        // show the day field only when more than one day remains
        if(diffrent>24*60*60*1000){
            countdownView.customTimeShow(true,true,true,true,false);
        }else{
            countdownView.customTimeShow(false,true,true,true,false);
        }
        // The background is stored only on first bind, and this runs before any gray is applied,
        // so the cached drawable is always the layout's own.
        if(group.getTag(R.id.layout_product_spell_group_item_group)==null){
            group.setTag(R.id.layout_product_spell_group_item_group,new Drawable[]{group.getBackground()});
        }
        if(diffrent<=0){
            group.setEnabled(false);
            group.setBackgroundResource(R.color.gray4);
        }else{
            group.setEnabled(true);
            group.setBackground(((Drawable[])group.getTag(R.id.layout_product_spell_group_item_group))[0]);
        }
        holder.setOnClickListener(R.id.layout_product_spell_group_item_group,new RecyclerClickListener());
        TextView more=holder.getView(R.id.layout_product_spell_group_item_more);
           // The missing-people count is wrapped in a red font tag and rendered as styled text
           // through Html.fromHtml.
           String spell = "还差<font color='#FF0000'>" + o.severalPeople + "</font>人成团";
        more.setText(Html.fromHtml(spell));
    }
}
