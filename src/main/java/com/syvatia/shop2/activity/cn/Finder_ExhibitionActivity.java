/*
 * Lists exhibitions and opens Finder_Exhibition_DetailsActivity on any row tap. The adapter
 * receives an empty list, and the click handler starts the details screen without extras, so every
 * row leads to the same screen whatever its position.
 */
package com.syvatia.shop2.activity.cn;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.syvatia.shop2.adapter.cn.ExhibitionAdapter;
import com.syvatia.shop2.model.cn.ExhibitionBean;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class Finder_ExhibitionActivity extends ActivityBase implements View.OnClickListener {
	private Context context=this;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_finder_exhibition);
		initListView();
	}

	private void initListView() {
		List<ExhibitionBean> listItems = new ArrayList<ExhibitionBean>();
		ListView listView = (ListView) findViewById(R.id.finder_exhibition_listview);
		ExhibitionAdapter adapter =new ExhibitionAdapter(Finder_ExhibitionActivity.this,listItems);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position is not passed along, so the details activity gets no data about
                // which row was tapped.
                Intent intent = new Intent(context, Finder_Exhibition_DetailsActivity.class);
                startActivity(intent);
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }
        });
	}
	@Override
	@SensorsDataInstrumented
	public void onClick(View v) {
		// Only the back view finishes the activity; any other id skips the switch and is still
		// tracked.
		switch (v.getId()) {

			case R.id. exhibition_back://点击返回
				finish();
				break;

		}
		SensorsDataAutoTrackHelper.trackViewOnClick(v);
	}
}
