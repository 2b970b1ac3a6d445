/*
 * Lists refunded products as ListView rows. Each row shows the product image, name, unit price,
 * two title strings, and a nested stack with one spec row per color, size and quantity entry.
 * ButterKnife finds the row views through ViewHolder, and the holder is kept in the row's tag. The
 * spec stack is rebuilt from scratch on every bind.
 */
package com.syvatia.shop2.adapter.cn;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.syvatia.shop2.R;
import com.syvatia.shop2.customview.cn.MyImageView;
import com.syvatia.shop2.model.cn.SaveRefundDeliveryDetailModel;
import com.syvatia.shop2.utils.syvatiaUtils.glide.ImageLoader2;

import java.util.List;

public class SaveRefundDeliveryDetailAdapter extends BaseAdapter{

    List<SaveRefundDeliveryDetailModel.RefundProds> refundProds;

    /**
     * The context is not kept, because getView takes its inflater from the parent instead.
     */
    public SaveRefundDeliveryDetailAdapter(Context context, List<SaveRefundDeliveryDetailModel.RefundProds> refundProds) {
        this.refundProds = refundProds;
    }

    @Override
    public int getCount() {
        return refundProds==null?0:refundProds.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position as an Integer, not the RefundProds entry.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        LayoutInflater mInflater = LayoutInflater.from(parent.getContext());

        ViewHolder viewHolder=null;
        if(convertView == null){
            // Inflating against parent with attachToRoot false keeps the row layout's own params
            // without adding the row to the list itself.
            convertView = mInflater.inflate(R.layout.item_refund_delivery, parent, false);
            viewHolder=new ViewHolder(convertView);

            convertView.setTag(viewHolder);

        }else{

            viewHolder=(ViewHolder) convertView.getTag();
        }


        SaveRefundDeliveryDetailModel.RefundProds prods = refundProds.get(position);

        ImageLoader2.loadImage(prods.productImg, viewHolder.icon);

        viewHolder.nameTv.setText(prods.productName);
        viewHolder.piceTv.setText("单价：¥"+prods.productPrice);
        // pTitles must hold at least two entries: index 0 fills the color text and index 1 the
        // size text.
        viewHolder.colorTv.setText(prods.pTitles[0]);
        if(prods.pTitles[1]==null){
            viewHolder.orderGoodsListSize.setText("");
        }
        viewHolder.orderGoodsListSize.setText(prods.pTitles[1]);

        // A recycled row still holds the spec rows of the item it showed before, so clearing first
        // keeps rows from piling up on each bind.
        viewHolder.detailsLayout.removeAllViews();
        LinearLayout newLayout;
        for (int i=0;i<prods.specDetail.size();i++) {
            //实例化规格颜色价格数量组图
            newLayout = (LinearLayout) mInflater.inflate(R.layout.item_orders_managment, viewHolder.detailsLayout, false);
            newLayout.findViewById(R.id.listView_orders_new_line);
            TextView spec1 = (TextView) newLayout.findViewById(R.id.listView_orders_new_price1);
            TextView spec2 = (TextView) newLayout.findViewById(R.id.listView_orders_new_price2);
            TextView spec3 = (TextView) newLayout.findViewById(R.id.listView_orders_new_price3);
            // Each spec adds one row with color, size and count. Joining the count with "" makes
            // it a String, so setText never takes the number as a resource id.
            SaveRefundDeliveryDetailModel.SpecDetail specDetail = prods.specDetail.get(i);
            spec1.setText(specDetail.color);
            spec2.setText(specDetail.size);
            spec3.setText(""+specDetail.productNumber);
            viewHolder.detailsLayout.addView(newLayout);
        }

        return convertView;
    }

    class ViewHolder {

        @Bind(R.id.icon)
        MyImageView icon;
        @Bind(R.id.name_tv)
        TextView nameTv;
        @Bind(R.id.pice_tv)
        TextView piceTv;
        @Bind(R.id.min_sell_num_tv)
        TextView minSellNumTv;
        @Bind(R.id.color_tv)
        TextView colorTv;
        @Bind(R.id.order_goods_list_size)
        TextView orderGoodsListSize;
        @Bind(R.id.detailsLayout)
        LinearLayout detailsLayout;

        ViewHolder(View view) {

            ButterKnife.bind(this, view);
        }

    }
}
