package com.syvatia.shop2.fragment.cn;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syvatia.shop2.R;

/**
 * Binder for TopTakeSampleFragment. Every id must be present in fragment_top_take_sample, or
 * findRequiredView fails with the quoted field name.
 */
public class TopTakeSampleFragment$$ViewBinder<T extends TopTakeSampleFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        target.priceLabelTv = finder.castView(finder.findRequiredView(source, R.ViewIds.priceLabelTv, "field 'priceLabelTv'"), R.ViewIds.priceLabelTv, "field 'priceLabelTv'");
        target.priceTv = finder.castView(finder.findRequiredView(source, R.ViewIds.priceTv, "field 'priceTv'"), R.ViewIds.priceTv, "field 'priceTv'");
        // applyBtn is found once and serves both the field and the debounced listener that calls
        // onClick.
        view = finder.findRequiredView(source, R.ViewIds.applyBtn, "field 'applyBtn' and method 'onClick'");
        target.applyBtn = finder.castView(view, R.ViewIds.applyBtn, "field 'applyBtn'");
        ((android.view.View)view).setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View clickedView) {
                        target.onClick();
                    }
                });
        target.numTv = finder.castView(finder.findRequiredView(source, R.ViewIds.numTv, "field 'numTv'"), R.ViewIds.numTv, "field 'numTv'");
        target.typeTv = finder.castView(finder.findRequiredView(source, R.ViewIds.typeTv, "field 'typeTv'"), R.ViewIds.typeTv, "field 'typeTv'");
        target.freightTv = finder.castView(finder.findRequiredView(source, R.ViewIds.freightTv, "field 'freightTv'"), R.ViewIds.freightTv, "field 'freightTv'");
    }

    @Override
    public void unbind(T target) {
        // Clears all bound fields so views of the destroyed hierarchy are not held.
        target.priceLabelTv = null;
        target.priceTv = null;
        target.applyBtn = null;
        target.numTv = null;
        target.typeTv = null;
        target.freightTv = null;
    }
}
