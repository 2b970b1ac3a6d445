/*
 * Connects the address-management activity's view fields to views in its layout, and clears them
 * again. bind is given a finder and a source to search and fills every bound field of the target.
 * unbind drops the same thirteen references, so the two methods must list the same fields for
 * nothing bound to stay reachable afterwards.
 */
package com.syvatia.shop2.activity.syvatiaUi.goods;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syvatia.shop2.R;

public class ManageReceivingAddressActivity$$ViewBinder<T extends com.syvatia.shop2.activity.syvatiaUi.goods.ManageReceivingAddressActivity> implements ButterKnife.ViewBinder<T> {

  /**
   * Each field takes two steps. findRequiredView looks the id up in the source and throws when the
   * view is absent, naming the quoted field in its message. castView then converts the view to the
   * field's declared type. A layout missing any of these ids stops binding at that field.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_right, "field 'btnRight'");
    target.btnRight = finder.castView(view, R.id.btn_right, "field 'btnRight'");
    view = finder.findRequiredView(source, R.id.btn_tx_right, "field 'btnTxRight'");
    target.btnTxRight = finder.castView(view, R.id.btn_tx_right, "field 'btnTxRight'");
    // The recycler view gets its layout manager and adapter only later, in the activity's load
    // callback, so here it is bound bare.
    view = finder.findRequiredView(source, R.id.manageReceivingRecyclerView, "field 'manageReceivingRecyclerView'");
    target.manageReceivingRecyclerView = finder.castView(view, R.id.manageReceivingRecyclerView, "field 'manageReceivingRecyclerView'");
    view = finder.findRequiredView(source, R.id.manageReceiving_btnSign_out, "field 'userSetBtnSignOut'");
    target.userSetBtnSignOut = finder.castView(view, R.id.manageReceiving_btnSign_out, "field 'userSetBtnSignOut'");
    view = finder.findRequiredView(source, R.id.linearLayoutRy, "field 'linearLayoutRy'");
    target.linearLayoutRy = finder.castView(view, R.id.linearLayoutRy, "field 'linearLayoutRy'");
    view = finder.findRequiredView(source, R.id.head_manage_receiving_address_name, "field 'headManageReceivingAddressName'");
    target.headManageReceivingAddressName = finder.castView(view, R.id.head_manage_receiving_address_name, "field 'headManageReceivingAddressName'");
    view = finder.findRequiredView(source, R.id.head_manage_receiving_address_phone, "field 'headManageReceivingAddressPhone'");
    target.headManageReceivingAddressPhone = finder.castView(view, R.id.head_manage_receiving_address_phone, "field 'headManageReceivingAddressPhone'");
    view = finder.findRequiredView(source, R.id.head_manage_receiving_address_default, "field 'headManageReceivingAddressDefault'");
    target.headManageReceivingAddressDefault = finder.castView(view, R.id.head_manage_receiving_address_default, "field 'headManageReceivingAddressDefault'");
    view = finder.findRequiredView(source, R.id.head_manage_receiving_address_bt, "field 'headManageReceivingAddressBt'");
    target.headManageReceivingAddressBt = finder.castView(view, R.id.head_manage_receiving_address_bt, "field 'headManageReceivingAddressBt'");
    view = finder.findRequiredView(source, R.id.head_manage_receiving_address_detailed, "field 'headManageReceivingAddressDetailed'");
    target.headManageReceivingAddressDetailed = finder.castView(view, R.id.head_manage_receiving_address_detailed, "field 'headManageReceivingAddressDetailed'");
    view = finder.findRequiredView(source, R.id.head_manage_receiving_address_view, "field 'headManageReceivingAddressView'");
    // There is no castView here because the target field is declared as plain View, so the found
    // view is assigned as is and any view type in the layout is accepted.
    target.headManageReceivingAddressView = view;
    view = finder.findRequiredView(source, R.id.head_manage_receiving_address_my, "field 'headManageReceivingAddressMy'");
    target.headManageReceivingAddressMy = finder.castView(view, R.id.head_manage_receiving_address_my, "field 'headManageReceivingAddressMy'");
    view = finder.findRequiredView(source, R.id.headLinearLayout, "field 'headLinearLayout'");
    target.headLinearLayout = finder.castView(view, R.id.headLinearLayout, "field 'headLinearLayout'");
  }

  /**
   * Sets every field filled by bind back to null so the target no longer refers to its layout's
   * views. A field added to bind needs a matching line here.
   */
  @Override
  public void unbind(T target) {
    target.btnRight = null;
    target.btnTxRight = null;
    target.manageReceivingRecyclerView = null;
    target.userSetBtnSignOut = null;
    target.linearLayoutRy = null;
    target.headManageReceivingAddressName = null;
    target.headManageReceivingAddressPhone = null;
    target.headManageReceivingAddressDefault = null;
    target.headManageReceivingAddressBt = null;
    target.headManageReceivingAddressDetailed = null;
    target.headManageReceivingAddressView = null;
    target.headManageReceivingAddressMy = null;
    target.headLinearLayout = null;
  }
}
