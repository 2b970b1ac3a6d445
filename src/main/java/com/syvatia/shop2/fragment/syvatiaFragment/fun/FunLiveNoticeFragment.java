/*
 * Shows a user's upcoming or running live broadcast notice in a tab, or an empty state when there
 * is none. It loads the notice for userId and uses the server's response date as the current time
 * to decide whether the notice's window is still open. It then shows the countdown view, the
 * owner's publish entry, or a visitor's no-data view. The owner's publish button runs a start-live
 * check that routes to one of several screens, and visitors can follow, remind or watch. FunEvent
 * messages over EventBus keep the follow state in step between instances with the same userId.
 */
package com.syvatia.shop2.fragment.syvatiaFragment.fun;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.syvatia.shop2.R;
import com.syvatia.shop2.activity.cn.base.LazyFragment;
import com.syvatia.shop2.activity.syvatiaUi.live.anchor.LiveAnchorAuthActivity;
import com.syvatia.shop2.activity.syvatiaUi.live.anchor.LiveCreateActivity;
import com.syvatia.shop2.activity.syvatiaUi.live.audience.AudienceActivity;
import com.syvatia.shop2.activity.syvatiaUi.webview.WebViewActivity;
import com.syvatia.shop2.net.ApiRequest;
import com.syvatia.shop2.net.callback.DialogApiBeanCallback;
import com.syvatia.shop2.net.callback.ApiListCallback;
import com.syvatia.shop2.net.callback.ApiStringCallback;
import com.syvatia.shop2.customview.qincaoview.live.LiveNoticeView;
import com.syvatia.shop2.event.FunEvent;
import com.syvatia.shop2.model.syvatiaBean.live.LiveCheckStartBean;
import com.syvatia.shop2.model.syvatiaBean.live.LiveNoticeBean;
import com.syvatia.shop2.model.syvatiaBean.live.LiveNoticeInfoBean;
import com.syvatia.shop2.utils.common.Logger;
import com.syvatia.shop2.utils.common.ImageLoaderHelper;
import com.syvatia.shop2.utils.common.AppConstants;
import com.syvatia.shop2.utils.common.LoadingDialogHelper;
import com.syvatia.shop2.utils.syvatiaUtils.UserPreferences;
import com.syvatia.shop2.utils.syvatiaUtils.FormatUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class FunLiveNoticeFragment extends LazyFragment {

    @Bind(R.id.mLiveNoticeView)
    LiveNoticeView mLiveNoticeView;
    @Bind(R.id.layout_publish)
    View mLayoutPublish;
    @Bind(R.id.mIvPublish)
    ImageView mIvPublish;
    @Bind(R.id.mNoDataView)
    View mNoDataView;
    /**
     * Inflated layout root; ButterKnife binds the fields above against it, and onDestroy unbinds
     * it.
     */
    private View rootView;

    /**
     * One progress dialog for the whole fragment; it is shown before each load or follow request
     * and dismissed in that request's onAfter.
     */
    private LoadingDialogHelper loadingHelper = new LoadingDialogHelper();
    /**
     * First notice from the last successful load, or null until one arrives; followOrRemind and
     * the notice click read its live info.
     */
    private LiveNoticeBean liveNotice;
    /**
     * Id of the user whose notice is shown; isMine compares it with the logged-in id to choose the
     * owner or visitor layout.
     */
    private String userId;
    /**
     * Set by newInstance or setParams; lazyLoad uses it once, and only reloads when it is true and
     * initView has already run.
     */
    private boolean pendingRefresh;
    /**
     * Taken from getContext in initView, so it is null before the view exists, which is why
     * lazyLoad checks it.
     */
    private Context context;

    /**
     * Requests the notice list for userId and switches the three views; ownership decides which
     * empty state appears.
     */
    private void loadLiveNotice() {
        loadingHelper.show(context);
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("beViewUserId", userId);
        ApiRequest.postWithParams("bbsuser/queryUserLiveInfo", paramsMap, new ApiListCallback<LiveNoticeBean>(LiveNoticeBean.class) {
            @Override
            public void onAfter(List<LiveNoticeBean> result, Exception exception) {
                super.onAfter(result, exception);
                loadingHelper.dismiss();
                // Missing or empty result: hide the notice, post a resetLiveNotice event for other
                // listeners, then show the owner's publish entry or the visitor's no-data view.
                if (result == null || result.isEmpty()) {
                    mLiveNoticeView.setVisibility(View.GONE);
                    EventBus.getDefault().post(new FunEvent("resetLiveNotice"));
                    if (isMine()) {
                        mLayoutPublish.setVisibility(View.VISIBLE);
                        mNoDataView.setVisibility(View.GONE);
                    } else {
                        mLayoutPublish.setVisibility(View.GONE);
                        mNoDataView.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onSuccess(List<LiveNoticeBean> result, Call call, Response response) {
                try {
                    if (result != null && !result.isEmpty()) {
                        // getDate comes from the callback and holds the server's date string; when
                        // it is empty nothing is updated and the views keep their previous state.
                        String serviceDateStr = getDate();
                        if (!TextUtils.isEmpty(serviceDateStr)) {
                            long serviceTime = FormatUtils.parseDateToMillis(serviceDateStr, "yyyy-MM-dd HH:mm:ss");
                            // Only the first element of the list is kept and shown.
                            liveNotice = result.get(0);
                            updateLiveState(serviceTime);
                        }
                    } else {
                        if (isMine()) {
                            mLayoutPublish.setVisibility(View.VISIBLE);
                            mNoDataView.setVisibility(View.GONE);
                        } else {
                            mLayoutPublish.setVisibility(View.GONE);
                            mNoDataView.setVisibility(View.VISIBLE);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, null);
    }

    /**
     * A missing stored id becomes an empty string so equals can be called; the result is false
     * whenever userId is null.
     */
    private boolean isMine() {
        String mUserId = TextUtils.isEmpty(UserPreferences.getUserId()) ? "" : UserPreferences.getUserId();
        return mUserId.equals(userId);
    }

    /**
     * 检查是否可以开播
     */
    private void checkStartLive() {
        // Asks the server whether the logged-in user may go live; the response type picks the next
        // screen.
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("uid", UserPreferences.getUserId());
        ApiRequest.getWithParams("liveAuth/checkStartLive", paramsMap, new DialogApiBeanCallback<LiveCheckStartBean>(context, LiveCheckStartBean.class) {
            @Override
            public void onAfter(LiveCheckStartBean result, Exception exception) {
                super.onAfter(result, exception);
            }

            @Override
            public void onSuccess(LiveCheckStartBean result, Call call, Response response) {
                if (result == null) {
                    return;
                }
                // Route by the type returned from the start-live check
                if ("1".equals(result.getType())) {
                    // Type 1 opens the anchor recruitment page in a web view with a title bar.
                    String url = AppConstants.h5Url + "recruitAnchor?opType=3";
                    Intent intent = new Intent(context, WebViewActivity.class);
                    intent.putExtra("URL", url);
                    intent.putExtra("titlebar", true);
                    context.startActivity(intent);
                } else if ("2".equals(result.getType())) {
                    // Type 2 opens the anchor authorization screen.
                    LiveAnchorAuthActivity.start2(context);
                } else if ("3".equals(result.getType())) {
                    // Type 3 opens a rules page in the same kind of web view.
                    String url = AppConstants.h5Url + "rulePage?opType=3&type=4";
                    Intent intent = new Intent(context, WebViewActivity.class);
                    intent.putExtra("URL", url);
                    intent.putExtra("titlebar", true);
                    context.startActivity(intent);
                } else if ("4".equals(result.getType())) {
                    // Type 4 goes straight to the create-broadcast screen.
                    startLive();
                } else {
                    // Any other type only shows the server's message, and shows nothing when it is
                    // empty.
                    String mShowMessage = result.getMessage();
                    if (!TextUtils.isEmpty(mShowMessage)) {
                        ImageLoaderHelper.showToast(mShowMessage);
                    }
                }
            }
        }, null);
    }

    /**
     * The order matters here. Binding comes first so the view fields exist, and context is set
     * before refresh because loadLiveNotice hands it to the loading dialog.
     */
    private void initView() {
        ButterKnife.bind(this, rootView);
        // greenrobot EventBus throws when an object registers twice, so the check lets
        // onCreateView run again while the fragment is still registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        context = getContext();

        refresh();

        // A tap runs the start-live check only after checkLogin passes; the click is tracked
        // either way.
        mIvPublish.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (UserPreferences.checkLogin(context)) {
                    checkStartLive();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // Default notice listener for owner and visitor; updateLiveState replaces it whenever a
        // notice is still inside its window.
        mLiveNoticeView.setOnNoticeListener(new LiveNoticeView.OnNoticeListener() {
            @Override
            public void onExpired() {
                mLiveNoticeView.setVisibility(View.GONE);
                if (isMine()) {
                    mLayoutPublish.setVisibility(View.VISIBLE);
                    mNoDataView.setVisibility(View.GONE);
                } else {
                    mLayoutPublish.setVisibility(View.GONE);
                    mNoDataView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onDeleted(LiveNoticeInfoBean bean) {
                // Only the owner's page reloads after a delete.
                if (isMine()) {
                    loadLiveNotice();
                }
            }

            @Override
            public void onShare(LiveNoticeInfoBean bean) {

            }

            @Override
            public void onEdit(LiveNoticeInfoBean bean) {
                if (isMine()) {
                    // Opens the edit screen for the owner only, passing 1 as the second argument.
                    LiveCreateActivity.startEdit(context, 1);
                }
            }
        });

        // Only a visitor's page gets remind and watch actions; the owner's page sets neither
        // listener.
        if (!isMine()) {
            mLiveNoticeView.setOnAudienceListener(new LiveNoticeView.OnAudienceListener() {
                @Override
                public void onRemind(LiveNoticeBean bean) {
                    // Sends a request while the visitor is not yet following or not yet reminded,
                    // always as action 1 so the change is broadcast to other instances.
                    if (bean != null && (bean.getIsFollow() == 0 || bean.getIsRemind() == 0)) {
                        followOrRemind(1);
                    }
                }

                @Override
                public void onWatch(LiveNoticeBean bean) {
                    if (bean != null && bean.getLiveInfo() != null) {
                        // Finishes the audience screen that getInstance returns, then starts one
                        // for this broadcast's id, user and image.
                        if (AudienceActivity.getInstance() != null) {
                            AudienceActivity.getInstance().finish();
                        }
                        AudienceActivity.start(context, 0, bean.getLiveInfo().getId(), bean.getLiveInfo().getUserId(), bean.getLiveInfo().getImgUrl());
                    }
                }
            });
            mLiveNoticeView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // Tapping the notice itself watches the broadcast stored by the last load, not
                    // a bean passed in by the view.
                    if (liveNotice != null && liveNotice.getLiveInfo() != null) {
                        if (AudienceActivity.getInstance() != null) {
                            AudienceActivity.getInstance().finish();
                        }
                        if (AudienceActivity.getInstance() != null) {
                            AudienceActivity.getInstance().finish();
                        }
                        AudienceActivity.start(context, 0, liveNotice.getLiveInfo().getId(), liveNotice.getLiveInfo().getUserId(), liveNotice.getLiveInfo().getImgUrl());
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }

        // Loads again now that every listener is attached.
        loadLiveNotice();
    }

    private void startLive() {
        LiveCreateActivity.startCreate(context, true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_fun_live_notice, null);
        // userId comes from the arguments only when the field is empty, as after the system
        // recreates the fragment from its bundle.
        if (userId == null && getArguments() != null) {
            userId = getArguments().getString("userId");
        }
        initView();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields and stops event delivery; nothing may touch the views after
        // this.
        ButterKnife.unbind(rootView);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Handles only events whose userId matches this page; TextUtils.equals treats two nulls as
     * equal. A care event, such as the one followOrRemind(1) posts, repeats the request here as
     * action 2. Action 2 does not post again, so the event cannot bounce back and forth.
     */
    public void onEvent(FunEvent event) {
        if (event == null || !TextUtils.equals(userId, event.userId)) {
            return;
        }
        Logger.logError("dsadsadsadsa", event.key);
        if ("care".equals(event.key) && liveNotice != null) {
            followOrRemind(2);
        } else if ("cancelCare".equals(event.key)) {
            //取消设置提醒
            mLiveNoticeView.btnNotice.setEnabled(true);
            // Restores the button's follow-and-remind label.
            mLiveNoticeView.btnNotice.setText("关注并提醒");
        }
    }

    /**
     * Public reload entry; it always goes to the network and shows the loading dialog.
     */
    public void refresh() {
        loadLiveNotice();
    }

    /**
     * Sends follow-and-remind for the current broadcast id, so liveNotice and its live info must
     * be set before calling. On success the button is disabled with the reminder-set label, and
     * only action 1 posts a care event tagged with userId.
     */
    private void followOrRemind(final int action) {
        loadingHelper.show(context);
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("liveInfoId", liveNotice.getLiveInfo().getId());
        ApiRequest.postWithParams("liveInfo/followAndRemind", paramsMap, new ApiStringCallback() {
            @Override
            public void onAfter(String result, Exception exception) {
                super.onAfter(result, exception);
                loadingHelper.dismiss();
            }

            @Override
            public void onSuccess(String result, Call call, Response response) {
                mLiveNoticeView.btnNotice.setEnabled(false);
                mLiveNoticeView.btnNotice.setText("已设置提醒");
                if (action == 1) {
                    FunEvent event = new FunEvent("care");
                    event.userId = userId;
                    EventBus.getDefault().post(event);
                }
            }
        }, null);
    }

    @Override
    protected void lazyLoad() {
        // Before initView (the tab shown as the pager creates it) there is no context; initView loads then.
        if (pendingRefresh && context != null) {
            // Cleared before loading so a later lazyLoad does not reload again.
            pendingRefresh = false;
            loadLiveNotice();
        }
    }

    /**
     * userId is also kept in the arguments bundle; pendingRefresh is kept only in a field, so a
     * fragment recreated by the system starts with false.
     */
    public static FunLiveNoticeFragment newInstance(boolean pendingRefresh, int loginFrom, String userId) {
        FunLiveNoticeFragment fragment = new FunLiveNoticeFragment();
        // The arguments bundle must exist before setParams, or userId would not be saved in it.
        fragment.setArguments(new Bundle());
        fragment.setParams(loginFrom, userId, pendingRefresh);
        return fragment;
    }

    /**
     * May also be called after creation; userId goes into the arguments only when a bundle is
     * already set.
     */
    public void setParams(int loginFrom, String userId, boolean pendingRefresh) {
        this.userId = userId;
        if (getArguments() != null) {
            getArguments().putString("userId", userId);
        }
        this.pendingRefresh = pendingRefresh;
    }

    /**
     * 更新直播状态
     */
    private void updateLiveState(long serviceTime) {
        // Decides from server time whether the notice's window is open. The window runs from the
        // scheduled start to endAfterTime minutes later. For example, a start at 20:00 with
        // endAfterTime 30 gives an endTime of 20:30. A server time of 20:29:59 then shows the
        // countdown, and 20:30:00 shows the empty state.
        if (liveNotice == null || liveNotice.getLiveInfo() == null) {
            mLiveNoticeView.setVisibility(View.GONE);
            if (isMine()) {
                mLayoutPublish.setVisibility(View.VISIBLE);
                mNoDataView.setVisibility(View.GONE);
            } else {
                mLayoutPublish.setVisibility(View.GONE);
                mNoDataView.setVisibility(View.VISIBLE);
            }
            return;
        }
        LiveNoticeInfoBean liveInfoBean = liveNotice.getLiveInfo();
        // With no scheduled start date the views are left as they were.
        if (!TextUtils.isEmpty(liveNotice.getLiveInfo().getPreStartTimeDate())) {
            long startTime = FormatUtils.parseDateToMillis(liveInfoBean.getPreStartTimeDate(), "yyyy-MM-dd HH:mm:ss");
            long endTime = startTime + (liveNotice.getEndAfterTime() * 60 * 1000);
            if (serviceTime < endTime) {
                mLiveNoticeView.setVisibility(View.VISIBLE);
                mLayoutPublish.setVisibility(View.GONE);
                mNoDataView.setVisibility(View.GONE);
                // Replaces the initView listener while the notice is shown; here delete reloads
                // and edit opens the edit screen.
                mLiveNoticeView.setOnNoticeListener(new LiveNoticeView.OnNoticeListener() {
                    @Override
                    public void onExpired() {
                        mLiveNoticeView.setVisibility(View.GONE);
                        if (isMine()) {
                            mLayoutPublish.setVisibility(View.VISIBLE);
                            mNoDataView.setVisibility(View.GONE);
                        } else {
                            mLayoutPublish.setVisibility(View.GONE);
                            mNoDataView.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onDeleted(LiveNoticeInfoBean bean) {
                        loadLiveNotice();
                    }

                    @Override
                    public void onShare(LiveNoticeInfoBean bean) {

                    }

                    @Override
                    public void onEdit(LiveNoticeInfoBean bean) {
                        LiveCreateActivity.startEdit(context, 1);
                    }
                });
                // Sets the owner flag before the countdown starts and the notice is bound; the
                // countdown gets the server time, not the device clock.
                mLiveNoticeView.setIsMine(isMine());
                mLiveNoticeView.startCountdown(liveNotice, startTime, endTime, serviceTime, liveNotice.getPreTime(), liveNotice.getEndAfterTime());
                mLiveNoticeView.bindNoticeDefault(liveNotice);
            } else {
                // Window already closed: the same empty state as when there is no notice.
                mLiveNoticeView.setVisibility(View.GONE);
                if (isMine()) {
                    mLayoutPublish.setVisibility(View.VISIBLE);
                    mNoDataView.setVisibility(View.GONE);
                } else {
                    mLayoutPublish.setVisibility(View.GONE);
                    mNoDataView.setVisibility(View.VISIBLE);
                }
            }
        }
    }

}
