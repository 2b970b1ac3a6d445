/*
 * Shows supplier filter options as text chips, drawing the one at selectedPosition with a red
 * background and red text and the rest in grey. selectedPosition starts at -1, so no chip is
 * highlighted until setSelectedPosition is called. Rows are reused through a ViewHolder stored as
 * the view tag.
 */
package com.syvatia.shop2.adapter.cn;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syvatia.shop2.R;
import com.syvatia.shop2.model.cn.SupplierScreen;

import java.util.List;

/**
 * 供应商筛选项适配器对象
 */

public class SupplierScreenAdapter extends BaseAdapter {

    private Context context;
    private int layoutResId;
    private List<SupplierScreen> screens;
    private int selectedPosition = -1;

    public SupplierScreenAdapter(Context context, int layoutResId, List<SupplierScreen> screens){
        this.context = context;
        this.layoutResId = layoutResId;
        this.screens = screens;
    }

    /**
     * Only stores the index; the caller has to call notifyDataSetChanged for the highlight to
     * move. A position outside the list matches no row, so nothing is highlighted.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }


    @Override
    public int getCount() {
        return (screens == null ? 0 : screens.size());
    }

    @Override
    public Object getItem(int position) {
        return screens.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        if (convertView == null) {

            convertView =LayoutInflater.from(context).inflate(layoutResId,null);
            TextView textView = (TextView) convertView.findViewById(R.id.supplier_list_screen_tv);

            holder = new ViewHolder(textView);
            convertView.setTag(holder);

        }else{

            holder =(ViewHolder) convertView.getTag();

        }
        TextView textView = holder.textView;
        // Both branches set the background and the color, because a recycled chip may still carry
        // the other style, such as a row that was red before the selection moved elsewhere.
        if (selectedPosition == position) {
            textView.setBackgroundResource(R.drawable.screen_red);
            textView.setTextColor(context.getResources().getColor(R.color.red));
        } else {
            textView.setBackgroundResource(R.drawable.screen_grey);
            textView.setTextColor(context.getResources().getColor(R.color.gray_gys));
        }
        textView.setText(screens.get(position).getContent());
        return convertView;
    }

    private final class ViewHolder {
        public TextView textView;

    ViewHolder(TextView textView) {
            this.textView = textView;
        }
    }
}
