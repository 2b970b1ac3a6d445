/*
 * Feeds an ExpandableListView with a two-level list. Each BrandWord_Special is a group, and its
 * header row shows the group's getFirst() text. Each entry of the group's getLinkList() is a child
 * row that shows that entry's getContext() text. The list passed to the constructor is kept by
 * reference and read again on every call, so changes to it show once the list view is refreshed.
 * Group and child ids are simply their positions.
 */
package com.syvatia.shop2.adapter.cn;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.syvatia.shop2.R;
import com.syvatia.shop2.model.cn.BrandWord_Special;
import com.syvatia.shop2.model.cn.Brand_Zone;

import java.util.List;

/**
 * 类的作用:品牌列表适配器
 */

public class BrandWordAdapter extends BaseExpandableListAdapter {
    /**
     * Group data exactly as handed in by the constructor; a null list makes getGroupCount report
     * zero groups.
     */
    private List<BrandWord_Special> groups;
    private Context context;

    /**
     * Returning true lets child rows receive click and selection events from the expandable list.
     */
    @Override
    public boolean isChildSelectable(int groupPosition,
                                     int childPosition) {
        return true;
    }

    public BrandWordAdapter(Context context, List<BrandWord_Special> groupList) {
        this.context = context;
        this.groups = groupList;
    }


    public List<BrandWord_Special> getGroups() {
        return groups;
    }

    @Override
    public Object getChild(int groupPosition, int position) {
        return groups.get(groupPosition).getLinkList().get(position);
    }

    @Override
    public long getChildId(int groupPosition, int position) {
        return position;
    }

    /**
     * The ids declared stable here are plain positions, from getGroupId and getChildId.
     */
    @Override
    public boolean hasStableIds() {
        return true;
    }

    /**
     * A convertView handed back by the list is reused, and its holder is read from the tag, so
     * findViewById runs only once per inflated child row.
     */
    @Override
    public View getChildView(int groupPosition, final int position,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        BrandChildViewHolder childHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.brand_word_list_child_item, null);
            childHolder = new BrandChildViewHolder();
            childHolder.nameView = (TextView) convertView.findViewById(R.id.child_name);
            convertView.setTag(childHolder);
        } else {
            childHolder = (BrandChildViewHolder) convertView.getTag();
        }

        // The group is found by groupPosition and then the child by position within that group's
        // link list.
        childHolder.nameView.setText(groups.get(groupPosition).getLinkList()
                .get(position).getContext());

        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A null group list gives zero children; otherwise the link list size is returned, so a
        // group with an empty link list expands to nothing.
        if (groups == null) {
            return 0;
        } else {
            return groups.get(groupPosition).getLinkList().size();
        }
    }

    @Override
    public Object getGroup(int AdapterBeanPosition) {
        return groups.get(AdapterBeanPosition);
    }

    @Override
    public int getGroupCount() {
        if (groups == null) {
            return 0;
        } else {
            return groups.size();
        }
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    /**
     * Unlike child rows, group headers keep no holder and call findViewById on every bind.
     */
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.brand_word_list_group_item,
                    null);
            convertView.setClickable(true);
        }


        TextView name = (TextView) convertView.findViewById(R.id.name);
        name.setText(groups.get(groupPosition).getFirst());

        return convertView;
    }

    /**
     * Caches the child row's name TextView and is stored as that row view's tag.
     */
    public class BrandChildViewHolder {
        public TextView nameView;

    }

}
