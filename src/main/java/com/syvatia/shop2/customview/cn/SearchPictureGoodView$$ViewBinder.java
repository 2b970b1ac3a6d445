/*
 * Connects SearchPictureGoodView to its inflated layout. bind looks up each annotated view id
 * inside source, casts it to the type of the matching field on target and stores it there. For the
 * five clickable tab views, bind also installs a listener that forwards the click to
 * target.clickPageViewTabs. unbind clears every field that bind set, so the target stops holding
 * views once it is released. bind must run before any code on the target reads these fields or
 * receives a tab click.
 */
package com.syvatia.shop2.customview.cn;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syvatia.shop2.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

/**
 * The T bound keeps target typed as SearchPictureGoodView, so its package-private fields and
 * clickPageViewTabs can be set and called directly from this class in the same package.
 */
public class SearchPictureGoodView$$ViewBinder<T extends SearchPictureGoodView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for each view that needs both a field and a click listener, since the found view is
    // used twice: once for the cast and once for setOnClickListener.
    View view;
    // findRequiredView fails when the id is absent from source, and the quoted text names the
    // field and method in that failure message, so it should stay in step with the names declared
    // on the target.
    view = finder.findRequiredView(source, R.id.new_goods_multiple_tv, "field 'newGoodsMultipleTv' and method 'clickPageViewTabs'");
    target.newGoodsMultipleTv = finder.castView(view, R.id.new_goods_multiple_tv, "field 'newGoodsMultipleTv'");
    // The debouncing listener drops rapid repeat clicks, so a fast double tap on a tab does not
    // run clickPageViewTabs twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickPageViewTabs(v);
      }
    });
    view = finder.findRequiredView(source, R.id.new_goods_sell_tv, "field 'goods_sellTv' and method 'clickPageViewTabs'");
    target.goods_sellTv = finder.castView(view, R.id.new_goods_sell_tv, "field 'goods_sellTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickPageViewTabs(v);
      }
    });
    // A text view that sits inside a clickable layout gets only a field; its clicks are handled by
    // the enclosing layout bound on the next line.
    target.newGoodsPicTv = finder.castView(finder.findRequiredView(source, R.id.new_goods_pic_tv, "field 'newGoodsPicTv'"), R.id.new_goods_pic_tv, "field 'newGoodsPicTv'");
    view = finder.findRequiredView(source, R.id.new_goods_pic_click_layout, "field 'newGoodsPicClickLayout' and method 'clickPageViewTabs'");
    target.newGoodsPicClickLayout = finder.castView(view, R.id.new_goods_pic_click_layout, "field 'newGoodsPicClickLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickPageViewTabs(v);
      }
    });
    target.newGoodsQualityTv = finder.castView(finder.findRequiredView(source, R.id.new_goods_quality_tv, "field 'newGoodsQualityTv'"), R.id.new_goods_quality_tv, "field 'newGoodsQualityTv'");
    view = finder.findRequiredView(source, R.id.new_goods_quality_layout, "field 'newGoodsQualityLayout' and method 'clickPageViewTabs'");
    target.newGoodsQualityLayout = finder.castView(view, R.id.new_goods_quality_layout, "field 'newGoodsQualityLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickPageViewTabs(v);
      }
    });
    target.newGoodsBtnTv = finder.castView(finder.findRequiredView(source, R.id.new_goods_btn_tvs, "field 'newGoodsBtnTv'"), R.id.new_goods_btn_tvs, "field 'newGoodsBtnTv'");
    view = finder.findRequiredView(source, R.id.new_goods_btn_layout, "field 'newGoodsBtnLayout' and method 'clickPageViewTabs'");
    target.newGoodsBtnLayout = finder.castView(view, R.id.new_goods_btn_layout, "field 'newGoodsBtnLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickPageViewTabs(v);
      }
    });
    // The remaining views are bound as fields only, with no click method attached.
    target.newGoodsGridViewTabLayout = finder.castView(finder.findRequiredView(source, R.id.new_goods_gridViewTabLayout, "field 'newGoodsGridViewTabLayout'"), R.id.new_goods_gridViewTabLayout, "field 'newGoodsGridViewTabLayout'");
    target.newGoodsGridView = finder.castView(finder.findRequiredView(source, R.id.new_goods_gridView, "field 'newGoodsGridView'"), R.id.new_goods_gridView, "field 'newGoodsGridView'");
    target.emptyView = finder.castView(finder.findRequiredView(source, R.id.new_emptyView, "field 'emptyView'"), R.id.new_emptyView, "field 'emptyView'");
    target.newClassicFrameLayout = finder.castView(finder.findRequiredView(source, R.id.new_classicFrameLayout, "field 'newClassicFrameLayout'"), R.id.new_classicFrameLayout, "field 'newClassicFrameLayout'");
    target.topSearchImg = finder.castView(finder.findRequiredView(source, R.id.search_image, "field 'topSearchImg'"), R.id.search_image, "field 'topSearchImg'");
    target.categroyRecyclerView = finder.castView(finder.findRequiredView(source, R.id.recyclerView, "field 'categroyRecyclerView'"), R.id.recyclerView, "field 'categroyRecyclerView'");
    target.deleteImag = finder.castView(finder.findRequiredView(source, R.id.delete_btn, "field 'deleteImag'"), R.id.delete_btn, "field 'deleteImag'");
    target.totalGoodText = finder.castView(finder.findRequiredView(source, R.id.totalGoodNum, "field 'totalGoodText'"), R.id.totalGoodNum, "field 'totalGoodText'");
  }

  @Override
  public void unbind(T target) {
    // Nulls the same sixteen fields that bind sets, in the same order, so none of them keeps a
    // reference to the old layout.
    target.newGoodsMultipleTv = null;
    target.goods_sellTv = null;
    target.newGoodsPicTv = null;
    target.newGoodsPicClickLayout = null;
    target.newGoodsQualityTv = null;
    target.newGoodsQualityLayout = null;
    target.newGoodsBtnTv = null;
    target.newGoodsBtnLayout = null;
    target.newGoodsGridViewTabLayout = null;
    target.newGoodsGridView = null;
    target.emptyView = null;
    target.newClassicFrameLayout = null;
    target.topSearchImg = null;
    target.categroyRecyclerView = null;
    target.deleteImag = null;
    target.totalGoodText = null;
  }
}
