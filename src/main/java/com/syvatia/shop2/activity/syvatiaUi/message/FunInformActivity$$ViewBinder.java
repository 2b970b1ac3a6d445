/*
 * Binds FunInformActivity's six annotated view fields: bind looks up each view by resource id in
 * source and casts it into the matching target field, and unbind sets all six back to null.
 * ButterKnife.bind and ButterKnife.unbind in the activity drive these two methods.
 */
package com.syvatia.shop2.activity.syvatiaUi.message;

import android.view.View;

import butterknife.ButterKnife;

import com.syvatia.shop2.R;

public class FunInformActivity$$ViewBinder<T extends FunInformActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws with the quoted field description when the id is absent, so
        // every one of these ids must exist in the inflated layout.
        view = finder.findRequiredView(source, R.id.back_btn, "field 'backBtn'");
        target.backBtn = finder.castView(view, R.id.back_btn, "field 'backBtn'");
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = finder.castView(view, R.id.title, "field 'title'");
        view = finder.findRequiredView(source, R.id.btn_right, "field 'btnRight'");
        target.btnRight = finder.castView(view, R.id.btn_right, "field 'btnRight'");
        view = finder.findRequiredView(source, R.id.btn_tx_right, "field 'btnTxRight'");
        target.btnTxRight = finder.castView(view, R.id.btn_tx_right, "field 'btnTxRight'");
        view = finder.findRequiredView(source, R.id.browsing_history_TabLayout, "field 'browsingHistoryTabLayout'");
        target.browsingHistoryTabLayout = finder.castView(view, R.id.browsing_history_TabLayout, "field 'browsingHistoryTabLayout'");
        view = finder.findRequiredView(source, R.id.browsing_history_ViewPager, "field 'browsingHistoryViewPager'");
        target.browsingHistoryViewPager = finder.castView(view, R.id.browsing_history_ViewPager, "field 'browsingHistoryViewPager'");
    }

    @Override public void unbind(T target) {
        // Clearing the references means the activity no longer holds views after
        // ButterKnife.unbind.
        target.backBtn = null;
        target.title = null;
        target.btnRight = null;
        target.btnTxRight = null;
        target.browsingHistoryTabLayout = null;
        target.browsingHistoryViewPager = null;
    }
}
