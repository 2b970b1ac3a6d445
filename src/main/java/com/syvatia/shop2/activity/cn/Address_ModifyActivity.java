/*
 * Lets the user edit one saved delivery address, which arrives as a serialized bean in the
 * launching intent, and save or delete it through AddressPresenter. onCreate fills the text fields
 * and the province, city and area values from the bean, then wires the region picker, which
 * overwrites those values when the user picks a new region. onClick checks the four fields before
 * saveAddress sends the edited values with the bean's id and sign. The presenter answers through
 * showLoading or showEmpty; each one broadcasts refresh intents to the address screens and closes
 * this one.
 */
package com.syvatia.shop2.activity.cn;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import com.syvatia.shop2.customview.cn.AddressPickerDialog;
import com.syvatia.shop2.model.syvatiaBean.Personal.AddressManageBean;
import com.syvatia.shop2.utils.common.ImageLoaderHelper;
import com.syvatia.shop2.utils.syvatiaUtils.UserPreferences;
import com.syvatia.shop2.utils.syvatiaUtils.presenter.AddressPresenter;
import com.syvatia.shop2.utils.syvatiaUtils.callback.login.result.AddressEmptyView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.HashMap;
import java.util.Map;

/**
 * 修改收货地址.
 */
public class Address_ModifyActivity extends ActivityBase implements View.OnClickListener, AddressEmptyView {

    /**
     * Holds the activity itself, so the anonymous listeners and the picker dialog can use it as a
     * Context.
     */
    private Context mContext = this;

    private EditText nameEdit;
    private EditText phoneEdit;
    private EditText detailEdit;
    private EditText regionEdit;//区域选择框

    /**
     * Region values sent on save. They start as the bean's stored values, and only a picker
     * selection replaces them, so an untouched region goes back unchanged.
     */
    private String province;
    private String city;
    private String area;

    private AddressManageBean addressBean;
    private AddressPresenter presenter;
    private AddressPickerDialog regionDialog;

    /** 获取保存按钮，设置可点击以及字体颜色. */
    private void enableSaveButton() {
        Button btn = (Button) findViewById(R.id.address_modify_save);
        // Called once from onCreate after the fields are filled, so the button is active as soon
        // as the page opens.
        btn.setClickable(true);
        btn.setTextColor(mContext.getResources().getColor(R.color.white));
    }

    //界面控件赋值
    private void initViews() {
        nameEdit = (EditText) findViewById(R.id.address_modify_name);
        phoneEdit = (EditText) findViewById(R.id.address_modify_phone);
        EditText postEncodingEdit = (EditText) findViewById(R.id.address_modify_post_encoding);
        detailEdit = (EditText) findViewById(R.id.address_modify_detailed_address);
        regionEdit = (EditText) findViewById(R.id.address_modify_three);
        nameEdit.setText(addressBean.getConsignee());//姓名
        phoneEdit.setText(addressBean.getMobile());//电话
        // Joins the three display names with single spaces, so names "X", "Y" and "Z" show as "X Y
        // Z". The values actually saved are the separate province, city and area fields, not this
        // text.
        regionEdit.setText(addressBean.getProvinceName() + " " + addressBean.getCityName() + " " + addressBean.getAreaName());//区域
        // Only the stored address is shown, and on save the whole field is sent back as "address".
        detailEdit.setText(addressBean.getAddress());//详细地址
        // Puts the cursor after the existing text, so typing appends to it instead of inserting at
        // the start.
        nameEdit.setSelection(nameEdit.getText().toString().length());
        phoneEdit.setSelection(phoneEdit.getText().toString().length());

        //初始化参数
        province = addressBean.getProvince();
        city = addressBean.getCity();
        area = addressBean.getArea();
    }

    /**初始化地址选择弹窗*/
    @SuppressLint("ClickableViewAccessibility")
    private void initRegionPicker() {
        // The field takes no focus and shows no cursor, so it cannot be typed into; the touch
        // listener below is the only way to change the region.
        regionEdit.setFocusable(false);
        regionEdit.setCursorVisible(false);

        //拦截点击事件
        regionEdit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Reacts only on finger-up, so one tap opens the dialog once rather than on both
                // down and up.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // The dialog is built on the first tap and reused afterwards, so its listener
                    // and loaded data carry over to later taps.
                    if (regionDialog == null) {
                        regionDialog = new AddressPickerDialog(mContext);
                        //设置地址选择监听
                        regionDialog.setAddressSelectListener(new AddressPickerDialog.AddressSelectListener() {
                            @Override
                            public void onAddressSelected(String province, String city, String area) {
                                // The fields are qualified with Address_ModifyActivity.this
                                // because the callback's parameters shadow them.
                                Address_ModifyActivity.this.province = province;
                                Address_ModifyActivity.this.city = city;
                                Address_ModifyActivity.this.area = area;
                            }
                        });
                        //设置地址选择区域
                        regionDialog.loadAddressData(regionEdit);
                    }
                    regionDialog.show();
                    //关闭软键盘
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    // Hides any keyboard left open by the name, phone or detail field while the
                    // dialog is shown.
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
                // Returning false leaves the touch unconsumed, so the view's normal touch handling
                // still runs after the dialog opens.
                return false;
            }
        });
    }

    /** 保存地址信息 */
    public void saveAddress() {
        // Builds the update request from the current field texts, the bean's id and sign, and the
        // logged-in user id. Sign is appended to "" so that any value becomes text; for example,
        // null becomes "null".
        Map<String, String> params = new HashMap<>();
        params.put("id", addressBean.getId());
        params.put("consignee", nameEdit.getText().toString());
        params.put("mobile", phoneEdit.getText().toString());
        params.put("sign", addressBean.getSign()+"");
        params.put("province", province);
        params.put("city", city);
        params.put("area", area);
        params.put("address", detailEdit.getText().toString());
        params.put("userId", UserPreferences.getUserId());
        // The presenter reports the outcome through the AddressEmptyView callbacks at the end of
        // this class.
        presenter.updateAddress(params);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (v.getId() == R.id.address_modify_save) {
            String name = nameEdit.getText().toString();
            String phone = phoneEdit.getText().toString();
            String region = regionEdit.getText().toString();
            String detail = detailEdit.getText().toString();

            boolean isCanSave = true;
            // 判断填写信息是否为空
            if (name.equals("") || phone.equals("") || region.equals("") || detail.equals("")) {
                isCanSave = false;

                ImageLoaderHelper.showToast(this, "填写信息不能为空");
            } else {
                // 判断号码是否正确
                int lenght = phone.length();
                // A phone shorter than 11 characters is rejected. For example, "1380013800" (10
                // characters) shows the number toast, while "13800138000" passes; longer input is
                // not checked here.
                if (lenght < 11) {
                    isCanSave = false;
                    ImageLoaderHelper.showToast(this, "你输入的号码不正确");
                }
            }

            if (isCanSave) {
                saveAddress();
            }
        }
        // Analytics tracking runs for every click, including clicks that fail the checks.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_modify);
        initTitleBar("修改地址");//设置标题
        // The key must match the one start() uses; if the extra is missing, addressBean stays null
        // and initViews fails on its first getter call.
        addressBean = (AddressManageBean) getIntent().getSerializableExtra("addressBean");//获取地址
        // The presenter gets this activity as its view, so its results come back to showLoading
        // and showEmpty.
        presenter = new AddressPresenter(mContext, this);
        initViews();
        enableSaveButton();
        //地址选择弹窗
        initRegionPicker();

        Button deleteBtn = (Button) findViewById(R.id.deleteBtn);
        deleteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Deletes by the bean's id with no confirmation step; the presenter's answer
                // arrives through the same callbacks as an update.
                presenter.deleteAddress(addressBean.getId());//刪除地址
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    public static void start(Context context, AddressManageBean addressBean) {
        // Stores the bean under "addressBean", the key onCreate reads back.
        Intent intent = new Intent(context, Address_ModifyActivity.class);
        intent.putExtra("addressBean", addressBean);
        context.startActivity(intent);
    }

    @Override
    public void showError(String errorMsg) {

    }

    @Override
    public void showLoading() {
        // Tells the manage screen to refresh and sends the edit screen a Delete flag, then closes
        // this page. Callers receive only broadcasts, not an activity result.
        Intent manageUpdateIntent = new Intent();
        manageUpdateIntent.setAction("Address_ManageActivity_Update");
        manageUpdateIntent.putExtra("Update", true);
        sendBroadcast(manageUpdateIntent);

        Intent editUpdateIntent = new Intent();
        editUpdateIntent.setAction("Address_EditActivity_Update");
        editUpdateIntent.putExtra("Delete", true);
        sendBroadcast(editUpdateIntent);
        finish();
    }

    @Override
    public void showEmpty() {
        // Sends an Update flag to both the edit and manage screens, in the opposite order to
        // showLoading, then closes the page.
        Intent editUpdateIntent = new Intent();
        editUpdateIntent.setAction("Address_EditActivity_Update");
        editUpdateIntent.putExtra("Update", true);
        sendBroadcast(editUpdateIntent);

        Intent manageUpdateIntent = new Intent();
        manageUpdateIntent.setAction("Address_ManageActivity_Update");
        manageUpdateIntent.putExtra("Update", true);
        sendBroadcast(manageUpdateIntent);
        finish();
    }
}
