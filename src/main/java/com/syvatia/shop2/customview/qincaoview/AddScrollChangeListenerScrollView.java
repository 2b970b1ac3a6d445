/*
 * Forwards every scroll change of this ScrollView to one optional listener, reporting the new
 * vertical offset and, separately, when the view rests at the top. The listener is set through
 * setOnScrollListener and can be replaced or cleared with null; with none set, the view scrolls
 * like a plain ScrollView.
 */
package com.syvatia.shop2.customview.qincaoview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * @类名称 自定义ScrollView
 * @类描述 用于自定义滑动事件的监听
 */

public class AddScrollChangeListenerScrollView extends ScrollView {

    private OnScrollListener listener;

    public AddScrollChangeListenerScrollView(Context context) {
        super(context);
    }

    public AddScrollChangeListenerScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AddScrollChangeListenerScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * onScrolled receives t, the new vertical offset, on every change; onScrollToTop follows it in
     * the same call whenever getScrollY() is 0, so a scroll back to the top produces both
     * callbacks.
     */
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (listener != null) {
            listener.onScrolled(t);
            if (getScrollY() == 0) listener.onScrollToTop();
        }
    }

    public interface OnScrollListener {
        void onScrollToTop();

        void onScrolled(int vy);
    }

    public void setOnScrollListener(OnScrollListener listener) {
        this.listener = listener;
    }
}
