/*
 * Shows live rooms to a viewer as a vertical pager, with one AudienceDetailFragement per room.
 * onCreate finds the pager, then readLaunchParams picks a mode and wires up the adapter and the
 * page listener. Paged mode (fromStatus 1) takes a bean list from the intent; single-room mode
 * takes room, presenter and cover extras plus one placeholder bean. The adapter reads liveList,
 * fromStatus and the single-room fields, and stores the last fragment it builds in
 * currentFragment, which onBackPressed checks. A static reference to the live instance lets other
 * screens close it, and start and startNewTask launch it.
 */
package com.syvatia.shop2.activity.syvatiaUi.live.audience;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.syvatia.shop2.R;
import com.syvatia.shop2.activity.cn.ActivityBase;
import com.syvatia.shop2.activity.syvatiaUi.live.anchor.LiveNoticeActivity;
import com.syvatia.shop2.customview.cn.ToastDialog;
import com.syvatia.shop2.customview.qincaoview.VerticalViewPager;
import com.syvatia.shop2.event.live.LiveAudienceEvent;
import com.syvatia.shop2.fragment.syvatiaFragment.Live.AudienceDetailFragement;
import com.syvatia.shop2.model.syvatiaBean.live.LiveVideoDetailBean;
import com.syvatia.shop2.utils.syvatiaUtils.UserPreferences;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.zhenyi.syvatiaFrame.util.StatusBarUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 观众
 */
public class AudienceActivity extends ActivityBase {

    /**
     * Set in onCreate, and cleared in onDestroy only while it still points at this object, so an
     * older instance being destroyed never wipes a newer one's reference. LiveFinishActivity uses
     * it to finish the running audience screen.
     */
    private static AudienceActivity sInstance;

    /**
     * Returns null before the first onCreate or after the last instance is destroyed, so callers
     * must check.
     */
    public static final AudienceActivity getInstance() {
        return sInstance;
    }

    private RelativeLayout closeLayout;

    /**
     * 1 有分页数据, 其他 根据直播id加载
     */
    private int fromStatus = 0;

    private VerticalViewPager viewPager;

    /**
     * 是否可以加载更新
     */
    private boolean canLoadMore = true;
    /**
     * 是否正在加载数据
     */
    private boolean isLoading = false;
    /**
     * 直播间id
     */
    private String roomId;
    private String presenterId;
    private String coverUrl;

    private int position;

    /**
     * Holds the pages the adapter counts. In single-room mode it holds exactly one placeholder
     * bean, so the pager shows one page.
     */
    private List<LiveVideoDetailBean> liveList = new ArrayList<>();

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
        }
    };

    private AudiencePagerAdapter pagerAdapter;

    private AudienceDetailFragement currentFragment;

    private void initView() {
        // Only the pager is kept; readLaunchParams gives it its adapter later.
        viewPager = (VerticalViewPager) findViewById(R.id.mViewPager);
        FrameLayout guideLayout = (FrameLayout) findViewById(R.id.mLayoutGuide);
        ImageView imageView = (ImageView) findViewById(R.id.mIvGesture);
    }

    public void loadMore() {
        sendLoadMoreMessage();
    }

    public void sendLoadMoreMessage() {
        handler.sendEmptyMessage(777777);
    }

    /**
     * 读取启动参数并初始化分页列表
     */
    public void readLaunchParams() {
        // The default 0, like any value other than 1, selects single-room mode.
        fromStatus = getIntent().getIntExtra("fromStatus", 0);
        if (fromStatus == 1) {
            // If the list extra is missing, liveList stays the empty list from its declaration and
            // the pager has no pages.
            ArrayList<LiveVideoDetailBean> tempList = (ArrayList<LiveVideoDetailBean>) getIntent().getSerializableExtra("liveList");
            // The starting page in the handed-over list; in single-room mode position stays 0.
            position = getIntent().getIntExtra("position", 0);
            int pageCount = getIntent().getIntExtra("pageCount", 1);
            int pageSize = getIntent().getIntExtra("pageSize", 20);
            if (tempList != null)
                liveList = tempList;
        } else {
            roomId = getIntent().getStringExtra("roomID");
            presenterId = getIntent().getStringExtra("presenterId");
            coverUrl = getIntent().getStringExtra("coverUrl");
            // This bean exists only to make the count 1. getItem ignores it in this mode and uses
            // roomId, presenterId and coverUrl.
            LiveVideoDetailBean defaltBean = new LiveVideoDetailBean();
            defaltBean.setNickname("");
            liveList.add(defaltBean);
        }
        closeLayout = (RelativeLayout) findViewById(R.id.rlLiveAudienceClose);
        // The close button finishes at once, without the confirmation that onBackPressed may show.
        closeLayout.setOnClickListener((view) -> {
                    finish();
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
        );
        pagerAdapter = new AudiencePagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // Jumps to the starting page without a scroll animation; the adapter is set first so the
        // index refers to its pages.
        viewPager.setCurrentItem(position, false);
        // Keeps one page on each side alive, so getItem also runs for neighbours and overwrites
        // currentFragment.
        viewPager.setOffscreenPageLimit(1);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Asks for more pages once the selected page is within three of the last. For 10
                // items, index 6 gives 10 - 1 - 6 = 3 and triggers loadMore; index 5 gives 4 and
                // does not. isLoading blocks further requests while it is true.
                if (!isLoading && (liveList.size() - 1 - position) <= 3 && canLoadMore) {
                    isLoading = true;
                    loadMore();
                }
                // Every selection is posted with its index, whether or not more pages were
                // requested.
                EventBus.getDefault().post(new LiveAudienceEvent("LiveScrollSelected", position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        pagerAdapter.notifyDataSetChanged();
    }


    @Override
    public void onBackPressed() {
        // Room status 0 leaves at once. Any other status, or no room info yet, shows a "leave the
        // live?" confirmation before finishing.
        if (currentFragment.getRoomInfo() != null && currentFragment.getRoomInfo().getStatus() == 0) {
            finish();
        } else {
            ToastDialog dialog = new ToastDialog(AudienceActivity.this);
            dialog.show();
            dialog.setupSingleButton("确定退出直播吗？", view -> {
                        dialog.dismiss();
                        finish();
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    }
            );
        }
    }

    @Override
    @SuppressLint("SourceLockedOrientationActivity")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 将当前的横竖屏状态设置为竖屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        //防止锁屏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        StatusBarUtils.setStatusBar(this, 0);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setNavigationBarColor(ContextCompat.getColor(context, R.color.color_000000));
        }
        sInstance = this;
        setContentView(R.layout.activity_live_audience);
        ButterKnife.bind(this);
        // initView must run first, because readLaunchParams uses the viewPager it finds.
        initView();
        readLaunchParams();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        if (sInstance == this) {
            sInstance = null;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    /**
     * Launches nothing when both ids are empty. It opens LiveNoticeActivity instead when the
     * presenter is the signed-in user. FLAG_ACTIVITY_NEW_TASK lets a non-activity context start
     * the screen; otherwise this matches start.
     */
    public static void startNewTask(Context context, int status, String liveInfoId, String userid, String coverUrl) {
        if (TextUtils.isEmpty(userid) && TextUtils.isEmpty(liveInfoId)) {
            return;
        }
        if (!TextUtils.isEmpty(userid) && UserPreferences.getUserId().equals(userid)) {
            LiveNoticeActivity.start(context);
            return;
        }
        Intent intent = new Intent(context, AudienceActivity.class);
        intent.putExtra("fromStatus", status);
        intent.putExtra("roomID", liveInfoId);
        intent.putExtra("presenterId", userid);
        intent.putExtra("coverUrl", coverUrl);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Same checks and extras as startNewTask, but without the new-task flag. No list extra is
     * added, so passing status 1 here leaves the pager empty.
     */
    public static void start(Context context, int status, String liveInfoId, String userid, String coverUrl) {
        if (TextUtils.isEmpty(userid) && TextUtils.isEmpty(liveInfoId)) {
            return;
        }
        if (!TextUtils.isEmpty(userid) && UserPreferences.getUserId().equals(userid)) {
            LiveNoticeActivity.start(context);
            return;
        }
        Intent intent = new Intent(context, AudienceActivity.class);
        intent.putExtra("fromStatus", status);
        intent.putExtra("roomID", liveInfoId);
        intent.putExtra("presenterId", userid);
        intent.putExtra("coverUrl", coverUrl);
        context.startActivity(intent);
    }

    private class AudiencePagerAdapter extends FragmentStatePagerAdapter {

        public AudiencePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return liveList.size();
        }

        /**
         * Builds a new fragment each time the pager needs a page, and overwrites currentFragment
         * with it.
         */
        @Override
        public Fragment getItem(int position) {
            //记录当前创建的碎片
            currentFragment = new AudienceDetailFragement();
            // In paged mode each page takes its room from the list's bean at its position.
            if (fromStatus != 1) {
                // Single-room mode: the page shows the room from the launch extras.
                currentFragment.setDate(position, roomId, presenterId, coverUrl);
            } else {
                LiveVideoDetailBean bean = liveList.get(position);
                currentFragment.setDate(position, bean.getId(), bean.getUserId(), bean.getImgUrl());
            }
            currentFragment.setViewPager(viewPager);
            return currentFragment;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes notifyDataSetChanged rebuild every page instead of keeping
            // existing fragments.
            return POSITION_NONE;

        }

    }

}
