/*
 * Binds coupon entries into one shared coupon-card layout for two item types. Type 1 is drawn in
 * active colours with a "use now" button that jumps to the coupon's target, while type 3 is drawn
 * greyed out with a stamp saying used or failed and has no button. Every entry of either type is
 * cast to Coupon, so only Coupon items may carry these types. A type other than 1 or 3 matches no
 * case and its views are not touched.
 */
package com.syvatia.shop2.adapter.cn;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvatia.shop2.R;
import com.syvatia.shop2.adapter.cn.recyclerViewAdpterHelper.BaseMultiItemAdapter;
import com.syvatia.shop2.adapter.cn.recyclerViewAdpterHelper.entity.MultiItemEntity;
import com.syvatia.shop2.customview.qincaoview.CustomPriceView;
import com.syvatia.shop2.model.cn.Coupon;
import com.syvatia.shop2.utils.common.CouponUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

public class CouponAdapter3 extends BaseMultiItemAdapter<MultiItemEntity> {

    public CouponAdapter3(Context context, List<MultiItemEntity> data) {
       super(context, data);
        // Both types register the same layout; convert applies all the visual differences.
        addItemType(1, R.layout.item_coupons_cash);
        addItemType(3, R.layout.item_coupons_cash);
    }

    @Override
    protected void convert(com.syvatia.shop2.adapter.cn.recyclerViewAdpterHelper.BaseViewHolder helper, MultiItemEntity item) {
        switch (item.getItemType()) {
            case 3:
                // Inactive card: grey price and grey text, the use button hidden and a status
                // stamp shown.
                final Coupon coupon =(Coupon) item;

                ImageView couponsCashImageView = (ImageView) helper.getView(R.id.couponsCashImageView);
                CustomPriceView itemCouponsPrice = (CustomPriceView) helper.getView(R.id.itemCouponsPrice);
                TextView itemCouponsFull = (TextView) helper.getView(R.id.itemCouponsFull);
                TextView itemCouponsName = (TextView) helper.getView(R.id.itemCouponsName);
                TextView itemCouponsPartial = (TextView) helper.getView(R.id.itemCouponsPartial);
                TextView itemCouponsTime = (TextView) helper.getView(R.id.itemCouponsTime);
                TextView itemCouponsUseThe = (TextView) helper.getView(R.id.itemCouponsUseThe);
                ImageView itemCouponsOutImageView = (ImageView) helper.getView(R.id.itemCouponsOutImageView);

               //背景颜色
                if (coupon.ticketType == 1) {
                    couponsCashImageView.setBackgroundResource(R.drawable.item_out_coupons_background);
                }else {
                    couponsCashImageView.setBackgroundResource(R.drawable.item_out_cash_background);

                }
                // Size arguments and the bold face are the same in both cases; only the colour
                // differs.
                itemCouponsPrice.setTextValue(coupon.ticketMoney, 18, 30);
                itemCouponsPrice.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                itemCouponsPrice.setTextValueColor("#CCCCCC");
                itemCouponsFull.setText("满" + coupon.conditionMoney + "元使用");
                itemCouponsFull.setTextColor(context.getResources().getColor(R.color.color_CCCCCC));
                itemCouponsName.setText(coupon.ticketRemark);
                itemCouponsName.setTextColor(context.getResources().getColor(R.color.color_999999));
                itemCouponsPartial.setText(coupon.useKnow);
                // A time shaped "yyyy-MM-dd HH:mm:ss" has its dashes turned into dots and is split
                // on the space, so only "yyyy.MM.dd" is kept; a value without a space is kept
                // whole. Start and end are then joined with "-".
                String[] splitStart = coupon.validStartTime.replaceAll("-", ".").split(" ");
                String[] splitEnd = coupon.validEndTime.replaceAll("-", ".").split(" ");
                StringBuilder stringBuilderTime = new StringBuilder();
                stringBuilderTime.append(splitStart[0]);
                stringBuilderTime.append("-");
                stringBuilderTime.append(splitEnd[0]);
                // This and the direct setText below write the same text into the same view.
                helper.setText(R.id.itemCouponsTime,stringBuilderTime.toString());
                itemCouponsTime.setText(stringBuilderTime.toString());
                itemCouponsTime.setTextColor(context.getResources().getColor(R.color.color_999999));

                itemCouponsUseThe.setVisibility(View.GONE);
                itemCouponsOutImageView.setVisibility(View.VISIBLE);

                // ticketUseStatus 1 shows the used stamp; any other value shows the failure stamp.
                if (coupon.ticketUseStatus == 1) {
                    itemCouponsOutImageView.setBackgroundResource(R.drawable.item_coupons_used);
                }else {
                    itemCouponsOutImageView.setBackgroundResource(R.drawable.item_coupons_failure);

                }
                break;
            case 1:
                // Active card: red price, use button shown and no stamp.
                final Coupon coupon1 =(Coupon) item;

                ImageView couponsCashImageView1 = (ImageView) helper.getView(R.id.couponsCashImageView);
                CustomPriceView itemCouponsPrice1 = (CustomPriceView) helper.getView(R.id.itemCouponsPrice);
                TextView itemCouponsFull1 = (TextView) helper.getView(R.id.itemCouponsFull);
                TextView itemCouponsName1 = (TextView) helper.getView(R.id.itemCouponsName);
                TextView itemCouponsPartial1 = (TextView) helper.getView(R.id.itemCouponsPartial);
                TextView itemCouponsTime1 = (TextView) helper.getView(R.id.itemCouponsTime);
                TextView itemCouponsUseThe1 = (TextView) helper.getView(R.id.itemCouponsUseThe);
                ImageView itemCouponsOutImageView1 = (ImageView) helper.getView(R.id.itemCouponsOutImageView);

                //背景颜色
                if (coupon1.ticketType == 1) {
                    couponsCashImageView1.setBackgroundResource(R.drawable.item_coupons_background);
                }else {
                    couponsCashImageView1.setBackgroundResource(R.drawable.item_cash_background);

                }
                itemCouponsPrice1.setTextValue(coupon1.ticketMoney, 18, 30);
                itemCouponsPrice1.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                itemCouponsPrice1.setTextValueColor("#D0021B");
                itemCouponsFull1.setText("满" + coupon1.conditionMoney + "元使用");
                itemCouponsName1.setText(coupon1.ticketRemark);
                itemCouponsPartial1.setText(coupon1.useKnow);

                String[] splitStart1 = coupon1.validStartTime.replaceAll("-", ".").split(" ");
                String[] splitEnd1 = coupon1.validEndTime.replaceAll("-", ".").split(" ");
                StringBuilder stringBuilderTime1 = new StringBuilder();
                stringBuilderTime1.append(splitStart1[0]);
                stringBuilderTime1.append("-");
                stringBuilderTime1.append(splitEnd1[0]);
                helper.setText(R.id.itemCouponsTime,stringBuilderTime1.toString());
                itemCouponsTime1.setText(stringBuilderTime1.toString());

                // The reverse of the type 3 visibility, so a holder recycled from either type
                // shows the right controls.
                itemCouponsUseThe1.setVisibility(View.VISIBLE);
                itemCouponsOutImageView1.setVisibility(View.GONE);

                /**
                 * 立即使用
                 */
                itemCouponsUseThe1.setOnClickListener(v -> {
                    // The jump gets the ticket id, skip type, goods id and a fixed "1"; the click
                    // is tracked after the jump starts.
                    CouponUtils.jumpByType(context, coupon1.ticketId, coupon1.skipType, coupon1.goodsId, "1");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });
                break;
        }


    }
}
