// Plain stand-in for the short-video recorder/editor SDK's editor screen (not rebuilt): only its name is used,
// as the key of a fast-click check.
package com.aliyun.svideo.editor.editor;

import android.app.Activity;

public class EditorActivity extends Activity {
}
