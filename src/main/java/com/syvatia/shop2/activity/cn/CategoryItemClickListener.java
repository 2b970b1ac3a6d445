/*
 * Handles taps on the category rows: it moves the highlight to the tapped row and copies that
 * row's "text" and "id" into the activity's chosenText and chosenId, reaching the activity and
 * rows through the CategoryLoadCallback it was built with.
 */
package com.syvatia.shop2.activity.cn;

import android.view.View;
import android.widget.AdapterView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.Map;

class CategoryItemClickListener implements AdapterView.OnItemClickListener {
    final CategoryLoadCallback callback;

    CategoryItemClickListener(final CategoryLoadCallback callback) {
        this.callback = callback;
    }

    @Override
    @SensorsDataInstrumented
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Taps past the last loaded row change nothing and are only reported to the tracker.
        if (callback.activity.adapter != null && callback.dataList.size() > position) {

            callback.activity.adapter.setSelectedIndex(position);
            callback.activity.adapter.notifyDataSetInvalidated();

            callback.activity.chosenText = ((Map) callback.dataList.get(position)).get("text").toString();
            callback.activity.chosenId = ((Map) callback.dataList.get(position)).get("id").toString();
        }
        SensorsDataAutoTrackHelper.trackListView(parent, view, position);
    }
}
