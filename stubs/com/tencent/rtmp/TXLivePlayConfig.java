// Plain stand-in for the live-streaming SDK (not rebuilt): the live player's settings.
package com.tencent.rtmp;

public class TXLivePlayConfig {
    boolean enableMessage;

    public void setEnableMessage(boolean enable) {
        this.enableMessage = enable;
    }
}
