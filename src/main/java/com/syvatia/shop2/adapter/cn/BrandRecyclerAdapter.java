/*
 * Lists brands in a RecyclerView, where each row shows a large product image and a smaller logo
 * loaded from the brand's URLs. onCreateViewHolder builds a BrandHolder for view type 0 and a
 * HeaderHolder for type 1. BrandHolder sizes both images once from the width reported by
 * ScreenUtils, and onBindViewHolder loads images only into BrandHolder rows. Taps on the product
 * image go to the OnItemClickListener given to setOnItemClickListener, which must be set before
 * rows are bound for them to get a click handler.
 */
package com.syvatia.shop2.adapter.cn;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.syvatia.shop2.R;
import com.syvatia.shop2.customview.cn.MyImageView;
import com.syvatia.shop2.model.cn.Brand;
import com.syvatia.shop2.utils.syvatiaUtils.screen.ScreenUtils;
import com.syvatia.shop2.utils.syvatiaUtils.glide.ImageLoader2;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

public class BrandRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    private  Context context;

    /**
     * Read at bind time; while it is null, newly bound rows get no click handler on their product
     * image.
     */
    private OnItemClickListener itemClickListener;

    private ArrayList<Brand> brands;

    public BrandRecyclerAdapter(Context context,ArrayList<Brand> object)
    {
        brands = object;
        this.context = context;
    }

    @Override
    public int getItemCount()
    {
        return brands != null ? brands.size() : 0;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int i)
    {

        // 纯粹的Item布局
        if (viewHolder instanceof BrandHolder)
        {
            // Both images are reloaded on every bind, so a recycled holder shows the current
            // brand.
            final String imgUrl = brands.get(i).getGoodsImg();
            ImageLoader2.loadImage(imgUrl,((BrandHolder) viewHolder).goodsImage);
            String logoImg = brands.get(i).getLogoImg();
            ImageLoader2.loadImage(logoImg,((BrandHolder) viewHolder).logoImage);

            if (itemClickListener != null) {
                ((BrandHolder) viewHolder).goodsImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        // 获取位置
                        int position = viewHolder.getLayoutPosition();
                        // The listener receives the row's itemView, not the tapped image.
                        itemClickListener.onItemClick(((BrandHolder) viewHolder).itemView, position);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType)
    {
        // 如果是Item
        if (viewType == 0) {
            // Inflating with a null parent drops the root's layout_ attributes, so the next line
            // gives the row full width and content height.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recyclerview_brand, null);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            BrandHolder viewHolder = new BrandHolder(view);
            return viewHolder;
        }
        // 如果是Header
        if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.xlistview_header, null);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            HeaderHolder viewHolder = new HeaderHolder(view);
            return viewHolder;
        }
        // Any other view type produces no holder.
        return null;
    }

    /**
     * Non-static, so the constructor can read the adapter's context for sizing; the casts below
     * require both images' parents to be RelativeLayouts.
     */
    class BrandHolder extends RecyclerView.ViewHolder
    {
        MyImageView goodsImage;
        MyImageView logoImage;

        public BrandHolder(View v)
        {
            super(v);
            goodsImage = (MyImageView)v.findViewById(R.id.recyclerView_brand_image1);
            logoImage = (MyImageView)v.findViewById(R.id.recyclerView_brand_image2);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) goodsImage.getLayoutParams();
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            // Two product images fit across the screen, and the height follows the loaded image.
            layoutParams.width = ScreenUtils.getScreenWidth(context) / 2;
            goodsImage.setLayoutParams(layoutParams);
            RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) logoImage.getLayoutParams();
            // The logo box is 9W/64 for the image plus 3W/128 taken by the bottom padding below;
            // with W = 1080 that is 151 + 25 = 176 high and 270 wide, leaving 151 for the logo
            // itself.
            layoutParams2.height = ((ScreenUtils.getScreenWidth(context) * 9) / 64) + ((ScreenUtils.getScreenWidth(context) * 3) / 128);
            layoutParams2.width = ScreenUtils.getScreenWidth(context) / 4;
            logoImage.setLayoutParams(layoutParams2);
            logoImage.setPadding(0,0,0,ScreenUtils.getScreenWidth(context) * 3 / 128);
        }

    }

    class HeaderHolder extends RecyclerView.ViewHolder {
        public HeaderHolder(View v) {
            super(v);
        }
    }

    /**
     *自定点击事件接口
     */
    public interface OnItemClickListener {
        /**
         * The int is the row's layout position at the moment of the tap.
         */
        void onItemClick(View view, int vsc);
    }


    /**
     * 设置Item点击监听
     * @param listener
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }
}
