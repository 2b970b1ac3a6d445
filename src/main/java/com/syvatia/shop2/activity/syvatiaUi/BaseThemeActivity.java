/*
 * Base Activity that gives every screen status bar styling, a place in ActivityManager2, EventBus
 * registration and an in-app update flow. onCreate registers a download progress receiver and asks
 * VersionPresenter for the version. When a newer one is reported, showVersion builds a
 * VersionUpdateDialog. The dialog's download button runs checkWritePermission, which either
 * requests storage permissions (request code 118) or starts the download. Results come back
 * through onRequestPermissionsResult and EasyPermissions to the granted or denied callbacks.
 * Progress arrives in onDownloadStatus, which drives DownloadManager and DownloadNotifier and
 * installs the APK when the download is done.
 */
package com.syvatia.shop2.activity.syvatiaUi;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.Window;

import com.syvatia.shop2.customview.cn.VersionUpdateDialog;
import com.syvatia.shop2.event.syvatiaEvent.HomepageDialogEvent;
import com.syvatia.shop2.model.cn.Vsion;
import com.syvatia.shop2.utils.common.ActivityManager2;
import com.syvatia.shop2.utils.common.ApkInstaller;
import com.syvatia.shop2.utils.common.ImageLoaderHelper;
import com.syvatia.shop2.utils.common.Logger;
import com.syvatia.shop2.utils.cn.downloadUtils.service.DownloadProgressBroadcastReceiver;
import com.syvatia.shop2.utils.cn.downloadUtils.service.DownloadService;
import com.syvatia.shop2.utils.cn.downloadcore.DownloadCallback;
import com.syvatia.shop2.utils.cn.downloadcore.DownloadManager;
import com.syvatia.shop2.utils.cn.downloadcore.DownloadNotifier;
import com.syvatia.shop2.utils.permission.PermissionUtils2;
import com.syvatia.shop2.utils.syvatiaUtils.presenter.VersionPresenter;
import com.syvatia.shop2.utils.syvatiaUtils.callback.login.result.VersionView;
import com.umeng.analytics.MobclickAgent;
import com.zhenyi.syvatiaFrame.util.StatusBarUtils;

import de.greenrobot.event.EventBus;

import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class BaseThemeActivity extends AppCompatActivity implements EasyPermissions.PermissionCallbacks, VersionView, DownloadCallback {

    /**
     * Set to this in onCreate. Most of the download helpers and the update dialog are built with
     * it.
     */
    protected Context activityContext;

    private VersionPresenter updateChecker;
    /**
     * Public flag set to true once showVersion has built the update dialog; nothing in this class
     * reads it.
     */
    public boolean updateDialogShown = false;
    private DownloadProgressBroadcastReceiver progressReceiver = null;
    private IntentFilter receiverFilter = null;
    private DownloadManager downloadManager = null;
    DownloadNotifier downloadNotifier = null;
    /**
     * Stays null until showVersion runs, so the permission and dialog helpers check for null
     * first.
     */
    private VersionUpdateDialog updateDialog = null;


    /**
     * Called from every onCreate; the receiver is paired with unregisterDownloadReceiver in
     * onDestroy. The manager and notifier are created lazily and reused.
     */
    private void registerDownloadReceiver() {
        progressReceiver = new DownloadProgressBroadcastReceiver(this);
        // Progress broadcasts must use exactly this action string to reach this receiver.
        receiverFilter = new IntentFilter("com.com.syvatia.download.receiver");
        registerReceiver(progressReceiver, receiverFilter);

        if (downloadManager == null) {
            downloadManager = DownloadManager.getInstance(activityContext);
        }

        if (downloadNotifier == null) {
            downloadNotifier = new DownloadNotifier(activityContext);
        }
    }

    private void unregisterDownloadReceiver() {
        if (progressReceiver != null) {
            unregisterReceiver(progressReceiver);
        }
    }

    /**
     * Shows a settings dialog if a permission was denied permanently, otherwise only a toast.
     */
    private void showPhonePermissionDialog(List<String> perms){
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            AppSettingsDialog.Builder dialog = new AppSettingsDialog.Builder(this);
            dialog.setTitle("请设置电话权限");
            dialog.setRationale("必须开取电话权限才可以使用客服,是否跳转权限列表进行设置");
            dialog.build().show();
        }else{
            ImageLoaderHelper.showToast("必须开取电话权限才可以使用客服!");
        }
    }

    /**
     * Entry point for the dialog's download button. A download starts here only when permission is
     * already held and the dialog is still showing. Otherwise it waits for onPermissionsGranted
     * after the request.
     */
    public void checkWritePermission(){
        if (!PermissionUtils2.hasPermissions(this, PermissionUtils2.storagePermissions)) {
            Logger.logError("permiss", "ffffffffcheckWritePermission!result");
            PermissionUtils2.requestPermissions(this, "为了正常使用，请允许读写权限!", 118,
                    PermissionUtils2.storagePermissions);
        } else {
            if (updateDialog != null && updateDialog.isShowing()) {
                updateDialog.startDownload();
            }
        }
    }

    /**
     * Shows the existing dialog again without building a new one; it does nothing before
     * showVersion has run.
     */
    public void showUpdateDialog2(){
        if (updateDialog != null) {
            if (!updateDialog.isShowing()) {
                updateDialog.show();
            }
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // A single denied call-phone permission is ignored.
        if (perms.size() == 1 && perms.get(0).equals(PermissionUtils2.callPhonePermissions[0])) {
        } else if (perms.size() == 1 && perms.get(0).equals("android.permission.READ_PHONE_STATE")){
            showPhonePermissionDialog(perms);
        }else if(perms.size() == 5) {
            showPhonePermissionDialog(perms);
        }else if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            AppSettingsDialog.Builder dialog = new AppSettingsDialog.Builder(this);
            dialog.setTitle("请设置存储权限");
            dialog.setRationale("必须开取存储权限才可以下载更新App,是否跳转权限列表进行设置");
            dialog.build().show();
        }else{
            ImageLoaderHelper.showToast("必须开取存储权限才可以下载更新App!");
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        if (perms.size() == 1 && perms.get(0).equals(PermissionUtils2.callPhonePermissions[0])){
        } else if (perms.size() == PermissionUtils2.storagePermissions.length) {
            if (updateDialog != null && updateDialog.isShowing()) {
                updateDialog.startDownload();
            }
        }

    }

    /**
     * Resets a fresh Configuration to defaults (font scale 1.0 among other fields) and applies it
     * on each call, so the system font size setting does not scale this app's text.
     */
    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        Configuration conf = new Configuration();
        conf.setToDefaults();
        res.updateConfiguration(conf, res.getDisplayMetrics());
        return res;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requesting no title is done after super.onCreate() and before any content view is set by
        // a subclass.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        StatusBarUtils.setStatusBarColor(this ,0);
        activityContext = this;
        ActivityManager2.addActivity(this);
        // The Activity is registered with EventBus here and unregistered in onDestroy; subclasses
        // supply the event handler methods.
        EventBus.getDefault().register(this);
        registerDownloadReceiver();
        updateChecker = new VersionPresenter(activityContext, this, true);
        // The result arrives later through the VersionView callbacks, such as showVersion.
        updateChecker.checkVersion();
    }

    @Override
    protected void onDestroy() {
        ActivityManager2.removeActivity(this);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        // The receiver is unregistered after super.onDestroy(); the null check covers the case
        // where registration never ran.
        unregisterDownloadReceiver();
    }

    @Override
    public void showError(String error) {

    }


    @Override
    public void showUpdateDialog() {

    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Logger.logError("permiss", "onRequestPermissionsResult");
        // Hands the result to EasyPermissions, which calls onPermissionsGranted or
        // onPermissionsDenied on this Activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }


    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }


    @Override
    public void showVersion(final Vsion version) {
        updateDialogShown = true;
        // A new dialog replaces any earlier one each time a version is reported. It is built here
        // but only shown by showUpdateDialog2.
        updateDialog = new VersionUpdateDialog(activityContext, true, version);
        updateDialog.setDownloadListener(new VersionUpdateDialog.DownloadListener() {
            @Override
            public void onDownload() {
                checkWritePermission();
            }
        });
        updateDialog.setCloseListener(new VersionUpdateDialog.CloseListener() {
            @Override
            public void onClose() {
                // Closing the dialog posts a HomepageDialogEvent so other screens can react once
                // it is gone.
                HomepageDialogEvent homepageDialogEvent = new HomepageDialogEvent();
                EventBus.getDefault().post(homepageDialogEvent);
            }
        });
        updateDialog.setOnKeyListener(new Dialog.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        // When the version's status is "1", the back key press is consumed, so the
                        // dialog cannot be dismissed with back.
                        if(version.status.equals("1")){
                            return true;
                        }
                    }
                }
                return false;
            }
        });
    }

    @Override
    public void onDownloadStatus(int type, int status, int percent, String msg, String version, String filePath, boolean forceDownload) {
        Logger.logError("TTTT", "forceDownload==" + forceDownload);
        // Only reports of type 102 are handled; the manager and notifier are recreated if this
        // Activity never made them.
        if (type == 102) {

            if (downloadManager == null) {
                downloadManager = DownloadManager.getInstance(activityContext);
            }
            if (downloadNotifier == null) {
                downloadNotifier = new DownloadNotifier(activityContext);
            }

            // Every status, including unhandled ones, is passed to DownloadManager first.
            downloadManager.updateNotification(status, percent, msg, filePath);

            switch (status) {
                case 4: {
                    // Status 4 shows the notifier, passing forceDownload along.
                    downloadNotifier.show(forceDownload);
                    break;
                }
                case 5: {
                    // Status 5 moves the notifier's progress to percent.
                    downloadNotifier.setProgress(percent);
                    break;
                }
                case 6: {
                    downloadNotifier.dismiss();
                    DownloadService.stopDownloadService();
                    ApkInstaller.install(activityContext, filePath);
                    // Status 6 installs the APK at filePath and finishes this screen 500 ms later,
                    // after the install has been started.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            BaseThemeActivity.this.finish();
                        }
                    }, 500);
                    break;
                }
                case 7: {
                    ImageLoaderHelper.showToast(msg);
                    downloadNotifier.dismiss();
                    DownloadService.stopDownloadService();
                    // Status 7 shows msg, stops the service, and closes this screen only when
                    // forceDownload is set.
                    if (forceDownload) {
                        finish();
                    }
                    break;
                }
                case 8: {
                    // Status 8 shows msg and stops the service but keeps the screen open.
                    ImageLoaderHelper.showToast(msg);
                    downloadNotifier.dismiss();
                    DownloadService.stopDownloadService();
                    break;
                }
                default: {
                    break;
                }
            }
        }
    }
}
