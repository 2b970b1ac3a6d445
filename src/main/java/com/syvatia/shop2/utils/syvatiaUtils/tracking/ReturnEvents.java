/*
 * Records a return-application submission as a single analytics event through SensorsDataHelper.
 * Identifiers and the reason are sent as strings, money amounts as numbers, and the affected
 * commodity ids as a JSON array. Like the other tracking classes it is a lazily created singleton,
 * and a JSONException is printed and the event dropped.
 */
package com.syvatia.shop2.utils.syvatiaUtils.tracking;

import com.syvatia.shop2.utils.syvatiaUtils.init.SensorsDataHelper;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReturnEvents {
    private static class InstanceHolder {
        private final static ReturnEvents INSTANCE = new ReturnEvents();
    }

    public static ReturnEvents getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /***
     * 订单详情页面申请退货
     * 事件触发时机
     * 申请退货点击提交申请时触发
     * @param applicationType
     * @param applicationCause
     * @param applicationId
     * @param orderId
     * @param OrderPrice
     * @param Freight
     * @param orderList
     * @param TotalAmountofcommodity
     * @param refundAmount
     * @param refundFreight
     */
    public void trackApplyReturn(String applicationType, String applicationCause,
                                 String applicationId, String orderId,double OrderPrice,double Freight, List<String> orderList,
                                 double TotalAmountofcommodity, double refundAmount,double refundFreight){
        try {
            JSONObject properties = new JSONObject();
            properties.put("apply_type", applicationType);
            properties.put("apply_reason", applicationCause);
            properties.put("application_id", applicationId);
            properties.put("order_id", orderId);
            // Amounts go in as numbers; JSONObject.put with a double throws JSONException for NaN
            // or infinite values, which drops the whole event.
            properties.put("order_actual_amount", OrderPrice);
            properties.put("transportation_costs", Freight);
            properties.put("total_price_of_commodity", TotalAmountofcommodity);
            properties.put("refund_amount", refundAmount);
            properties.put("refund_freight", refundFreight);
            // Copies the ids one by one in list order, so duplicates are kept, and an empty list
            // yields an empty array. orderList must not be null: iterating null throws
            // NullPointerException, which is not caught here.
            JSONArray arrays = new JSONArray();
            for (String commodityId:orderList){
                arrays.put(commodityId);
            }
            properties.put("commodity_id_list", arrays);
            SensorsDataHelper.getInstance().track("ApplyReturnDetails", properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
