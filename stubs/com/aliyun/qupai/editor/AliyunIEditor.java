// Plain stand-in for the short-video recorder/editor SDK (not rebuilt): the editor's preview and effects.
package com.aliyun.qupai.editor;

import com.aliyun.svideo.sdk.external.struct.effect.EffectBean;

public interface AliyunIEditor {

    int seek(long time);

    void saveEffectToLocal();

    int getVideoWidth();

    int getVideoHeight();

    int applyFilter(EffectBean effect);
}
