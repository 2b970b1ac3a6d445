/*
 * Lists the goods attached to a post, one row per VideoGoodsBean, through BaseRecyclerAdapter with
 * adapter_video_detail_goods_item. Each row shows the image, name, optional sub-name, lowest price
 * and a commission line. Both the buy button and the row itself call openGoods, which sends supply
 * type 8 to CollagenDtlActivity and every other type to ActivityJumper. openGoods reads the post
 * author's user id from postDetail, so setPostDetail has to be called before any row is tapped.
 */
package com.syvatia.shop2.video.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvatia.shop2.R;
import com.syvatia.shop2.activity.syvatiaUi.collagen.CollagenDtlActivity;
import com.syvatia.shop2.adapter.cn.recyclerViewAdpterHelper.BaseRecyclerAdapter;
import com.syvatia.shop2.adapter.cn.recyclerViewAdpterHelper.BaseViewHolder;
import com.syvatia.shop2.adapter.home2.ActivityJumper;
import com.syvatia.shop2.utils.syvatiaUtils.UserPreferences;
import com.syvatia.shop2.utils.syvatiaUtils.glide.ImageLoader2;
import com.syvatia.shop2.utils.syvatiaUtils.tracking.ProductEvents;
import com.syvatia.shop2.video.bean.PostDetailBean;
import com.syvatia.shop2.video.bean.VideoGoodsBean;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class GoodsDetailAdapter extends BaseRecyclerAdapter<VideoGoodsBean> {
    /**
     * Set through setPostDetail; its user id is passed as the sharing user whenever a goods page
     * is opened.
     */
    public PostDetailBean postDetail;

    public GoodsDetailAdapter(Context context, List<VideoGoodsBean> list) {
        super(context, R.layout.adapter_video_detail_goods_item, list);
    }

    public void setPostDetail(PostDetailBean postDetail) {
        this.postDetail = postDetail;
    }

    @Override
    protected void convert(BaseViewHolder holder, VideoGoodsBean goods) {
        View layout = holder.getView(R.id.mVideoLayout);
        ImageView image = (ImageView) holder.getView(R.id.mIvImage);
        TextView name = (TextView) holder.getView(R.id.mTvGoodsName);
        TextView spec = (TextView) holder.getView(R.id.mTvSpec);
        TextView price = (TextView) holder.getView(R.id.mTvPrice);
        TextView money = (TextView) holder.getView(R.id.mTvMakeMoney);
        Button buy = (Button) holder.getView(R.id.mBtnBuy);

        ImageLoader2.loadRoundedImage(goods.getGoodsImg(), 3, image);
        name.setText(goods.getGoodsName());
        // An empty or null sub-name clears the text explicitly, so a recycled row does not show
        // the previous goods' spec.
        if (!TextUtils.isEmpty(goods.getGoodsSubName())) {
            spec.setText(goods.getGoodsSubName());
        } else {
            spec.setText("");
        }
        price.setText(goods.getMinPrice());
        // Same rule as the other goods lists: hidden for supply types 7 and 8 or when
        // UserPreferences.canEarnCommission() is false; otherwise the commission is shown after a
        // fixed prefix.
        if (UserPreferences.canEarnCommission()
                && goods.getSupplyType() != 7
                && goods.getSupplyType() != 8) {
            money.setVisibility(View.VISIBLE);
            money.setText("赚 ¥" + goods.getCommissionPrice());
        } else {
            money.setVisibility(View.GONE);
        }

        buy.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The buy button passes "1" as toBuy and the row tap passes null. Both reach
                // openGoods unchanged, so the two taps differ only in that argument, and for
                // supply type 8 not even in that.
                openGoods("1", goods);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                openGoods((String) null, goods);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * For supply type 8, toBuy is ignored and CollagenDtlActivity gets the goods' object id as
     * cpActivityId and the post author as SuperiorShareUserId. For any other type, the supply
     * type, goods id, object id, author and toBuy all go to ActivityJumper.
     */
    private void openGoods(String toBuy, VideoGoodsBean goods) {
        int supplyType = goods.getSupplyType();
        String productId = goods.getGoodsId();
        String topicId = goods.getObjectId();
        String customerId = postDetail.getUserId();
        if (supplyType == 8) {
            Intent intent = new Intent(context, CollagenDtlActivity.class);
            intent.putExtra("cpActivityId", topicId);
            intent.putExtra("SuperiorShareUserId", customerId);
            context.startActivity(intent);
        } else {
            // Only this branch resets the ProductEvents module source; the type 8 path leaves it
            // as it was.
            ProductEvents.getInstance().setModuleSource("");
            ActivityJumper.getInstance().openProductWithShare(context, supplyType, productId, topicId, customerId, toBuy);
        }
    }
}
