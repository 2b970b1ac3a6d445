/*
 * Shows the user's delivery addresses in a list and returns the tapped one to the caller as an
 * activity result. onCreate builds the adapter over a list that is reused, registers a receiver so
 * the list reloads on an update broadcast, and asks AddressPresenter to load. Results arrive in
 * showAddressList, which refills the list, shows or removes the empty placeholder, and marks the
 * address whose id came in the launching intent. Tapping an item packs its id, consignee, phone
 * and a joined address string into result code 1001 and closes the page.
 */
package com.syvatia.shop2.activity.cn;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.syvatia.shop2.adapter.cn.AddressSelectAdapter;
import com.syvatia.shop2.model.syvatiaBean.Personal.AddressManageBean;
import com.syvatia.shop2.utils.syvatiaUtils.presenter.AddressPresenter;
import com.syvatia.shop2.utils.syvatiaUtils.callback.login.result.AddressRefreshView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

/** 地址选择页面. */
public class Address_SelectActivity extends ActivityBase implements AddressRefreshView {

    //视图
    private ListView listView;
    /**
     * The adapter shares the addresses list instance, so showAddressList changes that list in
     * place rather than replacing it.
     */
    private AddressSelectAdapter adapter;

    private AddressPresenter presenter;
    private List<AddressManageBean> addresses;

    private Context mContext = this;
    private BroadcastReceiver receiver;

    private void registerUpdateReceiver() {
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Reloads only when the broadcast carries Update=true; any other extras on the
                // same action are ignored.
                if (intent.getBooleanExtra("Update", false)) {
                    presenter.loadAddresses();
                }
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction("Address_SelectActivity_Update");
        // The receiver is registered before presenter is assigned. This still works because
        // receivers registered this way run on the main thread, so onReceive cannot run until
        // onCreate has returned.
        registerReceiver(receiver, filter);
    }

    /** 如果没有数据，显示没有收货地址提示界面. */
    public void showEmptyLayout() {
        View thingView;
        LinearLayout noneLayout;
        TextView noneText;
        LayoutInflater inflater = LayoutInflater.from(this);
        // Hides the list and adds the placeholder from none_thing to layout_select, centred and
        // filling the page.
        listView.setVisibility(View.GONE);
        LinearLayout pagelayout = (LinearLayout) findViewById(R.id.layout_select);
        thingView = inflater.inflate(R.layout.none_thing, null);

        noneLayout = (LinearLayout) thingView.findViewById(R.id.none_layout);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;
        pagelayout.addView(noneLayout, params);

        // Looks up the text view only after the placeholder is attached, so the activity-wide
        // search finds the text inside the added layout.
        noneText = (TextView) findViewById(R.id.none_text);
        noneText.setText("暂无地址，请点击右上角管理去添加收货地址！");
    }

    @Override
    public void showAddressList(List<AddressManageBean> aBeanList) {
        // A null list is ignored, leaving the current items and placeholder as they are.
        if (aBeanList != null) {
            addresses.clear();
            addresses.addAll(aBeanList);
            // Removes any placeholder left from an earlier empty result before deciding again, so
            // repeated empty loads do not stack placeholders.
            View noneView = findViewById(R.id.none_layout);
            if (noneView != null) {
                ((LinearLayout) findViewById(R.id.layout_select)).removeView(noneView);
            }
            if (addresses.size() == 0) {

                showEmptyLayout();//如果没有数据，显示没有收货地址提示界面
            } else {
                listView.setVisibility(View.VISIBLE);
            }

            // Read from the launching intent on every refresh; if it is null or empty, no item is
            // marked.
            String selectAddressId = getIntent().getStringExtra("addressId");//获取已经保存的地址Id，以便初始化adapter

            //已经选中的地址Id赋值给适配器,用来改变选中图标状态
            for (int i = 0; i < addresses.size(); i ++) {
                if (!TextUtils.isEmpty(selectAddressId)) {
                    if (addresses.get(i).getId().equals(selectAddressId)) {
                        adapter.setSelectedPosition(i);//设置调用哪个item
                    }
                }
            }

            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showError(String errorMsg) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_select);
        initTitleBar("选择收货地址");
        registerUpdateReceiver();//注册刷新广播
        listView = (ListView) findViewById(R.id.address_select_listView);
        addresses = new ArrayList<>();
        adapter = new AddressSelectAdapter(mContext, addresses);//定义适配器 并且填充数据
        listView.setAdapter(adapter);
        presenter = new AddressPresenter(mContext, this);
        presenter.loadAddresses();
        // Manage only closes this page; it returns without setting a result.
        setRightTextButton("管理", new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                //点击管理，关闭当前页
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        //设置listView子控件的点击监听
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            @SensorsDataInstrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Marks the tapped row before returning, so the highlight changes even though the
                // page closes right after.
                adapter.setSelectedPosition(position); //点击选中的item 设置当前选中的地址
                adapter.notifyDataSetChanged();//刷新视图

                //将地址封装到bundle中
                Intent intent = new Intent();
                Bundle bundle = new Bundle();

                bundle.putString("addressId", addresses.get(position).getId());
                bundle.putString("name", addresses.get(position).getConsignee());
                bundle.putString("phone", addresses.get(position).getMobile());
                // The five parts are joined with no separator. For example, province "A", city
                // "B", area "C", street "D" and address "E" give "ABCDE".
                bundle.putString("address", addresses.get(position).getProvinceName() + addresses.get(position).getCityName() +
                        addresses.get(position).getAreaName() + addresses.get(position).getStreetName() + addresses.get(position).getAddress());

                intent.putExtras(bundle);
                // Returns result code 1001 with the bundle as extras, so the caller must check for
                // this code rather than RESULT_OK.
                setResult(1001, intent);
                finish();
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the receiver registered in onCreate, so reload broadcasts stop reaching this
        // page once it is destroyed.
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
    }
}
