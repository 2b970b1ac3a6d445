/*
 * Feeds an expandable list of income records: groups are month strings, and children at index i
 * holds the transaction rows for the group at index i, so the two lists must stay index-aligned.
 * Group headers reformat the month text into year and month labels. Child rows show the order id,
 * a signed two-decimal amount, a label chosen by the sign field and a reformatted day. Child rows
 * are recycled through a holder, while group rows look up their text view on every bind.
 */
package com.syvatia.shop2.adapter.cn;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.syvatia.shop2.R;
import com.syvatia.shop2.model.cn.IncomeDetail;

import java.text.DecimalFormat;
import java.util.List;

public class IncomeQueryAdapter extends BaseExpandableListAdapter {
    private Context context;
    private List<String> groups;
    /**
     * The outer index matches groups; an inner list must exist for every group that is shown.
     */
    private List<List<IncomeDetail.ListItem>> children;
    /**
     * Two decimals with at least one integer digit, e.g. 12.5 formats as "12.50".
     */
    private DecimalFormat priceFormat = new DecimalFormat("######0.00");

    public IncomeQueryAdapter(Context context, List<String> groups, List<List<IncomeDetail.ListItem>> children) {
        this.context = context;
        this.groups = groups;
        this.children = children;
    }



    /**
     *
     * 获取某个父项的某个子项
     */
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return children.get(groupPosition).get(childPosition);
    }

    /**
     * 获取某个父项的某个子项的ID
     */
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder holder ;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.expandablelistview_income_query_transaction_records_child_item, null);
            holder = new ChildViewHolder();
            holder.total = (TextView) convertView.findViewById(R.id.expandable_listView_childTotal);
            holder.date = (TextView) convertView.findViewById(R.id.expandable_listView_childDate);
            holder.text = (TextView) convertView.findViewById(R.id.expandable_listView_childText);
            holder.orderId = (TextView) convertView.findViewById(R.id.expandable_listView_orderId);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }
        holder.orderId.setText(children.get(groupPosition).get(childPosition).orderId);
        // getPrice must be a numeric string or parseDouble throws.
        Double price = Double.parseDouble(children.get(groupPosition).get(childPosition).getPrice());
        // Integer.valueOf throws NumberFormatException if getSign is not an integer string.
        int sign = Integer.valueOf(children.get(groupPosition).get(childPosition).getSign());
        // Sign 1 marks a coupon-share deduction, shown with a leading dash (price "12.5" shows
        // "—12.50"); any other sign is order income, shown with "+".
        if(sign==1) {
            holder.total.setText("—" + priceFormat.format(price));
            holder.text.setText("优惠券平摊");
        } else {
            holder.total.setText("+" +  priceFormat.format(price));
            holder.text.setText("订单收入");
        }
        String originDate = children.get(groupPosition).get(childPosition).getDay();
        // Characters 0–1 are taken as the month and 3–4 as the day, skipping the separator at
        // index 2; a day string shorter than 5 characters throws StringIndexOutOfBoundsException.
        String newDate = originDate.substring(0,2) +"月"+ originDate.substring(3,5) + "日";
        holder.date.setText(newDate);
        return convertView;
    }

    /**
     * 获取某个父项的子项数目
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        // A null children list gives 0, but a non-null list with no entry for this group throws
        // IndexOutOfBoundsException.
        return children == null ? 0 : children.get(groupPosition).size();
    }

    /**
     * 获取某个父项
     */
    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    /**
     * 获取父项的数目
     */
    @Override
    public int getGroupCount() {
        return groups == null ? 0 : groups.size();
    }

    /**
     * 获取某个父项的id
     */
    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.expandablelistview_income_query_transaction_records_group_item, null);
            // A clickable header consumes its own touches, so the list's item click handling does
            // not receive taps on it.
            convertView.setClickable(true);
        }
        TextView groupText = (TextView) convertView.findViewById(R.id.expandable_listView_groupText);
        String text = groups.get(groupPosition);
        // Characters 0–3 become the year and 5–6 the month, dropping the character at index 4;
        // group text shorter than 7 characters throws StringIndexOutOfBoundsException.
        String newText = text.substring(0,4)+"年"+ text.substring(5,7) + "月";
        groupText.setText(newText);
        return convertView;
    }

    /**
     * 指定位置上的子元素是否可选中
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Indicates whether the child and group IDs are stable across changes to the underlying data.
     */
    @Override
    public boolean hasStableIds() {
        // The ids are plain positions, so they stay tied to the same rows only while the lists
        // keep their order.
        return true;
    }

    public class ChildViewHolder {
        public TextView total;
        public TextView date;
        public TextView text;
        public TextView orderId;
    }
}
