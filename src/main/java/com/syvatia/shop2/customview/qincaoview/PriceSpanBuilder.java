/*
 * Builds price text in which the yuan sign and the other characters get different absolute text
 * sizes. It is a singleton, reached through getInstance, and the class that holds it creates it on
 * first use. Both methods treat stringId and floatId as sizes in dp and convert them to pixels
 * through ScreenUtils. They then lay AbsoluteSizeSpans over fixed character ranges of a string
 * with a fixed prefix.
 */
package com.syvatia.shop2.customview.qincaoview;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;

import com.syvatia.shop2.utils.syvatiaUtils.screen.ScreenUtils;

public class PriceSpanBuilder {

    /**
     * SingletonHolder loads only on the first call, and the JVM runs its initializer once, so
     * every caller gets the same instance.
     */
    public static PriceSpanBuilder getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private static class SingletonHolder {
        private static final PriceSpanBuilder INSTANCE = new PriceSpanBuilder();
    }

    //"赚¥"+金额：¥使用stringId大小，其余使用floatId大小
    public Spannable buildEarnSpan(Context context, String profit,int stringId, int floatId) {
        // Despite their names, both ints are passed to dp2px as dp values.
        int absoluteStringId = ScreenUtils.dp2px(context, stringId);
        int absoluteFloatId = ScreenUtils.dp2px(context, floatId);
        String allString = "赚¥"+ profit;
        Spannable Text = new SpannableStringBuilder(allString);
        // For the profit "12.5", the text "赚¥12.5" gets floatId at index 0 (赚), stringId at index
        // 1 (¥), and floatId again from index 2 to the end.
        Text.setSpan(new AbsoluteSizeSpan(absoluteFloatId), 0, 1, SpannableString.SPAN_INCLUSIVE_INCLUSIVE);
        Text.setSpan(new AbsoluteSizeSpan(absoluteStringId), 1, 2, SpannableString.SPAN_INCLUSIVE_INCLUSIVE);
        Text.setSpan(new AbsoluteSizeSpan(absoluteFloatId), 2, allString.length(), SpannableString.SPAN_INCLUSIVE_INCLUSIVE);
        return Text;
    }

    //"¥"+金额：¥使用stringId大小，其余使用floatId大小
    public Spannable buildPriceSpan(Context context, String profit,int stringId, int floatId) {
        int absoluteStringId = ScreenUtils.dp2px(context, stringId);
        int absoluteFloatId = ScreenUtils.dp2px(context, floatId);
        // A null profit is concatenated as the text "null".
        String allString = "¥"+ profit;
        Spannable Text = new SpannableStringBuilder(allString);
        // For "¥9.9", index 0 (the ¥) gets stringId and indices 1 to 3 get floatId.
        Text.setSpan(new AbsoluteSizeSpan(absoluteStringId), 0, 1, SpannableString.SPAN_INCLUSIVE_INCLUSIVE);
        Text.setSpan(new AbsoluteSizeSpan(absoluteFloatId), 1, allString.length(), SpannableString.SPAN_INCLUSIVE_INCLUSIVE);
        return Text;
    }
}
