/*
 * Collects a star rating and a text comment for one ordered product and posts them. The rating
 * listener keeps ratingValue at 1 or more, and a text watcher shows the typed length.
 * submitComment rejects empty text, then posts the intent's ids, the rating as an integer, the
 * text and the stored account. Gson parses the reply into Shop_Date: status "0" thanks the user,
 * calls finishTop(2), starts the rating list screen again with the same orderId and sets
 * commentSubmitted; status "2" shows a message that emoji comments are not supported; any other
 * status shows nothing.
 */
package com.syvatia.shop2.activity.cn;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.request.BaseRequest;
import com.lzy.okhttputils.request.PostRequest;

import com.google.gson.Gson;
import com.syvatia.shop2.net.callback.DialogStringCallback;
import com.syvatia.shop2.model.cn.Shop_Date;
import com.syvatia.shop2.utils.common.ActivityManager2;
import com.syvatia.shop2.utils.common.AppConstants;
import com.syvatia.shop2.utils.common.ImageLoaderHelper;
import com.syvatia.shop2.utils.common.LoadingDialogHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class Orders_Management_Evaluation_ReportActivity extends ActivityBase implements View.OnClickListener {
    /**
     * Static so the rating list screen can read it; only a status "0" reply sets it, and that
     * screen's goBack clears it.
     */
    public static boolean commentSubmitted = false;

    private Context activityContext = this;
    private LoadingDialogHelper loadingDialog = new LoadingDialogHelper();
    /**
     * Stays 5 until the rating listener first fires, so a submit without touching the bar sends 5.
     */
    private float ratingValue = 5;
    private TextView countView;
    private EditText commentInput;

    private void submitComment() {
        // Only empty text is rejected; text made only of spaces passes.
        if (commentInput.getText().toString().length()==0){
            ImageLoaderHelper.showToast(activityContext, "您还未填写评价内容");
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("orderId", getIntent().getStringExtra("orderId"));
        // The supplier id arrives under the extra key sup; any missing extra is sent as null.
        params.put("supplierId", getIntent().getStringExtra("sup"));
        params.put("goodsId", getIntent().getStringExtra("goodsId"));
        params.put("orderDetailId", getIntent().getStringExtra("detailId"));
        // goodsName is always sent as an empty string.
        params.put("goodsName", "");
        String xxx = "ratingmap=" + ratingValue;
        // The cast drops the fraction, so a rating of 3.5 is sent as "3".
        params.put("commentLevel", (int) ratingValue+"");
        params.put("commentContent", commentInput.getText().toString());
        // The account comes from the shareData preferences under userAccount, or an empty string
        // if none is stored.
        params.put("franchiseePhone", getSharedPreferences("shareData", MODE_PRIVATE).getString("userAccount", ""));
        BaseRequest request = OkHttpUtils.post(AppConstants.baseUrl + "order/commentproduct");
        request.params(params);
        ((PostRequest) request).execute(new DialogStringCallback(context) {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                Gson gson = new Gson();
                Shop_Date shop_date = gson.fromJson(s, Shop_Date.class);
                if (shop_date.getStatus().equals("0")) {
                    ImageLoaderHelper.showToast(activityContext, "感谢您的评价");
                    // The order matters: finishTop runs before the new list screen starts, and the
                    // flag is set afterwards for that new instance's goBack to read.
                    ActivityManager2.finishTop(2);
                    Intent intent = new Intent(activityContext, Orders_Management_Evaluation_FillingActivity.class);
                    intent.putExtra("orderId", getIntent().getStringExtra("orderId"));
                    startActivity(intent);
                    commentSubmitted=true;
                }else if (shop_date.getStatus().equals("2")) {
                    ImageLoaderHelper.showToast(activityContext, "暂不支持表情评价");
                }
            }
        });
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.evaluation_report_back:
                finish();
                break;
            case R.id.evaluation_report_btn:
                submitComment();
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaluation_report);
        commentInput = (EditText) findViewById(R.id.evaluation_report_advice);
        countView = (TextView) findViewById(R.id.evaluation_report_number);

        //TextWatcher
        commentInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the current character count over 500, e.g. 12 characters give 12/500字.
                countView.setText(commentInput.getText().toString().length() + "/500字");
            }
        });

        RatingBar ratingBar = (RatingBar) findViewById(R.id.evaluation_report_ratingbar);
        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @SensorsDataInstrumented
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                String xx = "rating=" + rating;
                // A rating below 1, such as 0 or 0.5, is set back to 1 both on the bar and in
                // ratingValue.
                if (rating < 1.0f) {
                    ratingBar.setRating(1.0f);
                    rating = 1.0f;
                }
                ratingValue = rating;

                // The rating change is reported to analytics like a click on the bar.
                SensorsDataAutoTrackHelper.trackViewOnClick(ratingBar);
            }
        });
    }
}
