/*
 * Detail page for one saved address, identified by the "addreid" intent extra. onCreate builds the
 * AddressPresenter and asks it to load that address. The presenter answers through showAddress,
 * which fills the text views and keeps the bean for the title bar's "修改" button, which opens
 * Address_ModifyActivity. The delete button confirms through a dialog whose EditDeleteListener
 * calls the presenter, and the sign button asks the presenter to make this address the default. A
 * receiver on "Address_EditActivity_Update" reloads or closes the page; showLoading and
 * hideLoading both tell the manage list to reload and then finish.
 */
package com.syvatia.shop2.activity.cn;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.syvatia.shop2.customview.cn.AddressPickerDialog;
import com.syvatia.shop2.model.syvatiaBean.Personal.AddressManageBean;
import com.syvatia.shop2.utils.syvatiaUtils.presenter.AddressPresenter;
import com.syvatia.shop2.utils.syvatiaUtils.callback.login.result.AddressManageView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * 描述：个人中心========地址管理========地址修改页面
 *
 */
public class Address_EditActivity extends ActivityBase implements View.OnClickListener, AddressManageView {
    /**
     * Hides the inherited context field; both point at this activity, and this one is set from
     * construction.
     */
    private Context context = this;
    private BroadcastReceiver receiver;
    TextView consigneeText;
    TextView phoneText;
    TextView addressText;
    TextView detailAddressText;
    // 地址id
    String addressId;
    private Button signButton;
    private AddressManageBean addressBean;
    /**
     * Package-private, like addressId, so EditDeleteListener can call deleteAddress with this
     * page's id.
     */
    AddressPresenter presenter;

    // 收到更新广播时重新加载地址，否则关闭页面
    private void registerUpdateReceiver() {
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // A missing "Update" extra counts as false, so any other broadcast on this action
                // closes the page.
                boolean updateState = intent.getBooleanExtra("Update", false);
                if (updateState) {
                    presenter.loadAddress(addressId);
                } else {
                    finish();
                }
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction("Address_EditActivity_Update");
        // Unregistered in onDestroy.
        registerReceiver(receiver, filter);
    }

    public void showDeleteDialog(String data) {
        AddressPickerDialog dialog = new AddressPickerDialog();
        AddressPickerDialog.DismissClickListener listener =
                new EditDeleteListener(this, dialog);
        // Only shows the confirmation text; the delete happens in EditDeleteListener when the
        // dialog's button is clicked.
        dialog.showTextDialog(context, data)
                .setOnClickListener(listener);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.address_edit_delete:
                showDeleteDialog("确认要删除收货地址？");
                break;
            case R.id.address_edit_sign:
                presenter.setDefaultAddress(addressId);
                break;
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_edit);
        initTitleBar("收货地址");
        addressId = getIntent().getStringExtra("addreid");
        consigneeText = (TextView) findViewById(R.id.address_edit_username);
        phoneText = (TextView) findViewById(R.id.address_edit_phone);
        TextView codeText = (TextView) findViewById(R.id.address_edit_code);
        addressText = (TextView) findViewById(R.id.address_edit_address);
        detailAddressText = (TextView) findViewById(R.id.address_edit_detailed_address);
        signButton = (Button) findViewById(R.id.address_edit_sign);
        registerUpdateReceiver();
        presenter = new AddressPresenter(context, this);
        presenter.loadAddress(addressId);
        setRightTextButton("修改", new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Null until showAddress has run, so a tap before loading finishes does nothing.
                if(addressBean != null) {
                    Address_ModifyActivity.start(context, addressBean);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
    }

    @Override
    public void showAddress(AddressManageBean addressBean) {
        if (addressBean == null) {
            return;
        }
        this.addressBean = addressBean;
        // Sign 1 marks the default address, so the set-default button is hidden; nothing here
        // makes it visible again on a later reload.
        if (addressBean.getSign() == 1) {
            signButton.setVisibility(View.GONE);
        }
        consigneeText.setText(addressBean.getConsignee());
        phoneText.setText(addressBean.getMobile());
        // The parts are joined without separators: province "P", city "C" and area "A" give "PCA".
        addressText.setText(addressBean.getProvinceName() + addressBean.getCityName() + addressBean.getAreaName());
        detailAddressText.setText(addressBean.getStreetName() + addressBean.getAddress());
    }

    @Override
    public void hideLoading() {
        // Tells Address_ManageActivity to reload its list (Update=true) and closes this page;
        // showLoading below does exactly the same.
        Intent intent = new Intent();
        intent.setAction("Address_ManageActivity_Update");
        intent.putExtra("Update", true);
        sendBroadcast(intent);
        finish();
    }

    @Override
    public void showLoading() {
        Intent intent = new Intent();
        intent.setAction("Address_ManageActivity_Update");
        intent.putExtra("Update", true);
        sendBroadcast(intent);
        finish();
    }

    @Override
    public void showError(String msg) {
    }
}
