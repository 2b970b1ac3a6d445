/*
 * Collects a reason and up to three photos for a refund and sends them to the applyArbitrament
 * endpoint. launch starts the screen with a refundId extra. onCreate binds the views, reads that
 * id, fixes userType from the supplier flag and builds the request URL once. Tapping an image slot
 * opens the base class's photo chooser, keyed by that slot's view id, and onUploadResult puts the
 * uploaded image back into the same slot. Submitting sends the refund id, user type, reason and
 * image URLs as GET parameters; on success it closes the screen and posts a ReFundEvent.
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

import com.syvatia.shop2.customview.cn.CamearPhotoView;
import com.syvatia.shop2.event.ReFundEvent;
import com.syvatia.shop2.net.ServerConfig;
import com.syvatia.shop2.net.callback.DialogApiBeanCallback;
import com.syvatia.shop2.service.cn.ImageLoaderApplication;
import com.syvatia.shop2.utils.common.ToastUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class MyRefundServiceActivity extends CameraPhotoActivityBase {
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
     * Read from the launching intent in onCreate; identifies the refund in the submit request.
     */
    String refundId;
    /**
     * Set to 1 for a supplier and 0 otherwise; sent as the string "1" or "0" through userType +
     * "".
     */
    int userType;

    /**
     * Built once in onCreate from ServerConfig.baseUrl and reused by every submit.
     */
    String applyUrl;

    /**
     * Passes the three slots' image views, in display order, to the base class's getImageUrls; the
     * result is sent as refundImgs.
     */
    private String getUploadedImageUrls() {
        return getImageUrls(new ImageView[]{uploadImage1.getImageView(), uploadImage2.getImageView(),
                uploadImage3.getImageView()});
    }

    /**
     * onCreate reads the same "refundId" key; if the extra is missing, refundId is null.
     */
    public static void launch(Context context, String refundId) {
        Intent intent = new Intent(context, MyRefundServiceActivity.class);
        intent.putExtra("refundId", refundId);
        context.startActivity(intent);
    }

    @OnClick({R.id.sumbitBtn, R.id.uploadImage1, R.id.uploadImage2, R.id.uploadImage3,
    })
    @SensorsDataInstrumented
    public void onClick(View view) {
        // Each image slot passes its own view id to showPhotoChooser, so onUploadResult can find the same
        // slot again by that id.
        switch (view.getId()) {
            case R.id.sumbitBtn:
                submitRefund(refundId, userType);
                break;
            case R.id.uploadImage1:
                showPhotoChooser(view.getId());
                break;
            case R.id.uploadImage2:
                showPhotoChooser(view.getId());
                break;
            case R.id.uploadImage3:
                showPhotoChooser(view.getId());
                break;
            default:
                break;
        }
        // Tracking runs after every branch, including ids that fall through to default.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_refund_service);
        // Must follow setContentView, because binding looks views up in the content just set; the
        // setText and setHint calls below rely on the bound fields.
        ButterKnife.bind(this);
        initTitleBar("拒绝并申请客服介入");
        refundId = getIntent().getStringExtra("refundId");
        userType = ImageLoaderApplication.isSupplier() ? 1 : 0;
        applyUrl = ServerConfig.baseUrl + "v_3_2/refund/applyArbitrament";
        sumbitBtn.setText("拒绝并申请客服介入");
        remarkEt.setHint(String.format("填写%s说明,最多500字", "申请客服介入"));
    }

    private void submitRefund(String refundId, int userType) {
        Map<String, String> maps = new HashMap<>();
        maps.put("refundId", refundId);
        maps.put("userType", userType + "");
        // Trimmed but sent even when empty; nothing here enforces the 500-character limit named in
        // the hint.
        maps.put("refuseDesc", remarkEt.getText().toString().trim());
        maps.put("refundImgs", getUploadedImageUrls());
        // All fields travel as query parameters of a GET; execute is reached through a cast to
        // GetRequest.
        BaseRequest requestBuilder = OkHttpUtils.get(applyUrl);
        requestBuilder.params(maps);
        ((GetRequest) requestBuilder).execute(new DialogApiBeanCallback<String>(context, String.class) {
            @Override
            public void onSuccess(String o, Call call, Response response) {
                // The screen finishes first, then the toast shows and ReFundEvent(120, null) goes
                // to subscribers on the default EventBus.
                MyRefundServiceActivity.this.finish();
                ToastUtils.show("提交成功");
                EventBus.getDefault().post(new ReFundEvent(120, null));
            }
        });
    }

    @Override
    protected void onUploadResult(int viewId, boolean success, String url, String fileName) {
        // viewId is the id given to showPhotoChooser, so the view found must be a CamearPhotoView.
        CamearPhotoView photoView = (CamearPhotoView) findViewById(viewId);
        showImage(photoView.getImageView(), url);
        //noinspection ConstantConditions
        photoView.getImageView().setTag(fileName);
    }
}
