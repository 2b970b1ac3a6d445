/*
 * Shows the identity record for one order: name, card number, validity dates, and front and back
 * card photos that can be opened full size. onCreate inflates the layout, binds the views, then
 * calls getData. getData posts the order id from the launching intent to the server. Its success
 * callback fills the text views, shows or hides the photo container, loads both images, and stores
 * each image address in its ImageView's tag. onClick relies on those tags to open PhotoActivity,
 * so a photo click does nothing until a successful response has set them.
 */
package com.syvatia.shop2.activity.cn;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.request.PostRequest;
import com.lzy.okhttputils.request.BaseRequest;

import com.syvatia.shop2.net.callback.DialogApiBeanCallback;
import com.syvatia.shop2.customview.cn.IdentityPhotoView;
import com.syvatia.shop2.model.cn.IdInformation;
import com.syvatia.shop2.utils.common.AppConstants;
import com.syvatia.shop2.utils.common.UriUtil;
import com.syvatia.shop2.utils.common.Logger;
import com.syvatia.shop2.utils.syvatiaUtils.glide.ImageLoader2;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 身份信息
 */

public class IdInformationActivity extends ActivityBase implements View.OnClickListener {

    /**
     * Filled by IdInformationActivity$$ViewBinder during ButterKnife.bind. Every field is null
     * before that call and after unbind.
     */
    @Bind(R.id.id_information_ib)
    ImageButton idInformationIb;
    @Bind(R.id.id_information_text)
    TextView idInformationText;
    @Bind(R.id.examine)
    TextView examine;
    @Bind(R.id.id_ciard_number)
    TextView idCiardNumber;
    @Bind(R.id.starting_time)
    TextView startingTime;
    @Bind(R.id.the_end_of_time)
    TextView theEndOfTime;
    @Bind(R.id.id_card_on_the_back)
    IdentityPhotoView idCardOnTheBack;
    @Bind(R.id.id_card_on_the_back_tv)
    TextView idCardOnTheBackTv;
    @Bind(R.id.id_is_positive)
    IdentityPhotoView idIsPositive;
    @Bind(R.id.id_is_positive_tv)
    TextView idIsPositiveTv;
    @Bind(R.id.ll)
    LinearLayout All;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before bind, because the binder requires every listed id to
        // be present in it.
        setContentView(R.layout.activity_id_information);
        ButterKnife.bind(this);
        // Runs after bind because the success callback writes straight into the bound views.
        getData();
    }
    public  void getData() {

        Map<String, String> params = new HashMap<String, String>();
        // The caller supplies the order id in the "orderIdS" extra, and it is sent to the server
        // under the key "orderId".
        String orderIdS =getIntent().getStringExtra("orderIdS");
        Logger.logError("dsadsdsdsds",orderIdS);
        params.put("orderId",orderIdS);
        // The request goes to baseUrl plus the endpoint path. The callback receives
        // IdInformation.class and hands onSuccess the parsed IdInformation.
        PostRequest postRequest = OkHttpUtils.post(AppConstants.baseUrl + "order/getIdentityByOrderId");
        postRequest.params(params);
        ((BaseRequest) postRequest).execute(new DialogApiBeanCallback<IdInformation>(context,IdInformation.class) {
            @Override
            public void onSuccess(IdInformation idInformation, Call call, Response response) {
          // examine displays the holder's name.
          examine.setText(idInformation.name);
                idCiardNumber.setText(idInformation.identityCard);
                startingTime.setText(idInformation.beginTime);
                theEndOfTime.setText(idInformation.endTime);
                // 证件照片区域只在有正面照片时显示
                if (idInformation.identityImgFace!=null&&!idInformation.identityImgFace.isEmpty()&&!idInformation.identityImgFace.equals("")){
                    // Only the face address decides whether the container is shown. When it is
                    // shown, the back image is loaded as well. The face image goes into
                    // idCardOnTheBack and the back image into idIsPositive, and onClick uses the
                    // same pairing.
                    All.setVisibility(View.VISIBLE);
                    ImageLoader2.loadImage(idInformation.identityImgFace, idCardOnTheBack.getImageView());
                    ImageLoader2.loadImage(idInformation.identityImgBack, idIsPositive.getImageView());
                }
                else{
                    // GONE also removes the container's space from the layout, not just its
                    // content.
                    All.setVisibility(View.GONE);
                }

                // 图片地址存入 tag，点击时用于查看大图
                if (!TextUtils.isEmpty(idInformation.identityImgFace)) {
                    // Each tag is set on its own condition, so the back photo can still get a tag
                    // while the face photo has none.
                    idCardOnTheBack.getImageView().setTag(idInformation.identityImgFace);
                }
                if (!TextUtils.isEmpty(idInformation.identityImgBack)) {
                    idIsPositive.getImageView().setTag(idInformation.identityImgBack);
                }
          }

        });

    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        v.getId();
        switch (v.getId()) {
            case R.id.id_information_ib:
                finish();
                break;
            case R.id.id_card_on_the_back:
                // A null tag means no face address has arrived yet, or it was empty, so the click
                // opens nothing.
                Object tag = idCardOnTheBack.getImageView().getTag();
                if (tag != null) {
                    String string = tag.toString();
                    // Any tag without "http" is treated as a path and passed through
                    // UriUtil.toUri before being handed to the viewer.
                    if (!string.contains("http")) {
                        // For example, a tag holding a local file path has no "http", so it is
                        // converted to a URI string. An address starting with https already
                        // contains "http" and is passed on unchanged.
                        string = UriUtil.toUri(string).toString();
                    }
                    ArrayList<String> strings = new ArrayList<>();
                    strings.add(string);
                    Intent intent = new Intent(context, PhotoActivity.class);
                    // PhotoActivity receives a single-element ArrayList under "list_img".
                    // ArrayList is Serializable, so it fits into the intent extra.
                    intent.putExtra("list_img", strings);
                    startActivity(intent);
                }
                break;
            case R.id.id_is_positive:
                // Same flow as the face photo, but it reads the back-image address stored on
                // idIsPositive.
                Object tag2 = idIsPositive.getImageView().getTag();
                if (tag2 != null) {
                    String string = tag2.toString();
                    if (!string.contains("http")) {
                        string = UriUtil.toUri(string).toString();
                    }
                    ArrayList<String> strings = new ArrayList<>();
                    strings.add(string);
                    Intent intent = new Intent(context, PhotoActivity.class);
                    intent.putExtra("list_img", strings);
                    startActivity(intent);
                }
                break;

        }

        // Runs for every click, including the back button. finish() only schedules closing the
        // activity, so this line still executes afterwards.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);

    }
}
