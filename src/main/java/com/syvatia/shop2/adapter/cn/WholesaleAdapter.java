/*
 * Shows group-buy wholesale products in a recycler list, with mode deciding how each row's action
 * button looks and acts. convert fills image, title, minimum quantity, group size, price and a
 * struck-through product price, and shows the quality badge only when a quality name exists. In
 * mode 2 the button reflects whether group stock remains. In any other mode it offers a calendar
 * reminder based on CalendarReminder.canRemind. Clicks go to the supplied listener in mode 1 and
 * open ProductActivity otherwise.
 */
package com.syvatia.shop2.adapter.cn;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.syvatia.shop2.R;
import com.syvatia.shop2.activity.cn.ProductActivity;
import com.syvatia.shop2.adapter.cn.recyclerViewAdpterHelper.BaseRecyclerAdapter;
import com.syvatia.shop2.adapter.cn.recyclerViewAdpterHelper.BaseViewHolder;
import com.syvatia.shop2.model.cn.WholesaleBean;
import com.syvatia.shop2.utils.common.CalendarReminder;
import com.syvatia.shop2.utils.common.MoneyTextUtils;
import com.syvatia.shop2.utils.common.NumberUtils;
import com.syvatia.shop2.utils.common.SafeClickListener;

import java.util.List;

/**
 * @描述 拼团批发列表
 */
public class WholesaleAdapter extends BaseRecyclerAdapter<WholesaleBean.WholesaleListBean> {

    /**
     * Receives the clicked item only when the adapter is in mode 1.
     */
    public interface OnWholesaleActionListener {
        void onActionClick(WholesaleBean.WholesaleListBean item);
    }

    private OnWholesaleActionListener listener;
    /**
     * Checked against 2 when a row is built and against 1 when its button is clicked, so any other
     * value gets the reminder look and opens the product page.
     */
    private int mode;

    public WholesaleAdapter(Context context, List<WholesaleBean.WholesaleListBean> mDatas, int mode, OnWholesaleActionListener listener) {
        super(context, R.layout.item_wholesale_view, mDatas);
        this.mode = mode;
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, final WholesaleBean.WholesaleListBean item) {
        helper.setImageUrl(R.id.goodImg, item.getProductUrl());
        helper.setText(R.id.goodText, item.getProductTitle());
        helper.setText(R.id.goods_orderNum, item.getMinQty() + item.getCalcUnit() + "起拼");
        helper.setText(R.id.goods_peopleNum, item.getClusterNum() + "人团");
        TextView mPriceText = (TextView) helper.getView(R.id.goods_price);
        MoneyTextUtils.setMoneyText(mPriceText, "¥" + NumberUtils.formatPrice(item.getPrice()));
        TextView lastPicText = (TextView) helper.getView(R.id.last_pic_tv);
        lastPicText.getPaint().setAntiAlias(true);
        // OR-ing the strike-through flag into the existing flags keeps the anti-alias setting made
        // on the line above.
        lastPicText.getPaint().setFlags(lastPicText.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        lastPicText.setText("¥" + NumberUtils.formatPrice(item.getProductPrice()));

        // The badge is shown only when the quality name is neither null nor empty.
        helper.setVisible(R.id.good_quality, !TextUtils.isEmpty(item.getQualityName()));
        helper.setText(R.id.good_quality, item.getQualityName());

        String salerStr;
        Button action_Btn = (Button) helper.getView(R.id.good_btn);
        // Hidden first for every row, so only the mode-2 branch with no group stock shows the
        // sold-out marker.
        helper.setVisible(R.id.goodOutLog, false);
        if (mode == 2) {
            salerStr = "已拼" + item.getSaleNum() + item.getCalcUnit();
            action_Btn.setTextColor(context.getResources().getColor(R.color.white));
            // Stock above 0 gives a red 立即拼团 button; 0 or less gives a grey 已拼完 button and shows
            // the sold-out marker.
            if (item.getGroupAvailableStock() > 0) {
                action_Btn.setText("立即拼团");
                action_Btn.setBackgroundResource(R.drawable.red_round);
                helper.setVisible(R.id.goodOutLog, false);
            } else {
                action_Btn.setText("已拼完");
                action_Btn.setBackgroundResource(R.drawable.gray_round);
                helper.setVisible(R.id.goodOutLog, true);
            }
        } else {
            salerStr = "限量" + item.getGroupAvailableStock() + item.getCalcUnit();
            // When canRemind returns true for this title and start time, the button offers 设置提醒;
            // otherwise it shows the already-set 已设提醒 state.
            if (CalendarReminder.canRemind(context, item.getProductTitle(), item.getStartTime())) {
                action_Btn.setText("设置提醒");
                action_Btn.setBackgroundResource(R.drawable.gray_round_inwhite);
                action_Btn.setTextColor(context.getResources().getColor(R.color.color_black_333333));
            } else {
                action_Btn.setText("已设提醒");
                action_Btn.setTextColor(context.getResources().getColor(R.color.color_black_666666));
                action_Btn.setBackgroundResource(R.drawable.share_no_selected_background);
            }
        }
        helper.setText(R.id.goods_saleNum, salerStr);
        action_Btn.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                // mode is read when the click happens; in mode 1 a null listener makes the click
                // do nothing. Otherwise ProductActivity receives the product id as Good_Id and the
                // group-buy id as groupBuyId.
                if (mode == 1) {
                    if (listener != null)
                        listener.onActionClick(item);
                } else {
                    Intent intent = new Intent(context, ProductActivity.class);
                    intent.putExtra("Good_Id", item.getProductId());
                    intent.putExtra("groupBuyId",item.getGroupBuyId());
                    context.startActivity(intent);
                }
            }
        });
    }
}
