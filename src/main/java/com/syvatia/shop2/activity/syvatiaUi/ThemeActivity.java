/*
 * Hosts a five-tab main screen: each bottom tab layout maps to one fragment in a shared frame, and
 * only the selected one is shown. The home fragment is added in onCreate. The other four are added
 * the first time their tab opens, and after that switchTab shows them again and refreshes them.
 * Bus events can switch tabs, show two guide overlays, forward login changes and update message
 * counts. A chat-service login installs a message listener that turns incoming chat messages back
 * into message-count events. Pressing back twice quickly clears the push registration on the
 * server and closes the screen.
 */
package com.syvatia.shop2.activity.syvatiaUi;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.easemob.helpdeskdemo.HMSPushHelper;
import com.easemob.helpdeskdemo.Preferences;
import com.syvatia.shop2.R;
import com.syvatia.shop2.chat.ChatSessionManager;
import com.syvatia.shop2.customview.qincaoview.LayerMaskView;
import com.syvatia.shop2.event.FunEvent;
import com.syvatia.shop2.event.GuideEvent;
import com.syvatia.shop2.event.MainOpenEvient;
import com.syvatia.shop2.event.syvatiaEvent.HomepageDialogEvent;
import com.syvatia.shop2.event.syvatiaEvent.LoginEvent;
import com.syvatia.shop2.fragment.syvatiaFragment.FunFragment;
import com.syvatia.shop2.fragment.syvatiaFragment.LiveFragment;
import com.syvatia.shop2.fragment.syvatiaFragment.MemberFragment;
import com.syvatia.shop2.fragment.syvatiaFragment.PersonalFragment;
import com.syvatia.shop2.fragment.syvatiaFragment.QCMainFragment;
import com.syvatia.shop2.model.syvatiaBean.event.CenterMessageUpdateEvent;
import com.syvatia.shop2.net.callback.DialogStringCallback;
import com.syvatia.shop2.service.cn.ImageLoaderApplication;
import com.syvatia.shop2.utils.common.AppConstants;
import com.syvatia.shop2.utils.common.Logger;
import com.syvatia.shop2.utils.common.ToastUtils;
import com.syvatia.shop2.utils.syvatiaUtils.UserPreferences;
import com.syvatia.shop2.utils.syvatiaUtils.screen.ScreenUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zhenyi.syvatiaFrame.util.StatusBarUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class ThemeActivity extends BaseThemeActivity implements View.OnClickListener {

    /**
     * Holds the id of the last tab the user tapped, and stays -1 until the first tap; the collagen
     * guide only appears while it is the personal tab.
     */
    public int clickedViewId = -1;

    /**
     * Starts this screen from any Context with no extras.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, ThemeActivity.class);
        context.startActivity(intent);
    }

    /**
     * 页面
     */
    QCMainFragment homeFragment;
    FunFragment funFragment;
    MemberFragment memberFragment;
    LiveFragment liveFragment;
    PersonalFragment personalFragment;

    private View guideLayout;
    private LayerMaskView collagenMaskView;
    private LayerMaskView funMaskView;
    private Button goLookButton;
    private View funPointView;
    /**
     * Holds the geometry of the most recent showFunGuide event with nonzero width and height;
     * showFunGuide reads its button rectangle to place the cut-out.
     */
    private GuideEvent pendingGuideEvent;
    /**
     * Set when a fun guide is waiting to be shown, and cleared as soon as it is shown, so each
     * pending guide appears once.
     */
    private boolean funGuidePending = false;

    /**
     * Shows the fun-tab guide only when every gate holds: a guide is pending, the fun fragment is
     * visible on its first inner tab, and the fun tab is current. Otherwise it returns and leaves
     * the guide pending for a later call from switchTab, onRestart or a new guide event.
     */
    private void showFunGuide() {

        if (!funGuidePending) return;
        if (funFragment == null || !funFragment.isVisible() || funFragment.getCurrentTabIndex() != 0) return;
        if (currentTabId == R.id.theme_funLayout) {
            // Clearing the flag first stops a later switchTab or onRestart from drawing the same
            // guide again.
            funGuidePending = false;
            // 显示遮罩并准备部件
            funMaskView.setVisibility(View.VISIBLE);
            funMaskView.setFillColor(Color.parseColor("#B3000000"));
            GuideEvent guideEvent = pendingGuideEvent;
            int btnW = guideEvent.width;                                        // 按钮宽度
            int btnH = guideEvent.height;                                           // 按钮高度
            int btnX = guideEvent.x;          // 按钮X位置
            int btnY = guideEvent.y;          // 按钮Y位置

            // Offsets from the button: the image starts 11dp right of the button's x and 115dp
            // above its y. The image is 103dp tall, so its bottom edge sits 12dp above the
            // button's top.
            Bitmap gifBitmap = BitmapFactory.decodeResource(activityContext.getResources(), R.drawable.img_fun_home_guide);

            // 设置引导图显示大小
            int gifW = ScreenUtils.dp2px(activityContext, 163.0F);                // 引导图宽度
            int gifH = ScreenUtils.dp2px(activityContext, 103.0F);                // 引导图高度

            // 设置引导图相对按钮的偏移位置
            int gifX = btnX + ScreenUtils.dp2px(activityContext, 11.0F);    // 水平偏移
            int gifY = btnY - ScreenUtils.dp2px(activityContext, 115.0F);     // 垂直偏移


            // 创建遮罩区域
            funMaskView.clearShapes();
            // Cuts a rectangle exactly over the reported button so that it stays visible through
            // the translucent black fill.
            funMaskView.addRect(btnW, btnH, btnX, btnY);

            // 加入引导图
            funMaskView.addBitmap(gifBitmap, gifW, gifH, gifX, gifY);
            // 显示遮罩
            funMaskView.showMask();
        }
    }


    /**
     * Passing true makes the status bar colour fully transparent. Passing false sets the
     * light-status-bar flag (dark icons) together with layout-fullscreen, but only on API 23 and
     * above; older devices get no change.
     */
    private void updateStatusBar(boolean isTransparent) {
        Logger.logError("onHiddenChanged", "修改状态栏字体颜色" + isTransparent);
        if (isTransparent) {
            StatusBarUtils.setStatusBarColor(this, 0);
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                int visibility;
                visibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                visibility |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
                getWindow().getDecorView().setSystemUiVisibility(visibility);
            }
        }
    }


    /**
     * Home only calls showFragment, because its fragment is created in onCreate. Each other tab
     * shows and refreshes its fragment if it exists, or builds it through addFragment on the first
     * visit. Each case sets the status bar style first.
     */
    private void switchTab(int viewId) {
        // Any switch away from the personal tab tells that fragment it is hidden; the personal
        // case sets it back to visible after showing it.
        if (viewId != R.id.theme_personalLayout) {
            if (personalFragment != null && personalFragment.isAdded()) {
                personalFragment.setTabVisible(false);
            }
        }

        switch (viewId) {
            case R.id.theme_homeLayout:
                updateStatusBar(true);
                showFragment(viewId);
                homeFragment.updateMessageCount();
                break;
            case R.id.theme_funLayout:
                // Opening the fun tab always hides its red dot.
                funPointView.setVisibility(View.GONE);
                updateStatusBar(false);

                if (null != funFragment) {
                    showFragment(viewId);
                    if (funMaskView != null) {
                        // The guide is only tried when the fun fragment is on inner tab 0;
                        // showFunGuide checks this again itself.
                        if (funFragment.getCurrentTabIndex() == 0) {
                            showFunGuide();
                        }
                    }
                    funFragment.updateMessageCount();
                    funFragment.refreshData();
                } else {
                    // On a first visit the fragment is only added, with no refresh, guide or
                    // message-count call.
                    addFragment(viewId);
                }

                break;
            case R.id.theme_memberLayout:
                updateStatusBar(true);
                if (null != memberFragment) {
                    showFragment(viewId);
                    memberFragment.refreshData();
                } else {
                    addFragment(viewId);
                }

                break;
            case R.id.theme_cartLayout:
                updateStatusBar(true);
                if (null != liveFragment) {
                    showFragment(viewId);
                    liveFragment.refreshData();
                } else {
                    addFragment(viewId);
                }

                break;
            case R.id.theme_personalLayout:
                updateStatusBar(true);
                if (null != personalFragment) {
                    showFragment(viewId);
                    personalFragment.refreshData();
                    personalFragment.setTabVisible(true);
                } else {
                    addFragment(viewId);
                }
                break;
        }


    }

    /* fragment管理 */
    final static Map<Integer, String> fragmentClassNames;
    static {
        // Maps each tab id to the class name of its fragment. Fragments are added with their class
        // name as tag, so showFragment can match fragments by class.
        fragmentClassNames = new HashMap<>();
        fragmentClassNames.put(R.id.theme_homeLayout, QCMainFragment.class.getName());
        fragmentClassNames.put(R.id.theme_funLayout, FunFragment.class.getName());
        fragmentClassNames.put(R.id.theme_memberLayout, MemberFragment.class.getName());
        fragmentClassNames.put(R.id.theme_cartLayout, LiveFragment.class.getName());
        fragmentClassNames.put(R.id.theme_personalLayout, PersonalFragment.class.getName());
    }
    FragmentManager fragmentManager;


    /**
     * Creates the fragment for a non-home tab, shows it, and hides home and every other tab
     * fragment that already exists. A home id matches no case, so only the tab selection and
     * currentTabId change.
     */
    private void addFragment(int viewId) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        switch (viewId) {
            case R.id.theme_funLayout:
                //活动
                funFragment = new FunFragment();
                // The home fragment is hidden without a null check, since onCreate always creates
                // it first.
                transaction.add(R.id.theme_frameLayout, funFragment, funFragment.getClass().getName())
                        .show(funFragment)
                        .hide(homeFragment);
                if (memberFragment != null) {
                    transaction.hide(memberFragment);
                }
                if (liveFragment != null) {
                    transaction.hide(liveFragment);
                }
                if (personalFragment != null) {
                    transaction.hide(personalFragment);
                }
                break;
            case R.id.theme_memberLayout:
                //会员
                memberFragment = new MemberFragment();
                transaction.add(R.id.theme_frameLayout, memberFragment, memberFragment.getClass().getName())
                        .show(memberFragment)
                        .hide(homeFragment);
                if (funFragment != null) {
                    transaction.hide(funFragment);
                }
                if (liveFragment != null){
                    transaction.hide(liveFragment);
                }
                if (personalFragment != null) {
                    transaction.hide(personalFragment);
                }
                break;
            case R.id.theme_cartLayout:
                //直播
                liveFragment = new LiveFragment();
                transaction.add(R.id.theme_frameLayout, liveFragment, liveFragment.getClass().getName())
                        .show(liveFragment)
                        .hide(homeFragment);
                if (funFragment != null) {
                    transaction.hide(funFragment);
                }
                if (memberFragment != null) {
                    transaction.hide(memberFragment);
                }
                if (personalFragment != null) {
                    transaction.hide(personalFragment);
                }
                break;
            case R.id.theme_personalLayout:
                //个人
                personalFragment = new PersonalFragment();
                transaction.add(R.id.theme_frameLayout, personalFragment, personalFragment.getClass().getName())
                        .show(personalFragment)
                        .hide(homeFragment);
                if (funFragment != null) {
                    transaction.hide(funFragment);
                }
                if (memberFragment != null) {
                    transaction.hide(memberFragment);
                }
                if (liveFragment != null){
                    transaction.hide(liveFragment);
                }
                break;
        }
        // The commit allows state loss, so it does not throw when it runs after the activity state
        // is saved.
        transaction.commitAllowingStateLoss();
        // Tab highlight and currentTabId change only after the transaction is queued, matching
        // showFragment.
        updateTabSelection(viewId);
        currentTabId = viewId;
    }

    /* 底部菜单管理 */
    private void updateTabSelection(int viewId) {
        // Exactly one tab layout is marked selected: the one whose id equals viewId. An id
        // matching none leaves all five unselected.
        for (LinearLayout layout : tabLayouts) {
            if (layout.getId() == viewId) {
                layout.setSelected(true);
            } else {
                layout.setSelected(false);
            }
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
       // Permission results go only to the fun fragment, and only while it is attached and
       // visible; other fragments never receive them here.
       if(funFragment!=null && funFragment.isAdded()&&funFragment.isVisible()){
           funFragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
       }
    }


    @Override
    protected void onRestart() {
        super.onRestart();
        // Coming back to this screen retries any fun guide that was left pending while another
        // screen was in front.
        showFunGuide();
    }

    /**
     * The chat message listener currently registered; it is kept so it can be removed on re-login
     * and on destroy.
     */
    private com.hyphenate.chat.ChatManager.MessageListener chatMessageListener;

    @Override
    protected void onDestroy() {
        // Removing the listener stops chat messages from reaching a destroyed activity through it.
        if (chatMessageListener != null) {
            com.hyphenate.chat.ChatClient.getInstance().getChat().removeMessageListener(chatMessageListener);
            chatMessageListener = null;
        }
        super.onDestroy();
    }

    long lastBackPressTime;

    @Override
    public void onBackPressed() {
        long curTime = System.currentTimeMillis();
        // Needs two presses within 2000 ms. Example: a press at 10000 shows the toast, and a press
        // at 11500 (gap 1500) exits. Every press stores its own time, so a third press at 14000
        // shows the toast again.
        if (curTime - lastBackPressTime > 2000) {
            ToastUtils.showToast("再按一次退出亲草优选");
        } else {
            // Before closing, the push registration is cleared on the server, and the screen then
            // finishes with a fade.
            registerDownloadReceiver();
            finish();
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
        lastBackPressTime = System.currentTimeMillis();
    }

    /**
     * Starts on home, since onCreate adds and shows the home fragment. showFragment and
     * addFragment keep it in step with the visible tab.
     */
    public int currentTabId = R.id.theme_homeLayout;
    /**
     * Filled in onCreate in the same order as tabIds; updateTabSelection walks this list.
     */
    List<LinearLayout> tabLayouts = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // No tab fragment is restored from a saved state: the home tab is added afresh below.
        super.onCreate(null);
        setContentView(R.layout.activity_theme);

        LinearLayout homeLayout = findViewById(R.id.theme_homeLayout);
        LinearLayout funLayout = findViewById(R.id.theme_funLayout);
        LinearLayout memberLayout = findViewById(R.id.theme_memberLayout);
        LinearLayout cartLayout = findViewById(R.id.theme_cartLayout);
        LinearLayout personalLayout = findViewById(R.id.theme_personalLayout);
        guideLayout = findViewById(R.id.mGuideLayout);
        collagenMaskView = findViewById(R.id.mLayerMaskView);
        funMaskView = findViewById(R.id.mLayerFunMaskView);
        goLookButton = findViewById(R.id.mBtnGoLook);
        funPointView = findViewById(R.id.mFunPointView);
        // Both guide overlays start hidden and appear only through guide events.
        guideLayout.setVisibility(View.GONE); // 初始隐藏
        funMaskView.setVisibility(View.GONE);
        homeLayout.setOnClickListener(this);
        funLayout.setOnClickListener(this);
        memberLayout.setOnClickListener(this);
        cartLayout.setOnClickListener(this);
        personalLayout.setOnClickListener(this);

        goLookButton.setOnClickListener(new View.OnClickListener() {

            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                guideLayout.setVisibility(View.GONE);
                // Tapping the collagen guide's button closes the overlay and posts a jumpCollagen
                // guide event for other listeners.
                EventBus.getDefault().post(new GuideEvent("jumpCollagen"));
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        funMaskView.setOnClickListener(new View.OnClickListener() {

            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Tapping the fun mask posts a sticky poster FunEvent with index 0. Being sticky,
                // it can still reach a subscriber that registers later. The mask is then hidden.
                EventBus.getDefault().postSticky(new FunEvent("poster",0));
                funMaskView.setVisibility(View.GONE);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // Order here sets nothing for tabIds; updateTabSelection only compares ids.
        tabLayouts.add(homeLayout);
        tabLayouts.add(funLayout);
        tabLayouts.add(memberLayout);
        tabLayouts.add(cartLayout);
        tabLayouts.add(personalLayout);

        fragmentManager = getSupportFragmentManager();
        /* 页面显示 */
        homeFragment = new QCMainFragment();
        updateTabSelection(currentTabId);
        // Only the home fragment is committed at startup; the other tabs are added lazily in
        // addFragment.
        fragmentManager
                .beginTransaction()
                .add(R.id.theme_frameLayout, homeFragment, homeFragment.getClass().getName())
                .show(homeFragment)
                .commit();


        // Connects the push helper and requests its token at each creation.
        HMSPushHelper.getInstance().connectHMS(this);
        HMSPushHelper.getInstance().getHMSPushToken();
        // Despite its name, this call makes sure the chat service is logged in and installs the
        // message listener.
        unregisterDownloadReceiver();


    }

    /**
     * 清除极光推送的标签和别名
     */
    public void registerDownloadReceiver() {
        Logger.logError("uploadRegistrationId", "uploadRegistrationId()");
        // With no stored registration id there is nothing to clear, so no request is sent.
        if (TextUtils.isEmpty(ImageLoaderApplication.getSharedPreferences().getString("RegistrationID", ""))) {
            return;
        }
        String url = AppConstants.baseUrl + "jpush/cleanTagAlias";

        Map<String, String> params = new HashMap<>();
        //发送请求
        params.put("registrationId", ImageLoaderApplication.getSharedPreferences().getString("RegistrationID", ""));
        params.put("mobile", ImageLoaderApplication.getSharedPreferences().getString("userAccount", ""));

        // The request is sent as a GET carrying the registration id and account, with a dialog
        // callback; the success body is ignored.
        com.lzy.okhttputils.request.BaseRequest postRequest = com.lzy.okhttputils.OkHttpUtils.get(url);
        postRequest.params(params);
        ((com.lzy.okhttputils.request.GetRequest) postRequest).execute(new DialogStringCallback(ThemeActivity.this) {
            @Override
            public void onSuccess(String s, Call call, Response response) {

            }
        });
    }

    public void onEvent(MainOpenEvient event) {
        if (event == null) {
            return;
        }
        Logger.logError("ggfdggfdf",event.getPosition());
        // Positions are 1-based into tabIds; for example position 3 selects tabIds[2], the member
        // tab. The switch is skipped when that tab is already current.
        if (event.getPosition() <= tabIds.length && currentTabId != tabIds[event.getPosition() - 1]) {
            switchTab(tabIds[event.getPosition()-1]);
        }
    }

    /* 显示fragment */
    public void showFragment(int viewID) {
        // Every fragment the manager holds is shown if its class matches the tab and hidden
        // otherwise, so exactly the tab's fragment ends up visible. The list is walked from the
        // end, and null entries are skipped.
        List<Fragment> fragments = fragmentManager.getFragments();
        if (fragments == null) return;
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment fragment = fragments.get(i);
            if (fragment == null) continue;
            if (fragment.getClass().getName().equals(fragmentClassNames.get(viewID))) {
                transaction.show(fragment);
            } else {
                transaction.hide(fragment);
            }
        }
        // The commit allows state loss, so switching tabs late in the lifecycle does not throw.
        transaction.commitAllowingStateLoss();
        updateTabSelection(viewID);
        currentTabId = viewID;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        clickedViewId = v.getId();
        // A tap always records clickedViewId, but tapping the tab that is already current does not
        // switch or refresh it.
        if (currentTabId != v.getId()) {
            switchTab(v.getId());
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Position-to-tab table for the MainOpenEvient and FunEvent handlers: entry n-1 is the tab for
     * 1-based position n.
     */
    int[] tabIds = new int[]{
            R.id.theme_homeLayout,
            R.id.theme_funLayout,
            R.id.theme_memberLayout,
            R.id.theme_cartLayout,
            R.id.theme_personalLayout

    };

    public void onEvent(LoginEvent event) {
        if (event == null) {
            return;
        }
        // Log-in and log-out both refresh the tabs. UserPreferences.isLogin then picks
        // between chat-service login and logout.
            if (homeFragment != null) {
                homeFragment.onLoginChanged();
            }
            if (funFragment != null) {
                funFragment.onLoginChanged();
            }
            if (memberFragment != null) {
                memberFragment.onLoginChanged();
            }
            if (liveFragment != null) {
                liveFragment.refreshData();
                liveFragment.onLoginChanged();
            }
            if (personalFragment != null) {
                personalFragment.refreshData();
            }
            // After a login the chat service is logged in and its listener installed; after a
            // logout the chat session is ended and the stored nickname and icon are cleared.
            if (UserPreferences.isLogin()){
                unregisterDownloadReceiver();
            }else {
                logoutChatService();
            }

    }


    public void onEvent(HomepageDialogEvent event) {
        if (event == null) {
            return;
        }
        if (homeFragment != null) {
            homeFragment.showHomepageDialog();
        }
    }

    public void onEvent(GuideEvent event) {
        if (event == null) {
            return;
        }
        if ("showCollagenGuide".equals(event.key)) {
            // The collagen guide is shown only when the last tapped tab is the personal tab;
            // otherwise the event is dropped.
            if (clickedViewId != R.id.theme_personalLayout) {
                return;
            }
            guideLayout.setVisibility(View.VISIBLE); // 显示引导层
            collagenMaskView.setFillColor(Color.parseColor("#B3000000"));
            // The event's x and y place a 96x66dp rounded cut-out with a 38dp corner radius.
            int width = ScreenUtils.dp2px(activityContext, 96.0F);
            int height = ScreenUtils.dp2px(activityContext, 66.0F);
            int radius = ScreenUtils.dp2px(activityContext, 38.0F);
            int x = event.x;
            int y = event.y;
            Bitmap bitmap = BitmapFactory.decodeResource(activityContext.getResources(), R.drawable.img_collagen_guide);
            int bitmapW = ScreenUtils.dp2px(activityContext, 225.0F);                // 引导图宽度
            int bitmapH = ScreenUtils.dp2px(activityContext, 93.0F);                // 引导图高度

            // 设置引导图位置
            int bitmapX = ScreenUtils.dp2px(activityContext, 20.0F);    // 水平位置
            // The image sits at a fixed 20dp from the left and 108dp above the cut-out's y. Its
            // height is 93dp, so it ends 15dp above the cut-out.
            int bitmapY = y - ScreenUtils.dp2px(activityContext, 108.0F);     // 垂直偏移

            collagenMaskView.clearShapes();
            collagenMaskView.addRoundRect(width, height, radius, x, y);
            collagenMaskView.addBitmap(bitmap, bitmapW, bitmapH, bitmapX, bitmapY);

            // 显示遮罩
            collagenMaskView.showMask();
        }

        // A fun guide event is saved only when it reports a nonzero width and height. A zero-size
        // event keeps any earlier pending guide, and in both cases an immediate show is still
        // attempted.
        if ("showFunGuide".equals(event.key)) {

            if(event==null){
                return;
            }else {

                // 保存引导参数
                if (event.width != 0 && event.height != 0) {
                    funGuidePending = true;
                    pendingGuideEvent = event;
                }
            }
            // 如果当前已经在亲草tab且fragment可见，立即显示引导
            showFunGuide();
        }
    }

    public void onEvent(FunEvent event) {
        if (event == null) {
            return;
        }
        // Jump position is 1-based into tabIds. Position 2, the fun tab, also selects an inner tab
        // given by index.
        if ("jump".equals(event.key)) {
            int position = event.position;
            // Presetting the inner tab before switching means the refresh and guide check in
            // switchTab already see the target tab on an existing fragment.
            if (position == 2) {
                if (funFragment != null) {
                    funFragment.presetTab(event.index);
                }
            }
            // After this call the fun fragment exists, because switchTab adds it on a first visit;
            // this is why the selectTab call below needs no null check.
            switchTab(tabIds[position-1]);
            if (position == 2) {
                funFragment.selectTab(event.index);
                if (event.index != 0) {
                    // 如果有待显示的引导，标记需要显示
                    if (pendingGuideEvent != null) {
                        // Jumping to an inner tab other than 0 re-arms any saved guide and hides
                        // the mask. The guide then shows again once the fun tab returns to index 0
                        // through a later showFunGuide call.
                        funGuidePending = true;
                        funMaskView.setVisibility(View.GONE);
                    }
                }
            }
        }
    }
    public void onEvent(CenterMessageUpdateEvent event) {
        if (event == null) {
            return;
        }


        // Only the current tab's fragment updates its message count; the member tab has no case,
        // so nothing is updated while it is showing.
        switch (currentTabId) {
            case R.id.theme_homeLayout:
                homeFragment.updateMessageCount();
                break;
            case R.id.theme_personalLayout:
                personalFragment.updateMessageCount();
                break;
            case R.id.theme_cartLayout:
                liveFragment.updateMessageCount();
                break;
            case R.id.theme_funLayout:
                funFragment.updateMessageCount();
                break;
        }
    }
    /**
     * 环信客服云退出登录服务
     */
    private void logoutChatService() {
        // Ends the chat session. Only on success are the stored nickname and icon reset to empty;
        // a failure is only logged.
        ChatSessionManager.logout(new com.hyphenate.helpdesk.callback.Callback() {
            @Override
            public void onSuccess() {
                Logger.logDebug("QCS", "环信客服云退出登录成功");
                // Empty strings are written so the chat service keeps no name or icon from the
                // previous account.
                Preferences.getInstance().setQCNickName("");
                Preferences.getInstance().setQCUserIcon("");
            }

            @Override
            public void onError(int code, String error) {
                Logger.logDebug("QCS", "环信客服云退出登录失败");
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
    }

    /**
     * 环信客服云登录服务
     */
    private void unregisterDownloadReceiver() {
        // Logs in to the chat service if needed. On success it copies the user's nickname and icon
        // into the chat preferences, sets the push nickname, and registers a fresh message
        // listener.
        ChatSessionManager.ensureLoggedIn(new com.hyphenate.helpdesk.callback.Callback() {
            @Override
            public void onSuccess() {
                Logger.logDebug("QCS", "环信客服云登录成功");
                // 获取当前的用户的昵称和头像
                Preferences.getInstance().setQCNickName(UserPreferences.getNickName());
                Preferences.getInstance().setQCUserIcon(UserPreferences.getUserIcon());
                // 设置环信云推送 推送昵称
                com.hyphenate.chat.ChatClient.getInstance().setPushNickname(UserPreferences.getNickName());
                //设置订阅消息监听
                if (chatMessageListener != null) {
                    // The old listener is removed before a new one is added; otherwise each
                    // re-login would stack listeners, and one message batch would post several
                    // count events.
                    com.hyphenate.chat.ChatClient.getInstance().getChat().removeMessageListener(chatMessageListener);
                }
                com.hyphenate.chat.ChatClient.getInstance().getChat().addMessageListener(chatMessageListener = new com.hyphenate.chat.ChatManager.MessageListener() {
                    @Override
                    public void onMessage(List<com.hyphenate.chat.Message> msgList) {
                        // Each incoming batch posts a single message-count event, which the
                        // CenterMessageUpdateEvent handler delivers to the visible tab.
                        EventBus.getDefault().post(new CenterMessageUpdateEvent(true));
                    }

                    @Override
                    public void onCmdMessage(List<com.hyphenate.chat.Message> list) {

                    }

                    @Override
                    public void onMessageSent() {
                        Logger.logDebug("QCS","发送消息");
                    }

                    @Override
                    public void onMessageStatusUpdate() {

                    }
                });
            }

            @Override
            public void onError(int code, String error) {
                Logger.logDebug("QCS", "环信客服云登录失败");
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
    }
}
