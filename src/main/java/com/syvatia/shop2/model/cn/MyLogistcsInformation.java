/*
 * Holds one shipment's tracking data: delivery id, carrier, date, order id, phone, tracking number
 * and the list of tracking steps. Each step is a MyLogistics with a time, a station text and a
 * remark. Private fields go through getters and setters, while productNum, imgSrc and productUint
 * are public fields with no accessors.
 */
package com.syvatia.shop2.model.cn;

import java.util.List;

/**
 * 物流信息bean
 * Used 解析json数据
 */

public class MyLogistcsInformation {

    //全部数据
    private String deliverId;
    private String deliverycorp;
    private String deliverydate;
    private String orderId;
    private String phone;
    private String trackingno;
    /**
     * Tracking steps; the getter returns this same list, so changes made through it affect the
     * stored steps.
     */
    private List<MyLogistics> logistics;
    /**
     * Public and read directly; toString leaves these three fields out.
     */
    public String productNum;
    public String imgSrc;
    public String productUint;

    public String getDeliverId() {
        return deliverId;
    }

    public String getDeliverycorp() {
        return deliverycorp;
    }

    public String getDeliverydate() {
        return deliverydate;
    }

    public List<MyLogistics> getLogistics() {
        return logistics;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getPhone() {
        return phone;
    }

    public String getTrackingno() {
        return trackingno;
    }

    public void setDeliverId(String deliverId) {
        this.deliverId = deliverId;
    }

    public void setDeliverycorp(String deliverycorp) {
        this.deliverycorp = deliverycorp;
    }

    public void setDeliverydate(String deliverydate) {
        this.deliverydate = deliverydate;
    }

    public void setLogistics(List<MyLogistics> logistics) {
        this.logistics = logistics;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setTrackingno(String trackingno) {
        this.trackingno = trackingno;
    }


    @Override
    public String toString() {
        // A null logistics list prints as logistics=null; otherwise each step prints through
        // MyLogistics.toString.
        return "MyLogistcsInformation{" +
                "deliverId='" + deliverId + '\'' +
                ", deliverycorp='" + deliverycorp + '\'' +
                ", deliverydate='" + deliverydate + '\'' +
                ", orderId='" + orderId + '\'' +
                ", phone='" + phone + '\'' +
                ", trackingno='" + trackingno + '\'' +
                ", logistics=" + logistics +
                '}';
    }

    /**
     * 物流信息
     */
    public class MyLogistics {
        /**
         * These step fields belong to a non-static inner class, so a step object can only be made
         * from an enclosing MyLogistcsInformation instance, e.g. info.new MyLogistics().
         */
        private String AcceptTime;
        private String AcceptStation;
        private String Remark;


        public String getAcceptStation() {
            return AcceptStation;
        }

        public String getAcceptTime() {
            return AcceptTime;
        }

        public String getRemark() {
            return Remark;
        }

        public void setAcceptStation(String acceptStation) {
            // The field name starts with a capital letter and the parameter does not, so the plain
            // assignment needs no this qualifier.
            AcceptStation = acceptStation;
        }

        public void setAcceptTime(String acceptTime) {
            AcceptTime = acceptTime;
        }

        public void setRemark(String remark) {
            Remark = remark;
        }

        @Override
        public String toString() {
            return "MyLogistics{" +
                    "AcceptTime='" + AcceptTime + '\'' +
                    ", AcceptStation='" + AcceptStation + '\'' +
                    ", Remark='" + Remark + '\'' +
                    '}';
        }
    }
}
