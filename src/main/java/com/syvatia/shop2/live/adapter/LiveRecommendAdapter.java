/*
 * Binds live-stream recommendation cards and keeps a heart animation pulsing on every card that is
 * on screen. Each bound card's TCHeartLayout registers an attach-state listener, so the shared
 * heartLayouts vector holds the layouts currently attached to a window. HeartBeatTask, posted on
 * the handler, walks that vector and calls addFavor on each layout every 400 ms. The host drives
 * the pulse with pause, resume and destroy; after destroy the handler is null, so resume no longer
 * restarts it. Card taps go to the OnRecommendClickListener passed in.
 */
package com.syvatia.shop2.live.adapter;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvatia.shop2.R;
import com.syvatia.shop2.adapter.cn.recyclerViewAdpterHelper.BaseMultiItemAdapter;
import com.syvatia.shop2.adapter.cn.recyclerViewAdpterHelper.BaseViewHolder;
import com.syvatia.shop2.model.syvatiaBean.live.LiveNoticeInfoBean;
import com.syvatia.shop2.model.syvatiaBean.live.LiveProductDetailBean;
import com.syvatia.shop2.utils.common.Logger;
import com.syvatia.shop2.utils.syvatiaUtils.FormatUtils;
import com.syvatia.shop2.utils.syvatiaUtils.glide.ImageLoader2;
import com.syvatia.shop2.utils.syvatiaUtils.Live.qcxiaozhibo.common.widget.like.TCHeartLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

public class LiveRecommendAdapter extends BaseMultiItemAdapter<LiveNoticeInfoBean>{
    private OnRecommendClickListener listener;
    private Handler handler;
    /**
     * Holds the heart layouts currently attached to a window; the attach listener adds and removes
     * entries, while the heartbeat and pause enumerate them.
     */
    private Vector<TCHeartLayout> heartLayouts = new Vector<>();
    /**
     * Gate read by HeartBeatTask: while false, a run neither pulses nor reposts itself, so the
     * loop ends.
     */
    private boolean heartRunning = true;
    /**
     * One shared instance, so bindItem can remove and re-add the same object on recycled views
     * without stacking duplicate registrations.
     */
    private HeartAttachStateListener attachListener;
    public LiveRecommendAdapter(Context context, List<LiveNoticeInfoBean> data, OnRecommendClickListener listener) {
        super(context, data);
        this.listener=listener;
        handler = new Handler();
        attachListener = new HeartAttachStateListener();
        // Starts the heartbeat 200 ms after construction; the task then reposts itself every 400
        // ms.
        handler.postDelayed(new HeartBeatTask(), 200);
        addItemType(0, R.layout.adapter_live_recommend_item);
    }
    /**
     * Drops every pending callback and nulls the handler; the heartbeat checks for null before
     * reposting, and resume does nothing afterwards.
     */
    public void destroy() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        handler = null;
    }
    /**
     * Stops the pulse in three steps: it clears the flag so a run already under way does not
     * repost, cancels queued runs, and calls clearAnimation on each attached heart layout.
     */
    public void pause(){
        heartRunning = false;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        Enumeration<TCHeartLayout> elements = heartLayouts.elements();
        while (elements.hasMoreElements()) {
            TCHeartLayout element =elements.nextElement();
            element.clearAnimation();
        }
    }
    /**
     * Restarts the heartbeat with a fresh task after 200 ms, the same start delay the constructor
     * uses.
     */
    public void resume(){
        heartRunning = true;
        if (handler != null) {
            handler.postDelayed(new HeartBeatTask(), 200);
        }
    }
    private class HeartAttachStateListener implements View.OnAttachStateChangeListener {
        @Override
        public void onViewAttachedToWindow(View v) {
            Logger.logDebug("QCS","加入");
            // The cast holds because this listener is registered only on the heart_layout view in
            // bindItem.
            heartLayouts.add((TCHeartLayout) v);
        }

        @Override
        public void onViewDetachedFromWindow(View v) {
            Logger.logDebug("QCS","移除");
            TCHeartLayout heartLayout = (TCHeartLayout) v;
            // Clears the animation before dropping the layout, so a detached card stops animating
            // and is no longer pulsed.
            heartLayout.clearAnimation();
            heartLayouts.remove(heartLayout);
        }
    }
    /**
     * Self-rescheduling loop: one run pulses each attached layout once, then reposts itself 400 ms
     * later; it stops once heartRunning is false or the handler is null.
     */
    private class HeartBeatTask implements Runnable {
        @Override
        public void run() {
            if (heartRunning) {
                Enumeration<TCHeartLayout> elements = heartLayouts.elements();
                while (elements.hasMoreElements()) {
                    TCHeartLayout element = elements.nextElement();
                    if (element != null) {
                        element.addFavor();
                    }
                }
                if (handler != null) {
                    handler.postDelayed(this, 400);
                }
            }
        }
    }
    /**
     * Fills one card from a LiveNoticeInfoBean. Each bind resets view state (texts, tag
     * visibility, goods slots, click listener) because holders are recycled and would otherwise
     * keep the previous card's values.
     */
    private void bindItem(final BaseViewHolder holder, final LiveNoticeInfoBean bean){
        View clickLayout = holder.getView(R.id.layout_click);
        ImageView mIvCover = (ImageView) holder.getView(R.id.mIvCover);
        View tagLayout = holder.getView(R.id.layout_tag);
        View tagBackground = holder.getView(R.id.layout_tag_background);
        ImageView mIvLiveTag = (ImageView) holder.getView(R.id.mIvLiveTag);
        TextView mTvNoticeTag =(TextView) holder.getView(R.id.mTvNoticeTag);
        TextView mTvTagText = (TextView) holder.getView(R.id.mTvTagText);
        TextView mTvName = (TextView) holder.getView(R.id.mTvName);
        ImageView mIvHeader = (ImageView) holder.getView(R.id.mIvHeader);
        TextView mTvNickName = (TextView) holder.getView(R.id.mTvNickName);
        View goodsImageLeft = holder.getView(R.id.layout_goods_image_left);
        ImageView mIvImageLeft = (ImageView) holder.getView(R.id.mIvImageLeft);
        TextView mTvPrice =  (TextView) holder.getView(R.id.mTvPrice);
        View goodsImageRight = holder.getView(R.id.layout_goods_image_right);
        ImageView mIvImageRight =  (ImageView) holder.getView(R.id.mIvImageRight);
        TextView mTvNumber =  (TextView) holder.getView(R.id.mTvNumber);
        TextView mTvViewCount =  (TextView) holder.getView(R.id.mTvViewCount);
        TCHeartLayout heartLayout = (TCHeartLayout) holder.getView(R.id.heart_layout);
        // Removing first keeps a single registration per view when a recycled holder is bound
        // again.
        heartLayout.removeOnAttachStateChangeListener(attachListener);
        heartLayout.addOnAttachStateChangeListener(attachListener);
        ImageLoader2.loadWithPlaceholder(bean.getImgUrl(), R.drawable.image_1_to_1_icon, mIvCover);
        if (!TextUtils.isEmpty(bean.getTitle())){
            mTvName.setText(bean.getTitle());
        }else {
            mTvName.setText("");
        }
        ImageLoader2.loadWithPlaceholder(bean.getHeadImgUrl(),R.drawable.personal_default_avatar,mIvHeader);
        if (!TextUtils.isEmpty(bean.getNickName())){
            mTvNickName.setText(bean.getNickName());
        }else {
            mTvNickName.setText("");
        }
        tagLayout.setVisibility(View.VISIBLE);
        // Status 0 shows the notice tag with the planned start time, and 1 shows the live icon
        // with the view count. Any other value hides the whole tag; the reset to VISIBLE above
        // lets a later 0 or 1 show it again.
        if (bean.getStatus() == 0){
            tagBackground.setBackgroundResource(R.drawable.bg_live_notice_radius_tag);
            mIvLiveTag.setVisibility(View.GONE);
            mTvNoticeTag.setVisibility(View.VISIBLE);
            mTvTagText.setText(bean.getPreStartTime());
        }else if (bean.getStatus() == 1){
            tagBackground.setBackgroundResource(R.drawable.bg_live_radius_tag);
            mIvLiveTag.setVisibility(View.VISIBLE);
            mTvNoticeTag.setVisibility(View.GONE);
            mTvTagText.setText(bean.getViewCount() +"观看");
        }else {
            tagLayout.setVisibility(View.GONE);
        }
        //点赞总数
        if (!TextUtils.isEmpty(bean.getLikeNum())){
            // likeNum must be a numeric string, or Integer.parseInt throws NumberFormatException;
            // an empty or null value shows the formatted 0.
            mTvViewCount.setText(FormatUtils.formatCount(Integer.parseInt(bean.getLikeNum())));
        }else {
            mTvViewCount.setText(FormatUtils.formatCount(0));
        }
        // Both goods slots start hidden but keep their space; each slot is shown only once a
        // product is chosen for it.
        goodsImageLeft.setVisibility(View.INVISIBLE);
        goodsImageRight.setVisibility(View.INVISIBLE);
        List<LiveProductDetailBean> productList = bean.getProductList();
        if (productList != null && !productList.isEmpty()){
            // Works on a copy, so removing the featured product below leaves the bean's own
            // productList intact for the count fallback.
            List<LiveProductDetailBean> temp = new ArrayList<>();
            for (LiveProductDetailBean detailBean:productList) {
                temp.add(detailBean);
            }
            LiveProductDetailBean leftGoods = pickFeaturedProduct(temp);
            goodsImageLeft.setVisibility(View.VISIBLE);
            String goodsImg = leftGoods.getGoodsImg();
            String minPrice = leftGoods.getMinPrice();
            ImageLoader2.loadImage(goodsImg,mIvImageLeft);
            mTvPrice.setText("¥"+minPrice);
            // Removing the left product keeps it out of the best-seller search for the right slot.
            temp.remove(leftGoods);
            if (!temp.isEmpty()){
                goodsImageRight.setVisibility(View.VISIBLE);
                LiveProductDetailBean topSellingProduct = getTopSellingProduct(temp);
                String rightGoodsImg = topSellingProduct.getGoodsImg();
                int count = bean.getCount();
                // A count of 0 falls back to the full product count; for example, three products
                // with count 0 shows 3.
                if (count == 0){
                    count = productList.size();
                }
                ImageLoader2.loadImage(rightGoodsImg,mIvImageRight);
                mTvNumber.setText(count+"");
            }
            clickLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    if (listener!=null){
                        // The position is read at click time, because the holder's position can
                        // change after binding.
                        listener.onItemClick(v,holder.getAdapterPosition(),bean);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }else {
            // Clearing the listener stops a recycled card that has no products from acting on an
            // earlier card's bean.
            clickLayout.setOnClickListener(null);
        }
    }

    /**
     * 当前列表中销量最高的商品
     */
    private LiveProductDetailBean getTopSellingProduct(List<LiveProductDetailBean> productList){
        // Linear scan that keeps the first product with the strictly highest saleNum; for example,
        // sales "10","30","30" return the second. The list must be non-empty, and every saleNum
        // must be numeric.
        LiveProductDetailBean topSellingProduct = productList.get(0);
        Iterator<LiveProductDetailBean> iterator = productList.iterator();
        while (iterator.hasNext()) {
            LiveProductDetailBean next = iterator.next();
            String newProductSales = next.getSaleNum();
            String topSellingProductSales = topSellingProduct.getSaleNum();
            if (Integer.parseInt(newProductSales)> Integer.parseInt(topSellingProductSales)){
                topSellingProduct =next;
            }
        }
        return topSellingProduct;
    }
    /**
     * 精选商品
     * 1.mainStatus=1 则直接返回
     * 2.否则取最低价商品
     */
    private LiveProductDetailBean pickFeaturedProduct(List<LiveProductDetailBean> productList){
        // Starts from the first element and first compares it with itself, which changes nothing.
        // Ties on minPrice keep the earlier product; for example, with no main product, prices
        // "5.0","3.5","3.5" return the second.
        LiveProductDetailBean lowestPriceProduct = productList.get(0);
        LiveProductDetailBean mainProduct = null;
        Iterator<LiveProductDetailBean> iterator = productList.iterator();
        while (iterator.hasNext()) {
            LiveProductDetailBean product = iterator.next();
            int mainStatus = product.getMainStatus();
            // The first product with mainStatus 1 ends the scan and wins over any lower price
            // already seen.
            if (mainStatus == 1){
                mainProduct = product;
               break;
            }else {
                String newProductPrice = product.getMinPrice();
                String oldProductPrice = lowestPriceProduct.getMinPrice();
                // minPrice must parse as a float, but only products scanned before a main product
                // is found are compared.
                if (Float.parseFloat(newProductPrice)<Float.parseFloat(oldProductPrice)){
                    lowestPriceProduct =product;
                }
            }
        }
        return mainProduct != null ? mainProduct : lowestPriceProduct;
    }
    @Override
    protected void convert(BaseViewHolder holder, LiveNoticeInfoBean item) {
        // Only item type 0 is registered and bound; items of any other type are left as inflated.
        switch (item.getItemType()){
            case 0:
                bindItem(holder,item);
                break;
        }
    }
    /**
     * Receives the tapped view, the holder's adapter position at tap time and the card's bean.
     */
    public interface OnRecommendClickListener{
        void onItemClick(View view,int position,LiveNoticeInfoBean bean);
    }
}
