/*
 * Wires a ModifyOrderPriceAdapter.ViewHolder to its row view. bind finds fourteen views by id and
 * casts each into the holder field of the same name, and unbind sets those fourteen fields back to
 * null. Unlike the collection binder, it attaches no listeners. The holder's constructor does that
 * itself once ButterKnife.bind has returned, which is why those fields must already be filled when
 * the constructor continues.
 */
package com.syvatia.shop2.adapter.cn;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syvatia.shop2.R;
import com.syvatia.shop2.customview.cn.MyImageView;
import com.syvatia.shop2.customview.cn.MyTextView;

public class ModifyOrderPriceAdapter$ViewHolder$$ViewBinder<T extends ModifyOrderPriceAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, and each lookup is followed at once by its cast
        // into the target field.
        View view;
        // findRequiredView raises an error naming the quoted field when the id is missing, so
        // every one of these fourteen ids must exist in the row layout.
        view = finder.findRequiredView(source, R.id.modifyOrderPriceImage, "field 'modifyOrderPriceImage'");
        // castView casts to the declared type of the field it is assigned to, so this view must be
        // an ImageView, while the next one must be a MyImageView.
        target.modifyOrderPriceImage = finder.castView(view, R.id.modifyOrderPriceImage, "field 'modifyOrderPriceImage'");
        view = finder.findRequiredView(source, R.id.modifyOrderPriceMyImage, "field 'modifyOrderPriceMyImage'");
        target.modifyOrderPriceMyImage = finder.castView(view, R.id.modifyOrderPriceMyImage, "field 'modifyOrderPriceMyImage'");
        // The field is a MyTextView, and getView calls setResImageLefttText on it, so a plain
        // TextView at this id would fail the cast.
        view = finder.findRequiredView(source, R.id.modifyOrderPriceTextView, "field 'modifyOrderPriceTextView'");
        target.modifyOrderPriceTextView = finder.castView(view, R.id.modifyOrderPriceTextView, "field 'modifyOrderPriceTextView'");
        view = finder.findRequiredView(source, R.id.modifyOrderPriceSpecificationsTextView, "field 'modifyOrderPriceSpecificationsTextView'");
        target.modifyOrderPriceSpecificationsTextView = finder.castView(view, R.id.modifyOrderPriceSpecificationsTextView, "field 'modifyOrderPriceSpecificationsTextView'");
        view = finder.findRequiredView(source, R.id.modifyOrderPricePriceTextView, "field 'modifyOrderPricePriceTextView'");
        target.modifyOrderPricePriceTextView = finder.castView(view, R.id.modifyOrderPricePriceTextView, "field 'modifyOrderPricePriceTextView'");
        view = finder.findRequiredView(source, R.id.modifyOrderPriceNumberTextView, "field 'modifyOrderPriceNumberTextView'");
        target.modifyOrderPriceNumberTextView = finder.castView(view, R.id.modifyOrderPriceNumberTextView, "field 'modifyOrderPriceNumberTextView'");
        // The discount and rise buttons are TextViews whose background and text colour the adapter
        // switches per row; the holder makes both of them clickable.
        view = finder.findRequiredView(source, R.id.modifyOrderPricePreferential, "field 'modifyOrderPricePreferential'");
        target.modifyOrderPricePreferential = finder.castView(view, R.id.modifyOrderPricePreferential, "field 'modifyOrderPricePreferential'");
        view = finder.findRequiredView(source, R.id.modifyOrderPriceRise, "field 'modifyOrderPriceRise'");
        target.modifyOrderPriceRise = finder.castView(view, R.id.modifyOrderPriceRise, "field 'modifyOrderPriceRise'");
        view = finder.findRequiredView(source, R.id.modifyOrderPriceRiseImageView, "field 'modifyOrderPriceRiseImageView'");
        target.modifyOrderPriceRiseImageView = finder.castView(view, R.id.modifyOrderPriceRiseImageView, "field 'modifyOrderPriceRiseImageView'");
        view = finder.findRequiredView(source, R.id.modifyOrderPricePreferentialTextView, "field 'modifyOrderPricePreferentialTextView'");
        target.modifyOrderPricePreferentialTextView = finder.castView(view, R.id.modifyOrderPricePreferentialTextView, "field 'modifyOrderPricePreferentialTextView'");
        // These two text views show the entered discount figure and the derived amount, and
        // clicking either one opens the price dialog.
        view = finder.findRequiredView(source, R.id.modifyOrderPriceRiseTextView, "field 'modifyOrderPriceRiseTextView'");
        target.modifyOrderPriceRiseTextView = finder.castView(view, R.id.modifyOrderPriceRiseTextView, "field 'modifyOrderPriceRiseTextView'");
        // The holder attaches no listener to this LinearLayout, while the two containers bound
        // next are wired to toggle the row's check state.
        view = finder.findRequiredView(source, R.id.modifyOrderPricePreferentialLinearLayout, "field 'modifyOrderPricePreferentialLinearLayout'");
        target.modifyOrderPricePreferentialLinearLayout = finder.castView(view, R.id.modifyOrderPricePreferentialLinearLayout, "field 'modifyOrderPricePreferentialLinearLayout'");
        view = finder.findRequiredView(source, R.id.modifyOrderPriceLinearLayout, "field 'modifyOrderPriceLinearLayout'");
        target.modifyOrderPriceLinearLayout = finder.castView(view, R.id.modifyOrderPriceLinearLayout, "field 'modifyOrderPriceLinearLayout'");
        view = finder.findRequiredView(source, R.id.modifyOrderPriceRelativeLayout, "field 'modifyOrderPriceRelativeLayout'");
        target.modifyOrderPriceRelativeLayout = finder.castView(view, R.id.modifyOrderPriceRelativeLayout, "field 'modifyOrderPriceRelativeLayout'");
    }

    /**
     * Clears every field set in bind, in the same order; a holder used after this would hit null
     * views.
     */
    @Override
    public void unbind(T target) {
        target.modifyOrderPriceImage = null;
        target.modifyOrderPriceMyImage = null;
        target.modifyOrderPriceTextView = null;
        target.modifyOrderPriceSpecificationsTextView = null;
        target.modifyOrderPricePriceTextView = null;
        target.modifyOrderPriceNumberTextView = null;
        target.modifyOrderPricePreferential = null;
        target.modifyOrderPriceRise = null;
        target.modifyOrderPriceRiseImageView = null;
        target.modifyOrderPricePreferentialTextView = null;
        target.modifyOrderPriceRiseTextView = null;
        target.modifyOrderPricePreferentialLinearLayout = null;
        target.modifyOrderPriceLinearLayout = null;
        target.modifyOrderPriceRelativeLayout = null;
    }
}
