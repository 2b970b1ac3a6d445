/*
 * Shows a supplier's orders in a ListView as one row per product rather than one row per order.
 * rebuildItems flattens the orders into items, sets each product's parent link to its order, and
 * keeps only the first two products of a collapsed order. getView reads product data from the row
 * item and order data through parent. The order number background appears on an order's first row,
 * while the totals, action buttons and expand toggle appear only on its last visible row. The
 * status label and action button come from the order's status code, with a refund suffix when any
 * product in the order is refunding. Button taps open other screens, or confirm and then POST a
 * status change that is announced by broadcast.
 */
package com.syvatia.shop2.adapter.cn;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.app.FragmentManager;
import android.text.Html;
import android.text.TextUtils;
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
import com.lzy.okhttputils.request.BaseRequest;
import com.lzy.okhttputils.request.PostRequest;

import cn.iwgang.countdownview.CountdownView;

import com.syvatia.shop2.R;
import com.syvatia.shop2.activity.cn.ModifyOrderPriceActivity;
import com.syvatia.shop2.activity.cn.OrdersDetailsActivity;
import com.syvatia.shop2.activity.cn.Orders_Management_Logistics_InformationActivity;
import com.syvatia.shop2.activity.cn.Orders_Management_NewActivity;
import com.syvatia.shop2.activity.cn.Orders_management_PopupWindowActivity;
import com.syvatia.shop2.customview.cn.AddressPickerDialog;
import com.syvatia.shop2.customview.cn.MyImageView;
import com.syvatia.shop2.customview.cn.MyTextView;
import com.syvatia.shop2.model.cn.Order;
import com.syvatia.shop2.model.cn.OrdersManagmentListNew;
import com.syvatia.shop2.net.callback.DialogApiListCallback;
import com.syvatia.shop2.utils.common.AppConstants;
import com.syvatia.shop2.utils.common.DeliverGoodsHelper;
import com.syvatia.shop2.utils.common.ImageLoaderHelper;
import com.syvatia.shop2.utils.common.LoadingDialogHelper;
import com.syvatia.shop2.utils.common.Logger;
import com.syvatia.shop2.utils.common.NumberUtils;
import com.syvatia.shop2.utils.common.ProductTagUtils;
import com.syvatia.shop2.utils.syvatiaUtils.glide.ImageLoader2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class Orders_management_suppliers_listviewAdapter extends BaseAdapter {

    /**
     * Used to inflate rows, read colours, start activities and open shared preferences. It may not
     * be an Activity, which is why the detail intent adds FLAG_ACTIVITY_NEW_TASK.
     */
    Context context;
    /**
     * Held by reference, not copied: changes the caller makes show up only after rebuildItems and
     * notifyDataSetChanged.
     */
    private List<OrdersManagmentListNew> orders;
    /**
     * Passed unchanged, as a string, to the order detail screen when a row is tapped.
     */
    private int listType;
    /**
     * Only used to build the DeliverGoodsHelper for the ship action.
     */
    FragmentManager fragmentManager;
    /**
     * Replaced on every row tap; it holds only the most recent detail intent.
     */
    private Intent detailIntent;

    // 使用items集合，一个子商品项一个
    private List<OrdersManagmentListNew.OrderProductlistBean> items;

    static {
        new HashMap<>();
    }

    // 已申请延时收货的objectId集合
    public static Set<String> delayedReceiptOrderIds = new HashSet<>();

    /**
     * Builds items right away, so orders and each order's orderProductlist must be non-null when
     * the adapter is created.
     */
    public Orders_management_suppliers_listviewAdapter(android.support.v4.app.FragmentManager fragmentManager, List<OrdersManagmentListNew> orders ,
                                                       Context context, int listType) {
        super();
        new LoadingDialogHelper();
        this.fragmentManager = fragmentManager;
        this.context = context;
        this.orders = orders;
        this.listType = listType;
        rebuildItems();
    }

    /**
     * After the constructor items is never null, so this is simply the number of visible product
     * rows.
     */
    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * Returns the product bean for that row, not the order; the order is reached through its
     * parent field.
     */
    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    /**
     * Uses the position as the id, so ids move when an order is expanded or collapsed and rows
     * shift.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }


    /**
     * Created once per inflated row and stored as the view's tag. Recycled rows reuse it, so
     * getView must reset every visibility it changes.
     */
    class ViewHolder {
        @Bind(R.id.orders_management_new_chose_image)
        CheckBox ordersManagementNewChoseImage;
        @Bind(R.id.orders_management_new_number)
        TextView numberTextView;//订单编号
        @Bind(R.id.orders_management_new_status)
        TextView statusTextView;//订单状态
        @Bind(R.id.listView_orders_new_imageView)
        MyImageView ordersImageView;//商品图片
        @Bind(R.id.listView_orders_new_state_item)
        ImageView strastTextView;
        @Bind(R.id.listView_orders_new_describe)
        MyTextView describeTextView;//商品描述
        @Bind(R.id.listView_orders_new_price)
        TextView priceTextView;//单价
        @Bind(R.id.listView_orders_new_num)
        TextView alwaysPriceTextView;//数量
        @Bind(R.id.order_supplier_zoomTv)
        TextView supplier_zoomTv;//展开收起
        @Bind(R.id.orders_management_new_pd)
        TextView pdTextView;//满减备注
        @Bind(R.id.addLayout)
        LinearLayout addLayout;
        @Bind(R.id.listView_orders_new_total_price_num)
        TextView commodityTotalPriceTextView;//合计
        @Bind(R.id.listView_orders_new_time)
        TextView countriesTimeTextView;
        @Bind(R.id.listView_orders_new_time1)
        CountdownView timeTextView;//剩余时间
        @Bind(R.id.listView_orders_new_times)
        TextView timesTextView;//已付定金
        @Bind(R.id.listView_orders_new_gathering_state)
        TextView alipayStrastTextView;//操作按钮
        @Bind(R.id.listView_orders_new_gathering_cha)
        TextView gatheringChaTextView;//修改地址/查看物流
        @Bind(R.id.listView_orders_new_gathering_delayed)
        TextView gatheringDelayedTextView;  //延长收货
        @Bind(R.id.listView_orders_new_all)
        RelativeLayout allOrdersRelativeLayout;//操作按钮布局
        @Bind(R.id.listView_orders_new_gathering_view)
        View viewlie;
        @Bind(R.id.listView_orders_new_countryImg)
        MyImageView new_countryImg;// 国旗式样
        //商品属性
        @Bind(R.id.supplier_listView_color_tv)
        TextView supplierColor;

        @Bind(R.id.order_reference_num)
        RelativeLayout orderReferenceLayout;//是否是订单参考编号的背景

        /**
         * One listener per holder, made once. getView updates its position on every bind so a
         * recycled row's toggle acts on the order it currently shows.
         */
        ExpandToggleClickListener clickListener;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
            clickListener = new ExpandToggleClickListener();
            supplier_zoomTv.setOnClickListener(clickListener);
        }
    }

    /**
     * Chooses expand or collapse from the text currently on the tapped view, so the labels set in
     * getView must match these case strings exactly.
     */
    class ExpandToggleClickListener implements View.OnClickListener {
        int position;

        public void setPosition(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            if (v instanceof TextView) {
                String text = ((TextView) v).getText().toString().trim();
                // The stored position indexes the flattened items list, so the order comes from
                // that product's parent link.
                OrdersManagmentListNew order = items.get(position).parent;

                switch (text) {
                    case "查看所有商品":
                        order.isOpen = true;
                        // rebuildItems must run before notifyDataSetChanged so the list sees the
                        // new getCount and rows when it redraws. Collapsing drops the order back
                        // to its first two products.
                        rebuildItems();
                        notifyDataSetChanged();
                        break;
                    case "收起":
                        order.isOpen = false;
                        rebuildItems();
                        notifyDataSetChanged();
                        break;
                }
            }
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        ViewHolder holder;

        // A row layout is inflated and bound only when there is no recycled view; otherwise the
        // holder comes back from the tag.
        if (convertView == null) {
            view = LayoutInflater.from(context).inflate(
                    R.layout.listview_orders_management_new_item_supplier, parent, false);
            holder = new ViewHolder(view);
            view.setTag(holder);

        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }

        // Compared later with equals, so this field must not be null for any order.
        String orderPresell = items.get(position).parent.orderPresell;

        holder.numberTextView.setText(items.get(position).parent.orderId);

        OrdersManagmentListNew.OrderProductlistBean item = items.get(position);
        OrdersManagmentListNew order = item.parent;
        List<OrdersManagmentListNew.OrderProductlistBean> products = order.orderProductlist;

        holder.supplierColor.setText(item.productAttribute);

        // Re-targets the holder's shared toggle listener at this row before any tap can happen.
        holder.clickListener.setPosition(position);

        products.get(0);
        // The order's presell value, parsed as an int, chooses the tag icon drawn to the left of
        // the product name.
        int flagResID=ProductTagUtils.getTagIconRes(NumberUtils.parseIntSafe(order.orderPresell));
        holder.describeTextView.setResImageLefttText(flagResID, item.productName);

        // TextUtils.isEmpty covers both null and empty, so a product without a flag image hides
        // the flag view.
        if (!TextUtils.isEmpty(item.nationalFlagImage)) {
            ImageLoader2.loadImage(item.nationalFlagImage, holder.new_countryImg);
            holder.new_countryImg.setVisibility(View.VISIBLE);
        } else {
            holder.new_countryImg.setVisibility(View.GONE);
        }

        // Identity comparison against the order's own product list. Example: an order with 4
        // products shows products 0 and 1 when collapsed, so product 1 is last; when open, product
        // 3 is last. With a single product, product 0 is last.
        boolean isLastVisibleItem = false;
        if (order.isOpen) {
            isLastVisibleItem = products.get(products.size() - 1) == item;
        } else {
            isLastVisibleItem = products.size() > 1 ? products.get(1)==item : products.get(0)==item;
        }

        if (isLastVisibleItem) {
            holder.allOrdersRelativeLayout.setVisibility(View.VISIBLE);
            holder.alipayStrastTextView.setVisibility(View.VISIBLE);
            holder.gatheringDelayedTextView.setVisibility(View.GONE);
            holder.gatheringChaTextView.setVisibility(View.VISIBLE);
            // The toggle is needed only above two products, because rebuildItems already shows up
            // to two from a collapsed order.
            if (order.orderProductlist.size() > 2) {
                holder.supplier_zoomTv.setVisibility(View.VISIBLE);
            } else {
                holder.supplier_zoomTv.setVisibility(View.GONE);
            }

            // This label is what ExpandToggleClickListener switches on, so it decides whether the
            // next tap expands or collapses.
            if (order.isOpen) {
                holder.supplier_zoomTv.setText("收起");

            } else {
                holder.supplier_zoomTv.setText("查看所有商品");
            }

        } else {
            // Non-last rows hide the whole footer explicitly, because a recycled holder may still
            // show it from an earlier last row.
            holder.allOrdersRelativeLayout.setVisibility(View.GONE);
            holder.supplier_zoomTv.setVisibility(View.GONE);
            holder.alipayStrastTextView.setVisibility(View.GONE);
            holder.gatheringChaTextView.setVisibility(View.GONE);
        }

        // Concatenating with an empty string turns a null freight into the text null instead of
        // throwing.
        String ispinkPackage = "" + items.get(position).parent.freight;
        Logger.logError("isPinkage123", ispinkPackage);

        ImageLoader2.loadImage(items.get(position).productImg, holder.ordersImageView);

        holder.priceTextView.setText("单价: ￥" + items.get(position).productPrice);
        holder.alwaysPriceTextView.setText("数量 x" + item.productNumber);


        String fullMinusRemark = items.get(position).ticketTitle;
        // ticketTitle must be non-null. An empty title hides the discount note and anything else
        // is shown as given.
        if (fullMinusRemark.equals("")) {
            holder.pdTextView.setVisibility(View.GONE);
        } else {
            holder.pdTextView.setVisibility(View.VISIBLE);
            holder.pdTextView.setText(fullMinusRemark);
        }

        // The order total and divider appear once per order, under its last visible product.
        if (isLastVisibleItem) {
            holder.commodityTotalPriceTextView.setVisibility(View.VISIBLE);
            holder.viewlie.setVisibility(View.VISIBLE);
            String orderPrice = items.get(position).parent.payAmount;

            String freightText;
            // Only orders with the value 1 here also list the duties next to the freight; both
            // amounts go through parseDoubleSafe.
            if (order.sourceHaveImportGoods.equals("1")) {
                freightText = "(含运费¥" + NumberUtils.parseDoubleSafe(order.sourceOrderFreight)
                        + ", 税费¥" + NumberUtils.parseDoubleSafe(order.sourceOrderDuties) + ")";
            } else {
                freightText = "(含运费¥" + NumberUtils.parseDoubleSafe(order.sourceOrderFreight) + ")";
            }

            if (ispinkPackage.equals("0")) {
                holder.commodityTotalPriceTextView.setText("共"
                        + items.get(position).parent.orderProductNumber
                        + "件，合计：￥" + orderPrice + freightText);

            } else {
                holder.commodityTotalPriceTextView.setText("共"
                        + items.get(position).parent.orderProductNumber
                        + "件，合计：￥" + orderPrice  + freightText);
            }
        } else {
            holder.commodityTotalPriceTextView.setVisibility(View.GONE);
            holder.viewlie.setVisibility(View.GONE);
        }

        // Final copies so the action click listener below can capture this row's order state.
        final String refundStatus = order.refundStatus;
        final String orderStatus = order.orderStatus;
        boolean anyProductRefunding = false;
        // 为支持退款中标记变化，将订单状态再按子商品状态做分析
        for (OrdersManagmentListNew.OrderProductlistBean itm : order.orderProductlist) {
            if (NumberUtils.parseIntSafe(itm.refundFlag) == 1) {
                anyProductRefunding = true;
                break;
            }
        }
        boolean inRefund = anyProductRefunding;

        // Each status code sets the label, plus the action button's text, colours and visibility.
        // Codes not listed fall to the last else and are shown like a completed order. With a
        // refund in progress, Html.fromHtml builds a two-colour label.
        if (orderStatus.equals("0")) {
            // Within status 0, only presell type 2 with presellPayType 1 shows the deposit-due
            // label; every other combination shows unpaid.
            if (orderPresell.equals("2")) {
                // 半价购
                if (item.parent.presellPayType.equals("1")) {
                    // 有定金的订单，没有付款
                    if (inRefund) {
                        holder.statusTextView.setText(Html
                                .fromHtml("<font color='#ff3460'>待付定金</font><font color='#ef9f39'>(退款中)</font>"));
                    } else {
                        holder.statusTextView.setText("待付定金");

                    }
                    holder.alipayStrastTextView.setTextColor(context.getResources()
                            .getColor(R.color.text_red2));
                    holder.alipayStrastTextView
                            .setBackgroundResource(R.drawable.order_payment_state_background);
                } else {
                    if (inRefund) {
                        holder.statusTextView.setText(
                                Html.fromHtml("<font color='#ff3460'>未付款</font><font color='#ef9f39'>(退款中)</font>")
                        );
                    } else {
                        holder.statusTextView.setText("未付款");

                    }
                }
            } else {
                if (inRefund) {
                    holder.statusTextView.setText(
                            Html.fromHtml("<font color='#ff3460'>未付款</font><font color='#ef9f39'>(退款中)</font>"));
                } else {
                    holder.statusTextView.setText("未付款");
                }
            }

            holder.timesTextView.setVisibility(View.GONE);
            // In status 0 the action button finishes hidden in both branches, though its text and
            // colours are still set for presell type 1.
            if (orderPresell.equals("1")) {
                holder.alipayStrastTextView.setVisibility(View.VISIBLE);
                holder.alipayStrastTextView.setBackgroundResource(R.drawable.order_payment_state_background);
                holder.alipayStrastTextView.setTextColor(context.getResources()
                        .getColor(R.color.qc_home_top_listview));
                holder.alipayStrastTextView.setText("修改价格");
                holder.alipayStrastTextView.setVisibility(View.GONE);

            } else {
                holder.alipayStrastTextView.setVisibility(View.GONE);
            }
            // 未发货
        } else if (orderStatus.equals("1")) {
            // In status 1 a refund in progress hides the footer first; the refundStatus check
            // below can then show it again.
            if (inRefund) {
                holder.statusTextView.setText(
                        Html.fromHtml("<font color='#ff3460'>未发货</font><font color='#ef9f39'>(退款中)</font>"));
                holder.allOrdersRelativeLayout.setVisibility(View.GONE);
            } else {
                holder.statusTextView.setText("未发货");

            }
            holder.gatheringDelayedTextView.setVisibility(View.GONE);
            holder.timesTextView.setVisibility(View.GONE);

            // （退款）
            if (refundStatus.equals("18") || refundStatus.equals("19")) {
                holder.allOrdersRelativeLayout.setVisibility(View.GONE);
            } else {
                if (isLastVisibleItem) {
                    holder.allOrdersRelativeLayout.setVisibility(View.VISIBLE);
                } else {
                    holder.allOrdersRelativeLayout.setVisibility(View.GONE);
                }

                holder.alipayStrastTextView.setText("发货");
                holder.alipayStrastTextView.setTextColor(context.getResources().getColor(
                        R.color.black));
                holder.alipayStrastTextView
                        .setBackgroundResource(R.drawable.order_payment_state_back_background);
                holder.gatheringChaTextView.setText("修改地址");
                holder.gatheringChaTextView.setTextColor(context.getResources().getColor(
                        R.color.color_grey_999999));
                holder.gatheringChaTextView
                        .setBackgroundResource(R.drawable.order_payment_state_back_background);
                holder.gatheringChaTextView.setVisibility(View.GONE);
            }
        } else if (orderStatus.equals("2")) {
            // 未收货
            if (inRefund) {
                holder.statusTextView.setText(
                        Html.fromHtml("<font color='#ff3460'>未收货</font><font color='#ef9f39'>(退款中)</font>"));
            } else {
                holder.statusTextView.setText("未收货");
            }

            holder.gatheringDelayedTextView.setVisibility(View.GONE);

            // Status 2 turns the action button into delay receipt; its click path checks
            // delayDelivery and the shared id set.
            holder.alipayStrastTextView.setText("延时收货");
            holder.alipayStrastTextView.setTextColor(context.getResources().getColor(
                    R.color.black));
            holder.alipayStrastTextView
                    .setBackgroundResource(R.drawable.order_payment_state_back_background);
            holder.gatheringChaTextView.setVisibility(View.VISIBLE);
            holder.gatheringChaTextView.setText("查看物流");
            holder.gatheringChaTextView.setTextColor(context.getResources().getColor(
                    R.color.black));
            holder.timesTextView.setVisibility(View.GONE);
            // 待评价
        } else if (orderStatus.equals("3")) {
            holder.timesTextView.setVisibility(View.GONE);
            if (inRefund) {
                holder.statusTextView.setText(
                        Html.fromHtml("<font color='#ff3460'>未评价</font><font color='#ef9f39'>(退款中)</font>"));
            } else {
                holder.statusTextView.setText("未评价");

            }
            holder.gatheringDelayedTextView.setVisibility(View.GONE);


            holder.gatheringChaTextView.setVisibility(View.GONE);
            holder.alipayStrastTextView.setVisibility(View.VISIBLE);
            holder.alipayStrastTextView.setText("查看物流");
            holder.gatheringChaTextView.setTextColor(context.getResources().getColor(
                    R.color.black));
            holder.alipayStrastTextView.setTextColor(context.getResources().getColor(
                    R.color.black));
            holder.alipayStrastTextView
                    .setBackgroundResource(R.drawable.order_payment_state_back_background);
            // 交易完成
        } else if (orderStatus.equals("4")) {
            if (inRefund) {
                holder.statusTextView.setText(
                        Html.fromHtml("<font color='#ff3460'>交易完成</font><font color='#ef9f39'>(退款中)</font>"));
            } else {
                holder.statusTextView.setText("交易完成");

            }

            holder.gatheringDelayedTextView.setVisibility(View.GONE);
            holder.gatheringChaTextView.setVisibility(View.GONE);
            holder.alipayStrastTextView.setVisibility(View.VISIBLE);
            holder.alipayStrastTextView.setText("查看物流");

            holder.gatheringChaTextView.setTextColor(context.getResources().getColor(
                    R.color.black));
            holder.alipayStrastTextView.setTextColor(context.getResources().getColor(
                    R.color.black));
            holder.alipayStrastTextView
                    .setBackgroundResource(R.drawable.order_payment_state_back_background);
            holder.timesTextView.setVisibility(View.GONE);

            // 交易关闭
        } else if (orderStatus.equals("5")) {
            if (inRefund) {
                holder.statusTextView.setText(
                        Html.fromHtml("<font color='#ff3460'>交易关闭</font><font color='#ef9f39'>(退款中)</font>"));
            } else {
                holder.statusTextView.setText("交易关闭");

            }

            holder.gatheringDelayedTextView.setVisibility(View.GONE);
            holder.gatheringChaTextView.setVisibility(View.GONE);
            holder.alipayStrastTextView.setVisibility(View.GONE);
            holder.alipayStrastTextView.setText("删除订单");
            holder.alipayStrastTextView.setTextColor(context.getResources().getColor(
                    R.color.black));
            holder.alipayStrastTextView
                    .setBackgroundResource(R.drawable.order_payment_state_back_background);
            holder.timesTextView.setVisibility(View.GONE);
            holder.allOrdersRelativeLayout.setVisibility(View.GONE);

        } else if (orderStatus.equals("6")) {
            if (inRefund) {
                holder.statusTextView.setText(
                        Html.fromHtml("<font color='#ff3460'>未发货</font><font color='#ef9f39'>(退款中)</font>"));
            } else {
                holder.statusTextView.setText("未发货");
            }
            holder.gatheringDelayedTextView.setVisibility(View.GONE);
            holder.gatheringChaTextView.setVisibility(View.GONE);
            holder.alipayStrastTextView.setVisibility(View.VISIBLE);
            holder.alipayStrastTextView.setText("查看物流");

            holder.gatheringChaTextView.setTextColor(context.getResources().getColor(
                    R.color.black));
            holder.timesTextView.setVisibility(View.GONE);
            holder.alipayStrastTextView.setTextColor(context.getResources().getColor(
                    R.color.black));
            holder.alipayStrastTextView
                    .setBackgroundResource(R.drawable.order_payment_state_back_background);

        } else if (orderStatus.equals("7")) {
            if (inRefund) {
                holder.statusTextView.setText(
                        Html.fromHtml("<font color='#ff3460'>未收货</font><font color='#ef9f39'>(退款中)</font>"));
            } else {
                holder.statusTextView.setText("未收货");

            }

            holder.timesTextView.setVisibility(View.GONE);
            holder.gatheringDelayedTextView.setVisibility(View.GONE);
            holder.gatheringChaTextView.setVisibility(View.GONE);
            holder.alipayStrastTextView.setVisibility(View.VISIBLE);
            holder.alipayStrastTextView.setText("查看物流");
            holder.gatheringChaTextView.setTextColor(context.getResources().getColor(
                    R.color.black));
            holder.alipayStrastTextView.setTextColor(context.getResources().getColor(
                    R.color.black));
            holder.alipayStrastTextView
                    .setBackgroundResource(R.drawable.order_payment_state_back_background);

            // 退款成功
        } else if (orderStatus.equals("8")) {
            if (inRefund) {
                holder.statusTextView.setText(
                        Html.fromHtml("<font color='#ff3460'>退款成功</font><font color='#ef9f39'>(退款中)</font>"));
            } else {
                holder.statusTextView.setText("退款成功");

            }
            holder.gatheringDelayedTextView.setVisibility(View.GONE);
            holder.gatheringChaTextView.setVisibility(View.GONE);
            holder.alipayStrastTextView.setVisibility(View.GONE);
            holder.alipayStrastTextView.setText("删除订单");
            holder.timesTextView.setVisibility(View.GONE);
            // 拒绝退款
        } else if (orderStatus.equals("9")) {
            if (inRefund) {
                holder.statusTextView.setText(
                        Html.fromHtml("<font color='#ff3460'>拒绝退款</font><font color='#ef9f39'>(退款中)</font>"));
            } else {
                holder.statusTextView.setText("拒绝退款");

            }
            holder.gatheringDelayedTextView.setVisibility(View.GONE);
            holder.alipayStrastTextView.setVisibility(View.GONE);
            holder.gatheringChaTextView.setVisibility(View.GONE);
            holder.timesTextView.setVisibility(View.GONE);
        } else if (orderStatus.equals("10")) {
            if (inRefund) {
                holder.statusTextView.setText(
                        Html.fromHtml("<font color='#ff3460'>交易完成</font><font color='#ef9f39'>(退款中)</font>"));
            } else {
                holder.statusTextView.setText("交易完成");

            }
            holder.gatheringDelayedTextView.setVisibility(View.GONE);
            holder.gatheringChaTextView.setVisibility(View.GONE);
            holder.alipayStrastTextView.setVisibility(View.GONE);
            holder.alipayStrastTextView.setText("删除订单");
            holder.timesTextView.setVisibility(View.GONE);
            holder.alipayStrastTextView.setTextColor(context.getResources().getColor(
                    R.color.black));
            holder.alipayStrastTextView
                    .setBackgroundResource(R.drawable.order_payment_state_back_background);
            // 待付尾款
        } else if (orderStatus.equals("12")) {

            // With presellPayType 1, status 12 shows the balance-due label and the deposit already
            // paid, from earnestMoney.
            if (item.parent.presellPayType.equals("1")) {
                if (inRefund) {
                    holder.statusTextView.setText(
                            Html.fromHtml("<font color='#ff3460'>待付尾款</font><font color='#ef9f39'>(退款中)</font>"));
                } else {
                    holder.statusTextView.setText("待付尾款");

                }
                holder.timesTextView.setVisibility(View.VISIBLE);
                holder.timesTextView.setText("已付定金: ￥"
                        + items.get(position).parent.earnestMoney);

                holder.alipayStrastTextView.setVisibility(View.VISIBLE);
                holder.gatheringDelayedTextView.setVisibility(View.GONE);
                holder.alipayStrastTextView.setVisibility(View.GONE);
                holder.gatheringChaTextView.setVisibility(View.GONE);
            } else {
                if (inRefund) {
                    holder.statusTextView.setText(Html
                            .fromHtml("<font color='#ff3460'>未付款</font><font color='#ef9f39'>(退款中)</font>"));
                } else {
                    holder.statusTextView.setText("未付款");

                }
                holder.alipayStrastTextView.setVisibility(View.GONE);
                holder.alipayStrastTextView.setText("关闭订单");
                holder.gatheringChaTextView.setVisibility(View.GONE);
            }
            // 未成团
        } else if (orderStatus.equals("13")) {
            if (inRefund) {
                holder.statusTextView.setText(Html
                        .fromHtml("<font color='#ff3460'>未成团</font><font color='#ef9f39'>(退款中)</font>"));
            } else {
                holder.statusTextView.setText("未成团");

            }
            holder.gatheringDelayedTextView.setVisibility(View.GONE);
            holder.gatheringChaTextView.setVisibility(View.GONE);
            holder.alipayStrastTextView.setVisibility(View.GONE);

        } else {
            if (inRefund) {
                holder.statusTextView.setText(
                        Html.fromHtml("<font color='#ff3460'>交易完成</font><font color='#ef9f39'>(退款中)</font>"));

            } else {
                holder.statusTextView.setText("交易完成");

            }

            holder.gatheringDelayedTextView.setVisibility(View.GONE);
            holder.gatheringChaTextView.setVisibility(View.GONE);
            holder.alipayStrastTextView.setVisibility(View.GONE);
            holder.alipayStrastTextView.setText("删除订单");
            holder.timesTextView.setVisibility(View.GONE);
            holder.alipayStrastTextView.setTextColor(context.getResources().getColor(
                    R.color.black));
            holder.alipayStrastTextView
                    .setBackgroundResource(R.drawable.order_payment_state_back_background);
        }
        // A new listener is attached on every bind, capturing this row's status and position. Taps
        // are routed by status: 0 opens price editing, 1 starts shipping, 2 starts delay receipt,
        // 3/4/6/7 open logistics, and any other status asks to delete the order.
        holder.alipayStrastTextView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                if (orderStatus.equals("0")) {
                    intent.setClass(context, ModifyOrderPriceActivity.class);
                    intent.putExtra("ModifyOrderPriceActivity", "1");
                    intent.putExtra("ModifyOrderPriceActivityOrderList", items.get(position).parent);
                    context.startActivity(intent);
                } else if (orderStatus.equals("1")) {
                    // After shipping succeeds, the helper's callback opens the supplier order
                    // management screen with sign 4.
                    new DeliverGoodsHelper(context, fragmentManager).chooseExpress(items.get(position).parent.orderId, null,
                            new DeliverGoodsHelper.DeliverCallback() {
                                @Override
                                public void onSuccess() {
                                    // 发货成功跳转到 管理订单页面（商家）
                                    Intent intent = new Intent(context, Orders_Management_NewActivity.class);
                                    intent.putExtra("sign", 4);
                                    context.startActivity(intent);
                                }
                            });
                } else if (orderStatus.equals("2")) {
                    // 未收货状态下的延时收货动作
                    if (items.get(position).parent.delayDelivery.equals("")) {
                        if (!delayedReceiptOrderIds.contains(items.get(position).objectId)) {
                            intent.setClass(context, Orders_management_PopupWindowActivity.class);
                            intent.putExtra("kind", "OrderManagement_Days");
                            intent.putExtra("orderId",
                                    items.get(position).parent.orderId);
                            intent.putExtra("pos_num", position);
                            intent.putExtra("mark", 0);
                            context.startActivity(intent);
                        } else {
                            ImageLoaderHelper.showToast(context, "已经延时收货了");

                        }
                    } else {
                        ImageLoaderHelper.showToast(context, "已经延时"
                                + items.get(position).parent.delayDelivery);
                    }

                } else if (orderStatus.equals("3") || orderStatus.equals("4")
                        || orderStatus.equals("6") || orderStatus.equals("7")) {
                    intent.setClass(context,
                            Orders_Management_Logistics_InformationActivity.class);
                    intent.putExtra("orderId",
                            items.get(position).parent.orderId);
                    context.startActivity(intent);
                } else if (orderStatus.equals("5") || orderStatus.equals("8")) {
                    // Statuses 5 and 8 and the final else all use the Delete action, which ends in
                    // the supplierDeleteOrder request.
                    showConfirmDialog("确认删除订单？", "Delete", position);
                } else {
                    showConfirmDialog("确认删除订单？", "Delete", position);
                }

            }
        });
        // Only the order's first product row shows the order number background, so each group of
        // rows starts with that header.
        if (products.get(0) == item) {
            holder.orderReferenceLayout.setVisibility(View.VISIBLE);
        } else {
            holder.orderReferenceLayout.setVisibility(View.GONE);
        }
        // This button always opens the logistics screen, whatever label the status branch put on
        // it.
        holder.gatheringChaTextView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(context,
                        Orders_Management_Logistics_InformationActivity.class);
                intent.putExtra("orderId",
                        items.get(position).parent.orderId);
                context.startActivity(intent);
            }
        });
        // Tapping anywhere on the row opens the order details. It passes listType as a string plus
        // the order's id and presell value.
        view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Logger.logError("1101hffdhwqreqwwijqe", "ggnggfgh");
                detailIntent = new Intent(context,
                        OrdersDetailsActivity.class);
                detailIntent.putExtra("extraorStrast", listType + "");
                detailIntent.putExtra("orderId", items.get(position).parent.orderId);
                detailIntent.putExtra("orderPresell",items.get(position).parent.orderPresell);
                detailIntent.putExtra("sign", "item");
                detailIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(detailIntent);
                Logger.logError("gdsdgdfdfds",items.get(position).parent.orderPresell);
            }
        });
        return view;
    }

    /**
     * Returns the live list. rebuildItems replaces it with a new one, so a caller holding the old
     * reference will not see later changes.
     */
    public List<OrdersManagmentListNew.OrderProductlistBean> getItems() {
        return items;
    }

    /**
     * Example: order A has 3 products and is closed, order B has 1, so the result is A0, A1, B0.
     * Opening A gives A0, A1, A2, B0. Every product gets its parent link, including hidden ones. A
     * new list is built and swapped in at the end, so items is never half built.
     */
    public void rebuildItems() {
        List<OrdersManagmentListNew.OrderProductlistBean> newItems = new ArrayList<>();
        for (int n = 0; n < orders.size(); n++) {
            OrdersManagmentListNew order = orders.get(n);
            int j = 0;
            for (OrdersManagmentListNew.OrderProductlistBean product : order.orderProductlist) {
                product.parent = order;

                if (j < 2 || order.isOpen) {
                    newItems.add(product);
                }
                j++;
            }
        }
        items = newItems;
    }

    /**
     * On confirm, the action becomes a status code: Close gives 5, Refund gives 1, Refuse gives 0,
     * and Delete gives an empty code. An action not listed does nothing. i is a position in items.
     */
    public void showConfirmDialog(String title, final String action, final int i) {
        AddressPickerDialog pickerDialog = new AddressPickerDialog();
        pickerDialog.showTextDialog(context, title).setOnClickListener(pickerDialog.new DismissClickListener() {
            @Override
            public void onClick(View v) {
                super.onClick(v);
                switch (action) {
                    case "Close":
                        updateOrderStatus(i, "5", action);
                        break;
                    case "Refund":
                        updateOrderStatus(i, "1", action);
                        break;
                    case "Refuse":
                        updateOrderStatus(i, "0", action);
                        break;
                    case "Delete":
                        updateOrderStatus(i, "", action);
                        break;
                }
            }
        });
    }

    /**
     * The Freight action sends the order id and the new freight, passed in status, as a JSON
     * string to updateproductmoney. Other actions map the status to an endpoint. An empty status
     * goes to supplierDeleteOrder. Statuses 0 and 1 go to refundmoney with status. Status 5 goes
     * to cancelorder with orderStatus.
     */
    private void updateOrderStatus(final int position, final String status, final String action) {
        Map<String, String> params = new HashMap<>();
        String URL = null;
        // The login phone comes from the userAccount entry in shareData, or is empty if not set.
        // Only the non-Freight requests send it.
        SharedPreferences shareData = context.getSharedPreferences("shareData", Context.MODE_PRIVATE);
        if (action.equals("Freight")) {
            URL = AppConstants.baseUrl + "order/updateproductmoney";

            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("orderid",  items.get(position).parent.orderId);
                jsonObject.put("freight", status);
                Logger.logError("1101",( items.get(position).parent.orderId)+"####"+status);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            params.put("deliveryMess", jsonObject.toString());
        } else {
            params.put("orderId", items.get(position).parent.orderId);
            int intAction = -1;
            switch (status) {
                case "":
                    intAction = 2;
                    break;
                case "0":
                    intAction = 1;
                    break;
                case "1":
                    intAction = 0;
                    break;
                case "5":
                    intAction = 3;
                    break;
            }

            switch (intAction) {
                case 2:
                    URL = AppConstants.baseUrl + "order/v3/supplierDeleteOrder";
                    break;
                case 1:
                    URL = AppConstants.baseUrl + "order/refundmoney";
                    params.put("status", status);
                    break;
                case 0:
                    URL = AppConstants.baseUrl + "order/refundmoney";
                    params.put("status", status);
                    break;
                case 3:
                    URL = AppConstants.baseUrl + "order/cancelorder";
                    params.put("orderStatus", status);
                    break;
            }

            params.put("loginphone", shareData.getString("userAccount", ""));
        }

        // Posts the form parameters, and DialogApiListCallback parses the reply as a list of
        // Order.
        BaseRequest postRequest = OkHttpUtils.post(URL);
        postRequest.params(params);
        ((PostRequest) postRequest).execute(new DialogApiListCallback<Order>(
                context, Order.class) {
            @Override
            public void onSuccess(List<Order> models, Call call, Response response) {
                // The local list is not changed here. Instead a broadcast tells listeners which
                // row and action succeeded. Its action name ends with the status, so Close sends
                // update_orders_management_suppliers_fragment5, and the action name is set as a
                // true boolean extra.
                Intent intent = new Intent();
                intent.setAction("update_orders_management_suppliers_fragment" + status);
                intent.putExtra("position", position);
                intent.putExtra(action, true);
                context.sendBroadcast(intent);
            }
        });
    }
}
