/*
 * Collects a feedback message and contact details and posts them to the server. It caps the
 * message at 500 characters and shows a live count. onClick rejects an empty message or contact
 * text shorter than 5 characters. submitFeedback shows a loading dialog, builds a JSON payload
 * with account data from the "shareData" preferences, and sends it as one form field. The dialog
 * is dismissed on success, which also finishes the screen, or on error.
 */
package com.syvatia.shop2.activity.cn;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.request.PostRequest;
import com.lzy.okhttputils.request.BaseRequest;

import com.syvatia.shop2.net.callback.DialogStringCallback;
import com.syvatia.shop2.utils.common.AppConstants;
import com.syvatia.shop2.utils.common.LoadingDialogHelper;
import com.syvatia.shop2.utils.common.Logger;
import com.syvatia.shop2.utils.common.ToastUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class User_Set_FeedbackActivity extends ActivityBase implements View.OnClickListener {
    private LoadingDialogHelper loadingHelper = new LoadingDialogHelper();
    private Context activityContext = this;
    private EditText feedbackEdit;
    private EditText problemEdit;
    private TextView numberText;
    /**
     * Shared between the watcher callbacks: onTextChanged writes it and afterTextChanged shows it
     * in the counter.
     */
    private int textCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_set_feedback);
        initView();
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.user_set_feedback_back:
                finish();
                break;
            case R.id.user_set_feedback_send:
                Log.e("xx", "xxx");
                // Example: a message "hi" with contact "1234" has 4 characters, fails the "< 5"
                // check and gets the leave-contact-info toast; a contact of 5 or more characters
                // proceeds.
                if (feedbackEdit.getText().toString().length() == 0) {
                    ToastUtils.showToast(activityContext, "您还没输入意见哦");
                } else if (problemEdit.getText().toString().length() < 5) {
                    ToastUtils.showToast(activityContext, "留下您的联系方式吧");
                } else {
                    submitFeedback();
                }
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void submitFeedback() {
        // Shown before the request is built; both the success and error callbacks dismiss it.
        loadingHelper.show(activityContext);
        Map<String, String> params = new HashMap<>();
        JSONObject feedbackmess = new JSONObject();
        try {
            SharedPreferences s = getSharedPreferences("shareData", Context.MODE_PRIVATE);
            feedbackmess.put("feedbackContent", feedbackEdit.getText().toString());
            feedbackmess.put("feedbackProblem", problemEdit.getText().toString());
            feedbackmess.put("loginPhone", s.getString("userAccount", ""));
            // status is always sent as "0".
            feedbackmess.put("status", "0");
            // Only a stored userType of exactly "1" is sent as "1"; any other value, including the
            // "" default for a missing key, becomes "0".
            if (s.getString("userType", "").equals("1")) {
                feedbackmess.put("userType", "1");
            } else {
                feedbackmess.put("userType", "0");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Logger.logError("gdddg", feedbackmess);
        // The serialized JSON is the value of the single form field "feedbackmess".
        params.put("feedbackmess", feedbackmess.toString());
        PostRequest request = OkHttpUtils.post(AppConstants.BaseUrlCN + "userfeedback/feedbackMess");
        request.params(params);
        DialogStringCallback func = new DialogStringCallback(context) {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                ToastUtils.showToast(User_Set_FeedbackActivity.this, "感谢您宝贵的意见");
                loadingHelper.dismiss();
                User_Set_FeedbackActivity.this.finish();
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // Lets the base callback handle the error first, then dismisses the loading dialog
                // shown in submitFeedback.
                super.onError(call, response, e);
                loadingHelper.dismiss();
            }
        };
        ((BaseRequest) request).execute(func);
    }

    private void initView() {
        feedbackEdit = findViewById(R.id.user_set_feedback_edit_opinion);
        problemEdit = findViewById(R.id.user_set_feedback_edit_);
        numberText = findViewById(R.id.user_set_feedback_number);
        // Only the feedback field is watched, so the counter and the 500-character cap ignore the
        // contact field.
        feedbackEdit.addTextChangedListener(textWatcher);
    }

    /**
     * Initialized as a field, so it already exists when initView registers it during onCreate.
     */
    private TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Reads the length from the field rather than from s. When it exceeds 500, the text is
            // cut to its first 500 characters and the cursor is placed at the end. Example:
            // pasting up to 520 characters sets textCount to 520 and calls setText. That setText
            // runs this watcher again with 500, which is not over the cap, so textCount ends at
            // 500 and the counter shows "500/500字".
            textCount = feedbackEdit.getText().length();
            if (textCount > 500) {
                s = s.toString().subSequence(0, 500);
                feedbackEdit.setText(s);
                feedbackEdit.setSelection(500);
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Shows the count stored by onTextChanged, which has already been capped by then.
            numberText.setText(textCount + "/500字");
        }
    };
}
