/*
 * Seller-side order detail screen built on Orders_Details_Activity. loadOrderDetail posts the
 * intent's orderId to the order-detail endpoint. On success it wraps the single response in a
 * one-element list, links each product back to it, and passes that list to the header, consignee,
 * remark, product, total and button binders in turn. updateStatusButtons maps the order status to
 * a label and a button set on the inherited statusText, buttonLayout and evaluate, refund and
 * delete buttons. The helpers give buttons ActionClickListener2 instances built from the button
 * label.
 */
package com.syvatia.shop2.activity.cn;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.request.BaseRequest;
import com.lzy.okhttputils.request.PostRequest;

import com.syvatia.shop2.net.callback.ApiBeanCallback;
import com.syvatia.shop2.model.cn.OrdersManagmentLDetailsNew;
import com.syvatia.shop2.utils.common.AppConstants;
import com.syvatia.shop2.utils.common.LoadingDialogHelper;
import com.syvatia.shop2.utils.common.Logger;
import com.syvatia.shop2.utils.common.NumberUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 卖家-》我的订单详情
 * */
@Deprecated
public class Order_Detail_gysActivity extends Orders_Details_Activity implements View.OnClickListener{
    private String orderDetailUrl;

    public Order_Detail_gysActivity() {
        new LoadingDialogHelper();
        // The endpoint is built from AppConstants.baseUrl when the activity instance is created.
        orderDetailUrl = AppConstants.baseUrl + "order/v41/getOrderDetail";
    }

    @Override
    protected void loadOrderDetail() {
        // The inherited contact label is replaced with the seller's wording before the request is
        // sent.
        layoutCustomText.setText("联系买家");
        Map<String, String> params = new HashMap<>();
        // The intent's orderId is the only form parameter posted.
        params.put("orderId", getIntent().getStringExtra("orderId"));
        BaseRequest request = OkHttpUtils.post(orderDetailUrl);
        request.params(params);
        ((PostRequest) request).execute(new ApiBeanCallback<OrdersManagmentLDetailsNew>(OrdersManagmentLDetailsNew.class) {
                    @Override
                    public void onSuccess(OrdersManagmentLDetailsNew ordersManagmentLDetailsNew, Call call, Response response) {
                        // The response is wrapped in a one-element list because the binders take a
                        // list, and those in this class read only index 0.
                        List<OrdersManagmentLDetailsNew> orderInfo = new ArrayList<>();
                        orderInfo.add(ordersManagmentLDetailsNew);
                        // Product list taken from the response; each entry gets its parent set
                        // below.
                        List<OrdersManagmentLDetailsNew.OrderProductlistBean> products = orderInfo.get(0).orderProductlist;
                        orderTag = ordersManagmentLDetailsNew.imUserId;
                        Logger.logError("fdgfgfgfd",orderTag);
                        for (OrdersManagmentLDetailsNew item:orderInfo) {
                            item.date=getDate();
                        }
                        for (OrdersManagmentLDetailsNew.OrderProductlistBean order:products) {
                            // showPrepaymentBalance depends on this back-link; it reads
                            // earnestMoney through the first product's parent.
                            order.parent=orderInfo.get(0);
                        }
                        Logger.logError("1101jgffg",ordersManagmentLDetailsNew.toString());
                        bindOrderHeader(orderInfo);
                        showConsignee(orderInfo);
                        // Remark is written only when it is non-null and non-empty, so otherwise
                        // the view keeps its earlier text.
                        if(orderInfo.get(0).remark!=null&&!orderInfo.get(0).remark.equals("")){
                        remarkText.setText(orderInfo.get(0).remark);}
                        bindProductList(orderInfo);
                        calculateTotal(orderInfo);
                        // Status buttons are set after the content binders have run.
                        updateStatusButtons(orderInfo);
                        commodityStateText.setVisibility(View.GONE);
                    }
                });
    }

    @Override
    protected void updateStatusButtons(List<OrdersManagmentLDetailsNew> orderManagmentLDetailsList) {
        // Appending "" turns the status into the string the switch compares, e.g. 12 becomes "12".
        String status = orderManagmentLDetailsList.get(0).orderStatus + "";
        List<OrdersManagmentLDetailsNew.OrderProductlistBean> list = orderManagmentLDetailsList.get(0).orderProductlist;
        //默认不为退款
        boolean isRefund = false;
        // isRefund becomes true if any product's refundFlag parses to 1. For flags "0","1" the
        // loop stops at the second product with isRefund true.
        for (OrdersManagmentLDetailsNew.OrderProductlistBean item:list) {
            if(NumberUtils.parseIntSafe(item.refundFlag)==1){
                isRefund = true;
                break;
            }
        }

        Logger.logError("nihao....",status);
        // Statuses 4, 10 and any unknown value all show 交易完成 with the logistics button. Statuses
        // 1, 2, 3 and 13 also rebind the group-buy section.
        switch (status) {
            case "3":
                bindGroupBuy(orderManagmentLDetailsList,"3");
                showStyledButton("未评价", "查看物流");
                Logger.logError("gfdsfd","ggh");
                break;
            case "5":
                showStatusWithoutButtons("交易关闭");
                break;
            case "6":
                // showStatusOnly hides the button layout, then it is shown again unless a product
                // is being refunded.
                showStatusOnly("未发货");
                if (isRefund){
                    buttonLayout.setVisibility(View.GONE);
                }else{buttonLayout.setVisibility(View.VISIBLE);
                }
                Logger.logError("gfdsfd","gghqw");
                break;
            case "1":
                bindGroupBuy(orderManagmentLDetailsList,"1");
                // Status 1 shows a single 发货 button, which is hidden along with its layout while
                // any product has refundFlag 1.
                setPendingDeliveryState("未发货", "发货");
                if (isRefund){
                    buttonLayout.setVisibility(View.GONE);
                }else{buttonLayout.setVisibility(View.VISIBLE);
                }
                Logger.logError("gfdsfd","gghqw");
                break;
            case "7":
                setTwoButtonState("未收货", "查看物流", "延时发货");
                Logger.logError("gfdsfd","gghwre");
                break;
            case "0":
                // Status 0 goes through setDeletedState, which can relabel it 待付定金 for presale
                // orders.
                setCompletedRefundState("未付款", "关闭订单");
                Logger.logError("rwqfrqqrwrqw","gwgewggeweg");
                break;
            case "2":
                bindGroupBuy(orderManagmentLDetailsList,"2");
                showWaitingReceiptWithDelay("未收货", "查看物流", "延时发货");
                break;
            case "8":
                setClosedState("退款成功", "删除订单");
                break;
            case "4":
                showLogisticsState("交易完成");
                break;
            case "12":
                // Status 12 also reveals the deposit text view that the other statuses leave
                // alone.
                showPrepaymentBalance("待付尾款", orderManagmentLDetailsList);
                break;
            case "9":
                showLogisticsState("拒绝退款");
                break;
            case "10":
                showLogisticsState("交易完成");
                break;
            case "13":
                // Only the label and group-buy section change for status 13; the buttons keep
                // whatever state they already had.
                statusText.setText("未成团");
                bindGroupBuy(orderManagmentLDetailsList,"13");
                break;
            default://交易完成
                showLogisticsState("交易完成");
                break;
        }
    }
    @Override
    protected void bindOrderHeader(List<OrdersManagmentLDetailsNew> orderManagmentLDetailsList) {
        super.bindOrderHeader(orderManagmentLDetailsList);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 显示已付定金
     */
    private void showPrepaymentBalance(String orderStatus,List<OrdersManagmentLDetailsNew> orderManagmentLDetailsList) {
        // The deposit line is looked up here and made visible.
        TextView textView = findViewById(R.id.listView_orders_new_times_listView_orders_new_time_layout);
        textView.setVisibility(View.VISIBLE);
        statusText.setText(orderStatus);
        buttonLayout.setVisibility(View.VISIBLE);
        // Needs at least one product. The deposit shown comes from the parent order set in
        // loadOrderDetail, e.g. "已付定金: ￥50".
        textView.setText("已付定金: ￥"+orderManagmentLDetailsList.get(0).orderProductlist.get(0).parent.earnestMoney);
    }
    /**
     * 交易状态设置为未付款后续操作
     * */
    private void setCompletedRefundState(String orderStatus, String deleteText) {
        setDeletedState(orderStatus, deleteText);
    }

    private void setClosedState(String orderStatus, String deleteText) {
        // showStyledButton hides delete and refund first; the lines below show all three again,
        // and the delete button gets a listener for deleteText.
        showStyledButton(orderStatus, deleteText);
        deleteButton.setOnClickListener(new ActionClickListener2(deleteText));
        deleteButton.setVisibility(View.VISIBLE);
        refundButton.setVisibility(View.VISIBLE);
        evaluateButton.setVisibility(View.VISIBLE);

    }

    /**
     * 交易状态设置为未发货的操作
     * */
    private void setPendingDeliveryState(String orderStatus, String deleteText) {
        statusText.setText(orderStatus);
        deleteButton.setVisibility(View.GONE);
        refundButton.setVisibility(View.GONE);
        evaluateButton.setVisibility(View.VISIBLE);
        evaluateButton.setText(deleteText);
        evaluateButton.setOnClickListener(new ActionClickListener2(deleteText));
    }


    private void setDeletedState(String orderStatus, String deleteText) {
        buttonLayout.setVisibility(View.VISIBLE);
        // When the orderPresell intent extra equals "2", the label becomes 待付定金 instead of the
        // passed status.
        if(getIntent().getStringExtra("orderPresell").equals("2")){
            statusText.setText("待付定金");
        }else{
        statusText.setText(orderStatus);}
        deleteButton.setVisibility(View.GONE);
        refundButton.setVisibility(View.GONE);
        evaluateButton.setVisibility(View.VISIBLE);
        evaluateButton.setText(deleteText);
        evaluateButton.setOnClickListener(new ActionClickListener2(deleteText));
    }

    /**
     *  设置按钮的样式
     * */
    private void showStyledButton(String orderStatus, String deleteText) {
        statusText.setText(orderStatus);
        deleteButton.setVisibility(View.GONE);
        refundButton.setVisibility(View.GONE);
        // Evaluate is restyled with the payment-state background and black text, and it is the
        // only button shown.
        evaluateButton.setBackgroundResource(R.drawable.order_payment_state_back_background);
        evaluateButton.setTextColor(Color.BLACK);
        evaluateButton.setText(deleteText);
        evaluateButton.setVisibility(View.VISIBLE);
        evaluateButton.setOnClickListener(new ActionClickListener2(deleteText));
    }

    private void showStatusWithoutButtons(String orderStatus) {
        statusText.setText(orderStatus);
        buttonLayout.setVisibility(View.GONE);
    }


    private void calculateTotal(List<OrdersManagmentLDetailsNew> list) {
        double total = 0;
        for (int i = 0; i < list.get(0).orderProductlist.size(); i++) {
            total += Double.valueOf(list.get(0).orderProductlist.get(i).productDiscountAmount)*Double.valueOf(list.get(0).orderProductlist.get(i).productNumber);
        }

        // The displayed amount is the order-level discountAmount, e.g. "12.5" is shown as
        // "-￥12.50".
        total = Double.valueOf(list.get(0).discountAmount);
        orderPayText.setText("-￥"+String.format("%.2f",total ));
        Logger.logError("vbhsdsdjnjk",list.get(0).discountAmount);
        freightPrice.setText("￥"+list.get(0).freight);
    }
    /**
     * 设置用户姓名和地址
     */
    private void showConsignee(List<OrdersManagmentLDetailsNew> orderManagmentLDetailsList) {
        nameText.setText(orderManagmentLDetailsList.get(0).consignee);
        phoneText.setText(orderManagmentLDetailsList.get(0).mobile);
        // The address parts are joined without separators, e.g. province+city+area+street.
        addressText.setText(orderManagmentLDetailsList.get(0).province + orderManagmentLDetailsList.get(0).city + orderManagmentLDetailsList.get(0).area + orderManagmentLDetailsList.get(0).street);

    }
    /**
     * 显示未发货
     */
    private void showStatusOnly(String orderStatus) {
        statusText.setText(orderStatus);
        buttonLayout.setVisibility(View.GONE);
    }
    /**
     * 显示状态与查看物流按钮
     */
    private void showLogisticsState(String orderStatus) {
        // Shows the layout with a single 查看物流 button.
        statusText.setText(orderStatus);
        buttonLayout.setVisibility(View.VISIBLE);
        evaluateButton.setVisibility(View.VISIBLE);
        evaluateButton.setText("查看物流");
        evaluateButton.setOnClickListener(new ActionClickListener2("查看物流"));
        deleteButton.setVisibility(View.GONE);
        refundButton.setVisibility(View.GONE);
    }
    /**
     * Evaluate carries the first label and refund the second, each with its own listener.
     * buttonLayout visibility is left as it was.
     */
    private void setTwoButtonState(String orderStatus, String buttonText1, String buttonText2) {
        statusText.setText(orderStatus);
        // 设置删除按钮不可见
        deleteButton.setVisibility(View.GONE);
        // 设置评价按钮样式
        evaluateButton.setBackgroundResource(R.drawable.order_payment_state_back_background);
        evaluateButton.setTextColor(Color.GRAY);
        evaluateButton.setText(buttonText1);
        evaluateButton.setOnClickListener(new ActionClickListener2(buttonText1));
        evaluateButton.setVisibility(View.VISIBLE);
        // 设置退款按钮文本和样式
        refundButton.setVisibility(View.VISIBLE);
        refundButton.setText(buttonText2);
        refundButton.setOnClickListener(new ActionClickListener2(buttonText2));
        Logger.logError("hgfgfb",buttonText2);
    }
    private void showWaitingReceiptWithDelay(String status, String text1, String text2) {
        // Status 2 uses the same two-button layout as status 7.
        setTwoButtonState(status, text1, text2);
        deleteButton.setVisibility(View.GONE);
        refundButton.setVisibility(View.VISIBLE);
        evaluateButton.setVisibility(View.VISIBLE);
    }
}
