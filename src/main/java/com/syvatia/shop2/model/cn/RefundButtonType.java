/*
 * Describes which refund actions are offered for one order and refund: the order and refund ids
 * plus a list of ButtonListBean entries, each holding a code and a display name.
 */
package com.syvatia.shop2.model.cn;

import java.util.List;

/**
 *
 * 退款界面功能button model
 *
 * buttonCode: 001-修改退款单申请，002-取消退款，003-留言，004-退款去向，005-终端经销商申请介入
 *            006-终端经销商发货，007-同意退款，008-供货商发货，009-拒绝退款，010-确认收货
 *            011-供货商申请介入，012-客服介入时确认，013-拒绝客服介入时延迟收货
 *
 *
 */

public class RefundButtonType {

    private String orderId;
    private String refundId;
    /**
     * Null until setButtonList is called; the getter hands back the stored list itself, so a
     * caller that edits it changes this object.
     */
    private List<ButtonListBean> buttonList;

    public List<ButtonListBean> getButtonList() {
        return buttonList;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getRefundId() {
        return refundId;
    }

    public void setButtonList(List<ButtonListBean> buttonList) {
        this.buttonList = buttonList;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setRefundId(String refundId) {
        this.refundId = refundId;
    }

    /**
     * One button entry; unlike RefundButtonList.RefundButton it has no flag field, so availability
     * is not recorded here.
     */
    public static class ButtonListBean {

        private String buttonCode;
        private String buttonName;

        public String getButtonCode() {
            return buttonCode;
        }

        public String getButtonName() {
            return buttonName;
        }

        public void setButtonCode(String buttonCode) {
            this.buttonCode = buttonCode;
        }

        public void setButtonName(String buttonName) {
            this.buttonName = buttonName;
        }
    }
}
