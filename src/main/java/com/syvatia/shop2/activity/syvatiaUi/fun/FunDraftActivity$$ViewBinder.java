/*
 * Copies the five views of a FunDraftActivity layout into the activity's fields in bind, failing
 * with the given field description when a required id is not found, and sets those same fields
 * back to null in unbind.
 */
package com.syvatia.shop2.activity.syvatiaUi.fun;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syvatia.shop2.R;
import com.syvatia.shop2.video.widget.RefreshRecyclerView;
import com.syvatia.shop2.video.widget.VpSwipeRefreshLayout;

public class FunDraftActivity$$ViewBinder<T extends FunDraftActivity> implements ButterKnife.ViewBinder<T> {

	@Override
	public void bind(ButterKnife.Finder finder, T target, Object source) {
		target.mBackView = (View) finder.findRequiredView(source, R.id.mBackView, "field 'mBackView'");
		// castView checks the found view against the field's type and names the id and field in
		// its error when the cast does not fit.
		target.mTvTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.mTvTitle, "field 'mTvTitle'"), R.id.mTvTitle, "field 'mTvTitle'");
		target.mRefreshLayout = (VpSwipeRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'"), R.id.refresh_layout, "field 'mRefreshLayout'");
		target.mRecyclerView = (RefreshRecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.mRecyclerView, "field 'mRecyclerView'"), R.id.mRecyclerView, "field 'mRecyclerView'");
		target.mNoDataView = (View) finder.findRequiredView(source, R.id.mNoDataView, "field 'mNoDataView'");
	}

	@Override
	public void unbind(T target) {
		// Unbind clears exactly the five fields that bind sets, so a field added to bind needs a
		// matching line here.
		target.mBackView = null;
		target.mTvTitle = null;
		target.mRefreshLayout = null;
		target.mRecyclerView = null;
		target.mNoDataView = null;
	}
}
