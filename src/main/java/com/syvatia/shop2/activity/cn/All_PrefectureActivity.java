/*
 * Loads the full list of prefecture entries with one GET request and shows them in a list view
 * through a BrandGridAdapter. onCreate finds the list view and creates the empty backing list
 * before loadPrefectures runs, because the success callback appends to that list and then sets a
 * new adapter over it.
 */
package com.syvatia.shop2.activity.cn;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.lzy.okhttputils.OkHttpUtils;

import com.syvatia.shop2.adapter.cn.BrandGridAdapter;
import com.syvatia.shop2.net.callback.DialogApiListCallback;
import com.syvatia.shop2.model.cn.Brand_Zone;
import com.syvatia.shop2.utils.common.AppConstants;
import com.syvatia.shop2.utils.common.LoadingDialogHelper;
import com.syvatia.shop2.utils.common.Logger;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class All_PrefectureActivity extends ActivityBase {

	private Context mContext = this;
	private BrandGridAdapter adapter;
	private ListView prefectureGrid;
	private List<Brand_Zone.Prefecture> prefectures;

	public All_PrefectureActivity() {
		new LoadingDialogHelper();
	}
	
	public void loadPrefectures() {
		// Requests found/showAreas with pattern=All, relative to AppConstants.baseUrl.
		String url = AppConstants.baseUrl + "found/showAreas?pattern=All";
		Logger.logError("qqqqq", url);
		OkHttpUtils.get(url)
				.execute(new DialogApiListCallback<Brand_Zone.Prefecture>(context, Brand_Zone.Prefecture.class) {

					@Override
					public void onSuccess(List<Brand_Zone.Prefecture> list,
                                          Call call, Response response) {
                        // Items are appended to the existing list, so each successful load adds to
                        // what is already there. A new adapter is then built over the list, with
                        // the value 3, and set on the view.
                        for (int i = 0; i < list.size(); i++) {
                            prefectures.add(list.get(i));
                        }
                        adapter = new BrandGridAdapter(mContext,3,prefectures);
                        prefectureGrid.setAdapter(adapter);
                    }
				});
	}
    
	@Override  
    protected void onCreate(Bundle savedInstanceState) {  
        super.onCreate(savedInstanceState);  
        setContentView(R.layout.all_prefecture);
        prefectureGrid = (ListView)findViewById(R.id.finder_gridview_midTheme_prefecture);
        // Must be created before loadPrefectures, because the success callback adds to this list.
        prefectures = new ArrayList<Brand_Zone.Prefecture>();
        loadPrefectures();
    }
	
	@SensorsDataInstrumented
	public void onClick(View v){
		   // Closes the page only for the top guide button, but every click passed here is still
		   // tracked.
		   if(v.getId()==R.id.finder_brand_top_guideButton){
			   finish();
		   }
		   SensorsDataAutoTrackHelper.trackViewOnClick(v);
	}
}
