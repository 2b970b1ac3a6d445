/*
 * Connects the payment-password screen's views to the activity's fields. Two EditTexts are stored
 * as plain fields. Four clickable views are stored and each gets a debouncing listener that
 * forwards to the target's single onClick: the back button, the two clear icons and the submit
 * button. unbind nulls all six fields.
 */
package com.syvatia.shop2.activity.cn;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class MyMoney_Ps_Activity$$ViewBinder<T extends MyMoney_Ps_Activity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView throws if the id is missing, with the field and method named in the
        // message, so a layout lacking any of these views fails at bind time.
        View view = finder.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onClick'");
        view = (ImageButton)finder.castView(view, R.id.back_btn, "field 'backBtn'");
        target.backBtn = ((ImageButton)view);
        // Every clickable view gets its own listener, but all of them call the same onClick, which
        // tells them apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // The password fields get no listener here; the activity attaches text watchers to them
        // later.
        target.moneyPassword1 = finder.castView(finder.findRequiredView(source, R.id.money_password1, "field 'moneyPassword1'"), R.id.money_password1, "field 'moneyPassword1'");
        // view is reused for each clickable lookup, and the listener is attached to the view just
        // cast and stored, never to an earlier one.
        view = finder.findRequiredView(source, R.id.money_delete_icon, "field 'moneyDeleteIcon' and method 'onClick'");
        view = (ImageButton)finder.castView(view, R.id.money_delete_icon, "field 'moneyDeleteIcon'");
        target.moneyDeleteIcon = ((ImageButton)view);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.moneyPassword2 = finder.castView(finder.findRequiredView(source, R.id.money_password2, "field 'moneyPassword2'"), R.id.money_password2, "field 'moneyPassword2'");
        view = finder.findRequiredView(source, R.id.ps_delete_icon, "field 'psDeleteIcon' and method 'onClick'");
        view = (ImageButton)finder.castView(view, R.id.ps_delete_icon, "field 'psDeleteIcon'");
        target.psDeleteIcon = ((ImageButton)view);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.moneyps_button, "field 'moneypsButton' and method 'onClick'");
        view = (Button)finder.castView(view, R.id.moneyps_button, "field 'moneypsButton'");
        target.moneypsButton = ((Button)view);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Clears the six fields that bind assigned, so the activity keeps no view references after
        // unbinding.
        target.backBtn = null;
        target.moneyPassword1 = null;
        target.moneyDeleteIcon = null;
        target.moneyPassword2 = null;
        target.psDeleteIcon = null;
        target.moneypsButton = null;
    }
}
