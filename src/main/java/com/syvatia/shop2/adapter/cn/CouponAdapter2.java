/*
 * Binds full-reduction coupon data into a recycler list through the shared BaseRecyclerAdapter,
 * which calls convert once for each bound row. Each row shows the coupon's name, amount, spend
 * condition, usage note, validity range and an optional remark, all in one colour scheme. The use
 * button passes the coupon's ticket, skip type and goods data to CouponUtils. Tapping the whole
 * card opens the full-reduction screen only when the adapter was built with the source
 * "BusinessHomeActivity".
 */
package com.syvatia.shop2.adapter.cn;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.syvatia.shop2.R;
import com.syvatia.shop2.activity.cn.FullReductionActivity;
import com.syvatia.shop2.adapter.cn.recyclerViewAdpterHelper.BaseRecyclerAdapter;
import com.syvatia.shop2.adapter.cn.recyclerViewAdpterHelper.BaseViewHolder;
import com.syvatia.shop2.customview.cn.CustomProgressBar;
import com.syvatia.shop2.model.cn.Campaign_Act_lb;
import com.syvatia.shop2.utils.common.CouponUtils;
import com.syvatia.shop2.utils.common.NumberUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class CouponAdapter2 extends BaseRecyclerAdapter<Campaign_Act_lb> {
    private final static String[] mHeadTitleArray = {"优惠券", "现金券", "满减券"};

    private Set<Integer> headPos = new HashSet<Integer>();
    /**
     * Names the screen that created the adapter. The whole-card click compares it against
     * "BusinessHomeActivity" to decide whether to navigate.
     */
    public String sourceActivity;

    public CouponAdapter2(Context context, List<Campaign_Act_lb> list, String sourceActivity) {
        // Every row inflates the same coupon layout, passed here to the base adapter.
        super(context, R.layout.item_get_coupons_reduction, list);
        this.sourceActivity = sourceActivity;
    }

    @Override
    protected void convert(BaseViewHolder holder, final Campaign_Act_lb item) {
        CustomProgressBar progressBar = (CustomProgressBar) holder.getView(R.id.progressBar);
        LinearLayout coupons_reduction_ll = (LinearLayout) holder.getView(R.id.coupons_reduction_ll);
        Button use_btn = (Button) holder.getView(R.id.use_btn);

        holder.setText(R.id.name_tv, item.ticketName);
        holder.setText(R.id.money_num_tv, item.ticketMoney);
        // Builds the minimum-spend text around conditionMoney.
        holder.setText(R.id.explain_tv, "满" + item.conditionMoney + "元使用");
        holder.setText(R.id.note_tv, item.useKnow);
        holder.setTextColor(R.id.explain_tv, context.getResources().getColor(R.color.qc_the_full_reduction));
        // Keeps only the date part of each timestamp, with dashes turned into dots. A value shaped
        // like "Y-M-D hh:mm:ss" becomes "Y.M.D", and the start and end are joined into one
        // validity line.
        holder.setText(R.id.date_tv, "有效期：" + item.validStartTime.replaceAll("-", ".").split(" ")[0] + "至" + item.validEndTime.replaceAll("-", ".").split(" ")[0]);
        // Claimed share as a whole percent. For example, 30 claimed out of 120 gives round(0.25 *
        // 100) = 25.
        progressBar.setCurProgress(Math.round(item.alreadyGetNum * 1f / item.ticketNum * 100));
        progressBar.setProgressDesc("已领取 " + (NumberUtils.formatPrice(item.alreadyGetNum * 1f / item.ticketNum * 100)) + "%");
        // The progress bar is filled in but then hidden, so the claimed share is not shown on
        // screen.
        progressBar.setVisibility(View.GONE);
        // 设置代金券背景

        coupons_reduction_ll.setBackgroundResource(R.mipmap.reduction_of_background);
        holder.setTextColor(R.id.money_num_tv, context.getResources().getColor(R.color.qc_the_full_reduction));
        progressBar.setProgressDescColor(context.getResources().getColor(R.color.qc_the_full_reduction_progress_bar));
        progressBar.setProgressBgColor(context.getResources().getColor(R.color.qc_the_full_reduction_progress));
        holder.setTextColor(R.id.date_tv, context.getResources().getColor(R.color.qc_the_full_reduction));
        holder.setTextColor(R.id.money_unit_tv, context.getResources().getColor(R.color.qc_the_full_reduction));

        String mTicketRemark = item.ticketRemark;
        // Both a null remark and an empty remark hide the description block. Otherwise the block
        // is shown with the remark text.
        if (mTicketRemark == null || mTicketRemark.equals("")) {
            holder.setVisible(R.id.coupons_coupons_describe_rl, false);
        } else {
            holder.setVisible(R.id.coupons_coupons_describe_rl, true);
            holder.setText(R.id.coupons_coupons_describe, item.ticketRemark);
        }
        holder.setOnClickListener(R.id.use_btn, new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                // Delegates the navigation to CouponUtils, passing the ticket, its skip type, the
                // goods id and the fixed argument "2".
                CouponUtils.jumpByType(context, item.ticketId, item.skipType, item.goodsId, "2");

                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        holder.setOnClickListener(R.id.coupons_reduction_all, new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                // Only lists created from "BusinessHomeActivity" open FullReductionActivity. From
                // any other source the tap is only tracked.
                if (sourceActivity.equals("BusinessHomeActivity")) {
                    Intent intent = new Intent();
                    intent.setClass(context, FullReductionActivity.class);
                    intent.putExtra("actFullId", item.ticketId);
                    context.startActivity(intent);
                }

                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }
}
