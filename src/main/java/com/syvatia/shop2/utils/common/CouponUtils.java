package com.syvatia.shop2.utils.common;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.syvatia.shop2.activity.cn.PresellListGoodsActivity;
import com.syvatia.shop2.activity.cn.ProductActivity;
import com.syvatia.shop2.model.cn.Coupon;
import com.syvatia.shop2.model.cn.TicketCoupon;

/**
 * Coupon state and the screens a coupon leads to.
 */
public class CouponUtils {

    /** Unused (ticketUseStatus 0) and still before its validEndTime at the given server date. */
    public static boolean isTicketUsable(TicketCoupon ticket, String date) {
        return ticket.ticketUseStatus == 0 && DateUtils3.compareDates(ticket.validEndTime, date) > 0;
    }

    /**
     * The coupon's ticketUseStatus at the given server date: 0 unused and valid, 1 used, 2
     * expired, an unused coupon past its validEndTime included.
     */
    public static int getCouponStatus(Coupon coupon, String date) {
        if (coupon.ticketUseStatus == 0 && DateUtils3.compareDates(coupon.validEndTime, date) <= 0) {
            return 2;
        }
        return coupon.ticketUseStatus;
    }

    /**
     * skipType "2" with a goodsId opens that goods. Anything else opens the goods list of id: a
     * coupon when idType is "1", a full-reduction activity when it is "2".
     */
    public static void jumpByType(Context context, String id, String skipType, String goodsId, String idType) {
        Intent intent = new Intent();
        if ("2".equals(skipType) && !TextUtils.isEmpty(goodsId)) {
            intent.setClass(context, ProductActivity.class);
            intent.putExtra("Good_Id", goodsId);
        } else {
            intent.setClass(context, PresellListGoodsActivity.class);
            intent.putExtra("Kind_IfBrand", "2".equals(idType) ? "actFullId" : "userTicketId");
            intent.putExtra("Kind_Id", id);
        }
        context.startActivity(intent);
    }
}
