// Plain stand-in for the short-video recorder/editor SDK (not rebuilt): a music pick in the recorder.
package com.aliyun.svideo.recorder.view.music;

import com.aliyun.svideo.base.http.MusicFileBean;

public interface MusicSelectListener {

    void onMusicSelect(MusicFileBean musicFileBean, long startTime);
}
