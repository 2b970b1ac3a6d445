/*
 * Wraps a reference to an Android TextView so the view itself can travel as one event object.
 */
package com.syvatia.shop2.model.cn;

import android.widget.TextView;

public class HomeTextViewEvent {
    public TextView tx;

    public HomeTextViewEvent(TextView tx) {
        this.tx = tx;
    }
}
