/*
 * The main tabbed screen of the shop app, with five bottom tabs that each show one lazily created
 * fragment inside R.id.content. Clicks on the tab layouts go through onTabClicked to showTab,
 * which hides every existing fragment, adds or shows the chosen one and recolours the tab icons
 * via updateTabIcons. The same tab switch can be driven by a broadcast on the "update_Main" action
 * or by a sticky MainOpenEvient posted from openTab. The activity also checks the server for a
 * newer app version, gets the storage permission through EasyPermissions before an update
 * download, and uploads or clears the push registration id on start and on exit. The current tab
 * index is saved and restored across recreation.
 */
package com.syvatia.shop2.activity.cn;

import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.util.Xml;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lzy.okhttputils.request.GetRequest;

import com.syvatia.shop2.R;
import com.syvatia.shop2.customview.cn.VersionUpdateDialog;
import com.syvatia.shop2.event.CartEvent;
import com.syvatia.shop2.event.MainOpenEvient;
import com.syvatia.shop2.fragment.cn.BrandFragment;
import com.syvatia.shop2.fragment.cn.CartMainFragment;
import com.syvatia.shop2.fragment.cn.MessageClassificationFragment;
import com.syvatia.shop2.fragment.cn.NewHomeFragment;
import com.syvatia.shop2.fragment.cn.NewUserFragment;
import com.syvatia.shop2.fragment.syvatiaFragment.QCMainFragment;
import com.syvatia.shop2.model.cn.Vsion;
import com.syvatia.shop2.net.callback.ApiBeanCallback;
import com.syvatia.shop2.net.callback.DialogStringCallback;
import com.syvatia.shop2.service.cn.ImageLoaderApplication;
import com.syvatia.shop2.utils.common.ActivityManager2;
import com.syvatia.shop2.utils.common.AppConstants;
import com.syvatia.shop2.utils.common.ImageLoaderHelper;
import com.syvatia.shop2.utils.common.Logger;
import com.syvatia.shop2.utils.common.NetworkMonitorBinder;
import com.syvatia.shop2.utils.common.SafeClickListener;
import com.syvatia.shop2.utils.permission.PermissionUtils2;

import de.greenrobot.event.EventBus;

import org.xmlpull.v1.XmlPullParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class MainActivity extends AppCompatActivity implements EasyPermissions.PermissionCallbacks {

    /**
     * The one manager through which every tab transaction in showTab and the fragment lookup in
     * restoreFragments go.
     */
    FragmentManager fragmentManager = getSupportFragmentManager();
    /**
     * Index of the visible tab, 0 to 4, in the same order as tabLayoutIds. It is stored under
     * "position" in onSaveInstanceState and read back in onRestoreInstanceState.
     */
    private int position = 0;
    private NewHomeFragment homeFragment;
    private BrandFragment brandFragment;
    private QCMainFragment qcFragment;
    private MessageClassificationFragment messageFragment;
    private CartMainFragment cartFragment;
    private NewUserFragment userFragment;
    private TextView homeText,findText,messageText,menuText,mineText;
    private ImageView homeImage,findImage,messageImage,menuImage,mineImage;
    private BroadcastReceiver productReceiver;
    private SharedPreferences preferences;
    private NetworkMonitorBinder updateMainReceiver;
    /**
     * The status string from the last version response. The update dialog's key listener reads it
     * each time a key is pressed, not once when the listener is made.
     */
    public String status;
    private VersionUpdateDialog updateDialog;
    /**
     * Maps a 1-based tab number from MainOpenEvient to its layout id, so tab 1 is home_layout and
     * tab 5 is mine_layout.
     */
    int[] tabLayoutIds = new int[]{R.id.home_layout, R.id.find_layout, R.id.message_layout, R.id.menu_layout, R.id.mine_layout};

    private void initBroadcast() {
        // Switches to the home tab only when the intent carries a true "Product" extra. Other
        // "update_Main" broadcasts are received and ignored.
        productReceiver = new BroadcastReceiver() {
            @TargetApi(Build.VERSION_CODES.HONEYCOMB)
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getBooleanExtra("Product", false)) {
                    showTab(0);
                }
            }
        };

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("update_Main");
        // Registered here and unregistered in onDestroy, so the receiver lives exactly as long as
        // the activity.
        registerReceiver(productReceiver, intentFilter);

        // Bound with the same action string the receiver listens for. It is unbound in onDestroy.
        updateMainReceiver = new NetworkMonitorBinder(this, "update_Main");
        updateMainReceiver.bind();
        Log.e("service", "service+MainActivity");
    }


    /**
     * Must run after setContentView, because every findViewById here resolves against that layout.
     * All five tab layouts are routed to onTabClicked by their view id.
     */
    public void initViews() {
        homeImage= (ImageView)findViewById(R.id.home_image);
        findImage= (ImageView) findViewById(R.id.find_image);
        messageImage= (ImageView) findViewById(R.id.message_image);
        menuImage= (ImageView) findViewById(R.id.menu_image);
        mineImage= (ImageView) findViewById(R.id.mine_image);
        homeText= (TextView)findViewById(R.id.home_text);
        findText= (TextView)findViewById(R.id.find_text);
        messageText= (TextView) findViewById(R.id.message_text);
        menuText= (TextView) findViewById(R.id.menu_text);
        mineText= (TextView) findViewById(R.id.mine_text);
        RelativeLayout home_layout= (RelativeLayout) findViewById(R.id.home_layout);
        RelativeLayout find_layout= (RelativeLayout) findViewById(R.id.find_layout);
        RelativeLayout message_layout= (RelativeLayout) findViewById(R.id.message_layout);
        RelativeLayout menu_layout= (RelativeLayout) findViewById(R.id.menu_layout);
        RelativeLayout mine_layout= (RelativeLayout) findViewById(R.id.mine_layout);
        onClickView(home_layout);
        onClickView(find_layout);;
        onClickView(message_layout);
        onClickView(menu_layout);
        onClickView(mine_layout);
        // Starting look: home is highlighted before any showTab call, so the screen matches the
        // home fragment that onCreate shows.
        homeImage.setImageResource(R.drawable.home_icon_tap_);
        homeText.setTextColor(getResources().getColor(R.color.qc_home_button));
    }

    /**
     * 刷新主页面
     */
    public void refreshHomeFragment() {
        // Does nothing until the home tab has been shown at least once, because the fragment is
        // created lazily.
        if (homeFragment != null)
            homeFragment.refreshAll();
    }

    /**
     * 没有存储权限时申请权限，否则开始下载更新
     */
    public void ensureStoragePermission() {
        // Without the permission it asks for it. The answer comes back through
        // onRequestPermissionsResult into onPermissionsGranted or onPermissionsDenied, which
        // finish the download or explain the denial.
        if (!PermissionUtils2.hasPermissions(this, PermissionUtils2.storagePermissions)) {
            Logger.logError("permiss", "ffffffffcheckWritePermission!result");
            PermissionUtils2.requestPermissions(this, "为了正常使用，请允许读写权限!", 118, PermissionUtils2.storagePermissions);
        } else {
            // With the permission already held, it closes the home fragment's own update dialog
            // and starts the download only if this activity's dialog is still on screen.
            if (homeFragment != null) {
                homeFragment.dismissUpdateDialog();
            }
            if (updateDialog != null&& updateDialog.isShowing()) {
                updateDialog.startDownload();
            }
        }
    }


    public void cleanRegistrationAlias() {
        Logger.logError("uploadRegistrationId", "uploadRegistrationId()");
        // Sends nothing when no push registration id has been stored. Empty defaults keep a
        // missing account from becoming null in the request.
        if (!TextUtils.isEmpty(ImageLoaderApplication.getSharedPreferences().getString("RegistrationID", ""))) {
            String uploadRegistrationId = AppConstants.baseUrl + "jpush/cleanTagAlias";
            Map<String, String> param = new HashMap<>();
            param.put("registrationId", ImageLoaderApplication.getSharedPreferences().getString("RegistrationID", ""));
            param.put("mobile", ImageLoaderApplication.getSharedPreferences().getString("userAccount", ""));
            com.lzy.okhttputils.request.BaseRequest request = com.lzy.okhttputils.OkHttpUtils.get(uploadRegistrationId);
            request.params(param);
            ((GetRequest) request).execute(new DialogStringCallback(this) {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                }
            });
        }
    }


    /**
     * 检查app版本
     */
    public void checkVersion() {
        String getAppversionUrl = AppConstants.baseUrl + "version/getVersion";
        Map<String, String> param = new HashMap<>();
        // Asks the server for the latest version record for systemType "1". The response is parsed
        // into Vsion by ApiBeanCallback.
        param.put("systemType", "1");
        com.lzy.okhttputils.request.BaseRequest request = com.lzy.okhttputils.OkHttpUtils.get(getAppversionUrl);
        request.params(param);
        ((GetRequest) request).execute(new ApiBeanCallback<Vsion>(Vsion.class) {

            @Override
            public void onSuccess(Vsion vsion, Call call, Response response) {
                status = vsion.status;
                int versionName = 0;
                try {
                    // Compares the installed versionCode with the server version parsed as an
                    // integer. For example, installed 10 and server "12" with status "2" shows the
                    // dialog, while installed 12 and server "12" shows nothing.
                    versionName = getPackageManager().
                            getPackageInfo(getPackageName(), 64).versionCode;
                    int version = Integer.parseInt(vsion.getVersion());
                    // Only statuses "1" and "2" can prompt an update. Any other status skips the
                    // dialog even when the server version is higher.
                    if (status.equals("1") || status.equals("2")) {
                        if (versionName < version) {
                            updateDialog = new VersionUpdateDialog(MainActivity.this,true, vsion);
                            // Tapping download in the dialog goes through ensureStoragePermission,
                            // so the file is fetched only once storage access is held.
                            updateDialog.setDownloadListener(new VersionUpdateDialog.DownloadListener() {
                                @Override
                                public void onDownload() {
                                    ensureStoragePermission();
                                }
                            });
                            updateDialog.show();
                            updateDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                                @Override
                                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                                    // Returning true consumes the back key. With status "1" the
                                    // dialog cannot be closed with back, and with status "2" back
                                    // is left to the dialog's default handling.
                                    return event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK && status.equals("1");
                                }
                            });
                        }
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                Integer.parseInt(vsion.getVersion());
            }
        });
    }

    public void uploadRegistrationId2() {
        Logger.logError("uploadRegistrationId", "uploadRegistrationId()");
        // Does the same as cleanRegistrationAlias but posts to the upload endpoint and adds device
        // "1". It is called once at the end of onCreate.
        if (!TextUtils.isEmpty(ImageLoaderApplication.getSharedPreferences().getString("RegistrationID", ""))) {
            String uploadRegistrationId = AppConstants.baseUrl + "jpush/uploadRegistrationId";
            Map<String, String> param = new HashMap<>();
            param.put("registrationId", ImageLoaderApplication.getSharedPreferences().getString("RegistrationID", ""));
            param.put("mobile", ImageLoaderApplication.getSharedPreferences().getString("userAccount", ""));
            param.put("device", "1");
            com.lzy.okhttputils.request.BaseRequest request = com.lzy.okhttputils.OkHttpUtils.get(uploadRegistrationId);
            request.params(param);
            ((GetRequest) request).execute(new DialogStringCallback(this) {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                }
            });
        }
    }


    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // A lone call-phone grant needs no follow-up here. Any other single-permission grant is
        // taken to be the storage request, which resumes the update download the same way
        // ensureStoragePermission does. A grant of several permissions at once does nothing.
        if (perms.size() == 1 && perms.get(0).equals(PermissionUtils2.callPhonePermissions[0])) {
            return;
        } else if (perms.size() ==1) {
            if (homeFragment != null) {
                homeFragment.dismissUpdateDialog();
            }
            if (updateDialog != null&& updateDialog.isShowing()) {
                updateDialog.startDownload();
            }
        }

    }

    @Override
    public Resources getResources() {
        // Each call replaces the resources' configuration with Configuration defaults before
        // returning, so values such as font scale are reset for every resource lookup in this
        // activity, including the colour lookups in updateTabIcons.
        Resources res = super.getResources();
        Configuration config = new Configuration();
        config.setToDefaults();
        res.updateConfiguration(config, res.getDisplayMetrics());
        return res;
    }

    /**
     * Takes a layout view id, not an index. Tapping the tab that is already shown does nothing, so
     * its fragment's refresh hooks in showTab are not called again.
     */
    public void onTabClicked(int id) {
        switch (id) {
            case R.id.home_layout:
                if (position != 0)
                    showTab(0);
                break;
            case R.id.find_layout:
                if (position != 1)
                    showTab(1);
                break;
            case R.id.message_layout:
                if (position != 2)
                    showTab(2);
                break;
            case R.id.menu_layout:
                // The menu tab is shown only when the "userLoading" flag is true. Otherwise the
                // login screen opens and the visible tab stays as it was.
                if (preferences.getBoolean("userLoading", false)){
                if (position != 3)
                    showTab(3);}
                else {
                    startActivity(new Intent(MainActivity.this, Member_Login_Activity.class));
                }
                // Runs on every menu-tab tap, whether or not the user is logged in and whether or
                // not the tab changed.
                checkVersion();
                break;
            case R.id.mine_layout:
                if (position != 4)
                    showTab(4);
                break;
        }
    }

    /**
     * Highlights exactly one tab and resets the other four. Any id other than 0 to 3 falls to the
     * last branch and highlights the mine tab.
     */
    public void updateTabIcons(int id) {
        if (id == 0) {
            homeImage.setImageResource(R.drawable.home_icon_tap_);
            homeText.setTextColor(getResources().getColor(R.color.qc_the_theme_background));
            findImage.setImageResource(R.drawable.finder_icon_);
            findText.setTextColor(getResources().getColor(R.color.top_title));
            messageImage.setImageResource(R.drawable.massege_icon_);
            messageText.setTextColor(getResources().getColor(R.color.top_title));
            menuImage.setImageResource(R.drawable.files_icon_);
            menuText.setTextColor(getResources().getColor(R.color.top_title));
            mineImage.setImageResource(R.drawable.user_icon_);
            mineText.setTextColor(getResources().getColor(R.color.top_title));
        } else if (id == 1) {
            homeImage.setImageResource(R.drawable.home_icon_);
            homeText.setTextColor(getResources().getColor(R.color.top_title));
            findImage.setImageResource(R.drawable.finder_icon_tap_);
            findText.setTextColor(getResources().getColor(R.color.qc_the_theme_background));
            messageImage.setImageResource(R.drawable.massege_icon_);
            messageText.setTextColor(getResources().getColor(R.color.top_title));
            menuImage.setImageResource(R.drawable.files_icon_);
            menuText.setTextColor(getResources().getColor(R.color.top_title));
            mineImage.setImageResource(R.drawable.user_icon_);
            mineText.setTextColor(getResources().getColor(R.color.top_title));
        } else if (id == 2) {
            homeImage.setImageResource(R.drawable.home_icon_);
            homeText.setTextColor(getResources().getColor(R.color.top_title));
            findImage.setImageResource(R.drawable.finder_icon_);
            findText.setTextColor(getResources().getColor(R.color.top_title));
            messageImage.setImageResource(R.drawable.massege_icon_tap_);
            messageText.setTextColor(getResources().getColor(R.color.qc_the_theme_background));
            menuImage.setImageResource(R.drawable.files_icon_);
            menuText.setTextColor(getResources().getColor(R.color.top_title));
            mineImage.setImageResource(R.drawable.user_icon_);
            mineText.setTextColor(getResources().getColor(R.color.top_title));
        } else if (id == 3) {
            homeImage.setImageResource(R.drawable.home_icon_);
            homeText.setTextColor(getResources().getColor(R.color.top_title));
            findImage.setImageResource(R.drawable.finder_icon_);
            findText.setTextColor(getResources().getColor(R.color.top_title));
            messageImage.setImageResource(R.drawable.massege_icon_);
            messageText.setTextColor(getResources().getColor(R.color.top_title));
            menuImage.setImageResource(R.drawable.files_icon_tap_);
            menuText.setTextColor(getResources().getColor(R.color.qc_the_theme_background));
            mineImage.setImageResource(R.drawable.user_icon_);
            mineText.setTextColor(getResources().getColor(R.color.top_title));
        } else {
            homeImage.setImageResource(R.drawable.home_icon_);
            homeText.setTextColor(getResources().getColor(R.color.top_title));
            findImage.setImageResource(R.drawable.finder_icon_);
            findText.setTextColor(getResources().getColor(R.color.top_title));
            messageImage.setImageResource(R.drawable.massege_icon_);
            messageText.setTextColor(getResources().getColor(R.color.top_title));
            menuImage.setImageResource(R.drawable.files_icon_);
            menuText.setTextColor(getResources().getColor(R.color.top_title));
            mineImage.setImageResource(R.drawable.user_icon_tap_);
            mineText.setTextColor(getResources().getColor(R.color.qc_the_theme_background));
        }

    }

    public void showTab(int idx) {
        // Position is updated before anything else, so it changes even for an index outside 0 to
        // 4. In that case the hide transaction is built but never committed.
        this.position = idx;

        FragmentTransaction transaction = fragmentManager.beginTransaction();

        // Hiding every existing fragment first leaves only the one chosen below visible. Each case
        // then commits the same transaction once.
        hideAllFragments(transaction);

        switch (idx) {
            case 0:
                updateTabIcons(0);
                if (homeFragment == null) {
                    homeFragment = new NewHomeFragment();
                    transaction.add(R.id.content, homeFragment);
                    // commitAllowingStateLoss lets the switch go through even after the state has
                    // been saved, for example from a broadcast or event that arrives while the
                    // activity is in the background.
                    transaction.commitAllowingStateLoss();
                    Logger.logError("hlb_CZC_MainActivity", "f1.........");
                } else {
                    FragmentTransaction t = transaction.show(homeFragment);
                    t.commitAllowingStateLoss();
                    Logger.logError("hlb_CZC_MainActivity", "f1......show...");
                }
                break;
            case 1:
                updateTabIcons(1);
                if (brandFragment == null) {
                    brandFragment = new BrandFragment();
                    transaction.add(R.id.content, brandFragment);
                    transaction.commitAllowingStateLoss();
                    Logger.logError("hlb_CZC_MainActivity", "f2.........");
                } else {
                    FragmentTransaction t = transaction.show(brandFragment);
                    t.commitAllowingStateLoss();
                    // Brand, cart and user fragments are refreshed each time they are shown again.
                    // Home and the qc fragment are only shown again, without a refresh.
                    brandFragment.initPullToRefresh();
                    Logger.logError("hlb_CZC_MainActivity", "f2......show...");
                }
                break;
            case 2:
                updateTabIcons(2);
                if (qcFragment == null) {
                    qcFragment = new QCMainFragment();
                    transaction.add(R.id.content, qcFragment);
                    transaction.commitAllowingStateLoss();
                } else {
                    transaction.show(qcFragment).commitAllowingStateLoss();
                }
                break;
            case 3:
                updateTabIcons(3);
                if (cartFragment == null) {
                    cartFragment = new CartMainFragment();
                    transaction.add(R.id.content, cartFragment);
                    transaction.commitAllowingStateLoss();
                    Logger.logError("hlb_CZC_MainActivity", "f4.........");
                } else {
                    transaction.show(cartFragment).commitAllowingStateLoss();
                    cartFragment.refreshCarts();
                    Logger.logError("hlb_CZC_MainActivity", "f4....show.....");
                }
                break;
            case 4:
                updateTabIcons(4);
                if (userFragment == null) {
                    // The user fragment is the only one built with the activity's preferences, so
                    // preferences must be set before tab 4 can be shown.
                    userFragment = new NewUserFragment(preferences);
                    transaction.add(R.id.content, userFragment);
                    transaction.commitAllowingStateLoss();
                    Logger.logError("hlb_CZC_MainActivity", "f5.........");
                } else {
                    transaction.show(userFragment).commitAllowingStateLoss();
                    userFragment.refresh();
                    Logger.logError("hlb_CZC_MainActivity", "f5......show...");
                }
                Logger.logError("hlb_CZC_MainActivity", "Main-----user_fragment");
                break;
        }

    }

    /**
     * Covers all six fragment fields, including messageFragment, which is hidden whenever it has
     * been set.
     */
    private void hideAllFragments(FragmentTransaction transaction) {
        if (homeFragment != null) {
            transaction.hide(homeFragment);
        }
        if (brandFragment != null) {
            transaction.hide(brandFragment);
        }
        if (qcFragment != null) {
            transaction.hide(qcFragment);
        }
        if (messageFragment != null) {
            transaction.hide(messageFragment);
        }

        if (cartFragment != null) {
            transaction.hide(cartFragment);
        }
        if (userFragment != null) {
            transaction.hide(userFragment);
        }
    }

    /**
     * After recreation the fields start out null while the FragmentManager still holds the old
     * fragments. Binding the fields to them here lets showTab show those fragments instead of
     * adding second copies on top.
     */
    private void restoreFragments() {
        for (Fragment f : fragmentManager.getFragments()) {
            if (f instanceof NewHomeFragment) {
                homeFragment = (NewHomeFragment) f;
            } else if (f instanceof BrandFragment) {
                brandFragment = (BrandFragment) f;
            } else if (f instanceof QCMainFragment) {
                qcFragment = (QCMainFragment) f;
            } else if (f instanceof CartMainFragment) {
                cartFragment = (CartMainFragment) f;
            } else if (f instanceof NewUserFragment) {
                userFragment = (NewUserFragment) f;
            }
        }
    }

    /**
     * Time of the previous back press, starting at 0. It is updated on every press, whether or not
     * the press exits.
     */
    long lastBackPressTime;

    @Override
    public void onBackPressed() {
        long now = System.currentTimeMillis();
        // Exits only when two presses fall within 2000 ms. For example, a press at 5000 ms after
        // one at 4000 ms exits, but a press at 7000 ms after one at 4000 ms only shows the toast
        // again.
        if (now - lastBackPressTime > 2000) {
            ImageLoaderHelper.showToast("再按一次退出示例商城");
        } else {
            // The push alias is cleared just before the activity finishes, so it is cleared only
            // when the user exits with two back presses.
            cleanRegistrationAlias();
            finish();
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
        lastBackPressTime = System.currentTimeMillis();
    }

    /**
     * 设置点击事件监听器
     */
    public void onClickView(View v) {
        // Each tab view reports its own id, which onTabClicked matches against the five layout
        // ids.
        v.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                onTabClicked(v.getId());
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The no-title feature has to be requested before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        qiu.niorgai.StatusBarCompat.setStatusBarColor(MainActivity.this, ContextCompat.getColor(this, R.color.completely_transparent_5f));
        setContentView(R.layout.activity_czc__main);
        //将视图控件与按钮绑定
        initViews();
        //加载广播
        initBroadcast();

        // Assigned before registerSticky, because a sticky event delivered during registration can
        // reach onTabClicked, which reads preferences for the menu tab.
        preferences = getSharedPreferences("shareData", MODE_PRIVATE);
        XmlPullParser pullParser = Xml.newPullParser();
        // Only a fresh start shows home here. After recreation onRestoreInstanceState picks the
        // saved tab instead.
        if (savedInstanceState == null) {
            showTab(0);
        }
        // This registration is paired with unregister in onDestroy, and it lets onEvent receive
        // MainOpenEvient, including one posted before this activity was started.
        EventBus.getDefault().registerSticky(this);
        Logger.logError("fbjko", "register");
        Logger.logError("hlb_CZC_MainActivity", "d33333333.........");
        // Added here and removed in onDestroy.
        ActivityManager2.addActivity(this);

        List<Fragment> mFragmentList = new ArrayList<>();
        List<String> mTitleList = new ArrayList<>();
        GridView mGradeView = (GridView) findViewById(R.id.sideSlip_shoe_listView);
        uploadRegistrationId2();
    }

    @Override
    protected void onDestroy() {

        // Tears down what onCreate and initBroadcast set up: the ActivityManager2 entry, the
        // receiver, the binder and the EventBus registration.
        ActivityManager2.removeActivity(this);
        if (null != productReceiver)
            unregisterReceiver(productReceiver);
        if (null != updateMainReceiver) updateMainReceiver.unbind();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    public void onEvent(MainOpenEvient evient) {
        if (evient == null) {
            return;
        }
        // Removing the sticky event stops it from being delivered again to a later registerSticky
        // call, such as one from a recreated MainActivity.
        EventBus.getDefault().removeStickyEvent(evient);
        int tabPosition = evient.getPosition();
        // Expects a tab from 1 to 5. A value outside that range makes the array lookup throw.
        onTabClicked(tabLayoutIds[tabPosition - 1]);
        // Tab 4 is the menu tab. After switching to it (or opening login if the user is not logged
        // in), sub-position 0, 1 or 2 posts a CartEvent with -100, -200 or -300, and any other
        // sub-position posts nothing.
        if (tabPosition == 4) {
            switch (evient.getPosition2()) {
                case 0:
                    EventBus.getDefault().post(new CartEvent(-100));
                    break;
                case 1:
                    EventBus.getDefault().post(new CartEvent(-200));
                    break;
                case 2:
                    EventBus.getDefault().post(new CartEvent(-300));
                    break;
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Logger.logError("permiss", "onRequestPermissionsResult");
        // Passes the system result to EasyPermissions, which calls this activity's
        // onPermissionsGranted or onPermissionsDenied.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);

    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {

        // Restores the saved tab before showTab reuses it. restoreFragments must run before
        // showTab so the surviving fragments are bound to the fields.
        this.position = savedInstanceState.getInt("position");
        restoreFragments();
        showTab(position);

        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {

        super.onSaveInstanceState(outState);
        // The only state this activity saves. The fragments themselves are saved and restored by
        // the FragmentManager.
        outState.putInt("position", position);

    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
    }

    /**
     * 打开主页面并切换到指定的标签页
     */
    public static void openTab(Context context, int tab) {
        context.startActivity(new Intent(context, MainActivity.class));
        // This is posted as a sticky EventBus event, so a MainActivity that registers in onCreate
        // later still receives it in onEvent. The tab value is 1-based, as onEvent expects.
        EventBus.getDefault().postSticky(new MainOpenEvient(tab));
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // A call-phone denial is ignored. For storage, a permanent denial leads to the app
        // settings dialog, and any other denial goes to ImageLoaderHelper.showToast with
        // a message.
        if (perms.size() == 1 && perms.get(0).equals(PermissionUtils2.callPhonePermissions[0])) {
            return;
        } else if (EasyPermissions.somePermissionPermanentlyDenied(MainActivity.this, perms)) {
            AppSettingsDialog.Builder b = new AppSettingsDialog.Builder(MainActivity.this);
            b.setTitle("请设置存储权限");
            b.setRationale("必须开取存储权限才可以下载更新App,是否跳转权限列表进行设置");
            b.build().show();
        } else {
            ImageLoaderHelper.showToast("必须开取存储权限才可以下载更新App!");
        }
    }
}
