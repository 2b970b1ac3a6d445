package com.syvatia.shop2.feature.live.audience.dialog;

import android.app.Activity;

import com.syvatia.shop2.model.syvatiaBean.live.LiveRoomInfo;
import com.syvatia.shop2.utils.syvatiaUtils.dialog.DialogHelper;

/**
 * The audience's share sheet for the room it watches: the live share poster sheet of DialogHelper
 * for the room last set.
 */
public class LiveShareDialog {
    private final Activity activity;
    private LiveRoomInfo roomInfo;

    public LiveShareDialog(Activity activity) {
        this.activity = activity;
    }

    public void setRoomInfo(LiveRoomInfo roomInfo) {
        this.roomInfo = roomInfo;
    }

    public void showDialog() {
        DialogHelper.showLiveSharePoster(activity, roomInfo.getId(), roomInfo.getStatus(), null);
    }
}
