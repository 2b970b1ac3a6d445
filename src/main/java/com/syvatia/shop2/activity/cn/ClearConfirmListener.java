/*
 * Runs the inherited dialog click handling, then calls loadKeywords(2) on the search screen, which
 * posts the clear-history request, and finally reports the click to Sensors analytics.
 */
package com.syvatia.shop2.activity.cn;

import android.view.View;

import com.syvatia.shop2.customview.cn.AddressPickerDialog;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

// Confirms clearing the search history
class ClearConfirmListener
        extends AddressPickerDialog.DismissClickListener {
    final SearchActivity searchActivity;

    ClearConfirmListener(final SearchActivity searchActivity1, final AddressPickerDialog customDialog) {
        // Qualified super call ties this listener to the given dialog, since its parent type is an
        // inner class of that dialog.
        customDialog.super();
        this.searchActivity = searchActivity1;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(final View v) {
        super.onClick(v);
        this.searchActivity.loadKeywords(2);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
