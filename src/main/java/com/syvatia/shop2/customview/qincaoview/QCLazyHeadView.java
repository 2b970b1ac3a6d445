/*
 * Builds the home page header: an auto-scrolling banner at the top and a vertical content area
 * filled with section views in the order a sort list gives. Each data setter except setBanner and
 * setMidCateGory stores its data, bumps a shared counter and calls refreshLayout. refreshLayout
 * rebuilds the content area only when the counter reaches 11, then resets it. setBanner wires the
 * pager separately: clicks jump to content, and page changes push each banner's start/end colours
 * to an observing Subject and a BannerListener. The banner's auto-scroll and the live section's
 * loop are toggled in opposition by startAutoScroll and stopAutoScroll.
 */
package com.syvatia.shop2.customview.qincaoview;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvatia.shop2.R;
import com.syvatia.shop2.customview.qincaoview.homePageCustomView.HomePageAssmbleView;
import com.syvatia.shop2.customview.qincaoview.homePageCustomView.HomePageBrandView;
import com.syvatia.shop2.customview.qincaoview.homePageCustomView.HomePageExplosiveView;
import com.syvatia.shop2.customview.qincaoview.homePageCustomView.HomePageLiveView;
import com.syvatia.shop2.customview.qincaoview.homePageCustomView.HomePageMidCategoryView;
import com.syvatia.shop2.customview.qincaoview.homePageCustomView.HomePageNewbornZonenView;
import com.syvatia.shop2.customview.qincaoview.homePageCustomView.HomePageSalesPromotionView;
import com.syvatia.shop2.customview.qincaoview.homePageCustomView.HomePageSeckillView;
import com.syvatia.shop2.customview.qincaoview.homePageCustomView.HomePageSupplierZoneView;
import com.syvatia.shop2.model.cn.WholesaleBean;
import com.syvatia.shop2.model.syvatiaBean.homeBean.BannerBean;
import com.syvatia.shop2.model.syvatiaBean.homeBean.ChannelBean;
import com.syvatia.shop2.model.syvatiaBean.homeBean.ClassFicationBean;
import com.syvatia.shop2.model.syvatiaBean.homeBean.ContentJumpBean;
import com.syvatia.shop2.model.syvatiaBean.homeBean.HomeBackgroundBean;
import com.syvatia.shop2.model.syvatiaBean.homeBean.HomeLiveBean;
import com.syvatia.shop2.model.syvatiaBean.homeBean.RecommendBean;
import com.syvatia.shop2.model.syvatiaBean.homeBean.SeckillBean;
import com.syvatia.shop2.model.syvatiaBean.homeBean.SortBean;
import com.syvatia.shop2.utils.syvatiaUtils.screen.ScreenUtils;
import com.syvatia.shop2.utils.common.HighlightText;
import com.syvatia.shop2.utils.common.Logger;
import com.syvatia.shop2.utils.syvatiaUtils.screen.ScreenUtils;
import com.syvatia.shop2.utils.syvatiaUtils.JumpHelper;
import com.syvatia.shop2.utils.syvatiaUtils.banner.BannerListener;
import com.syvatia.shop2.utils.syvatiaUtils.callback.ObservableSubject;
import com.syvatia.shop2.utils.syvatiaUtils.callback.Subject;
import com.syvatia.shop2.utils.syvatiaUtils.tracking.HomeEvents;

import java.util.ArrayList;
import java.util.List;

public class QCLazyHeadView extends FrameLayout {

    /**
     * Kept so getCurrentItemColor and the page listeners can map a pager position back to its
     * start and end colours; it stays null until setBanner runs.
     */
    private List<BannerBean> bannerList;
    MyAutoScrollViewPager bannerPager;
    android.content.Context context;
    private HomePageMidCategoryView midCategoryView;
    private LinearLayout contentLayout;
    private List<RecommendBean> midCategoryList;
    private List<SortBean> sortList;
    private View rootView;


    /**
     * Receives banner colours; every use casts it to ObservableSubject, so a subject of another
     * type would fail with a ClassCastException when colours are sent.
     */
    private Subject observable;
    private List<RecommendBean> salesPromotionList;
    private HomePageSalesPromotionView salesPromotionView;

    private List<RecommendBean> supplierZoneList;
    private HomePageSupplierZoneView supplierZoneView;

    private List<RecommendBean> newbornZoneList;
    private HomePageNewbornZonenView newbornZoneView;

    private List<RecommendBean> explosiveList;
    private HomePageExplosiveView explosiveView;

    private List<RecommendBean> brandList;
    private HomePageBrandView brandView;

    private List<SeckillBean> seckillList;
    private HomePageSeckillView seckillView;

    private HomePageLiveView liveView;
    private List<HomeLiveBean> liveList;
    /**
     * Handed to the banner pager at once and to the live view on each rebuild, so a parent set
     * after a rebuild reaches the live view only on the next one.
     */
    private ViewGroup nestedParent;
    private BannerListener transformListener;
    private HomePageAssmbleView assembleView;
    private WholesaleBean groupBuyGood;
    private HomeBackgroundBean backgroundBean;
    /**
     * Counts calls to the 11 counting setters, not distinct setters, so calling one setter twice
     * also counts twice toward the rebuild.
     */
    private int refreshCount = 0;
    /**
     * Gates every colour push to the observer; setBanner sets it, and startAutoScroll and
     * stopAutoScroll switch it on and off with the scrolling.
     */
    private boolean observerEnabled;


    /**
     * Builds the same inflated layout as the XML constructors through initView.
     */
    public QCLazyHeadView(android.content.Context context, boolean isMain) {
        super(context);
        initView(context);

    }

    /**
     * Returns the current banner's start and end colour, or an empty array when no banners are
     * set, so callers must check the length before indexing.
     */
    public String[] getCurrentItemColor() {
        if (bannerList == null || bannerList.size() == 0)
            return new String[]{};
        // The pager position is used directly as an index into bannerList, so the pager data must
        // come from the same list last passed to setBanner.
        int position = bannerPager.getCurrentItem();
        String[] colors = new String[]{bannerList.get(position).getStartColor(), bannerList.get(position).getEndColor()};
        Logger.logError("syvatia", "CurrentItem=====" + position);
        return colors;
    }

    /**
     * Counts toward the 11 setters; the stored bean decides in refreshLayout and addDivider
     * whether sections get a transparent theme or the grey/white look.
     */
    public void setBackAnim(HomeBackgroundBean bean) {
        this.backgroundBean = bean;
        refreshCount++;
        refreshLayout();
    }

    /**
     * Unlike the counting setters, this configures the pager directly and never triggers
     * refreshLayout, so it can be called before or after the sections are built.
     */
    public void setBanner(List<BannerBean> imgUrlList, boolean IsEnable,String source) {
        this.bannerList = imgUrlList;
        this.observerEnabled = IsEnable;
        // The list is read without a null check, so callers pass an empty list to hide the banner.
        if (imgUrlList.size() == 0) {
            bannerPager.setVisibility(GONE);
        } else {
            List<String> tempbannerList = new ArrayList<>();
            for (BannerBean bannerBean : imgUrlList) {
                tempbannerList.add(bannerBean.getFlashviewImg());
            }
            bannerPager.setVisibility(VISIBLE);
            bannerPager.setData(tempbannerList);
            // The clicked banner's type, link and image are wrapped into a ContentJumpBean for
            // JumpHelper, then the click is tracked with the caller's source.
            bannerPager.setOnItemClickListener((view, position) -> {
                BannerBean bannerBean = imgUrlList.get(position);
                ContentJumpBean contentJumpBean = new ContentJumpBean();
                contentJumpBean.setType(bannerBean.getBytype());
                contentJumpBean.setJumpObject(bannerBean.getFlashviewLink());
                contentJumpBean.setJumpContent(bannerBean.getFlashviewImg());
                JumpHelper.getInstance().jumpWithContent(context, contentJumpBean);
                //埋点
                HomeEvents.getInstance().trackBannerClick(source,bannerBean);
            });

            //发送初始背景值
            if (observable != null && observerEnabled) {
                Logger.logError("banner", "sendObserverable==" + observerEnabled);
                ObservableSubject observableSubject = (ObservableSubject) observable;
                String startColor = imgUrlList.get(0).getStartColor();
                String endColor = imgUrlList.get(0).getEndColor();
                if (!TextUtils.isEmpty(startColor) && !TextUtils.isEmpty(endColor))
                    observableSubject.setValues(startColor, endColor);


            } else {
                // When there is no observer or observing is disabled, scrolling is stopped, which
                // also turns observerEnabled off and starts the live view's loop.
                stopAutoScroll();
            }
            // Replaces any listener from an earlier setBanner call, so the colours always come
            // from the latest list.
            bannerPager.setOnPageChangeListener(new MyAutoScrollViewPager.PageSelectedListener() {
                @Override
                public void onPageChanged(int i, float v, boolean scrollToRight, String[] cBackColors, String[] bBackColors) {
                    if (observable != null && observerEnabled) {
                        int currentPosition = i;
                        String[] currentBackColor = new String[2];
                        String[] backColor = new String[2];

                        // With a single banner nothing is forwarded, since there is no neighbour
                        // to blend toward.
                        if (imgUrlList.size() > 1) {
                            currentBackColor[0] = imgUrlList.get(i).getStartColor();
                            currentBackColor[1] = imgUrlList.get(i).getEndColor();
                            // The neighbour wraps around: with 3 banners, scrolling right from
                            // position 2 targets position 0, and scrolling left from position 0
                            // targets position 2.
                            if (scrollToRight) {
                                if ((i + 1) < imgUrlList.size()) {
                                    backColor[0] = imgUrlList.get(i + 1).getStartColor();
                                    backColor[1] = imgUrlList.get(i + 1).getEndColor();
                                } else {
                                    backColor[0] = imgUrlList.get(0).getStartColor();
                                    backColor[1] = imgUrlList.get(0).getEndColor();
                                }
                            } else {
                                if ((i - 1) < 0) {
                                    backColor[0] = imgUrlList.get(imgUrlList.size() - 1).getStartColor();
                                    backColor[1] = imgUrlList.get(imgUrlList.size() - 1).getEndColor();
                                } else {
                                    backColor[0] = imgUrlList.get(i - 1).getStartColor();
                                    backColor[1] = imgUrlList.get(i - 1).getEndColor();
                                }
                            }
                            if (transformListener != null)
                                transformListener.onPageChanged(currentPosition, v, scrollToRight, currentBackColor, backColor);

                        }
                    }
                }

                @Override
                public void onPageSelected(int i) {
                    // Once a page settles, its colours go to the observer, again only when both
                    // are non-empty.
                    if (observable != null && observerEnabled) {
                        Logger.logError("banner", "onPageSelected==fffffff");
                        ObservableSubject observableSubject = (ObservableSubject) observable;
                        String startColor = imgUrlList.get(i).getStartColor();
                        String endColor = imgUrlList.get(i).getEndColor();
                        if (!TextUtils.isEmpty(startColor) && !TextUtils.isEmpty(endColor))
                            observableSubject.setValues(startColor, endColor);

                    }
                }
            });


        }
    }

    /**
     * Counts toward the 11 setters; a null bean is allowed, since refreshLayout checks it before
     * adding a divider after the group-buy section.
     */
    public void setGroupBuyGood(WholesaleBean bean) {
        this.groupBuyGood = bean;
        refreshCount++;
        refreshLayout();
    }

    /**
     * Also called by refreshLayout after each rebuild, so the next full round of 11 setter calls
     * triggers the next rebuild.
     */
    public void setHttpCountZero() {
        refreshCount = 0;
    }

    /**
     * Shows or hides the recommend title row and its line together.
     */
    public void setInVisibleTitle(boolean isShow) {
        View lineView = rootView.findViewById(R.id.lineView);
        LinearLayout recommendLayout = (LinearLayout) rootView.findViewById(R.id.recommendTitleLayout);
        if (isShow) {
            recommendLayout.setVisibility(VISIBLE);
            lineView.setVisibility(VISIBLE);
        } else {
            recommendLayout.setVisibility(GONE);
            lineView.setVisibility(GONE);
        }

    }

    public void setLive(List<HomeLiveBean> list) {
        this.liveList = list;
        refreshCount++;
        refreshLayout();
    }

    /**
     * Does not count toward the rebuild: it creates and attaches the category view on first use
     * and fills it from channels, each entry tagged with type -1 and the given source.
     */
    public void setMidCateGory(List<ChannelBean> list, String source) {
        // A later rebuild removes all views, and it re-adds this shared view only if the sort list
        // contains type 1.
        if (midCategoryView == null) {
            midCategoryView = new HomePageMidCategoryView(context);
            contentLayout.addView(midCategoryView);
            midCategoryView.setBackgroundResource(R.color.white);
        }


        List<ClassFicationBean> imageDionList = new ArrayList<>();
        for (ChannelBean channelBean : list) {
            ClassFicationBean classFicationBean = new ClassFicationBean();
            classFicationBean.setImgUrl(channelBean.getImgUrl());
            classFicationBean.setName(channelBean.getCategoryName());
            classFicationBean.setKeyWord(channelBean.getId());
            classFicationBean.setType(-1);
            classFicationBean.setFromCategory(source);
            imageDionList.add(classFicationBean);
        }
        midCategoryView.setMidViwPager(imageDionList);
    }

    /**
     * Passed on to the banner pager here and stored for the live view.
     */
    public void setNestedpParent(ViewGroup parent) {
        nestedParent = parent;
        bannerPager.setNestedpParent(parent);
    }


    public void setNewbornZone(List<RecommendBean> list) {
        this.newbornZoneList = list;
        refreshCount++;
        refreshLayout();

    }

    /**
     * The subject must be an ObservableSubject, since every colour push casts it.
     */
    public void setObserverable(Subject subject) {
        observable = subject;
    }


    public void setRecommendBrand(List<RecommendBean> list) {
        this.brandList = list;
        refreshCount++;
        refreshLayout();

    }

    public void setRecommendExplosive(List<RecommendBean> explosiveList) {
        this.explosiveList = explosiveList;
        refreshCount++;
        refreshLayout();

    }

    public void setRecommendMidCateGory(List<RecommendBean> list) {
        this.midCategoryList = list;
        refreshCount++;
        refreshLayout();

    }

    public void setSalesPromotion(List<RecommendBean> list) {
        this.salesPromotionList = list;
        refreshCount++;
        refreshLayout();

    }

    public void setSeckill(List<SeckillBean> list) {
        this.seckillList = list;
        refreshCount++;
        refreshLayout();

    }

    /**
     * sort
     */
    public void setSortType(List<SortBean> list) {
        this.sortList = list;
        refreshCount++;
        refreshLayout();
    }

    public void setSupplierZone(List<RecommendBean> supplierZoneList) {
        this.supplierZoneList = supplierZoneList;
        refreshCount++;
        refreshLayout();

    }

    /**
     * The listener gets current and neighbour colours during drags, but only while observing is
     * enabled and there are at least two banners.
     */
    public void setTransformerListener(BannerListener listener) {
        this.transformListener = listener;
    }

    /**
     * Inflates the header into this view, sizes the banner and sets the title, and caches the
     * content container that refreshLayout fills.
     */
    private void initView(android.content.Context context) {
        this.context = context;
        rootView = inflate(this.context, R.layout.view_lazy_fragment_head, this);
        bannerPager = (MyAutoScrollViewPager) rootView.findViewById(R.id.autoScrollViewPager);
        int screen = ScreenUtils.getScreenWidth(context);
        // Keeps a 351:130 aspect ratio with integer division; a width of 1080 px gives (1080 *
        // 130) / 351 = 400 px.
        int height = (screen * 130) / 351;
        LinearLayout.LayoutParams relativeParams = new LinearLayout.LayoutParams(screen, height);
        bannerPager.setLayoutParams(relativeParams);

        TextView textView = (TextView) rootView.findViewById(R.id.recommendTitle);
        // Builds the title as a spannable with the character "推" highlighted in the given colour
        // resource.
        textView.setText(new HighlightText(this.context, "热卖推荐", "推", R.color.color_bd9f68).getSpannable());
        contentLayout = (LinearLayout) rootView.findViewById(R.id.pageLayout);

    }

    /**
     * Turning observing back on lets page changes push colours again; the live loop is stopped
     * while the banner scrolls.
     */
    public void startAutoScroll() {
        observerEnabled = true;
        bannerPager.startScroll(2000);
        if (liveView != null)
            liveView.stopLoop();
    }

    /**
     * 停止自动滚动
     */

    public void stopAutoScroll() {
        // The inverse of startAutoScroll: colour pushes stop and the live view's loop starts.
        observerEnabled = false;
        bannerPager.stopScroll();
        if (liveView != null)
            liveView.startLoop();
    }

    /**
     * XML constructor; builds the same layout as the others.
     */
    public QCLazyHeadView(android.content.Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);

    }

    /**
     * XML constructor with a default style; builds the same layout as the others.
     */
    public QCLazyHeadView(android.content.Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * 更新显示数据
     */
    private void refreshLayout() {
        // rebuild only once all 11 data sources have been delivered
        if (refreshCount == 11) {
            // Clears everything first, so each rebuild lays out sections and dividers from scratch
            // in the current sort order, reusing the section views created below.
            contentLayout.removeAllViews();
            // Section views are created once and kept across rebuilds, so their state persists
            // while their data is replaced.
            if (midCategoryView == null)
                midCategoryView = new HomePageMidCategoryView(context);

            if (salesPromotionView == null)
                salesPromotionView = new HomePageSalesPromotionView(context);

            if (supplierZoneView == null)
                supplierZoneView = new HomePageSupplierZoneView(context);
            if (newbornZoneView == null)
                newbornZoneView = new HomePageNewbornZonenView(context);
            if (assembleView == null)
                assembleView = new HomePageAssmbleView(context);
            if (brandView == null)
                brandView = new HomePageBrandView(context);
            if (explosiveView == null)
                explosiveView = new HomePageExplosiveView(context);
            if (seckillView == null)
                seckillView = new HomePageSeckillView(context);
            if (liveView == null)
                liveView = new HomePageLiveView(context);

            // A theme with a background image makes most sections transparent, and the seckill
            // view switches to its themed style.
            if (backgroundBean != null && !TextUtils.isEmpty(backgroundBean.getBgImgUrl())) {//设置主题背景颜色
                seckillView.setBackgroundResource(R.color.completely_transparent);
                seckillView.setBackStyle(true);
                liveView.setBackgroundResource(R.color.completely_transparent);
                midCategoryView.setBackgroundResource(R.color.completely_transparent);
                salesPromotionView.setBackgroundResource(R.color.completely_transparent);
                newbornZoneView.setBackgroundResource(R.color.completely_transparent);
                assembleView.setBackgroundResource(R.color.completely_transparent);
                brandView.setBackgroundResource(R.color.completely_transparent);
                explosiveView.setBackgroundResource(R.color.completely_transparent);

                // If applying the theme font colour throws, for example on a colour the view
                // cannot use, the default "#323232" is applied instead.
                try {
                    if (!TextUtils.isEmpty(backgroundBean.getFontColor()))
                        midCategoryView.setTextColor(backgroundBean.getFontColor());
                } catch (Exception e) {
                    midCategoryView.setTextColor("#323232");
                }


            } else {//灰色背景
                midCategoryView.setBackgroundResource(R.color.white);
                salesPromotionView.setBackgroundResource(R.color.white);
                newbornZoneView.setBackgroundResource(R.color.white);
                liveView.setBackgroundResource(R.color.white);
                assembleView.setBackgroundColor(Color.parseColor("#f0f0f0"));
                brandView.setBackgroundColor(Color.parseColor("#f0f0f0"));
                explosiveView.setBackgroundColor(Color.parseColor("#f0f0f0"));
                seckillView.setBackgroundColor(Color.parseColor("#f0f0f0"));
                seckillView.setBackStyle(false);
                midCategoryView.setTextColor("#323232");

            }


            // Counts how many of the promotion (type 2) and newborn (type 7) sections have data,
            // and records which of them comes later in the sort order. For sort [1, 2, 7, 4] with
            // both lists non-empty, typeCount is 2 and lastType is 7.
            int typeCount = 0;
            int lastType = -1;
            // sortList and every list read below are used without null checks, so all counting
            // setters must have delivered non-null data before the eleventh call.
            for (int i = 0; i < sortList.size(); i++) {
                SortBean sortType = sortList.get(i);
                if (sortType.getType() == 2) {
                    if (salesPromotionList.size() > 0) {
                        typeCount = typeCount + 1;
                        lastType = sortType.getType();
                    }
                } else if (sortType.getType() == 7) {
                    if (newbornZoneList.size() > 0) {
                        typeCount = typeCount + 1;
                        lastType = sortType.getType();
                    }
                }

            }
            Logger.logError("sortpp", "index==" + typeCount + "------type=" + lastType);

            // The recommended categories are converted to the category view's item type, keeping
            // each item's own type and tagging the source as "推荐".
            List<ClassFicationBean> midCategoryImageUrls = new ArrayList<>();
            for (RecommendBean recommendBean : midCategoryList) {
                ClassFicationBean classFicationBean = new ClassFicationBean();
                classFicationBean.setImgUrl(recommendBean.getImgUrl());
                classFicationBean.setName(recommendBean.getName());
                classFicationBean.setKeyWord(recommendBean.getActivityTypeId());
                classFicationBean.setType(recommendBean.getType());
                classFicationBean.setFromCategory("推荐");
                midCategoryImageUrls.add(classFicationBean);
            }
            midCategoryView.setMidViwPager(midCategoryImageUrls);
            salesPromotionView.setSalesPromotion(salesPromotionList);
            supplierZoneView.setSalesPromotion(supplierZoneList);
            newbornZoneView.setNewbornZonen(newbornZoneList);
            assembleView.setGroupBuyGood(groupBuyGood);
            brandView.setBrand(brandList);
            explosiveView.setExplosive(explosiveList);
            seckillView.setSeckill(seckillList);

            liveView.setLive(liveList);
            liveView.setNestedpParent(nestedParent);
            // The counter is reset before the views are added, so the next rebuild again needs 11
            // setter calls.
            setHttpCountZero();
            for (int i = 0; i < sortList.size(); i++) {
                SortBean sortType = sortList.get(i);
                // If the list does not start with the category section, a divider goes above the
                // first section; addDivider still skips it when the list has only one entry.
                if (i == 0) {
                    if (sortType.getType() != 1) {
                        addDivider(i, sortList.size());
                    }
                }
                // Each known type adds its section and, if that section has data, a divider after
                // it; unknown types add nothing.
                switch (sortType.getType()) {
                    case 1:
                        contentLayout.addView(midCategoryView);
                        if (midCategoryImageUrls.size() != 0)
                            addDivider(i, sortList.size());
                        break;
                    case 2:
                        contentLayout.addView(salesPromotionView);
                        // When both promotion and newborn have data, only the one later in the
                        // sort order gets a divider. For sort [1, 2, 7, 4], no divider follows
                        // promotion but one follows newborn.
                        if (typeCount == 2) {
                            if (2 == lastType)
                                if (salesPromotionList.size() != 0)
                                    addDivider(i, sortList.size());
                        } else if (typeCount == 1) {
                            if (salesPromotionList.size() != 0)
                                addDivider(i, sortList.size());
                        }
                        break;

                    case 4:

                        contentLayout.addView(seckillView);
                        if (seckillList.size() != 0)
                            addDivider(i, sortList.size());
                        break;
                    case 3:
                        contentLayout.addView(brandView);
                        if (brandList.size() != 0)
                            addDivider(i, sortList.size());
                        break;
                    case 5:
                        contentLayout.addView(explosiveView);
                        if (explosiveList.size() != 0)
                            addDivider(i, sortList.size());
                        break;
                    case 7:
                        contentLayout.addView(newbornZoneView);
                        // Mirrors the promotion rule: with both present, only the later of the two
                        // gets a divider; with only newborn present, it gets one.
                        if (typeCount == 2) {
                            if (7 == lastType)
                                if (newbornZoneList.size() != 0)
                                    addDivider(i, sortList.size());
                        } else if (typeCount == 1) {
                            if (newbornZoneList.size() != 0)
                                addDivider(i, sortList.size());
                        }
                        break;
                    case 10:
                        contentLayout.addView(supplierZoneView);
                        if (supplierZoneList.size() != 0)
                            addDivider(i, sortList.size());
                        break;
                    case 6:
                        contentLayout.addView(assembleView);
                        // The group-buy section is always added, but it gets a divider only when
                        // the bean exists and its list has items.
                        if (groupBuyGood != null) {
                            if (groupBuyGood.list.size() != 0)
                                addDivider(i, sortList.size());
                        }

                        break;
                    case 9:

                        contentLayout.addView(liveView);
                        if (liveList.size() != 0)
                            addDivider(i, sortList.size());
                        break;

                }
            }

        }
    }

    /**
     * Adds a 10 dp full-width spacer to the content area unless the position is the last in the
     * sort list, so no divider ever trails the final section.
     */
    private void addDivider(int position, int count) {

        if (position == (count - 1))
            return;
        View dividerView = new View(context);
        LinearLayout.LayoutParams dividerLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ScreenUtils.dp2px(context, 10.0F));
        // Without a themed background image the spacer is grey; otherwise it is left with no
        // background colour.
        if (backgroundBean == null || TextUtils.isEmpty(backgroundBean.getBgImgUrl())) {
            dividerView.setBackgroundColor(Color.parseColor("#f0f0f0"));
        }
        dividerView.setLayoutParams(dividerLp);
        contentLayout.addView(dividerView);
    }

    /**
     * Stops the seckill countdown, releases the brand adapter and the live loop, skipping any
     * section view that has not been created yet.
     */
    public void releaseMedia() {
        if (seckillView != null)
            seckillView.cancelCountdown();
        if (brandView != null)
            brandView.releaseAdapter();
        if (liveView != null)
            liveView.releaseLoop();
    }
}
