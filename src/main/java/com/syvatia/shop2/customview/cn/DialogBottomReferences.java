/*
 * A bottom confirmation dialog that sends registration info and shop images to the server. The
 * four-argument constructor stores the registration string, a flag and the images value, then sets
 * the layout. onCreate wires two buttons: the first calls applyBottomLayout and closes the dialog,
 * and the second only closes it. applyBottomLayout picks the first-submit or the update endpoint
 * from the flag and posts both values. On a SUCCESS code it closes the dialog and opens either the
 * review screen or, three seconds after a toast, the login screen.
 */
package com.syvatia.shop2.customview.cn;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lzy.okhttputils.request.BaseRequest;

import com.syvatia.shop2.R;
import com.syvatia.shop2.activity.cn.LoginErrorActivity;
import com.syvatia.shop2.activity.cn.NewMember_Login_Activity;
import com.syvatia.shop2.model.cn.CompletionData;
import com.syvatia.shop2.net.callback.DialogApiBeanCallback;
import com.syvatia.shop2.utils.common.AppConstants;
import com.syvatia.shop2.utils.common.ImageLoaderHelper;
import com.syvatia.shop2.utils.common.Logger;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class DialogBottomReferences extends BaseBottomDialog implements View.OnClickListener {
    /**
     * Sent as the regis parameter.
     */
    public String regisInfo;
    /**
     * "0" selects the first-submission endpoint and any other value selects the update endpoint.
     * It must be non-null before applyBottomLayout runs.
     */
    public String flag;

    public String shopImages;
    /**
     * Rebuilt from the flag on every call to applyBottomLayout.
     */
    public String requestUrl;

    @Bind(R.id.dialog_button_textView)
    TextView dialogButtonTextView;
    @Bind(R.id.dialog_button_button1)
    Button dialogButtonButton1;
    @Bind(R.id.dialog_button_button2)
    Button dialogButtonButton2;

    public DialogBottomReferences(Context context, String regisInfo, String flag, String shopImages) {
        // WRAP_CONTENT lets the dialog height follow its content.
        this(WindowManager.LayoutParams.WRAP_CONTENT, context);
        this.regisInfo = regisInfo;
        this.flag = flag;
        this.shopImages = shopImages;
        initView(this.context);
    }




    public DialogBottomReferences(int height, Context context) {
        super(height, context);
        initView(this.context);

    }

    protected void initView(Context context) {
        setContentView(R.layout.dialog_buttom_references);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The buttons are looked up after super.onCreate, once the layout set in initView is in
        // place.
        dialogButtonButton1 = ButterKnife.findById(this, R.id.dialog_button_button1);
        dialogButtonButton2 = ButterKnife.findById(this, R.id.dialog_button_button2);
        dialogButtonButton1.setOnClickListener(this);
        dialogButtonButton2.setOnClickListener(this);

    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_button_button1:
                // The dialog closes as soon as the request is sent; the reply is handled later in
                // the callback.
                applyBottomLayout();
                dismiss();
                break;
            case R.id.dialog_button_button2:
                dismiss();
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    // Submits the registration data and shop images
    public void applyBottomLayout() {

        if (flag.equals("0")) {//  首次提交认证
            requestUrl = AppConstants.baseUrl + "login/regisuserMD5";
        } else {
            requestUrl = AppConstants.baseUrl + "login/updateRegisuserMD5";
        }

        Map<String, String> params = new HashMap<>();
        params.put("regis", regisInfo);
        params.put("shopImages", shopImages);

        Logger.logError("asdsaadsdasdsaddaasdasdds",flag);

        // post returns a BaseRequest, which is cast to PostRequest so that execute can be called
        // with the callback.
        BaseRequest request = com.lzy.okhttputils.OkHttpUtils.post(requestUrl);
        request.params(params);
        ((com.lzy.okhttputils.request.PostRequest) request).execute(new DialogApiBeanCallback<CompletionData>(context,CompletionData.class) {
            @Override
            public void onSuccess(CompletionData completionData, Call call, Response response) {
                // getCode is the status from the parsed reply. Any value other than SUCCESS only
                // shows the server's message.
                if (getCode().equals("SUCCESS")) {

                    DialogBottomReferences.this.dismiss();
                    // An isverify value of "0" opens LoginErrorActivity with the login-check title
                    // and a note that the data was submitted. Any other value counts as a finished
                    // registration.
                    if (completionData.isverify.equals("0")) {
                        LoginErrorActivity.start(DialogBottomReferences.this.context,
                                DialogBottomReferences.this.context.getString(R.string.login_check),
                                "您的资料已提交成功","","","");

                    } else {
                        ImageLoaderHelper.showToast("注册成功,去登录体验吧!");
                        // The login screen opens 3000 ms after the toast, through a Handler bound
                        // to the looper of the thread running onSuccess.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                //execute the task
                                DialogBottomReferences.this.context.startActivity(new Intent(
                                        DialogBottomReferences.this.context, NewMember_Login_Activity.class));
                            }
                        }, 3000);

                    }
                } else {
                    ImageLoaderHelper.showToast(getMsg());
                }
            }
        });

    }
}
