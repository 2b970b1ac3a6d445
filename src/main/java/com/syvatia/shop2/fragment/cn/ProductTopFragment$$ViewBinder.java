/*
 * Connects a ProductTopFragment, or a subclass of it, to the views of its layout. bind resolves
 * each required view id against the given source through the Finder, casts the view to the type of
 * the matching fragment field and stores it there. For fifteen of those ids it also installs a
 * debounced click listener that forwards to the fragment's single onClick(View). unbind later sets
 * the same fields back to null. The binder keeps no state of its own; everything lives in the
 * target's fields, so bind must run before the fragment touches any of them, and unbind marks the
 * end of that window.
 */
package com.syvatia.shop2.fragment.cn;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syvatia.shop2.R;

/**
 * The type parameter T extends ProductTopFragment, so one binder serves the fragment and any
 * subclass of it. Because it writes fields directly from another class, every bound field must be
 * visible from this package, which means none of them can be private.
 */
public class ProductTopFragment$$ViewBinder<T extends ProductTopFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * The finder decides how an id is resolved against source, so the same sequence works whatever
   * kind of root object source is. Each findRequiredView throws if its id is absent, and each
   * castView throws if the view is not assignable to the field's type. Lookups run top to bottom,
   * so a failure leaves earlier fields assigned and later ones untouched.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // This one local is reused for every lookup, and each pair of lines overwrites it. Any
    // listener for a view must therefore be attached right after that view's cast, before the next
    // findRequiredView replaces it.
    View view;
    // The quoted third argument only feeds the error text. If goodsViewPager were missing from the
    // layout, the failure would name field 'goodsViewPager', pointing at the binding that needed
    // the view rather than only at a raw id.
    view = finder.findRequiredView(source, R.id.goodsViewPager, "field 'goodsViewPager'");
    // castView infers its result type from the field it is assigned to. Changing a field's
    // declared type in the fragment changes what this cast checks without editing this line. A
    // layout view of an incompatible class then fails here, during bind, instead of later at first
    // use.
    target.goodsViewPager = finder.castView(view, R.id.goodsViewPager, "field 'goodsViewPager'");
    view = finder.findRequiredView(source, R.id.goodsViewPagerIndexLayout, "field 'goodsViewPagerIndexLayout'");
    target.goodsViewPagerIndexLayout = finder.castView(view, R.id.goodsViewPagerIndexLayout, "field 'goodsViewPagerIndexLayout'");
    view = finder.findRequiredView(source, R.id.relativeParentLayout, "field 'relativeParentLayout'");
    target.relativeParentLayout = finder.castView(view, R.id.relativeParentLayout, "field 'relativeParentLayout'");
    view = finder.findRequiredView(source, R.id.killPriceTv, "field 'killPriceTv'");
    target.killPriceTv = finder.castView(view, R.id.killPriceTv, "field 'killPriceTv'");
    view = finder.findRequiredView(source, R.id.killLastPriceTv, "field 'killLastPriceTv'");
    target.killLastPriceTv = finder.castView(view, R.id.killLastPriceTv, "field 'killLastPriceTv'");
    view = finder.findRequiredView(source, R.id.killNumTv, "field 'killNumTv'");
    target.killNumTv = finder.castView(view, R.id.killNumTv, "field 'killNumTv'");
    view = finder.findRequiredView(source, R.id.timeLabelTv, "field 'timeLabelTv'");
    target.timeLabelTv = finder.castView(view, R.id.timeLabelTv, "field 'timeLabelTv'");
    view = finder.findRequiredView(source, R.id.dayTimeTv, "field 'dayTimeTv'");
    target.dayTimeTv = finder.castView(view, R.id.dayTimeTv, "field 'dayTimeTv'");
    view = finder.findRequiredView(source, R.id.timeTv1, "field 'timeTv1'");
    target.timeTv1 = finder.castView(view, R.id.timeTv1, "field 'timeTv1'");
    view = finder.findRequiredView(source, R.id.timeTv2, "field 'timeTv2'");
    target.timeTv2 = finder.castView(view, R.id.timeTv2, "field 'timeTv2'");
    view = finder.findRequiredView(source, R.id.timeTv3, "field 'timeTv3'");
    target.timeTv3 = finder.castView(view, R.id.timeTv3, "field 'timeTv3'");
    view = finder.findRequiredView(source, R.id.killTimeLayout, "field 'killTimeLayout'");
    target.killTimeLayout = finder.castView(view, R.id.killTimeLayout, "field 'killTimeLayout'");
    view = finder.findRequiredView(source, R.id.secondProgressBar, "field 'secondProgressBar'");
    target.secondProgressBar = finder.castView(view, R.id.secondProgressBar, "field 'secondProgressBar'");
    view = finder.findRequiredView(source, R.id.countryIcon, "field 'countryIcon'");
    target.countryIcon = finder.castView(view, R.id.countryIcon, "field 'countryIcon'");
    view = finder.findRequiredView(source, R.id.countryTv, "field 'countryTv'");
    target.countryTv = finder.castView(view, R.id.countryTv, "field 'countryTv'");
    view = finder.findRequiredView(source, R.id.nameTv, "field 'nameTv'");
    target.nameTv = finder.castView(view, R.id.nameTv, "field 'nameTv'");
    view = finder.findRequiredView(source, R.id.presellMinBookingMoneyTv, "field 'presellMinBookingMoneyTv'");
    target.presellMinBookingMoneyTv = finder.castView(view, R.id.presellMinBookingMoneyTv, "field 'presellMinBookingMoneyTv'");
    view = finder.findRequiredView(source, R.id.presellMinCountMoneyTv, "field 'presellMinCountMoneyTv'");
    target.presellMinCountMoneyTv = finder.castView(view, R.id.presellMinCountMoneyTv, "field 'presellMinCountMoneyTv'");
    view = finder.findRequiredView(source, R.id.presellPayTimeTv, "field 'presellPayTimeTv'");
    target.presellPayTimeTv = finder.castView(view, R.id.presellPayTimeTv, "field 'presellPayTimeTv'");
    view = finder.findRequiredView(source, R.id.presellLayout, "field 'presellLayout'");
    target.presellLayout = finder.castView(view, R.id.presellLayout, "field 'presellLayout'");
    view = finder.findRequiredView(source, R.id.simplePriceTv, "field 'simplePriceTv'");
    target.simplePriceTv = finder.castView(view, R.id.simplePriceTv, "field 'simplePriceTv'");
    view = finder.findRequiredView(source, R.id.simpleApplyBtn, "field 'simpleApplyBtn'");
    target.simpleApplyBtn = finder.castView(view, R.id.simpleApplyBtn, "field 'simpleApplyBtn'");
    view = finder.findRequiredView(source, R.id.simpleNumTv, "field 'simpleNumTv'");
    target.simpleNumTv = finder.castView(view, R.id.simpleNumTv, "field 'simpleNumTv'");
    view = finder.findRequiredView(source, R.id.simpleTypeTv, "field 'simpleTypeTv'");
    target.simpleTypeTv = finder.castView(view, R.id.simpleTypeTv, "field 'simpleTypeTv'");
    view = finder.findRequiredView(source, R.id.simpleFreightTv, "field 'simpleFreightTv'");
    target.simpleFreightTv = finder.castView(view, R.id.simpleFreightTv, "field 'simpleFreightTv'");
    view = finder.findRequiredView(source, R.id.simpleLayout, "field 'simpleLayout'");
    target.simpleLayout = finder.castView(view, R.id.simpleLayout, "field 'simpleLayout'");
    // The spellings emtryFragment1 and emtryFragment2 must match both the R.id constant and the
    // fragment field exactly. Both references are checked at compile time, so a rename on either
    // side must be mirrored here or the build fails.
    view = finder.findRequiredView(source, R.id.emtryFragment1, "field 'emtryFragment1'");
    target.emtryFragment1 = finder.castView(view, R.id.emtryFragment1, "field 'emtryFragment1'");
    view = finder.findRequiredView(source, R.id.emtryFragment2, "field 'emtryFragment2'");
    target.emtryFragment2 = finder.castView(view, R.id.emtryFragment2, "field 'emtryFragment2'");
    view = finder.findRequiredView(source, R.id.priceMainLayout, "field 'priceMainLayout'");
    target.priceMainLayout = finder.castView(view, R.id.priceMainLayout, "field 'priceMainLayout'");
    view = finder.findRequiredView(source, R.id.sectionTv1, "field 'sectionTv1'");
    target.sectionTv1 = finder.castView(view, R.id.sectionTv1, "field 'sectionTv1'");
    view = finder.findRequiredView(source, R.id.selectPriceTv1, "field 'selectPriceTv1'");
    target.selectPriceTv1 = finder.castView(view, R.id.selectPriceTv1, "field 'selectPriceTv1'");
    view = finder.findRequiredView(source, R.id.selectPriceTv2, "field 'selectPriceTv2'");
    target.selectPriceTv2 = finder.castView(view, R.id.selectPriceTv2, "field 'selectPriceTv2'");
    view = finder.findRequiredView(source, R.id.priceSectionLayout, "field 'priceSectionLayout'");
    target.priceSectionLayout = finder.castView(view, R.id.priceSectionLayout, "field 'priceSectionLayout'");
    view = finder.findRequiredView(source, R.id.dropPriceTv, "field 'dropPriceTv'");
    target.dropPriceTv = finder.castView(view, R.id.dropPriceTv, "field 'dropPriceTv'");
    view = finder.findRequiredView(source, R.id.levelTv, "field 'levelTv'");
    target.levelTv = finder.castView(view, R.id.levelTv, "field 'levelTv'");
    view = finder.findRequiredView(source, R.id.salesNumTv, "field 'salesNumTv'");
    target.salesNumTv = finder.castView(view, R.id.salesNumTv, "field 'salesNumTv'");
    view = finder.findRequiredView(source, R.id.freightTv, "field 'freightTv'");
    target.freightTv = finder.castView(view, R.id.freightTv, "field 'freightTv'");
    view = finder.findRequiredView(source, R.id.numTv, "field 'numTv'");
    target.numTv = finder.castView(view, R.id.numTv, "field 'numTv'");
    view = finder.findRequiredView(source, R.id.areaTv, "field 'areaTv'");
    target.areaTv = finder.castView(view, R.id.areaTv, "field 'areaTv'");
    view = finder.findRequiredView(source, R.id.priceLayout, "field 'priceLayout'");
    target.priceLayout = finder.castView(view, R.id.priceLayout, "field 'priceLayout'");
    view = finder.findRequiredView(source, R.id.kjAreaTv1, "field 'kjAreaTv1'");
    target.kjAreaTv1 = finder.castView(view, R.id.kjAreaTv1, "field 'kjAreaTv1'");
    view = finder.findRequiredView(source, R.id.kjAreaTv2, "field 'kjAreaTv2'");
    target.kjAreaTv2 = finder.castView(view, R.id.kjAreaTv2, "field 'kjAreaTv2'");
    view = finder.findRequiredView(source, R.id.kjAreaTv3, "field 'kjAreaTv3'");
    target.kjAreaTv3 = finder.castView(view, R.id.kjAreaTv3, "field 'kjAreaTv3'");
    // This description names both the field and the onClick method because one id serves two
    // bindings. If the id is missing, the message tells which bindings lost their view.
    view = finder.findRequiredView(source, R.id.kjLookBtn, "field 'kjLookBtn' and method 'onClick'");
    target.kjLookBtn = finder.castView(view, R.id.kjLookBtn, "field 'kjLookBtn'");
    // The listener goes on the same view just stored in kjLookBtn and is attached only after the
    // cast succeeds; a failed cast throws first, so no listener is installed.
    // DebouncingOnClickListener gates all its instances on one shared flag. A click clears the
    // flag, and a runnable posted to the view restores it, so a second tap on any debounced view
    // before that runnable runs is dropped. For example, if kjLookBtn and then sizeTv are tapped
    // within the same frame, onClick is called once, for kjLookBtn only.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every click binding here forwards to this same onClick and passes the clicked view. The
        // fragment's onClick is therefore the one place that must tell all fifteen sources apart,
        // using the view it receives. Adding a clickable id here means handling it there too.
        target.onClick(v);
      }
    });
    // Plain binding resumes here. The anonymous listener above captured target, not this local,
    // and reads the clicked view from its parameter, so reassigning view does not redirect it.
    view = finder.findRequiredView(source, R.id.kjTaxTv, "field 'kjTaxTv'");
    target.kjTaxTv = finder.castView(view, R.id.kjTaxTv, "field 'kjTaxTv'");
    view = finder.findRequiredView(source, R.id.kjDeliveryTimeTv, "field 'kjDeliveryTimeTv'");
    target.kjDeliveryTimeTv = finder.castView(view, R.id.kjDeliveryTimeTv, "field 'kjDeliveryTimeTv'");
    view = finder.findRequiredView(source, R.id.kjTaxLayout, "field 'kjTaxLayout'");
    target.kjTaxLayout = finder.castView(view, R.id.kjTaxLayout, "field 'kjTaxLayout'");
    view = finder.findRequiredView(source, R.id.textView7, "field 'textView7'");
    target.textView7 = finder.castView(view, R.id.textView7, "field 'textView7'");
    view = finder.findRequiredView(source, R.id.sampleRuleTv, "field 'sampleRuleTv'");
    target.sampleRuleTv = finder.castView(view, R.id.sampleRuleTv, "field 'sampleRuleTv'");
    view = finder.findRequiredView(source, R.id.shopConfusionTv, "field 'shopConfusionTv'");
    target.shopConfusionTv = finder.castView(view, R.id.shopConfusionTv, "field 'shopConfusionTv'");
    view = finder.findRequiredView(source, R.id.singleConfusionTv, "field 'singleConfusionTv'");
    target.singleConfusionTv = finder.castView(view, R.id.singleConfusionTv, "field 'singleConfusionTv'");
    view = finder.findRequiredView(source, R.id.couponLayout, "field 'couponLayout'");
    target.couponLayout = finder.castView(view, R.id.couponLayout, "field 'couponLayout'");
    // sizeTv, detailsTv, evaluateLayout and factoryLayout follow the same field-plus-click pattern
    // as kjLookBtn. Each gets its own listener instance, but they all share the debounce flag, so
    // a quick tap on one can swallow a tap on another.
    view = finder.findRequiredView(source, R.id.sizeTv, "field 'sizeTv' and method 'onClick'");
    target.sizeTv = finder.castView(view, R.id.sizeTv, "field 'sizeTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.detailsTv, "field 'detailsTv' and method 'onClick'");
    target.detailsTv = finder.castView(view, R.id.detailsTv, "field 'detailsTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // A container can be made clickable this way, not only a button. setOnClickListener also marks
    // the view clickable, so taps inside it that no clickable child consumes reach onClick.
    view = finder.findRequiredView(source, R.id.evaluateLayout, "field 'evaluateLayout' and method 'onClick'");
    target.evaluateLayout = finder.castView(view, R.id.evaluateLayout, "field 'evaluateLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.factoryLayout, "field 'factoryLayout' and method 'onClick'");
    target.factoryLayout = finder.castView(view, R.id.factoryLayout, "field 'factoryLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // No listener is set here by this binder. Only the field is filled, for this id and for the
    // plain ids that follow.
    view = finder.findRequiredView(source, R.id.salesViewPager, "field 'salesViewPager'");
    target.salesViewPager = finder.castView(view, R.id.salesViewPager, "field 'salesViewPager'");
    view = finder.findRequiredView(source, R.id.salesViewPagerIndexLayout, "field 'salesViewPagerIndexLayout'");
    target.salesViewPagerIndexLayout = finder.castView(view, R.id.salesViewPagerIndexLayout, "field 'salesViewPagerIndexLayout'");
    view = finder.findRequiredView(source, R.id.salesLayout, "field 'salesLayout'");
    target.salesLayout = finder.castView(view, R.id.salesLayout, "field 'salesLayout'");
    // lookMoreBtn is another field-plus-click binding. Its listener is set before the next lookup
    // reuses the local.
    view = finder.findRequiredView(source, R.id.lookMoreBtn, "field 'lookMoreBtn' and method 'onClick'");
    target.lookMoreBtn = finder.castView(view, R.id.lookMoreBtn, "field 'lookMoreBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.dataView, "field 'dataView'");
    target.dataView = finder.castView(view, R.id.dataView, "field 'dataView'");
    view = finder.findRequiredView(source, R.id.killTopLayout, "field 'killTopLayout'");
    target.killTopLayout = finder.castView(view, R.id.killTopLayout, "field 'killTopLayout'");
    view = finder.findRequiredView(source, R.id.countryTiltLayout, "field 'countryTiltLayout'");
    target.countryTiltLayout = finder.castView(view, R.id.countryTiltLayout, "field 'countryTiltLayout'");
    // The layout id and the field name differ here: the view with id rootScrollView is stored in
    // the field scrollView. The description names the field, so an error says 'scrollView' even
    // though the layout uses rootScrollView. Renaming either side means updating this pair
    // together.
    view = finder.findRequiredView(source, R.id.rootScrollView, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.rootScrollView, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.kjAreaLayout, "field 'kjAreaLayout'");
    target.kjAreaLayout = finder.castView(view, R.id.kjAreaLayout, "field 'kjAreaLayout'");
    view = finder.findRequiredView(source, R.id.presellDeliverTimeTv, "field 'presellDeliverTimeTv'");
    target.presellDeliverTimeTv = finder.castView(view, R.id.presellDeliverTimeTv, "field 'presellDeliverTimeTv'");
    // Binding order affects behaviour only through which missing or mismatched id is reported
    // first, because each lookup is independent of the others. takePartKillImage can sit among
    // plain fields without changing anything.
    view = finder.findRequiredView(source, R.id.takePartKillImage, "field 'takePartKillImage' and method 'onClick'");
    target.takePartKillImage = finder.castView(view, R.id.takePartKillImage, "field 'takePartKillImage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.dayLabelTv, "field 'dayLabelTv'");
    target.dayLabelTv = finder.castView(view, R.id.dayLabelTv, "field 'dayLabelTv'");
    view = finder.findRequiredView(source, R.id.huey_pay, "field 'huey_pay'");
    target.huey_pay = finder.castView(view, R.id.huey_pay, "field 'huey_pay'");
    // share_voice gets the same debounced forward to onClick. Its field is assigned before the
    // listener, so onClick can compare the view it receives against the field.
    view = finder.findRequiredView(source, R.id.share_voice, "field 'share_voice' and method 'onClick'");
    target.share_voice = finder.castView(view, R.id.share_voice, "field 'share_voice'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.spell_group_recyclerView, "field 'spell_group_recyclerView'");
    target.spell_group_recyclerView = finder.castView(view, R.id.spell_group_recyclerView, "field 'spell_group_recyclerView'");
    view = finder.findRequiredView(source, R.id.spell_group_more, "field 'spell_group_more' and method 'onClick'");
    target.spell_group_more = finder.castView(view, R.id.spell_group_more, "field 'spell_group_more'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The spellList fields down to spellListTimeEnd each use their own id, separate from the
    // similarly named timeLabelTv, dayTimeTv and timeTv1 to timeTv3 above. The fragment can fill
    // one set without affecting the other.
    view = finder.findRequiredView(source, R.id.spellListLayout, "field 'spellListLayout'");
    target.spellListLayout = finder.castView(view, R.id.spellListLayout, "field 'spellListLayout'");
    view = finder.findRequiredView(source, R.id.spellListPriceTv, "field 'spellListPriceTv'");
    target.spellListPriceTv = finder.castView(view, R.id.spellListPriceTv, "field 'spellListPriceTv'");
    view = finder.findRequiredView(source, R.id.spellListLastPriceTv, "field 'spellListLastPriceTv'");
    target.spellListLastPriceTv = finder.castView(view, R.id.spellListLastPriceTv, "field 'spellListLastPriceTv'");
    view = finder.findRequiredView(source, R.id.spellListNumTv, "field 'spellListNumTv'");
    target.spellListNumTv = finder.castView(view, R.id.spellListNumTv, "field 'spellListNumTv'");
    view = finder.findRequiredView(source, R.id.spellListTimeLayout, "field 'spellListTimeLayout'");
    target.spellListTimeLayout = finder.castView(view, R.id.spellListTimeLayout, "field 'spellListTimeLayout'");
    view = finder.findRequiredView(source, R.id.spellListtimeLabelTv, "field 'spellListtimeLabelTv'");
    target.spellListtimeLabelTv = finder.castView(view, R.id.spellListtimeLabelTv, "field 'spellListtimeLabelTv'");
    view = finder.findRequiredView(source, R.id.spellListdayTimeTv, "field 'spellListdayTimeTv'");
    target.spellListdayTimeTv = finder.castView(view, R.id.spellListdayTimeTv, "field 'spellListdayTimeTv'");
    view = finder.findRequiredView(source, R.id.spellListdayLabelTv, "field 'spellListdayLabelTv'");
    target.spellListdayLabelTv = finder.castView(view, R.id.spellListdayLabelTv, "field 'spellListdayLabelTv'");
    view = finder.findRequiredView(source, R.id.spellListtimeTv1, "field 'spellListtimeTv1'");
    target.spellListtimeTv1 = finder.castView(view, R.id.spellListtimeTv1, "field 'spellListtimeTv1'");
    view = finder.findRequiredView(source, R.id.spellListtimeTv2, "field 'spellListtimeTv2'");
    target.spellListtimeTv2 = finder.castView(view, R.id.spellListtimeTv2, "field 'spellListtimeTv2'");
    view = finder.findRequiredView(source, R.id.spellListtimeTv3, "field 'spellListtimeTv3'");
    target.spellListtimeTv3 = finder.castView(view, R.id.spellListtimeTv3, "field 'spellListtimeTv3'");
    view = finder.findRequiredView(source, R.id.goods_details_spell_list_ongoing_left, "field 'goods_details_spell_list_ongoing_left'");
    target.goods_details_spell_list_ongoing_left = finder.castView(view, R.id.goods_details_spell_list_ongoing_left, "field 'goods_details_spell_list_ongoing_left'");
    view = finder.findRequiredView(source, R.id.goods_details_spell_list_ongoing_right, "field 'goods_details_spell_list_ongoing_right'");
    target.goods_details_spell_list_ongoing_right = finder.castView(view, R.id.goods_details_spell_list_ongoing_right, "field 'goods_details_spell_list_ongoing_right'");
    view = finder.findRequiredView(source, R.id.spellListTimeRelativeLayout, "field 'spellListTimeRelativeLayout'");
    target.spellListTimeRelativeLayout = finder.castView(view, R.id.spellListTimeRelativeLayout, "field 'spellListTimeRelativeLayout'");
    view = finder.findRequiredView(source, R.id.spellListTimeEnd, "field 'spellListTimeEnd'");
    target.spellListTimeEnd = finder.castView(view, R.id.spellListTimeEnd, "field 'spellListTimeEnd'");
    view = finder.findRequiredView(source, R.id.spell_RelativeLayout, "field 'spell_RelativeLayout'");
    target.spell_RelativeLayout = finder.castView(view, R.id.spell_RelativeLayout, "field 'spell_RelativeLayout'");
    // Both spell_group_more and this spell_group_relativeLayout forward to onClick. If one of them
    // sits inside the other, a tap on the inner clickable view is consumed by its own listener,
    // and the outer one does not also fire.
    view = finder.findRequiredView(source, R.id.spell_group_relativeLayout, "field 'spell_group_relativeLayout' and method 'onClick'");
    target.spell_group_relativeLayout = finder.castView(view, R.id.spell_group_relativeLayout, "field 'spell_group_relativeLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.spellRelativeLayoutAll, "field 'spellRelativeLayoutAll'");
    target.spellRelativeLayoutAll = finder.castView(view, R.id.spellRelativeLayoutAll, "field 'spellRelativeLayoutAll'");
    view = finder.findRequiredView(source, R.id.productActivityDescribe, "field 'productActivityDescribe'");
    target.productActivityDescribe = finder.castView(view, R.id.productActivityDescribe, "field 'productActivityDescribe'");
    view = finder.findRequiredView(source, R.id.heardTopActivityType, "field 'heardTopActivityType'");
    target.heardTopActivityType = finder.castView(view, R.id.heardTopActivityType, "field 'heardTopActivityType'");
    view = finder.findRequiredView(source, R.id.secondCurrentProgressBar, "field 'secondCurrentProgressBar'");
    target.secondCurrentProgressBar = finder.castView(view, R.id.secondCurrentProgressBar, "field 'secondCurrentProgressBar'");
    view = finder.findRequiredView(source, R.id.heardTopPriceTextView, "field 'heardTopPriceTextView'");
    target.heardTopPriceTextView = finder.castView(view, R.id.heardTopPriceTextView, "field 'heardTopPriceTextView'");
    // productUpgradeMembership is the last field-plus-click binding before the remaining run of
    // plain fields.
    view = finder.findRequiredView(source, R.id.productUpgradeMembership, "field 'productUpgradeMembership' and method 'onClick'");
    target.productUpgradeMembership = finder.castView(view, R.id.productUpgradeMembership, "field 'productUpgradeMembership'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.productSpotText, "field 'productSpotText'");
    target.productSpotText = finder.castView(view, R.id.productSpotText, "field 'productSpotText'");
    view = finder.findRequiredView(source, R.id.productSpotPriceText, "field 'productSpotPriceText'");
    target.productSpotPriceText = finder.castView(view, R.id.productSpotPriceText, "field 'productSpotPriceText'");
    view = finder.findRequiredView(source, R.id.productSpotMembersText, "field 'productSpotMembersText'");
    target.productSpotMembersText = finder.castView(view, R.id.productSpotMembersText, "field 'productSpotMembersText'");
    view = finder.findRequiredView(source, R.id.productSpotOutPriceText, "field 'productSpotOutPriceText'");
    target.productSpotOutPriceText = finder.castView(view, R.id.productSpotOutPriceText, "field 'productSpotOutPriceText'");
    view = finder.findRequiredView(source, R.id.productSpotAllRelativeLayout, "field 'productSpotAllRelativeLayout'");
    target.productSpotAllRelativeLayout = finder.castView(view, R.id.productSpotAllRelativeLayout, "field 'productSpotAllRelativeLayout'");
    view = finder.findRequiredView(source, R.id.productNameTv, "field 'productNameTv'");
    target.productNameTv = finder.castView(view, R.id.productNameTv, "field 'productNameTv'");
    view = finder.findRequiredView(source, R.id.productSubtitleNameTv, "field 'productSubtitleNameTv'");
    target.productSubtitleNameTv = finder.castView(view, R.id.productSubtitleNameTv, "field 'productSubtitleNameTv'");
    view = finder.findRequiredView(source, R.id.productSubtitleSoldText, "field 'productSubtitleSoldText'");
    target.productSubtitleSoldText = finder.castView(view, R.id.productSubtitleSoldText, "field 'productSubtitleSoldText'");
    view = finder.findRequiredView(source, R.id.productSubtitleInventoryText, "field 'productSubtitleInventoryText'");
    target.productSubtitleInventoryText = finder.castView(view, R.id.productSubtitleInventoryText, "field 'productSubtitleInventoryText'");
    view = finder.findRequiredView(source, R.id.productSubtitleSoldRelativeLayout, "field 'productSubtitleSoldRelativeLayout'");
    target.productSubtitleSoldRelativeLayout = finder.castView(view, R.id.productSubtitleSoldRelativeLayout, "field 'productSubtitleSoldRelativeLayout'");
    // spell_group_view is the only id stored without castView. The lookup still throws if it is
    // missing, but no type is checked.
    view = finder.findRequiredView(source, R.id.spell_group_view, "field 'spellGroupView'");
    // The field receives the plain View, so its declared type must be View or a supertype of it
    // for this assignment to compile. Narrowing the field to a View subclass would require a
    // castView call here.
    target.spellGroupView = view;
    // paidlayoutMoreBtn gets no listener from this binder, unlike lookMoreBtn and
    // spell_group_more. Only its field is filled.
    view = finder.findRequiredView(source, R.id.paidlayoutMoreBtn, "field 'paidlayoutMoreBtn'");
    target.paidlayoutMoreBtn = finder.castView(view, R.id.paidlayoutMoreBtn, "field 'paidlayoutMoreBtn'");
    view = finder.findRequiredView(source, R.id.productMinimumStateLayout, "field 'productMinimumStateLayout'");
    target.productMinimumStateLayout = finder.castView(view, R.id.productMinimumStateLayout, "field 'productMinimumStateLayout'");
    view = finder.findRequiredView(source, R.id.productCommodityLayout, "field 'productCommodityLayout'");
    target.productCommodityLayout = finder.castView(view, R.id.productCommodityLayout, "field 'productCommodityLayout'");
    view = finder.findRequiredView(source, R.id.recommendTitle, "field 'recommendTitle'");
    target.recommendTitle = finder.castView(view, R.id.recommendTitle, "field 'recommendTitle'");
    view = finder.findRequiredView(source, R.id.evaluateRateTv, "field 'evaluateRateTv'");
    target.evaluateRateTv = finder.castView(view, R.id.evaluateRateTv, "field 'evaluateRateTv'");
    view = finder.findRequiredView(source, R.id.distributionAreaTv, "field 'distributionAreaTv'");
    target.distributionAreaTv = finder.castView(view, R.id.distributionAreaTv, "field 'distributionAreaTv'");
    // Every heardTop id is required like all the others, so the layout must contain each of them
    // even when the fragment hides them. A hidden view is still found by id, but an absent one
    // aborts bind.
    view = finder.findRequiredView(source, R.id.heardTop, "field 'heardTop'");
    target.heardTop = finder.castView(view, R.id.heardTop, "field 'heardTop'");
    view = finder.findRequiredView(source, R.id.heardTopRelativeLayoutBack, "field 'heardTopRelativeLayoutBack'");
    target.heardTopRelativeLayoutBack = finder.castView(view, R.id.heardTopRelativeLayoutBack, "field 'heardTopRelativeLayoutBack'");
    view = finder.findRequiredView(source, R.id.heardTopImageView, "field 'heardTopImageView'");
    target.heardTopImageView = finder.castView(view, R.id.heardTopImageView, "field 'heardTopImageView'");
    view = finder.findRequiredView(source, R.id.heardTopSpotText, "field 'heardTopSpotText'");
    target.heardTopSpotText = finder.castView(view, R.id.heardTopSpotText, "field 'heardTopSpotText'");
    view = finder.findRequiredView(source, R.id.heardTopOriginalPriceTv, "field 'heardTopOriginalPriceTv'");
    target.heardTopOriginalPriceTv = finder.castView(view, R.id.heardTopOriginalPriceTv, "field 'heardTopOriginalPriceTv'");
    view = finder.findRequiredView(source, R.id.heardTopMembersText, "field 'heardTopMembersText'");
    target.heardTopMembersText = finder.castView(view, R.id.heardTopMembersText, "field 'heardTopMembersText'");
    view = finder.findRequiredView(source, R.id.heardTopRelativeLayout, "field 'heardTopRelativeLayout'");
    target.heardTopRelativeLayout = finder.castView(view, R.id.heardTopRelativeLayout, "field 'heardTopRelativeLayout'");
    view = finder.findRequiredView(source, R.id.heardTopRobBed, "field 'heardTopRobBed'");
    target.heardTopRobBed = finder.castView(view, R.id.heardTopRobBed, "field 'heardTopRobBed'");
    view = finder.findRequiredView(source, R.id.heardTopSoldNum, "field 'heardTopSoldNum'");
    target.heardTopSoldNum = finder.castView(view, R.id.heardTopSoldNum, "field 'heardTopSoldNum'");
    view = finder.findRequiredView(source, R.id.heardTopEndText, "field 'heardTopEndText'");
    target.heardTopEndText = finder.castView(view, R.id.heardTopEndText, "field 'heardTopEndText'");
    view = finder.findRequiredView(source, R.id.heardTopTextView, "field 'heardTopTextView'");
    target.heardTopTextView = finder.castView(view, R.id.heardTopTextView, "field 'heardTopTextView'");
    view = finder.findRequiredView(source, R.id.freightAreaRelativeLayout, "field 'freightAreaRelativeLayout'");
    target.freightAreaRelativeLayout = finder.castView(view, R.id.freightAreaRelativeLayout, "field 'freightAreaRelativeLayout'");
    // distributionAreaRelativeLayout is the last id bound as both a field and a click source. The
    // three click-only ids come at the end of bind.
    view = finder.findRequiredView(source, R.id.distributionAreaRelativeLayout, "field 'distributionAreaRelativeLayout' and method 'onClick'");
    target.distributionAreaRelativeLayout = finder.castView(view, R.id.distributionAreaRelativeLayout, "field 'distributionAreaRelativeLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.mTimeView, "field 'mTimeView'");
    target.mTimeView = finder.castView(view, R.id.mTimeView, "field 'mTimeView'");
    view = finder.findRequiredView(source, R.id.freightAreaTv, "field 'freightAreaTv'");
    target.freightAreaTv = finder.castView(view, R.id.freightAreaTv, "field 'freightAreaTv'");
    // mTvHour1, mTvMinute1 and mTvSecond1 are separate from timeTv1 to timeTv3 and
    // spellListtimeTv1 to spellListtimeTv3. This binder only stores each trio and never sets their
    // content.
    view = finder.findRequiredView(source, R.id.mTvHour1, "field 'mTvHour1'");
    target.mTvHour1 = finder.castView(view, R.id.mTvHour1, "field 'mTvHour1'");
    view = finder.findRequiredView(source, R.id.mTvMinute1, "field 'mTvMinute1'");
    target.mTvMinute1 = finder.castView(view, R.id.mTvMinute1, "field 'mTvMinute1'");
    view = finder.findRequiredView(source, R.id.mTvSecond1, "field 'mTvSecond1'");
    target.mTvSecond1 = finder.castView(view, R.id.mTvSecond1, "field 'mTvSecond1'");
    view = finder.findRequiredView(source, R.id.productActivityDescribeRelativeLayout, "field 'productActivityDescribeRelativeLayout'");
    target.productActivityDescribeRelativeLayout = finder.castView(view, R.id.productActivityDescribeRelativeLayout, "field 'productActivityDescribeRelativeLayout'");
    // The last three ids are bound for clicks only. No field stores them, so the fragment can
    // reach these views only through the view passed to onClick, and unbind has nothing to clear
    // for them. Their description names just the method, so a missing presellRuleBtn reports that
    // onClick lost its view.
    view = finder.findRequiredView(source, R.id.presellRuleBtn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // recommendTv follows the same click-only pattern. Its view exists for the fragment only as
    // the argument onClick receives.
    view = finder.findRequiredView(source, R.id.recommendTv, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // productCommodityRelativeLayout is the final lookup. Its success means bind has completed
    // every binding.
    view = finder.findRequiredView(source, R.id.productCommodityRelativeLayout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Sets to null, in bind's order, every field that bind assigned, so views from a discarded
   * layout are no longer reachable through them. The click listeners installed by bind stay on
   * their views and still reference target, so a click that reaches onClick after this finds these
   * fields null. Calling this before bind, or twice, simply writes null again.
   */
  @Override
  public void unbind(T target) {
    // These assignments touch only the fragment's fields, never the views themselves. Visibility,
    // content and listeners on the views stay as bind and the fragment left them.
    target.goodsViewPager = null;
    target.goodsViewPagerIndexLayout = null;
    target.relativeParentLayout = null;
    target.killPriceTv = null;
    target.killLastPriceTv = null;
    target.killNumTv = null;
    target.timeLabelTv = null;
    target.dayTimeTv = null;
    target.timeTv1 = null;
    target.timeTv2 = null;
    target.timeTv3 = null;
    target.killTimeLayout = null;
    target.secondProgressBar = null;
    target.countryIcon = null;
    target.countryTv = null;
    target.nameTv = null;
    target.presellMinBookingMoneyTv = null;
    target.presellMinCountMoneyTv = null;
    target.presellPayTimeTv = null;
    target.presellLayout = null;
    target.simplePriceTv = null;
    target.simpleApplyBtn = null;
    target.simpleNumTv = null;
    target.simpleTypeTv = null;
    target.simpleFreightTv = null;
    target.simpleLayout = null;
    target.emtryFragment1 = null;
    target.emtryFragment2 = null;
    target.priceMainLayout = null;
    target.sectionTv1 = null;
    target.selectPriceTv1 = null;
    target.selectPriceTv2 = null;
    target.priceSectionLayout = null;
    target.dropPriceTv = null;
    target.levelTv = null;
    target.salesNumTv = null;
    target.freightTv = null;
    target.numTv = null;
    target.areaTv = null;
    target.priceLayout = null;
    target.kjAreaTv1 = null;
    target.kjAreaTv2 = null;
    target.kjAreaTv3 = null;
    // kjLookBtn is cleared like a plain field. Its listener is not removed, since only the
    // reference held by the fragment is dropped.
    target.kjLookBtn = null;
    target.kjTaxTv = null;
    target.kjDeliveryTimeTv = null;
    target.kjTaxLayout = null;
    target.textView7 = null;
    target.sampleRuleTv = null;
    target.shopConfusionTv = null;
    target.singleConfusionTv = null;
    target.couponLayout = null;
    target.sizeTv = null;
    target.detailsTv = null;
    target.evaluateLayout = null;
    target.factoryLayout = null;
    target.salesViewPager = null;
    target.salesViewPagerIndexLayout = null;
    target.salesLayout = null;
    target.lookMoreBtn = null;
    target.dataView = null;
    target.killTopLayout = null;
    target.countryTiltLayout = null;
    // The field name is used here; the id rootScrollView appears only in bind.
    target.scrollView = null;
    target.kjAreaLayout = null;
    target.presellDeliverTimeTv = null;
    target.takePartKillImage = null;
    target.dayLabelTv = null;
    target.huey_pay = null;
    target.share_voice = null;
    target.spell_group_recyclerView = null;
    target.spell_group_more = null;
    target.spellListLayout = null;
    target.spellListPriceTv = null;
    target.spellListLastPriceTv = null;
    target.spellListNumTv = null;
    target.spellListTimeLayout = null;
    target.spellListtimeLabelTv = null;
    target.spellListdayTimeTv = null;
    target.spellListdayLabelTv = null;
    target.spellListtimeTv1 = null;
    target.spellListtimeTv2 = null;
    target.spellListtimeTv3 = null;
    target.goods_details_spell_list_ongoing_left = null;
    target.goods_details_spell_list_ongoing_right = null;
    target.spellListTimeRelativeLayout = null;
    target.spellListTimeEnd = null;
    target.spell_RelativeLayout = null;
    target.spell_group_relativeLayout = null;
    target.spellRelativeLayoutAll = null;
    target.productActivityDescribe = null;
    target.heardTopActivityType = null;
    target.secondCurrentProgressBar = null;
    target.heardTopPriceTextView = null;
    target.productUpgradeMembership = null;
    target.productSpotText = null;
    target.productSpotPriceText = null;
    target.productSpotMembersText = null;
    target.productSpotOutPriceText = null;
    target.productSpotAllRelativeLayout = null;
    target.productNameTv = null;
    target.productSubtitleNameTv = null;
    target.productSubtitleSoldText = null;
    target.productSubtitleInventoryText = null;
    target.productSubtitleSoldRelativeLayout = null;
    // spellGroupView was stored uncast in bind and is cleared like the rest.
    target.spellGroupView = null;
    target.paidlayoutMoreBtn = null;
    target.productMinimumStateLayout = null;
    target.productCommodityLayout = null;
    target.recommendTitle = null;
    target.evaluateRateTv = null;
    target.distributionAreaTv = null;
    target.heardTop = null;
    target.heardTopRelativeLayoutBack = null;
    target.heardTopImageView = null;
    target.heardTopSpotText = null;
    target.heardTopOriginalPriceTv = null;
    target.heardTopMembersText = null;
    target.heardTopRelativeLayout = null;
    target.heardTopRobBed = null;
    target.heardTopSoldNum = null;
    target.heardTopEndText = null;
    target.heardTopTextView = null;
    target.freightAreaRelativeLayout = null;
    target.distributionAreaRelativeLayout = null;
    target.mTimeView = null;
    target.freightAreaTv = null;
    target.mTvHour1 = null;
    target.mTvMinute1 = null;
    target.mTvSecond1 = null;
    // This is the last field that bind assigns. The three click-only ids after it in bind have no
    // counterpart here. A field added for a new id must also be nulled here, or it keeps pointing
    // at the old view after unbind.
    target.productActivityDescribeRelativeLayout = null;
  }
}
