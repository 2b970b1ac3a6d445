/*
 * Runs the shop sign-up screen, which also serves, when the launching intent carries completion
 * set to "completion", as a form for completing an existing account's profile. onCreate finds the
 * views, reads the mode flag and builds the inputs, then in completion mode fetches the stored
 * record by login phone and prefills the form. The first channel's shop types are also loaded as
 * defaults. Requesting an SMS code starts a background thread that ticks the shared countdown
 * field once a second; the handler turns each tick into button text. On submit the inputs are
 * validated and packed into a registration object and a shop-image array, then posted or passed to
 * a referrer dialog.
 */
package com.syvatia.shop2.activity.cn;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.lzy.okhttputils.request.BaseRequest;
import com.lzy.okhttputils.request.PostRequest;

import com.syvatia.shop2.net.callback.DialogApiBeanCallback;
import com.syvatia.shop2.net.callback.DialogApiListCallback;
import com.syvatia.shop2.customview.cn.AddressPickerDialog;
import com.syvatia.shop2.customview.cn.BaseBottomDialog;
import com.syvatia.shop2.customview.cn.CamearRegisterPhotoView;
import com.syvatia.shop2.customview.cn.ChangeNoLineEditText;
import com.syvatia.shop2.customview.cn.DialogBottomCheckOptions;
import com.syvatia.shop2.customview.cn.DialogBottomReferences;
import com.syvatia.shop2.model.cn.CompletionData;
import com.syvatia.shop2.model.cn.NewRegister;
import com.syvatia.shop2.utils.common.ActivityManager2;
import com.syvatia.shop2.utils.common.AppConstants;
import com.syvatia.shop2.utils.syvatiaUtils.screen.ScreenUtils;
import com.syvatia.shop2.utils.common.ImageLoaderHelper;
import com.syvatia.shop2.utils.common.Logger;
import com.syvatia.shop2.utils.common.Md5Utils;
import com.syvatia.shop2.utils.syvatiaUtils.glide.ImageLoader2;
import com.zhenyi.syvatiaFrame.util.ValidationUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewOptimizeRegisterActivity extends CameraPhotoActivityBase {
    /** 倒计时秒数 */
    private volatile int countdownSeconds = 60;
    public EditText introducerPhoneEdit;
    /**
     * Server id of the chosen main category, set by loadChannelOptions and sent as channelId on
     * submit.
     */
    private String channelId;
    private TextView agreementTextView;
    Button submitButton;
    /**
     * Chosen on submit: the update endpoint in completion mode, otherwise the register endpoint.
     */
    public String requestUrl;
    private ChangeNoLineEditText passwordInput;
    private ChangeNoLineEditText storeNameInput;
    private ChangeNoLineEditText categoryInput;
    private ChangeNoLineEditText phoneInput;
    private ChangeNoLineEditText contactNameInput;
    private ChangeNoLineEditText addressInput;
    private ChangeNoLineEditText codeInput;
    private TextView streetNumberText;
    private TextView getCodeButton;
    public CamearRegisterPhotoView photoView1;
    public CamearRegisterPhotoView photoView2;
    /**
     * Shop types of the currently selected channel; index 0 pairs with photoView1 and index 1 with
     * photoView2 when the image array is built.
     */
    public ArrayList<NewRegister.ImageBean> shopTypeList;
    /**
     * Image records of the existing account, filled only in completion mode; created in
     * loadUserByPhone, so it is null in plain sign-up.
     */
    public ArrayList<CompletionData.ImagesListBean> completionImages;
    /**
     * SMS type sent with the code request: "11" in completion mode, "1" otherwise.
     */
    public String smsType;
    public String loginPhone;
    public String completionFlag;
    public String userId;
    /**
     * "1" in completion mode and "0" otherwise; passed on to the referrer dialog.
     */
    public String isCompletion;

    AddressPickerDialog addressPopup;
    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Each message from CountdownRunnable removes one second, so the counter is owned by
            // this handler, not by the thread.
            countdownSeconds--;
            // Values of two digits show as-is; values 1 to 9 get a leading zero, so 5 shows as
            // "重新获取(05)".
            if (countdownSeconds > 9) {
                getCodeButton.setText("重新获取(" + countdownSeconds + ")");
                setCountdownButtonState(context, false, getCodeButton);
            } else if (countdownSeconds > 0) {
                getCodeButton.setText("重新获取(0" + countdownSeconds + ")");
                setCountdownButtonState(context, false, getCodeButton);
            } else if (countdownSeconds == 0) {
                getCodeButton.setText("获取验证码");
                setCountdownButtonState(context, true, getCodeButton);
            }
        };
    };
    private Context context = this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.new_activity_optimize_register);

        getSharedPreferences("shareData", Context.MODE_PRIVATE);
        // Read before initViews, which uses the flag to decide whether the category field can be
        // opened.
        completionFlag = getIntent().getStringExtra("completion");
        getCodeButton = (TextView) findViewById(R.id.register_identifyingCode);
        submitButton = (Button) findViewById(R.id.registerButton);
        photoView1 = (CamearRegisterPhotoView) findViewById(R.id.uploadImage1);
        photoView2 = (CamearRegisterPhotoView) findViewById(R.id.uploadImage2);
        shopTypeList = new ArrayList<>();
        // Must run before collectInputs, since initViews assigns the input fields that
        // collectInputs adds.
        initViews();
        collectInputs();
        ActivityManager2.addActivity(this);
        setListeners();
        // Login phone used as the lookup key in loadUserByPhone; read before that call.
        loginPhone = getIntent().getStringExtra("loginfor");
        getIntent().getStringExtra("completionPs");
        //判断是否为完善资料
        if (completionFlag != null && completionFlag.equals("completion")) {

            isCompletion = "1";
            // Async load; the fields are overwritten with stored values when the response arrives.
            loadUserByPhone();
        } else {
            isCompletion = "0";
        }
    }

    /**
     * Registers the form fields in the base class's editTexts list; run after initViews so none of
     * the added references are still null.
     */
    private void collectInputs() {
        editTexts.add(passwordInput);
        editTexts.add(storeNameInput);
        editTexts.add(categoryInput);
        editTexts.add(phoneInput);
        editTexts.add(contactNameInput);
        editTexts.add(addressInput);
        editTexts.add(codeInput);
    }

    /**
     * 设置监听器
     */
    private void setListeners() {


        getCodeButton.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View view) {
                // Only checks that a phone number was typed; the number's format is left to the
                // server.
                if (phoneInput.getText().toString().length() > 0) {

                    requestSmsCode();
                } else {
                    ImageLoaderHelper.showToast("请输入手机号");
                }
            }
        });

        photoView1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Passes the photo view's id on, so onUploadResult can find the same view when the
                // upload ends.
                showPhotoChooser(view.getId());
                Logger.logError("dsadsadsdsad", "222222222222222");
            }
        });

        photoView2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                showPhotoChooser(view.getId());
                Logger.logError("dsadsadsdsad", "11111111111111");
            }
        });

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String phone = phoneInput.getText().toString();
                // Checks run in screen order and stop at the first failure with a toast, so only
                // one problem is reported per tap.
                if (!ValidationUtil.isMobileNumber(phone)) {
                    ImageLoaderHelper.showToast("请输入正确的手机号码");
                    return;
                }
                // Needs at least six characters; with "12345" the length is 5 and the submit
                // stops.
                if (passwordInput.getText().toString().length() <= 5) {
                    ImageLoaderHelper.showToast("请输入正确的密码");
                    return;
                }

                if (categoryInput.getText().toString().length() <= 0) {
                    ImageLoaderHelper.showToast("请选择主营品类");
                    return;
                }

                if(addressInput.getText().toString().length() <= 0){
                    ImageLoaderHelper.showToast("门店地址");
                    return;
                }


                if(streetNumberText.getText().toString().length() <= 0){
                    ImageLoaderHelper.showToast("请输入街道门牌号");
                    return;
                }

                if(codeInput.getText().length() <= 0){
                    ImageLoaderHelper.showToast("请输入验证码");
                    return;
                }
                JSONObject object = new JSONObject();
                Map<String, Object> imagemap = new HashMap<>();
                JSONObject jsonObject = new JSONObject();
                JSONArray jsonArr = new JSONArray();
                // Password is hashed twice with MD5 before it leaves the device; the plain text is
                // never put in the request.
                String password = Md5Utils.md5(Md5Utils.md5(passwordInput.getText().toString()));
                String adress = addressInput.getText().toString();
                Logger.logError("fdssdfdfsddsffdsdsf",adress);
                // Address text must hold province, city and area separated by spaces, as
                // loadUserByPhone writes it; "A B C" gives parts A, B and C, while "A B" stops
                // here.
                if (adress.split(" ").length < 3) {
                    ImageLoaderHelper.showToast("门店地址");
                    return;
                }
                try {
                    // A view whose getImageUrl result is "0" counts as having no image. With only
                    // photo 1 set, one entry is built from shop type index 0.
                    if (!getImageUrl(photoView1.getImageView()).equals("0") && getImageUrl(photoView2.getImageView()).equals("0")) {
                        // Stored image data is used only in completion mode and only when it has
                        // an entry for this slot; otherwise the selected channel's shop type is
                        // used.
                        if (completionFlag == null || !completionFlag.equals("completion") || completionImages.size() < 1) {


                            jsonObject.put("shopTypeId", shopTypeList.get(0).shopTypeId);
                            jsonObject.put("imageUrl", getImageUrl(photoView1.getImageView()));
                            jsonObject.put("eName", shopTypeList.get(0).eName);

                        } else {

                            jsonObject.put("shopTypeId", completionImages.get(0).shopTypeId);
                            jsonObject.put("imageUrl", getImageUrl(photoView1.getImageView()));
                            jsonObject.put("eName", completionImages.get(0).eName);
                        }
                        jsonArr.put(jsonObject);
                        Logger.logError("dsaddsdsad", "dsadssadsdadsa2");

                    } else if (!getImageUrl(photoView2.getImageView()).equals("0") && getImageUrl(photoView1.getImageView()).equals("0")) {
                        if (completionFlag == null || !completionFlag.equals("completion") || completionImages.size() < 2) {
                            jsonObject.put("shopTypeId", shopTypeList.get(1).shopTypeId);
                            jsonObject.put("imageUrl", getImageUrl(photoView2.getImageView()));
                            jsonObject.put("eName", shopTypeList.get(1).eName);
                        } else {
                            jsonObject.put("shopTypeId", completionImages.get(1).shopTypeId);
                            jsonObject.put("imageUrl", getImageUrl(photoView2.getImageView()));
                            jsonObject.put("eName", completionImages.get(1).eName);
                        }
                        jsonArr.put(jsonObject);
                    } else if (!getImageUrl(photoView1.getImageView()).equals("0") && !getImageUrl(photoView2.getImageView()).equals("0")) {
                        Logger.logError("dsaddsdsad", "dsadssadsdadsa");
                        for (int i = 0; i < 2; i++) {
                            JSONObject jsonObject1 = new JSONObject();
                            if (completionFlag == null || !completionFlag.equals("completion") || completionImages.size() <= i) {
                                jsonObject1.put("shopTypeId", shopTypeList.get(i).shopTypeId);
                                if (i == 0) {
                                    jsonObject1.put("imageUrl", getImageUrl(photoView1.getImageView()));
                                } else {
                                    jsonObject1.put("imageUrl", getImageUrl(photoView2.getImageView()));
                                }
                                jsonObject1.put("eName", shopTypeList.get(i).eName);
                            } else {
                                jsonObject1.put("shopTypeId", completionImages.get(i).shopTypeId);
                                if (i == 0) {
                                    jsonObject1.put("imageUrl", getImageUrl(photoView1.getImageView()));
                                } else {
                                    jsonObject1.put("imageUrl", getImageUrl(photoView2.getImageView()));
                                }
                                jsonObject1.put("eName", completionImages.get(i).eName);
                            }

                            jsonArr.put(jsonObject1);
                        }
                    }
                } catch (com.alibaba.fastjson.JSONException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                try {
                    object.put("loginphone", phone);
                    object.put("matchcode", codeInput.getText().toString());
                    object.put("loginpassword", password);
                    object.put("storeName", passwordInput.getText().toString());
                    // Safe to index 0 to 2 because the split was checked above to give at least
                    // three parts.
                    object.put("provinceName", adress.split(" ")[0]);
                    object.put("cityName", adress.split(" ")[1]);
                    object.put("areaName", adress.split(" ")[2]);
                    object.put("addressDetail", streetNumberText.getText().toString());
                    object.put("introducerPhone", introducerPhoneEdit.getText().toString());
                    // userId is set only by loadUserByPhone, so plain sign-up sends no userId.
                    if (userId != null) {
                        object.put("userId", userId);
                    }
                    object.put("userName", contactNameInput.getText().toString());
                    object.put("channelId", channelId);
                    // Fixed registration source code sent with every submit.
                    object.put("registerSource", "5");
                    object.put("storeName", storeNameInput.getText().toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Two form parameters: regis holds the account object and shopImages the image
                // array, both as JSON text.
                Map<String, String> map = new HashMap<>();
                map.put("regis", object.toString());
                map.put("shopImages", jsonArr.toString());

                // Referrer field may list several phone numbers joined by commas; when it is not
                // empty, each part must be a valid mobile number before anything is sent.
                String[] phoneList = introducerPhoneEdit.getText().toString().split(",");
                if (introducerPhoneEdit.getText().toString().length() > 0) {
                    for (int i = 0; i < phoneList.length; i++) {
                        if (!ValidationUtil.isMobileNumber(phoneList[i])) {
                            ImageLoaderHelper.showToast("请输入正确的手机号码");
                            return;
                        }
                    }

                    // Completion mode posts to the update endpoint, plain sign-up to the register
                    // endpoint.
                    if (completionFlag != null && completionFlag.equals("completion")) {
                        requestUrl = AppConstants.baseUrl + "login/updateRegisuserMD5";
                    } else {
                        requestUrl = AppConstants.baseUrl + "login/regisuserMD5";
                    }
                    BaseRequest request = com.lzy.okhttputils.OkHttpUtils.post(requestUrl);
                    request.params(map);
                    ((PostRequest) request).execute(new DialogApiBeanCallback<CompletionData>(mContext, CompletionData.class) {

                        @Override
                        public void onSuccess(CompletionData completionData, Call call, Response response) {

                            Logger.logError("ASDsadsdsadsdsa", completionData);
                            // Business result comes from the callback's code; any code other than
                            // "SUCCESS" shows the server message.
                            if (getCode().equals("SUCCESS")) {
                                // isverify "0" sends the user to the pending review screen; other
                                // values mean the account is ready, so the login screen opens
                                // after a 3000 ms pause that lets the toast show.
                                if (completionData.isverify.equals("0")) {
                                    LoginErrorActivity.start(NewOptimizeRegisterActivity.this.mContext,
                                            NewOptimizeRegisterActivity.this.getString(R.string.login_check), "您的资料已提交成功", "", "", "");
                                } else {

                                    ImageLoaderHelper.showToast("注册成功,去登录体验吧!");

                                    Handler delayHandler = new Handler();
                                    delayHandler.postDelayed(new Runnable() {
                                        public void run() {
                                            Intent intent = new Intent(NewOptimizeRegisterActivity.this,
                                                    NewMember_Login_Activity.class);
                                            startActivity(intent);

                                        }
                                    }, 3000);
                                }
                            } else {
                                ImageLoaderHelper.showToast(getMsg());
                            }
                        }

                    });
                } else {
                    // With no referrer phone, nothing is posted here; the built JSON and mode flag
                    // go to the referrer dialog instead.
                    new DialogBottomReferences(mContext, object.toString(),isCompletion,jsonArr.toString()).show();
                }
            }

        });

    }

    /** 加载已有的注册资料 */
    public void loadUserByPhone() {
        // Created fresh on each load, so stored images from an earlier call never pile up.
        completionImages=new ArrayList<>();
        String completionUrl = AppConstants.baseUrl + "users/getUserByLoginphone";
        Map<String, String> map = new HashMap<>();
        map.put("loginphone", loginPhone);
        BaseRequest request = com.lzy.okhttputils.OkHttpUtils.post(completionUrl);
        request.params(map);
        ((PostRequest) request).execute(new DialogApiListCallback<CompletionData>(mContext, CompletionData.class) {
            @Override
            public void onSuccess(List<CompletionData> completionData, Call call, Response response) {
                userId = completionData.get(0).userId;
                phoneInput.setText(completionData.get(0).loginphone);

                contactNameInput.setText(completionData.get(0).userName);
                storeNameInput.setText(completionData.get(0).storeName);
                categoryInput.setText(completionData.get(0).channelName);
                // Rebuilt with single spaces so the submit path's split gives province, city and
                // area back in that order.
                addressInput.setText(completionData.get(0).provinceName + " " + completionData.get(0).cityName + " " + completionData.get(0).areaName);
                streetNumberText.setText(completionData.get(0).addressDetail);
                introducerPhoneEdit.setText(completionData.get(0).introducerPhone);
                // Kept so submit can reuse the stored shopTypeId and eName for each image slot.
                completionImages.addAll(completionData.get(0).images);
                // Loop body reads only the list size and the first two images, so each pass
                // repeats the same work; an empty list skips the loop.
                for (int i = 0; i < completionData.get(0).images.size(); i++) {

                    if (completionData.get(0).images.size() == 0) {
                        break;
                    }else if(completionData.get(0).images.size()==1){
                        if (!completionData.get(0).images.get(0).imageUrl.equals("")) {
                            photoView1.getImageView().setTag(null);
                            ImageLoader2.loadImage(completionData.get(0).images.get(0).imageUrl, photoView1.getImageView());
                            // View tag holds the stored URL and the delete icon is shown, matching
                            // the state after a fresh upload.
                            photoView1.getImageView().setTag(completionData.get(0).images.get(0).imageUrl);
                            photoView1.getdeleteImageView().setVisibility(View.VISIBLE);
                            photoView1.getImageView().setTag(completionData.get(0).images.get(0).imageUrl);
                        }

                    }else{
                        if (!completionData.get(0).images.get(0).imageUrl.equals("")) {

                            photoView1.getImageView().setTag(null);
                            ImageLoader2.loadImage(completionData.get(0).images.get(0).imageUrl, photoView1.getImageView());
                            photoView1.getdeleteImageView().setVisibility(View.VISIBLE);
                            photoView1.getImageView().setTag(completionData.get(0).images.get(0).imageUrl);

                        }
                        if (!completionData.get(0).images.get(1).imageUrl.equals("")) {
                            photoView2.getImageView().setTag(null);
                            ImageLoader2.loadImage(completionData.get(0).images.get(1).imageUrl, photoView2.getImageView());
                            photoView2.getdeleteImageView().setVisibility(View.VISIBLE);
                            photoView2.getImageView().setTag(completionData.get(0).images.get(1).imageUrl);


                        }
                    }


                }
            }

        });
    }


    /**
     * 初始化界面控件
     */
    @SuppressLint("ClickableViewAccessibility")
    public void initViews() {

        TextView titleText = (TextView) findViewById(R.id.title);
        titleText.setText("加入示例商城");
        agreementTextView = (TextView) findViewById(R.id.register_autoLinkStyleTextView);
        // Part of this text is styled by index below, so changing the string means recomputing
        // those ranges.
        String htmlStr = "已阅读并同意以下协议，接受免除或限制责任、诉讼管 辖约定等粗体下划线标示条款《注册协议》";
        SpannableString spannableString = new SpannableString(htmlStr);
        UnderlineSpan unlinespan = new UnderlineSpan();
        // Underline covers characters 13 up to 28, end not included.
        spannableString.setSpan(unlinespan, 13, 28, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.optimize_register));
        // Colour and click target cover characters 38 up to 44; the click opens the agreement
        // screen.
        spannableString.setSpan(colorSpan, 38, 44, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent();
                intent.setClass(mContext, PresellRuleActivity.class);
                intent.putExtra("PresellRuleActivity", "1");
                startActivity(intent);
            }
            @Override
            public void updateDrawState(TextPaint ds) {
                // Only the colour is set here, so the default link underline is not drawn for the
                // clickable range.
                ds.setColor(getResources().getColor(R.color.optimize_register));

            }


        };
        spannableString.setSpan(clickableSpan, 38, 44, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        agreementTextView.setText(spannableString);
        // Without LinkMovementMethod the ClickableSpan receives no taps.
        agreementTextView.setMovementMethod(LinkMovementMethod.getInstance());

        // Each row uses the same inner layout, so every input is found by the shared editText_all
        // id inside its own container.
        ViewGroup layoutContainer1 = (ViewGroup) findViewById(R.id.one_first);
        phoneInput = (ChangeNoLineEditText) layoutContainer1.findViewById(R.id.editText_all);
        phoneInput.setHint("*请输入手机号");
        // Caps input at 11 digits, the length of a mainland mobile number, and brings up the
        // numeric keyboard.
        phoneInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        phoneInput.setInputType(InputType.TYPE_CLASS_NUMBER);

        ViewGroup layoutContainer2 = (ViewGroup) findViewById(R.id.first);
        passwordInput = (ChangeNoLineEditText) layoutContainer2.findViewById(R.id.editText_all);
        passwordInput.setHint("*请输入六位以上密码");
        // Caps the password at 16 characters; the submit check adds the lower bound of six.
        passwordInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(16)});
        passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

        ViewGroup layoutContainer3 = (ViewGroup) findViewById(R.id.second);
        contactNameInput = (ChangeNoLineEditText) layoutContainer3.findViewById(R.id.editText_all);
        contactNameInput.setHint("请输入联系人姓名（没有可不填）");

        ViewGroup layoutContainer4 = (ViewGroup) findViewById(R.id.third);
        storeNameInput = (ChangeNoLineEditText) layoutContainer4.findViewById(R.id.editText_all);
        storeNameInput.setHint("请输入店铺名称（没有可不填）");

        ViewGroup layoutContainer5 = (ViewGroup) findViewById(R.id.four);
        categoryInput = (ChangeNoLineEditText) layoutContainer5.findViewById(R.id.editText_all);
        categoryInput.setHint("*主营品类");
        // Loads channels without a popup so the first channel is chosen by default, which sets
        // channelId and shopTypeList before the user picks anything.
        loadChannelOptions(categoryInput, false);
        ImageView qImageView = (ImageView) layoutContainer5.findViewById(R.id.imageRight_all);
        qImageView.setVisibility(View.VISIBLE);

        ViewGroup layoutContainer6 = (ViewGroup) findViewById(R.id.six);
        addressInput = (ChangeNoLineEditText) layoutContainer6.findViewById(R.id.editText_all);
        addressInput.setHint("*门店地址");
        ImageView imageView = (ImageView) layoutContainer6.findViewById(R.id.imageRight_all);
        imageView.setVisibility(View.VISIBLE);


        streetNumberText = (TextView) findViewById(R.id.register_address_text);
        streetNumberText.setHint("*请输入街道门牌号");

        codeInput = (ChangeNoLineEditText) findViewById(R.id.register_Code);
        codeInput.setHint("*手机验证码");


        introducerPhoneEdit = (EditText) findViewById(R.id.register_address_detailText);
        introducerPhoneEdit.setHint("请输入介绍人手机号（没有可不填）");

        // Address picker dialog is built lazily on the first tap and reused after that, so its
        // address data is loaded once.
        addressInput.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if(addressPopup==null){
                        addressPopup=new AddressPickerDialog(context);
                        addressPopup.loadAddressData(addressInput);
                    }
                    addressPopup.show();
                    Logger.logValue("1101", "touch");
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
                // Returning false lets the field still handle the touch itself.
                return false;
            }
        });
        ImageButton backButton = (ImageButton) findViewById(R.id.back_btn);
        TextView rightButton = (TextView) findViewById(R.id.btn_tx_right);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }});

        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the login screen while this screen stays in the back stack.
                Intent intent = new Intent(NewOptimizeRegisterActivity.this, NewMember_Login_Activity.class);
                startActivity(intent);

            }});
        // In completion mode the category cannot be changed, so the clear icon is hidden and no
        // picker is attached.
        if(completionFlag!=null && completionFlag.equals("completion")){
            Logger.logError("fdgdfgfd","esfdf");
            categoryInput.setClearDrawableVisible(false);
            categoryInput.setFocusable(false);

        }else{
            categoryInput.setFocusable(true);
            categoryInput.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        // Each tap fetches the channel list again and shows it as a popup.
                        loadChannelOptions(v, true);
                    }
                    return false;
                }});
        }




    }

    /** 发送短信验证码 */
    public void requestSmsCode() {
        // Requests a verification SMS for the typed phone; on success the countdown resets and
        // runs again.
        Map<String, String> map = new HashMap<>();
        map.put("mobile", phoneInput.getText().toString());
        if (completionFlag != null && completionFlag.equals("completion")) {
            smsType="11";
        }else {
            smsType="1";
        }
        // Signature is double MD5 of the SMS type, the phone number and a fixed suffix, joined
        // with underscores.
        map.put("sign", Md5Utils.md5(Md5Utils.md5(smsType + "_" + phoneInput.getText().toString() + "_SIGN_SALT_PLACEHOLDER")));
        map.put("type", smsType);
        Logger.logError("yghhhhhhh", map);
        BaseRequest request = com.lzy.okhttputils.OkHttpUtils.post(AppConstants.baseUrl + "short/sendshortmsg");
        request.params(map);
        ((PostRequest) request).execute(new DialogApiBeanCallback<String>(this, String.class) {

            @Override
            public void onSuccess(String result, Call call, Response response) {
                // Reset before the thread starts; the countdown thread reads this value on each
                // loop.
                countdownSeconds = 60;
                // Each successful request starts a new thread; the button is disabled on the first
                // tick, so a second tap is blocked only from then on.
                new Thread(new CountdownRunnable()).start();
                ImageLoaderHelper.showToast("获取验证码成功");
            }

        });
    }

    @Override
    protected void onDestroy() {
        // Negative value ends the loop of any running countdown thread; the queued ticks are
        // removed next so the handler does not touch views after destroy.
        countdownSeconds = -1;
        handler.removeCallbacksAndMessages(null);
        ActivityManager2.removeActivity(this);
        super.onDestroy();
    }

    /** 多线程执行倒计时方法 */
    public class CountdownRunnable implements Runnable {

        @Override
        public void run() {
            // Sends one message per second while the counter is zero or more; the handler lowers
            // it, so the loop ends about a second after it reaches zero.
            while (countdownSeconds >= 0) {
                try {
                    Thread.sleep(1000);
                    handler.sendEmptyMessage(1);
                } catch (InterruptedException e) {

                    e.printStackTrace();
                }
            }
        }
    };

    @Override
    protected void onUploadResult(int v_id, boolean uploadResult, String remoteFilePath, String localFilePath) {

        CamearRegisterPhotoView remotePhotoView = (CamearRegisterPhotoView) findViewById(v_id);
        // 加载远程图片
        showImage(remotePhotoView.getImageView(), remoteFilePath);
        // Tag is set to the local file path, not the remote one, and is what this view stores for
        // the picked image.
        remotePhotoView.getImageView().setTag(localFilePath);
        remotePhotoView.getdeleteImageView().setVisibility(View.VISIBLE);

    }

    /** 设置倒计时间按钮状态 */
    public void setCountdownButtonState(Context context, boolean status, TextView countdownButton) {
        // Both branches set the same colour and background; only clickability differs.
        if (status) {
            countdownButton.setTextColor(context.getResources().getColor(R.color.gray));
            countdownButton.setBackgroundResource(R.drawable.selector_button_getnumber);
            countdownButton.setClickable(true);
        } else {
            countdownButton.setTextColor(context.getResources().getColor(R.color.gray));
            countdownButton.setBackgroundResource(R.drawable.selector_button_getnumber);
            countdownButton.setClickable(false);
        }
    }

    /**
     * 加载渠道集合
     *
     * @param btn 点击后打开下拉框的按钮
     * @param needPop 是否需要弹出内容，否则 默认第一个
     */
    private void loadChannelOptions(final View btn, final boolean needPop) {
        // Sends an empty userId; the response lists channels, each with its own shop-type images.
        Map<String, String> map = new HashMap<>();
        map.put("userId", "");
        BaseRequest request = com.lzy.okhttputils.OkHttpUtils.post(AppConstants.baseUrl + "channel/v2/getChannelsAndShopTypes");
        request.params(map);
        ((PostRequest) request).execute(new DialogApiListCallback<NewRegister>(this, NewRegister.class){

            @Override
            public void onSuccess(
                    final List<NewRegister> registers,
                    Call call,
                    Response response) {
                // Popup mode lists channel names in server order, so the chosen position maps
                // straight back into registers.
                if (needPop) {
                    // 数据转化
                    ArrayList<String> ids = new ArrayList<>();
                    for (int i = 0; i < registers.size(); i++) {
                        ids.add(registers.get(i).channelName);
                    }

                    // 弹出来从中选择
                    final DialogBottomCheckOptions checkOptions = new DialogBottomCheckOptions(
                            ScreenUtils.dp2px(NewOptimizeRegisterActivity.this.context, 240), NewOptimizeRegisterActivity.this.context);
                    checkOptions.setItems(ids);
                    checkOptions.show();
                    checkOptions.setListener(new BaseBottomDialog.ItemSelectListener() {

                        @Override
                        public void onItemSelected(int pos, String text) {
                            // Selecting a channel updates the category text, channelId and
                            // shopTypeList together, so the image slots always follow the channel
                            // shown.
                            categoryInput.setText(text);
                            channelId = registers.get(pos).channelId ;
                            shopTypeList.clear();
                            shopTypeList.addAll(registers.get(pos).images);
                        }

                    });
                    // Hides the keyboard the category field raised so the popup is not covered.
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(btn.getWindowToken(), 0);
                } else {

                    // Default mode takes the first channel; an empty response leaves the current
                    // values unchanged.
                    if (registers.size() > 0) {
                        categoryInput.setText(registers.get(0).channelName);
                        channelId = registers.get(0).channelId ;;
                        shopTypeList.clear();
                        shopTypeList.addAll(registers.get(0).images);
                    }
                }
            }

        });
    }

}
