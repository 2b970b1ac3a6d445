/*
 * Fills the activity's view fields from its layout and routes the back and pay buttons to its
 * onClick, and unbind clears the same fields. Each view is looked up as required, so a missing id
 * makes bind fail with the quoted field text in the message rather than leaving a field null.
 */
package com.syvatia.shop2.activity.cn;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class MyOrderpayLatestActivity$$ViewBinder<T extends MyOrderpayLatestActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        View view;
        // The view is fetched once as a plain View and then cast to the field's type. The same
        // local variable is reused for every id that follows.
        view = finder.findRequiredView(source, R.id.order_activity_pay_RecyclerView, "field 'order_activity_pay_RecyclerView'");
        target.order_activity_pay_RecyclerView = finder.castView(view, R.id.order_activity_pay_RecyclerView, "field 'order_activity_pay_RecyclerView'");
        view = finder.findRequiredView(source, R.id.rootView, "field 'rootView'");
        target.rootView = finder.castView(view, R.id.rootView, "field 'rootView'");
        view = finder.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onClick'");
        target.backBtn = finder.castView(view, R.id.back_btn, "field 'backBtn'");
        // The debouncing listener drops further clicks until the re-enable runnable it posts to
        // the view has run, so a rapid double tap on pay reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.order_payBtn, "field 'orderPayBtn' and method 'onClick'");
        target.orderPayBtn = finder.castView(view, R.id.order_payBtn, "field 'orderPayBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_tx_right, "field 'btn_tx_right'");
        target.btn_tx_right = finder.castView(view, R.id.btn_tx_right, "field 'btn_tx_right'");
    }

    @Override
    public void unbind(T target) {

        // Nulling every bound field lets the views be released while the activity object itself
        // lives on.
        target.order_activity_pay_RecyclerView = null;
        target.rootView = null;
        target.backBtn = null;
        target.orderPayBtn = null;
        target.btn_tx_right = null;
    }
}
