/*
 * Attaches a TopTakeSampleFragment to its layout. bind resolves six required views by id into the
 * fragment's fields and routes applyBtn clicks through a debouncing listener to onClick. unbind
 * nulls the same six fields.
 */
package com.syvatia.shop2.fragment.cn;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syvatia.shop2.R;

public class TopTakeSampleFragment$$ViewBinder<T extends TopTakeSampleFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        target.priceLabelTv = finder.castView(finder.findRequiredView(source, R.id.priceLabelTv, "field 'priceLabelTv'"), R.id.priceLabelTv, "field 'priceLabelTv'");
        target.priceTv = finder.castView(finder.findRequiredView(source, R.id.priceTv, "field 'priceTv'"), R.id.priceTv, "field 'priceTv'");
        // applyBtn is held in a local because it is both assigned to the field and given the
        // listener. The text names both uses for the error raised when the id is missing.
        view = finder.findRequiredView(source, R.id.applyBtn, "field 'applyBtn' and method 'onClick'");
        target.applyBtn = finder.castView(view, R.id.applyBtn, "field 'applyBtn'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View clickedView) {
                        target.onClick();
                    }
                });
        target.numTv = finder.castView(finder.findRequiredView(source, R.id.numTv, "field 'numTv'"), R.id.numTv, "field 'numTv'");
        target.typeTv = finder.castView(finder.findRequiredView(source, R.id.typeTv, "field 'typeTv'"), R.id.typeTv, "field 'typeTv'");
        target.freightTv = finder.castView(finder.findRequiredView(source, R.id.freightTv, "field 'freightTv'"), R.id.freightTv, "field 'freightTv'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields after the view is destroyed keeps the fragment from holding the old
        // hierarchy.
        target.priceLabelTv = null;
        target.priceTv = null;
        target.applyBtn = null;
        target.numTv = null;
        target.typeTv = null;
        target.freightTv = null;
    }
}
