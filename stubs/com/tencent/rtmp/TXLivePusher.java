// Plain stand-in for the live-streaming SDK's pusher (not rebuilt): only its background-music callback type.
package com.tencent.rtmp;

public class TXLivePusher {

    public interface OnBGMNotify {

        void onBGMStart();

        void onBGMProgress(long progress, long duration);

        void onBGMComplete(int err);
    }
}
