/*
 * Implements LabelsView's text hook by handing each label view to ProductSkuDialog.styleLabel for
 * styling, then showing the label data itself as the text.
 */
package com.syvatia.shop2.customview.qincaoview.sku;

import android.widget.TextView;

import com.donkingliang.labels.LabelsView;

public final class SkuLabelFormatter implements LabelsView.LabelTextProvider {

    public static final SkuLabelFormatter INSTANCE=new SkuLabelFormatter();

    private SkuLabelFormatter() {}

    @Override
    public CharSequence getLabelText(TextView textView, int position, Object data) {
           // Assumes every label item is a String; any other data type throws ClassCastException
           // here.
           ProductSkuDialog.styleLabel(textView,position,(String)data);
           return (String)data;
    }
}
