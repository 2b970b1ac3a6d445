/*
 * Provides one edit screen for three profile fields: store name, introducer phone and user name,
 * chosen by an editType key. start stores the key and the current value in static fields and in
 * intent extras; onCreate uses them to fill the field and to set the title, hint and tip, and for
 * the phone it limits input to at most 11 digits. On confirm the text must be non-empty and, for
 * the phone, at least 11 characters, after which updateInfo posts that single field plus the login
 * account. On success it broadcasts "update" to the info screen, closes, and posts a
 * HomeStringEvent("1", "0") on the default EventBus.
 */
package com.syvatia.shop2.activity.cn;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.method.DigitsKeyListener;
import android.view.View;
import android.widget.TextView;

import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.request.PostRequest;
import com.lzy.okhttputils.request.BaseRequest;

import com.syvatia.shop2.customview.cn.ChangeLineEditText;
import com.syvatia.shop2.model.cn.Company;
import com.syvatia.shop2.model.cn.HomeStringEvent;
import com.syvatia.shop2.net.callback.DialogApiListCallback;
import com.syvatia.shop2.utils.common.AppConstants;
import com.syvatia.shop2.utils.common.ImageLoaderHelper;
import com.syvatia.shop2.utils.common.LoadingDialogHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class User_Set_Store_Information_twoActivity extends ActivityBase implements View.OnClickListener {
    /**
     * These three constants are the only values onCreate, onClick and updateInfo compare editType
     * against; callers pass them to start.
     */
    public static String userNameKey = "userName";
    public static String nameKey = "name";
    public static String acreageKey = "acreage";
    public static String editValue;
    /**
     * editType and editValue are static and are set by start before launch. onCreate and
     * updateInfo therefore read whatever the last start call stored, or, after the process was
     * recreated, the extras that start put in the intent.
     */
    private static String editType;
    private ChangeLineEditText editText;
    private SharedPreferences preferences;
    private Context mContext = User_Set_Store_Information_twoActivity.this;

    public User_Set_Store_Information_twoActivity() {
        new LoadingDialogHelper();
    }

    public static void start(Context context, String key, String value) {
        editType = key;
        editValue = value;
        Intent intent = new Intent(context, User_Set_Store_Information_twoActivity.class);
        // FLAG_ACTIVITY_NEW_TASK lets start be called with a Context that is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("editType", key);
        intent.putExtra("editValue", value);
        context.startActivity(intent);

    }

    /**
     * 修改店铺信息
     */
    private void updateInfo() {
        String s = AppConstants.baseUrl + "users/updateUserMess";
        Map<String, String> params = new HashMap<>();
        // Each key maps to one request parameter: nameKey to "name", acreageKey to "phone",
        // userNameKey to "userName"; an unmatched key sends only "loginphone".
        if (editType.equals(nameKey)) {
            params.put("name", editText.getText().toString());
        } else if (editType.equals(acreageKey)) {
            params.put("phone", editText.getText().toString());
        } else if (editType.equals(userNameKey)) {
            params.put("userName", editText.getText().toString());
        }
        params.put("loginphone", preferences.getString("userAccount", ""));
        PostRequest postRequest = OkHttpUtils.post(s);
        postRequest.params(params);
        ((BaseRequest) postRequest).execute(new DialogApiListCallback<Company>(context,Company.class) {
            @Override
            public void onSuccess(List<Company> list, Call call, Response response) {


                    Intent intent = new Intent();
                    intent.setAction("user_set_store_informationActivity");
                    intent.putExtra("update", true);
                    sendBroadcast(intent);
                    User_Set_Store_Information_twoActivity.this.finish();
                    // finish does not end this method, so the event is still posted after the
                    // close is requested.
                    EventBus.getDefault().post(new HomeStringEvent("1", "0"));
            }

        });
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                User_Set_Store_Information_twoActivity.this.finish();
                break;
            case R.id.user_set_store_address_button:
                if (editText.getText().toString().equals("")) {
                    ImageLoaderHelper.showToast(mContext, "修改信息不能为空！");
                } else {
                    if (editType.equals(acreageKey)) {
                        // Together with the 11-character filter set in onCreate, only exactly 11
                        // digits pass; 10 digits show the "number incorrect" toast instead of
                        // sending.
                        if (editText.getText().toString().length() < 11) {
                            ImageLoaderHelper.showToast(mContext, "输入的号码不正确！");
                        } else {
                            updateInfo();
                        }
                    } else {
                        updateInfo();
                    }
                }
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The static field is null only when start has not run in this process, such as after the
        // process was recreated; the extras then restore both values.
        if (editType == null) {
            editType = getIntent().getStringExtra("editType");
            editValue = getIntent().getStringExtra("editValue");
        }
        //修改名称,介绍人电话,用户名 界面公用 用editType作区分
        setContentView(R.layout.activity_user_set_store_information_modify);
        preferences = getSharedPreferences("shareData", MODE_APPEND);
        TextView textViewTip = ((TextView) findViewById(R.id.user_set_store_explainText));
        editText = ((ChangeLineEditText) findViewById(R.id.user_set_store_editText));
        ChangeLineEditText addressEditText = ((ChangeLineEditText) findViewById(R.id.user_set_store_address));
        // The shared layout also holds the region field used by the address screen, so it is
        // hidden here.
        addressEditText.setVisibility(View.GONE);
        editText.setText(editValue);
        // Places the cursor after the existing text so typing continues from the end.
        editText.setSelection(editText.getText().toString().length());
        if (editType.equals(nameKey)) {
            initTitleBar("修改名称");
            editText.setHint("店铺名称");
            textViewTip.setText("请如实填写店铺名称,以便审核需要,谢谢配合");
        } else if (editType.equals(acreageKey)) {
            initTitleBar("修改介绍人电话");
            editText.setHint("介绍人电话");
            textViewTip.setText("请如实填写介绍人号码,以便审核需要,谢谢配合");
            // DigitsKeyListener(false, false) accepts digits only, with no sign or decimal point. The
            // length filter caps input at 11 characters.
            editText.setKeyListener(new DigitsKeyListener(false, false));
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        } else if (editType.equals(userNameKey)) {
            initTitleBar("修改用户姓名");
            editText.setHint("用户姓名");
            textViewTip.setText("请如实填写用户姓名,以便审核需要,谢谢配合");
        }
    }
}
