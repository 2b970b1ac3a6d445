/*
 * Shows the signed-in user's upcoming live broadcast notice, or a publish prompt when there is
 * none. initViews hides all three areas, then loadNotices posts the user id and, on reply, either
 * switches to the empty state or passes the first notice to showNotice. showNotice compares the
 * current time with the notice's end and either starts the countdown view or asks the server to
 * delete the expired notice. Loading runs again from onRestart and after a delete, and onDestroy
 * stops the countdown timer before the views are unbound.
 */
package com.syvatia.shop2.activity.syvatiaUi.live.anchor;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.syvatia.shop2.R;
import com.syvatia.shop2.activity.cn.ActivityBase;
import com.syvatia.shop2.net.ApiRequest;
import com.syvatia.shop2.net.callback.ApiListCallback;
import com.syvatia.shop2.net.callback.ApiStringCallback;
import com.syvatia.shop2.customview.qincaoview.live.LiveNoticeView;
import com.syvatia.shop2.model.syvatiaBean.live.LiveNoticeBean;
import com.syvatia.shop2.model.syvatiaBean.live.LiveNoticeInfoBean;
import com.syvatia.shop2.utils.common.LoadingDialogHelper;
import com.syvatia.shop2.utils.syvatiaUtils.UserPreferences;
import com.syvatia.shop2.utils.syvatiaUtils.FormatUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 我的直播预告
 */
public class LiveNoticeActivity extends ActivityBase {

    @Bind(R.id.back_btn)
    View mBackView;
    @Bind(R.id.title)
    TextView mTvTitle;

    @Bind(R.id.mLiveNoticeView)
    LiveNoticeView mLiveNoticeView;//预告视图

    @Bind(R.id.layout_publish)
    View mLayoutPublish;
    @Bind(R.id.mIvPublish)
    ImageView mIvPublish;
    @Bind(R.id.layout_message)
    View mLayoutMessage;

    /**
     * Shown at the start of each load and dismissed in onAfter.
     */
    private LoadingDialogHelper loadingHelper;
    /**
     * First notice of the latest reply; showNotice reads it, so it must be set before that call.
     */
    private LiveNoticeBean liveNotice;

    public static void start(Context context) {
        Intent starter = new Intent(context, LiveNoticeActivity.class);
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

        mTvTitle.setText("我的直播预告");
        loadingHelper = new LoadingDialogHelper();

        // All three areas start hidden so none is shown until the reply decides which state
        // applies.
        mLayoutPublish.setVisibility(View.GONE);
        mLayoutMessage.setVisibility(View.GONE);
        mLiveNoticeView.setVisibility(View.GONE);

        mIvPublish.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Opens the create screen and closes this one, so a later visit loads fresh
                // through initViews.
                LiveCreateActivity.startCreate(context, true);
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        loadNotices();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_live_notice);
        // Binding must come before initViews, which uses the bound view fields
        // straight away.
        ButterKnife.bind(this);
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer is stopped before unbind, because unbind nulls mLiveNoticeView and the timer
        // would then be out of reach.
        if (mLiveNoticeView != null) {
            if (mLiveNoticeView.timeView != null) {
                mLiveNoticeView.timeView.stopTimer();
            }
        }
        ButterKnife.unbind(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads when the user comes back from another screen, such as the edit screen opened by
        // onEdit.
        loadNotices();
    }

    /**
     * 请求直播预告
     */
    private void loadNotices() {
        loadingHelper.show(context);
        Map<String, String> params = new HashMap<>();
        params.put("beViewUserId", UserPreferences.getUserId());

        ApiRequest.postWithParams("bbsuser/queryUserLiveInfo", params, new ApiListCallback<LiveNoticeBean>(LiveNoticeBean.class) {
            @Override
            public void onSuccess(List<LiveNoticeBean> list, Call call, Response response) {
                try {
                    // Only the first notice is used; an empty list shows the publish and message
                    // layouts. If the date string is empty, nothing changes here and the areas
                    // keep their current state.
                    if (list != null && !list.isEmpty()) {
                        String date = getDate();
                        if (!TextUtils.isEmpty(date)) {
                            //当前时间
                            long now = FormatUtils.dateToMillis(date, "yyyy-MM-dd HH:mm:ss");
                            liveNotice = list.get(0);
                            showNotice(now);
                        }
                    } else {
                        mLiveNoticeView.setVisibility(View.GONE);
                        mLayoutPublish.setVisibility(View.VISIBLE);
                        mLayoutMessage.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    // An exception while reading dates or filling the view is printed and the
                    // screen keeps its previous state.
                    e.printStackTrace();
                }
            }

            @Override
            public void onAfter(List<LiveNoticeBean> list, Exception e) {
                super.onAfter(list, e);
                loadingHelper.dismiss();
                // The null check skips this when the reply arrives after onDestroy has unbound the
                // views; a null list falls back to the same empty state as an empty one.
                if (list == null && mLiveNoticeView != null) {
                    mLiveNoticeView.setVisibility(View.GONE);
                    mLayoutPublish.setVisibility(View.VISIBLE);
                    mLayoutMessage.setVisibility(View.VISIBLE);
                }
            }
        }, null);
    }

    /**
     * 显示预告
     *
     * @param now 当前时间
     */
    private void showNotice(long now) {
        LiveNoticeInfoBean liveInfo = null;
        // A notice without live info or without a start time is treated like no notice.
        if (liveNotice != null && liveNotice.getLiveInfo() != null && !TextUtils.isEmpty(liveNotice.getLiveInfo().getPreStartTimeDate())) {
            liveInfo = liveNotice.getLiveInfo();

            //开始时间
            long start = FormatUtils.dateToMillis(liveInfo.getPreStartTimeDate(), "yyyy-MM-dd HH:mm:ss");
            //结束时间
            long end = start + (liveNotice.getEndAfterTime() * 60 * 1000);

            // The end is the start plus getEndAfterTime minutes; a start of 20:00:00 with 30
            // minutes gives an end of 20:30:00, so a now of 20:10:00 shows the countdown while
            // 20:31:00 deletes the notice and shows the publish layout.
            if (now < end) {
                mLiveNoticeView.setVisibility(View.VISIBLE);
                mLayoutPublish.setVisibility(View.GONE);
                mLayoutMessage.setVisibility(View.GONE);
                // onExpired switches to the same empty state as the else branches below, and
                // onDeleted reloads so the next notice, if any, is shown.
                mLiveNoticeView.setOnNoticeListener(new LiveNoticeView.OnNoticeListener() {
                    @Override
                    public void onExpired() {
                        mLiveNoticeView.setVisibility(View.GONE);
                        mLayoutPublish.setVisibility(View.VISIBLE);
                        mLayoutMessage.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onEdit(LiveNoticeInfoBean liveInfo) {
                        LiveCreateActivity.startEdit(context, 1);
                    }

                    @Override
                    public void onDeleted(LiveNoticeInfoBean liveInfo) {
                        //请求预告
                        loadNotices();
                    }

                    @Override
                    public void onShare(LiveNoticeInfoBean liveInfo) {

                    }
                });
                //预告
                mLiveNoticeView.startCountdown(liveNotice, start, end,
                        now, liveNotice.getPreTime(), liveNotice.getEndAfterTime());
                mLiveNoticeView.bindNoticeDefault(liveNotice);
            } else {
                // The delete request is sent without waiting for its reply; the empty state is
                // shown at once.
                deleteLiveInfo(liveInfo);
                mLiveNoticeView.setVisibility(View.GONE);
                mLayoutPublish.setVisibility(View.VISIBLE);
                mLayoutMessage.setVisibility(View.VISIBLE);
            }
        } else {
            mLiveNoticeView.setVisibility(View.GONE);
            mLayoutPublish.setVisibility(View.VISIBLE);
            mLayoutMessage.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 删除过期预告
     */
    private void deleteLiveInfo(LiveNoticeInfoBean liveInfo) {
        // A null liveInfo sends nothing; otherwise its id is sent as liveInfoId.
        if (liveInfo != null) {
            Map<String, String> map = new HashMap<>();
            map.put("liveInfoId", liveInfo.getId());

            // The result is not checked here, since the caller has already switched to the empty
            // state.
            ApiRequest.getWithParams("liveinfomanager/deleteLiveInfo", map, new ApiStringCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {

                }

                @Override
                public void onAfter(String s, Exception e) {
                    super.onAfter(s, e);
                }
            }, null);
        }
    }
}
