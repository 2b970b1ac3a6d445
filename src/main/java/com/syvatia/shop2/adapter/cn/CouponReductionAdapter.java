/*
 * Shows full-reduction promotions from an order's company info in a RecyclerView, and every row
 * gets the same reduction styling. Each bind hides the action button and progress bar, and fills
 * the name, amount, spend condition, note, optional remark block and validity range.
 */
package com.syvatia.shop2.adapter.cn;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.syvatia.shop2.R;
import com.syvatia.shop2.adapter.cn.recyclerViewAdpterHelper.BaseRecyclerAdapter;
import com.syvatia.shop2.adapter.cn.recyclerViewAdpterHelper.BaseViewHolder;
import com.syvatia.shop2.customview.cn.CustomProgressBar;
import com.syvatia.shop2.model.cn.NewMyOrder;

import java.util.List;

public class CouponReductionAdapter extends BaseRecyclerAdapter<NewMyOrder.CompanyInfoDTOBean.PromoInfoDTOListBean> {


    public CouponReductionAdapter(Context context, List<NewMyOrder.CompanyInfoDTOBean.PromoInfoDTOListBean> mDatas) {
        super(context, R.layout.item_get_coupons_reduction, mDatas);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewMyOrder.CompanyInfoDTOBean.PromoInfoDTOListBean item) {
        CustomProgressBar progressBar = helper.getView(R.id.progressBar);
        LinearLayout coupons_reduction_ll = helper.getView(R.id.coupons_reduction_ll);

        Button btn_status = helper.getView(R.id.use_btn);
        // `INVISIBLE` keeps the button's layout space, so the row's geometry stays the same while
        // the button cannot be seen.
        btn_status.setVisibility(View.INVISIBLE);
        helper.setText(R.id.name_tv, item.activityName);

        helper.setText(R.id.money_num_tv, item.couponMoney);
        // For example, a condition money of "200" produces "满200元使用" (use at 200 yuan or more).
        helper.setText(R.id.explain_tv, "满" + item.conditionMoney + "元使用");
        helper.setText(R.id.note_tv, item.remark);//满减信息

        // Visibility is set in both branches, so a recycled row does not keep a remark block from
        // an earlier item. A null or empty `ticketRemark` hides the block.
        if (item.ticketRemark == null || item.ticketRemark.equals("")) {
            helper.setVisible(R.id.coupons_coupons_describe_rl, false);

        } else {
            helper.setVisible(R.id.coupons_coupons_describe_rl, true);
            helper.setText(R.id.coupons_coupons_describe, item.ticketRemark);

        }
        helper.setTextColor(R.id.explain_tv, context.getResources().getColor(R.color.qc_the_full_reduction));

        // Each time has its dashes turned into dots and keeps only the text before the first
        // space, so a "Y-M-D time" value becomes "Y.M.D". A null start or end time throws.
        helper.setText(R.id.date_tv, "有效期：" + item.startTime.replaceAll("-", ".").split(" ")[0] + "至" + item.endTime.replaceAll("-", ".").split(" ")[0]);

        progressBar.setVisibility(View.GONE);

        coupons_reduction_ll.setBackgroundResource(R.mipmap.reduction_of_background);
            helper.setTextColor(R.id.money_num_tv, context.getResources().getColor(R.color.qc_the_full_reduction));
            progressBar.setProgressDescColor(context.getResources().getColor(R.color.qc_the_full_reduction_progress_bar));

            progressBar.setProgressBgColor(context.getResources().getColor(R.color.qc_the_full_reduction_progress));
            helper.setTextColor(R.id.date_tv, context.getResources().getColor(R.color.qc_the_full_reduction));
            helper.setTextColor(R.id.money_unit_tv, context.getResources().getColor(R.color.qc_the_full_reduction));

    }

}
