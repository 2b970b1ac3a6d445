package com.syvatia.shop2.utils.syvatiaUtils.Live.qcxiaozhibo.common.widget.beauty;

import com.qc.liteav.demo.beauty.BeautyCallback;
import com.syvatia.shop2.utils.syvatiaUtils.Live.liveroom.MLVBLiveRoom;

/**
 * What the beauty panel works on: the live room whose picture it changes, and the screen's
 * callback that keeps the chosen values (none on screens that keep nothing).
 */
public class LiveRoomBeautyKit {
    private final MLVBLiveRoom liveRoom;
    private final BeautyCallback beautyCallback;

    public LiveRoomBeautyKit(MLVBLiveRoom liveRoom) {
        this(liveRoom, null);
    }

    public LiveRoomBeautyKit(MLVBLiveRoom liveRoom, BeautyCallback beautyCallback) {
        this.liveRoom = liveRoom;
        this.beautyCallback = beautyCallback;
    }
}
