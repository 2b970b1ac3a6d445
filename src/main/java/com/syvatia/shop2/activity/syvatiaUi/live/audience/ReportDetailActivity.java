/*
 * Collects a written reason and up to four pictures for one report, uploads the pictures and posts
 * the report. Pictures arrive as LiveReportImageEvent messages on the EventBus, and onEvent adds
 * each one at the front of albumList. A trailing 'Add' placeholder in the list starts
 * User_Set_PopViewActivity when tapped. On submit, onClick checks the input and startUploads
 * counts the pictures. uploadImage and uploadPendingImage then upload them one at a time, sharing
 * pendingUploadCount, and the last success calls submitReport, which joins the server urls and
 * posts them with the ids from the intent.
 */
package com.syvatia.shop2.activity.syvatiaUi.live.audience;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.syvatia.shop2.R;
import com.syvatia.shop2.live.adapter.LiveReportAlbumAdapter;
import com.syvatia.shop2.activity.cn.ActivityBase;
import com.syvatia.shop2.activity.cn.User_Set_PopViewActivity;
import com.syvatia.shop2.net.ApiRequest;
import com.syvatia.shop2.net.callback.ApiStringCallback;
import com.syvatia.shop2.event.live.LiveReportImageEvent;
import com.syvatia.shop2.model.syvatiaBean.live.LiveReportAlbumBean;
import com.syvatia.shop2.utils.common.ImageLoaderHelper;
import com.syvatia.shop2.utils.common.LoadingDialogHelper;
import com.syvatia.shop2.utils.syvatiaUtils.UserPreferences;
import com.syvatia.shop2.utils.syvatiaUtils.upload.OssUploader;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

public class ReportDetailActivity extends ActivityBase implements TextWatcher, View.OnClickListener {
    @Bind(R.id.tvReportDetailTitle)
    TextView tvReportDetailTitle;
    @Bind(R.id.etReportDetailReason)
    EditText etReportDetailReason;
    @Bind(R.id.tvLimitInput)
    TextView tvLimitInput;
    @Bind(R.id.recyclerview)
    RecyclerView recyclerview;
    @Bind(R.id.tvReportDetailContent)
    TextView tvReportDetailContent;
    @Bind(R.id.btReportDetailSub)
    Button btReportDetailSub;
    @Bind(R.id.back_btn)
    ImageButton backBtn;
    @Bind(R.id.title)
    TextView title;
    private Context context;
    private String reportType;
    private String reportName;
    private String beViewUserId;
    private String commentId;
    private String liveInfoId;
    private String bbsInfoId;
    private int inputLength = 0;

    @Bind(R.id.btn_right)
    ImageButton btnRight;
    @Bind(R.id.btn_tx_right)
    Button btnTxRight;
    private LiveReportAlbumAdapter imageAdapter;
    /**
     * Picture entries (item type 1) always sit before the placeholder (item type 0), because
     * addPicture inserts at index 0 and removePicture re-appends the placeholder at the end. The
     * upload index arithmetic and the url join in submitReport both rely on this order.
     */
    private ArrayList<LiveReportAlbumBean> albumList = new ArrayList<LiveReportAlbumBean>();

    public static void start(Context context, String reportId, String reportName, String beViewUserId, String liveInfoId, String bbsInfoId, String commentId) {
        Intent intent = new Intent(context, ReportDetailActivity.class);
        intent.putExtra("reportId", reportId);
        intent.putExtra("reportName", reportName);
        intent.putExtra("beViewUserId", beViewUserId);
        intent.putExtra("liveInfoId", liveInfoId);
        intent.putExtra("bbsInfoId", bbsInfoId);
        intent.putExtra("commentId", commentId);
        context.startActivity(intent);
    }

    /**
     * The single placeholder instance, kept so that removePicture can test for it and put the same
     * object back.
     */
    private LiveReportAlbumBean addItem;

    /**
     * 删除图片
     *
     * @param liveReportAlbumBean
     */
    public void removePicture(LiveReportAlbumBean liveReportAlbumBean) {
        // Removing a picture frees a slot, so the placeholder is re-appended if a full list of
        // four pictures had dropped it. For example, [d,c,b,a] minus c becomes [d,b,a,Add].
        albumList.remove(liveReportAlbumBean);
        if (!albumList.contains(addItem)) {
            albumList.add(albumList.size(), addItem);
        }
        imageAdapter.notifyDataSetChanged();
    }

    /**
     * Number of pictures still to upload. It is also the one-based position of the next picture,
     * since uploads run from the last picture backwards.
     */
    private int pendingUploadCount = 0;

    private void uploadImage(String imageUrl) {
        OssUploader uploadHelper = OssUploader.getInstance();
        uploadHelper.setShowProgress(false);
        uploadHelper.uploadImage(context, imageUrl, null, new OssUploader.UploadCallback() {
            @Override
            public void onSuccess(String urlCallback, String otherMessage) {
                // Decrementing first turns the count into the zero-based index of the picture just
                // uploaded, so the url is stored on the right entry. With three pictures at
                // indexes 0 to 2, the first success stores index 2's url and leaves two uploads to
                // go.
                pendingUploadCount = pendingUploadCount - 1;
                albumList.get(pendingUploadCount).setServerUrl(urlCallback);
                if (pendingUploadCount == 0) {
                    submitReport();
                } else {
                    uploadPendingImage();
                }
            }

            @Override
            public void onFailure(String url, String message) {
                // A failure stops the chain and leaves the count as it is. A new tap on submit
                // restarts the whole chain, because startUploads recounts from zero.
                ImageLoaderHelper.showToast("上传头像失败");
                progressDialog.dismiss();
            }

            @Override
            public void onProgress(long currentSize, long totalSize, String urlPath) {

            }
        });
    }

    public void submitReport() {
        // Views are unbound once the screen is destroyed, so nothing can be read or posted.
        if (etReportDetailReason == null) {
            return;
        }
        String url = "report/save";
        HashMap<String, String> map = new HashMap();
        map.put("content", etReportDetailReason.getText().toString().trim());
        // Joins the server urls with ';' separators and skips the placeholder. Because pictures
        // start at index 0, only the first one gets no leading separator, as in u0;u1;u2.
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < albumList.size(); i++) {
            if (albumList.get(i).getItemType() == 1) {
                if (i == 0) {
                    stringBuffer.append(albumList.get(i).getServerUrl());
                } else {
                    stringBuffer.append(";" + albumList.get(i).getServerUrl());
                }
            }
        }
        map.put("imgUrls", stringBuffer.toString());
        map.put("originType", "0");
        map.put("commentId", commentId);
        map.put("reportType", reportType);
        map.put("liveInfoId", liveInfoId);
        map.put("bbsInfoId", bbsInfoId);
        map.put("punisherUserId", beViewUserId);
        map.put("uid", UserPreferences.getUid());
        ApiRequest.postWithParams(url, map, new ApiStringCallback() {
            @Override
            public void onSuccess(String ss, Call call, Response response) {
                // Only a successful post closes the screen. onError closes the dialog but keeps
                // the entered reason and pictures.
                progressDialog.dismiss();
                ImageLoaderHelper.showToast("举报成功");
                finish();
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                progressDialog.dismiss();
            }
        }, null);
    }

    /**
     * Appends the placeholder after any pictures. If the list already held four pictures, the size
     * check removes the placeholder just added, so the list never holds more than four entries.
     */
    public void addPlaceholder() {
        addItem = new LiveReportAlbumBean();
        addItem.setId("0");
        addItem.setType("Add");
        addItem.setItemType(0);
        albumList.add(addItem);
        if (albumList.size() >= 5) {
            albumList.remove(4);
        }
    }

    /**
     * Requires pendingUploadCount to be at least 1. It uploads the local file of the picture at
     * index pendingUploadCount - 1.
     */
    public void uploadPendingImage() {
        uploadImage(albumList.get(pendingUploadCount - 1).getOriginUrl());
    }

    /**
     * Counts the item-type-1 entries and starts the chain with the last of them. onClick only gets
     * here once the list holds more than one entry, which means at least one picture exists.
     */
    public void startUploads() {
        pendingUploadCount = 0;
        for (int i = 0; i < albumList.size(); i++) {
            if (albumList.get(i).getItemType() == 1) {
                pendingUploadCount++;
            }
        }
        uploadPendingImage();
    }

    public void initView() {
        etReportDetailReason.addTextChangedListener(this);
        etReportDetailReason.setFocusable(true);
        etReportDetailReason.setFocusableInTouchMode(true);
        etReportDetailReason.requestFocus();

        backBtn.setOnClickListener(v -> {
            ReportDetailActivity.this.finish();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        btReportDetailSub.setOnClickListener(this);
        title.setText("直播举报");
        tvReportDetailTitle.setText(reportName);
        recyclerview.setLayoutManager(new GridLayoutManager(context, 4));
        // The adapter receives albumList itself and this activity as its click listener, so later
        // changes to the list appear only after notifyDataSetChanged.
        imageAdapter = new LiveReportAlbumAdapter(this, albumList, this);
        recyclerview.setAdapter(imageAdapter);
        addPlaceholder();
        imageAdapter.notifyDataSetChanged();
    }

    public void addPicture(String photoPath) {
        LiveReportAlbumBean liveReportAlbumBean = new LiveReportAlbumBean();
        liveReportAlbumBean.setId(photoPath);
        liveReportAlbumBean.setType("Pic");
        liveReportAlbumBean.setOriginUrl(photoPath);
        liveReportAlbumBean.setOriginUrl(photoPath);
        liveReportAlbumBean.setItemType(1);
        // New pictures go to the front. When this makes five entries, index 4 is dropped, and once
        // four pictures are held that entry is the placeholder: [c,b,a,Add] plus d gives
        // [d,c,b,a].
        albumList.add(0, liveReportAlbumBean);
        if (albumList.size() >= 5) {
            albumList.remove(4);
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Clicks from the adapter's items carry their LiveReportAlbumBean as the view tag. The
        // delete icon removes the entry, a picture opens ReportImageActivity with type '1', and
        // the placeholder starts User_Set_PopViewActivity with type '2'.
        if (v.getId() == R.id.tvliveReportSelectPicDelect) {
            LiveReportAlbumBean liveReportAlbumBean = (LiveReportAlbumBean) v.getTag();
            removePicture(liveReportAlbumBean);
        } else if (v.getId() == R.id.ratioReLiveReportSelectPic) {
            LiveReportAlbumBean liveReportAlbumBean = (LiveReportAlbumBean) v.getTag();
            ReportImageActivity.start(this, liveReportAlbumBean.getOriginUrl(), "1");
        } else if (v.getId() == R.id.ratioReLiveReportPic) {
            User_Set_PopViewActivity.startWithType(context, "2");
        } else if (v.getId() == R.id.btReportDetailSub) {
            if (TextUtils.isEmpty(etReportDetailReason.getText().toString().trim())) {
                ImageLoaderHelper.showToast("请输入举报理由");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            // A size below two means the list holds only the placeholder, so no picture has been
            // added yet.
            if (albumList.size() < 2) {
                ImageLoaderHelper.showToast("请上传举报图片");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            // The dialog stays up through the whole upload chain. It is closed by the post's
            // result or by an upload failure.
            progressDialog.show(this);
            startUploads();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        //上滚布局
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        reportType = getIntent().getStringExtra("reportId");
        reportName = getIntent().getStringExtra("reportName");
        beViewUserId = getIntent().getStringExtra("beViewUserId");
        liveInfoId = getIntent().getStringExtra("liveInfoId");
        bbsInfoId = getIntent().getStringExtra("bbsInfoId");
        commentId = getIntent().getStringExtra("commentId");
        setContentView(R.layout.activity_live_report_detail);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    /**
     * Only UPDATE_ICON_SUCCESS events add a picture, and the posted path becomes that picture's id
     * and local path.
     */
    public void onEvent(LiveReportImageEvent iconEvent) {
        if (iconEvent == null) {
            return;
        }
        if (iconEvent.code == LiveReportImageEvent.UPDATE_ICON_SUCCESS) {
            addPicture(iconEvent.imgeUrl);
            imageAdapter.notifyDataSetChanged();
        }
    }

    private LoadingDialogHelper progressDialog = new LoadingDialogHelper();

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Counts trimmed characters. Above 200, the raw text is cut to its first 200 characters
        // and set back, which calls this method again. Because inputLength is a field, that nested
        // call overwrites it, so the counter then shows the cut length rather than the longer one.
        inputLength = s.toString().trim().length();
        if (inputLength > 200) {
            s = s.subSequence(0, 200);
            etReportDetailReason.setText(s);
            etReportDetailReason.setSelection(s.toString().length());
            tvLimitInput.setText(inputLength + "/200");
        } else {
            tvLimitInput.setText(inputLength + "/200");
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
