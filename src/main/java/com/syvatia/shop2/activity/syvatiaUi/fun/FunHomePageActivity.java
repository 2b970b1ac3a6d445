/*
 * Shows one user's profile page: a collapsing header with avatar, background, counts and follow
 * controls above three swipeable tabs of fragments. onCreate binds views, builds the tabs and
 * share sheet, wires clicks, and then fetches the header from the server. bindUserInfo fills the
 * header and lays it out for one of three cases: own profile, already followed, or not followed or
 * logged out. Follow changes, tab switches and live-end notices arrive as FunEvent through
 * EventBus, and a main-thread Handler shows a follow bubble after a delay. The app bar's scroll
 * offset drives the title fade and the icon colours.
 */
package com.syvatia.shop2.activity.syvatiaUi.fun;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aliyun.svideo.common.utils.DensityUtils;
import com.syvatia.shop2.R;
import com.syvatia.shop2.activity.cn.ActivityBase;
import com.syvatia.shop2.activity.syvatiaUi.live.audience.AudienceActivity;
import com.syvatia.shop2.activity.syvatiaUi.user.UserSettingActivity;
import com.syvatia.shop2.customview.qincaoview.BaseDialog;
import com.syvatia.shop2.customview.qincaoview.fun.FunVideoHintView;
import com.syvatia.shop2.customview.qincaoview.image.CircleImageView;
import com.syvatia.shop2.dialog.BuyVipDialog;
import com.syvatia.shop2.dialog.ShareDialog;
import com.syvatia.shop2.event.FunEvent;
import com.syvatia.shop2.event.UserSettingAction;
import com.syvatia.shop2.fragment.syvatiaFragment.fun.FunHomePageNoteFragment;
import com.syvatia.shop2.fragment.syvatiaFragment.fun.FunLiveNoticeFragment;
import com.syvatia.shop2.model.syvatiaBean.fun.FunUserInfoHeadBean;
import com.syvatia.shop2.net.ApiRequest;
import com.syvatia.shop2.net.callback.DialogApiBeanCallback;
import com.syvatia.shop2.net.callback.LoadingCallback;
import com.syvatia.shop2.net.callback.RawStringCallback;
import com.syvatia.shop2.service.cn.ImageLoaderApplication;
import com.syvatia.shop2.utils.common.ImageLoaderHelper;
import com.syvatia.shop2.utils.common.LoadingDialogHelper;
import com.syvatia.shop2.utils.common.Logger;
import com.syvatia.shop2.utils.syvatiaUtils.FormatUtils;
import com.syvatia.shop2.utils.syvatiaUtils.UserPreferences;
import com.syvatia.shop2.utils.syvatiaUtils.glide.ImageLoader2;
import com.syvatia.shop2.utils.syvatiaUtils.screen.ScreenUtils;
import com.syvatia.shop2.utils.syvatiaUtils.wechat.WechatShare;
import com.syvatia.shop2.video.bean.ShareDataBean;
import com.syvatia.shop2.video.widget.VpSwipeRefreshLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zhenyi.syvatiaFrame.util.StatusBarUtils;

import de.greenrobot.event.EventBus;

import com.lzy.okhttputils.OkHttpUtils;

import io.github.iamyours.flingappbarlayout.AppBarLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * The activity is itself the click listener for the header views and for the unfollow sheet's
 * buttons, so onClick tells them apart by view id.
 */
public class FunHomePageActivity extends ActivityBase implements View.OnClickListener {

    private List<String> tabTitleList = new ArrayList<>();
    private List<Fragment> fragmentList = new ArrayList<>();
    /**
     * Default labels of the three tabs, in page order: notes, likes, live previews. bindUserInfo
     * later replaces them with labels that carry counts. The index of each entry must match the
     * page position in FunHomePagerAdapter.
     */
    String[] tabTitles = new String[]{"笔记", "点赞", "直播预告"};
    private FunHomePagerAdapter pagerAdapter;
    /**
     * Index of the selected page, 0 to 2. It starts from the "postion" intent extra and changes in
     * onTabSelected. It decides which fragment a pull-to-refresh reloads and whether the publish
     * hint may show.
     */
    private int currentTab = 0;
    /**
     * Id of the profile being viewed, taken from the intent. It is sent with every header, follow
     * and share request, and it is compared with the logged-in user's id to detect the viewer's
     * own profile.
     */
    String beViewUserId;
    /**
     * These three fields are assigned by FunHomePagerAdapter when it creates or restores each
     * page. Each stays null until its page exists.
     */
    private FunHomePageNoteFragment firstNoteFragment;
    private FunHomePageNoteFragment secondNoteFragment;
    private FunLiveNoticeFragment liveNoticeFragment;
    /**
     * Text views inside the custom tab views, captured by createTabView. updateTabWidths and
     * bindUserInfo read them, so createTabView must have run before either.
     */
    private TextView noteTab, likeTab, liveNoticeTab;

    @Bind(R.id.refresh_layout)
    VpSwipeRefreshLayout mRefreshLayout;
    @Bind(R.id.app_bar_layout)
    AppBarLayout mAppBarLayout;
    @Bind(R.id.collapsing_toolbar_layout)
    CollapsingToolbarLayout mCollapsingToolbarLayout;
    @Bind(R.id.tab_layout)
    TabLayout mTabLayout;
    @Bind(R.id.mTitleView)
    View mTitleView;
    @Bind(R.id.mTitleBackView)
    View mTitleBackView;
    @Bind(R.id.mIvHeader)
    CircleImageView mIvHeader;
    @Bind(R.id.mIvLiveTag)
    ImageView mIvLiveTag;
    @Bind(R.id.mIvBack)
    ImageView mIvBack;
    @Bind(R.id.mIvTitleShare)
    ImageView mIvTitleShare;
    @Bind(R.id.mTvTitle)
    TextView mTvTitle;
    @Bind(R.id.view_pager)
    ViewPager mViewPager;
    @Bind(R.id.funHomeBackgroundIv)
    ImageView funHomeBackgroundIv;
    /**
     * Background image URL from the last bindUserInfo. It is used as the fallback cover when the
     * share request returns no image.
     */
    String bgImgUrl;
    @Bind(R.id.mTvUserName)
    TextView mTvUserName;
    @Bind(R.id.mIvDraft)
    ImageView mIvDraft;
    @Bind(R.id.mIvUserSet)
    ImageView mIvUserSet;
    @Bind(R.id.mTvDesc)
    TextView mTvDesc;
    @Bind(R.id.mTvCareStatus)
    TextView mTvCareStatus;
    @Bind(R.id.mIvCareStatus)
    ImageView mIvCareStatus;
    @Bind(R.id.mTvCare)
    TextView mTvCare;
    @Bind(R.id.funAttentionTv)
    TextView funAttentionTv;
    @Bind(R.id.funFansTv)
    TextView funFansTv;
    @Bind(R.id.funGreatTv)
    TextView funGreatTv;
    @Bind(R.id.funShareTv)
    TextView funShareTv;
    @Bind(R.id.mIvSex)
    ImageView mIvSex;
    @Bind(R.id.funHomeAttention)
    RelativeLayout funHomeAttention;
    @Bind(R.id.iv_publish)
    ImageView ivPublish;
    @Bind(R.id.funAttentionLy)
    LinearLayout funAttentionLy;
    @Bind(R.id.funFansLy)
    LinearLayout funFansLy;
    @Bind(R.id.mRlUserName)
    LinearLayout mRlUserName;
    @Bind(R.id.mFunVideoHintView)
    FunVideoHintView mFunVideoHintView;
    @Bind(R.id.tvOffice)
    TextView tvOffice;
    @Bind(R.id.funHomeSlectBj)
    RelativeLayout funHomeSlectBj;
    @Bind(R.id.lyDesc)
    LinearLayout lyDesc;
    @Bind(R.id.mIvHeaderBj)
    RelativeLayout mIvHeaderBj;
    @Bind(R.id.fLBack)
    FrameLayout fLBack;

    /**
     * Bottom sheet that confirms an unfollow. Its OK and cancel buttons are handled in onClick
     * under mBtnOk and mBtnCancel.
     */
    private BaseDialog careOptionDialog;

    /**
     * Layout params of the avatar and of its ring. They are cached once in initViews, and
     * bindUserInfo edits them in place to move both with the header height.
     */
    private ViewGroup.MarginLayoutParams avatarLayoutParams, avatarBgLayoutParams;
    private FunUserInfoHeadBean userInfo;
    private LayoutInflater inflater;
    /**
     * Scroll distance in pixels over which the title bar fades from clear to opaque; it is
     * computed in initViews.
     */
    private int maxTitleOffset;
    /**
     * Share sheet built once in initData and reused. shareMiniProgram reopens it and swaps its
     * listener on each call.
     */
    private ShareDialog shareHelper;
    private LoadingDialogHelper loadingHelper = new LoadingDialogHelper();
    /**
     * initData loops over this array, so this array alone sets how many share channels appear.
     * Each channel takes the icon at the same index in shareChannelIcons.
     */
    private String[] shareChannelNames = new String[]{"微信好友"};
    private int[] shareChannelIcons = new int[]{R.mipmap.share_wechat_icon, R.mipmap.share_download_icon, R.mipmap.share_moments_icon};
    /**
     * Remembers whether mFunVideoHintView was visible when the live-notice tab hid it, so
     * switching back to a note tab can restore it.
     */
    private boolean publishHintShown = false;

    /**
     * The order matters. Views must be bound before initViews touches them, and initViews must
     * build the tabs before the first page is chosen. The header load comes last because its
     * result, bindUserInfo, writes into tab views that initViews creates.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fun_home_page);
        ButterKnife.bind(this);
        StatusBarUtils.setColor(this, 0);
        // start() puts only beViewUserId, so callers that use it open on tab 0. A caller that sets
        // the "postion" int extra chooses the starting tab instead.
        beViewUserId = getIntent().getStringExtra("beViewUserId");
        currentTab = getIntent().getIntExtra("postion", 0);
        initViews();
        initData();
        bindClickListeners();
        loadUserInfo();
    }

    /**
     * Sets up everything that does not need the server: the title bar size, the refresh and scroll
     * listeners, the three pages with their custom tabs, and the unfollow sheet.
     */
    private void initViews() {
        // Registers for onEvent(FunEvent) and onEvent(UserSettingAction), which EventBus finds by
        // method name; onDestroy unregisters.
        EventBus.getDefault().register(this);
        inflater = LayoutInflater.from(context);
        // Starts the tip request. Its callback reads currentTab when the response arrives, so it
        // follows whatever tab is selected by then.
        loadShotTips();
        // The height is 44dp plus the status bar. At density 3 with a 72px status bar this is 132
        // + 72 = 204px.
        int titleBarHeight = ScreenUtils.dp2px(context, 44.0f) + ScreenUtils.getStatusBarHeight(context);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mTitleView.getLayoutParams();
        layoutParams.height = titleBarHeight;
        mTitleView.requestLayout();
        // Example: a screen 1080px wide gives 1080 * 264 / 375 = 760 after truncation, and 760 -
        // 204 = 556px of scroll for the fade.
        maxTitleOffset = (int) (ScreenUtils.getScreenWidth(context) * 264 * 1.0f / 375) - titleBarHeight;
        Logger.logDebug("QCS", "height->" + titleBarHeight);
        // Pull-to-refresh stops its spinner at once, reloads the header, and asks only the
        // fragment of the selected tab to reload its list.
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mRefreshLayout.setRefreshing(false);
                loadUserInfo();
                if (currentTab == 0) {
                    firstNoteFragment.refresh();
                } else if (currentTab == 1) {
                    secondNoteFragment.refresh();
                } else if (currentTab == 2) {
                    liveNoticeFragment.refresh();
                }
            }

        });
        // Keeps the collapsed toolbar at title-bar height, so collapsing stops when exactly the
        // title bar remains.
        mCollapsingToolbarLayout.setMinimumHeight(titleBarHeight);
        mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Pull-to-refresh may intercept touches only while the header is fully expanded,
                // at offset 0. At any other offset, downward drags are left to the scrolling
                // content.
                if (verticalOffset == 0) {
                    mRefreshLayout.setAllowIntercept(true);
                } else {
                    mRefreshLayout.setAllowIntercept(false);
                }

                // This simplifies to |offset| / maxTitleOffset. With maxTitleOffset 556, offset 0
                // gives 0, offset -278 gives 0.5, offset -556 gives 1, and deeper scroll gives
                // more than 1.
                float alpha = 1 - (maxTitleOffset * 1.0f - Math.abs(verticalOffset)) / maxTitleOffset;

                mTitleBackView.setAlpha(alpha);
                mTvTitle.setAlpha(alpha);
                Logger.logDebug("QCS", "alpha->" + alpha);
                // Icons switch to the dark versions only once the bar is fully opaque, and back to
                // white only at offset 0 exactly. Between these, the icons set last stay.
                if (alpha >= 1) {
                    mIvBack.setImageResource(R.mipmap.icon_title_bar_left_arrow);
                    mIvDraft.setImageResource(R.mipmap.icon_fun_draft_gray);
                    mIvUserSet.setImageResource(R.mipmap.icon_fun_user_set_gray);
                    mIvTitleShare.setImageResource(R.mipmap.icon_title_share_black);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // The light-status-bar flag exists from API 23, so older devices keep
                        // their default status bar icons here.
                        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                    }
                } else if (alpha == 0) {
                    mIvDraft.setImageResource(R.mipmap.icon_fun_draft);
                    mIvUserSet.setImageResource(R.mipmap.icon_fun_user_set);
                    StatusBarUtils.setColor(FunHomePageActivity.this, 0);
                    mIvBack.setImageResource(R.mipmap.icon_title_bar_left_arrow_white);
                    mIvTitleShare.setImageResource(R.mipmap.icon_title_share_white);
                }
            }
        });
        for (int i = 0; i < tabTitles.length; i++) {
            String title = tabTitles[i];
            tabTitleList.add(title);
        }
        fragmentList.add(FunHomePageNoteFragment.newInstance(true, 0, beViewUserId));
        fragmentList.add(FunHomePageNoteFragment.newInstance(true, 1, beViewUserId));
        fragmentList.add(FunLiveNoticeFragment.newInstance(true, 2, beViewUserId));
        pagerAdapter = new FunHomePagerAdapter(getSupportFragmentManager(), fragmentList);
        mViewPager.setAdapter(pagerAdapter);
        pagerAdapter.notifyDataSetChanged();
        // setupWithViewPager rebuilds the tabs from the adapter, so the custom views must be
        // attached afterwards or they would be lost.
        mTabLayout.setupWithViewPager(mViewPager);
        // Each tab gets a custom view whose text width is fixed to the label's bold 16sp size; see
        // createTabView.
        for (int i = 0; i < tabTitles.length; i++) {
            String title = tabTitles[i];
            TabLayout.Tab tabLayout = mTabLayout.getTabAt(i);
            if (tabLayout != null) {
                View view = createTabView(i, title);
                tabLayout.setCustomView(view);
            }
        }
        mTabLayout.setTabGravity(TabLayout.GRAVITY_CENTER);
        mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        mTabLayout.setTabIndicatorFullWidth(false);
        // On selection the pager follows the tab. The publish button shows on the two note tabs
        // and hides on the live-notice tab. The tab text grows to bold 16sp, and currentTab is
        // updated.
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            @SensorsDataInstrumented
            public void onTabSelected(TabLayout.Tab tab) {
                mViewPager.setCurrentItem(tab.getPosition());
                // showHint runs on every note tab. The hint view is made visible again only if it
                // was visible when tab 2 was entered.
                if (tab.getPosition() != 2) {
                    ivPublish.setVisibility(View.VISIBLE);
                    mFunVideoHintView.showHint();
                    if (publishHintShown) {
                        mFunVideoHintView.setVisibility(View.VISIBLE);
                    }
                } else {
                    ivPublish.setVisibility(View.GONE);
                    // Visibility is recorded before hiding so the note tabs can bring the view
                    // back later, and pending hint messages are cancelled.
                    publishHintShown = mFunVideoHintView.getVisibility() == View.VISIBLE;
                    mFunVideoHintView.setVisibility(View.GONE);
                    mFunVideoHintView.cancelHintMessages();
                }
                View customView = tab.getCustomView();
                // Only custom views built by createTabView, checked here by their RelativeLayout
                // root, are restyled through their tab_item_textView. Tabs without such a view are
                // skipped.
                if (customView != null && customView instanceof RelativeLayout) {
                    TextView textView = (TextView) customView.findViewById(R.id.tab_item_textView);
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                    textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                }
                // Must be set here so that pull-to-refresh and loadShotTips act on the page now
                // shown.
                currentTab = tab.getPosition();
                String position = currentTab + "";
                SensorsDataAutoTrackHelper.trackTabLayoutSelected(this, tab);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View customView = tab.getCustomView();
                if (customView != null && customView instanceof RelativeLayout) {
                    TextView textView = (TextView) customView.findViewById(R.id.tab_item_textView);
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                    textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // The unfollow sheet is inflated with no parent and shown at full screen width at the
        // bottom, with the shared animation style.
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_fun_care_option, null);
        careOptionDialog = new BaseDialog(context, dialogView);
        careOptionDialog.width = ScreenUtils.getScreenWidth(context);
        careOptionDialog.setGravity(Gravity.BOTTOM);
        careOptionDialog.getWindow().setWindowAnimations(R.style.common_animation_style);
        Button mBtnOk = (Button) dialogView.findViewById(R.id.mBtnOk);
        Button mBtnCancel = (Button) dialogView.findViewById(R.id.mBtnCancel);
        mBtnOk.setOnClickListener(this);
        mBtnCancel.setOnClickListener(this);
        // Cached after binding and reused by bindUserInfo. Both views' params must be
        // MarginLayoutParams or these casts throw.
        avatarLayoutParams = (ViewGroup.MarginLayoutParams) mIvHeader.getLayoutParams();
        avatarBgLayoutParams = (ViewGroup.MarginLayoutParams) mIvHeaderBj.getLayoutParams();
        // Selects the tab asked for in the intent, and the tab listener then styles it and sets
        // currentTab. If the tab is 0 nothing changes, and tab 0 already looks selected from
        // createTabView.
        mViewPager.setCurrentItem(currentTab);
        // Runs after createTabView has filled noteTab, likeTab and liveNoticeTab.
        updateTabWidths();
    }

    /**
     * Gives every tab a text area as wide as its label in bold 16sp. If all three labels plus 20dp
     * each fit across the screen, the spare width is shared out equally. Example at density 3 on a
     * 1080px screen: padding is 3 * 60 = 180, labels measuring 120, 120 and 200 give 440, the
     * spare is 1080 - 620 = 460, so each tab gains 460 / 3 = 153px. Integer division drops the
     * remainder. Called again whenever the labels change.
     */
    private void updateTabWidths() {
        List<TextView> listTextView = new ArrayList<>();
        listTextView.add(noteTab);
        listTextView.add(likeTab);
        listTextView.add(liveNoticeTab);
        // A 20dp allowance per tab. It counts in the fit test below but is not added to any width.
        int totalWidth = listTextView.size() * ScreenUtils.dp2px(context, 20.0f);
        int textTotalWidth = 0;
        for (int i = 0; i < listTextView.size(); i++) {
            String title = listTextView.get(i).getText().toString();
            TabLayout.Tab tabLayout = mTabLayout.getTabAt(i);
            if (tabLayout != null) {
                TextPaint textPaint = new TextPaint();
                textPaint.setFakeBoldText(true);
                textPaint.setTextSize(ScreenUtils.sp2px(context, 16.0f));
                // Rounded up so a fractional measurement never leaves the text one pixel short.
                float textWidth = (int) Math.ceil(textPaint.measureText(title));
                textTotalWidth += textWidth;
                TextView textView = listTextView.get(i);

                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) textView.getLayoutParams();
                layoutParams.width = (int) textWidth;
                textView.requestLayout();

            }
        }
        mTabLayout.setTabGravity(TabLayout.GRAVITY_CENTER);
        mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        int screenWidth = ScreenUtils.getScreenWidth(context);
        // If the labels do not fit, each tab keeps its measured width and the tab row scrolls.
        if ((textTotalWidth + totalWidth) < screenWidth) {
            int width = (screenWidth - (totalWidth + textTotalWidth)) / listTextView.size();
            for (int i = 0; i < listTextView.size(); i++) {
                TextView textView = listTextView.get(i);

                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) textView.getLayoutParams();
                layoutParams.width = layoutParams.width + width;
                textView.requestLayout();

            }
        }
    }


    /**
     * Requests the header for beViewUserId, adding the viewer's userId when logged in, and passes
     * the bean to bindUserInfo. Any pending follow-bubble message is removed first, so
     * bindUserInfo can start a fresh 10-second timer without one already queued. onError does not
     * call the base handler, and the header on screen stays as it was.
     */
    public void loadUserInfo() {
        handler.removeMessages(MSG_SHOW_ATTENTION);
        Map<String, String> params = new HashMap<String, String>();
        params.put("beViewUserId", beViewUserId);
        if (UserPreferences.isLogin()) {
            params.put("userId", UserPreferences.getUserId());
        }
        ApiRequest.postWithParams("bbsuser/queryBbsUserStoreHead", params, new DialogApiBeanCallback<FunUserInfoHeadBean>(context, FunUserInfoHeadBean.class) {
            @Override
            public void onError(Call call, Response response, Exception error) {

            }

            @Override
            public void onSuccess(FunUserInfoHeadBean bean, Call call, Response response) {
                bindUserInfo(bean);
            }
        }, null);
    }

    /**
     * Fetches the publish tip text. When the text is non-empty, it is saved under
     * "showPublishHintText" in the app's shared preferences and the hint is shown. On the
     * live-notice tab (index 2), pending hint messages are cancelled instead. An empty tip changes
     * nothing.
     */
    public void loadShotTips() {
        ApiRequest.getWithoutParams("bbsinfo/getShotTips", new DialogApiBeanCallback<FunUserInfoHeadBean>(context, FunUserInfoHeadBean.class) {
            @Override
            public void onError(Call call, Response response, Exception error) {
                super.onError(call, response, error);
            }

            @Override
            public void onSuccess(FunUserInfoHeadBean bean, Call call, Response response) {
                if (!TextUtils.isEmpty(bean.getShopTips())) {
                    // commit() writes synchronously on this thread, before the hint view is
                    // touched.
                    ImageLoaderApplication.getSharedPreferences().edit().putString("showPublishHintText", bean.getShopTips()).commit();
                    // The text is saved even when the hint view field is already null.
                    if (mFunVideoHintView == null) {
                        return;
                    }
                    String key = "postion" + currentTab;
                    if (currentTab != 2) {
                        String position = "postion" + currentTab;
                        mFunVideoHintView.showHint();
                    } else {
                        mFunVideoHintView.cancelHintMessages();
                    }
                }
            }
        }, null);
    }

    /**
     * Asks the secondary base URL for this profile's share title and image (type "0") and opens
     * the share sheet with them on success. The share icon in the title bar triggers this.
     */
    public void loadShareText() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("beShareUserId", beViewUserId);
        params.put("type", "0");
        ApiRequest.postWithSecondaryBase("mini/qrnew/queryBbsMiniShareText", params, new DialogApiBeanCallback<FunUserInfoHeadBean>(context, FunUserInfoHeadBean.class) {
            @Override
            public void onError(Call call, Response response, Exception error) {
                super.onError(call, response, error);
            }

            @Override
            public void onSuccess(FunUserInfoHeadBean bean, Call call, Response response) {
                shareMiniProgram(bean.getTitle(), bean.getImgUrl());
            }
        }, null);
    }

    /**
     * Inflates one tab item and fixes its text width to the label measured in bold 16sp, the
     * selected style. Tab 0 starts in bold 16sp as the default selection, and the other tabs keep
     * the layout's style until selected. Indices 0 to 2 are stored in the tab fields; any other
     * index only returns the view.
     */
    private View createTabView(int index, String title) {
        View view = inflater.inflate(R.layout.view_fun_tablayout_item, null);
        TextView textView = (TextView) view.findViewById(R.id.tab_item_textView);

        TextPaint textPaint = new TextPaint();
        textPaint.setTextSize(ScreenUtils.sp2px(context, 16.0f));
        textPaint.setFakeBoldText(true);
        int textWidth = (int) Math.ceil(textPaint.measureText(title));

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) textView.getLayoutParams();
        layoutParams.width = textWidth;
        textView.requestLayout();

        textView.setText(title);
        if (index == 0) {
            noteTab = textView;
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        } else if (index == 1) {
            likeTab = textView;
        } else if (index == 2) {
            liveNoticeTab = textView;
        }
        return view;
    }

    /**
     * Every listener here is this activity. mBtnOk and mBtnCancel are wired in initViews instead.
     */
    public void bindClickListeners() {
        mIvBack.setOnClickListener(this);
        fLBack.setOnClickListener(this);
        mTvCare.setOnClickListener(this);
        ivPublish.setOnClickListener(this);
        mFunVideoHintView.setOnClickListener(this);
        mIvHeader.setOnClickListener(this);
        funHomeBackgroundIv.setOnClickListener(this);
        mIvDraft.setOnClickListener(this);
        mIvUserSet.setOnClickListener(this);
        mIvTitleShare.setOnClickListener(this);
        funAttentionLy.setOnClickListener(this);
        funFansLy.setOnClickListener(this);
        mTvCareStatus.setOnClickListener(this);
    }

    /**
     * Sees every touch before any child view does. On each finger-down, the visible
     * funHomeAttention bubble is hidden, and the event is then dispatched as usual, so the tap
     * still reaches its target.
     */
    @SuppressLint("WrongConstant")
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (funHomeAttention == null || funHomeAttention.getVisibility() == View.VISIBLE) {
                funHomeAttention.setVisibility(View.GONE);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Follows (care true) or unfollows the viewed user for the logged-in user, showing a loading
     * dialog that onAfter dismisses once the request ends. On success it shows a toast, reloads
     * the header, and posts a FunEvent keyed "care" or "cancelCare" with the viewed user's id.
     * This activity also receives that event and reloads the header once more.
     */
    public void toggleCare(final boolean care) {
        loadingHelper.show(context);
        String url = care ? "bbsstar/starUser" : "bbsstar/unStarUser";
        Map<String, String> params = new HashMap<String, String>();
        params.put("byUserId", beViewUserId);
        params.put("userId", UserPreferences.getUserId());
        ApiRequest.postWithParams(url, params, new RawStringCallback() {
            @Override
            public void onAfter(String t, Exception e) {
                super.onAfter(t, e);
                loadingHelper.dismiss();
            }

            @Override
            public void onSuccess(String t, Call call, Response response) {
                if (care) {
                    Toast.makeText(FunHomePageActivity.this, "关注成功", Toast.LENGTH_LONG).show();
                    loadUserInfo();
                    FunEvent event = new FunEvent("care");
                    event.userId = beViewUserId;
                    EventBus.getDefault().post(event);
                } else {
                    Toast.makeText(FunHomePageActivity.this, "取消关注成功", Toast.LENGTH_LONG).show();
                    loadUserInfo();
                    FunEvent event = new FunEvent("cancelCare");
                    event.userId = beViewUserId;
                    EventBus.getDefault().post(event);
                }
            }

        }, null);
    }

    /**
     * Builds one ShareDataBean per channel name, with its index as id and the icon at that index.
     * With one name, only the first icon is used.
     */
    public void initData() {
        List<ShareDataBean> shareData = new ArrayList<>();
        for (int i = 0; i < shareChannelNames.length; i++) {
            ShareDataBean bean = new ShareDataBean();
            bean.setId(i);
            bean.setTitle(shareChannelNames[i]);
            bean.setResId(shareChannelIcons[i]);
            shareData.add(bean);
        }
        shareHelper = new ShareDialog(this, "据说分享3个以上群聊，获现金奖励机会更大", shareData);
    }

    /**
     * Opens the share sheet and installs a listener that captures this call's title and image; a
     * later call replaces the listener. Choosing the WeChat friends channel downloads the cover
     * and shares the profile's mini program page with it. Other channels do nothing.
     */
    public void shareMiniProgram(final String title, final String imgUrl) {
        shareHelper.show();
        shareHelper.setListener(new ShareDialog.OnShareListener() {
            @Override
            public void onShareSelected(ShareDataBean bean) {
                // The page path carries the viewed user's id. When the viewer is logged in, their
                // id is appended as invitationUserId.
                String path = "/pages/newPackPage/pages/selfCenterPage/selfCenterPage?beViewUserId=" + beViewUserId;
                if (UserPreferences.isLogin()) {
                    path = "/pages/newPackPage/pages/selfCenterPage/selfCenterPage?beViewUserId=" + beViewUserId + "&invitationUserId=" + UserPreferences.getUserId();
                }
                String shareLog = "分享路径->" + path;
                // The cover is the share image from the server, or else the profile background
                // from the last bindUserInfo. Before the header has loaded there may be no cover URL.
                String url = !TextUtils.isEmpty(imgUrl) ? imgUrl : bgImgUrl;
                // The channel is matched by its title, so this text must equal the entry in
                // shareChannelNames.
                if (bean.getTitle().equals("微信好友")) {
                    // Copied into a final local so the download callback can use it.
                    final String sharePath = path;
                    if (TextUtils.isEmpty(url)) {
                        ImageLoaderHelper.showToast("加载图片失败");
                        return;
                    }
                    // load the cover image as the mini program cover
                    OkHttpUtils.get(url).execute(new LoadingCallback(FunHomePageActivity.this) {
                        // A null bitmap is treated like a failed download: a toast is shown and
                        // nothing is shared.
                        @Override
                        public void onSuccess(Bitmap result, Call call, Response response) {
                            if (result == null) {
                                ImageLoaderHelper.showToast("加载图片失败");
                                return;
                            }
                            if (result != null) {
                                WechatShare.getInstance().shareMiniProgram(FunHomePageActivity.this, result, sharePath, title, "");
                            }
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            ImageLoaderHelper.showToast("加载图片失败");
                        }
                    });
                }

            }

        });

    }

    /**
     * Routes every registered click by view id. After the action, the click is reported to the
     * analytics helper.
     */
    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.mIvBack || id == R.id.fLBack) {
            finish();
        } else if (id == R.id.mTvCare) {
            if (UserPreferences.checkLogin(context)) {
                toggleCare(true);
            }
        } else if (v.getId() == R.id.mBtnOk) {
            careOptionDialog.cancel();
            toggleCare(false);
        } else if (v.getId() == R.id.mBtnCancel) {
            careOptionDialog.cancel();
        } else if (v.getId() == R.id.mBackView) {
            finish();
        } else if (id == R.id.mTvCareStatus) {
            // Tapping the follow status opens the unfollow sheet rather than unfollowing at once.
            careOptionDialog.show();
        } else if (id == R.id.funAttentionLy) {
            // The follow-list screen gets "1" from the attention row and "0" from the fans row.
            FunCareActivity.start(this, beViewUserId, "1");
        } else if (id == R.id.funFansLy) {
            FunCareActivity.start(this, beViewUserId, "0");
        } else if (id == R.id.mIvTitleShare) {
            loadShareText();
        } else if (id == R.id.mIvDraft) {
            startActivity(new Intent(this, FunDraftActivity.class));
        } else if (id == R.id.iv_publish) {
            // Publishing needs login and VIP. Non-VIP users get the buy-VIP dialog instead of the
            // note editor. hideHint(true) runs before the editor opens, while tapping the hint
            // itself calls hideHint(false).
            if (UserPreferences.checkLogin(context)) {
                if (UserPreferences.isVip()) {
                    mFunVideoHintView.hideHint(true);
                    startActivity(new Intent(context, FunNoteCreateActivity.class));
                } else {
                    new BuyVipDialog(context).show();
                }
            }
        } else if (id == R.id.mFunVideoHintView) {
            mFunVideoHintView.hideHint(false);
        } else if (id == R.id.mIvHeader || id == R.id.funHomeBackgroundIv || id == R.id.mIvUserSet) {
            if (UserPreferences.checkLogin(context)) {
                if (userInfo != null) {
                    Logger.logError("dssdsaddsa", userInfo.getIfLiving());
                    Logger.logError("dssdsaddsa1", userInfo.getLivePreNum());
                    Logger.logError("dssdsaddsa2", ("0".equals(userInfo.getIfLiving()) && userInfo.getLivePreNum() == 0) ? false : true);
                }
                // Example: ifLiving "0" with livePreNum 0 goes on to the own-profile check, while
                // ifLiving "0" with livePreNum 2 opens the audience screen.
                if (userInfo != null && (!"0".equals(userInfo.getIfLiving()) || userInfo.getLivePreNum() != 0)) {
                    // Any existing audience screen is finished before the new one starts.
                    if (AudienceActivity.getInstance() != null) {
                        AudienceActivity.getInstance().finish();
                    }
                    AudienceActivity.start(context, 0, userInfo.getIfLiving(), userInfo.getUserId(), null);
                } else if (beViewUserId.equals(UserPreferences.getUserId())) {
                    startActivity(new Intent(context, UserSettingActivity.class));
                }
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Removes the pending follow-bubble message so it does not fire after the activity is gone,
     * and stops the event delivery set up in initViews.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        handler.removeMessages(MSG_SHOW_ATTENTION);
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus calls this for each posted FunEvent, and the key selects the action. "show" sets
     * the publish button, and the hint if the "showPublishHint" preference allows (default true),
     * to event.visible, a View visibility constant. "care" and "cancelCare" reload the header, and
     * "switchFunHomePageTab" moves the pager to event.position. "resetLiveNotice" drops the count
     * from the live tab label and re-lays the tabs. "closeLive" clears the live badge when
     * event.userId is the viewed user. Other keys are ignored.
     */
    public void onEvent(FunEvent event) {
        if (event == null) {
            return;
        }
        if ("show".equals(event.key)) {
            ivPublish.setVisibility(event.visible);
            // 是否显示发布视频提示
            boolean showPublishHint = ImageLoaderApplication.getSharedPreferences().getBoolean("showPublishHint", true);
            if (showPublishHint) {
                mFunVideoHintView.setVisibility(event.visible);
            }
        } else if ("care".equals(event.key) || "cancelCare".equals(event.key)) {
            loadUserInfo();
        } else if ("switchFunHomePageTab".equals(event.key)) {
            int tab = event.position;
            mViewPager.setCurrentItem(tab);
        } else if ("resetLiveNotice".equals(event.key)) {
            liveNoticeTab.setText("直播预告");
            updateTabWidths();
        } else if ("closeLive".equals(event.key)) {
            // Compares against the loaded header's user id, so the event is ignored before the
            // header loads. Setting ifLiving to "0" means later avatar taps open the audience
            // screen only if live previews exist.
            if (userInfo != null && event.userId.equals(userInfo.getUserId())) {
                mIvLiveTag.setVisibility(View.GONE);
                mIvHeaderBj.setActivated(false);
                if (userInfo != null) {
                    userInfo.setIfLiving("0");
                }
            }
        }
    }

    /**
     * Coming back to this screen reloads the live-preview list when that page's fragment is
     * attached. The other tabs are not refreshed.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        if (liveNoticeFragment != null && liveNoticeFragment.isAdded()) {
            liveNoticeFragment.refresh();
        }
    }

    /**
     * Fills the header from the server bean and chooses one of three layouts. Own profile (logged
     * in, ids equal): draft and settings icons, no follow controls, a 140dp header area, with the
     * avatar 80dp and its ring 76dp from the bottom. Followed (starStatus 1 or 3): follow status
     * shown, a 180dp header area, margins 120 and 116. Otherwise, including logged-out viewers:
     * the follow button in the same 180dp layout. Only a logged-in non-follower also starts the
     * 10-second bubble timer.
     */
    public void bindUserInfo(FunUserInfoHeadBean userInfo) {
        this.userInfo = userInfo;
        bgImgUrl = userInfo.getBgImgUrl();
        ImageLoader2.loadImage(userInfo.getUserIcon(), R.mipmap.myportraiticon, mIvHeader);
        ImageLoader2.loadImage(userInfo.getBgImgUrl(), R.drawable.image_351_to_130_icon, funHomeBackgroundIv);
        // Any nonzero platform account flag shows tvOffice.
        if (userInfo.getPlatformAccountFlag() != 0) {
            tvOffice.setVisibility(View.VISIBLE);
        } else {
            tvOffice.setVisibility(View.GONE);
        }
        // An empty or "0" ifLiving means not live. Any other value shows the live tag and
        // activates the avatar ring.
        if (TextUtils.isEmpty(userInfo.getIfLiving()) || "0".equals(userInfo.getIfLiving())) {
            mIvLiveTag.setVisibility(View.GONE);
            mIvHeaderBj.setActivated(false);
        } else {
            mIvLiveTag.setVisibility(View.VISIBLE);
            mIvHeaderBj.setActivated(true);
            ImageLoader2.loadResource(R.mipmap.icon_live_anim_tag, mIvLiveTag);
            // After 2 seconds the animated live tag is replaced by the static one. The null check
            // covers a view field cleared within that time.
            mIvLiveTag.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mIvLiveTag != null) {
                        mIvLiveTag.setImageResource(R.mipmap.icon_live_static_tag);
                    }
                }
            }, 2000);
        }
        mTvUserName.setText(userInfo.getNickName());
        mTvTitle.setText(userInfo.getNickName());
        // Sex 1 gets the male icon; every other value gets the female icon.
        if (userInfo.getSex() == 1) {
            mIvSex.setImageResource(R.mipmap.new_icon_user_sex_man);
        } else {
            mIvSex.setImageResource(R.mipmap.new_icon_user_sex_woman);
        }
        mTvDesc.setText(userInfo.getDescription());
        funAttentionTv.setText(FormatUtils.formatCount(userInfo.getStarNum()));
        funFansTv.setText(FormatUtils.formatCount(userInfo.getFansNum()));
        funGreatTv.setText(FormatUtils.formatCount(userInfo.getBeLikeNum()));
        funShareTv.setText(FormatUtils.formatCount(userInfo.getBeShareNum()));

        if (UserPreferences.isLogin()) {
            if (beViewUserId.equals(UserPreferences.getUserId())) {
                mIvDraft.setVisibility(View.VISIBLE);
                mIvUserSet.setVisibility(View.VISIBLE);
                mTvCare.setVisibility(View.INVISIBLE);
                funHomeAttention.setVisibility(View.INVISIBLE);
                mTvCareStatus.setVisibility(View.INVISIBLE);
                mIvCareStatus.setVisibility(View.INVISIBLE);
                avatarLayoutParams.bottomMargin = DensityUtils.dip2px(this, 80);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) funHomeSlectBj.getLayoutParams();
                layoutParams.height = DensityUtils.dip2px(this, 140);
                funHomeSlectBj.requestLayout();
                mIvHeader.setLayoutParams(avatarLayoutParams);
                avatarBgLayoutParams.bottomMargin = DensityUtils.dip2px(this, 76);
                mIvHeaderBj.setLayoutParams(avatarBgLayoutParams);
            } else {
                // On other users' profiles the title gets a 45dp right margin, which leaves space
                // at its end.
                ViewGroup.MarginLayoutParams layoutParams2 = (ViewGroup.MarginLayoutParams) mTvTitle.getLayoutParams();
                layoutParams2.rightMargin = DensityUtils.dip2px(this, 45);
                mTvTitle.setLayoutParams(layoutParams2);
                if (userInfo.getStarStatus() == 1 || userInfo.getStarStatus() == 3) {
                    mTvCare.setVisibility(View.GONE);
                    mIvDraft.setVisibility(View.GONE);
                    mIvUserSet.setVisibility(View.GONE);
                    funHomeAttention.setVisibility(View.GONE);
                    mTvCareStatus.setVisibility(View.VISIBLE);
                    mIvCareStatus.setVisibility(View.VISIBLE);
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) funHomeSlectBj.getLayoutParams();
                    layoutParams.height = DensityUtils.dip2px(this, 180);
                    funHomeSlectBj.requestLayout();
                    avatarLayoutParams.bottomMargin = DensityUtils.dip2px(this, 120);
                    mIvHeader.setLayoutParams(avatarLayoutParams);
                    avatarBgLayoutParams.bottomMargin = DensityUtils.dip2px(this, 116);
                    mIvHeaderBj.setLayoutParams(avatarBgLayoutParams);
                } else {
                    // 10 * 1000 ms: after 10 seconds the handler shows funHomeAttention unless
                    // loadUserInfo or onDestroy has removed the message.
                    handler.sendEmptyMessageDelayed(MSG_SHOW_ATTENTION, 10 * 1000);
                    mIvDraft.setVisibility(View.GONE);
                    mIvUserSet.setVisibility(View.GONE);
                    mTvCare.setVisibility(View.VISIBLE);
                    // INVISIBLE rather than GONE keeps the bubble's space in the layout, so
                    // showing it later does not shift the header.
                    funHomeAttention.setVisibility(View.INVISIBLE);
                    mTvCareStatus.setVisibility(View.GONE);
                    mIvCareStatus.setVisibility(View.GONE);
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) funHomeSlectBj.getLayoutParams();
                    layoutParams.height = DensityUtils.dip2px(this, 180);
                    funHomeSlectBj.requestLayout();
                    avatarLayoutParams.bottomMargin = DensityUtils.dip2px(this, 120);
                    mIvHeader.setLayoutParams(avatarLayoutParams);
                    avatarBgLayoutParams.bottomMargin = DensityUtils.dip2px(this, 116);
                    mIvHeaderBj.setLayoutParams(avatarBgLayoutParams);
                }

            }
        } else {
            ViewGroup.MarginLayoutParams layoutParams2 = (ViewGroup.MarginLayoutParams) mTvTitle.getLayoutParams();
            layoutParams2.rightMargin = DensityUtils.dip2px(this, 45);
            mTvTitle.setLayoutParams(layoutParams2);

            mIvDraft.setVisibility(View.GONE);
            mIvUserSet.setVisibility(View.GONE);
            mTvCare.setVisibility(View.VISIBLE);
            funHomeAttention.setVisibility(View.INVISIBLE);
            mTvCareStatus.setVisibility(View.GONE);
            mIvCareStatus.setVisibility(View.GONE);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) funHomeSlectBj.getLayoutParams();
            layoutParams.height = DensityUtils.dip2px(this, 180);
            funHomeSlectBj.requestLayout();
            avatarLayoutParams.bottomMargin = DensityUtils.dip2px(this, 120);
            mIvHeader.setLayoutParams(avatarLayoutParams);
            avatarBgLayoutParams.bottomMargin = DensityUtils.dip2px(this, 116);
            mIvHeaderBj.setLayoutParams(avatarBgLayoutParams);
        }
        // Labels carry counts, for example a live label of "直播预告 (3)", which resetLiveNotice in
        // onEvent turns back to the plain label. The widths are re-measured because the text
        // changed.
        noteTab.setText("笔记 " + userInfo.getInfoNum());
        likeTab.setText("点赞 " + userInfo.getLikeNum());
        liveNoticeTab.setText("直播预告 (" + userInfo.getLivePreNum() + ")");
        updateTabWidths();
    }

    /**
     * A settings change from another screen triggers a header reload.
     */
    public void onEvent(UserSettingAction event) {
        if (event == null) {
            return;
        }
        loadUserInfo();
    }

    /**
     * Serves the three pages. Positions 0 and 1 are note lists, and any other position is the
     * live-preview page.
     */
    private class FunHomePagerAdapter extends FragmentStatePagerAdapter {
        private List<Fragment> fragments;

        public FunHomePagerAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        /**
         * The page count comes from the list given to the constructor, three here.
         */
        @Override
        public int getCount() {
            return fragments.size();
        }

        /**
         * getItem builds a fresh fragment on every call and stores it in the matching field.
         * instantiateItem also stores restored pages, so the fields that onRefresh and onRestart
         * use point at whatever the pager instantiated last. The instances in fragmentList are
         * only counted, never shown.
         * FragmentStatePagerAdapter can call this again when a page is recreated, which replaces
         * the field.
         */
        @Override
        public Fragment getItem(int position) {
            if (position == 0) {
                firstNoteFragment = FunHomePageNoteFragment.newInstance(true, 0, beViewUserId);
                return firstNoteFragment;
            } else if (position == 1) {
                secondNoteFragment = FunHomePageNoteFragment.newInstance(true, 1, beViewUserId);
                return secondNoteFragment;
            } else {
                liveNoticeFragment = FunLiveNoticeFragment.newInstance(true, 2, beViewUserId);
                return liveNoticeFragment;
            }
        }

        /**
         * super returns the fragment the FragmentManager already holds for this position if there
         * is one, otherwise one from getItem. In both cases the matching field is updated.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Object item = super.instantiateItem(container, position);
            if (position == 0) {
                firstNoteFragment = (FunHomePageNoteFragment) item;
            } else if (position == 1) {
                secondNoteFragment = (FunHomePageNoteFragment) item;
            } else {
                liveNoticeFragment = (FunLiveNoticeFragment) item;
            }
            return item;
        }
    }

    /**
     * Opens the profile of beViewUserId on its first tab, since no "postion" extra is set.
     */
    public static void start(Context context, String beViewUserId) {
        Intent intent = new Intent(context, FunHomePageActivity.class);
        intent.putExtra("beViewUserId", beViewUserId);
        context.startActivity(intent);
    }

    /**
     * The what-code of the delayed message that shows funHomeAttention. The same value must be
     * used by sendEmptyMessageDelayed, removeMessages and handleMessage.
     */
    public static int MSG_SHOW_ATTENTION = 3254;

    /**
     * Built with the no-argument constructor while the activity is created on the main thread, so
     * it runs on the main looper and can touch views directly.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == MSG_SHOW_ATTENTION) {
                funHomeAttention.setVisibility(View.VISIBLE);
            }
        }
    };

}
