/*
 * Shows a list of help-center titles, one TextView per row, with the text taken from each
 * Helper_Center_Title's getTitle. Rows are recycled through a ViewHolder kept in the view tag, and
 * a null list produces an empty list view.
 */
package com.syvatia.shop2.adapter.cn;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syvatia.shop2.R;
import com.syvatia.shop2.model.cn.Helper_Center_Title;

import java.util.List;

public class HelperCenterTitleAdapter extends BaseAdapter {

    Context context;

    private List<Helper_Center_Title>  titles;

    public HelperCenterTitleAdapter(Context context, List<Helper_Center_Title> titles){
        this.context = context;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        return (titles == null ? 0 : titles.size());
    }

    @Override
    public Object getItem(int position) {
        return titles.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        if (convertView == null) {

            // Inflated only when no recycled row is offered; later calls reuse the row and only
            // reset the text below.
            convertView=LayoutInflater.from(context).inflate(R.layout.listview_helper_centerv2,null);

            holder = new ViewHolder();

            holder.titleView = (TextView)convertView.findViewById(R.id.titleText);
            convertView.setTag(holder);

        }else{

            holder =(ViewHolder) convertView.getTag();

        }

        holder.titleView.setText(titles.get(position).getTitle());

        return convertView;

    }

    public static class ViewHolder {
        public TextView titleView;
    }

}
