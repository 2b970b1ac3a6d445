/*
 * Shows the help-center categories in a list and opens a second-level help screen for the tapped
 * category. initViews creates an empty helpTitles list, starts a GET for the help-type list and
 * attaches the row click listener. The success callback appends the server items to helpTitles and
 * builds the adapter over that same list, so a row position maps directly to a helpTitles index,
 * whose helptype id is passed on as the HelperID extra.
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
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 帮助中心
 */
public class User_helper_centerActivity extends ActivityBase implements View.OnClickListener {

    private Context activityContext = this;
    // listView
    private ListView helperList;
    // 标题
    private List<Helper_Center_Title> helpTitles;

    public User_helper_centerActivity() {
        new LoadingDialogHelper();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_helper_center);
        // 初始化
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 数据初始化
     */
    private void initViews() {
        //获取ListView
        helperList = (ListView) findViewById(R.id.user_set_listView);
        // The list is created before the request so the success callback and the click listener
        // share one instance.
        helpTitles = new ArrayList<>();
        initTitleBar("帮助中心");
        // 获取数据
        getData();
        // Rows exist only after the adapter is set in the success callback. Their positions index
        // helpTitles because the adapter wraps that list.
        helperList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //将数据传递，选择一条记录进行传递
                //传一个值
                Intent intent = new Intent(activityContext,User_helper_center_secondActivity.class);
                intent.putExtra("HelperID",helpTitles.get(position).getHelptypeId());
                startActivity(intent);
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }
        });
    }

    /**
     * 帮助中心
     */
    private void getData() {
        // 接口
        String getMessageUserBaseInfoUrl = AppConstants.baseUrl + "helpcenter/getHelpTypeList" ;
        OkHttpUtils.get(getMessageUserBaseInfoUrl).execute(new DialogApiListCallback<Helper_Center_Title>(context, Helper_Center_Title.class) {
            @Override
            public void onSuccess(List<Helper_Center_Title> helperCenterTitles, Call call, Response response) {
                //得到回调的数据展示时进行分离展示
                for (int i = 0; i < helperCenterTitles.size(); i++) {
                    helpTitles.add(helperCenterTitles.get(i));
                }
                // A fresh adapter is created and set each time the request succeeds.
                HelperCenterTitleAdapter helperCenterTitleAdapter = new HelperCenterTitleAdapter(activityContext, helpTitles);
                helperList.setAdapter(helperCenterTitleAdapter);
            }
        });
    }

    /**
     * 事件监听
     */
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            // The back button closes this screen and returns to the previous one.
            case R.id.back_btn:
                finish();//销毁此activity
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
