// Plain stand-in for the live-streaming SDK (not rebuilt): its event and render constants.
package com.tencent.rtmp;

public class TXLiveConstants {
    public static final int PLAY_EVT_PLAY_BEGIN = 2004;
    public static final int PLAY_EVT_PLAY_END = 2006;
    public static final int PLAY_ERR_NET_DISCONNECT = -2301;
    public static final int RENDER_ROTATION_PORTRAIT = 0;
}
