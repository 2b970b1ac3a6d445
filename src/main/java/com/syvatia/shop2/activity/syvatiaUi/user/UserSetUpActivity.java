/*
 * Drives the account settings screen: a fixed ten-row menu is built into userSetList, shown in a
 * RecyclerView, and each row's position decides what a tap does. Row values come from
 * UserPreferences and the cache size, and they are refreshed in place when a UserSettingAction
 * arrives on EventBus. Sign-out goes through a confirmation dialog, then ends the local session
 * and asks the server to drop this device's id. The version row runs a version check, and an
 * update dialog's download waits for storage permission, which comes back through EasyPermissions
 * into onPermissionsGranted or onPermissionsDenied.
 */
package com.syvatia.shop2.activity.syvatiaUi.user;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syvatia.shop2.R;
import com.syvatia.shop2.activity.cn.ActivityBase;
import com.syvatia.shop2.activity.cn.New_User_Set_MessageActivity;
import com.syvatia.shop2.activity.cn.User_Set_Account_SecurityActivity;
import com.syvatia.shop2.activity.cn.User_Set_PopViewActivity;
import com.syvatia.shop2.activity.syvatiaUi.webview.WebViewActivity;
import com.syvatia.shop2.adapter.collection.UserSetUpAdapter;
import com.syvatia.shop2.customview.cn.AddressPickerDialog;
import com.syvatia.shop2.customview.cn.VersionUpdateDialog;
import com.syvatia.shop2.event.UserSettingAction;
import com.syvatia.shop2.model.cn.Vsion;
import com.syvatia.shop2.model.syvatiaBean.Personal.UserSetUp;
import com.syvatia.shop2.net.ApiRequest;
import com.syvatia.shop2.net.callback.ApiStringCallback;
import com.syvatia.shop2.polarization.DeviceIdProvider;
import com.syvatia.shop2.utils.common.AppConstants;
import com.syvatia.shop2.utils.common.AppMarketHelper;
import com.syvatia.shop2.utils.common.CacheUtils;
import com.syvatia.shop2.utils.common.Logger;
import com.syvatia.shop2.utils.common.SessionManager;
import com.syvatia.shop2.utils.common.ToastUtils;
import com.syvatia.shop2.utils.permission.PermissionUtils2;
import com.syvatia.shop2.utils.syvatiaUtils.UserPreferences;
import com.syvatia.shop2.utils.syvatiaUtils.presenter.VersionPresenter;
import com.syvatia.shop2.utils.syvatiaUtils.callback.login.result.VersionView;
import com.syvatia.shop2.utils.syvatiaUtils.wechat.WechatShare;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 设置页面
 */
public class UserSetUpActivity extends ActivityBase implements VersionView, EasyPermissions.PermissionCallbacks {

    @Bind(R.id.back_btn)
    ImageButton backBtn;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.btn_right)
    ImageButton btnRight;
    @Bind(R.id.btn_tx_right)
    Button btnTxRight;
    @Bind(R.id.userSetRecyclerView)
    RecyclerView userSetRecyclerView;
    @Bind(R.id.user_set_btnSign_out)
    Button userSetBtnSignOut;

    private SharedPreferences sharedPreferences;
    private LinearLayoutManager layoutManager;
    /**
     * The adapter is given this same list; code below changes rows in it and then calls
     * notifyDataSetChanged.
     */
    public UserSetUpAdapter adapter;
    public List<UserSetUp> userSetList = new ArrayList<>();
    private VersionUpdateDialog updateDialog;
    /**
     * Array indices are the row positions used by the switch statements in initItems, onItemClick
     * and onEvent, so reordering or inserting entries shifts every action. For example, row 7 is
     * cache clearing and row 8 runs the version check.
     */
    private static final String[] menuItems = {"消息提醒设置", "头像", "昵称", "微信号", "手机号", "修改密码", "去好评", "清除缓存", "版本型号", "关于我们"};

    /**
     * Rebuilds the list from scratch. Clearing first means repeated calls, from onCreate and from
     * event code 3, never append duplicate rows. Rows without a case get an empty value.
     */
    private void initItems() {
        userSetList.clear();
        for (int i = 0; i < menuItems.length; i++) {
            UserSetUp userSetUp = new UserSetUp();
            userSetUp.title = menuItems[i];
            switch (i) {
                case 1:
                    userSetUp.titleValue = UserPreferences.getAvatarUrl();
                    break;
                case 2:
                    userSetUp.titleValue = UserPreferences.getNickName();
                    break;
                case 3:
                    // Bind state comes only from whether a WeChat id is stored: an empty or null
                    // id gives "去绑定", which onItemClick checks before starting login.
                    if (TextUtils.isEmpty(UserPreferences.getWechatId())) {
                        userSetUp.titleValue = "去绑定";
                    } else {
                        userSetUp.titleValue = "已绑定";
                    }
                    break;
                case 4:
                    userSetUp.titleValue = UserPreferences.getPhone();
                    break;
                case 7:
                    // Any failure while measuring the cache falls back to showing "0K" instead of
                    // breaking screen setup.
                    try {
                        userSetUp.titleValue = CacheUtils.getTotalCacheSize(context);
                    } catch (Exception e) {
                        userSetUp.titleValue = "0K";
                    }
                    break;
                case 8:
                    userSetUp.titleValue = "3.3.0";
                    break;
                default:
                    userSetUp.titleValue = "";
                    break;
            }
            userSetList.add(userSetUp);
        }
    }


    /**
     * Ends the local session first, then sends the device-id removal; the request's result is not
     * waited on.
     */
    public void logout() {
        SessionManager sessionManager = new SessionManager(context);
        sessionManager.logoutSilently();
        removeDeliverId();

    }

    /**
     * Request code 112 identifies this request. When permission is missing, the answer arrives
     * later through onRequestPermissionsResult. When it is already held, the download starts at
     * once, but only if the update dialog is still open.
     */
    public void checkStoragePermission() {
        if (!PermissionUtils2.hasPermissions(this, PermissionUtils2.storagePermissions)) {
            PermissionUtils2.requestPermissions(this, "为了正常使用升级更新功能，请允许读写权限!", 112, PermissionUtils2.storagePermissions);
        } else {
            if (updateDialog != null && updateDialog.isShowing()) {
                updateDialog.startDownload();
            }
        }
    }

    /**
     * Posts this device's id to the message/idRemove endpoint. The success callback is empty and
     * null is passed as the last argument, so the outcome has no effect on the screen.
     */
    public void removeDeliverId() {
        Map<String, String> map = new HashMap<>();
        map.put("deliverId", DeviceIdProvider.getDeviceId());
        ApiRequest.postWithParams("message/idRemove", map, new ApiStringCallback() {
            @Override
            public void onSuccess(String json, okhttp3.Call call, Response response) {

            }
        }, null);
    }


    @Override
    public void showError(String msg) {


    }


    /**
     * Part of the VersionView contract used by the presenter created for row 8; it tells the user
     * the app is already current.
     */
    @Override
    public void showUpdateDialog() {
        ToastUtils.showToast("已经是最新版本");
    }


    /**
     * Only the sign-out button is bound here. Tapping it shows a confirmation, and the actual
     * logout runs from LogoutClickListener when the user confirms. Click tracking runs on every
     * call, whatever the id.
     */
    @OnClick({R.id.user_set_btnSign_out})
    @SensorsDataInstrumented
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.user_set_btnSign_out) {
            AddressPickerDialog confirmDialog = new AddressPickerDialog();
            confirmDialog.showTextDialog(this, "确定要退出当前账号？")
                    .setOnClickListener(new LogoutClickListener(confirmDialog));
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_set_up);
        // Binding must follow setContentView so the views exist. The EventBus registration is
        // undone in onDestroy.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        sharedPreferences = getSharedPreferences("shareData", Context.MODE_PRIVATE);
        initTitleBar("设置");
        // The list is filled before the adapter is built, so the first layout already has all ten
        // rows.
        initItems();
        adapter = new UserSetUpAdapter(context, R.layout.item_user_set_recycler_view, userSetList);
        layoutManager = new LinearLayoutManager(context);
        userSetRecyclerView.setLayoutManager(layoutManager);
        userSetRecyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new UserSetUpAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Position 4 (the phone row) has no case, so tapping it does nothing.
                switch (position) {
                    case 0:
                        startActivity(new Intent(context, New_User_Set_MessageActivity.class));
                        break;
                    case 1:
                        User_Set_PopViewActivity.start(context);
                        break;
                    case 2:
                        // Passes the row's current nickname and type "0", which the nickname
                        // screen uses to pick its nickname hint rather than the bio hint.
                        UserSetUpModifyNickNameActivity.start(context, userSetList.get(position).titleValue, "0", null);
                        break;
                    case 3:
                        // Only an unbound account starts WeChat login. The "jump" flag is written
                        // with commit, which writes synchronously, so it is already saved when
                        // login begins.
                        if ("去绑定".equals(userSetList.get(position).titleValue)) {
                            SharedPreferences.Editor editor = sharedPreferences.edit();
                            editor.putBoolean("jump", false);
                            editor.commit();
                            WechatShare.getInstance().login(context);
                        }
                        break;
                    case 5:
                        context.startActivity(new Intent(context, User_Set_Account_SecurityActivity.class));
                        break;
                    case 6://去好评
                        AppMarketHelper.getInstance().openMarket(context);
                        break;
                    case 7://清除缓存
                        showClearCacheDialog("确定要清除缓存么？", position);
                        break;
                    case 8://检查更新
                        // This activity is passed to the presenter as its VersionView, so results
                        // come back through this activity's VersionView methods.
                        VersionPresenter versionPresenter = new VersionPresenter(context, UserSetUpActivity.this, false);
                        versionPresenter.checkVersion();
                        break;
                    case 9://关于我们
                        Intent intent = new Intent(UserSetUpActivity.this,WebViewActivity.class);
                        intent.putExtra("URL", AppConstants.h5Url+"aboutUs?opType=1");
                        startActivity(intent);
                        break;
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Mirrors onCreate: it releases the bound views and stops receiving events, so a destroyed
        // activity gets no callbacks.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus calls this for each posted UserSettingAction while the activity is registered. Code
     * 1 refreshes only rows 1 and 2 (avatar and nickname) from UserPreferences, code 3 rebuilds
     * every row, and null or any other code is ignored.
     */
    public void onEvent(UserSettingAction action) {
        if (action == null) {
            return;
        }
        switch (action.code) {
            case 1:// 修改头像 或 昵称
                userSetList.get(1).titleValue = UserPreferences.getAvatarUrl();
                userSetList.get(2).titleValue = UserPreferences.getNickName();
                adapter.notifyDataSetChanged();
                break;
            case 3:
                initItems();
                adapter.notifyDataSetChanged();
                break;
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Logger.logError("permiss", "onRequestPermissionsResult");
        // Hands the raw result to EasyPermissions, which calls onPermissionsGranted or
        // onPermissionsDenied on this activity as its PermissionCallbacks.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void showVersion(final Vsion version) {
        // A new dialog replaces any earlier one in updateDialog, which the permission paths check
        // before starting a download.
        updateDialog = new VersionUpdateDialog(context, false, version);
        updateDialog.setDownloadListener(new VersionUpdateDialog.DownloadListener() {
            @Override
            public void onDownload() {
                checkStoragePermission();
            }
        });
        updateDialog.show();
        // The key listener is set after show. When the version status is "1", it consumes the Back
        // key press so the dialog cannot be dismissed that way; all other keys are passed on.
        updateDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN
                        && keyCode == KeyEvent.KEYCODE_BACK && version.status.equals("1")) {
                    return true;
                } else {
                    return false;
                }
            }
        });
    }

    /**
     * Confirmation handler for sign-out: it runs the dialog's own click handling first, then logs
     * out.
     */
    private class LogoutClickListener extends AddressPickerDialog.DismissClickListener {

        public LogoutClickListener(AddressPickerDialog dialog) {
            // The superclass is an inner class of AddressPickerDialog, so its constructor needs the
            // dialog as the enclosing instance.
            dialog.super();
        }

        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            super.onClick(v);
            // Errors from logout are caught and printed, so the click is still tracked.
            try {
                logout();
            } catch (Exception e) {
                e.printStackTrace();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }

    //清除缓存提示
    public void showClearCacheDialog(String message, final int position) {
        AddressPickerDialog confirmDialog = new AddressPickerDialog();
        // On confirm, the cache is cleared and the row is set to "0K" directly instead of
        // measuring the cache again. position is the row index passed in from onItemClick, which
        // is 7 for the cache row.
        confirmDialog.showTextDialog(context, message).setOnClickListener(confirmDialog.new DismissClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                super.onClick(v);
                CacheUtils.clearAllCache(context);
                userSetList.get(position).titleValue = "0K";
                adapter.notifyDataSetChanged();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

    }

    // 权限被拒绝
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // If any permission was refused permanently, the system prompt can no longer appear, so
        // the user is pointed to app settings. Otherwise a toast explains why storage is needed.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            AppSettingsDialog.Builder builder = new AppSettingsDialog.Builder(this);
            builder.setTitle("请设置存储权限");
            builder.setRationale("必须开取存储权限才可以下载更新App,是否跳转权限列表进行设置");
            builder.build().show();
        } else {
            ToastUtils.showToast("必须开取存储权限才可以下载更新App!");
        }
    }

    // 权限已授予
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // The download starts only when every storage permission is in the granted list. For
        // example, with a two-entry array and one grant, sizes 1 and 2 differ and nothing happens.
        // The request code is not checked.
        if (perms.size() == PermissionUtils2.storagePermissions.length) {
            if (updateDialog != null && updateDialog.isShowing()) {
                updateDialog.startDownload();
            }
        }
    }
}
