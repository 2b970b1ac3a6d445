/*
 * Binds each PostDetailBean to a full-page holder and tracks the one VideoPlayer that is playing
 * in currentPlayer. Playback starts from onBindViewHolder only for a post whose startPlay flag is
 * set, and the flag is cleared so that a rebind does not restart it. Starting a page first
 * releases the previous player. updateItem can also be called from outside with a holder found
 * through getViewHolder, which reads the holder the ViewHolder constructor stored as its view's
 * tag. Before setLoaded(true) an empty list shows no page at all; afterwards it shows a single
 * empty page.
 */
package com.syvatia.shop2.video.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ijk.player.VideoPlayer;
import com.syvatia.shop2.R;
import com.syvatia.shop2.utils.syvatiaUtils.glide.ImageLoader2;
import com.syvatia.shop2.video.bean.PostDetailBean;
import com.syvatia.shop2.video.bean.VideoGoodsBean;

import java.util.List;

/**
 * One full-screen page per post in VideoDetailActivity: the player, tagged with the page index
 * (tag1) and the post (tag2), the author, the text, the like, collect and share counts and the
 * post's main goods. Taps go to the OnItemActionListener. Only one player plays at a time. Once a
 * load has finished with no post, a single empty page says so.
 */
public class VideoDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_POST = 0;
    private static final int TYPE_EMPTY = 1;

    private LayoutInflater inflater;
    /**
     * The caller's list itself is kept, so changes to it appear only after a notify call.
     */
    private List<PostDetailBean> posts;
    private OnItemActionListener listener;
    /**
     * The player this adapter last started, or the one given through setCurrentPlayer;
     * stopCurrentPlayer releases it and clears the field.
     */
    private VideoPlayer currentPlayer;
    /**
     * Stays false until setLoaded is called, so an empty list does not show the empty page while
     * the first load is still running.
     */
    private boolean loaded;

    public VideoDetailAdapter(Context context, List<PostDetailBean> posts, OnItemActionListener listener) {
        this.inflater = LayoutInflater.from(context);
        this.posts = posts;
        this.listener = listener;
    }

    /** Called when a load has finished, whatever it brought. */
    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
        // A full refresh is needed because the item count can switch between 0, 1 (the empty page)
        // and the number of posts.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // For example, no posts after a load gives 1 (the empty page), no posts before any load
        // gives 0, and any posts give their own count.
        return loaded && posts.isEmpty() ? 1 : posts.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The type depends only on whether the list is empty, so whenever there is at least one
        // post every position is a post page.
        return posts.isEmpty() ? TYPE_EMPTY : TYPE_POST;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_EMPTY) {
            // The empty page needs no fields, so an anonymous holder is enough; onBindViewHolder
            // recognises it because it is not this adapter's ViewHolder.
            return new RecyclerView.ViewHolder(inflater.inflate(R.layout.adapter_video_detail_empty, parent, false)) {
            };
        }
        return new ViewHolder(inflater.inflate(R.layout.adapter_video_detail_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The empty page has nothing to bind.
        if (!(viewHolder instanceof ViewHolder)) {
            return;
        }
        ViewHolder holder = (ViewHolder) viewHolder;
        PostDetailBean post = posts.get(position);
        // The tags let code that holds only the player find its page index and post.
        holder.player.setTag(R.id.tag1, position);
        holder.player.setTag(R.id.tag2, post);
        updateItem(position, post, post.getGoodsList(), holder);
        // The page flagged by the screen starts at once; the others wait until they are paged to.
        if (post.isStartPlay()) {
            // The flag is cleared before playback starts, so a later rebind of this page, such as
            // after notifyDataSetChanged, does not start it again.
            post.setStartPlay(false);
            // The previously tracked player is released first, so only one video plays.
            stopCurrentPlayer();
            // A post with no video data still gets the detail refresh below, but no player is
            // started.
            if (post.getVideoStatic() != null) {
                holder.player.setPath(post.getVideoStatic().getUrl());
                holder.player.setLooping(true);
                holder.player.start();
                currentPlayer = holder.player;
            }
            // Details are requested only while the post reports that they have not been updated,
            // and only when this page is the one being started.
            if (!post.isUpdateDetail() && listener != null) {
                listener.onRefreshDetail(position, post);
            }
        }
    }

    /** Shows post and goodsList on holder's page; a null holder (page not attached) is skipped. */
    public void updateItem(int position, PostDetailBean post, List<VideoGoodsBean> goodsList, ViewHolder holder) {
        if (holder == null) {
            return;
        }
        ImageLoader2.loadCircleImage(post.getUserIcon(), holder.headerImage);
        holder.nickNameText.setText(post.getNickName());
        holder.titleText.setText(post.getTitle());
        holder.likeText.setText(countText(post.getLikeNum()));
        // Only the value 1 counts as liked or collected; any other value shows the unselected
        // state.
        holder.likeText.setSelected(post.getIsLike() == 1);
        holder.collectText.setText(countText(post.getCollectNum()));
        holder.collectText.setSelected(post.getIsCollect() == 1);
        holder.shareText.setText(countText(post.getShareNum()));
        // The first non-null goods item with mainStatus 1 becomes the main goods; any later ones
        // are ignored.
        VideoGoodsBean mainGoods = null;
        if (goodsList != null) {
            for (VideoGoodsBean goods : goodsList) {
                if (goods != null && goods.getMainStatus() == 1) {
                    mainGoods = goods;
                    break;
                }
            }
        }
        // The goods bar is hidden when there is no main goods, even if the list holds other goods.
        holder.goodsLayout.setVisibility(mainGoods == null ? View.GONE : View.VISIBLE);
        if (mainGoods != null) {
            holder.goodsNameText.setText(mainGoods.getGoodsName());
            // The count covers the whole list, including null entries and goods that are not main.
            // For example, three entries show 3件商品.
            holder.goodsCountText.setText(goodsList.size() + "件商品");
        }
        // A new listener is made on each bind and captures this position and post, so taps report
        // the page the holder shows now.
        ActionClickListener clickListener = new ActionClickListener(position, post);
        holder.likeText.setOnClickListener(clickListener);
        holder.collectText.setOnClickListener(clickListener);
        holder.shareText.setOnClickListener(clickListener);
        holder.goodsNameText.setOnClickListener(clickListener);
        holder.goodsCountText.setOnClickListener(clickListener);
    }

    /**
     * A null or empty count shows as 0; any other text is shown as given.
     */
    private static String countText(String count) {
        return count == null || count.isEmpty() ? "0" : count;
    }

    /** The holder of a page view taken from the RecyclerView, or null for none. */
    public ViewHolder getViewHolder(View itemView) {
        // Relies on the ViewHolder constructor storing itself as the view's tag. The empty page's
        // view has no such tag, so it yields null.
        return itemView == null || !(itemView.getTag() instanceof ViewHolder) ? null : (ViewHolder) itemView.getTag();
    }

    public VideoPlayer getCurrentPlayer() {
        return currentPlayer;
    }

    /**
     * Replaces the tracked player without releasing the one it held before.
     */
    public void setCurrentPlayer(VideoPlayer player) {
        this.currentPlayer = player;
    }

    public void stopCurrentPlayer() {
        if (currentPlayer != null) {
            // The field is cleared after release, so a second call does nothing.
            currentPlayer.release();
            currentPlayer = null;
        }
    }

    /** Releases the playing video when the screen closes. */
    public void release() {
        stopCurrentPlayer();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private VideoPlayer player;
        private ImageView headerImage;
        private TextView nickNameText;
        private TextView titleText;
        private TextView likeText;
        private TextView collectText;
        private TextView shareText;
        private View goodsLayout;
        private TextView goodsNameText;
        private TextView goodsCountText;

        public ViewHolder(View view) {
            super(view);
            // Stored as the view's tag so getViewHolder can find this holder from the view.
            view.setTag(this);
            player = (VideoPlayer) view.findViewById(R.id.mVideoView);
            headerImage = (ImageView) view.findViewById(R.id.mIvHeader);
            nickNameText = (TextView) view.findViewById(R.id.mTvNickName);
            titleText = (TextView) view.findViewById(R.id.mTvTitle);
            likeText = (TextView) view.findViewById(R.id.mTvLike);
            collectText = (TextView) view.findViewById(R.id.mTvCollect);
            shareText = (TextView) view.findViewById(R.id.mTvShare);
            goodsLayout = view.findViewById(R.id.mLayoutGoods);
            goodsNameText = (TextView) view.findViewById(R.id.mTvGoodsName);
            goodsCountText = (TextView) view.findViewById(R.id.mTvGoodsCount);
        }
    }

    /**
     * Routes each tap by view id to the listener, with the position and post captured at bind
     * time. Ids with no branch below are ignored.
     */
    private class ActionClickListener implements View.OnClickListener {
        private int position;
        private PostDetailBean post;

        ActionClickListener(int position, PostDetailBean post) {
            this.position = position;
            this.post = post;
        }

        @Override
        public void onClick(View v) {
            // With no listener set, every tap does nothing.
            if (listener == null) {
                return;
            }
            int id = v.getId();
            if (id == R.id.mTvLike) {
                listener.onLike(position, post);
            } else if (id == R.id.mTvCollect) {
                listener.onCollect(position, post);
            } else if (id == R.id.mTvShare) {
                listener.onShare(position, post);
            } else if (id == R.id.mTvGoodsName) {
                listener.onGoodsClick(position, post);
            } else if (id == R.id.mTvGoodsCount) {
                listener.onOpenGoodsList(position, post);
            }
        }
    }

    /**
     * onRefreshDetail is called from onBindViewHolder when a flagged page starts. The other
     * methods come from taps on the like, collect, share, goods-name and goods-count views.
     */
    public interface OnItemActionListener {
        void onGoodsClick(int position, PostDetailBean post);

        void onShare(int position, PostDetailBean post);

        void onCollect(int position, PostDetailBean post);

        void onLike(int position, PostDetailBean post);

        void onRefreshDetail(int position, PostDetailBean post);

        void onOpenGoodsList(int position, PostDetailBean post);
    }
}
