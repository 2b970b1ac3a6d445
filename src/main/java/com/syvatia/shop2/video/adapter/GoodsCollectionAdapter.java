/*
 * Shows goods that can be added to a video, one row per VideoGoodsBean, through
 * BaseRecyclerAdapter, which inflates adapter_video_goods_collection_item and calls convert for
 * each row. Each row shows the image, name and lowest price, a label and background driven by
 * isAdd, and a commission block when it is allowed. Tapping the row's click view reports the goods
 * to OnGoodsSelectListener. isAdd is never changed here, so the label changes only after the
 * caller updates the bean and refreshes.
 */
package com.syvatia.shop2.video.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvatia.shop2.R;
import com.syvatia.shop2.adapter.cn.recyclerViewAdpterHelper.BaseRecyclerAdapter;
import com.syvatia.shop2.adapter.cn.recyclerViewAdpterHelper.BaseViewHolder;
import com.syvatia.shop2.utils.syvatiaUtils.UserPreferences;
import com.syvatia.shop2.utils.syvatiaUtils.glide.ImageLoader2;
import com.syvatia.shop2.video.bean.VideoGoodsBean;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class GoodsCollectionAdapter extends BaseRecyclerAdapter<VideoGoodsBean> {
    /**
     * May be null, in which case a tap is only tracked.
     */
    private OnGoodsSelectListener listener;

    public GoodsCollectionAdapter(Context context, List<VideoGoodsBean> beans, OnGoodsSelectListener listener) {
        super(context, R.layout.adapter_video_goods_collection_item, beans);
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder holder, final VideoGoodsBean goods) {
        final View clickView = holder.getView(R.id.mClickView);
        ImageView image = (ImageView) holder.getView(R.id.mIvImage);
        TextView name = (TextView) holder.getView(R.id.mTvName);
        TextView price = (TextView) holder.getView(R.id.mTvPrice);
        TextView add = (TextView) holder.getView(R.id.mTvAdd);
        View makeLayout = holder.getView(R.id.mLayoutMake);
        TextView money = (TextView) holder.getView(R.id.mTvMoney);

        // Both branches set the text and the background, since a recycled row would otherwise keep
        // the previous goods' added state.
        if (goods.isAdd()) {
            add.setText("已添加");
            add.setBackgroundResource(R.drawable.bg_video_goods_collection_add_enable);
        } else {
            add.setText("添加");
            add.setBackgroundResource(R.drawable.bg_video_goods_collection_add);
        }
        ImageLoader2.loadRoundedImage(goods.getGoodsImg(), 3, image);
        name.setText(goods.getGoodsName());
        price.setText(goods.getMinPrice());
        // The commission block shows only when UserPreferences.canEarnCommission() is true and the
        // supply type is neither 7 nor 8; for example, type 7 hides it even for a user who can
        // earn commission.
        if (UserPreferences.canEarnCommission()
                && goods.getSupplyType() != 7
                && goods.getSupplyType() != 8) {
            makeLayout.setVisibility(View.VISIBLE);
            money.setText(goods.getCommissionPrice());
        } else {
            makeLayout.setVisibility(View.GONE);
        }
        clickView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(final View v) {
                // Block repeated taps for a short moment
                v.setEnabled(false);
                // The view is disabled at once and re-enabled 200 ms later, so further taps in
                // that window are ignored, while the first tap still reaches the listener below.
                v.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (v != null) {
                            v.setEnabled(true);
                        }
                    }
                }, 200);
                if (listener != null) {
                    // Passes the bean given to this convert call, so a recycled row always reports
                    // its current goods.
                    listener.onGoodsSelected(goods);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    public interface OnGoodsSelectListener {
        void onGoodsSelected(VideoGoodsBean goods);
    }

}
