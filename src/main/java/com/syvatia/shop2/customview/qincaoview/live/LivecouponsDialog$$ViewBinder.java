/*
 * Binds the fourteen view fields of LivecouponsDialog to views in its layout by resource id, and
 * wires three of them to the dialog's onClick. ButterKnife runs bind when the dialog calls
 * ButterKnife.bind(this), with the dialog as the source. For each field, bind first looks the view
 * up with findRequiredView and then casts it to the field's type with castView. The quoted
 * description in each call only feeds the error message when a view is missing or has the wrong
 * type. unbind nulls the same fourteen fields again.
 */
package com.syvatia.shop2.customview.qincaoview.live;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syvatia.shop2.R;
import com.syvatia.shop2.customview.qincaoview.image.CircleImageView;

public class LivecouponsDialog$$ViewBinder<T extends LivecouponsDialog> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, so each click listener must be attached right
        // after its own view is found and before the local is reassigned.
        View view;
        // findRequiredView throws if the layout has no view with this id, so each id here must
        // exist in the dialog's layout.
        view = (View) finder.findRequiredView(source, R.id.ivOnlineUserIcon, "field 'ivOnlineUserIcon'");
        target.ivOnlineUserIcon = (CircleImageView) finder.castView(view, R.id.ivOnlineUserIcon, "field 'ivOnlineUserIcon'");
        view = (View) finder.findRequiredView(source, R.id.livePopupWindowFocusImageView, "field 'livePopupWindowFocusImageView' and method 'onClick'");
        target.livePopupWindowFocusImageView = (ImageView) finder.castView(view, R.id.livePopupWindowFocusImageView, "field 'livePopupWindowFocusImageView'");
        // DebouncingOnClickListener drops further clicks that arrive in the same frame, then
        // forwards the click to the dialog's onClick. The same wiring is repeated below for the
        // coupon button and the close image.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.livePopupWindowTextView, "field 'livePopupWindowTextView'");
        target.livePopupWindowTextView = (TextView) finder.castView(view, R.id.livePopupWindowTextView, "field 'livePopupWindowTextView'");
        view = (View) finder.findRequiredView(source, R.id.livePopupWindowRewardImageView, "field 'livePopupWindowRewardImageView'");
        target.livePopupWindowRewardImageView = (ImageView) finder.castView(view, R.id.livePopupWindowRewardImageView, "field 'livePopupWindowRewardImageView'");
        view = (View) finder.findRequiredView(source, R.id.cpb_countdown, "field 'cpbCountdown'");
        // CountDownProgressBar is in this package, so it needs no import.
        target.cpbCountdown = (CountDownProgressBar) finder.castView(view, R.id.cpb_countdown, "field 'cpbCountdown'");
        view = (View) finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'");
        target.mTvTime = (TextView) finder.castView(view, R.id.tv_time, "field 'mTvTime'");
        view = (View) finder.findRequiredView(source, R.id.livePopupWindowPrice, "field 'livePopupWindowPrice'");
        target.livePopupWindowPrice = (TextView) finder.castView(view, R.id.livePopupWindowPrice, "field 'livePopupWindowPrice'");
        view = (View) finder.findRequiredView(source, R.id.livePopupWindowCouponDescription, "field 'livePopupWindowCouponDescription'");
        target.livePopupWindowCouponDescription = (TextView) finder.castView(view, R.id.livePopupWindowCouponDescription, "field 'livePopupWindowCouponDescription'");
        view = (View) finder.findRequiredView(source, R.id.livePopupWindowPriceRelativeLayout, "field 'livePopupWindowPriceRelativeLayout'");
        target.livePopupWindowPriceRelativeLayout = (RelativeLayout) finder.castView(view, R.id.livePopupWindowPriceRelativeLayout, "field 'livePopupWindowPriceRelativeLayout'");
        view = (View) finder.findRequiredView(source, R.id.livePopupWindowCouponTextView, "field 'livePopupWindowCouponTextView' and method 'onClick'");
        target.livePopupWindowCouponTextView = (TextView) finder.castView(view, R.id.livePopupWindowCouponTextView, "field 'livePopupWindowCouponTextView'");
        // The coupon button's clicks go to the same onClick, which tells the three sources apart
        // by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.livePopupWindowRelativeLayout, "field 'livePopupWindowRelativeLayout'");
        target.livePopupWindowRelativeLayout = (RelativeLayout) finder.castView(view, R.id.livePopupWindowRelativeLayout, "field 'livePopupWindowRelativeLayout'");
        view = (View) finder.findRequiredView(source, R.id.livePopupWindowNextTextView, "field 'livePopupWindowNextTextView'");
        target.livePopupWindowNextTextView = (TextView) finder.castView(view, R.id.livePopupWindowNextTextView, "field 'livePopupWindowNextTextView'");
        view = (View) finder.findRequiredView(source, R.id.livePopupWindowImageView, "field 'livePopupWindowImageView' and method 'onClick'");
        target.livePopupWindowImageView = (ImageView) finder.castView(view, R.id.livePopupWindowImageView, "field 'livePopupWindowImageView'");
        // The close image forwards to onClick as well, where its id leads to cancel().
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.livePopupWindowRewardRelativeLayout, "field 'livePopupWindowRewardRelativeLayout'");
        target.livePopupWindowRewardRelativeLayout = (RelativeLayout) finder.castView(view, R.id.livePopupWindowRewardRelativeLayout, "field 'livePopupWindowRewardRelativeLayout'");
    }
    @Override
    public void unbind(T target) {
        // Clears every field that bind set, in the same set of fourteen; the listeners attached to
        // the views are left in place.
        target.ivOnlineUserIcon = null;
        target.livePopupWindowFocusImageView = null;
        target.livePopupWindowTextView = null;
        target.livePopupWindowRewardImageView = null;
        target.cpbCountdown = null;
        target.mTvTime = null;
        target.livePopupWindowPrice = null;
        target.livePopupWindowCouponDescription = null;
        target.livePopupWindowPriceRelativeLayout = null;
        target.livePopupWindowCouponTextView = null;
        target.livePopupWindowRelativeLayout = null;
        target.livePopupWindowNextTextView = null;
        target.livePopupWindowImageView = null;
        target.livePopupWindowRewardRelativeLayout = null;
    }
}
