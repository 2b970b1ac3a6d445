/*
 * Shows the screen after a live ends or a live notice is cancelled. A header shows the anchor's
 * avatar, name, sex, like, view and fan counts and a follow icon, above a list of recommended
 * lives. initView reads the launch extras and takes data either from a JSON string in the intent,
 * parsed with Gson, or from the liveInfo/getLiveInfoEnd request. Both routes end in bindRecommend,
 * which calls bindInfo to fill the header and stores the bean that followUser needs. Choosing a
 * recommendation closes any running AudienceActivity through its static instance and opens the
 * chosen room.
 */
package com.syvatia.shop2.activity.syvatiaUi.live.audience;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.syvatia.shop2.R;
import com.syvatia.shop2.live.adapter.LiveRecommendAdapter;
import com.syvatia.shop2.activity.syvatiaUi.ThemeActivity;
import com.syvatia.shop2.net.ApiRequest;
import com.syvatia.shop2.net.callback.ApiBeanCallback;
import com.syvatia.shop2.net.callback.RawStringCallback;
import com.syvatia.shop2.customview.cn.pulltorefresh_view.PullToRefreshRecyclerView;
import com.syvatia.shop2.event.FunEvent;
import com.syvatia.shop2.event.MainOpenEvient;
import com.syvatia.shop2.model.syvatiaBean.live.LiveInfoEndBean;
import com.syvatia.shop2.model.syvatiaBean.live.LiveNoticeInfoBean;
import com.syvatia.shop2.utils.common.LoadingDialogHelper;
import com.syvatia.shop2.utils.syvatiaUtils.FormatUtils;
import com.syvatia.shop2.utils.syvatiaUtils.UserPreferences;
import com.syvatia.shop2.utils.syvatiaUtils.glide.ImageLoader2;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import de.greenrobot.event.EventBus;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 直播结束页
 */
public class LiveFinishActivity extends AppCompatActivity {
    View backView;
    private TextView statusDesc;
    private ImageView avatar;
    private ImageView careIcon;
    private TextView nicknameView;
    private ImageView sexIcon;
    private TextView prizeNumView;
    private TextView viewCountView;
    private TextView fansNumView;
    private Button funButton;
    private Button homeButton;
    private TextView hint1View;
    private TextView hint2View;
    private View bottomLayout;
    PullToRefreshRecyclerView recyclerView;
    private LiveRecommendAdapter noticeAdapter;
    private LoadingDialogHelper loadingDialog;
    /**
     * Captures the activity itself; it is used as the context for dialogs, inflation and launches.
     */
    private Context context = this;
    private List<LiveNoticeInfoBean> notices = new ArrayList<>();
    private View headerView;
    /**
     * 0 means the live ended; any other value shows the cancelled-notice text.
     */
    private int status;
    private String liveInfoId;
    /**
     * When non-empty, the page is filled from this JSON and no request is made at start.
     */
    private String json;
    /**
     * Replaces the follow flag in the parsed JSON; 1 hides the follow icon.
     */
    private int isFollow;

    /**
     * Stays null until bindInfo runs with data, and followUser does nothing while it is null.
     */
    private LiveInfoEndBean liveInfoEnd;

    /**
     * Shows the loading dialog and requests the end-of-live data for liveInfoId. onAfter dismisses
     * the dialog after success or failure. A failure stops the refresh indicator and turns off
     * load-more; success goes to bindRecommend. RefreshListener.onRefresh also calls this.
     */
    private void loadLiveInfo() {
        loadingDialog.show(context);
        Map<String, String> map = new HashMap<>();
        map.put("liveInfoId", liveInfoId);
        String method = "liveInfo/getLiveInfoEnd";
        ApiRequest.getWithParams(method, map, new ApiBeanCallback<LiveInfoEndBean>(LiveInfoEndBean.class) {
            @Override
            public void onAfter(LiveInfoEndBean liveInfoEndBean, Exception e) {
                super.onAfter(liveInfoEndBean, e);
                loadingDialog.dismiss();
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                recyclerView.stopRefreshing();
                recyclerView.setLoadMoreEnabled(false);
            }

            @Override
            public void onSuccess(LiveInfoEndBean liveInfoEndBean, Call call, Response response) {
                bindRecommend(liveInfoEndBean);
            }
        }, null);
    }

    /**
     * Timeline in milliseconds from the call: the frame animation starts at 0 and the end frame
     * replaces it at 500. At 1500 the icon scales from full size to zero on both axes over 500,
     * and at about 2000 it is set to GONE. The cast needs anim_fun_care to be an animation-list
     * drawable.
     */
    private void playCareAnimation() {
        careIcon.clearAnimation();
        careIcon.setImageResource(R.drawable.anim_fun_care);
        AnimationDrawable drawable = (AnimationDrawable) careIcon.getDrawable();
        drawable.start();
        careIcon.postDelayed(new Runnable() {
            @Override
            public void run() {
                careIcon.setImageResource(R.mipmap.icon_video_care_anim_end);
                careIcon.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (careIcon == null) {
                            return;
                        }
                        ObjectAnimator xAnim = ObjectAnimator.ofFloat(careIcon, "scaleX", 1.0f, 0.0f);
                        ObjectAnimator yAnim = ObjectAnimator.ofFloat(careIcon, "scaleY", 1.0f, 0.0f);
                        AnimatorSet animSet = new AnimatorSet();
                        // Runs both scale animators together so the icon shrinks evenly.
                        animSet.play(xAnim).with(yAnim);
                        animSet.setDuration(500);
                        animSet.addListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animator) {
                            }

                            @Override
                            public void onAnimationEnd(Animator animator) {
                                // GONE rather than only scaled to zero, so the icon no longer
                                // takes layout space or clicks.
                                if (careIcon != null) {
                                    careIcon.setVisibility(View.GONE);
                                }
                            }

                            @Override
                            public void onAnimationCancel(Animator animator) {
                            }

                            @Override
                            public void onAnimationRepeat(Animator animator) {
                            }
                        });
                        animSet.start();
                    }
                }, 1000);
            }
        }, 500);
    }

    /**
     * Asks the server to make the signed-in user (userId) follow the anchor (byUserId). Only a
     * successful response plays the animation; after a failure the icon stays. onAfter dismisses
     * the dialog either way.
     */
    public void followUser() {
        if (liveInfoEnd == null) {
            return;
        }
        loadingDialog.show(context);
        Map<String, String> map = new HashMap<>();
        map.put("byUserId", liveInfoEnd.getUserId());
        map.put("userId", UserPreferences.getUserId());
        String method = "bbsstar/starUser";
        ApiRequest.postWithParams(method, map, new RawStringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                playCareAnimation();
            }

            @Override
            public void onAfter(String s, Exception e) {
                loadingDialog.dismiss();
            }
        }, null);
    }

    public void initView() {
        backView = findViewById(R.id.mBackView);
        recyclerView = findViewById(R.id.mRecyclerView);
        loadingDialog = new LoadingDialogHelper();
        // Missing extras leave status 0, liveInfoId and json null, and isFollow 0.
        status = getIntent().getIntExtra("status", 0);
        liveInfoId = getIntent().getStringExtra("liveInfoId");
        json = getIntent().getStringExtra("json");
        isFollow = getIntent().getIntExtra("isFollow", 0);
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        // Inflated without a parent and added to the list as a header, so it sits above the
        // recommended items.
        headerView = LayoutInflater.from(context).inflate(R.layout.adapter_live_finish_item_header, null);
        statusDesc = headerView.findViewById(R.id.tv_status_desc);
        avatar = headerView.findViewById(R.id.iv_header);
        careIcon = headerView.findViewById(R.id.iv_care);
        nicknameView = headerView.findViewById(R.id.tv_nickname);
        sexIcon = headerView.findViewById(R.id.iv_sex);
        prizeNumView = headerView.findViewById(R.id.tv_prize_num);
        viewCountView = headerView.findViewById(R.id.tv_view_count);
        fansNumView = headerView.findViewById(R.id.tv_fans_num);
        hint1View = headerView.findViewById(R.id.tv_hint_1);
        hint2View = headerView.findViewById(R.id.tv_hint_2);
        bottomLayout = headerView.findViewById(R.id.layout_bottom);
        funButton = headerView.findViewById(R.id.btn_go_fun);
        homeButton = headerView.findViewById(R.id.btn_go_home);

        //初始化列表adapter
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.getPtrClassicFrameLayout().setMode(PtrFrameLayout.Mode.NONE);
        // The adapter is built on the notices list; bindRecommend later replaces its items through
        // recyclerView.resetItems.
        noticeAdapter = new LiveRecommendAdapter(context, notices, new LiveRecommendAdapter.OnRecommendClickListener() {
            @Override
            public void onItemClick(View view, int position, LiveNoticeInfoBean live) {
                if (live != null) {
                    // Finishes any audience screen still open before starting the new one. Status
                    // 0 makes the new AudienceActivity load this single room by id.
                    if (AudienceActivity.getInstance() != null)
                        AudienceActivity.getInstance().finish();
                    AudienceActivity.start(context, 0, live.getId(), live.getUserId(), live.getImgUrl());
                    // This screen closes even when AudienceActivity.start returns without
                    // launching, such as when both ids are empty.
                    LiveFinishActivity.this.finish();
                }
            }
        });

        recyclerView.setAdapter(noticeAdapter, manager);
        recyclerView.addHeaderView(headerView);
        recyclerView.setOnRefreshAndLoadMoreListener(new RefreshListener());
        // One listener class serves all three controls and dispatches on view id.
        careIcon.setOnClickListener(new ButtonClickListener());
        funButton.setOnClickListener(new ButtonClickListener());
        homeButton.setOnClickListener(new ButtonClickListener());

        // Status 0 shows "Live ended"; other values say the anchor was held up and this live
        // notice is cancelled.
        if (status == 0) {
            statusDesc.setText("直播结束");
        } else {
            statusDesc.setText("主播路上卡住了，此直播预告已取消");
        }
        // An empty or missing JSON string falls back to the network request.
        if (!TextUtils.isEmpty(json)) {
            try {
                Gson gson = new Gson();
                Type listType = new TypeToken<LiveInfoEndBean>() {
                }.getType();
                LiveInfoEndBean result = gson.fromJson(json, listType);
                if (result != null) {
                    // The follow flag from the extras overrides the parsed one.
                    result.setIsFollow(isFollow);
                }
                // A null parse result is passed on, and bindRecommend ignores it, so the header
                // stays empty.
                bindRecommend(result);
            } catch (Exception e) {
                // A parse error is only logged; no request is made in its place.
                e.printStackTrace();
            }
        } else {
            loadLiveInfo();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_finish);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (noticeAdapter != null) {
            noticeAdapter.destroy();
        }
        ButterKnife.unbind(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Pauses the adapter while the screen is hidden; onRestart resumes it.
        if (noticeAdapter != null) {
            noticeAdapter.pause();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Paired with onStop.
        if (noticeAdapter != null) {
            noticeAdapter.resume();
        }
    }

    /**
     * 绑定数据
     */
    private void bindRecommend(LiveInfoEndBean result) {
        // Null data changes nothing. bindInfo runs first, so the header and hints update even
        // without recommendations. The list is replaced only when the recommendation list is
        // non-empty; otherwise earlier items stay.
        if (result != null) {
            bindInfo(result);
            List<LiveNoticeInfoBean> tempList = result.getRecommendLiveInfos();
            if (tempList != null && tempList.size() != 0) {
                // Clears the adapter before resetItems supplies the new list.
                noticeAdapter.setItems(null);
                for (LiveNoticeInfoBean bean : tempList) {
                    // Every recommendation is set to item type 0 before display.
                    bean.setItemType(0);
                }
                if (recyclerView != null) recyclerView.resetItems(tempList, false);
            }
        }
    }

    public static void start(Context context, int status, String liveId) {
        // Passes no JSON, so the new screen fetches its own data, with isFollow 0.
        startWithJson(context, status, liveId, null, 0);
    }

    /**
     * Adds no FLAG_ACTIVITY_NEW_TASK, so the context is expected to be an activity.
     */
    public static void startWithJson(Context context, int status, String liveId, String json, int isFollow) {
        Intent intent = new Intent(context, LiveFinishActivity.class);
        intent.putExtra("status", status);
        intent.putExtra("liveInfoId", liveId);
        intent.putExtra("json", json);
        intent.putExtra("isFollow", isFollow);
        context.startActivity(intent);
    }


    /**
     * onRefresh reloads the whole page; load-more requests do nothing.
     */
    private class RefreshListener implements PullToRefreshRecyclerView.OnRefreshAndLoadMoreListener {
        @Override
        public void onRefresh() {
            loadLiveInfo();
        }

        @Override
        public void onLoadMoreRequested() {
        }
    }

    /**
     * 按钮点击事件
     */
    private class ButtonClickListener implements View.OnClickListener {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            // The follow icon calls followUser, which returns early until data is bound.
            if (v.getId() == R.id.iv_care) {
                followUser();
            } else if (v.getId() == R.id.btn_go_fun) {
                //乐趣推荐
                final Intent intent = new Intent(context, ThemeActivity.class);
                context.startActivity(intent);
                MainOpenEvient evient = new MainOpenEvient(2);
                EventBus.getDefault().post(evient);
                finish();
            } else if (v.getId() == R.id.btn_go_home) {
                //回到首页
                final Intent intent = new Intent(context, ThemeActivity.class);
                context.startActivity(intent);
                MainOpenEvient evient = new MainOpenEvient(1);
                EventBus.getDefault().post(evient);
                finish();
            }
            // Tracking runs for every click, including follow.
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }

    /**
     * 绑定主播信息/关注
     */
    private void bindInfo(LiveInfoEndBean data) {
        // Stored before the null check, so a null bean clears liveInfoEnd and disables followUser.
        liveInfoEnd = data;
        if (liveInfoEnd == null) {
            return;
        }
        // Posts a closeLive event carrying the anchor id on every bind, including after a refresh.
        FunEvent event = new FunEvent("closeLive");
        event.userId = data.getUserId();
        EventBus.getDefault().post(event);
        ImageLoader2.loadImage(data.getHeadImgUrl(), R.drawable.personal_default_avatar, avatar);
            // isFollow 1 hides the follow icon; any other value shows it.
            if (data.getIsFollow() == 1) {
                careIcon.setVisibility(View.GONE);
            } else {
                careIcon.setVisibility(View.VISIBLE);
            }
        nicknameView.setText(data.getNickName());
        sexIcon.setVisibility(View.VISIBLE);
        // Sex 1 and 2 pick the man and woman icons; any other value hides the icon.
        if (data.getSex() == 1) {
            sexIcon.setImageResource(R.mipmap.icon_user_sex_man);
        } else if (data.getSex() == 2) {
            sexIcon.setImageResource(R.mipmap.icon_user_sex_woman);
        } else {
            sexIcon.setVisibility(View.GONE);
        }

        // Counts are formatted by FormatUtils and suffixed with the likes, views and fans labels.
        prizeNumView.setText(FormatUtils.formatCount(data.getLikeNum()) + "赞");
        viewCountView.setText(FormatUtils.formatCount(data.getViewCount()) + "观看");
        fansNumView.setText(FormatUtils.formatCount(data.getFollowNum()) + "粉丝");

        //判断是否有推荐
        if (data.getRecommendLiveInfos() != null && !data.getRecommendLiveInfos().isEmpty()) {
            hint1View.setVisibility(View.VISIBLE);
            hint2View.setVisibility(View.VISIBLE);
            bottomLayout.setVisibility(View.GONE);
        } else {
            hint1View.setVisibility(View.GONE);
            hint2View.setVisibility(View.GONE);
            bottomLayout.setVisibility(View.VISIBLE);
        }
    }
}
