/*
 * Generated ButterKnife binder for PrepubSale_Activity. bind resolves eighteen required views in
 * the inflated layout and casts each into the matching activity field, and unbind sets the same
 * eighteen fields back to null. Binding adds no listeners, so unbind has nothing else to undo.
 * Each field's lookup and cast come as a pair, and the description string ties any failure to the
 * field it was meant for.
 */
package com.syvatia.shop2.activity.cn;

import android.view.View;

import butterknife.ButterKnife;

public class PrepubSale_Activity$$ViewBinder<T extends PrepubSale_Activity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails when the id is missing from the source layout, and castView fails when
   * the view it finds is not of the field's declared type. Both errors carry the "field '…'" text,
   * so one bad id stops the whole bind.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The view local is reused for every lookup; it only carries each view from findRequiredView
    // to the castView on the next line.
    view = finder.findRequiredView(source, R.id.btn_tx_right, "field 'btnTxRight'");
    target.btnTxRight = finder.castView(view, R.id.btn_tx_right, "field 'btnTxRight'");
    view = finder.findRequiredView(source, R.id.presell_topimv, "field 'presellTopimv'");
    target.presellTopimv = finder.castView(view, R.id.presell_topimv, "field 'presellTopimv'");
    view = finder.findRequiredView(source, R.id.presell_time_Text, "field 'presellTimeText'");
    target.presellTimeText = finder.castView(view, R.id.presell_time_Text, "field 'presellTimeText'");
    // Every id here mirrors a @Bind annotation on the activity field of the same name, so renaming
    // a field or an id means this binder has to change with it.
    view = finder.findRequiredView(source, R.id.presell_dayTime, "field 'presellDayTime'");
    target.presellDayTime = finder.castView(view, R.id.presell_dayTime, "field 'presellDayTime'");
    view = finder.findRequiredView(source, R.id.presell_hourTime, "field 'presellHourTime'");
    target.presellHourTime = finder.castView(view, R.id.presell_hourTime, "field 'presellHourTime'");
    view = finder.findRequiredView(source, R.id.presell_minuteTime, "field 'presellMinuteTime'");
    target.presellMinuteTime = finder.castView(view, R.id.presell_minuteTime, "field 'presellMinuteTime'");
    view = finder.findRequiredView(source, R.id.presell_secondTime, "field 'presellSecondTime'");
    target.presellSecondTime = finder.castView(view, R.id.presell_secondTime, "field 'presellSecondTime'");
    view = finder.findRequiredView(source, R.id.timeLyout, "field 'timeLyout'");
    target.timeLyout = finder.castView(view, R.id.timeLyout, "field 'timeLyout'");
    view = finder.findRequiredView(source, R.id.presell_tab1_text, "field 'presellTab1Text'");
    target.presellTab1Text = finder.castView(view, R.id.presell_tab1_text, "field 'presellTab1Text'");
    view = finder.findRequiredView(source, R.id.presell_tab2_text, "field 'presellTab2Text'");
    target.presellTab2Text = finder.castView(view, R.id.presell_tab2_text, "field 'presellTab2Text'");
    view = finder.findRequiredView(source, R.id.presell_tab3_text, "field 'presellTab3Text'");
    target.presellTab3Text = finder.castView(view, R.id.presell_tab3_text, "field 'presellTab3Text'");
    view = finder.findRequiredView(source, R.id.presell_tab4_text, "field 'presellTab4Text'");
    target.presellTab4Text = finder.castView(view, R.id.presell_tab4_text, "field 'presellTab4Text'");
    view = finder.findRequiredView(source, R.id.presell_chang_text1, "field 'presellChangText1'");
    target.presellChangText1 = finder.castView(view, R.id.presell_chang_text1, "field 'presellChangText1'");
    view = finder.findRequiredView(source, R.id.presell_chang_text2, "field 'presellChangText2'");
    target.presellChangText2 = finder.castView(view, R.id.presell_chang_text2, "field 'presellChangText2'");
    view = finder.findRequiredView(source, R.id.presell_cursor_text, "field 'presellCursorText'");
    target.presellCursorText = finder.castView(view, R.id.presell_cursor_text, "field 'presellCursorText'");
    view = finder.findRequiredView(source, R.id.presell_mid_layout, "field 'presellMidLayout'");
    target.presellMidLayout = finder.castView(view, R.id.presell_mid_layout, "field 'presellMidLayout'");
    // presellPager and presellClassicFrameLayou are cast to ViewPager and PtrClassicFrameLayout
    // because of their field types, so the layout must use those view classes at these ids.
    view = finder.findRequiredView(source, R.id.presell_pager, "field 'presellPager'");
    target.presellPager = finder.castView(view, R.id.presell_pager, "field 'presellPager'");
    view = finder.findRequiredView(source, R.id.presell_ClassicFrameLayou, "field 'presellClassicFrameLayou'");
    target.presellClassicFrameLayou = finder.castView(view, R.id.presell_ClassicFrameLayou, "field 'presellClassicFrameLayou'");
  }

  /**
   * Clearing the fields lets the activity drop the view tree. All eighteen bound fields must be
   * listed here so that none of them keeps a view alive after unbind.
   */
  @Override public void unbind(T target) {
    target.btnTxRight = null;
    target.presellTopimv = null;
    target.presellTimeText = null;
    target.presellDayTime = null;
    target.presellHourTime = null;
    target.presellMinuteTime = null;
    target.presellSecondTime = null;
    target.timeLyout = null;
    target.presellTab1Text = null;
    target.presellTab2Text = null;
    target.presellTab3Text = null;
    target.presellTab4Text = null;
    target.presellChangText1 = null;
    target.presellChangText2 = null;
    target.presellCursorText = null;
    target.presellMidLayout = null;
    target.presellPager = null;
    target.presellClassicFrameLayou = null;
  }
}
