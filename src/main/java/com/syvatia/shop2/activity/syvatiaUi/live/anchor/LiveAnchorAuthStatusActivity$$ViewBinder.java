/*
 * Connects the anchor-auth-status layout to the fields of LiveAnchorAuthStatusActivity. The
 * activity's ButterKnife.bind(this) in onCreate runs bind, which looks up each required view by id
 * in the source and casts it to the field's type. ButterKnife.unbind in onDestroy runs unbind,
 * which clears the same fields.
 */
package com.syvatia.shop2.activity.syvatiaUi.live.anchor;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syvatia.shop2.R;

public class LiveAnchorAuthStatusActivity$$ViewBinder<T extends com.syvatia.shop2.activity.syvatiaUi.live.anchor.LiveAnchorAuthStatusActivity>
        implements
        ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted field description if the layout lacks the id, so
        // every id here must exist in the inflated layout.
        view = finder.findRequiredView(source, R.id.back_btn, "field 'backBtn'");
        target.backBtn = finder.castView(view, R.id.back_btn, "field 'backBtn'");
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = finder.castView(view, R.id.title, "field 'title'");

        view = finder.findRequiredView(source, R.id.iv_auth_status, "field 'mIvAuthStatus'");
        target.mIvAuthStatus = finder.castView(view, R.id.iv_auth_status, "field 'mIvAuthStatus'");
        view = finder.findRequiredView(source, R.id.tv_auth_status_desc, "field 'mTvAuthStatusDesc'");
        target.mTvAuthStatusDesc = finder.castView(view, R.id.tv_auth_status_desc, "field 'mTvAuthStatusDesc'");
        view = finder.findRequiredView(source, R.id.tv_auth_status_reason, "field 'mTvAuthStatusReason'");
        target.mTvAuthStatusReason =
                finder.castView(view, R.id.tv_auth_status_reason, "field 'mTvAuthStatusReason'");
        view = finder.findRequiredView(source, R.id.layout_hint, "field 'mLayoutHint'");
        // mLayoutHint is declared as a plain View, so the found view is stored without castView.
        target.mLayoutHint = view;
        view = finder.findRequiredView(source, R.id.mIvPlay, "field 'mIvPlay'");
        target.mIvPlay = finder.castView(view, R.id.mIvPlay, "field 'mIvPlay'");
        view = finder.findRequiredView(source, R.id.btn_reauth, "field 'mBtnReAuth'");
        target.mBtnReAuth = finder.castView(view, R.id.btn_reauth, "field 'mBtnReAuth'");
    }

    /**
     * Nulls every field that bind set, so the activity no longer holds its views after it is
     * destroyed.
     */
    @Override public void unbind(T target) {
        target.backBtn = null;
        target.title = null;

        target.mIvAuthStatus = null;
        target.mTvAuthStatusDesc = null;
        target.mTvAuthStatusReason = null;
        target.mLayoutHint = null;
        target.mIvPlay = null;
        target.mBtnReAuth = null;
    }
}
