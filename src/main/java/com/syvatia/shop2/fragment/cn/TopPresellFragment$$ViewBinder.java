/*
 * Connects a TopPresellFragment to the views of its inflated layout. bind looks up each required
 * view by id in source, casts it to the type of the matching field and stores it there. unbind
 * sets every one of those fields back to null. ruleBtn is the only view that also gets a click
 * listener, which forwards to the fragment's onClick. The fields are usable only between bind,
 * after inflation, and unbind, when the view is destroyed.
 */
package com.syvatia.shop2.fragment.cn;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syvatia.shop2.R;

public class TopPresellFragment$$ViewBinder<T extends TopPresellFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // ruleBtn is kept in a local because the same view is both cast into the field and given
        // the listener. The description text names both uses and appears in the error raised if
        // the id is missing.
        view = finder.findRequiredView(source, R.id.ruleBtn, "field 'ruleBtn' and method 'onClick'");
        target.ruleBtn = finder.castView(view, R.id.ruleBtn, "field 'ruleBtn'");
        // The debouncing listener keeps several taps that arrive together from calling onClick
        // more than once.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View clickedView) {
                        target.onClick();
                    }
                });
        // Each remaining view is found and cast in one step. A missing id, or a view of the wrong
        // type, makes bind fail rather than leave a null field.
        target.labelTv = finder.castView(finder.findRequiredView(source, R.id.labelTv, "field 'labelTv'"), R.id.labelTv, "field 'labelTv'");
        target.minBookPicLabel = finder.castView(finder.findRequiredView(source, R.id.minBookPicLabel, "field 'minBookPicLabel'"), R.id.minBookPicLabel, "field 'minBookPicLabel'");
        target.minBookPicTv = finder.castView(finder.findRequiredView(source, R.id.minBookPicTv, "field 'minBookPicTv'"), R.id.minBookPicTv, "field 'minBookPicTv'");
        target.minSellPicLable = finder.castView(finder.findRequiredView(source, R.id.minSellPicLable, "field 'minSellPicLable'"), R.id.minSellPicLable, "field 'minSellPicLable'");
        target.minSellPicTv = finder.castView(finder.findRequiredView(source, R.id.minSellPicTv, "field 'minSellPicTv'"), R.id.minSellPicTv, "field 'minSellPicTv'");
        target.payEndTv = finder.castView(finder.findRequiredView(source, R.id.payEndTv, "field 'payEndTv'"), R.id.payEndTv, "field 'payEndTv'");
        target.deliverTimeTv = finder.castView(finder.findRequiredView(source, R.id.deliverTimeTv, "field 'deliverTimeTv'"), R.id.deliverTimeTv, "field 'deliverTimeTv'");
        target.presellDateLayout = finder.castView(finder.findRequiredView(source, R.id.presell_dateLayout, "field 'presellDateLayout'"), R.id.presell_dateLayout, "field 'presellDateLayout'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields lets the destroyed view hierarchy be released while the fragment
        // itself lives on.
        target.ruleBtn = null;
        target.labelTv = null;
        target.minBookPicLabel = null;
        target.minBookPicTv = null;
        target.minSellPicLable = null;
        target.minSellPicTv = null;
        target.payEndTv = null;
        target.deliverTimeTv = null;
        target.presellDateLayout = null;
    }
}
