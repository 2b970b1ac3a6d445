/*
 * Binds the filter fragment's views from an inflated layout: each required view is looked up by
 * id, cast, and stored in the matching field of the target. Clicks on the area, class and type
 * headers and on the reset and commit buttons all go through debouncing listeners to the target's
 * single onClick, which switches on the view id. bind must run before the fragment touches any of
 * these fields. unbind nulls the same fields afterwards, so code that runs later, such as network
 * callbacks, must check them for null.
 */
package com.syvatia.shop2.fragment.cn;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syvatia.shop2.R;

public class PreselListRightFragment$$ViewBinder<T extends PreselListRightFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * The description string passed to findRequiredView and castView only goes into the exception
   * raised when the id is missing from the layout or the view has the wrong type. Binding
   * therefore fails at the first absent view rather than leaving a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.areaTv, "field 'areaTv' and method 'onClick'");
    target.areaTv = finder.castView(view, R.id.areaTv, "field 'areaTv'");
    // The debouncing wrapper drops a repeat click that arrives before the earlier one has been
    // handled, then forwards the view to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.classTv, "field 'classTv' and method 'onClick'");
    target.classTv = finder.castView(view, R.id.classTv, "field 'classTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.classGradView = finder.castView(
        finder.findRequiredView(source, R.id.classGradView, "field 'classGradView'"),
        R.id.classGradView, "field 'classGradView'");
    view = finder.findRequiredView(source, R.id.typeTv, "field 'typeTv' and method 'onClick'");
    target.typeTv = finder.castView(view, R.id.typeTv, "field 'typeTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.typeGradView = finder.castView(
        finder.findRequiredView(source, R.id.typeGradView, "field 'typeGradView'"),
        R.id.typeGradView, "field 'typeGradView'");
    target.minNumEt = finder.castView(
        finder.findRequiredView(source, R.id.minNumEt, "field 'minNumEt'"),
        R.id.minNumEt, "field 'minNumEt'");
    target.minPriceEt = finder.castView(
        finder.findRequiredView(source, R.id.minPriceEt, "field 'minPriceEt'"),
        R.id.minPriceEt, "field 'minPriceEt'");
    target.maxPriceEt = finder.castView(
        finder.findRequiredView(source, R.id.maxPriceEt, "field 'maxPriceEt'"),
        R.id.maxPriceEt, "field 'maxPriceEt'");
    target.scrollView = finder.castView(
        finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'"),
        R.id.scrollView, "field 'scrollView'");
    // The reset and commit buttons are bound for clicks only and get no field, so unbind has
    // nothing of theirs to clear.
    view = finder.findRequiredView(source, R.id.reSetBtn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.commitBtn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Clears every field assigned in bind; the click listeners stay attached to the views
   * themselves.
   */
  @Override public void unbind(T target) {
    target.areaTv = null;
    target.classTv = null;
    target.classGradView = null;
    target.typeTv = null;
    target.typeGradView = null;
    target.minNumEt = null;
    target.minPriceEt = null;
    target.maxPriceEt = null;
    target.scrollView = null;
  }
}
