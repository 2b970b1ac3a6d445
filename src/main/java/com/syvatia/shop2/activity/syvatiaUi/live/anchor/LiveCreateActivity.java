/*
 * Runs one form for three jobs: starting a live stream, publishing a live notice scheduled for
 * later, and editing the user's current notice. The "type" and "isLiveNotice" intent extras set
 * pageType and liveNoticeMode, and refreshModeViews turns them into liveStatus and which controls
 * are visible or enabled. On start, initViews loads the allowed scheduling window and the user's
 * latest live detail. When that detail is a pending notice, loadUserLiveInfo refills the form and
 * shows a countdown card, or deletes the notice once it has ended. Pickers, the crop screen and
 * the goods screen write into shared fields, and the create button validates them, uploads a new
 * cover if needed, then createLive posts them all as one JSON parameter.
 */
package com.syvatia.shop2.activity.syvatiaUi.live.anchor;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.bilibili.boxing.Boxing;
import com.bilibili.boxing.model.config.BoxingConfig;
import com.bilibili.boxing.model.entity.BaseMedia;
import com.bilibili.boxing_impl.ui.BoxingActivity;
import com.syvatia.shop2.R;
import com.syvatia.shop2.activity.cn.ActivityBase;
import com.syvatia.shop2.activity.syvatiaUi.common.CropImageActivity;
import com.syvatia.shop2.net.ApiRequest;
import com.syvatia.shop2.net.callback.ApiBeanCallback;
import com.syvatia.shop2.net.callback.ApiStringCallback;
import com.syvatia.shop2.net.callback.DialogApiBeanCallback;
import com.syvatia.shop2.net.callback.DialogApiListCallback;
import com.syvatia.shop2.customview.cn.ToastDialog;
import com.syvatia.shop2.customview.qincaoview.live.ChooseListDialog;
import com.syvatia.shop2.customview.qincaoview.live.CreateLiveCategoriesCreditCardDialog;
import com.syvatia.shop2.customview.qincaoview.live.LiveNoticeView;
import com.syvatia.shop2.customview.qincaoview.live.TimePickerDialog;
import com.syvatia.shop2.model.syvatiaBean.live.CreditCard;
import com.syvatia.shop2.model.syvatiaBean.live.LiveDetailBean;
import com.syvatia.shop2.model.syvatiaBean.live.LiveGoodSelectBean;
import com.syvatia.shop2.model.syvatiaBean.live.LiveInfoCoverBean;
import com.syvatia.shop2.model.syvatiaBean.live.LiveNoticeBean;
import com.syvatia.shop2.model.syvatiaBean.live.LiveNoticeInfoBean;
import com.syvatia.shop2.model.syvatiaBean.live.LiveOptionBean;
import com.syvatia.shop2.model.syvatiaBean.live.LiveProductDetailBean;
import com.syvatia.shop2.service.cn.ImageLoaderApplication;
import com.syvatia.shop2.utils.common.KeyboardUtils;
import com.syvatia.shop2.utils.common.LoadingDialogHelper;
import com.syvatia.shop2.utils.common.Logger;
import com.syvatia.shop2.utils.common.ToastUtils;
import com.syvatia.shop2.utils.syvatiaUtils.FormatUtils;
import com.syvatia.shop2.utils.syvatiaUtils.PermissionUtils2;
import com.syvatia.shop2.utils.syvatiaUtils.UserPreferences;
import com.syvatia.shop2.utils.syvatiaUtils.dialog.DialogHelper;
import com.syvatia.shop2.utils.syvatiaUtils.glide.ImageLoader2;
import com.syvatia.shop2.utils.syvatiaUtils.screen.ScreenUtils;
import com.syvatia.shop2.utils.common.StatusBarUtils;
import com.syvatia.shop2.utils.syvatiaUtils.upload.OssUploader;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen for creating a live, creating a notice or editing the current notice. pageType and
 * liveNoticeMode pick the mode, and createLive sends the form.
 */
public class LiveCreateActivity extends ActivityBase {

    @Bind(R.id.icTitle)
    View                mTitleView;
    @Bind(R.id.mNoticeView)
    View                mNoticeView;
    @Bind(R.id.mFloatBackView)
    View                mFloatBackView;
    @Bind(R.id.tv_preview_effect)
    TextView            mTvPreviewEffect;   // 预览效果弹
    @Bind(R.id.mLiveNoticeView)
    LiveNoticeView      mLiveNoticeView;
    @Bind(R.id.mTvTimeLimit)
    TextView            mTvTimeLimit;
    @Bind(R.id.mTvNoticeHint)
    TextView            mTvNoticeHint;      // 重新创建提醒
    @Bind(R.id.layout_checkbox)
    View                mLayoutCheckbox;    // 创建预告与预告按钮
    @Bind(R.id.tv_release_notice)
    TextView            mTvReleaseNotice;
    @Bind(R.id.tv_is_release_notice)
    TextView            mTvIsReleaseNotice;
    @Bind(R.id.title)
    TextView            mTvTitle;
    @Bind(R.id.back_btn)
    ImageButton         backBtn;
    @Bind(R.id.btn_right)
    ImageButton         btnRight;
    @Bind(R.id.btn_tx_right)
    Button              btnTxRight;
    @Bind(R.id.layout_cover)
    View                mLayoutCover;
    @Bind(R.id.iv_cover)
    ImageView           ivCover;
    @Bind(R.id.toggleButton_message_notification)
    ToggleButton        toggleButtonMessageNotification;
    @Bind(R.id.mBtnCreate)
    Button              mBtnCreate;
    /**
     * 基础填写
     */
    @Bind(R.id.createLiveEditText)
    EditText            createLiveEditText;
    @Bind(R.id.createLiveLongestTextView)
    TextView            createLiveLongestTextView;
    @Bind(R.id.createClassificationLive)
    TextView            createClassificationLive;
    @Bind(R.id.createClassificationCreditCard)
    TextView            createClassificationCreditCard;
    @Bind(R.id.createClassificationCreditClarity)
    TextView            createClassificationCreditClarity;
    @Bind(R.id.createClassificationSet)
    TextView            createClassificationSet;
    @Bind(R.id.release_notice)
    ImageView           releaseNotice;
    @Bind(R.id.is_release_notice)
    ImageView           isReleaseNotice;
    @Bind(R.id.createClassificationCreditClarityFrameLayout)
    FrameLayout         creditClarityFrameLayout;
    @Bind(R.id.createClassificationSetTimeFrameLayout)
    FrameLayout         setTimeFrameLayout;
    @Bind(R.id.createClassificationInstructions)
    LinearLayout        createClassificationInstructions;
    @Bind(R.id.createClassificationSetTime)
    TextView            createClassificationSetTime;
    @Bind(R.id.tv_select_goods)
    TextView            tv_select_goods;
    /**
     * Request code shared by both permission paths (checkAndRequestPermissions and the cover
     * picker); the activity does not override onRequestPermissionsResult, so the user must tap
     * again after granting.
     */
    private final static int REQUEST_PERMISSIONS_ALL           = 100;
    private String               classifyId;  // 直播分类id
    /**
     * 信息卡id
     */
    private String infoCardId;
    private String coverUrl;       // 封面url
    private String coverPath;      // 封面地址
    /**
     * Request code for the Boxing image picker; its result leads on to the crop screen, which
     * returns under REQUEST_CODE_CAMERA.
     */
    private static final int REQUEST_CODE = 1000;

    /**
     * 裁切封面
     */
    private static final int   REQUEST_CODE_CAMERA = 1001;
    /**
     * Destination of the crop screen; it is set before cropping starts and read back when the crop
     * result arrives, so it must survive between those two onActivityResult calls.
     */
    private              File  coverFile;
    private TimePickerDialog     timePicker;
    /**
     * goodsList is the list sent to the server and counted in the "x/30" label, while
     * selectedGoods is the wrapper form passed back to LiveGoodSelectActivity so the previous
     * picks show as selected; both are rebuilt together from server data or from the goods screen
     * result.
     */
    private ArrayList<LiveProductDetailBean> goodsList = new ArrayList<>();
    private List<LiveGoodSelectBean> selectedGoods = new ArrayList<>();
    private String preStartTime;      // 开播时间
    private int liveStatus = 1;   // 0 设置预告状态 ，1 创建直播状态
    private String ifPushAll = "0"; //  0-不发送 1-发送
    private String videoQuality = "1"; // 清晰度 0 标清，1 高清，2 超清
    /**
     * Allowed notice window from queryLiveOptions, in hours from now (start) and days from now
     * (end); both stay 0 until that request succeeds, and while either is 0 the time picker
     * accepts any date.
     */
    private int preShowStartHours;
    private int preShowEndDays;
    private LoadingDialogHelper loadingDialog;
    private LiveDetailBean liveDetail;
    private int previewState = 0;  // 预告显示状态 : 0 预览， 1 已创建预告
    private LiveNoticeInfoBean liveNoticeInfo; // 已创建预告信息
    private int pageType = 0; // 0 创建直播、创建预告  1 编辑直播预告
    // 决定 releaseNotice/isReleaseNotice 的选中方向
    private boolean liveNoticeMode = false;   // false = 直播模式，true = 发布预告模式
    private boolean formDirty;                // 表单是否有改动（用于退出时弹窗）

    /**
     * Limits the live title to 15 characters. Deleting inside afterTextChanged fires the watcher
     * again, and that second pass finds length 15 and stops. Example: pasting 18 characters
     * deletes positions 15 to 17 and the counter reads 15/15.
     */
    TextWatcher titleWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            Logger.logDebug("beforeTextChanged", s.toString());
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            Logger.logDebug("onTextChanged", s.toString());
        }

        @Override
        public void afterTextChanged(Editable s) {
            Logger.logDebug("afterTextChanged", s.toString());
            if (s.length() > 15) {
                s.delete(15, s.length());
            }
            int length = s.length();
            createLiveLongestTextView.setText(length + "/" + "15");
        }
    };

    /**
     * Checked in this order, and the first missing item shows its toast and returns false: cover,
     * title, category, goods, and the start time only when the form is in notice mode (liveStatus
     * 0).
     */
    private boolean isInputValid() {

        // A cover counts as set when there is either a newly cropped local file (coverPath) or a
        // server URL from an earlier notice (coverUrl); the create click uploads coverPath only
        // when coverUrl is empty.
        if (TextUtils.isEmpty(coverPath) && TextUtils.isEmpty(coverUrl)) {
            ToastUtils.show("未设置直播封面");
            return false;
        }
        if (TextUtils.isEmpty(createLiveEditText.getText().toString())) {
            ToastUtils.show("未设置直播主题");
            return false;
        }
        if (TextUtils.isEmpty(classifyId)) {
            ToastUtils.show("未设置直播分类");
            return false;
        }
        if (goodsList == null || goodsList.isEmpty()) {
            ToastUtils.show("未设置推广商品");
            return false;
        }
        if (liveStatus == 0 && TextUtils.isEmpty(preStartTime)) {
            ToastUtils.show("未设置预告开播时间");
            return false;
        }
        return true;
    }

    /**
     * Returns true when nothing needs asking for, including all devices below Android 6.0, where
     * permissions are granted at install. Otherwise it starts the system request and returns
     * false, and the create click simply stops.
     */
    private boolean checkAndRequestPermissions() {
        try {
            List<String> permissionsNeeded = new ArrayList<>();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    permissionsNeeded.add(android.Manifest.permission.CAMERA);
                }
                if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                    permissionsNeeded.add(android.Manifest.permission.RECORD_AUDIO);
                }
                if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    permissionsNeeded.add(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }
                // Only the permissions not yet granted are requested, so a user who granted the
                // camera earlier is asked for audio and storage only.
                if (permissionsNeeded.size() > 0) {
                    ActivityCompat.requestPermissions(this, permissionsNeeded.toArray(new String[permissionsNeeded.size()]), REQUEST_PERMISSIONS_ALL);
                    return false;
                }
            }
        } catch (Exception e) {
            // Any exception during the checks is logged and then treated as "permissions fine",
            // because control falls through to return true.
            Logger.logDebug("QCS", "异常:" + e.getMessage());
        }
        return true;
    }

    /**
     * Does nothing when no notice has been loaded. On success it detaches the form from the
     * deleted notice (liveDetail id cleared, so createLive will create rather than update) and
     * returns the screen to plain create-live mode.
     */
    private void deleteLiveInfo() {
        if (liveNoticeInfo == null)
            return;
        loadingDialog.show(context);
        Map<String, String> params = new HashMap<>();
        params.put("liveInfoId", liveNoticeInfo.getId());

        // The loading dialog is dismissed in onAfter so it closes whether the request succeeds or
        // fails; the form is reset only in onSuccess.
        ApiRequest.getWithParams("liveinfomanager/deleteLiveInfo", params, new ApiStringCallback() {
            @Override
            public void onAfter(String s, Exception e) {
                super.onAfter(s, e);
                loadingDialog.dismiss();
            }

            @Override
            public void onSuccess(String response, Call call, Response r) {
                if (liveDetail != null) {
                    liveDetail.setId(null);
                }
                if (mNoticeView != null)
                    mNoticeView.setVisibility(View.GONE);
                liveNoticeMode = false;
                pageType = 0;
                refreshModeViews();
            }
        }, null);
    }

    /**
     * Compares title, category id and info card id against liveDetail, with null treated as "".
     * Example: a title of "abc" against a stored null title gives "abc" vs "", so the form counts
     * as changed. formDirty is never reset here, so once a change has been seen (or a new cover or
     * goods list chosen) the method keeps returning true even if the user restores the old values.
     */
    private boolean hasUnsavedChanges() {
        String title = createLiveEditText.getText().toString();
        if (title == null) title = "";
        String oldTitle = liveDetail != null && liveDetail.getTitle() != null ? liveDetail.getTitle() : "";
        if (!title.equals(oldTitle)) {
            formDirty = true;
        }
        String classifyValue = classifyId == null ? "" : classifyId;
        String oldId = liveDetail != null && liveDetail.getClassifyId() != null ? liveDetail.getClassifyId() : "";
        if (!classifyValue.equals(oldId)) {
            formDirty = true;
        }
        String infoCardValue = infoCardId == null ? "" : infoCardId;
        String oldInfoCardId = liveDetail != null && liveDetail.getInfoCardId() != null ? liveDetail.getInfoCardId() : "";
        if (!infoCardValue.equals(oldInfoCardId)) {
            formDirty = true;
        }
        return formDirty;
    }

    /**
     * Fills preShowStartHours and preShowEndDays, which the time picker's submit check uses, and
     * shows them in the rule text. A null body leaves both at 0, which turns the range check off.
     */
    private void loadLiveOptions() {
        ApiRequest.getWithoutParams("liveinfomanager/queryLiveOptions", new ApiBeanCallback<LiveOptionBean>(LiveOptionBean.class) {
            @Override
            public void onSuccess(LiveOptionBean t, Call call, Response response) {
                if (t == null)
                    return;

                preShowStartHours = t.getPreShowStartTime();
                preShowEndDays = t.getPreShowEndTime();

                mTvTimeLimit.setText("2.只能发布未来" + preShowStartHours + "小时-未来" + preShowEndDays + "天内的直播预告");
            }
        }, null);
    }

    /**
     * 如果创建过预告则进行一次回显
     */
    private void loadUserLiveDetail() {
        // The latest detail is stored in liveDetail on success. The notice lookup happens only
        // when that detail has an id and status 0 (a notice, not a live), and it is started from
        // onAfter so that liveDetail is already set by then.
        ApiRequest.getWithoutParams("liveinfomanager/queryUserLiveDetail",
                new DialogApiBeanCallback<LiveDetailBean>(context, LiveDetailBean.class) {

                    @Override
                    public void onSuccess(LiveDetailBean bean, Call call, Response response) {
                        liveDetail = bean;
                    }

                    @Override
                    public void onAfter(LiveDetailBean bean, Exception e) {
                        super.onAfter(bean, e);
                        if (bean != null && !TextUtils.isEmpty(bean.getId()) && bean.getStatus() == 0) {
                            loadUserLiveInfo();
                        }

                    }

                }, null);
    }

    /**
     * Fetches the current user's notices and looks only at the first one. It decides whether that
     * notice is still running, in which case it refills the form and shows the countdown card, or
     * has ended, in which case it is deleted.
     */
    private void loadUserLiveInfo() {
        loadingDialog.show(context);
        Map<String, String> param = new HashMap<>();
        param.put("beViewUserId", UserPreferences.getUserId());
        ApiRequest.postWithParams("bbsuser/queryUserLiveInfo", param,
                new DialogApiListCallback<LiveNoticeBean>(context, LiveNoticeBean.class) {
                    @Override
                    public void onSuccess(List<LiveNoticeBean> t, Call call, Response response) {
                        try {
                            // An empty list, or a first entry with no start time, means there is
                            // no notice to show, so the card stays hidden and the form keeps its
                            // defaults.
                            if (t == null || t.isEmpty()) {
                                mNoticeView.setVisibility(View.GONE);
                                return;
                            }
                            LiveNoticeBean noticeBean = t.get(0);
                            if (noticeBean == null || noticeBean.getLiveInfo() == null || TextUtils.isEmpty(noticeBean.getLiveInfo().getPreStartTimeDate())) {
                                mNoticeView.setVisibility(View.GONE);
                                return;
                            }
                            liveNoticeInfo = noticeBean.getLiveInfo();

                            // When the current time cannot be read, the method returns before
                            // anything else; liveNoticeInfo is already set, but the form is not
                            // filled and the card is not shown.
                            String data = getDate();
                            if (TextUtils.isEmpty(data)) {
                                return;
                            }
                            long curTime = FormatUtils.parseDateToMillis(data, "yyyy-MM-dd HH:mm:ss");
                            long start = FormatUtils.parseDateToMillis(liveNoticeInfo.getPreStartTimeDate(), "yyyy-MM-dd HH:mm:ss");
                            // The notice stays active until getEndAfterTime minutes after its
                            // start. Example: start 20:00 and getEndAfterTime 30 gives end = start
                            // + 1,800,000 ms, so it is active until 20:30.
                            long end = start + noticeBean.getEndAfterTime() * 60 * 1000;
                            if (curTime < end) {
                                fillFormFromDetail();
                                previewState = 1;
                                // The card is shown on top of the form only when the screen was
                                // opened for create. When it was opened for editing (pageType 1),
                                // the form is filled but the card stays hidden.
                                if (pageType == 0)
                                    mNoticeView.setVisibility(View.VISIBLE);
                                mTvPreviewEffect.setVisibility(View.GONE);
                                mTvNoticeHint.setVisibility(View.VISIBLE);
                                mLiveNoticeView.tvTag.setVisibility(View.VISIBLE);
                                mLiveNoticeView.layoutTime.setVisibility(View.VISIBLE);
                                mLiveNoticeView.ivEdit.setVisibility(View.VISIBLE);
                                mLiveNoticeView.ivDelete.setVisibility(View.VISIBLE);
                                mLiveNoticeView.tvDesc.setVisibility(View.VISIBLE);
                                mLiveNoticeView.ivPlay.setVisibility(View.VISIBLE);
                                mLiveNoticeView.startCountdown(noticeBean, start, end, curTime,
                                        noticeBean.getPreTime(), noticeBean.getEndAfterTime());
                                mLiveNoticeView.bindNotice(noticeBean, true);
                            } else {
                                // An ended notice is removed on the server and forgotten here, so
                                // createLive will post a new notice instead of updating the old
                                // one.
                                deleteLiveInfo();
                                liveDetail = null;
                                liveNoticeInfo = null;
                                mNoticeView.setVisibility(View.GONE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onAfter(List<LiveNoticeBean> t, Exception e) {
                        super.onAfter(t, e);
                        loadingDialog.dismiss();
                    }
                }, null);
    }

    /**
     * Copies every saved field of liveDetail into both the form's state and its views. It requires
     * a detail with an id, because an id is what makes createLive send an update.
     */
    private void fillFormFromDetail() {
        if (liveDetail == null || TextUtils.isEmpty(liveDetail.getId())) {
            return;
        }

        classifyId = liveDetail.getClassifyId();
        String classifyName = liveDetail.getClassifyName();
        if (!TextUtils.isEmpty(classifyName)) {
            createClassificationLive.setText(classifyName);
        }

        LiveInfoCoverBean coverBean = liveDetail.getLiveInfoCover();
        if (coverBean != null && !TextUtils.isEmpty(coverBean.getUrl())) {
            coverUrl = coverBean.getUrl();
            ImageLoader2.loadImage(coverUrl, ivCover);
        }

        String title = liveDetail.getTitle();
        if (!TextUtils.isEmpty(title)) {
            createLiveEditText.setText(title);
        }

        String infoCardTitle = liveDetail.getInfoCardTitle();
        if (!TextUtils.isEmpty(infoCardTitle)) {
            createClassificationCreditCard.setText(infoCardTitle);
        }
        infoCardId = liveDetail.getInfoCardId();

        // Maps the numeric quality back to its label. Any value other than 0 or 1 is shown as 超清,
        // matching the 0/1/2 coding in videoQuality.
        videoQuality = liveDetail.getVideoQuality() + "";
        if (liveDetail.getVideoQuality() == 0) {
            createClassificationCreditClarity.setText("标清");
        } else if (liveDetail.getVideoQuality() == 1) {
            createClassificationCreditClarity.setText("高清");
        } else {
            createClassificationCreditClarity.setText("超清");
        }

        // The toggle is checked only when ifPushAll is exactly "1"; any other stored number shows
        // it as off.
        ifPushAll = liveDetail.getIfPushAll() + "";
        if ("1".equals(ifPushAll)) {
            toggleButtonMessageNotification.setChecked(true);
        } else {
            toggleButtonMessageNotification.setChecked(false);
        }

        preStartTime = liveDetail.getPreStartTime();
        if (!TextUtils.isEmpty(preStartTime)) {
            createClassificationSetTime.setText(preStartTime);
        }

        // Both goods lists are cleared and rebuilt in step. Every loaded product is wrapped as
        // selected (isSelect 1), keeping its sort and main status, so reopening the goods screen
        // shows them ticked.
        List<LiveProductDetailBean> goodsDTOS = liveDetail.getGoodsSearchDTOS();
        goodsList.clear();
        selectedGoods.clear();
        if (goodsDTOS != null && !goodsDTOS.isEmpty()) {
            goodsList.addAll(goodsDTOS);
            tv_select_goods.setText("已选(" + goodsList.size() + "/30)");

            for (LiveProductDetailBean productDetailBean : goodsDTOS) {
                LiveGoodSelectBean dto = new LiveGoodSelectBean();

                dto.setIsSelect(1);
                dto.setSort(productDetailBean.getSort());
                dto.setMainStatus(productDetailBean.getMainStatus());
                dto.setGoods(productDetailBean);
                selectedGoods.add(dto);
            }
        } else {
            tv_select_goods.setText("必选(0/30)");
        }

        // A saved notice (status 0) locks the mode buttons, the push toggle and the start time,
        // and shows the notice section, because an existing notice cannot change type or time
        // here. For status 1 the views are left as they are.
        liveStatus = liveDetail.getStatus();
        if (liveStatus == 0) {
            releaseNotice.setSelected(false);
            isReleaseNotice.setSelected(true);
            releaseNotice.setEnabled(false);
            isReleaseNotice.setEnabled(false);
            mTvReleaseNotice.setEnabled(false);
            mTvIsReleaseNotice.setEnabled(false);
            toggleButtonMessageNotification.setEnabled(false);
            createClassificationSetTime.setEnabled(false);
            creditClarityFrameLayout.setVisibility(View.GONE);
            setTimeFrameLayout.setVisibility(View.VISIBLE);
            createClassificationInstructions.setVisibility(View.VISIBLE);

        }


    }

    /**
     * Turns pageType and liveNoticeMode into liveStatus and the visible controls. pageType 1 wins
     * over liveNoticeMode and returns early with everything locked. In create mode, liveNoticeMode
     * picks notice (liveStatus 0, time picker and instructions shown) or live (liveStatus 1,
     * quality picker shown), and the controls are re-enabled.
     */
    private void refreshModeViews() {
        if (pageType == 1) {
            // 预告编辑模式：直播按钮与预告按钮都不可点
            releaseNotice.setSelected(false);
            isReleaseNotice.setSelected(true);
            releaseNotice.setEnabled(false);
            isReleaseNotice.setEnabled(false);
            mTvReleaseNotice.setEnabled(false);
            mTvIsReleaseNotice.setEnabled(false);
            mLayoutCheckbox.setVisibility(View.GONE);
            mTvTitle.setText("编辑直播预告");
            mBtnCreate.setText("编辑直播预告");
            createClassificationSet.setText("预告设置");
            creditClarityFrameLayout.setVisibility(View.GONE);
            setTimeFrameLayout.setVisibility(View.VISIBLE);
            createClassificationInstructions.setVisibility(View.VISIBLE);
            toggleButtonMessageNotification.setEnabled(false);
            createClassificationSetTime.setEnabled(false);
            return;
        }
        if (liveNoticeMode) {
            liveStatus = 0;
            isReleaseNotice.setSelected(true);
            releaseNotice.setSelected(false);
            mTvTitle.setText("创建直播预告");
            mBtnCreate.setText("创建直播预告");
            createClassificationSet.setText("预告设置");
            creditClarityFrameLayout.setVisibility(View.GONE);
            setTimeFrameLayout.setVisibility(View.VISIBLE);
            createClassificationInstructions.setVisibility(View.VISIBLE);
        } else {
            liveStatus = 1;
            releaseNotice.setSelected(true);
            isReleaseNotice.setSelected(false);
            mTvTitle.setText("创建直播");
            mBtnCreate.setText("创建直播");
            createClassificationSet.setText("直播设置");
            creditClarityFrameLayout.setVisibility(View.VISIBLE);
            setTimeFrameLayout.setVisibility(View.GONE);
            createClassificationInstructions.setVisibility(View.GONE);
        }
        // The controls are re-enabled here because fillFormFromDetail or the edit branch may have
        // disabled them earlier, for example after a notice was deleted and the page went back to
        // create mode.
        releaseNotice.setEnabled(true);
        isReleaseNotice.setEnabled(true);
        mTvReleaseNotice.setEnabled(true);
        mTvIsReleaseNotice.setEnabled(true);
        toggleButtonMessageNotification.setEnabled(true);
        createClassificationSetTime.setEnabled(true);
        mLayoutCheckbox.setVisibility(View.VISIBLE);
    }


    /**
     * Asks for confirmation only when editing a notice (pageType 1) and hasUnsavedChanges reports
     * a change; otherwise, and in every create mode, it closes at once.
     */
    private void closeActivity() {
        if (pageType == 1 && hasUnsavedChanges()) {
            DialogHelper.showNoTitleNoticeDialog(this, "你有更新未保存，确定要退出？", R.string.cancel, R.string.confirm,
                    new DialogHelper.ClickCallback() {
                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    });
        } else {
            finish();
        }
    }


    /**
     * Loads the user's info cards and opens the picker. The picker opens in mode 1 when no card is
     * chosen yet and in mode 2 when one is, with the current id passed in so it can be marked. The
     * reported choice goes to onCreditCardChosen.
     */
    public void loadActivityCards() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("userId", UserPreferences.getUserId());
        ApiRequest.getWithParams("liveinfomanager/queryCarsByUserId", params,
                new DialogApiListCallback<CreditCard>(context, CreditCard.class) {

                    @Override
                    public void onSuccess(List<CreditCard> t, Call call, Response response) {
                        if (t != null && !t.isEmpty()) {
                            int mode = TextUtils.isEmpty(infoCardId) ? 1 : 2;
                            CreateLiveCategoriesCreditCardDialog.create(LiveCreateActivity.this, t,
                                    (index, name, mode2) -> onCreditCardChosen(name, index, t, mode2),
                                    infoCardId, mode).show();
                        } else {
                            ToastUtils.show("请先创建信息卡");
                            if (createClassificationCreditCard != null) {
                                // With no cards, the toast shows first and the card-creation
                                // screen opens half a second later; the context check skips the
                                // launch if it has been cleared by then.
                                createClassificationCreditCard.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (context != null)
                                            LiveInfoCardActivity.launch(context);
                                    }
                                }, 500L);
                            }
                        }
                    }

                }, null);
    }

    /**
     * Loads the live categories and shows their names in a list. The tapped position picks
     * classifyId from the same list t, so the names and ids stay aligned by index.
     */
    public void loadClassifies() {
        ApiRequest.getWithoutParams("liveinfomanager/queryInfoClassify",
                new DialogApiListCallback<CreditCard>(context, CreditCard.class) {

                    @Override
                    public void onSuccess(List<CreditCard> t, Call call, Response response) {
                        List<String> classifyNames = new ArrayList<>();
                        // Assumes the request gives a non-null list; an empty one opens an empty
                        // picker.
                        for (int i = 0; i < t.size(); i++) {
                            classifyNames.add(t.get(i).classifyName);
                        }

                        ChooseListDialog.create(context, classifyNames, (index, name) -> {
                            createClassificationLive.setText(name);
                            // Finds the entry at the chosen index; an index outside the list
                            // leaves classifyId unchanged while the label still changes to the
                            // tapped name.
                            for (int i = 0; i < t.size(); i++) {
                                if (index == i) {
                                    classifyId = t.get(i).id;
                                }
                            }
                        }).show();
                    }
                }, null);
    }

    /**
     * Receives the result of uploading a new cover to OSS. A non-empty object key becomes coverUrl
     * and continues into createLive. Every failure path closes the loading dialog opened by the
     * create click.
     */
    private class CoverUploadCallback implements OssUploader.UploadCallback {
        @Override
        public void onSuccess(String objectKey, String tag) {
            StringBuilder debug = new StringBuilder("图片url->").append(objectKey);
            try {
                // The object key from the uploader is stored as the cover URL, so createLive sends
                // it as the cover's "url" beside the local file's size and dimensions.
                coverUrl = objectKey;
                if (!TextUtils.isEmpty(coverUrl)) {
                    createLive();
                } else {
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                    ToastUtils.showText("图片上传失败");
                }
            } catch (Exception e) {
                debug.append("异常->").append(e.getMessage());
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
            }
        }

        @Override
        public void onFailure(String objectKey, String tag) {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
            ToastUtils.showText("图片上传失败");
        }

        @Override
        public void onProgress(long progress, long max, String objectKey) {
        }
    }

    /**
     * Builds one JSON object and sends it as the form parameter liveInfoCreateAppParamJson. It
     * posts to updateLiveInfo when liveDetail has an id and to createLiveInfo otherwise. The
     * caller must have shown loadingDialog, because onAfter dismisses it.
     */
    public void createLive() {
        Map<String, String> params = new HashMap<>();
        JSONObject json = new JSONObject();
        JSONArray commodityArray = new JSONArray();
        try {
            json.put("classifyId", classifyId);
            if (goodsList != null && !goodsList.isEmpty()) {
                for (int i = 0; i < goodsList.size(); i++) {
                    JSONObject jsonCommodity = new JSONObject();
                    LiveProductDetailBean productDetailBean = goodsList.get(i);
                    jsonCommodity.put("goodsId", productDetailBean.getGoodsId());
                    jsonCommodity.put("id", productDetailBean.getId());
                    jsonCommodity.put("mainStatus", productDetailBean.getMainStatus());
                    jsonCommodity.put("subTitle", productDetailBean.getGoodsSubName());
                    // The sort sent is the product's position in goodsList (0, 1, 2…), not the
                    // sort value kept on the bean, so list order decides display order.
                    jsonCommodity.put("sort", i);
                    commodityArray.put(jsonCommodity);
                }
            }
            json.put("goodsAppParamList", commodityArray);
            json.put("ifPushAll", ifPushAll);
            if (!TextUtils.isEmpty(infoCardId)) {
                json.put("infoCardId", infoCardId);
            }

            JSONObject coverJson = new JSONObject();
            // A local crop (coverPath set) wins over the saved cover. Its width and height are
            // read from the file header without loading the pixels, and size is in kilobytes with
            // integer division, e.g. 250,000 bytes gives 244.
            if (!TextUtils.isEmpty(coverPath)) {
                // 本地新选图，用新图信息
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true; // 不把图片读到内存中，但仍然返回bitmap为空，但可以获得原始图片的长宽信息
                BitmapFactory.decodeFile(coverPath, options);
                int width = options.outWidth;
                int height = options.outHeight;
                coverJson.put("width", width);
                coverJson.put("height", height);
                coverJson.put("size", new File(coverPath).length() / 1024);

                coverJson.put("url", coverUrl);
            } else if (liveDetail != null && liveDetail.getLiveInfoCover() != null) {
                LiveInfoCoverBean liveInfoCover = liveDetail.getLiveInfoCover();
                coverJson.put("width", liveInfoCover.getWidth());
                coverJson.put("height", liveInfoCover.getHeight());
                coverJson.put("size", liveInfoCover.getSize() + "");
                coverJson.put("url", liveInfoCover.getUrl());
            }
            json.put("liveInfoCover", coverJson);

            // The start time is sent only in notice mode, as the "yyyy-MM-dd HH:mm:ss" string made
            // by the time picker.
            if (liveStatus == 0) {
                json.put("preStartTimeStr", preStartTime);
            }

            boolean isUpdate = false;
            // The presence of an id on liveDetail is the only thing that chooses update over
            // create; deleteLiveInfo and onExpired clear it to force a new record.
            if (liveDetail != null && !TextUtils.isEmpty(liveDetail.getId())) {
                json.put("id", liveDetail.getId());
                isUpdate = true;
            }

            json.put("status", liveStatus);
            json.put("title", createLiveEditText.getText().toString());
            json.put("userId", ImageLoaderApplication.getUid());
            if (!TextUtils.isEmpty(videoQuality)) {
                json.put("videoQuality", videoQuality);
            }
            params.put("liveInfoCreateAppParamJson", json.toString());
            String url = "";
            if (isUpdate) {
                url = "liveinfomanager/updateLiveInfo";
            } else {
                url = "liveinfomanager/createLiveInfo";
            }

            ApiRequest.postWithParams(url, params, new ApiStringCallback() {

                @Override
                public void onSuccess(String t, Call call, Response response) {
                    // After success it hides the keyboard, toasts and closes. An update or a new
                    // notice goes to the notice list, and a new live goes to the anchor preview
                    // with the server response t and the chosen quality.
                    if (liveDetail != null && !TextUtils.isEmpty(liveDetail.getId())) {
                        KeyboardUtils.hideKeyboard(createLiveEditText);
                        ToastUtils.show("编辑预告成功");
                        LiveNoticeActivity.start(context);
                        finish();
                    } else if (liveStatus == 1) {
                        KeyboardUtils.hideKeyboard(createLiveEditText);
                        ToastUtils.show("创建直播成功");
                        AnchorPreviewActivity.start(context, t, videoQuality, 1);
                        finish();
                    } else {
                        KeyboardUtils.hideKeyboard(createLiveEditText);
                        ToastUtils.show("创建直播预告成功");
                        LiveNoticeActivity.start(context);
                        finish();
                    }
                }

                @Override
                public void onAfter(String t, Exception e) {
                    super.onAfter(t, e);
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                }
            }, null);
        } catch (JSONException e) {
            e.printStackTrace();
        }


    }


    /**
     * Runs once from onCreate after binding. It reads the launch extras, offsets the title bar and
     * floating back button by the status bar height, styles the notice card, sets the create-live
     * defaults and configures the time picker. It finishes by applying the mode and starting both
     * server loads.
     */
    public void initViews() {
        pageType = getIntent().getIntExtra("type", 0);
        liveNoticeMode = getIntent().getBooleanExtra("isLiveNotice", false);
        loadingDialog = new LoadingDialogHelper();
        mTvTitle.setText("创建直播");
        int statusBarHeight = ScreenUtils.getStatusBarHeight(context);
        // Assumes both views sit in a RelativeLayout, since the cast fails otherwise. The back
        // button sits 11dp lower than the title bar.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mTitleView.getLayoutParams();
        params.topMargin = statusBarHeight;
        mTitleView.requestLayout();
        RelativeLayout.LayoutParams backView = (RelativeLayout.LayoutParams) mFloatBackView.getLayoutParams();
        backView.topMargin = statusBarHeight + ScreenUtils.dp2px(context, 11.0f);
        mNoticeView.setVisibility(View.GONE);
        mLiveNoticeView.ivEdit.setImageResource(R.mipmap.icon_live_notice_edit_white);
        mLiveNoticeView.ivShare.setImageResource(R.mipmap.icon_live_notice_share_white);
        mLiveNoticeView.timeView.setCurrentTextColor(ContextCompat.getColor(context, R.color.white));
        mLiveNoticeView.timeView.setStatusNoneTextColor(ContextCompat.getColor(context, R.color.white));
        mLiveNoticeView.tvTimeDesc.setTextColor(ContextCompat.getColor(context, R.color.white));
        mLiveNoticeView.tvDesc.setTextColor(ContextCompat.getColor(context, R.color.white));
        mLiveNoticeView.setOnNoticeListener(new LiveNoticeView.OnNoticeListener() {
            @Override
            public void onShare(LiveNoticeInfoBean noticeInfo) {
            }

            @Override
            public void onEdit(LiveNoticeInfoBean noticeInfo) {
                pageType = 1;
                liveNoticeMode = true;
                mNoticeView.setVisibility(View.GONE);
                refreshModeViews();
            }

            @Override
            public void onDeleted(LiveNoticeInfoBean noticeInfo) {
                LiveCreateActivity.this.finish();
            }

            @Override
            public void onExpired() {
                // An expired notice resets the form only in create mode. In edit mode the form is
                // left as it is.
                if (pageType != 0)
                    return;
                mNoticeView.setVisibility(View.GONE);
                if (liveDetail != null)
                    liveDetail.setId(null);
                liveNoticeMode = false;
                refreshModeViews();
            }
        });
        mTvPreviewEffect.setVisibility(View.GONE);
        mTvNoticeHint.setVisibility(View.GONE);
        createLiveEditText.addTextChangedListener(titleWatcher);
        releaseNotice.setSelected(true);
        isReleaseNotice.setSelected(false);
        createClassificationInstructions.setVisibility(View.GONE);
        setTimeFrameLayout.setVisibility(View.GONE);
        createClassificationCreditClarity.setText("高清");
        // ifPushAll starts from the toggle's initial layout state, so it matches the switch before
        // any click.
        if (toggleButtonMessageNotification.isChecked()) {
            ifPushAll = "1";
        } else {
            ifPushAll = "0";
        }
        //时间选择器
        timePicker = new TimePickerDialog(LiveCreateActivity.this, TimePickerView.Type.ALL);
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        //设置年份范围
        timePicker.setSelectedRange(year, year + 1);
        //默认选中当前时间
        timePicker.setDate(new Date());
        //不循环滚动
        timePicker.setCyclic(false);
        //显示标题
        timePicker.setTitle("选择时间");
        //是否能取消
        timePicker.setCancelable(true);
        //时间选择后回调
        timePicker.setSubmitListener(new com.syvatia.shop2.customview.qincaoview.live.TimePickerDialog.DateSubmitListener() {
            @Override
            public boolean onDateSubmit(Date date) {
                // The range check applies only when both limits loaded as non-zero. Example: with
                // 2 hours and 7 days at 10:00 on day 1, a choice must fall between 12:00 on day 1
                // and 10:00 on day 8; anything outside toasts and returns false without storing
                // the time.
                if (preShowStartHours != 0 && preShowEndDays != 0) {
                    Calendar minCalendar = Calendar.getInstance();
                    minCalendar.add(Calendar.HOUR_OF_DAY, preShowStartHours);
                    long minMilliseconds = minCalendar.getTimeInMillis();
                    long milliseconds = date.getTime();
                    if (milliseconds < minMilliseconds) {
                        ToastUtils.show("预计开播时间不能早于未来" + preShowStartHours + "小时");
                        return false;
                    }
                    Calendar maxCalendar = Calendar.getInstance();
                    maxCalendar.add(Calendar.DAY_OF_MONTH, preShowEndDays);
                    long maxMilliseconds = maxCalendar.getTimeInMillis();
                    if (milliseconds > maxMilliseconds) {
                        ToastUtils.show("预计开播时间不能晚于未来" + preShowEndDays + "天");
                        return false;
                    }

                }
                // The accepted date is stored in the same "yyyy-MM-dd HH:mm:ss" form that
                // createLive sends and that fillFormFromDetail shows.
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                preStartTime = format.format(date);
                createClassificationSetTime.setText(preStartTime);
                return true;
            }
        });
        // Mode views are applied before the loads start, so the form shows the launch mode first.
        // A loaded notice may then lock it through fillFormFromDetail.
        refreshModeViews();
        loadLiveOptions();
        loadUserLiveDetail();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A picked image is not used directly. It is copied through the crop screen into a new
        // file under the app's external cache, and the REQUEST_CODE_CAMERA branch reads the result
        // back.
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
            try {
                ArrayList<BaseMedia> medias = Boxing.getResult(data);
                if (medias.size() > 0) {
                    String path = medias.get(0).getPath();
                    String fileApth = context.getPackageName() + ".provider";
                    FileProvider.getUriForFile(context, fileApth, new File(path));
                    File destDir = getExternalCacheDir();
                    if (!destDir.exists()) {
                        boolean b = destDir.mkdirs();
                    }
                    // A timestamped name gives each crop its own file, so a later pick does not
                    // overwrite an earlier crop.
                    String fileName = "live_" + System.currentTimeMillis() + ".jpg";
                    coverFile = new File(destDir, fileName);
                    Uri destUri = Uri.fromFile(coverFile);
                    // 进入裁切页
                    CropImageActivity.startForResult(this, path, coverFile.getAbsolutePath(),
                            REQUEST_CODE_CAMERA);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestCode == REQUEST_CODE_CAMERA) {
            if (resultCode == RESULT_OK) {
                formDirty = true;
                coverPath = coverFile.getAbsolutePath();
                coverUrl = null;
                ImageLoader2.loadImage("file://" + coverPath, ivCover);
            } else {
                coverFile = null;
            }
        } else if (requestCode == 1002 && resultCode == 3) {
            formDirty = true;
            ArrayList<LiveGoodSelectBean> productDetailBeans = (ArrayList<LiveGoodSelectBean>) data.getSerializableExtra("selectGoods");
            goodsList.clear();
            if (productDetailBeans != null && !productDetailBeans.isEmpty()) {
                selectedGoods.clear();
                selectedGoods.addAll(productDetailBeans);
                for (LiveGoodSelectBean dto : productDetailBeans) {
                    LiveProductDetailBean detailBean = dto.getGoods();
                    // Copies the wrapper's id, main status and sort onto the product bean, because
                    // createLive reads these fields from goodsList.
                    detailBean.setId(dto.getId());
                    detailBean.setMainStatus(dto.getMainStatus());
                    detailBean.setSort(dto.getSort());
                    goodsList.add(detailBean);

                }
            }
            if (goodsList.size() > 0) {
                tv_select_goods.setText("已选(" + goodsList.size() + "/30)");
            } else {
                tv_select_goods.setText("必选(0/30)");
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        KeyboardUtils.hideKeyboard(createLiveEditText);
    }

    /**
     * One handler for every clickable view; the ids listed here match the listeners set in
     * LiveCreateActivity$$ViewBinder.bind.
     */
    @OnClick(value = {R.id.back_btn, R.id.layout_cover, R.id.release_notice, R.id.tv_release_notice,
            R.id.is_release_notice, R.id.tv_is_release_notice, R.id.toggleButton_message_notification, R.id.mBtnCreate,
            R.id.createClassificationLive, R.id.createClassificationCreditCard,
            R.id.createClassificationCreditClarity, R.id.createClassificationSetTime,
            R.id.createClassificationPreviewMap, R.id.tv_select_goods, R.id.mFloatBackView, R.id.mTvNoticeHint})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_select_goods:
                // 选择推广商品
                LiveGoodSelectActivity.start(this, selectedGoods, 1002);
                break;
            case R.id.back_btn:
                KeyboardUtils.hideKeyboard(createLiveEditText);
                closeActivity();
                break;
            case R.id.toggleButton_message_notification:
                if (toggleButtonMessageNotification.isChecked()) {
                    ifPushAll = "1";
                } else {
                    ifPushAll = "0";
                }
                Logger.logError("DSAsadssdadsadsa", ifPushAll);
                break;
            case R.id.layout_cover:
                // When PermissionUtils2 reports that storage and camera are not both granted, the
                // click stops here and the picker does not open.
                if (!PermissionUtils2.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA}, REQUEST_PERMISSIONS_ALL)) {
                    break;
                }
                BoxingConfig singleImgConfig = new BoxingConfig(BoxingConfig.Mode.SINGLE_IMG);
                singleImgConfig.needCamera(R.drawable.icon_album_camera)
                        .withMaxCount(1);
                Boxing.of(singleImgConfig).withIntent(context, BoxingActivity.class).start(this, REQUEST_CODE);
                break;
            // The image and its label act as one control; both set notice mode and let
            // refreshModeViews update the views.
            case R.id.is_release_notice:
            case R.id.tv_is_release_notice:  // “发布预告”点击 → 选中预告按钮
                liveStatus = 0;
                liveNoticeMode = true;
                refreshModeViews();
                break;
            case R.id.release_notice:
            case R.id.tv_release_notice:    // “直播”点击 → 选中直播按钮
                liveStatus = 1;
                liveNoticeMode = false;
                refreshModeViews();
                break;
            case R.id.createClassificationCreditClarity:
                List<String> values = new ArrayList<>();
                values.add("标清");
                values.add("高清");
                values.add("超清");
                // Labels map to videoQuality by name: 标清 gives "0", 高清 gives "1", and anything
                // else gives "2".
                ChooseListDialog.create(context, values, (index, name) -> {
                    createClassificationCreditClarity.setText(name);
                    if ("标清".equals(name)) {
                        videoQuality = "0";
                    } else if ("高清".equals(name)) {
                        videoQuality = "1";
                    } else {
                        videoQuality = "2";
                    }
                }).show();
                break;
            case R.id.createClassificationLive:
                loadClassifies();
                break;
            case R.id.createClassificationCreditCard:
                // 信息卡
                loadActivityCards();

                break;
            // Shows the card in preview state (previewState 0) built from the unsaved form. The
            // countdown, tag, edit and delete controls are hidden, and only fields the user has
            // filled are set on the preview bean.
            case R.id.createClassificationPreviewMap:
                previewState = 0;
                mNoticeView.setVisibility(View.VISIBLE);
                mTvPreviewEffect.setVisibility(View.VISIBLE);
                mTvNoticeHint.setVisibility(View.GONE);
                mLiveNoticeView.tvTag.setVisibility(View.INVISIBLE);
                mLiveNoticeView.layoutTime.setVisibility(View.INVISIBLE);
                mLiveNoticeView.ivEdit.setVisibility(View.INVISIBLE);
                mLiveNoticeView.ivDelete.setVisibility(View.INVISIBLE);
                mLiveNoticeView.tvDesc.setVisibility(View.INVISIBLE);
                mLiveNoticeView.ivPlay.setVisibility(View.INVISIBLE);
                LiveNoticeBean noticeBean = new LiveNoticeBean();
                LiveNoticeInfoBean noticeInfoBean = new LiveNoticeInfoBean();
                noticeBean.setLiveInfo(noticeInfoBean);
                if (!TextUtils.isEmpty(coverPath)) {
                    noticeInfoBean.setCoverPath(coverPath);
                }
                String title = createLiveEditText.getText().toString();
                if (!TextUtils.isEmpty(title)) {
                    noticeInfoBean.setTitle(title);
                }
                if (!TextUtils.isEmpty(preStartTime)) {
                    noticeInfoBean.setPreStartTimeDate(preStartTime);
                }
                if (goodsList != null && !goodsList.isEmpty()) {
                    noticeInfoBean.setProductList(goodsList);
                }
                mLiveNoticeView.bindNotice(noticeBean, true);

                break;
            case R.id.createClassificationSetTime:
                timePicker.show();
                break;
            case R.id.mFloatBackView:
                // The floating back button closes only the preview while previewing (state 0).
                // When a real notice is shown (state 1), it leaves the screen.
                if (previewState == 0) {
                    mNoticeView.setVisibility(View.GONE);
                } else if (1 == previewState) {
                    finish();
                }
                break;
            case R.id.mTvNoticeHint:
                ToastDialog toastDialog = new ToastDialog(LiveCreateActivity.this);
                toastDialog.show();
                // After confirmation the current notice is deleted; deleteLiveInfo then hides the
                // card and returns the form to create-live mode.
                toastDialog.setupSingleButton("重新创建直播,当前预告将会被\n删除,你确认吗？", view -> {
                    deleteLiveInfo();
                    toastDialog.dismiss();
                });
                break;
            case R.id.mBtnCreate:
                // Order matters: permissions first, then the form. The cover is uploaded only when
                // no server URL exists yet, and createLive then runs from the upload callback
                // instead of here.
                if (!checkAndRequestPermissions()) {
                    return;
                }
                if (!isInputValid()) {
                    return;
                }
                if (TextUtils.isEmpty(coverUrl)) {
                    loadingDialog.show(context);
                    OssUploader ossUploader = OssUploader.getInstance();
                    ossUploader.setShowProgress(false);
                    ossUploader.uploadImage(context, coverPath, "image", new CoverUploadCallback());
                    return;
                }
                loadingDialog.show(context);
                createLive();
                break;
        }
    }

    /**
     * mode is the value the dialog reports. Mode 1 clears the card choice. Otherwise an index of
     * -1 or past the end of t also clears it, and a valid index takes that card's id and the
     * tapped name.
     */
    private void onCreditCardChosen(String name, int index, List<CreditCard> t, int mode) {
        if (mode == 1) {
            createClassificationCreditCard.setText("");
            infoCardId = "";
            return;
        }
        if (index == -1 || t == null || t.size() <= index) {
            createClassificationCreditCard.setText("");
            infoCardId = "";
            return;
        }
        String id = t.get(index).id;
        createClassificationCreditCard.setText(name);
        infoCardId = id;
    }

    /**
     * The order is fixed: the layout must be set before ButterKnife.bind, and bind must finish
     * before initViews, which uses the bound views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_create);
        setStatusBarStyle(1);
        ButterKnife.bind(this);
        initViews();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    /**
     * Back is routed through closeActivity so edit mode can ask before leaving; returning false
     * reports the key as unhandled after that.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                closeActivity();
                return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * On Android 6.0 and above the status bar is made translucent, and type 1 also switches it to
     * dark mode; on older versions nothing changes.
     */
    private void setStatusBarStyle(int type) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarUtils.setTranslucentStatusBar(this);
            if (type == 1) {
                StatusBarUtils.setStatusBarDarkMode(this, true, true);
            }
        }
    }

    /**
     * Opens the create-live form with notice mode off and pageType left at its default of 0.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, LiveCreateActivity.class);
        intent.putExtra("isLiveNotice", false);
        context.startActivity(intent);
    }

    /**
     * @param isLiveNotice true = 发布预告模式，false = 新建直播模式
     */
    public static void startCreate(Context context, boolean isLiveNotice) {
        // isLiveNotice chooses the initial mode; pageType stays 0, so the mode buttons remain
        // usable.
        Intent intent = new Intent(context, LiveCreateActivity.class);
        intent.putExtra("isLiveNotice", isLiveNotice);
        context.startActivity(intent);
    }

    /**
     * type 为 1 时进入编辑直播预告
     */
    public static void startEdit(Context context, int type) {
        // Passing type 1 opens the notice edit mode, where refreshModeViews locks the mode
        // controls; any other value falls back to create behaviour.
        Intent intent = new Intent(context, LiveCreateActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }
}
