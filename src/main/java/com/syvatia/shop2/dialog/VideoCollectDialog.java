/*
 * Shows a centered, screen-wide panel that collects or uncollects the current video post. setPost
 * supplies the PostDetailBean, and show(state) records whether the post is already collected (1)
 * and picks the icon. A tap on the icon or the text checks login and audit status, then posts to
 * the collect or uncollect endpoint, which is chosen from that state. On success it flips the
 * post's collect flag and the icon, and the dialog closes once the request is done.
 */
package com.syvatia.shop2.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvatia.shop2.R;
import com.syvatia.shop2.customview.qincaoview.BaseDialog;
import com.syvatia.shop2.net.ApiRequest;
import com.syvatia.shop2.net.callback.ApiStringCallback;
import com.syvatia.shop2.utils.common.ImageLoaderHelper;
import com.syvatia.shop2.utils.syvatiaUtils.UserPreferences;
import com.syvatia.shop2.utils.syvatiaUtils.screen.ScreenUtils;
import com.syvatia.shop2.video.bean.PostDetailBean;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 视频收藏
 */
public class VideoCollectDialog {
    
    private ImageView   collectIcon;
    private TextView    collectText;
    
    private BaseDialog dialog;
    
    private Context context;
    private PostDetailBean   post;
    /**
     * The collect state passed to show: 1 means collected, and any other value is treated as not
     * collected.
     */
    private int              state = 0;
    
    public VideoCollectDialog(Context context) {
        this.context = context;
        initView();
    }
    
    
    private void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_fun_video_handle2, null);
        collectIcon = view.findViewById(R.id.mIvCollect);
        collectText = view.findViewById(R.id.mTvCollect);
        
        dialog = new BaseDialog(context, view);
        dialog.width = ScreenUtils.getScreenWidth(context);
        
        collectIcon.setOnClickListener(new CollectClickListener());
        collectText.setOnClickListener(new CollectClickListener());
    }
    
    public void setPost(PostDetailBean post) {
        this.post = post;
    }
    
    /**
     * The state is stored and the icon refreshed only when the dialog is not already showing; a
     * call while it is visible changes nothing.
     */
    public void show(int state) {
        if (dialog != null && !dialog.isShowing()) {
            this.state = state;
            if(state == 1){
                collectIcon.setImageResource(R.mipmap.icon_fun_video_collect_checked);
            }else {
                collectIcon.setImageResource(R.mipmap.icon_fun_video_collect_normal);
            }
            dialog.setGravity(Gravity.CENTER);
            dialog.show();
        }
    }
    
    /**
     * State 1 sends to bbscollectnew/unCollectInfo and any other value to
     * bbscollectnew/collectInfo, each with the post id, type "4" and the current user id.
     */
    private void requestCollect(int state) {
        Map<String, String> params = new HashMap<>();
        params.put("objectId", post.getId());
        params.put("type", "4");
        params.put("userId", UserPreferences.getUserId());
        ApiRequest.postWithParams(state == 1 ? "bbscollectnew/unCollectInfo" : "bbscollectnew/collectInfo", params, new ApiStringCallback() {
            @Override
            public void onSuccess(String response, Call call, Response response1) {
                // The new state is the opposite of the one sent: state 1 (collected) yields 0
                // after uncollecting, and state 0 yields 1. The state field itself is not changed
                // here.
                int tempState = state == 1 ? 0 : 1;
                post.setIsCollect(tempState);
                if(tempState == 1){
                    collectIcon.setImageResource(R.mipmap.icon_fun_video_collect_checked);
                }else {
                    collectIcon.setImageResource(R.mipmap.icon_fun_video_collect_normal);
                }
            }
    
            @Override
            public void onAfter(String response, Exception e) {
                super.onAfter(response, e);
                // The dialog is closed from onAfter, after the success handling.
                dismiss();
            }
        }, "");
    }
    
    private class CollectClickListener implements View.OnClickListener {
        @Override
        @SensorsDataInstrumented
        public void onClick(View view) {
            // Without a post there is nothing to collect, so the tap is only tracked.
            if (post == null) {
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            if (view.getId() == R.id.mIvCollect || view.getId() == R.id.mTvCollect) {
                // checkLogin decides whether to go on; when it returns false, no request is made.
                if (UserPreferences.checkLogin(context)) {
                    // Only posts with audit status 1 can be collected; for any other status the
                    // user gets a toast saying the video is still under review.
                    if(post.getAuditStatus() != 1){
                        ImageLoaderHelper.showToast("视频正在审核中，请稍后收藏");
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        return;
                    }
                    requestCollect(state);
                }
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
    }
    
    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.cancel();
        }
    }
    
}
