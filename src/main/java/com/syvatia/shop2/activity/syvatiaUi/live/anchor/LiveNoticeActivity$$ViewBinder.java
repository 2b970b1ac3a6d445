/*
 * Fills the six view fields of a LiveNoticeActivity from its inflated layout and clears them
 * again, so bind must run after the layout is set and unbind ends the activity's use of those
 * views.
 */
package com.syvatia.shop2.activity.syvatiaUi.live.anchor;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syvatia.shop2.R;
import com.syvatia.shop2.customview.qincaoview.live.LiveNoticeView;

public class LiveNoticeActivity$$ViewBinder<T extends LiveNoticeActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Each lookup is required, so a layout without one of these ids fails here instead of
        // leaving a field null; the quoted text names the field in that failure, and castView
        // checks the view's type.
        target.mBackView = (View) finder.findRequiredView(source, R.id.back_btn, "field 'mBackView'");
        target.mTvTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.title, "field 'mTvTitle'"), R.id.title, "field 'mTvTitle'");
        target.mLiveNoticeView = (LiveNoticeView) finder.castView((View) finder.findRequiredView(source, R.id.mLiveNoticeView, "field 'mLiveNoticeView'"), R.id.mLiveNoticeView, "field 'mLiveNoticeView'");
        target.mLayoutPublish = (View) finder.findRequiredView(source, R.id.layout_publish, "field 'mLayoutPublish'");
        target.mIvPublish = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.mIvPublish, "field 'mIvPublish'"), R.id.mIvPublish, "field 'mIvPublish'");
        target.mLayoutMessage = (View) finder.findRequiredView(source, R.id.layout_message, "field 'mLayoutMessage'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields is what lets the activity's later null checks on mLiveNoticeView tell
        // that its views are gone.
        target.mBackView = null;
        target.mTvTitle = null;
        target.mLiveNoticeView = null;
        target.mLayoutPublish = null;
        target.mIvPublish = null;
        target.mLayoutMessage = null;
    }
}
