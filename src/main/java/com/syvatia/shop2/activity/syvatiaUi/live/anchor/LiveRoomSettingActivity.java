/*
 * Shows the live room settings screen: the used and maximum counts of managers, shielded words and
 * black list entries, each row opening its own management screen. initViews sets up the header and
 * calls loadOptions, whose reply is shown as count/max and kept in liveInfoOption for onClick to
 * pass on. loadOptions runs again from onRestart, so the counts refresh after returning from a
 * management screen.
 */
package com.syvatia.shop2.activity.syvatiaUi.live.anchor;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syvatia.shop2.R;
import com.syvatia.shop2.activity.cn.ActivityBase;
import com.syvatia.shop2.net.ApiRequest;
import com.syvatia.shop2.net.callback.ApiBeanCallback;
import com.syvatia.shop2.model.syvatiaBean.live.LiveInfoOptionBean;
import com.syvatia.shop2.utils.syvatiaUtils.UserPreferences;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 直播间设置
 */
public class LiveRoomSettingActivity extends ActivityBase {

    //返回
    @Bind(R.id.mBackView)
    FrameLayout mBackView;
    //标题
    @Bind(R.id.mTvTitle)
    TextView mTvTitle;

    /**
     * This and the two fields below hold count/max text set by loadOptions, for example "3/10" for
     * 3 entries of at most 10.
     */
    @Bind(R.id.tv_live_manager_num)
    TextView mTvLiveManagerNum;

    @Bind(R.id.tv_live_sensitive_word_num)
    TextView mTvLiveSensitiveWordNum;

    @Bind(R.id.tv_live_black_num)
    TextView mTvLiveBlackNum;

    public static void start(Context context) {
        Intent starter = new Intent(context, LiveRoomSettingActivity.class);
        context.startActivity(starter);
    }

    public void initViews() {
        mBackView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        mTvTitle.setText("直播间设置");

        loadOptions();
    }

    /**
     * 请求直播间设置项
     */
    private void loadOptions() {
        Map<String, String> map = new HashMap<>();
        map.put("presenterUserId", UserPreferences.getUserId());

        ApiRequest.getWithParams("liveinfomanager/queryLiveInfoOption", map, new ApiBeanCallback<LiveInfoOptionBean>(LiveInfoOptionBean.class) {
            @Override
            public void onSuccess(LiveInfoOptionBean bean, Call call, Response response) {
                // The cache is replaced even by a null bean, which puts onClick back on its
                // defaults; the null check on mTvLiveManagerNum skips the text when the reply
                // lands after unbind.
                liveInfoOption = bean;
                if (bean != null && mTvLiveManagerNum != null) {
                    mTvLiveManagerNum.setText(bean.getLiveManagerNum() + "/" + bean.getLiveManagerMaxNum());
                    mTvLiveSensitiveWordNum.setText(bean.getLiveSensitiveWordNum() + "/" + bean.getLiveSensitiveWordMaxNum());
                    mTvLiveBlackNum.setText(bean.getLiveBlackNum() + "/" + bean.getLiveBlackMaxNum());
                }
            }

            @Override
            public void onAfter(LiveInfoOptionBean bean, Exception e) {
                super.onAfter(bean, e);
            }
        }, null);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_live_room_setting);
        // Binding sets both the view fields and the row click handlers that onClick relies on, and
        // has to come before initViews.
        ButterKnife.bind(this);
        initViews();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        loadOptions();
    }

    /**
     * Latest reply of loadOptions; null until the first reply arrives.
     */
    private LiveInfoOptionBean liveInfoOption;

    @OnClick({R.id.layout_keyword_manager, R.id.layout_my_manager, R.id.layout_black_list_manager})
    void onClick(View view) {
        // Before any reply, the keyword screen gets num 0 and max 10 and the black list screen
        // gets num 0; once loaded, the values come from liveInfoOption. The manager screen takes
        // no counts.
        if (view.getId() == R.id.layout_keyword_manager) {
            //直播间关键字管理
            int num = 0, max = 10;
            if (liveInfoOption != null){
                num = liveInfoOption.getLiveSensitiveWordNum();
            }
            if (liveInfoOption != null){
                max = liveInfoOption.getLiveSensitiveWordMaxNum();
            }
            LiveShieldWordManagerActivity.start(context, num, max);
        } else if (view.getId() == R.id.layout_my_manager) {
            //我的管理员
            LiveMyManagerActivity.launch(context);
        } else if (view.getId() == R.id.layout_black_list_manager) {
            //黑名单管理
            int num = 0;
            if (liveInfoOption != null){
                num = liveInfoOption.getLiveBlackNum();
            }
            LiveBlackListActivity.start(context, num);
        }
    }
}
