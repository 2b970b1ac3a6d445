/*
 * Builds a payment-method list from mixed items: type 1 rows show a section title, and type 2 rows
 * show one payment option with name, info text, logo and a selection button. The constructor maps
 * each type to its layout. convert fills a row according to its item type, and setSelectedPosition
 * marks one payment row as selected and redraws the list.
 */
package com.syvatia.shop2.adapter.cn;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvatia.shop2.R;
import com.syvatia.shop2.adapter.cn.recyclerViewAdpterHelper.BaseMultiItemAdapter;
import com.syvatia.shop2.adapter.cn.recyclerViewAdpterHelper.BaseViewHolder;
import com.syvatia.shop2.adapter.cn.recyclerViewAdpterHelper.entity.MultiItemEntity;
import com.syvatia.shop2.customview.cn.MyImageView;
import com.syvatia.shop2.model.cn.OrderPayLatestList;
import com.syvatia.shop2.utils.syvatiaUtils.glide.ImageLoader2;

import java.util.List;

public class OrderPayAdapter extends BaseMultiItemAdapter<MultiItemEntity>
{

    /**
     * Adapter position of the chosen payment row; -1, the starting value, matches no row.
     */
    int selectedPosition = -1;

    public OrderPayAdapter(Context context, List<MultiItemEntity> data)
    {
        super(context, data);
        addItemType(1, R.layout.activity_order_pay_title);
        addItemType(2, R.layout.order_pay_mode);
    }

    @Override protected void convert(BaseViewHolder helper, MultiItemEntity item)
    {
        switch (item.getItemType()) {
        case 1:
            // Type 1 items must be OrderPayLatestList, or this cast throws.
            OrderPayLatestList orderPayLatestList = (OrderPayLatestList) item;
            TextView orderPayLatestTitle = (TextView) helper.getView(R.id.pay_latest_type);
            orderPayLatestTitle.setText(orderPayLatestList.title);
            break;
        case 2:
            // Type 2 items must be OrderPayLatestList.ListBean.
            OrderPayLatestList.ListBean orderPayLatestListBean = (OrderPayLatestList.ListBean) item;
            RelativeLayout orderPayModeBg = (RelativeLayout) helper.getView(R.id.order_pay_mode_rl);
            ImageView orderPayMode_bt = (ImageView) helper.getView(R.id.order_pay_mode_bt);
            MyImageView orderPayMode_isv = (MyImageView) helper.getView(R.id.order_pay_mode_imv);
            TextView orderPayMode = (TextView) helper.getView(R.id.order_pay_mode_tv);
            TextView orderPayModeAvailability = (TextView) helper.getView(R.id.order_pay_mode_availability);
            orderPayMode.setText(orderPayLatestListBean.payName);
            // Made visible on every bind, so a recycled row always shows the info text.
            orderPayModeAvailability.setVisibility(View.VISIBLE);
            orderPayModeAvailability.setText(orderPayLatestListBean.payInfo);
            ImageLoader2.loadImage(orderPayLatestListBean.payLogoUrl, orderPayMode_isv);
            orderPayMode_bt.setSelected(orderPayLatestListBean.businessAllowed == 1);
            // The button ends up selected only on the row whose adapter position equals
            // selectedPosition.
            if (selectedPosition == helper.getAdapterPosition()) {
                orderPayMode_bt.setSelected(true);
            } else {
                orderPayMode_bt.setSelected(false);
            }

            break;
        }
    }

    public void setSelectedPosition(int position)
    {
        selectedPosition = position;
        // Rebinds every row, so the previous choice is cleared.
        notifyDataSetChanged();
    }
}
