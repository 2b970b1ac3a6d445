/*
 * Binds a list of HomeLiveBean entries into RecyclerView item views, each showing either a
 * scheduled-preview badge or a live badge with a floating-heart layout. One Handler loop, first
 * posted 300 ms after construction, calls addFavor on every heart layout in the shared
 * heartLayouts set every 400 ms while running is true. Live items register an attach listener, so
 * their heart layout joins that set when attached to a window and leaves it, with its animation
 * cleared, when detached. stopAnimations pauses the loop and resume restarts it, while release
 * drops the Handler so resume can no longer restart it.
 */
package com.syvatia.shop2.customview.qincaoview.recyclerviewpager;

import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvatia.shop2.R;
import com.syvatia.shop2.customview.cn.RoundImageView;
import com.syvatia.shop2.customview.qincaoview.image.CircleImageView;
import com.syvatia.shop2.d.OnItemClickListener;
import com.syvatia.shop2.model.syvatiaBean.homeBean.HomeLiveBean;
import com.syvatia.shop2.utils.syvatiaUtils.screen.ScreenUtils;
import com.syvatia.shop2.utils.common.Logger;
import com.syvatia.shop2.utils.common.SafeClickListener;
import com.syvatia.shop2.utils.syvatiaUtils.glide.ImageLoader2;
import com.syvatia.shop2.utils.syvatiaUtils.Live.qcxiaozhibo.common.widget.like.TCHeartLayout;

import java.util.Enumeration;
import java.util.List;
import java.util.Vector;

public class HomeLiveAdapter extends RecyclerView.Adapter<HomeLiveAdapter.LiveViewHolder> {

    private int itemWidth;
    private final Context context;
    private List<HomeLiveBean> liveList;
    /**
     * Heart layouts of live items currently attached to a window; filled and emptied only by
     * AttachStateListener and read by HeartRunnable and stopAnimations.
     */
    private Vector<TCHeartLayout> heartLayouts = new Vector<>();
    /**
     * Starts true to match the post in the constructor; HeartRunnable checks it before each tick
     * and before reposting itself.
     */
    private boolean running = true;
    private Handler handler;
    private HeartRunnable heartRunnable;
    private AttachStateListener attachListener;
    private OnItemClickListener clickListener;

    /**
     * The no-argument Handler binds to the Looper of the constructing thread, so the heart ticks
     * run there.
     */
    public HomeLiveAdapter(Context context, List<HomeLiveBean> liveList, OnItemClickListener clickListener) {
        this.context = context;
        this.liveList = liveList;
        handler = new Handler();
        heartRunnable = new HeartRunnable();
        attachListener = new AttachStateListener();
        this.clickListener = clickListener;

        // The loop starts here even before any item is bound; with no attached heart layouts each
        // tick just reposts.
        handler.postDelayed(heartRunnable, 300);
    }

    @Override
    public int getItemCount() {
        return liveList.size();
    }

    public HomeLiveBean getItem(int position) {
        return liveList.get(position);
    }

    public void setItemWidth(int itemWidth) {
        this.itemWidth = itemWidth;
    }

    /**
     * Nulling the handler after removing its callbacks means a later resume sets running but posts
     * nothing, and a tick already in progress skips its repost.
     */
    public void release() {
        running = false;
        if (handler != null) {
            handler.removeCallbacks(heartRunnable);
            handler.removeCallbacksAndMessages(null);
        }
        handler = null;
    }

    /**
     * Unlike release, this keeps the handler so resume can restart the loop; attached heart
     * layouts stay in the set and only have their animations cleared.
     */
    public void stopAnimations() {
        running = false;
        if (handler != null) {
            handler.removeCallbacks(heartRunnable);
            handler.removeCallbacksAndMessages(null);
        }
        Enumeration<TCHeartLayout> elements = heartLayouts.elements();
        while (elements.hasMoreElements()) {
            TCHeartLayout nextElement = elements.nextElement();
            nextElement.clearAnimation();
        }
    }

    public void resume() {
        // Acts only when stopped and the list is non-empty, so a second resume call does not post
        // a second loop.
        if (!running && liveList.size() > 0) {
            running = true;
            if (handler != null) {
                handler.postDelayed(heartRunnable, 300);
            }
            Logger.logError("onHiddenChanged", "adapterReStar");
        }
    }

    @Override
    public LiveViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater mInflater = LayoutInflater.from(context);
        View view = mInflater.inflate(R.layout.item_home_live, parent, false);
        LiveViewHolder viewHolder = new LiveViewHolder(view);
        return viewHolder;
    }

    /**
     * Does not notify the adapter; the views refresh at the next addItems call, which calls
     * notifyDataSetChanged.
     */
    public void clearItems() {
        liveList.clear();
    }

    public void addItems(List<HomeLiveBean> list) {
        liveList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(LiveViewHolder holder, final int position) {
        final HomeLiveBean liveBean = liveList.get(position);
        // Reports the position captured at bind time to clickListener.
        holder.itemView.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                clickListener.onItemClick(position);
            }
        });

        holder.image.setRadius(ScreenUtils.dp2px(context, 5.0F));
        ViewGroup.LayoutParams lp = holder.image.getLayoutParams();
        // itemWidth is 0 until setItemWidth is called. With one item the image is itemWidth wide
        // at a 35:21 ratio, e.g. 350 gives 350 by 210; otherwise it is a square of itemWidth.
        int height = itemWidth;
        if (getItemCount() == 1) {
            lp.width = itemWidth;
            height = itemWidth * 21 / 35;
        } else {
            lp.width = height;
        }
        lp.height = height;
        holder.image.setLayoutParams(lp);
        ImageLoader2.loadImage(liveBean.getImgUrl(), holder.image);
        holder.title.setText(liveBean.getTitle());
        holder.headName.setText(liveBean.getNickName());
        holder.praiseCount.setText(liveBean.getLikeNumText());
        ImageLoader2.loadImage(liveBean.getHeadImgUrl(), holder.headImg);
        // Removing first keeps a recycled holder from registering the listener twice, and leaves
        // preview items without it.
        holder.heartLayout.removeOnAttachStateChangeListener(attachListener);
        ViewGroup.LayoutParams layoutParams = holder.markLayout.getLayoutParams();
        // Status 0 is a preview: a 26 dp badge shows the pre-start time instead of the view count
        // and hides the hearts and the right-hand layout; any other status is shown as live.
        if (liveBean.getStatus() == 0) {
            //预约
            layoutParams.width = ScreenUtils.dp2px(context, 26.0F);
            holder.markLayout.setLayoutParams(layoutParams);
            holder.logo.setVisibility(View.GONE);
            holder.yuGaoText.setVisibility(View.VISIBLE);
            holder.numberText.setText(liveBean.getPreStartTime());
            holder.markLayout.setBackgroundResource(R.drawable.shape_mark_live_148fee);
            holder.heartLayout.setVisibility(View.GONE);
            holder.rightLayout.setVisibility(View.GONE);
        } else {
            //直播
            layoutParams.width = ScreenUtils.dp2px(context, 16.0F);
            holder.markLayout.setLayoutParams(layoutParams);
            holder.logo.setVisibility(View.VISIBLE);
            holder.yuGaoText.setVisibility(View.GONE);
            holder.numberText.setText(liveBean.getViewCountText() + "观看");
            holder.rightLayout.setVisibility(View.VISIBLE);
            holder.heartLayout.setVisibility(View.VISIBLE);
            ImageLoader2.loadResource(R.drawable.live_gif_right_icon, holder.logo);
            // Only live items get the listener, so only their heart layouts are collected and
            // animated.
            holder.heartLayout.addOnAttachStateChangeListener(attachListener);
            holder.markLayout.setBackgroundResource(R.drawable.shape_mark_live_ff000d);
        }
    }


    /**
     * Each tick calls addFavor on every collected layout, then reposts itself after 400 ms; it
     * stops once running is false or the handler has been nulled.
     */
    private class HeartRunnable implements Runnable {
        @Override
        public void run() {
            if (running) {
                Enumeration<TCHeartLayout> elements = heartLayouts.elements();
                while (elements.hasMoreElements()) {
                    TCHeartLayout nextElement = elements.nextElement();
                    if (nextElement != null) {
                        nextElement.addFavor();
                    }
                }
                if (handler != null) {
                    handler.postDelayed(this, 400);
                }
            }
        }
    }

    /**
     * The casts hold because this listener is only ever registered on holder.heartLayout, which is
     * a TCHeartLayout.
     */
    private class AttachStateListener implements View.OnAttachStateChangeListener {

        @Override
        public void onViewAttachedToWindow(View v) {
            Logger.logDebug("QCS", "加入");
            heartLayouts.add(((TCHeartLayout) v));
        }

        @Override
        public void onViewDetachedFromWindow(View v) {
            Logger.logDebug("QCS", "移除");
            TCHeartLayout tcHeartLayout = (TCHeartLayout) v;
            // Clearing before removal stops the heart animation of a view scrolled off screen or
            // recycled.
            tcHeartLayout.clearAnimation();
            heartLayouts.remove(tcHeartLayout);
        }
    }

    /**
     * Looks up every child of item_home_live once, so onBindViewHolder only sets values on the
     * cached views.
     */
    public static class LiveViewHolder extends RecyclerView.ViewHolder {
        public final RoundImageView image;
        public final TextView title;
        public final TextView headName;
        public final CircleImageView headImg;
        public final TCHeartLayout heartLayout;
        public final TextView praiseCount;
        public final TextView yuGaoText;
        public final TextView numberText;
        public final FrameLayout markLayout;
        public final ImageView logo;
        public final LinearLayout rightLayout;

        public LiveViewHolder(View itemView) {
            super(itemView);
            image = (RoundImageView) itemView.findViewById(R.id.live_image);
            title = (TextView) itemView.findViewById(R.id.live_title);
            headName = (TextView) itemView.findViewById(R.id.live_headName);
            praiseCount = (TextView) itemView.findViewById(R.id.tvLiveLazyUserPraise);
            headImg = ((CircleImageView) itemView.findViewById(R.id.live_headImg));
            heartLayout = ((TCHeartLayout) itemView.findViewById(R.id.heart_layout));
            logo = (ImageView) itemView.findViewById(R.id.tvLiveLogo);
            yuGaoText = (TextView) itemView.findViewById(R.id.tvLiveYuGao);
            numberText = (TextView) itemView.findViewById(R.id.tvLiveLazyNumber);
            markLayout = (FrameLayout) itemView.findViewById(R.id.tvLiveLayout);
            rightLayout = (LinearLayout) itemView.findViewById(R.id.rightLayout);
        }
    }
}
