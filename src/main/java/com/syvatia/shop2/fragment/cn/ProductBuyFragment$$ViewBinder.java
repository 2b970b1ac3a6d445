/*
 * Connects the fragment's bound fields to views in an inflated layout, and sends taps on the
 * clickable ones to the fragment's single onClick handler. bind looks up each id through the
 * Finder with findRequiredView, so a layout that lacks a listed id stops binding with an error
 * built from the description string. castView then assigns the view using the field's declared
 * type. unbind later clears the same fields, so the fragment keeps no views once its view is gone;
 * any field added to bind needs a matching line in unbind.
 */
package com.syvatia.shop2.fragment.cn;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syvatia.shop2.R;

/**
 * The bound T extends ProductBuyFragment lets this binder write the fragment's fields and call its
 * onClick directly, so those members must stay reachable from this package and cannot be private.
 */
public class ProductBuyFragment$$ViewBinder<T extends ProductBuyFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object the ids are searched in, here the root view the fragment passes to
   * ButterKnife.bind; lookups run one after another, so a missing id ends binding with the fields
   * after it still unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and each castView reads it right after its own
    // findRequiredView, so each pair of lines must stay together and in this order.
    View view;
    view = finder.findRequiredView(source, R.id.payOutLayout, "field 'payOutLayout'");
    target.payOutLayout = finder.castView(view, R.id.payOutLayout, "field 'payOutLayout'");
    // The description names both the field and onClick because this view also gets a click
    // listener below; the string is only used in the error text when the view cannot be found.
    view = finder.findRequiredView(source, R.id.serviceBtn, "field 'serviceBtn' and method 'onClick'");
    target.serviceBtn = finder.castView(view, R.id.serviceBtn, "field 'serviceBtn'");
    // DebouncingOnClickListener drops repeated clicks that arrive before its re-enable has run on
    // the main thread, so a fast double tap on this button reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // Every listener makes this same call with the clicked view, and onClick tells the views
        // apart by id, so no listener carries logic of its own.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.line1, "field 'line1'");
    target.line1 = finder.castView(view, R.id.line1, "field 'line1'");
    view = finder.findRequiredView(source, R.id.collectBtn, "field 'collectBtn' and method 'onClick'");
    target.collectBtn = finder.castView(view, R.id.collectBtn, "field 'collectBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.line2, "field 'line2'");
    target.line2 = finder.castView(view, R.id.line2, "field 'line2'");
    view = finder.findRequiredView(source, R.id.cartBtn, "field 'cartBtn' and method 'onClick'");
    target.cartBtn = finder.castView(view, R.id.cartBtn, "field 'cartBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.buyBtn, "field 'buyBtn' and method 'onClick'");
    target.buyBtn = finder.castView(view, R.id.buyBtn, "field 'buyBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // payLayout gets no listener; the fragment only switches its visibility.
    view = finder.findRequiredView(source, R.id.payLayout, "field 'payLayout'");
    target.payLayout = finder.castView(view, R.id.payLayout, "field 'payLayout'");
    view = finder.findRequiredView(source, R.id.storeBtn, "field 'storeBtn' and method 'onClick'");
    target.storeBtn = finder.castView(view, R.id.storeBtn, "field 'storeBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.buyUpgrade, "field 'buyUpgrade'");
    target.buyUpgrade = finder.castView(view, R.id.buyUpgrade, "field 'buyUpgrade'");
    view = finder.findRequiredView(source, R.id.buyUpgradeLyout, "field 'buyUpgradeLyout'");
    target.buyUpgradeLyout = finder.castView(view, R.id.buyUpgradeLyout, "field 'buyUpgradeLyout'");
    view = finder.findRequiredView(source, R.id.buyUpgradeBuyNow, "field 'buyUpgradeBuyNow' and method 'onClick'");
    target.buyUpgradeBuyNow = finder.castView(view, R.id.buyUpgradeBuyNow, "field 'buyUpgradeBuyNow'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.peyEarnestLabel, "field 'peyEarnestLabel'");
    target.peyEarnestLabel = finder.castView(view, R.id.peyEarnestLabel, "field 'peyEarnestLabel'");
    view = finder.findRequiredView(source, R.id.peyEarnestEndTimeLabel, "field 'peyEarnestEndTimeLabel'");
    target.peyEarnestEndTimeLabel = finder.castView(view, R.id.peyEarnestEndTimeLabel, "field 'peyEarnestEndTimeLabel'");
    view = finder.findRequiredView(source, R.id.peyEarnestEndTimeView, "field 'peyEarnestEndTimeView'");
    target.peyEarnestEndTimeView = finder.castView(view, R.id.peyEarnestEndTimeView, "field 'peyEarnestEndTimeView'");
    // presellBuyLayout is a clickable layout rather than a button; like buyNowLayout,
    // buyUpgradeAllLinearLayout and the clickable spell layouts, its taps go to the same onClick.
    view = finder.findRequiredView(source, R.id.presellBuyLayout, "field 'presellBuyLayout' and method 'onClick'");
    target.presellBuyLayout = finder.castView(view, R.id.presellBuyLayout, "field 'presellBuyLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.peyEarnestEndTimeLayout, "field 'peyEarnestEndTimeLayout'");
    target.peyEarnestEndTimeLayout = finder.castView(view, R.id.peyEarnestEndTimeLayout, "field 'peyEarnestEndTimeLayout'");
    view = finder.findRequiredView(source, R.id.buyNowLayout, "field 'buyNowLayout' and method 'onClick'");
    target.buyNowLayout = finder.castView(view, R.id.buyNowLayout, "field 'buyNowLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // buyNowButton and buyNowLayout each get a listener, and onClick handles both ids in one
    // shared case.
    view = finder.findRequiredView(source, R.id.buyNowButton, "field 'buyNowButton' and method 'onClick'");
    target.buyNowButton = finder.castView(view, R.id.buyNowButton, "field 'buyNowButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.buyNowNowLabel, "field 'buyNowNowLabel'");
    target.buyNowNowLabel = finder.castView(view, R.id.buyNowNowLabel, "field 'buyNowNowLabel'");
    view = finder.findRequiredView(source, R.id.buyUpgradeAllLinearLayout, "field 'buyUpgradeAllLinearLayout' and method 'onClick'");
    target.buyUpgradeAllLinearLayout = finder.castView(view, R.id.buyUpgradeAllLinearLayout, "field 'buyUpgradeAllLinearLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.buyUpgradeImageView, "field 'buyUpgradeImageView'");
    target.buyUpgradeImageView = finder.castView(view, R.id.buyUpgradeImageView, "field 'buyUpgradeImageView'");
    view = finder.findRequiredView(source, R.id.spellSinglePurchaseLayout, "field 'spellSinglePurchaseLayout' and method 'onClick'");
    target.spellSinglePurchaseLayout = finder.castView(view, R.id.spellSinglePurchaseLayout, "field 'spellSinglePurchaseLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.spellGroupLayout, "field 'spellGroupLayout' and method 'onClick'");
    target.spellGroupLayout = finder.castView(view, R.id.spellGroupLayout, "field 'spellGroupLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This listener stays attached even when the fragment calls setEnabled(false) on the view; a
    // disabled view delivers no clicks, so that call is what blocks taps here.
    view = finder.findRequiredView(source, R.id.spellGroupRemindLayout, "field 'spellGroupRemindLayout' and method 'onClick'");
    target.spellGroupRemindLayout = finder.castView(view, R.id.spellGroupRemindLayout, "field 'spellGroupRemindLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.spellGroupRemindLabel, "field 'spellGroupRemindLabel'");
    target.spellGroupRemindLabel = finder.castView(view, R.id.spellGroupRemindLabel, "field 'spellGroupRemindLabel'");
    view = finder.findRequiredView(source, R.id.spellGroupRemindGroup, "field 'spellGroupRemindGroup'");
    target.spellGroupRemindGroup = finder.castView(view, R.id.spellGroupRemindGroup, "field 'spellGroupRemindGroup'");
    view = finder.findRequiredView(source, R.id.spellGroupLabel, "field 'spellGroupLabel'");
    target.spellGroupLabel = finder.castView(view, R.id.spellGroupLabel, "field 'spellGroupLabel'");
    view = finder.findRequiredView(source, R.id.spellSinglePurchaseLabel, "field 'spellSinglePurchaseLabel'");
    target.spellSinglePurchaseLabel = finder.castView(view, R.id.spellSinglePurchaseLabel, "field 'spellSinglePurchaseLabel'");
    view = finder.findRequiredView(source, R.id.spellOpenGroup, "field 'spellOpenGroup'");
    target.spellOpenGroup = finder.castView(view, R.id.spellOpenGroup, "field 'spellOpenGroup'");
    view = finder.findRequiredView(source, R.id.storeline1, "field 'storeline1'");
    target.storeline1 = finder.castView(view, R.id.storeline1, "field 'storeline1'");
    view = finder.findRequiredView(source, R.id.spellBuyNowLayout, "field 'spellBuyNowLayout' and method 'onClick'");
    target.spellBuyNowLayout = finder.castView(view, R.id.spellBuyNowLayout, "field 'spellBuyNowLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.spellShareLayout, "field 'spellShareLayout' and method 'onClick'");
    target.spellShareLayout = finder.castView(view, R.id.spellShareLayout, "field 'spellShareLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.spellBuyNowLabel, "field 'spellBuyNowLabel'");
    target.spellBuyNowLabel = finder.castView(view, R.id.spellBuyNowLabel, "field 'spellBuyNowLabel'");
    view = finder.findRequiredView(source, R.id.spellShareLabel, "field 'spellShareLabel'");
    target.spellShareLabel = finder.castView(view, R.id.spellShareLabel, "field 'spellShareLabel'");
    // Last lookup; once it returns, every bound field is non-null until unbind runs.
    view = finder.findRequiredView(source, R.id.spellBuyNowGroup, "field 'spellBuyNowGroup'");
    target.spellBuyNowGroup = finder.castView(view, R.id.spellBuyNowGroup, "field 'spellBuyNowGroup'");
  }

  /**
   * Nulls each field set in bind, in the same order. The fragment reaches this through
   * ButterKnife.unbind in onDestroyView, and the delayed reminder runnable in onClick checks two
   * of these fields for null before using them.
   */
  @Override public void unbind(T target) {
    target.payOutLayout = null;
    target.serviceBtn = null;
    target.line1 = null;
    target.collectBtn = null;
    target.line2 = null;
    target.cartBtn = null;
    target.buyBtn = null;
    target.payLayout = null;
    target.storeBtn = null;
    target.buyUpgrade = null;
    target.buyUpgradeLyout = null;
    target.buyUpgradeBuyNow = null;
    target.peyEarnestLabel = null;
    target.peyEarnestEndTimeLabel = null;
    target.peyEarnestEndTimeView = null;
    target.presellBuyLayout = null;
    target.peyEarnestEndTimeLayout = null;
    target.buyNowLayout = null;
    target.buyNowButton = null;
    target.buyNowNowLabel = null;
    target.buyUpgradeAllLinearLayout = null;
    target.buyUpgradeImageView = null;
    target.spellSinglePurchaseLayout = null;
    target.spellGroupLayout = null;
    target.spellGroupRemindLayout = null;
    target.spellGroupRemindLabel = null;
    target.spellGroupRemindGroup = null;
    target.spellGroupLabel = null;
    target.spellSinglePurchaseLabel = null;
    target.spellOpenGroup = null;
    target.storeline1 = null;
    target.spellBuyNowLayout = null;
    target.spellShareLayout = null;
    target.spellBuyNowLabel = null;
    target.spellShareLabel = null;
    // After this line every bound field is null; listeners already set stay on the detached views,
    // which the fragment can no longer reach.
    target.spellBuyNowGroup = null;
  }
}
