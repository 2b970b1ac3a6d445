/*
 * Binds the one nameTv field of a grid cell's ViewHolder, looking the id up with findRequiredView
 * and casting it with castView; unbind sets that field back to null.
 */
package com.syvatia.shop2.adapter.cn;

import android.view.View;

import butterknife.ButterKnife;

import com.syvatia.shop2.R;

public class PreselListRighGridViewAdapter$ViewHolder$$ViewBinder<T extends PreselListRighGridViewAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.nameTv, "field 'nameTv'");
        target.nameTv = finder.castView(view, R.id.nameTv, "field 'nameTv'");
    }

    @Override
    public void unbind(T target) {
        target.nameTv = null;
    }
}
