/*
 * Connects the views of one supplier order row to the fields of an order-list ViewHolder. bind
 * runs once per inflated row: for each field it finds the view by resource id inside the source,
 * casts it to the field's declared type and stores it on the target. unbind clears the same 23
 * fields so the holder stops pointing at the row's views. The quoted field names are only
 * descriptions used in the error a failed lookup or cast reports; they do not choose the field.
 */
package com.syvatia.shop2.adapter.cn;

import android.view.View;

import butterknife.ButterKnife;

import com.syvatia.shop2.R;

/**
 * T is bounded to the adapter's ViewHolder so the package-private view fields can be assigned
 * directly; the holder's constructor calls ButterKnife.bind, which reaches this class.
 */
public class Orders_management_suppliers_listviewAdapter$ViewHolder$$ViewBinder<T extends Orders_management_suppliers_listviewAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup uses findRequiredView, so a row layout missing any of these ids makes binding
   * fail instead of leaving a null field for getView to trip over later.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.orders_management_new_chose_image, "field 'ordersManagementNewChoseImage'");
    // castView converts to whatever type the field declares, for example CheckBox here. Changing a
    // field's type in the holder therefore needs a matching widget in the layout, or binding fails
    // with this field's description.
    target.ordersManagementNewChoseImage = finder.castView(view, R.id.orders_management_new_chose_image, "field 'ordersManagementNewChoseImage'");
    view = finder.findRequiredView(source, R.id.orders_management_new_number, "field 'numberTextView'");
    target.numberTextView = finder.castView(view, R.id.orders_management_new_number, "field 'numberTextView'");
    view = finder.findRequiredView(source, R.id.orders_management_new_status, "field 'statusTextView'");
    target.statusTextView = finder.castView(view, R.id.orders_management_new_status, "field 'statusTextView'");
    view = finder.findRequiredView(source, R.id.order_reference_num, "field 'orderReferenceLayout'");
    target.orderReferenceLayout = finder.castView(view, R.id.order_reference_num, "field 'orderReferenceLayout'");
    view = finder.findRequiredView(source, R.id.listView_orders_new_imageView, "field 'ordersImageView'");
    target.ordersImageView = finder.castView(view, R.id.listView_orders_new_imageView, "field 'ordersImageView'");
    view = finder.findRequiredView(source, R.id.listView_orders_new_state_item, "field 'strastTextView'");
    target.strastTextView = finder.castView(view, R.id.listView_orders_new_state_item, "field 'strastTextView'");
    view = finder.findRequiredView(source, R.id.listView_orders_new_describe, "field 'describeTextView'");
    target.describeTextView = finder.castView(view, R.id.listView_orders_new_describe, "field 'describeTextView'");
    view = finder.findRequiredView(source, R.id.listView_orders_new_price, "field 'priceTextView'");
    target.priceTextView = finder.castView(view, R.id.listView_orders_new_price, "field 'priceTextView'");
    view = finder.findRequiredView(source, R.id.listView_orders_new_num, "field 'alwaysPriceTextView'");
    target.alwaysPriceTextView = finder.castView(view, R.id.listView_orders_new_num, "field 'alwaysPriceTextView'");
    view = finder.findRequiredView(source, R.id.order_supplier_zoomTv, "field 'supplier_zoomTv'");
    target.supplier_zoomTv = finder.castView(view, R.id.order_supplier_zoomTv, "field 'supplier_zoomTv'");
    view = finder.findRequiredView(source, R.id.orders_management_new_pd, "field 'pdTextView'");
    target.pdTextView = finder.castView(view, R.id.orders_management_new_pd, "field 'pdTextView'");
    view = finder.findRequiredView(source, R.id.addLayout, "field 'addLayout'");
    target.addLayout = finder.castView(view, R.id.addLayout, "field 'addLayout'");
    view = finder.findRequiredView(source, R.id.listView_orders_new_total_price_num, "field 'commodityTotalPriceTextView'");
    target.commodityTotalPriceTextView = finder.castView(view, R.id.listView_orders_new_total_price_num, "field 'commodityTotalPriceTextView'");
    view = finder.findRequiredView(source, R.id.listView_orders_new_time, "field 'countriesTimeTextView'");
    target.countriesTimeTextView = finder.castView(view, R.id.listView_orders_new_time, "field 'countriesTimeTextView'");
    view = finder.findRequiredView(source, R.id.listView_orders_new_time1, "field 'timeTextView'");
    target.timeTextView = finder.castView(view, R.id.listView_orders_new_time1, "field 'timeTextView'");
    view = finder.findRequiredView(source, R.id.listView_orders_new_times, "field 'timesTextView'");
    target.timesTextView = finder.castView(view, R.id.listView_orders_new_times, "field 'timesTextView'");
    view = finder.findRequiredView(source, R.id.listView_orders_new_gathering_state, "field 'alipayStrastTextView'");
    target.alipayStrastTextView = finder.castView(view, R.id.listView_orders_new_gathering_state, "field 'alipayStrastTextView'");
    view = finder.findRequiredView(source, R.id.listView_orders_new_gathering_cha, "field 'gatheringChaTextView'");
    target.gatheringChaTextView = finder.castView(view, R.id.listView_orders_new_gathering_cha, "field 'gatheringChaTextView'");
    view = finder.findRequiredView(source, R.id.listView_orders_new_gathering_delayed, "field 'gatheringDelayedTextView'");
    target.gatheringDelayedTextView = finder.castView(view, R.id.listView_orders_new_gathering_delayed, "field 'gatheringDelayedTextView'");
    view = finder.findRequiredView(source, R.id.listView_orders_new_all, "field 'allOrdersRelativeLayout'");
    target.allOrdersRelativeLayout = finder.castView(view, R.id.listView_orders_new_all, "field 'allOrdersRelativeLayout'");
    // viewlie is declared as a plain View, so the found view is stored as it is without a cast.
    view = finder.findRequiredView(source, R.id.listView_orders_new_gathering_view, "field 'viewlie'");
    target.viewlie = view;
    view = finder.findRequiredView(source, R.id.listView_orders_new_countryImg, "field 'new_countryImg'");
    target.new_countryImg = finder.castView(view, R.id.listView_orders_new_countryImg, "field 'new_countryImg'");
    view = finder.findRequiredView(source, R.id.supplier_listView_color_tv, "field 'supplierColor'");
    target.supplierColor = finder.castView(view, R.id.supplier_listView_color_tv, "field 'supplierColor'");
  }

  /**
   * Clears the fields in the same order bind set them. Any field added to bind needs a matching
   * null here. The holder's clickListener is not a bound view and is left alone.
   */
  @Override
  public void unbind(T target) {
    target.ordersManagementNewChoseImage = null;
    target.numberTextView = null;
    target.statusTextView = null;
    target.orderReferenceLayout = null;
    target.ordersImageView = null;
    target.strastTextView = null;
    target.describeTextView = null;
    target.priceTextView = null;
    target.alwaysPriceTextView = null;
    target.supplier_zoomTv = null;
    target.pdTextView = null;
    target.addLayout = null;
    target.commodityTotalPriceTextView = null;
    target.countriesTimeTextView = null;
    target.timeTextView = null;
    target.timesTextView = null;
    target.alipayStrastTextView = null;
    target.gatheringChaTextView = null;
    target.gatheringDelayedTextView = null;
    target.allOrdersRelativeLayout = null;
    target.viewlie = null;
    target.new_countryImg = null;
    target.supplierColor = null;
  }
}
