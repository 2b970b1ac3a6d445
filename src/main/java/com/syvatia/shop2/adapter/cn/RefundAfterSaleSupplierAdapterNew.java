/*
 * Shows a supplier's refund and after-sale orders as a flat list with one row per product, and
 * runs the supplier's refund actions from row buttons. buildItemList flattens refundSales into
 * items, links each product to its sale, and keeps at most two products of a collapsed sale.
 * getView draws a row and uses the product's place within its sale to decide whether to show the
 * order header and the totals footer. updateStatus picks the status label and buttons from the
 * sale's codes. ActionClickListener maps the clicked text back to an action: opening the
 * return-address screen, sending an agree or confirm-receipt GET request, shipping through
 * DeliverGoodsDialog, or toggling a sale open or closed and rebuilding items.
 */
package com.syvatia.shop2.adapter.cn;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.syvatia.shop2.R;
import com.syvatia.shop2.activity.cn.MyRefundSelectBackGoodAddressActivity;
import com.syvatia.shop2.net.ServerConfig;
import com.syvatia.shop2.net.callback.DialogApiBeanCallback;
import com.syvatia.shop2.customview.cn.DeliverGoodsDialog;
import com.syvatia.shop2.customview.cn.MyImageView;
import com.syvatia.shop2.customview.cn.MyTextView;
import com.syvatia.shop2.event.ReFundEvent;
import com.syvatia.shop2.model.cn.ExpressInfoList;
import com.syvatia.shop2.model.cn.SupplierRefundSale;
import com.syvatia.shop2.utils.common.ImageLoaderHelper;
import com.syvatia.shop2.utils.common.NumberUtils;
import com.syvatia.shop2.utils.common.ProductTagUtils;
import com.syvatia.shop2.utils.syvatiaUtils.glide.ImageLoader2;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class RefundAfterSaleSupplierAdapterNew extends BaseAdapter {

    private Context context;
    private List<SupplierRefundSale> refundSales;
    /**
     * Flattened products in display order. getCount, getView, getProduct and the click listener
     * all index into it by adapter position. buildItemList replaces it as a whole rather than
     * editing it.
     */
    private List<SupplierRefundSale.OrderProductlistBean> items = new ArrayList<>();

    /**
     * Static, so the courier list is fetched at most once while it stays non-empty and is then
     * shared by every adapter instance. When filled by the fetch, its first entry is a placeholder
     * that prompts the user to choose a courier, followed by the server's list.
     */
    public static ArrayList<ExpressInfoList.ExpressInfo> cachedExpressInfos;

    /**
     * Builds items right away, so refundSales and every sale's orderProductlist must be non-null
     * when the adapter is created. showBtn is stored as displayMode and checked at the end of
     * updateStatus.
     */
    public RefundAfterSaleSupplierAdapterNew(List<SupplierRefundSale> refundSales, Context context, FragmentManager fragmentManager, int showBtn) {
        this.refundSales = refundSales;
        this.context = context;
        this.fragmentManager = fragmentManager;
        this.displayMode = showBtn;
        buildItemList();
    }

    @Override
    public int getCount() {
        if (items == null) {
            return 0;
        }
        // Counts visible product rows, not sales: two sales with three products each, both
        // collapsed, give 4.
        return items.size();

    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    FragmentManager fragmentManager;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder = null;
        // A holder is created only when a new row is inflated and is then reused through the
        // view's tag, so every field set below must be set again on every call.
        if (null == convertView) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_refund_after_sale_supplier, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Each holder owns one listener. Because rows are recycled, the listener's position must
        // be updated on every bind, or a click would act on the product this view showed before.
        viewHolder.clickListener.setPosition(position);
        SupplierRefundSale.OrderProductlistBean product = items.get(position);
        SupplierRefundSale refundSale = product.parent;


        List<SupplierRefundSale.OrderProductlistBean> orderProductlist = refundSale.orderProductlist;
        // Uses reference equality against the sale's first product, so the sale's product list
        // must not be empty; get(0) throws on an empty list.
        boolean isFirst = orderProductlist.get(0) == product;
        // isLast marks the last visible product of the sale. For a sale with 4 products, the open
        // case matches index 3 and the collapsed case matches index 1, the last of the two rows
        // buildItemList kept. A sale with one product matches index 0 either way.
        boolean isLast = false;
        if (refundSale.isOpen) {
            isLast = orderProductlist.get(orderProductlist.size() - 1) == product;
        } else {
            if (orderProductlist.size() > 1) {
                isLast = orderProductlist.get(1) == product;
            } else {
                isLast = orderProductlist.get(0) == product;
            }
        }
        viewHolder.orderIdTv.setText("订单编号：" + refundSale.orderId);
        ImageLoader2.loadImage(product.productImg, viewHolder.icon);
        // The presell code is parsed without throwing and mapped to a tag icon, which MyTextView
        // draws to the left of the product name.
        int presell = NumberUtils.parseIntSafe(refundSale.orderPresell);
        int resid = ProductTagUtils.getTagIconRes(presell);

        viewHolder.nameTv.setResImageLefttText(resid, product.productName);
        //国旗
        if (!TextUtils.isEmpty(product.nationalFlagImage)) {
            ImageLoader2.loadImage(product.nationalFlagImage, viewHolder.countryImg);
            viewHolder.countryImg.setVisibility(View.VISIBLE);
        } else {
            viewHolder.countryImg.setVisibility(View.GONE);
        }
        viewHolder.piceTv.setText("单价：¥" + product.productPrice);
        viewHolder.minSellNumTv.setText("数量 x" + product.productNumber);
        viewHolder.colorTv.setText(product.productAttribute);
        // Runs on every bind because the label, buttons and their styles depend on the sale, and a
        // recycled row may still show another sale's state.
        updateStatus(viewHolder, refundSale);
        if (isFirst) {
            viewHolder.orderIdLayout.setVisibility(View.VISIBLE);
            viewHolder.topLine.setVisibility(View.VISIBLE);
        } else {
            viewHolder.orderIdLayout.setVisibility(View.GONE);
            viewHolder.topLine.setVisibility(View.GONE);
        }
        // The footer shows only on the last visible product, so each sale gets one totals line
        // however many rows it spans.
        if (isLast) {

            viewHolder.totalLayout.setVisibility(View.VISIBLE);
            String extraFee = "(含运费)";
            // When haveImportGoods equals "1", the total's suffix also mentions taxes; otherwise
            // it only mentions shipping.
            if (refundSale.haveImportGoods.equals("1")) {
                extraFee = "(含运费 含税费)";
            }
            viewHolder.totalTv.setText("共退" + refundSale.orderProductNumber + "件，退款合计：￥" + NumberUtils.formatPrice(refundSale.refundFee) + extraFee);
            // The expand/collapse link appears only when the sale has more than two products,
            // since a sale with one or two products already shows them all. Its text follows
            // isOpen and also serves as the action key in onClick.
            if (refundSale.orderProductlist.size() > 2) {
                viewHolder.zoomTv.setVisibility(View.VISIBLE);
            } else {
                viewHolder.zoomTv.setVisibility(View.GONE);
            }
            if (refundSale.isOpen) {
                viewHolder.zoomTv.setText("收起");
            } else {
                viewHolder.zoomTv.setText("查看所有商品");
            }

        } else {
            viewHolder.totalLayout.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * Rebuilds items from refundSales in order. An open sale adds all its products; a collapsed
     * one adds its first two. Example: a collapsed sale with 5 products and an open sale with 3
     * give 2 + 3 = 5 rows.
     */
    public void buildItemList() {
        List<SupplierRefundSale.OrderProductlistBean> temp = new ArrayList<>();
        for (int i = 0; i < refundSales.size(); i++) {
            SupplierRefundSale refundSale = refundSales.get(i);
            int index = 0;
            for (SupplierRefundSale.OrderProductlistBean product : refundSale.orderProductlist) {
                // parent is set before the skip check, so even hidden products link back to their
                // sale. getView and the click handlers read product.parent.
                product.parent = refundSale;
                // index grows only when a product is added, so for a collapsed sale the third and
                // later products are skipped.
                if (index >= 2&&!refundSale.isOpen) {
                    continue;
                }
                temp.add(product);
                index++;

            }
        }
        items = temp;
    }

    /**
     * Returns the product at an adapter position, from the same flattened list that getView uses.
     */
    public SupplierRefundSale.OrderProductlistBean getProduct(int position) {
        return items.get(position);
    }

    int displayMode;

    /**
     * Codes are parsed without throwing, and the branches are tested in order, so the first match
     * sets the label and buttons.
     */
    private void updateStatus(ViewHolder holder, SupplierRefundSale sale) {
        int status = NumberUtils.parseIntSafe(sale.refundStatus);
        int orderstatus = NumberUtils.parseIntSafe(sale.orderStatus);
        int applyService = NumberUtils.parseIntSafe(sale.applyService);
        int shippingStatus = NumberUtils.parseIntSafe(sale.shippingStatus);

        // Resets both buttons to the default border and text colour first; otherwise a recycled
        // row could keep the ship button's highlighted background.
        holder.leftBtn.setBackgroundResource(R.drawable.round_border_d_liu);
        holder.leftBtn.setTextColor(Color.parseColor("#333333"));
        holder.rigthBtn.setBackgroundResource(R.drawable.round_border_d_liu);
        holder.rigthBtn.setTextColor(Color.parseColor("#333333"));

        // Pending means status 11, or status 0 while the order status is 6 or 7. Inside it,
        // applyService 1 shows only the return-and-refund button. Otherwise shippingStatus 0 adds
        // a highlighted ship button beside agree-refund, and any other value shows agree-refund
        // alone.
        if (status == 11 || (status == 0 && (orderstatus == 6 || orderstatus == 7))) {
            holder.statueTv.setText("待处理");
            holder.buttonLayout.setVisibility(View.VISIBLE);
            if (applyService == 1) {
                holder.leftBtn.setVisibility(View.VISIBLE);
                holder.leftBtn.setText("同意退货退款");
                holder.rigthBtn.setVisibility(View.GONE);
            } else if (shippingStatus == 0) {
                holder.leftBtn.setVisibility(View.VISIBLE);
                holder.rigthBtn.setVisibility(View.VISIBLE);
                holder.leftBtn.setText("同意退款");
                holder.rigthBtn.setText("发货");
                holder.rigthBtn.setBackgroundResource(R.drawable.round_border_d_ff_si_liu_liu_e);
                holder.rigthBtn.setTextColor(Color.parseColor("#333333"));
            } else {
                holder.leftBtn.setVisibility(View.VISIBLE);
                holder.rigthBtn.setVisibility(View.GONE);
                holder.leftBtn.setText("同意退款");
            }
        } else if (status == 12 || status == 3) {

            holder.statueTv.setText("已拒绝");
            holder.buttonLayout.setVisibility(View.GONE);

        } else if (status == 13) {
            holder.statueTv.setText("退货");
            holder.buttonLayout.setVisibility(View.GONE);
        } else if (status == 14) {
            holder.statueTv.setText("收货");

            holder.buttonLayout.setVisibility(View.VISIBLE);
            holder.leftBtn.setVisibility(View.GONE);
            holder.rigthBtn.setVisibility(View.VISIBLE);
            holder.rigthBtn.setText("确认收货");
        } else if (status == 15) {
            holder.statueTv.setText("申请客服介入");

            holder.buttonLayout.setVisibility(View.VISIBLE);
            holder.leftBtn.setVisibility(View.GONE);
            holder.rigthBtn.setVisibility(View.VISIBLE);
            holder.rigthBtn.setText("同意退款");
        } else if (status == 16) {
            holder.statueTv.setText("申请客服介入");

            holder.buttonLayout.setVisibility(View.VISIBLE);
            holder.leftBtn.setVisibility(View.GONE);
            holder.rigthBtn.setVisibility(View.VISIBLE);
            holder.rigthBtn.setText("确认收货");
        } else if (status == 17) {
            holder.statueTv.setText("退款关闭");
            holder.buttonLayout.setVisibility(View.GONE);
        } else if (status == 18 || ((status == 1 || status == 2) && (orderstatus == 6 || orderstatus == 7))) {
            holder.statueTv.setText("已同意退款");
            holder.buttonLayout.setVisibility(View.GONE);
        } else if (status == 19 || status == 4) {
            holder.statueTv.setText("退款完成");
            holder.buttonLayout.setVisibility(View.GONE);
        } else if (status == 20) {
            holder.statueTv.setText("退款中");
            holder.buttonLayout.setVisibility(View.GONE);
        } else {
            holder.statueTv.setText("未知状态,请联系客服");
            holder.buttonLayout.setVisibility(View.GONE);
        }

        // display mode 1 never shows the action buttons
        if(displayMode == 1){

            holder.buttonLayout.setVisibility(View.GONE);

        }
    }

    /**
     * Fields are filled by the companion ViewBinder through ButterKnife.bind; they stay
     * package-private so that binder can assign them.
     */
    class ViewHolder {
        @Bind(R.id.top_line)
        ImageView topLine;
        @Bind(R.id.orderId_tv)
        TextView orderIdTv;
        @Bind(R.id.statueTv)
        TextView statueTv;
        @Bind(R.id.orderIdLayout)
        LinearLayout orderIdLayout;

        @Bind(R.id.countryImg)
        MyImageView countryImg;
        @Bind(R.id.icon)
        MyImageView icon;
        @Bind(R.id.name_tv)
        MyTextView nameTv;
        @Bind(R.id.pice_tv)
        TextView piceTv;
        @Bind(R.id.min_sell_num_tv)
        TextView minSellNumTv;
        @Bind(R.id.line)
        ImageView line;
        @Bind(R.id.totalTv)
        TextView totalTv;
        @Bind(R.id.leftBtn)
        Button leftBtn;
        @Bind(R.id.rigthBtn)
        Button rigthBtn;
        @Bind(R.id.buttonLayout)
        LinearLayout buttonLayout;
        @Bind(R.id.totalLayout)
        LinearLayout totalLayout;
        @Bind(R.id.zoomTv)
        TextView zoomTv;
        @Bind(R.id.color_tv)
        TextView colorTv;
        /**
         * One listener per holder, shared by both buttons and the zoom text; the view passed to
         * onClick tells them apart.
         */
        ActionClickListener clickListener;


        ViewHolder(View view) {
            ButterKnife.bind(this, view);
            clickListener = new ActionClickListener();
            leftBtn.setOnClickListener(clickListener);
            rigthBtn.setOnClickListener(clickListener);
            zoomTv.setOnClickListener(clickListener);
        }

    }

    /**
     * Dispatches on the clicked view's visible text, using the product at the position last set by
     * getView.
     */
    class ActionClickListener implements View.OnClickListener {
        int position;

        public void setPosition(int position) {
            this.position = position;
        }

        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            // Button is checked before TextView because Button extends TextView; in the reverse
            // order, button clicks would fall into the zoom branch.
            if (v instanceof Button) {
                // The text must equal a label set in updateStatus exactly. Unknown text leaves
                // type at -1, and no case runs.
                String btn = ((Button) v).getText().toString().trim();
                // Declared final so the dialog listeners and network callbacks below capture the
                // product that was clicked.
                final SupplierRefundSale.OrderProductlistBean product = items.get(position);
                int type = -1;
                switch (btn) {
                    case "同意退货退款":
                        type = 0;
                        break;
                    case "同意退款":
                        type = 1;
                        break;
                    case "发货":
                        type = 2;
                        break;
                    case "确认收货":
                        type = 3;
                        break;
                }
                switch (type) {
                    case 0:
                        // Return-and-refund opens the return-address screen with the product's
                        // refundId.
                        MyRefundSelectBackGoodAddressActivity.start(context, product.refundId);
                        break;
                    case 1:
                        // Agree-refund asks for confirmation in a dialog that cannot be cancelled
                        // by tapping outside. Confirming dismisses it and sends a GET to
                        // refund/agree with the refundId.
                        AlertDialog.Builder builder = new AlertDialog.Builder(context);
                        builder.setTitle("同意退款");
                        builder.setMessage("同意退款后，该订单将关闭，货款将退还给终端商，确认同意退款？");
                        builder.setCancelable(false);
                        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            @SensorsDataInstrumented
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.dismiss();
                                String url = ServerConfig.baseUrl + "v_3_2/refund/agree";
                                Map<String, String> params = new HashMap<>();
                                params.put("refundId", product.refundId);
                                com.lzy.okhttputils.request.BaseRequest request = com.lzy.okhttputils.OkHttpUtils.get(url);
                                request.params(params);
                                ((com.lzy.okhttputils.request.GetRequest) request).execute(new DialogApiBeanCallback<String>(context, String.class) {
                                    @Override
                                    public void onSuccess(String s, Call call, Response response) {
                                        ImageLoaderHelper.showToast("提交成功");
                                        // After success, only a toast and a ReFundEvent are
                                        // posted; the adapter itself does not rebuild items here.
                                        EventBus.getDefault().post(new ReFundEvent(2, null));
                                    }
                                });

                                SensorsDataAutoTrackHelper.trackDialog(dialog, id);
                            }
                        });
                        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            @SensorsDataInstrumented
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.dismiss();
                                SensorsDataAutoTrackHelper.trackDialog(dialog, id);
                            }
                        });
                        builder.show();
                        break;
                    case 2:
                        // Shipping reuses the static courier list when it has entries; otherwise
                        // it fetches the list first and opens the dialog from the callback.
                        if (cachedExpressInfos != null && !cachedExpressInfos.isEmpty()) {
                            showDeliverGoodsDialog(cachedExpressInfos, product);
                        } else {
                            String url2 = ServerConfig.baseUrl + "v_3_2/express/expressInfos";
                            com.lzy.okhttputils.OkHttpUtils.get(url2).execute(new DialogApiBeanCallback<ExpressInfoList>(context, ExpressInfoList.class) {
                                @Override
                                public void onSuccess(ExpressInfoList o, Call call, Response response) {
                                    // A null or empty response shows a busy toast and opens no
                                    // dialog. The cache stays as it was, so the next click fetches
                                    // again.
                                    if (o == null || o.expressInfos.isEmpty()) {
                                        ImageLoaderHelper.showToast("系统繁忙,请稍后再试");
                                        return;
                                    }
                                    // Puts the placeholder entry ahead of the server's couriers,
                                    // so the dialog's first choice is the prompt to pick one.
                                    ArrayList<ExpressInfoList.ExpressInfo> expressInfos = new ArrayList<>();
                                    ExpressInfoList.ExpressInfo expressInfo = new ExpressInfoList.ExpressInfo();
                                    expressInfo.expressId = "";
                                    expressInfo.expressCompany = "请选择快递公司";

                                    expressInfos.add(expressInfo);
                                    expressInfos.addAll(o.expressInfos);
                                    cachedExpressInfos = expressInfos;
                                    showDeliverGoodsDialog(cachedExpressInfos, product);
                                }
                            });
                        }
                        break;
                    case 3:
                        // Confirm-receipt follows the same confirm-then-GET flow as agree-refund,
                        // but calls refund/confirmReceipt.
                        AlertDialog.Builder builder2 = new AlertDialog.Builder(context);
                        builder2.setTitle("确认收货");
                        builder2.setMessage("确认收货后，该退款订单完成，货款将退还给终端商，确认收货？");
                        builder2.setCancelable(false);
                        builder2.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            @SensorsDataInstrumented
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.dismiss();
                                String url = ServerConfig.baseUrl + "v_3_2/refund/confirmReceipt";
                                Map<String, String> params = new HashMap<>();
                                params.put("refundId", product.refundId);
                                com.lzy.okhttputils.request.BaseRequest request = com.lzy.okhttputils.OkHttpUtils.get(url);
                                request.params(params);
                                ((com.lzy.okhttputils.request.GetRequest) request).execute(new DialogApiBeanCallback<String>(context, String.class) {
                                    @Override
                                    public void onSuccess(String s, Call call, Response response) {
                                        ImageLoaderHelper.showToast("确认收货成功");
                                        EventBus.getDefault().post(new ReFundEvent(3, null));
                                    }
                                });
                                SensorsDataAutoTrackHelper.trackDialog(dialog, id);
                            }
                        });
                        builder2.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            @SensorsDataInstrumented
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.dismiss();
                                SensorsDataAutoTrackHelper.trackDialog(dialog, id);
                            }
                        });
                        builder2.show();
                        break;
                }
            } else if (v instanceof TextView) {
                String action = ((TextView) v).getText().toString().trim();
                SupplierRefundSale refundSale = items.get(position).parent;
                switch (action) {
                    case "收起":
                        // Toggling isOpen alone changes nothing on screen. items must be rebuilt,
                        // then notifyDataSetChanged makes the list re-query getCount and getView.
                        refundSale.isOpen = false;
                        buildItemList();
                        notifyDataSetChanged();
                        break;
                    case "查看所有商品":
                        refundSale.isOpen = true;
                        buildItemList();
                        notifyDataSetChanged();
                        break;
                }
            }
            // Runs for every click, whether or not an action matched.
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }

    /**
     * Opens the courier dialog. Its callback sends the parent sale's orderId rather than the
     * product's refundId, together with the chosen courier's expressId and the entered tracking
     * number, to refund/sendGoods.
     */
    private void showDeliverGoodsDialog(ArrayList<ExpressInfoList.ExpressInfo> expressInfos, final SupplierRefundSale.OrderProductlistBean product) {
        String hint = "发货后，该订单将关闭，买家可以再次申请退款，确认发货?";
        DeliverGoodsDialog dialog = DeliverGoodsDialog.newInstance(expressInfos, hint);
        dialog.setOnDeliverListener(new DeliverGoodsDialog.OnDeliverListener() {
            @Override
            public void onDeliver(ExpressInfoList.ExpressInfo expressInfo, int position, String logisticsNum) {
                String url = ServerConfig.baseUrl + "v_3_2/refund/sendGoods";
                Map<String, String> params = new HashMap<>();
                params.put("orderId", product.parent.orderId);
                params.put("expressId", expressInfo.expressId);
                params.put("deliveryId", logisticsNum);
                com.lzy.okhttputils.request.BaseRequest request = com.lzy.okhttputils.OkHttpUtils.get(url);
                request.params(params);
                ((com.lzy.okhttputils.request.GetRequest) request).execute(new DialogApiBeanCallback<String>(context, String.class) {
                    @Override
                    public void onSuccess(String o, Call call, Response response) {
                        ImageLoaderHelper.showToast("发货成功");
                        EventBus.getDefault().post(new ReFundEvent(4, null));
                    }
                });
            }
        });
        // Uses the FragmentManager passed to the constructor, so that manager must still be able
        // to show a dialog when the user taps ship.
        dialog.show(fragmentManager, "");
    }
}
