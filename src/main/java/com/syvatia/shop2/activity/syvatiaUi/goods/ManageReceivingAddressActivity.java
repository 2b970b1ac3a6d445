/*
 * Shows the user's saved delivery addresses, lets one be picked, and opens a screen to add a new
 * one. onCreate binds the views, reads the optional DeliverId extra, loads the list, then
 * registers a receiver that reloads it on an update broadcast. When DeliverId names a listed
 * address, that address fills the header and the rest fill the recycler view; otherwise the header
 * is hidden and the whole list is shown. Picking a row posts its id on the default EventBus and
 * closes the activity.
 */
package com.syvatia.shop2.activity.syvatiaUi.goods;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.syvatia.shop2.R;
import com.syvatia.shop2.activity.cn.ActivityBase;
import com.syvatia.shop2.activity.cn.Address_IncreasedActivity;
import com.syvatia.shop2.adapter.misc.AddressManageAdapter;
import com.syvatia.shop2.event.syvatiaEvent.ManageReceivingAddressEvent;
import com.syvatia.shop2.model.syvatiaBean.Personal.AddressManageBean;
import com.syvatia.shop2.net.ApiRequest;
import com.syvatia.shop2.net.callback.DialogApiListCallback;
import com.syvatia.shop2.utils.common.Logger;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class ManageReceivingAddressActivity extends ActivityBase implements View.OnClickListener {
    @Bind(R.id.btn_right)
    ImageButton btnRight;
    @Bind(R.id.btn_tx_right)
    Button btnTxRight;
    @Bind(R.id.manageReceivingRecyclerView)
    RecyclerView manageReceivingRecyclerView;
    @Bind(R.id.manageReceiving_btnSign_out)
    Button userSetBtnSignOut;
    @Bind(R.id.linearLayoutRy)
    LinearLayout linearLayoutRy;
    @Bind(R.id.head_manage_receiving_address_name)
    TextView headManageReceivingAddressName;
    @Bind(R.id.head_manage_receiving_address_phone)
    TextView headManageReceivingAddressPhone;
    @Bind(R.id.head_manage_receiving_address_default)
    ImageView headManageReceivingAddressDefault;
    @Bind(R.id.head_manage_receiving_address_bt)
    ImageView headManageReceivingAddressBt;
    @Bind(R.id.head_manage_receiving_address_detailed)
    TextView headManageReceivingAddressDetailed;
    @Bind(R.id.head_manage_receiving_address_view)
    View headManageReceivingAddressView;
    @Bind(R.id.head_manage_receiving_address_my)
    TextView headManageReceivingAddressMy;
    @Bind(R.id.headLinearLayout)
    LinearLayout headLinearLayout;
    public AddressManageAdapter adapter;
    /**
     * Rows shown in the recycler view. It excludes the header address when one matches deliverId,
     * so adapter positions index this list and not the server result.
     */
    public List<AddressManageBean> addressList;
    private BroadcastReceiver updateReceiver;
    /**
     * Taken from the DeliverId extra and passed to the adapter. Any value other than null, empty
     * or "0" turns on the header search in loadAddresses.
     */
    public String deliverId;

    /**
     * Reloads only when a broadcast with the Address_ManageActivity_Update action carries Update
     * set to true; other intents with that action are ignored. The receiver is kept in a field so
     * onDestroy can unregister it.
     */
    private void registerUpdateReceiver() {
        updateReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getBooleanExtra("Update", false)) {
                    // 地址有更新时重新加载列表
                    loadAddresses();
                }
            }
        };
        IntentFilter txd = new IntentFilter();
        txd.addAction("Address_ManageActivity_Update");
        registerReceiver(updateReceiver, txd);
    }


    /**
     * onSuccess rebuilds the adapter and layout manager on every call, so a reload replaces the
     * whole list. Example: with deliverId "7" and ids "3", "7", "9", the header shows address 7
     * and addressList holds 3 and 9, so tapping position 1 posts id "9".
     */
    public void loadAddresses() {
        ApiRequest.getWithCallback("address/list", new DialogApiListCallback<AddressManageBean>
                (context, AddressManageBean.class) {
            @Override
            public void onSuccess(List<AddressManageBean> result, Call call, Response response) {
                addressList = new ArrayList<>();
                addressList.clear();
                Logger.logError("dssadsdasdsad", result.size());
                // With no chosen address the server list is used directly, and the "my addresses"
                // label is shown only when that list has entries.
                if (TextUtils.isEmpty(deliverId) || deliverId.equals("0")) {
                    headLinearLayout.setVisibility(View.GONE);
                    addressList = result;
                    if (result.size() == 0) {
                        headManageReceivingAddressMy.setVisibility(View.GONE);
                    } else {
                        headManageReceivingAddressMy.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Ids are compared as strings. The header is hidden first and shown again
                    // only when some id matches.
                    headLinearLayout.setVisibility(View.GONE);
                    for (int i = 0; i < result.size(); i++) {
                        //当前选中的地址显示在头部，其余放入列表
                        if (deliverId.equals(result.get(i).getId())) {
                            headLinearLayout.setVisibility(View.VISIBLE);
                            headManageReceivingAddressName.setText(result.get(i).getConsignee());
                            headManageReceivingAddressPhone.setText(result.get(i).getMobile());
                            // The full address is the province, city, area and street names and
                            // the detail line, joined with no separator.
                            headManageReceivingAddressDetailed.setText(result.get(i).getProvinceName() +
                                    result.get(i).getCityName() + result.get(i).getAreaName() + result.get(i).getStreetName() + result.get(i).getAddress());
                            headManageReceivingAddressBt.setSelected(true);
                        } else {
                            addressList.add(result.get(i));
                        }
                    }
                }
                adapter = new AddressManageAdapter(context, addressList, deliverId);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
                manageReceivingRecyclerView.setLayoutManager(linearLayoutManager);
                manageReceivingRecyclerView.setAdapter(adapter);
                // Positions refer to addressList, which never holds the header address, so that
                // entry can't be picked from the list. The event carries the row's id before
                // finish closes the screen.
                adapter.setOnItemClickListener((view, position) -> {
                    EventBus.getDefault().post(new ManageReceivingAddressEvent(addressList.get(position).getId()));
                    finish();
                });
            }
        }, null);
    }


    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.manageReceiving_btnSign_out:
                //新增收货地址
                Intent intent = new Intent(context, Address_IncreasedActivity.class);
                startActivity(intent);
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manage_receiving);
        ButterKnife.bind(this);

        initTitleBar("管理收货地址");
        linearLayoutRy.setBackgroundResource(R.color.color_F5F5F5);
        userSetBtnSignOut.setText("新增收货地址");
        // This is null when the extra is absent; the check in loadAddresses treats
        // that the same as "0".
        deliverId = getIntent().getStringExtra("DeliverId");
        Logger.logError("11111111", deliverId);
        // deliverId must be set before this call because the success callback reads it to split
        // header and list.
        loadAddresses();
        registerUpdateReceiver();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guards against unregistering when registerUpdateReceiver never ran.
        if (updateReceiver != null) {
            unregisterReceiver(updateReceiver);
        }
    }
}
