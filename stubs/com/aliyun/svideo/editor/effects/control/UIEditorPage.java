// Plain stand-in for the short-video recorder/editor SDK (not rebuilt): the editor panels an effect belongs to.
package com.aliyun.svideo.editor.effects.control;

public enum UIEditorPage {
    FILTER_EFFECT, AUDIO_MIX
}
