/*
 * Shows the help center as a list with one row per entry in AppConstants.serviceItems, using
 * HelpCenterAdapter with a contact phone number set on it. The back button's click closes the
 * screen.
 */
package com.syvatia.shop2.activity.cn;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.syvatia.shop2.adapter.cn.HelpCenterAdapter;
import com.syvatia.shop2.utils.common.AppConstants;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 帮助中心的Activity
 */

public class Help_CenterActivity extends ActivityBase implements View.OnClickListener{

    private Context context= this;
    private List<Map<String, Object>> dataList;

    /**
     * Appends one map per service item, each with its text under the key "title", to the existing
     * dataList. dataList must already be created, and a second call would add a duplicate set of
     * rows.
     */
    public List<Map<String, Object>> getData() {
        for(int i = 0; i < AppConstants.serviceItems.length; i++) {
            Map<String, Object> item = new HashMap<String,Object>();
            item.put("title", AppConstants.serviceItems[i]);
            dataList.add(item);
        }
        return dataList;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_center);

        ListView listView = (ListView)findViewById(R.id.help_center_listView);
        // The list must exist before getData fills it and before the adapter is given the same
        // list object.
        dataList = new ArrayList<Map<String, Object>>();
        getData();
        HelpCenterAdapter helpCenterAdapter = new HelpCenterAdapter(context,R.layout.listview_help_center,dataList);
        helpCenterAdapter.setPhone("0123-4567890");
        listView.setAdapter(helpCenterAdapter);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Only the back button has a case. Tracking still runs after the switch for any clicked
        // view.
        switch (v.getId()){
            case R.id.help_center_back:
                finish();
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
