/*
 * Binds each view field of ModifyOrderPriceActivity to its view by resource id, and clears those
 * fields again on unbind. bind looks up each id in source through the finder, then casts the found
 * view to the field's declared type. unbind sets the same seventeen fields back to null. The two
 * methods must cover the same set of fields, so adding a bound field to the activity means adding
 * a lookup in bind and a null assignment in unbind.
 */
package com.syvatia.shop2.activity.cn;

import android.view.View;

import butterknife.ButterKnife;

public class ModifyOrderPriceActivity$$ViewBinder<T extends ModifyOrderPriceActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs when the activity calls ButterKnife.bind(this). findRequiredView throws when an id is
   * absent from source, so every id here must exist in the layout that was set before binding. The
   * quoted field description is what the finder puts into its error text.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for every lookup, so each pair of lines first finds a view and then assigns it, cast,
    // to the matching field.
    View view;
    view = finder.findRequiredView(source, R.id.back_btn, "field 'backBtn'");
    // castView casts to the field's declared type, an ImageButton here. A layout view of another
    // class makes the cast fail, and the error names the field.
    target.backBtn = finder.castView(view, R.id.back_btn, "field 'backBtn'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.btn_right, "field 'btnRight'");
    target.btnRight = finder.castView(view, R.id.btn_right, "field 'btnRight'");
    view = finder.findRequiredView(source, R.id.btn_tx_right, "field 'btnTxRight'");
    target.btnTxRight = finder.castView(view, R.id.btn_tx_right, "field 'btnTxRight'");
    view = finder.findRequiredView(source, R.id.commodity_information_im, "field 'commodityInformationIm'");
    target.commodityInformationIm = finder.castView(view, R.id.commodity_information_im, "field 'commodityInformationIm'");
    view = finder.findRequiredView(source, R.id.commodity_information, "field 'commodityInformation'");
    target.commodityInformation = finder.castView(view, R.id.commodity_information, "field 'commodityInformation'");
    // The field is the custom list class declared on the activity, so the view with this id must
    // be of that class.
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.batch_modified_price_bt, "field 'batchModifiedPriceBt'");
    target.batchModifiedPriceBt = finder.castView(view, R.id.batch_modified_price_bt, "field 'batchModifiedPriceBt'");
    view = finder.findRequiredView(source, R.id.batch_modified_price_modified, "field 'batchModifiedPriceModified'");
    target.batchModifiedPriceModified = finder.castView(view, R.id.batch_modified_price_modified, "field 'batchModifiedPriceModified'");
    view = finder.findRequiredView(source, R.id.batch_modified_price_rl, "field 'batchModifiedPriceRl'");
    target.batchModifiedPriceRl = finder.castView(view, R.id.batch_modified_price_rl, "field 'batchModifiedPriceRl'");
    view = finder.findRequiredView(source, R.id.courier_fees, "field 'courierFees'");
    target.courierFees = finder.castView(view, R.id.courier_fees, "field 'courierFees'");
    view = finder.findRequiredView(source, R.id.courier_fees_tx, "field 'courierFeesTx'");
    target.courierFeesTx = finder.castView(view, R.id.courier_fees_tx, "field 'courierFeesTx'");
    view = finder.findRequiredView(source, R.id.buyer_actually_paid_text, "field 'buyerActuallyPaidText'");
    target.buyerActuallyPaidText = finder.castView(view, R.id.buyer_actually_paid_text, "field 'buyerActuallyPaidText'");
    view = finder.findRequiredView(source, R.id.buyer_actually_paid, "field 'buyerActuallyPaid'");
    target.buyerActuallyPaid = finder.castView(view, R.id.buyer_actually_paid, "field 'buyerActuallyPaid'");
    view = finder.findRequiredView(source, R.id.amount_paid_order_text, "field 'amountPaidOrderText'");
    target.amountPaidOrderText = finder.castView(view, R.id.amount_paid_order_text, "field 'amountPaidOrderText'");
    view = finder.findRequiredView(source, R.id.amount_paid_order, "field 'amountPaidOrder'");
    target.amountPaidOrder = finder.castView(view, R.id.amount_paid_order, "field 'amountPaidOrder'");
    view = finder.findRequiredView(source, R.id.changeBtn, "field 'changeBtn'");
    target.changeBtn = finder.castView(view, R.id.changeBtn, "field 'changeBtn'");
  }

  /**
   * Called through ButterKnife.unbind in the activity's onDestroy. Dropping the references lets
   * the views be collected, and any later use of these fields sees null.
   */
  @Override public void unbind(T target) {
    target.backBtn = null;
    target.title = null;
    target.btnRight = null;
    target.btnTxRight = null;
    target.commodityInformationIm = null;
    target.commodityInformation = null;
    target.listView = null;
    target.batchModifiedPriceBt = null;
    target.batchModifiedPriceModified = null;
    target.batchModifiedPriceRl = null;
    target.courierFees = null;
    target.courierFeesTx = null;
    target.buyerActuallyPaidText = null;
    target.buyerActuallyPaid = null;
    target.amountPaidOrderText = null;
    target.amountPaidOrder = null;
    target.changeBtn = null;
  }
}
