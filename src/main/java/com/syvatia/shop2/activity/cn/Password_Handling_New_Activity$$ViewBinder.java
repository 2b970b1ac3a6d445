/*
 * Wires the password-recovery screen's layout views into the activity's fields and routes their
 * clicks, following ButterKnife's ViewBinder contract. bind looks up each view by resource id in
 * the given source and casts it into the matching target field. For eight of the thirteen views it
 * also attaches a debouncing listener that forwards to the activity's single onClick method, which
 * tells the buttons apart by view id. unbind clears the same thirteen fields, so both methods must
 * be changed together whenever a bound view is added or removed.
 */
package com.syvatia.shop2.activity.cn;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * The type bound T lets the same binder fill the fields of any subclass of the activity, since the
 * fields are reached through the target parameter.
 */
public class Password_Handling_New_Activity$$ViewBinder<T extends Password_Handling_New_Activity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an error built from the description string when the id is
        // missing from the layout, so every id listed here must exist in the content view before
        // bind runs. The one found view is reused both for the field cast and for the listener.
        view = finder.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onClick'");
        target.backBtn = finder.castView(view, R.id.back_btn, "field 'backBtn'");
        // The debouncing listener passes only the first click of a quick burst on to onClick, so a
        // fast double tap does not start the same action twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The title label and the four input fields only get their references stored here, with no
        // listener attached.
        target.title = finder.castView(finder.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'");
        view = finder.findRequiredView(source, R.id.btn_right, "field 'btnRight' and method 'onClick'");
        target.btnRight = finder.castView(view, R.id.btn_right, "field 'btnRight'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.userNameEt = finder.castView(finder.findRequiredView(source, R.id.userNameEt, "field 'userNameEt'"), R.id.userNameEt, "field 'userNameEt'");
        view = finder.findRequiredView(source, R.id.UserNameDelBtn, "field 'UserNameDelBtn' and method 'onClick'");
        target.UserNameDelBtn = finder.castView(view, R.id.UserNameDelBtn, "field 'UserNameDelBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.captchaEt = finder.castView(finder.findRequiredView(source, R.id.captchaEt, "field 'captchaEt'"), R.id.captchaEt, "field 'captchaEt'");
        view = finder.findRequiredView(source, R.id.captchaDelBtn, "field 'captchaDelBtn' and method 'onClick'");
        target.captchaDelBtn = finder.castView(view, R.id.captchaDelBtn, "field 'captchaDelBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.psdEt = finder.castView(finder.findRequiredView(source, R.id.psdEt, "field 'psdEt'"), R.id.psdEt, "field 'psdEt'");
        view = finder.findRequiredView(source, R.id.psdDelBtn, "field 'psdDelBtn' and method 'onClick'");
        target.psdDelBtn = finder.castView(view, R.id.psdDelBtn, "field 'psdDelBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.confirmEt = finder.castView(finder.findRequiredView(source, R.id.confirmEt, "field 'confirmEt'"), R.id.confirmEt, "field 'confirmEt'");
        view = finder.findRequiredView(source, R.id.confirmDelBtn, "field 'confirmDelBtn' and method 'onClick'");
        target.confirmDelBtn = finder.castView(view, R.id.confirmDelBtn, "field 'confirmDelBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The submit and get-code buttons share the same onClick entry point as the clear buttons,
        // and the activity's switch on the view id decides what happens.
        view = finder.findRequiredView(source, R.id.commitBtn, "field 'commitBtn' and method 'onClick'");
        target.commitBtn = finder.castView(view, R.id.commitBtn, "field 'commitBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.captchaGetBtn, "field 'captchaGetBtn' and method 'onClick'");
        target.captchaGetBtn = finder.castView(view, R.id.captchaGetBtn, "field 'captchaGetBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

    }

    @Override
    public void unbind(T target) {
        // Nulling each field drops the activity's view references once unbinding happens. Every
        // field assigned in bind has a matching line here.
        target.backBtn = null;
        target.title = null;
        target.btnRight = null;
        target.userNameEt = null;
        target.UserNameDelBtn = null;
        target.captchaEt = null;
        target.captchaDelBtn = null;
        target.psdEt = null;
        target.psdDelBtn = null;
        target.confirmEt = null;
        target.confirmDelBtn = null;
        target.commitBtn = null;
        target.captchaGetBtn = null;

    }
}
