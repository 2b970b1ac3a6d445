/*
 * Binds the views of SupplierForDetailsActivity's layout to its fields and sends clicks on three
 * of them to its onClick; unbind clears the same ten fields. bind has to run after the activity's
 * layout is in place, because each lookup searches source for a view with the given id.
 * findRequiredView fails with the quoted description when the id is missing, and castView turns
 * the view into the field's type.
 */
package com.syvatia.shop2.activity.cn;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syvatia.shop2.customview.cn.MyImageView;

public class SupplierForDetailsActivity$$ViewBinder<T extends SupplierForDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One variable is reused for every lookup, so each click listener is attached before the
    // variable moves on to the next id.
    View view;
    view = finder.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onClick'");
    target.backBtn = finder.castView(view, R.id.back_btn, "field 'backBtn'");
    // The debouncing wrapper forwards one click at a time to doClick, which passes the tapped view
    // on so onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.btn_right, "field 'btnRight'");
    target.btnRight = finder.castView(view, R.id.btn_right, "field 'btnRight'");
    view = finder.findRequiredView(source, R.id.btn_tx_right, "field 'btnTxRight'");
    target.btnTxRight = finder.castView(view, R.id.btn_tx_right, "field 'btnTxRight'");
    view = finder.findRequiredView(source, R.id.supplier_for_details_mv, "field 'supplierForDetailsMv'");
    target.supplierForDetailsMv = finder.castView(view, R.id.supplier_for_details_mv, "field 'supplierForDetailsMv'");
    view = finder.findRequiredView(source, R.id.supplier_for_details_desing, "field 'supplierForDetailsDesing'");
    target.supplierForDetailsDesing = finder.castView(view, R.id.supplier_for_details_desing, "field 'supplierForDetailsDesing'");
    view = finder.findRequiredView(source, R.id.supplier_for_details_tv, "field 'supplierForDetailsTv'");
    target.supplierForDetailsTv = finder.castView(view, R.id.supplier_for_details_tv, "field 'supplierForDetailsTv'");
    // The description names both the field and the method, since this view is stored and also
    // wired to onClick.
    view = finder.findRequiredView(source, R.id.supplier_for_details_bt, "field 'supplierForDetailsBt' and method 'onClick'");
    target.supplierForDetailsBt = finder.castView(view, R.id.supplier_for_details_bt, "field 'supplierForDetailsBt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.supplier_for_details_isbt, "field 'supplierForDetailsIsbt' and method 'onClick'");
    target.supplierForDetailsIsbt = finder.castView(view, R.id.supplier_for_details_isbt, "field 'supplierForDetailsIsbt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.information_management_ll, "field 'informationManagementLl'");
    target.informationManagementLl = finder.castView(view, R.id.information_management_ll, "field 'informationManagementLl'");
  }

  /**
   * Only the fields are set to null here; the listeners stay on the views, which still hold
   * references to target.
   */
  @Override
  public void unbind(T target) {
    target.backBtn = null;
    target.title = null;
    target.btnRight = null;
    target.btnTxRight = null;
    target.supplierForDetailsMv = null;
    target.supplierForDetailsDesing = null;
    target.supplierForDetailsTv = null;
    target.supplierForDetailsBt = null;
    target.supplierForDetailsIsbt = null;
    target.informationManagementLl = null;
  }
}
