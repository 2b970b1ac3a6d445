/*
 * Assigns the dialog's three bound fields from the view tree and clears them again. Each field is
 * looked up by id with findRequiredView, then cast to the field's type with castView; the quoted
 * field description goes into the error raised when the view is missing or of the wrong type.
 * Setting the fields to null in unbind releases the views from the dialog.
 */
package com.syvatia.shop2.customview.qincaoview.live;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.syvatia.shop2.R;

public class CreateLiveCategoriesCreditCardDialog$$ViewBinder<T extends CreateLiveCategoriesCreditCardDialog> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // Cancel button; the two lines below repeat the same lookup-then-cast steps for the
        // confirm button and the grid.
        target.creditCardCancelBtn = ((Button) finder.castView((View) finder.findRequiredView(source, R.id.creditCardCancelBtn, "field 'creditCardCancelBtn'"), R.id.creditCardCancelBtn, "field 'creditCardCancelBtn'"));
        target.creditCardCancelCheckBtn = ((Button) finder.castView((View) finder.findRequiredView(source, R.id.creditCardCancelCheckBtn, "field 'creditCardCancelCheckBtn'"), R.id.creditCardCancelCheckBtn, "field 'creditCardCancelCheckBtn'"));
        target.creditCardCustomRecyclerView = ((RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.creditCardCustomRecyclerView, "field 'creditCardCustomRecyclerView'"), R.id.creditCardCustomRecyclerView, "field 'creditCardCustomRecyclerView'"));
    }

    @Override
    public void unbind(T target) {
        target.creditCardCancelBtn = null;
        target.creditCardCancelCheckBtn = null;
        target.creditCardCustomRecyclerView = null;
    }
}
