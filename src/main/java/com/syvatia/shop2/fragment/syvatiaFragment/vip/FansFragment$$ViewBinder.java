/*
 * Looks up the view with id rv_fans in source, casts it to a RecyclerView and stores it in the
 * target fragment's rv_fans field. unbind sets that field back to null, so the fragment keeps no
 * view reference afterwards.
 */
package com.syvatia.shop2.fragment.syvatiaFragment.vip;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.syvatia.shop2.R;

public class FansFragment$$ViewBinder<T extends FansFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.rv_fans, "field 'rv_fans'");
        target.rv_fans = finder.castView(view, R.id.rv_fans, "field 'rv_fans'");
    }

    @Override
    public void unbind(T target) {
        target.rv_fans = null;
    }
}
