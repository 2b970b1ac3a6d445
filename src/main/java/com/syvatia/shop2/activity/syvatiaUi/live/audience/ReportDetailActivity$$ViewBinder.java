/*
 * Copies views from the ReportDetailActivity layout into its ten annotated fields on bind, and
 * sets the same ten fields back to null on unbind. Each lookup goes through the finder, which
 * resolves the id against source and checks the view's type before the cast.
 */
package com.syvatia.shop2.activity.syvatiaUi.live.audience;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syvatia.shop2.R;

public class ReportDetailActivity$$ViewBinder<T extends com.syvatia.shop2.activity.syvatiaUi.live.audience.ReportDetailActivity> implements ButterKnife.ViewBinder<T> {
    public ReportDetailActivity$$ViewBinder() {
    }

    /**
     * The description string passed with each id names the target field, and the finder uses it in
     * its error when the id is missing or the view has another type. A layout that lacks any one
     * of these ids makes the whole bind fail.
     */
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.tvReportDetailTitle = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tvReportDetailTitle, "field 'tvReportDetailTitle'"), R.id.tvReportDetailTitle, "field 'tvReportDetailTitle'");
        target.etReportDetailReason = (EditText)finder.castView((View)finder.findRequiredView(source, R.id.etReportDetailReason, "field 'etReportDetailReason'"), R.id.etReportDetailReason, "field 'etReportDetailReason'");
        target.tvLimitInput = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tvLimitInput, "field 'tvLimitInput'"), R.id.tvLimitInput, "field 'tvLimitInput'");
        target.recyclerview = (RecyclerView)finder.castView((View)finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'"), R.id.recyclerview, "field 'recyclerview'");
        target.tvReportDetailContent = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tvReportDetailContent, "field 'tvReportDetailContent'"), R.id.tvReportDetailContent, "field 'tvReportDetailContent'");
        target.btReportDetailSub = (Button)finder.castView((View)finder.findRequiredView(source, R.id.btReportDetailSub, "field 'btReportDetailSub'"), R.id.btReportDetailSub, "field 'btReportDetailSub'");
        target.backBtn = (ImageButton)finder.castView((View)finder.findRequiredView(source, R.id.back_btn, "field 'backBtn'"), R.id.back_btn, "field 'backBtn'");
        target.title = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'");
        target.btnRight = (ImageButton)finder.castView((View)finder.findRequiredView(source, R.id.btn_right, "field 'btnRight'"), R.id.btn_right, "field 'btnRight'");
        target.btnTxRight = (Button)finder.castView((View)finder.findRequiredView(source, R.id.btn_tx_right, "field 'btnTxRight'"), R.id.btn_tx_right, "field 'btnTxRight'");
    }

    /**
     * Setting the fields to null is what lets submitReport detect, through its reason-field check,
     * an upload callback that arrives after the screen is destroyed. Every field assigned in bind
     * must also be cleared here.
     */
    public void unbind(T target) {
        target.tvReportDetailTitle = null;
        target.etReportDetailReason = null;
        target.tvLimitInput = null;
        target.recyclerview = null;
        target.tvReportDetailContent = null;
        target.btReportDetailSub = null;
        target.backBtn = null;
        target.title = null;
        target.btnRight = null;
        target.btnTxRight = null;
    }
}
