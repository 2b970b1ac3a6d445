/*
 * Binds a list of orders to rows that show the order number, a nested product list, a total, a
 * countdown and up to three action buttons. getView chooses each button's text in one chain of
 * orderStatus checks, refined by orderPresell or presellPayType, and the click listeners switch on
 * the same codes to open activities, show a confirmation dialog or call buyAgain. A confirmed
 * dialog goes through OrderActionClickListener back into postOrderAction or sendUpdateBroadcast,
 * and a successful post ends in a broadcast carrying the row position. expandStates holds per-row
 * collapse state and is rebuilt whenever the list is replaced. The static itemCheckStates,
 * delayedOrderIds and receKind are shared by every instance.
 */
package com.syvatia.shop2.adapter.cn;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.request.BaseRequest;
import com.lzy.okhttputils.request.PostRequest;

import cn.iwgang.countdownview.CountdownView;

import com.syvatia.shop2.R;
import com.syvatia.shop2.activity.cn.CartActivity;
import com.syvatia.shop2.activity.cn.OrdersDetailsActivity;
import com.syvatia.shop2.activity.cn.Orders_Management_Evaluation_FillingActivity;
import com.syvatia.shop2.activity.cn.Orders_Management_Logistics_InformationActivity;
import com.syvatia.shop2.activity.cn.Orders_Management_TheMoneyActivity;
import com.syvatia.shop2.activity.cn.Orders_management_PopupWindowActivity;
import com.syvatia.shop2.customview.cn.AddressPickerDialog;
import com.syvatia.shop2.model.cn.CallOfMore;
import com.syvatia.shop2.model.cn.NewOrdersManagmentList2;
import com.syvatia.shop2.net.callback.ApiListCallback;
import com.syvatia.shop2.net.callback.DialogApiBeanCallback;
import com.syvatia.shop2.utils.common.AppConstants;
import com.syvatia.shop2.utils.common.DateUtils2;
import com.syvatia.shop2.utils.common.EmptyHolder;
import com.syvatia.shop2.utils.common.ImageLoaderHelper;
import com.syvatia.shop2.utils.common.Logger;
import com.syvatia.shop2.utils.common.PurchaseSubmitter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Item ids are plain positions. Most of the work is in getView, and every network call goes
 * through buyAgain or postOrderAction.
 */
public class OrdersManagementAdapter2 extends BaseAdapter {


    private Context context;
    /**
     * The list is replaced wholesale by setOrders. Click handlers look orders up by their captured
     * position at click time, so after a replace a position refers to whatever entry now sits at
     * that index.
     */
    private List<NewOrdersManagmentList2> orders;
    /**
     * Code supplied by the creator. sendUpdateBroadcast appends it to the broadcast action when it
     * is one of -1, 0, 1, 2, 3 or 4.
     */
    private String status;


    private int pageSizeA;
    private int pageSizeB;
    /**
     * Always gives exactly two decimals and at least one integer digit. For example, 5 becomes
     * 5.00, 0.5 becomes 0.50 and 1234.5 becomes 1234.50.
     */
    private DecimalFormat priceFormat = new DecimalFormat("######0.00");

    /**
     * Holds the holder of the most recently bound row, overwritten on every getView call.
     * ExpandToggleListener reads its expandLayout id, which is the same view id in every row
     * because all rows inflate one layout.
     */
    private ViewHolder holder;

    private LayoutInflater inflater;
    /**
     * Per-row state of the nested product list: 0 means collapsed and 1 means expanded. It is
     * sized to the order count when the list is set, so every position passed to getView must stay
     * below that size.
     */
    private int[] expandStates;
    /**
     * Nested adapter of the last bound row. getView creates a new one on every bind instead of
     * reusing it.
     */
    private OrdersManagementAdapter productAdapter;

    /**
     * These endpoints are package-private so that OrderActionClickListener can pass them to
     * postOrderAction.
     */
    String remindDeliveryUrl = AppConstants.baseUrl + "order/reminddelivery";
    String confirmReceiptUrl = AppConstants.baseUrl + "order/comfirmorder";
    String cancelOrderUrl = AppConstants.baseUrl + "order/v3/cancelorder";
    String deleteOrderUrl = AppConstants.baseUrl + "order/v3/deleteOrder";
    /**
     * Static, so all adapter instances share one map, and its keys are row positions. The
     * constructor forces keys 0 to size-1 back to false, while setOrders only adds keys that are
     * missing and keeps existing values.
     */
    public static Map<Integer, Boolean> itemCheckStates = new HashMap<>();
    /**
     * Order ids checked by the delay button before the delay popup opens. This class only reads
     * the set and never adds to it.
     */
    public static Set<String> delayedOrderIds = new HashSet<>();
    /**
     * When above -1, this value is copied into the detail-screen intent as receKind. A row whose
     * status is 2 then overrides it with 1.
     */
    public static int receKind = -1;



    /**
     * Needs a non-null list. It resets expandStates and the first size keys of the shared
     * itemCheckStates, so building a new adapter also clears check values that another instance
     * had stored for those positions.
     */
    public OrdersManagementAdapter2(List<NewOrdersManagmentList2> orders, Context context, String status) {
        String isOrderGoodsNotEnoughOrUnder = AppConstants.baseUrl+"order/isOrderGoodsNotEnoughOrUnder";

        this.context = context;
        this.orders = orders;
        this.status = status;

        this.pageSizeA = pageSizeA;
        this.pageSizeB = pageSizeB;
        inflater = LayoutInflater.from(context);

        EmptyHolder emptyHolder = new EmptyHolder();

        // A new int array is all zeros, so every row starts with its product list collapsed.
        expandStates = new int[orders.size()];

        for (int i = 0; i < orders.size(); i++) {
            itemCheckStates.put(i,false);
        }

        new ArrayList<>();

    }


    @Override
    public int getCount() {
        return orders.size();
    }

    @Override
    public Object getItem(int position) {
        return orders.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Because ids are positions, the same order can get a different id after setOrders.
        return position;
    }

    /**
     * Binds one row in fixed steps: the countdown, the product list height, the total, a status
     * branch that sets texts and visibility, then new listeners for the three buttons and the
     * product list. Each status branch touches only some views. A recycled row keeps whatever an
     * earlier binding left on the rest, so a branch has to set every view it relies on.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {


        // Every order needs at least one product. get(0) is read here before any binding, and
        // several status branches read the first product again.
        String productNameLog = "dataproductName=" + orders.get(position).orderProductlist.get(0).productName;


        // Views are inflated and looked up only for a fresh row. A recycled row gets its
        // ViewHolder back from the tag.
        if (convertView == null) {

            holder = new ViewHolder();

            convertView = inflater.inflate(R.layout.listview_orders_management_new_item_s, null);

            holder.orderNumberText = (TextView) convertView
                    .findViewById(R.id.orders_management_new_number);
            holder.statusText = (TextView) convertView
                    .findViewById(R.id.orders_management_new_status);
            holder.stateContainer = (RelativeLayout) convertView
                    .findViewById(R.id.order_state_securities);
            holder.orderStateText = (TextView) convertView
                    .findViewById(R.id.orderstate);
            holder.addLayout = (LinearLayout) convertView
                    .findViewById(R.id.addLayout);
            holder.totalPriceText = (TextView) convertView
                    .findViewById(R.id.listView_orders_new_total_price_num);
            holder.countdownView = (CountdownView) convertView
                    .findViewById(R.id.listView_orders_new_time1);
            holder.paymentStateButton = (TextView) convertView
                    .findViewById(R.id.listView_orders_new_gathering_state);
            holder.timeLabel = (TextView) convertView
                    .findViewById(R.id.listView_orders_new_time);
            holder.cancelButton = (TextView) convertView
                    .findViewById(R.id.listView_orders_new_gathering_cha);
            holder.delayButton = (TextView) convertView
                    .findViewById(R.id.listView_orders_new_gathering_delayed);
            holder.expandLayout = (LinearLayout) convertView
                    .findViewById(R.id.istView_orders_new_inventory_list);
            holder.expandText = (TextView) convertView
                    .findViewById(R.id.istView_orders_new_inventory_text);
            // The expand text view is stored as the expand layout's tag so that
            // ExpandToggleListener can update it from the clicked view alone.
            holder.expandLayout.setTag(holder.expandText);


            holder.timesText = (TextView) convertView
                    .findViewById(R.id.listView_orders_new_times);
            holder.allLayout = (RelativeLayout) convertView
                    .findViewById(R.id.listView_orders_new_all);
            holder.stateIcon = (ImageView) convertView
                    .findViewById(R.id.listView_orders_new_state_item);
            holder.pdText = (TextView) convertView
                    .findViewById(R.id.orders_management_new_pd);
            holder.gatheringView = convertView
                    .findViewById(R.id.listView_orders_new_gathering_view);

            holder.referenceLayout = (RelativeLayout) convertView
                    .findViewById(R.id.order_reference_num);

            holder.productList = (ListView) convertView
                    .findViewById(R.id.listitem);

            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        String orderPresell = orders.get(position).orderPresell;
        Logger.logError("gdfdfdfdf", orderPresell);
        // The date and expireTime fields are all parsed with this pattern. A value in another
        // format raises ParseException, and each try block below catches it by printing the stack
        // trace and skipping the rest of that block.
        final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date currentDate = new Date();
        String currentTimes=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(currentDate);
        String time = DateUtils2.formatDate("yyyy-MM-dd HH:mm:ss",
                DateUtils2.parseDateTime(orders.get(position).date));
        DateFormat f3 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date d1 = f3.parse(currentTimes);
            Date d2 = f3.parse(time);
            // differ is now minus the order date, so addTime is the current time cut to whole
            // seconds and diff is the time left until expireTime. For example, an expireTime two
            // days ahead gives 172800000 ms, which is above the 86400000 ms one-day limit.
            long differ = d1.getTime() - d2.getTime();
            long addTime = d2.getTime() + differ;
            long diff = simpleDateFormat.parse(orders.get(position).expireTime).getTime() - addTime;
            // 超过一天时倒计时显示天数
            if (diff > 1 * 60 * 60 * 1000 * 24) {
                cn.iwgang.countdownview.DynamicConfig.Builder configBuilder = new cn.iwgang.countdownview.DynamicConfig.Builder();
                configBuilder.setShowDay(Boolean.valueOf(true));
                holder.countdownView.dynamicShow(configBuilder.build());

                // start is called on every bind, so a recycled view restarts with the time left
                // for the order it now shows.
                holder.countdownView.start(diff);
            } else {
                cn.iwgang.countdownview.DynamicConfig.Builder configBuilder = new cn.iwgang.countdownview.DynamicConfig.Builder();
                configBuilder.setShowDay(Boolean.valueOf(false));
                holder.countdownView.dynamicShow(configBuilder.build());
                holder.countdownView.start(diff);
            }

        } catch (ParseException e) {
            e.printStackTrace();
        }

        final NewOrdersManagmentList2 items = orders.get(position);

        holder.orderNumberText.setText(orders.get(position).orderId);

        // Freight is turned into text by string concatenation, not through priceFormat. It
        // therefore appears in its plain string form inside the total text.
        String isPinkage = "" + orders.get(position).freight;
        Logger.logError("isPinkage123", isPinkage);
        // Only a non-null product list gets a nested adapter and a computed height. Otherwise the
        // list keeps the adapter and size from the previous binding.
        if ((orders.get(position).orderProductlist != null && orders.size() > 0)) {
            productAdapter = new OrdersManagementAdapter(context,
                    orders.get(position).orderProductlist);
            holder.productList.setAdapter(productAdapter);


            // The nested ListView is sized by hand, with each product row counted as 276 px (138 *
            // 2). One product gives 276 px and two give 552 px. Three or more give 552 px while
            // collapsed, and the expand bar shows how many are hidden.
            LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) holder.productList
                    .getLayoutParams();

            // Both states produce the same heights for one or two products, and the expand bar
            // stays hidden below three products. Only lists of three or more differ between the
            // two states.
            if (expandStates[position] == 0) {
                switch (orders.get(position).orderProductlist.size()) {
                    case 1:
                        params2.height = 138 * 2;
                        holder.expandLayout.setVisibility(View.GONE);
                        break;
                    case 2:
                        params2.height = 276 * 2;
                        holder.expandLayout.setVisibility(View.GONE);
                        break;
                    default:
                        //比较要展示的数量与默认展示的数量
                            params2.height = 276 * 2;
                            holder.expandLayout.setVisibility(View.VISIBLE);
                        // The number in the bar is the product count minus the two visible rows.
                        // For example, five products show 3.
                        holder.expandText.setText("点击展开"
                                + (orders.get(position).orderProductlist.size() - 2) + "项");
                        // The arguments are the row index and then the product count. The listener
                        // stores them as num and position, in that order.
                        holder.expandLayout.setOnClickListener(new ExpandToggleListener(position,
                                orders.get(position).orderProductlist.size(), holder.productList));
                        break;
                }


            } else if (expandStates[position] == 1) {
                switch (orders.get(position).orderProductlist.size()) {
                    case 1:
                        params2.height = 138 * 2;
                        holder.expandLayout.setVisibility(View.GONE);
                        break;
                    case 2:
                        params2.height = 276 * 2;
                        holder.expandLayout.setVisibility(View.GONE);
                        break;
                    default:
                        // Expanded height is 276 px per product, so four products give 1104 px.
                        params2.height = 138 * 2 * orders.get(position).orderProductlist
                                .size();
                        holder.expandLayout.setVisibility(View.VISIBLE);
                        holder.expandText.setText("点击收起"
                                + (orders.get(position).orderProductlist.size() - 2) + "项");
                        holder.expandLayout.setOnClickListener(new ExpandToggleListener(position,
                                orders.get(position).orderProductlist.size(), holder.productList));
                        break;
                }
            }
            // The params must be set back on the list so that it lays out again with the new
            // height.
            holder.productList.setLayoutParams(params2);
            String heightLog = "getHeight=" + holder.productList.getHeight();
        }

        String sourceOrderDuties = orders.get(position).sourceOrderDuties;


        // Without duties the text holds the count, the payment and the freight. With duties,
        // Double.valueOf also parses them, so a duties string of 12.5 prints as 12.5, and a
        // non-numeric one throws NumberFormatException during the bind.
        if (sourceOrderDuties == null) {

            holder.totalPriceText.setText("共"
                    + orders.get(position).sourceOrderProductNum
                    + "件，合计：¥" + priceFormat.format(orders.get(position).sourceOrderPayMent) + "(含运费¥" + isPinkage
                    + ")");
        } else {
            holder.totalPriceText.setText("共"
                    + orders.get(position).sourceOrderProductNum
                    + "件，合计：¥" + priceFormat.format(orders.get(position).sourceOrderPayMent) + "(含运费¥" + isPinkage
                    + " 税费¥" + Double.valueOf(sourceOrderDuties) + ")");
        }
        Logger.logError("dsdsfsd",priceFormat.format(orders.get(position).sourceOrderPayMent));
        final String orderStatus = orders.get(position).orderStatus;
        Logger.logError("gdsgdsgd",orders.get(position).lastOrder);
        Logger.logError("yrtfttr", position);
        // Only rows with lastOrder set show allLayout and the total text.
        if (!orders.get(position).lastOrder) {
            holder.allLayout.setVisibility(View.GONE);
            holder.totalPriceText.setVisibility(View.GONE);
        } else {
            holder.allLayout.setVisibility(View.VISIBLE);
            holder.totalPriceText.setVisibility(View.VISIBLE);
        }

        // Hidden first, so that only the refund case of status 1 makes it visible again.
        holder.orderStateText.setVisibility(View.GONE);
        // Status 0 splits first on orderPresell 2 and then on presellPayType 1. Every comparison
        // calls equals on the field, so orderStatus, orderPresell and presellPayType must be
        // non-null.
        if (orderStatus.equals("0")) {
            if(orderPresell.equals("2")){
                if (orders.get(position).presellPayType.equals("1")){
                    Logger.logError("gdffddfffddf",orders.get(position).presellPayType);
                    holder.statusText.setText("待付定金");
                    holder.paymentStateButton.setText("支付定金");
                    holder.paymentStateButton
                            .setTextColor(context.getResources().getColor(R.color.text_red2));
                    holder.paymentStateButton
                            .setBackgroundResource(R.drawable.order_payment_state_background);

                    holder.timeLabel.setVisibility(View.VISIBLE);
                    holder.delayButton.setVisibility(View.GONE);
                    try {
                        // This diff is expireTime minus the order date, not the live countdown
                        // computed above. At zero or less the row shows the deadline text, hides
                        // the countdown and turns the main button into cancel. Otherwise the later
                        // timeLabel text replaces the earlier one.
                        long diff = simpleDateFormat.parse(orders.get(position).expireTime).getTime()-simpleDateFormat.parse(orders.get(position).date).getTime();
                        if (diff<=0){
                            holder.cancelButton.setVisibility(View.GONE);
                            holder.timeLabel.setText("预售截止");
                            holder.countdownView.setVisibility(View.GONE);
                            holder.paymentStateButton.setText("取消订单");
                            holder.paymentStateButton.setTextColor(context.getResources().getColor(R.color.text_black2));
                            holder.paymentStateButton.setBackgroundResource(R.drawable.order_payment_state_back_background);
                        }else {
                            holder.cancelButton.setVisibility(View.VISIBLE);
                            holder.cancelButton.setText("取消订单");
                            holder.countdownView.setVisibility(View.VISIBLE);
                            holder.timeLabel.setText("尾款付款剩余时间");
                            holder.countdownView.setVisibility(View.VISIBLE);
                            holder.timeLabel.setText("定金付款剩余时间");
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }else {
                    // Presale with another pay type uses the same expireTime-minus-date test, but
                    // it hides the cancel button in both outcomes.
                    holder.statusText.setText("待付款");
                    holder.timeLabel.setVisibility(View.VISIBLE);
                    holder.cancelButton.setVisibility(View.GONE);
                    holder.delayButton.setVisibility(View.GONE);
                    holder.timesText.setVisibility(View.GONE);
                    holder.timeLabel.setVisibility(View.VISIBLE);

                    holder.paymentStateButton
                            .setTextColor(context.getResources().getColor(R.color.text_red2));
                    holder.paymentStateButton
                            .setBackgroundResource(R.drawable.order_payment_state_background);
                    holder.paymentStateButton.setVisibility(View.VISIBLE);

                    try {
                        long diff = simpleDateFormat.parse(orders.get(position).expireTime).getTime()-simpleDateFormat.parse(orders.get(position).date).getTime();
                        if (diff<=0){
                            holder.timeLabel.setText("预售截止");
                            holder.countdownView.setVisibility(View.GONE);
                            holder.paymentStateButton.setText("取消订单");
                            holder.paymentStateButton.setTextColor(context.getResources().getColor(R.color.text_black2));
                            holder.paymentStateButton.setBackgroundResource(R.drawable.order_payment_state_back_background);
                        }else {
                            holder.timeLabel.setText("付款剩余时间");
                            holder.countdownView.setVisibility(View.VISIBLE);
                            holder.paymentStateButton.setText("去支付");
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }

            }else {
                // This is an ordinary unpaid order: a pay button, a visible countdown and a cancel
                // button beside it.
                holder.paymentStateButton.setText("去支付");
                holder.paymentStateButton.setTextColor(context.getResources().getColor(R.color.text_red2));
                holder.paymentStateButton.setBackgroundResource(R.drawable.order_payment_state_background);
                
                holder.statusText.setText("待付款");
                holder.timeLabel.setVisibility(View.VISIBLE);
                holder.countdownView.setVisibility(View.VISIBLE);
                holder.cancelButton.setVisibility(View.VISIBLE);
                holder.delayButton.setVisibility(View.GONE);
                holder.cancelButton.setText("取消订单");
            }

        } else if (orderStatus.equals("1")) {
            holder.statusText.setText("待发货");
            holder.paymentStateButton.setText("提醒发货");
            holder.paymentStateButton
                    .setBackgroundResource(R.drawable.order_payment_state_back_background);
            holder.timeLabel.setVisibility(View.GONE);
            // Only the first product's refundFlag decides whether the refund note is shown.
            if (orders.get(position).orderProductlist.get(0).refundFlag.equals("1")) {
                holder.orderStateText.setVisibility(View.VISIBLE);
                holder.orderStateText.setText("(退款中)");
            }
            holder.countdownView.setVisibility(View.GONE);
            holder.cancelButton.setVisibility(View.GONE);
            holder.delayButton.setVisibility(View.GONE);

        } else if (orderStatus.equals("2")) {
            // The cancel button is made visible here, but its text is not set, so it keeps the
            // text from an earlier binding. Its click goes to the default case and opens
            // logistics.
            holder.statusText.setText("待收货");

            holder.timeLabel.setVisibility(View.GONE);
            holder.countdownView.setVisibility(View.GONE);
            holder.cancelButton.setVisibility(View.VISIBLE);
            holder.delayButton.setVisibility(View.VISIBLE);
            holder.paymentStateButton.setText("确认收货");
            holder.paymentStateButton
                    .setTextColor(context.getResources().getColor(R.color.text_black2));
            holder.paymentStateButton
                    .setBackgroundResource(R.drawable.order_payment_state_back_background);
            holder.timesText.setVisibility(View.GONE);

            boolean refundFlag = orders.get(position).orderProductlist.get(0).refundFlag
                    .equals("1") ? true : false;

        } else if (orderStatus.equals("3")) {
            holder.statusText.setText("待评价");

            holder.timeLabel.setVisibility(View.GONE);
            holder.countdownView.setVisibility(View.GONE);

            boolean refundFlag = orders.get(position).orderProductlist.get(0).refundFlag
                    .equals("1") ? true : false;
            // orderPresell values 2, 4 and 6 share one button layout, and every other value uses
            // another. The click handlers repeat the same test so that each label's action
            // matches.
            if (orderPresell.equals("2")||orderPresell.equals("4")||orderPresell.equals("6")) {
                holder.cancelButton.setVisibility(View.VISIBLE);
                holder.delayButton.setVisibility(View.GONE);
                holder.paymentStateButton.setText("去评价");
                holder.paymentStateButton.setTextColor(context.getResources().getColor(R.color.text_black2));
                holder.paymentStateButton.setBackgroundResource(R.drawable.order_payment_state_back_background);
                holder.cancelButton.setText("查看物流");
                holder.cancelButton.setTextColor(context.getResources().getColor(R.color.text_black2));
                holder.cancelButton.setBackgroundResource(R.drawable.order_payment_state_back_background);
            } else {
                holder.paymentStateButton.setText("再次购买");
                holder.paymentStateButton.setTextColor(context.getResources().getColor(R.color.text_red2));
                holder.paymentStateButton.setBackgroundResource(R.drawable.order_payment_state_background);
                holder.cancelButton.setVisibility(View.VISIBLE);
                holder.cancelButton.setText("去评价");
                holder.delayButton.setVisibility(View.VISIBLE);
                holder.delayButton.setText("查看物流");
                holder.timesText.setVisibility(View.GONE);

            }


        } else if (orderStatus.equals("4")) {
            holder.statusText.setText("交易完成");

            boolean refundFlag = orders.get(position).orderProductlist.get(0).refundFlag
                    .equals("1") ? true : false;

            if (orderPresell.equals("2")||orderPresell.equals("4")||orderPresell.equals("6")){
                holder.cancelButton.setVisibility(View.VISIBLE);
                holder.delayButton.setVisibility(View.GONE);
                holder.paymentStateButton.setText("查看物流");
                holder.paymentStateButton.setTextColor(context.getResources().getColor(R.color.text_black2));
                holder.paymentStateButton.setBackgroundResource(R.drawable.order_payment_state_back_background);
                holder.cancelButton.setText("删除订单");
                holder.cancelButton.setTextColor(context.getResources().getColor(R.color.text_black2));
                holder.cancelButton.setBackgroundResource(R.drawable.order_payment_state_back_background);
            }else {
                holder.paymentStateButton.setText("再次购买");
                holder.paymentStateButton.setTextColor(context.getResources().getColor(R.color.text_red2));
                holder.paymentStateButton.setBackgroundResource(R.drawable.order_payment_state_background);
                holder.cancelButton.setVisibility(View.VISIBLE);
                holder.cancelButton.setText("查看物流");
                holder.delayButton.setVisibility(View.VISIBLE);
                holder.delayButton.setText("删除订单");
                holder.timesText.setVisibility(View.GONE);
            }

        } else if (orderStatus.equals("5")) {
            holder.statusText.setText("交易关闭");

            holder.timeLabel.setVisibility(View.GONE);
            holder.countdownView.setVisibility(View.GONE);

            // The same 2, 4 or 6 split as above. The presale values show only a delete button, and
            // the others show buy-again plus delete.
            if (orderPresell.equals("4")||orderPresell.equals("2")||orderPresell.equals("6")){
                holder.cancelButton.setVisibility(View.GONE);
                holder.paymentStateButton
                        .setText("删除订单");
                holder.paymentStateButton
                        .setTextColor(context.getResources().getColor(R.color.text_black2));
                holder.paymentStateButton
                        .setBackgroundResource(R.drawable.order_payment_state_back_background);
            }else {
                holder.paymentStateButton.setText("再次购买");
                holder.paymentStateButton
                        .setTextColor(context.getResources().getColor(R.color.text_red2));
                holder.paymentStateButton
                        .setBackgroundResource(R.drawable.order_payment_state_background);
                holder.cancelButton.setVisibility(View.VISIBLE);
                holder.cancelButton.setText("删除订单");
                holder.delayButton.setVisibility(View.GONE);
                holder.timesText.setVisibility(View.GONE);
            }

        } else if (orderStatus.equals("8")) {
            // For a refunded order the only action is the money-destination screen, opened by the
            // main button.
            holder.statusText.setText("退款成功");

            holder.timeLabel.setVisibility(View.GONE);
            holder.countdownView.setVisibility(View.GONE);

            holder.cancelButton.setVisibility(View.GONE);
            holder.delayButton.setVisibility(View.GONE);
            holder.paymentStateButton.setText("钱款去向");
            holder.paymentStateButton
                    .setTextColor(context.getResources().getColor(R.color.text_black2));
            holder.paymentStateButton
                    .setBackgroundResource(R.drawable.order_payment_state_back_background);
            holder.timesText.setVisibility(View.GONE);

        } else if (orderStatus.equals("9")) {
            holder.statusText.setText("拒绝退款");
            holder.paymentStateButton.setText("删除订单");
            holder.paymentStateButton.setTextColor(context.getResources().getColor(R.color.text_black2));
            holder.paymentStateButton.setBackgroundResource(R.drawable.order_payment_state_back_background);

            holder.timeLabel.setVisibility(View.GONE);
            holder.countdownView.setVisibility(View.GONE);

            holder.cancelButton.setVisibility(View.GONE);
            holder.delayButton.setVisibility(View.GONE);
            holder.timesText.setVisibility(View.GONE);

        } else if (orderStatus.equals("10")) {
            holder.statusText.setText("删除订单");
            holder.paymentStateButton.setText("删除订单");
            holder.paymentStateButton.setTextColor(context.getResources().getColor(R.color.text_black2));
            holder.paymentStateButton.setBackgroundResource(R.drawable.order_payment_state_back_background);
            holder.timeLabel.setVisibility(View.GONE);
            holder.countdownView.setVisibility(View.GONE);
            holder.cancelButton.setVisibility(View.GONE);
            holder.delayButton.setVisibility(View.GONE);
            holder.timesText.setVisibility(View.GONE);

        } else if (orderStatus.equals("11")) {
            holder.statusText.setText("完成订单,客户删除");
            holder.paymentStateButton.setText("删除订单");
            holder.paymentStateButton.setTextColor(context.getResources().getColor(R.color.text_black2));
            holder.paymentStateButton.setBackgroundResource(R.drawable.order_payment_state_back_background);
            holder.timeLabel.setVisibility(View.GONE);
            holder.countdownView.setVisibility(View.GONE);
            holder.cancelButton.setVisibility(View.GONE);
            holder.delayButton.setVisibility(View.GONE);
            holder.timesText.setVisibility(View.GONE);

        }else if (orderStatus.equals("12")){
            // Status 12 shows the pay styling first. presellPayType 1 then applies the
            // expireTime-minus-date deadline test, and any other type shows a plain pay row with
            // cancel.
            holder.paymentStateButton.setVisibility(View.VISIBLE);
            holder.timeLabel.setVisibility(View.VISIBLE);
            holder.cancelButton.setVisibility(View.GONE);
            holder.delayButton.setVisibility(View.GONE);
            holder.timesText.setVisibility(View.GONE);
            holder.timeLabel.setVisibility(View.VISIBLE);
            holder.paymentStateButton
                    .setTextColor(context.getResources().getColor(R.color.text_red2));
            holder.paymentStateButton
                    .setBackgroundResource(R.drawable.order_payment_state_background);
            if (orders.get(position).presellPayType.equals("1")){
                holder.statusText.setText("待付尾款");
            double shenyuPrice = Double.valueOf(orders.get(position).productTotalPrice);

                try {
                    long diff = simpleDateFormat.parse(orders.get(position).expireTime).getTime()-simpleDateFormat.parse(orders.get(position).date).getTime();
                    if (diff<=0){
                        holder.timeLabel.setText("预售截止");
                        holder.countdownView.setVisibility(View.GONE);
                        holder.paymentStateButton.setText("取消订单");
                        holder.paymentStateButton.setTextColor(context.getResources().getColor(R.color.text_black2));
                        holder.paymentStateButton.setBackgroundResource(R.drawable.order_payment_state_back_background);

                    }else {
                        boolean refundFlag = orders.get(position).orderProductlist.get(0).refundFlag
                        .equals("1") ? true : false;
                        holder.timeLabel.setText("尾款付款剩余时间");
                        holder.countdownView.setVisibility(View.VISIBLE);
                        holder.paymentStateButton.setText("支付尾款");
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }else {
                holder.statusText.setText("待付款");
                holder.countdownView.setVisibility(View.VISIBLE);
                holder.cancelButton.setVisibility(View.VISIBLE);
                holder.delayButton.setVisibility(View.GONE);
                holder.cancelButton.setText("取消订单");
                holder.paymentStateButton.setText("去支付");
            }
        }
        else {
            // Any status not handled above, such as 6 or 7, is shown as unknown with a delete
            // button. Its click lands in the default delete confirmation.
            holder.statusText.setText("未知");
            holder.paymentStateButton.setText("删除订单");
            holder.paymentStateButton.setTextColor(context.getResources().getColor(R.color.text_black2));
            holder.paymentStateButton.setBackgroundResource(R.drawable.order_payment_state_back_background);

            holder.timeLabel.setVisibility(View.GONE);
            holder.countdownView.setVisibility(View.GONE);

            holder.cancelButton.setVisibility(View.GONE);
            holder.delayButton.setVisibility(View.GONE);
            holder.timesText.setVisibility(View.GONE);
        }

        // A new listener is installed on every bind. position, orderStatus and orderPresell are
        // captured as they were at bind time, while the order fields are read from orders again
        // when clicked.
        holder.paymentStateButton.setOnClickListener(new View.OnClickListener() {

            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {

                Intent intent = new Intent();
                intent.putExtra("orderId",orders.get(position).orderId);
                // The cases mirror the status chain above, so each click runs the action for the
                // label getView has just set.
                switch (orderStatus) {
                    case "0":
                        if (orderPresell.equals("2")) {
                            try {
                                long diff = simpleDateFormat.parse(orders.get(position).expireTime).getTime()-simpleDateFormat.parse(orders.get(position).date).getTime();
                                // This break sits inside the try and leaves the whole switch. An
                                // expired presale therefore opens the popup and skips the pay
                                // confirmation, while a parse error falls through to it.
                                if (diff<=0){
                                    showOrderPopup(position);
                                    break;
                                }
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        }
                        showConfirmDialog("确认要付款？", "Pay", position);
                        break;
                    case "1":
                        showConfirmDialog("确认要提醒发货？", "Remind", position);
                        break;
                    // One confirmation dialog is opened, worded by whether any product's
                    // refundFlag is "1".
                    case "2"://待收货 --->确认收货
                        //判断该条订单是否 属于 退款中
                        // noinspection ConstantConditions
                        boolean refundFlag = false;
                        for (int i = 0; i < orders.get(position).orderProductlist.size(); i++) {
                            if (orders.get(position).orderProductlist.get(i)
                                    .refundFlag.equals("1")) {
                                refundFlag = true;
                            }
                        }
                        if (refundFlag) {
                            showConfirmDialog("确认收货后，本次退款关闭，货款将支付给供应商。","Receipt", position);
                        } else {
                            showConfirmDialog("确认收货后，货款将支付给供应商。","Receipt", position);
                        }
                        break;
                    // For presale orders the main button opens the evaluation screen with the
                    // orderId already put in the intent.
                    case "3"://待评价 --->再次购买
                        if (orderPresell.equals("2")||orderPresell.equals("4")||orderPresell.equals("6")){
                            intent.setClass(context,Orders_Management_Evaluation_FillingActivity.class);
                            context.startActivity(intent);
                        }else {
                            // buyAgain is called once, with the order the first product belongs to.
                            buyAgain( orders.get(position).orderProductlist
                                    .get(0).parent);
                        }
                        break;
                    case "4"://订单完成--->查看物流
                        if (orderPresell.equals("2")||orderPresell.equals("4")||orderPresell.equals("6")){
                            intent.setClass(context,Orders_Management_Logistics_InformationActivity.class);
                            // The orderId extra is already present from above, so this put
                            // replaces it with the same value.
                            intent.putExtra("orderId",orders.get(position).orderId);
                            context.startActivity(intent);
                        }else {
                            // Unlike status 3, the order row itself is passed to buyAgain here,
                            // not the first product's parent.
                            buyAgain(orders.get(position));
                        }
                        break;
                    case "5"://交易关闭--->再次购买
                        if (orderPresell.equals("4")||orderPresell.equals("2")||orderPresell.equals("6")){
                            showConfirmDialog("确认要删除订单？","Delete", position);
                            Log.e("qiso", "fdfdfdfff");
                        }else {
                            SharedPreferences userData = context.getSharedPreferences("shareData",
                                    Context.MODE_PRIVATE);

                            // The preferences read just above feed only these two log lines.
                            // buyAgain reads userId again on its own.
                            Logger.logError("ergrgdffgr",orders.get(position).orderId);
                            Logger.logError("dsdfsagffdfas",userData.getString("userId", ""));

                            buyAgain(orders.get(position));
                        }
                        break;
                    // Opens the money-destination screen for refunded orders with the orderId
                    // extra.
                    case "8":
                        intent.putExtra("orderId",orders.get(position).orderId);
                        intent.setClass(context,Orders_Management_TheMoneyActivity.class);
                        context.startActivity(intent);

                        break;
                    case "12":
                        // Only orderPresell 2 does anything. Only a strictly negative diff opens
                        // the popup, so a diff of zero or a parse failure goes to the
                        // final-payment confirmation.
                        if (orders.get(position).getOrderPresell().equals("2")){
                            try {
                                long diff = simpleDateFormat.parse(orders.get(position).expireTime).getTime()-simpleDateFormat.parse(orders.get(position).date).getTime();
                                if (diff<0){
                                    showOrderPopup(position);
                                }else {
                                    showConfirmDialog("确认要支付尾款？", "Pay_PreSale", position);
                                }
                            } catch (ParseException e) {
                                showConfirmDialog("确认要支付尾款？", "Pay_PreSale", position);
                            }
                        }
                        break;

                    default:
                        // Every other status, including 9, 10, 11 and unrecognised values, asks to
                        // delete the order.
                        showConfirmDialog("确认要删除订单？","Delete", position);
                        Log.e("qiso", "fdfdfdfff");
                        break;
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        // Switches on the same captured status. For 0 and 12 it opens the order popup instead of a
        // dialog, and statuses without a case open the logistics screen.
        holder.cancelButton.setOnClickListener(new View.OnClickListener() {

            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.putExtra("orderId",orders.get(position).orderId);
                switch (orderStatus) {
                    case "0":
                        showOrderPopup(position);
                        break;
                    case "3":
                        // Each branch ends with its own break, so nothing falls through to case 4.
                        if (orderPresell.equals("2")||orderPresell.equals("4")||orderPresell.equals("6")){
                            intent.setClass(context, Orders_Management_Logistics_InformationActivity.class);
                            intent.putExtra("orderId",orders.get(position).orderId);
                            context.startActivity(intent);
                            break;
                        }else {
                            intent.setClass(context, Orders_Management_Evaluation_FillingActivity.class);
                            context.startActivity(intent);
                            break;
                        }

                    case "4":
                        if (orderPresell.equals("2")||orderPresell.equals("4")||orderPresell.equals("6")){
                            showConfirmDialog("确认要删除订单？","Delete", position);
                            Log.e("qiso", "fdfdfdfff");
                            break;
                        }else {
                            intent.setClass(context, Orders_Management_Logistics_InformationActivity.class);
                            intent.putExtra("orderId",orders.get(position).orderId);
                            context.startActivity(intent);
                            break;
                        }

                    case "5":
                        showConfirmDialog("确认要删除订单？","Delete", position);
                        Log.e("qiso", "fdfdfdfff");
                        break;
                    case "12":
                        showOrderPopup(position);
                        break;
                    default:
                        intent.setClass(context, Orders_Management_Logistics_InformationActivity.class);
                        context.startActivity(intent);
                        break;
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }

        });

        holder.delayButton.setOnClickListener(new View.OnClickListener() {

            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                Intent intent = new Intent();
              /*待收货订单可申请延时收货*/
                if (orderStatus.equals("2")) {

                    // delayDelivery must be non-null. An empty string means no delay is recorded
                    // yet, and a non-empty value is shown in the toast.
                    if (orders.get(position).delayDelivery.equals("")) {
                        if (!delayedOrderIds.contains(orders.get(position).orderId)) {
                            intent.setClass(context, Orders_management_PopupWindowActivity.class);
                            intent.putExtra("kind", "OrderManagement_Days");
                            intent.putExtra("orderId", orders.get(position).orderId);
                            // The popup gets the row position as pos_num along with the kind
                            // marker and mark 2.
                            intent.putExtra("mark", 2);
                            intent.putExtra("pos_num", position);
                            context.startActivity(intent);
                        } else {
                            ImageLoaderHelper.showToast(context, "已经延时收货了");
                        }
                    } else {
                        ImageLoaderHelper.showToast(context, "已经延时" + orders.get(position).delayDelivery);
                    }
                } else if (orderStatus.equals("3")) {
                    intent.setClass(context, Orders_Management_Logistics_InformationActivity.class);
                    intent.putExtra("orderId",orders.get(position).orderId);
                    context.startActivity(intent);
                } else if (orderStatus.equals("4")) {
                    showConfirmDialog("确认要删除订单？","Delete", position);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        holder.productList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            private Intent intent;
            // statusCode and orderId are field initialisers, so they are fixed when getView builds
            // this listener. The other extras are read from orders when the item is clicked.
            String statusCode = orders.get(position).getOrderStatus();
            String orderId = orders.get(position).orderId;

            @Override
            @SensorsDataInstrumented
            public void onItemClick(AdapterView<?> parent, View view, int itemPosition, long id) {
                intent = new Intent(context, OrdersDetailsActivity.class);
                // receKind is put first and then replaced with 1 for status 2, because a later
                // putExtra with the same key overwrites the earlier one.
                if (receKind > -1) {
                    intent.putExtra("receKind", receKind);
                }
                if (statusCode.equals("2")){
                    intent.putExtra("receKind", 1);
                }
                // An empty status sends -2 as extra. A non-numeric one prints the exception and
                // leaves extra unset.
                if (statusCode.equals("")) {
                    intent.putExtra("extra", -2);
                } else {
                    try {
                        intent.putExtra("extra", Integer.parseInt(statusCode));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
                intent.putExtra("orderId", orderId);
                intent.putExtra("sign", "item");
                intent.putExtra("expireTime", orders.get(position).expireTime);
                intent.putExtra("dateTime", orders.get(position).date);
                intent.putExtra("orderPresell", orders.get(position).orderPresell);
                intent.putExtra("supplierId", orders.get(position).supplierId);
                intent.putExtra("refundFlag", orders.get(position).orderProductlist.get(0).refundFlag);
                // FLAG_ACTIVITY_NEW_TASK lets startActivity work when context is not an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                context.startActivity(intent);

                Logger.logError("bvxzvxzxzxcv", orderStatus);
                Logger.logError("fsdssdsad", orderId);

                SensorsDataAutoTrackHelper.trackListView(parent, view, itemPosition);
            }

        });
        return convertView;
    }

    /**
     * Toggles one row between collapsed and expanded by flipping its expandStates entry and
     * resizing the nested list in place, without notifyDataSetChanged. getView reproduces the same
     * state on the next bind because it reads the same array.
     */
    class ExpandToggleListener implements View.OnClickListener {

        private int position;
        private ListView listView;
        private LinearLayout.LayoutParams params;
        private int num;

        /**
         * num is the row index and position is the product count, matching the order of the call
         * in getView.
         */
        ExpandToggleListener(int num, int position, ListView listView) {
            super();
            this.position = position;
            this.listView = listView;
            this.num = num;
        }

        @Override
        @SensorsDataInstrumented
        public void onClick(View view) {

            int id = view.getId();
            LinearLayout layout = (LinearLayout) view;
            TextView expandText = (TextView) layout.getTag();
            // The id comes from the shared holder, but every row inflates the same layout, so the
            // expand bar of any row passes this check.
            if (id == holder.expandLayout.getId()) {
                if (expandStates[num] == 0) {
                   params = (LinearLayout.LayoutParams) listView.getLayoutParams();
                    expandText.setText("点击收起"
                            + (position - 2) + "项");

                        // Uses the same sizes as getView: 276 px per product when expanded, for
                        // example 5 products give 1380 px, and 552 px when collapsed.
                        params.height = 138 * 2 * position;

                    expandStates[num] = 1;
                } else if (expandStates[num] == 1) {
                    params = (LinearLayout.LayoutParams) listView.getLayoutParams();
                    expandText.setText("点击展开"
                            + (position - 2) + "项");

                        params.height = 276 * 2;

                    expandStates[num] = 0;
                }
                // expandStates only ever holds 0 or 1, so one of the branches always assigns
                // params before it is applied here.
                listView.setLayoutParams(params);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
    }


    public List<NewOrdersManagmentList2> getOrders() {
        return orders;
    }

    /**
     * 重新添加数据
     */
    public void setOrders(List<NewOrdersManagmentList2> orders ) {

        // Replaces the list and resets every row to collapsed. itemCheckStates keeps its values
        // for keys that already exist, so check values follow positions, not orders.
        this.orders = orders;

        expandStates = new int[orders.size()];

        for (int i = 0; i < orders.size(); i++) {
            if (!itemCheckStates.containsKey(i)) {
                itemCheckStates.put(i, false);
            }
        }
        // notifyDataSetChanged rebinds every visible row, which re-installs all listeners with the
        // new positions.
        notifyDataSetChanged();
    }

    /**
     * Opens the popup activity with the ORDERMANAGEMENTORDER kind, the order id, its sourceId and
     * the row position. It is used for cancel on status 0 and 12 rows and for expired presale pay
     * clicks.
     */
    public void showOrderPopup(int position) {
        Intent intent = new Intent();
        intent.setClass(context, Orders_management_PopupWindowActivity.class);
        intent.putExtra("kind", "ORDERMANAGEMENTORDER");
        intent.putExtra("orderId", orders.get(position).orderId);
        intent.putExtra("orderSourceId", orders.get(position).sourceId);
        intent.putExtra("orderlite", "1");
        intent.putExtra("pos", position);
        context.startActivity(intent);
    }

    /**
     * 显示确认弹框
     *
     * @param msg      --msg
     * @param status   确认后执行的操作
     * @param position 订单位置
     */
    public void showConfirmDialog(String msg,String status, final int position) {
        // The action string goes into OrderActionClickListener, which runs it only when the view
        // returned by showTextDialog is clicked.
        AddressPickerDialog dialog = new AddressPickerDialog();

        dialog.showTextDialog(context, msg).setOnClickListener(new OrderActionClickListener(this, dialog, status, position));

    }

    /**
     * Posts orderId and userId to the buy-again endpoint. userId comes from the shareData
     * preferences and is an empty string when none is stored. On success the first returned item's
     * orderPresell decides the path: 4 rebuilds the products as a purchase submission, and any
     * other value opens the cart.
     */
    public void buyAgain(final NewOrdersManagmentList2 order) {

        SharedPreferences userData = context.getSharedPreferences("shareData",
                Context.MODE_PRIVATE);
        final String userId = userData.getString("userId", "");

        final String orderPresell = orders.get(0).orderPresell;

        final String url = AppConstants.baseUrl + "order/v41/buyAgain";

        Map<String, String> params = new HashMap<>();
        params.put("orderId", order.orderId);
        params.put("userId", userId);

        Logger.logError("dsfdsfsddfsdf", params);

        BaseRequest postRequest = OkHttpUtils.post(url);
        postRequest.params(params);
        ((PostRequest) postRequest).execute(new ApiListCallback<CallOfMore>(CallOfMore.class) {
            @Override
            public void onSuccess(List<CallOfMore> data, Call call, Response response) {
                // An empty result ends silently, with neither a purchase nor the cart.
                if (data.size() <= 0) return;

                if (data.get(0).orderPresell.equals("4")) {
                    JSONArray products = new JSONArray();

                    for (CallOfMore callOfMore : data) {

                        List<CallOfMore.PurchaseProductsBean> purchaseProducts = callOfMore.purchaseProducts;

                        for (CallOfMore.PurchaseProductsBean product : purchaseProducts) {
                            JSONObject jsonObject = new JSONObject();
                            try {

                                // Both quantities are sent as 0 for every product. Only the color,
                                // id, size, number and price are copied from the response.
                                jsonObject.put("preEstablishedQuantity", 0);
                                jsonObject.put("color", product.color);
                                jsonObject.put("productId", product.goodsId);
                                jsonObject.put("size", product.size);
                                jsonObject.put("productNumber", product.productNumber);
                                jsonObject.put("quantityOrdered", 0);
                                jsonObject.put("productPrice", product.productPrice);
                                // secondsId is added only when it is non-empty, so it must not be
                                // null.
                                if (product.secondsId.length() > 0) {
                                    jsonObject.put("secondsId", product.secondsId);
                                }
                                // The put into the array sits in the same try, so a JSONException
                                // skips just this product and the loop goes on.
                                products.put(jsonObject);


                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }

                    }

                    // The purchase is submitted only when at least one product was built, using
                    // the supplier of the order passed in.
                    if (products.length() > 0) {
                        PurchaseSubmitter.submitPurchase(context, data.get(0).orderPresell,products.toString(), order.supplierId);
                    }
                } else {
                    CartActivity.start(context);
                }

            }
        });

    }

    /**
     * Chooses parameters per action. Cancel sends the first product's secondsId as sourceId,
     * Delete sends the order's sourceId, and Remind and Receipt send orderId.
     */
    void postOrderAction(final int position, final String url, final String action) {
        Map<String, String> params = new HashMap<>();
        if (action.equals("Cancel")) {
            params.put("sourceId", orders.get(position).orderProductlist.get(0).secondsId);
        } else if (action.equals("Delete")) {
            params.put("sourceId", orders.get(position).sourceId);
            Logger.logError("gdddfddfdfs",orders.get(position).sourceId);
        }else {
            params.put("orderId", orders.get(position).orderId);
        }

        SharedPreferences aSharedPreferences = context
                .getSharedPreferences("shareData",
                        Context.MODE_PRIVATE);

        // Receipt adds orderStatus 3 and the stored userAccount as loginphone, and Cancel adds
        // orderStatus 5 and the stored userId. A missing value is sent as an empty string.
        if (action.equals("Receipt")) {
            params.put("orderStatus", "3");
            params.put("loginphone",aSharedPreferences.getString("userAccount", ""));
            Logger.logError("gssdfd","fgfdgffgddefds");
        }
        if (action.equals("Cancel")) {
            params.put("orderStatus", "5");
            params.put("userId",aSharedPreferences.getString("userId", ""));
        }


        BaseRequest request = OkHttpUtils.post(url);
        request.params(params);
        ((PostRequest) request).execute(new DialogApiBeanCallback<String>(context, String.class) {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                // Remind only shows a toast, Receipt shows a toast and broadcasts, and Cancel,
                // Delete or any other action broadcasts without a toast. The position must still
                // point at the same order when the response arrives.
                if (action.equals("Remind")) {
                    ImageLoaderHelper.showToast("处理成功");

                } else if (action.equals("Receipt")) {
                    ImageLoaderHelper.showToast("确认收货成功");
                    sendUpdateBroadcast(action,position);
                } else {
                    sendUpdateBroadcast(action,position);
                    Logger.logError("gssdfd","fgfdgffgdd");
                }
            }
        });
    }

    /**
     * 发送刷新订单的广播
     */
    final void sendUpdateBroadcast (String action,int position) {
        // The action is the fixed prefix followed by status, and status 2 also adds a Receipt
        // extra. A status outside -1 to 4 leaves the action unset, but the intent is still
        // broadcast.
        Intent intent = new Intent();
        Logger.logError("gssdfd","fgfdgffgffg");
        Log.e("postion",""+status);
        switch (status) {
            case "-1":
                intent.setAction("update_orders_management_franchisee_fragment"+ status);
                    break;
            case "0":
                intent.setAction("update_orders_management_franchisee_fragment"+ status);
                break;
            case "1":
                intent.setAction("update_orders_management_franchisee_fragment"+ status);
                break;
            case "2":
                intent.setAction("update_orders_management_franchisee_fragment"+ status);
                intent.putExtra("Receipt", true);
                break;
            case "3":
                intent.setAction("update_orders_management_franchisee_fragment"+ status);
                break;
            case "4":
                intent.setAction("update_orders_management_franchisee_fragment"+ status);
                break;
            default:
                break;
        }
        // The extras carry the row's presell value, its status and its position, plus a true flag
        // named after the action, for example Pay_PreSale set to true, so a receiver can see which
        // action completed.
        intent.putExtra("payment", orders.get(position).orderPresell);
        intent.putExtra("down",orders.get(position).orderStatus);
        intent.putExtra("position",position);
        intent.putExtra(action,true);
        context.sendBroadcast(intent);

    }
    /**
     * Caches a row's views. It is stored as the row's tag and filled only once, when the row is
     * inflated.
     */
    public class ViewHolder {

        public TextView orderNumberText;// 订单号
        public View gatheringView;
        /**
         * The main action button. Its text, colours and click target depend on orderStatus and
         * orderPresell.
         */
        public TextView paymentStateButton;
        public TextView statusText;// 订单状态
        public RelativeLayout stateContainer;
        public LinearLayout addLayout;
        public ListView productList;// 订单里面的商品列表
        public LinearLayout expandLayout;
        public TextView expandText;
        public TextView timesText;

        public TextView orderStateText;// 订单状态
        public RelativeLayout allLayout;
        public TextView totalPriceText;// 总价
        public CountdownView countdownView;
        public TextView timeLabel;
        /**
         * Secondary button whose text and action vary by status: cancel, logistics, evaluate or
         * delete.
         */
        public TextView cancelButton;
        /**
         * Third button: status 2 uses it for delayed receipt, 3 for logistics and 4 for delete,
         * and other statuses hide it or leave it inactive.
         */
        public TextView delayButton;
        public ImageView stateIcon;
        public RelativeLayout referenceLayout;
        public TextView pdText;
    }
}
