/*
 * Fills coupon cards with amount, threshold, name, description and validity range, then sets up
 * the action button from the coupon's status. Every button first gets the shared constructor
 * clickListener, with the bean as its tag. Some statuses then replace that listener with a lambda
 * that calls the listener registered through setOnCouponBackListener. Mode 1 checks ticketStatus,
 * and every other mode checks userTicketStatus.
 */
package com.syvatia.shop2.live.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvatia.shop2.R;
import com.syvatia.shop2.adapter.cn.recyclerViewAdpterHelper.BaseRecyclerAdapter;
import com.syvatia.shop2.adapter.cn.recyclerViewAdpterHelper.BaseViewHolder;
import com.syvatia.shop2.customview.qincaoview.CustomPriceView;
import com.syvatia.shop2.model.syvatiaBean.live.LiveAnchorCouponBean;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

public class LiveCouponAdapter extends BaseRecyclerAdapter<LiveAnchorCouponBean> {
    /**
     * May be null; taps on status-2 or status-3 buttons are then only reported to the analytics
     * helper.
     */
    private OnCouponBackListener couponBackListener;
    private int mode;
    /**
     * Shared handler for the buttons; it can recover the tapped coupon from the view's tag.
     */
    private View.OnClickListener clickListener;

    public LiveCouponAdapter(Context mContext, Integer resLayout, List<LiveAnchorCouponBean> mData, int mode, View.OnClickListener clickListener) {
        super(mContext, resLayout, mData);
        this.mode = mode;
        this.clickListener = clickListener;
    }

    /**
     * 优惠券布局View
     */
    private void bindCouponView(BaseViewHolder holder, final LiveAnchorCouponBean bean) {
        final RelativeLayout couponsCashRelativeLayout = (RelativeLayout) holder.getView(R.id.couponsCashRelativeLayout);

        // 优惠券金额
        CustomPriceView itemCouponsPrice = (CustomPriceView) holder.getView(R.id.itemCouponsPrice);
        itemCouponsPrice.setTextValue(bean.getTicketMoney(), 18, 30, "#D0021B");

        // 优惠券满多少可用
        TextView itemCouponsFull = (TextView) holder.getView(R.id.itemCouponsFull);
        itemCouponsFull.setText("满" + bean.getConditionMoney() + "可用");

        TextView itemCoupons = (TextView) holder.getView(R.id.itemCouponsUseThe);
        itemCoupons.setText("派发优惠");
        // The tag lets the shared clickListener tell which coupon was tapped.
        itemCoupons.setTag(bean);
        itemCoupons.setOnClickListener(clickListener);
        // The default text, listener and background are set again on every bind, because a
        // recycled view may still carry the gray state from another coupon.
        itemCoupons.setBackgroundResource(R.drawable.coupons_gradient_button);
        // 优惠券名称
        TextView itemCouponsName = (TextView) holder.getView(R.id.itemCouponsName);
        itemCouponsName.setText(bean.getTicketName());
        ImageView itemCouponsOutImageView = (ImageView) holder.getView(R.id.itemCouponsOutImageView);


        // 优惠券描述
        TextView itemCouponsTime = (TextView) holder.getView(R.id.itemCouponsTime);
        itemCouponsTime.setText(bean.getDescribe());

        // 优惠券有效期
        TextView itemCouponsPartial = (TextView) holder.getView(R.id.itemCouponsPartial);
        itemCouponsPartial.setText(bean.getValidStartTime() + "-" + bean.getValidEndTime());
        // Visibility is reset for the same reason: a holder that last showed a used-up coupon
        // would otherwise keep its button hidden.
        itemCoupons.setVisibility(View.VISIBLE);
        itemCouponsOutImageView.setVisibility(View.GONE);
        // In mode 1 only ticketStatus 1 changes the button: it loses its listener and turns gray.
        // Any other status keeps the default text and clickListener.
        if (mode == 1) {
            if (bean.getTicketStatus() == 1) {
                itemCoupons.setOnClickListener(null);
                itemCoupons.setText("派发完");
                itemCoupons.setBackgroundResource(R.drawable.coupons_gray_button);

            }
        } else {
            // If userTicketStatus is outside 1 to 3, the button keeps the default text and the
            // shared clickListener.
            if (bean.getUserTicketStatus() == 1) {
                itemCoupons.setOnClickListener(null);
                itemCoupons.setText("已领完");
                itemCoupons.setBackgroundResource(R.drawable.coupons_gray_button);
                itemCoupons.setVisibility(View.GONE);
                itemCouponsOutImageView.setVisibility(View.VISIBLE);

            } else if (bean.getUserTicketStatus() == 2) {
                // The lambda replaces clickListener. It reads the adapter position at tap time, so
                // it reflects later moves of the row. The click is reported to analytics by hand.
                itemCoupons.setOnClickListener(v -> {
                    if (couponBackListener != null) {
                        couponBackListener.onCouponBack(bean, holder.getAdapterPosition(), 1);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });
                itemCoupons.setText("去使用");
            } else if (bean.getUserTicketStatus() == 3) {
                itemCoupons.setOnClickListener(v -> {
                    if (couponBackListener != null) {
                        couponBackListener.onCouponBack(bean, holder.getAdapterPosition(), 2);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });
                itemCoupons.setText("立即领取");
            }
        }

    }

    public void setOnCouponBackListener(OnCouponBackListener s) {
        couponBackListener = s;
    }

    /**
     * type is 1 for userTicketStatus 2 and 2 for userTicketStatus 3. position is the holder's
     * adapter position at the moment of the tap.
     */
    public interface OnCouponBackListener {
        void onCouponBack(LiveAnchorCouponBean bean, int position, int type);
    }


    @Override
    protected void convert(BaseViewHolder holder, LiveAnchorCouponBean bean) {
        bindCouponView(holder, bean);
    }

}
