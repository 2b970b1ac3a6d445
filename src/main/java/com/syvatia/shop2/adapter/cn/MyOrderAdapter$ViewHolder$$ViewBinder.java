/*
 * Binds every view field of MyOrderAdapter.ViewHolder from a row view and clears them again. bind
 * looks up each required id in the source and casts the result to the field's declared type.
 * unbind nulls the same fields. The holder's constructor calls ButterKnife.bind, which resolves to
 * this class by its name, so the fields are filled before the adapter reads them.
 */
package com.syvatia.shop2.adapter.cn;

import android.view.View;

import butterknife.ButterKnife;

import com.syvatia.shop2.R;

/**
 * The type parameter lets the binder fill any subtype of the holder. Values go straight into the
 * holder's package-visible fields, which is possible only because both classes live in the same
 * package.
 */
public class MyOrderAdapter$ViewHolder$$ViewBinder<T extends MyOrderAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView throws if the id is absent from source, using the quoted text to name
        // the field. Every id listed here must therefore exist in the inflated row layout, or
        // building a holder fails.
        View view = finder.findRequiredView(source, R.id.companyNameTv, "field 'companyNameTv'");
        // castView converts the found View to the type the assignment expects. If the layout
        // declares an incompatible widget type for this id, the failure happens here.
        target.companyNameTv = finder.castView(view, R.id.companyNameTv, "field 'companyNameTv'");
        view = finder.findRequiredView(source, R.id.priceTv, "field 'priceTv'");
        target.priceTv = finder.castView(view, R.id.priceTv, "field 'priceTv'");

        view = finder.findRequiredView(source, R.id.companyLayout, "field 'companyLayout'");
        target.companyLayout = finder.castView(view, R.id.companyLayout, "field 'companyLayout'");
        view = finder.findRequiredView(source, R.id.numberTv, "field 'numberTv'");
        target.numberTv = finder.castView(view, R.id.numberTv, "field 'numberTv'");
        view = finder.findRequiredView(source, R.id.photoLayout, "field 'photoLayout'");
        target.photoLayout = finder.castView(view, R.id.photoLayout, "field 'photoLayout'");
        view = finder.findRequiredView(source, R.id.couponTv, "field 'couponTv'");
        target.couponTv = finder.castView(view, R.id.couponTv, "field 'couponTv'");
        // The id name and field name differ here. The quoted string only labels the error message,
        // so renaming the field means changing both the assignment and this text.
        view = finder.findRequiredView(source, R.id.coupon_price_tv, "field 'couponPriceTv'");
        target.couponPriceTv = finder.castView(view, R.id.coupon_price_tv, "field 'couponPriceTv'");

        view = finder.findRequiredView(source, R.id.couponLayout, "field 'couponLayout'");
        target.couponLayout = finder.castView(view, R.id.couponLayout, "field 'couponLayout'");
        view = finder.findRequiredView(source, R.id.freight_price_tv, "field 'freightPriceTv'");
        target.freightPriceTv = finder.castView(view, R.id.freight_price_tv, "field 'freightPriceTv'");
        view = finder.findRequiredView(source, R.id.remarkTv, "field 'remarkTv'");
        target.remarkTv = finder.castView(view, R.id.remarkTv, "field 'remarkTv'");

        view = finder.findRequiredView(source, R.id.photo_main_layout, "field 'photoMainLayout'");
        target.photoMainLayout = finder.castView(view, R.id.photo_main_layout, "field 'photoMainLayout'");

        // The three stage text views and their container are bound even though the adapter only
        // ever changes the container's visibility.
        view = finder.findRequiredView(source, R.id.my_order_stage_one_tv, "field 'order_stage_one'");
        target.order_stage_one = finder.castView(view, R.id.my_order_stage_one_tv, "field 'order_stage_one'");
        view = finder.findRequiredView(source, R.id.my_order_stage_two_tv, "field 'order_stage_two'");
        target.order_stage_two = finder.castView(view, R.id.my_order_stage_two_tv, "field 'order_stage_two'");
        view = finder.findRequiredView(source, R.id.my_order_stage_three_tv, "field 'order_stage_three'");
        target.order_stage_three = finder.castView(view, R.id.my_order_stage_three_tv, "field 'order_stage_three'");
        view = finder.findRequiredView(source, R.id.my_order_stage_ll, "field 'stage_ll'");
        target.stage_ll = finder.castView(view, R.id.my_order_stage_ll, "field 'stage_ll'");
        view = finder.findRequiredView(source, R.id.line, "field 'line'");
        target.line = finder.castView(view, R.id.line, "field 'line'");

        // The field spelling taxPiceTv must match the holder exactly, since the assignment targets
        // it by name.
        view = finder.findRequiredView(source, R.id.tax_price_tv, "field 'taxPiceTv'");
        target.taxPiceTv = finder.castView(view, R.id.tax_price_tv, "field 'taxPiceTv'");

        view = finder.findRequiredView(source, R.id.tax_price_Layout, "field 'taxPiceLayout'");
        target.taxPiceLayout = finder.castView(view, R.id.tax_price_Layout, "field 'taxPiceLayout'");

        view = finder.findRequiredView(source, R.id.goodPhotoBtnLayout, "field 'goodPhotoBtnLayout'");
        target.goodPhotoBtnLayout = finder.castView(view, R.id.goodPhotoBtnLayout, "field 'goodPhotoBtnLayout'");

        view = finder.findRequiredView(source, R.id.reductionLayout, "field 'reductionLayout'");
        target.reductionLayout = finder.castView(view, R.id.reductionLayout, "field 'reductionLayout'");
        view = finder.findRequiredView(source, R.id.reduction_price_tv, "field 'reduction_price_tv'");
        target.reduction_price_tv = finder.castView(view, R.id.reduction_price_tv, "field 'reduction_price_tv'");

    }

    @Override
    public void unbind(T target) {
        target.companyNameTv = null;
        target.priceTv = null;
        target.companyLayout = null;
        target.numberTv = null;
        target.photoLayout = null;
        target.couponTv = null;
        target.couponPriceTv = null;
        target.couponLayout = null;
        target.freightPriceTv = null;
        target.remarkTv = null;
        target.photoMainLayout = null;
        target.order_stage_one = null;
        target.order_stage_two = null;
        target.order_stage_three = null;
        target.stage_ll = null;

        target.line = null;
        target.taxPiceTv = null;
        target.taxPiceLayout = null;

        target.goodPhotoBtnLayout = null;

        target.reductionLayout = null;
        target.reduction_price_tv = null;
    }
}
