/*
 * Address list page. initListView binds an AddressManageAdapter to the addresses list and asks the
 * AddressPresenter to load. showAddressList then refills that same list, default address first, or
 * shows an empty placeholder. Each row has a swipe "删除" item that deletes at once through the
 * presenter. A receiver on "Address_ManageActivity_Update" reloads on Update, opens a confirming
 * dialog (ManageDeleteListener) on Delete, or sets a default on MoSign. Opened through start with
 * type "1", a row tap returns that address to the caller with result code 1001 and finishes; the
 * add button opens Address_IncreasedActivity.
 */
package com.syvatia.shop2.activity.cn;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvatia.shop2.adapter.cn.AddressManageAdapter;
import com.syvatia.shop2.customview.cn.AddressPickerDialog;
import com.syvatia.shop2.customview.swipelistview.OnMenuCreateListener;
import com.syvatia.shop2.customview.swipelistview.SwipeMenu;
import com.syvatia.shop2.customview.swipelistview.SwipeMenuItem;
import com.syvatia.shop2.customview.swipelistview.SwipeMenuListView;
import com.syvatia.shop2.model.syvatiaBean.Personal.AddressManageBean;
import com.syvatia.shop2.utils.syvatiaUtils.presenter.AddressPresenter;
import com.syvatia.shop2.utils.syvatiaUtils.callback.login.result.AddressListView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：个人中心========管理收货地址
 *
 */

public class Address_ManageActivity extends ActivityBase implements View.OnClickListener, AddressListView {
    private SwipeMenuListView listView;
    private AddressManageAdapter adapter;
    /**
     * Shared with the adapter, so it is refilled in place and followed by notifyDataSetChanged; it
     * is never reassigned after initListView.
     */
    private List<AddressManageBean> addresses;
    private BroadcastReceiver receiver;
    public ImageButton backButton;
    /**
     * Points at this activity from construction and hides the inherited context field.
     */
    private Context context = this;
    /**
     * Package-private for ManageDeleteListener; created in initListView, so it is null before that
     * runs.
     */
    AddressPresenter presenter;

    // 监听地址的更新、删除和设为默认的广播
    private void registerUpdateReceiver() {
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Extras are checked in order: Update wins over Delete, which wins over MoSign; a
                // broadcast carrying none of them does nothing.
                boolean updateState = intent.getBooleanExtra("Update", false);
                if (updateState) {
                    listView.setVisibility(View.VISIBLE);
                    presenter.loadAddresses();
                }
                else if (intent.getBooleanExtra("Delete", false)) {
                    String deleteId = intent.getStringExtra("DeleteID");
                    showDeleteDialog(deleteId);
                } else if (intent.getBooleanExtra("MoSign", false)) {
                    String signId = intent.getStringExtra("MoSignId");
                    presenter.setDefaultAddress(signId);
                }
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction("Address_ManageActivity_Update");
        // Unregistered in onDestroy; registered after initListView, so listView and presenter
        // exist when a broadcast arrives.
        registerReceiver(receiver, filter);
    }
    /**
     * dp转px
     */
    private int dpToPx(int dp) {
        // For example, 90 dp at density 2.0 gives 180 px; the cast truncates any fraction.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    // 没有地址时显示空页面
    public void showNoAddress() {
        LayoutInflater inflater = LayoutInflater.from(this);
        listView.setVisibility(View.GONE);
        LinearLayout layoutAddress = (LinearLayout) findViewById(R.id
                .list_layout_address);
        View view = inflater.inflate(R.layout.none_thing, null);
        LinearLayout layout = (LinearLayout) view.findViewById(R.id
                .none_layout);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout
                .LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;
        // The placeholder is added only when absent, so repeated empty results do not stack
        // copies; showAddressList removes it again when addresses arrive.
        if (layoutAddress.findViewById(R.id.none_layout) == null) {
            layoutAddress.addView(layout, params);
        }
        // Looked up from the whole activity, so it finds the placeholder's text view once that
        // view is attached.
        TextView textView = (TextView) findViewById(R.id.none_text);
        textView.setText("你还没添加地址！");
    }

    public void initListView() {
        listView = (SwipeMenuListView) findViewById(R.id.manage_listview);

        // The list starts empty; rows appear when the presenter answers through showAddressList.
        addresses = new ArrayList<>();
        adapter = new AddressManageAdapter(context, addresses);
        listView.setAdapter(adapter);
        presenter = new AddressPresenter(context, this);
        presenter.loadAddresses();

        // step 1. create a MenuCreator
        OnMenuCreateListener creator = new OnMenuCreateListener() {
            // Every row gets this single item, so it is index 0 in the click listener below.
            @Override
            public void createMenu(SwipeMenu menu) {
                // create "delete" item
                SwipeMenuItem deleteItem = new SwipeMenuItem(getApplicationContext());
                // set item background
                deleteItem.setBackground(R.color.qc_home_top_listview);
                // set item title
                deleteItem.setTitle("删除");
                // set item title size
                deleteItem.setTitleSize(18);
                // set item title color
                deleteItem.setTitleColor(-1);
                // set item width
                deleteItem.setWidth(dpToPx(90));
                // add to menu
                menu.addMenuItem(deleteItem);
            }
        };
        // set creator
        listView.setMenuCreator(creator);

        // step 2. listener item click event
        listView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public void onMenuItemClick(int position, SwipeMenu menu, int index) {
                switch (index) {
                    case 0:
                        // position indexes the shared list in the order built by showAddressList;
                        // this path deletes without the confirmation dialog.
                        String id = addresses.get(position).getId();
                        presenter.deleteAddress(id);
                        break;
                }
            }
        });

        // set SwipeListener
        listView.setOnSwipeListener(new SwipeMenuListView.OnSwipeListener() {

            // Swipe start and end need no handling here.
            @Override
            public void onSwipeEnd(int position) {
            }

            @Override
            public void onSwipeStart(int position) {
            }
        });

    }

    public void showDeleteDialog(String deleteId) {
        AddressPickerDialog dialog = new AddressPickerDialog();
        AddressPickerDialog.DismissClickListener listener =
                new ManageDeleteListener(this, dialog, deleteId);
        // The delete runs only when the dialog's button triggers ManageDeleteListener, using the
        // id captured now.
        dialog.showTextDialog(context, "确认要删除收货地址？")
                .setOnClickListener(listener);
    }

    @Override
    public void onBackPressed() {
        // Closes without calling setResult, so a caller in pick mode receives the default
        // cancelled result.
        finish();
    }

    /**
     * Read from the "typeTag" extra in onCreate; "1" switches row taps to pick-and-return mode.
     */
    public String typeTag;

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.address_manage_add:
                // The new page broadcasts Update after saving, which reloads this list.
                Intent intent = new Intent(context, Address_IncreasedActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_manage);
        initTitleBar("管理收货地址");
        typeTag = getIntent().getStringExtra("typeTag");
        // Must run before registerUpdateReceiver and the item listener, since both use listView
        // and presenter.
        initListView();
        registerUpdateReceiver();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // In other modes a row tap only records the analytics event.
                if ("1".equals(typeTag)) {
                    adapter.onItemChanged(position);
                    adapter.notifyDataSetChanged();
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putString("addressId", addresses.get(position).getId());
                    bundle.putString("name", addresses.get(position).getConsignee());
                    bundle.putString("phone", addresses.get(position).getMobile());
                    // Province, city, area, street and detail are joined without separators into
                    // one string.
                    bundle.putString("address", addresses.get(position).getProvinceName() + addresses.get(position).getCityName() + addresses.get(position).getAreaName() + addresses.get(position).getStreetName() + addresses.get(position).getAddress());
                    intent.putExtras(bundle);
                    // The caller reads these extras with result code 1001 in its onActivityResult.
                    setResult(1001, intent);
                    finish();
                }
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }
        });
        // Replaces the listener that initTitleBar set on the same button, so back here calls
        // finish directly.
        backButton = (ImageButton) findViewById(R.id.back_btn);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                finish();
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
    public void hideLoading() {
        listView.setVisibility(View.VISIBLE);
        presenter.loadAddresses();
    }

    /**
     * Any type other than "1", including null, opens the list in plain management mode.
     */
    public static void start(Context context, String type) {
        Intent intent = new Intent();
        intent.setClass(context, Address_ManageActivity.class);
        intent.putExtra("typeTag", type);
        context.startActivity(intent);
    }

    @Override
    public void showAddressList(List<AddressManageBean> addressList) {
        // Rebuilt from scratch, with sign 1 entries inserted at the front: [A(0), B(1), C(0)]
        // becomes [B, A, C]; when several have sign 1, the last one ends up first.
        addresses.clear();
        for (AddressManageBean addressBean : addressList) {
            if (addressBean.getSign() == 1) {
                addresses.add(0, addressBean);
            } else {
                addresses.add(addressBean);
            }
        }
        // An empty result shows the placeholder; otherwise any placeholder left from an earlier
        // empty result is removed and the list is shown.
        if (addresses.size() == 0) {
            showNoAddress();
        } else {
            LinearLayout layoutAddress = (LinearLayout) findViewById(R.id
                    .list_layout_address);
            View noneView = layoutAddress.findViewById(R.id.none_layout);
            if (noneView != null) {
                layoutAddress.removeView(noneView);
            }
            listView.setVisibility(View.VISIBLE);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showLoading() {
        // Like hideLoading, this just reloads the list.
        presenter.loadAddresses();
    }

    @Override
    public void showError(String error) {

    }
}
