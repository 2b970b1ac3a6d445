/*
 * Copies views from a ReportActivity layout into its annotated fields, and later clears them. bind
 * looks up each id in source, checks the view's type and assigns it. unbind sets the same five
 * fields back to null, which is why ReportActivity code that can run after destruction tests its
 * recycler field for null.
 */
package com.syvatia.shop2.activity.syvatiaUi.live.audience;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syvatia.shop2.R;

public class ReportActivity$$ViewBinder<T extends com.syvatia.shop2.activity.syvatiaUi.live.audience.ReportActivity> implements ButterKnife.ViewBinder<T> {
    public ReportActivity$$ViewBinder() {
    }

    /**
     * findRequiredView fails when the id is absent from the inflated layout, and castView fails
     * when the view is not of the field's type, so a layout change shows up here at bind time.
     */
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.pullToRefreshRecyclerView = (RecyclerView)finder.castView((View)finder.findRequiredView(source, R.id.mRecyclerView, "field 'pullToRefreshRecyclerView'"), R.id.mRecyclerView, "field 'pullToRefreshRecyclerView'");
        target.backBtn = (ImageButton)finder.castView((View)finder.findRequiredView(source, R.id.back_btn, "field 'backBtn'"), R.id.back_btn, "field 'backBtn'");
        target.title = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'");
        target.btnRight = (ImageButton)finder.castView((View)finder.findRequiredView(source, R.id.btn_right, "field 'btnRight'"), R.id.btn_right, "field 'btnRight'");
        target.btnTxRight = (Button)finder.castView((View)finder.findRequiredView(source, R.id.btn_tx_right, "field 'btnTxRight'"), R.id.btn_tx_right, "field 'btnTxRight'");
    }

    public void unbind(T target) {
        target.pullToRefreshRecyclerView = null;
        target.backBtn = null;
        target.title = null;
        target.btnRight = null;
        target.btnTxRight = null;
    }
}
