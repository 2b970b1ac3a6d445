/*
 * Binds the text view and the two buttons of DialogBottomReferences to their layout ids through
 * the ButterKnife finder, casting each view to its field's type. unbind sets all three fields back
 * to null.
 */
package com.syvatia.shop2.customview.cn;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syvatia.shop2.R;

public class DialogBottomReferences$$ViewBinder<T extends com.syvatia.shop2.customview.cn.DialogBottomReferences> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView looks up each id in source. The quoted field name appears in the error
    // raised if that id is absent.
    view = finder.findRequiredView(source, R.id.dialog_button_textView, "field 'dialogButtonTextView'");
    target.dialogButtonTextView = finder.castView(view, R.id.dialog_button_textView, "field 'dialogButtonTextView'");
    view = finder.findRequiredView(source, R.id.dialog_button_button1, "field 'dialogButtonButton1'");
    target.dialogButtonButton1 = finder.castView(view, R.id.dialog_button_button1, "field 'dialogButtonButton1'");
    view = finder.findRequiredView(source, R.id.dialog_button_button2, "field 'dialogButtonButton2'");
    target.dialogButtonButton2 = finder.castView(view, R.id.dialog_button_button2, "field 'dialogButtonButton2'");
  }

  @Override
  public void unbind(T target) {
    // After unbind, these fields stay null until bind runs again, so the dialog must not use them
    // in between.
    target.dialogButtonTextView = null;
    target.dialogButtonButton1 = null;
    target.dialogButtonButton2 = null;
  }
}
