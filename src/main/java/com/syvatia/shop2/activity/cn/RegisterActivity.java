/*
 * Runs a shop-owner sign-up screen: it loads the business categories and shop types, collects
 * account, shop and address fields, requests an SMS code, uploads two shop photos, and posts
 * everything to the registration endpoint. The categories from loadChannels feed both the
 * single-choice grid and the shop-type picker, and submitRegister reads the same list to build
 * channelId. Photo picking sets pickSource before the picker starts. onActivityResult passes
 * pickSource into uploadImage, and uploadImage reports back through EventBus to onEventMainThread,
 * which stores the returned URL for submitRegister. A successful SMS request starts MyThread, and
 * its one-second ticks drive messageHandler, which counts down recLen and updates the send-code
 * button.
 */
package com.syvatia.shop2.activity.cn;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lzy.okhttputils.request.BaseRequest;
import com.lzy.okhttputils.request.PostRequest;

import com.google.gson.Gson;
import com.syvatia.shop2.adapter.cn.PrimaryBusinessAdapter;
import com.syvatia.shop2.customview.cn.AddressPickerDialog;
import com.syvatia.shop2.customview.cn.BaseBottomDialog;
import com.syvatia.shop2.customview.cn.ChangeNoLineEditText;
import com.syvatia.shop2.customview.cn.DialogBottomCheckOptions;
import com.syvatia.shop2.customview.cn.ListDialog;
import com.syvatia.shop2.model.cn.Channels;
import com.syvatia.shop2.model.cn.ChannelsAndShopTypes;
import com.syvatia.shop2.model.cn.CheckString;
import com.syvatia.shop2.model.cn.Information_Date_Top;
import com.syvatia.shop2.model.cn.PrimaryBusiness;
import com.syvatia.shop2.model.cn.RegisterEventBar;
import com.syvatia.shop2.net.callback.DialogApiBeanCallback;
import com.syvatia.shop2.net.callback.DialogStringCallback;
import com.syvatia.shop2.utils.common.ActivityManager2;
import com.syvatia.shop2.utils.common.AppConstants;
import com.syvatia.shop2.utils.common.BtnChangeBaseActivity;
import com.syvatia.shop2.utils.syvatiaUtils.screen.ScreenUtils;
import com.syvatia.shop2.utils.common.ImageLoaderHelper;
import com.syvatia.shop2.utils.common.LoadingDialogHelper;
import com.syvatia.shop2.utils.common.Logger;
import com.syvatia.shop2.utils.common.Md5Utils;
import com.syvatia.shop2.utils.common.OssUploader;
import com.syvatia.shop2.utils.common.PhotoPicker;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * onClick dispatches on view id and serves two views: the register button and the send-code
 * button.
 */
public class RegisterActivity extends BtnChangeBaseActivity implements View.OnClickListener {

    /**
     * Created on the first ACTION_UP on addressEdit and then reused, so the address data is loaded
     * only once per screen.
     */
    AddressPickerDialog addressDialog;
    private Context context = this;
    /**
     * Seconds left on the countdown. requestSmsCode resets it to 60, messageHandler decrements it
     * on each tick, and MyThread keeps looping while it is zero or more.
     */
    private int recLen = 60;//验证码倒计时秒数
    /**
     * Volatile because the main thread writes it and MyThread reads it. Starting a new countdown
     * replaces it, and any older thread then sees it is no longer current and stops.
     */
    private volatile Thread countdownThread;   //当前验证码倒计时线程
    /**
     * Set from the shop-type picker and sent as shopTypeId in shopInfo. It stays null until the
     * user picks a type.
     */
    private String shopTypeId;
    private String phoneNumber;
    /**
     * 1 means the storefront-sign photo and 2 means the interior photo. It is set before the
     * picker opens, read when the result returns, and read again by displayImage.
     */
    private int pickSource = 0;
    /**
     * Static weak reference, so code outside this instance can reach the send-code button without
     * keeping the activity alive.
     */
    private static WeakReference<TextView> sendCodeViewRef;
    /**
     * Filled from getChannels() in loadChannels. Each item carries its own selected flag, which
     * the grid click, the shop-type picker, the register validation and submitRegister all read.
     */
    private List<PrimaryBusiness> primaryBusinessList;   //接收从网络获取的商品分类的实体类
    /**
     * Filled from getShopTypes(). Each entry links a channelId to a shop type, and the shop-type
     * picker filters on that link.
     */
    private List<Channels> channelList;
    private LoadingDialogHelper loadingDialog = new LoadingDialogHelper();
    /**
     * Set by takePhoto() when the user chooses the camera. onActivityResult uploads from this path
     * for the camera request code, because that result carries no path of its own.
     */
    private String cameraImagePath;  //拍照照片路径
    //控件
    private ChangeNoLineEditText phoneEdit, matchCodeEdit, passwordEdit,
            confirmPasswordEdit, ownerNameEdit, storeNameEdit, addressDetailEdit,
            introducerPhoneEdit;
    private ChangeNoLineEditText addressEdit;  //地址
    private ChangeNoLineEditText shopTypeEdit;  // 店铺类型
    private ChangeNoLineEditText shopAreaEdit;   //营业面积
    private ChangeNoLineEditText shopCircleEdit;  //店铺商圈
    private ChangeNoLineEditText    mainBrandEdit;    //主营品牌
    private ChangeNoLineEditText    annualTurnoverEdit;    //年营业额
    private ImageView signImageView,interiorImageView;
    private RelativeLayout  signLayout, interiorLayout;
    private TextView sendCodeButton;   //获取验证码按钮
    /**
     * Stays empty until an upload succeeds and is reset to empty on failure. submitRegister sends
     * it as-is, so an empty string goes out when no photo was uploaded.
     */
    private String signImageUrl = "";         //店面招牌图片URL;
    private String interiorImageUrl = "";     //店内形象图片URL;

    /**
     * Returns the static reference, or null before initViews has run. Callers must also check
     * get() for null, since the view may already have been collected.
     */
    public static WeakReference<TextView> getSendCodeView() {
        if (sendCodeViewRef != null) {
            return sendCodeViewRef;
        }
        return null;
    }

    /**
     * 提交注册
     */
    private void submitRegister() {
        // Nothing is sent while the categories have not loaded. onClick also blocks the call in
        // that case, because no category can be selected yet.
        if (primaryBusinessList != null) {
            StringBuffer channelId = new StringBuffer();
            // Builds a comma-joined list of the selected category ids, each followed by a comma.
            // The grid allows only one selection, so the usual result is something like "7,".
            for (int i = 0; i < primaryBusinessList.size(); i++) {
                if (primaryBusinessList.get(i).isSelcet()) { //绑定当中选中的商品
                    channelId.append(primaryBusinessList.get(i).getCategoryId() + ",");
                }
            }
            // Drops the trailing comma, so "7," becomes "7". This needs at least one selected
            // category, which onClick checks before calling.
            String channelId2=channelId.substring(0,channelId.length() - 1);

            //注册信息json
            JSONObject json1 = new JSONObject();
            JSONObject json2 = new JSONObject();
            JSONArray jsonArray=new JSONArray();

            // The password is hashed twice with Md5Utils.md5 on the client, so only the digest
            // goes into the request.
            String pwd = Md5Utils.md5(Md5Utils.md5(passwordEdit.getText().toString()));
            String address = addressEdit.getText().toString();
            try {
                json1.put("loginphone", phoneEdit.getText().toString());
                json1.put("matchcode", matchCodeEdit.getText().toString());
                json1.put("loginpassword", pwd);
                json1.put("storeName", storeNameEdit.getText().toString());
                // Expects the address text to hold at least three space-separated parts, in the
                // order province, city and area, as set by the address picker. For example, "A B
                // C" gives A, B and C.
                json1.put("provinceName", address.split(" ")[0]);
                json1.put("cityName", address.split(" ")[1]);
                json1.put("areaName", address.split(" ")[2]);
                json1.put("addressDetail", addressDetailEdit.getText().toString());
                json1.put("introducerPhone", introducerPhoneEdit.getText().toString());
                json1.put("userName", ownerNameEdit.getText().toString());
                json1.put("channelId", channelId2);
                json1.put("registerSource", "5");

                json2.put("shopTypeId",shopTypeId);
                json2.put("mainBrand", mainBrandEdit.getText().toString());
                json2.put("yearTurnover", annualTurnoverEdit.getText().toString());
                json2.put("shopSize", shopAreaEdit.getText().toString());
                json2.put("shopArea", shopCircleEdit.getText().toString());

                // The array always has two elements, in a fixed order: the sign photo first, then
                // the interior photo. Either one may be an empty string.
                jsonArray.put(signImageUrl);
                jsonArray.put(interiorImageUrl);

            } catch (JSONException e1) {
                e1.printStackTrace();
            }
            Logger.logError("qiso",channelId2+"  shopTypeId: "+shopTypeId+"  ImageUrl1 : "+signImageUrl+"  ImageUrl2 :"+interiorImageUrl);
            Logger.logError("qiso",  "jsonArray "+jsonArray.toString()+"  json2 "+ json2.toString());

            Logger.logError("hghgfhfhfhf",matchCodeEdit.getText().toString());
                // 打包参数
            Map<String, String> params = new HashMap<>();
            params.put("regis", json1.toString());       //第一个参数
            params.put("shopInfo", json2.toString());
            params.put("shopImages", jsonArray.toString());
            // 请求注册网络
            BaseRequest registerPost = com.lzy.okhttputils.OkHttpUtils.post(AppConstants.baseUrl + "users/v2/regisuserMD5");  //注册接口
            registerPost.params(params);
            ((PostRequest) registerPost).execute(new DialogStringCallback(this) {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                 // The response string is parsed into Information_Date_Top, and only return_code
                 // is checked. Any value other than "SUCCESS" is shown to the user unchanged as a
                 // toast.
                 Information_Date_Top   Information = new Gson().fromJson(s, Information_Date_Top.class);
                    Logger.logError("ggffgfhfhfhf",s);
                    if (Information.getReturn_code().equals("SUCCESS")) {

                        // On success, opens LoginErrorActivity with the pending-review text, then
                        // finishes every activity tracked by ActivityManager2, this one included.
                        LoginErrorActivity.start(context,getString(R.string.login_check),"等待审核","","","");
                        ActivityManager2.finishAll();
                    } else {
                        ImageLoaderHelper.showToast(RegisterActivity.this.context, Information.getReturn_code());
                    }
                }

                @Override
                public void onAfter(String t, Exception e) {
                    super.onAfter(t, e);
                    loadingDialog.dismiss();
                }
            });
        }
    }


    /**
     * 加载商品分类
     */
    private void loadChannels() {
        Map<String, String> params = new HashMap<>();
        // Sends an empty userId, because the user is not registered yet at this point.
        params.put("userId", "");
        BaseRequest postRequestCategory = com.lzy.okhttputils.OkHttpUtils.post(AppConstants.baseUrl + "channel/getChannelsAndShopTypes");
        postRequestCategory.params(params);
        ((PostRequest) postRequestCategory).execute(new DialogApiBeanCallback<ChannelsAndShopTypes>(context, ChannelsAndShopTypes.class) {
            @Override
            public void onSuccess(final ChannelsAndShopTypes shopTypes, Call call, Response response) {
                // The server's channels become the category list and its shop types become
                // channelList. If the channels are missing, the grid is not set up at all.
                primaryBusinessList = shopTypes.getChannels();
                channelList = shopTypes.getShopTypes();
                if (primaryBusinessList == null) return;
                GridView mainGridView = (GridView) findViewById(R.id.main_gridView);//注册对应的ID
                final PrimaryBusinessAdapter adapter = new PrimaryBusinessAdapter(context, primaryBusinessList);
                mainGridView.setAdapter(adapter);
                mainGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Makes the selection single-choice. The tapped item is marked selected
                        // and every other item is cleared, so submitRegister and the shop-type
                        // picker only ever see one category.
                        for (int i = 0; i < primaryBusinessList.size(); i++) {
                            if (i == position) {
                                primaryBusinessList.get(i).setSelcet(true);
                            } else {
                                primaryBusinessList.get(i).setSelcet(false);
                            }
                        }
                        adapter.setSelectedPosition(position);
                        adapter.notifyDataSetChanged();
                        // A shop type chosen earlier belongs to the previous category, so changing
                        // the category clears it and the user must pick again.
                        if (!shopTypeEdit.getText().toString().equals("")) {
                            shopTypeEdit.setText("");
                        }
                        SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                    }


                });
            }
        });
    }

    /**
     * Adds the fields to the inherited editTexts list. It must run after initViews, or the list
     * would hold nulls, and onCreate calls addTextWatchers(0) only after it. introducerPhoneEdit
     * is left out of the list.
     */
    private void registerInputs() {
        editTexts.add(phoneEdit);
        editTexts.add(matchCodeEdit);
        editTexts.add(passwordEdit);
        editTexts.add(confirmPasswordEdit);
        editTexts.add(ownerNameEdit);
        editTexts.add(storeNameEdit);
        editTexts.add(addressDetailEdit);
        editTexts.add(addressEdit);
        editTexts.add(shopTypeEdit);
        editTexts.add(shopAreaEdit);
        editTexts.add(shopCircleEdit);
        editTexts.add(mainBrandEdit);
        editTexts.add(annualTurnoverEdit);
    }

    /**
     * onCreate calls this before initViews. loadChannels is asynchronous, so its callback, which
     * touches views that initViews sets up, runs later.
     */
    public void initClauseAndLoadChannels() {
        TextView clause = (TextView) findViewById(R.id.textView_service);
        clause.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                final Intent intent = new Intent();
                intent.setClass(context, User_About_franchiseeActivity.class);
                startActivity(intent);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        loadChannels(); //加载商品分类
    }

    //控件的初始化操作
    public void initViews() {
        ((TextView) findViewById(R.id.title)).setText("会员注册");
        //手机号
        ViewGroup layout1 = (ViewGroup) findViewById(R.id.first);
        // Every form row reuses the same layout, so each field is found inside its own row
        // container by the shared id editText_all.
        phoneEdit = (ChangeNoLineEditText) layout1.findViewById(R.id.editText_all);
        phoneEdit.setHint("请输入您的手机号");
        // Caps the phone number at 11 digits. onClick then accepts 10 or 11 digits for the SMS
        // request and at least 10 digits for registration.
        phoneEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        phoneEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
        ((TextView) layout1.findViewById(R.id.text_all)).setText("帐号");
        //密码
        ViewGroup layout3 = (ViewGroup) findViewById(R.id.second);
        passwordEdit = (ChangeNoLineEditText) layout3.findViewById(R.id.editText_all);
        passwordEdit.setHint("请输入密码");
        // Caps the password at 16 characters. Together with the check of at least 6 in onClick,
        // this gives the 6 to 16 range named in the error toast.
        passwordEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(16)});
        passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        ((TextView) layout3.findViewById(R.id.text_all)).setText("密码");
        //确认密码
        ViewGroup layout4 = (ViewGroup) findViewById(R.id.third);
        confirmPasswordEdit = (ChangeNoLineEditText) layout4.findViewById(R.id.editText_all);
        confirmPasswordEdit.setHint("请再次输入密码");
        confirmPasswordEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(16)});
        confirmPasswordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        ((TextView) layout4.findViewById(R.id.text_all)).setText("确认");
        ((TextView) layout4.findViewById(R.id.lineText)).setVisibility(View.GONE);
        //店铺名
        ViewGroup layout5 = (ViewGroup) findViewById(R.id.four);
        storeNameEdit = (ChangeNoLineEditText) layout5.findViewById(R.id.editText_all);
        storeNameEdit.setHint("请输入店铺名称");
        ((TextView) layout5.findViewById(R.id.text_all)).setText("店铺名");
        //老板姓名
        ViewGroup layout2 = (ViewGroup) findViewById(R.id.five);
        ownerNameEdit = (ChangeNoLineEditText) layout2.findViewById(R.id.editText_all);
        ownerNameEdit.setHint("请输入店铺老板姓名");
        ((TextView) layout2.findViewById(R.id.text_all)).setText("姓名");
        //地址
        ViewGroup layout9 = (ViewGroup) findViewById(R.id.six);
        addressEdit = (ChangeNoLineEditText) layout9.findViewById(R.id.editText_all);
        addressEdit.setHint("省、市、区");
        ((TextView) layout9.findViewById(R.id.text_all)).setText("地址");
        ((ImageView) layout9.findViewById(R.id.imageRight_all)).setVisibility(View.VISIBLE);

        //详细地址
        ViewGroup layout10 = (ViewGroup) findViewById(R.id.seven);
        addressDetailEdit = (ChangeNoLineEditText) layout10.findViewById(R.id.editText_all);
        addressDetailEdit.setHint("请输入街道名称、街道号");
        ((TextView) layout10.findViewById(R.id.text_all)).setText("详细");
        //店铺类型
        ViewGroup layout11 = (ViewGroup) findViewById(R.id.eight);
        shopTypeEdit = (ChangeNoLineEditText) layout11.findViewById(R.id.editText_all);
        ((TextView) layout11.findViewById(R.id.text_all)).setText("店铺类型");
        ((ImageView) layout11.findViewById(R.id.imageRight_all)).setVisibility(View.VISIBLE);
        //店铺面积
        ViewGroup layout12 = (ViewGroup) findViewById(R.id.nine);
        shopAreaEdit = (ChangeNoLineEditText) layout12.findViewById(R.id.editText_all);
        ((TextView) layout12.findViewById(R.id.text_all)).setText("营业面积");
        ((ImageView) layout12.findViewById(R.id.imageRight_all)).setVisibility(View.VISIBLE);
        //店铺商圈
        ViewGroup layout13 = (ViewGroup) findViewById(R.id.ten);
        shopCircleEdit = (ChangeNoLineEditText) layout13.findViewById(R.id.editText_all);
        ((TextView) layout13.findViewById(R.id.text_all)).setText("店铺商圈");
        ((ImageView) layout13.findViewById(R.id.imageRight_all)).setVisibility(View.VISIBLE);
        //主营品牌
        ViewGroup layout14 = (ViewGroup) findViewById(R.id.eleven);
        mainBrandEdit = (ChangeNoLineEditText) layout14.findViewById(R.id.editText_all);
        mainBrandEdit.setHint("请输入主营品牌,多个用逗号隔开");
        ((TextView) layout14.findViewById(R.id.text_all)).setText("品牌");
        //年营业额
        ViewGroup layout15 = (ViewGroup) findViewById(R.id.twelve);
        annualTurnoverEdit = (ChangeNoLineEditText) layout15.findViewById(R.id.editText_all);
        ((TextView) layout15.findViewById(R.id.text_all)).setText("年营业额");
        ((ImageView) layout15.findViewById(R.id.imageRight_all)).setVisibility(View.VISIBLE);

        //介绍人
        ViewGroup layout16 = (ViewGroup) findViewById(R.id.thirteen);
        introducerPhoneEdit = (ChangeNoLineEditText) layout16.findViewById(R.id.editText_all);
        introducerPhoneEdit.setHint("请输入介绍人手机号,没有可不填");
        introducerPhoneEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        introducerPhoneEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
        ((TextView) layout16.findViewById(R.id.text_all)).setText("介绍人");

        //店面招牌
        ViewGroup layout17 = (ViewGroup) findViewById(R.id.fourteen);
        ((TextView) layout17.findViewById(R.id.add_photo_name_tv)).setText("上传店面招牌");
        signLayout = (RelativeLayout) layout17.findViewById(R.id.icon_layout);
        signImageView = (ImageView) layout17.findViewById(R.id.user_img);
        //店内形象
        ViewGroup layout18 = (ViewGroup) findViewById(R.id.fifteen);
        ((TextView) layout18.findViewById(R.id.add_photo_name_tv)).setText("上传店内形象");
        interiorLayout = (RelativeLayout) layout18.findViewById(R.id.icon_layout);
        interiorImageView = (ImageView) layout18.findViewById(R.id.user_img);

        TextView helpText = (TextView) findViewById(R.id.helpText);
        matchCodeEdit = (ChangeNoLineEditText) findViewById(R.id.register_Code);
        sendCodeButton = (TextView) findViewById(R.id.register_identifyingCode);
        // Publishes the button through the static weak reference that getSendCodeView returns.
        sendCodeViewRef = new WeakReference<TextView>(sendCodeButton);
        ImageButton backButton = (ImageButton) findViewById(R.id.back_btn);

        // The address, shop type, area, trading area and turnover fields take no keyboard input
        // and can only be filled through the picker dialogs opened by their touch listeners.
        addressEdit.setCursorVisible(false);//设置输入框中的光标不可见
        addressEdit.setFocusable(false);//无焦点
        shopTypeEdit.setFocusable(false);
        shopTypeEdit.setCursorVisible(false);
        shopAreaEdit.setFocusable(false);
        shopAreaEdit.setCursorVisible(false);
        shopCircleEdit.setFocusable(false);
        shopCircleEdit.setCursorVisible(false);
        annualTurnoverEdit.setFocusable(false);
        annualTurnoverEdit.setCursorVisible(false);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // Opens the picker on ACTION_UP only, so one tap opens it once and not once for each touch
        // event. Returning false lets the view still handle the event as usual.
        addressEdit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (addressDialog == null) {
                        addressDialog = new AddressPickerDialog(context);
                        addressDialog.loadAddressData(addressEdit);
                    }
                    addressDialog.show();
                    Logger.logValue("1101", "touch");
                    // Hides any keyboard left open by a previous field, so it does not cover the
                    // picker.
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
                return false;
            }
        });
        shopTypeEdit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {


                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // Does nothing until loadChannels has delivered the category list.
                    if (primaryBusinessList == null) {
                        return false;
                    }
                    List<String> primaryBusinessIdentifyingList = new ArrayList();    //选中的主营品类ID,用来识别店铺类型
                    List<Channels> primaryBusinessIdentifylList = new ArrayList(); //与选中品类对应的店铺类型
                    List<String> shopTypeNameLiatItems = new ArrayList();

                    // Collects the ids of the selected categories. Because of the single-choice
                    // grid, this list holds at most one id.
                    for (int i = 0; i < primaryBusinessList.size(); i++) {
                        if (primaryBusinessList.get(i).isSelcet()) {
                            primaryBusinessIdentifyingList.add((primaryBusinessList.get(i).getCategoryId()));
                        }
                    }
                    if (primaryBusinessIdentifyingList.size() == 0) {
                        ImageLoaderHelper.showToast(RegisterActivity.this, "亲,请先选择主营品类");
                    } else {

                        final DialogBottomCheckOptions dialogBottomCheckOptions = new DialogBottomCheckOptions(
                                ScreenUtils.dp2px(context, 240.0F), context);
                        // Keeps every shop type whose channelId matches a selected id.
                        // primaryBusinessIdentifylList and the name list grow together, so a
                        // dialog position points to the same entry in both.
                        for (int oo = 0; oo < channelList.size(); oo++) {
                            for (int koo = 0; koo < primaryBusinessIdentifyingList.size(); koo++) {
                                if (channelList.get(oo).getChannelId().equals(primaryBusinessIdentifyingList.get(koo))) {
                                    primaryBusinessIdentifylList.add(channelList.get(oo));
                                    shopTypeNameLiatItems.add(channelList.get(oo).getShopTypeName());
                                }
                            }
                        }

                        dialogBottomCheckOptions.setItems(shopTypeNameLiatItems);
                        dialogBottomCheckOptions.show();
                        dialogBottomCheckOptions.setListener(new BaseBottomDialog.ItemSelectListener() {
                            @Override
                            public void onItemSelected(int position, String value) {
                                shopTypeEdit.setText(value);
                                // Example: if channelList holds entries with channelId A, B and A,
                                // and A is selected, the dialog shows the names of entries 0 and
                                // 2. Picking position 1 then takes entry 2's shopType.
                                shopTypeId = primaryBusinessIdentifylList.get(position).getShopType();
                                Logger.logError("qq",shopTypeId);
                            }
                        });

                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);

                    }
                }
                return false;
            }

        });
        shopAreaEdit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {

                if (event.getAction() == MotionEvent.ACTION_UP) {
                    final DialogBottomCheckOptions dialogBottomCheckOptions = new DialogBottomCheckOptions(
                            ScreenUtils.dp2px(context, 240.0F), context);

                    // The area, trading-area and turnover pickers work the same way. Each one
                    // shows a fixed AppConstants array and writes the chosen text into its field,
                    // and only that text is sent.
                    dialogBottomCheckOptions.setItems(Arrays.asList(AppConstants.areaRanges));
                    dialogBottomCheckOptions.show();
                    dialogBottomCheckOptions.setListener(new BaseBottomDialog.ItemSelectListener() {
                        @Override
                        public void onItemSelected(int position, String value) {
                            shopAreaEdit.setText(value);
                        }
                    });

                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);

                }
                return false;
            }

        });
        shopCircleEdit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {

                if (event.getAction() == MotionEvent.ACTION_UP) {
                    final DialogBottomCheckOptions dialogBottomCheckOptions = new DialogBottomCheckOptions(
                            ScreenUtils.dp2px(context, 240.0F), context);

                    dialogBottomCheckOptions.setItems(Arrays.asList(AppConstants.locationTypes));
                    dialogBottomCheckOptions.show();
                    dialogBottomCheckOptions.setListener(new BaseBottomDialog.ItemSelectListener() {
                        @Override
                        public void onItemSelected(int position, String m) {
                            shopCircleEdit.setText(m);
                        }
                    });
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);

                }
                return false;
            }

        });
        annualTurnoverEdit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {

                if (event.getAction() == MotionEvent.ACTION_UP) {
                    final DialogBottomCheckOptions dialogBottomCheckOptions = new DialogBottomCheckOptions(
                            ScreenUtils.dp2px(context, 240.0F), context);

                    dialogBottomCheckOptions.setItems(Arrays.asList(AppConstants.amountRanges));
                    dialogBottomCheckOptions.show();
                    dialogBottomCheckOptions.setListener(new BaseBottomDialog.ItemSelectListener() {
                        @Override
                        public void onItemSelected(int position, String m) {
                            annualTurnoverEdit.setText(m);
                        }
                    });

                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);

                }

                return false;
            }

        });

        layout17.setOnClickListener(new View.OnClickListener() {    //店面招牌图片
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Only the first two choices act. "Cancel" matches neither branch, so pickSource
                // stays unchanged.
                final ListDialog dialog = new ListDialog(context);
                dialog.updateItems(Arrays.asList(new String[]{"选择现有的照片", "拍照", "取消"}));
                dialog.show();
                dialog.setListener(new BaseBottomDialog.ItemSelectListener() {
                    @Override
                    public void onItemSelected(int position, String item) {
                        if (item.equals("选择现有的照片")) {
                            // Set before the picker starts, so that onActivityResult knows this
                            // result belongs to the sign photo.
                            pickSource = 1;
                            PhotoPicker picker = new PhotoPicker(context);
                            picker.pickImage();

                        } else if (item.equals("拍照")) {
                            pickSource = 1;
                            PhotoPicker picker = new PhotoPicker(context);
                            // Keeps the camera output path, because the camera result is later
                            // uploaded from this path.
                            cameraImagePath = picker.takePhoto();

                        }
                    }
                });
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        layout18.setOnClickListener(new View.OnClickListener() {    //店内形象图片
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                final ListDialog dialog = new ListDialog(context);
                dialog.updateItems(Arrays.asList(new String[]{"选择现有的照片", "拍照", "取消"}));
                dialog.show();
                dialog.setListener(new BaseBottomDialog.ItemSelectListener() {
                    @Override
                    public void onItemSelected(int position, String item) {
                        if (item.equals("选择现有的照片")) {
                            // Same flow as the sign photo, but with source 2, so the result is
                            // routed to the interior image and to interiorImageUrl.
                            pickSource = 2;
                            PhotoPicker picker = new PhotoPicker(context);
                            picker.pickImage();

                        } else if (item.equals("拍照")) {
                            pickSource = 2;
                            PhotoPicker picker = new PhotoPicker(context);
                            cameraImagePath = picker.takePhoto();

                        }
                    }
                });
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });


        helpText.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                Intent intent = new Intent(context, Home_webActivity.class);
                intent.putExtra("html", "http://www.shop.example/jsp/web/appExample.jsp");
                intent.putExtra("title", "店铺形象实例");
                intent.putExtra("sign", "1");
                startActivity(intent);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }


    /**
     * Only a successful response starts the countdown. A failed request leaves the button
     * clickable and recLen unchanged.
     */
    public void requestSmsCode() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("sign", "");
        params.put("mobile", phoneEdit.getText().toString());
        params.put("type", "1");
        Logger.logError("dfsdfsdfsdfdf", "");
        BaseRequest getPassword = com.lzy.okhttputils.OkHttpUtils.post(AppConstants.baseUrl + "short/sendshortmsg");
        getPassword.params(params);
        ((PostRequest) getPassword).execute(new DialogApiBeanCallback<String>(this, String.class) {
            @Override
            public void onSuccess(String sendMessage, Call call, Response response) {
                // Restarts at 60 seconds. Replacing countdownThread makes any thread still running
                // from an earlier request stop at its next check.
                recLen = 60;
                countdownThread = new Thread(new MyThread());
                countdownThread.start();
                ImageLoaderHelper.showToast(context, "获取验证码成功");
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The loading dialog is shown for any successful result, and onEventMainThread dismisses
        // it once the upload reports back. A result code other than the three handled ones starts
        // no upload.
        if (resultCode == Activity.RESULT_OK) {
            loadingDialog.show(context);
           // 1244 and 1240 both take the picked image from the result intent, each with its own
           // path lookup: getPath on the Uri for 1244 and getPathFromIntent for 1240.
           if (requestCode == 1244) {
                if (data != null) {
                    Uri uri = data.getData();
                    String imagePath = PhotoPicker.getPath(context, uri);//从Uri返回文件路径
                    uploadImage(pickSource, imagePath);
                    Logger.logError("qiso","本地相册回调4.4之后的");

                }
            }else
            if (requestCode == 1240) { //相册回调4.4之前
                if (data != null) {
                    String imagePath = PhotoPicker.getPathFromIntent(context, data);
                    uploadImage(pickSource, imagePath);
                    Logger.logError("qiso","本地相册回调4.4之前");
                }
            } else if (requestCode == 1280) {  //拍照
                // The camera result is uploaded from cameraImagePath, which was saved when
                // takePhoto() was called, and not from data.
                uploadImage(pickSource, cameraImagePath);
                Logger.logError("qiso","拍照");

            }
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.registerButton:      //注册按钮

                String verifyCode = matchCodeEdit.getText().toString();
                // Once one selected category is found, the flag stays false. It stays true when
                // nothing is selected or the list has not loaded.
                boolean allNotActive = true;  // 是否一个主营品类都未选中
                if (primaryBusinessList != null) {
                    for (int i = 0; i < primaryBusinessList.size(); i++) {
                        if (allNotActive && primaryBusinessList.get(i).isSelcet()) {
                            allNotActive = false;           //有一个选中即可
                        }
                    }
                }
                // Checks run in a fixed order: category, phone length of at least 10, non-empty
                // code, matching passwords, at least 6 characters, then the digits-and-letters
                // rule. Only the first failed check is reported.
                if (allNotActive) { //未选择主营品类
                    ImageLoaderHelper.showToast(context, "请选择主营品类");
                } else if (phoneEdit.getText().toString().length() < 10) {       //电话至少10位
                    ImageLoaderHelper.showToast(context, "电话格式有误");
                } else if (!TextUtils.isEmpty(verifyCode)) {                       //判断验证码是否为空
                    if (!passwordEdit.getText().toString().equals(confirmPasswordEdit.getText()
                            .toString())) {                                  //判断第一次输入的密码与第二次输入的是否相同
                        ImageLoaderHelper.showToast(context, "两次输入的密码不相同！");
                    } else if (!(passwordEdit.getText().toString().length() >= 6)) {       //密码至少6位
                        ImageLoaderHelper.showToast(context, "密码长度至少要6位");
                    } else if (!CheckString.isConSpeCharacters(passwordEdit.getText().toString())) {    //密码需满足数字加字母的组合
                        ImageLoaderHelper.showToast(context, "请输入6-16位的数字和字母的组合密码");
                    } else {
                        // The loading dialog opened here is closed in the request's onAfter.
                        submitRegister();
                        loadingDialog.show(context);
                        Logger.logError("URL","--11111--"+signImageUrl+"--2222222----"+interiorImageUrl);
                    }
                } else {
                    ImageLoaderHelper.showToast(context, "验证码不能为空");
                }
                break;
            case R.id.register_identifyingCode:    //获取验证码
                phoneNumber = phoneEdit.getText().toString();
                if (phoneNumber.length() == 0) {
                    ImageLoaderHelper.showToast(context, "请输入手机号");
                } else if (phoneNumber.length() != 11 && phoneNumber.length() != 10) {
                    ImageLoaderHelper.showToast(context, "电话格式有误");
                } else {
                    requestSmsCode();
                }
                break;
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters here. initClauseAndLoadChannels and initViews must run before
        // registerInputs and addTextWatchers, because those two read the fields that initViews
        // assigns.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        // Registration lets EventBus deliver upload results to onEventMainThread, and onDestroy
        // removes it again.
        EventBus.getDefault().register(this);
        getSharedPreferences("shareData", Context.MODE_PRIVATE);
        initClauseAndLoadChannels();
        initViews();
        findButton(R.id.registerButton);
        registerInputs();
        addTextWatchers(0);
        ActivityManager2.addActivity(this);//将当前Activity注册到栈中
    }

    @Override
    protected void onDestroy() {
        ActivityManager2.removeActivity(this);
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Clears pending countdown messages, so no handler callback touches the views after the
        // activity is gone.
        messageHandler.removeCallbacksAndMessages(null);
    }


    /**
     * EventBus 2 delivers this method on the main thread by its name, so views can be changed here
     * even though uploadImage posts the event from a worker thread.
     */
    public void onEventMainThread(final RegisterEventBar event) {
        if (event == null) return;

        // "Image" means the upload failed. The tag chooses which photo slot is reset: its URL is
        // cleared, the preview is hidden and the add-photo layout is shown again.
        if (event.KindText.equals("Image")) {
            loadingDialog.dismiss();
            int tag = event.tag;
            if (tag == 1){
                ImageLoaderHelper.showToast(context, "店面招牌上传失败");
                signImageUrl = "";
                if(signImageView.getVisibility() == View.VISIBLE){
                    signImageView.setVisibility(View.GONE);
                }
                if(signLayout.getVisibility() == View.GONE){
                    signLayout.setVisibility(View.VISIBLE);
                }
            }else if (tag == 2){
                ImageLoaderHelper.showToast(context, "店内形象上传失败");
                interiorImageUrl = "";
                if(interiorImageView.getVisibility() == View.VISIBLE){
                    interiorImageView.setVisibility(View.GONE);
                }
                if(interiorLayout.getVisibility() == View.GONE){
                    interiorLayout.setVisibility(View.VISIBLE);
                }
            }

           } else if (event.KindText.equals("Image_Success")) {
            loadingDialog.dismiss();
            displayImage(event.Path);
            int tag = event.tag;
            if (tag == 1){
                signImageUrl = event.Url;
            }else if (tag == 2){
                interiorImageUrl = event.Url;
            }

            Logger.logError("qiso", event.Url);

        } else {

            // Any other event kind clears the chosen shop type, if one is set.
            if (shopTypeEdit.getText().toString().equals("")) {
                return;
            }
            shopTypeEdit.setText("");
        }
    }


    //上传图片
    public void uploadImage(final int source, final String path) {
        // Runs the upload on a new thread. The result comes back only as an EventBus post: a null
        // URL becomes an "Image" failure event, and anything else becomes "Image_Success",
        // carrying the URL and the local path.
        new Thread(new Runnable() {
            @Override
            public void run() {
                OssUploader ossUploader = new OssUploader(context);
                String url = ossUploader.uploadImage(path);
                if (url == null) {
                    Logger.logError("qiso", "上传失败");
                    EventBus.getDefault().post(new RegisterEventBar("Image", source));
                } else {
                    EventBus.getDefault().post(new RegisterEventBar("Image_Success", source, url, path));
                }
            }
        }).start();
    }


    //显示图片
    public void displayImage(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Decodes at one quarter of the width and height, so a 4000x3000 photo becomes a 1000x750
        // bitmap, one sixteenth of the pixels.
        options.inSampleSize = 4;
        Bitmap bm = BitmapFactory.decodeFile(path, options);
        // Swaps the add-photo layout for the preview image in the slot that pickSource names. Any
        // other value leaves both slots unchanged.
        if (pickSource == 1) {
            if (signLayout.getVisibility() == View.VISIBLE) {
                signLayout.setVisibility(View.GONE);
            }
            if (signImageView.getVisibility() == View.GONE) {
                signImageView.setVisibility(View.VISIBLE);
            }
            signImageView.setImageBitmap(bm);
        } else if (pickSource == 2) {
            if (interiorLayout.getVisibility() == View.VISIBLE) {
                interiorLayout.setVisibility(View.GONE);
            }
            if (interiorImageView.getVisibility() == View.GONE) {
                interiorImageView.setVisibility(View.VISIBLE);
            }
            interiorImageView.setImageBitmap(bm);
        }
    }

    /**
     * 更改获取验证码按钮状态，根据enabled
     * true重新获取，false时限显示文字
     */
    public void setCountdownButtonState(Context context, boolean enabled, TextView textView) {
        // Enabled gives red text and a clickable button. Disabled gives gray text and blocks taps
        // while the countdown runs.
        if (enabled) {
            textView.setTextColor(context.getResources().getColor(R.color.red));
            textView.setBackgroundResource(R.drawable.textview_background_radius_product);
            textView.setClickable(true);
        } else {
            textView.setTextColor(context.getResources().getColor(R.color.gray));
            textView.setBackgroundResource(R.drawable.selector_button_getnumber);
            textView.setClickable(false);
        }
    }

    //获取短信验证码的定时器
    public class MyThread implements Runnable {
        @Override
        public void run() {
            // Sleeps for one second, then posts message 1 while it is still the current countdown
            // thread. The loop ends once messageHandler has taken recLen below zero.
            while (recLen >= 0) {
                try {
                    Thread.sleep(1000);
                    // A newer countdown has replaced this thread, so it stops without sending
                    // another tick.
                    if (countdownThread != Thread.currentThread()) {
                        break;
                    }
                    messageHandler.sendEmptyMessage(1);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Message 2 submits the form and shows the verified state. Messages 4 and 5 set recLen
            // to 0, and message 5 also resets the button and closes the loading dialog. Message 1
            // goes straight to the decrement below.
            if (msg.what == 2) {
                submitRegister();    //提交注册信息
                recLen = 0;
                sendCodeButton.setText("验证成功");
                setCountdownButtonState(context, true, sendCodeButton);
            }
            if (msg.what == 3) {  // 短信验证码
                Logger.logError("sms", "send_success");
            }
            if (msg.what == 4) {
                recLen = 0;
            }
            if (msg.what == 5) {
                ImageLoaderHelper.showToast(context, "验证失败，请核实验证码或重新获取");
                recLen = 0;
                sendCodeButton.setText("重新获取");
                setCountdownButtonState(context, true, sendCodeButton);
                loadingDialog.dismiss();
            }
            // Every message decrements recLen, including 2, 4 and 5 after they set it to 0. Those
            // three then end at -1, match no branch below, keep the text they set, and let
            // MyThread's loop end.
            recLen--;
            // Example from 60: the first tick shows "(59)". Values 9 down to 1 are padded to
            // "(09)" through "(01)". At 0 the plain retry text returns and the button becomes
            // clickable again.
            if (recLen > 9) {
                sendCodeButton.setText("重新获取(" + recLen + ")");
                setCountdownButtonState(context, false, sendCodeButton);
            } else if (recLen > 0 && recLen <= 9) {
                sendCodeButton.setText("重新获取(0" + recLen + ")");
                setCountdownButtonState(context, false, sendCodeButton);
            } else if (recLen == 0) {
                sendCodeButton.setText("重新获取");
                setCountdownButtonState(context, true, sendCodeButton);

            }
        }
    };

}
