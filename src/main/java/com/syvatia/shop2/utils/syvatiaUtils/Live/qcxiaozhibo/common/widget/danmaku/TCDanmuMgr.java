package com.syvatia.shop2.utils.syvatiaUtils.Live.qcxiaozhibo.common.widget.danmaku;

import android.content.Context;

import master.flame.danmaku.controller.IDanmakuView;

/**
 * Owns the screen's danmaku view for the screen's lifetime. The danmaku view stand-in draws
 * nothing, so pausing and resuming have nothing to hand on to it.
 */
public class TCDanmuMgr {
    private IDanmakuView danmakuView;

    public TCDanmuMgr(Context context) {
    }

    public void setDanmakuView(IDanmakuView danmakuView) {
        this.danmakuView = danmakuView;
    }

    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
        danmakuView = null;
    }
}
