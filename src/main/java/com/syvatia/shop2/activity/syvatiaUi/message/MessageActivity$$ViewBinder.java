/*
 * Looks up the view with id RecyclerView in source and casts it into MessageActivity's
 * RecyclerView field on bind, then sets that field to null on unbind; findRequiredView throws if
 * the layout lacks the id.
 */
package com.syvatia.shop2.activity.syvatiaUi.message;

import android.view.View;

import butterknife.ButterKnife;

import com.syvatia.shop2.R;

public class MessageActivity$$ViewBinder<T extends MessageActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.RecyclerView, "field 'RecyclerView'");
        target.RecyclerView = finder.castView(view, R.id.RecyclerView, "field 'RecyclerView'");
    }

    @Override public void unbind(T target) {
        target.RecyclerView = null;
    }
}
