/*
 * Shows the help-center entries for one help type. onCreate reads the "HelperID" extra and, when
 * it is not empty, calls loadHelpTitles, which fetches the matching entries and appends them to
 * helperTitles before setting a new adapter on the list. Tapping a row with a non-empty url opens
 * Home_webActivity with that url and title, while rows with an empty url only record the click.
 * onClick finishes the activity for the back_btn id.
 */
package com.syvatia.shop2.activity.cn;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.lzy.okhttputils.OkHttpUtils;

import com.syvatia.shop2.adapter.cn.HelperCenterTitleAdapter;
import com.syvatia.shop2.model.cn.Helper_Center_Title;
import com.syvatia.shop2.net.callback.DialogApiListCallback;
import com.syvatia.shop2.utils.common.AppConstants;
import com.syvatia.shop2.utils.common.LoadingDialogHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class User_helper_center_secondActivity extends ActivityBase implements
		View.OnClickListener {
	private Context context = this;
	private ListView userSetListView;
	/**
	 * Created in onCreate before any request so the success callback can append to it; row
	 * positions index straight into this list.
	 */
	private List<Helper_Center_Title> helperTitles;

	public User_helper_center_secondActivity() {
		new LoadingDialogHelper();
	}

	/*
	 * 根据帮助中心二级标题获取对应的列表数据
	 */
	private void loadHelpTitles(String userDetailId) {
		// The help type id is appended unencoded as the helptypeId query value, and the response
		// is parsed as a list of Helper_Center_Title.
		OkHttpUtils.get(AppConstants.baseUrl + "helpcenter/getHelpcenterList?helptypeId=" + userDetailId)
				.execute(new DialogApiListCallback<Helper_Center_Title>(context,
						Helper_Center_Title.class) {
					@Override
					public void onSuccess(List<Helper_Center_Title> list,
							Call call, Response response) {
						// Entries are appended rather than replacing the list, and each success
						// builds a new adapter instead of notifying an existing one.
						for (int i = 0; i < list.size(); i++) {
							helperTitles.add(list.get(i));
						}
						HelperCenterTitleAdapter w = new HelperCenterTitleAdapter(
								context, helperTitles);
						userSetListView.setAdapter(w);
					}
				});
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.back_btn) {
			this.finish();
		}
		// Tracking runs for every click, including after finish() for the back button.
		SensorsDataAutoTrackHelper.trackViewOnClick(v);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_helper_center);
		userSetListView = (ListView) findViewById(R.id.user_set_listView);
		helperTitles = new ArrayList<>();
		initTitleBar("运营内容");
		String userDetailId = getIntent().getStringExtra("HelperID");
		// An empty id skips the request, so the list stays empty.
		if (!userDetailId.equals("")) {
			loadHelpTitles(userDetailId);
		}
		userSetListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The position indexes helperTitles directly, which matches the adapter built from
				// the same list.
				if (helperTitles.get(position).getUrl().equals("")) {
					SensorsDataAutoTrackHelper.trackListView(parent, view, position);
					return;
				}
				Intent intent = new Intent(context,
						Home_webActivity.class);
				intent.putExtra("html", helperTitles.get(position).getUrl());
				intent.putExtra("title", helperTitles.get(position).getTitle());
				intent.putExtra("sign", "2");
				startActivity(intent);
				SensorsDataAutoTrackHelper.trackListView(parent, view, position);
			}
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
