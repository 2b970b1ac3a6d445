/*
 * A form for leaving a message on a refund: the user writes text, can attach up to three photos,
 * and posts everything in one GET request along with the refund id and user type. Photo slots open
 * the base class's chooser with their own id. onUploadResult uses that id to put the uploaded
 * image back in the right slot. A successful post closes the screen, shows a toast and notifies
 * ReFundEvent subscribers through EventBus.
 */
package com.syvatia.shop2.activity.cn;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.request.BaseRequest;
import com.lzy.okhttputils.request.GetRequest;

import com.syvatia.shop2.net.ServerConfig;
import com.syvatia.shop2.net.callback.DialogApiBeanCallback;
import com.syvatia.shop2.customview.cn.CamearPhotoView;
import com.syvatia.shop2.event.ReFundEvent;
import com.syvatia.shop2.service.cn.ImageLoaderApplication;
import com.syvatia.shop2.utils.common.ToastUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class MyRefundRemarkActivity extends CameraPhotoActivityBase {

    @Bind(R.id.remarkEt)
    EditText remarkEt;
    @Bind(R.id.uploadImage1)
    CamearPhotoView uploadImage1;
    @Bind(R.id.uploadImage2)
    CamearPhotoView uploadImage2;
    @Bind(R.id.uploadImage3)
    CamearPhotoView uploadImage3;
    @Bind(R.id.sumbitBtn)
    Button sumbitBtn;
    /**
     * Read in onCreate from the "refundId" extra written by start.
     */
    String refundId;
    /**
     * 1 when the app reports a supplier account, otherwise 0; concatenation sends it as "1" or
     * "0".
     */
    int userType;
    /**
     * Set in onCreate. The shared layout is turned into the message form only by this URL, the
     * title, the button label and the hint.
     */
    String submitUrl;

    /**
     * Gives the base class the slot image views in order 1, 2, 3, and returns its single string
     * for the refundImgs parameter.
     */
    private String getUploadedImages() {
        return getImageUrls(new ImageView[]{uploadImage1.getImageView(), uploadImage2.getImageView(), uploadImage3.getImageView()});
    }

    public static void start(Context context, String id) {
        Intent intent = new Intent(context, MyRefundRemarkActivity.class);
        intent.putExtra("refundId", id);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // MyRefundRejectActivity inflates the same layout, so any id change there affects both
        // screens.
        setContentView(R.layout.activity_my_refund_service);
        ButterKnife.bind(this);
        initTitleBar("留言");
        refundId = getIntent().getStringExtra("refundId");
        userType = ImageLoaderApplication.isSupplier() ? 1 : 0;
        submitUrl = ServerConfig.baseUrl + "v_3_2/refund/message";
        sumbitBtn.setText("发表留言");
        // The hint comes from a %s template filled with a fixed word.
        remarkEt.setHint(String.format("填写%s说明,最多500字", "留言"));
    }


    @OnClick({R.id.uploadImage1, R.id.uploadImage2, R.id.uploadImage3, R.id.sumbitBtn})
    @SensorsDataInstrumented
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.sumbitBtn://发表留言
                submitMessage(refundId, userType);
                break;
            case R.id.uploadImage1:
            case R.id.uploadImage2:
            case R.id.uploadImage3:
                // The slot's id travels through the chooser and comes back as viewId in
                // onUploadResult.
                showPhotoChooser(v.getId());
                break;
        }
        // Reached on every click after the switch, whether or not an id matched.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void submitMessage(String id, int userType) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("refundId", id);
        // The message is trimmed before sending; a blank message is still posted as an empty
        // value.
        params.put("msgDesc", remarkEt.getText().toString().trim());
        params.put("refundImgs", getUploadedImages());
        params.put("userType", userType + "");
        // The GetRequest cast below restores the concrete type returned by OkHttpUtils.get. Error
        // handling stays with DialogApiBeanCallback, since only onSuccess is overridden.
        BaseRequest request = OkHttpUtils.get(submitUrl);
        request.params(params);
        ((GetRequest) request).execute(new DialogApiBeanCallback<String>(context, String.class) {
            @Override
            public void onSuccess(String result, Call call, Response response) {
                // finish only schedules the close, so the toast and the event still go out
                // afterwards.
                finish();
                ToastUtils.show("提交成功");
                // The same event code, 120, with a null second argument, that
                // MyRefundRejectActivity posts.
                EventBus.getDefault().post(new ReFundEvent(120, null));
            }
        });
    }

    @Override
    protected void onUploadResult(int viewId, boolean success, String url, String localPath) {
        // The cast holds because viewId is one of the three slot ids passed to showPhotoChooser.
        CamearPhotoView imageView = (CamearPhotoView) findViewById(viewId);
        showImage(imageView.getImageView(), url);
        // Keeps the local file path as the image view's tag, next to the displayed uploaded url.
        imageView.getImageView().setTag(localPath);
    }
}
