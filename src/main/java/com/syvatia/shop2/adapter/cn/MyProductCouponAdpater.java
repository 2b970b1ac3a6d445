/*
 * Feeds a list of coupon tickets to a list view, one row per ticket. getView reuses a recycled row
 * when one is passed in, taking its ViewHolder from the view's tag; otherwise it inflates the row
 * layout and caches a new holder there. It then fills the row from the ticket at that position. A
 * ticket of type 1 shows up to two offer lines in place of its name, while any other type shows
 * the name.
 */
package com.syvatia.shop2.adapter.cn;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.syvatia.shop2.R;
import com.syvatia.shop2.model.cn.TicketInGoodsInfo;

import java.util.List;

public class MyProductCouponAdpater extends BaseAdapter {

    private Context context;
    private List<TicketInGoodsInfo> tickets;

    public MyProductCouponAdpater(Context context, List<TicketInGoodsInfo> tickets) {
        this.context = context;
        this.tickets=tickets;
    }

    @Override
    public int getCount() {
        // A null list yields zero rows, so the list view asks for no rows and getView never reads
        // the null list.
        return tickets == null ? 0 : tickets.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, boxed as an Integer, not the ticket.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_my_product_coupon_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        TicketInGoodsInfo ticket = tickets.get(position);
        holder.nameTv.setText(ticket.promoDescription);
        // Both branches set the visibility of nameTv and of both offer lines, because a recycled
        // row keeps whatever visibility the previous ticket left.
        if (ticket.type==1){
            holder.nameTv.setVisibility(View.GONE);
            if (ticket.promoDescriptionList != null && ticket.promoDescriptionList.size() > 0){
                // Only the first two entries are shown: a list of three fills offerDescription1
                // and offerDescription2 with entries 0 and 1 and drops the third.
                if (ticket.promoDescriptionList.size() ==1 ){
                    holder.offerDescription1.setVisibility(View.VISIBLE);
                    holder.offerDescription2.setVisibility(View.GONE);
                    holder.offerDescription1.setText(ticket.promoDescriptionList.get(0));
                }else {
                    holder.offerDescription1.setVisibility(View.VISIBLE);
                    holder.offerDescription2.setVisibility(View.VISIBLE);
                    holder.offerDescription1.setText(ticket.promoDescriptionList.get(0));
                    holder.offerDescription2.setText(ticket.promoDescriptionList.get(1));
                }
            }else {
                holder.offerDescription1.setVisibility(View.GONE);
                holder.offerDescription2.setVisibility(View.GONE);
            }

        }else {
            holder.nameTv.setVisibility(View.VISIBLE);
            holder.offerDescription1.setVisibility(View.GONE);
            holder.offerDescription2.setVisibility(View.GONE);
        }
        // couponImg is a text view that shows typeName, while getTv is the image view that shows
        // the icon.
        holder.couponImg.setText(ticket.typeName);
        holder.getTv.setImageResource(getTypeIcon(ticket.type));
        return convertView;
    }

    public static int getTypeIcon(int type) {
        // every coupon type uses the same icon
        return R.mipmap.commoditydetails_more_img;
    }

    static class ViewHolder {
        @Bind(R.id.nameTv)
        TextView nameTv;
        @Bind(R.id.couponImg)
        TextView couponImg;
        @Bind(R.id.getTv)
        ImageView getTv;
        @Bind(R.id.offerDescription1)
        TextView offerDescription1;
        @Bind(R.id.offerDescription2)
        TextView offerDescription2;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
