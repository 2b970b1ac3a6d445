/*
 * Form for adding a new delivery address. onCreate inflates the modify layout, registers the four
 * input fields with the inherited editTexts list and save button, turns the region field into a
 * trigger for AddressPickerDialog, and creates the AddressPresenter. The picker's callback stores
 * the chosen province, city and district in fields. On save, onClick checks that all four fields
 * have text, and saveAddress sends the address together with the user id to presenter.addAddress.
 * clearAll tells the manage list to reload and closes the page; showError shows a failure toast.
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
import com.syvatia.shop2.utils.common.BtnChangeBaseActivity;
import com.syvatia.shop2.utils.common.ToastUtils;
import com.syvatia.shop2.utils.syvatiaUtils.UserPreferences;
import com.syvatia.shop2.utils.syvatiaUtils.presenter.AddressPresenter;
import com.syvatia.shop2.utils.syvatiaUtils.callback.login.result.AddressClearView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.HashMap;
import java.util.Map;

/**
 * 描述：个人中心========地址管理========地址添加页面
 *
 */
public class Address_IncreasedActivity extends BtnChangeBaseActivity implements View.OnClickListener, AddressClearView {
    /**
     * Points at this activity from construction and hides any inherited field of the same name.
     */
    private Context context = this;

    private void initViews() {
        nameEdit = (EditText) findViewById(R.id.address_modify_name);
        phoneEdit = (EditText) findViewById(R.id.address_modify_phone);
        EditText codeEdit = (EditText) findViewById(R.id.address_modify_post_encoding);
        regionEdit = (EditText) findViewById(R.id.address_modify_three);
        detailEdit = (EditText) findViewById(R.id.address_modify_detailed_address);
        // Prefixes the layout's own hint with "请输入" ("please enter"); the region field keeps its
        // hint unchanged.
        nameEdit.setHint("请输入" + nameEdit.getHint());
        phoneEdit.setHint("请输入" + phoneEdit.getHint());
        detailEdit.setHint("请输入" + detailEdit.getHint());
        // Must run after the fields are found, since it adds them to the inherited editTexts list.
        addEditTexts();
        findButton(R.id.address_modify_save);
        addTextWatchers(-1);
        // Deleting has no role when adding, so the layout's delete button is hidden.
        Button deleteButton = (Button) findViewById(R.id.deleteBtn);
        deleteButton.setVisibility(View.GONE);
    }

    /**
     * 登记需要检查内容的输入框
     */
    private void addEditTexts() {
        editTexts.add(nameEdit);
        editTexts.add(phoneEdit);
        editTexts.add(detailEdit);
        editTexts.add(regionEdit);
    }

    private EditText nameEdit;
    private EditText phoneEdit;
    private EditText regionEdit;
    private EditText detailEdit;
    private AddressPickerDialog regionPicker;
    private String province;
    private String city;
    private String area;

    @SuppressLint("ClickableViewAccessibility")
    private void setupRegionPicker() {

        // Not focusable and showing no cursor, so the field cannot be typed into; taps are handled
        // by the touch listener below instead.
        regionEdit.setFocusable(false);
        regionEdit.setCursorVisible(false);
        regionEdit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // The picker is created and wired once, on the first tap's ACTION_UP, and the
                    // same instance is shown on later taps.
                    if (regionPicker == null) {
                        regionPicker = new AddressPickerDialog(context);
                        AddressPickerDialog.AddressSelectListener listener = new AddressPickerDialog.AddressSelectListener() {
                            @Override
                            public void onAddressSelected(String province, String city, String district) {
                                // Qualified with the outer class because the parameters shadow the
                                // fields; district is stored as area.
                                Address_IncreasedActivity.this.province = province;
                                Address_IncreasedActivity.this.city = city;
                                area = district;
                            }
                        };
                        regionPicker.setAddressSelectListener(listener);
                            regionPicker.loadAddressData(regionEdit);
                    }
                    // 显示地址选择器
                    regionPicker.show();
                    //隐藏软键盘
                    ((InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(v.getWindowToken(), 0);

                }
                // Returning false leaves the touch unconsumed, so the view's own handling still
                // runs.
                return false;
            }
        });
    }

    private AddressPresenter presenter;

    @Override
    public void showError(String error) {
        ToastUtils.show(context,"添加地址失败");
    }

    public void saveAddress() {
        // province, city and area stay null if the picker never reported a selection.
        Map<String, String> map = new HashMap<>();
        map.put("consignee", nameEdit.getText().toString());
        map.put("mobile", phoneEdit.getText().toString());
        map.put("province", province);
        map.put("city", city);
        map.put("area", area);
        map.put("address", detailEdit.getText().toString());
        // The list and edit screens treat only sign 1 as the default, so the new address is added
        // as a non-default one.
        map.put("sign", "0");
        map.put("userId", UserPreferences.getUserId());
        presenter.addAddress(map);
    }

    /**
     * Overridden with an empty body, so no window setup runs before onCreate for this screen.
     */
    @Override
    protected void setupWindow() {

    }

    @Override
    public void clearAll() {
        // The same broadcast the edit page sends: Address_ManageActivity reloads on Update=true,
        // then this page closes.
        Intent intent = new Intent();
        intent.setAction("Address_ManageActivity_Update");
        intent.putExtra("Update", true);
        sendBroadcast(intent);
        finish();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.address_modify_save:
                String name = nameEdit.getText().toString();
                String mobile = phoneEdit.getText().toString();
                String address = regionEdit.getText().toString();
                String detail = detailEdit.getText().toString();
                // Only exact empty strings are rejected, so a field holding only spaces passes;
                // the region text must also be non-empty.
                if (name.equals("") || mobile.equals("") || address.equals("") || detail.equals("")) {
                    ToastUtils.show(this,"填写信息不能为空");
                } else {
                    saveAddress();
                }
                break;
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: initViews assigns regionEdit before setupRegionPicker uses it, and the
        // presenter exists before any click can reach saveAddress.
        setContentView(R.layout.activity_address_modify);
        initTitleBar("新增地址");
        initViews();
        setupRegionPicker();
        presenter = new AddressPresenter(context, this);
    }
}
