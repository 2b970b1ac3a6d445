/*
 * Looks up to three video views under the root view and wraps each found one in a TCVideoView, in
 * id order. applyVideoView assigns slots to users, and the recycle methods free them, hiding each
 * slot with its overlays off.
 */
package com.syvatia.shop2.utils.syvatiaUtils.Live.qcxiaozhibo.common.widget.video;

import android.app.Activity;
import android.view.View;

import com.syvatia.shop2.R;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands out the screen's co-host video slots (video_player1..3) to users and takes them back.
 */
public class TCVideoViewMgr {
    private final List<TCVideoView> videoViews = new ArrayList<>();

    public TCVideoViewMgr(Activity activity, TCVideoView.OnRoomViewListener listener) {
        this(activity, listener, activity.getWindow().getDecorView());
    }

    public TCVideoViewMgr(Activity activity, TCVideoView.OnRoomViewListener listener, View rootView) {
        int[] ids = {R.id.video_player1, R.id.video_player2, R.id.video_player3};
        for (int id : ids) {
            TXCloudVideoView view = (TXCloudVideoView) rootView.findViewById(id);
            // An id not found under the root is skipped, so the list may hold fewer than three
            // slots.
            if (view != null) {
                videoViews.add(new TCVideoView(view, listener));
            }
        }
    }

    /**
     * The slot already showing this user, or else the first free one; null when all are taken.
     */
    public TCVideoView applyVideoView(String userID) {
        for (TCVideoView view : videoViews) {
            // userID must be non-null. Matching ignores case, so "Ab" and "ab" share one slot, and
            // asking again for a user already placed returns the same slot unchanged.
            if (view.isUsed() && userID.equalsIgnoreCase(view.userID)) {
                return view;
            }
        }
        for (TCVideoView view : videoViews) {
            if (!view.isUsed()) {
                view.setUsed(true);
                view.userID = userID;
                return view;
            }
        }
        return null;
    }

    public TCVideoView getFirstRoomView() {
        // Requires that at least one slot was found.
        return videoViews.get(0);
    }

    public void recycleVideoView(String userID) {
        for (TCVideoView view : videoViews) {
            // Releases every slot holding that user, in any letter case.
            if (view.userID != null && view.userID.equalsIgnoreCase(userID)) {
                release(view);
            }
        }
    }

    public void recycleVideoView() {
        for (TCVideoView view : videoViews) {
            release(view);
        }
    }

    private void release(TCVideoView view) {
        // Hides both overlays, clears the user and hides the view, leaving the slot as the
        // constructor left it.
        view.stopLoading(false);
        view.userID = null;
        view.setUsed(false);
    }

    public void showLog(boolean show) {
        for (TCVideoView view : videoViews) {
            view.videoView.showLog(show);
        }
    }
}
