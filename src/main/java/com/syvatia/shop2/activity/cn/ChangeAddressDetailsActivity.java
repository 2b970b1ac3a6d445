/*
 * An order's delivery-address form. It reads an order id and a mode flag from the launching
 * Intent, and lets the user type a name, a phone number and a detailed address. Touching the
 * region field opens a picker dialog for the province, city and county. The region ids arrive
 * separately as an AddressIdEditEvent through EventBus and are kept in fields until saveAddress
 * reads them. saveAddress checks the fields in order, stops at the first failure with a toast, and
 * then either finishes or opens the order details. EventBus registration in onCreate is paired
 * with unregistration in onDestroy.
 */
package com.syvatia.shop2.activity.cn;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.syvatia.shop2.customview.cn.AddressPickerDialog;
import com.syvatia.shop2.event.OrderEvent;
import com.syvatia.shop2.model.cn.AddressIdEditEvent;
import com.syvatia.shop2.utils.common.ImageLoaderHelper;
import com.syvatia.shop2.utils.common.Logger;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zhenyi.syvatiaFrame.util.ValidationUtil;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

public class ChangeAddressDetailsActivity extends ActivityBase implements View.OnClickListener {

    /**
     * The four inputs. The region field is filled by the picker dialog rather than typed.
     */
    public EditText addressNameEdit,addressPhoneEdit, addressRegionEdit,addressDetailEdit;

    /**
     * Built on the first touch-up of the region field and reused on every later touch.
     */
    public AddressPickerDialog regionPopup;//省.市.区

    /**
     * fromOrderFlag and orderId come from Intent extras. The three region ids are set only by
     * onEvent and stay null until an event arrives.
     */
    public String fromOrderFlag,orderId,provinceId, cityId, countyId;
    @Override
    @SuppressLint("ClickableViewAccessibility")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_address_details);
        // Without this registration onEvent would never receive an AddressIdEditEvent. It must be
        // balanced by the unregister in onDestroy.
        EventBus.getDefault().register(this);
        TextView orderUservalue = (TextView) findViewById(R.id.order_uservalue);
        TextView orderAddressPhone = (TextView) findViewById(R.id.order_address_phone);
        TextView orderAddressValue = (TextView) findViewById(R.id.order_address_value);
        addressNameEdit = (EditText)findViewById(R.id.address_modify_name);
        addressPhoneEdit = (EditText)findViewById(R.id.address_modify_phone);
        addressRegionEdit = (EditText)findViewById(R.id.address_modify_three);
        addressDetailEdit = (EditText)findViewById(R.id.address_modify_detailed_address);
        TextView changeAddressDetailsSave = (TextView)findViewById(R.id.change_address_details_save);

        // The extra is keyed by the class name. A value of "1" makes saving simply finish, and any
        // other value opens the order details.
        fromOrderFlag = getIntent().getStringExtra("ChangeAddressDetailsActivity");
        orderId = getIntent().getStringExtra("orderId");
        addressRegionEdit.setOnTouchListener(new View.OnTouchListener(){
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Reacting only to ACTION_UP means one tap opens the dialog once, instead of again
                // on the down and move events.
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    // loadAddressData is handed the region field and runs only when the dialog is
                    // first created, so the data loads once per activity.
                    if( regionPopup == null) {
                        regionPopup = new AddressPickerDialog(context);
                        regionPopup.loadAddressData(addressRegionEdit);
                    }
                    regionPopup.show();
                    Logger.logValue("1101","touch");
                    // Hides the soft keyboard that focusing the EditText may have raised, so it
                    // does not cover the dialog.
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
                // Returning false leaves the touch unconsumed, so the EditText still handles it in
                // its normal way.
                return false;
            }
        });

    }
    /**
     * Validates the form and then leaves the screen. Each check shows its own toast and returns,
     * so only the first problem is reported.
     */
    public void saveAddress() {
        // Only an empty string fails here, so a name made only of spaces passes.
        if (addressNameEdit.getText().toString().length()<=0){
            ImageLoaderHelper.showToast("请输入正确的收货人" );
            return ;
        }
        if (!ValidationUtil.isMobileNumber(addressPhoneEdit.getText().toString())){
            ImageLoaderHelper.showToast("请输入正确的手机号码");
            return ;
        }
        // Checks the region text shown in the field, not the ids received through onEvent.
        if (addressRegionEdit.getText().toString().length()<=0){
            ImageLoaderHelper.showToast("请选择省市区");
            return ;
        }
        if (addressDetailEdit.getText().toString().length()<=0){
            ImageLoaderHelper.showToast("请输入正确的详细地址" );
            return ;
        }
        // Collects the form values together with the region ids. Ids for which no event arrived
        // are stored as null.
        Map<String, String> map = new HashMap<>();
        map.put("address_modify_name", addressNameEdit.getText().toString());
        map.put("address_modify_phone", addressPhoneEdit.getText().toString());
        map.put("provinceId", provinceId);
        map.put("cityId", cityId);
        map.put("countyId", countyId);
        map.put("address_modify_detailed_address", addressDetailEdit.getText().toString());
        Logger.logError("sdsdadsdsadssadsd",map);
        // For example, fromOrderFlag "1" just closes this screen, while "0" opens
        // OrdersDetailsActivity for orderId with sign "item".
        if (fromOrderFlag.equals("1")){
            finish();
        }else {
            Intent intent = new Intent(context, OrdersDetailsActivity.class);
            intent.putExtra("orderId", orderId);
            intent.putExtra("sign", "item");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Posted just before the details screen is started.
            EventBus.getDefault().post(new OrderEvent("address"));
            context.startActivity(intent);
        }


    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {

        int viewId = v.getId();

         // Only the save button's id triggers saving.
         if (viewId == R.id.change_address_details_save){
             saveAddress();
        }
        // Tracking runs for every click, whatever the view id.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus calls this for each posted AddressIdEditEvent. Each event overwrites all three ids,
     * so the latest one wins.
     */
    public void onEvent(AddressIdEditEvent event) {
        if(event != null) {
            this.provinceId = event.province;
        }
        this.cityId = event.city;
        this.countyId = event.county;
    }

}
