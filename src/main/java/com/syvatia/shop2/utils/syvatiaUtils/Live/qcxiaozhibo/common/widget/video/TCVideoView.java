/*
 * Wraps a TXCloudVideoView, adding a centred loading wheel and a top-end kick button as its
 * children, and starts hidden and unused. setUsed shows or hides the whole video view, while
 * startLoading and stopLoading switch between the wheel and the button. The listener receives
 * userID when the button is pressed.
 */
package com.syvatia.shop2.utils.syvatiaUtils.Live.qcxiaozhibo.common.widget.video;

import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * One co-host video slot: the video view, a loading wheel and a kick-out button laid over it, and
 * the user whose picture it shows.
 */
public class TCVideoView {
    public TXCloudVideoView videoView;
    public String userID;
    /**
     * Marks whether a user holds this slot; TCVideoViewMgr in the same package reads it to hand
     * out slots.
     */
    private boolean used;
    private final ProgressBar loadingView;
    private final Button kickButton;

    public TCVideoView(TXCloudVideoView view, final OnRoomViewListener listener) {
        this.videoView = view;
        loadingView = new ProgressBar(view.getContext());
        loadingView.setVisibility(View.GONE);
        view.addView(loadingView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        kickButton = new Button(view.getContext());
        kickButton.setText("踢出");
        kickButton.setVisibility(View.GONE);
        kickButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button hides itself before the callback and passes whatever userID the slot
                // holds at that moment.
                kickButton.setVisibility(View.GONE);
                if (listener != null) {
                    listener.onKickUser(userID);
                }
            }
        });
        view.addView(kickButton, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        setUsed(false);
    }

    public void setUsed(boolean used) {
        this.used = used;
        videoView.setVisibility(used ? View.VISIBLE : View.GONE);
    }

    boolean isUsed() {
        return used;
    }

    public void startLoading() {
        // Only one overlay shows at a time, so loading hides the kick button.
        kickButton.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
    }

    public void stopLoading(boolean showKickoutBtn) {
        loadingView.setVisibility(View.GONE);
        kickButton.setVisibility(showKickoutBtn ? View.VISIBLE : View.GONE);
    }

    public interface OnRoomViewListener {
        void onKickUser(String userID);
    }
}
