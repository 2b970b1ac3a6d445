/*
 * Carries the details of a shipment for an order: order id, carrier id, tracking number, and the
 * consignee's name, address id, address and phone. The values are set one by one through setters
 * and read back through getters. Public static strings name the key for each field, and toString
 * prints the values in one line.
 */
package com.syvatia.shop2.model.cn;

public class SendDeliverData {
    /**
     * Each static string holds its field's name as text, so OrderId is "orderId" and Trackingno is
     * "trackingno". They are static and not final, so any code in the program can reassign them
     * for every instance at once.
     */
    public static String OrderId = "orderId";
    public static String Deliverycorp = "deliverycorp";
    private String orderId;//  订单id
    private String deliverycorp;//物流公司id
    public static String Trackingno = "trackingno";//物流单号
    private String trackingno;//物流单号
    public static String Consignee = "consignee";//收货人名字
    private String consignee;//收货人名字
    public static String Orderdressid = "orderdressid";//收货地址ID
    private String orderdressid;//收货地址ID
    public static String Orderdress = "orderdress";//收货地址
    private String orderdress;//收货地址
    public static String Phone = "phone";//手机号码
    private String phone;//手机号码

    public String getConsignee() {
        return consignee;
    }

    public String getDeliverycorp() {
        return deliverycorp;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOrderdress() {
        return orderdress;
    }

    public String getOrderdressid() {
        return orderdressid;
    }

    public String getPhone() {
        return phone;
    }

    public String getTrackingno() {
        return trackingno;
    }

    public void setConsignee(String consignee) {
        this.consignee = consignee;
    }

    public void setDeliverycorp(String deliverycorp) {
        this.deliverycorp = deliverycorp;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrderdress(String orderdress) {
        this.orderdress = orderdress;
    }

    public void setOrderdressid(String orderdressid) {
        this.orderdressid = orderdressid;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setTrackingno(String trackingno) {
        this.trackingno = trackingno;
    }

    @Override
    public String toString() {
        // Prints all seven fields in declaration order. Each value is wrapped in single quotes,
        // and a field that is unset appears as null.
        return "SendDeliverData{" +
                "orderId='" + orderId + '\'' +
                ", deliverycorp='" + deliverycorp + '\'' +
                ", trackingno='" + trackingno + '\'' +
                ", consignee='" + consignee + '\'' +
                ", orderdressid='" + orderdressid + '\'' +
                ", orderdress='" + orderdress + '\'' +
                ", phone='" + phone + '\'' +
                '}';
    }
}
