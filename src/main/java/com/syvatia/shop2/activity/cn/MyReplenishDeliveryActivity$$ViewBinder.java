/*
 * Connects the replenish-delivery screen's fields to views found in a given source. bind casts
 * seven views into the matching fields of the target. Only the submit button gets a click listener
 * here; it calls the target's no-argument onClick. unbind clears all seven fields.
 */
package com.syvatia.shop2.activity.cn;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class MyReplenishDeliveryActivity$$ViewBinder<T extends MyReplenishDeliveryActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when an id is missing from the layout.
    view = finder.findRequiredView(source, R.id.spinner, "field 'spinner'");
    target.spinner = finder.castView(view, R.id.spinner, "field 'spinner'");
    view = finder.findRequiredView(source, R.id.emsNumEt, "field 'emsNumEt'");
    target.emsNumEt = finder.castView(view, R.id.emsNumEt, "field 'emsNumEt'");
    view = finder.findRequiredView(source, R.id.remarkEt, "field 'remarkEt'");
    target.remarkEt = finder.castView(view, R.id.remarkEt, "field 'remarkEt'");
    // The image slots are bound without listeners; the activity attaches its own click listener to
    // them in onCreate.
    view = finder.findRequiredView(source, R.id.uploadImage1, "field 'uploadImage1'");
    target.uploadImage1 = finder.castView(view, R.id.uploadImage1, "field 'uploadImage1'");
    view = finder.findRequiredView(source, R.id.uploadImage2, "field 'uploadImage2'");
    target.uploadImage2 = finder.castView(view, R.id.uploadImage2, "field 'uploadImage2'");
    view = finder.findRequiredView(source, R.id.uploadImage3, "field 'uploadImage3'");
    target.uploadImage3 = finder.castView(view, R.id.uploadImage3, "field 'uploadImage3'");
    view = finder.findRequiredView(source, R.id.sumbitBtn, "field 'sumbitBtn' and method 'onClick'");
    target.sumbitBtn = finder.castView(view, R.id.sumbitBtn, "field 'sumbitBtn'");
    // A debouncing listener drops rapid repeat taps, which keeps one submit tap from firing the
    // request twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  /**
   * Releases the seven views; the submit listener remains on its view.
   */
  @Override public void unbind(T target) {
    target.spinner = null;
    target.emsNumEt = null;
    target.remarkEt = null;
    target.uploadImage1 = null;
    target.uploadImage2 = null;
    target.uploadImage3 = null;
    target.sumbitBtn = null;
  }
}
