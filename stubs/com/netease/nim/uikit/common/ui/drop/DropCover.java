// Working replacement for the NIM UI kit, in-app only: the cover on which an unread badge is dragged away (no drag is drawn here).
package com.netease.nim.uikit.common.ui.drop;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class DropCover extends View {

    public DropCover(Context context) {
        super(context);
    }

    public DropCover(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface IDropCompletedListener {

        void onCompleted(Object id, boolean explosive);
    }
}
