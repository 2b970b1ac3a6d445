/*
 * Connects FunLiveNoticeFragment's four view fields to views in an inflated layout, and clears
 * them again. bind finds each id with findRequiredView, which takes the field name for its error
 * text, and casts only where the field type is narrower than View. unbind sets every field back to
 * null, so the fragment must not use these views after unbinding.
 */
package com.syvatia.shop2.fragment.syvatiaFragment.fun;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.syvatia.shop2.R;
import com.syvatia.shop2.customview.qincaoview.live.LiveNoticeView;

public class FunLiveNoticeFragment$$ViewBinder<T extends FunLiveNoticeFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.mLiveNoticeView, "field 'mLiveNoticeView'");
        target.mLiveNoticeView = (LiveNoticeView) finder.castView(view, R.id.mLiveNoticeView, "field 'mLiveNoticeView'");
        view = finder.findRequiredView(source, R.id.layout_publish, "field 'mLayoutPublish'");
        target.mLayoutPublish = view;
        view = finder.findRequiredView(source, R.id.mIvPublish, "field 'mIvPublish'");
        target.mIvPublish = (ImageView) finder.castView(view, R.id.mIvPublish, "field 'mIvPublish'");
        view = finder.findRequiredView(source, R.id.mNoDataView, "field 'mNoDataView'");
        target.mNoDataView = view;
    }

    @Override
    public void unbind(T target) {
        target.mLiveNoticeView = null;
        target.mLayoutPublish = null;
        target.mIvPublish = null;
        target.mNoDataView = null;
    }
}
