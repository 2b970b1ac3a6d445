/*
 * Drives the goods strip on the publish screen, where one list mixes two kinds of VideoGoodsBean
 * rows told apart by getItemType: 0 for a chosen goods entry and 1 for the entry that opens the
 * collection. getItemViewType returns that value, onCreateViewHolder inflates the matching layout
 * and holder, and onBindViewHolder casts to the same holder type. A bean's item type therefore has
 * to stay 0 or 1 and must not change without a notify. Every clickable view gets an
 * ItemClickListener that routes by view id to one of the three OnPublishActionListener callbacks.
 */
package com.syvatia.shop2.video.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvatia.shop2.R;
import com.syvatia.shop2.utils.syvatiaUtils.UserPreferences;
import com.syvatia.shop2.utils.syvatiaUtils.glide.ImageLoader2;
import com.syvatia.shop2.video.bean.VideoGoodsBean;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class PublishGoodsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private LayoutInflater inflater;
    private Context context;
    /**
     * Held by reference; removals or recommend changes made by the listener's owner appear only
     * after that owner notifies the adapter.
     */
    private List<VideoGoodsBean> goods;
    private OnPublishActionListener listener;

    public PublishGoodsAdapter(Context context, List<VideoGoodsBean> goods, OnPublishActionListener listener) {
        this.context = context;
        this.goods = goods;
        this.listener = listener;
        this.inflater = LayoutInflater.from(context);
    }


    @Override
    public int getItemCount() {
        return goods.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The view type is the bean's own item type, so a list of two goods followed by the
        // collection entry gives types 0, 0, 1, and goods holders are recycled only for goods
        // rows.
        return goods.get(position).getItemType();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final VideoGoodsBean item = goods.get(position);
        // Item type 0 is a goods entry, 1 is the entry that opens the collection
        if (item.getItemType() == 0) {
            // The cast holds because RecyclerView only passes a holder that was created for this
            // position's view type.
            GoodsViewHolder goodsHolder = (GoodsViewHolder) holder;
            ImageLoader2.loadRoundedImage(item.getGoodsImg(), 3, goodsHolder.image);
            goodsHolder.name.setText(item.getGoodsName());
            goodsHolder.price.setText(item.getMinPrice());
            // A main status of 1 draws the recommend box as checked; any other value draws it
            // unchecked.
            if (item.getMainStatus() == 1) {
                goodsHolder.recommendText.setTextColor(ContextCompat.getColor(context, R.color.video_recommend_checked));
                goodsHolder.recommendIcon.setImageResource(R.mipmap.icon_checkbox_orange_checked);
            } else {
                goodsHolder.recommendText.setTextColor(ContextCompat.getColor(context, R.color.video_recommend_normal));
                goodsHolder.recommendIcon.setImageResource(R.mipmap.icon_checkbox_orange_normal);
            }
            // Commission is hidden for supply types 7 and 8 and whenever
            // UserPreferences.canEarnCommission() is false.
            if (UserPreferences.canEarnCommission()
                    && item.getSupplyType() != 7
                    && item.getSupplyType() != 8) {
                goodsHolder.money.setVisibility(View.VISIBLE);
                goodsHolder.money.setText("赚 ¥" + item.getCommissionPrice());
            } else {
                goodsHolder.money.setVisibility(View.GONE);
            }
            // The close and recommend views each get their own instance carrying the bind-time
            // position, so onRemoveGoods receives the index as of this bind.
            goodsHolder.closeView.setOnClickListener(new ItemClickListener(position, item));
            goodsHolder.recommendView.setOnClickListener(new ItemClickListener(position, item));
        } else if (item.getItemType() == 1) {
            CollectionViewHolder collectionHolder = (CollectionViewHolder) holder;
            // Only the collection row's click view is wired; its id routes the tap to
            // onClickCollection.
            collectionHolder.clickView.setOnClickListener(new ItemClickListener(position, item));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 0 and 1 are the only view types with a layout; any other value gets null.
        if (viewType == 0) {
            View view = inflater.inflate(R.layout.adapter_video_publish_item_goods, parent, false);
            RecyclerView.ViewHolder holder = new GoodsViewHolder(view);
            return holder;
        } else if (1 == viewType) {
            View view = inflater.inflate(R.layout.adapter_video_publish_item_collection, parent, false);
            RecyclerView.ViewHolder holder = new CollectionViewHolder(view);
            return holder;
        } else {
            return null;
        }
    }

    /**
     * Looks up the goods row's views once per inflated row, so rebinding only sets their contents.
     */
    private class GoodsViewHolder extends RecyclerView.ViewHolder {
        private ImageView image;
        private TextView name;
        private TextView price;
        private TextView money;
        private View recommendView;
        private TextView recommendText;
        private ImageView recommendIcon;
        private View closeView;

        public GoodsViewHolder(View view) {
            super(view);
            image = (ImageView) view.findViewById(R.id.mIvImage);
            name = (TextView) view.findViewById(R.id.mTvName);
            price = (TextView) view.findViewById(R.id.mTvPrice);
            money = (TextView) view.findViewById(R.id.mTvMoney);
            recommendView = view.findViewById(R.id.mRecommendView);
            recommendText = (TextView) view.findViewById(R.id.mTvRecommend);
            recommendIcon = (ImageView) view.findViewById(R.id.mIvRecommend);
            closeView = view.findViewById(R.id.mCloseView);
        }
    }

    /**
     * Holds only the tappable view of the collection row.
     */
    private class CollectionViewHolder extends RecyclerView.ViewHolder {
        private View clickView;

        public CollectionViewHolder(View view) {
            super(view);
            clickView = view.findViewById(R.id.mClickView);
        }
    }

    /**
     * Position and goods are fixed when the listener is created, so they describe the row as of
     * the bind that created it.
     */
    private class ItemClickListener implements View.OnClickListener {
        private int position;
        private VideoGoodsBean goods;

        public ItemClickListener(int position, VideoGoodsBean goods) {
            this.position = position;
            this.goods = goods;
        }

        @Override
        @SensorsDataInstrumented
        public void onClick(final View v) {
            // Block repeated taps for a short moment
            v.setEnabled(false);
            // The view is disabled at once and re-enabled after 200 ms, ignoring repeated taps in
            // between; the first tap is still routed below.
            v.postDelayed(() -> v.setEnabled(true), 200);
            if (listener != null) {
                // Routing uses the tapped view's id, so the item layouts must keep the ids
                // mCloseView, mRecommendView and mClickView; a view with any other id is only
                // tracked.
                switch (v.getId()) {
                    case R.id.mCloseView:
                        listener.onRemoveGoods(position, goods);
                        break;
                    case R.id.mRecommendView:
                        listener.onRecommendGoods(goods);
                        break;
                    case R.id.mClickView:
                        listener.onClickCollection();
                        break;
                    default:
                        break;
                }
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }

    /**
     * Reports taps only: removing goods, changing the main status or opening the collection is
     * left to the implementer, who must refresh the adapter afterwards.
     */
    public interface OnPublishActionListener {

        void onRemoveGoods(int position, VideoGoodsBean goods);

        void onRecommendGoods(VideoGoodsBean goods);

        void onClickCollection();

    }
}
