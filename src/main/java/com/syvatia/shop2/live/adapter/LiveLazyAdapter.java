/*
 * Binds a two-type list of live-room cards: type 0 cards with a large square cover and a preview
 * product strip, and type 1 cards with a half-width cover. While isRunning is true, a HeartTask
 * posted on a Handler calls addFavor on every layout in heartLayouts: first 300 ms after
 * construction, then every 400 ms. The bind methods and AttachStateListener keep heartLayouts
 * limited to heart layouts of live cards that are attached to a window. stopAnimations and
 * resumeHearts pause and restart that loop; release also drops the handler, after which
 * resumeHearts sets the flag but posts nothing.
 */
package com.syvatia.shop2.live.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.syvatia.shop2.R;
import com.syvatia.shop2.adapter.cn.recyclerViewAdpterHelper.BaseMultiItemAdapter;
import com.syvatia.shop2.adapter.cn.recyclerViewAdpterHelper.BaseViewHolder;
import com.syvatia.shop2.customview.cn.ResizableImageView;
import com.syvatia.shop2.customview.cn.SelectableRoundedImageView;
import com.syvatia.shop2.d.OnItemClickListener;
import com.syvatia.shop2.model.syvatiaBean.live.LivePageInfo;
import com.syvatia.shop2.utils.syvatiaUtils.screen.ScreenUtils;
import com.syvatia.shop2.utils.common.Logger;
import com.syvatia.shop2.utils.common.SafeClickListener;
import com.syvatia.shop2.utils.syvatiaUtils.glide.ImageLoader2;
import com.syvatia.shop2.utils.syvatiaUtils.screen.ScreenUtils;
import com.syvatia.shop2.utils.syvatiaUtils.Live.qcxiaozhibo.common.widget.like.TCHeartLayout;

import java.util.Enumeration;
import java.util.List;
import java.util.Vector;

public class LiveLazyAdapter extends BaseMultiItemAdapter<LivePageInfo> {
    private com.syvatia.shop2.d.OnItemClickListener itemClickListener;
    /**
     * Shared on/off switch for the heart loop: HeartTask re-posts itself only while it is true,
     * and resumeHearts restarts the loop only when it is false.
     */
    public boolean isRunning = true;
    private int attentionImageSize, otherImageSize;
    private HeartTask heartTask;
    private Handler handler;

    public LiveLazyAdapter(Context context, List<LivePageInfo> list, com.syvatia.shop2.d.OnItemClickListener itemClickListener) {
        super(context, list);
        this.itemClickListener = itemClickListener;
        int w = ScreenUtils.getScreenWidth(context);
        // Cover side for type 0 cards, 12/25 of the screen width with integer division: a 1080 px
        // screen gives 12960 / 25 = 518 px.
        attentionImageSize = w * 12 / 25;
        // Half of the width left after two 10 dp margins and one 5 dp gap. If dp2px returns 30 and
        // 15 on a 1080 px screen, this is (1080 - 60 - 15) / 2 = 502 px.
        otherImageSize = (w - ScreenUtils.dp2px(context, 10.0f) * 2 - ScreenUtils.dp2px(context, 5.0f)) / 2;
        // A no-argument Handler runs its callbacks on the looper of the thread that constructs the
        // adapter.
        handler = new Handler();
        heartTask = new HeartTask();
        // Created before any item is bound, because both bind methods register and unregister this
        // instance on heart layouts.
        attachStateListener = new AttachStateListener();
        handler.postDelayed(heartTask, 300);
        // Type ids 0 and 1 must match the cases in convert, which binds only these two types.
        this.addItemType(0, R.layout.adapter_livelazy_attention_item);
        this.addItemType(1, R.layout.adapter_livelazy_other_item);
    }


    public void release() {
        isRunning = false;
        if (handler != null) {
            handler.removeCallbacks(heartTask);
            // Clearing all callbacks and messages with a null token also removes any heartTask
            // post still pending.
            handler.removeCallbacksAndMessages(null);
        }
        // With the handler null, HeartTask cannot re-post and resumeHearts cannot restart the
        // loop, so release is final.
        handler = null;

    }

    /**
     * Unlike release, this keeps the handler so that resumeHearts can restart the loop. Layouts
     * stay in heartLayouts; only their current animations are cleared.
     */
    public void stopAnimations() {
        isRunning = false;
        if (handler != null) {
            handler.removeCallbacks(heartTask);
            handler.removeCallbacksAndMessages(null);
        }
        for (Enumeration<TCHeartLayout> et = heartLayouts.elements(); et.hasMoreElements(); ) {
            et.nextElement().clearAnimation();
        }
    }

    public void resumeHearts() {
        // The isRunning check stops a second post while the loop is already running; without it,
        // two chains would run and hearts would be added twice as often. An empty list also leaves
        // the loop stopped.
        if(!isRunning){
            if(mData.size()>0){
                isRunning = true;
                if(handler !=null){
                    handler.postDelayed(heartTask, 300);
                }

                Logger.logError("onHiddenChanged", "adapterReStar");
            }
        }
    }

    /**
     * Heart layouts currently attached to a window. AttachStateListener and the bind methods add
     * or remove entries.
     */
    private Vector<TCHeartLayout> heartLayouts = new Vector<>();

    /**
     * Registered only on the heart layout of live-status cards. Both callbacks cast the view to
     * TCHeartLayout, so this listener must not be added to other view types.
     */
    private class AttachStateListener implements View.OnAttachStateChangeListener {

        @Override
        public void onViewAttachedToWindow(View view) {
            Logger.logDebug("QCS", "加入");
            heartLayouts.add((TCHeartLayout) view);
        }

        @Override
        public void onViewDetachedFromWindow(View view) {
            Logger.logDebug("QCS", "移除");
            TCHeartLayout layout = (TCHeartLayout) view;
            // Detaching clears the running animation and drops the layout, so rows scrolled off
            // screen stop receiving hearts.
            layout.clearAnimation();
            heartLayouts.remove(layout);
        }
    }

    private class HeartTask implements Runnable {

        @Override
        public void run() {
            // When isRunning is false the task returns without re-posting, which ends the chain.
            // Only resumeHearts can post it again.
            if (isRunning) {
                for (Enumeration<TCHeartLayout> et = heartLayouts.elements(); et.hasMoreElements(); ) {
                    TCHeartLayout layout = et.nextElement();
                    if (layout != null)
                        layout.addFavor();
                }
                if (handler != null) {
                    // Later beats come every 400 ms, unlike the 300 ms first delay used by the
                    // constructor and resumeHearts.
                    handler.postDelayed(this, 400);
                }
            }
        }
    }

    /**
     * A single shared instance is used so that removeOnAttachStateChangeListener in the bind
     * methods removes exactly the object added on an earlier bind of the same recycled view.
     */
    private AttachStateListener attachStateListener;

    /**
     * Binds a type 0 card. The live and preview handling of the status badge and hearts matches
     * bindOtherItem; this method also fills the product count and up to two product thumbnails.
     */
    private void bindAttentionItem(BaseViewHolder viewHolder, LivePageInfo livePageInfo) {
        ImageView banner = (SelectableRoundedImageView) viewHolder.getView(R.id.ivLiveLazyBg);
        ViewGroup.LayoutParams lp = banner.getLayoutParams();
        lp.height = lp.width = attentionImageSize;
        banner.setLayoutParams(lp);
        ImageLoader2.loadImage(livePageInfo.getImgUrl(), banner);

        TCHeartLayout favorLayout = (TCHeartLayout) viewHolder.getView(R.id.heart_layout);
        // A recycled holder may have been bound earlier as a live card. Unregistering the listener
        // and removing the layout first means a preview card leaves nothing tracked for the heart
        // loop.
        favorLayout.removeOnAttachStateChangeListener(attachStateListener);
        heartLayouts.remove(favorLayout);
        final FrameLayout tvLiveLayout = (FrameLayout) viewHolder.getView(R.id.tvLiveLayout);
        ViewGroup.LayoutParams layoutParams = tvLiveLayout.getLayoutParams();
        //status = 0：直播未开始，其他：直播中
        if (livePageInfo.getStatus() == 0) {
            // The preview badge is 26 dp wide, while the live badge below is 16 dp.
            layoutParams.width = ScreenUtils.dp2px(context, 26);
            tvLiveLayout.setLayoutParams(layoutParams);
            viewHolder.setVisible(R.id.tvLiveLogo, false);
            viewHolder.setVisible(R.id.tvLiveYuGao, true);
            viewHolder.setVisible(R.id.rightLayout, false);
            viewHolder.setText(R.id.tvLiveLazyNumber, livePageInfo.getPreStartTime());
            //直播未开始
            tvLiveLayout.setBackgroundResource(R.drawable.shape_mark_live_148fee);
            favorLayout.setVisibility(View.GONE);
        } else {
            layoutParams.width = ScreenUtils.dp2px(context, 16);
            tvLiveLayout.setLayoutParams(layoutParams);
            ImageView ivLiveLogo = (ImageView) viewHolder.getView(R.id.tvLiveLogo);
            viewHolder.setVisible(R.id.tvLiveLogo, true);
            viewHolder.setVisible(R.id.tvLiveYuGao, false);
            viewHolder.setVisible(R.id.rightLayout, true);
            viewHolder.setText(R.id.tvLiveLazyNumber, livePageInfo.getViewCountText() + "观看");
            ImageLoader2.loadResource(R.drawable.live_gif_right_icon, ivLiveLogo);

            tvLiveLayout.setBackgroundResource(R.drawable.shape_mark_live_ff000d);
            // Registering the listener covers later attaches. A layout that is already attached
            // would not fire an attach callback now, so a non-null window token adds it directly.
            favorLayout.addOnAttachStateChangeListener(attachStateListener);
            if (favorLayout.getWindowToken() != null) {
                heartLayouts.add(favorLayout);
            }
            favorLayout.setVisibility(View.VISIBLE);
        }
        viewHolder.setText(R.id.tvLiveLazyUserPraise, livePageInfo.getLikeNumText());
        viewHolder.setText(R.id.ivLiveLazyTitle, livePageInfo.getTitle());
        viewHolder.setText(R.id.ivLiveLazyNick_Name, livePageInfo.getNickName());
        ImageView head = (ImageView) viewHolder.getView(R.id.ivLiveLazyNick_headImg);
        ImageLoader2.loadCircleImage(livePageInfo.getHeadImgUrl(), head);
        viewHolder.setText(R.id.tvNumberLiveLazySmallPicTwo, "" + livePageInfo.getCount());
        ImageView banner1 = (ResizableImageView) viewHolder.getView(R.id.ivLiveLazySmallPicOneImg);
        ImageView banner3 = (ResizableImageView) viewHolder.getView(R.id.ivLiveLazySmallPicTwoImg);
        RelativeLayout twoLayout = (RelativeLayout) viewHolder.getView(R.id.twoLayout);
        // INVISIBLE, unlike GONE, keeps the space of the second-count area when the count is 1 or
        // less.
        if (livePageInfo.getCount() > 1) {
            twoLayout.setVisibility(View.VISIBLE);
        } else {
            twoLayout.setVisibility(View.INVISIBLE);
        }
        // With two or more products, the first two images are shown but the price comes only from
        // the first product. With one product, the second thumbnail is hidden. With none, both
        // thumbnails and the price are hidden.
        if (livePageInfo.getProductList().size() > 1) {
            ImageLoader2.loadRoundedImage(livePageInfo.getProductList().get(0).getGoodsImg(), 3, banner1);
            ImageLoader2.loadRoundedImage(livePageInfo.getProductList().get(1).getGoodsImg(), 3, banner3);
            viewHolder.setText(R.id.tvLiveLazySmallPicOne, "¥" + livePageInfo.getProductList().get(0).getMinPrice());
            banner1.setVisibility(View.VISIBLE);
            banner3.setVisibility(View.VISIBLE);
            viewHolder.setVisible(R.id.tvLiveLazySmallPicOne, true);
        } else if (livePageInfo.getProductList().size() == 1) {
            ImageLoader2.loadRoundedImage(livePageInfo.getProductList().get(0).getGoodsImg(), 3, banner1);
            viewHolder.setText(R.id.tvLiveLazySmallPicOne, "¥" + livePageInfo.getProductList().get(0).getMinPrice());
            banner1.setVisibility(View.VISIBLE);
            banner3.setVisibility(View.INVISIBLE);
            viewHolder.setVisible(R.id.tvLiveLazySmallPicOne, true);
        } else {
            banner1.setVisibility(View.INVISIBLE);
            banner3.setVisibility(View.INVISIBLE);
            viewHolder.setVisible(R.id.tvLiveLazySmallPicOne, false);
        }
    }

    /**
     * Binds a type 1 card: a half-width cover plus the same status badge, heart tracking, like
     * count, title and host fields as type 0 cards, without the product strip.
     */
    private void bindOtherItem(BaseViewHolder viewHolder, LivePageInfo livePageInfo) {
        ImageView banner = (SelectableRoundedImageView) viewHolder.getView(R.id.ivLiveLazyBg);
        ViewGroup.LayoutParams lp = banner.getLayoutParams();
        lp.height = lp.width = otherImageSize;
        banner.setLayoutParams(lp);
        ImageLoader2.loadImage(livePageInfo.getImgUrl(), banner);
        TCHeartLayout favorLayout = (TCHeartLayout) viewHolder.getView(R.id.heart_layout);
        // Resets any heart tracking left over from an earlier binding of this recycled holder, as
        // in bindAttentionItem.
        favorLayout.removeOnAttachStateChangeListener(attachStateListener);
        heartLayouts.remove(favorLayout);
        final FrameLayout tvLiveLayout = (FrameLayout) viewHolder.getView(R.id.tvLiveLayout);
        ViewGroup.LayoutParams layoutParams = tvLiveLayout.getLayoutParams();
        //status = 0：直播未开始，其他：直播中
        if (livePageInfo.getStatus() == 0) {
            layoutParams.width = ScreenUtils.dp2px(context, 26);
            tvLiveLayout.setLayoutParams(layoutParams);
            viewHolder.setVisible(R.id.tvLiveLogo, false);
            viewHolder.setVisible(R.id.tvLiveYuGao, true);
            viewHolder.setVisible(R.id.rightLayout, false);
            viewHolder.setText(R.id.tvLiveLazyNumber, livePageInfo.getPreStartTime());
            //直播未开始
            tvLiveLayout.setBackgroundResource(R.drawable.shape_mark_live_148fee);
            favorLayout.setVisibility(View.GONE);
        } else {
            layoutParams.width = ScreenUtils.dp2px(context, 16);
            tvLiveLayout.setLayoutParams(layoutParams);
            ImageView ivLiveLogo = (ImageView) viewHolder.getView(R.id.tvLiveLogo);
            viewHolder.setVisible(R.id.tvLiveLogo, true);
            viewHolder.setVisible(R.id.tvLiveYuGao, false);
            viewHolder.setVisible(R.id.rightLayout, true);
            viewHolder.setText(R.id.tvLiveLazyNumber, livePageInfo.getViewCountText() + "观看");
            ImageLoader2.loadResource(R.drawable.live_gif_right_icon, ivLiveLogo);

            tvLiveLayout.setBackgroundResource(R.drawable.shape_mark_live_ff000d);
            favorLayout.addOnAttachStateChangeListener(attachStateListener);
            // An already attached layout gets no attach callback for this attachment, so it is
            // added here.
            if (favorLayout.getWindowToken() != null) {
                heartLayouts.add(favorLayout);
            }
            favorLayout.setVisibility(View.VISIBLE);
        }
        viewHolder.setText(R.id.tvLiveLazyUserPraise, livePageInfo.getLikeNumText());
        viewHolder.setText(R.id.ivLiveLazyTitle, livePageInfo.getTitle());
        viewHolder.setText(R.id.ivLiveLazyNick_Name, livePageInfo.getNickName());
        ImageView head = (ImageView) viewHolder.getView(R.id.ivLiveLazyNick_headImg);
        ImageLoader2.loadCircleImage(livePageInfo.getHeadImgUrl(), head);
    }

    /**
     * 绑定数据
     *
     * @param viewHolder       item view holder
     * @param livePageInfo data
     */
    @Override
    protected void convert(final BaseViewHolder viewHolder, final LivePageInfo livePageInfo) {
        // Item types other than 0 and 1 are not bound, and such a row keeps whatever views and
        // click listener it had before.
        switch (livePageInfo.getItemType()) {
            case 0:
                bindAttentionItem(viewHolder, livePageInfo);
                viewHolder.itemView.setOnClickListener(new SafeClickListener() {
                    @Override
                    protected void onSafeClick(View v) {
                        // The position is read when the tap happens and the header count is
                        // subtracted from it, so the listener gets the card's index in the data
                        // list as it stands at click time.
                        itemClickListener.onItemClick(viewHolder.getAdapterPosition() - getHeaderLayoutCount());
                    }
                });
                break;
            case 1:
                bindOtherItem(viewHolder, livePageInfo);
                viewHolder.itemView.setOnClickListener(new SafeClickListener() {
                    @Override
                    protected void onSafeClick(View v) {
                        itemClickListener.onItemClick(viewHolder.getAdapterPosition() - getHeaderLayoutCount());
                    }
                });
                break;
        }
    }
}
