/*
 * Shows the signed-in account's store or company profile and sends each edit to a sub-screen.
 * onCreate registers a broadcast receiver, binds the views and then calls loadStoreInfo, which
 * posts to users/companyMess and fills the four text fields and the logo from the returned
 * StoreMessage. Edit screens report back with a broadcast on the action
 * "user_set_store_informationActivity": an "update" extra triggers a fresh load, and an
 * "image_camera_or_photo" extra carries encoded image bytes that go straight into the logo.
 * NewUserFragment.storeMode picks the request's supplierType, which rows are editable, and whether
 * the screen is labelled as a store or a company.
 */
package com.syvatia.shop2.activity.cn;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.request.PostRequest;
import com.lzy.okhttputils.request.BaseRequest;

import com.syvatia.shop2.customview.cn.MyImageView;
import com.syvatia.shop2.fragment.cn.NewUserFragment;
import com.syvatia.shop2.model.cn.StoreMessage;
import com.syvatia.shop2.net.callback.DialogApiBeanCallback;
import com.syvatia.shop2.utils.common.AppConstants;
import com.syvatia.shop2.utils.common.LoadingDialogHelper;
import com.syvatia.shop2.utils.syvatiaUtils.glide.ImageLoader2;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class User_Set_Store_InformationActivity extends ActivityBase implements View.OnClickListener {
    private TextView storeNameText;
    private TextView userNameText;
    private TextView storeAddressText;
    private TextView acreageText;
    private MyImageView logoImage;
    private BroadcastReceiver receiver;
    /**
     * Activity reference taken when the instance is built; used as the Context for launching the
     * edit screens.
     */
    private Context mContext = User_Set_Store_InformationActivity.this;

    public User_Set_Store_InformationActivity() {
        new LoadingDialogHelper();
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        // Must run after setContentView, since findViewById searches the layout set there;
        // onCreate keeps that order.
        logoImage = ((MyImageView) findViewById(R.id.user_set_store_log));
        userNameText = ((TextView) findViewById(R.id.user_set_user_name));
        storeNameText = ((TextView) findViewById(R.id.user_set_store_name));
        storeAddressText = ((TextView) findViewById(R.id.user_set_store_address));
        acreageText = ((TextView) findViewById(R.id.user_set_store_acreage));

    }

    /**
     * 注册广播 接收头像图片和信息更新的通知
     */
    private void registerUpdateReceiver() {


        // The image flag is checked first, so "update" is read only when "image_camera_or_photo"
        // is false or absent; a broadcast carrying both extras only sets the logo.
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {

                boolean is_it = intent.getBooleanExtra("image_camera_or_photo", false);
                if (is_it) {
                    byte[] bis = intent.getByteArrayExtra("bitmap_byte");
                    // decodeByteArray returns null when the bytes are not a decodable image, which
                    // is why the logo is only set for a non-null bitmap.
                    Bitmap bitmap = BitmapFactory.decodeByteArray(bis, 0, bis.length);
                    if (bitmap != null) {
                        logoImage.setImageBitmap(bitmap);
                    }
                } else {
                    boolean update = intent.getBooleanExtra("update", false);
                    if (update) {
                        loadStoreInfo();
                    }
                }
            }
        };
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("user_set_store_informationActivity");
        // With no Handler given, onReceive runs on the main thread, so it can touch the views and
        // start a reload directly.
        registerReceiver(receiver, intentFilter);
    }

    /**
     * 加载公司信息
     */
    public void loadStoreInfo() {
        String s = AppConstants.baseUrl + "users/companyMess";

        Map<String, String> parms = new HashMap<String, String>();
        // "1" is sent in store mode and "0" otherwise; the same flag later decides which rows
        // onCreate hides.
        if (NewUserFragment.storeMode) {
            parms.put("supplierType", "1");
        } else {
            parms.put("supplierType", "0");
        }
        PostRequest postRequest = OkHttpUtils.post(s);
        postRequest.params(parms);
            ((BaseRequest) postRequest).execute(new DialogApiBeanCallback<StoreMessage>(context,StoreMessage.class) {
                @Override
                public void onSuccess(StoreMessage storeMessage, Call call, Response response) {
                        storeNameText.setText(storeMessage.companyName);
                        userNameText.setText(storeMessage.getUserName());
                        // The introducer phone is shown in acreageText; the acreageKey edit path
                        // sends it back under the "phone" parameter.
                        acreageText.setText(storeMessage.introducerPhone);
                        storeAddressText.setText(storeMessage.companyAddress);
                        ImageLoader2.loadImage(storeMessage.companyImage, logoImage);
                }
            });
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        Intent intent;
        // The store-name and introducer-phone rows open the edit screen only in store mode, while
        // the user-name row always does; each passes the field's current text as the starting
        // value.
        switch (v.getId()) {
            case R.id.user_set_store_back:
                User_Set_Store_InformationActivity.this.finish();
                break;
            case R.id.user_set_store_log:
                User_Set_PopViewActivity.start(mContext);
                break;

            case R.id.user_set_store_nameLayout:
                //修改店铺信息
                if (NewUserFragment.storeMode) {
                    User_Set_Store_Information_twoActivity.start(mContext, User_Set_Store_Information_twoActivity.nameKey, storeNameText.getText().toString());
                }
                break;
            case R.id.user_set_user_nameLayout:
                //修改用户信息
                User_Set_Store_Information_twoActivity.start(mContext, User_Set_Store_Information_twoActivity.userNameKey, userNameText.getText().toString());
                break;
            case R.id.user_set_store_acreageLayout:
                //修改介绍人电话
                if (NewUserFragment.storeMode) {
                    User_Set_Store_Information_twoActivity.start(mContext, User_Set_Store_Information_twoActivity.acreageKey, acreageText.getText().toString());
                }
                break;
            case R.id.user_set_store_mangeLayout:
                //地址管理
                intent = new Intent(mContext, Address_ManageActivity.class);
                startActivity(intent);
                break;
        }
        // Runs after the switch for every click, including ids that no case matches.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_set_store_information);
        getSharedPreferences("shareData", MODE_APPEND);
        // The receiver is registered before the first load, so an "update" broadcast sent from an
        // edit screen is handled whenever this screen is alive.
        registerUpdateReceiver();
        initViews();
        loadStoreInfo();

        // Outside store mode the introducer-phone and address-management rows are removed with
        // GONE, two arrow icons are hidden with INVISIBLE so they keep their space, and the title
        // and labels are switched to company wording.
        if (!NewUserFragment.storeMode) {
            RelativeLayout layout = ((RelativeLayout) findViewById(R.id.user_set_store_acreageLayout));
            RelativeLayout layout2 = ((RelativeLayout) findViewById(R.id.user_set_store_mangeLayout));
            layout.setVisibility(View.GONE);
            layout2.setVisibility(View.GONE);
            ImageView right1 = ((ImageView) findViewById(R.id.user_set_store_right1));
            ImageView right2 = ((ImageView) findViewById(R.id.user_set_store_right3));
            right2.setVisibility(View.INVISIBLE);
            right1.setVisibility(View.INVISIBLE);
            TextView name = ((TextView) findViewById(R.id.user_set_store_nameText));
            TextView address = ((TextView) findViewById(R.id.user_set_store_addressText));
            TextView title = ((TextView) findViewById(R.id.user_set_store_title));
            title.setText("公司信息");
            name.setText("公司名称");
            address.setText("公司地址");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guards the case where registration never happened.
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
    }
}
