/*
 * Lays out a post's images, or a single video cover, as grid cells whose size depends on how many
 * URLs the list held when the adapter was built. Each bind loads the URL into the cell, shows or
 * hides the play icon, and attaches an ImageClickListener. That listener carries the bound
 * position and URL to the ItemClickListener given in the constructor. MaterialAdapter pairs this
 * adapter with a GridLayoutManager whose span count follows the same split: one, two or four,
 * anything else.
 */
package com.syvatia.shop2.adapter.vip;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.syvatia.shop2.R;
import com.syvatia.shop2.adapter.cn.recyclerViewAdpterHelper.BaseRecyclerAdapter;
import com.syvatia.shop2.adapter.cn.recyclerViewAdpterHelper.BaseViewHolder;
import com.syvatia.shop2.utils.syvatiaUtils.glide.ImageLoader2;
import com.syvatia.shop2.utils.syvatiaUtils.screen.ScreenUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class ImageGridAdapter extends BaseRecyclerAdapter<String> {
    /**
     * Taken once from datas.size() in the constructor, so later changes to the list do not change
     * which sizing branch is used.
     */
    private int imageCount = 0;
    private Context context;
    /**
     * When true every cell shows the play icon; when false the icon is gone.
     */
    private boolean isVideo = false;
    private ItemClickListener itemClickListener;

    public ImageGridAdapter(Context context, boolean isVideo, List<String> datas,
                            ItemClickListener itemClickListener) {
        super(context, R.layout.common_image_item, datas);
        this.itemClickListener = itemClickListener;
        this.context = context;
        imageCount = datas.size();
        this.isVideo = isVideo;
    }

    @Override
    protected void convert(BaseViewHolder holder, String itemBean) {
        ImageView pic = holder.getView(R.id.item_pic_iv);
        ImageView icPlay = holder.getView(R.id.iv_play);
        if (isVideo) {
            icPlay.setVisibility(View.VISIBLE);
        } else {
            icPlay.setVisibility(View.GONE);
        }
        // One image fills the screen width minus 40dp at a fixed 180dp height. Two or four images
        // split the width minus 50dp in half, for example a 1080px screen at density 3 gives (1080
        // - 150) / 2 = 465px. Any other count, including 3 or more than 4, uses thirds of the
        // width minus 60dp, and only the width is set, so the height comes from the layout.
        if (imageCount == 1) {
            ViewGroup.LayoutParams layoutParams = pic.getLayoutParams();
            layoutParams.height = ScreenUtils.dp2px(context, 180);
            layoutParams.width = ScreenUtils.getScreenWidth(context) - ScreenUtils.dp2px(context, 40);
            pic.setLayoutParams(layoutParams);
        } else if (imageCount == 2 || imageCount == 4) {
            ViewGroup.LayoutParams layoutParams = pic.getLayoutParams();
            layoutParams.width = (ScreenUtils.getScreenWidth(context) - ScreenUtils.dp2px(context, 50)) / 2;
            pic.setLayoutParams(layoutParams);
        } else {
            ViewGroup.LayoutParams layoutParams = pic.getLayoutParams();
            layoutParams.width = (ScreenUtils.getScreenWidth(context) - ScreenUtils.dp2px(context, 60)) / 3;
            pic.setLayoutParams(layoutParams);
        }
        ImageLoader2.loadImage(itemBean, pic);
        // The position is captured at bind time; if rows move without being bound again, the
        // listener still reports this value.
        pic.setOnClickListener(new ImageClickListener(holder.getAdapterPosition(), itemBean));
    }

    /**
     * Keeps one cell's position and URL together for its click. The null check lets the adapter be
     * built without a listener, and the Sensors Data call runs either way.
     */
    private class ImageClickListener implements View.OnClickListener {
        private int position;
        private String url;

        public ImageClickListener(int position, String url) {
            this.position = position;
            this.url = url;
        }

        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(v, position, url);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }

    public interface ItemClickListener {
        void onItemClick(View view, int position, String url);
    }
}
