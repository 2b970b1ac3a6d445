/*
 * Binds OrderPayList entries into payment-method rows on top of BaseRecyclerAdapter. For each row,
 * convert sets the method name, loads its logo through ImageLoader2, marks the selector image
 * selected when ifDefaultSelect is "1", and fills the availability label. A row whose payId is "4"
 * gets a wider name field and a larger, darker label showing payAmount followed by 元; other rows
 * show payInfo in smaller grey text.
 */
package com.syvatia.shop2.adapter.cn;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvatia.shop2.R;
import com.syvatia.shop2.adapter.cn.recyclerViewAdpterHelper.BaseRecyclerAdapter;
import com.syvatia.shop2.adapter.cn.recyclerViewAdpterHelper.BaseViewHolder;
import com.syvatia.shop2.customview.cn.MyImageView;
import com.syvatia.shop2.model.cn.OrderPayList;
import com.syvatia.shop2.utils.syvatiaUtils.screen.ScreenUtils;
import com.syvatia.shop2.utils.common.Logger;
import com.syvatia.shop2.utils.syvatiaUtils.glide.ImageLoader2;

import java.util.List;

public class PayModeAdapter extends BaseRecyclerAdapter<OrderPayList> {


    public PayModeAdapter(Context context, int layoutId, List<OrderPayList> datas, String cutOff, String orderType) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderPayList item) {

        RelativeLayout mLayout = (RelativeLayout) helper.getView(R.id.order_pay_mode_rl);
        ImageView mImageView = (ImageView) helper.getView(R.id.order_pay_mode_bt);
        MyImageView mMyImageView = (MyImageView) helper.getView(R.id.order_pay_mode_imv);
        TextView mTextView = (TextView) helper.getView(R.id.order_pay_mode_tv);
        TextView msTextView = (TextView) helper.getView(R.id.order_pay_mode_availability);
        Logger.logError("fggfgg",item.businessAllowed);
        // The name field's width is given in dp and converted to pixels for the screen density: 65
        // dp for payId "4", 48 dp otherwise. Its height wraps the text, and the params are applied
        // after the branch.
        ViewGroup.LayoutParams layoutParams_tv= mTextView.getLayoutParams();
        layoutParams_tv.height= LinearLayout.LayoutParams.WRAP_CONTENT;
        if ("4".equals(item.payId)){
            layoutParams_tv.width = ScreenUtils.dp2px(context, 65);
            msTextView.setTextColor(context.getResources().getColor(R.color.color_666666));
            msTextView.setTextSize(16);
            msTextView.setText(item.payAmount+"元");
        }else{
            layoutParams_tv.width = ScreenUtils.dp2px(context, 48);
            msTextView.setText(item.payInfo);
            msTextView.setTextColor(context.getResources().getColor(R.color.color_999999));
            msTextView.setTextSize(13);
        }
        mTextView.setLayoutParams(layoutParams_tv);

        // Both branches set the selection state, so a recycled holder does not keep the previous
        // row's state.
        if ("1".equals(item.ifDefaultSelect)) {
            mImageView.setSelected(true);
        } else {
            mImageView.setSelected(false);
        }
        mTextView.setText(item.payName);
        ImageLoader2.loadImage(item.payLogoUrl, mMyImageView);
    }

}
