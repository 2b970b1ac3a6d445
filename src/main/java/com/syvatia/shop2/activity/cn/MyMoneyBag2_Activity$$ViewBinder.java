/*
 * Connects six views of the layout to fields of a MyMoneyBag2_Activity and sends their clicks to
 * it. bind looks up each view by id in source through the finder, casts it into the matching
 * target field, and gives it a debouncing click listener that calls target.onClick with the
 * clicked view. unbind later clears those six fields again. bind must run after the layout is in
 * place, because every lookup is required.
 */
package com.syvatia.shop2.activity.cn;

import android.view.View;

/**
 * T may be the activity or any subclass of it, since only its fields and onClick are touched.
 */
public class MyMoneyBag2_Activity$$ViewBinder<T extends com.syvatia.shop2.activity.cn.MyMoneyBag2_Activity> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The single view variable is reused for each id, so the find, cast and listener steps for
        // one id must stay together and in this order. findRequiredView throws when the id is
        // absent from source, and the quoted text names the field and method in that error.
        view = finder.findRequiredView(source, R.id.momey_imagebutton_return, "field 'momeyImagebuttonReturn' and method 'onClick'");
        target.momeyImagebuttonReturn = finder.castView(view, R.id.momey_imagebutton_return, "field 'momeyImagebuttonReturn'");
        // The debouncing listener drops a second click that arrives before the main thread has
        // handled the first, so a double tap reaches onClick once; all six listeners share that
        // guard.
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View p0
                    ) {
                        target.onClick(p0);
                    }
                }
        );
        view = finder.findRequiredView(source, R.id.momey_imagebutton_state, "field 'momeyImagebuttonState' and method 'onClick'");
        target.momeyImagebuttonState = finder.castView(view, R.id.momey_imagebutton_state, "field 'momeyImagebuttonState'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View p0
                    ) {
                        target.onClick(p0);
                    }
                }
        );
        view = finder.findRequiredView(source, R.id.moneybutton_recharge, "field 'moneybuttonRecharge' and method 'onClick'");
        target.moneybuttonRecharge = finder.castView(view, R.id.moneybutton_recharge, "field 'moneybuttonRecharge'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View p0
                    ) {
                        target.onClick(p0);
                    }
                }
        );
        view = finder.findRequiredView(source, R.id.my_money, "field 'myMoney' and method 'onClick'");
        target.myMoney = finder.castView(view, R.id.my_money, "field 'myMoney'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View p0
                    ) {
                        target.onClick(p0);
                    }
                }
        );
        view = finder.findRequiredView(source, R.id.mymoney_bystages, "field 'mymoneyBystages' and method 'onClick'");
        target.mymoneyBystages = finder.castView(view, R.id.mymoney_bystages, "field 'mymoneyBystages'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View p0
                    ) {
                        target.onClick(p0);
                    }
                }
        );
        view = finder.findRequiredView(source, R.id.mymoney_balance, "field 'mymoneyBalance' and method 'onClick'");
        target.mymoneyBalance = finder.castView(view, R.id.mymoney_balance, "field 'mymoneyBalance'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View p0
                    ) {
                        target.onClick(p0);
                    }
                }
        );
    }

    /**
     * Only the field references are cleared; the click listeners set in bind stay on the views and
     * still point at target.
     */
    @Override
    public void unbind(T target) {
        target.momeyImagebuttonReturn = null;
        target.momeyImagebuttonState = null;
        target.moneybuttonRecharge = null;
        target.myMoney = null;
        target.mymoneyBystages = null;
        target.mymoneyBalance = null;
    }
}
