/*
 * Fills a coupon list from mixed ViewTypeItem entries, using each item's view type to choose one
 * of three row kinds: 0 for a usable coupon, 1 for a used or expired coupon, and 2 for a section
 * title. Types 0 and 1 share the listview_coupon layout but keep separate holder classes, and the
 * title row has its own layout. The list view recycles views only within the same type, so the
 * holder read from a convertView matches the branch that reads it. Items of types 0 and 1 must be
 * Campaign_Act_lb and type 2 items must be TileItemType, or the casts fail.
 */
package com.syvatia.shop2.adapter.cn;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvatia.shop2.R;
import com.syvatia.shop2.customview.cn.MyImageView;
import com.syvatia.shop2.model.cn.Campaign_Act_lb;
import com.syvatia.shop2.model.cn.TileItemType;
import com.syvatia.shop2.model.cn.ViewTypeItem;
import com.syvatia.shop2.utils.syvatiaUtils.glide.ImageLoader2;

import java.util.List;

/**
 * 我的优惠券的适配器
 */
public class CouponAdapter5 extends BaseAdapter {

    private Context context;
    private List<ViewTypeItem> items;

    public CouponAdapter5(Context context, List<ViewTypeItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Must equal the number of distinct values getItemViewType can return, so every item's
        // getViewType must be 0, 1 or 2.
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getViewType();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int currentItemType = getItemViewType(position);
        // Starts as the recycled view, so for a type outside 0 to 2 the switch matches nothing and
        // this value is returned unchanged.
        View view = convertView;

        switch (currentItemType) {
            case 0:
                CouponHolder couponHolder = null;
                if (convertView == null) {
                    couponHolder = new CouponHolder();
                    view = LayoutInflater.from(context).inflate(R.layout.listview_coupon, parent, false);
                    couponHolder.remark = (TextView) view.findViewById(R.id.coupon_remark);
                    couponHolder.time = (TextView) view.findViewById(R.id.coupon_time);
                    couponHolder.image = (MyImageView) view.findViewById(R.id.coupon_img);
                    couponHolder.cash = (TextView) view.findViewById(R.id.coupon_cash);
                    couponHolder.condition = (TextView) view.findViewById(R.id.coupon_condition);
                    couponHolder.layout = (RelativeLayout) view.findViewById(R.id.couponLayout);
                    couponHolder.addText = (TextView) view.findViewById(R.id.couponadd);

                    // Visibility is set once at inflation; later binds only change text and
                    // images.
                    couponHolder.layout.setVisibility(View.VISIBLE);

                    couponHolder.addText.setVisibility(View.VISIBLE);

                    view.setTag(couponHolder);
                } else {
                    couponHolder = (CouponHolder) convertView.getTag();
                }

                // The cast relies on view type 0 only ever being given to coupon items.
                Campaign_Act_lb couponItem = (Campaign_Act_lb) items.get(position);

                /*新人专享券*/
                String tag = "";
                // Each flag is compared with the string "2", so these getters must not return
                // null; any other value leaves that label empty.
                if (couponItem.getConditionObject().equals("2")) {
                    tag = "新人使用";
                }
                /*包邮券*/
                String tag2 = "";
                if (couponItem.getFreeExpressStatus().equals("2")) {
                    tag2 = "包邮";
                }

                /*全款券*/
                String tag3 = "";
                if (couponItem.getFullCouponType().equals("2")) {
                    tag3 = "(上不封顶)";
                }

                /*截取时间只保留年月日，不要后面分秒的时间*/
                String startTime = couponItem.getValidStartTime();
                String endTime = couponItem.getValidEndTime();

                // The three labels are joined with no separator: a coupon that is both new-user
                // and free-shipping shows both words run together, and a coupon with no flags
                // shows empty text.
                couponHolder.addText.setText(tag + tag2 + tag3);
                /*代金券类型为专柜券时，直接取商家名称*/
                if (couponItem.getTicketType().equals("1") && couponItem.getTicketSource().equals("2")) {
                    couponHolder.remark.setText(couponItem.getSupplierName());
                } else {
                    couponHolder.remark.setText(couponItem.getTicketName());
                }
                couponHolder.cash.setText("￥" + couponItem.getTicketMoney());
                // Keeps the first ten characters of each time, which is the date part of a value
                // starting with a yyyy-MM-dd date. A string shorter than ten characters throws
                // StringIndexOutOfBoundsException.
                couponHolder.time.setText("使用期限:" + startTime.substring(0, 10) + " - " + endTime.substring(0, 10));
                // Usable coupons show the minimum spend here; type 1 rows use this same field for
                // their use status instead.
                couponHolder.condition.setText("满" + couponItem.getConditionMoney() + "元");

                ImageLoader2.loadImage(couponItem.getTicketImgUrl(), couponHolder.image);
                break;

            /*已使用的和已过期的*/
            case 1:
                // Type 1 rows also look up an extra text view to hide, and their background is
                // switched once, at inflation, to the plain list background.
                ExpiredCouponHolder holder = null;
                if (convertView == null) {
                    holder = new ExpiredCouponHolder();
                    view = LayoutInflater.from(context).inflate(R.layout.listview_coupon, null);
                    holder.remark = (TextView) view.findViewById(R.id.coupon_remark);
                    holder.time = (TextView) view.findViewById(R.id.coupon_time);
                    holder.image = (MyImageView) view.findViewById(R.id.coupon_img);
                    holder.cash = (TextView) view.findViewById(R.id.coupon_cash);
                    holder.condition = (TextView) view.findViewById(R.id.coupon_condition);
                    holder.hiddenText = (TextView) view.findViewById(R.id.textView);
                    holder.layout = (RelativeLayout) view.findViewById(R.id.couponLayout);
                    holder.addText = (TextView) view.findViewById(R.id.couponadd);
                    //整个控件的下层背景图
                    holder.layout.setVisibility(View.VISIBLE);
                    //已使用/已过期 灰色字隐藏起来
                    holder.hiddenText.setVisibility(View.GONE);
                    //整个控件背景色
                    holder.layout.setBackgroundResource(R.mipmap.ticket_list_bg_nor);
                    holder.addText.setVisibility(View.VISIBLE);
                    view.setTag(holder);
                } else {
                    holder = (ExpiredCouponHolder) convertView.getTag();
                }

                // The same label, name and date rules as type 0 follow; only the condition field
                // differs.
                Campaign_Act_lb expiredItem = (Campaign_Act_lb) items.get(position);

                /*新人专享券*/
                String label = "";
                if (expiredItem.getConditionObject().equals("2")) {
                    label = "新人使用";
                }
                /*包邮券*/
                String label2 = "";
                if (expiredItem.getFreeExpressStatus().equals("2")) {
                    label2 = "包邮";
                }

                /*全款券*/
                String label3 = "";
                if (expiredItem.getFullCouponType().equals("2")) {
                    label3 = "(上不封顶)";
                }

                /*截取时间只保留年月日，不要后面分秒的时间*/
                String startTime1 = expiredItem.getValidStartTime();
                String endTime1 = expiredItem.getValidEndTime();

                holder.addText.setText(label + label2 + label3);
                /*代金券类型为专柜券时，直接取商家名称*/
                if (expiredItem.getTicketType().equals("1") && expiredItem.getTicketSource().equals("2")) {
                    holder.remark.setText(expiredItem.getSupplierName());
                } else {
                    holder.remark.setText(expiredItem.getTicketName());
                }
                holder.cash.setText("￥" + expiredItem.getTicketMoney());
                holder.time.setText("使用期限:" + startTime1.substring(0, 10) + " - " + endTime1.substring(0, 10));
                ImageLoader2.loadImage(expiredItem.getTicketImgUrl(), holder.image);

                // Use status "1" shows the used label; any other value shows the expired label, so
                // only these two states are told apart.
                if (expiredItem.getTicketUseStatus().equals("1")) {
                    holder.condition.setText("已使用");
                } else {
                    holder.condition.setText("已过期");
                }
                break;
            case 2:
                TitleHolder titleHolder = null;
                if (convertView == null) {
                    titleHolder = new TitleHolder();
                    view = LayoutInflater.from(context).inflate(R.layout.list_coupon_title, null);
                    titleHolder.title = (TextView) view.findViewById(R.id.title_three);
                    view.setTag(titleHolder);
                } else {
                    titleHolder = (TitleHolder) convertView.getTag();
                }

                TileItemType titleItem = (TileItemType) items.get(position);

                // The title text is framed by a dash on each side.
                titleHolder.title.setText("—" + titleItem.getTitle() + "—");
                break;
        }

        return view;
    }

    // 未过期优惠券的内部类
    private class CouponHolder {
        private TextView remark;
        private TextView cash;
        private TextView time;
        private TextView condition;
        private TextView addText;
        private MyImageView image;
        private RelativeLayout layout;
    }

    // 已过期优惠券的内部类
    private class ExpiredCouponHolder {
        private TextView remark;
        private TextView cash;
        private TextView time;
        private TextView condition;
        private TextView hiddenText;
        private TextView addText;
        private MyImageView image;
        private RelativeLayout layout;
    }

    private class TitleHolder {
        private TextView title;
    }

}
