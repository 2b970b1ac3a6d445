/*
 * Lists a supplier's store products with stock, description and image, and in "checkBox" mode lets
 * each row be ticked for bulk actions. Ticks are stored on each FavouritesBean through setSelect,
 * while the adapter keeps a running selectedCount and an allSelected flag. After each tap,
 * notifySelectionChanged compares the count with the list size and broadcasts to the
 * "update_supplier_commodity_activity" action when every item becomes selected or when a full
 * selection is broken. When the screen selects or clears all items itself, it has to pass the new
 * count and flag through setSelectionState, because the adapter does not recount the models.
 */
package com.syvatia.shop2.adapter.cn;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvatia.shop2.R;
import com.syvatia.shop2.customview.cn.MyImageView;
import com.syvatia.shop2.model.cn.FavouritesBean;
import com.syvatia.shop2.utils.syvatiaUtils.glide.ImageLoader2;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

/*************************************************************
 * Description: 供应商---店铺商品管理
 *************************************************************/

public class SupplierCommodityAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<FavouritesBean> items;
    /**
     * Count of ticked items; only the row click handler and setSelectionState change it.
     */
    private int selectedCount = 0;
    private boolean allSelected = false;
    /**
     * The empty default hides the checkboxes; only the exact string "checkBox" shows them.
     */
    private String mode = "";

    public SupplierCommodityAdapter(Context context, ArrayList<FavouritesBean> items) {
        this.items = items;
        this.context = context;
    }


    @Override
    public int getCount() {
        return (items == null ? 0 : items.size());
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        View contentView = convertView;
        if (contentView == null) {
            holder = new ViewHolder();
            // Inflated against the parent with attachToRoot false, so the layout params from the
            // XML root are applied to the row.
            contentView = LayoutInflater.from(context).inflate(R.layout.listview_supplier_commodity, parent, false);

            LinearLayout leftLayout = (LinearLayout) contentView.findViewById(R.id.supplier_commodity_left_layout);

            holder.checkBox = (CheckBox) contentView.findViewById(R.id.supplier_commodity_listView_checkbox);
            holder.description = (TextView) contentView.findViewById(R.id.supplier_commodity_listView_description);
            holder.stockNum = (TextView) contentView.findViewById(R.id.supplier_commodity_listView_num);
            holder.image = (MyImageView) contentView.findViewById(R.id.supplier_commodity_listView_image);
            contentView.setTag(holder);
        } else {
            holder = (ViewHolder) contentView.getTag();
        }

        // 设置商品属性信息
        holder.stockNum.setText("库存" + items.get(position).getTotalStock() + "件");
        holder.description.setText(items.get(position).getDetailDescriptionText());
        ImageLoader2.loadImage(items.get(position).getGoodImg1(), holder.image);

        // 判断模式设置checkBox显示状态
        if (mode.equals("checkBox")) {
            // GONE, unlike INVISIBLE, removes the box from the layout, so the rest of the row
            // takes its space.
            holder.checkBox.setVisibility(View.VISIBLE);
        } else {
            holder.checkBox.setVisibility(View.GONE);
        }

        // 设置选中状态
        holder.checkBox.setChecked(items.get(position).isSelect());

        // checkBox选中事件
        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Reads the model flag rather than the CheckBox, which has already toggled itself
                // by the time onClick runs, so the counter follows the data.
                if (items.get(position).isSelect()) {
                    // 选中 ----> 取消
                    items.get(position).setSelect(false);
                    // Example: with 3 items and 2 ticked, ticking the third raises selectedCount
                    // to 3, equal to the size, so notifySelectionChanged broadcasts "chose".
                    selectedCount--;
                } else {
                    // 未选中 ----> 选中
                    items.get(position).setSelect(true);
                    selectedCount++;
                }
                notifySelectionChanged();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        return contentView;
    }


    /**
     * Compares the counter with the list size, so an empty list with a count of 0 also counts as
     * fully selected and sends "chose". "no_chose" goes out only on the move away from full
     * selection, which allSelected tracks, so unticking a second item does not send it again.
     */
    public void notifySelectionChanged() {
        if (this.selectedCount == this.items.size()) {

            this.allSelected = true;

            // 如果所有商品都被选中 发送广播
            Intent intent = new Intent();
            intent.setAction("update_supplier_commodity_activity");
            intent.putExtra("chose", true);
            context.sendBroadcast(intent);

        } else if (this.selectedCount != this.items.size()) {
            if (allSelected) {
                allSelected = false;
                // 取消选中状态
                Intent intent = new Intent();
                intent.setAction("update_supplier_commodity_activity");
                intent.putExtra("no_chose", true);
                context.sendBroadcast(intent);
            }
        }
    }

    class ViewHolder {
        CheckBox checkBox;
        TextView description;
        TextView stockNum;
        MyImageView image;
    }


    // 设置选中数量和全选状态
    public void setSelectionState(int selectedCount, boolean allSelected) {
        // Lets the owning screen resync after a select-all or clear-all done on the models, for
        // example passing items.size() and true after ticking every bean; it does not redraw, so
        // notifyDataSetChanged is still needed.
        this.selectedCount = selectedCount;
        this.allSelected = allSelected;
    }

    // 设置选中状态模式
    public void setMode(String mode) {
        // Takes effect on the next getView; the caller has to call notifyDataSetChanged for rows
        // already on screen to switch.
        this.mode = mode;
    }
}
