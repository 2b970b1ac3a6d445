/*
 * Connects a CollectionInformationAdapter.ViewHolder to its row view. bind looks up four views by
 * id, stores each in the holder field of the same name, and routes clicks on the more button to
 * the holder's clickMoreBtn. unbind clears those same four fields. ButterKnife.bind(this, view) in
 * the holder's constructor is what drives bind.
 */
package com.syvatia.shop2.adapter.cn;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syvatia.shop2.R;
import com.syvatia.shop2.customview.cn.MyImageView;

public class CollectionInformationAdapter$ViewHolder$$ViewBinder<T extends CollectionInformationAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted description in its message if the id is absent
        // from the row, so the layout must contain all four ids.
        view = finder.findRequiredView(source, R.id.icon, "field 'icon'");
        target.icon = finder.castView(view, R.id.icon, "field 'icon'");
        view = finder.findRequiredView(source, R.id.name_tv, "field 'nameTv'");
        target.nameTv = finder.castView(view, R.id.name_tv, "field 'nameTv'");
        view = finder.findRequiredView(source, R.id.info_tv, "field 'infoTv'");
        target.infoTv = finder.castView(view, R.id.info_tv, "field 'infoTv'");
        view = finder.findRequiredView(source, R.id.more_btn, "field 'moreBtn' and method 'clickMoreBtn'");
        target.moreBtn = finder.castView(view, R.id.more_btn, "field 'moreBtn'");
        // The debouncing listener drops rapid repeat clicks, so one tap leads to a single
        // clickMoreBtn call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.clickMoreBtn(clickedView);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.icon = null;
        target.nameTv = null;
        target.infoTv = null;
        target.moreBtn = null;
    }
}
