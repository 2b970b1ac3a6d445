/*
 * Tells a streamer that their live session has been blocked and offers a tappable link to customer
 * service. start() passes the live session id and the like and share counts as intent extras.
 * onCreate reads them back and calls initView. initView builds the notice and then posts the three
 * values to the close-live endpoint; this screen does not use the response.
 */
package com.syvatia.shop2.activity.syvatiaUi.live.anchor;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvatia.shop2.R;
import com.syvatia.shop2.activity.cn.BaseActivity;
import com.syvatia.shop2.model.syvatiaBean.live.LiveCloseInfoBean;
import com.syvatia.shop2.net.ApiRequest;
import com.syvatia.shop2.net.callback.DialogApiBeanCallback;
import com.syvatia.shop2.utils.syvatiaUtils.permission.PermissionHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zhenyi.syvatiaFrame.util.StatusBarUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class AnchorForbidActivity extends BaseActivity{
    private ImageView backView;
    private TextView forbidText;
    private String liveInfoId;
    private String likeNum;
    private String shareNum;
    /**
     * All three values go in as string extras under the keys onCreate reads back, and they are
     * forwarded to the server as given.
     */
    public static void start(Context context,String liveInfoId, String likeNum, String shareNum) {
        Intent i = new Intent(context, AnchorForbidActivity.class);
        i.putExtra("liveInfoId", liveInfoId);
        i.putExtra("likeNum", likeNum);
        i.putExtra("shareNum", shareNum);
        context.startActivity(i);
    }
    private void loadCloseInfo() {
        // A key missing from the intent is read as null by getStringExtra and put into the map as
        // null.
        Map<String, String> params = new HashMap<>();
        params.put("liveInfoId", liveInfoId);
        params.put("likeNum", likeNum);
        params.put("shareNum", shareNum);
        ApiRequest.postWithParams(
                "liveInfo/closeLiveInfo",
                params,
                new DialogApiBeanCallback<LiveCloseInfoBean>(this, LiveCloseInfoBean.class) {
                    @Override
                    public void onSuccess(LiveCloseInfoBean result, Call call, Response response) {
                    }
                    @Override
                    public void onAfter(LiveCloseInfoBean result, Exception e) {
                        super.onAfter(result, e);
                    }
                },
                null
        );
    }
    private void initView() {
        backView = (ImageView) findViewById(R.id.mBackView);
        // Finishes first, then reports the tap to analytics.
        backView.setOnClickListener(view -> {
            finish();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        forbidText = (TextView) findViewById(R.id.tvLiveForbid);
        // The whole notice is one SpannableString, so that only its tail can be made tappable.
        SpannableString spannableString = new SpannableString("若想恢复，或有异议，请点击联系优品官方客服进行解封；联系客服>");
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View widget) {
                PermissionHelper.checkCustomerServicePermission(AnchorForbidActivity.this, null);
                SensorsDataAutoTrackHelper.trackViewOnClick(widget);
            }
        };
        // Offset 26 is where the trailing link text 联系客服> begins, so the click span and the colour
        // span cover just that tail, up to the end of the string; if the text changes, this offset
        // must be recounted.
        spannableString.setSpan(clickableSpan, 26, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.liveForbid)),
                26, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        forbidText.setText(spannableString);
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpan.
        forbidText.setMovementMethod(LinkMovementMethod.getInstance());
        loadCloseInfo();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_anchor_forbid);
        // A colour of 0 is fully transparent ARGB.
        StatusBarUtils.setColor(this,0);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setNavigationBarColor(ContextCompat.getColor(mContext, R.color.color_000000));
        }
        // The extras are read before initView because initView ends by sending them in
        // loadCloseInfo.
        liveInfoId=getIntent().getStringExtra("liveInfoId");
        likeNum=getIntent().getStringExtra("likeNum");
        shareNum=getIntent().getStringExtra("shareNum");
        initView();
    }
}
