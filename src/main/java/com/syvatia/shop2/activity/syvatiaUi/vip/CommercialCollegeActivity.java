/*
 * Shows a screen with an image carousel and a vertical list of categories, each filled by its own
 * POST request started once in onCreate. Both request callbacks check the paused flag: while the
 * activity is stopped, a non-empty result is parked in a pending field, and onStart applies it and
 * clears it, so the views change only while the screen is started. The category adapter is built
 * in initView and used by both the category callback and onStart, which refill classifyList in
 * place and notify it. Tapping a banner opens its article in a web view, and tapping a category
 * opens its article list for a logged-in user or starts login otherwise.
 */
package com.syvatia.shop2.activity.syvatiaUi.vip;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnPageChangeListener;
import com.syvatia.shop2.R;
import com.syvatia.shop2.adapter.vip.CollegeClassifyAdapter;
import com.syvatia.shop2.activity.cn.ActivityBase;
import com.syvatia.shop2.activity.syvatiaUi.webview.WebViewActivity;
import com.syvatia.shop2.net.ApiRequest;
import com.syvatia.shop2.net.UrlConfig;
import com.syvatia.shop2.net.callback.DialogApiListCallback;
import com.syvatia.shop2.d.OnItemClickListener;
import com.syvatia.shop2.model.syvatiaBean.vip.college.CollegeBannerBean;
import com.syvatia.shop2.model.syvatiaBean.vip.college.CollegeClassifyBean;
import com.syvatia.shop2.service.cn.ImageLoaderApplication;
import com.syvatia.shop2.utils.syvatiaUtils.UserPreferences;
import com.syvatia.shop2.utils.syvatiaUtils.banner.BannerViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * * @Description: --商学院
 */
public class CommercialCollegeActivity extends ActivityBase implements OnItemClickListener {

    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.cb_commercial_college)
    ConvenientBanner cb_commercial_college;
    @Bind(R.id.rv_college_classify)
    RecyclerView rv_college_classify;
    @Bind(R.id.tv_college_banner_title)
    TextView tv_college_banner_title;

    private CollegeClassifyAdapter classifyAdapter;
    /**
     * Page data for the carousel; showBanners appends one url per banner and passes this list to
     * setPages.
     */
    private List<String> bannerUrls = new ArrayList<>();
    /**
     * Starts true and is only ever set to false, in showBanners when there is at most one url, and
     * then decides both indicator visibility and looping.
     */
    private boolean autoPlay = true;
    /**
     * True between onStop and onStart. Both load callbacks hold back their results while it is set,
     * so a response that lands while the screen is stopped is kept and applied in onStart.
     */
    private boolean paused = false;
    /**
     * Latest non-empty banner list that arrived while paused; null when nothing is waiting for
     * onStart.
     */
    private List<CollegeBannerBean> pendingBanners;
    /**
     * Latest non-empty category list that arrived while paused; null when nothing is waiting for
     * onStart.
     */
    private List<CollegeClassifyBean> pendingClassifies;
    /**
     * The same list object is held by classifyAdapter, so it is always refilled with clear and
     * addAll and never replaced, keeping the adapter and this field in step.
     */
    private List<CollegeClassifyBean> classifyList = new ArrayList<>();


    /**
     * Sends callType=android to the banner endpoint; a null or empty result leaves the carousel
     * untouched.
     */
    private void loadBanners() {
        Map<String, String> map = new HashMap<>();
        map.put("callType", "android");
        ApiRequest.postWithParams("collegebanner/getBannerList",
                map, new DialogApiListCallback<CollegeBannerBean>(context, CollegeBannerBean.class) {
                    @Override
                    public void onSuccess(List<CollegeBannerBean> banners, Call call, Response response) {
                        if (banners != null && banners.size() > 0) {
                            if (!paused) {
                                showBanners(banners);
                            } else {
                                pendingBanners = banners;
                            }
                        }
                    }
                }, null);
    }


    /**
     * Sends callType=android to the category endpoint; a null or empty result leaves the current
     * rows as they are.
     */
    private void loadClassifies() {
        Map<String, String> map = new HashMap<>();
        map.put("callType", "android");
        ApiRequest.postWithParams("collegeclassify/getClassifyList",
                map, new DialogApiListCallback<CollegeClassifyBean>(context, CollegeClassifyBean.class) {
                    @Override
                    public void onSuccess(List<CollegeClassifyBean> classifies, Call call, Response response) {
                        if (classifies != null && classifies.size() > 0) {
                            if (!paused) {
                                classifyList.clear();
                                classifyList.addAll(classifies);
                                classifyAdapter.notifyDataSetChanged();
                            } else {
                                pendingClassifies = classifies;
                            }
                        }
                    }
                }, null);
    }


    /**
     * Must run after binding and before the category callback can fire, since that callback and
     * onStart both call classifyAdapter.
     */
    private void initView() {
        tv_title.setText(R.string.qin_cao_school);

        classifyAdapter = new CollegeClassifyAdapter(context, classifyList);  //实例化商学院的适配器
        classifyAdapter.setOnItemClickListener(this);   //设置条目的点击事件
        rv_college_classify.setAdapter(classifyAdapter);//设置适配器

        // A staggered grid with one span lays the rows out as a single vertical column.
        rv_college_classify.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        rv_college_classify.setItemAnimator(new DefaultItemAnimator());
        // Every offset is set to zero, so rows sit directly against each other.
        rv_college_classify.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.set(0, 0, 0, 0);
            }
        });
    }


    /**
     * Collects each banner's url, shows the first banner's title as the caption, and sets up the
     * carousel with those urls, indicator icons, a click handler and timed turning.
     */
    private void showBanners(final List<CollegeBannerBean> banners) {
        for (CollegeBannerBean banner : banners) {
            bannerUrls.add(banner.getBannerUrl());
        }
        if (banners != null && banners.size() > 0) {
            tv_college_banner_title.setText(banners.get(0).getTitle());
        }
        if (bannerUrls != null && bannerUrls.size() > 0) {
            // One url turns autoPlay off before it is passed to setPointViewVisible() and setCanLoop() below. For example,
            // one url gives false and three keep true.
            if (bannerUrls.size() <= 1) {
                autoPlay = false;
            }
            // Each page is built from common_banner_layout through a BannerViewHolder made with
            // the application context.
            cb_commercial_college.setPages(new CBViewHolderCreator() {
                @Override
                public Holder createHolder(View itemView) {
                    return new BannerViewHolder(ImageLoaderApplication.getAppContext(), itemView);
                }

                @Override
                public int getLayoutId() {
                    return R.layout.common_banner_layout;
                }
            }, bannerUrls)
                    .setPageIndicator(new int[]{R.drawable.ic_banner_unselect, R.drawable.ic_banner_selected})     //设置指示器图标
                    .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)   //指示器居中
                    .setPointViewVisible(autoPlay)
                    .setCanLoop(autoPlay)
                    .setOnItemClickListener(position -> {  //设置轮播点击监听
                        Intent intent = new Intent(CommercialCollegeActivity.this, WebViewActivity.class);
                        // position indexes the banners list given to this call, and its article
                        // url is appended to UrlConfig.relativeBaseUrl to form the address opened
                        // in WebViewActivity.
                        intent.putExtra("URL", UrlConfig.relativeBaseUrl + banners.get(position).getArticleUrl());
                        intent.putExtra("titlebar", true);
                        intent.putExtra("classifytitle", banners.get(position).getTitle());
                        startActivity(intent);  //启动详情
                    })
                    .startTurning(5000L);
            // Keeps the caption under the carousel in step with the page on screen by reading that
            // banner's title.
            cb_commercial_college.setOnPageChangeListener(new OnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    if (banners != null && banners.size() >= position) {
                        tv_college_banner_title.setText(banners.get(position).getTitle());
                    }
                }

                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int i) {

                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int i, int i1) {

                }
            });
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commercial_college);
        // Binding comes before initView, because initView reads tv_title and rv_college_classify.
        ButterKnife.bind(CommercialCollegeActivity.this);
        initView();
        loadBanners();  //获取轮播图
        loadClassifies();   //获取条目
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Turning is stopped before unbind, while cb_commercial_college is still set; unbind nulls
        // that field.
        cb_commercial_college.stopTurning();
        ButterKnife.unbind(CommercialCollegeActivity.this);
    }

    @OnClick({R.id.ic_back})
    void operate(View view) {
        // Only the back icon is handled here, and it closes this screen.
        switch (view.getId()) {
            case R.id.ic_back:
                CommercialCollegeActivity.this.finish(); //返回
                break;
        }
    }


    @Override
    public void onItemClick(int position) {
        // position indexes classifyList directly, and the row's id and name are passed on as
        // classifyid and classifytitle.
        if (UserPreferences.isLoggedIn()) {
            Intent intent = new Intent(CommercialCollegeActivity.this, ArticleListActivity.class);
            intent.putExtra("classifyid", classifyList.get(position).getId());
            intent.putExtra("classifytitle", classifyList.get(position).getName());
            startActivity(intent);
        } else {
            UserPreferences.startLogin(context);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // paused is cleared first, so callbacks arriving from now on show their results at once
        // instead of parking them.
        paused = false;
        if (pendingBanners != null) {
            showBanners(pendingBanners);
            // Each pending field is reset after use so the same result is applied only once.
            pendingBanners = null;
        }
        if (pendingClassifies != null) {
            classifyList.clear();
            classifyList.addAll(pendingClassifies);
            classifyAdapter.notifyDataSetChanged();
            pendingClassifies = null;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        paused = true;
    }

}
