package com.syvatia.shop2.utils.common;

import com.syvatia.shop2.R;

/**
 * Server addresses and the fixed labels and icons of the app's menus and pickers.
 * The addresses are not final: ImageLoaderApplication points them at the server named by its
 * base URL setting.
 */
public class AppConstants {

    public static String baseUrl = "https://api.shop.example/controller/app/";
    public static String BASE_URL = baseUrl;
    public static String BaseUrlCN = baseUrl;
    public static String hostUrl = baseUrl;
    public static String requestHost = baseUrl;

    /** Web pages live beside the API, under this path of the server root. */
    public static final String H5_PATH = "h5/";
    public static String h5Url = "https://api.shop.example/" + H5_PATH;

    /** Mini program version shared to WeChat: 0 release, 1 test, 2 preview. */
    public static int miniProgramType = 0;

    /** Order counters of the user centre, in the order the server's counts come in. */
    public static String[] pendingPayStatuses = {"待付款", "待成团", "待发货", "待收货", "退款/售后"};
    public static String[] unpaidStatuses = {"待付款", "待发货", "待收货", "已完成", "退款/售后"};
    public static int[] mySupplierIcons = {R.mipmap.mysupplierevaluat0, R.mipmap.mysupplierevaluat1,
            R.mipmap.mysupplierevaluat2, R.mipmap.mysupplierevaluat4, R.mipmap.mysupplierevaluat5};

    public static int[] myMenuIcons = {R.mipmap.my_menu_address, R.mipmap.my_menu_collection,
            R.mipmap.my_menu_coupon, R.mipmap.my_menu_service};
    public static String[] userCenterItems = {"收货地址", "我的收藏", "我的优惠券", "客服中心"};
    public static int[] myMenuIconsAlt = {R.mipmap.my_menu_store, R.mipmap.my_menu_goods,
            R.mipmap.my_menu_wallet, R.mipmap.my_menu_service};
    public static String[] merchantItems = {"商品管理", "收支明细", "联系客服", "帮助中心"};

    public static int[] messageIcons = {R.mipmap.message_system, R.mipmap.message_order,
            R.mipmap.message_activity};
    public static String[] messageTypes = {"系统消息", "订单消息", "活动消息"};

    public static int[] supplierIcons = {R.mipmap.set_account, R.mipmap.set_store,
            R.mipmap.set_address, R.mipmap.set_feedback, R.mipmap.set_about};
    public static String[] settingsItems = {"账户与安全", "店铺信息", "收货地址", "意见反馈", "关于我们"};

    public static String[] serviceItems = {"常见问题", "联系客服", "意见反馈"};

    public static String[] orderStatusFilters = {"全部", "待付款", "待拼团", "待发货", "待收货", "待评价", "已完成"};
    public static String[] supplierOrderFilters = {"全部", "待付款", "待拼团", "待发货", "待收货", "待评价"};

    public static String[] refundTypes = {"仅退款", "退货退款"};
    public static String[] receiveStatuses = {"未收到货", "已收到货"};
    public static String[] refundReasons = {"不想要了", "商品与描述不符", "质量问题", "少件/漏发", "其他"};
    public static String[] complaintReasons = {"未按约定时间发货", "商品破损", "发错货", "其他"};

    public static String[] areaRanges = {"50平米以下", "50-100平米", "100-200平米", "200平米以上"};
    public static String[] amountRanges = {"10万以下", "10-50万", "50-100万", "100万以上"};
    public static String[] locationTypes = {"商场", "街边店", "社区店", "其他"};
    public static String[] shopSizeItems = {"1-3人", "4-10人", "10人以上"};
    public static String[] shopAreaItems = areaRanges;
    public static String[] yearTurnoverItems = amountRanges;
}
