/*
 * Clickable span that keeps the link color but draws no underline. A click only reports the view
 * to the Sensors Data auto-track helper.
 */
package com.syvatia.shop2.customview.qincaoview.fun;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class NoUnderlineLinkSpan extends ClickableSpan {

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // Nothing else happens on click.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void updateDrawState(TextPaint ds) {

        ds.setColor(ds.linkColor);    //设置文字颜色
        ds.setUnderlineText(false); //去掉下划线
    }

}
