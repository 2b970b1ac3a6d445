/*
 * Attaches the article detail screen's views to the target activity and routes three of its
 * clickable views to that activity's operate method. bind looks up each id in source through the
 * finder, casts the view to the field's type and stores it on the target. It then installs one
 * debouncing click listener per button, each forwarding the clicked view so operate can switch on
 * its id. unbind clears only the four view fields; the click listeners stay attached to the views.
 */
package com.syvatia.shop2.activity.syvatiaUi.vip;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syvatia.shop2.R;

public class ArticleDetailActivity$$ViewBinder<T extends ArticleDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // With findRequiredView, a missing id fails the bind, and the quoted text names the field or
    // method in that error.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.wv_article_detail_content, "field 'wv_article_detail_content'");
    target.wv_article_detail_content = finder.castView(view, R.id.wv_article_detail_content, "field 'wv_article_detail_content'");
    view = finder.findRequiredView(source, R.id.iv_article_detail_start, "field 'iv_article_detail_start'");
    target.iv_article_detail_start = finder.castView(view, R.id.iv_article_detail_start, "field 'iv_article_detail_start'");
    view = finder.findRequiredView(source, R.id.tv_article_detail_favorite, "field 'tv_article_detail_favorite'");
    target.tv_article_detail_favorite = finder.castView(view, R.id.tv_article_detail_favorite, "field 'tv_article_detail_favorite'");
    view = finder.findRequiredView(source, R.id.ic_back, "method 'operate'");
    // ButterKnife's debouncing listener collapses taps that arrive in quick succession into a
    // single doClick, so one tap sends only one favourite request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.operate(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tbr_article_detail_favorite, "method 'operate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.operate(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tbr_article_detail_share, "method 'operate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.operate(p0);
      }
    });
  }

  /**
   * The activity's network callbacks check these fields against null to tell whether the screen
   * has already been torn down.
   */
  @Override public void unbind(T target) {
    target.tv_title = null;
    target.wv_article_detail_content = null;
    target.iv_article_detail_start = null;
    target.tv_article_detail_favorite = null;
  }
}
