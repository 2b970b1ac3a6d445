package com.syvatia.shop2.fragment.cn;

import butterknife.ButterKnife;

import com.syvatia.shop2.R;

/**
 * Binder for TopTimeSellFragment. It has no click listeners, so each field is found and cast in a
 * single step.
 */
public class TopTimeSellFragment$$ViewBinder<T extends TopTimeSellFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with the quoted field name when fragment_top_time_sell lacks the
        // id. castView fails if the view is not of the field's type.
        target.bookNumTv = finder.castView(finder.findRequiredView(source, R.ViewIds.bookNumTv, "field 'bookNumTv'"), R.ViewIds.bookNumTv, "field 'bookNumTv'");
        target.seckillPriceTv = finder.castView(finder.findRequiredView(source, R.ViewIds.seckillPriceTv, "field 'seckillPriceTv'"), R.ViewIds.seckillPriceTv, "field 'seckillPriceTv'");
        target.lastPriceTv = finder.castView(finder.findRequiredView(source, R.ViewIds.lastPriceTv, "field 'lastPriceTv'"), R.ViewIds.lastPriceTv, "field 'lastPriceTv'");
        target.secondsRedDataLayout = finder.castView(finder.findRequiredView(source, R.ViewIds.seconds_red_dataLayout, "field 'secondsRedDataLayout'"), R.ViewIds.seconds_red_dataLayout, "field 'secondsRedDataLayout'");
        target.timeLabelTv = finder.castView(finder.findRequiredView(source, R.ViewIds.timeLabelTv, "field 'timeLabelTv'"), R.ViewIds.timeLabelTv, "field 'timeLabelTv'");
        target.dayTimeTv = finder.castView(finder.findRequiredView(source, R.ViewIds.dayTimeTv, "field 'dayTimeTv'"), R.ViewIds.dayTimeTv, "field 'dayTimeTv'");
        target.timeTv1 = finder.castView(finder.findRequiredView(source, R.ViewIds.timeTv1, "field 'timeTv1'"), R.ViewIds.timeTv1, "field 'timeTv1'");
        target.pointTv1 = finder.castView(finder.findRequiredView(source, R.ViewIds.pointTv1, "field 'pointTv1'"), R.ViewIds.pointTv1, "field 'pointTv1'");
        target.timeTv2 = finder.castView(finder.findRequiredView(source, R.ViewIds.timeTv2, "field 'timeTv2'"), R.ViewIds.timeTv2, "field 'timeTv2'");
        target.pointTv2 = finder.castView(finder.findRequiredView(source, R.ViewIds.pointTv2, "field 'pointTv2'"), R.ViewIds.pointTv2, "field 'pointTv2'");
        target.timeTv3 = finder.castView(finder.findRequiredView(source, R.ViewIds.timeTv3, "field 'timeTv3'"), R.ViewIds.timeTv3, "field 'timeTv3'");
        target.timeLayout = finder.castView(finder.findRequiredView(source, R.ViewIds.time_layout, "field 'timeLayout'"), R.ViewIds.time_layout, "field 'timeLayout'");
        // The layout must hold a TimeSellProgressBar here, because the fragment calls setView on
        // it.
        target.secondProgressBar = finder.castView(finder.findRequiredView(source, R.ViewIds.secondProgressBar, "field 'secondProgressBar'"), R.ViewIds.secondProgressBar, "field 'secondProgressBar'");
        target.secondsYellowDataLayout = finder.castView(finder.findRequiredView(source, R.ViewIds.seconds_yellow_dataLayout, "field 'secondsYellowDataLayout'"), R.ViewIds.seconds_yellow_dataLayout, "field 'secondsYellowDataLayout'");
    }

    @Override
    public void unbind(T target) {
        // Every field is nulled, including layouts the fragment never reads, so no part of the old
        // view tree is retained.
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
