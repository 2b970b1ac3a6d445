/*
 * Shows the products of an order as list rows and lets the user pick how many of each to refund.
 * Each row shows the image, name, unit price, attribute and chosen count. Plus and minus buttons
 * step ReFundOrderProducts.selectNumber within 0 to productNumber, and tapping the count opens a
 * dialog to type it. Every change is written straight into the shared products list, and
 * notifyDataSetChanged then redraws the rows and calls the registered OnSelectChangedListener, so
 * the owner reads the chosen counts back from that same list.
 */
package com.syvatia.shop2.adapter.cn;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.text.InputType;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.syvatia.shop2.R;
import com.syvatia.shop2.customview.cn.MyImageView;
import com.syvatia.shop2.model.cn.ReFundOrderProducts;
import com.syvatia.shop2.utils.syvatiaUtils.screen.ScreenUtils;
import com.syvatia.shop2.utils.common.ImageLoaderHelper;
import com.syvatia.shop2.utils.common.NumberUtils;
import com.syvatia.shop2.utils.syvatiaUtils.glide.ImageLoader2;

import java.util.List;

public class RefundSelectGoodsAdapter extends BaseAdapter {

    private Context context;
    /**
     * The caller's list, changed in place by the row handlers; getCount treats null as empty, but
     * getItem and onClick index it directly.
     */
    List<ReFundOrderProducts> products;

    public RefundSelectGoodsAdapter(Context context, List<ReFundOrderProducts> products) {
        this.context = context;
        this.products = products;
    }

    @Override
    public int getCount() {
        return products == null ? 0 : products.size();
    }

    @Override
    public Object getItem(int position) {
        return products.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position serves as the id, so ids follow list order rather than a product.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        ViewHolder holder;
        // Rows are recycled: a new view gets a holder stored as its tag, and a reused view returns
        // the holder made for it, with its listeners still attached.
        if(convertView == null){
            convertView = inflater.inflate(R.layout.item_save_refund_delivery_detail, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }

        // Refreshed on each bind because a recycled holder may now show another row; onClick uses
        // it to find its product.
        holder.position = position;

        ReFundOrderProducts ReFundOrderProducts = products.get(position);
        ImageLoader2.loadImage(ReFundOrderProducts.productImg, holder.icon);
        holder.nameTv.setText(ReFundOrderProducts.productName);
        holder.piceTv.setText("单价：¥"+ ReFundOrderProducts.productPrice);
        holder.colorTv.setText(ReFundOrderProducts.productAttribute);
        // Shows the chosen count, not a price, whatever the view id suggests.
        holder.listViewOrdersNewPrice3.setText(ReFundOrderProducts.selectNumber + "");
        holder.refundFoodCountTv.setVisibility(View.GONE);
        return convertView;
    }

    /**
     * Holds one row's views and serves as click listener for the plus, minus and count views; its
     * constructor binds through the ViewBinder, so the layout must contain all eight ids.
     */
    class ViewHolder implements View.OnClickListener {
        @Bind(R.id.icon)
        MyImageView icon;
        @Bind(R.id.name_tv)
        TextView nameTv;
        @Bind(R.id.colorTv)
        TextView colorTv;
        @Bind(R.id.pice_tv)
        TextView piceTv;
        @Bind(R.id.addBtn)
        ImageButton addBtn;
        @Bind(R.id.listView_orders_new_price3)
        TextView listViewOrdersNewPrice3;
        @Bind(R.id.subtractBtn)
        ImageButton subtractBtn;
        @Bind(R.id.refundFoodCountTv)
        TextView refundFoodCountTv;

        int position;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);

            addBtn.setOnClickListener(this);
            listViewOrdersNewPrice3.setOnClickListener(this);
            subtractBtn.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int vid = v.getId();
            final ReFundOrderProducts product = products.get(position);
            // With productNumber 3, plus from 2 gives 3 and a further plus leaves 3; minus at 0
            // leaves 0, which keeps selectNumber within 0..productNumber.
            if (vid == R.id.addBtn || vid == R.id.subtractBtn) {
                if (v.getId() == R.id.addBtn) {
                    if(product.selectNumber < product.productNumber) {
                        product.selectNumber++;
                    }
                } else if(product.selectNumber > 0){
                    if (v.getId() == R.id.subtractBtn) {
                        product.selectNumber--;
                    }
                }
                // Redraws the rows and, through the override below, also calls the listener.
                notifyDataSetChanged();
                if(listener != null){
                    listener.onSelectChanged();
                }
            }else if (vid == R.id.listView_orders_new_price3) {
                // Let the user type the quantity directly
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                final EditText editText = new EditText(context);
                // The input box is full width and 100dp tall, converted to pixels for this screen.
                editText.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dp2px(context, 100.0F)));
                editText.setGravity(Gravity.CENTER);
                editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                builder.setMessage("请输入修改数量,购物数量是" + product.productNumber);
                builder.setView(editText);
                builder.setCancelable(true);
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        int count = NumberUtils.parseIntSafe(editText.getText().toString());
                        // Only 0..productNumber is taken: with productNumber 5, typing 5 sets it,
                        // while 6 shows a toast giving the maximum and leaves selectNumber
                        // unchanged.
                        if (count >= 0 && count <= product.productNumber) {
                            dialog.dismiss();
                            product.selectNumber = count;
                            // On this path the listener is reached only through
                            // notifyDataSetChanged.
                            notifyDataSetChanged();
                        } else {
                            ImageLoaderHelper.showToast("输入修改数量有误,请重新输入,最大值为" + product.productNumber);
                        }
                    }
                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.show();
            }
        }
    }

    /**
     * Called after the chosen counts change; it carries no data, so the owner must read the
     * products list itself.
     */
    public interface OnSelectChangedListener{
        void onSelectChanged();
    }

    OnSelectChangedListener listener;

    /**
     * Overridden so that every redraw, including ones the owner triggers, also calls the listener.
     */
    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        if(listener != null){
            listener.onSelectChanged();
        }
    }

    /**
     * Only one listener is kept, so a later call replaces the earlier one; null stops the
     * callbacks.
     */
    public void setListener(OnSelectChangedListener listener) {
        this.listener = listener;
    }
}
