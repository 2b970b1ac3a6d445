package com.syvatia.shop2.customview.cn;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Progress bar of a time-limited sale: how much has sold, with a text such as the sold share
 * and the stock left.
 */
public class TimeSellProgressBar extends CustomProgressBar {

    public TimeSellProgressBar(Context context) {
        super(context);
    }

    public TimeSellProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setView(int progress, String text) {
        setCurProgress(progress);
        setProgressDesc(text);
    }
}
