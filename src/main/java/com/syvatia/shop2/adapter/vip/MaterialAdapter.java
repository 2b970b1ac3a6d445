/*
 * Renders material posts: author avatar, name, date, text, a nested image grid, a favorite toggle
 * and an optional linked product. Each bind builds a new ImageGridAdapter and GridLayoutManager
 * for the row's inner RecyclerView. It picks span count 1, 2 or 3 from the URL count to match the
 * cell widths ImageGridAdapter computes. Image taps come back through MaterialActionListener with
 * the post's data index and the image index. The favorite, download, WeChat, moments and product
 * views are wired to the base adapter's RecyclerClickListener.
 */
package com.syvatia.shop2.adapter.vip;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TableRow;
import android.widget.TextView;

import com.syvatia.shop2.R;
import com.syvatia.shop2.adapter.cn.recyclerViewAdpterHelper.BaseRecyclerAdapter;
import com.syvatia.shop2.adapter.cn.recyclerViewAdpterHelper.BaseViewHolder;
import com.syvatia.shop2.customview.qincaoview.image.CircleImageView;
import com.syvatia.shop2.model.syvatiaBean.vip.material.MaterialImgBean;
import com.syvatia.shop2.model.syvatiaBean.vip.material.MaterialItemBean;
import com.syvatia.shop2.utils.syvatiaUtils.FormatUtils;
import com.syvatia.shop2.utils.syvatiaUtils.glide.ImageLoader2;

import java.util.ArrayList;
import java.util.List;

public class MaterialAdapter extends BaseRecyclerAdapter<MaterialItemBean> {
    /**
     * Kept so each bind can build the nested grid adapter and its layout manager.
     */
    private Context context;
    private MaterialActionListener actionListener;

    public MaterialAdapter(Context context, List<MaterialItemBean> datas, MaterialActionListener listener) {
        super(context, R.layout.item_material, datas);
        this.context = context;
        this.actionListener = listener;
    }

    @Override
    protected void convert(BaseViewHolder holder, MaterialItemBean itemBean) {
        TableRow tbrShare = holder.getView(R.id.tbr_material_share);
        TableRow tbrProduct = holder.getView(R.id.tbr_material_item_product);
        ImageView ivFavorite = holder.getView(R.id.iv_material_favorite_icon);
        TextView tvFavorite = holder.getView(R.id.tv_material_favorite_text);
        ImageView ivProductImg = holder.getView(R.id.iv_material_item_product_img);
        TextView tvMaterialContent = holder.getView(R.id.tv_material_content);
        CircleImageView civMaterialAvatar = holder.getView(R.id.civ_material_avatar);
        RecyclerView rvMaterialImg = holder.getView(R.id.rv_material_img);

        tvMaterialContent.setText(itemBean.getContent());
        holder.setText(R.id.tv_material_username, itemBean.getUserName());
        holder.setText(R.id.tv_material_date, itemBean.getPutOutTime());
        holder.setOnClickListener(R.id.ll_material_favorite, new BaseRecyclerAdapter.RecyclerClickListener());
        holder.setOnClickListener(R.id.ll_material_dowload, new BaseRecyclerAdapter.RecyclerClickListener());
        holder.setOnClickListener(R.id.iv_material_wechat, new BaseRecyclerAdapter.RecyclerClickListener());
        holder.setOnClickListener(R.id.iv_material_moments, new BaseRecyclerAdapter.RecyclerClickListener());
        holder.setOnClickListener(R.id.tbr_material_item_product, new BaseRecyclerAdapter.RecyclerClickListener());
        // Type 1 hides the share row with INVISIBLE, so the row keeps its space and the item
        // height stays the same as for other types.
        if (itemBean.getType() == 1) {
            tbrShare.setVisibility(View.INVISIBLE);
        } else {
            tbrShare.setVisibility(View.VISIBLE);
        }
        ImageLoader2.loadImage(itemBean.getUserIcon(), civMaterialAvatar);
        List<String> mtUrls = new ArrayList<>();
        boolean isVideo = false;
        // Type 0 is an image post, and each image URL goes through FormatUtils.formatImageUrl.
        // Every other type is treated as video and adds only the static cover URL, unformatted.
        // That gives the grid one cell with a play icon.
        if (itemBean.getType() == 0) {
            for (MaterialImgBean imgBean : itemBean.getMaterialsImgList()) {
                mtUrls.add(FormatUtils.formatImageUrl(imgBean.getUrl()));
            }
        } else {
            isVideo = true;
            mtUrls.add(itemBean.getCoverStatic().getUrl());
        }

        //素材列表
        BaseRecyclerAdapter<String> adapter = new ImageGridAdapter(context, isVideo, mtUrls, (view, position, url) -> {
            if (actionListener != null) {
                // childPosition is this post's position in the data (past any header row), read at
                // tap time. grandPosition is the image index captured when the grid was bound.
                actionListener.onActionClick(view, holder.getAdapterPosition() - getHeaderLayoutCount(), position, url);
            }
        });

        // Set to false on the nested grid; image taps reach actionListener through the lambda
        // passed to ImageGridAdapter above.
        adapter.setItemClickEnabled(false);

        // Spans match ImageGridAdapter's width split: 1 URL uses one column, 2 or 4 use two, and
        // any other count uses three. For example, 5 images fill a row of three and then a row of
        // two.
        if (mtUrls.size() == 1) {
            rvMaterialImg.setLayoutManager(new GridLayoutManager(context, 1));
        } else if (mtUrls.size() == 2 || mtUrls.size() == 4) {
            rvMaterialImg.setLayoutManager(new GridLayoutManager(context, 2));
        } else {
            rvMaterialImg.setLayoutManager(new GridLayoutManager(context, 3));
        }


        rvMaterialImg.setAdapter(adapter);

        //是否已收藏
        if (itemBean.getIsCollect() == 1) {//已收藏
            // Collected (1) shows the selected icon with an unfavorite label, and not collected
            // (0) shows the plain icon with a favorite label. Any other value sets neither, so a
            // reused row keeps the state it last showed.
            ivFavorite.setImageResource(R.drawable.ic_favorite_sel);
            tvFavorite.setText(R.string.unfavorite);
        } else if (itemBean.getIsCollect() == 0) {//未收藏
            ivFavorite.setImageResource(R.drawable.ic_favorite_nor);
            tvFavorite.setText(R.string.favorite_material);
        }

        //是否带商品
        if (itemBean.getGoods() != null) {
            // The product row appears only when goods is non-null; GONE in the other case removes
            // its space entirely.
            tbrProduct.setVisibility(View.VISIBLE);
            ImageLoader2.loadImage(itemBean.getGoods().getGoodsImg(), ivProductImg);
            holder.setText(R.id.tv_material_item_product_name, itemBean.getGoods().getGoodsName());
            // The commission is shown after a label meaning earn and a yuan sign, while the
            // minimum price is shown as the bean gives it.
            holder.setText(R.id.tv_material_item_product_commission, "赚¥" + itemBean.getGoods().getCommissionPrice());
            holder.setText(R.id.tv_material_item_product_price, itemBean.getGoods().getMinPrice());
        } else {
            tbrProduct.setVisibility(View.GONE);
        }
    }

    /**
     * The adapter's listener may be null, since the grid lambda checks it; image taps then reach
     * only the grid's analytics call.
     */
    public interface MaterialActionListener {
        void onActionClick(View view, int childPosition, int grandPosition, String url);
    }
}
