/*
 * Defines the three-digit string codes, 001 to 013, that name each refund-screen action. The
 * fields are static but not final, so they are not compile-time constants and cannot be used as
 * switch case labels. Match them with equals rather than ==, because codes read from elsewhere are
 * different String instances.
 */
package com.syvatia.shop2.model.cn;

public class RefundButtonCode {

    /**
     * 修改退款单申请
     */
    public static String MODIFY = "001";

    /**
     * 取消退款
     */
    public static String CANCEL = "002";

    /**
     * 留言
     */
    public static String MESSAGE = "003";

    /**
     * 退款去向
     */
    public static String WHEREABOUTSMONEY = "004";

    /**
     * 终端经销商申请介入
     */
    public static String TERMINALOPERATOR_APPLY_CUSTOM = "005";

    /**
     * 终端经销商发货
     */
    public static String SEND_GOOD_TERMINALOPERATOR = "006";

    /**
     * 同意退款
     */
    public static String AGREE_REFUND = "007";

    /**
     * 供货商发货
     */
    public static String SEND_GOOD_SUPPLIER = "008";

    /**
     * 拒绝退款
     */
    public static String REFUSE_REFUND = "009";

    /**
     * 确认收货
     */
    public static String RECEIVED_CONFIRM = "010";

    /**
     * 供货商申请介入
     */
    public static String SUPPLIER_APPLY_CUSTOM = "011";

    /**
     * 客服介入时确认
     */
    public static String CONFIRM = "012";

    /**
     * 拒绝客服介入时延长收货
     */
    public static String EXTEND = "013";

}
