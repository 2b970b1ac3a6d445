/*
 * Turns numeric or coded type values from shop data into Chinese display labels that are sent as
 * analytics property values. Each method is a static switch lookup. Unmatched input yields a
 * fallback instead of an error: an empty string for goods and activity types, and a fixed
 * unknown-type label for source types. No state is kept, so the methods can be called from
 * anywhere in any order.
 */
package com.syvatia.shop2.utils.syvatiaUtils.init;

/**
 * 商品类型
 *
 */
public class ProductTypeNames {
    public static String getGoodsTypeName(String type) {
        int typeValue = 0;
        // A parse failure, whether from null, blank or non-numeric input such as "1a", is folded
        // into 0. The switch maps 0 to an empty name, so callers never see an exception from a bad
        // type string.
        try {
            typeValue = Integer.parseInt(type);
        } catch (Exception e) {
            typeValue = 0;
        }
        String typeName = "";
        // Only 1, 3, 4, 5, 7 and 11 have labels; any other value, such as 2 or -1, keeps the empty
        // string. For example "3" parses to 3 and returns the group-buy label.
        switch (typeValue) {
            case 0:
                typeName = "";
                break;
            case 1:
                typeName = "普通商品（现货）";
                break;
            case 3:
                typeName = "拼团商品";
                break;
            case 4:
                typeName = "秒杀商品";
                break;
            case 5:
                typeName = "活动商品";
                break;
            case 7:
                typeName = "礼包商品";
                break;
            case 11:
                typeName = "现货活动商品";
                break;
        }
        return typeName;
    }

    /**
     * 通过活动类型得到类型描述
     *
     * @param type
     * @return
     */
    public static String getActivityTypeName(String type) {
        // Codes are compared as exact strings, so "7" or "07" do not match "007" and give an empty
        // description. type must not be null, since a switch on a null String throws
        // NullPointerException.
        String _desc = "";
        switch (type) {
            case "007":
                _desc = "热卖推荐";
                break;
            case "003":
                _desc = "今日爆款";
                break;
            case "006":
                _desc = "拼团";
                break;
            case "005":
                _desc = "秒杀";
                break;
            case "004":
                _desc = "品牌精选";
                break;
            case "002":
                _desc = "新用户专区";
                break;
            case "001":
                _desc = "新人专享";
                break;
        }
        return _desc;
    }


    public static String getSourceTypeName(int byType) {
        // Starts as the unknown-type label, so values outside 1 to 31, such as 0 or 32, still
        // return a non-empty name.
        String sourceType = "新增未知类型";
        // HomeEvents passes banner bytype and classification type values here. Those callers also
        // test 7, the single-product label, separately so they can attach a commodity id.
        switch (byType) {
            case 1:
                sourceType = "H5链接";
                break;
            case 2:
                sourceType = "搜索关键词";
                break;
            case 3:
                sourceType = "其他活动";
                break;
            case 4:
                sourceType = "充值弹框活动";
                break;
            case 5:
                sourceType = "优惠券弹框活动";
                break;
            case 6:
                sourceType = "轮播内容";
                break;
            case 7:
                sourceType = "单个商品";
                break;
            case 8:
                sourceType = "话费充值";
                break;
            case 9:
                sourceType = "胶原蛋白购买页";
                break;
            case 10:
                sourceType = "胶原蛋白活动页";
                break;
            case 11:
                sourceType = "集美笔记发布页";
                break;
            case 12:
                sourceType = "拼团活动";
                break;
            case 13:
                sourceType = "签到";
                break;
            case 14:
                sourceType = "礼包中心";
                break;
            case 15:
                sourceType = "集美首页";
                break;
            case 16:
                sourceType = "集美笔记详情";
                break;
            case 17:
                sourceType = "商学院首页";
                break;
            case 18:
                sourceType = "商学院文章";
                break;
            case 19:
                sourceType = "笔记未通过重新发布页";
                break;
            case 20:
                sourceType = "集美边玩边赚页面";
                break;
            case 21:
                sourceType = "TA的个人主页";
                break;
            case 22:
                sourceType = "退款详情页面";
                break;
            case 23:
                sourceType = "物流详情页面";
                break;
            case 24:
                sourceType = "订单详情页面";
                break;
            case 25:
                sourceType = "拼团订单详情";
                break;
            case 26:
                sourceType = "购物车页面";
                break;
            case 27:
                sourceType = "我的优惠券";
                break;
            case 28:
                sourceType = "提现记录页面";
                break;
            case 29:
                sourceType = "会员中心";
                break;
            case 30:
                sourceType = "我的余额";
                break;
            case 31:
                sourceType = "买家退货页面";
                break;
        }
        return sourceType;
    }
}
