/*
 * Copies the two views from the inflated layout into the activity's package-visible fields,
 * treating both ids as required, and clears the fields again on unbind.
 */
package com.syvatia.shop2.activity.syvatiaUi.webview;

import android.view.View;

import butterknife.ButterKnife;

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.syvatia.shop2.R;
import com.syvatia.shop2.customview.qincaoview.webview.QCWebView;

public class QCWebViewActivity$$ViewBinder<T extends QCWebViewActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.mWebView = (QCWebView) finder.castView((View) finder.findRequiredView(source, R.id.webview, "field 'mWebView'"), R.id.webview, "field 'mWebView'");
        target.mProgressbar = (NumberProgressBar) finder.castView((View) finder.findRequiredView(source, R.id.progressbar, "field 'mProgressbar'"), R.id.progressbar, "field 'mProgressbar'");
    }

    @Override
    public void unbind(T target) {
        // After this runs, mWebView and mProgressbar are null, which is why the activity
        // null-checks them in callbacks that can run late.
        target.mWebView = null;
        target.mProgressbar = null;
    }
}
