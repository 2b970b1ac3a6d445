/*
 * Builds a home-page header from one inflated layout. The layout holds four sections (promotion
 * images, brands, featured items, group-buy goods) and a flash-sale block with session tabs and a
 * countdown. Each constructor inflates the layout and wires every section's RecyclerView, adapter,
 * spacing and click routing once. The public setters then refill one section each and hide it when
 * nothing is left to show. The flash-sale setter and the countdown share the countdownTask field,
 * so at most one timer runs; when it ends, it promotes its session to active, reloads the goods
 * and schedules the next upcoming session.
 */
package com.syvatia.shop2.customview.qincaoview;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.iwgang.countdownview.CountdownView;
import cn.iwgang.countdownview.DynamicConfig;

import com.syvatia.shop2.R;
import com.syvatia.shop2.adapter.cn.recyclerViewAdpterHelper.BaseRecyclerAdapter;
import com.syvatia.shop2.adapter.home.HomeGoodsAdapter;
import com.syvatia.shop2.adapter.home2.ActivityJumper;
import com.syvatia.shop2.adapter.home2.ExplosiveAdapter;
import com.syvatia.shop2.adapter.home2.HomeBrandAdapter;
import com.syvatia.shop2.adapter.home2.PromotionImageAdapter;
import com.syvatia.shop2.adapter.home2.RightSpacingDecoration;
import com.syvatia.shop2.adapter.home2.SeckillGoodsAdapter;
import com.syvatia.shop2.adapter.home2.TopSpacingDecoration;
import com.syvatia.shop2.activity.syvatiaUi.SecondsListActivity;
import com.syvatia.shop2.activity.syvatiaUi.homePage.AssmbleListActivity;
import com.syvatia.shop2.activity.syvatiaUi.homePage.SellingPointActivity;
import com.syvatia.shop2.model.cn.WholesaleBean;
import com.syvatia.shop2.model.syvatiaBean.homeBean.ContentJumpBean;
import com.syvatia.shop2.model.syvatiaBean.homeBean.DtosBean;
import com.syvatia.shop2.model.syvatiaBean.homeBean.RecommendBean;
import com.syvatia.shop2.model.syvatiaBean.homeBean.SeckillBean;
import com.syvatia.shop2.utils.common.CountdownTimer;
import com.syvatia.shop2.utils.syvatiaUtils.screen.ScreenUtils;
import com.syvatia.shop2.utils.common.HighlightText;
import com.syvatia.shop2.utils.common.SafeClickListener;
import com.syvatia.shop2.utils.syvatiaUtils.JumpHelper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class QCLazyHead_HomeView extends FrameLayout {
    private Context context;

    private RecyclerView salesPromotionRecycler;

    private RecyclerView brandRecycler;

    private RecyclerView explosiveRecycler;

    private ViewGroup seckillLayout;

    private PromotionImageAdapter salesPromotionAdapter;

    private HomeBrandAdapter brandAdapter;

    private ExplosiveAdapter explosiveAdapter;

    private SeckillGoodsAdapter seckillAdapter;

    private HomeGoodsAdapter groupBuyAdapter;

    private TextView seckillButton;

    private SeckillTitleCustomView seckillTitleView;

    private ViewGroup assembleLayout;

    private View rootView;

    private CountdownView countdownView;

    /**
     * Timer for the next upcoming flash-sale session. While it is non-null, startCountdown returns
     * early, so it must be cleared before a new one can be scheduled.
     */
    private CountdownTimer countdownTask;

    public QCLazyHead_HomeView(Context context) {
        super(context);

        initView(context);
    }

    public QCLazyHead_HomeView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView(context);
    }

    /**
     * Keeps only brands whose product list is non-empty and replaces the adapter contents with
     * them. The list is hidden when the input or the filtered result is empty; for example, three
     * brands with product counts 2, 0 and 5 leave two rows.
     */
    public void setBrand(List<RecommendBean> brand) {
        // Empty input takes a separate path that clears and refreshes the adapter explicitly
        // before hiding the list.
        if (brand.size() == 0) {
            brandAdapter.clear();
            brandAdapter.notifyDataSetChanged();
            brandRecycler.setVisibility(GONE);
        } else {
            List<RecommendBean> list = new ArrayList<>();
            for (RecommendBean bean : brand) {
                if (bean.getProductList().size() > 0) {
                    list.add(bean);
                }
            }

            brandAdapter.clear();
            brandAdapter.addData(list, false);
            if (list.size() == 0) {
                brandRecycler.setVisibility(GONE);
            } else {
                brandRecycler.setVisibility(VISIBLE);
            }
        }
    }

    /**
     * Uses the same filtering as setBrand for the featured-items section: entries without products
     * are dropped, and the RecyclerView is shown only if at least one entry remains.
     */
    public void setExplosive(List<RecommendBean> explosive) {
        if (explosive.size() == 0) {
            explosiveRecycler.setVisibility(GONE);
            explosiveAdapter.clear();
            explosiveAdapter.notifyDataSetChanged();
        } else {
            explosiveAdapter.clear();
            List<RecommendBean> list = new ArrayList<>();
            for (RecommendBean bean : explosive) {
                if (bean.getProductList().size() > 0) {
                    list.add(bean);
                }
            }
            explosiveAdapter.addData(list, false);
            if (list.size() == 0) {
                explosiveRecycler.setVisibility(GONE);
            } else {
                explosiveRecycler.setVisibility(VISIBLE);
            }
        }
    }

    /**
     * A null bean hides the group-buy block; otherwise each wholesale entry is copied into the
     * product bean type that HomeGoodsAdapter displays.
     */
    public void setGroupBuyGood(final WholesaleBean list) {
        if (list == null) {
            assembleLayout.setVisibility(GONE);
            groupBuyAdapter.clear();
            groupBuyAdapter.notifyDataSetChanged();
        } else {
            List<RecommendBean.ProductListBean> listBeans = new ArrayList<>();
            // The product id becomes the goods id, the group-buy id becomes the object id passed
            // on when a cell is tapped, and the product price becomes the suggested price.
            for (WholesaleBean.WholesaleListBean bean : list.list) {
                RecommendBean.ProductListBean listBean = new RecommendBean.ProductListBean();
                listBean.setGoodsId(bean.getProductId());
                listBean.setCommissionPrice(bean.getCommissionPrice());
                listBean.setGoodsImg(bean.getProductUrl());
                listBean.setPrice(bean.getPrice());
                listBean.setProductTitle(bean.getProductTitle());
                listBean.setSupplyType(bean.getSupplyType());
                listBean.setObjectId(bean.getGroupBuyId());
                listBean.setSuggestedPrice(bean.getProductPrice());
                listBean.setClusterNum(bean.getClusterNum());
                listBean.setCountryImgUrl(bean.getCountryImgUrl());
                listBeans.add(listBean);
            }
            groupBuyAdapter.clear();
            groupBuyAdapter.addData(listBeans, false);
            // Visibility follows the size of the incoming list, which equals the converted list
            // because no entry is filtered out.
            if (list.list.size() == 0) {
                assembleLayout.setVisibility(GONE);
            } else {
                assembleLayout.setVisibility(VISIBLE);
            }
        }
    }

    /**
     * Promotion entries are not filtered; any non-empty list is shown as given.
     */
    public void setSalesPromotion(List<RecommendBean> salesPromotion) {
        if (salesPromotion.size() == 0) {
            salesPromotionRecycler.setVisibility(GONE);
            salesPromotionAdapter.clear();
            salesPromotionAdapter.notifyDataSetChanged();
        } else {
            salesPromotionRecycler.setVisibility(VISIBLE);

            salesPromotionAdapter.clear();
            salesPromotionAdapter.addData(salesPromotion, false);
        }
    }

    /**
     * Any running timer is cancelled first, so a timer for the old sessions cannot fire into the
     * new ones. The tab view then receives the sessions, the goods list shows the session with
     * state 1, and a countdown is set for the first session that has not yet started.
     */
    public void setSeckill(List<SeckillBean> seckill) {
        if (seckill.size() == 0) {
            seckillAdapter.clear();
            seckillAdapter.notifyDataSetChanged();
            seckillLayout.setVisibility(GONE);

            cancelCountdown();
        } else {
            seckillLayout.setVisibility(VISIBLE);

            cancelCountdown();

            seckillTitleView.setData(seckill);
            // startCountdown returns at once while a timer exists, so only the earliest session in
            // list order with a future start gets one. For sessions [started, starts in 5 min,
            // starts in 1 h], index 0 schedules nothing, index 1 creates the timer and index 2 is
            // skipped.
            for (int i = 0; i < seckill.size(); i++) {
                SeckillBean bean = seckill.get(i);

                startCountdown(bean, i);

                // If several sessions have state 1, each one clears the adapter, so the last one
                // in the list is what is shown.
                if (bean.getState() == 1) {
                    seckillAdapter.clear();
                    // The button appears only when a session has 20 or more goods: 19 hides it, 20
                    // shows it.
                    if (bean.getDtos().size() < 20){
                        seckillButton.setVisibility(GONE);
                    } else {
                        seckillButton.setVisibility(VISIBLE);
                    }
                    seckillAdapter.addData(bean.getDtos(), false);
                }
            }
        }
    }

    /**
     * The promotion list is vertical with 10dp above each item. A tap builds a jump descriptor
     * from the bean's type, activity type id and image URL and hands it to JumpHelper.
     */
    private void initSalesPromotion() {
        salesPromotionRecycler = (RecyclerView)rootView.findViewById(R.id.activity_recyclerView);
        List<RecommendBean> list = new ArrayList<>();
        salesPromotionAdapter = new PromotionImageAdapter(context, list);
        salesPromotionRecycler.setLayoutManager(new LinearLayoutManager(context));
        salesPromotionRecycler.setAdapter(salesPromotionAdapter);
        salesPromotionRecycler.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Every item gets the 10dp top offset, including the first.
                int topSpacing = ScreenUtils.dp2px(context, 10.0F);
                outRect.top = topSpacing;
            }
        });

        salesPromotionAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position is looked up in the list given to the adapter's constructor, not in
                // the list last passed to the setter.
                RecommendBean bean = list.get(position);
                ContentJumpBean jumpBean = new ContentJumpBean();
                jumpBean.setType(bean.getType());
                jumpBean.setJumpObject(bean.getActivityTypeId());
                jumpBean.setJumpContent(bean.getImgUrl());

                JumpHelper.getInstance().jumpWithContent(context, jumpBean);
            }
        });
    }

    /**
     * Finds the flash-sale children inside seckillLayout, hides the countdown until a timer is
     * started, and drops the day field from its display.
     */
    private void initSeckill() {
        seckillLayout = (ViewGroup)rootView.findViewById(R.id.seckillLayout);
        RecyclerView seckillRecycler = (RecyclerView)seckillLayout.findViewById(R.id.seckillRecyclerView);
        seckillTitleView = (SeckillTitleCustomView)seckillLayout.findViewById(R.id.seckill_title_customView);
        seckillButton = (TextView)seckillLayout.findViewById(R.id.seckill_button);
        countdownView = (CountdownView)seckillLayout.findViewById(R.id.seckill_countdownView);

        countdownView.setVisibility(INVISIBLE);
        countdownView.dynamicShow(new DynamicConfig.Builder()
                                .setShowDay(false)
                                .build());

        List<DtosBean> list = new ArrayList<>();
        seckillAdapter = new SeckillGoodsAdapter(context, list);

        seckillRecycler.setLayoutManager(new LinearLayoutManager(context));
        seckillRecycler.setAdapter(seckillAdapter);
        seckillRecycler.addItemDecoration(new TopSpacingDecoration(context));

        // Tapping a session tab swaps the goods list to that session's goods, with the same
        // 20-item rule for the button; the countdown is left untouched.
        seckillTitleView.setOnItemClickView(new SeckillTitleCustomView.OnSeckillItemClickListener() {
            @Override
            public void onItemClick(View view, SeckillBean bean)  {
                seckillAdapter.clear();
                if (bean.getDtos().size() < 20){
                    seckillButton.setVisibility(GONE);
                } else {
                    seckillButton.setVisibility(VISIBLE);
                }
                seckillAdapter.addData(bean.getDtos(), false);
            }
        });

        seckillButton.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                // Opens the full flash-sale list with the sessions currently held by the tab view,
                // including states already updated by an ended countdown.
                SecondsListActivity.start(context, seckillTitleView.getData());
            }
        });

        seckillAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                final DtosBean bean = list.get(position);

                // Opens the product using its supply type, flash-sale goods id and flash-sale id.
                ActivityJumper.getInstance().openProduct(context, bean.getSupplyType(), bean.getSecondsGoodId(), bean.getSecondsId());
            }
        });
    }

    /**
     * The group-buy block starts hidden until setGroupBuyGood receives a non-empty list.
     */
    private void initAssemble() {
        assembleLayout = (ViewGroup)rootView.findViewById(R.id.assembleLayout);
        assembleLayout.setVisibility(GONE);
        TextView titleView = (TextView)assembleLayout.findViewById(R.id.activity_title);
        RelativeLayout titleLayout = (RelativeLayout)assembleLayout.findViewById(R.id.activity_title_layout);
        RecyclerView goodsRecycler = (RecyclerView)assembleLayout.findViewById(R.id.four_goodRecyclerView);

        // Highlights the second string within the title using the given color resource.
        titleView.setText(new HighlightText(context, "每日拼团", "拼", R.color.color_bd9f68).getSpannable());

        List<RecommendBean.ProductListBean> list = new ArrayList<>();

        groupBuyAdapter = new HomeGoodsAdapter(context, list);
        // Shows four goods per row, with 10dp padding on the left and bottom plus a right-spacing
        // decoration of the same 10dp.
        goodsRecycler.setLayoutManager(new GridLayoutManager(context, 4));
        goodsRecycler.setAdapter(groupBuyAdapter);

        int padding = ScreenUtils.dp2px(context, 10.0F);

        goodsRecycler.setPadding(padding, 0, 0, padding);
        goodsRecycler.addItemDecoration(new RightSpacingDecoration(padding));

        groupBuyAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                RecommendBean.ProductListBean bean = list.get(position);

                ActivityJumper.getInstance().openProduct(context, bean.getSupplyType(), bean.getGoodsId(), bean.getObjectId());
            }
        });

        // Tapping the title bar, not a cell, opens the full group-buy list.
        titleLayout.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                AssmbleListActivity.start(context);
            }
        });
    }

    private void initBrand() {
        brandRecycler = (RecyclerView)rootView.findViewById(R.id.brand_recyclerView);
        List<RecommendBean> list = new ArrayList<>();
        brandAdapter = new HomeBrandAdapter(context, list);
        brandRecycler.setLayoutManager(new LinearLayoutManager(context));
        brandRecycler.setAdapter(brandAdapter);
        // Adds 10dp above the first brand only and 10dp below every brand, so adjacent brands are
        // 10dp apart rather than 20.
        brandRecycler.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);

                int spacing = ScreenUtils.dp2px(context, 10.0F);

                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.top = spacing;
                }

                outRect.bottom = spacing;
            }
        });
        brandAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Brands and featured items both open the selling-point page with the tapped
                // bean's activity type id.
                SellingPointActivity.start(context, list.get(position).getActivityTypeId());
            }
        });
    }

    private void initExplosive() {
        explosiveRecycler = (RecyclerView)rootView.findViewById(R.id.explosive_recyclerView);
        List<RecommendBean> list = new ArrayList<>();
        explosiveAdapter = new ExplosiveAdapter(context, list);
        explosiveRecycler.setLayoutManager(new LinearLayoutManager(context));
        explosiveRecycler.setAdapter(explosiveAdapter);
        explosiveAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                RecommendBean bean = list.get(position);
                SellingPointActivity.start(context, bean.getActivityTypeId());
            }
        });
        explosiveRecycler.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);

                outRect.bottom = ScreenUtils.dp2px(context, 10.0F);
            }
        });
    }

    /**
     * The layout must be inflated into this view before the init methods run, because each one
     * looks up its views in rootView.
     */
    private void initView(Context context) {
        this.context = context;

        rootView = inflate(context, R.layout.view_lazy_fragment_head_home, this);

        initSalesPromotion();
        initBrand();
        initExplosive();
        initAssemble();
        initSeckill();
    }

    public QCLazyHead_HomeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Creates a countdown to the session's start only if no timer is running and the start is
     * still in the future. Sessions that are past or current, or whose start time cannot be
     * parsed, create nothing.
     */
    private void startCountdown(final SeckillBean bean, final int pos) {
        if (countdownTask != null) {
            return;
        }

        try {
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//设置日期格式
            String nowTime = df.format(new Date()); // new Date()为获取当前系统时间
            // The current time is formatted and reparsed with the same pattern, which drops
            // milliseconds so both sides are whole seconds; a start 90 seconds ahead gives
            // restTime 90000.
            long restTime = df.parse(bean.getActivityStartTime()).getTime() - df.parse(nowTime).getTime();

            // A restTime of 0 or less means the session has already started, so no timer is
            // created.
            if (restTime > 0) {
                countdownTask = new CountdownTimer(countdownView, bean.getActivityStartTime(), new CountdownTimer.EndListener() {
                    @Override
                    public void onEnd(CountdownView cv) {
                        // Cleared first so the startCountdown calls below can create the next
                        // timer.
                        countdownTask = null;

                        // Sets the session at pos to state 1 and every other session to 0,
                        // reloading the goods list for pos. It then rescans all sessions so the
                        // first one with a future start gets the next timer.
                        List<SeckillBean> list = seckillTitleView.getData();
                        for (int i = 0; i < list.size(); i++) {
                            SeckillBean sBean = list.get(i);
                            if (i == pos) {
                                sBean.setState(1);
                                seckillAdapter.clear();
                                if (sBean.getDtos().size() < 20){
                                    seckillButton.setVisibility(GONE);
                                } else {
                                    seckillButton.setVisibility(VISIBLE);
                                }
                                seckillAdapter.addData(sBean.getDtos(), false);
                            } else {
                                sBean.setState(0);
                            }

                            startCountdown(sBean, i);
                        }

                        // Pushes the updated states back to the tab view after the loop.
                        seckillTitleView.setData(list);
                    }
                });
                countdownTask.start();
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Stops any running timer and clears the field. setSeckill calls it before each refill, and it
     * is public so callers outside the view can stop the timer too.
     */
    public void cancelCountdown() {
        if (countdownTask != null) {
            countdownTask.stop();
        }

        countdownTask = null;
    }
}
