/*
 * Binds the views of the coupon details screen to the activity's fields, and later clears them.
 * bind looks up each required view by id in source, casts it to the field's type and stores it on
 * the target. The btn_layout view also gets a debounced click listener that calls target.onClick.
 * unbind sets every one of the thirteen bound fields back to null.
 */
package com.syvatia.shop2.activity.cn;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syvatia.shop2.customview.cn.MyImageView;

/**
 * The class is generic over T, so a subclass of CouponDetailsActivity reuses these bindings. The
 * fields are assigned directly, so they must stay visible within this package.
 */
public class CouponDetailsActivity$$ViewBinder<T extends CouponDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is not found in source, and the description string names
    // the field in that error.
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    // castView casts to the type of the field being assigned, so a layout view of the wrong class
    // fails here rather than later.
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.btn_right, "field 'btnRight'");
    target.btnRight = finder.castView(view, R.id.btn_right, "field 'btnRight'");
    view = finder.findRequiredView(source, R.id.btn_tx_right, "field 'btnTxRight'");
    target.btnTxRight = finder.castView(view, R.id.btn_tx_right, "field 'btnTxRight'");
    view = finder.findRequiredView(source, R.id.platform_name_tv, "field 'platformNameTv'");
    target.platformNameTv = finder.castView(view, R.id.platform_name_tv, "field 'platformNameTv'");
    view = finder.findRequiredView(source, R.id.money_tv, "field 'moneyTv'");
    target.moneyTv = finder.castView(view, R.id.money_tv, "field 'moneyTv'");
    view = finder.findRequiredView(source, R.id.data_tv, "field 'dataTv'");
    target.dataTv = finder.castView(view, R.id.data_tv, "field 'dataTv'");
    view = finder.findRequiredView(source, R.id.layout1, "field 'layout1'");
    target.layout1 = finder.castView(view, R.id.layout1, "field 'layout1'");
    view = finder.findRequiredView(source, R.id.request_tv, "field 'requestTv'");
    target.requestTv = finder.castView(view, R.id.request_tv, "field 'requestTv'");
    view = finder.findRequiredView(source, R.id.note_tv, "field 'noteTv'");
    target.noteTv = finder.castView(view, R.id.note_tv, "field 'noteTv'");
    // The description names both the field and the method, because this one view carries a field
    // binding and a click handler.
    view = finder.findRequiredView(source, R.id.btn_layout, "field 'btnLayout' and method 'onClick'");
    target.btnLayout = finder.castView(view, R.id.btn_layout, "field 'btnLayout'");
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // target is a final parameter so that the anonymous listener can capture it.
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.layout2, "field 'layout2'");
    target.layout2 = finder.castView(view, R.id.layout2, "field 'layout2'");
    view = finder.findRequiredView(source, R.id.app_icon, "field 'appIcon'");
    target.appIcon = finder.castView(view, R.id.app_icon, "field 'appIcon'");
    view = finder.findRequiredView(source, R.id.detailsLayout, "field 'detailsLayout'");
    target.detailsLayout = finder.castView(view, R.id.detailsLayout, "field 'detailsLayout'");
  }

  @Override
  public void unbind(T target) {
    target.title = null;
    target.btnRight = null;
    target.btnTxRight = null;
    target.platformNameTv = null;
    target.moneyTv = null;
    target.dataTv = null;
    target.layout1 = null;
    target.requestTv = null;
    target.noteTv = null;
    target.btnLayout = null;
    target.layout2 = null;
    target.appIcon = null;
    target.detailsLayout = null;
  }
}
