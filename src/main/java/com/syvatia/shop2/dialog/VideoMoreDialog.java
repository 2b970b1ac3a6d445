/*
 * Shows a centered, screen-wide panel with three actions on a video post: not interested, report,
 * and shield the author. setPost must supply the post first, since taps without one are only
 * tracked. Each action is refused with a toast when the post belongs to the current user. Not
 * interested and shield post to server endpoints and close the dialog afterwards, with shield also
 * broadcasting a FunEvent. Report opens FunVideoReportActivity with the post id.
 */
package com.syvatia.shop2.dialog;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvatia.shop2.R;
import com.syvatia.shop2.activity.syvatiaUi.fun.FunVideoReportActivity;
import com.syvatia.shop2.customview.qincaoview.BaseDialog;
import com.syvatia.shop2.event.FunEvent;
import com.syvatia.shop2.net.ApiRequest;
import com.syvatia.shop2.net.callback.ApiStringCallback;
import com.syvatia.shop2.utils.common.ImageLoaderHelper;
import com.syvatia.shop2.utils.syvatiaUtils.UserPreferences;
import com.syvatia.shop2.utils.syvatiaUtils.screen.ScreenUtils;
import com.syvatia.shop2.video.bean.PostDetailBean;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 视频不是兴趣、举报和屏蔽弹框
 */
public class VideoMoreDialog {
    
    private ImageView   noInterestIcon;
    private TextView    noInterestText;
    private ImageView   reportIcon;
    private TextView    reportText;
    private ImageView   shieldIcon;
    private TextView    shieldText;
    
    private BaseDialog dialog;
    
    private Context context;
    private PostDetailBean   post;
    
    public VideoMoreDialog(Context context) {
        this.context = context;
        initView();
    }
    
    
    /**
     * Each action has an icon and a text view; all six share the same handling through
     * VideoMoreClickListener, which branches on view id.
     */
    private void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_fun_video_handle1, null);
        noInterestIcon = view.findViewById(R.id.mIvNoInterest);
        noInterestText = view.findViewById(R.id.mTvNoInterest);
        reportIcon = view.findViewById(R.id.mIvReport);
        reportText = view.findViewById(R.id.mTvReport);
        shieldIcon = view.findViewById(R.id.mIvShield);
        shieldText = view.findViewById(R.id.mTvShield);
        
        dialog = new BaseDialog(context, view);
        dialog.width = ScreenUtils.getScreenWidth(context);
        
        noInterestIcon.setOnClickListener(new VideoMoreClickListener());
        noInterestText.setOnClickListener(new VideoMoreClickListener());
        reportIcon.setOnClickListener(new VideoMoreClickListener());
        reportText.setOnClickListener(new VideoMoreClickListener());
        shieldIcon.setOnClickListener(new VideoMoreClickListener());
        shieldText.setOnClickListener(new VideoMoreClickListener());
    }
    
    
    /**
     * Sends the post id as infoId and the current user id as uid to bbsinfo/userUnlikeInfo.
     */
    private void requestUnlike() {
        Map<String, String> params = new HashMap<>();
        params.put("infoId", post.getId());
        params.put("uid", UserPreferences.getUserId());
        ApiRequest.postWithParams("bbsinfo/userUnlikeInfo", params, new ApiStringCallback() {
            @Override
            public void onSuccess(String response, Call call, Response response1) {
                // The dialog is cancelled here and again through dismiss in onAfter; dismiss only
                // cancels a dialog that is still showing.
                dialog.cancel();
            }
    
            @Override
            public void onAfter(String response, Exception e) {
                super.onAfter(response, e);
                dismiss();
            }
        }, "");
    }
    
    /**
     * Shield targets the author rather than the post: it sends the post's user id as infoUserId,
     * with the current user id as uid.
     */
    private void requestShield() {
        Map<String, String> params = new HashMap<>();
        params.put("infoUserId", post.getUserId());
        params.put("uid", UserPreferences.getUserId());
        ApiRequest.postWithParams("bbsinfo/userUnlikeInfoUser", params, new ApiStringCallback() {
            @Override
            public void onSuccess(String response, Call call, Response response1) {
                // On success a FunEvent named "shield" carrying the post id goes out on the
                // default EventBus, so subscribers can act on the shielded post.
                FunEvent event = new FunEvent("shield");
                event.postId = post.getId();
                EventBus.getDefault().post(event);
                dialog.cancel();
            }
    
            @Override
            public void onAfter(String response, Exception e) {
                super.onAfter(response, e);
                dismiss();
            }
        }, "");
    }
    
    
    private class VideoMoreClickListener implements View.OnClickListener {
        @Override
        @SensorsDataInstrumented
        public void onClick(View view) {
            // Without a post none of the actions can run, so the tap is only tracked.
            if (post == null) {
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            if (view.getId() == R.id.mIvNoInterest || view.getId() == R.id.mTvNoInterest) {
                // Comparing the post's author with the logged-in user id keeps users from acting
                // on their own notes; this check comes before any login check.
                if (post.getUserId().equals(UserPreferences.getUserId())) {
                    ImageLoaderHelper.showToast("不可对自己的笔记进行操作");
                } else if (UserPreferences.checkLogin(context)) {
                    requestUnlike();
                }
            } else if (view.getId() == R.id.mIvReport || view.getId() == R.id.mTvReport) {
                if (post.getUserId().equals(UserPreferences.getUserId())) {
                    ImageLoaderHelper.showToast("不可对自己的笔记进行操作");
                } else {
                    // The report screen gets the post id under "infoId", and the dialog is closed
                    // after the screen is started.
                    Intent intent = new Intent(context, FunVideoReportActivity.class);
                    intent.putExtra("infoId", post.getId());
                    context.startActivity(intent);
                    dismiss();
                }
            } else if (view.getId() == R.id.mIvShield || view.getId() == R.id.mTvShield) {
                if (post.getUserId().equals(UserPreferences.getUserId())) {
                    ImageLoaderHelper.showToast("不可对自己的笔记进行操作");
                } else {
                    requestShield();
                }
            }
            // Every tap made while a post is set, refused ones included, ends here and is tracked.
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
    }
    
    public void setPost(PostDetailBean post) {
        this.post = post;
    }
    
    public void show() {
        if (dialog != null && !dialog.isShowing()) {
            dialog.setGravity(Gravity.CENTER);
            dialog.show();
        }
    }
    
    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.cancel();
        }
    }
    
}
