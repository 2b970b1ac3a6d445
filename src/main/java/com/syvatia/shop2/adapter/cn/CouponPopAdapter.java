/*
 * Renders a popup list of coupons, one row per `Campaign_Act_lb`, reusing inflated rows through a
 * `CouponViewHolder` kept in the view's tag. Each bind formats the amount, builds the
 * spend-condition text, cuts the validity dates, and styles the claim button by the item's claim
 * status. Tapping a claimable button sends a broadcast with action
 * "Product_details_CouponActivity", `DrawMoney=true` and the row position, so a receiver can claim
 * that coupon. `getCount` treats a null list as empty, but `getItem` and `getView` expect a
 * non-null list.
 */
package com.syvatia.shop2.adapter.cn;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syvatia.shop2.R;
import com.syvatia.shop2.model.cn.Campaign_Act_lb;
import com.syvatia.shop2.utils.common.NumberUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class CouponPopAdapter extends BaseAdapter {
    Context context;
    private List<Campaign_Act_lb> coupons;
    

    public CouponPopAdapter(Context c,
                            List<Campaign_Act_lb> coupons) {
        super();
        context = c;
        this.coupons = coupons;
    }

    @Override
    public int getCount() {
        return coupons == null ? 0 : coupons.size();
    }

    @Override
    public Object getItem(int position) {
        return coupons.get(position);

    }

    @Override
    public long getItemId(int position) {
        return position;

    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        CouponViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.listview_pop_coupon, null);
            holder = new CouponViewHolder();
            holder.moneyText = (TextView) convertView
                    .findViewById(R.id.money);
            holder.conditionText = (TextView) convertView
                    .findViewById(R.id.condition);
            holder.useTimeText = (TextView) convertView
                    .findViewById(R.id.userTime);
            holder.drawButton = (TextView) convertView
                    .findViewById(R.id.btn_draw);
            holder.drawTextColors = holder.drawButton.getTextColors();

            // 保存holder
            convertView.setTag(holder);

        } else {
            // 获取holder
            holder = (CouponViewHolder) convertView.getTag();
        }
        // 设置显示数据
        //设置优惠券数值
       String money = coupons.get(position).getTicketMoney();
        // Null or empty amounts show "0.00" without parsing. Any other string goes through
        // `parseDoubleSafe` and then `formatPrice`.
        if (money == null || money.equals("")){
            holder.moneyText.setText("0.00");
        }else{
            holder.moneyText.setText(NumberUtils.formatPrice(NumberUtils.parseDoubleSafe( money)));

        }
        //设置优惠条件
        StringBuffer cond = new StringBuffer();
        // For example, a condition money of "99" gives "订单满99元使用" (use on orders of 99 yuan or
        // more). A free-express status of "2" appends "(含邮费)" (postage included). The status must
        // be non-null.
        String Condition = "订单满" + coupons.get(position).getConditionMoney() + "元使用";
        if (coupons.get(position).getFreeExpressStatus().equals("2")) {
            cond.append(Condition + "(含邮费)");
        } else {
            cond.append(Condition);
        }
        //设置优惠券的有效期
        final String status = coupons.get(position).getTicketUserGetStatus();
        String start = coupons.get(position).getValidStartTime();
        String end = coupons.get(position).getValidEndTime();
        holder.conditionText.setText(cond.toString());
        // Each time string keeps only its first ten characters. A start or end value shorter than
        // ten characters throws `StringIndexOutOfBoundsException`.
        holder.useTimeText.setText("使用期限 " + start.substring(0, 10) + " 至 " + end.substring(0, 10));
        //设置立即领取 已领取 已领完
        holder.drawButton.setTextColor(holder.drawTextColors);
        // Status "1" means claimable, "2" means already claimed, and any other value means all
        // claimed, which also greys the text. The status must be non-null.
        if (status.equals("1")) {
            holder.drawButton.setBackgroundResource(R.drawable.textview_background_radius_product);
            holder.drawButton.setText("立即领取");
        } else if (status.equals("2")) {
            holder.drawButton.setText("已领取");
            holder.drawButton.setBackgroundResource(R.drawable.textview_background_radius_gray);
        } else {
            holder.drawButton.setText("已领完");
            holder.drawButton.setTextColor(context.getResources().getColor(R.color.gray));
            holder.drawButton.setBackgroundResource(R.drawable.textview_background_radius_gray);
        }
        //已领取 领完 点击无效
        holder.drawButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (status.equals("1")) {
                    Intent intent = new Intent();
                    intent.setAction("Product_details_CouponActivity");
                    intent.putExtra("DrawMoney", true);
                    intent.putExtra("pos", position);
                    context.sendBroadcast(intent);
                }
                // Click tracking runs for every tap, whether or not a broadcast was sent.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        return convertView;
    }

    public static class CouponViewHolder {
        public TextView moneyText;
         public TextView conditionText;
         public TextView useTimeText;
         public TextView drawButton;
         public ColorStateList drawTextColors;
    }
}
