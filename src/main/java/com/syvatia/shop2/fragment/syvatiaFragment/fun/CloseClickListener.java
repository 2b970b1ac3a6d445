/*
 * Click listener for the empty area around the comment panel: it runs the fragment's shared click
 * handling, then removes the fragment.
 */
package com.syvatia.shop2.fragment.syvatiaFragment.fun;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class CloseClickListener extends FunCommentFragment.ClickHandler {
    final FunCommentFragment fragment;

    CloseClickListener(FunCommentFragment fragment) {
        // The qualified super call is needed because ClickHandler is an inner class and must be
        // bound to the fragment instance.
        fragment.super();
        this.fragment = fragment;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The inherited handler runs first and matches none of its id branches for this view, so
        // it only records the click before the fragment is dismissed.
        super.onClick(v);
        fragment.dismissFragment();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
