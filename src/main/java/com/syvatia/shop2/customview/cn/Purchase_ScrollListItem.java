/*
 * Runs itself on the view's message queue every 2 seconds, starting from construction. Each run
 * smooth-scrolls one row past the first visible one and goes back to row 0 after the last. stop
 * clears the flag and removes the pending post, so the loop ends for good.
 */
package com.syvatia.shop2.customview.cn;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * List that scrolls its rows by itself, one step at a time, until stop is called.
 */
public class Purchase_ScrollListItem extends ListView implements Runnable {

    private boolean running = true;

    public Purchase_ScrollListItem(Context context) {
        super(context);
        postDelayed(this, 2000);
    }

    public Purchase_ScrollListItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        postDelayed(this, 2000);
    }

    @Override
    public void run() {
        if (!running) {
            return;
        }
        if (getAdapter() != null && getCount() > 0) {
            smoothScrollToPosition((getFirstVisiblePosition() + 1) % getCount());
        }
        postDelayed(this, 2000);
    }

    public void stop() {
        running = false;
        removeCallbacks(this);
    }
}
