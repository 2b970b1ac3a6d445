/*
 * Wires the refund-apply screen's layout views into the fields of a MyRefundApplyActivity and
 * sends taps on six of them to its single onClick method. bind looks up each id in source through
 * the Finder, casts the view to the field's type and stores it. For a clickable view it keeps the
 * looked-up view in a local variable so that the listener is attached to that same instance.
 * unbind nulls every field that bind assigned.
 */
package com.syvatia.shop2.activity.cn;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syvatia.shop2.R;
import com.syvatia.shop2.customview.cn.CamearPhotoView;

/**
 * The type parameter lets the same bindings serve the activity or a subclass of it; every field
 * written here must stay reachable from this package and keep the type its view has in the layout.
 */
public class MyRefundApplyActivity$$ViewBinder<T extends com.syvatia.shop2.activity.cn.MyRefundApplyActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.refundTv = finder.castView(finder.findRequiredView(source, R.id.refundTv, "field 'refundTv'"), R.id.refundTv, "field 'refundTv'");
        // view is reused for each clickable id, so the listener set just below always goes on the
        // object that was cast into the matching field.
        View view = finder.findRequiredView(source, R.id.reasonTv, "field 'reasonTv' and method 'onClick'");
        target.reasonTv = finder.castView(view, R.id.reasonTv, "field 'reasonTv'");
        // DebouncingOnClickListener ignores a tap that comes before the previous one has been
        // dispatched, so a rapid double tap reaches onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clicked) {
                // All six clickable views share this target method, which tells them apart by the
                // clicked view's id.
                target.onClick(clicked);
            }
        });
        target.goodLabel = finder.castView(finder.findRequiredView(source, R.id.goodLabel, "field 'goodLabel'"), R.id.goodLabel, "field 'goodLabel'");
        view = finder.findRequiredView(source, R.id.goodTv, "field 'goodTv' and method 'onClick'");
        target.goodTv = finder.castView(view, R.id.goodTv, "field 'goodTv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.moneyTv = finder.castView(finder.findRequiredView(source, R.id.moneyTv, "field 'moneyTv'"), R.id.moneyTv, "field 'moneyTv'");
        target.freightPriceTv = finder.castView(finder.findRequiredView(source, R.id.freightPriceTv, "field 'freightPriceTv'"), R.id.freightPriceTv, "field 'freightPriceTv'");
        target.backfreightPriceTv = finder.castView(finder.findRequiredView(source, R.id.backfreightPriceTv, "field 'backfreightPriceTv'"), R.id.backfreightPriceTv, "field 'backfreightPriceTv'");
        target.remarkTv = finder.castView(finder.findRequiredView(source, R.id.remarkTv, "field 'remarkTv'"), R.id.remarkTv, "field 'remarkTv'");
        view = finder.findRequiredView(source, R.id.uploadImage1, "field 'uploadImage1' and method 'onClick'");
        target.uploadImage1 = finder.castView(view, R.id.uploadImage1, "field 'uploadImage1'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.uploadImage2, "field 'uploadImage2' and method 'onClick'");
        target.uploadImage2 = finder.castView(view, R.id.uploadImage2, "field 'uploadImage2'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.uploadImage3, "field 'uploadImage3' and method 'onClick'");
        target.uploadImage3 = finder.castView(view, R.id.uploadImage3, "field 'uploadImage3'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.sumbitBtn, "field 'sumbitBtn' and method 'onClick'");
        target.sumbitBtn = finder.castView(view, R.id.sumbitBtn, "field 'sumbitBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.freightLayout = finder.castView(finder.findRequiredView(source, R.id.freightLayout, "field 'freightLayout'"), R.id.freightLayout, "field 'freightLayout'");
        // Field name and resource id differ here, so renaming either one needs this line changed
        // to match.
        target.selectGoodsLayout = finder.castView(finder.findRequiredView(source, R.id.select_goods_layout, "field 'selectGoodsLayout'"), R.id.select_goods_layout, "field 'selectGoodsLayout'");
        target.backfreightPriceLabel = finder.castView(finder.findRequiredView(source, R.id.backfreightPriceLabel, "field 'backfreightPriceLabel'"), R.id.backfreightPriceLabel, "field 'backfreightPriceLabel'");
        target.moneyLabel = finder.castView(finder.findRequiredView(source, R.id.moneyLabel, "field 'moneyLabel'"), R.id.moneyLabel, "field 'moneyLabel'");
        target.taxLable = finder.castView(finder.findRequiredView(source, R.id.taxLable, "field 'taxLable'"), R.id.taxLable, "field 'taxLable'");
        // castView infers its return type from the field, which is declared as a TextView.
        target.taxEt = finder.castView(finder.findRequiredView(source, R.id.taxEt, "field 'taxEt'"), R.id.taxEt, "field 'taxEt'");
        target.backfreightNoteTv = finder.castView(finder.findRequiredView(source, R.id.backfreightNoteTv, "field 'backfreightNoteTv'"), R.id.backfreightNoteTv, "field 'backfreightNoteTv'");
    }

    /**
     * Nulls the same nineteen fields that bind assigned, in the same order, so the activity drops
     * its references to the views; any callback that touches them afterwards meets null.
     */
    public void unbind(T target) {
        target.refundTv = null;
        target.reasonTv = null;
        target.goodLabel = null;
        target.goodTv = null;
        target.moneyTv = null;
        target.freightPriceTv = null;
        target.backfreightPriceTv = null;
        target.remarkTv = null;
        target.uploadImage1 = null;
        target.uploadImage2 = null;
        target.uploadImage3 = null;
        target.sumbitBtn = null;
        target.freightLayout = null;
        target.selectGoodsLayout = null;
        target.backfreightPriceLabel = null;
        target.moneyLabel = null;
        target.taxLable = null;
        target.taxEt = null;
        target.backfreightNoteTv = null;
    }
}
