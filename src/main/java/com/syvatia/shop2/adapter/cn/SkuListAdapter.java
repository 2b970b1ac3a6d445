/*
 * Lists the SKUs a shopper has picked, each with colour, size, quantity and price, and lets each
 * row change the quantity or remove the SKU. setData must be called before the list is shown. It
 * stores the SKU list and the price map by reference, and the click handlers edit that same list,
 * so the caller sees the new num values and removals. Every change posts a Geigben event with the
 * SKU colour and a code (-1 add, -2 reduce, -3 delete), plus a ProductFeatureSelectionEvent, on
 * the default EventBus, then calls notifyDataSetChanged to rebind. The price map holds flag keys
 * as well as per-SKU prices, and which key is present decides how each row's price is found.
 */
package com.syvatia.shop2.adapter.cn;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvatia.shop2.R;
import com.syvatia.shop2.customview.cn.PriceTextView;
import com.syvatia.shop2.model.cn.FeatureSelectionS_two;
import com.syvatia.shop2.model.cn.Geigben;
import com.syvatia.shop2.model.cn.ProductFeatureSelectionEvent;
import com.syvatia.shop2.utils.common.NumberUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;

public class SkuListAdapter extends BaseAdapter {
    /**
     * Null until setData is called; getCount reports zero rows until then.
     */
    List<FeatureSelectionS_two.SkuListBean> skuList;
    Context context;
    /**
     * Keys are either flags (priceQuoteFlag, itemMixedFlag, seckillprice, supplytype) or SKU ids
     * that map to that SKU's price.
     */
    HashMap<String, Double> skuPrices;


    public SkuListAdapter(Context context) {   //构造函数
        this.context = context;
    }

    /**
     * Does not call notifyDataSetChanged, so the caller must do that after replacing the data.
     */
    public void setData(List<FeatureSelectionS_two.SkuListBean> skuList, HashMap<String, Double> skuPrices) {
        this.skuList = skuList;
        this.skuPrices = skuPrices;
    }

    @Override
    public int getCount() {
        return skuList == null ? 0 : skuList.size();
    }

    @Override
    public Object getItem(int position) {
        return skuList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.listview_localdata_item, null);
            holder = new ViewHolder();
            holder.deleteView = (ImageView) convertView.findViewById(R.id.local_delete);
            holder.colorText = (TextView) convertView.findViewById(R.id.local_color);
            holder.sizeText = (TextView) convertView.findViewById(R.id.local_size);
            holder.priceText = (PriceTextView) convertView.findViewById(R.id.local_price);
            holder.numberText = (TextView) convertView.findViewById(R.id.local_number);
            holder.addButton = (Button) convertView.findViewById(R.id.local_add);
            holder.reduceButton = (Button) convertView.findViewById(R.id.local_reduce);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.colorText.setText(skuList.get(position).color);   //颜色
        holder.sizeText.setText(skuList.get(position).size);   //尺寸
        // num is shown here as text, and the add and reduce buttons parse it back from this text,
        // so the TextView must hold the current count.
        holder.numberText.setText(skuList.get(position).num + ""); //数量

        // Flags are checked in a fixed order and the first match wins. priceQuoteFlag uses the
        // SKU's own price. An itemMixedFlag above 0 gives every SKU that mixed price; otherwise
        // each SKU uses its id's entry, e.g. with itemMixedFlag 0 and an entry of 9.9 for SKU A,
        // the row for A shows 9.9. seckillprice or supplytype gives one value for all rows.
        if (skuPrices.containsKey("priceQuoteFlag")) {
            holder.priceText.setPriceText(NumberUtils.formatPrice(skuList.get(position).price));
        } else if (skuPrices.containsKey("itemMixedFlag")) {  //混批起售
            double moix = skuPrices.get("itemMixedFlag");
            if (moix > 0) { //允许混批
                holder.priceText.setPriceText(NumberUtils.formatPrice(moix));
            } else {
                // If the SKU id is missing from the map, the price text is left as a previous bind
                // set it.
                if (skuPrices.containsKey(skuList.get(position).getSkuId()))
                    holder.priceText.setPriceText(NumberUtils.formatPrice(skuPrices.get(skuList.get(position).getSkuId())));
            }
        } else if (skuPrices.containsKey("seckillprice")) {
            holder.priceText.setPriceText(NumberUtils.formatPrice(skuPrices.get("seckillprice")));
        } else if (skuPrices.containsKey("supplytype")) {
            holder.priceText.setPriceText(NumberUtils.formatPrice(skuPrices.get("supplytype")));
        } else {
            // With no flag present, the map is expected to hold an entry for every SKU id.
            holder.priceText.setPriceText(NumberUtils.formatPrice(skuPrices.get(skuList.get(position).getSkuId())));
        }

        // The position is stored in the tag and is also captured by the listener: the tag value
        // picks the colour for the event, and the captured position picks the item whose num
        // changes.
        holder.addButton.setTag(position);
        final ViewHolder finalHolder1 = holder;
        holder.addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The new count is the displayed text plus one, e.g. 3 becomes 4. It is written
                // back into the SKU's num before the events are posted.
                int copy = Integer.parseInt(finalHolder1.numberText.getText().toString()) + 1 ;
                String cop = copy + "";
                skuList.get(position).num = copy;
                int skuIndex = (int) v.getTag();
                String mMsg = skuList.get(skuIndex).color;
                Geigben geigben = new Geigben();
                geigben.setmMsg(mMsg);
                geigben.setNum(-1);
                EventBus.getDefault().post(geigben);
                EventBus.getDefault().post(new ProductFeatureSelectionEvent(1));
                finalHolder1.numberText.setText(cop);
                notifyDataSetChanged();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        holder.reduceButton.setTag(position);
        holder.reduceButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {  //通知外部：进行sku数量改变时的操作
                // The event carries code -2 for a decrease together with the SKU's colour.
                int skuIndex = (int) v.getTag(); //选中的是哪一个
                String mMsg = skuList.get(skuIndex).color;
                Geigben geigben = new Geigben();
                geigben.setmMsg(mMsg);   //选中的这一个产品的颜色
                geigben.setNum(-2);

                // The displayed count minus one. From 2 the SKU stays with num 1; from 1 the
                // result is 0 and the next branch removes the SKU.
                int copy = Integer.parseInt(finalHolder1.numberText.getText().toString()) - 1;
                String cop = copy + "";
                if (copy > 0) {
                    skuList.get(position).num = copy;
                    finalHolder1.numberText.setText(cop);
                    EventBus.getDefault().post(geigben);
                    EventBus.getDefault().post(new ProductFeatureSelectionEvent(1));
                }
                // At zero or below, the SKU is removed from the shared list, and the same two
                // events fire as for a decrease so that listeners recount.
                if (copy <= 0) {//此时刚好为0的状态
                    skuList.get(position).num = copy;
                    skuList.remove(position);
                    EventBus.getDefault().post(geigben);
                    EventBus.getDefault().post(new ProductFeatureSelectionEvent(1));
                }

                // The rebind is needed because a removal shifts the positions of the later rows.
                notifyDataSetChanged();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        holder.deleteView.setTag(position);
        holder.deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                int skuIndex = (int) v.getTag();
                String mMsg = skuList.get(skuIndex).color;
                Geigben geigben = new Geigben();
                geigben.setmMsg(mMsg);
                // Code -3 marks a deletion. num is set to 0 before the item is removed, so any
                // other reference to the same bean sees a count of zero.
                geigben.setNum(-3);
                skuList.get(position).num = 0;        //修改集合的数据
                skuList.remove(position);
                EventBus.getDefault().post(geigben);
                EventBus.getDefault().post(new ProductFeatureSelectionEvent(1));
                notifyDataSetChanged();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        return convertView;
    }

    public static class ViewHolder {
        public ImageView deleteView;
        public TextView colorText;
        public TextView sizeText;
        public PriceTextView priceText;
        public TextView numberText;
        public Button addButton;
        public Button reduceButton;
    }


}
