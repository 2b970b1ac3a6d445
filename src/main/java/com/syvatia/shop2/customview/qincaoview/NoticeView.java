/*
 * A TextView fixed to one line and ellipsized at the end, whose setData shows a notice's title.
 */
package com.syvatia.shop2.customview.qincaoview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.syvatia.shop2.model.syvatiaBean.homeBean.NoticeBean;

/**
 * One line of the scrolling notice: its title on a single line.
 */
public class NoticeView extends TextView {

    public NoticeView(Context context) {
        this(context, null);
    }

    public NoticeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.END);
    }

    public void setData(NoticeBean noticeBean) {
        // A null bean clears the text instead of throwing. A null title is passed to setText as it
        // is.
        setText(noticeBean == null ? "" : noticeBean.getTitle());
    }
}
