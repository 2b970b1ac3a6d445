/*
 * Renders one live-stream notice card, either for the anchor who owns the notice or for an
 * audience member, and moves the card through its states with a countdown. bindNotice or
 * bindNoticeDefault fills in the cover, title, anchor, scheduled time and up to two goods slots
 * from a LiveNoticeBean. startCountdown then picks a status from the start, end and current times
 * and hands those times to the TimeView, whose callbacks move the card to later statuses. The
 * value stored by setStatusView sets the labels, decides which controls are visible, and decides
 * what the notice button reports. One click listener routes taps to the share dialog, the owner
 * and audience callbacks, a server delete, or the anchor preview screen.
 */
package com.syvatia.shop2.customview.qincaoview.live;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvatia.shop2.R;
import com.syvatia.shop2.activity.syvatiaUi.live.anchor.AnchorPreviewActivity;
import com.syvatia.shop2.net.ApiRequest;
import com.syvatia.shop2.net.callback.ApiStringCallback;
import com.syvatia.shop2.customview.qincaoview.TimeView;
import com.syvatia.shop2.model.syvatiaBean.live.LiveNoticeBean;
import com.syvatia.shop2.model.syvatiaBean.live.LiveNoticeInfoBean;
import com.syvatia.shop2.model.syvatiaBean.live.LiveProductDetailBean;
import com.syvatia.shop2.utils.common.Logger;
import com.syvatia.shop2.utils.common.LoadingDialogHelper;
import com.syvatia.shop2.utils.syvatiaUtils.dialog.DialogHelper;
import com.syvatia.shop2.utils.syvatiaUtils.FormatUtils;
import com.syvatia.shop2.utils.syvatiaUtils.UserPreferences;
import com.syvatia.shop2.utils.syvatiaUtils.glide.ImageLoader2;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class LiveNoticeView extends LinearLayout {
    private static final String TAG = "QCS";
    public TextView tvTag;
    public View layoutTime;
    public TimeView timeView;
    public TextView tvTimeDesc;
    public ImageView ivShare;
    public ImageView ivEdit;
    public ImageView ivDelete;
    public ImageView ivCover;
    public TextView tvAlarmClock;
    public TextView tvName;
    public ImageView ivHeader;
    public TextView tvNickName;
    public View layoutGoodsImageLeft;
    public ImageView ivImageLeft;
    public TextView tvPrice;
    public View layoutGoodsImageRight;
    public ImageView ivImageRight;
    public TextView tvNumber;
    public TextView tvDesc;
    public ImageView ivPlay;
    public Button btnNotice;
    /**
     * Minutes before the scheduled start during which the owner may start early; shown in the
     * description text and used in the countdown thresholds.
     */
    private int preMinutes;
    /**
     * Minutes of lateness quoted in the late and expired descriptions; the view only displays it.
     */
    private int lateMinutes;
    /**
     * Activity unwrapped in initView; every (Activity) cast in this class relies on it.
     */
    private Context context;

    private LoadingDialogHelper loadingHelper;

    private LiveNoticeBean noticeBean;
    private LiveNoticeInfoBean liveInfo;
    /**
     * Last status passed to setStatusView: 0 counting down, 1 owner may start, 2 late, 3 expired,
     * 4 audience about to start. The notice button reports a reminder only while this is 0.
     */
    private int status = 0;

    /**
     * Defaults to the owner's view; every status decision in startCountdown, the timer callbacks
     * and setStatusView reads it.
     */
    private boolean isMine = true;

    /**
     * Hiding is one way: passing true later does not make edit and delete visible again. Call it
     * before startCountdown, which branches on this flag when it picks the first status.
     */
    public void setIsMine(boolean isMine) {
        this.isMine = isMine;
        if (!isMine) {
            ivEdit.setVisibility(INVISIBLE);
            ivDelete.setVisibility(INVISIBLE);
        }
    }

    /**
     * Owner-side callbacks: share, edit, expiry and completed deletion.
     */
    private OnNoticeListener noticeListener;
    /**
     * Audience-side callbacks raised from the notice button.
     */
    private OnAudienceListener audienceListener;

    public void setOnAudienceListener(OnAudienceListener audienceListener) {
        this.audienceListener = audienceListener;
    }

    public void setOnNoticeListener(OnNoticeListener noticeListener) {
        this.noticeListener = noticeListener;
    }

    public LiveNoticeView(Context context) {
        super(context);
        initView(context);
    }


    /**
     * Every constructor ends here, so the context, views and click wiring are ready before any
     * bind or countdown call.
     */
    private void initView(Context context) {

        // The create form's dark notice panel hands its views a theme wrapper around the activity that the casts below need.
        this.context = context instanceof Activity ? context : ((ContextWrapper) context).getBaseContext();
        // Created once per view; deleteLiveInfo shows it and the request callback dismisses it.
        loadingHelper = new LoadingDialogHelper();

        // Inflates with the constructor's context, not the unwrapped one, and attaches the layout
        // directly to this view.
        LayoutInflater.from(context).inflate(R.layout.view_live_notice, this, true);
        setGravity(Gravity.CENTER);

        tvTag = (TextView) findViewById(R.id.mTvTag);
        layoutTime = findViewById(R.id.mLayoutTime);
        timeView = (TimeView) findViewById(R.id.mTimeView);
        tvTimeDesc = (TextView) findViewById(R.id.mTvTimeDesc);
        ivShare = (ImageView) findViewById(R.id.mIvShare);
        ivEdit = (ImageView) findViewById(R.id.mIvEdit);
        ivDelete = (ImageView) findViewById(R.id.mIvDelete);
        ivCover = (ImageView) findViewById(R.id.mIvCover);
        tvAlarmClock = (TextView) findViewById(R.id.mTvAlarmClock);
        tvName = (TextView) findViewById(R.id.mTvName);
        ivHeader = (ImageView) findViewById(R.id.mIvHeader);
        tvNickName = (TextView) findViewById(R.id.mTvNickName);
        layoutGoodsImageLeft = findViewById(R.id.layout_goods_image_left);
        ivImageLeft = (ImageView) findViewById(R.id.mIvImageLeft);
        tvPrice = (TextView) findViewById(R.id.mTvPrice);
        layoutGoodsImageRight = findViewById(R.id.layout_goods_image_right);
        ivImageRight = (ImageView) findViewById(R.id.mIvImageRight);
        tvNumber = (TextView) findViewById(R.id.mTvNumber);
        tvDesc = (TextView) findViewById(R.id.mTvDesc);
        ivPlay = (ImageView) findViewById(R.id.mIvPlay);
        btnNotice = (Button) findViewById(R.id.mBtnNotice);

        // Owners never see the notice button; setStatusView makes it visible only in audience
        // branches.
        btnNotice.setVisibility(GONE);

        // Each view gets its own listener instance, but they all dispatch on the clicked view id.
        ivShare.setOnClickListener(new ViewClickListener());
        ivEdit.setOnClickListener(new ViewClickListener());
        ivDelete.setOnClickListener(new ViewClickListener());
        ivPlay.setOnClickListener(new ViewClickListener());
        btnNotice.setOnClickListener(new ViewClickListener());

    }

    public LiveNoticeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public LiveNoticeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public LiveNoticeView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    /**
     * Returns the product with the highest saleNum, parsed as an int. The list must be non-empty,
     * and on a tie the earlier product wins because the comparison is strict: for sale numbers
     * "3", "7", "7" the second product is returned. A null or non-numeric saleNum makes
     * Integer.parseInt throw NumberFormatException.
     */
    private LiveProductDetailBean findTopSellingProduct(List<LiveProductDetailBean> liveProductDetailBeanList) {
        LiveProductDetailBean topProduct = liveProductDetailBeanList.get(0);

        for (LiveProductDetailBean product : liveProductDetailBeanList) {
            String productSaleNumStr = product.getSaleNum();
            String topProductSaleNumStr = topProduct.getSaleNum();

            // 转换为 int 类型进行比较
            if (Integer.parseInt(productSaleNumStr) > Integer.parseInt(topProductSaleNumStr)) {
                topProduct = product;
            }
        }

        return topProduct; // 返回销量最高的商品
    }


    /**
     * Chooses the starting status from the times and, unless the notice has already ended, starts
     * the TimeView countdown that advances it; times are in milliseconds. Example with a 10:00
     * start and preMinutes 15: before 9:45 the status is 0. From 9:45 the owner gets 1, while an
     * audience member gets 4 only after 9:55 and 0 before that. From 10:00 until the end time the
     * status is 2, and at or after the end it is 3.
     */
    public void startCountdown(LiveNoticeBean noticeBean, long startTime, long endTime, long currentTime, int preMinutes, int lateMinutes) {

        this.noticeBean = noticeBean;
        // noticeBean may be null here, but an audience card in status 0 reads its follow and
        // remind flags, so it is needed there.
        if (this.noticeBean != null) {
            this.liveInfo = noticeBean.getLiveInfo();
        }
        this.preMinutes = preMinutes;
        this.lateMinutes = lateMinutes;

        // Start of the early-start window. The five-minute audience threshold is checked only
        // inside this window, so with preMinutes of 3 an audience card at 9:56 for a 10:00 start
        // still gets status 0.
        long preTime = startTime - preMinutes * 60 * 1000;
        if (currentTime < preTime) {//0:倒计时
            setStatusView(0);
        } else if (currentTime >= preTime && currentTime < startTime) {
            if (isMine)
                setStatusView(1);
            else {
                if (currentTime > startTime - 1000 * 60 * 5)
                    setStatusView(4);
                else
                    setStatusView(0);
            }
        } else if (currentTime >= startTime && currentTime < endTime) {
            // Past the start time the owner's timer keeps running with the day and hour digits
            // hidden and mode and style set to 1, while the audience's timer is hidden.
            setStatusView(2);

            if (isMine) {
                timeView.getTvDays1().setVisibility(GONE);
                timeView.getTvDays2().setVisibility(GONE);
                timeView.getTvDays3().setVisibility(GONE);
                timeView.getTvHours1().setVisibility(GONE);
                timeView.getTvHours2().setVisibility(GONE);
                timeView.getTvHours3().setVisibility(GONE);
                timeView.setMode(1);
                timeView.setStyleMode(1);
            } else {
                timeView.setVisibility(View.GONE);
            }
        } else {//3:失效
            setStatusView(3);
            // An ended notice never starts the timer; setStatusView(3) has already reported expiry
            // and, for the owner, sent the delete request.
            return;
        }

        // The listener is attached before startCountdown so the first callbacks reach it.
        timeView.setTime(startTime, endTime, currentTime);
        timeView.setOnTimeListener(new TimeView.OnTimeListener() {
            @Override
            public void onStatusChanged(int state) {
                // TimeView state 1 is handled as the late status 2 with the same timer layout as
                // above; state 2 stops the timer before expiring the card.
                if (state == 1) {
                    setStatusView(2);

                    if (isMine) {
                        timeView.getTvDays1().setVisibility(GONE);
                        timeView.getTvDays2().setVisibility(GONE);
                        timeView.getTvDays3().setVisibility(GONE);
                        timeView.getTvHours1().setVisibility(GONE);
                        timeView.getTvHours2().setVisibility(GONE);
                        timeView.getTvHours3().setVisibility(GONE);
                        timeView.setMode(1);
                        timeView.setStyleMode(1);
                    } else {
                        timeView.setVisibility(View.GONE);
                    }
                } else if (state == 2) {
                    Logger.logDebug(TAG, "直播预告结束");
                    timeView.stopTimer();
                    setStatusView(3);
                }
            }

            @Override
            public void onTick(long millisUntilFinished) {

                // Owner cards switch to status 1 only on a tick whose millisUntilFinished equals
                // startTime minus the early-start window exactly; any other value leaves the
                // status unchanged.
                if (isMine) {
                    long millisFinished = startTime - preMinutes * 60 * 1000;
                    if (millisUntilFinished == millisFinished) {
                        setStatusView(1);
                    }
                } else {
                    // Audience cards move from 0 to 4, and hide the timer, under the same
                    // exact-match rule against startTime minus five minutes; once the status is no
                    // longer 0 the check is skipped.
                    if (status == 0) {
                        long millisFinished = startTime - 1000 * 60 * 5;
                        if (millisUntilFinished == millisFinished) {
                            setStatusView(4);
                            timeView.setVisibility(GONE);
                        }
                    }
                }
            }
        });

        timeView.startCountdown();

    }

    /**
     * Applies one status to the labels, play icon, timer and notice button, and records it in the
     * status field. Statuses 1 and 4 change views for only one role; for the other role only the
     * field is updated.
     */
    private void setStatusView(int status) {
        this.status = status;
        if (status == 0) {
            if (isMine) {//我的预告
                tvTag.setText("我的预告");
                tvTimeDesc.setText("后开始");
                tvDesc.setText("可提前" + preMinutes + "分钟开播");
                ivPlay.setEnabled(false);
                ivPlay.setImageResource(R.mipmap.img_live_btn_no_start_play);
                timeView.setVisibility(VISIBLE);
                tvDesc.setVisibility(VISIBLE);
                ivPlay.setVisibility(VISIBLE);
                btnNotice.setVisibility(GONE);
            } else {//倒计时
                tvTag.setText("倒计时");
                tvTimeDesc.setText("后开始");
                // Needs a non-null noticeBean. The button text goes from follow-and-remind to
                // set-reminder to already-set; only the last one disables the button, and statuses
                // 2, 3 and 4 enable it again.
                if (noticeBean.getIsFollow() == 0) {
                    btnNotice.setText("关注并提醒");
                } else if (noticeBean.getIsRemind() == 0) {
                    btnNotice.setText("设置提醒");
                } else {
                    btnNotice.setEnabled(false);
                    btnNotice.setText("已设置提醒");
                }
                timeView.setVisibility(VISIBLE);
                tvDesc.setVisibility(GONE);
                ivPlay.setVisibility(GONE);
                btnNotice.setVisibility(VISIBLE);
            }
        } else if (status == 1) {
            if (isMine) {//我的预告
                tvTag.setText("我的预告");
                tvTimeDesc.setText("后开始");
                tvDesc.setText("可提前" + preMinutes + "分钟开播");
                // From the start of the early window the play icon is enabled, so the owner can
                // start the broadcast.
                ivPlay.setEnabled(true);
                ivPlay.setImageResource(R.mipmap.img_live_btn_play);
                timeView.setVisibility(VISIBLE);
                tvDesc.setVisibility(VISIBLE);
                ivPlay.setVisibility(VISIBLE);
                btnNotice.setVisibility(GONE);
            }
        } else if (status == 2) {
            if (isMine) {//我的预告
                tvTag.setText("迟到");
                tvTimeDesc.setText("请不要让粉丝久等了哦");
                // Owner late state: play stays enabled and the text warns that the notice ends
                // once lateness passes lateMinutes.
                tvDesc.setText("“迟到超过" + lateMinutes + "分钟，预告将直接结束”");
                ivPlay.setEnabled(true);
                ivPlay.setImageResource(R.mipmap.img_live_btn_play);
                timeView.setVisibility(VISIBLE);
                tvDesc.setVisibility(VISIBLE);
                ivPlay.setVisibility(VISIBLE);
                btnNotice.setVisibility(GONE);
            } else {//已过预告开始时间
                tvTag.setText("迟到");
                tvTimeDesc.setText("主播有事耽搁了，请稍候片刻");
                btnNotice.setEnabled(true);
                btnNotice.setText("去围观");
                tvDesc.setVisibility(GONE);
                ivPlay.setVisibility(GONE);
                btnNotice.setVisibility(VISIBLE);
            }
        } else if (status == 4) {// 直播即将开始
            if (!isMine) {//直播即将开始
                tvTag.setText("直播");
                tvTimeDesc.setText("直播即将开始，记得来围观哦");
                btnNotice.setEnabled(true);
                btnNotice.setText("去围观");
                timeView.setVisibility(GONE);
                tvDesc.setVisibility(GONE);
                ivPlay.setVisibility(GONE);
                btnNotice.setVisibility(VISIBLE);
            }
        } else if (status == 3) {//已经到时间了
            if (isMine) {//我的预告
                tvTag.setText("迟到");
                tvTimeDesc.setText("请不要让粉丝久等了哦");
                tvDesc.setText("“迟到超过" + lateMinutes + "分钟，预告将直接结束”");
                // Play is disabled and shows the not-started icon again.
                ivPlay.setEnabled(false);
                ivPlay.setImageResource(R.mipmap.img_live_btn_no_start_play);
                tvDesc.setVisibility(VISIBLE);
                ivPlay.setVisibility(VISIBLE);
                btnNotice.setVisibility(GONE);
                // An expired owner notice is also deleted on the server with the same request the
                // delete dialog sends; onDeleted follows only from that request's success
                // callback.
                deleteLiveInfo();
            } else {
                //主播有事耽搁了，请稍候片刻
                tvTag.setText("迟到");
                tvTimeDesc.setText("主播有事耽搁了，请稍候片刻");
                btnNotice.setEnabled(true);
                btnNotice.setText("去围观");
                tvDesc.setVisibility(GONE);
                ivPlay.setVisibility(GONE);
                btnNotice.setVisibility(VISIBLE);
            }

            // onExpired is reported for both roles whenever status 3 is set, whether from
            // startCountdown or from the timer.
            if (noticeListener != null) {
                noticeListener.onExpired();
            }

        }
    }

    /**
     * One click handler for share, edit, delete, play and notice, chosen by view id. Every click,
     * including one that does nothing, is passed to the analytics auto-track helper at the end.
     */
    private class ViewClickListener implements View.OnClickListener {

        @SensorsDataInstrumented
        @Override
        public void onClick(View v) {
            int viewId = v.getId();
            switch (viewId) {
                case R.id.mIvShare:
                    showShareDialog();
                    break;

                case R.id.mIvEdit:
                    if (noticeListener != null) {
                        noticeListener.onEdit(liveInfo);
                    }
                    break;

                case R.id.mIvDelete:
                    // Deletion happens only after the user confirms; the cast relies on the
                    // activity unwrapped in initView.
                    DialogHelper.showNoTitleNoticeDialog((Activity) context, "确定删除直播预告？", R.string.cancel, R.string.confirm,
                            new DialogHelper.ClickCallback() {
                                @SensorsDataInstrumented
                                @Override
                                public void onClick(View v) {
                                    deleteLiveInfo();
                                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                                }
                            });
                    break;

                case R.id.mIvPlay:
                    // If permissions are missing, checkPermissions requests them and returns
                    // false, so nothing starts and the user has to tap again after granting.
                    // Otherwise the preview screen opens with the notice id and the host activity
                    // is finished.
                    if (checkPermissions() && liveInfo != null && !TextUtils.isEmpty(liveInfo.getId())) {
                        AnchorPreviewActivity.start(context, liveInfo.getId(), "1", 0);
                        ((Activity) context).finish();
                    }

                    break;

                case R.id.mBtnNotice:
                    // Clicks are ignored when there is no notice id. Status 0 reports a reminder
                    // request; every other status, including 2, 3 and 4, reports a watch request.
                    if (liveInfo != null && !TextUtils.isEmpty(liveInfo.getId())) {
                        if (status == 0) {
                            if (audienceListener != null) {
                                audienceListener.onRemind(noticeBean);
                            }
                        } else {
                            if (audienceListener != null) {
                                audienceListener.onWatch(noticeBean);
                            }
                        }
                    }

                    break;
                default:
                    break;
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }

    /**
     * Returns true below API 23, or when camera, microphone and external-storage write are all
     * granted. Otherwise it requests the missing ones together under request code 100, whose
     * result is delivered to the host activity, and returns false. An exception is only logged and
     * leaves the flag at the value it had at that point.
     */
    private boolean checkPermissions() {
        boolean flag = true;
        try{
            List<String> permissions = new ArrayList<>();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // CAMERA permission
                int permissionCamera = ContextCompat.checkSelfPermission((Activity) context,
                        Manifest.permission.CAMERA);
                if (permissionCamera != PackageManager.PERMISSION_GRANTED) {
                    permissions.add(Manifest.permission.CAMERA);
                }
                // RECORD_AUDIO permission
                int permissionRecord = ContextCompat.checkSelfPermission((Activity) context,
                        Manifest.permission.RECORD_AUDIO);
                if (permissionRecord != PackageManager.PERMISSION_GRANTED) {
                    permissions.add(Manifest.permission.RECORD_AUDIO);
                }
                int permissionWriteExternalStorage = ContextCompat.checkSelfPermission((Activity) context,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE);
                if (permissionWriteExternalStorage != PackageManager.PERMISSION_GRANTED) {
                    permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }
                // Only the missing permissions are requested, so the array holds one, two or three
                // entries.
                if (!permissions.isEmpty()) {
                    ActivityCompat.requestPermissions(
                            (Activity) context,
                            permissions.toArray(new String[permissions.size()]),
                            100);
                    flag = false;
                }
            }
        }catch (Exception e){
            Logger.logDebug(TAG, "异常:" + e.getMessage());
        }
        return flag;
    }

    /**
     * Requires liveInfo to be set, since its id and status are read directly; onShare is reported
     * from the dialog's click callback, not when the dialog opens.
     */
    private void showShareDialog() {
        DialogHelper.showLiveSharePoster((Activity) context, liveInfo.getId(), liveInfo.getStatus(), new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                if (noticeListener != null) {
                    noticeListener.onShare(liveInfo);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * List-style binding: the goods slots take the first two products in list order.
     */
    public void bindNoticeDefault(LiveNoticeBean noticeBean) {
        bindNotice(noticeBean, false);
    }

    /**
     * Fills the static parts of the card; it sets no status and starts no timer, which is
     * startCountdown's job. A null bean returns early and leaves the previous content in place.
     */
    public void bindNotice(LiveNoticeBean noticeBean, boolean isLiveCoverDetail) {
        this.noticeBean = noticeBean;
        if (this.noticeBean == null) {
            return;
        }

        liveInfo = noticeBean.getLiveInfo();
        if (liveInfo != null) {

            String imageUrl;
            if (!TextUtils.isEmpty(liveInfo.getCoverPath())) {
                String coverPath = liveInfo.getCoverPath();
                if (!TextUtils.isEmpty(coverPath)) {
                    imageUrl = "file://" + coverPath;
                } else {
                    imageUrl = null;
                }
            } else if (liveInfo.getImgUrl() != null) {
                imageUrl = liveInfo.getImgUrl();
            } else {
                imageUrl = null;
            }

            if (!TextUtils.isEmpty(imageUrl)) {
                ImageLoader2.loadWithPlaceholder(imageUrl, R.drawable.image_1_to_1_icon, ivCover);
            }

            tvName.setText(liveInfo.getTitle());

            // The avatar and nickname fall back to the signed-in user's stored values; if both
            // sources are empty the old content stays.
            String headImgUrl = liveInfo.getHeadImgUrl();
            if (!TextUtils.isEmpty(headImgUrl)) {
                ImageLoader2.loadWithPlaceholder(headImgUrl, R.drawable.personal_default_avatar, ivHeader);
            } else if (!TextUtils.isEmpty(UserPreferences.getHeadImgUrl())) {
                ImageLoader2.loadWithPlaceholder(UserPreferences.getHeadImgUrl(), R.drawable.personal_default_avatar, ivHeader);
            }

            if (!TextUtils.isEmpty(liveInfo.getNickName())) {
                tvNickName.setText(liveInfo.getNickName());
            } else if (!TextUtils.isEmpty(UserPreferences.getNickName())) {
                tvNickName.setText(UserPreferences.getNickName());
            }

            // The preformatted preStartTime string is preferred; otherwise preStartTimeDate is
            // parsed as yyyy-MM-dd HH:mm:ss and reformatted, and with neither only the label
            // remains.
            if (!TextUtils.isEmpty(liveInfo.getPreStartTime())) {
                tvAlarmClock.setText("预告：" + liveInfo.getPreStartTime());
            } else if (!TextUtils.isEmpty(liveInfo.getPreStartTimeDate())) {
                long startTime = FormatUtils.parseTime(liveInfo.getPreStartTimeDate(), "yyyy-MM-dd HH:mm:ss");
                tvAlarmClock.setText("预告：" + FormatUtils.formatTime(startTime));
            } else {
                tvAlarmClock.setText("预告：");
            }

            // Both goods slots are hidden first, so a rebind with fewer products does not leave
            // old slots showing.
            layoutGoodsImageLeft.setVisibility(View.INVISIBLE);
            layoutGoodsImageRight.setVisibility(View.INVISIBLE);
            if (isLiveCoverDetail) {
                List<LiveProductDetailBean> productList = liveInfo.getProductList();
                if (productList != null && !productList.isEmpty()) {

                    // A copy of the product list, so removing the chosen product below does not
                    // change the list held by liveInfo.
                    List<LiveProductDetailBean> productBunchIds = new ArrayList<>();
                    for (LiveProductDetailBean product : productList) {
                        productBunchIds.add(product);
                    }

                    // Example: A (mainStatus 0, price 9.9, sales 5), B (mainStatus 1, price 19,
                    // sales 2), C (mainStatus 0, price 5, sales 8). The left slot shows B, the
                    // main product; the right slot shows C, the best seller of A and C; the number
                    // shows 3 when getCount returns 0.
                    LiveProductDetailBean displayProduct = pickDisplayProduct(productBunchIds);

                    layoutGoodsImageLeft.setVisibility(View.VISIBLE);
                    String imageUrl1 = displayProduct.getGoodsImg();
                    String price = displayProduct.getMinPrice();
                    ImageLoader2.loadImage(imageUrl1, ivImageLeft);
                    tvPrice.setText("\u00A5" + price);

                    List<LiveProductDetailBean> topList = productBunchIds;
                    // List.remove drops the first element equal to the chosen product, leaving the
                    // others for the best-seller search.
                    topList.remove(displayProduct);//要除去选中的商品
                    // 如果列表不为空，查找销量最高的商品
                    if (!topList.isEmpty()) {
                        layoutGoodsImageRight.setVisibility(View.VISIBLE);
                        LiveProductDetailBean topProduct = findTopSellingProduct(topList);
                        String imageUrl2 = topProduct.getGoodsImg();
                        // The count covers all products, including the one shown in the left slot.
                        int liveProductNum = liveInfo.getCount();//商品数量, 为0时取列表大小
                        if (liveProductNum == 0) {
                            liveProductNum = productList.size();
                        }

                        ImageLoader2.loadImage(imageUrl2, ivImageRight);
                        tvNumber.setText(liveProductNum + "");
                    }
                }
            } else {
                List<LiveProductDetailBean> productList = liveInfo.getProductList();
                if (productList != null && !productList.isEmpty()) {
                    LiveProductDetailBean liveProductDetailBean = productList.get(0);
                    layoutGoodsImageLeft.setVisibility(View.VISIBLE);
                    String imageUrl1 = liveProductDetailBean.getGoodsImg();
                    String price = liveProductDetailBean.getMinPrice();
                    ImageLoader2.loadImage(imageUrl1, ivImageLeft);
                    tvPrice.setText("\u00A5" + price);
                    // The right slot appears only when there is a second product, and shows its
                    // image with the total count.
                    if (productList.size() > 1) {
                        layoutGoodsImageRight.setVisibility(View.VISIBLE);
                        LiveProductDetailBean liveProductDetailBean2 = productList.get(1);
                        String imageUrl2 = liveProductDetailBean2.getGoodsImg();
                        int liveProductNum = liveInfo.getCount();//商品数量, 为0时取列表大小
                        if (liveProductNum == 0) {
                            liveProductNum = productList.size();
                        }

                        ImageLoader2.loadImage(imageUrl2, ivImageRight);
                        tvNumber.setText(liveProductNum + "");
                    }
                }
            }
        }
    }


    /**
     * Returns the first product whose mainStatus is 1, even if cheaper products come before it.
     * Without one it returns the product with the lowest minPrice parsed as a float, keeping the
     * earlier one on ties. Requires a non-empty list; a null or non-numeric minPrice met before
     * any main product makes Float.parseFloat throw.
     */
    private LiveProductDetailBean pickDisplayProduct(List<LiveProductDetailBean> productBunchIds) {
        LiveProductDetailBean lowProduct = productBunchIds.get(0);
        LiveProductDetailBean topProduct = null;
        for (LiveProductDetailBean product : productBunchIds) {
            // 优先显示 mainStatus 为 1 的商品
            if (product.getMainStatus() == 1) {
                topProduct = product;
                break;
            } else {
                // 取最低金额的商品
                String currentMinPrice = product.getMinPrice();
                String lowMinPrice = lowProduct.getMinPrice();
                if (Float.parseFloat(currentMinPrice) < Float.parseFloat(lowMinPrice)) {
                    lowProduct = product;
                }
            }
        }

        if (topProduct != null) {
            return topProduct;
        }

        return lowProduct;
    }

    /**
     * Sends a GET delete request for the current notice id while the loading dialog is shown, and
     * does nothing when liveInfo is null. The dialog is dismissed in onAfter, which receives the
     * response and any exception; onDeleted is reported only from onSuccess.
     */
    private void deleteLiveInfo() {
        // 删除预告
        if (liveInfo != null) {

            loadingHelper.show(context);

            Map<String, String> params = new HashMap<>();
            params.put("liveInfoId", liveInfo.getId());
            ApiRequest.getWithParams("liveinfomanager/deleteLiveInfo", params, new ApiStringCallback() {
                @Override
                public void onAfter(String response, Exception e) {
                    super.onAfter(response, e);
                    loadingHelper.dismiss();
                }

                @Override
                public void onSuccess(String response, Call call, Response httpResponse) {
                    if (noticeListener != null) {
                        noticeListener.onDeleted(liveInfo);
                    }
                }
            }, null);
        }
    }

    /**
     * Owner-side events: onExpired fires from setStatusView(3), and onDeleted fires after a
     * successful delete request.
     */
    public interface OnNoticeListener {
        void onShare(LiveNoticeInfoBean liveInfo);

        void onEdit(LiveNoticeInfoBean liveInfo);

        void onExpired();

        void onDeleted(LiveNoticeInfoBean liveInfo);
    }

    /**
     * Audience events from the notice button, each passed the whole notice bean rather than only
     * its liveInfo.
     */
    public interface OnAudienceListener {
        void onRemind(LiveNoticeBean noticeBean);

        void onWatch(LiveNoticeBean noticeBean);
    }
}
