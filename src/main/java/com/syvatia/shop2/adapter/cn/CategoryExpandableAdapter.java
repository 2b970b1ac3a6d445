/*
 * Shows categories in an expandable list in which every group row is a category name and every
 * group has a single child row holding a three-column grid of its sub-categories. groups feeds the
 * header rows, while childCategories is read at the same group position for the grid items, so the
 * two lists must line up index by index. Tapping a header opens the merchandise list for that
 * category unless its brandId is "1"; in that case the arrow text is hidden and the tap only
 * records the click for tracking.
 */
package com.syvatia.shop2.adapter.cn;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.syvatia.shop2.R;
import com.syvatia.shop2.activity.syvatiaUi.homePage.MerchandiseListActivity;
import com.syvatia.shop2.customview.cn.Custom_gridView;
import com.syvatia.shop2.model.cn.Category;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

/**
 * 类别关联adapter
 *
 */
public class CategoryExpandableAdapter extends BaseExpandableListAdapter {
    Context context;
    List<Category> groups;
    /**
     * Parallel to groups: entry n holds, through getCategoryList, the sub-categories shown in
     * group n's grid.
     */
    List<Category> childCategories;

    public CategoryExpandableAdapter(Context context, List<Category> groups, List<Category> childCategories) {
        this.context = context;
        this.groups = groups;
        this.childCategories = childCategories;
    }

    public Object getChild(int groupPosition, int childPosition) {
        return childCategories.get(groupPosition).getCategoryList().get(childPosition);
    }

    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    /**
     * A new CategoryAdapter4 is created on every call, even when convertView is reused, so the
     * grid always shows the current group's sub-categories.
     */
    public View getChildView(int groupPosition, int childPosition,boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.classfragment_gridview_expandable,null);
        }
        Custom_gridView gridView = (Custom_gridView) convertView.findViewById(R.id.gridview);
        gridView.setNumColumns(3);
        CategoryAdapter4 adapter = new CategoryAdapter4(context,childCategories.get(groupPosition).getCategoryList());
        gridView.setAdapter(adapter);
        // The brand flag is set only on the final group and only when its brandId is "1"; with 5
        // groups that is groupPosition 4.
        if(groupPosition==groups.size()-1 && groups.get(groupPosition).getBrandId().equals("1")){
            adapter.setShowBrand(true);
        }
        // The first item of each row is measured with no size limit, since measure(0, 0) means
        // UNSPECIFIED on both axes. The sum over rows is set as the minimum height so the grid is
        // not cut off inside the expandable list. For example, 6 items of 100 px fill 2 rows and
        // give 200 px.
        int totalHeight = 0;
        for (int i = 0; i < adapter.getCount(); i += 3) {
            View listItem = adapter.getView(i, null, gridView);
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }
        gridView.setMinimumHeight(totalHeight);
        return convertView;
    }

    public Object getGroup(int i) {
        return groups.get(i);
    }

    public int getGroupCount() {
        // A null groups list yields no groups rather than failing.
        return groups == null ? 0 : groups.size();
    }

    public long getGroupId(int i) {
        return i;
    }

    public View getGroupView(final int groupPosition, boolean isExpanded,View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.expandablelistview_classification_two_group, null);
            convertView.setClickable(true);
        }
        TextView textView=(TextView)convertView.findViewById(R.id.textview);
        TextView text_into=(TextView)convertView.findViewById(R.id.text_into);
        String categoryName=groups.get(groupPosition).getCategoryName();
        if (groups.get(groupPosition).getBrandId().equals("1")){
            text_into.setVisibility(View.GONE);
        }else{
            text_into.setVisibility(View.VISIBLE);
        }
        textView.setText(categoryName);
        // The listener is replaced on every bind, so a recycled header view always acts on the
        // groupPosition it now shows.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (!groups.get(groupPosition).getBrandId().equals("1")){
                    // Passes the fixed code 10088 together with this group's category id.
                    MerchandiseListActivity.start(context,10088,groups.get(groupPosition).getCategoryId());
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        return convertView;
    }

    /**
     * The ids are the plain positions returned by getGroupId and getChildId.
     */
    public boolean hasStableIds() {
        return true;
    }

    public boolean isChildSelectable(int groupPosition, int childPosition){
        return true;
    }

    /**
     * Always one child per group, the grid built in getChildView, so childPosition is 0 in
     * practice.
     */
    public int getChildrenCount(int i) {
        return 1;
    }
}
