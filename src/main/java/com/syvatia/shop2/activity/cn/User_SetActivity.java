/*
 * Settings screen. onCreate builds the list rows from AppConstants, measures the cache size, and
 * hands the rows, the size and a Handler to UserSetAdapter; any message sent to that Handler
 * resets the shown size to 0K. Sign-out goes through a confirmation dialog whose
 * LogoutClickListener calls logout. logout notifies the server and, on success, ends the session
 * and calls ActivityManager2.finishAll. Storage permission for updates is requested through
 * EasyPermissions, whose callbacks either dismiss the adapter's update dialog or send the user to
 * system settings.
 */
package com.syvatia.shop2.activity.cn;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ListView;

import com.syvatia.shop2.R;
import com.syvatia.shop2.adapter.cn.UserSetAdapter;
import com.syvatia.shop2.net.ApiRequest;
import com.syvatia.shop2.net.callback.DialogStringCallback;
import com.syvatia.shop2.customview.cn.AddressPickerDialog;
import com.syvatia.shop2.fragment.cn.NewUserFragment;
import com.syvatia.shop2.utils.common.ActivityManager2;
import com.syvatia.shop2.utils.common.AppConstants;
import com.syvatia.shop2.utils.common.CacheUtils;
import com.syvatia.shop2.utils.common.ImageLoaderHelper;
import com.syvatia.shop2.utils.common.LoadingDialogHelper;
import com.syvatia.shop2.utils.common.Logger;
import com.syvatia.shop2.utils.common.SessionManager;
import com.syvatia.shop2.utils.permission.PermissionUtils2;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class User_SetActivity extends ActivityBase implements View.OnClickListener,EasyPermissions.PermissionCallbacks{
    private List<Map<String, Object>> items;
    private Context activityContext = this;
    private UserSetAdapter adapter;

    /**
     * Reads the stored account from the shareData preferences, defaulting to an empty string, and
     * sends it as loginphone in a GET to users/outLogin. Only the success callback is overridden,
     * so the local session is cleared and the activities are finished only after a successful
     * server reply.
     */
    public   void logout() {
        SharedPreferences sharedPretences = getSharedPreferences("shareData", Context.MODE_PRIVATE);
        String url = AppConstants.baseUrl + "users/outLogin?loginphone=" + sharedPretences.getString("userAccount", "");

        ApiRequest.getWithoutParams(url, new DialogStringCallback(context) {
            @Override
            public void onSuccess(String result, Call call, Response response) {
                new SessionManager(activityContext).logoutSilently();
                ActivityManager2.finishAll();
            }
        }, null);
    }

    /**
     * Asks with request code 112 when the storage permissions are missing. If they are already
     * held, the adapter's update dialog is dismissed right away.
     */
    public void checkUpdatePermission() {
        if (!PermissionUtils2.hasPermissions(this, PermissionUtils2.storagePermissions)) {
            PermissionUtils2.requestPermissions(this, "为了正常使用升级更新功能，请允许读写权限!", 112, PermissionUtils2.storagePermissions);
        } else {
            if (adapter != null)
                adapter.dismissUpdateDialog();
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // The adapter is told only when exactly one permission is reported granted in this
        // callback. A grant list of any other size does nothing here.
        if (perms.size() == 1) {
            if (adapter != null)
                adapter.dismissUpdateDialog();
        }
    }

    /**
     * Text shown by the adapter as the cache size. onCreate measures it, and the Handler replaces
     * it with 0K.
     */
    public String cacheSize;

    {
        new LoadingDialogHelper();
    }

    /**
     * Any message, whatever its what value, sets cacheSize to 0K and redraws the list. Exceptions
     * raised here are printed instead of propagating.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                cacheSize = "0K";
                adapter.setCacheSize(cacheSize);
                adapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Logger.logError("permiss", "onRequestPermissionsResult");
        // Forwards the system result to EasyPermissions, which then calls onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // If the user chose never to be asked again, only the system settings screen can grant the
        // permission, so AppSettingsDialog offers to open it. Otherwise a toast says that updates
        // need storage access.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this)
                    .setTitle("请设置存储权限")
                    .setRationale("必须开取存储权限才可以下载更新App,是否跳转权限列表进行设置")
                    .build().show();
        } else {
            ImageLoaderHelper.showToast("必须开取存储权限才可以下载更新App!");
        }
    }

    /**
     * Appends one row per supplierIcons entry to items, which must already exist; onCreate creates
     * it first. settingsItems is read at the same index, so it needs at least as many entries. Row
     * 1 keeps its configured title only in store mode and otherwise reads 公司信息. A second call
     * appends duplicate rows.
     */
    public List<Map<String, Object>> getData() {

        for (int i = 0; i < AppConstants.supplierIcons.length; i++) {
            Map<String, Object> item = new HashMap<>();
            if (i == 1) {
                if (NewUserFragment.storeMode) {
                    item.put("title", AppConstants.settingsItems[i]);
                }else{
                    item.put("title", "公司信息");
                }
            }else{
                item.put("title", AppConstants.settingsItems[i]);
            }

            item.put("image", AppConstants.supplierIcons[i]);

            items.add(item);
        }

        return items;
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.user_set_back:
                finish();
                break;

            case R.id.user_set_btnSign_out: {
                AddressPickerDialog dialog = new AddressPickerDialog();
                // logout runs only from LogoutClickListener's onClick, so nothing is sent until
                // the user confirms in the dialog.
                dialog.showTextDialog(this, "确定要退出当前账号？").setOnClickListener(new LogoutClickListener(this,dialog));
            }
            break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user__set);
        ListView mListView = (ListView) findViewById(R.id.user_set_listView);
        items = new ArrayList<>();
        getData();

        // If measuring throws, cacheSize stays null and the adapter receives null.
        try {
            cacheSize = CacheUtils.getTotalCacheSize(activityContext);
            Logger.logError("qiso", cacheSize);
        } catch (Exception e) {
            e.printStackTrace();
        }

        adapter = new UserSetAdapter(activityContext, R.layout.listview_user_set, items, handler);
        adapter.setCacheSize(cacheSize);
        mListView.setAdapter(adapter);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending messages so the Handler does not touch the adapter after the activity is
        // destroyed.
        handler.removeCallbacksAndMessages(null);
    }
}
