/*
 * Attaches a TopTimeSellFragment to its layout. bind looks up fourteen required views by id, casts
 * each to its field's type and stores it, and unbind sets the same fourteen fields to null. No
 * click listeners are set. The fields are valid only between bind, after inflation, and unbind,
 * once the view is destroyed.
 */
package com.syvatia.shop2.fragment.cn;

import butterknife.ButterKnife;

import com.syvatia.shop2.R;

public class TopTimeSellFragment$$ViewBinder<T extends TopTimeSellFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Each lookup throws with the given description if the id is missing, and castView fails
        // if the view does not match the field's type. A layout change therefore surfaces at bind
        // time.
        target.bookNumTv = finder.castView(finder.findRequiredView(source, R.id.bookNumTv, "field 'bookNumTv'"), R.id.bookNumTv, "field 'bookNumTv'");
        target.seckillPriceTv = finder.castView(finder.findRequiredView(source, R.id.seckillPriceTv, "field 'seckillPriceTv'"), R.id.seckillPriceTv, "field 'seckillPriceTv'");
        target.lastPriceTv = finder.castView(finder.findRequiredView(source, R.id.lastPriceTv, "field 'lastPriceTv'"), R.id.lastPriceTv, "field 'lastPriceTv'");
        target.secondsRedDataLayout = finder.castView(finder.findRequiredView(source, R.id.seconds_red_dataLayout, "field 'secondsRedDataLayout'"), R.id.seconds_red_dataLayout, "field 'secondsRedDataLayout'");
        target.timeLabelTv = finder.castView(finder.findRequiredView(source, R.id.timeLabelTv, "field 'timeLabelTv'"), R.id.timeLabelTv, "field 'timeLabelTv'");
        target.dayTimeTv = finder.castView(finder.findRequiredView(source, R.id.dayTimeTv, "field 'dayTimeTv'"), R.id.dayTimeTv, "field 'dayTimeTv'");
        // The fragment passes dayTimeTv and timeTv1 to timeTv3 to its countdown. The point views
        // are bound here, but the fragment does not touch them.
        target.timeTv1 = finder.castView(finder.findRequiredView(source, R.id.timeTv1, "field 'timeTv1'"), R.id.timeTv1, "field 'timeTv1'");
        target.pointTv1 = finder.castView(finder.findRequiredView(source, R.id.pointTv1, "field 'pointTv1'"), R.id.pointTv1, "field 'pointTv1'");
        target.timeTv2 = finder.castView(finder.findRequiredView(source, R.id.timeTv2, "field 'timeTv2'"), R.id.timeTv2, "field 'timeTv2'");
        target.pointTv2 = finder.castView(finder.findRequiredView(source, R.id.pointTv2, "field 'pointTv2'"), R.id.pointTv2, "field 'pointTv2'");
        target.timeTv3 = finder.castView(finder.findRequiredView(source, R.id.timeTv3, "field 'timeTv3'"), R.id.timeTv3, "field 'timeTv3'");
        target.timeLayout = finder.castView(finder.findRequiredView(source, R.id.time_layout, "field 'timeLayout'"), R.id.time_layout, "field 'timeLayout'");
        target.secondProgressBar = finder.castView(finder.findRequiredView(source, R.id.secondProgressBar, "field 'secondProgressBar'"), R.id.secondProgressBar, "field 'secondProgressBar'");
        target.secondsYellowDataLayout = finder.castView(finder.findRequiredView(source, R.id.seconds_yellow_dataLayout, "field 'secondsYellowDataLayout'"), R.id.seconds_yellow_dataLayout, "field 'secondsYellowDataLayout'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields lets the destroyed hierarchy be released and stops stale views from
        // being written through the fragment.
        target.bookNumTv = null;
        target.seckillPriceTv = null;
        target.lastPriceTv = null;
        target.secondsRedDataLayout = null;
        target.timeLabelTv = null;
        target.dayTimeTv = null;
        target.timeTv1 = null;
        target.pointTv1 = null;
        target.timeTv2 = null;
        target.pointTv2 = null;
        target.timeTv3 = null;
        target.timeLayout = null;
        target.secondProgressBar = null;
        target.secondsYellowDataLayout = null;
    }
}
