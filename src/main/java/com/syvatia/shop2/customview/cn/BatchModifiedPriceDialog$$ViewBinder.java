/*
 * Connects a BatchModifiedPriceDialog's view fields to its inflated layout, and later releases
 * them. bind looks up six views by id in the source and stores each one in the matching
 * package-private field of the target. unbind sets those same six fields back to null, so the two
 * methods must be changed together whenever a field is added or removed.
 */
package com.syvatia.shop2.customview.cn;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syvatia.shop2.R;

/**
 * 批量折扣对话框的视图绑定
 */
public class BatchModifiedPriceDialog$$ViewBinder<T extends BatchModifiedPriceDialog> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an error that names the quoted field when the id is missing,
        // so every id here must exist in the bound layout. This first view is kept as a plain View
        // and is not cast.
        view = finder.findRequiredView(source, R.id.batch_modified_price_view, "field 'batchModifiedPriceView'");
        target.batchModifiedPriceView = view;
        view = finder.findRequiredView(source, R.id.batch_modified_pricePriceRise, "field 'batchModifiedPricePriceRise'");
        // castView checks that the found view has the field's declared type, here a TextView,
        // before assigning it.
        target.batchModifiedPricePriceRise = finder.castView(view, R.id.batch_modified_pricePriceRise, "field 'batchModifiedPricePriceRise'");
        view = finder.findRequiredView(source, R.id.batch_modified_pricePriceRiseImageView, "field 'batchModifiedPricePriceRiseImageView'");
        target.batchModifiedPricePriceRiseImageView = finder.castView(view, R.id.batch_modified_pricePriceRiseImageView, "field 'batchModifiedPricePriceRiseImageView'");
        view = finder.findRequiredView(source, R.id.batch_modified_pricePricePreferentialLinearLayout, "field 'batchModifiedPricePricePreferentialLinearLayout'");
        target.batchModifiedPricePricePreferentialLinearLayout = finder.castView(view, R.id.batch_modified_pricePricePreferentialLinearLayout, "field 'batchModifiedPricePricePreferentialLinearLayout'");
        view = finder.findRequiredView(source, R.id.batch_modified_price_cancel, "field 'batchModifiedPriceCancel'");
        target.batchModifiedPriceCancel = finder.castView(view, R.id.batch_modified_price_cancel, "field 'batchModifiedPriceCancel'");
        view = finder.findRequiredView(source, R.id.batch_modified_price_determine, "field 'batchModifiedPriceDetermine'");
        target.batchModifiedPriceDetermine = finder.castView(view, R.id.batch_modified_price_determine, "field 'batchModifiedPriceDetermine'");
    }

    @Override
    public void unbind(T target) {
        // Clearing these references lets the dialog's views be released if the target outlives its
        // layout.
        target.batchModifiedPriceView = null;
        target.batchModifiedPricePriceRise = null;
        target.batchModifiedPricePriceRiseImageView = null;
        target.batchModifiedPricePricePreferentialLinearLayout = null;
        target.batchModifiedPriceCancel = null;
        target.batchModifiedPriceDetermine = null;
    }
}
