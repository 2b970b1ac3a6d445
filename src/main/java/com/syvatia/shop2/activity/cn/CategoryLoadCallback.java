/*
 * Turns the category list from the network reply into rows with "text" and "id" keys and shows
 * them in the activity's list. The rows go into the list handed to the constructor, which
 * loadCategories passes as the activity's own dataList. The callback then sets a new adapter,
 * preselects the first row and installs a CategoryItemClickListener that reads this callback's
 * activity and rows.
 */
package com.syvatia.shop2.activity.cn;

import android.content.Context;

import com.syvatia.shop2.adapter.cn.DaysPopupAdapter;
import com.syvatia.shop2.net.callback.DialogApiListCallback;
import com.syvatia.shop2.model.cn.Category;
import com.syvatia.shop2.utils.common.Logger;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

class CategoryLoadCallback extends DialogApiListCallback<Category> {
    final Orders_management_PopupWindowActivity activity;
    final List dataList;

    CategoryLoadCallback(final Orders_management_PopupWindowActivity activity, Context context, Class clz, List dataList) {
        super(context, clz);
        this.activity = activity;
        this.dataList = dataList;
    }

    @Override
    public void onSuccess(List<Category> data, Call call, Response response) {
        Logger.logError("123", data.toString());
        for (int i = 0; i < data.size(); i++) {
            Map<String, Object> itemsmap2 = new HashMap<String, Object>();
            itemsmap2.put("text", data.get(i).getCategoryName());
            itemsmap2.put("id", data.get(i).getCategoryId());
            // Rows are appended, so anything already in the list stays in front of the categories.
            dataList.add(itemsmap2);
        }
        activity.adapter = new DaysPopupAdapter(activity.context, dataList);

        activity.listView.setAdapter(activity.adapter);
        // With no categories no row is preselected, and chosenText and chosenId keep their earlier
        // values, null on first use.
        if (dataList.size() > 0) {
            activity.adapter.setSelectedIndex(0);
            activity.chosenText = ((Map) dataList.get(0)).get("text").toString();
            activity.chosenId = ((Map) dataList.get(0)).get("id").toString();
        }
        activity.listView.setOnItemClickListener(new CategoryItemClickListener(this));
    }
}
