/*
 * A WebView subclass whose constructors pass straight through. It adds no scroll listening or
 * other behaviour of its own.
 */
package com.syvatia.shop2.customview.qincaoview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * WebView of the web screens.
 */
public class ScrollListenerWebView extends WebView {

    public ScrollListenerWebView(Context context) {
        super(context);
    }

    public ScrollListenerWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
