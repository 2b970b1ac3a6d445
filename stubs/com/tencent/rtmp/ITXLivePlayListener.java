// Plain stand-in for the live-streaming SDK (not rebuilt): the live player's event callback.
package com.tencent.rtmp;

import android.os.Bundle;

public interface ITXLivePlayListener {

    void onPlayEvent(int event, Bundle param);

    void onNetStatus(Bundle status);
}
