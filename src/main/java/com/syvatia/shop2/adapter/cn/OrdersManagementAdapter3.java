/*
 * Binds a list of order products to rows, one row per product. Each row reads its own product
 * fields and its parent order's fields: the order's status, presale type, times, totals and refund
 * amount. Per-row size expansion lives in expandedItems, keyed by list position. A row click
 * toggles that state and calls notifyDataSetChanged, which rebuilds the size rows. The status
 * string read in getView picks the row's labels, and the button listeners capture it to choose a
 * dialog or screen. A confirmed dialog goes through ActionPopupClickListener to sendOrderRequest
 * or broadcastUpdate, and the broadcast's action name ends in fragmentKind so the matching list
 * page can refresh.
 */
package com.syvatia.shop2.adapter.cn;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.request.BaseRequest;
import com.lzy.okhttputils.request.PostRequest;

import cn.iwgang.countdownview.CountdownView;

import com.google.gson.Gson;
import com.syvatia.shop2.R;
import com.syvatia.shop2.activity.cn.OrdersDetailsActivity;
import com.syvatia.shop2.activity.cn.Orders_Management_Evaluation_FillingActivity;
import com.syvatia.shop2.activity.cn.Orders_Management_Logistics_InformationActivity;
import com.syvatia.shop2.activity.cn.Orders_Management_TheMoneyActivity;
import com.syvatia.shop2.activity.cn.Orders_management_PopupWindowActivity;
import com.syvatia.shop2.activity.cn.RefundDetailsActivity;
import com.syvatia.shop2.customview.cn.AddressPickerDialog;
import com.syvatia.shop2.customview.cn.MyImageView;
import com.syvatia.shop2.model.cn.Information_Date_Top;
import com.syvatia.shop2.model.cn.OrdersManagmentListNew;
import com.syvatia.shop2.net.callback.DialogStringCallback;
import com.syvatia.shop2.utils.common.AppConstants;
import com.syvatia.shop2.utils.common.ImageLoaderHelper;
import com.syvatia.shop2.utils.common.Logger;
import com.syvatia.shop2.utils.syvatiaUtils.glide.ImageLoader2;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**订单管理列表的Adapter,每个商品一行,规格清单以子布局嵌入
 * */
public class OrdersManagementAdapter3 extends BaseAdapter {

    /**
     * Used to inflate rows, read colours, show toasts and dialogs, start screens and send the
     * refresh broadcast.
     */
    private Context context;
    /**
     * Each element is one product line, and its parent field is the whole order it belongs to. The
     * first-row and last-row tests in getView compare elements by reference against
     * parent.orderProductlist.
     */
    private List<OrdersManagmentListNew.OrderProductlistBean> orders;
    /**来源页面的类型，用作刷新广播action的后缀
     * **/
    private String fragmentKind;
    /**
     * When true, a row click opens the refund details screen. The subtotal, ticket title and
     * whole-row action area are hidden, and the total line is worded as a refund total.
     */
    private boolean isRefund=false;
    /**
     * Always prints two decimals and at least one integer digit, so 12.5 becomes "12.50" and
     * 1234.567 becomes "1234.57".
     */
    private DecimalFormat priceFormat = new DecimalFormat("######0.00");

    /**
     * 传给订单详情页的receKind，为-1时不传
     **/
    public static int receKind = -1;

    // 用于保存每个item的展开状态
    Map<Integer, Boolean> expandedItems = new HashMap<>();

    /**
     * Seeds one false (collapsed) entry for every index from 0 to size-1, so the unboxing in
     * getView and in the toggle click finds a value. An empty list leaves the map empty.
     */
    public OrdersManagementAdapter3(List<OrdersManagmentListNew.OrderProductlistBean> orders,Context context,String fragmentKind,boolean isRefund){
        this.context = context;
        this.orders = orders;
        this.fragmentKind=fragmentKind;
        this.isRefund=isRefund;
        // 初始化展开状态
        for (int i = 0; i < orders.size(); i++) {
            expandedItems.put(i, false); // 默认为不展开
        }
    }

    @Override
    public int getCount() {
        // One row per product bean, not per order, so an order with three products takes three
        // rows.
        return orders.size();
    }

    @Override
    public Object getItem(int position) {
        return orders.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Uses the position itself as the id, so ids are not stable across list changes.
        return position;
    }

    /**
     * The remind, confirm, cancel and delete endpoints below are chosen in
     * ActionPopupClickListener for the actions "Remind", "Receipt", "Cancel" and "Delete", and are
     * posted by sendOrderRequest.
     */
    String remindDeliveryUrl = AppConstants.baseUrl + "order/reminddelivery";
    String confirmOrderUrl = AppConstants.baseUrl + "order/comfirmorder";
    String cancelOrderUrl = AppConstants.baseUrl + "order/v2/cancelorder";
    String deleteOrderUrl = AppConstants.baseUrl + "order/v3/deleteOrder";

    /**
     * Checked by checkStockAndPay before a normal (non-deposit) payment. Its return_code decides
     * whether the pay dialog is shown at all.
     */
    private String notEnoughStockUrl = AppConstants.baseUrl + "order/isOrderGoodsNotEnoughOrUnder";
    /**
     * Binds one product row in a fixed order: inflate or reuse the view, then badge, countdown,
     * texts, size rows, visibility of the order-level parts, status labels, and finally the click
     * listeners. Because views are recycled, every property that some branch changes must be set
     * again on each bind.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        SimpleDateFormat simpleDateFormat;
        // A new view gets a ViewHolder stored in its tag, so a recycled view skips the
        // findViewById lookups.
        if (convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.listview_orders_management_new_item, parent, false);
            holder = new ViewHolder();
            holder.orderNumberView=convertView.findViewById(R.id.orders_management_new_number);
            holder.orderStatusView=convertView.findViewById(R.id.orders_management_new_status);
            holder.productImageView = convertView.findViewById(R.id.listView_orders_new_imageView);
            holder.productNameView = convertView.findViewById(R.id.listView_orders_new_describe);
            holder.unitPriceView = convertView.findViewById(R.id.listView_orders_new_price);
            holder.subtotalView = convertView.findViewById(R.id.listView_orders_new_num);
            // Captured once, at inflation, before any status can colour the subtotal. Statuses 6
            // and 7 turn it red, and the reset before the status switch restores these colours
            // when the view is reused.
            holder.subtotalDefaultColors = holder.subtotalView.getTextColors();
            holder.specLayout = convertView.findViewById(R.id.addLayout);
            holder.totalPriceView=convertView.findViewById(R.id.listView_orders_new_total_price_num);
            holder.countdownView=convertView.findViewById(R.id.listView_orders_new_time1);
            holder.gatheringStateView=convertView.findViewById(R.id.listView_orders_new_gathering_state);
            holder.expireTimeView=convertView.findViewById(R.id.listView_orders_new_time);
            holder.gatheringChangeView=convertView.findViewById(R.id.listView_orders_new_gathering_cha);
            holder.gatheringDelayedView=convertView.findViewById(R.id.listView_orders_new_gathering_delayed);
            holder.inventoryListLayout = convertView.findViewById(R.id.istView_orders_new_inventory_list);
            holder.inventoryTextView = convertView.findViewById(R.id.istView_orders_new_inventory_text);
            holder.refundFeeView=convertView.findViewById(R.id.listView_orders_new_times);
            holder.allItemLayout=convertView.findViewById(R.id.listView_orders_new_all);
            holder.presellImageView=convertView.findViewById(R.id.listView_orders_new_state_item);
            holder.ticketTitleView=convertView.findViewById(R.id.orders_management_new_pd);
            holder.gatheringView=convertView.findViewById(R.id.listView_orders_new_gathering_view);
            holder.referenceNumLayout=convertView.findViewById(R.id.order_reference_num);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Set for every row, but this text only shows for statuses 6 and 7. Every other status
        // branch hides it.
        holder.refundFeeView.setText("退款金额: ￥"+orders.get(position).parent.refundFee);


        //判断团购和预售
        Logger.logError("mmhndsjff",orders.get(position).parent.expireTime);
        // Presale types "1" and "5" hide the badge, while "2", "3", "4" and "6" each show their
        // own icon. Any other value leaves the badge's visibility and background as they were on
        // the reused view.
        String orderPresell = orders.get(position).parent.orderPresell;
        if (orderPresell.equals("1")||(orderPresell.equals("5"))) {
            holder.presellImageView.setVisibility(View.GONE);
        } else if (orderPresell.equals("2")) {
            holder.presellImageView.setVisibility(View.VISIBLE);
            holder.presellImageView.setBackgroundResource(R.mipmap.nav_icon_reservations_nor);
        } else if (orderPresell.equals("3")) {
            holder.presellImageView.setVisibility(View.VISIBLE);
            holder.presellImageView.setBackgroundResource(R.mipmap.nav_icon_group_nor);
        } else if (orderPresell.equals("4")) {
            holder.presellImageView.setVisibility(View.VISIBLE);
            holder.presellImageView.setBackgroundResource(R.mipmap.members_hyzx_ms);
        }else if (orderPresell.equals("6")){
            holder.presellImageView.setVisibility(View.VISIBLE);
            holder.presellImageView.setBackgroundResource(R.mipmap.sample_label_img);
        }

        simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // A fresh listener is set on every bind so that it captures this row's position. Flipping
        // the entry and calling notifyDataSetChanged makes getView run again and rebuild the size
        // rows with the new state.
        holder.inventoryListLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 切换当前项的展开状态
                boolean isExpanded = expandedItems.get(position);
                expandedItems.put(position, !isExpanded);
                notifyDataSetChanged();
            }
        });
        // The countdown length is expireTime minus the order date, in milliseconds, both parsed as
        // "yyyy-MM-dd HH:mm:ss". If either string fails to parse, the exception is only printed
        // and the countdown keeps its previous state.
        try {
            Date endDate = simpleDateFormat.parse(orders.get(position).parent.expireTime);
            Date startDate = simpleDateFormat.parse(orders.get(position).parent.date);
            long diff = endDate.getTime() - startDate.getTime();
            Logger.logError("scsfdsfdd",orders.get(position).parent.expireTime);
            Logger.logError("gddfdgdfgd",orders.get(position).parent.date);
            // 1 天(86400000毫秒)
            if (diff > (24 * 3600 * 1000)) {
                holder.countdownView.start(diff);
            } else {
                // 不足一天时不显示天数
                cn.iwgang.countdownview.DynamicConfig.Builder configBuilder = new cn.iwgang.countdownview.DynamicConfig.Builder();
                configBuilder.setShowDay(Boolean.FALSE);
                holder.countdownView.dynamicShow(configBuilder.build());
                holder.countdownView.start(diff);
            }

        } catch (ParseException e) {
            e.printStackTrace();
        }

        final OrdersManagmentListNew.OrderProductlistBean bean = orders.get(position);
        holder.orderNumberView.setText(orders.get(position).parent.orderId);
        //如果是订单的最后一件商品的话就显示总价
        boolean isLast=(bean.parent.orderProductlist.get(bean.parent.orderProductlist.size()-1)==bean);
        boolean isFirst=bean.parent.orderProductlist.get(0)==bean;

        Logger.logError("isPinkage123",bean.parent.freight+"");

        ImageLoader2.loadImage(orders.get(position).productImg, holder.productImageView);

        holder.productNameView.setText(orders.get(position).productName);
        holder.unitPriceView.setText("单价: ￥"+orders.get(position).productPrice);
        holder.subtotalView.setText("小计: ￥"+orders.get(position).productTotalPrice);

        String ticketTitle=orders.get(position).ticketTitle;
        // An empty ticket title hides the view. The view is shown again when a recycled row binds
        // a product that has a title.
        if (ticketTitle.equals("")){
            holder.ticketTitleView.setVisibility(View.GONE);
        }else {
            holder.ticketTitleView.setVisibility(View.VISIBLE);
            holder.ticketTitleView.setText(ticketTitle);
        }

        if (isFirst){
            holder.referenceNumLayout.setVisibility(View.VISIBLE);
        }else {
            holder.referenceNumLayout.setVisibility(View.GONE);
        }

        // For 3 items and a payment of 99.5, this reads "共3件，合计：￥99.50(含运费)". The visibility
        // chosen here for totalPriceView is later overridden by the lastOrder check.
        if (isLast) {
            holder.totalPriceView.setVisibility(View.VISIBLE);
            holder.gatheringView.setVisibility(View.VISIBLE);
            holder.totalPriceView.setText("共" + orders.get(position).parent.sourceOrderProductNum + "件，合计：￥" + priceFormat.format(orders.get(position).parent.sourceOrderPayMent) + "(含运费)");
            Logger.logError("dsdsfsd", priceFormat.format(orders.get(position).parent.sourceOrderPayMent));
        }else
        {
            holder.totalPriceView.setVisibility(View.GONE);
            holder.gatheringView.setVisibility(View.GONE);
        }
        // Required because a recycled row still holds the size rows of whichever product it showed
        // before.
        holder.specLayout.removeAllViews();
        // The expand/collapse toggle only appears when a product has more than three size entries.
        if (orders.get(position).specDetail.size()>3) {
            holder.inventoryListLayout.setVisibility(View.VISIBLE);
        }else {
            holder.inventoryListLayout.setVisibility(View.GONE);
        }
        boolean isExpanded = expandedItems.get(position);
        if (!isExpanded){
            holder.inventoryTextView.setText("展开清单列表");
        }else {
            holder.inventoryTextView.setText("收起清单列表");
        }
        // Collapsed, only the first three entries are inflated. Expanded, all of them are. For 5
        // entries collapsed, rows 0 to 2 are added, and expanding adds 3 and 4.
        for (int i = 0; i < orders.get(position).specDetail.size(); i++){
            if ((i < 3) || isExpanded){
                LinearLayout itemLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.item_orders_managment, holder.specLayout, false);
                View viewLine=itemLayout.findViewById(R.id.listView_orders_new_line);
                TextView colorTextView = itemLayout.findViewById(R.id.listView_orders_new_price1);
                TextView sizeTextView = itemLayout.findViewById(R.id.listView_orders_new_price2);
                TextView numberTextView = itemLayout.findViewById(R.id.listView_orders_new_price3);
                OrdersManagmentListNew.OrderProductlistBean.SpecDetailBean specDetail = orders.get(position).specDetail.get(i);
                colorTextView.setText(specDetail.color);
                sizeTextView.setText(specDetail.size);
                numberTextView.setText(specDetail.productNumber  + "");
                // The divider is hidden only under the last entry of the full size list.
                if (i==orders.get(position).specDetail.size()-1){
                    viewLine.setVisibility(View.GONE);
                }else {
                    viewLine.setVisibility(View.VISIBLE);
                }
                holder.specLayout.addView(itemLayout);
            }
        }


        for(int i=0;i<orders.get(position).parent.orderProductlist.size();i++){
            Logger.logError("orderStatusparent",orders.get(i).parent.orderStatus);
        }
        Logger.logError("orderStatusparent1",orders.get(position).parent.orderStatus);
        // Read once here. The button listeners below capture this value, so a click acts on the
        // status seen at bind time.
        String status=orders.get(position).parent.orderStatus;
        Logger.logError("gdsgdsgd",orders.get(position).parent.lastOrder);
        Logger.logError("yrtfttr",position);
        // The action area and total show only when this is the order's last product row and
        // parent.lastOrder is true. gatheringView keeps the visibility set earlier, so the last
        // row can show it while allItemLayout is hidden.
        if (isLast){
            if (!orders.get(position).parent.lastOrder){
                holder.allItemLayout.setVisibility(View.GONE);
                holder.totalPriceView.setVisibility(View.GONE);
            }else {
                holder.allItemLayout.setVisibility(View.VISIBLE);
                holder.totalPriceView.setVisibility(View.VISIBLE);
            }
        }else {
            holder.allItemLayout.setVisibility(View.GONE);
            holder.totalPriceView.setVisibility(View.GONE);
        }

        // Runs after the last-row logic, so in refund mode allItemLayout is always hidden. The
        // total text is reworded but keeps the visibility already chosen.
        if (this.isRefund) {
            holder.subtotalView.setVisibility(View.GONE);
            holder.ticketTitleView.setVisibility(View.GONE);
            holder.allItemLayout.setVisibility(View.GONE);
            holder.totalPriceView.setText("共退" + orders.get(position).parent.sourceOrderProductNum + "件，退款合计：￥"  + priceFormat.format(orders.get(position).parent.sourceOrderPayMent) + "(含运费)");
        }
        // Resets the parts that some status branches change but not all of them: the state button
        // is shown, the second button reads "查看物流", the refund fee is hidden and the subtotal
        // colour is restored. Without this a reused row could keep a "删除订单" label or red "退款中"
        // text.
        holder.gatheringStateView.setVisibility(View.VISIBLE);
        holder.gatheringChangeView.setText("查看物流");
        holder.refundFeeView.setVisibility(View.GONE);
        holder.subtotalView.setTextColor(holder.subtotalDefaultColors);
        //根据获得的不同状态，给item和对应的东西设置不同的属性
        if (status.equals("0")){
            holder.orderStatusView.setText("待付款");
            holder.gatheringStateView.setText("去支付");
            holder.gatheringStateView.setTextColor(context.getResources().getColor(R.color.text_red2));
            holder.gatheringStateView.setBackgroundResource(R.drawable.order_payment_state_background);
            holder.expireTimeView.setVisibility(View.VISIBLE);
            holder.countdownView.setVisibility(View.VISIBLE);
            holder.gatheringChangeView.setVisibility(View.GONE);
            holder.gatheringDelayedView.setVisibility(View.GONE);
        }else if (status.equals("1")){
            holder.orderStatusView.setText("待发货");
            holder.gatheringStateView.setText("提醒发货");
            holder.gatheringStateView.setTextColor(context.getResources().getColor(R.color.text_black2));
            holder.gatheringStateView.setBackgroundResource(R.drawable.order_payment_state_back_background);
            holder.expireTimeView.setVisibility(View.GONE);
            holder.countdownView.setVisibility(View.GONE);
            holder.gatheringChangeView.setVisibility(View.GONE);
            holder.gatheringDelayedView.setVisibility(View.GONE);
        }else if (status.equals("2")){
            holder.orderStatusView.setText("待收货");
            holder.expireTimeView.setVisibility(View.GONE);
            holder.countdownView.setVisibility(View.GONE);
            holder.gatheringChangeView.setVisibility(View.VISIBLE);
            holder.gatheringDelayedView.setVisibility(View.VISIBLE);
            holder.gatheringStateView.setText("确认收货");
            holder.gatheringStateView.setTextColor(context.getResources().getColor(R.color.text_black2));
            holder.gatheringStateView.setBackgroundResource(R.drawable.order_payment_state_back_background);
            holder.refundFeeView.setVisibility(View.GONE);
        }
        else if (status.equals("3")) {
            holder.orderStatusView.setText("交易完成");
            holder.gatheringStateView.setText("去评价");
            holder.gatheringStateView.setTextColor(context.getResources().getColor(R.color.text_black2));
            holder.gatheringStateView.setBackgroundResource(R.drawable.order_payment_state_back_background);
            holder.expireTimeView.setVisibility(View.GONE);
            holder.countdownView.setVisibility(View.GONE);
            holder.gatheringChangeView.setVisibility(View.VISIBLE);
            holder.gatheringDelayedView.setVisibility(View.GONE);
            holder.refundFeeView.setVisibility(View.GONE);
        } else if (status.equals("4")) {
            holder.orderStatusView.setText("交易完成");
            holder.gatheringStateView.setText("查看物流");
            holder.gatheringStateView.setVisibility(View.VISIBLE);
            holder.gatheringStateView.setTextColor(context.getResources().getColor(R.color.text_black2));
            holder.gatheringStateView.setBackgroundResource(R.drawable.order_payment_state_back_background);
            holder.expireTimeView.setVisibility(View.GONE);
            holder.countdownView.setVisibility(View.GONE);
            holder.gatheringChangeView.setVisibility(View.VISIBLE);
            // Only status 4 renames the second button. Its click listener also checks for "4" and
            // turns the click into a delete confirmation.
            holder.gatheringChangeView.setText("删除订单");
            holder.gatheringDelayedView.setVisibility(View.GONE);
            holder.refundFeeView.setVisibility(View.GONE);
        } else if (status.equals("5")){
            holder.orderStatusView.setText("交易关闭");
            holder.gatheringStateView.setText("删除订单");
            holder.gatheringStateView.setTextColor(context.getResources().getColor(R.color.text_black2));
            holder.gatheringStateView.setBackgroundResource(R.drawable.order_payment_state_back_background);
            holder.expireTimeView.setVisibility(View.GONE);
            holder.countdownView.setVisibility(View.GONE);
            holder.gatheringChangeView.setVisibility(View.GONE);
            holder.gatheringDelayedView.setVisibility(View.GONE);
            holder.refundFeeView.setVisibility(View.GONE);
        }else if (status.equals("6")){
            holder.orderStatusView.setText("待发货");
            holder.expireTimeView.setVisibility(View.GONE);
            holder.countdownView.setVisibility(View.GONE);
            holder.gatheringChangeView.setVisibility(View.GONE);
            holder.gatheringDelayedView.setVisibility(View.GONE);
            // Statuses 6 and 7 replace the "小计" text set earlier with "退款中" in red and hide the
            // state button. The reset before the switch undoes the colour on reuse, and the text
            // is set again on every bind.
            holder.subtotalView.setText("退款中");
            holder.subtotalView.setTextColor(context.getResources().getColor(R.color.text_red2));
            holder.gatheringStateView.setVisibility(View.GONE);
            holder.refundFeeView.setVisibility(View.VISIBLE);
        }else if (status.equals("7")){
            holder.orderStatusView.setText("已收货");
            holder.expireTimeView.setVisibility(View.GONE);
            holder.countdownView.setVisibility(View.GONE);
            holder.gatheringChangeView.setVisibility(View.GONE);
            holder.gatheringDelayedView.setVisibility(View.GONE);
            holder.subtotalView.setText("退款中");
            holder.subtotalView.setTextColor(context.getResources().getColor(R.color.text_red2));
            holder.gatheringStateView.setVisibility(View.GONE);
            holder.refundFeeView.setVisibility(View.VISIBLE);
        }
        else if(status.equals("8")) {
            holder.orderStatusView.setText("退款成功");
            holder.expireTimeView.setVisibility(View.GONE);
            holder.countdownView.setVisibility(View.GONE);
            holder.gatheringChangeView.setVisibility(View.GONE);
            holder.gatheringDelayedView.setVisibility(View.GONE);
            holder.gatheringStateView.setText("钱款去向");
            holder.gatheringStateView.setTextColor(context.getResources().getColor(R.color.text_black2));
            holder.gatheringStateView.setBackgroundResource(R.drawable.order_payment_state_back_background);
            holder.refundFeeView.setVisibility(View.GONE);
            //9  (退款申请)拒绝退款
        }else if (status.equals("9")) {
            holder.orderStatusView.setText("拒绝退款");
            holder.expireTimeView.setVisibility(View.GONE);
            holder.countdownView.setVisibility(View.GONE);
            holder.gatheringChangeView.setVisibility(View.GONE);
            holder.gatheringDelayedView.setVisibility(View.GONE);
            holder.refundFeeView.setVisibility(View.GONE);
        }
        else if (status.equals("10")) {
            holder.orderStatusView.setText("删除订单");
            holder.expireTimeView.setVisibility(View.GONE);
            holder.countdownView.setVisibility(View.GONE);
            holder.gatheringChangeView.setVisibility(View.GONE);
            holder.gatheringDelayedView.setVisibility(View.GONE);
            holder.refundFeeView.setVisibility(View.GONE);
        } else if (status.equals("11")) {
            holder.orderStatusView.setText("完成订单,客户删除");
            holder.expireTimeView.setVisibility(View.GONE);
            holder.countdownView.setVisibility(View.GONE);
            holder.gatheringChangeView.setVisibility(View.GONE);
            holder.gatheringDelayedView.setVisibility(View.GONE);
            holder.refundFeeView.setVisibility(View.GONE);
        }
        else if (status.equals("12")) {
            holder.orderStatusView.setText("已支付订金");
            holder.expireTimeView.setVisibility(View.GONE);
            holder.countdownView.setVisibility(View.GONE);
            holder.gatheringChangeView.setVisibility(View.GONE);
            holder.gatheringDelayedView.setVisibility(View.GONE);
            holder.refundFeeView.setVisibility(View.GONE);
        }
        else {
            holder.orderStatusView.setText("未知");
            holder.expireTimeView.setVisibility(View.GONE);
            holder.countdownView.setVisibility(View.GONE);
            holder.gatheringChangeView.setVisibility(View.GONE);
            holder.gatheringDelayedView.setVisibility(View.GONE);
            holder.refundFeeView.setVisibility(View.GONE);
        }
        // The main button's action follows the captured status. For "0", a presale type "2" order
        // confirms a deposit payment directly, and any other type runs the stock check first. "1"
        // reminds, "2" confirms receipt, and "3", "4" and "8" open the evaluation, logistics and
        // refund-destination screens. Every other status, except "12", asks to delete the order.
        holder.gatheringStateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //判断该按钮的状态
                Intent intent = new Intent();
                intent.putExtra("orderId", orders.get(position).parent.orderId);
                switch (status) {
                    case "0":
                        if (orders.get(position).parent.getOrderPresell().equals("2"))
                            showConfirmDialog("确认要支付定金？", "Pay", position);
                        else
                            checkStockAndPay(position, notEnoughStockUrl);
                        break;
                    case "1":
                        showConfirmDialog("确认要提醒发货？", "Remind", position);
                        break;
                    case "2":
                        showConfirmDialog("确认已经收到货物？", "Receipt", position);
                        break;
                    case "3":
                        intent.setClass(context, Orders_Management_Evaluation_FillingActivity.class);
                        context.startActivity(intent);
                        break;
                    case "4":
                        intent.setClass(context, Orders_Management_Logistics_InformationActivity.class);
                        intent.putExtra("orderId", orders.get(position).parent.orderId);
                        context.startActivity(intent);
                        break;
                    case "8":
                        intent.putExtra("orderId", orders.get(position).parent.orderId);
                        intent.setClass(context, Orders_Management_TheMoneyActivity.class);
                        context.startActivity(intent);
                        break;
                    default:
                        // For status 12 only presale type "2" does anything. Any other type makes
                        // the click do nothing.
                        if (status.equals("12")) {
                            //判断 -》预售支尾款   的outTime
                            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                            String currentTime = simpleDateFormat.format(new Date());
                            if (orders.get(position).parent.getOrderPresell().equals("2")){
                                    Date outTime = null;
                                    try {
                                        outTime = simpleDateFormat.parse(orders.get(position).parent.orderProductlist.get(0).balancePaymentDeadline);
                                        // The gap is in seconds between the balance deadline and
                                        // now. "Now" is formatted and then parsed, which drops
                                        // milliseconds. A deadline of 12:00:00 with a current time
                                        // of 11:59:30 gives 30, so the pay dialog opens. Any
                                        // negative value shows the deadline-passed toast instead.
                                        long diff = (outTime.getTime() - simpleDateFormat.parse(currentTime).getTime())/1000L;
                                        if (diff < 0){
                                            ImageLoaderHelper.showToast(context, "预售支付尾款时间已截止,不能继续交易该订单，详情请咨询客服");
                                        }else {
                                            showConfirmDialog("确认要支付尾款？", "Pay_PreSale", position);
                                        }

                                    } catch (ParseException ex) {
                                        // A deadline that cannot be parsed still lets the balance
                                        // payment dialog open.
                                        showConfirmDialog("确认要支付尾款？", "Pay_PreSale", position);
                                        Logger.logError("Tag", orders.get(position).parent.orderProductlist.get(0).balancePaymentDeadline);
                                    }
                            }
                        } else {
                            showConfirmDialog("确认要删除订单？", "Delete", position);
                            Log.e("qiso", "fdfdfdfff");
                        }
                }
            }
        });
        // Only status 4 turns this click into a delete confirmation. The other statuses that show
        // this button, 2 and 3, open the logistics screen with the order id.
        holder.gatheringChangeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("orderId",orders.get(position).parent.orderId);
                switch (status) {
                    case "4":
                        showConfirmDialog("确认要删除订单？", "Delete", position);
                        Log.e("qiso", "fdfdfdfff");
                        break;
                    default:
                        intent.setClass(context, Orders_Management_Logistics_InformationActivity.class);
                        context.startActivity(intent);
                }
            }
        });
        // Acts only for status 2. An empty delayDelivery opens the delay popup with kind
        // "OrderManagement_Days", mark 2 and the row position. Otherwise a toast shows the delay
        // already applied.
        holder.gatheringDelayedView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                if (status.equals("2")) {
                    if (orders.get(position).parent.delayDelivery.equals("")) {
                        //用于判断是谁跳转的，传入的kind是OrderManagement_Days
                        intent.setClass(context, Orders_management_PopupWindowActivity.class);
                        intent.putExtra("kind", "OrderManagement_Days");
                        intent.putExtra("orderId", orders.get(position).parent.orderId);
                        intent.putExtra("mark", 2);
                        intent.putExtra("pos_num", position);
                        context.startActivity(intent);
                    } else {
                        ImageLoaderHelper.showToast(context, "已经延时" + orders.get(position).parent.delayDelivery);
                    }
                }
            }
        });
        if(this.isRefund){
            final int rowPosition=position;
            // In refund mode the whole row opens refund details for the order at the captured
            // position.
            convertView.setOnClickListener(new View.OnClickListener() {
                private Intent intent;

                @Override
                public void onClick(View v) {
                            intent = new Intent(context, RefundDetailsActivity.class);
                            intent.putExtra("orderId", orders.get(rowPosition).parent.orderId);
                    context.startActivity(intent);
                }
            });
        }else {
            final int rowPosition=position;
            convertView.setOnClickListener(new View.OnClickListener() {
                private Intent intent;
                // Status and order id are copied into the listener when the row is bound, not read
                // again at click time.
                String orderStatus = orders.get(rowPosition).parent.getOrderStatus();
                String orderId = orders.get(rowPosition).parent.orderId;

                @Override
                public void onClick(View v) {
                    intent = new Intent(context, OrdersDetailsActivity.class);
                    // A receKind of 0 or more is passed on, but for status "2" the later putExtra
                    // with the same key replaces it with 1. The "extra" value is the status as an
                    // int, -2 for an empty status, and absent if the status is not numeric, since
                    // the parse exception is only printed.
                    if (receKind > -1) intent.putExtra("receKind", receKind);
                    if (orderStatus.equals("2")) intent.putExtra("receKind", 1);
                    if (orderStatus.equals("")) intent.putExtra("extra", -2);
                    else
                        try {
                            intent.putExtra("extra", Integer.parseInt(orderStatus));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    intent.putExtra("orderId", orderId);
                    intent.putExtra("sign", "item");
                    intent.putExtra("expireTime", orders.get(rowPosition).parent.expireTime);
                    intent.putExtra("dateTime", orders.get(rowPosition).parent.date);
                    // FLAG_ACTIVITY_NEW_TASK lets startActivity work when context is not an
                    // Activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            });
        }

        return convertView;
    }
    /**
     * Swaps in the new list and adds a collapsed entry for each new index only. Existing entries
     * are kept, so an expanded index stays expanded for whichever product now sits there. It does
     * not call notifyDataSetChanged, so the caller must call it to redraw.
     */
    public void updateOrders(List<OrdersManagmentListNew.OrderProductlistBean> newOrders) {
        this.orders = newOrders;
        // 更新展开状态
        for (int i = 0; i < newOrders.size(); i++) {
            if (!expandedItems.containsKey(i)) {
                expandedItems.put(i, false);
            }
        }
    }
    /** 列表项的控件缓存
     * */
    public static class ViewHolder{
        public TextView orderNumberView;
        public TextView orderStatusView;
        /**
         * Product thumbnail, filled by ImageLoader2 on every bind.
         */
        public MyImageView productImageView;
        public TextView productNameView,unitPriceView,subtotalView;
        public ColorStateList subtotalDefaultColors;
        /**
         * Holds the inflated size rows. It is emptied and refilled on every bind.
         */
        public LinearLayout specLayout;
        //总商品合计金额
        public TextView totalPriceView;
        /**倒计时*/
        public CountdownView countdownView;
        /**订单状态操作按钮*/
        public TextView gatheringStateView;
        /** 订单过期时间 */
        public TextView expireTimeView;
        /** 查看物流、删除订单按钮*/
        public TextView gatheringChangeView;
        /**退款金额*/
        public TextView refundFeeView;
        /** 延时收货按钮*/
        public TextView gatheringDelayedView;
        //展开/收起清单列表按钮
        public LinearLayout inventoryListLayout;
        /**
         * Shows "展开清单列表" when collapsed and "收起清单列表" when expanded, following expandedItems.
         */
        public TextView inventoryTextView;

        /**
         * 全部的布局层
         */
        public RelativeLayout allItemLayout;
        /**
         * 预约等状态的
         * */
        public ImageView presellImageView;
        /**
         * Hidden when the product's ticketTitle is empty.
         */
        public TextView ticketTitleView;
        /**
         * Shown only on the order's last product row.
         */
        public View gatheringView;
        /**
         * Reference number block, shown only on the order's first product row.
         */
        public RelativeLayout referenceNumLayout;
    }
    /**
     * Shows a text dialog and attaches a listener that carries the action name and row position,
     * so the confirmed action acts on the same row.
     */
    private void showConfirmDialog(String text, String action, int position){
        AddressPickerDialog customDialog=new AddressPickerDialog();
        customDialog.showTextDialog(context,text).setOnClickListener(new OrdersManagementAdapter3.ActionPopupClickListener(customDialog,action,position));

    }
    //点击事件
    class ActionPopupClickListener extends AddressPickerDialog.DismissClickListener {
        /**
         * One of "Delete", "Cancel", "Receipt", "Remind", "Pay" or "Pay_PreSale". Any other value
         * makes the confirm click do nothing beyond the base handling.
         */
        final String actionType;
        final int position;
        /**
         * DismissClickListener is an inner class of AddressPickerDialog, so the qualified
         * customDialog.super() call binds this listener to that dialog instance.
         */
        ActionPopupClickListener(AddressPickerDialog customDialog, String actionType, int position) {
            customDialog.super();
            this.actionType = actionType;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // The base handler runs before the action is dispatched.
            super.onClick(v);
            switch (actionType) {
                case "Delete":
                    sendOrderRequest(position, deleteOrderUrl, actionType);
                    break;
                case "Cancel":
                    sendOrderRequest(position, cancelOrderUrl, actionType);
                    break;
                case "Receipt":
                    sendOrderRequest(position, confirmOrderUrl, actionType);
                    break;
                case "Remind":
                    sendOrderRequest(position, remindDeliveryUrl, actionType);
                    break;
                // The payment actions send no request here. They only broadcast, with the action
                // name as a true boolean extra, for the list page to handle.
                case "Pay":
                    broadcastUpdate(actionType, position);
                    break;
                case "Pay_PreSale":
                    broadcastUpdate(actionType, position);
                    break;
            }
        }
    }
    /**
     * 付款前检查商品是否已下架或库存不足
     * **/
    private void checkStockAndPay(int position, String url){
        // Posts the order id and reads return_code. "1" means the product is off the shelf or out
        // of stock and shows a toast. "0" opens the "Pay" confirmation. Any other code shows a
        // busy toast.
        Map<String, String> map = new HashMap<>();
        map.put("orderId", orders.get(position).parent.orderId);

        BaseRequest request = OkHttpUtils.post(url);
        request.params(map);
        ((PostRequest) request).execute(new DialogStringCallback(context) {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                Information_Date_Top information = new Gson().fromJson(s, Information_Date_Top.class);
                String stockResult = information.getReturn_code();
                switch (stockResult) {
                    case "1":
                        ImageLoaderHelper.showToast(context,"该商品已下架或者库存不足");
                        break;
                    case "0":
                        showConfirmDialog("确认要付款？", "Pay", position);
                        break;
                    default:
                        ImageLoaderHelper.showToast(context, "系统繁忙,请稍后再试");
                }
            }
        });
    }
    /**
     * "Cancel" and "Delete" send the order's sourceId, and every other action sends orderId.
     * "Receipt" also sends orderStatus "3" and the saved account. "Cancel" also sends orderStatus
     * "5" and the saved user id.
     */
    private void sendOrderRequest(int position, String url, String action) {
        Map<String, String> map = new HashMap<>();
        if(action.equals("Cancel")){
            map.put("sourceId", orders.get(position).parent.getSourceId());
        }else if(action.equals("Delete")){
            map.put("sourceId", orders.get(position).parent.getSourceId());
        }
        else
            map.put("orderId", orders.get(position).parent.orderId);

        // Both saved values default to an empty string when missing, so the request is still sent.
        SharedPreferences preferences = context.getSharedPreferences("shareData", Context.MODE_PRIVATE);
        if (action.equals("Receipt")) {
            map.put("orderStatus", "3");
            map.put("loginphone", preferences.getString("userAccount", ""));
            Logger.logError("gssdfd","fgfdgffgddefds");
        }
        if (action.equals("Cancel")) {
            map.put("orderStatus", "5");
            map.put("userId", preferences.getString("userId", ""));
        }

        BaseRequest request = OkHttpUtils.post(url);
        request.params(map);
        ((PostRequest) request).execute(new DialogStringCallback(context) {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                // A successful "Remind" only shows a toast. Every other action broadcasts so the
                // hosting list can refresh the changed order.
                if (action.equals("Remind")){
                    ImageLoaderHelper.showToast(context, "已提醒供应商发货");
                }else {
                    broadcastUpdate(action,position);
                    Logger.logError("gssdfd","fgfdgffgdd");
                }
            }
        });
    }
    /**
     * The action name is the fixed prefix plus fragmentKind, so kind "2" gives
     * "update_orders_management_franchisee_fragment2". Only the kinds "-1" and "0" to "4" get an
     * action, and any other kind sends an intent with no action. The extras are the row position
     * and the action name set to true, for example "Receipt"=true.
     */
    private void broadcastUpdate(String action, int position) {
        Intent intent = new Intent();
        Logger.logError("gssdfd","fgfdgffgffg");
        Log.e("postion", "" + fragmentKind);
        switch (fragmentKind) {
            case "-1":
            case "0":
                intent.setAction("update_orders_management_franchisee_fragment"+fragmentKind);//发送广播
                break;
            case "1":
                intent.setAction("update_orders_management_franchisee_fragment"+fragmentKind);//发送广播
                break;
            case "2":
                intent.setAction("update_orders_management_franchisee_fragment"+fragmentKind);//发送广播
                break;
            case "3":
                intent.setAction("update_orders_management_franchisee_fragment"+fragmentKind);//发送广播
                break;
            case "4":
                intent.setAction("update_orders_management_franchisee_fragment"+fragmentKind);//发送广播
                break;
        }
        intent.putExtra("position", position);
        intent.putExtra(action, true);
        context.sendBroadcast(intent);
    }
}
