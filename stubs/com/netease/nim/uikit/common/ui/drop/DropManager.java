// Working replacement for the NIM UI kit, in-app only: keeps the listener for dragged-away unread badges (no drag gesture here).
package com.netease.nim.uikit.common.ui.drop;

import android.content.Context;

public class DropManager {
    private static final DropManager INSTANCE = new DropManager();
    private DropCover.IDropCompletedListener listener;

    public static DropManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context, DropCover dropCover, DropCover.IDropCompletedListener listener) {
        this.listener = listener;
    }
}
