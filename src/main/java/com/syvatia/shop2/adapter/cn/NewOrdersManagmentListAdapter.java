/*
 * Turns a list of orders into ListView rows, one row per product. Each order's header is drawn on
 * its first row and its totals footer on its last visible row. buildDisplayItems flattens the
 * orders into displayItems, links each product to its order through parent, and keeps only two
 * products of a collapsed order. getView binds a row and calls bindStatus, which picks the status
 * label, payment countdown and action buttons from orderStatus and orderPresell. Taps open other
 * screens, call the server directly, or confirm through showConfirmDialog; list screens then learn
 * of changes by broadcast or by an EventBus OderManageEvent.
 */
package com.syvatia.shop2.adapter.cn;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lzy.okhttputils.OkHttpUtils;

import cn.iwgang.countdownview.CountdownView;

import com.syvatia.shop2.R;
import com.syvatia.shop2.activity.cn.CartActivity;
import com.syvatia.shop2.activity.cn.OrdersDetailsActivity;
import com.syvatia.shop2.activity.cn.Orders_Management_Evaluation_FillingActivity;
import com.syvatia.shop2.activity.cn.Orders_Management_Logistics_InformationActivity;
import com.syvatia.shop2.activity.cn.Orders_Management_TheMoneyActivity;
import com.syvatia.shop2.activity.cn.Orders_management_PopupWindowActivity;
import com.syvatia.shop2.activity.cn.ProductActivity;
import com.syvatia.shop2.activity.syvatiaUi.user.RechargeCenterActivity;
import com.syvatia.shop2.adapter.home2.ActivityJumper;
import com.syvatia.shop2.customview.cn.AddressPickerDialog;
import com.syvatia.shop2.customview.cn.MyImageView;
import com.syvatia.shop2.customview.cn.MyTextView;
import com.syvatia.shop2.event.OderManageEvent;
import com.syvatia.shop2.model.cn.CallOfMore;
import com.syvatia.shop2.model.cn.NewOrdersManagmentList2;
import com.syvatia.shop2.net.callback.ApiListCallback;
import com.syvatia.shop2.net.callback.DialogApiBeanCallback;
import com.syvatia.shop2.net.callback.DialogStringCallback;
import com.syvatia.shop2.utils.common.AppConstants;
import com.syvatia.shop2.utils.common.DateUtils3;
import com.syvatia.shop2.utils.common.ImageLoaderHelper;
import com.syvatia.shop2.utils.common.Logger;
import com.syvatia.shop2.utils.common.NumberUtils;
import com.syvatia.shop2.utils.common.ProductTagUtils;
import com.syvatia.shop2.utils.common.PurchaseSubmitter;
import com.syvatia.shop2.utils.common.WeChatShare;
import com.syvatia.shop2.utils.syvatiaUtils.UserPreferences;
import com.syvatia.shop2.utils.syvatiaUtils.glide.ImageLoader2;
import com.syvatia.shop2.utils.syvatiaUtils.tracking.ProductEvents;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import de.greenrobot.event.EventBus;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单管理列表适配器
 */
public class NewOrdersManagmentListAdapter extends BaseAdapter {
    /**
     * Orders as given to the constructor. The adapter keeps this reference, so changes made to the
     * list by its owner appear at the next buildDisplayItems call. Each order's customTime, isOpen
     * and product parent links are written into these same objects.
     */
    private List<NewOrdersManagmentList2> orders;
    /**
     * Flattened product rows that are actually drawn, rebuilt by buildDisplayItems. Every position
     * used by getView, the click handlers and the request methods indexes into this list, not into
     * orders.
     */
    private List<NewOrdersManagmentList2.OrderProductlistBean> displayItems;
    private Context context;
    /**
     * Static, so one value is shared by every adapter instance. When it is above -1 it is passed
     * as the receKind extra on a row tap, and an order with status "2" overrides it with 1 for
     * that intent.
     */
    public static int receKind = -1;
    /**
     * Status of the page this list belongs to. sendStatusBroadcast appends it to the broadcast
     * action, and the row tap passes it on as the status extra. Only "-1" to "4" give the
     * broadcast an action.
     */
    private String orderStatusFilter;//页面订单状态
    /**
     * When "1", broadcasts use the OrderListInquireActivity action prefix; any other value uses
     * New_Orders_Management_FranchiseeFragment.
     */
    public String listType;
    /**
     * These four endpoints are read by OrderActionListener through its adapter reference, one for
     * each dialog action: Remind, Receipt, Cancel and Delete, in the order written here.
     */
    String remindDeliveryUrl = AppConstants.baseUrl + "order/reminddelivery";//提醒发货接口
    String confirmOrderUrl = AppConstants.baseUrl + "order/comfirmorder";//确认收货接口
    String cancelOrderUrl = AppConstants.baseUrl + "order/v41/cancelorder";//取消订单接口
    String deleteOrderUrl = AppConstants.baseUrl + "order/v3/deleteOrder";//删除订单接口

    //已经延时收货的订单号
    public static Set<String> delayedOrderIds = new HashSet<>();

    /**
     * Stores the references and builds the rows at once. displayItems stays null until
     * buildDisplayItems runs, and getView and every click handler index into it, so this call must
     * happen here. orders must not be null, and each order needs a non-null orderProductlist.
     */
    public NewOrdersManagmentListAdapter(List<NewOrdersManagmentList2> orders, Context context, String orderstatus, String listType) {
        String notEnoughStockUrl = AppConstants.baseUrl + "order/isOrderGoodsNotEnoughOrUnder";
        this.orders = orders;
        this.context = context;
        this.orderStatusFilter = orderstatus;
        this.listType = listType;
        buildDisplayItems();
    }

    @Override
    public int getCount() {
        Logger.logError("hdfgffdfd", displayItems.size());
        // Counts product rows, not orders. Example: a collapsed order with three products and an
        // order with one product give 3 rows.
        return displayItems == null ? 0 : displayItems.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position boxed as an Integer rather than the row object; the row data is
        // reached through getItems().
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Binds one product row. The order number header appears only on an order's first product, and
     * the totals footer only on its last visible product, so a collapsed order of five products
     * shows two rows with the footer on the second. Status and buttons are delegated to
     * bindStatus. Every view that can differ between orders is set on each call, because
     * convertView may still carry another row's state.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A new row is inflated only when there is no view to recycle. The holder is stored as the
        // view's tag and read back on reuse.
        if (convertView== null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.new_listview_orders_management_new_item, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The holder's zoom listener is created once per view, so its position must be refreshed
        // on every bind. Otherwise a recycled view would expand or collapse the order it showed
        // before.
        viewHolder.zoomClickListener.setPosition(position);
        NewOrdersManagmentList2.OrderProductlistBean item = displayItems.get(position);
        NewOrdersManagmentList2 parentItem = item.parent;
        // Identity comparison: the row is first when it is the very object at index 0 of its
        // order's products. This works because buildDisplayItems adds the same objects it links to
        // parent.
        boolean isFirst = parentItem.orderProductlist.get(0) == item;
        // The last visible row depends on expansion. For an open order it is the last product; for
        // a collapsed order with several products it is the second, since at most two are shown;
        // for a one-item order it is the single product. Example: a collapsed order with products
        // P0 to P3 shows P0 and P1, so P1 is last.
        boolean isLast = false;
        if(parentItem.isOpen){
            isLast = parentItem.orderProductlist.get(parentItem.orderProductlist.size()-1) == item;
        }else if(parentItem.orderProductlist.size() > 1){
            isLast = parentItem.orderProductlist.get(1) == item;
        }else{ // orderProductlist.size()==1
            isLast = parentItem.orderProductlist.get(0)==item;
        }
        //判断购物券
        if (isFirst) {
            // Only the first row shows the order number bar and, when ticketTitle is non-null and
            // non-empty, the coupon label. Other rows hide both, so a recycled header never
            // repeats inside an order.
            viewHolder.orderReferenceNum.setVisibility(View.VISIBLE);

            //判断是否有ticketTitle 若无隐藏满减券
            if (parentItem.ticketTitle != null && !parentItem.ticketTitle.isEmpty() && !parentItem.ticketTitle.equals("")) {
                viewHolder.full.setVisibility(View.VISIBLE);
                viewHolder.full.setText(parentItem.ticketTitle);
            } else {
                viewHolder.full.setVisibility(View.GONE);
            }

        } else {
            //隐藏购物券
            viewHolder.full.setVisibility(View.GONE);
            viewHolder.orderReferenceNum.setVisibility(View.GONE);
        }
        //如果item的索引是最后一个的话总价显示  不然的话总价隐藏
        if (isLast) {
            // Footer rows carry the totals and the expand toggle; all other rows hide the whole
            // footer layout.
            viewHolder.orderTotalLayout.setVisibility(View.VISIBLE);
            String rehHave = "";
            // sourceHaveImportGoods must be non-null here. Value "1" makes the note list freight
            // and duties; anything else lists freight only. Each amount passes through
            // NumberUtils.formatPrice.
            String sourceHaveImportGoodss = parentItem.sourceHaveImportGoods;
            if (sourceHaveImportGoodss.equals("1")) {
                rehHave = "(含运费¥" + NumberUtils.formatPrice(parentItem.sourceOrderFreight) + ", 税费¥" + NumberUtils.formatPrice(parentItem.sourceOrderDuties) + ")";
            } else {
                rehHave = "(含运费¥" + NumberUtils.formatPrice(parentItem.sourceOrderFreight) + ")";
            }

            // The totals bar shows only for an order flagged lastOrder whose ifOld is not "1", and
            // ifOld must be non-null. The total text below is set either way, so it is ready if
            // the bar is shown on a later bind.
            if (parentItem.lastOrder && !parentItem.ifOld.equals("1")) {
                viewHolder.listViewOrdersNewAll.setVisibility(View.VISIBLE);
                viewHolder.orderTotalTv.setVisibility(View.VISIBLE);
            } else {
                viewHolder.listViewOrdersNewAll.setVisibility(View.GONE);
                viewHolder.orderTotalTv.setVisibility(View.GONE);
            }
            // The total uses the order-level sourceOrderProductNum and sourceOrderPayMent, not a
            // sum of the visible rows. It therefore reads the same whether the order is expanded
            // or collapsed.
            viewHolder.orderTotalTv.setText("共" + parentItem.sourceOrderProductNum + "件，合计：￥" + NumberUtils.formatPrice(parentItem.sourceOrderPayMent) + rehHave);

            // The toggle appears only above two products, because up to two are shown even when
            // collapsed. Its two texts must match the cases in OrderZoomClickListener exactly,
            // since that listener decides what to do from the text it reads back.
            if (parentItem.orderProductlist.size() > 2) {
                viewHolder.orderZoomTv.setVisibility(View.VISIBLE);
            } else {
                viewHolder.orderZoomTv.setVisibility(View.GONE);
            }
            if (parentItem.isOpen) {
                viewHolder.orderZoomTv.setText("收起");
            } else {
                viewHolder.orderZoomTv.setText("查看所有商品");
            }
        } else {
            viewHolder.orderTotalLayout.setVisibility(View.GONE);
        }

        /*
         *  把对应的订单号字样和序列显示
         *
         */
        viewHolder.ordersManagementNewNumber.setText(parentItem.orderId);

        //给商品描述设置左侧标签图
        int tagRes = ProductTagUtils.getTagIconRes(NumberUtils.parseIntSafe(parentItem.orderPresell));
        // The product name is drawn with a tag icon chosen from the order's orderPresell, parsed
        // as an int.
        viewHolder.listViewOrdersNewDescribe.setResImageLefttText(tagRes, item.productName);

        Logger.logError("dfsdfsfdsdfssfd", item.nationalFlagImage + "-----");
        //商品国旗
        if (!TextUtils.isEmpty(item.nationalFlagImage)) {
            ImageLoader2.loadImage(item.nationalFlagImage, viewHolder.listViewOrdersNewCountryImg);
            Logger.logError("dfsfdsfdfssdf", item.nationalFlagImage);
            viewHolder.listViewOrdersNewCountryImg.setVisibility(View.VISIBLE);
        } else {
            // Hidden when nationalFlagImage is null or empty, so a recycled row never keeps
            // another product's flag.
            viewHolder.listViewOrdersNewCountryImg.setVisibility(View.GONE);
        }
        //加载商品图片
        ImageLoader2.loadImage(item.productImg, viewHolder.listViewOrdersNewImageView);
        //处理充值中心
        if ("9".equals(parentItem.orderPresell)) {
            // Recharge orders (orderPresell "9") show the recharge account and the price string
            // from the first specDetail entry, in place of the attribute and unit price. For them
            // specDetail must hold at least one entry.
            viewHolder.listViewColorTv.setText(item.specDetail.get(0).rechargeAccount);
            viewHolder.listViewOrdersNewPrice.setText(item.specDetail.get(0).rechargeSpotPrice);
        } else {
            viewHolder.listViewColorTv.setText(item.productAttribute);
            viewHolder.listViewOrdersNewPrice.setText("单价：¥" + NumberUtils.formatPrice(item.productPrice));
        }
        viewHolder.listViewOrdersNewNum.setText("数量 x" + item.productNumber);
        bindStatus(position,viewHolder,parentItem,item);
        // A new listener is attached on each bind. Its status and orderId fields are read from
        // displayItems when the listener is created. The extras below read displayItems again at
        // tap time, so they come from whatever row then sits at this position.
        convertView.setOnClickListener(new View.OnClickListener() {
            private Intent intent;
            String status = displayItems.get(position).parent.getOrderStatus();
            String orderId = displayItems.get(position).parent.orderId;

            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                intent = new Intent(context, OrdersDetailsActivity.class);
                // Both puts use the receKind key, so for status "2" the later put of 1 replaces
                // the static value.
                if (receKind > -1) intent.putExtra("receKind", receKind);
                if (status.equals("2")) {
                    intent.putExtra("receKind", 1);
                }
                // An empty status sends extra -2. A non-numeric status makes parseInt throw; the
                // exception is printed and extra is left out of the intent.
                if (status.equals("")) {
                    intent.putExtra("extra", -2);
                } else {
                    try {
                        intent.putExtra("extra", Integer.parseInt(status));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                intent.putExtra("orderId", orderId);
                intent.putExtra("sign", "item");
                intent.putExtra("expireTime", displayItems.get(position).parent.expireTime);
                intent.putExtra("dateTime", displayItems.get(position).parent.date);
                intent.putExtra("orderPresell", displayItems.get(position).parent.orderPresell);
                intent.putExtra("supplierId", displayItems.get(position).parent.supplierId);
                intent.putExtra("refundFlag", displayItems.get(position).refundFlag);
                intent.putExtra("poss", position);
                intent.putExtra("status", orderStatusFilter);
                intent.putExtra(OrdersDetailsActivity.ifOldExtraKey, parentItem.ifOld); //是否是旧订单
                // NEW_TASK lets the activity start from a context that is not an Activity, which
                // Android otherwise rejects.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                Logger.logError("fsdssdsad", parentItem.ifOld);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        String orderStatus = parentItem.orderStatus;
        String orderPresell = parentItem.orderPresell;
        new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return convertView;
    }

    /**
     * Exposes the live displayItems list, not a copy. It is replaced whenever buildDisplayItems
     * runs, so a caller holding the old list does not see later rebuilds.
     */
    public List<NewOrdersManagmentList2.OrderProductlistBean> getItems() {
        return displayItems;
    }

    /**
     * Flattens orders into product rows, sets each product's parent and sets the customTime
     * deadline of each order seen for the first time.
     */
    public void buildDisplayItems() {
        List<NewOrdersManagmentList2.OrderProductlistBean> allItem = new ArrayList<>();
        // Orders are processed in list order and their products appended in turn. All visible rows
        // of one order therefore sit next to each other, which keeps the header and footer placed
        // by getView around a single block.
        for(int j = 0; j < orders.size();j++){
            NewOrdersManagmentList2 item = orders.get(j);
            // difTime is computed for every order, even one whose customTime is already set; it is
            // used only on that order's first build.
            long difTime = DateUtils3.getTimeDifference(orders.get(j).date, orders.get(j).expireTime);
            // customTime pins the order's payment window to the device clock at build time. The
            // server gap between date and expireTime is added to now. Example: date 10:00:00 and
            // expireTime 10:30:00 give 1,800,000 ms, so customTime becomes now plus 1,800,000 ms.
            // Each order is anchored only the first time it is built here; later calls, including
            // each expand or collapse, keep the existing deadline.
            if (item.customTime == 0) {
                orders.get(j).customTime = (difTime + System.currentTimeMillis());
            }
            List<NewOrdersManagmentList2.OrderProductlistBean> orderProductList = item.orderProductlist;
            int i = 0;
            // Each product gets its parent link here, including products hidden while collapsed,
            // so every product of every order has parent set after a build.
            for(Iterator<NewOrdersManagmentList2.OrderProductlistBean> iterator = orderProductList.iterator();iterator.hasNext();){
                NewOrdersManagmentList2.OrderProductlistBean orderProduct = iterator.next();
                orderProduct.parent = item;
                // Rows 0 and 1 of each order are always shown; the rest appear only while isOpen.
                // Example: order A with three products, collapsed, and order B with one give A0,
                // A1, B0. Opening A gives A0, A1, A2, B0.
                if(i < 2 || orderProduct.parent.isOpen){
                    allItem.add(orderProduct);
                }
                i++;
            }

        }
        // The list is replaced, not edited in place, so a caller must call notifyDataSetChanged
        // afterwards, as OrderZoomClickListener does.
        displayItems = allItem;
    }

    /**
     * Sets the status text, countdown and three action buttons (State, Cha, Delayed) for the row's
     * order, then installs their click handlers. The handlers switch on the same orderStatus and
     * orderPresell values as the display branches, so a label change in one branch needs the
     * matching change in the click switch. orderStatus, orderPresell and presellPayType must be
     * non-null where compared, since equals is called on them.
     */
    private void bindStatus(final int position,ViewHolder viewHolder,NewOrdersManagmentList2 parentItem,NewOrdersManagmentList2.OrderProductlistBean child) {
        final String orderStatus = parentItem.orderStatus;
        final String orderPresell = parentItem.orderPresell;
        // Used only by the status "13" click handler, which parses groupbuyEndTime and date with
        // this pattern.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Clears any end listener left from an earlier bind. Only the status "13" branch sets one,
        // and without this a recycled countdown could post an event for a row that no longer sits
        // here.
        viewHolder.listViewOrdersNewTime1.setOnCountdownEndListener(null);
        Logger.logError("hffgfghrthfghbf", displayItems.get(position).parent.orderStatus);
        Logger.logError("dsasdadssaddsdsa", displayItems.get(position).parent.orderPresell);
        // The whole order counts as refunding if any of its products, visible or hidden, has
        // refundFlag 1. Example: flags "0" and "1" make the status read its label followed by
        // (退款中). The loop stops at the first match.
        boolean isRefunding = false;
        for (Iterator<NewOrdersManagmentList2.OrderProductlistBean> iterator = parentItem.orderProductlist.iterator(); iterator.hasNext(); ) {
            NewOrdersManagmentList2.OrderProductlistBean orderProduct = iterator.next();
            int refundFlag = NumberUtils.parseIntSafe(orderProduct.refundFlag);
            if(refundFlag == 1){
                isRefunding = true;
                break;
            }
        }


        // Status "0" has three layouts: deposit presale (orderPresell "2" with presellPayType
        // "1"), other presale "2", and every other orderPresell. Each counts down to the
        // customTime set in buildDisplayItems. Once that time has passed, the main button becomes
        // 删除订单 in grey style.
        if (orderStatus.equals("0")) {
            if (orderPresell.equals("2")) {
                if (parentItem.presellPayType.equals("1")) {
                    Logger.logError("gdffddfffddf", displayItems.get(position).parent.presellPayType);
                    if (isRefunding) {
                        viewHolder.ordersManagementNewStatus.setText(Html.fromHtml("<font color='#ff3460'>待付定金</font><font color='#ef9f39'>(退款中)</font>"));
                    } else {
                        viewHolder.ordersManagementNewStatus.setText("待付定金");
                    }


                    viewHolder.listViewOrdersNewGatheringState.setVisibility(View.VISIBLE);
                    viewHolder.listViewOrdersNewGatheringState.setText("支付定金");
                    viewHolder.listViewOrdersNewGatheringState.setTextColor(context.getResources().getColor(R.color.text_red2));
                    viewHolder.listViewOrdersNewGatheringState.setBackgroundResource(R.drawable.order_payment_state_background);
                    viewHolder.listViewOrdersNewTime.setVisibility(View.VISIBLE);
                    viewHolder.listViewOrdersNewGatheringDelayed.setVisibility(View.GONE);
                    // Remaining time is worked out on every bind from the device clock, so a row
                    // scrolled back into view restarts its countdown from the true time left.
                    // Example: customTime equal to now plus 5,000 ms gives dif 5,000 and a
                    // five-second countdown.
                    long currentdate = System.currentTimeMillis();
                    long countdownDate = parentItem.customTime;
                    long dif = countdownDate - currentdate;


                    // Zero counts as expired, because a countdown of zero has nothing left to run.
                    if (dif <= 0) {
                        viewHolder.listViewOrdersNewGatheringCha.setVisibility(View.GONE);
                        //实现删除订单
                        viewHolder.listViewOrdersNewTime.setText("付款时间已截止");
                        viewHolder.listViewOrdersNewTime1.setVisibility(View.GONE);
                        viewHolder.listViewOrdersNewGatheringState.setText("删除订单");

                        viewHolder.listViewOrdersNewGatheringState.setTextColor(context.getResources().getColor(R.color.text_black2));

                        viewHolder.listViewOrdersNewGatheringState.setBackgroundResource(R.drawable.order_payment_state_back_background);
                    } else {
                        //显示时间
                        viewHolder.listViewOrdersNewTime1.setVisibility(View.VISIBLE);
                        //传入时间
                        viewHolder.listViewOrdersNewTime1.start(dif);
                        // dayMillis is 86,400,000 and fits in an int. The first customTimeShow
                        // flag shows the day field only when more than a day remains. Example: dif
                        // 90,000,000 shows days; dif 3,600,000 shows hours, minutes and seconds
                        // only. The last flag keeps milliseconds hidden in both cases.
                        int dayMillis = 24 * 3600 * 1000;
                        //24小时以上设置
                        if (dif > dayMillis) {
                            viewHolder.listViewOrdersNewTime1.customTimeShow(true, true, true, true, false);
                        } else {
                            viewHolder.listViewOrdersNewTime1.customTimeShow(false, true, true, true, false);
                        }


                        viewHolder.listViewOrdersNewGatheringCha.setVisibility(View.VISIBLE);
                        viewHolder.listViewOrdersNewGatheringCha.setText("取消订单");
                        viewHolder.listViewOrdersNewTime.setText("定金付款剩余时间");

                    }


                } else {
                    // Presale "2" orders with any other presellPayType use the ordinary 待付款 label
                    // and the 去支付 button. The State button's pay style is set before the expiry
                    // test, and only the expired path switches it to the grey delete style.
                    if (isRefunding) {
                        viewHolder.ordersManagementNewStatus.setText(Html.fromHtml("<font color='#ff3460'>待付款</font><font color='#ef9f39'>(退款中)</font>"));
                    } else {
                        viewHolder.ordersManagementNewStatus.setText("待付款");
                    }
                    viewHolder.listViewOrdersNewTime.setVisibility(View.VISIBLE);
                    viewHolder.listViewOrdersNewGatheringDelayed.setVisibility(View.GONE);
                    viewHolder.listViewOrdersNewTimes.setVisibility(View.GONE);
                    viewHolder.listViewOrdersNewGatheringState.setTextColor(context.getResources().getColor(R.color.qc_home_top_listview));
                    viewHolder.listViewOrdersNewGatheringState.setBackgroundResource(R.drawable.order_payment_state_background);
                    viewHolder.listViewOrdersNewGatheringState.setVisibility(View.VISIBLE);
                    //时间
                    long currentdate = System.currentTimeMillis();
                    long countdownDate = parentItem.customTime;
                    //以毫秒进行倒计时
                    long dif = countdownDate - currentdate;
                    if (dif <= 0) {
                        //实现删除订单
                        viewHolder.listViewOrdersNewTime.setText("付款时间已截止");
                        viewHolder.listViewOrdersNewTime1.setVisibility(View.GONE);
                        viewHolder.listViewOrdersNewGatheringState.setText("删除订单");
                        viewHolder.listViewOrdersNewGatheringState.setTextColor(context.getResources().getColor(R.color.text_black2));
                        viewHolder.listViewOrdersNewGatheringState.setBackgroundResource(R.drawable.order_payment_state_back_background);
                    } else {
                        //显示时间
                        viewHolder.listViewOrdersNewTime1.setVisibility(View.VISIBLE);
                        //传入时间
                        viewHolder.listViewOrdersNewTime1.start(dif);
                        int dayMillis = 24 * 3600 * 1000;
                        //24小时以上设置
                        if (dif > dayMillis) {
                            viewHolder.listViewOrdersNewTime1.customTimeShow(true, true, true, true, false);
                        } else {
                            viewHolder.listViewOrdersNewTime1.customTimeShow(false, true, true, true, false);
                        }


                        viewHolder.listViewOrdersNewTime.setText("付款剩余时间");
                        viewHolder.listViewOrdersNewGatheringCha.setVisibility(View.VISIBLE);
                        viewHolder.listViewOrdersNewGatheringState.setText("去支付");
                        viewHolder.listViewOrdersNewGatheringCha.setText("取消订单");

                    }
                }
            } else {
                // Pending payment for orders that are not presale "2". The same expiry rule
                // applies, and this branch sets the time label and the cancel button visibility in
                // both outcomes.
                long currentdate = System.currentTimeMillis();
                long countdownDate = parentItem.customTime;
                long dif = countdownDate - currentdate;
                if (isRefunding) {
                    viewHolder.ordersManagementNewStatus.setText(Html.fromHtml("<font color='#ff3460'>待付款</font><font color='#ef9f39'>(退款中)</font>"));
                } else {
                    viewHolder.ordersManagementNewStatus.setText("待付款");
                }
                viewHolder.listViewOrdersNewGatheringState.setVisibility(View.VISIBLE);
                viewHolder.listViewOrdersNewGatheringDelayed.setVisibility(View.GONE);

                if (dif <= 0) {
                    viewHolder.listViewOrdersNewTime.setText("付款时间已截止");
                    viewHolder.listViewOrdersNewTime1.setVisibility(View.GONE);
                    viewHolder.listViewOrdersNewGatheringState.setText("删除订单");
                    viewHolder.listViewOrdersNewTime.setVisibility(View.VISIBLE);
                    viewHolder.listViewOrdersNewGatheringCha.setVisibility(View.GONE);
                    viewHolder.listViewOrdersNewGatheringState.setTextColor(context.getResources().getColor(R.color.text_black2));
                    viewHolder.listViewOrdersNewGatheringState.setBackgroundResource(R.drawable.order_payment_state_back_background);


                } else {
                    //显示时间
                    viewHolder.listViewOrdersNewTime1.setVisibility(View.VISIBLE);
                    //传入时间
                    viewHolder.listViewOrdersNewTime1.start(dif);
                    int dayMillis = 24 * 3600 * 1000;
                    //24小时以上设置
                    if (dif > dayMillis) {
                        viewHolder.listViewOrdersNewTime1.customTimeShow(true, true, true, true, false);

                    } else {
                        viewHolder.listViewOrdersNewTime1.customTimeShow(false, true, true, true, false);

                    }




                    viewHolder.listViewOrdersNewTime.setText("付款剩余时间");
                    viewHolder.listViewOrdersNewGatheringState.setText("去支付");
                    viewHolder.listViewOrdersNewGatheringState.setTextColor(context.getResources().getColor(R.color.qc_home_top_listview));
                    viewHolder.listViewOrdersNewGatheringState.setBackgroundResource(R.drawable.order_payment_state_background);

                    viewHolder.listViewOrdersNewGatheringCha.setVisibility(View.VISIBLE);
                    viewHolder.listViewOrdersNewTime.setVisibility(View.VISIBLE);
                    viewHolder.listViewOrdersNewGatheringCha.setText("取消订单");

                }

            }
        } else if (orderStatus.equals("1")) {
            // Waiting for shipment: only the 提醒发货 button remains. Its tap opens the Remind dialog,
            // which posts to remindDeliveryUrl and then just shows a toast.
            if (isRefunding) {
                viewHolder.ordersManagementNewStatus.setText(Html.fromHtml("<font color='#ff3460'>待发货</font><font color='#ef9f39'>(退款中)</font>"));
            } else {
                viewHolder.ordersManagementNewStatus.setText("待发货");
            }
            Logger.logError("sffddfssdf", child.refundFlag);
            viewHolder.listViewOrdersNewGatheringState.setVisibility(View.VISIBLE);
            viewHolder.listViewOrdersNewGatheringState.setText("提醒发货");
            viewHolder.listViewOrdersNewGatheringState.setBackgroundResource(R.drawable.order_payment_state_back_background);
            viewHolder.listViewOrdersNewTime.setVisibility(View.GONE);
            viewHolder.listViewOrdersNewTime1.setVisibility(View.GONE);
            viewHolder.listViewOrdersNewGatheringCha.setVisibility(View.GONE);
            viewHolder.listViewOrdersNewGatheringDelayed.setVisibility(View.GONE);

        } else if (orderStatus.equals("2")) {
            // Waiting for receipt: three buttons. 确认收货 opens the Receipt dialog, 查看物流 opens the
            // logistics screen, and 延长收货 opens the delay popup.
            if (isRefunding) {
                viewHolder.ordersManagementNewStatus.setText(Html.fromHtml("<font color='#ff3460'>待收货</font><font color='#ef9f39'>(退款中)</font>"));
            } else {
                viewHolder.ordersManagementNewStatus.setText("待收货");
            }
            viewHolder.listViewOrdersNewGatheringState.setVisibility(View.VISIBLE);
            viewHolder.listViewOrdersNewTime.setVisibility(View.GONE);
            viewHolder.listViewOrdersNewTime1.setVisibility(View.GONE);

            viewHolder.listViewOrdersNewGatheringCha.setVisibility(View.VISIBLE);
            viewHolder.listViewOrdersNewGatheringCha.setText("查看物流");
            viewHolder.listViewOrdersNewGatheringDelayed.setVisibility(View.VISIBLE);
            viewHolder.listViewOrdersNewGatheringDelayed.setText("延长收货");
            viewHolder.listViewOrdersNewGatheringState.setText("确认收货");
            viewHolder.listViewOrdersNewGatheringState.setBackgroundResource(R.drawable.order_payment_state_back_background);
            viewHolder.listViewOrdersNewGatheringState.setTextColor(context.getResources().getColor(R.color.qc_home_top_listview));
            viewHolder.listViewOrdersNewGatheringState.setBackgroundResource(R.drawable.order_payment_state_background);
            viewHolder.listViewOrdersNewTimes.setVisibility(View.GONE);
        } else if (orderStatus.equals("3")) {
            if (isRefunding) {
                viewHolder.ordersManagementNewStatus.setText(Html.fromHtml("<font color='#ff3460'>待评价</font><font color='#ef9f39'>(退款中)</font>"));
            } else {
                viewHolder.ordersManagementNewStatus.setText("待评价");
            }
            viewHolder.listViewOrdersNewGatheringState.setVisibility(View.VISIBLE);
            viewHolder.listViewOrdersNewTime.setVisibility(View.GONE);
            viewHolder.listViewOrdersNewTime1.setVisibility(View.GONE);
            // Order types "2", "4", "6" and "8" get evaluate and logistics buttons. Other types
            // get 再次购买 plus 去评价 and 查看物流, except recharge orders ("9"), which hide both extra
            // buttons.
            if (orderPresell.equals("2")||orderPresell.equals("4")||orderPresell.equals("6")||orderPresell.equals("8")) {
                viewHolder.listViewOrdersNewGatheringCha.setVisibility(View.VISIBLE);
                viewHolder.listViewOrdersNewGatheringDelayed.setVisibility(View.GONE);
                viewHolder.listViewOrdersNewGatheringState.setText("去评价");
                viewHolder.listViewOrdersNewGatheringState.setTextColor(context.getResources().getColor(R.color.text_black2));
                viewHolder.listViewOrdersNewGatheringState.setBackgroundResource(R.drawable.order_payment_state_back_background);
                viewHolder.listViewOrdersNewGatheringCha.setText("查看物流");
                viewHolder.listViewOrdersNewGatheringCha.setTextColor(context.getResources().getColor(R.color.text_black2));
                viewHolder.listViewOrdersNewGatheringCha.setBackgroundResource(R.drawable.order_payment_state_back_background);
            } else {
                viewHolder.listViewOrdersNewGatheringState.setText("再次购买");
                viewHolder.listViewOrdersNewGatheringState.setTextColor(context.getResources().getColor(R.color.qc_home_top_listview));
                viewHolder.listViewOrdersNewGatheringState.setBackgroundResource(R.drawable.order_payment_state_background);
                if(orderPresell.equals("9")){
                    viewHolder.listViewOrdersNewGatheringCha.setVisibility(View.GONE);
                    viewHolder.listViewOrdersNewGatheringDelayed.setVisibility(View.GONE);
                }else{
                    viewHolder.listViewOrdersNewGatheringCha.setVisibility(View.VISIBLE);
                    viewHolder.listViewOrdersNewGatheringCha.setText("去评价");
                    viewHolder.listViewOrdersNewGatheringDelayed.setVisibility(View.VISIBLE);
                    viewHolder.listViewOrdersNewGatheringDelayed.setText("查看物流");
                }
                viewHolder.listViewOrdersNewTimes.setVisibility(View.GONE);
            }
        } else if (orderStatus.equals("4")) {
            // Completed orders use the same split of orderPresell values as status "3". Types "2",
            // "4", "6" and "8" show 查看物流 and 删除订单. Others show 再次购买 with 删除订单 on the Delayed
            // button, and 查看物流 on Cha unless the order is a recharge.
            viewHolder.listViewOrdersNewGatheringState.setVisibility(View.VISIBLE);
            if (isRefunding) {
                viewHolder.ordersManagementNewStatus.setText(Html.fromHtml("<font color='#ff3460'>交易完成</font><font color='#ef9f39'>(退款中)</font>"));
            } else {
                viewHolder.ordersManagementNewStatus.setText("交易完成");
            }
            viewHolder.listViewOrdersNewTime1.setVisibility(View.GONE);
            viewHolder.listViewOrdersNewTime.setVisibility(View.GONE);
            if (orderPresell.equals("2")||orderPresell.equals("4")||orderPresell.equals("6")||orderPresell.equals("8")){
                viewHolder.listViewOrdersNewGatheringCha.setVisibility(View.VISIBLE);
                viewHolder.listViewOrdersNewGatheringDelayed.setVisibility(View.GONE);
                viewHolder.listViewOrdersNewGatheringState.setText("查看物流");
                viewHolder.listViewOrdersNewGatheringState.setTextColor(context.getResources().getColor(R.color.text_black2));
                viewHolder.listViewOrdersNewGatheringState.setBackgroundResource(R.drawable.order_payment_state_back_background);
                viewHolder.listViewOrdersNewGatheringState.setVisibility(View.VISIBLE);
                viewHolder.listViewOrdersNewGatheringCha.setText("删除订单");
                viewHolder.listViewOrdersNewGatheringCha.setTextColor(context.getResources().getColor(R.color.text_black2));
                viewHolder.listViewOrdersNewGatheringCha.setBackgroundResource(R.drawable.order_payment_state_back_background);
            } else {
                viewHolder.listViewOrdersNewGatheringState.setText("再次购买");
                viewHolder.listViewOrdersNewGatheringState.setTextColor(context.getResources().getColor(R.color.qc_home_top_listview));
                viewHolder.listViewOrdersNewGatheringState.setBackgroundResource(R.drawable.order_payment_state_background);
                if(orderPresell.equals("9")){
                    viewHolder.listViewOrdersNewGatheringCha.setVisibility(View.GONE);
                    viewHolder.listViewOrdersNewGatheringDelayed.setVisibility(View.VISIBLE);
                    viewHolder.listViewOrdersNewGatheringDelayed.setText("删除订单");
                }else{
                    viewHolder.listViewOrdersNewGatheringCha.setVisibility(View.VISIBLE);
                    viewHolder.listViewOrdersNewGatheringCha.setText("查看物流");
                    viewHolder.listViewOrdersNewGatheringDelayed.setVisibility(View.VISIBLE);
                    viewHolder.listViewOrdersNewGatheringDelayed.setText("删除订单");
                }
                viewHolder.listViewOrdersNewTimes.setVisibility(View.GONE);
                viewHolder.listViewOrdersNewGatheringState.setVisibility(View.VISIBLE);
            }
        } else if (orderStatus.equals("5")) {
            // Closed orders: types "2", "4", "6" and "8" offer only 删除订单. Others offer 再次购买 with
            // 删除订单 on the Cha button, which is hidden when a type "3" order is refunding.
            viewHolder.listViewOrdersNewGatheringState.setVisibility(View.VISIBLE);
            if (isRefunding) {
                viewHolder.ordersManagementNewStatus.setText(Html.fromHtml("<font color='#ff3460'>交易关闭</font><font color='#ef9f39'>(退款中)</font>"));
            } else {
                viewHolder.ordersManagementNewStatus.setText("交易关闭");
            }
            viewHolder.listViewOrdersNewTime.setVisibility(View.GONE);
            viewHolder.listViewOrdersNewTime1.setVisibility(View.GONE);
            Logger.logError("hggfgfgghfgf", orderPresell);
            if (orderPresell.equals("4")||orderPresell.equals("2")||orderPresell.equals("6")||orderPresell.equals("8")){
                viewHolder.listViewOrdersNewGatheringState.setVisibility(View.VISIBLE);
                viewHolder.listViewOrdersNewGatheringCha.setVisibility(View.GONE);
                viewHolder.listViewOrdersNewGatheringDelayed.setVisibility(View.GONE);
                viewHolder.listViewOrdersNewGatheringState.setText("删除订单");
                viewHolder.listViewOrdersNewGatheringState.setTextColor(context.getResources().getColor(R.color.text_black2));
                viewHolder.listViewOrdersNewGatheringState.setBackgroundResource(R.drawable.order_payment_state_back_background);
            } else {
                if(orderPresell.equals("3")&& isRefunding){
                    viewHolder.listViewOrdersNewGatheringCha.setVisibility(View.GONE);
                }else{
                    viewHolder.listViewOrdersNewGatheringCha.setVisibility(View.VISIBLE);
                }
                viewHolder.listViewOrdersNewGatheringState.setVisibility(View.VISIBLE);
                viewHolder.listViewOrdersNewGatheringState.setText("再次购买");
                viewHolder.listViewOrdersNewGatheringState.setTextColor(context.getResources().getColor(R.color.qc_home_top_listview));
                viewHolder.listViewOrdersNewGatheringState.setBackgroundResource(R.drawable.order_payment_state_background);
                viewHolder.listViewOrdersNewGatheringCha.setText("删除订单");
                viewHolder.listViewOrdersNewGatheringDelayed.setVisibility(View.GONE);
                viewHolder.listViewOrdersNewTimes.setVisibility(View.GONE);
            }
        } else if (orderStatus.equals("8")) {
            // Refund succeeded: only the State button remains, labelled 钱款去向, and its tap opens
            // Orders_Management_TheMoneyActivity.
            viewHolder.listViewOrdersNewGatheringState.setVisibility(View.VISIBLE);
            if (isRefunding == true) {
                viewHolder.ordersManagementNewStatus.setText(Html.fromHtml("<font color='#ff3460'>退款成功</font><font color='#ef9f39'>(退款中)</font>"));
            } else {
                viewHolder.ordersManagementNewStatus.setText("退款成功");
            }

            viewHolder.listViewOrdersNewTime.setVisibility(View.GONE);
            viewHolder.listViewOrdersNewTime1.setVisibility(View.GONE);
            viewHolder.listViewOrdersNewGatheringCha.setVisibility(View.GONE);
            viewHolder.listViewOrdersNewGatheringDelayed.setVisibility(View.GONE);
            viewHolder.listViewOrdersNewGatheringState.setText("钱款去向");
            viewHolder.listViewOrdersNewGatheringState.setTextColor(context.getResources().getColor(R.color.text_black2));
            viewHolder.listViewOrdersNewGatheringState.setBackgroundResource(R.drawable.order_payment_state_back_background);
            viewHolder.listViewOrdersNewTimes.setVisibility(View.GONE);
        } else if (orderStatus.equals("9")) {
            // Statuses "9", "10" and "11" set only the status text and hide the secondary views. A
            // tap on State then falls to the default case of the click switch and opens the delete
            // dialog.
            viewHolder.listViewOrdersNewGatheringState.setVisibility(View.VISIBLE);
            if (isRefunding == true) {
                viewHolder.ordersManagementNewStatus.setText(Html.fromHtml("<font color='#ff3460'>拒绝退款</font><font color='#ef9f39'>(退款中)</font>"));
            } else {
                viewHolder.ordersManagementNewStatus.setText("拒绝退款");
            }

            viewHolder.listViewOrdersNewTime.setVisibility(View.GONE);
            viewHolder.listViewOrdersNewTime1.setVisibility(View.GONE);
            viewHolder.listViewOrdersNewGatheringCha.setVisibility(View.GONE);
            viewHolder.listViewOrdersNewGatheringDelayed.setVisibility(View.GONE);
            viewHolder.listViewOrdersNewTimes.setVisibility(View.GONE);
        } else if (orderStatus.equals("10")) {
            viewHolder.listViewOrdersNewGatheringState.setVisibility(View.VISIBLE);
            if (isRefunding == true) {
                viewHolder.ordersManagementNewStatus.setText(Html.fromHtml("<font color='#ff3460'>删除订单</font><font color='#ef9f39'>(退款中)</font>"));
            } else {
                viewHolder.ordersManagementNewStatus.setText("删除订单");
            }

            viewHolder.listViewOrdersNewTime.setVisibility(View.GONE);
            viewHolder.listViewOrdersNewTime1.setVisibility(View.GONE);
            viewHolder.listViewOrdersNewGatheringCha.setVisibility(View.GONE);
            viewHolder.listViewOrdersNewGatheringDelayed.setVisibility(View.GONE);
            viewHolder.listViewOrdersNewTimes.setVisibility(View.GONE);
        } else if (orderStatus.equals("11")) {
            viewHolder.listViewOrdersNewGatheringState.setVisibility(View.VISIBLE);
            if (isRefunding == true) {
                viewHolder.ordersManagementNewStatus.setText(Html.fromHtml("<font color='#ff3460'>完成订单,客户删除</font><font color='#ef9f39'>(退款中)</font>"));
            } else {
                viewHolder.ordersManagementNewStatus.setText("完成订单,客户删除");
            }

            viewHolder.listViewOrdersNewTime.setVisibility(View.GONE);
            viewHolder.listViewOrdersNewTime1.setVisibility(View.GONE);
            viewHolder.listViewOrdersNewGatheringCha.setVisibility(View.GONE);
            viewHolder.listViewOrdersNewGatheringDelayed.setVisibility(View.GONE);
            viewHolder.listViewOrdersNewTimes.setVisibility(View.GONE);
        } else if (orderStatus.equals("12")) {
            // Final payment pending. With presellPayType "1" the countdown leads to 支付尾款;
            // otherwise the ordinary 去支付 and 取消订单 buttons are used. Either way the deadline is
            // customTime.
            viewHolder.listViewOrdersNewGatheringState.setVisibility(View.VISIBLE);
            viewHolder.listViewOrdersNewTime.setVisibility(View.VISIBLE);
            viewHolder.listViewOrdersNewGatheringCha.setVisibility(View.GONE);
            viewHolder.listViewOrdersNewGatheringDelayed.setVisibility(View.GONE);
            viewHolder.listViewOrdersNewTimes.setVisibility(View.GONE);
            viewHolder.listViewOrdersNewGatheringState.setTextColor(context.getResources().getColor(R.color.qc_home_top_listview));
            viewHolder.listViewOrdersNewGatheringState.setBackgroundResource(R.drawable.order_payment_state_background);
            if (parentItem.presellPayType.equals("1")) {//分期付款
                if (isRefunding == true) {
                    viewHolder.ordersManagementNewStatus.setText(Html.fromHtml("<font color='#ff3460'>待付尾款</font><font color='#ef9f39'>(退款中)</font>"));
                } else {
                    viewHolder.ordersManagementNewStatus.setText("待付尾款");
                }
                Logger.logError("gtrdfddffddfgd", child.refundFlag);
                double totalPrice = Double.valueOf(displayItems.get(position).productTotalPrice);
                //计算时间
                long currentdate = System.currentTimeMillis();
                long countdownDate = parentItem.customTime;
                long dif = countdownDate - currentdate;
                Logger.logError("gdfgddfdfdfgff", dif);
                Logger.logError("qqfdssdsds", parentItem.expireTime);
                Logger.logError("xcccxcxcxc", parentItem.date);
                if (dif <= 0) {
                    viewHolder.listViewOrdersNewTime.setText("付款时间已截止");
                    viewHolder.listViewOrdersNewTime1.setVisibility(View.GONE);
                    viewHolder.listViewOrdersNewGatheringState.setText("删除订单");
                    viewHolder.listViewOrdersNewGatheringState.setTextColor(context.getResources().getColor(R.color.text_black2));
                    viewHolder.listViewOrdersNewGatheringState.setBackgroundResource(R.drawable.order_payment_state_back_background);

                } else {
                    //显示时间
                    viewHolder.listViewOrdersNewTime1.setVisibility(View.VISIBLE);
                    //传入时间
                    viewHolder.listViewOrdersNewTime1.start(dif);
                    int dayMillis = 24 * 3600 * 1000;
                    //24小时以上设置
                    if (dif > dayMillis) {
                        viewHolder.listViewOrdersNewTime1.customTimeShow(true, true, true, true, false);
                    } else {
                        viewHolder.listViewOrdersNewTime1.customTimeShow(false, true, true, true, false);
                    }
                    viewHolder.listViewOrdersNewTime.setText("尾款付款剩余时间");
                    viewHolder.listViewOrdersNewGatheringState.setText("支付尾款");
                }
            } else {
                if (isRefunding == true) {
                    viewHolder.ordersManagementNewStatus.setText(Html.fromHtml("<font color='#ff3460'>待付款</font><font color='#509a39'><U>退款中</U></font>"));
                } else {
                    viewHolder.ordersManagementNewStatus.setText("待付款");
                }
                //计算时间
                long currentdate = System.currentTimeMillis();
                long countdownDate = parentItem.customTime;
                long dif = countdownDate - currentdate;
                if (dif <= 0) {
                    viewHolder.listViewOrdersNewTime.setText("付款时间已截止");
                    viewHolder.listViewOrdersNewTime1.setVisibility(View.GONE);
                    viewHolder.listViewOrdersNewGatheringState.setText("删除订单");
                    viewHolder.listViewOrdersNewGatheringState.setTextColor(context.getResources().getColor(R.color.text_black2));
                    viewHolder.listViewOrdersNewGatheringState.setBackgroundResource(R.drawable.order_payment_state_back_background);

                } else {
                    //显示时间
                    viewHolder.listViewOrdersNewTime1.setVisibility(View.VISIBLE);
                    //传入时间
                    viewHolder.listViewOrdersNewTime1.start(dif);
                    viewHolder.listViewOrdersNewTime.setVisibility(View.VISIBLE);
                    viewHolder.listViewOrdersNewGatheringCha.setVisibility(View.VISIBLE);
                    viewHolder.listViewOrdersNewGatheringDelayed.setVisibility(View.GONE);
                    viewHolder.listViewOrdersNewGatheringCha.setText("取消订单");
                    viewHolder.listViewOrdersNewGatheringState.setText("去支付");
                    int dayMillis = 24 * 3600 * 1000;
                    //24小时以上设置
                    if (dif > dayMillis) {
                        viewHolder.listViewOrdersNewTime1.customTimeShow(true, true, true, true, false);
                    } else {
                        viewHolder.listViewOrdersNewTime1.customTimeShow(false, true, true, true, false);
                    }


                }
            }

        } else if (orderStatus.equals("13")) {
            if (isRefunding) {
                viewHolder.ordersManagementNewStatus.setText(Html.fromHtml("<font color='#ff3460'>待拼团</font><font color='#ef9f39'>(退款中)</font>"));
            } else {
                viewHolder.ordersManagementNewStatus.setText("待拼团");
            }

            // date is the server's time when the list loaded (the callers set it from getDate()),
            // so this is the time left to the group-buy end as of loading. Example: loaded at 10:00
            // with group end at 12:00 gives 7,200,000 ms.
            long difTime = DateUtils3.getTimeDifference(parentItem.date, parentItem.orderGroupBuyDTO.groupbuyEndTime);
            // Zero or less means the group had already ended when the list loaded, so the row
            // offers only 删除订单.
            if (difTime <= 0) {

                viewHolder.listViewOrdersNewGatheringState.setVisibility(View.VISIBLE);
                viewHolder.listViewOrdersNewGatheringCha.setVisibility(View.GONE);
                viewHolder.listViewOrdersNewGatheringDelayed.setVisibility(View.GONE);
                //实现删除订单
                viewHolder.listViewOrdersNewTime.setText("付款时间已截止");
                viewHolder.listViewOrdersNewTime1.setVisibility(View.GONE);
                viewHolder.listViewOrdersNewGatheringState.setText("删除订单");
                viewHolder.listViewOrdersNewGatheringState.setTextColor(context.getResources().getColor(R.color.text_black2));
                viewHolder.listViewOrdersNewGatheringState.setBackgroundResource(R.drawable.order_payment_state_back_background);
            } else {
                //显示时间
                viewHolder.listViewOrdersNewTime1.setVisibility(View.VISIBLE);
                viewHolder.listViewOrdersNewTime.setVisibility(View.VISIBLE);
                // clusterDiff is drawn in red inside the phrase shown in place of the time label.
                String text = "还差<font color='#FF0000'>" + parentItem.orderGroupBuyDTO.clusterDiff + "</font>人成团";

                //传入时间
                viewHolder.listViewOrdersNewTime1.start(difTime);
                int dayMillis = 24 * 3600 * 1000;
                //24小时以上设置
                if (difTime > dayMillis) {
                    viewHolder.listViewOrdersNewTime1.customTimeShow(true, true, true, true, false);
                } else {
                    viewHolder.listViewOrdersNewTime1.customTimeShow(false, true, true, true, false);

                }


                // When this countdown reaches zero it posts OderManageEvent(1, position, null),
                // the same event cancelOrder posts after a cancel. bindStatus clears this listener
                // at the start of each bind.
                viewHolder.listViewOrdersNewTime1.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                    @Override
                    public void onEnd(CountdownView cv) {
                        EventBus.getDefault().post(new OderManageEvent(1, position, null));
                    }
                });
                viewHolder.listViewOrdersNewTime.setText(Html.fromHtml(text));
                // ifInvitePartner "0" hides the invite button and any other value shows it. The
                // text and style below are set in both cases.
                if (parentItem.orderGroupBuyDTO.ifInvitePartner.equals("0")) {//是否可以邀请同伴
                    //不可以
                    viewHolder.listViewOrdersNewGatheringState.setVisibility(View.GONE);
                } else {
                    //可以
                    viewHolder.listViewOrdersNewGatheringState.setVisibility(View.VISIBLE);


                }
                viewHolder.listViewOrdersNewGatheringState.setText("邀请同伴");
                viewHolder.listViewOrdersNewGatheringState.setBackgroundResource(R.drawable.order_payment_state_background);
                viewHolder.listViewOrdersNewGatheringState.setTextColor(context.getResources().getColor(R.color.qc_home_top_listview));
                viewHolder.listViewOrdersNewGatheringCha.setVisibility(View.GONE);
                viewHolder.listViewOrdersNewGatheringDelayed.setVisibility(View.GONE);
            }

        } else {
            // Any other status shows 未知 and leaves only State visible; its tap reaches the default
            // delete case.
            viewHolder.ordersManagementNewStatus.setText("未知");
            viewHolder.listViewOrdersNewTime.setVisibility(View.GONE);
            viewHolder.listViewOrdersNewTime1.setVisibility(View.GONE);
            viewHolder.listViewOrdersNewGatheringCha.setVisibility(View.GONE);
            viewHolder.listViewOrdersNewGatheringDelayed.setVisibility(View.GONE);
            viewHolder.listViewOrdersNewTimes.setVisibility(View.GONE);
            viewHolder.listViewOrdersNewGatheringState.setVisibility(View.VISIBLE);
        }
        // Main button handler. orderStatus and orderPresell are final locals captured at bind
        // time, while order ids are read from displayItems at tap time.
        viewHolder.listViewOrdersNewGatheringState.setOnClickListener(new View.OnClickListener() {

            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("orderId", displayItems.get(position).parent.orderId);
                switch (orderStatus) {
                    case "0": //待付款

                        // Expiry is checked again at tap time against the device clock. A
                        // countdown that ran out while the row stayed on screen therefore leads to
                        // the delete dialog, even if the label still reads 去支付.
                        if (parentItem.customTime - System.currentTimeMillis() < 0) {
                            showConfirmDialog("确认要删除订单？", "Delete", position);
                        } else {
                            showConfirmDialog("确认要付款？", "Pay", position);
                        }

                        break;

                    case "1": //待发货

                        showConfirmDialog("确认要提醒发货？", "Remind", position);
                        break;
                    case "2": //待收货
                        // The row's own product refundFlag picks the wording: "1" warns that
                        // confirming receipt closes the refund. refundFlag must be non-null here.
                        // Both paths send action Receipt.
                        if (displayItems.get(position).refundFlag.equals("1")) {
                            showConfirmDialog("确认收货后，本次退款关闭，货款将支付给供应商。", "Receipt", position);
                        } else {
                            showConfirmDialog("确认收货后，货款将支付给供应商。", "Receipt", position);
                        }
                        break;

                    case "3":
                        // Same orderPresell split as the display branch. Types "2", "4", "6" and
                        // "8" open the evaluation screen, "3" opens the product page, "9" the
                        // recharge centre, and "7" goes through ActivityJumper with the row's
                        // productId and objectId. Every other type reorders through buyAgain.
                        if (orderPresell.equals("2")||orderPresell.equals("4")||orderPresell.equals("6")||orderPresell.equals("8")) {//跳转到填写评价界面
                            intent.setClass(context, Orders_Management_Evaluation_FillingActivity.class);
                            context.startActivity(intent);
                        }else if(orderPresell.equals("3")){
                            openProductDetail(parentItem, position);
                        }else if(orderPresell.equals("9")) {
                            RechargeCenterActivity.start(context);
                        } else if (orderPresell.equals("7")) {
                            ActivityJumper.getInstance().openProduct(context, NumberUtils.parseIntSafe(orderPresell), child.productId, child.objectId);
                            ProductEvents.getInstance().setModuleSource("订单详情页");
                        }else{
                            buyAgain(displayItems.get(position).parent);
                        }
                        break;
                    case "4":
                        if (orderPresell.equals("2")||orderPresell.equals("4")||orderPresell.equals("6")||orderPresell.equals("8")) {
                            intent.setClass(context, Orders_Management_Logistics_InformationActivity.class);
                            intent.putExtra("orderId", displayItems.get(position).parent.orderId);
                            context.startActivity(intent);
                        }else if(orderPresell.equals("3")){
                            openProductDetail(parentItem, position);
                        }else if(orderPresell.equals("9")) {
                            RechargeCenterActivity.start(context);
                        } else if (orderPresell.equals("7")) {
                            ActivityJumper.getInstance().openProduct(context, NumberUtils.parseIntSafe(orderPresell), child.productId, child.objectId);
                            ProductEvents.getInstance().setModuleSource("订单详情页");
                        }else{
                            buyAgain(displayItems.get(position).parent);
                        }

                        break;
                    case "5":
                        if (orderPresell.equals("4")||orderPresell.equals("2")||orderPresell.equals("6")||orderPresell.equals("8")) {
                            showConfirmDialog("确认要删除订单？", "Delete", position);
                            Log.e("qiso", "fdfdfdfff");
                        } else if(orderPresell.equals("7")) {
                            ActivityJumper.getInstance().openProduct(context, NumberUtils.parseIntSafe(orderPresell), child.productId, child.objectId);
                            ProductEvents.getInstance().setModuleSource("订单详情页");
                        }else if(orderPresell.equals("9")) {
                            RechargeCenterActivity.start(context);
                        }else {
                            SharedPreferences shareda = context.getSharedPreferences("shareData", Context.MODE_PRIVATE);
                            Logger.logError("ergrgdffgr", displayItems.get(position).parent.orderId);
                            Logger.logError("dsdfsagffdfas", shareda.getString("userId", ""));
                            if(orderPresell.equals("3")){
                                openProductDetail(parentItem, position);
                            }else {
                                buyAgain(displayItems.get(position).parent);
                            }

                        }

                        break;
                    case "8":
                        intent.putExtra("orderId", displayItems.get(position).parent.orderId);
                        intent.setClass(context,Orders_Management_TheMoneyActivity.class);
                        context.startActivity(intent);
                        break;
                    case "12":
                        // Only orderPresell "2" reacts; a tap on any other status "12" order does
                        // nothing here. An expired deadline leads to the delete dialog; otherwise
                        // Pay_PreSale, which only sends a broadcast.
                        if (parentItem.getOrderPresell().equals("2")) { //尾款分期支付

                            if (parentItem.customTime - System.currentTimeMillis() < 0) {
                                showConfirmDialog("确认要删除订单？", "Delete", position);
                            } else {
                                showConfirmDialog("确认要支付尾款？", "Pay_PreSale", position);
                            }
                        }
                        break;
                    case "13":
                        //邀请同伴
                        try {
                            // The end time and date are parsed with the "yyyy-MM-dd
                            // HH:mm:ss" format created in bindStatus. If either string does not
                            // match, the exception is only logged and the click does nothing.
                            long groupTime = format.parse(parentItem.orderGroupBuyDTO.groupbuyEndTime).getTime();
                            long groupOrderTime = format.parse(parentItem.date).getTime();
                            //判断下单时间是否已过拼团截止时间
                            long dif2 = groupTime - groupOrderTime;
                            // As at bind time, the group end is compared with date, the server's
                            // time when the list loaded.
                            if (dif2 <= 0) {
                                showConfirmDialog("确认要删除订单？", "Delete", position);
                            } else {
                                WeChatShare.getInstance().shareMiniProgram(context, parentItem.orderGroupBuyDTO.groupId, displayItems.get(position).productImg, parentItem.orderGroupBuyDTO.clusterDiff, parentItem.orderGroupBuyDTO.price, displayItems.get(position).productName);
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                        break;
                    // Statuses with no case of their own, including "9", "10", "11" and unknown
                    // values, open the delete dialog.
                    default:
                        showConfirmDialog("确认要删除订单？", "Delete", position);
                        Log.e("qiso", "fdfdfdfff");
                        break;
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }


        });
        // Secondary button handler. Its cases follow the Cha labels set above, such as 取消订单 for
        // "0" and "12" and 查看物流 for "2".
        viewHolder.listViewOrdersNewGatheringCha.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("orderId", displayItems.get(position).parent.orderId);
                switch (orderStatus) {
                    case "0":
                        // Recharge orders are cancelled at once, with no dialog, through
                        // cancelOrder. Other orders open the popup activity with the order id,
                        // source id and this position.
                        if(orderPresell.equals("9")){
                            cancelOrder(position, displayItems.get(position).parent.sourceId);
                        } else {
                            openOrderPopup(position);
                        }

                        break;
                    case "2": //待收货

                        intent.setClass(context, Orders_Management_Logistics_InformationActivity.class);
                        context.startActivity(intent);

                        break;

                    case "3":
                        if (orderPresell.equals("2")||orderPresell.equals("4")||orderPresell.equals("6")||orderPresell.equals("8")) {
                            intent.setClass(context, Orders_Management_Logistics_InformationActivity.class);
                            intent.putExtra("orderId", displayItems.get(position).parent.orderId);
                            context.startActivity(intent);
                        }else{//跳转到填写评价界面
                            intent.setClass(context, Orders_Management_Evaluation_FillingActivity.class);
                            context.startActivity(intent);
                        }
                        break;
                    case "4":
                        if (orderPresell.equals("2")||orderPresell.equals("4")||orderPresell.equals("6")||orderPresell.equals("8")) {
                            showConfirmDialog("确认要删除订单？", "Delete", position);
                            Log.e("qiso", "fdfdfdfff");
                        }else{
                            intent.setClass(context, Orders_Management_Logistics_InformationActivity.class);
                            context.startActivity(intent);
                        }

                        break;
                    case "5": //交易关闭
                        showConfirmDialog("确认要删除订单？", "Delete", position);
                        Log.e("saadsdsasd", "fdfdfdfff");

                        break;
                    case "12":
                        if (orderPresell.equals("9")) {
                            cancelOrder(position, displayItems.get(position).parent.sourceId);
                        } else {
                            openOrderPopup(position);
                        }
                        break;
                    case "13":
                        showConfirmDialog("确认要删除订单？", "Delete", position);
                        break;
                    default:
                        intent.setClass(context, Orders_Management_Logistics_InformationActivity.class);
                        context.startActivity(intent);
                        break;
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Third button handler. Only statuses "2", "3" and "4" react; for "3" and "4" it opens
        // logistics and the delete dialog, matching the labels 查看物流 and 删除订单 set for them.
        viewHolder.listViewOrdersNewGatheringDelayed.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                Intent intent = new Intent();

                if (orderStatus.equals("2")) {
                    //执行延时收货
                    if (displayItems.get(position).parent.delayDelivery.equals("")) {
                        // This branch runs only when the server's delayDelivery is empty.
                        // SelectedSetAdapter.selectedItems is static (the delay popup fills it), so its entries are shared by every adapter
                        // instance and last until the process ends. The delay popup opens only for
                        // an order not yet in the set.
                        if (!SelectedSetAdapter.selectedItems.contains(displayItems.get(position).parent.orderId)) {//内存中是否有
                            intent.setClass(context, Orders_management_PopupWindowActivity.class);
                            intent.putExtra("kind", "OrderManagement_Days");
                            intent.putExtra("orderId", displayItems.get(position).parent.orderId);
                            intent.putExtra("mark", 2);
                            intent.putExtra("pos_num", position);
                            context.startActivity(intent);
                        } else {


                            ImageLoaderHelper.showToast(context, "已经延时收货了");
                        }
                        //不为空 上一次就执行过延时收货
                    } else {
                        // A non-empty delayDelivery from the server means a delay was already
                        // applied, and its value is appended to the toast.
                        ImageLoaderHelper.showToast(context, "已经延时" + displayItems.get(position).parent.delayDelivery);
                    }

                } else if (orderStatus.equals("3")) {
                    intent.setClass(context, Orders_Management_Logistics_InformationActivity.class);
                    intent.putExtra("orderId", displayItems.get(position).parent.orderId);
                    context.startActivity(intent);
                } else if (orderStatus.equals("4")) {
                    showConfirmDialog("确认要删除订单？", "Delete", position);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

    }

    /**
     * Shows a text dialog whose confirm button runs OrderActionListener with the given action
     * name. Only Delete, Cancel, Receipt, Remind, Pay and Pay_PreSale do anything there; any other
     * name reaches the default case and starts no request.
     */
    public void showConfirmDialog(String message, final String action, int position) {
        final AddressPickerDialog dialog = new AddressPickerDialog();
        dialog.showTextDialog(context, message).setOnClickListener(new OrderActionListener(this,dialog,action,position));
    }

    /**
     * Tells the list screen that an order changed. The action is the screen prefix plus the page
     * filter: filter "2" with listType "1" gives OrderListInquireActivity2. The row's orderPresell
     * goes out as payment and its orderStatus as down, with the position. The action name goes out
     * as a true flag, such as Receipt=true.
     */
    private void sendStatusBroadcast(String action, int position) {
        Intent intent = new Intent();
        Log.e("postion", orderStatusFilter + "");
        // orderStatusFilter must not be null, since a switch on a null String throws. A filter
        // outside "-1" to "4" leaves the intent without an action.
        switch (orderStatusFilter) {
            case "-1"://全部
                if (listType.equals("1")) {
                    intent.setAction("OrderListInquireActivity" + orderStatusFilter);
                } else {
                    intent.setAction("New_Orders_Management_FranchiseeFragment" + orderStatusFilter);
                }
                break;
            case "0"://待付款
                if (listType.equals("1")) {
                    intent.setAction("OrderListInquireActivity" + orderStatusFilter);
                } else {
                    intent.setAction("New_Orders_Management_FranchiseeFragment" + orderStatusFilter);
                }
                break;
            case "1"://待发货
                if (listType.equals("1")) {
                    intent.setAction("OrderListInquireActivity" + orderStatusFilter);
                } else {
                    intent.setAction("New_Orders_Management_FranchiseeFragment" + orderStatusFilter);
                }
                break;
            case "2"://待收货
                if (listType.equals("1")) {
                    intent.setAction("OrderListInquireActivity" + orderStatusFilter);
                } else {
                    intent.setAction("New_Orders_Management_FranchiseeFragment" + orderStatusFilter);
                }
                break;
            case "3"://待评价
                if (listType.equals("1")) {
                    intent.setAction("OrderListInquireActivity" + orderStatusFilter);
                } else {
                    intent.setAction("New_Orders_Management_FranchiseeFragment" + orderStatusFilter);
                }
                // Filter "3" also sets Receipt, on top of whatever action flag is passed in.
                intent.putExtra("Receipt", true);
                break;
            case "4"://完成订单
                if (listType.equals("1")) {
                    intent.setAction("OrderListInquireActivity" + orderStatusFilter);
                } else {
                    intent.setAction("New_Orders_Management_FranchiseeFragment" + orderStatusFilter);
                }
                break;
        }
        // These values are read when the broadcast is sent, which after a request is when the
        // response arrives. position must still point at the same row by then.
        intent.putExtra("payment",displayItems.get(position).parent.orderPresell);
        intent.putExtra("down",displayItems.get(position).parent.orderStatus);
        intent.putExtra("position", position);
        intent.putExtra(action, true);
        context.sendBroadcast(intent);
        Logger.logError("fsddffsdfdsd", position);
    }

    /**
     * 发送请求
     *
     * @param url
     * @param action
     */
    private void requestOrderOperation(final int position, String url, final String action) {
        // Builds the form parameters by action. Cancel sends the row product's secondsId as
        // sourceId, Delete sends the order's sourceId, and Remind and Receipt send orderId.
        final Map<String, String> map = new HashMap<>();
        if(action.equals("Cancel")){
            map.put("sourceId",displayItems.get(position).secondsId);
        }else if(action.equals("Delete")){
            map.put("sourceId", displayItems.get(position).parent.sourceId);
            Logger.logError("gdddfddfdfs", displayItems.get(position).parent.sourceId);
        }else{
            map.put("orderId", displayItems.get(position).parent.orderId);
        }
        SharedPreferences shareda = context.getSharedPreferences("shareData", Context.MODE_PRIVATE);
        // Receipt adds orderStatus 3 and loginphone, and Cancel adds orderStatus 5 and userId.
        // Both values come from the shareData preferences, with an empty default.
        if (action.equals("Receipt")) {
            map.put("orderStatus", "3");
            map.put("loginphone", shareda.getString("userAccount", ""));
            Logger.logError("gssdfd", "fgfdgffgddefds");
        }
        if (action.equals("Cancel")) {
            map.put("orderStatus", "5");
            map.put("userId", shareda.getString("userId", ""));
        }
        // The request runs with a dialog callback typed to String, and only onSuccess is
        // overridden here.
        com.lzy.okhttputils.request.BaseRequest request = OkHttpUtils.post(url);
        request.params(map);
        ((com.lzy.okhttputils.request.PostRequest) request).execute(new DialogApiBeanCallback<String>(context, String.class) {
            @Override
            public void onSuccess(String response, Call call, Response response2) {
                // Remind only shows a toast; Delete, Cancel and Receipt broadcast with their
                // action name as the flag.
                if (action.equals("Remind")) {
                    ImageLoaderHelper.showToast("处理成功");
                } else if (action.equals("Receipt")) {
                    sendStatusBroadcast(action, position);
                } else {
                    sendStatusBroadcast(action, position);
                    Logger.logError("gssdfd", "fgfdgffgdd");
                }
            }
        });
    }

    /**
     * 打开弹窗
     */
    public void openOrderPopup(int position) {
        // Opens Orders_management_PopupWindowActivity in ORDERMANAGEMENTORDER mode, passing the
        // order id, source id and row position under pos.
        Intent intent = new Intent();
        intent.setClass(context, Orders_management_PopupWindowActivity.class);
        intent.putExtra("kind", "ORDERMANAGEMENTORDER");
        intent.putExtra("orderId", displayItems.get(position).parent.orderId);
        intent.putExtra("orderSourceId", displayItems.get(position).parent.sourceId);
        intent.putExtra("orderlite", "1");
        intent.putExtra("pos", position);
        context.startActivity(intent);
    }

    /**
     * 取消订单
     */
    public void cancelOrder(final int position,String sourceId){

        // Cancels directly, with no dialog, by posting userId, sourceId and fixed clientVersion
        // and cancelCause values to the v41 cancel endpoint. Success is announced on EventBus as
        // OderManageEvent(1, position, null) rather than through sendStatusBroadcast; the
        // group-buy countdown posts the same event.
        String userId = UserPreferences.getUserId();
        final Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("clientVersion", "3.3.0");
        map.put("sourceId", sourceId);
        map.put("cancelCause", "我不想买了");
        com.lzy.okhttputils.request.BaseRequest request = OkHttpUtils.post(AppConstants.baseUrl+"order/v41/cancelorder");
        request.params(map);
        ((com.lzy.okhttputils.request.PostRequest) request).execute(new DialogStringCallback(context) {
            @Override
            public void onSuccess(String response, Call call, Response response2) {
                EventBus.getDefault().post(new OderManageEvent(1, position, null));
            }

        });

    }

    /**
     * 跳转产品详情页 (拼团商品详情)
     */
    public void openProductDetail(NewOrdersManagmentList2 order, int position) {
        // Opens the product page for the row's product. groupBuyId is added only when the order
        // has group-buy data with an id and the activity end lies after date. Example: date 10:00
        // and end 11:00 give a positive difference, so groupBuyId is passed.
        Intent intent = new Intent(context, ProductActivity.class);
        intent.putExtra("Good_Id", displayItems.get(position).productId);

        if (order.orderGroupBuyDTO != null && order.orderGroupBuyDTO.groupBuyId != null
                && DateUtils3.getTimeDifference(order.date, order.orderGroupBuyDTO.groupbuyActivityEndTime) > 0) {

            intent.putExtra("groupBuyId", order.orderGroupBuyDTO.groupBuyId);
        }
        context.startActivity(intent);
    }

    /**
     * 再次购买
     */
    public void buyAgain(NewOrdersManagmentList2 order) {
        // Asks the server to rebuild an order from its id and the stored userId. A null or empty
        // reply does nothing. When the first entry's orderPresell is "4", the products are
        // submitted through PurchaseSubmitter with the original order's supplierId; any other type
        // opens the cart instead.
        SharedPreferences userInfoShare = context.getSharedPreferences("shareData", Context.MODE_PRIVATE);
        String userId = userInfoShare.getString("userId", "");
        final String purchaseType = order.orderPresell;
        String URL = AppConstants.baseUrl + "order/v41/buyAgain";
        Map<String, String> binds = new HashMap<>();
        binds.put("orderId", order.orderId);
        binds.put("userId", userId);
        Logger.logError("dsfdsfsddfsdf", binds);
        com.lzy.okhttputils.request.BaseRequest request = OkHttpUtils.post(URL);
        request.params(binds);
        ((com.lzy.okhttputils.request.PostRequest) request).execute(new ApiListCallback<CallOfMore>(CallOfMore.class) {
            @Override
            public void onSuccess(List<CallOfMore> list, Call call, Response response) {
                Logger.logError("dsfdsfsddfsdf",list);
                if(list != null && list.size() > 0){
                    Logger.logError("dsadsdaddasewq",list.get(0).orderPresell);
                    if(list.get(0).orderPresell.equals("4")){
                        JSONArray types = new JSONArray();
                        Logger.logError("dsfdsfsddfsdf","xvzcxcvxcvxcvxcxv");
                        // Every purchase product of every returned entry becomes one JSON object
                        // in types.
                        for(Iterator<CallOfMore> iterator = list.iterator();iterator.hasNext();){
                            CallOfMore callOfMore = iterator.next();
                            for(Iterator<CallOfMore.PurchaseProductsBean> iterator2 = callOfMore.purchaseProducts.iterator();iterator2.hasNext();){
                                CallOfMore.PurchaseProductsBean purchase = iterator2.next();
                                JSONObject json = new JSONObject();
                                try {
                                    // preEstablishedQuantity and quantityOrdered are always sent
                                    // as 0, and secondsId is added only when non-empty. A
                                    // JSONException drops just this product.
                                    json.put("preEstablishedQuantity",0);
                                    json.put("color",purchase.color);
                                    json.put("productId",purchase.goodsId);
                                    json.put("size",purchase.size);
                                    json.put("productNumber",purchase.productNumber);
                                    json.put("quantityOrdered",0);
                                    json.put("productPrice",purchase.productPrice);
                                    if(purchase.secondsId.length()>0){
                                        json.put("secondsId",purchase.secondsId);
                                    }
                                    types.put(json);
                                }catch(JSONException e){
                                    e.printStackTrace();
                                }
                            }
                        }
                        // Nothing is submitted when no product made it into the array.
                        if(types.length() > 0){
                            PurchaseSubmitter.submitPurchase(context,list.get(0).orderPresell,types.toString(),order.supplierId);
                        }

                    }else {

                        CartActivity.start(context);
                    }
                }
            }
        });
    }

    /**
     * Binds the row's views once with ButterKnife and owns the single zoom listener for that row
     * view.
     */
    class ViewHolder{
        @Bind(R.id.listView_color_tv)
        TextView listViewColorTv;
        @Bind(R.id.orders_management_new_pd)
        TextView ordersManagementNewPd;
        @Bind(R.id.listView_orders_new_imageView)
        MyImageView listViewOrdersNewImageView;
        @Bind(R.id.listView_orders_new_countryImg)
        MyImageView listViewOrdersNewCountryImg;
        @Bind(R.id.listView_orders_new_describe)
        MyTextView listViewOrdersNewDescribe;
        @Bind(R.id.listView_orders_new_describe_ll)
        LinearLayout listViewOrdersNewDescribeLl;
        @Bind(R.id.listView_orders_new_price)
        TextView listViewOrdersNewPrice;
        @Bind(R.id.listView_orders_new_num)
        TextView listViewOrdersNewNum;
        @Bind(R.id.listView_orders_new_state_item)
        ImageView listViewOrdersNewStateItem;
        @Bind(R.id.listView_orders_new_time)
        TextView listViewOrdersNewTime;
        @Bind(R.id.listView_orders_new_time1)
        CountdownView listViewOrdersNewTime1;
        @Bind(R.id.listView_orders_new_times)
        TextView listViewOrdersNewTimes;
        @Bind(R.id.listView_orders_new_gathering)
        View listView_orders_new_gathering;
        @Bind(R.id.listView_orders_new_gathering_cha)
        TextView listViewOrdersNewGatheringCha;
        @Bind(R.id.listView_orders_new_gathering_delayed)
        TextView listViewOrdersNewGatheringDelayed;
        @Bind(R.id.listView_orders_new_gathering_state)
        TextView listViewOrdersNewGatheringState;
        @Bind(R.id.listView_orders_new_all)
        RelativeLayout listViewOrdersNewAll;
        @Bind(R.id.listView_orders_new_gathering_view)
        View listViewOrdersNewGatheringView;
        @Bind(R.id.order_totalTv)
        TextView orderTotalTv;
        @Bind(R.id.order_zoomTv)
        TextView orderZoomTv;
        @Bind(R.id.order_totalLayout)
        LinearLayout orderTotalLayout;

        @Bind(R.id.orders_management_new_status)
        TextView ordersManagementNewStatus;
        @Bind(R.id.orders_management_new_number)
        TextView ordersManagementNewNumber;
        @Bind(R.id.listView_orders_new_gathering_full)
        TextView full;
        @Bind(R.id.order_reference_num)
        RelativeLayout orderReferenceNum;
        @Bind(R.id.orders_management_new_chose_image)
        CheckBox ordersManagementNewChoseImage;

        OrderZoomClickListener zoomClickListener;

        /**
         * The listener is attached here, once per inflated view, so getView only updates its
         * position rather than creating a new listener per bind.
         */
        ViewHolder(View view){
            ButterKnife.bind(this,view);
            zoomClickListener = new OrderZoomClickListener();
            orderZoomTv.setOnClickListener(zoomClickListener);
        }
    }

    /**
     * Expands or collapses the order shown at position. It decides from the button's current text,
     * so the texts getView sets must match these cases; any other text does nothing. Rebuilding
     * flattens all orders again, then notifyDataSetChanged redraws the list.
     */
    class OrderZoomClickListener implements View.OnClickListener{
        int position;
        public void setPosition(int position){
            this.position = position;
        }

        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            if(v instanceof TextView){
                String action = ((TextView)v).getText().toString().trim();
                NewOrdersManagmentList2 parent = displayItems.get(position).parent;
                // Example: tapping 查看所有商品 on a four-product order shows all four rows, and the
                // footer, now reading 收起, moves to the fourth.
                switch (action){
                    case "收起":
                        parent.isOpen = false;
                        buildDisplayItems();
                        notifyDataSetChanged();
                        break;
                    case "查看所有商品":
                        parent.isOpen = true;
                        buildDisplayItems();
                        notifyDataSetChanged();
                        break;
                    default:
                        break;
                }
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }

    /**
     * Confirm-button listener created by showConfirmDialog. It is static and holds the adapter
     * explicitly, then maps the action name to an endpoint or a broadcast.
     */
    static class OrderActionListener extends AddressPickerDialog.DismissClickListener {
        final NewOrdersManagmentListAdapter adapter;
        final String action;
        final int position;

        OrderActionListener(NewOrdersManagmentListAdapter adapter, AddressPickerDialog dialog, String action, int position) {
            // DismissClickListener is an inner class of AddressPickerDialog, so its superclass
            // constructor needs the enclosing dialog instance, given by this qualified super call.
            dialog.super();
            this.adapter = adapter;
            this.action = action;
            this.position = position;
        }
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            // The base listener's handling runs first, before any request starts.
            super.onClick(v);
            switch (action) {
                case "Delete":
                    adapter.requestOrderOperation(position, adapter.deleteOrderUrl, action);
                    break;
                case "Cancel":
                    adapter.requestOrderOperation(position, adapter.cancelOrderUrl, action);
                    break;
                case "Receipt":
                    adapter.requestOrderOperation(position, adapter.confirmOrderUrl, action);
                    break;
                case "Remind":
                    adapter.requestOrderOperation(position, adapter.remindDeliveryUrl, action);
                    break;
                // Both pay actions only broadcast; the receiving screen gets Pay or Pay_PreSale as
                // a true extra.
                case "Pay":
                case "Pay_PreSale":
                    adapter.sendStatusBroadcast(action, position);
                    break;
                default:
                    break;
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }
}
