/*
 * Binds MyWalletActivity's seven view fields to views looked up by id in the given source, and
 * routes clicks from seven views to the activity's single onClick method. bind must run after the
 * layout is inflated, because each lookup needs its view to exist in the source. unbind nulls the
 * same seven fields and leaves the click listeners on the views.
 */
package com.syvatia.shop2.activity.syvatiaUi.user;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syvatia.shop2.R;

/**
 * 我的钱包
 *
 */

public class MyWalletActivity$$ViewBinder<T extends MyWalletActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView raises an error when the id is missing; the quoted text names the field
        // or method in that error.
        target.mStatusBarView = (View)finder.findRequiredView(source, R.id.mStatusBarView, "field 'mStatusBarView'");
        View view;
        // The shared local view is reused for each view that needs both a field and a click
        // listener, or only a listener.
        view = (View)finder.findRequiredView(source, R.id.mTvMoney, "field 'mTvMoney' and method 'onClick'");
        target.mTvMoney = finder.castView(view, R.id.mTvMoney, "field 'mTvMoney'");
        // DebouncingOnClickListener filters rapid repeat clicks before doClick forwards the view
        // to onClick, which then switches on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mTvCash = finder.castView((View)finder.findRequiredView(source, R.id.mTvCash, "field 'mTvCash'"), R.id.mTvCash, "field 'mTvCash'");
        target.mTvBalance = finder.castView((View)finder.findRequiredView(source, R.id.mTvBalance, "field 'mTvBalance'"),
                R.id.mTvBalance, "field 'mTvBalance'");
        // mLayoutCash is stored as a plain View, so no castView call is needed.
        view = (View)finder.findRequiredView(source, R.id.mLayoutCash, "field 'mLayoutCash' and method 'onClick'");
        target.mLayoutCash = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View)finder.findRequiredView(source, R.id.mLayoutBalance, "field 'mLayoutBalance' and method 'onClick'");
        target.mLayoutBalance = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mRecyclerView = finder.castView((View)finder.findRequiredView(source, R.id.mRecyclerView, "field 'mRecyclerView'"),
                R.id.mRecyclerView, "field 'mRecyclerView'");
        // mIvBack and the views after it get only a click listener, because the activity keeps no
        // field for them.
        view = (View)finder.findRequiredView(source, R.id.mIvBack, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View)finder.findRequiredView(source, R.id.mLayoutLookDetail, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View)finder.findRequiredView(source, R.id.mIvCachQuestion, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View)finder.findRequiredView(source, R.id.mIvBalanceQuestion, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(final T target) {
        // Clearing the fields lets callbacks that arrive late see null, as the activity's
        // store-head callback does with mTvMoney.
        target.mStatusBarView = null;
        target.mTvMoney = null;
        target.mTvCash = null;
        target.mTvBalance = null;
        target.mLayoutCash = null;
        target.mLayoutBalance = null;
        target.mRecyclerView = null;
    }
}
