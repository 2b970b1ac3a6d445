/*
 * Fills the view fields of a FunVideoReportActivity from its inflated layout, and clears them
 * again. bind resolves each of the nine ids through the finder and casts the buttons and the text
 * field to their widget types. unbind sets the same nine fields back to null, so the fields hold
 * views only between the two calls.
 */
package com.syvatia.shop2.activity.syvatiaUi.fun;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.syvatia.shop2.R;

public class FunVideoReportActivity$$ViewBinder<T extends FunVideoReportActivity> implements ButterKnife.ViewBinder<T> {
	public FunVideoReportActivity$$ViewBinder() {
	}

	/**
	 * Every lookup is required, and the quoted field name is passed so that a view that is missing
	 * or of the wrong type is reported under that name.
	 */
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		target.mBackView = (View) finder.findRequiredView(source, R.id.mBackView, "field \'mBackView\'");
		target.mBtn1 = (Button) finder.castView((View) finder.findRequiredView(source, R.id.mBtn1, "field \'mBtn1\'"), R.id.mBtn1, "field \'mBtn1\'");
		target.mBtn2 = (Button) finder.castView((View) finder.findRequiredView(source, R.id.mBtn2, "field \'mBtn2\'"), R.id.mBtn2, "field \'mBtn2\'");
		target.mBtn3 = (Button) finder.castView((View) finder.findRequiredView(source, R.id.mBtn3, "field \'mBtn3\'"), R.id.mBtn3, "field \'mBtn3\'");
		target.mBtn4 = (Button) finder.castView((View) finder.findRequiredView(source, R.id.mBtn4, "field \'mBtn4\'"), R.id.mBtn4, "field \'mBtn4\'");
		target.mBtn5 = (Button) finder.castView((View) finder.findRequiredView(source, R.id.mBtn5, "field \'mBtn5\'"), R.id.mBtn5, "field \'mBtn5\'");
		target.mBtn6 = (Button) finder.castView((View) finder.findRequiredView(source, R.id.mBtn6, "field \'mBtn6\'"), R.id.mBtn6, "field \'mBtn6\'");
		target.mEditDesc = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.mEditDesc, "field \'mEditDesc\'"), R.id.mEditDesc, "field \'mEditDesc\'");
		target.mBtnSubmit = (Button) finder.castView((View) finder.findRequiredView(source, R.id.mBtnSubmit, "field \'mBtnSubmit\'"), R.id.mBtnSubmit, "field \'mBtnSubmit\'");
	}

	/**
	 * Drops every view reference set in bind, so the target no longer holds on to the layout.
	 */
	public void unbind(T target) {
		target.mBackView = null;
		target.mBtn1 = null;
		target.mBtn2 = null;
		target.mBtn3 = null;
		target.mBtn4 = null;
		target.mBtn5 = null;
		target.mBtn6 = null;
		target.mEditDesc = null;
		target.mBtnSubmit = null;
	}
}
