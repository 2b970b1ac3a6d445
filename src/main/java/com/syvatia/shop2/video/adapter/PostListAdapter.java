/*
 * Displays a mixed feed in a staggered grid, where each row's own item type picks its layout: 2 is
 * a full-width banner carousel, 4 is a full-width tab strip, 5 is a half-width card for a post
 * still being uploaded, and any other value is a half-width video card. onCreateViewHolder
 * inflates the layout and sets the span, and onBindViewHolder fills the holder from the
 * PostListBean at that position. Card widths come from one column width computed in the
 * constructor, and each cover's height is scaled from the width. Taps go through ItemClickListener
 * to PostItemListener, upload-state events go to PostActionListener, and long presses open the
 * shared VideoMoreDialog.
 */
package com.syvatia.shop2.video.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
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
import com.syvatia.shop2.dialog.VideoMoreDialog;
import com.syvatia.shop2.model.syvatiaBean.fun.FunAtUserBean;
import com.syvatia.shop2.model.syvatiaBean.fun.FunCoverStaticBean;
import com.syvatia.shop2.model.syvatiaBean.fun.FunPublishBean;
import com.syvatia.shop2.model.syvatiaBean.fun.FunVideoStaticBean;
import com.syvatia.shop2.utils.syvatiaUtils.screen.ScreenUtils;
import com.syvatia.shop2.utils.common.ImageLoaderHelper;
import com.syvatia.shop2.utils.common.Logger;
import com.syvatia.shop2.utils.syvatiaUtils.AtTextUtils;
import com.syvatia.shop2.utils.syvatiaUtils.FormatUtils;
import com.syvatia.shop2.utils.syvatiaUtils.UserPreferences;
import com.syvatia.shop2.utils.syvatiaUtils.glide.ImageLoader2;
import com.syvatia.shop2.utils.syvatiaUtils.screen.ScreenUtils;
import com.syvatia.shop2.video.bean.PostBannerBean;
import com.syvatia.shop2.video.bean.PostDetailBean;
import com.syvatia.shop2.video.bean.PostListBean;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 短视频条目布局
 */
public class PostListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Created once in the constructor and shared by every ItemLongClickListener, so each long
     * press reuses this one dialog and only swaps the post it acts on.
     */
    public VideoMoreDialog operationHelper;

    /**
     * The caller's list object is kept by reference, so the owner's later edits show up here once
     * the owner notifies the adapter; count, view type and binding all index into it by adapter
     * position.
     */
    private List<PostListBean> dataList;
    private LayoutInflater inflater;
    /**
     * Width in pixels of one grid column, used as the width of every video and upload cover.
     */
    private int itemWidth;

    /**
     * Comes from the constructor and may be null; ItemClickListener and the banner click check it
     * before each call.
     */
    private PostItemListener itemListener;
    /**
     * Stays null until setActionListener is called, so upload callbacks are skipped before then.
     */
    private PostActionListener listener;
    private Context context;
    public PostListAdapter(Context context, List<PostListBean> dataList, PostListAdapter.PostItemListener itemListener) {
        this.context = context;
        this.dataList = dataList;
        this.inflater = LayoutInflater.from(context);

        // The 15dp is taken from the screen width before halving it for two columns, with integer
        // division: a 1080px screen at density 3 gives (1080 - 45) / 2 = 517px.
        itemWidth = (ScreenUtils.getScreenWidth(context) - ScreenUtils.dp2px(context, 15.0F)) / 2;
        this.itemListener = itemListener;

        operationHelper = new VideoMoreDialog(context);
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the bean's own type means the values checked in onCreateViewHolder (2, 4, 5,
        // else) must match the types stored in the list.
        return dataList.get(position).getItemType();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PostListBean item = dataList.get(position);
        // Banner row: it is filled only when the bean has at least one banner, and otherwise a
        // recycled holder keeps whatever it showed before.
        if (2 == item.getItemType()) {
            BannerViewHolder bannerViewHolder = (BannerViewHolder) holder;
            if (item.getBannerList() != null && !item.getBannerList().isEmpty()) {
                // Collects only the image URLs in banner order; the page-change listener below
                // captures this list to show the total count.
                List<String> imageList = new ArrayList<>();
                for (int i = 0; i < item.getBannerList().size(); i++) {
                    imageList.add(item.getBannerList().get(i).getImgUrl());
                }
                // Style and gravity are integer constants passed straight to the banner library.
                bannerViewHolder.banner.setBannerStyle(1);
                bannerViewHolder.banner.setIndicatorGravity(6);
                bannerViewHolder.banner.setBannerAnimation(Transformer.Default);
                bannerViewHolder.banner.setViewPagerIsScroll(true);
                // The path cast to String holds because setImages is given the URL list built
                // above.
                bannerViewHolder.banner.setImageLoader(new ImageLoader() {
                    @Override
                    public void displayImage(Context context, Object path, ImageView imageView) {
                        ImageLoader2.loadImage((String) path, imageView);
                    }
                });
                bannerViewHolder.banner.setOnBannerListener(new com.youth.banner.listener.OnBannerListener() {
                    @Override
                    public void OnBannerClick(int pos) {
                        // The banner list is read again at click time, and the size check keeps
                        // pos inside the list even if it has changed since binding.
                        if (item.getBannerList() != null && item.getBannerList().size() > pos) {
                            PostBannerBean bean = item.getBannerList().get(pos);
                            if (itemListener != null) {
                                itemListener.onBannerClick(pos, bean);
                            }
                        }
                    }
                });
                bannerViewHolder.banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int i, float v, int i1) {
                    }

                    @Override
                    public void onPageSelected(int i) {
                        // The pager reports a zero-based page, so page 0 of 3 images shows as
                        // "1/3".
                        bannerViewHolder.indexText.setText((i + 1) + "/" + imageList.size());
                    }

                    @Override
                    public void onPageScrollStateChanged(int i) {
                    }
                });
                // Autoplay, delay and images are set before start(), which begins the carousel
                // with this configuration; the delay is 3000 ms per page.
                bannerViewHolder.banner.isAutoPlay(true);
                bannerViewHolder.banner.setDelayTime(3000);
                bannerViewHolder.banner.setImages(imageList);
                bannerViewHolder.banner.start();
                // Sets the label for the first page, because onPageSelected only fires once the
                // page changes.
                bannerViewHolder.indexText.setText("1/" + imageList.size());
            }
        } else if (4 == item.getItemType()) {
            TabViewHolder tabViewHolder = (TabViewHolder) holder;
            // One tab gets the highlighted drawable and the other two get a plain white
            // background; a tabIndex outside 0 to 2 leaves the previous backgrounds in place.
            if (item.getTabIndex() == 0) {
                tabViewHolder.tabAll.setBackgroundResource(R.drawable.bg_post_list_tab);
                tabViewHolder.tabVideo.setBackgroundColor(ContextCompat.getColor(context,R.color.white));
                tabViewHolder.tabPost.setBackgroundColor(ContextCompat.getColor(context,R.color.white));
            } else if (item.getTabIndex() == 1) {
                tabViewHolder.tabAll.setBackgroundColor(ContextCompat.getColor(context,R.color.white));
                tabViewHolder.tabVideo.setBackgroundResource(R.drawable.bg_post_list_tab);
                tabViewHolder.tabPost.setBackgroundColor(ContextCompat.getColor(context,R.color.white));
            } else if (item.getTabIndex() == 2) {
                tabViewHolder.tabAll.setBackgroundColor(ContextCompat.getColor(context,R.color.white));
                tabViewHolder.tabVideo.setBackgroundColor(ContextCompat.getColor(context,R.color.white));
                tabViewHolder.tabPost.setBackgroundResource(R.drawable.bg_post_list_tab);
            }
        } else if ((1 == item.getItemType())) {
            // Video card branch, also used for any type not handled by the other branches.
            VideoViewHolder videoViewHolder = (VideoViewHolder) holder;
            if ("15774314530005".equals(item.getId())) {
                String str = item.getContent();
            }
            //- - 短视频标为 - -
            videoViewHolder.videoTagIcon.setVisibility(View.VISIBLE);
            FunCoverStaticBean coverStatic = item.getCoverStatic();
            FunVideoStaticBean videoStatic = item.getVideoStatic();
            int pImgWidth = itemWidth;
            //原始默认宽高比
            int pImgHeight;
            // Default portrait 9:16 box: width 517 gives (int)(517 * 16 / 9) = 919.
            pImgHeight = (int) (pImgWidth * 16.0f / 9);
            // Stays empty when there is no cover, which leads to the placeholder drawable further
            // down.
            String url = "";
            if (null != coverStatic) {
                int coverWidth = coverStatic.getWidth();
                int coverHeight = coverStatic.getHeight();
                // Both sizes must be non-zero before dividing; a 720x1280 cover at width 517 gives
                // 517 * 1280 / 720 = 919 in integer math.
                if (0 != coverWidth && 0 != coverHeight) {
                    pImgHeight = pImgWidth * coverHeight / coverWidth;
                }
                //优先使用Gif图片
                if (videoStatic != null && !TextUtils.isEmpty(videoStatic.getDescription())
                        && videoStatic.getDescription().startsWith("http")
                        && videoStatic.getDescription().endsWith(".gif")) {
                    url = videoStatic.getDescription();
                    //- - 短视频标为 - -
                    videoViewHolder.videoTagIcon.setVisibility(View.GONE);
                } else {
                    url = coverStatic.getUrl();
                }
            }
            // The cover image and its parent layout are both set to the computed width and height,
            // so the card takes its final size before the image loads.
            videoViewHolder.coverImage.setRadius(ScreenUtils.dp2px(context, 6.0F));
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) videoViewHolder.coverImage.getLayoutParams();
            layoutParams.width = pImgWidth;
            layoutParams.height = pImgHeight;
            videoViewHolder.coverImage.requestLayout();
            LinearLayout.LayoutParams cLp = (LinearLayout.LayoutParams) videoViewHolder.coverLayout.getLayoutParams();
            cLp.width = pImgWidth;
            cLp.height = pImgHeight;
            videoViewHolder.coverLayout.requestLayout();

            // An empty URL loads the built-in 9:16 placeholder instead of a remote image.
            if (!TextUtils.isEmpty(url)) {
                ImageLoader2.loadImage(url, videoViewHolder.coverImage);
            } else {
                ImageLoader2.loadResource(R.drawable.image_9_to_16_icon, videoViewHolder.coverImage);
            }
            // Maps "<uid=ID>" keys to nicknames for AtTextUtils.setAtText; if a user id appears
            // twice, only the last nickname is kept.
            Map<String, String> atUser = new HashMap<>();
            List<FunAtUserBean> dtoList = item.getBbsAtAppDTOList();
            if (null != dtoList && !dtoList.isEmpty()) {
                for (FunAtUserBean bean : dtoList) {
                    atUser.put("<uid=" + bean.getUserId() + ">", bean.getNickname());
                }
            }
            String content = item.getContent();
            if (!TextUtils.isEmpty(content)) {
                // Carriage-return pairs are removed first and then bare newlines, so the title
                // becomes a single line.
                content = content.replaceAll("\r\n", "").replaceAll("\n", "");
            }
            AtTextUtils.setAtText(context, videoViewHolder.titleText, content, Color.parseColor("#333333"), atUser, false);
            // Every bind builds new listeners that capture this position and bean, replacing the
            // ones from the holder's previous binding.
            videoViewHolder.avatarImage.setOnClickListener(new ItemClickListener(position, item));
            videoViewHolder.nicknameText.setOnClickListener(new ItemClickListener(position, item));
            if (!TextUtils.isEmpty(item.getUserIcon())) {
                ImageLoader2.loadWithPlaceholder(item.getUserIcon(), R.mipmap.myportraiticon, videoViewHolder.avatarImage);
            } else {
                ImageLoader2.loadResource(R.mipmap.myportraiticon, videoViewHolder.avatarImage);
            }
            videoViewHolder.nicknameText.setText(item.getNickName());
            //点赞
            if (0 == item.getIsLike()) {
                videoViewHolder.collectIcon.setImageResource(R.mipmap.icon_post_prize_normal);
            } else {
                videoViewHolder.collectIcon.setImageResource(R.mipmap.icon_post_prize_pressed);
            }
            // Empty counts are written back into the bean as "0", which changes the list's data,
            // so that Integer.parseInt below always gets a string; non-empty counts must already
            // be numeric.
            if (TextUtils.isEmpty(item.getLikeNum())) {
                item.setLikeNum("0");
            }
            if (TextUtils.isEmpty(item.getViewCount())) {
                item.setViewCount("0");
            }
            videoViewHolder.viewCountText.setText(FormatUtils.formatCount(Integer.parseInt(item.getViewCount())));

            // The live badge needs three things: the show flag, a non-empty live id, and an id
            // other than "0". Otherwise the badge is hidden, which also resets a recycled holder.
            if (item.isShowLiveTag() && !TextUtils.isEmpty(item.getLiveInfoId()) && !"0".equals(item.getLiveInfoId())) {
                videoViewHolder.liveView.setVisibility(View.VISIBLE);
                ImageLoader2.loadResource(R.drawable.live_gif_right_icon, videoViewHolder.liveTagIcon);
            } else {
                videoViewHolder.liveView.setVisibility(View.GONE);
            }

            videoViewHolder.numberText.setText(FormatUtils.formatCount(Integer.parseInt(item.getLikeNum())));
            videoViewHolder.clickView.setOnClickListener(new ItemClickListener(position, item));
            // A long press opens the shared operation dialog; a plain tap on the same view goes to
            // onItemClick.
            videoViewHolder.clickView.setOnLongClickListener(new ItemLongClickListener(position, item));//长按弹出操作框
            // The like icon and the like count share the same dispatch to onCollectClick.
            videoViewHolder.collectIcon.setOnClickListener(new ItemClickListener(position, item));
            videoViewHolder.numberText.setOnClickListener(new ItemClickListener(position, item));
        } else if (5 == item.getItemType()) {
            // Upload card for the user's own pending post: the cover comes from a local thumbnail
            // file or from the post bean, and the overlay shows the publish status.
            UploadViewHolder uploadViewHolder = (UploadViewHolder) holder;
            FunPublishBean publishBean = item.getPublishBean();
            int imageWidth = itemWidth;
            int imageHeight;
            // Starts with the same 9:16 default as video cards, used when neither a thumbnail path
            // nor a post bean is present.
            imageHeight = (int) (imageWidth * 16.0f / 9);
            uploadViewHolder.coverImage.setRadius(ScreenUtils.dp2px(context, 6.0F));
            BitmapFactory.Options options = new BitmapFactory.Options();
            // With inJustDecodeBounds set, the first decodeFile only fills outWidth and outHeight
            // and loads no pixels, so the ratio can be computed before the full decode on the next
            // lines.
            options.inJustDecodeBounds = true;
            if (!TextUtils.isEmpty(publishBean.mThumbnailPath)) {
                BitmapFactory.decodeFile(publishBean.mThumbnailPath, options);
                int originImageWidth = options.outWidth;
                int originImageHeight = options.outHeight;
                if (originImageWidth != 0 && originImageHeight != 0) {
                    imageHeight = imageWidth * originImageHeight / originImageWidth;
                } else {
                    imageHeight = imageWidth * 16 / 9;
                }
                // A second decode without the options loads the full bitmap from the same path
                // into the cover.
                uploadViewHolder.coverImage.setImageBitmap(BitmapFactory.decodeFile(publishBean.mThumbnailPath));
            } else if (publishBean.mPostBean != null) {
                int coverWidth = publishBean.mPostBean.getCoverStatic().getWidth();
                int coverHeight = publishBean.mPostBean.getCoverStatic().getHeight();
                if (coverWidth != 0 && coverHeight != 0) {
                    imageHeight = imageWidth * coverHeight / coverWidth;
                } else {
                    imageHeight = imageWidth * 16 / 9;
                }
                String url = "";
                if (!TextUtils.isEmpty(publishBean.mPostBean.getCoverStatic().getDescription())) {
                    url = publishBean.mPostBean.getCoverStatic().getDescription();
                } else {
                    url = publishBean.mPostBean.getCoverStatic().getUrl();
                }
                ImageLoader2.loadImage(url, uploadViewHolder.coverImage);
            }
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) uploadViewHolder.coverImage.getLayoutParams();
            layoutParams.width = imageWidth;
            layoutParams.height = imageHeight;
            // Width and height are applied back through setLayoutParams, which also triggers a new
            // layout of the cover image.
            uploadViewHolder.coverImage.setLayoutParams(layoutParams);
            LinearLayout.LayoutParams coverLayoutParams = (LinearLayout.LayoutParams) uploadViewHolder.coverLayout.getLayoutParams();
            coverLayoutParams.width = imageWidth;
            coverLayoutParams.height = imageHeight;
            uploadViewHolder.coverLayout.requestLayout();
            // The stored mention map from the publish bean is used as it is, and an empty map is
            // used when it is null.
            Map<String, String> atUser = publishBean.mAtData;
            if (null == atUser) {
                atUser = new HashMap<>();
            }
            String content = publishBean.content;
            if (!TextUtils.isEmpty(content)) {
                content = content.replaceAll("\r\n", "").replaceAll("\n", "");
            }
            AtTextUtils.setAtText(context, uploadViewHolder.titleText, content, Color.parseColor("#333333"), atUser, false);
            // The avatar and nickname come from the signed-in user's preferences, not from the
            // item.
            if (!TextUtils.isEmpty(UserPreferences.getUserIcon())) {
                ImageLoader2.loadWithPlaceholder(UserPreferences.getUserIcon(), R.mipmap.myportraiticon, uploadViewHolder.avatarImage);
            } else {
                ImageLoader2.loadResource(R.mipmap.myportraiticon, uploadViewHolder.avatarImage);
            }
            uploadViewHolder.nicknameText.setText(UserPreferences.getNickname());
            // A pending post always shows the unliked icon and a count of 0.
            uploadViewHolder.collectIcon.setImageResource(R.mipmap.icon_post_prize_normal);
            uploadViewHolder.numberText.setText("0");
            // The progress overlay is shown and the failure view hidden on each bind, before the
            // status decides which to keep.
            uploadViewHolder.uploadView.setVisibility(View.VISIBLE);
            uploadViewHolder.uploadFailedView.setVisibility(View.GONE);
            // Status 1 is waiting at 0%, 2 starts the upload, 3 shows the stored progress, 4 shows
            // the retry and remove controls, and any other status hides the overlay.
            if (item.getPublish_status() == 1) {
                uploadViewHolder.uploadProgressText.setText("0%");
                uploadViewHolder.uploadHintText.setText("等待上传");
            } else if (item.getPublish_status() == 2) {
                // onUploadStart is called from inside binding, so it runs each time a row with
                // status 2 is bound; the progress text is left as it was.
                if (listener != null) {
                    listener.onUploadStart(position, item);
                }
                uploadViewHolder.uploadHintText.setText("正在上传");
            } else if (item.getPublish_status() == 3) {
                uploadViewHolder.uploadProgressText.setText(item.getUpload_progress() + "%");
                uploadViewHolder.uploadHintText.setText("正在上传");
            } else if (item.getPublish_status() == 4) {
                uploadViewHolder.uploadView.setVisibility(View.GONE);
                uploadViewHolder.uploadFailedView.setVisibility(View.VISIBLE);
                uploadViewHolder.repeatUploadIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        //重复两次点击解决方案
                        v.setEnabled(false);
                        v.postDelayed(() -> v.setEnabled(true),300);
                        if (listener != null) {
                            listener.onRepeatUpload(position, item);
                        }
                        // The analytics click is recorded after the callback, for the same view.
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                uploadViewHolder.removeUploadIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        //重复两次点击解决方案
                        v.setEnabled(false);
                        // Uses the same 300 ms lock as retry, so remove cannot fire twice from a
                        // double tap.
                        v.postDelayed(() -> v.setEnabled(true),300);
                        if (listener != null) {
                            listener.onRemoveUpload(position, item);
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);

                    }
                });
            } else {
                uploadViewHolder.uploadView.setVisibility(View.GONE);
            }
            // Avatar and nickname taps go to onHeaderClick; upload cards set no listener on the
            // whole card.
            uploadViewHolder.avatarImage.setOnClickListener(new ItemClickListener(position, item));
            uploadViewHolder.nicknameText.setOnClickListener(new ItemClickListener(position, item));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Banner and tab rows take the full grid width through setFullSpan(true), while upload and
        // video cards stay in one column.
        if (2 == viewType) {
            View view = inflater.inflate(R.layout.adapter_post_banner_item, parent, false);
            ((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).setFullSpan(true);
            return new BannerViewHolder(view);
        } else if (4 == viewType) {
            View view = inflater.inflate(R.layout.adapter_post_tab_item, parent, false);
            ((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).setFullSpan(true);
            return new TabViewHolder(view);
        } else if (5 == viewType) {
            View view = inflater.inflate(R.layout.adapter_post_video_upload_item, parent, false);
            ((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).setFullSpan(false);
            return new UploadViewHolder(view);
        }

        // Any view type other than 2, 4 or 5 gets the video card layout.
        View view = inflater.inflate(R.layout.adapter_post_video_item, parent, false);
        ((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).setFullSpan(false);
        return new VideoViewHolder(view);
    }

    /**
     * Keeps the three tab labels whose backgrounds are swapped to mark the selected tab.
     */
    private class TabViewHolder extends RecyclerView.ViewHolder {
        private TextView tabAll;
        private TextView tabVideo;
        private TextView tabPost;

        public TabViewHolder(View itemView) {
            super(itemView);
            tabAll = itemView.findViewById(R.id.mTvTabAll);
            tabVideo = itemView.findViewById(R.id.mTvTabVideo);
            tabPost = itemView.findViewById(R.id.mTvTabPost);
        }
    }

    /**
     * Keeps the carousel and the "current/total" label that its page listener updates.
     */
    private class BannerViewHolder extends RecyclerView.ViewHolder {
        private Banner banner;
        private TextView indexText;

        public BannerViewHolder(View itemView) {
            super(itemView);
            banner = itemView.findViewById(R.id.banner);
            indexText = itemView.findViewById(R.id.mTvIndex);
        }
    }

    /**
     * Caches each view that the video-card bind sets, so lookups are done once per holder rather
     * than once per bind.
     */
    private class VideoViewHolder extends RecyclerView.ViewHolder {
        private View clickView;
        private View coverLayout;
        private RoundImageView coverImage;
        private TextView titleText;
        private CircleImageView avatarImage;
        private TextView nicknameText;
        private ImageView collectIcon;
        private TextView numberText;
        private TextView viewCountText;
        private ImageView videoTagIcon;//短视频标
        private View liveView;
        private ImageView liveTagIcon;

        public VideoViewHolder(View itemView) {
            super(itemView);
            clickView = itemView.findViewById(R.id.mClickView);
            coverLayout = itemView.findViewById(R.id.mLayoutCover);
            coverImage = itemView.findViewById(R.id.iv_image);
            titleText = itemView.findViewById(R.id.tv_title);
            avatarImage = itemView.findViewById(R.id.iv_header);
            nicknameText = itemView.findViewById(R.id.tv_nickname);
            collectIcon = (ImageView) itemView.findViewById(R.id.iv_collect);
            numberText = itemView.findViewById(R.id.tv_number);
            viewCountText = itemView.findViewById(R.id.mTvViewCount);
            videoTagIcon = itemView.findViewById(R.id.mIvVideoTag);
            liveView = itemView.findViewById(R.id.mLiveView);
            liveTagIcon = itemView.findViewById(R.id.mIvLiveTag);
        }
    }

    /**
     * Caches the cover, text and upload-overlay views, including the retry and remove icons shown
     * on failure.
     */
    private class UploadViewHolder extends RecyclerView.ViewHolder {
        private View coverLayout;
        private RoundImageView coverImage;
        private TextView titleText;
        private CircleImageView avatarImage;
        private TextView nicknameText;
        private ImageView collectIcon;
        private TextView numberText;
        private View uploadView;
        private TextView uploadProgressText;
        private TextView uploadHintText;
        private View uploadFailedView;
        private ImageView repeatUploadIcon;
        private ImageView removeUploadIcon;

        public UploadViewHolder(View itemView) {
            super(itemView);
            itemView.findViewById(R.id.mClickView);
            coverLayout = itemView.findViewById(R.id.mLayoutCover);
            coverImage = itemView.findViewById(R.id.iv_image);
            titleText = itemView.findViewById(R.id.tv_title);
            avatarImage = itemView.findViewById(R.id.iv_header);
            nicknameText = itemView.findViewById(R.id.tv_nickname);
            collectIcon = itemView.findViewById(R.id.iv_collect);
            numberText = itemView.findViewById(R.id.tv_number);
            uploadView = itemView.findViewById(R.id.mUploadView);
            uploadProgressText = itemView.findViewById(R.id.mTvUploadProgress);
            uploadHintText = itemView.findViewById(R.id.mTvUploadHint);
            uploadFailedView = itemView.findViewById(R.id.mUploadFailedView);
            repeatUploadIcon = itemView.findViewById(R.id.mIvRepeatUpload);
            removeUploadIcon = itemView.findViewById(R.id.mIvRemoveUpload);
        }
    }

    /**
     * Dispatches a tap by the tapped view's id to the matching PostItemListener method, using the
     * position and bean captured when the row was bound.
     */
    private class ItemClickListener implements View.OnClickListener {
        private int position;
        private PostListBean postBean;

        public ItemClickListener(int position, PostListBean postBean) {
            this.position = position;
            this.postBean = postBean;
        }

        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            //重复两次点击解决方案
            v.setEnabled(false);
            v.postDelayed(() -> v.setEnabled(true),300);
            // Without an item listener the tap is still recorded for analytics and then dropped.
            if (itemListener == null) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            // Only the ids listed here trigger a callback; any other id just falls through to the
            // tracking call.
            switch (v.getId()) {
                //点赞
                case R.id.iv_collect:
                case R.id.tv_number:
                    itemListener.onCollectClick(position, postBean);
                    break;
                case R.id.iv_header:
                case R.id.tv_nickname:
                    itemListener.onHeaderClick(position, postBean);
                    break;
                case R.id.mClickView:
                    Logger.logDebug("QCS", "onItemClick");
                    itemListener.onItemClick(position, postBean);
                    break;
                default:
                    break;
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }

    /**
     * Opens the operation dialog for the bound post, except on posts owned by the signed-in user.
     */
    private class ItemLongClickListener implements View.OnLongClickListener {

        private PostListBean postBean;

        public ItemLongClickListener(int position, PostListBean postBean) {
            this.postBean = postBean;
        }

        @Override
        public boolean onLongClick(View v) {
            // The ownership check runs only when logged in; a match shows a toast and consumes the
            // press without opening the dialog.
            if (null != operationHelper) {
                if (UserPreferences.isLogin()) {   //不可对自己的笔记进行操作
                    if (UserPreferences.getUserId().equals(postBean.getUserId())) {
                        ImageLoaderHelper.showToast("不可对自己的笔记进行操作");
                        return true;
                    }
                }
                // The dialog gets a new PostDetailBean that carries only the post's id and author
                // id.
                PostDetailBean postDetailBean = new PostDetailBean();
                postDetailBean.setId(postBean.getId());
                postDetailBean.setUserId(postBean.getUserId());
                operationHelper.setPost(postDetailBean);
                operationHelper.show();
            }
            // Returning true consumes the long press in every case.
            return true;
        }
    }

    /**
     * Registers the receiver of upload-row events; it can be set or replaced after construction.
     */
    public void setActionListener(PostListAdapter.PostActionListener listener) {
        this.listener = listener;
    }

    /**
     * Callbacks for upload rows: starting the upload when a row binds with status 2, and the retry
     * and remove taps on a failed upload.
     */
    public interface PostActionListener {
        void onUploadStart(int position, PostListBean postBean);

        void onRepeatUpload(int position, PostListBean postBean);

        void onRemoveUpload(int position, PostListBean postBean);
    }

    /**
     * Callbacks for banner taps, whole-card taps, like taps and author taps, each given the bound
     * position and bean.
     */
    public interface PostItemListener {
        void onBannerClick(int position, PostBannerBean bannerBean);

        void onItemClick(int position, PostListBean postBean);

        void onCollectClick(int position, PostListBean postBean);

        void onHeaderClick(int position, PostListBean postBean);
    }
}
