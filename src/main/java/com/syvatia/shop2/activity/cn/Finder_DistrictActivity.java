/*
 * Shows a district list whose click handler skips the positions listed in excludedPositions and
 * shows a toast with the one-based position for every other row. The same array is handed to
 * ExhibitionAdapter, so the adapter and the click handler work from one set of excluded indexes.
 */
package com.syvatia.shop2.activity.cn;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.syvatia.shop2.adapter.cn.ExhibitionAdapter;
import com.syvatia.shop2.model.cn.ExhibitionBean;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class Finder_DistrictActivity extends ActivityBase implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_finder_district);
		initListView();
	}
	private void initListView() {
		// No rows are added to listItems in this method, so the adapter starts with an empty list.
		List<ExhibitionBean> listItems = new ArrayList<ExhibitionBean>();
		ListView listView = (ListView) findViewById(R.id.finder_district_listview);
		int[] excludedPositions={1,2};//屏蔽部分位置
		ExhibitionAdapter adapter =new ExhibitionAdapter(Finder_DistrictActivity.this,listItems,excludedPositions);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			@SensorsDataInstrumented
			public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
				Boolean ifOpen =true;
				if(excludedPositions!=null){
					for (int position:excludedPositions){
						if (i==position){
							ifOpen =false;
						}
					}
				}
				// Any position matching an excluded index turns ifOpen off: tapping position 0
				// toasts 点击了1, while positions 1 and 2 show nothing.
				if (ifOpen==true){
					Toast.makeText(Finder_DistrictActivity.this, "点击了"+(i+1), Toast.LENGTH_SHORT).show();
				}
				// Tracking runs for every click, whether the position is excluded or not.
				SensorsDataAutoTrackHelper.trackListView(adapterView, view, i);
			}
		});
	}
	@Override
	@SensorsDataInstrumented
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id. district_back://点击返回
				finish();
				break;
		}
		SensorsDataAutoTrackHelper.trackViewOnClick(v);
	}
}
