/*
 * Connects WebView2ndActivity's view fields to its layout and routes clicks on the buy-now button
 * and the back icon to its operate method. bind fills the fields from the source, and unbind
 * clears them again.
 */
package com.syvatia.shop2.activity.syvatiaUi.webview;

import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.syvatia.shop2.R;
import com.syvatia.shop2.customview.qincaoview.floatingbtn.FloatingButton;

public class WebView2ndActivity$$ViewBinder<T extends WebView2ndActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Each findRequiredView fails with the given description if the id is missing, so a layout
        // without any of these views stops binding instead of leaving a null field.
        target.wv_common_webview = (WebView) finder.castView((View) finder.findRequiredView(source, R.id.wv_common_webview, "field 'wv_common_webview'"), R.id.wv_common_webview, "field 'wv_common_webview'");
        target.progressbar = (NumberProgressBar) finder.castView((View) finder.findRequiredView(source, R.id.progressbar, "field 'progressbar'"), R.id.progressbar, "field 'progressbar'");
        target.rl_title_bar = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_title_bar, "field 'rl_title_bar'"), R.id.rl_title_bar, "field 'rl_title_bar'");
        target.tv_title = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'"), R.id.tv_title, "field 'tv_title'");
        // The buy-now view is looked up once and used for both the field and its click listener;
        // the description names both uses so a missing view is reported for each.
        View view = (View) finder.findRequiredView(source, R.id.fbtn_buy_now, "field 'fbtn_buy_now' and method 'operate'");
        target.fbtn_buy_now = (FloatingButton) finder.castView(view, R.id.fbtn_buy_now, "field 'fbtn_buy_now'");
        // DebouncingOnClickListener drops clicks that arrive while an earlier click is still being
        // handled, so fast double taps call operate only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.operate(v);
            }
        });
        ((View) finder.findRequiredView(source, R.id.ic_back, "method 'operate'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.operate(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Clearing every bound field releases the views once the activity no longer uses them.
        target.wv_common_webview = null;
        target.progressbar = null;
        target.rl_title_bar = null;
        target.tv_title = null;
        target.fbtn_buy_now = null;
    }
}
