/*
 * Wires the login screen's views to the fields of a Member_Login_Activity through ButterKnife's
 * Finder. bind looks up every required view by resource id, casts it to the field's type and
 * stores it, and gives seven of the views a click listener that forwards to the activity's single
 * onClick(View). unbind drops only the field references, and nothing else in the class holds
 * state.
 */
package com.syvatia.shop2.activity.cn;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class Member_Login_Activity$$ViewBinder<T extends Member_Login_Activity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // A single local is reused for each view that needs both a field and a listener, so the
        // listener goes on the same instance that was assigned to the field.
        View view;

        // findRequiredView fails instead of returning null when the id is absent from the source,
        // and castView casts the found view to the declared field type, MyImageView here.
        target.topIcon = finder.castView(finder.findRequiredView(source,  R.id.top_icon, "field 'topIcon'"),  R.id.top_icon, "field 'topIcon'");
        target.userNameEt = finder.castView(finder.findRequiredView(source, R.id.login_name, "field 'userNameEt'"), R.id.login_name, "field 'userNameEt'");
        // The description text appears only in the error raised for a missing view, so it names
        // both the field and the handler method that depend on it.
        view = finder.findRequiredView(source,  R.id.login_delete_icon, "field 'deleteUserNameBtn' and method 'onClick'");
        target.deleteUserNameBtn = finder.castView(view,  R.id.login_delete_icon, "field 'deleteUserNameBtn'");
        // ButterKnife's debouncing listener ignores a click that arrives while an earlier click is
        // still being handled, so a fast double tap on this icon runs onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.psdEt = finder.castView(finder.findRequiredView(source,  R.id.login_password, "field 'psdEt'"),  R.id.login_password, "field 'psdEt'");
        view = finder.findRequiredView(source,  R.id.ps_delete_icon, "field 'deletePsdBtn' and method 'onClick'");
        target.deletePsdBtn = finder.castView(view,  R.id.ps_delete_icon, "field 'deletePsdBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source,  R.id.showPassword1, "field 'showPsdBtn' and method 'onClick'");
        target.showPsdBtn = finder.castView(view,  R.id.showPassword1, "field 'showPsdBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source,  R.id.login_findpassword, "field 'loginFindpassword' and method 'onClick'");
        target.loginFindpassword = finder.castView(view,  R.id.login_findpassword, "field 'loginFindpassword'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source,  R.id.helpText, "field 'helpText' and method 'onClick'");
        target.helpText = finder.castView(view,  R.id.helpText, "field 'helpText'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source,  R.id.login_button, "field 'loginBtn' and method 'onClick'");
        target.loginBtn = finder.castView(view,  R.id.login_button, "field 'loginBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.login_register_button, "field 'loginRegisterButton' and method 'onClick'");
        target.loginRegisterButton = finder.castView(view,  R.id.login_register_button, "field 'loginRegisterButton'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // This button gets a field and no listener here, because Member_Login_Activity.onCreate
        // sets or hides its click behaviour on its own.
        target.testNetWorkBtn = finder.castView(finder.findRequiredView(source,  R.id.testNetWorkBtn, "field 'testNetWorkBtn'"),  R.id.testNetWorkBtn, "field 'testNetWorkBtn'");
    }

    /**
     * Only the eleven field references are cleared; the listeners set in bind stay on the views
     * themselves.
     */
    @Override public void unbind(T target) {
        target.topIcon = null;
        target.userNameEt = null;
        target.deleteUserNameBtn = null;
        target.psdEt = null;
        target.deletePsdBtn = null;
        target.showPsdBtn = null;
        target.loginFindpassword = null;
        target.helpText = null;
        target.loginBtn = null;
        target.loginRegisterButton = null;
        target.testNetWorkBtn = null;
    }
}
