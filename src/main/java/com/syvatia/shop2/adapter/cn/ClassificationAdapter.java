/*
 * Lists product categories, one row per Classification showing its category name, and marks at
 * most one row as highlighted. The caller picks that row with setHighlightPosition and can switch
 * highlighting off through setMode. Both take effect only at the next getView, so the list view
 * must be refreshed after either call.
 */
package com.syvatia.shop2.adapter.cn;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvatia.shop2.R;
import com.syvatia.shop2.model.cn.Classification;

import java.util.ArrayList;

/**
 * 类的作用:商品分类适配器
 */

public class ClassificationAdapter extends BaseAdapter {

    ArrayList<Classification> categories;
    Context context;

    /**
     * Highlighting is drawn only while mode is 0; any other value hides the markers on every row.
     */
    private int mode = 0;

    /**
     * -1 matches no position, so no row is highlighted until a position is set.
     */
    private int highlightPosition = -1;

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setHighlightPosition(int position) {
        highlightPosition = position;
    }


    public ClassificationAdapter(Context context, ArrayList<Classification> c) {
        this.context = context;
        categories = c;
    }

    @Override
    public int getCount() {

        return categories == null ? 0 : categories.size();
    }

    @Override
    public Object getItem(int position) {

        return categories.get(position);
    }

    @Override
    public long getItemId(int position) {

        return position;
    }

    @Override
    public View getView(int position, View v, ViewGroup parent) {
        ClassificationViewHolder holder;
        if (v == null) {
            v = LayoutInflater.from(context).inflate(R.layout.listview_classification_one, null);
            holder = new ClassificationViewHolder();

            holder.nameView = (TextView) v.findViewById(R.id.textview);
            ImageView imageView = (ImageView) v.findViewById(R.id.imageview);
            RelativeLayout colorLayout = (RelativeLayout) v.findViewById(R.id.colorlayout);
            holder.redIconView = (TextView) v.findViewById(R.id.red_icon);
            holder.bgIconView = (ImageView) v.findViewById(R.id.bg_icon);

            v.setTag(holder);
        } else {
            holder = (ClassificationViewHolder) v.getTag();
        }
        // Both branches set visibility because recycled rows keep the previous row's state. For
        // example, with highlightPosition 2 and mode 0, only row 2 shows the red icon and
        // background.
        if (highlightPosition == position && mode == 0) {

            holder.bgIconView.setVisibility(View.VISIBLE);
            holder.redIconView.setVisibility(View.VISIBLE);


        } else {
            holder.bgIconView.setVisibility(View.GONE);
            holder.redIconView.setVisibility(View.GONE);

        }
        holder.nameView.setText(categories.get(position).getCategoryName());// 标题

        return v;

    }

    /**
     * 分类一类
     */

    public static class ClassificationViewHolder {
        public TextView nameView;//标题
        public TextView redIconView;//红色图标
        public ImageView bgIconView;//背景图标


    }

}
