/*
 * Connects the blacklist layout to the fields of LiveBlackListActivity. bind runs from the
 * activity's ButterKnife.bind(this) and looks up each required view by id, casting it to the
 * field's type. unbind runs from ButterKnife.unbind in onDestroy and clears the same fields.
 */
package com.syvatia.shop2.activity.syvatiaUi.live.anchor;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syvatia.shop2.R;
import com.syvatia.shop2.video.widget.RefreshRecyclerView;
import com.syvatia.shop2.video.widget.VpSwipeRefreshLayout;

public class LiveBlackListActivity$$ViewBinder<T extends com.syvatia.shop2.activity.syvatiaUi.live.anchor.LiveBlackListActivity>
        implements
        ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // If any of these ids is missing from the inflated layout, findRequiredView fails and
        // reports the quoted field name.
        view = finder.findRequiredView(source, R.id.mBackView, "field 'mBackView'");
        target.mBackView = finder.castView(view, R.id.mBackView, "field 'mBackView'");
        view = finder.findRequiredView(source, R.id.mTvTitle, "field 'mTvTitle'");
        target.mTvTitle = finder.castView(view, R.id.mTvTitle, "field 'mTvTitle'");
        view = finder.findRequiredView(source, R.id.mTvNumber, "field 'mTvNumber'");
        target.mTvNumber = finder.castView(view, R.id.mTvNumber, "field 'mTvNumber'");
        view = finder.findRequiredView(source, R.id.mRefreshLayout, "field 'mRefreshLayout'");
        target.mRefreshLayout = finder.castView(view, R.id.mRefreshLayout, "field 'mRefreshLayout'");

        view = finder.findRequiredView(source, R.id.mRecyclerView, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.mRecyclerView, "field 'mRecyclerView'");
        view = finder.findRequiredView(source, R.id.mReloadView, "field 'mReloadView'");
        // mReloadView is a plain View field, so no cast is needed.
        target.mReloadView = view;
    }

    /**
     * Clears every field bound above. The list callbacks check mRefreshLayout for null to notice
     * this state.
     */
    @Override public void unbind(T target) {
        target.mBackView = null;
        target.mTvTitle = null;
        target.mTvNumber = null;
        target.mRefreshLayout = null;
        target.mRecyclerView = null;
        target.mReloadView = null;
    }
}
