/*
 * Feeds a ListView of top-level categories, one row per Category, reusing each inflated row
 * through a view holder kept in the row's tag. The caller sets selectedPosition and mode. Each
 * getView call then draws a row highlighted only when its position equals selectedPosition and
 * mode is 0. A highlighted row gets a gray background, a visible red marker and the highlight text
 * color; every other row is drawn plain. The highlight is worked out when a row is bound, so the
 * list has to be refreshed after setSelectedPosition or setMode before the change shows.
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
import com.syvatia.shop2.model.cn.Category;

import java.util.List;

/**
 * 一级分类列表
 * Category adapter
 */

public class CategoryAdapter3 extends BaseAdapter {
    Context context;
    List<Category> categories;
    /**
     * 0 turns on selection highlighting; with any other value every row is drawn plain.
     */
    private int mode = 0;
    /**
     * -1 matches no position, so no row is highlighted until a position is set.
     */
    private int selectedPosition = -1;

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setSelectedPosition(int pos) {
        selectedPosition = pos;
    }


    public CategoryAdapter3(Context context, List<Category> categories) {
        this.context = context;
        this.categories = categories;
    }

    public static class CategoryViewHolder {
        public TextView nameText;
        public RelativeLayout backgroundLayout;
        public TextView redIcon;
    }

    @Override
    public int getCount() {
        // A null list is shown as an empty list rather than failing.
        return (categories == null) ? 0 : categories.size();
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
    public View getView(int position, View view, ViewGroup parent) {
        CategoryViewHolder holder;
        if (view == null) {
            LayoutInflater layoutInflater = LayoutInflater.from(context);
            view = layoutInflater.inflate(R.layout.listview_classification_one, null);
            holder = new CategoryViewHolder();
            holder.nameText = (TextView) view.findViewById(R.id.textview);
            ImageView redIcon = (ImageView) view.findViewById(R.id.imageview);
            holder.backgroundLayout = (RelativeLayout) view.findViewById(R.id.colorlayout);
            holder.redIcon = (TextView) view.findViewById(R.id.red_icon);
            view.setTag(holder);

        } else {
            holder = (CategoryViewHolder) view.getTag();
        }
        // Both branches set background, marker visibility and text color, so a recycled row that
        // was highlighted is fully reset when it shows another position.
        if (selectedPosition == position && mode == 0) {
            holder.backgroundLayout.setBackgroundResource(R.drawable.gray_back);
            holder.redIcon.setVisibility(View.VISIBLE);
            holder.nameText.setTextColor(context.getResources().getColor(R.color.qc_home_top_listview));
        } else {
            holder.backgroundLayout.setBackgroundResource(R.drawable.white);
            holder.redIcon.setVisibility(View.GONE);
            holder.nameText.setTextColor(context.getResources().getColor(R.color.top_title));
        }
        holder.nameText.setText(categories.get(position).getCategoryName());

        return view;
    }
}
