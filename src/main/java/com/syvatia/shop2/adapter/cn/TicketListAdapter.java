/*
 * Binds Cart.Ticket coupon and cash tickets into rows of a recycler list using the
 * item_get_coupons_cash layout. Each row shows the amount, the minimum spend, remark, usage notes
 * and a start-end validity range, and is then styled as usable or not. Usable rows get the normal
 * background for their ticket type and red amount text. Other rows get a faded background, gray
 * amount and a visible failure stamp.
 */
package com.syvatia.shop2.adapter.cn;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvatia.shop2.R;
import com.syvatia.shop2.adapter.cn.recyclerViewAdpterHelper.BaseRecyclerAdapter;
import com.syvatia.shop2.adapter.cn.recyclerViewAdpterHelper.BaseViewHolder;
import com.syvatia.shop2.customview.cn.CustomProgressBar;
import com.syvatia.shop2.customview.qincaoview.CustomPriceView;
import com.syvatia.shop2.model.cn.Cart;
import com.syvatia.shop2.utils.common.DateUtils3;

import java.util.List;

public class TicketListAdapter extends BaseRecyclerAdapter<Cart.Ticket> {
    /**
     * The layout is fixed here, so callers pass only the context and ticket list.
     */
    public TicketListAdapter(Context context, List<Cart.Ticket>list) {
        super(context, R.layout.item_get_coupons_cash, list);

    }

    @Override
    protected void convert(BaseViewHolder helper, Cart.Ticket ticket) {
        ImageView imageView
                =helper.getView(R.id.couponsCashImageView);
        CustomPriceView priceView
                =helper.getView(R.id.itemCouponsPrice);
        TextView fullText
                =helper.getView(R.id.itemCouponsFull);
        TextView validityPeriod
                =helper.getView(R.id.itemCouponsName);
        TextView partialText
                =helper.getView(R.id.itemCouponsPartial);
        TextView idCouponsTimes
                =helper.getView(R.id.itemCouponsTime);
        TextView useTheText
                =helper.getView(R.id.itemCouponsUseThe);
        ImageView okImageView
                =helper.getView(R.id.itemCouponsOutImageView);

        CustomProgressBar progressBar
                =helper.getView(R.id.itemCouponsProgressBar);

        priceView.setTextValue(ticket.ticketMoney, 18, 30);
        fullText.setText("满" + ticket.conditionMoney + "元使用");
        validityPeriod.setText(ticket.ticketRemark);
        partialText.setText(ticket.useKnow);
        // Each bound is cut to its first space-separated part with dashes turned into dots, so a
        // value in the form yyyy-MM-dd HH:mm:ss shows as yyyy.MM.dd, and the two bounds are joined
        // by a dash.
        StringBuilder dateTime = new StringBuilder();
        dateTime.append(ticket.validStartTime.replaceAll("-", ".").split(" ")[0]);
        dateTime.append("-");
        dateTime.append(ticket.validEndTime.replaceAll("-", ".").split(" ")[0]);

        helper.setText(R.id.itemCouponsTime, dateTime.toString());
        idCouponsTimes.setText(dateTime.toString());

        // The use label and progress bar are hidden on every row regardless of state.
        useTheText.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);

        // A ticket counts as usable only when its use status is the string 0 and
        // DateUtils3.compareDates on the end time and the system date returns a positive value;
        // any other status or comparison result falls to the faded style.
        if (ticket.ticketUseStatus.equals("0") && DateUtils3.compareDates
                (ticket.validEndTime, ticket.systemDate) > 0) {


            // ticketType 1 picks the coupon background, and every other type gets the cash
            // background.
            if (ticket.ticketType == 1) {
                imageView.setBackgroundResource(R.drawable.item_coupons_background);
            } else {
                imageView.setBackgroundResource(R.drawable.item_cash_background);
            }

            okImageView.setVisibility(View.GONE);
            okImageView.setVisibility(View.GONE);


            fullText.setTextColor(context.getResources().getColor(R.color.color_D0021B));
            priceView.setTextValueColor("#D0021B");
            validityPeriod.setTextColor(context.getResources().getColor(R.color.color_999999));
            idCouponsTimes.setTextColor(context.getResources().getColor(R.color.color_999999));

        } else {
            // The faded branch also sets the stamp image and every color it shows, so a recycled
            // row that was usable before loses its red styling.
            if (ticket.ticketType == 1) {
                imageView.setBackgroundResource(R.drawable.item_out_coupons_background);
            } else {
                imageView.setBackgroundResource(R.drawable.item_out_cash_background);
            }

            okImageView.setBackgroundResource(R.drawable.item_coupons_failure);
            okImageView.setVisibility(View.VISIBLE);
            priceView.setTextValueColor("#CCCCCC");


            validityPeriod.setTextColor(context.getResources().getColor(R.color.color_999999));
            idCouponsTimes.setTextColor(context.getResources().getColor(R.color.color_999999));
            fullText.setTextColor(context.getResources().getColor(R.color.color_CCCCCC));


        }
    }

}
