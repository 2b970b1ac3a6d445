/*
 * Binds ProductActivityBase's views and click handlers through ButterKnife's ViewBinder contract.
 * bind looks up each required view in source by resource id, casts it into the matching field on
 * the target, and attaches debouncing listeners that forward clicks to the target's handler
 * methods. unbind clears the same twelve view fields so the activity no longer holds those views.
 * bind needs the content view to be set already, which is why ProductActivityBase calls
 * ButterKnife.bind(this) right after setContentView.
 */
package com.syvatia.shop2.activity.cn;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class ProductActivityBase$$ViewBinder<T extends ProductActivityBase> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required, so a missing id makes ButterKnife throw; the quoted text names the
   * field or method that needed the view and goes into that error message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.slidedetails_top, "field 'slidedetailsTop'");
    target.slidedetailsTop = finder.castView(view, R.id.slidedetails_top, "field 'slidedetailsTop'");
    view = finder.findRequiredView(source, R.id.slidedetails_bottom, "field 'slidedetailsBottom'");
    target.slidedetailsBottom = finder.castView(view, R.id.slidedetails_bottom, "field 'slidedetailsBottom'");
    view = finder.findRequiredView(source, R.id.slidedetails, "field 'slidedetails'");
    target.slidedetails = finder.castView(view, R.id.slidedetails, "field 'slidedetails'");
    view = finder.findRequiredView(source, R.id.optionsLayout, "field 'optionsLayout'");
    target.optionsLayout = finder.castView(view, R.id.optionsLayout, "field 'optionsLayout'");
    view = finder.findRequiredView(source, R.id.rootView, "field 'rootView'");
    target.rootView = finder.castView(view, R.id.rootView, "field 'rootView'");
    // Both back buttons are kept in their own fields and also share the single onClick handler, so
    // either one does the same thing.
    view = finder.findRequiredView(source, R.id.black_btn1, "field 'blackBtn1' and method 'onClick'");
    target.blackBtn1 = finder.castView(view, R.id.black_btn1, "field 'blackBtn1'");
    // The debouncing listener drops clicks that arrive while an earlier click is still being
    // dispatched, so a double tap does not call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.black_btn2, "field 'blackBtn2' and method 'onClick'");
    target.blackBtn2 = finder.castView(view, R.id.black_btn2, "field 'blackBtn2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.top_title, "field 'topTitleLayout'");
    target.topTitleLayout = finder.castView(view, R.id.top_title, "field 'topTitleLayout'");
    view = finder.findRequiredView(source, R.id.titleMainLayout, "field 'titleMainLayout'");
    target.titleMainLayout = finder.castView(view, R.id.titleMainLayout, "field 'titleMainLayout'");
    view = finder.findRequiredView(source, R.id.announcement_peopleNum, "field 'announcement_peopleNum'");
    target.announcement_peopleNum = finder.castView(view, R.id.announcement_peopleNum, "field 'announcement_peopleNum'");
    view = finder.findRequiredView(source, R.id.tvLiveLogo, "field 'tvLiveLogo'");
    target.tvLiveLogo = finder.castView(view, R.id.tvLiveLogo, "field 'tvLiveLogo'");
    view = finder.findRequiredView(source, R.id.liveTypeLinearLayout, "field 'liveTypeLinearLayout'");
    target.liveTypeLinearLayout = finder.castView(view, R.id.liveTypeLinearLayout, "field 'liveTypeLinearLayout'");
    // The return-home ids have no field on the target; only a listener is attached, so unbind has
    // nothing of theirs to clear.
    view = finder.findRequiredView(source, R.id.return_home_page, "method 'onHomePageClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onHomePageClick();
      }
    });
    view = finder.findRequiredView(source, R.id.return_home_page1, "method 'onHomePageClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onHomePageClick();
      }
    });
    // The share and share-settings handlers take the clicked view, so p0 is passed through, though
    // the target's methods shown here do not read it.
    view = finder.findRequiredView(source, R.id.title_share1, "method 'onClickShare'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickShare(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_share2, "method 'onClickShare'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickShare(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sharing_settings1, "method 'onClickShareSettings'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickShareSettings(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sharing_settings2, "method 'onClickShareSettings'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickShareSettings(p0);
      }
    });
  }

  /**
   * Only the field references are nulled; the listeners set in bind stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.slidedetailsTop = null;
    target.slidedetailsBottom = null;
    target.slidedetails = null;
    target.optionsLayout = null;
    target.rootView = null;
    target.blackBtn1 = null;
    target.blackBtn2 = null;
    target.topTitleLayout = null;
    target.titleMainLayout = null;
    target.announcement_peopleNum = null;
    target.tvLiveLogo = null;
    target.liveTypeLinearLayout = null;
  }
}
