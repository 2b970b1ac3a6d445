/*
 * Binds one row of a favorites list, for one of four kinds chosen by the type string given at
 * construction: goods, materials, articles or community posts. convert tests type, reads the
 * sub-object of CollectionGoods.ListBean that matches it, and fills that row's views only when the
 * sub-object is non-null. Taps are forwarded to an OnItemActionListener set through
 * setOnItemActionListener, and image taps inside a material row's grid go to an
 * OnImageClickListener given to the second constructor. itemWidth is computed once per adapter,
 * while itemHeight is rewritten during each community bind before the cover's layout params read
 * it.
 */
package com.syvatia.shop2.adapter.collection;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TableRow;
import android.widget.TextView;

import com.syvatia.shop2.R;
import com.syvatia.shop2.adapter.cn.recyclerViewAdpterHelper.BaseRecyclerAdapter;
import com.syvatia.shop2.adapter.cn.recyclerViewAdpterHelper.BaseViewHolder;
import com.syvatia.shop2.customview.cn.PriceTextView;
import com.syvatia.shop2.customview.cn.RoundImageView;
import com.syvatia.shop2.customview.qincaoview.image.CircleImageView;
import com.syvatia.shop2.model.syvatiaBean.Personal.CollectionGoods;
import com.syvatia.shop2.model.syvatiaBean.ShareMerchandiseBean;
import com.syvatia.shop2.model.syvatiaBean.fun.FunAtUserBean;
import com.syvatia.shop2.model.syvatiaBean.fun.FunCoverStaticBean;
import com.syvatia.shop2.model.syvatiaBean.fun.FunVideoStaticBean;
import com.syvatia.shop2.adapter.vip.ImageGridAdapter;
import com.syvatia.shop2.utils.syvatiaUtils.screen.ScreenUtils;
import com.syvatia.shop2.utils.common.Logger;
import com.syvatia.shop2.utils.common.NumberUtils;
import com.syvatia.shop2.utils.syvatiaUtils.AtTextUtils;
import com.syvatia.shop2.utils.syvatiaUtils.FormatUtils;
import com.syvatia.shop2.utils.syvatiaUtils.ShareHelper;
import com.syvatia.shop2.utils.syvatiaUtils.UserPreferences;
import com.syvatia.shop2.utils.syvatiaUtils.glide.ImageLoader2;
import com.syvatia.shop2.utils.syvatiaUtils.screen.ScreenUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CollectionAdapter extends BaseRecyclerAdapter<CollectionGoods.ListBean> {
    /**
     * Compared with equals in every convert call, so a null type throws on the first bind, and any
     * value other than "1" to "4" leaves rows unbound.
     */
    public String type;//1商品，2素材，3文章，4社区

    /**
     * itemWidth is half the screen width after a 15dp gap, and itemHeight is its 16:9 portrait
     * height. On a 1080px screen at density 3, 15dp is 45px, so (1080 - 45) / 2 = 517 and 517 * 16
     * / 9 gives 919.
     */
    private int itemWidth, itemHeight;

    /**
     * Stays null until setOnItemActionListener is called, and every click handler checks it, so
     * taps before then do nothing.
     */
    private OnItemActionListener listener;

    /**
     * Set only by the second constructor; with the first constructor it stays null and taps on
     * material images are ignored.
     */
    private OnImageClickListener imageClickListener;

    /**
     * Screen width is read once here, so each later bind uses the same itemWidth and the same
     * default itemHeight.
     */
    public CollectionAdapter(Context context, int resourceId, List<CollectionGoods.ListBean> data, String type) {
        super(context, resourceId, data);
        this.type = type;
        itemWidth = (ScreenUtils.getScreenWidth(context) - ScreenUtils.dp2px(context, 15.0F)) / 2;
        itemHeight = (int) (itemWidth * 16f / 9f);
        Logger.logError("111111111111111111111111", resourceId == R.layout.item_material);

    }

    /**
     * Same as the first constructor, plus the callback that receives taps on images inside a
     * material row's grid.
     */
    public CollectionAdapter(Context context, int resourceId, List<CollectionGoods.ListBean> data, String type, OnImageClickListener imageClickListener) {
        super(context, resourceId, data);
        this.type = type;
        this.imageClickListener = imageClickListener;
        itemWidth = (ScreenUtils.getScreenWidth(context) - ScreenUtils.dp2px(context, 15.0F)) / 2;
        itemHeight = (int) (itemWidth * 16f / 9f);
        Logger.logError("111111111111111111111111", resourceId == R.layout.item_material);
    }


    /**
     * Handlers read the field when the click happens, not when the row is bound, so a listener set
     * or replaced later also reaches rows that are already bound.
     */
    public void setOnItemActionListener(OnItemActionListener listener) {
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder holder, CollectionGoods.ListBean item) {
        // Only one branch runs per row; the layout passed to the constructor must contain the view
        // ids that this branch looks up.
        if (type.equals("1")) {
            //商品显示
            CollectionGoods.ListBean.GoodsBean goods = item.goods;
            // When goods is null nothing is set, so a recycled holder keeps whatever the row it
            // last showed put into its views.
            if (goods != null) {
                //商品图片
                ImageLoader2.loadImage(goods.goodsImg, (ImageView) holder.getView(R.id.collection_goods_image));
                //商品名称
                holder.setText(R.id.collection_goods_name, item.goods.goodsName);
                //价格
                PriceTextView price = (PriceTextView) holder.getView(R.id.collection_goods_price);
                double minPriceDouble = NumberUtils.parseDoubleSafe(item.goods.minPrice);
                price.setTextValue(minPriceDouble);
                //佣金
                if (UserPreferences.isShowCommission()) {
                    holder.setVisible(R.id.collection_goods_commission, true);
                    holder.setVisible(R.id.collection_goods_share, true);
                    holder.setText(R.id.collection_goods_commission, "赚¥" + item.goods.commissionPrice);
                } else {
                    holder.setVisible(R.id.collection_goods_commission, false);
                    holder.setVisible(R.id.collection_goods_share, false);
                }
                //点击事件
                holder.getView(R.id.mClickView).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            // The position is read at click time, so it stays current after
                            // inserts or removals. It is the raw adapter position, and no header
                            // count is subtracted as in the image callback below.
                            listener.onItemClick(v, type, holder.getAdapterPosition(), item);
                        }
                    }
                });
                //分享
                holder.setOnClickListener(R.id.collection_goods_share, v -> {
                    // Login is checked before the share sheet opens; the sheet opens only for a
                    // logged-in user.
                    if (!UserPreferences.checkLogin(context)) {
                        return;
                    }
                    // The share data is copied from the goods fields at tap time, and the goods
                    // image URL serves as the share image.
                    String goodsId = item.goods.goodsId;
                    String shareTitle = item.goods.goodsName;
                    String shareUrl = item.goods.goodsImg;
                    String shareCommPrice = item.goods.commissionPrice;
                    int share_supplyType = item.goods.supplyType;
                    ShareMerchandiseBean ShareMerchandiseBean = new ShareMerchandiseBean();
                    ShareMerchandiseBean.setShare_supplyType(share_supplyType);
                    ShareMerchandiseBean.setShare_objectId(item.goods.objectId);
                    ShareMerchandiseBean.setShare_title(shareTitle);
                    ShareMerchandiseBean.setShare_imgUrl(shareUrl);
                    ShareMerchandiseBean.setShare_commissionPrice(shareCommPrice);
                    ShareMerchandiseBean.setShare_goodsId(goodsId);
                    ShareMerchandiseBean.setShare_price(item.goods.minPrice);
                    ShareMerchandiseBean.setShare_suggestionPrice(item.goods.suggestedPrice);
                    // The cast requires the adapter to be built with an Activity as its context;
                    // any other Context throws ClassCastException here.
                    ShareHelper.getInstance().shareGoodsDetail((Activity) context, ShareMerchandiseBean);
                });
            }

        } else if (type.equals("2")) {
            // Material rows fill author, text, image grid, favorite state and an optional linked
            // product.
            if (item.materialsAppDTO != null) { //素材

                TableRow trMaterialShare = (TableRow) holder.getView(R.id.tbr_material_share);
                TableRow trMaterialItemProducut = (TableRow) holder.getView(R.id.tbr_material_item_product);
                ImageView ivMaterialFavoriteIcon = (ImageView) holder.getView(R.id.iv_material_favorite_icon);
                TextView tvMaterialFavoriteText = (TextView) holder.getView(R.id.tv_material_favorite_text);
                ImageView ivMaterialItemProductImg = (ImageView) holder.getView(R.id.iv_material_item_product_img);
                //内容
                TextView tvContent = (TextView) holder.getView(R.id.tv_material_content);
                CircleImageView civMaterialAvatar = (CircleImageView) holder.getView(R.id.civ_material_avatar);
                RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.rv_material_img);
                tvContent.setText(item.materialsAppDTO.content);
                holder.setText(R.id.tv_material_username, item.materialsAppDTO.userName);
                holder.setText(R.id.tv_material_date, item.materialsAppDTO.putOutTime);
                holder.setOnClickListener(R.id.ll_material_favorite, new RecyclerClickListener());
                holder.setOnClickListener(R.id.ll_material_dowload, new RecyclerClickListener());
                holder.setOnClickListener(R.id.iv_material_wechat, new RecyclerClickListener());
                holder.setOnClickListener(R.id.iv_material_moments, new RecyclerClickListener());
                boolean isMoreImg = false;
                // For material type "1" the share row is hidden with INVISIBLE, so it keeps its
                // space in the layout and the row height does not change.
                if (item.materialsAppDTO.type.equals("1")) {
                    trMaterialShare.setVisibility(View.INVISIBLE);
                } else {
                    trMaterialShare.setVisibility(View.VISIBLE);
                }
                ImageLoader2.loadImage(item.materialsAppDTO.userIcon, civMaterialAvatar);
                List<String> imageUrls = new ArrayList<>();
                // Type "0" shows every image in materialsImgList, each passed through
                // FormatUtils.formatImageUrl. Any other type shows only the cover URL as it is,
                // and isMoreImg is true in that case. A null materialsImgList would throw in the
                // for-each loop.
                if (item.materialsAppDTO.type.equals("0")) {
                    isMoreImg = false;
                    for (CollectionGoods.ListBean.MaterialsAppDTO.CoverStatic coverStatic : item.materialsAppDTO.materialsImgList) {
                        imageUrls.add(FormatUtils.formatImageUrl(coverStatic.url));
                    }
                } else {
                    isMoreImg = true;
                    imageUrls.add(item.materialsAppDTO.coverStatic.url);
                }

                // A new inner adapter is built on every bind. A tap reports the outer row's data
                // position, read at click time, together with the image index inside the grid.
                BaseRecyclerAdapter<String> adapter = new ImageGridAdapter(context, isMoreImg, imageUrls, (view, adapterPosition, img) -> {
                    if (imageClickListener != null) {
                        // The outer position is the adapter position minus the header count, read
                        // at tap time. The second value is the index of the image inside this
                        // row's grid.
                        imageClickListener.onImageClick(view, holder.getAdapterPosition() - getHeaderLayoutCount(), adapterPosition, img);
                    }
                });
                adapter.setLoadMoreEnabled(false);
                // The column count follows the image count: 1 image gives 1 column, 2 or 4 give 2
                // columns (4 makes a 2x2 grid), and any other count, 0 included, gives 3. For
                // example, 3 images fill one row and 7 images fill three rows.
                if (imageUrls.size() == 1) {
                    recyclerView.setLayoutManager(new GridLayoutManager(context, 1));
                } else if (imageUrls.size() == 2 || imageUrls.size() == 4) {
                    recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
                } else {
                    recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
                }
                recyclerView.setAdapter(adapter);

                // isCollect "1" shows the filled icon with the unfavorite text and "0" shows the
                // empty one. Any other value leaves the icon and text from the holder's previous
                // bind.
                if (item.materialsAppDTO.isCollect.equals("1")) {
                    ivMaterialFavoriteIcon.setImageResource(R.drawable.ic_favorite_sel);
                    tvMaterialFavoriteText.setText(R.string.unfavorite);
                } else if (item.materialsAppDTO.isCollect.equals("0")) {
                    ivMaterialFavoriteIcon.setImageResource(R.drawable.ic_favorite_nor);
                    tvMaterialFavoriteText.setText(R.string.favorite_material);
                }
                // The product row appears only when the material links a product; GONE removes its
                // space entirely.
                if (item.materialsAppDTO.goods != null) {
                    trMaterialItemProducut.setVisibility(View.VISIBLE);
                    ImageLoader2.loadImage(item.materialsAppDTO.goods.goodsImg, ivMaterialItemProductImg);
                    holder.setText(R.id.tv_material_item_product_name, item.materialsAppDTO.goods.goodsName);
                    holder.setText(R.id.tv_material_item_product_commission, "赚¥" + item.materialsAppDTO.goods.commissionPrice);
                    // Unlike the goods branch, the minimum price is shown as the raw string and
                    // not through PriceTextView.
                    holder.setText(R.id.tv_material_item_product_price, item.materialsAppDTO.goods.minPrice);
                    holder.getView(R.id.tbr_material_item_product).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (listener != null) {
                                listener.onItemClick(v, type, holder.getAdapterPosition(), item);
                            }
                        }
                    });
                } else {
                    trMaterialItemProducut.setVisibility(View.GONE);
                }
            }
        } else if (type.equals("3")) {
            //文章显示
            if (item.collegeArticle != null) {
                // Article rows show cover, title, summary and a read count followed by a fixed
                // suffix.
                ImageView iv = (ImageView) holder.getView(R.id.iv_article_item_img);
                ImageLoader2.loadImage(item.collegeArticle.coverUrl, iv);
                holder.setText(R.id.tv_article_item_title, item.collegeArticle.title);
                holder.setText(R.id.tv_article_item_sum, item.collegeArticle.summary);
                holder.setText(R.id.tv_article_item_count, item.collegeArticle.readNum + "人已学");
                //点击事件
                holder.getView(R.id.mClickView).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onItemClick(v, type, holder.getAdapterPosition(), item);
                        }
                    }
                });
            }
        } else if (type.equals("4")) {
            if (item.bbsInfoAppDTO != null) {

                FunCoverStaticBean coverStatic = item.bbsInfoAppDTO.coverStatic;
                FunVideoStaticBean videoStatic = item.bbsInfoAppDTO.videoStatic;

                // coverUrl stays empty unless coverStatic exists, and an empty URL later selects
                // the placeholder image and the default height.
                String coverUrl = "";

                // The video tag is made visible on every bind, because the gif case below hides it
                // and a recycled holder would otherwise keep it hidden.
                View mIvVideoTag = holder.getView(R.id.mIvVideoTag);
                mIvVideoTag.setVisibility(View.VISIBLE);
                if (coverStatic != null) {
                    int width = coverStatic.getWidth();
                    int height = coverStatic.getHeight();

                    if (width != 0 && height != 0) {
                        // itemHeight is an adapter field shared by every row, so this recomputes
                        // it per cover from its aspect ratio. With itemWidth 517 and a 720x1280
                        // cover, 517 * 1280 / 720 = 919 in integer division. When width or height
                        // is 0 and a cover URL is still present, the height left by the previously
                        // bound row is not reused; the default 16:9 height is used instead.
                        itemHeight = itemWidth * height / width;
                    } else {
                        itemHeight = itemWidth * 16 / 9;
                    }

                    // a gif link in the video description is shown instead of the cover
                    if (videoStatic != null && !TextUtils.isEmpty(videoStatic.getDescription()) && videoStatic.getDescription().startsWith("http") && videoStatic.getDescription().endsWith(".gif")) {
                        coverUrl = videoStatic.getDescription();
                        View mIvVideoTagGif = holder.getView(R.id.mIvVideoTag);
                        mIvVideoTagGif.setVisibility(View.GONE);
                    } else {
                        coverUrl = coverStatic.getUrl();
                    }
                }

                RoundImageView mIvCover = (RoundImageView) holder.getView(R.id.iv_image);
                mIvCover.setRadius(ScreenUtils.dp2px(context, 3f));

                if (!TextUtils.isEmpty(coverUrl)) {
                    ImageLoader2.loadImage(coverUrl, mIvCover);
                } else {
                    ImageLoader2.loadResource(R.drawable.image_9_to_16_icon, mIvCover);
                    // The placeholder image is 9:16, so the height is reset to the default ratio
                    // even if a cover size was computed above.
                    itemHeight = itemWidth * 16 / 9;
                }

                // The cast requires the cover's parent to be a FrameLayout. Size is set on every
                // bind because recycled holders otherwise keep the size of the previous cover, and
                // requestLayout applies the new size.
                FrameLayout.LayoutParams fl = (FrameLayout.LayoutParams) mIvCover.getLayoutParams();
                fl.width = itemWidth;
                fl.height = itemHeight;
                mIvCover.requestLayout();

                // Builds keys of the form "<uid=ID>" mapped to nicknames, which are passed with
                // the title to AtTextUtils. If a user id appears twice, the later nickname
                // replaces the earlier one.
                Map<String, String> atUserMap = new HashMap<>();
                List<FunAtUserBean> atUserBeanList = item.bbsInfoAppDTO.bbsAtAppDTOList;
                if (atUserBeanList != null && !atUserBeanList.isEmpty()) {
                    for (FunAtUserBean atUserBean : atUserBeanList) {
                        atUserMap.put("<uid=" + atUserBean.getUserId() + ">", atUserBean.getNickname());
                    }
                }

                String title = item.bbsInfoAppDTO.content;
                if (!TextUtils.isEmpty(title)) {
                    // "\r\n" is removed before lone "\n", so the title becomes one line. A lone
                    // "\r" is left in place.
                    title = title.replaceAll("\r\n", "");

                    title = title.replaceAll("\n", "");
                }

                TextView mTvViewCount = (TextView) holder.getView(R.id.mTvViewCount);
                // This check always passes here, because the enclosing branch already requires
                // bbsInfoAppDTO to be non-null.
                if (item.bbsInfoAppDTO != null) {
                    int viewCount = 0;
                    if (!TextUtils.isEmpty(item.bbsInfoAppDTO.viewCount)) {
                        // An empty or null count becomes 0. A non-numeric string makes
                        // Integer.parseInt throw NumberFormatException during the bind.
                        viewCount = Integer.parseInt(item.bbsInfoAppDTO.viewCount);
                    }

                    mTvViewCount.setText(FormatUtils.formatCount(viewCount));
                }


                TextView mTvTitle = (TextView) holder.getView(R.id.tv_title);
                AtTextUtils.setAtText(context, mTvTitle, title, Color.parseColor("#333333"), atUserMap, false);

                holder.setText(R.id.tv_nickname, item.bbsInfoAppDTO.nickName);
                // The default "0" is written back into the item itself, so later binds and
                // listeners see "0" and not an empty value.
                if (TextUtils.isEmpty(item.bbsInfoAppDTO.collectNum)) {
                    item.bbsInfoAppDTO.collectNum = "0";
                }
                holder.setText(R.id.tv_number, FormatUtils.formatCount(Integer.parseInt(item.bbsInfoAppDTO.collectNum)));

                ImageLoader2.loadCircleImage(item.bbsInfoAppDTO.userIcon, (ImageView) holder.getView(R.id.iv_header));
                // Only "0" shows the empty icon; every other value, "1" included, shows the full
                // one. A null isCollect throws here.
                if (item.bbsInfoAppDTO.isCollect.equals("0")) {
                    holder.setImageResource(R.id.iv_collect, R.mipmap.custom_collect_nor);
                } else {
                    holder.setImageResource(R.id.iv_collect, R.mipmap.custom_collect_full);
                }
                holder.getView(R.id.iv_collect).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            // onCollectClick is called only from community rows; the material
                            // favorite button goes through RecyclerClickListener.
                            listener.onCollectClick(v, type, holder.getAdapterPosition(), item);
                        }

                    }
                });
                holder.getView(R.id.mClickView).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onItemClick(v, type, holder.getAdapterPosition(), item);
                        }
                    }
                });
                // The avatar and the nickname both report to onUserClick with the same arguments,
                // so either tap has the same effect.
                holder.getView(R.id.iv_header).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onUserClick(v, type, holder.getAdapterPosition(), item);
                        }
                    }
                });
                holder.getView(R.id.tv_nickname).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onUserClick(v, type, holder.getAdapterPosition(), item);
                        }
                    }
                });
            }
        }
    }

    /**
     * onItemClick comes from all four row kinds (for materials, from the linked-product row),
     * while onCollectClick and onUserClick come only from community rows. Each receives the row's
     * kind string, the adapter position at tap time and the bound item.
     */
    public interface OnItemActionListener {
        void onCollectClick(View view, String type, int position, CollectionGoods.ListBean data);

        void onItemClick(View view, String type, int position, CollectionGoods.ListBean data);

        void onUserClick(View view, String type, int position, CollectionGoods.ListBean data);
    }

    /**
     * position is the row's index in the data list, and item is the image index inside that row's grid.
     */
    public interface OnImageClickListener {
        void onImageClick(View view, int position, int item, String img);
    }
}
