/*
 * Fills the five view fields of a LiveRoomSettingActivity from its layout and sends clicks on the
 * manager, keyword and black list rows to the activity's onClick, which tells them apart by view
 * id. unbind clears only the fields; the click listeners stay on the views.
 */
package com.syvatia.shop2.activity.syvatiaUi.live.anchor;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syvatia.shop2.R;

public class LiveRoomSettingActivity$$ViewBinder<T extends LiveRoomSettingActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Required lookups fail at bind time when an id is missing from the layout, and castView
        // checks that the view has the field's type.
        target.mBackView = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.mBackView, "field 'mBackView'"), R.id.mBackView, "field 'mBackView'");
        target.mTvTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.mTvTitle, "field 'mTvTitle'"), R.id.mTvTitle, "field 'mTvTitle'");
        target.mTvLiveManagerNum = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_live_manager_num, "field 'mTvLiveManagerNum'"), R.id.tv_live_manager_num, "field 'mTvLiveManagerNum'");
        target.mTvLiveSensitiveWordNum = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_live_sensitive_word_num, "field 'mTvLiveSensitiveWordNum'"), R.id.tv_live_sensitive_word_num, "field 'mTvLiveSensitiveWordNum'");
        target.mTvLiveBlackNum = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_live_black_num, "field 'mTvLiveBlackNum'"), R.id.tv_live_black_num, "field 'mTvLiveBlackNum'");
        ((View) finder.findRequiredView(source, R.id.layout_my_manager, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        ((View) finder.findRequiredView(source, R.id.layout_keyword_manager, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        ((View) finder.findRequiredView(source, R.id.layout_black_list_manager, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Once these are nulled, the activity's null check on mTvLiveManagerNum skips replies that
        // arrive late.
        target.mBackView = null;
        target.mTvTitle = null;
        target.mTvLiveManagerNum = null;
        target.mTvLiveSensitiveWordNum = null;
        target.mTvLiveBlackNum = null;
    }
}
