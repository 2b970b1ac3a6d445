/*
 * Binder for the comment fragment's views, in the form used by the ButterKnife library. It looks
 * up each bound view by resource id in the inflated layout and assigns it straight to the
 * fragment's package-private fields. Views declared as TextView, ImageView, Button or
 * RefreshRecyclerView are cast on the way in. Plain View fields need no cast. The fragment calls
 * bind from onCreateView before any of these fields is used, and unbind from onDestroy.
 */
package com.syvatia.shop2.fragment.syvatiaFragment.fun;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syvatia.shop2.R;
import com.syvatia.shop2.video.widget.RefreshRecyclerView;

public class FunCommentFragment$$ViewBinder<T extends FunCommentFragment> implements ButterKnife.ViewBinder<T> {

    /**
     * Each id must be present in the inflated layout; findRequiredView fails with the quoted field
     * name in its message when a view is missing. Binding stops at the first missing view.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.mEmptyView, "field 'mEmptyView'");
        target.mEmptyView = view;
        view = (View) finder.findRequiredView(source, R.id.layout_comment, "field 'mLayoutComment'");
        target.mLayoutComment = view;
        view = (View) finder.findRequiredView(source, R.id.mTvTitle, "field 'mTvTitle'");
        // castView adds the field name to the error when the view found under that id is not of
        // the field's declared type.
        target.mTvTitle = (TextView) finder.castView(view, R.id.mTvTitle, "field 'mTvTitle'");
        view = (View) finder.findRequiredView(source, R.id.layout_close, "field 'mLayoutClose'");
        target.mLayoutClose = view;
        view = (View) finder.findRequiredView(source, R.id.mTvHint, "field 'mTvHint'");
        target.mTvHint = (TextView) finder.castView(view, R.id.mTvHint, "field 'mTvHint'");
        view = (View) finder.findRequiredView(source, R.id.mRecyclerView, "field 'mRecyclerView'");
        target.mRecyclerView = (RefreshRecyclerView) finder.castView(view, R.id.mRecyclerView, "field 'mRecyclerView'");
        view = (View) finder.findRequiredView(source, R.id.mLayoutInput, "field 'mLayoutInput'");
        target.mLayoutInput = view;
        view = (View) finder.findRequiredView(source, R.id.mTvInput, "field 'mTvInput'");
        target.mTvInput = (TextView) finder.castView(view, R.id.mTvInput, "field 'mTvInput'");
        view = (View) finder.findRequiredView(source, R.id.mIvFace, "field 'mIvFace'");
        target.mIvFace = (ImageView) finder.castView(view, R.id.mIvFace, "field 'mIvFace'");
        view = (View) finder.findRequiredView(source, R.id.mIvAt, "field 'mIvAt'");
        target.mIvAt = (ImageView) finder.castView(view, R.id.mIvAt, "field 'mIvAt'");
        view = (View) finder.findRequiredView(source, R.id.mBtnSend, "field 'mBtnSend'");
        target.mBtnSend = (Button) finder.castView(view, R.id.mBtnSend, "field 'mBtnSend'");
    }

    /**
     * Clears every field that bind set, so the fragment stops holding references to views from the
     * destroyed layout.
     */
    @Override
    public void unbind(T target) {
        target.mEmptyView = null;
        target.mLayoutComment = null;
        target.mTvTitle = null;
        target.mLayoutClose = null;
        target.mTvHint = null;
        target.mRecyclerView = null;
        target.mLayoutInput = null;
        target.mTvInput = null;
        target.mIvFace = null;
        target.mIvAt = null;
        target.mBtnSend = null;
    }
}
