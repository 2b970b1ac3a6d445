/*
 * Fills one recycler row per coupon ticket of an order's company info. convert first hides the
 * progress bar and the use label, writes the discount amount, spending threshold, activity name,
 * remark and validity range, then applies a default background, colors and visibilities.
 * activityType then adjusts the row: "1" keeps the coupon background and "2" switches to the cash
 * background, and both hide the out image. The selection indicator only mirrors item.selectedFlag;
 * nothing here changes that flag.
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
import com.syvatia.shop2.model.cn.NewMyOrder;

import java.util.List;

/**
 * 优惠券
 */
public class CouponsCashAdapter extends BaseRecyclerAdapter<NewMyOrder.CompanyInfoDTOBean.TickerListBean> {

    /**
     * The base adapter receives the row layout and data list; the per-item binding happens in
     * convert.
     */
    public CouponsCashAdapter(Context context, List<NewMyOrder.CompanyInfoDTOBean.TickerListBean> datas) {
        super(context, R.layout.item_get_coupons_cash, datas);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewMyOrder.CompanyInfoDTOBean.TickerListBean item) {
        ImageView couponsCashImageView = helper.getView(R.id.couponsCashImageView);
        CustomPriceView itemCouponsPrice = helper.getView(R.id.itemCouponsPrice);
        TextView itemCouponsFull = helper.getView(R.id.itemCouponsFull);
        TextView itemCouponsName = helper.getView(R.id.itemCouponsName);
        TextView itemCouponsPartial = helper.getView(R.id.itemCouponsPartial);
        TextView itemCouponsTime = helper.getView(R.id.itemCouponsTime);
        TextView itemCouponsUseThe = helper.getView(R.id.itemCouponsUseThe);
        ImageView itemCouponsOutImageView = helper.getView(R.id.itemCouponsOutImageView);
        CustomProgressBar itemCouponsProgressBar = helper.getView(R.id.itemCouponsProgressBar);
        TextView itemCouponsBrought = helper.getView(R.id.itemCouponsBrought);
        ImageView order_pay_mode_bt = helper.getView(R.id.order_pay_mode_bt);
        //隐藏
        itemCouponsProgressBar.setVisibility(View.INVISIBLE);
        itemCouponsBrought.setVisibility(View.GONE);
        itemCouponsUseThe.setVisibility(View.GONE);
        itemCouponsPrice.setTextValue(item.discountMoney, 18, 30);
        // With conditionMoney 100 the threshold reads 满100元使用.
        itemCouponsFull.setText("满" + item.conditionMoney + "元使用");
        itemCouponsName.setText(item.activityName);
        itemCouponsPartial.setText(item.remark);
        StringBuilder useTimeStr = new StringBuilder();
        // Dashes become dots and everything after the first space, such as a time of day, is
        // dropped, so the range reads start date, a dash, then end date, each written with dots.
        String itemStart = item.startTime.replaceAll("-", ".");
        String itemEnd = item.endTime.replaceAll("-", ".");
        useTimeStr.append(itemStart.split(" ")[0])
                .append("-").append(itemEnd.split(" ")[0]);
        helper.setText(R.id.itemCouponsTime, useTimeStr.toString());
        itemCouponsTime.setText(useTimeStr.toString());

        couponsCashImageView.setBackgroundResource(R.drawable.item_coupons_background);
        // The out image starts visible and is hidden for activityType "1" and "2", so only other
        // types keep it.
        itemCouponsOutImageView.setVisibility(View.VISIBLE);
        order_pay_mode_bt.setVisibility(View.VISIBLE);
        // This undoes the GONE set above, so the brought label ends up visible on every row.
        itemCouponsBrought.setVisibility(View.VISIBLE);
        order_pay_mode_bt.setSelected(item.selectedFlag);
        itemCouponsFull.setTextColor(context.getResources().getColor(R.color.color_CCCCCC));
        itemCouponsPrice.setTextValueColor("#D0021B");
        itemCouponsName.setTextColor(context.getResources().getColor(R.color.color_999999));
        itemCouponsTime.setTextColor(context.getResources().getColor(R.color.color_999999));
        // Besides hiding the out image, the branches differ from the defaults above only in that
        // "2" swaps in the cash background; their color and label settings repeat the defaults.
        if("1".equals(item.activityType)){
            couponsCashImageView.setBackgroundResource(R.drawable.item_coupons_background);
            itemCouponsOutImageView.setVisibility(View.GONE);
            itemCouponsBrought.setVisibility(View.VISIBLE);
            itemCouponsFull.setTextColor(context.getResources().getColor(R.color.color_CCCCCC));
            itemCouponsPrice.setTextValueColor("#D0021B");
            itemCouponsName.setTextColor(context.getResources().getColor(R.color.color_999999));
            itemCouponsTime.setTextColor(context.getResources().getColor(R.color.color_999999));
        }else if("2".equals(item.activityType)){
            couponsCashImageView.setBackgroundResource(R.drawable.item_cash_background);
            itemCouponsOutImageView.setVisibility(View.GONE);
            itemCouponsBrought.setVisibility(View.VISIBLE);
            itemCouponsFull.setTextColor(context.getResources().getColor(R.color.color_CCCCCC));
            itemCouponsPrice.setTextValueColor("#D0021B");
            itemCouponsName.setTextColor(context.getResources().getColor(R.color.color_999999));
            itemCouponsTime.setTextColor(context.getResources().getColor(R.color.color_999999));
        }
    }
}
