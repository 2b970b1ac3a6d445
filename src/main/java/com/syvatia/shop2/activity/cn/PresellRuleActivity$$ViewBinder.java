/*
 * Copies seven views of a PresellRuleActivity into its package-visible fields by resource id in
 * bind, and sets the same seven fields back to null in unbind. Each view is looked up with
 * findRequiredView and then cast to the type of the field it fills.
 */
package com.syvatia.shop2.activity.cn;

import android.view.View;

import butterknife.ButterKnife;

public class PresellRuleActivity$$ViewBinder<T extends com.syvatia.shop2.activity.cn.PresellRuleActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // The one local is reused for every lookup, and each field takes its value right after its
        // own lookup.
        View view;
        // The quoted text names the target field, so a failed lookup or cast reports which binding
        // broke.
        view = finder.findRequiredView(source, R.id.custom_back, "field 'customBack'");
        target.customBack = finder.castView(view, R.id.custom_back, "field 'customBack'");
        view = finder.findRequiredView(source, R.id.custom_title, "field 'customTitle'");
        target.customTitle = finder.castView(view, R.id.custom_title, "field 'customTitle'");
        view = finder.findRequiredView(source, R.id.webview, "field 'webview'");
        target.webview = finder.castView(view, R.id.webview, "field 'webview'");
        view = finder.findRequiredView(source, R.id.progressbar, "field 'progressbar'");
        target.progressbar = finder.castView(view, R.id.progressbar, "field 'progressbar'");
        view = finder.findRequiredView(source, R.id.mLayoutAgree, "field 'mLayoutAgree'");
        target.mLayoutAgree = finder.castView(view, R.id.mLayoutAgree, "field 'mLayoutAgree'");
        view = finder.findRequiredView(source, R.id.mBtnNo, "field 'mBtnNo'");
        target.mBtnNo = finder.castView(view, R.id.mBtnNo, "field 'mBtnNo'");
        view = finder.findRequiredView(source, R.id.mBtnYes, "field 'mBtnYes'");
        target.mBtnYes = finder.castView(view, R.id.mBtnYes, "field 'mBtnYes'");
    }

    @Override
    public void unbind(T target) {
        // The fields cleared here are the same seven filled in bind, so the activity holds no
        // views after unbinding.
        target.customBack = null;
        target.customTitle = null;
        target.webview = null;
        target.progressbar = null;
        target.mLayoutAgree = null;
        target.mBtnNo = null;
        target.mBtnYes = null;
    }
}
