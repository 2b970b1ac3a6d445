/*
 * Binds FunAtActivity's eight layout views to its fields by resource id and clears them again.
 * ButterKnife.bind in the activity's onCreate reaches bind, and ButterKnife.unbind in onDestroy
 * reaches unbind. Each view is looked up as required, and the typed fields are cast to their
 * declared widget classes.
 */
package com.syvatia.shop2.activity.syvatiaUi.fun;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syvatia.shop2.R;
import com.syvatia.shop2.video.widget.RefreshRecyclerView;
import com.syvatia.shop2.video.widget.VpSwipeRefreshLayout;

public class FunAtActivity$$ViewBinder<T extends FunAtActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // mBackView and mReloadView are plain View fields, so they skip castView. findRequiredView
        // fails with the quoted description when the id is absent from the inflated layout, so a
        // layout change that drops an id surfaces here.
        view = (View) finder.findRequiredView(source, R.id.mBackView, "field 'mBackView'");
        target.mBackView = view;
        view = (View) finder.findRequiredView(source, R.id.mTvTitle, "field 'mTvTitle'");
        target.mTvTitle = (TextView) finder.castView(view, R.id.mTvTitle, "field 'mTvTitle'");
        view = (View) finder.findRequiredView(source, R.id.mEditInput, "field 'mEditInput'");
        target.mEditInput = (EditText) finder.castView(view, R.id.mEditInput, "field 'mEditInput'");
        view = (View) finder.findRequiredView(source, R.id.mIvClose, "field 'mIvClose'");
        target.mIvClose = (ImageView) finder.castView(view, R.id.mIvClose, "field 'mIvClose'");
        view = (View) finder.findRequiredView(source, R.id.mTvCancel, "field 'mTvCancel'");
        target.mTvCancel = (TextView) finder.castView(view, R.id.mTvCancel, "field 'mTvCancel'");
        view = (View) finder.findRequiredView(source, R.id.mRefreshLayout, "field 'mRefreshLayout'");
        target.mRefreshLayout = (VpSwipeRefreshLayout) finder.castView(view, R.id.mRefreshLayout, "field 'mRefreshLayout'");
        view = (View) finder.findRequiredView(source, R.id.mRecyclerView, "field 'mRecyclerView'");
        target.mRecyclerView = (RefreshRecyclerView) finder.castView(view, R.id.mRecyclerView, "field 'mRecyclerView'");
        view = (View) finder.findRequiredView(source, R.id.mReloadView, "field 'mReloadView'");
        target.mReloadView = view;
    }

    @Override
    public void unbind(T target) {
        // Nulls every field that bind set, so the activity keeps no view references after
        // onDestroy. Callbacks that arrive later see null fields.
        target.mBackView = null;
        target.mTvTitle = null;
        target.mEditInput = null;
        target.mIvClose = null;
        target.mTvCancel = null;
        target.mRefreshLayout = null;
        target.mRecyclerView = null;
        target.mReloadView = null;
    }
}
