/*
 * Copies the activity's layout views into its fields and routes taps on five of them to
 * clickPageViewTabs; unbind clears the fields again. For each id, bind asks the Finder for the
 * view inside source, which stops with an error naming the field when that view is missing, and
 * then casts it to the field's type. The five tap targets are looked up once, stored in their
 * field and given a debouncing listener that passes the tapped view on, so the handler tells them
 * apart by id.
 */
package com.syvatia.shop2.activity.cn;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syvatia.shop2.customview.cn.Custom_gridView;

/**
 * Generic in T so that subclasses of the activity can reuse it. It assigns the target's fields
 * directly, which works only because those fields are not private and sit in the same package.
 */
public class HomeEventShopNewActivity$$ViewBinder<T extends HomeEventShopNewActivity>
		implements ButterKnife.ViewBinder<T> {

	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		// Every lookup here is required, so removing or renaming any of these ids in the layout
		// makes bind fail at runtime instead of leaving a null field behind.
		target.backBtn = finder.castView(
				finder.findRequiredView(source,
						R.id.back_btn, "field 'backBtn'"), R.id.back_btn, "field 'backBtn'");
		target.title = finder.castView(finder.findRequiredView(
				source, R.id.title, "field 'title'"), R.id.title, "field 'title'");
		target.btnRight = finder.castView(finder.findRequiredView(
				source, R.id.btn_right, "field 'btnRight'"), R.id.btn_right, "field 'btnRight'");
		target.btnTxRight = finder.castView(finder.findRequiredView(
				source, R.id.btn_tx_right, "field 'btnTxRight'"), R.id.btn_tx_right,
				"field 'btnTxRight'");
		target.webView = finder.castView(finder.findRequiredView(
				source, R.id.webView, "field 'webView'"), R.id.webView, "field 'webView'");
		target.dayTime = finder.castView(finder.findRequiredView(
				source, R.id.dayTime, "field 'dayTime'"), R.id.dayTime, "field 'dayTime'");
		target.hourTime = finder.castView(finder.findRequiredView(
				source, R.id.hourTime, "field 'hourTime'"), R.id.hourTime, "field 'hourTime'");
		target.minuteTime = finder.castView(finder.findRequiredView(
				source, R.id.minuteTime, "field 'minuteTime'"), R.id.minuteTime,
				"field 'minuteTime'");
		target.secondTime = finder.castView(finder.findRequiredView(
				source, R.id.secondTime, "field 'secondTime'"), R.id.secondTime,
				"field 'secondTime'");
		target.timeText = finder.castView(finder.findRequiredView(
				source, R.id.time_Text, "field 'timeText'"), R.id.time_Text, "field 'timeText'");
		target.timeLyout = finder.castView(finder.findRequiredView(
				source, R.id.timeLyout, "field 'timeLyout'"), R.id.timeLyout, "field 'timeLyout'");
		target.LayoutLl = finder.castView(finder.findRequiredView(
				source, R.id.Layout_ll, "field 'LayoutLl'"), R.id.Layout_ll, "field 'LayoutLl'");
		// The description string names both the field and the method because this one view backs
		// both. The same local view variable is reused for each later tap target.
		View view = finder.findRequiredView(source,
				R.id.multiple_tv, "field 'multipleTv' and method 'clickPageViewTabs'");
		target.multipleTv = finder.castView(view, R.id.multiple_tv, "field 'multipleTv'");
		// DebouncingOnClickListener ignores a tap that follows another too closely, so a fast
		// double tap gives one sort change and one reload instead of two.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.clickPageViewTabs(v);
			}
		});
		view = finder.findRequiredView(source, R.id.sell_tv,
				"field 'sellTv' and method 'clickPageViewTabs'");
		target.sellTv = finder.castView(view, R.id.sell_tv, "field 'sellTv'");
		view.setOnClickListener(new DebouncingOnClickListener() {
					@Override
					public void doClick(View v) {
						target.clickPageViewTabs(v);
					}
				});
		// pic_tv gets no listener of its own. Price taps arrive through pic_click_layout below,
		// whose id is the one clickPageViewTabs switches on.
		target.picTv = finder.castView(
				finder.findRequiredView(source,
						R.id.pic_tv, "field 'picTv'"), R.id.pic_tv, "field 'picTv'");
		view = finder
				.findRequiredView(source, R.id.pic_click_layout,
						"field 'picClickLayout' and method 'clickPageViewTabs'");
		target.picClickLayout = finder.castView(view, R.id.pic_click_layout,
				"field 'picClickLayout'");
		view.setOnClickListener(new DebouncingOnClickListener() {
					@Override
					public void doClick(View v) {
						target.clickPageViewTabs(v);
					}
				});
		target.qualityTv = finder.castView(finder.findRequiredView(
				source, R.id.quality_tv, "field 'qualityTv'"), R.id.quality_tv, "field 'qualityTv'");
		view = finder.findRequiredView(source,
				R.id.qualityLayout, "field 'qualityLayout' and method 'clickPageViewTabs'");
		target.qualityLayout = finder.castView(view, R.id.qualityLayout, "field 'qualityLayout'");
		view.setOnClickListener(new DebouncingOnClickListener() {
					@Override
					public void doClick(View v) {
						target.clickPageViewTabs(v);
					}
				});
		// changeBtnTv is only bound here. The layout toggle reacts through change_btn_layout, and
		// clickPageViewTabs changes this text.
		target.changeBtnTv = finder.castView(finder.findRequiredView(
				source, R.id.change_btn_tv, "field 'changeBtnTv'"), R.id.change_btn_tv,
				"field 'changeBtnTv'");
		view = finder.findRequiredView(source, R.id.change_btn_layout,
				"field 'changeBtnLayout' and method 'clickPageViewTabs'");
		target.changeBtnLayout = finder.castView(view, R.id.change_btn_layout,
				"field 'changeBtnLayout'");
		view.setOnClickListener(new DebouncingOnClickListener() {
					@Override
					public void doClick(View v) {
						target.clickPageViewTabs(v);
					}
				});
		// gridViewTabLayout is also the anchor view that the quality popup is shown at.
		target.gridViewTabLayout = finder.castView(finder.findRequiredView(
				source, R.id.gridViewTabLayout, "field 'gridViewTabLayout'"), R.id.gridViewTabLayout,
				"field 'gridViewTabLayout'");
		target.gridView = (Custom_gridView) finder
				.castView(finder.findRequiredView(source,
						R.id.gridView, "field 'gridView'"), R.id.gridView, "field 'gridView'");
		target.qualityListView = finder.castView(finder.findRequiredView(
				source, R.id.qualityListView, "field 'qualityListView'"), R.id.qualityListView,
				"field 'qualityListView'");
		target.contentLayout = finder.castView(finder.findRequiredView(
				source, R.id.content_layout, "field 'contentLayout'"), R.id.content_layout,
				"field 'contentLayout'");
		target.scrollView = finder.castView(finder.findRequiredView(
				source, R.id.scrollView, "field 'scrollView'"), R.id.scrollView, "field 'scrollView'");
	}

	@Override
	public void unbind(T target) {
		// Clears every field that bind set, so the activity stops holding the views. The click
		// listeners stay attached to the views themselves.
		target.backBtn = null;
		target.title = null;
		target.btnRight = null;
		target.btnTxRight = null;
		target.webView = null;
		target.dayTime = null;
		target.hourTime = null;
		target.minuteTime = null;
		target.secondTime = null;
		target.timeText = null;
		target.timeLyout = null;
		target.LayoutLl = null;
		target.multipleTv = null;
		target.sellTv = null;
		target.picTv = null;
		target.picClickLayout = null;
		target.qualityTv = null;
		target.qualityLayout = null;
		target.changeBtnTv = null;
		target.changeBtnLayout = null;
		target.gridViewTabLayout = null;
		target.gridView = null;
		target.qualityListView = null;
		target.contentLayout = null;
		target.scrollView = null;
	}
}
