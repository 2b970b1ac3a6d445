/*
 * Flattens the products of several orders into one list, showing only the first two products of an
 * order until that order's isOpen flag is set. refreshItems rebuilds the flat productList and
 * links each product to its order through parent. getView reads that link to tell whether a row is
 * the last visible product of its order, where a toggle appears when the order has more than two
 * products. Tapping the toggle sets or clears isOpen, rebuilds the list and then notifies the
 * view; this order matters because getCount and getView read productList. Rows also show a tag
 * icon, country flag, spec or recharge details, price, quantity and a refund label.
 */
package com.syvatia.shop2.adapter.cn;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syvatia.shop2.R;
import com.syvatia.shop2.customview.cn.MyImageView;
import com.syvatia.shop2.customview.cn.MyTextView;
import com.syvatia.shop2.model.cn.OrdersManagmentLDetailsNew;
import com.syvatia.shop2.utils.common.Logger;
import com.syvatia.shop2.utils.common.NumberUtils;
import com.syvatia.shop2.utils.common.ProductTagUtils;
import com.syvatia.shop2.utils.syvatiaUtils.glide.ImageLoader2;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class OrderProductAdapter extends BaseAdapter {
    private List<OrdersManagmentLDetailsNew.OrderProductlistBean> productList;// 填充数据的list
    private Context context;
    private List<OrdersManagmentLDetailsNew> orders;

    public OrderProductAdapter(List<OrdersManagmentLDetailsNew> or, Context context) {
        HashMap<Integer, Boolean> isSelected = new HashMap<>();
        this.context = context;
        // The orders are kept by reference, and their isOpen flags are the only expand state, so
        // that state lives on the order objects across rebuilds.
        orders = or;
        refreshItems();
    }

    // 每个订单默认只显示前两件商品，展开后显示全部
    public void refreshItems() {
        // The new list is filled completely before it replaces productList. Example: closed orders
        // with 3 and 1 products give 3 rows, the first two of order one and the only one of order
        // two; opening order one gives 4.
        ArrayList<OrdersManagmentLDetailsNew.OrderProductlistBean> tempList = new ArrayList<>();
        for (int i = 0;i<orders.size();i++) {
            OrdersManagmentLDetailsNew order = orders.get(i);
            int k = 0;
            for (OrdersManagmentLDetailsNew.OrderProductlistBean productlistBean : order.orderProductlist) {
                // parent is set again on every rebuild, and it is how getView and the toggle reach
                // the owning order.
                productlistBean.parent = order;
                // k is the position inside the current order, so indexes 0 and 1 always pass and
                // later ones pass only when the order is open.
                if(k<2 || productlistBean.parent.isOpen) {
                    tempList.add(productlistBean);
                }
                k++;
            }
        }
        productList = tempList;
    }

    public int getCount() {
        return productList == null ? 0 : productList.size();
    }

    public Object getItem(int position) {
        return productList.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        context.getSharedPreferences("shareData", Context.MODE_PRIVATE);

        final OrderProductViewHolder viewHolder;
        View view;
        if (convertView == null) {
            viewHolder = new OrderProductViewHolder();
            view = LayoutInflater.from(context).inflate(
                    R.layout.listview_order_detail_item_two, null);
            viewHolder.productImage = (MyImageView) view.findViewById(R.id.commodity_show_image);
            viewHolder.describeText = (MyTextView) view.findViewById(R.id.listView_orders_new_describe);
            viewHolder.countryImage = (MyImageView) view.findViewById(R.id.listView_orders_new_countryImg);
            viewHolder.colorText = (TextView) view.findViewById(R.id.listView_color_tv);
            viewHolder.priceText = (TextView) view.findViewById(R.id.listView_orders_new_price);
            viewHolder.numText = (TextView) view.findViewById(R.id.listView_orders_new_num);
            viewHolder.groupFullText = (TextView) view.findViewById(R.id.listView_orders_new_gathering_full);
            //查看所以商品
            viewHolder.expandText = (TextView) view.findViewById(R.id.order_particulars_zoomTv);
            viewHolder.refundText = (TextView) view.findViewById(R.id.listView_orders_new_refund);
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (OrderProductViewHolder) convertView.getTag();
        }

        final OrdersManagmentLDetailsNew.OrderProductlistBean orderProductlist = productList.get(position);

        // The comparison is by identity with the first flat item, so this holds for the top row,
        // and the ticketTitle banner there is read from orders.get(0).
        boolean isFirst = productList.get(0) == orderProductlist;
        Logger.logError("asdsdasdadsdsaddsa",orderProductlist.ticketTitle);
        if(isFirst) {
            if(orders.get(position).ticketTitle!=null&&!orders.get(position).ticketTitle.isEmpty()&&!orders.get(position).ticketTitle.equals("")) {
                viewHolder.groupFullText.setVisibility(View.VISIBLE);
                viewHolder.groupFullText.setText(orders.get(position).ticketTitle);
            }else {
                viewHolder.groupFullText.setVisibility(View.GONE);
            }
        }else {
            viewHolder.groupFullText.setVisibility(View.GONE);
        }

        boolean isLast;
        OrdersManagmentLDetailsNew orderDetail = orderProductlist.parent;

        // isLast marks the last visible product of its order. That is the final product when the
        // order is open, otherwise the one at index 1, or index 0 when the order has a single
        // product. For a closed order of 5 products, the row for index 1 carries the toggle.
        if(orderDetail.isOpen) {
            isLast = orderDetail.orderProductlist.get(orderDetail.orderProductlist.size()-1) == orderProductlist;
        }else {
            int index = orderDetail.orderProductlist.size() > 1 ? 1 : 0;
            isLast = orderDetail.orderProductlist.get(index) == orderProductlist;
        }

        if(isLast) {
            // Collapsing hides something only when an order has more than two products, so the
            // toggle appears only then.
            if(productList.get(position).parent.orderProductlist.size()>2) {
                viewHolder.expandText.setVisibility(View.VISIBLE);
            }else {
                viewHolder.expandText.setVisibility(View.GONE);
            }
            if(productList.get(position).parent.isOpen) {
                viewHolder.expandText.setText("收起");
            }else {
                viewHolder.expandText.setText("查看所有商品");
            }
        }else {
            viewHolder.expandText.setVisibility(View.GONE);
        }

        viewHolder.expandText.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The action follows the toggle's current text, which the isLast branch above
                // keeps matched to isOpen.
                if(viewHolder.expandText.getText().toString().equals("查看所有商品")) {
                    orderProductlist.parent.isOpen = true;
                    OrderProductAdapter.this.refreshItems();
                    notifyDataSetChanged();
                }else {
                    orderProductlist.parent.isOpen = false;
                    OrderProductAdapter.this.refreshItems();
                    notifyDataSetChanged();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // Any refundFlag other than "0" shows the refund label.
        if (orderProductlist.refundFlag.equals("0")) {
            viewHolder.refundText.setVisibility(View.GONE);
        } else {
            viewHolder.refundText.setVisibility(View.VISIBLE);
        }
        //产品标签
        int tagRes = ProductTagUtils.getTagIconRes(NumberUtils.parseIntSafe(orderProductlist.parent.orderPresell));
        // The tag icon is chosen from the parent order's orderPresell, parsed to an int.
        viewHolder.describeText.setResImageLefttText(tagRes,orderProductlist.productName);
        if (!TextUtils.isEmpty(orderProductlist.nationalFlagImage)) {
            ImageLoader2.loadImage(orderProductlist.nationalFlagImage, viewHolder.countryImage);
            viewHolder.countryImage.setVisibility(View.VISIBLE);
        } else {
            viewHolder.countryImage.setVisibility(View.GONE);
        }
        ImageLoader2.loadImage(orderProductlist.productImg, viewHolder.productImage);

        // For orderPresell "9", the spec and price lines show the first specDetail entry's
        // recharge account and price, so such products need at least one specDetail.
        if("9".equals(orderProductlist.parent.orderPresell)) {
            viewHolder.colorText.setText(orderProductlist.specDetail.get(0).rechargeAccount);
            viewHolder.priceText.setText(orderProductlist.specDetail.get(0).rechargeSpotPrice);
        }else {
            viewHolder.colorText.setText(orderProductlist.productAttribute);
            viewHolder.priceText.setText("单价:¥" + NumberUtils.formatPrice(orderProductlist.productPrice));
        }
        viewHolder.numText.setText("数量 x" + orderProductlist.productNumber);

        return view;
    }

    /**
     * Stored in each row's tag; the click listener captures the holder to read the toggle's text.
     */
    final class OrderProductViewHolder {
        MyImageView productImage;
        MyTextView describeText;
        MyImageView countryImage;
        TextView colorText;
        TextView numText;
        TextView priceText;
        TextView refundText;
        TextView groupFullText;
        TextView expandText;
    }
}
