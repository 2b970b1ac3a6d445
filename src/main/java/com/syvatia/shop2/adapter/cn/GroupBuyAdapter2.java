/*
 * Lists the open group-buy teams on a product detail page, one row per team with the store image
 * and name, a countdown to the team's end, how many people are still missing and a join button.
 * Each bind measures the time left from customEndTime against the device clock: live teams start
 * the countdown and enable the button, ended ones show zeros, stop the countdown and gray the
 * button. The button is shown only when the stored userType is "1". A tap either shows a toast
 * explaining why buying is refused or passes the team's groupId with type "3" to the
 * OnGroupBuyClickListener.
 */
package com.syvatia.shop2.adapter.cn;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.iwgang.countdownview.CountdownView;

import com.syvatia.shop2.R;
import com.syvatia.shop2.customview.cn.MyImageView;
import com.syvatia.shop2.model.cn.CommodityProductDetails;
import com.syvatia.shop2.service.cn.ImageLoaderApplication;
import com.syvatia.shop2.utils.common.ImageLoaderHelper;
import com.syvatia.shop2.utils.syvatiaUtils.glide.ImageLoader2;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.text.SimpleDateFormat;
import java.util.List;

/**
 *
 *团购商详页列表通用
 * */
public class GroupBuyAdapter2 extends BaseAdapter {

    public Context context;// 运行上下文
    public List<CommodityProductDetails.GroupBuyApp.NowGroupList> groupBuys;// 数据源
    public String regionCode;
    public String identityType;
    private OnGroupBuyClickListener clickListener;

    /**
     * regionCode and identityType are fixed here and are read again on every button tap.
     */
    public GroupBuyAdapter2(Context context, List<CommodityProductDetails.GroupBuyApp.NowGroupList> groupBuys,String activityProductId,String regionCode,String identityType,OnGroupBuyClickListener clickListener) {
        this.context = context;
        this.groupBuys = groupBuys;
        this.regionCode = regionCode;
        this.identityType = identityType;
        this.clickListener = clickListener;
    }

    public int getCount() {
        return groupBuys == null ? 0 : groupBuys.size();
    }

    public Object getItem(int position) {
        return groupBuys.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        GroupBuyViewHolder viewHolder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.layout_product_spell_group_item_more,null);
            viewHolder = new GroupBuyViewHolder();
            viewHolder.countdownView = (CountdownView) view.findViewById(R.id.layout_product_spell_group_item_time);
            viewHolder.image = (MyImageView) view.findViewById(R.id.layout_product_spell_group_item_image);
            viewHolder.titleText = (TextView) view.findViewById(R.id.layout_product_spell_group_item_Text);
            viewHolder.moreText = (TextView) view.findViewById(R.id.layout_product_spell_group_item_more);
            viewHolder.groupButton = (TextView) view.findViewById(R.id.layout_product_spell_group_item_group);
            view.setTag(viewHolder);
        } else {
            viewHolder = (GroupBuyViewHolder) view.getTag();
        }
        ImageLoader2.loadImage(groupBuys.get(i).storeImg,viewHolder.image);
        viewHolder.titleText.setText(groupBuys.get(i).storeName);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        // customEndTime is compared with System.currentTimeMillis, so both are milliseconds; the
        // click handler below uses this value as it was when the row was bound.
        long surTime = groupBuys.get(i).customEndTime - System.currentTimeMillis();
        if (surTime > 0) {
            // More than 24*60*60*1000 = 86,400,000 ms left turns on the countdown's first field:
            // with 30 hours left it shows, with 5 hours left it is hidden.
            if (surTime > 24*60*60*1000){
                viewHolder.countdownView.customTimeShow(true, true, true, true, false);
            }else{
                viewHolder.countdownView.customTimeShow(false, true, true, true, false);
            }
            viewHolder.countdownView.start(surTime);
            viewHolder.groupButton.setEnabled(true);
            viewHolder.groupButton.setBackgroundResource(R.mipmap.in_the_group);
        }else{
            viewHolder.countdownView.allShowZero();
            viewHolder.countdownView.stop();
            viewHolder.groupButton.setEnabled(false);
            viewHolder.groupButton.setBackgroundResource(R.color.gray4);
        }
        // A missing userType reads as an empty string, so the button is hidden; INVISIBLE keeps
        // its space so the row layout does not shift.
        if (ImageLoaderApplication.getSharedPreferences().getString("userType","").equals("1")){
            viewHolder.groupButton.setVisibility(View.VISIBLE);
        }else{
            viewHolder.groupButton.setVisibility(View.INVISIBLE);
        }
        viewHolder.groupButton.setOnClickListener(v -> {
            // The checks run in a fixed order: identityType "1" wins over an ended team, which
            // wins over regionCode "1". A team that is both ended and in region "1" therefore gets
            // the ended message.
            if ("1".equals(identityType) || "1".equals(regionCode) || surTime <= 0) {
                if ("1".equals(identityType)) {
                    ImageLoaderHelper.showToast("当前身份不能购买此商品");
                } else if (surTime <= 0) {
                    ImageLoaderHelper.showToast("拼团已结束不能购买");
                } else {
                    ImageLoaderHelper.showToast("您所在的区域不能购买此商品");
                }
            } else if (clickListener != null){
                clickListener.onGroupBuyClick(v, groupBuys.get(i).groupId, "3");
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // With severalPeople 2 this renders 还差2人成团, with the 2 shown in red through the HTML font
        // tag.
        String more = "还差<font color='#FF0000'>"+groupBuys.get(i).severalPeople+"</font>人成团";
        viewHolder.moreText.setText(Html.fromHtml(more));
        return view;
    }

    /**
     * Stored in the row's tag so that recycled rows skip the findViewById calls.
     */
    public static class GroupBuyViewHolder {
        public CountdownView countdownView;
        public MyImageView image;
        public TextView titleText;
        public TextView moreText;
        public TextView groupButton;
    }

    public interface OnGroupBuyClickListener {
        void onGroupBuyClick(View view, String id, String type);
    }

}
