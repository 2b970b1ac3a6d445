/*
 * Binds the info-card creation screen's views. bind looks up each required view by resource id in
 * the given source and casts it into the matching field of the target activity. unbind clears the
 * same eleven fields. bind must run before any of those fields is used, and after unbind every one
 * of them is null.
 */
package com.syvatia.shop2.activity.syvatiaUi.live.anchor;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syvatia.shop2.R;
import com.syvatia.shop2.customview.qincaoview.FullGridView;

public class LiveThemeCreateActivity$$ViewBinder<T extends LiveThemeCreateActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted field name in its message when the id is absent from
   * source, so every id here must exist in the bound layout. castView then fails if the view is
   * not of the field's type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mGridView, "field 'mGridView'");
    target.mGridView = finder.castView(view, R.id.mGridView, "field 'mGridView'");
    view = finder.findRequiredView(source, R.id.back_btn, "field 'backBtn'");
    target.backBtn = finder.castView(view, R.id.back_btn, "field 'backBtn'");
    view = finder.findRequiredView(source, R.id.title, "field 'mTvtitle'");
    target.mTvtitle = finder.castView(view, R.id.title, "field 'mTvtitle'");
    view = finder.findRequiredView(source, R.id.edit_title, "field 'mEditTitle'");
    target.mEditTitle = finder.castView(view, R.id.edit_title, "field 'mEditTitle'");
    view = finder.findRequiredView(source, R.id.edit_second_title, "field 'mEditSecondTitle'");
    target.mEditSecondTitle = finder.castView(view, R.id.edit_second_title, "field 'mEditSecondTitle'");
    view = finder.findRequiredView(source, R.id.edit_content, "field 'mEditContent'");
    target.mEditContent = finder.castView(view, R.id.edit_content, "field 'mEditContent'");
    view = finder.findRequiredView(source, R.id.tv_theme, "field 'mTvTheme'");
    target.mTvTheme = finder.castView(view, R.id.tv_theme, "field 'mTvTheme'");
    view = finder.findRequiredView(source, R.id.tv_title_limit, "field 'mTvTitleLimit'");
    target.mTvTitleLimit = finder.castView(view, R.id.tv_title_limit, "field 'mTvTitleLimit'");
    view = finder.findRequiredView(source, R.id.tv_sub_title_limit, "field 'mTvSubTitleLimit'");
    target.mTvSubTitleLimit = finder.castView(view, R.id.tv_sub_title_limit, "field 'mTvSubTitleLimit'");
    view = finder.findRequiredView(source, R.id.tv_content_limit, "field 'mTvContentLimit'");
    target.mTvContentLimit = finder.castView(view, R.id.tv_content_limit, "field 'mTvContentLimit'");
    view = finder.findRequiredView(source, R.id.mBtnSave, "field 'mBtnSave'");
    target.mBtnSave = finder.castView(view, R.id.mBtnSave, "field 'mBtnSave'");
  }

  /**
   * Nulls every bound field, so the activity drops its view references. Any later use of these
   * fields throws a NullPointerException.
   */
  @Override public void unbind(T target) {
    target.mGridView = null;
    target.backBtn = null;
    target.mTvtitle = null;
    target.mEditTitle = null;
    target.mEditSecondTitle = null;
    target.mEditContent = null;
    target.mTvTheme = null;
    target.mTvTitleLimit = null;
    target.mTvSubTitleLimit = null;
    target.mTvContentLimit = null;
    target.mBtnSave = null;
  }
}
