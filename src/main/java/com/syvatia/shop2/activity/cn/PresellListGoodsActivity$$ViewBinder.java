/*
 * Connects the activity's view fields to the views in its layout and releases them again. bind
 * looks up each required view by id in the source, casts it to the field's type and stores it on
 * the target. For the four sort tabs and the column toggle it also adds a debouncing click
 * listener that forwards the tapped view to clickPageViewTabs. unbind sets each field that bind
 * assigned back to null. bind must run before any code reads these fields; onCreate calls
 * ButterKnife.bind right after setContentView.
 */
package com.syvatia.shop2.activity.cn;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * The type parameter lets one binder serve PresellListGoodsActivity or any subclass, so each
 * assignment writes straight into the activity's package-private fields.
 */
public class PresellListGoodsActivity$$ViewBinder<T extends PresellListGoodsActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        // findRequiredView throws when the layout lacks the id and puts the quoted description in
        // the error, so a missing or renamed view fails during bind rather than as a null later;
        // castView then casts to the field's declared type.
        target.goodsListBack = finder.castView(finder.findRequiredView(source, R.id.goods_list_back, "field 'goodsListBack'"), R.id.goods_list_back, "field 'goodsListBack'");
        target.searchIconGoods = finder.castView(finder.findRequiredView(source, R.id.search_icon_goods, "field 'searchIconGoods'"), R.id.search_icon_goods, "field 'searchIconGoods'");
        target.clearTextGoods = finder.castView(finder.findRequiredView(source, R.id.clear_text_goods, "field 'clearTextGoods'"), R.id.clear_text_goods, "field 'clearTextGoods'");
        target.autoTextGoods = finder.castView(finder.findRequiredView(source, R.id.autoText_goods, "field 'autoTextGoods'"), R.id.autoText_goods, "field 'autoTextGoods'");
        target.searchRlGoods = finder.castView(finder.findRequiredView(source, R.id.search_rl_goods, "field 'searchRlGoods'"), R.id.search_rl_goods, "field 'searchRlGoods'");
        target.goodsListChosetext = finder.castView(finder.findRequiredView(source, R.id.goods_list_chosetext, "field 'goodsListChosetext'"), R.id.goods_list_chosetext, "field 'goodsListChosetext'");
        target.newGoodsToplayout = finder.castView(finder.findRequiredView(source, R.id.new_goods_toplayout, "field 'newGoodsToplayout'"), R.id.new_goods_toplayout, "field 'newGoodsToplayout'");
        // Reused for the views that need both a field and a click listener, so the listener goes
        // onto the same instance that was stored in the field.
        View view;
        view = finder.findRequiredView(source, R.id.new_goods_multiple_tv, "field 'newGoodsMultipleTv' and method 'clickPageViewTabs'");
        target.newGoodsMultipleTv = finder.castView(view, R.id.new_goods_multiple_tv, "field 'newGoodsMultipleTv'");
        // ButterKnife's debouncing listener drops a click that arrives while an earlier click is
        // still pending, so a fast double tap reaches clickPageViewTabs once; the tapped view is
        // passed on because that method switches on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickPageViewTabs(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.new_goods_sell_tv, "field 'goods_sellTv' and method 'clickPageViewTabs'");
        target.goods_sellTv = finder.castView(view, R.id.new_goods_sell_tv, "field 'goods_sellTv'");

        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickPageViewTabs(p0);
            }
        });

        // Only the label is kept here; the enclosing layout bound next takes the taps, and the
        // activity swaps this label's drawable to show the price order.
        target.newGoodsPicTv = finder.castView(finder.findRequiredView(source, R.id.new_goods_pic_tv, "field 'newGoodsPicTv'"), R.id.new_goods_pic_tv, "field 'newGoodsPicTv'");
        view = finder.findRequiredView(source, R.id.new_goods_pic_click_layout, "field 'newGoodsPicClickLayout' and method 'clickPageViewTabs'");
        target.newGoodsPicClickLayout = finder.castView(view, R.id.new_goods_pic_click_layout, "field 'newGoodsPicClickLayout'");

        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickPageViewTabs(p0);
            }
        });
        // Same pattern as the price label: this text view carries the quality icon while its
        // layout receives the click.
        target.newGoodsQualityTv = finder.castView(finder.findRequiredView(source, R.id.new_goods_quality_tv, "field 'newGoodsQualityTv'"), R.id.new_goods_quality_tv, "field 'newGoodsQualityTv'");
        view = finder.findRequiredView(source, R.id.new_goods_quality_layout, "field 'newGoodsQualityLayout' and method 'clickPageViewTabs'");
        target.newGoodsQualityLayout = finder.castView(view, R.id.new_goods_quality_layout, "field 'newGoodsQualityLayout'");

        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickPageViewTabs(p0);
            }
        });
        // The activity rewrites this label's text whenever the column toggle below changes state.
        target.newGoodsBtnTv = finder.castView(finder.findRequiredView(source, R.id.new_goods_btn_tvs, "field 'newGoodsBtnTv'"), R.id.new_goods_btn_tvs, "field 'newGoodsBtnTv'");
        view = finder.findRequiredView(source, R.id.new_goods_btn_layout, "field 'newGoodsBtnLayout' and method 'clickPageViewTabs'");
        target.newGoodsBtnLayout = finder.castView(view, R.id.new_goods_btn_layout, "field 'newGoodsBtnLayout'");

        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickPageViewTabs(p0);
            }
        });
        // The quality popup is anchored to this container when it opens.
        target.newGoodsGridViewTabLayout = finder.castView(finder.findRequiredView(source, R.id.new_goods_gridViewTabLayout, "field 'newGoodsGridViewTabLayout'"), R.id.new_goods_gridViewTabLayout, "field 'newGoodsGridViewTabLayout'");
        //        供应商列表
        target.supplier_list = finder.castView(finder.findRequiredView(source, R.id.addLayout, "field 'supplier_list'"), R.id.addLayout, "field 'supplier_list'");
        target.newGoodsGridView = finder.castView(finder.findRequiredView(source, R.id.new_goods_gridView, "field 'newGoodsGridView'"), R.id.new_goods_gridView, "field 'newGoodsGridView'");
        target.emptyView = finder.castView(finder.findRequiredView(source, R.id.new_emptyView, "field 'emptyView'"), R.id.new_emptyView, "field 'emptyView'");
        target.newClassicFrameLayout = finder.castView(finder.findRequiredView(source, R.id.new_classicFrameLayout, "field 'newClassicFrameLayout'"), R.id.new_classicFrameLayout, "field 'newClassicFrameLayout'");
        target.pageNumView = finder.castView(finder.findRequiredView(source, R.id.pageNumView, "field 'pageNumView'"), R.id.pageNumView, "field 'pageNumView'");

    }

    /**
     * Clears every field that bind set, so the activity stops holding the views; any code that
     * runs after this sees nulls.
     */
    @Override
    public void unbind(final T target) {
        target.goodsListBack = null;
        target.searchIconGoods = null;
        target.clearTextGoods = null;
        target.autoTextGoods = null;
        target.searchRlGoods = null;
        target.goodsListChosetext = null;
        target.newGoodsToplayout = null;
        target.newGoodsMultipleTv = null;
        target.goods_sellTv = null;

        target.newGoodsPicTv = null;
        target.newGoodsPicClickLayout = null;
        target.newGoodsQualityTv = null;
        target.newGoodsQualityLayout = null;
        target.newGoodsBtnTv = null;
        target.newGoodsBtnLayout = null;
        target.newGoodsGridViewTabLayout = null;
        target.supplier_list = null;
        target.newGoodsGridView = null;
        target.emptyView = null;
        target.newClassicFrameLayout = null;
        target.pageNumView = null;
    }
}
