/*
 * Connects the six view fields of a BrandWeekly_Adapter row holder to the views with matching ids,
 * and clears them again. bind is reached through ButterKnife.bind in the holder's constructor and
 * asks the finder for each id in the source view. findRequiredView fails when the id is absent,
 * and castView gives the view the field's declared type. unbind nulls the same six fields so the
 * holder no longer refers to views.
 */
package com.syvatia.shop2.adapter.cn;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syvatia.shop2.R;
import com.syvatia.shop2.customview.cn.MyImageView;
import com.syvatia.shop2.customview.cn.MyTextView;
import com.syvatia.shop2.customview.cn.PriceTextView;

// Generated code from Butter Knife. Do not modify!
public class BrandWeekly_Adapter$ViewHolder$$ViewBinder<T extends BrandWeekly_Adapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text names the field and is what the finder reports when the view is missing.
    view = finder.findRequiredView(source, R.id.product_iv, "field 'productIv'");
    target.productIv = finder.castView(view, R.id.product_iv, "field 'productIv'");
    view = finder.findRequiredView(source, R.id.flag_imageView, "field 'flagImageView'");
    target.flagImageView = finder.castView(view, R.id.flag_imageView, "field 'flagImageView'");
    view = finder.findRequiredView(source, R.id.product_details, "field 'productDetails'");
    target.productDetails = finder.castView(view, R.id.product_details, "field 'productDetails'");
    view = finder.findRequiredView(source, R.id.batch_nums, "field 'batchNums'");
    target.batchNums = finder.castView(view, R.id.batch_nums, "field 'batchNums'");
    view = finder.findRequiredView(source, R.id.product_price, "field 'productPrice'");
    target.productPrice = finder.castView(view, R.id.product_price, "field 'productPrice'");
    view = finder.findRequiredView(source, R.id.product_number_cases, "field 'productNumberCases'");
    target.productNumberCases = finder.castView(view, R.id.product_number_cases, "field 'productNumberCases'");
  }

  @Override public void unbind(T target) {
    target.productIv = null;
    target.flagImageView = null;
    target.productDetails = null;
    target.batchNums = null;
    target.productPrice = null;
    target.productNumberCases = null;
  }
}
