/*
 * Edits the region and detail lines of the account's address. onCreate fills both fields from the
 * "address" and "address_detail" intent extras and makes the region field open an
 * AddressPickerDialog instead of the keyboard. On confirm, both fields must be non-empty;
 * updateAddress then splits the region text on single spaces into province, city and area and
 * posts them with the detail line and the stored login account to users/updateUserMess. On success
 * it sends the "update" broadcast that User_Set_Store_InformationActivity listens for, then
 * closes.
 */
package com.syvatia.shop2.activity.cn;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.request.PostRequest;
import com.lzy.okhttputils.request.BaseRequest;

import com.syvatia.shop2.customview.cn.AddressPickerDialog;
import com.syvatia.shop2.customview.cn.ChangeLineEditText;
import com.syvatia.shop2.model.cn.Company;
import com.syvatia.shop2.net.callback.DialogApiListCallback;
import com.syvatia.shop2.utils.common.AppConstants;
import com.syvatia.shop2.utils.common.ImageLoaderHelper;
import com.syvatia.shop2.utils.common.LoadingDialogHelper;
import com.syvatia.shop2.utils.common.Logger;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class User_Set_Store_Information_addressActivity extends ActivityBase implements View.OnClickListener {
    private Context mContext = User_Set_Store_Information_addressActivity.this;
    private ChangeLineEditText addressEdit;
    private SharedPreferences preferences;
    private ChangeLineEditText detailEdit;

    public User_Set_Store_Information_addressActivity() {
        new LoadingDialogHelper();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                User_Set_Store_Information_addressActivity.this.finish();
                break;
            case R.id.user_set_store_address_button:
                // Both the picked region and the detail line must be non-empty; otherwise no
                // request is sent and showToast is called with the notice text.
                if (addressEdit.getText().toString().equals("") || detailEdit.getText().toString().equals("")) {
                    ImageLoaderHelper.showToast(mContext, "修改信息不能为空！");
                } else {
                    updateAddress();
                }

                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * 绑定地址点击事件 开启地址选择器
     */
    AddressPickerDialog areaPicker;

    private void setupAddressClick() {
        // Without focus or a cursor the field cannot be typed into, so its text comes only from
        // the picker.
        addressEdit.setCursorVisible(false);
        addressEdit.setFocusable(false);
        addressEdit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Acting only on ACTION_UP opens the picker once per tap instead of on both the
                // down and up events.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (areaPicker == null) {
                        areaPicker = new AddressPickerDialog(mContext);
                        areaPicker.loadAddressData(addressEdit);
                    }
                    areaPicker.show();

                    //隐藏软键盘
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
                // Returning false leaves the event unconsumed, so the view's own touch handling
                // still runs.
                return false;
            }
        });

    }

    /**
     * 修改地址
     */
    private void updateAddress() {
        String s = AppConstants.baseUrl + "users/updateUserMess";
        String address = addressEdit.getText().toString();
        Map<String, String> pms = new HashMap<String, String>();
        // The region text is read as three space-separated parts; for "A B C", province gets "A",
        // city "B" and area "C".
        pms.put("province", address.split(" ")[0]);
        pms.put("city", address.split(" ")[1]);
        pms.put("area", address.split(" ")[2]);
        // Logs the three parts joined by "%%%" under the tag "1101", for example "A%%%B%%%C".
        Logger.logValue("1101", address.split(" ")[0] + "%%%" + address.split(" ")[1] + "%%%" + address.split(" ")[2]);
        pms.put("address", detailEdit.getText().toString());
        // Falls back to an empty string when no "userAccount" entry is stored in "shareData".
        pms.put("loginphone", preferences.getString("userAccount", ""));
        PostRequest postRequest = OkHttpUtils.post(s);
        postRequest.params(pms);
        ((BaseRequest) postRequest).execute(new DialogApiListCallback<Company>(context,Company.class) {
            @Override
            public void onSuccess(List<Company> list, Call call, Response response) {

                    Intent intent = new Intent();
                    // This action must match the IntentFilter in
                    // User_Set_Store_InformationActivity, and "update" set to true is what makes
                    // that screen reload.
                    intent.setAction("user_set_store_informationActivity");
                    intent.putExtra("update", true);
                    sendBroadcast(intent);
                    User_Set_Store_Information_addressActivity.this.finish();
            }

        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);


        setContentView(R.layout.activity_user_set_store_information_modify);
        initTitleBar("修改店铺信息");
        preferences = getSharedPreferences("shareData", MODE_APPEND);
        addressEdit = ((ChangeLineEditText) findViewById(R.id.user_set_store_address));
        detailEdit = ((ChangeLineEditText) findViewById(R.id.user_set_store_editText));
        String address = getIntent().getStringExtra("address");
        String address_detail = getIntent().getStringExtra("address_detail");
        addressEdit.setText(address);
        detailEdit.setText(address_detail);
        setupAddressClick();
    }
}
