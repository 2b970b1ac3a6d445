package com.syvatia.shop2.utils.syvatiaUtils.Live.qcxiaozhibo.common.widget.danmaku;

import android.content.Context;

import master.flame.danmaku.a.f_2;

/**
 * Owns the screen's danmaku view for the screen's lifetime. The danmaku view stand-in draws
 * nothing, so pausing and resuming have nothing to hand on to it.
 */
public class TCDanmuMgr {
    private f_2 danmakuView;

    public TCDanmuMgr(Context context) {
    }

    public void setDanmakuView(f_2 danmakuView) {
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
