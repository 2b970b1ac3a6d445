/*
 * Connects TakeGoodsListActivity to its layout. bind finds each view by id in the source, casts it
 * to the field's type and stores it on the target. Five of those views also get a click listener
 * that forwards to the target's clickPageViewTabs. unbind then drops the field references. bind
 * must run after the layout is set and before any bound field is read.
 */
package com.syvatia.shop2.activity.cn;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * Typed on T so the same binder serves TakeGoodsListActivity and any subclass, writing straight
 * into its package-private fields from the same package.
 */
public class TakeGoodsListActivity$$ViewBinder<T extends TakeGoodsListActivity> implements ButterKnife.ViewBinder<T> {

  /**
   * Each lookup goes through findRequiredView, which in ButterKnife throws if the id is absent
   * from source, and castView, which throws if the view is not of the field's type. The quoted
   * description names the field in that error. Views are resolved in a fixed order, so a failure
   * stops binding part way with earlier fields already set.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for every lookup; the listeners use the clickedView passed to each call rather than
    // this variable, so reassigning it later does not change what they forward.
    View view;
    view = finder.findRequiredView(source, R.id.take_goods_list_back, "field 'takeGoodsListBack'");
    target.takeGoodsListBack = finder.castView(view, R.id.take_goods_list_back, "field 'takeGoodsListBack'");
    view = finder.findRequiredView(source, R.id.take_search_icon_goods, "field 'takeSearchIconGoods'");
    target.takeSearchIconGoods = finder.castView(view, R.id.take_search_icon_goods, "field 'takeSearchIconGoods'");
    view = finder.findRequiredView(source, R.id.take_clear_text_goods, "field 'takeClearTextGoods'");
    target.takeClearTextGoods = finder.castView(view, R.id.take_clear_text_goods, "field 'takeClearTextGoods'");
    view = finder.findRequiredView(source, R.id.take_autoText_goods, "field 'takeAutoTextGoods'");
    target.takeAutoTextGoods = finder.castView(view, R.id.take_autoText_goods, "field 'takeAutoTextGoods'");
    view = finder.findRequiredView(source, R.id.take_search_rl_goods, "field 'takeSearchRlGoods'");
    target.takeSearchRlGoods = finder.castView(view, R.id.take_search_rl_goods, "field 'takeSearchRlGoods'");
    view = finder.findRequiredView(source, R.id.take_list_chosetext, "field 'takeListChosetext'");
    target.takeListChosetext = finder.castView(view, R.id.take_list_chosetext, "field 'takeListChosetext'");
    view = finder.findRequiredView(source, R.id.take_goods_toplayout, "field 'takeGoodsToplayout'");
    target.takeGoodsToplayout = finder.castView(view, R.id.take_goods_toplayout, "field 'takeGoodsToplayout'");
    // For the four sort tabs and the column toggle, the description also names clickPageViewTabs,
    // so a missing view reports that the click binding failed as well.
    view = finder.findRequiredView(source, R.id.take_goods_multiple_tv, "field 'takeGoodsMultipleTv' and method 'clickPageViewTabs'");
    target.takeGoodsMultipleTv = finder.castView(view, R.id.take_goods_multiple_tv, "field 'takeGoodsMultipleTv'");
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not run
    // clickPageViewTabs and its reload twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.clickPageViewTabs(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.take_goods_sell_tv, "field 'takeGoodsSellTv' and method 'clickPageViewTabs'");
    target.takeGoodsSellTv = finder.castView(view, R.id.take_goods_sell_tv, "field 'takeGoodsSellTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.clickPageViewTabs(clickedView);
      }
    });
    // takeGoodsPicTv gets no listener; clicks for that tab come from takeGoodsPicClickLayout, and
    // the activity only swaps this view's right-hand drawable.
    view = finder.findRequiredView(source, R.id.take_goods_pic_tv, "field 'takeGoodsPicTv'");
    target.takeGoodsPicTv = finder.castView(view, R.id.take_goods_pic_tv, "field 'takeGoodsPicTv'");
    view = finder.findRequiredView(source, R.id.take_goods_pic_click_layout, "field 'takeGoodsPicClickLayout' and method 'clickPageViewTabs'");
    target.takeGoodsPicClickLayout = finder.castView(view, R.id.take_goods_pic_click_layout, "field 'takeGoodsPicClickLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.clickPageViewTabs(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.take_goods_btn_tvs, "field 'takeGoodsBtnTvs'");
    target.takeGoodsBtnTvs = finder.castView(view, R.id.take_goods_btn_tvs, "field 'takeGoodsBtnTvs'");
    view = finder.findRequiredView(source, R.id.take_goods_btn_layout, "field 'takeGoodsBtnLayout' and method 'clickPageViewTabs'");
    target.takeGoodsBtnLayout = finder.castView(view, R.id.take_goods_btn_layout, "field 'takeGoodsBtnLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.clickPageViewTabs(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.take_goods_gridViewTabLayout, "field 'takeGoodsGridViewTabLayout'");
    target.takeGoodsGridViewTabLayout = finder.castView(view, R.id.take_goods_gridViewTabLayout, "field 'takeGoodsGridViewTabLayout'");
    view = finder.findRequiredView(source, R.id.new_goods_gridView, "field 'newGoodsGridView'");
    target.newGoodsGridView = finder.castView(view, R.id.new_goods_gridView, "field 'newGoodsGridView'");
    view = finder.findRequiredView(source, R.id.none_image, "field 'noneImage'");
    target.noneImage = finder.castView(view, R.id.none_image, "field 'noneImage'");
    view = finder.findRequiredView(source, R.id.none_text, "field 'noneText'");
    target.noneText = finder.castView(view, R.id.none_text, "field 'noneText'");
    view = finder.findRequiredView(source, R.id.new_classicFrameLayout, "field 'newClassicFrameLayout'");
    target.newClassicFrameLayout = finder.castView(view, R.id.new_classicFrameLayout, "field 'newClassicFrameLayout'");
    // The field names differ from the take_goods_quality ids; the description strings use the
    // field names, which is what an error would show.
    view = finder.findRequiredView(source, R.id.take_goods_quality_layout, "field 'newGoodsQualityLayout' and method 'clickPageViewTabs'");
    target.newGoodsQualityLayout = finder.castView(view, R.id.take_goods_quality_layout, "field 'newGoodsQualityLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.clickPageViewTabs(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.take_goods_quality_tv, "field 'newGoodsQualityTv'");
    target.newGoodsQualityTv = finder.castView(view, R.id.take_goods_quality_tv, "field 'newGoodsQualityTv'");
    // Stored as a ViewGroup; the activity hands it to the grid as its empty view.
    view = finder.findRequiredView(source, R.id.new_emptyView, "field 'emptyView'");
    target.emptyView = finder.castView(view, R.id.new_emptyView, "field 'emptyView'");
  }

  /**
   * Nulls each field set in bind so the activity stops referencing the view tree; the listeners
   * set in bind stay on their views and still hold target.
   */
  @Override public void unbind(T target) {
    target.takeGoodsListBack = null;
    target.takeSearchIconGoods = null;
    target.takeClearTextGoods = null;
    target.takeAutoTextGoods = null;
    target.takeSearchRlGoods = null;
    target.takeListChosetext = null;
    target.takeGoodsToplayout = null;
    target.takeGoodsMultipleTv = null;
    target.takeGoodsSellTv = null;
    target.takeGoodsPicTv = null;
    target.takeGoodsPicClickLayout = null;
    target.takeGoodsBtnTvs = null;
    target.takeGoodsBtnLayout = null;
    target.takeGoodsGridViewTabLayout = null;
    target.newGoodsGridView = null;
    target.noneImage = null;
    target.noneText = null;
    target.newClassicFrameLayout = null;
    target.newGoodsQualityLayout = null;
    target.newGoodsQualityTv = null;
    target.emptyView = null;
  }
}
