/*
 * Shows the streamer's camera preview before going live, and lets them flip the camera, pick
 * beauty and filter settings, and start the broadcast. When the IM login is already active,
 * tapping start posts the start request at once. Otherwise it logs in with automatic retries, and
 * after a successful login it checks the camera, microphone and storage permissions before
 * posting. On success it opens AnchorActivity with the session id, the recorded BeautyModel, the
 * video quality and the camera facing, then finishes. The beauty dialog reports choices through
 * the BeautyCallback methods, which store them in beautyModel, while the chosen filter bitmap goes
 * to a static field.
 */
package com.syvatia.shop2.activity.syvatiaUi.live.anchor;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.qc.liteav.demo.beauty.BeautyCallback;
import com.syvatia.shop2.R;
import com.syvatia.shop2.activity.cn.ActivityBase;
import com.syvatia.shop2.customview.cn.ToastDialog;
import com.syvatia.shop2.live.dialog.LiveBeautyDialog;
import com.syvatia.shop2.model.syvatiaBean.live.BeautyModel;
import com.syvatia.shop2.net.ApiRequest;
import com.syvatia.shop2.net.callback.ApiStringCallback;
import com.syvatia.shop2.net.callback.DialogStringCallback;
import com.syvatia.shop2.utils.common.Logger;
import com.syvatia.shop2.utils.syvatiaUtils.Live.LiveMangerUtil;
import com.syvatia.shop2.utils.syvatiaUtils.Live.liveroom.IMLVBLiveRoomListener;
import com.syvatia.shop2.utils.syvatiaUtils.Live.liveroom.MLVBLiveRoom;
import com.syvatia.shop2.utils.syvatiaUtils.UserPreferences;
import com.syvatia.shop2.utils.syvatiaUtils.screen.ScreenUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.zhenyi.syvatiaFrame.util.StatusBarUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class AnchorPreviewActivity extends ActivityBase implements View.OnClickListener, BeautyCallback {

    //腾讯视频云
    private MLVBLiveRoom liveRoom;
    private View previewBar;
    private TXCloudVideoView videoView;

    private FrameLayout backLayout;
    private LinearLayout beautyLayout, switchLayout;
    private RelativeLayout filterLayout, startLayout;

    /**
     * Defaults to 1 when the intent has no status extra; a value of 0 makes closePreview skip the
     * server call.
     */
    private int status;
    /**
     * Counts login attempts in the current round; it is reset to 0 when the third failure shows
     * the retry dialog.
     */
    public int loginRetryCount = 0;
    private String infoId;
    /**
     * Either "0" or "1"; it is toggled with each switchCamera call and passed on to
     * AnchorActivity.
     */
    private String cameraFacing = "0";
    private String videoQuality;

    /**
     * Static, so its value is shared across instances and outlives this activity; it holds the
     * filter image last chosen in the beauty dialog, and onCreate clears it so a filter from an
     * earlier preview is not carried over.
     */
    public static Bitmap filterBitmap;
    // 美颜
    private LiveBeautyDialog beautyPanel;
    /**
     * Collects the beauty, whiteness, ruddy, style and filter choices, which are passed to
     * AnchorActivity when the stream starts.
     */
    private BeautyModel beautyModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setColor(this,0);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.color_000000));
        }
        this.infoId = getIntent().getStringExtra("infoId");
        this.status = getIntent().getIntExtra("status", 1);
        this.videoQuality = getIntent().getStringExtra("videoQuality");
        setContentView(R.layout.activity_live_anchor_preview);
        this.beautyModel = new BeautyModel();
        this.liveRoom = MLVBLiveRoom.sharedInstance(this);
        this.filterBitmap = null;
        // initView must run before initData because the preview renders into the video view that
        // initView looks up.
        this.initView();
        this.initData();
    }

    private boolean checkPermissions() {
        try {
            List<String> permissionList = new ArrayList<>();
            // Runtime checks apply only from Android M; on older versions the method returns true
            // without checking.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    permissionList.add(Manifest.permission.CAMERA);
                }
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                    permissionList.add(Manifest.permission.RECORD_AUDIO);
                }
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }
                if (permissionList.size() > 0) {
                    // 申请缺少的权限，结果异步返回
                    ActivityCompat.requestPermissions(this, permissionList.toArray(new String[permissionList.size()]), 100);
                    // If any permission is missing the method returns false, so the login success
                    // path does not post the start request.
                    return false;
                }
                return true;
            } else {
                return true;
            }
        } catch (Exception e) {
            Logger.logDebug("QCS", "异常:" + e.getMessage());
            // An exception during the check is logged, and the method then returns true as if
            // every permission were granted.
            return true;
        }
    }

    private void initView() {
        previewBar = findViewById(R.id.viewLiveAnchorPreviewBar);
        ScreenUtils.setStatusBarHeight(this, previewBar);
        backLayout = (FrameLayout) findViewById(R.id.flLiveAnchorPreviewBack);
        backLayout.setOnClickListener(this);
        switchLayout = (LinearLayout) findViewById(R.id.rlLiveAnchorPreviewSwitch);
        switchLayout.setOnClickListener(this);
        beautyLayout = (LinearLayout) findViewById(R.id.rlLiveAnchorPreviewBeauty);
        beautyLayout.setOnClickListener(this);
        filterLayout = (RelativeLayout) findViewById(R.id.rlLiveAnchorPreviewFilter);
        filterLayout.setOnClickListener(this);
        startLayout = (RelativeLayout) findViewById(R.id.rlLiveAnchorPreviewStart);
        startLayout.setOnClickListener(this);
        videoView = (TXCloudVideoView) findViewById(R.id.tvTXCloudVideoView);
    }

    public void closePreview() {
        //关闭预览信息
        if (status == 0) {
            // With status 0 no close request is sent.
            return;
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("liveInfoId", infoId);
        // The result of the close request is ignored on both success and error.
        ApiRequest.postWithParams(
                "liveInfo/closePreLiveInfo",
                params,
                new ApiStringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                    }
                },
                null
        );
    }

    public void startLive() {
        Map<String, String> params = new HashMap<String, String>();
        // Sends the stored user id together with the session id.
        params.put("userId", UserPreferences.getUserId());
        params.put("infoId", infoId);
        ApiRequest.postWithParams(
                "liveInfo/startLive",
                params,
                new DialogStringCallback(this) {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // Hands the session id, the beauty settings, the video quality and the
                        // current camera facing to AnchorActivity, then finishes so the back
                        // button does not return to the preview.
                        AnchorActivity.start(AnchorPreviewActivity.this, infoId, beautyModel, videoQuality, cameraFacing);
                        finish();
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }
                },
                null
        );
    }

    public void loginIm() {
        // The count goes up before each attempt. For example, attempts 1 and 2 fail and retry at
        // once; attempt 3 fails and shows the dialog instead, and resets the count so that a tap
        // on its button starts a new round of three.
        loginRetryCount++;
        LiveMangerUtil.getInstance().getImConfiguration(new IMLVBLiveRoomListener.LoginCallback() {
            @Override
            public void onError(int errCode, String errInfo) {
                if (loginRetryCount == 3) {
                    ToastDialog toastDialog = new ToastDialog(AnchorPreviewActivity.this);
                    toastDialog.show();
                    // Cancelling the dialog closes the preview screen.
                    toastDialog.setCancelListener(AnchorPreviewActivity.this::finish);
                    toastDialog.setupSingleButton("开播异常，确定重新尝试吗？", view -> {
                        toastDialog.dismiss();
                        loginIm();
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    });
                    loginRetryCount = 0;
                } else
                    loginIm();
            }

            @Override
            public void onSuccess() {
                // After login, the permission check decides whether the start request is posted.
                if (checkPermissions()) startLive();
            }
        });
    }

    public void initData() {
        liveRoom.startLocalPreview(true, videoView);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed runs first, and closePreview and stopLocalPreview still run after
        // it.
        super.onBackPressed();
        closePreview();
        liveRoom.stopLocalPreview();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.flLiveAnchorPreviewBack) {
            closePreview();
            liveRoom.stopLocalPreview();
            finish();
        } else if (id == R.id.rlLiveAnchorPreviewSwitch) {
            // Flips the recorded facing along with the camera, so the value passed to
            // AnchorActivity stays in step with each switchCamera call.
            if (this.cameraFacing.equals("0")) {
                this.cameraFacing = "1";
            } else {
                this.cameraFacing = "0";
            }
            liveRoom.switchCamera();
        } else if (id == R.id.rlLiveAnchorPreviewBeauty) {
            // The beauty icon opens the panel with (false, 0) and the filter icon with (true, 1);
            // these arguments take effect only when the panel is first created.
            showBeautyPanel(false, 0);
        } else if (id == R.id.rlLiveAnchorPreviewFilter) {
            showBeautyPanel(true, 1);
        } else if (id == R.id.rlLiveAnchorPreviewStart) {
            // When IM is already logged in, startLive runs directly without the permission check;
            // otherwise loginIm calls it after a successful login.
            if (LiveMangerUtil.getInstance().isLoginIm()) {
                startLive();
            } else {
                loginIm();
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * The motion, mute and green-screen callbacks are empty, so those choices are not recorded.
     */
    @Override
    public void setMotionMute(boolean isMute) {

    }

    @Override
    public void setMotionTmpl(String motionTmpl) {

    }

    @Override
    public void setGreenScreenFile(String path) {

    }

    @Override
    public void setBeautyLevel(int beautyLevel) {
        // Only the level is recorded here; the chosen style, type and position stay as they were.
        beautyModel.setmBeautyLevel(beautyLevel);
    }

    @Override
    public void setWhitenessLevel(int whitenessLevel) {
        // A whiteness choice records fixed position 5 and type 1 and zeroes style and ruddy, so
        // only one of style, whiteness and ruddy is nonzero at a time in beautyModel.
        beautyModel.setChoosePostion(5);
        beautyModel.setChooseType(1);
        beautyModel.setmWhiteLevel(whitenessLevel);
        beautyModel.setmBeautyStyle(0);
        beautyModel.setmRuddyLevel(0);
    }

    @Override
    public void setRuddyLevel(int ruddyLevel) {
        // A ruddy choice records position 4 and type 2 and zeroes whiteness and style.
        beautyModel.setChoosePostion(4);
        beautyModel.setChooseType(2);
        beautyModel.setmRuddyLevel(ruddyLevel);
        beautyModel.setmWhiteLevel(0);
        beautyModel.setmBeautyStyle(0);
    }

    @Override
    public void setBeautyStyle(int beautyStyle) {
        // A style choice records type 0 with the style value as its position, and zeroes whiteness
        // and ruddy.
        beautyModel.setChooseType(0);
        beautyModel.setChoosePostion(beautyStyle);
        beautyModel.setmBeautyStyle(beautyStyle);
        beautyModel.setmWhiteLevel(0);
        beautyModel.setmRuddyLevel(0);
    }

    @Override
    public void setFilter(Bitmap bmp, int index) {
        // The bitmap goes to the static field and only the filter index is stored in beautyModel.
        filterBitmap = bmp;
        beautyModel.setFilterPostion(index);
    }

    @Override
    public void setFilterStrength(float strength) {
        beautyModel.setStrength(strength);
    }

    /**
     * This and the face-shaping callbacks after it are empty, so those adjustments never reach
     * beautyModel or AnchorActivity.
     */
    @Override
    public void setEyeScaleLevel(int eyeScaleLevel) {

    }

    @Override
    public void setFaceSlimLevel(int faceSlimLevel) {

    }

    @Override
    public void setFaceVLevel(int faceVLevel) {

    }

    @Override
    public void setFaceShortLevel(int faceShortLevel) {

    }

    @Override
    public void setChinLevel(int chinSlimLevel) {

    }

    @Override
    public void setNoseSlimLevel(int noseSlimLevel) {

    }

    @Override
    public void setEyeLightenLevel(int eyeLightenLevel) {

    }

    @Override
    public void setToothWhitenLevel(int toothWhitenLevel) {

    }

    @Override
    public void setWrinkleRemoveLevel(int wrinkleRemoveLevel) {

    }

    @Override
    public void setPounchRemoveLevel(int pounchRemoveLevel) {

    }

    @Override
    public void setSmileLinesRemoveLevel(int smileLinesRemoveLevel) {

    }

    @Override
    public void setForeheadLevel(int foreheadLevel) {

    }

    @Override
    public void setEyeDistanceLevel(int eyeDistanceLevel) {

    }

    @Override
    public void setEyeAngleLevel(int eyeAngleLevel) {

    }

    @Override
    public void setMouthShapeLevel(int mouthShapeLevel) {

    }

    @Override
    public void setNoseWingLevel(int noseWingLevel) {

    }

    @Override
    public void setNosePositionLevel(int nosePositionLevel) {

    }

    @Override
    public void setLipsThicknessLevel(int lipsThicknessLevel) {

    }

    @Override
    public void setFaceBeautyLevel(int faceBeautyLevel) {

    }

    /**
     * status is put as an int, and onCreate reads it back with a default of 1.
     */
    public static void start(Context context, String infoId, String videoQuality, int status) {
        Intent starter = new Intent(context, AnchorPreviewActivity.class);
        starter.putExtra("infoId", infoId);
        starter.putExtra("status", status);
        starter.putExtra(AnchorActivity.VIDEO_QUALITY_EXTRA, videoQuality);
        context.startActivity(starter);
    }

    public void showBeautyPanel(boolean isBeauty, int selectedIndex) {
        // An existing panel is only shown again, so isBeauty and selectedIndex apply only on the
        // first call; for example, after opening filters with (true, 1), tapping beauty reopens
        // the panel as it was left.
        if (beautyPanel != null) {
            beautyPanel.show();
        } else {
            // The activity is passed as the BeautyCallback, so choices flow into the setters
            // above; the initial levels and the strength are all 0.
            beautyPanel = new LiveBeautyDialog(this, liveRoom, this);
            beautyPanel.setBeautyParams(isBeauty, selectedIndex,
                    0, 0, 0,
                    0.0F);
            beautyPanel.show();
        }
    }
}
