/*
 * Feeds a ListView with three row kinds drawn from one list of ViewTypeItem. View type 0 shows a
 * usable coupon, type 1 shows a grayed coupon with a used or expired stamp, and type 2 shows a
 * section title. getView switches on each item's type and casts the item to Campaign_Act_lb for
 * types 0 and 1, or to TileItemType for type 2. It then fills a per-type holder kept in the row's
 * tag. Because getViewTypeCount tells the ListView how many types exist, a recycled row comes back
 * only for its own type, so each tag cast matches its branch.
 */
package com.syvatia.shop2.adapter.cn;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syvatia.shop2.R;
import com.syvatia.shop2.customview.cn.MyImageView;
import com.syvatia.shop2.model.cn.Campaign_Act_lb;
import com.syvatia.shop2.model.cn.TileItemType;
import com.syvatia.shop2.model.cn.ViewTypeItem;
import com.syvatia.shop2.utils.syvatiaUtils.glide.ImageLoader2;

import java.util.List;

public class CouponListAdapter extends BaseAdapter {

    private Context context;
    /**
     * Every item's getViewType must be 0, 1 or 2 and must agree with its class, since getView
     * casts by type.
     */
    private List<ViewTypeItem> viewItems;

    public CouponListAdapter(Context context, List<ViewTypeItem> viewItems) {
        this.context = context;
        this.viewItems = viewItems;
    }

    @Override
    public int getItemViewType(int position) {
        // ListView uses this value to pick a recycle pool, so it must lie in 0..2 to fit the count
        // below.
        return viewItems.get(position).getViewType();
    }


    @Override
    public int getViewTypeCount() {
        // One pool per row kind: 0 usable coupon, 1 used or expired coupon, 2 title. A new row
        // kind needs this raised and a matching case in getView.
        return 3;
    }

    @Override
    public int getCount() {
        return viewItems == null ? 0 : viewItems.size();
    }

    @Override
    public Object getItem(int position) {
        return viewItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CouponTicketHolder tHolder;
        CouponHolder holder;
        TitleHolder titleHolder;
        Campaign_Act_lb tikect_l;
        String startTime;
        String endTime;
        switch (viewItems.get(position).getViewType()) {

            case 0:
                // A fresh row inflates the coupon layout and caches its views in a holder, so
                // binds of recycled rows skip findViewById.
                if (convertView == null) {
                    tHolder = new CouponTicketHolder();
                    convertView = LayoutInflater.from(context).inflate(R.layout.listview_coupon, null);
                    tHolder.remarkView = (TextView) convertView.findViewById(R.id.coupon_remark);
                    tHolder.timeView = (TextView) convertView.findViewById(R.id.coupon_time);
                    tHolder.moneyView = (TextView) convertView.findViewById(R.id.coupon_money);
                    tHolder.couponImg = (MyImageView) convertView.findViewById(R.id.coupon_img);
                    tHolder.textView = (TextView) convertView.findViewById(R.id.coupon_text);
                    // These views are made visible once, at inflate time. No bind hides them
                    // again, so the setting survives recycling.
                    tHolder.textView.setVisibility(View.VISIBLE);
                    tHolder.moneyView.setVisibility(View.VISIBLE);
                    convertView.setTag(tHolder);

                } else {
                    tHolder = (CouponTicketHolder) convertView.getTag();
                }

                tikect_l = (Campaign_Act_lb) viewItems.get(position);
                startTime = tikect_l.getValidStartTime();
                endTime = tikect_l.getValidEndTime();


                tHolder.remarkView.setText(tikect_l.getTicketName());
                tHolder.moneyView.setText(tikect_l.getTicketMoney());
                // Shows only the first ten characters of each validity time, so a time written as
                // yyyy-MM-dd HH:mm becomes yyyy-MM-dd. A time shorter than ten characters throws
                // StringIndexOutOfBoundsException.
                tHolder.timeView.setText("使用期限:" + startTime.substring(0, 10) + " - " + endTime.substring(0, 10));
                ImageLoader2.loadImage(tikect_l.getTicketImgUrl(),tHolder.couponImg);


                break;

            case 1:
                tikect_l = (Campaign_Act_lb) viewItems.get(position);
                startTime = tikect_l.getValidStartTime();
                endTime = tikect_l.getValidEndTime();



                if (convertView == null) {
                    holder = new CouponHolder();
                    convertView = LayoutInflater.from(context).inflate(R.layout.listview_coupon, null);
                    holder.remarkView = (TextView) convertView.findViewById(R.id.coupon_remark);
                    holder.timeView = (TextView) convertView.findViewById(R.id.coupon_time);
                    holder.moneyView = (TextView) convertView.findViewById(R.id.coupon_money);
                    holder.couponImg = (MyImageView) convertView.findViewById(R.id.coupon_img);
                    holder.userImg = (MyImageView) convertView.findViewById(R.id.user_img);
                    holder.textView = (TextView) convertView.findViewById(R.id.coupon_text);
                    // Type-1 rows get the gray text and the visible stamp image only here, at
                    // inflate. The styling sticks because the ListView hands these rows back only
                    // for type 1.
                    holder.remarkView.setTextColor(context.getResources().getColor(R.color.gray_coupon_yuan));
                    holder.timeView.setTextColor(context.getResources().getColor(R.color.gray_coupon_yuan));
                    holder.textView.setTextColor(context.getResources().getColor(R.color.gray_coupon_yuan));
                    holder.moneyView.setTextColor(context.getResources().getColor(R.color.gray_coupon_yuan));
                    holder.userImg.setVisibility(View.VISIBLE);
                    holder.textView.setVisibility(View.VISIBLE);
                    holder.moneyView.setVisibility(View.VISIBLE);
                    convertView.setTag(holder);

                } else {
                    holder = (CouponHolder) convertView.getTag();
                }


                holder.remarkView.setText(tikect_l.getTicketName());
                holder.moneyView.setText(tikect_l.getTicketMoney());
                holder.timeView.setText("使用期限:" + startTime.substring(0, 10) + " - " + endTime.substring(0, 10));
                ImageLoader2.loadImage(tikect_l.getTicketImgUrl(),holder.couponImg);
                // Status "1" shows the used stamp, and every other value shows the expired stamp.
                // A null status throws here.
                if(tikect_l.getTicketUseStatus().equals("1")){
                    holder.userImg.setImageResource(R.mipmap.used_ticket_img);
                }else{
                    holder.userImg.setImageResource(R.mipmap.expired_ticket);
                }

                break;

            case 2:

                if(convertView == null){

                    titleHolder  = new TitleHolder();
                    convertView = LayoutInflater.from(context).inflate(R.layout.list_coupon_title,null);
                    titleHolder.titleView =(TextView) convertView.findViewById(R.id.title_three);
                    convertView.setTag(titleHolder);
                } else {
                    titleHolder = (TitleHolder) convertView.getTag();
                }

                TileItemType title = (TileItemType) viewItems.get(position);
                // Wraps the title in dashes, so a title X shows as —X—.
                titleHolder.titleView.setText("—" + title.getTitle() + "—");



                break;
        }

        return convertView;
    }

    private class CouponTicketHolder {
        private TextView remarkView;
        private TextView timeView;
        private TextView moneyView;
        private TextView textView;
        private MyImageView couponImg;

    }

    /**
     * userImg carries the used or expired stamp drawn over a type-1 row.
     */
    private class CouponHolder {
        private TextView remarkView;
        private TextView timeView;
        private TextView moneyView;
        private TextView textView;
        private MyImageView couponImg;
        private MyImageView userImg;

    }

    private class TitleHolder{

        private TextView titleView;
    }
}
