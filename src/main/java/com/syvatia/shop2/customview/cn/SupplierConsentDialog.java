/*
 * Full-screen dialog that asks the user to confirm whether a supplier company may or may not use a
 * loan payment service, with the company name highlighted in the text. onCreate reads the current
 * user id from shared preferences, sizes the window to the whole display and wires two controls:
 * the image closes the dialog, and the agree text sends the verification request. verifyCompany
 * needs onCreate to have run first, because it sends the user id loaded there. On a server reply
 * it shows a toast, posts AddressAction(1) and dismisses; on an error it shows a toast without
 * posting the event.
 */
package com.syvatia.shop2.customview.cn;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.request.BaseRequest;
import com.lzy.okhttputils.request.PostRequest;

import com.syvatia.shop2.R;
import com.syvatia.shop2.event.AddressAction;
import com.syvatia.shop2.net.callback.DialogStringCallback;
import com.syvatia.shop2.utils.common.AppConstants;
import com.syvatia.shop2.utils.common.HighlightText;
import com.syvatia.shop2.utils.common.ImageLoaderHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class SupplierConsentDialog extends Dialog {
    private Context context;
    private SharedPreferences preferences;
    private String userId;
    private String supplierId;
    /**
     * The value "1" produces the granting wording and any other value produces the refusal
     * wording. It must not be null, because onCreate calls equals on it.
     */
    private String authorized;
    private String companyName, contentText;
    public TextView consentTextView, agreeTextView;
    public MyImageView checkImageView;


    /**
     * The cancelable argument is not read. The back key cancels the dialog, but touches outside it
     * do not.
     */
    public SupplierConsentDialog(Context context, boolean cancelable, String supplierId, String companyName, String authorized) {
        super(context, R.style.MyDialog);
        this.context = context;
        this.supplierId = supplierId;
        this.authorized = authorized;
        this.companyName = companyName;
        setCanceledOnTouchOutside(false);
        setCancelable(true);
    }


    public void verifyCompany() {

        // Sends the supplier record id, the current user's id and a fixed isVerify of "1" as form
        // parameters.
        String url = AppConstants.BASE_URL + "userCompanyTrusted/verify";
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("id", supplierId);
        paramsMap.put("companyUserId", userId);
        paramsMap.put("isVerify", "1");

        BaseRequest request = OkHttpUtils.post(url);
        request.params(paramsMap);
        ((PostRequest) request).execute(new DialogStringCallback(context) {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                ImageLoaderHelper.showToast("未通过");
            }

            @Override
            public void onSuccess(String data, Call call, Response response) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    // getString throws when return_msg is missing. That skips both toasts, but
                    // control still falls through to the event and dismiss below.
                    String msg = jsonObject.getString("return_msg");
                    // Only the exact string "true" in return_context counts as passed. Any other
                    // value, or a missing one, shows the server's message instead.
                    if ("true".equals(jsonObject.optString("return_context"))) {
                        ImageLoaderHelper.showToast("已通过");
                    } else {
                        ImageLoaderHelper.showToast(msg);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Posted after the try block so that listeners refresh even when the reply cannot
                // be parsed.
                EventBus.getDefault().post(new AddressAction(1));
                SupplierConsentDialog.this.dismiss();

            }
        });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.suppliers_consent);

        consentTextView = ButterKnife.findById(this, R.id.suppliers_consent_tv);
        checkImageView = ButterKnife.findById(this, R.id.suppliers_consent_img1);
        agreeTextView = ButterKnife.findById(this, R.id.suppliers_consent_is_tv);

        preferences = context.getSharedPreferences("shareData", Context.MODE_PRIVATE);
        // Defaults to an empty string when no user id is stored.
        userId = preferences.getString("userId", "");

        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // The transparent format, together with the full display width and height, lets the
        // layout's own background cover the whole screen.
        lp.format = PixelFormat.TRANSPARENT;
        DisplayMetrics d = context.getResources().getDisplayMetrics(); // 获取屏幕尺寸

        lp.width = d.widthPixels; // 宽度
        lp.height = d.heightPixels; // 高度
        dialogWindow.setAttributes(lp);

        if (authorized.equals("1")) {
            contentText = "授权" + companyName + "使用E农商贷支付";
        } else {
            contentText = "不授权" + companyName + "使用E农商贷支付";
        }

        // Builds a spannable in which the company name inside the full sentence is colored with
        // the given color resource.
        HighlightText highlightText = new HighlightText(context, contentText, companyName, R.color.qc_home_top_listview);
        consentTextView.setText(highlightText.getSpannable());


        checkImageView.setOnClickListener(new View.OnClickListener() {

            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // Closing through the image also posts AddressAction(1), the same event a finished
                // verification posts, so listeners refresh on either path.
                dismiss();
                EventBus.getDefault().post(new AddressAction(1));
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        agreeTextView.setOnClickListener(new View.OnClickListener() {

            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                verifyCompany();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

    }

}
