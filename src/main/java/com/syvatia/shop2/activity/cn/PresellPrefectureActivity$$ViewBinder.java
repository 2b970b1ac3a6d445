/*
 * Looks up each view that PresellPrefectureActivity keeps in a field by its resource id, casts it
 * to the field's type and stores it on the activity. Five of those views also get a click
 * listener: the multiple, sell, price, quality and layout-switch controls. Each listener hands the
 * clicked view to the activity's clickPageViewTabs, which tells them apart by id. unbind undoes
 * only the field half, setting back to null each field that bind assigned. bind has to run before
 * the activity reads any of these fields, and the activity's onCreate calls ButterKnife.bind(this)
 * right after setContentView.
 */
package com.syvatia.shop2.activity.cn;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syvatia.shop2.R;

public class PresellPrefectureActivity$$ViewBinder<T extends PresellPrefectureActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One reusable local holds each looked-up view only long enough to cast it and, for the
        // clickable ones, attach a listener; the next lookup overwrites it.
        View view = null;
      
        // findRequiredView fails at bind time if the id is not in the inflated layout, and the
        // quoted description names the field so the error points at it. castView likewise fails if
        // the view's class does not match the field's declared type.
        view = finder.findRequiredView(source, R.id.presell_prefecture_destroy, "field 'presellPrefectureDestroy'");
        target.presellPrefectureDestroy = finder.castView(view, R.id.presell_prefecture_destroy, "field 'presellPrefectureDestroy'");

        view = finder.findRequiredView(source, R.id.presell_prefecture_rule, "field 'presellPrefectureRule'");
        target.presellPrefectureRule = finder.castView(view, R.id.presell_prefecture_rule, "field 'presellPrefectureRule'");
      
        // The description names the method too because this view is both stored and wired to
        // clickPageViewTabs; the listener is set on the same View object that was just stored.
        view = finder.findRequiredView(source, R.id.new_goods_multiple_tv, "field 'newGoodsMultipleTv' and method 'clickPageViewTabs'");
        target.newGoodsMultipleTv = finder.castView(view, R.id.new_goods_multiple_tv, "field 'newGoodsMultipleTv'");
        // Clicks go through ButterKnife's debouncing listener, which ignores a click that arrives
        // too soon after the previous one before calling doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // The clicked view itself is passed so clickPageViewTabs can switch on its id and
                // mark that view as the selected tab.
                target.clickPageViewTabs(clicked);
            }
        });
      
        view = finder.findRequiredView(source, R.id.new_goods_sell_tv, "field 'newGoodsSellTv' and method 'clickPageViewTabs'");
        target.newGoodsSellTv = finder.castView(view, R.id.new_goods_sell_tv, "field 'newGoodsSellTv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.clickPageViewTabs(clicked);
            }
        });
      
        // Stored without a listener: the price tap is wired on new_goods_pic_click_layout below,
        // and the activity only redraws this label's arrow icon.
        view = finder.findRequiredView(source, R.id.new_goods_pic_tv, "field 'newGoodsPicTv'");
        target.newGoodsPicTv = finder.castView(view, R.id.new_goods_pic_tv, "field 'newGoodsPicTv'");
      
        view = finder.findRequiredView(source, R.id.new_goods_pic_click_layout, "field 'newGoodsPicClickLayout' and method 'clickPageViewTabs'");
        target.newGoodsPicClickLayout = finder.castView(view, R.id.new_goods_pic_click_layout, "field 'newGoodsPicClickLayout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.clickPageViewTabs(clicked);
            }
        });
      
        view = finder.findRequiredView(source, R.id.new_goods_quality_tv, "field 'newGoodsQualityTv'");
        target.newGoodsQualityTv = finder.castView(view, R.id.new_goods_quality_tv, "field 'newGoodsQualityTv'");
      
        view = finder.findRequiredView(source, R.id.new_goods_quality_layout, "field 'newGoodsQualityLayout' and method 'clickPageViewTabs'");
        target.newGoodsQualityLayout = finder.castView(view, R.id.new_goods_quality_layout, "field 'newGoodsQualityLayout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.clickPageViewTabs(clicked);
            }
        });
      
        view = finder.findRequiredView(source, R.id.new_goods_btn_tvs, "field 'newGoodsBtnTvs'");
        target.newGoodsBtnTvs = finder.castView(view, R.id.new_goods_btn_tvs, "field 'newGoodsBtnTvs'");
      
        view = finder.findRequiredView(source, R.id.new_goods_btn_layout, "field 'newGoodsBtnLayout' and method 'clickPageViewTabs'");
        target.newGoodsBtnLayout = finder.castView(view, R.id.new_goods_btn_layout, "field 'newGoodsBtnLayout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.clickPageViewTabs(clicked);
            }
        });
      
        view = finder.findRequiredView(source, R.id.new_goods_gridViewTabLayout, "field 'newGoodsGridViewTabLayout'");
        target.newGoodsGridViewTabLayout = finder.castView(view, R.id.new_goods_gridViewTabLayout, "field 'newGoodsGridViewTabLayout'");
      
        view = finder.findRequiredView(source, R.id.content_layout, "field 'contentLayout'");
        target.contentLayout = finder.castView(view, R.id.content_layout, "field 'contentLayout'");
      
        view = finder.findRequiredView(source, R.id.presell_prefecture_WebView, "field 'presellPrefectureWebView'");
        target.presellPrefectureWebView = finder.castView(view, R.id.presell_prefecture_WebView, "field 'presellPrefectureWebView'");
      
        view = finder.findRequiredView(source, R.id.presell_prefecture_gridview, "field 'presellPrefectureGridview'");
        target.presellPrefectureGridview = finder.castView(view, R.id.presell_prefecture_gridview, "field 'presellPrefectureGridview'");
      
        view = finder.findRequiredView(source, R.id.presell_prefecture_scrollview, "field 'presellPrefectureScrollview'");
        target.presellPrefectureScrollview = finder.castView(view, R.id.presell_prefecture_scrollview, "field 'presellPrefectureScrollview'");
      
        view = finder.findRequiredView(source, R.id.presell_prefecture_FrameLayout, "field 'presellPrefectureFrameLayout'");
        target.presellPrefectureFrameLayout = finder.castView(view, R.id.presell_prefecture_FrameLayout, "field 'presellPrefectureFrameLayout'");
      
        view = finder.findRequiredView(source, R.id.emtryViewRoot, "field 'emtryViewRoot'");
        target.emtryViewRoot = finder.castView(view, R.id.emtryViewRoot, "field 'emtryViewRoot'");
      
    }

    /**
     * Nulls each field that bind assigned, so the activity stops holding its views; the click
     * listeners stay on the views and still reference the activity.
     */
    @Override
    public void unbind(T target) {
        target.presellPrefectureDestroy = null;
      
        target.presellPrefectureRule = null;
      
        target.newGoodsMultipleTv = null;
      
        target.newGoodsSellTv = null;
      
        target.newGoodsPicTv = null;
      
        target.newGoodsPicClickLayout = null;
      
        target.newGoodsQualityTv = null;
      
        target.newGoodsQualityLayout = null;
      
        target.newGoodsBtnTvs = null;
      
        target.newGoodsBtnLayout = null;
      
        target.newGoodsGridViewTabLayout = null;
      
        target.contentLayout = null;
      
        target.presellPrefectureWebView = null;
      
        target.presellPrefectureGridview = null;
      
        target.presellPrefectureScrollview = null;
      
        target.presellPrefectureFrameLayout = null;
      
        target.emtryViewRoot = null;
      
    }
}
