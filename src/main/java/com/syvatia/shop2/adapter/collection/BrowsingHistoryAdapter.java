/*
 * Binds a mixed browsing-history list to a RecyclerView laid out by a StaggeredGridLayoutManager.
 * Time headers, goods, materials and articles span the full width, while video posts take one
 * column of a two-column grid. getItemViewType reads each entity's own type code,
 * onCreateViewHolder inflates the layout and holder for that code, and onBindViewHolder casts the
 * entity to the matching bean and fills the views. Clicks go to an OnItemActionListener set
 * through the setter and, for material images, to the OnImageClickListener passed to the
 * constructor; each handler then reports the click to the Sensors Data tracker.
 */
package com.syvatia.shop2.adapter.collection;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TableRow;
import android.widget.TextView;

import com.syvatia.shop2.R;
import com.syvatia.shop2.adapter.cn.recyclerViewAdpterHelper.BaseRecyclerAdapter;
import com.syvatia.shop2.adapter.cn.recyclerViewAdpterHelper.entity.MultiItemEntity;
import com.syvatia.shop2.adapter.vip.ImageGridAdapter;
import com.syvatia.shop2.customview.cn.PriceTextView;
import com.syvatia.shop2.customview.cn.RoundImageView;
import com.syvatia.shop2.customview.qincaoview.image.CircleImageView;
import com.syvatia.shop2.model.syvatiaBean.Personal.BrowsingHistory;
import com.syvatia.shop2.model.syvatiaBean.ShareMerchandiseBean;
import com.syvatia.shop2.model.syvatiaBean.fun.FunAtUserBean;
import com.syvatia.shop2.model.syvatiaBean.fun.FunCoverStaticBean;
import com.syvatia.shop2.model.syvatiaBean.fun.FunVideoStaticBean;
import com.syvatia.shop2.utils.syvatiaUtils.screen.ScreenUtils;
import com.syvatia.shop2.utils.common.NumberUtils;
import com.syvatia.shop2.utils.syvatiaUtils.UserPreferences;
import com.syvatia.shop2.utils.syvatiaUtils.FormatUtils;
import com.syvatia.shop2.utils.syvatiaUtils.AtTextUtils;
import com.syvatia.shop2.utils.syvatiaUtils.ShareHelper;
import com.syvatia.shop2.utils.syvatiaUtils.glide.ImageLoader2;
import com.syvatia.shop2.utils.syvatiaUtils.screen.ScreenUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The list is held by reference, so the caller must call the usual RecyclerView notify methods
 * after changing it. Every entity's getItemType must be one of the codes that onBindViewHolder
 * handles.
 */
public class BrowsingHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;

    private LayoutInflater inflater;

    /**
     * Flat list mixing header entities with ListBean content entities; its order is the display
     * order.
     */
    private List<MultiItemEntity> dataList;

    /**
     * May stay null; every click handler checks it before calling, so binding works without a
     * listener.
     */
    private OnItemActionListener listener;

    /**
     * Opaque tag passed back unchanged in every listener callback, so one listener can serve
     * several screens.
     */
    public String source;

    private int screenWidth;

    /**
     * Cover height in pixels for video items. Bind code rewrites this field for each video item,
     * so the value from the previously bound video stays in effect when a cover has a zero width
     * or height.
     */
    private int itemHeight;

    /**
     * Width of one grid column in pixels, used for video covers.
     */
    private int itemWidth;

    /**
     * Receives taps on single images inside a material item's nested image grid.
     */
    private OnImageClickListener imageClickListener;

    public BrowsingHistoryAdapter(Context context, List<MultiItemEntity> dataList, String source, OnImageClickListener listener) {
        this.context = context;
        this.dataList = dataList;
        this.source = source;
        imageClickListener = listener;
        this.inflater = LayoutInflater.from(context);
        screenWidth = ScreenUtils.getScreenWidth(context);
        // Two columns sharing the screen width minus a 15dp margin. If dp2px turns 15dp into 45px
        // on a 1080px screen, the width is (1080 - 45) / 2 = 517, with integer division dropping
        // the half pixel.
        itemWidth = (screenWidth - ScreenUtils.dp2px(context, 15.0F)) / 2;
        // Default 9:16 portrait height for the column width, e.g. 517 * 16 / 9 = 919.1, truncated
        // to 919.
        itemHeight = (int) (itemWidth * 16f / 9f);
        ScreenUtils.dp2px(context, 5.0F);
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The view type is the entity's own code, so onCreateViewHolder and onBindViewHolder see
        // the same value for a position.
        return dataList.get(position).getItemType();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final MultiItemEntity item = dataList.get(position);
        // The holder was created for this same code, which makes the casts in each branch below
        // line up with the holder class.
        int itemViewType =getItemViewType(position);
        // 102: 时间头部, 103: 商品, 104: 素材, 105: 文章, 106: 视频
        if(itemViewType == 102){
            HeadViewHolder headHolder = (HeadViewHolder)holder;
            // Header entities are BrowsingHistoryBean objects; every other code is a ListBean
            // whose matching nested DTO may be null, in which case that branch binds nothing.
            BrowsingHistory.BrowsingHistoryBean sectionItem = (BrowsingHistory.BrowsingHistoryBean)item;
            headHolder.timeText.setText(sectionItem.time);
        } else if (itemViewType == 103) {
            BrowsingHistory.BrowsingHistoryBean.ListBean content = (BrowsingHistory.BrowsingHistoryBean.ListBean) item;
            GoodsViewHolder goodsHolder = (GoodsViewHolder)holder;

            BrowsingHistory.BrowsingHistoryBean.ListBean.GoodsBean goodsBean = content.goods;
            // A null goods bean leaves the recycled holder showing whatever it was last bound
            // with.
            if(goodsBean != null){
                ImageLoader2.loadImage(content.goods.goodsImg,goodsHolder.image);
                goodsHolder.name.setText(content.goods.goodsName);
                // Price text is parsed into a double here, while the material product row further
                // down shows minPrice as the raw string.
                goodsHolder.price.setTextValue(NumberUtils.parseDoubleSafe(content.goods.minPrice));
                // 设置赚钱
                if (UserPreferences.canShowCommission()) {
                    goodsHolder.commission.setVisibility(View.VISIBLE);
                    goodsHolder.shareView.setVisibility(View.VISIBLE);
                    goodsHolder.commission.setText("赚¥" + content.goods.commissionPrice);
                }else {
                    goodsHolder.commission.setVisibility(View.GONE);
                    goodsHolder.shareView.setVisibility(View.GONE);
                }

                // Listeners are reattached on every bind, so the captured position and content
                // always belong to the row currently shown.
                goodsHolder.clickView.setOnClickListener(new View.OnClickListener() {
                    @SensorsDataInstrumented
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onItemClick(v, source, position, content);
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                // The share data is read from content when the tap happens, not when the row is
                // bound.
                goodsHolder.shareView.setOnClickListener(v -> {
                    // The share flow below runs only when checkLogin reports a logged-in user.
                    if (!UserPreferences.checkLogin(context)) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }

                    BrowsingHistory.BrowsingHistoryBean.ListBean.GoodsBean goods = content.goods;
                    String goodsId = goods.goodsId;
                    String goodsName = goods.goodsName;
                    String goodsImg = goods.goodsImg;
                    String commissionPrice = goods.commissionPrice;
                    // supplyType is copied as an int, unlike the other goods fields, which are
                    // strings.
                    int supplyType = goods.supplyType;


                    ShareMerchandiseBean shareMerchandiseBean = new ShareMerchandiseBean();
                    shareMerchandiseBean.setShare_supplyType(supplyType);
                    shareMerchandiseBean.setShare_objectId(content.goods.objectId);
                    shareMerchandiseBean.setShare_title(goodsName);
                    shareMerchandiseBean.setShare_imgUrl(goodsImg);
                    shareMerchandiseBean.setShare_commissionPrice(commissionPrice);
                    shareMerchandiseBean.setShare_goodsId(goodsId);
                    shareMerchandiseBean.setShare_price(content.goods.minPrice);
                    shareMerchandiseBean.setShare_suggestionPrice(content.goods.suggestedPrice);

                    // The cast requires the adapter to have been built with an Activity context;
                    // any other Context type throws ClassCastException when share is tapped.
                    ShareHelper.getInstance().shareGoodsDetail(((Activity) context), shareMerchandiseBean);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });
            }
        } else if (itemViewType == 104){
            BrowsingHistory.BrowsingHistoryBean.ListBean content = (BrowsingHistory.BrowsingHistoryBean.ListBean) item;
            MaterialViewHolder materialHolder = (MaterialViewHolder)holder;
            final BrowsingHistory.BrowsingHistoryBean.ListBean.MaterialsAppDTO materialsAppDTO = content.materialsAppDTO;

            if(materialsAppDTO != null){
                materialHolder.content.setText(materialsAppDTO.content);
                materialHolder.username.setText(content.materialsAppDTO.userName);
                materialHolder.date.setText(content.materialsAppDTO.putOutTime);

                // Four separate ActionClickListener instances share the same data and are told
                // apart only by the id of the view clicked.
                materialHolder.favoriteLayout.setOnClickListener(new ActionClickListener(source, position, content));
                materialHolder.downloadLayout.setOnClickListener(new ActionClickListener(source, position, content));
                materialHolder.wechatView.setOnClickListener(new ActionClickListener(source, position, content));
                materialHolder.momentsView.setOnClickListener(new ActionClickListener(source, position, content));

                // Type "1" hides the share row with INVISIBLE rather than GONE, so the row keeps
                // its space and the layout height does not change.
                if(content.materialsAppDTO.type.equals("1")){
                    materialHolder.shareRow.setVisibility(View.INVISIBLE);
                }else {
                    materialHolder.shareRow.setVisibility(View.VISIBLE);
                }
                ImageLoader2.loadImage(content.materialsAppDTO.userIcon,materialHolder.avatar);

                // 图片
                List<String> dataList = new ArrayList<>();
                // 是否视频
                boolean videoFlag =false;
                // Only type "0" is treated as an image-and-text material, and every image URL goes
                // through formatImageUrl. Any other type, "1" included, shows just the unformatted
                // cover URL with the video flag set.
                if (content.materialsAppDTO.type.equals("0")) {
                    //图文素材
                    for (BrowsingHistory.BrowsingHistoryBean.ListBean.MaterialsAppDTO.CoverStatic materialsImg : content.materialsAppDTO.materialsImgList) {
                        dataList.add(FormatUtils.formatImageUrl(materialsImg.url));
                    }
                    videoFlag = false;
                } else {
                    // 视频素材,添加封面
                    dataList.add(content.materialsAppDTO.coverStatic.url);
                    videoFlag = true;

                }
                // The nested grid reports the tapped image's index inside the material together
                // with this row's adapter position, so the listener gets both levels.
                BaseRecyclerAdapter<String> adapter2 = new ImageGridAdapter(context,videoFlag, dataList, (view, imageIndex, url) -> {
                    if (imageClickListener != null) {
                        imageClickListener.onImageClick(view,position,imageIndex, url);
                    }
                });
                adapter2.setLoadMoreEnabled(false);
                // Column count follows the image count: 1 image fills one column, 2 or 4 form a
                // 2-wide grid (4 gives 2x2), and any other count, including 0, 3 or 5, uses 3
                // columns (5 gives a row of 3 and a row of 2).
                if (dataList.size() == 1) {
                    materialHolder.imageList.setLayoutManager(new GridLayoutManager(context, 1));
                } else if (dataList.size() == 2 || dataList.size() == 4) {
                    materialHolder.imageList.setLayoutManager(new GridLayoutManager(context, 2));
                } else {
                    materialHolder.imageList.setLayoutManager(new GridLayoutManager(context, 3));
                }

                materialHolder.imageList.setAdapter(adapter2);
                // 是否收藏
                if(content.materialsAppDTO.isCollect.equals("1")){
                    materialHolder.favoriteIcon.setImageResource(R.drawable.ic_favorite_sel);
                    materialHolder.favoriteText.setText(R.string.unfavorite);
                }else if(content.materialsAppDTO.isCollect.equals("0")){
                    materialHolder.favoriteIcon.setImageResource(R.drawable.ic_favorite_nor);
                    materialHolder.favoriteText.setText(R.string.favorite_material);
                }

                // The product row is shown only for materials linked to goods, and tapping it
                // fires onItemClick with the material's own content bean.
                if(content.materialsAppDTO.goods != null){
                    materialHolder.productRow.setVisibility(View.VISIBLE);

                    ImageLoader2.loadImage(content.materialsAppDTO.goods.goodsImg,materialHolder.productImage);
                    materialHolder.productName.setText(content.materialsAppDTO.goods.goodsName);
                    materialHolder.commission.setText("赚¥" + content.materialsAppDTO.goods.commissionPrice);
                    materialHolder.price.setText(content.materialsAppDTO.goods.minPrice);

                    materialHolder.productRow.setOnClickListener(new View.OnClickListener() {
                        @SensorsDataInstrumented
                        @Override
                        public void onClick(View v) {
                            if (listener != null) {
                                listener.onItemClick(v, source, position, content);
                            }
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });
                }else {
                    materialHolder.productRow.setVisibility(View.GONE);
                }

            }
        } else if (itemViewType == 105){
            BrowsingHistory.BrowsingHistoryBean.ListBean content = (BrowsingHistory.BrowsingHistoryBean.ListBean) item;
            ArticleViewHolder articleHolder = (ArticleViewHolder)holder;

            BrowsingHistory.BrowsingHistoryBean.ListBean.CollegeArticle collegeArticle = content.collegeArticle;
            // A null article leaves the recycled holder unchanged.
            if(collegeArticle != null){
                ImageLoader2.loadImage(content.collegeArticle.coverUrl, articleHolder.image);
                articleHolder.title.setText(content.collegeArticle.title);
                articleHolder.summary.setText(content.collegeArticle.summary);
                // readNum is joined straight into the text with a fixed suffix, with no count
                // formatting.
                articleHolder.readCount.setText(content.collegeArticle.readNum + "人已学");

                articleHolder.clickView.setOnClickListener(new View.OnClickListener() {
                    @SensorsDataInstrumented
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onItemClick(v, source, position, content);
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            }
        } else if (itemViewType == 106){
            BrowsingHistory.BrowsingHistoryBean.ListBean content = (BrowsingHistory.BrowsingHistoryBean.ListBean) item;
            VideoViewHolder videoHolder = (VideoViewHolder)holder;

            // Reset on every bind because the GIF case below hides the tag, and a recycled holder
            // would otherwise keep it hidden.
            videoHolder.videoTag.setVisibility(View.VISIBLE);

            final BrowsingHistory.BrowsingHistoryBean.ListBean.BbsInfoAppDTO bbsInfoAppDTO = content.bbsInfoAppDTO;
            if(bbsInfoAppDTO != null){
                // 图片路径
                String image = "";
                // 封面
                FunCoverStaticBean cover = bbsInfoAppDTO.coverStatic;
                // 视频
                FunVideoStaticBean video = bbsInfoAppDTO.videoStatic;
                if (cover != null) {
                    int w = cover.getWidth();
                    int h = cover.getHeight();
                    // Height keeps the cover's aspect ratio at the column width: a 720x1280 cover
                    // gives 517 * 1280 / 720 = 919, a 1280x720 one gives 517 * 720 / 1280 = 290. A
                    // zero dimension skips the update to avoid dividing by zero.
                    if (w != 0 && h != 0) {
                        itemHeight = itemWidth * h / w;
                    }
                    // 如果视频存在,并且视频是gif
                    if (video != null && !TextUtils.isEmpty(video.getDescription())) {
                        // A description that starts with "http" and ends with ".gif" is taken as
                        // an animated image URL and shown in place of the cover, with the video
                        // tag hidden. Any other description falls back to the cover URL.
                        if (video.getDescription().startsWith("http") && video.getDescription().endsWith(".gif")) {
                            // 显示Gif
                            image = video.getDescription();
                            // 隐藏视频标签
                            videoHolder.videoTag.setVisibility(View.GONE);
                        } else {
                            // 封面
                            image = cover.getUrl();
                        }
                    } else {
                        // 封面
                        image = cover.getUrl();
                    }
                }
                videoHolder.cover.setRadius(ScreenUtils.dp2px(context,3.0F));
                // When there is no cover, or the chosen URL is empty, a placeholder drawable is
                // shown and the height goes back to 9:16.
                if (!TextUtils.isEmpty(image)){
                    ImageLoader2.loadImage(image,videoHolder.cover);
                } else {
                    ImageLoader2.loadResource(R.drawable.image_9_to_16_icon, videoHolder.cover);
                    itemHeight = itemWidth * 16 / 9;
                }

                // The cast relies on the cover's parent in the video layout being a FrameLayout.
                // requestLayout is needed so that the new size takes effect on a recycled view.
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) videoHolder.cover.getLayoutParams();
                layoutParams.width = itemWidth;
                layoutParams.height = itemHeight;
                videoHolder.cover.requestLayout();

                Map<String, String> atUserMap = new HashMap<>();
                List<FunAtUserBean> atUserList = bbsInfoAppDTO.bbsAtAppDTOList;
                if (atUserList != null && !atUserList.isEmpty()) {
                    for (FunAtUserBean atUser : atUserList) {
                        // Keys follow the "<uid=ID>" markup that can appear in the content, each
                        // mapped to the mentioned user's nickname, and the map is handed to
                        // AtTextUtils along with the dark grey text color.
                        atUserMap.put("<uid=" + atUser.getUserId() + ">", atUser.getNickname());
                    }
                }
                String content1 = bbsInfoAppDTO.content;
                if (!TextUtils.isEmpty(content1)) {
                    // "\r\n" is removed before "\n" so that Windows line endings leave no stray
                    // "\r"; the text ends up on one line.
                    content1 = content1.replaceAll("\r\n", "").replaceAll("\n", "");
                }
                AtTextUtils.setAtText(context, videoHolder.title, content1, Color.parseColor("#333333"), atUserMap, false);
                videoHolder.nickname.setText(content.bbsInfoAppDTO.nickName);
                // An empty count is written back into the bean as "0" so that parseInt below does
                // not fail on it; a non-numeric value still throws NumberFormatException.
                if (TextUtils.isEmpty(content.bbsInfoAppDTO.collectNum)) {
                    content.bbsInfoAppDTO.collectNum = "0";
                }
                videoHolder.collectCount.setText(FormatUtils.formatCount(Integer.parseInt(content.bbsInfoAppDTO.collectNum)));
                ImageLoader2.loadCircleImage(content.bbsInfoAppDTO.userIcon, videoHolder.avatar);
                // Only "0" counts as not collected; any other value, including an empty one, shows
                // the filled icon.
                if(content.bbsInfoAppDTO.isCollect.equals("0")){
                    videoHolder.collectIcon.setImageResource(R.mipmap.custom_collect_nor);
                }else{
                    videoHolder.collectIcon.setImageResource(R.mipmap.custom_collect_full);
                }
                // The view count gets the same empty-means-zero rule, but without storing the
                // default back into the bean.
                int readCount = !TextUtils.isEmpty(content.bbsInfoAppDTO.viewCount) ? Integer.parseInt(content.bbsInfoAppDTO.viewCount) : 0;
                videoHolder.viewCount.setText(FormatUtils.formatCount(readCount));


                // Tapping the collect icon fires onFavoriteClick, the card fires onItemClick, and
                // both the avatar and the nickname fire onUserClick.
                videoHolder.collectIcon.setOnClickListener(new View.OnClickListener() {
                    @SensorsDataInstrumented
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onFavoriteClick(v, source, position, content);
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                videoHolder.clickView.setOnClickListener(new View.OnClickListener() {
                    @SensorsDataInstrumented
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onItemClick(v, source, position, content);
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                videoHolder.avatar.setOnClickListener(new View.OnClickListener() {
                    @SensorsDataInstrumented
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onUserClick(v, source, position, content);
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                videoHolder.nickname.setOnClickListener(new View.OnClickListener() {
                    @SensorsDataInstrumented
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onUserClick(v, source, position, content);
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The cast to StaggeredGridLayoutManager.LayoutParams requires the RecyclerView to use
        // that layout manager; inflating with the parent and attachToRoot false is what gives the
        // view params of that type.
        if(viewType == 102){
            View headView = inflater.inflate(R.layout.adapter_browsing_head_item, parent, false);
            StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) headView.getLayoutParams();
            // Full span makes headers, goods, materials and articles take the whole row across
            // both columns.
            layoutParams.setFullSpan(true);
            return new HeadViewHolder(headView);
        } else if(viewType == 103){
            View goodsView = inflater.inflate(R.layout.fragment_collection_goods, parent, false);
            StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) goodsView.getLayoutParams();
            layoutParams.setFullSpan(true);
            return new GoodsViewHolder(goodsView);
        } else if(viewType == 104){
            View materialView = inflater.inflate(R.layout.item_material, parent, false);
            StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) materialView.getLayoutParams();
            layoutParams.setFullSpan(true);
            return new MaterialViewHolder(materialView);
        } else if(viewType == 105){
            View videoView = inflater.inflate(R.layout.item_article, parent, false);
            StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) videoView.getLayoutParams();
            layoutParams.setFullSpan(true);
            return new ArticleViewHolder(videoView);
        } else {
            View videoView = inflater.inflate(R.layout.adapter_browse_video_item, parent, false);
            StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) videoView.getLayoutParams();
            layoutParams.setFullSpan(false);
            return new VideoViewHolder(videoView);
        }
    }

    /**
     * Can be called at any time; the handlers read the field when a click happens, so rows that
     * are already bound pick up the new listener.
     */
    public void setOnItemActionListener(OnItemActionListener listener) {
        this.listener = listener;
    }

    /**
     * Callbacks receive the clicked view, the adapter's source tag, the adapter position and the
     * ListBean for the row. The share and download callbacks are fired only from material rows.
     */
    public interface OnItemActionListener {
        void onItemClick(View view, String source, int position, BrowsingHistory.BrowsingHistoryBean.ListBean content);
        void onFavoriteClick(View view, String source, int position, BrowsingHistory.BrowsingHistoryBean.ListBean content);
        void onUserClick(View view, String source, int position, BrowsingHistory.BrowsingHistoryBean.ListBean content);
        void onWechatShare(View view, String source, int position, BrowsingHistory.BrowsingHistoryBean.ListBean content);
        void onMomentsShare(View view, String source, int position, BrowsingHistory.BrowsingHistoryBean.ListBean content);
        void onDownloadClick(View view, String source, int position, BrowsingHistory.BrowsingHistoryBean.ListBean content);
    }

    /**
     * Sends a click on a material row's action views to a listener method chosen by the clicked
     * view's id. It copies the source and position it was built with instead of reading them again
     * at click time.
     */
    private class ActionClickListener implements View.OnClickListener {

        private String source;
        private int position;
        private BrowsingHistory.BrowsingHistoryBean.ListBean bean;

        public ActionClickListener(String source, int position, BrowsingHistory.BrowsingHistoryBean.ListBean content) {
            this.source = source;
            this.position = position;
            this.bean = content;
        }

        @SensorsDataInstrumented
        @Override
        public void onClick(View v) {
            // Without a listener the click is still tracked; only the dispatch is skipped.
            if (listener == null) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            // A view whose id matches none of these cases reaches the tracking call with no
            // callback.
            switch (v.getId()) {
                case R.id.ll_material_favorite://收藏或取消
                    listener.onFavoriteClick(v, source, position, bean);
                    break;
                case R.id.ll_material_dowload://下载
                    listener.onDownloadClick(v, source, position, bean);
                    break;
                case R.id.iv_material_wechat://微信分享
                    listener.onWechatShare(v, source, position, bean);
                    break;
                case R.id.iv_material_moments://朋友圈
                    listener.onMomentsShare(v, source, position, bean);
                    break;
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }

    /**
     * Holds the label that shows a header entity's time string.
     */
    private class HeadViewHolder extends RecyclerView.ViewHolder{

        TextView timeText;

        public HeadViewHolder(View itemView) {
            super(itemView);

            timeText = (TextView) itemView.findViewById(R.id.item_time);
        }
    }

    /**
     * Caches the views of a goods row. Its layout must contain every id looked up here, since
     * nothing checks the results for null.
     */
    private class GoodsViewHolder extends RecyclerView.ViewHolder{

        ImageView image;

        TextView name;

        PriceTextView price;

        TextView commission;

        View shareView;

        View clickView;

        public GoodsViewHolder(View itemView) {
            super(itemView);

            image = (ImageView) itemView.findViewById(R.id.collection_goods_image);
            name = (TextView) itemView.findViewById(R.id.collection_goods_name);
            price = (PriceTextView) itemView.findViewById(R.id.collection_goods_price);
            commission = (TextView) itemView.findViewById(R.id.collection_goods_commission);
            shareView = itemView.findViewById(R.id.collection_goods_share);
            clickView = itemView.findViewById(R.id.mClickView);
        }
    }

    /**
     * Caches the views of a material row, including the nested RecyclerView that receives a new
     * ImageGridAdapter and GridLayoutManager on every bind.
     */
    private class MaterialViewHolder extends RecyclerView.ViewHolder {

        TableRow shareRow;
        View favoriteLayout;
        View downloadLayout;
        View wechatView;
        View momentsView;
        ImageView favoriteIcon;
        TextView favoriteText;
        TableRow productRow;
        ImageView productImage;
        TextView content;
        TextView username;
        TextView date;
        /**
         * Receives the uploader's icon loaded as a plain image; the circular shape comes from the
         * view class.
         */
        CircleImageView avatar;
        RecyclerView imageList;
        TextView productName;
        TextView commission;
        TextView price;

        public MaterialViewHolder(View itemView) {
            super(itemView);

            shareRow = (TableRow) itemView.findViewById(R.id.tbr_material_share);
            favoriteIcon = (ImageView) itemView.findViewById(R.id.iv_material_favorite_icon);
            favoriteText = (TextView) itemView.findViewById(R.id.tv_material_favorite_text);
            productImage = (ImageView) itemView.findViewById(R.id.iv_material_item_product_img);
            content = (TextView) itemView.findViewById(R.id.tv_material_content);
            username = (TextView) itemView.findViewById(R.id.tv_material_username);
            date = (TextView) itemView.findViewById(R.id.tv_material_date);
            avatar = (CircleImageView) itemView.findViewById(R.id.civ_material_avatar);
            imageList = (RecyclerView) itemView.findViewById(R.id.rv_material_img);
            productName = (TextView) itemView.findViewById(R.id.tv_material_item_product_name);
            commission = (TextView) itemView.findViewById(R.id.tv_material_item_product_commission);
            price = (TextView) itemView.findViewById(R.id.tv_material_item_product_price);
            productRow = (TableRow) itemView.findViewById(R.id.tbr_material_item_product);
            favoriteLayout = itemView.findViewById(R.id.ll_material_favorite);
            wechatView = itemView.findViewById(R.id.iv_material_wechat);
            momentsView = itemView.findViewById(R.id.iv_material_moments);
            downloadLayout = itemView.findViewById(R.id.ll_material_dowload);
        }
    }

    /**
     * Caches the views of an article row; clickView is the tap target for the whole card.
     */
    private class ArticleViewHolder extends RecyclerView.ViewHolder{

        ImageView image;

        TextView title;

        TextView summary;

        TextView readCount;

        View clickView;

        public ArticleViewHolder(View itemView) {
            super(itemView);

            image = (ImageView) itemView.findViewById(R.id.iv_article_item_img);
            title = (TextView) itemView.findViewById(R.id.tv_article_item_title);
            summary = (TextView) itemView.findViewById(R.id.tv_article_item_sum);
            readCount = (TextView) itemView.findViewById(R.id.tv_article_item_count);
            clickView = itemView.findViewById(R.id.mClickView);
        }
    }

    /**
     * Caches the views of a single-column video card, whose cover is resized on every bind.
     */
    private class VideoViewHolder extends RecyclerView.ViewHolder{

        // 封面图, 视频图
        RoundImageView cover;
        // 标题
        TextView title;
        /**
         * Shows the collect count passed through FormatUtils.formatCount.
         */
        TextView collectCount;
        // 收藏
        ImageView collectIcon;
        // 创建者
        ImageView avatar;
        // 用户名
        TextView nickname;
        // 标签
        private ImageView videoTag;
        /**
         * Shows the view count, with an empty value shown as zero.
         */
        TextView viewCount;
        View clickView;

        public VideoViewHolder(View itemView) {
            super(itemView);

            cover = (RoundImageView) itemView.findViewById(R.id.iv_image);
            viewCount = (TextView) itemView.findViewById(R.id.mTvViewCount);
            avatar = (ImageView) itemView.findViewById(R.id.iv_header);
            title = (TextView) itemView.findViewById(R.id.tv_title);
            nickname = (TextView) itemView.findViewById(R.id.tv_nickname);
            collectCount = (TextView) itemView.findViewById(R.id.tv_number);
            collectIcon = (ImageView) itemView.findViewById(R.id.iv_collect);
            clickView = itemView.findViewById(R.id.mClickView);
            itemView.findViewById(R.id.mItemView);
            videoTag = (ImageView) itemView.findViewById(R.id.mIvVideoTag);
        }
    }

    /**
     * position1 is the row's adapter position, position2 is the tapped image's index inside that
     * row, and originalPic is the URL used for that image.
     */
    public interface OnImageClickListener {

        void onImageClick(View view, int position1, int position2, String originalPic);
    }
}
