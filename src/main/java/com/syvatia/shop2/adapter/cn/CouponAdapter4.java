/*
 * Binds each Campaign_Act_lb to a coupon-or-cash ticket card and handles its action button. The
 * base adapter inflates item_get_coupons_cash and calls convert for each item. convert fills the
 * claim progress, amount, condition and validity dates, then styles the card by ticket type and by
 * whether the ticket is sold out. The button either claims the ticket with a POST request, handled
 * by CouponReceiveCallback, or hands off to CouponUtils.jumpByType.
 */
package com.syvatia.shop2.adapter.cn;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvatia.shop2.R;
import com.syvatia.shop2.adapter.cn.recyclerViewAdpterHelper.BaseRecyclerAdapter;
import com.syvatia.shop2.adapter.cn.recyclerViewAdpterHelper.BaseViewHolder;
import com.syvatia.shop2.net.ServerConfig;
import com.syvatia.shop2.customview.cn.CustomProgressBar;
import com.syvatia.shop2.customview.qincaoview.CustomPriceView;
import com.syvatia.shop2.model.cn.Campaign_Act_lb;
import com.syvatia.shop2.utils.common.CouponUtils;
import com.syvatia.shop2.utils.common.NumberUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

public class CouponAdapter4 extends BaseRecyclerAdapter<Campaign_Act_lb> {
    public CouponAdapter4(Context context, List<Campaign_Act_lb> list) {
        super(context, R.layout.item_get_coupons_cash, list);
    }

    @Override
    protected void convert(BaseViewHolder holder, Campaign_Act_lb item) {
        final Campaign_Act_lb mItem = item;
        ImageView couponsCashImage = (ImageView) holder.getView(R.id.couponsCashImageView);
        CustomPriceView customPriceView= (CustomPriceView) holder.getView(R.id.itemCouponsPrice);
        TextView itemCouponsFull = (TextView) holder.getView(R.id.itemCouponsFull);
        TextView itemCouponsName = (TextView) holder.getView(R.id.itemCouponsName);
        TextView itemCouponsPartial = (TextView) holder.getView(R.id.itemCouponsPartial);
        TextView itemCouponsTime = (TextView) holder.getView(R.id.itemCouponsTime);
        TextView itemCouponsUseThe = (TextView) holder.getView(R.id.itemCouponsUseThe);
        ImageView itemCouponsOutImage = (ImageView) holder.getView(R.id.itemCouponsOutImageView);
        CustomProgressBar itemCouponsProgressBar = (CustomProgressBar) holder.getView(R.id.itemCouponsProgressBar);
        TextView itemCouponsBrought = (TextView) holder.getView(R.id.itemCouponsBrought);

        // Progress is the claimed count over the total count, scaled to a percentage and rounded:
        // 30 claimed of 120 gives 25. With ticketNum at zero the float division gives Infinity, or
        // NaN when nothing is claimed either, and Math.round turns those into Integer.MAX_VALUE
        // and 0.
        itemCouponsProgressBar.setCurProgress(Math.round((float) mItem.alreadyGetNum * 1.0f / (float) mItem.ticketNum * 100.0f));
        // The label uses the same ratio before rounding and passes it through
        // NumberUtils.formatPrice, so it can show decimals that the progress bar rounds off.
        itemCouponsBrought.setText("已领" + NumberUtils.formatPrice((float) mItem.alreadyGetNum * 1.0f / (float) mItem.ticketNum * 100.0f) + "%");
        customPriceView.setTextValue(mItem.ticketMoney, 18, 30);
        Typeface typeFace = Typeface.defaultFromStyle(Typeface.BOLD);
        customPriceView.setTypeface(typeFace);


        itemCouponsFull.setText("满" + mItem.conditionMoney + "元使用");
        itemCouponsName.setText( mItem.ticketRemark);
        itemCouponsPartial.setText(mItem.useKnow);
        // Dashes in the timestamps become dots, and everything after the first space is dropped,
        // so only the date part is shown. A null start or end time throws here.
        String  startTime  = mItem.validStartTime.replaceAll("-", ".");
        startTime = startTime.split(" ")[0];
        String  endTime  = mItem.validEndTime.replaceAll("-", ".");
        endTime = endTime.split(" ")[0];
        // The holder call and the direct setText on the next line write the same text to the same
        // view.
        holder.setText(R.id.itemCouponsTime, startTime+"-"+endTime);
        itemCouponsTime.setText(startTime+"-"+endTime);

        // ticketType "1" picks the coupon backgrounds and any other value picks the cash
        // backgrounds; in both, status "3" greys the card out and hides the progress, count and
        // action button.
        if ("1".equals(mItem.ticketType)) {
            //"优惠券"
            if ("3".equals(mItem.ticketUserGetStatus)){
                //用户是否可领(1:可领，2:已领，3已抢光)
                couponsCashImage.setBackgroundResource(R.drawable.item_out_coupons_background);
                itemCouponsOutImage.setVisibility(View.VISIBLE);
                itemCouponsProgressBar.setVisibility(View.GONE);
                itemCouponsBrought.setVisibility(View.GONE);
                itemCouponsUseThe.setVisibility(View.GONE);
                itemCouponsFull.setTextColor(context.getResources().getColor(R.color.color_CCCCCC));
                customPriceView.setTextValueColor("#CCCCCC");
                itemCouponsName.setTextColor(context.getResources().getColor(R.color.color_999999));
                itemCouponsTime.setTextColor(context.getResources().getColor(R.color.color_999999));
            }else {
                // Every view touched in the sold-out branch is reset here too, because a recycled
                // card may still carry the greyed-out style.
                couponsCashImage.setBackgroundResource(R.drawable.item_coupons_background);
                itemCouponsOutImage.setVisibility(View.GONE);
                itemCouponsProgressBar.setVisibility(View.VISIBLE);
                itemCouponsBrought.setVisibility(View.VISIBLE);
                itemCouponsUseThe.setVisibility(View.VISIBLE);
                itemCouponsFull.setTextColor(context.getResources().getColor(R.color.color_D0021B));
                customPriceView.setTextValueColor("#D0021B");
                itemCouponsName.setTextColor(context.getResources().getColor(R.color.color_333333));
                itemCouponsTime.setTextColor(context.getResources().getColor(R.color.color_666666));
            }
        } else {
            if ("3".equals(mItem.ticketUserGetStatus)) {
                couponsCashImage.setBackgroundResource(R.drawable.item_out_cash_background);
                itemCouponsOutImage.setVisibility(View.VISIBLE);
                itemCouponsProgressBar.setVisibility(View.GONE);
                itemCouponsBrought.setVisibility(View.GONE);
                itemCouponsUseThe.setVisibility(View.GONE);
                itemCouponsFull.setTextColor(context.getResources().getColor(R.color.color_CCCCCC));
                customPriceView.setTextValueColor("#CCCCCC");
                itemCouponsName.setTextColor(context.getResources().getColor(R.color.color_999999));
                itemCouponsTime.setTextColor(context.getResources().getColor(R.color.color_999999));
            } else {
                //用户是否可领(1:可领，2:已领，3已抢光)
                couponsCashImage.setBackgroundResource(R.drawable.item_cash_background);
                itemCouponsOutImage.setVisibility(View.GONE);
                itemCouponsProgressBar.setVisibility(View.VISIBLE);
                itemCouponsBrought.setVisibility(View.VISIBLE);
                itemCouponsUseThe.setVisibility(View.VISIBLE);
                itemCouponsFull.setTextColor(context.getResources().getColor(R.color.color_D0021B));
                customPriceView.setTextValueColor("#D0021B");
                itemCouponsName.setTextColor(context.getResources().getColor(R.color.color_333333));
                itemCouponsTime.setTextColor(context.getResources().getColor(R.color.color_666666));
            }
        }

        // Status "1" claims the ticket on the server; status "2", or any other value, goes to the
        // ticket's destination through jumpByType using skipType and goodsId. A null status makes
        // equals throw when the button is tapped.
        holder.setOnClickListener(R.id.itemCouponsUseThe,v -> {
            if (mItem.ticketUserGetStatus.equals("1")) {
                // The request posts only ticketId; CouponReceiveCallback gets the adapter and the
                // item so it can act on the response.
                com.lzy.okhttputils.request.BaseRequest request = com.lzy.okhttputils.OkHttpUtils.post(ServerConfig.baseUrl + "ticket/addUserTicket");
                request.params("ticketId", mItem.ticketId);
                ((com.lzy.okhttputils.request.PostRequest) request).execute(new CouponReceiveCallback(CouponAdapter4.this, context, String.class, mItem));

            } else {
                CouponUtils.jumpByType(context, mItem.ticketId, mItem.skipType , mItem.goodsId, "1");
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // The label is set only for statuses "2" and "1"; status "3" already hid the button above,
        // so it needs no label.
        if (mItem.ticketUserGetStatus.equals("2")) {
            itemCouponsUseThe.setText("去使用");
            itemCouponsUseThe.setEnabled(true);
        } else if (mItem.ticketUserGetStatus.equals("1")) {
            itemCouponsUseThe.setText("立即领取");
            itemCouponsUseThe.setEnabled(true);
        }
    }
}
