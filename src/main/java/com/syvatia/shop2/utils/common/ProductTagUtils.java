package com.syvatia.shop2.utils.common;

import android.text.TextUtils;

import com.syvatia.shop2.R;

/**
 * Badges shown before a product's name by its sale type (1 normal, 2 presale, 3 group buy,
 * 4 seckill, 6 limited-time sale).
 */
public class ProductTagUtils {

    /**
     * Types without a badge, such as 1, get a transparent image, so the name keeps its place.
     */
    public static int getTagIconRes(int type) {
        switch (type) {
            case 2:
                return R.mipmap.thepreysicon;
            case 3:
                return R.mipmap.groupbuy;
            case 4:
                return R.mipmap.thepremsicon;
            case 6:
                return R.mipmap.thepreypicon;
            default:
                return android.R.color.transparent;
        }
    }

    /** The badge of a supply type, as getTagIconRes. */
    public static int getSupplyTypeIcon(int type) {
        return getTagIconRes(type);
    }

    /**
     * The sold count with its unit, worded by sale type: presale (2) "已预订", group buy (3)
     * "已拼", any other "已售". An empty count reads 0.
     */
    public static String getSalesLabel(String type, String saleNum, String unit) {
        String label = "2".equals(type) ? "已预订" : "3".equals(type) ? "已拼" : "已售";
        return label + (TextUtils.isEmpty(saleNum) ? "0" : saleNum) + (unit == null ? "" : unit);
    }
}
