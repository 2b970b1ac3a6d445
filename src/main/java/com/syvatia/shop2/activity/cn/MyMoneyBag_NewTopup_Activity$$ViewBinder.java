/*
 * Connects each view field of the top-up activity to its layout view and wires five clickable
 * views to the activity's single onClick handler. bind runs first: it looks up every view by id in
 * the source through the finder, casts it to the field's type and stores it on the target. unbind
 * later sets the same fields back to null. Every lookup uses findRequiredView, so a layout missing
 * any of these ids makes bind fail rather than leave a field null. The quoted descriptions only
 * name the field or method in that failure message.
 */
package com.syvatia.shop2.activity.cn;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * Generic over T, so one binder serves the activity and any subclass of it. ButterKnife finds this
 * class by the $$ViewBinder suffix added to the target's class name.
 */
public class MyMoneyBag_NewTopup_Activity$$ViewBinder<T extends MyMoneyBag_NewTopup_Activity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup. Each pair of lines finds the view, then casts and
        // assigns it, so the cast's type is the type of the field being assigned.
        View view;
        view = finder.findRequiredView(source, R.id.money_tv1, "field 'moneyTv1'");
        target.moneyTv1 = finder.castView(view, R.id.money_tv1, "field 'moneyTv1'");
        view = finder.findRequiredView(source, R.id.money_tv2, "field 'moneyTv2'");
        target.moneyTv2 = finder.castView(view, R.id.money_tv2, "field 'moneyTv2'");
        view = finder.findRequiredView(source, R.id.top_relay, "field 'topRelay'");
        target.topRelay = finder.castView(view, R.id.top_relay, "field 'topRelay'");
        view = finder.findRequiredView(source, R.id.topup_et1, "field 'topupEt1'");
        target.topupEt1 = finder.castView(view, R.id.topup_et1, "field 'topupEt1'");
        view = finder.findRequiredView(source, R.id.topup_layout2, "field 'topupLayout2'");
        target.topupLayout2 = finder.castView(view, R.id.topup_layout2, "field 'topupLayout2'");
        view = finder.findRequiredView(source, R.id.topup_gridview, "field 'topupGridview'");
        target.topupGridview = finder.castView(view, R.id.topup_gridview, "field 'topupGridview'");
        // The description names both a field and a method because this view also gets a click
        // listener below. The listener is attached to the view just found, so it has to follow the
        // lookup.
        view = finder.findRequiredView(source, R.id.commitBtn, "field 'commitBtn' and method 'onClick'");
        target.commitBtn = finder.castView(view, R.id.commitBtn, "field 'commitBtn'");
        // DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
        // still being handled, so a quick double tap on the commit button does not call onClick
        // twice. Every listener here ends in the same target.onClick, which tells the views apart
        // by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Same pattern as the commit button: the view is found, assigned, then given the shared
        // debounced listener.
        view = finder.findRequiredView(source, R.id.money_text1, "field 'moneyText1' and method 'onClick'");
        target.moneyText1 = finder.castView(view, R.id.money_text1, "field 'moneyText1'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.topup_moneytv1, "field 'topupMoneytv1'");
        target.topupMoneytv1 = finder.castView(view, R.id.topup_moneytv1, "field 'topupMoneytv1'");
        view = finder.findRequiredView(source, R.id.top_icon, "field 'topIcon'");
        target.topIcon = finder.castView(view, R.id.top_icon, "field 'topIcon'");
        view = finder.findRequiredView(source, R.id.aging_relaytv1, "field 'agingRelaytv1'");
        target.agingRelaytv1 = finder.castView(view, R.id.aging_relaytv1, "field 'agingRelaytv1'");
        view = finder.findRequiredView(source, R.id.aging_relaymoney, "field 'agingRelaymoney'");
        target.agingRelaymoney = finder.castView(view, R.id.aging_relaymoney, "field 'agingRelaymoney'");
        view = finder.findRequiredView(source, R.id.aging_relaytv3, "field 'agingRelaytv3'");
        target.agingRelaytv3 = finder.castView(view, R.id.aging_relaytv3, "field 'agingRelaytv3'");
        view = finder.findRequiredView(source, R.id.aging_relaynumber, "field 'agingRelaynumber'");
        target.agingRelaynumber = finder.castView(view, R.id.aging_relaynumber, "field 'agingRelaynumber'");
        view = finder.findRequiredView(source, R.id.aging_relaytv5, "field 'agingRelaytv5'");
        target.agingRelaytv5 = finder.castView(view, R.id.aging_relaytv5, "field 'agingRelaytv5'");
        view = finder.findRequiredView(source, R.id.aging_layouttv1, "field 'agingLayouttv1'");
        target.agingLayouttv1 = finder.castView(view, R.id.aging_layouttv1, "field 'agingLayouttv1'");
        view = finder.findRequiredView(source, R.id.aging_layoutmoney, "field 'agingLayoutmoney'");
        target.agingLayoutmoney = finder.castView(view, R.id.aging_layoutmoney, "field 'agingLayoutmoney'");
        view = finder.findRequiredView(source, R.id.aging_layouttv3, "field 'agingLayouttv3'");
        target.agingLayouttv3 = finder.castView(view, R.id.aging_layouttv3, "field 'agingLayouttv3'");
        view = finder.findRequiredView(source, R.id.aging_number, "field 'agingNumber'");
        target.agingNumber = finder.castView(view, R.id.aging_number, "field 'agingNumber'");
        view = finder.findRequiredView(source, R.id.aging_layouttv5, "field 'agingLayouttv5'");
        target.agingLayouttv5 = finder.castView(view, R.id.aging_layouttv5, "field 'agingLayouttv5'");
        // balanceMoney2 and balanceMoney1 are both routed to onClick, which opens the same wallet
        // screen for either one.
        view = finder.findRequiredView(source, R.id.balance_money2, "field 'balanceMoney2' and method 'onClick'");
        target.balanceMoney2 = finder.castView(view, R.id.balance_money2, "field 'balanceMoney2'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.bottom_money2, "field 'bottomMoney2'");
        target.bottomMoney2 = finder.castView(view, R.id.bottom_money2, "field 'bottomMoney2'");
        view = finder.findRequiredView(source, R.id.balance_money1, "field 'balanceMoney1' and method 'onClick'");
        target.balanceMoney1 = finder.castView(view, R.id.balance_money1, "field 'balanceMoney1'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The rule link is the fifth and last view that is wired to onClick.
        view = finder.findRequiredView(source, R.id.topup_rule, "field 'topupRule' and method 'onClick'");
        target.topupRule = finder.castView(view, R.id.topup_rule, "field 'topupRule'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.bottom_money1, "field 'bottomMoney1'");
        target.bottomMoney1 = finder.castView(view, R.id.bottom_money1, "field 'bottomMoney1'");
        view = finder.findRequiredView(source, R.id.else_moneytv, "field 'elseMoneytv'");
        target.elseMoneytv = finder.castView(view, R.id.else_moneytv, "field 'elseMoneytv'");
        view = finder.findRequiredView(source, R.id.top_tv1, "field 'topTv1'");
        target.topTv1 = finder.castView(view, R.id.top_tv1, "field 'topTv1'");
        view = finder.findRequiredView(source, R.id.top_tv2, "field 'topTv2'");
        target.topTv2 = finder.castView(view, R.id.top_tv2, "field 'topTv2'");
        // The lookups do not depend on one another. Their order only decides which missing id is
        // reported first, because findRequiredView stops at the first failure.
        view = finder.findRequiredView(source, R.id.aging_relaytv, "field 'agingRelaytv'");
        target.agingRelaytv = finder.castView(view, R.id.aging_relaytv, "field 'agingRelaytv'");
        view = finder.findRequiredView(source, R.id.aging_layouttv, "field 'agingLayouttv'");
        target.agingLayouttv = finder.castView(view, R.id.aging_layouttv, "field 'agingLayouttv'");
    }

    @Override
    public void unbind(T target) {
        target.moneyTv1 =null;
        target.moneyTv2 =null;
        target.topRelay =null;
        target.topupEt1 =null;
        target.topupLayout2 =null;
        target.topupGridview =null;
        target.commitBtn =null;
        target.moneyText1 =null;
        target.topupMoneytv1 =null;
        target.topIcon =null;
        target.agingRelaytv1 =null;
        target.agingRelaymoney =null;
        target.agingRelaytv3 =null;
        target.agingRelaynumber =null;
        target.agingRelaytv5 =null;
        target.agingLayouttv1 =null;
        target.agingLayoutmoney =null;
        target.agingLayouttv3 =null;
        target.agingNumber =null;
        target.agingLayouttv5 =null;
        target.balanceMoney2 =null;
        target.bottomMoney2 =null;
        target.balanceMoney1 =null;
        target.topupRule =null;
        target.bottomMoney1 =null;
        target.elseMoneytv =null;
        target.topTv1 =null;
        target.topTv2 =null;
        target.agingRelaytv =null;
        target.agingLayouttv =null;
    }
}
