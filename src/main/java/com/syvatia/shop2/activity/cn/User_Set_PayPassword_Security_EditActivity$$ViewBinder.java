/*
 * Wires the views of the payment-password edit screen into its activity through ButterKnife. bind
 * runs once per target, which the activity does right after setContentView. For each of the nine
 * ids it finds the view in source, casts it into the matching field, and attaches a debounced
 * click listener. Every one of those listeners forwards to the same target.onClick, which then
 * branches on the view id. unbind clears the same nine fields but leaves the listeners on the
 * views.
 */
package com.syvatia.shop2.activity.cn;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * The type bound T lets one binder serve the activity and any subclass, writing directly into its
 * package-visible fields.
 */
public class User_Set_PayPassword_Security_EditActivity$$ViewBinder <T extends User_Set_PayPassword_Security_EditActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from source, and the quoted description names
    // the field and method in that error. A layout change that drops any of these ids therefore
    // breaks bind rather than leaving a null field.
    view = finder.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onClick'");
    // The cast is checked against the field's declared type, so changing a widget type in the
    // layout without changing the field fails here.
    target.backBtn = finder.castView(view, R.id.back_btn, "field 'backBtn'");
    // The debouncing listener ignores rapid repeat taps, so a double tap on the submit button does
    // not send two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.user_password1, "field 'userPassword1' and method 'onClick'");
    target.userPassword1 = finder.castView(view, R.id.user_password1, "field 'userPassword1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.user_delete1_icon, "field 'userDelete1Icon' and method 'onClick'");
    target.userDelete1Icon = finder.castView(view, R.id.user_delete1_icon, "field 'userDelete1Icon'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.user_password2, "field 'userPassword2' and method 'onClick'");
    target.userPassword2 = finder.castView(view, R.id.user_password2, "field 'userPassword2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.user_delete2_icon, "field 'userDelete2Icon' and method 'onClick'");
    target.userDelete2Icon = finder.castView(view, R.id.user_delete2_icon, "field 'userDelete2Icon'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.user_password3, "field 'userPassword3' and method 'onClick'");
    target.userPassword3 = finder.castView(view, R.id.user_password3, "field 'userPassword3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.user_delete3_icon, "field 'userDelete3Icon' and method 'onClick'");
    target.userDelete3Icon = finder.castView(view, R.id.user_delete3_icon, "field 'userDelete3Icon'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.user_ps_button, "field 'userPsButton' and method 'onClick'");
    target.userPsButton = finder.castView(view, R.id.user_ps_button, "field 'userPsButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.user_button, "field 'userButton' and method 'onClick'");
    target.userButton = finder.castView(view, R.id.user_button, "field 'userButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the field references are cleared; the click listeners still hold target until the views
   * themselves are released.
   */
  @Override
  public void unbind(T target) {
    target.backBtn = null;
    target.userPassword1 = null;
    target.userDelete1Icon = null;
    target.userPassword2 = null;
    target.userDelete2Icon = null;
    target.userPassword3 = null;
    target.userDelete3Icon = null;
    target.userPsButton = null;
    target.userButton = null;
  }
}
