/*
 * Wires the business home layout into BusinessHomeActivity. bind walks a fixed list of view ids,
 * looks each one up in source through the ButterKnife finder, and stores it in the matching
 * activity field. For tappable views it also attaches a debouncing click listener that forwards to
 * one of the activity's click handlers. Several ids share one handler (clickTopTabs,
 * clickPageViewTabs), which then tell them apart by view id. unbind reverses only the field
 * assignments, so bind has to run before any code reads those fields.
 */
package com.syvatia.shop2.activity.cn;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * Typed on T so the same binder serves BusinessHomeActivity and any subclass. It assigns the
 * activity's fields directly from another class, so none of them can be private.
 */
public class BusinessHomeActivity$$ViewBinder<T extends BusinessHomeActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object searched for views; with ButterKnife.bind(this) in onCreate it is the
   * activity itself. Every lookup here is required, so a layout lacking any of these ids makes
   * bind throw part way through. Fields assigned before that point stay set and the rest stay
   * null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text only names the field or method in the error raised when the id is missing.
    // castView also checks the view against the field's type and fails with the same text if it
    // does not match.
    view = finder.findRequiredView(source, R.id.scrollView, "field 'pullToRefreshScrollView'");
    target.pullToRefreshScrollView = finder.castView(view, R.id.scrollView, "field 'pullToRefreshScrollView'");
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'clickBtnBack'");
    target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'");
    // DebouncingOnClickListener ignores taps that land before it re-enables itself on the main
    // thread, so a fast double tap on back reaches clickBtnBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBtnBack(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.icon, "field 'icon'");
    target.icon = finder.castView(view, R.id.icon, "field 'icon'");
    view = finder.findRequiredView(source, R.id.nameTv, "field 'nameTv'");
    target.nameTv = finder.castView(view, R.id.nameTv, "field 'nameTv'");
    view = finder.findRequiredView(source, R.id.provingTv, "field 'provingTv'");
    target.provingTv = finder.castView(view, R.id.provingTv, "field 'provingTv'");
    view = finder.findRequiredView(source, R.id.home_layout_select, "field 'homeLayoutSelect'");
    target.homeLayoutSelect = finder.castView(view, R.id.home_layout_select, "field 'homeLayoutSelect'");
    view = finder.findRequiredView(source, R.id.home_layout, "field 'homeLayout' and method 'clickTopTabs'");
    // No castView here because the field is declared as a plain View; all_bus_layout and
    // new_bus_layout are stored the same way.
    target.homeLayout = view;
    // The three top tabs, the announcement bar and scanBtn all route to clickTopTabs, which
    // switches on the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTopTabs(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.all_num_tv, "field 'allNumTv'");
    target.allNumTv = finder.castView(view, R.id.all_num_tv, "field 'allNumTv'");
    view = finder.findRequiredView(source, R.id.all_bus_select, "field 'allBusSelect'");
    target.allBusSelect = finder.castView(view, R.id.all_bus_select, "field 'allBusSelect'");
    view = finder.findRequiredView(source, R.id.all_bus_layout, "field 'allBusLayout' and method 'clickTopTabs'");
    target.allBusLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTopTabs(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.new_num_tv, "field 'newNumTv'");
    target.newNumTv = finder.castView(view, R.id.new_num_tv, "field 'newNumTv'");
    view = finder.findRequiredView(source, R.id.new_bus_select, "field 'newBusSelect'");
    target.newBusSelect = finder.castView(view, R.id.new_bus_select, "field 'newBusSelect'");
    view = finder.findRequiredView(source, R.id.new_bus_layout, "field 'newBusLayout' and method 'clickTopTabs'");
    target.newBusLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTopTabs(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sell_tv, "field 'sellTv' and method 'clickPageViewTabs'");
    target.sellTv = finder.castView(view, R.id.sell_tv, "field 'sellTv'");
    // sell_tv, pic_click_layout, change_btn_layout, multiple_tv and qualityLayout all pass the
    // clicked view to clickPageViewTabs. That handler compares it by identity against its
    // sortTabViews list, so it must be the same instance stored in the field.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickPageViewTabs(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.pic_tv, "field 'picTv'");
    target.picTv = finder.castView(view, R.id.pic_tv, "field 'picTv'");
    view = finder.findRequiredView(source, R.id.pic_click_layout, "field 'picClickLayout' and method 'clickPageViewTabs'");
    target.picClickLayout = finder.castView(view, R.id.pic_click_layout, "field 'picClickLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickPageViewTabs(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.gridView, "field 'gridView'");
    target.gridView = finder.castView(view, R.id.gridView, "field 'gridView'");
    view = finder.findRequiredView(source, R.id.content_layout, "field 'contentLayout'");
    target.contentLayout = finder.castView(view, R.id.content_layout, "field 'contentLayout'");
    view = finder.findRequiredView(source, R.id.collection_tv, "field 'collectionTv' and method 'clickCollectionTv'");
    target.collectionTv = finder.castView(view, R.id.collection_tv, "field 'collectionTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCollectionTv(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.homeTv, "field 'homeTv'");
    target.homeTv = finder.castView(view, R.id.homeTv, "field 'homeTv'");
    view = finder.findRequiredView(source, R.id.all_num_tv_cn, "field 'allNumTvCn'");
    target.allNumTvCn = finder.castView(view, R.id.all_num_tv_cn, "field 'allNumTvCn'");
    view = finder.findRequiredView(source, R.id.new_num_tv_cn, "field 'newNumTvCn'");
    target.newNumTvCn = finder.castView(view, R.id.new_num_tv_cn, "field 'newNumTvCn'");
    view = finder.findRequiredView(source, R.id.change_btn_tv, "field 'changeBtnTv'");
    target.changeBtnTv = finder.castView(view, R.id.change_btn_tv, "field 'changeBtnTv'");
    view = finder.findRequiredView(source, R.id.change_btn_layout, "field 'changeBtnLayout' and method 'clickPageViewTabs'");
    target.changeBtnLayout = finder.castView(view, R.id.change_btn_layout, "field 'changeBtnLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickPageViewTabs(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.summary_layout, "field 'summaryLayout' and method 'clickSummaryLayout'");
    target.summaryLayout = finder.castView(view, R.id.summary_layout, "field 'summaryLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSummaryLayout(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.service_message, "field 'service_Message' and method 'clickServiceMessage'");
    // The field keeps the activity's own underscore spelling, service_Message; the id is
    // service_message.
    target.service_Message = finder.castView(view, R.id.service_message, "field 'service_Message'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickServiceMessage(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.gridViewTabLayout, "field 'gridViewTabLayout'");
    target.gridViewTabLayout = finder.castView(view, R.id.gridViewTabLayout, "field 'gridViewTabLayout'");
    view = finder.findRequiredView(source, R.id.qualityListView, "field 'listView'");
    target.listView = finder.castView(view, R.id.qualityListView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.icon_bg, "field 'iconBg'");
    target.iconBg = finder.castView(view, R.id.icon_bg, "field 'iconBg'");
    view = finder.findRequiredView(source, R.id.quality_tv, "field 'qualityTv'");
    target.qualityTv = finder.castView(view, R.id.quality_tv, "field 'qualityTv'");
    view = finder.findRequiredView(source, R.id.bontomLayout, "field 'bontomLayout'");
    target.bontomLayout = finder.castView(view, R.id.bontomLayout, "field 'bontomLayout'");
    view = finder.findRequiredView(source, R.id.people_collect, "field 'peopleCollect'");
    target.peopleCollect = finder.castView(view, R.id.people_collect, "field 'peopleCollect'");
    view = finder.findRequiredView(source, R.id.coupon_Imv, "field 'couponImv'");
    target.couponImv = finder.castView(view, R.id.coupon_Imv, "field 'couponImv'");
    view = finder.findRequiredView(source, R.id.multiple_tv, "field 'multipleTv' and method 'clickPageViewTabs'");
    target.multipleTv = finder.castView(view, R.id.multiple_tv, "field 'multipleTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickPageViewTabs(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.qualityLayout, "field 'qualityLayout' and method 'clickPageViewTabs'");
    target.qualityLayout = finder.castView(view, R.id.qualityLayout, "field 'qualityLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickPageViewTabs(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rootView, "field 'mainRootView'");
    target.mainRootView = finder.castView(view, R.id.rootView, "field 'mainRootView'");
    view = finder.findRequiredView(source, R.id.find_brand_scan, "field 'findBrandScan' and method 'onClick'");
    target.findBrandScan = finder.castView(view, R.id.find_brand_scan, "field 'findBrandScan'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onClick takes no argument, so the clicked view p0 is not passed on.
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.sevenday_Layout, "field 'sevendayLayout'");
    target.sevendayLayout = finder.castView(view, R.id.sevenday_Layout, "field 'sevendayLayout'");
    view = finder.findRequiredView(source, R.id.business_full_reduction_rl, "field 'businessFullReduction'");
    target.businessFullReduction = finder.castView(view, R.id.business_full_reduction_rl, "field 'businessFullReduction'");
    view = finder.findRequiredView(source, R.id.business_full_reduction_tv, "field 'businessReductionTv'");
    target.businessReductionTv = finder.castView(view, R.id.business_full_reduction_tv, "field 'businessReductionTv'");
    view = finder.findRequiredView(source, R.id.all_bus_announcement_textView1, "field 'all_bus_announcement_textView1'");
    target.all_bus_announcement_textView1 = finder.castView(view, R.id.all_bus_announcement_textView1, "field 'all_bus_announcement_textView1'");
    view = finder.findRequiredView(source, R.id.all_bus_announcement_textView, "field 'all_bus_announcement_textView'");
    target.all_bus_announcement_textView = finder.castView(view, R.id.all_bus_announcement_textView, "field 'all_bus_announcement_textView'");
    view = finder.findRequiredView(source, R.id.all_bus_announcement, "field 'all_bus_announcement' and method 'clickTopTabs'");
    target.all_bus_announcement = finder.castView(view, R.id.all_bus_announcement, "field 'all_bus_announcement'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTopTabs(p0);
      }
    });
    // search_btn and scanBtn have no field in the activity; only a listener is attached, so unbind
    // has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.search_btn, "method 'onClickSearchBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSearchBtn();
      }
    });
    view = finder.findRequiredView(source, R.id.scanBtn, "method 'clickTopTabs'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTopTabs(p0);
      }
    });
  }

  /**
   * Clears every field that bind assigned so the activity stops holding its views. Only the fields
   * are cleared; the click listeners set in bind stay on their views.
   */
  @Override public void unbind(T target) {
    target.pullToRefreshScrollView = null;
    target.btnBack = null;
    target.icon = null;
    target.nameTv = null;
    target.provingTv = null;
    target.homeLayoutSelect = null;
    target.homeLayout = null;
    target.allNumTv = null;
    target.allBusSelect = null;
    target.allBusLayout = null;
    target.newNumTv = null;
    target.newBusSelect = null;
    target.newBusLayout = null;
    target.sellTv = null;
    target.picTv = null;
    target.picClickLayout = null;
    target.gridView = null;
    target.contentLayout = null;
    target.collectionTv = null;
    target.homeTv = null;
    target.allNumTvCn = null;
    target.newNumTvCn = null;
    target.changeBtnTv = null;
    target.changeBtnLayout = null;
    target.summaryLayout = null;
    target.service_Message = null;
    target.gridViewTabLayout = null;
    target.listView = null;
    target.iconBg = null;
    target.qualityTv = null;
    target.bontomLayout = null;
    target.peopleCollect = null;
    target.couponImv = null;
    target.multipleTv = null;
    target.qualityLayout = null;
    target.mainRootView = null;
    target.findBrandScan = null;
    target.sevendayLayout = null;
    target.businessFullReduction = null;
    target.businessReductionTv = null;
    target.all_bus_announcement_textView1 = null;
    target.all_bus_announcement_textView = null;
    target.all_bus_announcement = null;
  }
}
