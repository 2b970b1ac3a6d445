/*
 * Hosts the recharge H5 page in the WebView that BaseWebActivity provides, and bridges that page
 * to native screens through the object registered as "JsCallAndroid". Bridge calls are moved onto
 * the main thread before they touch views or start activities. Contact selection runs in a fixed
 * chain: a permission check with request code 109, then the system phone picker with request code
 * 26, then a query of the picked row. The number is then stripped and sent back into the page by
 * calling its goMailReturn function with a JSON object. The payment call validates its three
 * arguments and opens MyOrderpayActivity with them as extras.
 */
package com.syvatia.shop2.activity.syvatiaUi.user;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;

import com.syvatia.shop2.activity.cn.MyOrderpayActivity;
import com.syvatia.shop2.activity.cn.base.BaseWebActivity;
import com.syvatia.shop2.activity.syvatiaUi.ThemeActivity;
import com.syvatia.shop2.event.MainOpenEvient;
import com.syvatia.shop2.utils.common.ImageLoaderHelper;
import com.syvatia.shop2.utils.common.Logger;
import com.syvatia.shop2.utils.common.AppConstants;
import com.syvatia.shop2.utils.permission.PermissionUtils2;
import com.syvatia.shop2.utils.syvatiaUtils.UserPreferences;

import de.greenrobot.event.EventBus;

import java.util.List;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class RechargeCenterActivity extends BaseWebActivity implements EasyPermissions.PermissionCallbacks {

    @Override
    protected String getPageUrl() {
        // The page gets the current user id through the uid query parameter, and opType is fixed
        // at 1.
        return AppConstants.h5Url + "recharge?opType=1&uid=" + UserPreferences.getUserId();
    }

    @SuppressLint({"SetJavaScriptEnabled", ""})
    class JsInterface {
        private Context context;

        public JsInterface(Context context) {
            this.context = context;
        }

        /**
         * 返回
         */
        @JavascriptInterface
        public final void goBack() {
            RechargeCenterActivity.this.finish();
        }

        /**
         * 跳转电话薄
         */
        @JavascriptInterface
        public final void goMailList() {
            // WebView calls bridge methods on its own background thread, so the permission request
            // and any picker launch are posted to the main thread.
            RechargeCenterActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    RechargeCenterActivity.this.requestContactsPermission();
                }
            });
        }

        @JavascriptInterface
        public final void goMember() {
            RechargeCenterActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The event is posted right after the theme screen is started; which screen
                    // reacts to the value 3 depends on its subscribers.
                    ThemeActivity.start(context);
                    EventBus.getDefault().post(new MainOpenEvient(3));
                }
            });
        }

        /**
         * 跳转订单支付
         */
        @JavascriptInterface
        public final void goPayment(final String skuId, final String account, final String price) {
            // Logs the raw arguments before any check, so empty or null values also show up here.
            Logger.logError("mobile", "skuId==" + skuId + "----account==" + account + "----price==" + price);
            RechargeCenterActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // All three values must be non-empty to proceed; when any is missing, a toast
                    // appears only if the account is empty, and a missing sku or price alone is
                    // dropped without feedback.
                    if (!TextUtils.isEmpty(skuId) && !TextUtils.isEmpty(account) && !TextUtils.isEmpty(price)) {
                        Intent intent = new Intent(context, MyOrderpayActivity.class);
                        // The extra keys skuStockPriceId, account, orderpay and kind are the names
                        // MyOrderpayActivity is handed; renaming them here changes what it
                        // receives.
                        intent.putExtra("skuStockPriceId", skuId);
                        intent.putExtra("account", account);
                        intent.putExtra("orderpay", price);
                        intent.putExtra("kind", "TopUpOrderPay");
                        startActivity(intent);
                    } else {
                        if (TextUtils.isEmpty(account)) {
                            ImageLoaderHelper.showToast("请输入手机号码");
                        }
                    }
                }
            });
        }
    }

    private void requestContactsPermission() {
        // Opens the picker at once when contacts permission is already held. Otherwise it asks
        // with request code 109, the code onPermissionsGranted() checks before opening the picker.
        if (PermissionUtils2.hasPermissions(RechargeCenterActivity.this, PermissionUtils2.contactsPermissions)) {
            openContactPicker();
        } else {
            PermissionUtils2.requestPermissions(RechargeCenterActivity.this, "为了正常使用，请允许读取你手机通讯录权限!", 109, PermissionUtils2.contactsPermissions);
        }
    }

    private void openContactPicker() {
        //打开系统联系人选择界面
        Uri uri = ContactsContract.CommonDataKinds.Phone.CONTENT_URI;
        Intent intent = new Intent(Intent.ACTION_PICK, uri);
        // Request code 26 is the value onActivityResult matches to recognise the picker's reply.
        startActivityForResult(intent, 26);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null data Intent or a result other than RESULT_OK (for example, the user backing out
        // of the picker) leaves the page untouched.
        if (requestCode == 26 && data != null) {
            if (resultCode == Activity.RESULT_OK) {
                // 获取选中的联系人信息
                String[] contatctsInfo = queryContact(data.getData());

                // queryContact returns null when the picked Uri yields no row, and in that case
                // nothing is sent to the page.
                if (contatctsInfo != null) {
                    // Index 1 holds the phone number; index 0, the display name, is not used here.
                    String phoneNumber = contatctsInfo[1]; // 联系人电话号码
                    // For example, "+86 123-4567-8901" becomes "12345678901".
                    String containsNumber = cleanPhoneNumber(phoneNumber);

                    JSONObject jsonObject = new JSONObject();
                    try {
                        // The page receives the key exactly as spelled here, phoneNubmer, so
                        // changing the spelling changes what goMailReturn reads.
                        jsonObject.put("phoneNubmer", containsNumber);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    String json = jsonObject.toString();
                    Logger.logError("mobile", "phoneNumber==" + json);

                    // The JSON text is placed directly as the function argument, giving a call
                    // such as javascript:goMailReturn({"phoneNubmer":"12345678901"}), so the page
                    // receives an object, not a string.
                    final String loadUrl = "javascript:goMailReturn(" + json + ")";
                    // Runs on the main thread, as onActivityResult does; the callback only logs
                    // whatever goMailReturn returns.
                    webView.evaluateJavascript(loadUrl, new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String value) {
                            //此处为 js 返回的结果
                            Logger.logError("mobile", "js返回的数据" + value);
                        }
                    });
                }
            }
        }
    }

    /**
     * Removes every "+86" and every non-digit character. "+86" is matched as a whole before single
     * characters, so its digits 8 and 6 are dropped too: "+86 (123) 4567" becomes "1234567", not
     * "861234567".
     */
    private String cleanPhoneNumber(String phoneNumber) {
        Pattern pattern = Pattern.compile("(\\+86)|[^0-9]");
        return pattern.matcher(phoneNumber).replaceAll("");
    }


    /**
     * Reads the first row behind the picker's Uri, taking DISPLAY_NAME into slot 0 and
     * Phone.NUMBER into slot 1. It closes the cursor on both the found and not-found paths, and
     * returns null when the cursor is null or empty.
     */
    private String[] queryContact(Uri uri) {
        String contactName = null;
        String contactNumber = null;
        String[] infos = new String[2];
        ContentResolver cr = this.getContentResolver();
        Cursor cursor = cr.query(uri, null, null, null, null);
        if (cursor != null && cursor.moveToFirst()) {
            // 获取联系人姓名
            String columnDisplayName = ContactsContract.Contacts.DISPLAY_NAME;
            contactName = cursor.getString(cursor.getColumnIndex(columnDisplayName));
            infos[0] = contactName;

            // 获取联系人电话号码
            contactNumber = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
            infos[1] = contactNumber;
            cursor.close();
            return infos;
        }
        if (cursor != null) {
            cursor.close();
        }
        return null;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleLayout.setVisibility(View.GONE);
        // Page scripts reach the bridge as window.JsCallAndroid, so the name must match what the
        // H5 page calls.
        webView.addJavascriptInterface(new JsInterface(this), "JsCallAndroid");

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // EasyPermissions turns the raw result into onPermissionsGranted or onPermissionsDenied on
        // this activity, based on the callbacks interface it implements.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }


    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        switch (requestCode) {
            // Only code 109, the contacts request, opens the picker; other codes are ignored.
            case 109:
                openContactPicker();
                break;
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // The settings dialog appears only after a permanent denial; an ordinary denial does
        // nothing, and the next goMailList asks again.
        if (EasyPermissions.somePermissionPermanentlyDenied(RechargeCenterActivity.this, perms)) {
            new AppSettingsDialog.Builder(RechargeCenterActivity.this)
                    .setTitle("请设置权限")
                    .setRationale("在允许读取手机通讯录权限范围内，才能选择联系人，是否进行设置？")
                    .build().show();
        }
    }

    /**
     * 启动H5
     */
    public static void start(Context context) {
        // Does nothing when the user is not logged in, so callers get no screen and no message.
        if (UserPreferences.isLoggedIn(context)) {
            Intent intent = new Intent();
            intent.setClass(context, RechargeCenterActivity.class);
            context.startActivity(intent);
        }
    }

}
