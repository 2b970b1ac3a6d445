/*
 * Builds the brand zone screen: two promo images, a category grid, a home-brand grid, a country
 * grid that appears for one channel only, and an activity banner, all inside a pull-to-refresh
 * scroll view. onCreateView inflates and binds the layout, then configures pull-to-refresh, which
 * schedules an automatic refresh. Each refresh fires five independent POST requests; their
 * callbacks create adapters, show or hide sections and set item listeners that open other screens.
 * The callbacks return early when their bound view field is null, which is how a reply that
 * arrives after onDestroyView's unbind is ignored. onClick sends six views to other screens by id.
 */
package com.syvatia.shop2.fragment.cn;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.request.BaseRequest;
import com.lzy.okhttputils.request.PostRequest;

import com.syvatia.shop2.R;
import com.syvatia.shop2.activity.cn.BrandOptimization_Activity;
import com.syvatia.shop2.activity.cn.BrandPreference_Activity;
import com.syvatia.shop2.activity.cn.BrandUnderwear_Activity;
import com.syvatia.shop2.activity.cn.BrandWeekly_Activity;
import com.syvatia.shop2.activity.cn.HighQualityBrandActivity;
import com.syvatia.shop2.activity.cn.List_InformationGoodsActivity;
import com.syvatia.shop2.activity.cn.Member_Login_Activity;
import com.syvatia.shop2.activity.cn.PresellListGoodsActivity;
import com.syvatia.shop2.activity.cn.SearchActivity;
import com.syvatia.shop2.adapter.cn.BrandPageAdapter;
import com.syvatia.shop2.adapter.cn.BrandCountryAdapter;
import com.syvatia.shop2.adapter.cn.BrandUnderwearAdapter;
import com.syvatia.shop2.net.ServerConfig;
import com.syvatia.shop2.net.callback.ApiListCallback;
import com.syvatia.shop2.net.callback.ApiBeanCallback;
import com.syvatia.shop2.customview.cn.Custom_gridView;
import com.syvatia.shop2.customview.cn.MyImageView;
import com.syvatia.shop2.customview.cn.pulltorefresh_view.PullToRefreshHeader;
import com.syvatia.shop2.model.cn.BrandCountry;
import com.syvatia.shop2.model.cn.BrandHomeLogo;
import com.syvatia.shop2.model.cn.BrandPage;
import com.syvatia.shop2.model.cn.BrandUnderwear;
import com.syvatia.shop2.service.cn.ImageLoaderApplication;
import com.syvatia.shop2.utils.common.Logger;
import com.syvatia.shop2.utils.common.NotificationUtils;
import com.syvatia.shop2.utils.syvatiaUtils.glide.ImageLoader2;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class BrandFragment extends BaseFragment {

    /**
     * The inflated layout returned by onCreateView; it is the source that ButterKnife.bind
     * searches in.
     */
    private View rootView;
    @Bind(R.id.layout_searbrand)
    LinearLayout layoutSearbrand;
    @Bind(R.id.brand_imvleft)
    MyImageView brandImvleft;
    @Bind(R.id.brand_imvright)
    MyImageView brandImvright;
    @Bind(R.id.relativeLayout_more)
    RelativeLayout relativeLayoutMore;
    @Bind(R.id.brand_gridview)
    Custom_gridView brandGridview;
    @Bind(R.id.page_gridview)
    Custom_gridView page_Gridview;
    @Bind(R.id.brand_preference_text)
    TextView brand_Preference_text;
    @Bind(R.id.brandpreference_imv)
    MyImageView brandpreferenceImv;
    @Bind(R.id.brand_scrollview)
    ScrollView brandScrollview;
    /**
     * Each adapter field is replaced by a new instance whenever its request succeeds, so a refresh
     * never reuses the previous data.
     */
    private BrandUnderwearAdapter brandCategoryAdapter;
    private BrandPageAdapter brandPageAdapter;
    @Bind(R.id.brand_ClassicFrameLayout)
    PtrClassicFrameLayout brandClassicFrameLayout;
//页数
    int pageIndex;
    @Bind(R.id.gridView_stateLogo)
    Custom_gridView gridViewstateLogo;
    private BrandCountryAdapter countryAdapter;
    @Bind(R.id.countrylogo_Layout)
    LinearLayout countrylogo_Layout;
    @Bind(R.id.home_message_btn)
    TextView homeMessageBtn;
    @Bind(R.id.new_message_icon)
    ImageView newMessageIcon;
    @Bind(R.id.brand_title)
    TextView brandTitle;
    @Bind(R.id.brandFragment)
    LinearLayout brandFragment;
    /**
     * Set in onCreateView and read only by onClick for the message button, so it must be assigned
     * before any click can reach that branch.
     */
    SharedPreferences userPreferences;

    /**
     * Requests the list that drives the two promo images. On failure both images are hidden; on
     * success both become visible and every element loads into the same two views, so with several
     * elements each later call replaces the earlier request on that view, and an empty list makes
     * them visible without starting any load.
     */
    private void loadBrandLogos() {
        OkHttpUtils.post(ServerConfig.baseUrl + "brandZone/getBrandRecOneLine")
                .execute(new ApiListCallback<BrandHomeLogo>(BrandHomeLogo.class) {
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // The base callback's error handling runs first, before the check that the
                        // view still exists.
                        super.onError(call, response, e);
                        Logger.logError("dsdsffdssfdsfdfdsdf", "dsadasdfgggfdfgdf");
                        // Only brandImvleft is tested because bind and unbind set both image
                        // fields together, so if one is null the other is too.
                        if (brandImvleft == null) {
                            return;
                        }

                        brandImvleft.setVisibility(View.GONE);
                        brandImvright.setVisibility(View.GONE);
                    }

                    @Override
                    public void onSuccess(List<BrandHomeLogo> brandLogos, Call call, Response response) {
                        if (brandImvleft == null) {
                            return;
                        }
                        Logger.logError("dsdsffdssfdsfdfdsdf", "sadsdadssdadasasd");

                        brandImvleft.setVisibility(View.VISIBLE);
                        brandImvright.setVisibility(View.VISIBLE);

                        for (BrandHomeLogo brandHomeModelLogo : brandLogos) {
                            ImageLoader2.loadImage(brandHomeModelLogo.bigBrandLogo, brandImvleft);
                            Logger.logError("dsadsadsadsfvc", brandHomeModelLogo.bigBrandLogo);
                            ImageLoader2.loadImage(brandHomeModelLogo.highBrandLogo, brandImvright);
                        }
                    }
                });
    }

    /**
     * Requests the home brand list. Both branches end the pull-to-refresh animation, so the header
     * retracts whether or not this reply succeeds; the other four requests play no part in that.
     */
    private void loadHomeBrands() {
        OkHttpUtils.post(ServerConfig.baseUrl + "brandZone/getHomeBrand")
                .execute(new ApiListCallback<BrandPage>(BrandPage.class) {
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        if (brandClassicFrameLayout != null) {
                            brandClassicFrameLayout.refreshComplete();
                        }
                    }

                    @Override
                    public void onSuccess(final List<BrandPage> brandPages, Call call, Response response) {
                        // A reply that arrives after unbind finds the grid field null and leaves
                        // the views alone.
                        if (page_Gridview == null) {
                            return;
                        }
                        brandPageAdapter = new BrandPageAdapter(context, brandPages);
                        page_Gridview.setAdapter(brandPageAdapter);
                        // Of the five requests started by a refresh, only this request calls
                        // into the frame layout afterwards.
                        brandClassicFrameLayout.refreshComplete();
                        // The listener captures the same final list that was handed to the
                        // adapter, so a position always indexes the brand the user tapped.
                        page_Gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            @SensorsDataInstrumented
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                Intent intent3 = new Intent();
                                intent3.setClass(context, List_InformationGoodsActivity.class);
                                intent3.putExtra("Kind_IfBrand", "brandCompanyId");
                                // Kind_IfBrand tells the next screen which kind of id Kind_Id
                                // holds; tapping position 2 sends
                                // brandPages.get(2).brandCompanyId.
                                intent3.putExtra("Kind_Id", brandPages.get(position).brandCompanyId);
                                // This flag lets startActivity succeed even when context is not an
                                // Activity.
                                intent3.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(intent3);
                                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                            }
                        });
                    }
                });
    }

    /**
     * Requests the brand categories for the category grid. There is no onError override, so a
     * failure is left to the base callback and the grid keeps whatever adapter it already had.
     */
    private void loadBrandCategories() {
        OkHttpUtils.post(ServerConfig.baseUrl + "brandZone/getBrandCateSelect")
                .execute(new ApiListCallback<BrandUnderwear>(BrandUnderwear.class) {
                    @Override
                    public void onSuccess(final List<BrandUnderwear> brandList, Call call, Response response) {
                        if (brandGridview == null) {
                            return;
                        }
                        brandCategoryAdapter = new BrandUnderwearAdapter(context, brandList);
                        brandGridview.setAdapter(brandCategoryAdapter);
                        brandGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            @SensorsDataInstrumented
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                Intent intent2 = new Intent(context, BrandUnderwear_Activity.class);
                                // Prefixing with an empty string turns categoryId into a String
                                // extra whatever its field type, and that is the form the
                                // receiving screen reads.
                                intent2.putExtra("categoryId", "" + brandList.get(position).categoryId);
                                context.startActivity(intent2);
                                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                            }
                        });
                    }
                });
    }

    /**
     * Decides from the stored channelId whether the country section appears at all, and only in
     * that case requests the country list with the channel as a form parameter. Unlike the other
     * loaders it touches countrylogo_Layout before any request, so it has to run while the view is
     * bound.
     */
    private void loadBrandCountries() {
        // If no channel is stored, the empty default never matches the literal below, and the
        // section is hidden.
        String channelId = ImageLoaderApplication.getSharedPreferences().getString("channelId", "");
        // Country brands are shown only for this channel
        if (channelId.equals("11488175657000")) {
            // The section becomes visible before the reply arrives, so it shows for this channel
            // even if the request then fails.
            countrylogo_Layout.setVisibility(View.VISIBLE);
            BaseRequest postRequest = OkHttpUtils.post(ServerConfig.baseUrl + "brandZone/getBrandCountry");
            postRequest.params("channelId", channelId);
            ((PostRequest) postRequest).execute(new ApiListCallback<BrandCountry>(BrandCountry.class) {
                @Override
                public void onSuccess(final List<BrandCountry> countries, Call call, Response response) {
                    if (gridViewstateLogo == null) {
                        return;
                    }
                    // This adapter is built from getActivity(), while the other adapters use
                    // context.
                    countryAdapter = new BrandCountryAdapter(getActivity(), countries);
                    gridViewstateLogo.setAdapter(countryAdapter);
                    gridViewstateLogo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            Intent intent3 = new Intent();
                            intent3.setClass(context, PresellListGoodsActivity.class);
                            intent3.putExtra("Kind_IfBrand", "countryId");
                            // Mirrors the home-brand grid: Kind_IfBrand names the id kind and
                            // Kind_Id carries the tapped country's countryId.
                            intent3.putExtra("Kind_Id", countries.get(position).countryId);
                            context.startActivity(intent3);
                            SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                        }
                    });
                }
            });
        } else {
            countrylogo_Layout.setVisibility(View.GONE);
        }
    }

    private void configurePullToRefresh() {
        brandClassicFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // The pull check tests brandScrollview instead of the content view it is given, so
                // a pull starts only when the scroll view is at its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, brandScrollview, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                pageIndex = 1;
                loadBrandCategories();
                loadBrandLogos();
                loadHomeBrands();
                loadActivityToday();
                loadBrandCountries();
            }
        });

        // The same header object is both the header view and a UI handler, so it is told about
        // pull and refresh state changes and can update its own display.
        PullToRefreshHeader pulllHeader = new PullToRefreshHeader(context);
        brandClassicFrameLayout.setHeaderView(pulllHeader);
        brandClassicFrameLayout.addPtrUIHandler(pulllHeader);

        // The Handler is tied to the thread that calls this method, the main thread when called
        // from onCreateView. The automatic refresh is posted 200 ms later rather than run in
        // place, and if the fragment's views are unbound before then, the null check stops it.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (brandClassicFrameLayout != null) {
                    brandClassicFrameLayout.autoRefresh();
                }
            }
        }, 200);
    }

    /**
     * Public entry to the same setup. Calling it again replaces the refresh handler, adds another
     * header and schedules another automatic refresh.
     */
    public void initPullToRefresh() {
        configurePullToRefresh();
    }

    /**
     * Dispatches by view id; whichever branch runs, the click is then reported to the analytics
     * helper.
     */
    @OnClick({R.id.layout_searbrand, R.id.brand_imvleft, R.id.brand_imvright, R.id.relativeLayout_more, R.id.home_message_btn, R.id.brandpreference_imv})
    @SensorsDataInstrumented
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_searbrand:
                startActivity(new Intent(getActivity(), SearchActivity.class));
                break;
            case R.id.brand_imvleft:
                startActivity(new Intent(getActivity(), BrandWeekly_Activity.class));
                break;
            case R.id.brand_imvright:
                startActivity(new Intent(getActivity(), HighQualityBrandActivity.class));
                break;
            case R.id.relativeLayout_more:
                startActivity(new Intent(getActivity(), BrandOptimization_Activity.class));
                break;
            case R.id.brandpreference_imv:
                startActivity(new Intent(getActivity(), BrandPreference_Activity.class));
                break;
            case R.id.home_message_btn:
                // The stored userLoading flag decides the branch: when it is true the new-message
                // dot is hidden and the app's notifications are cancelled, and when it is false or
                // missing the login screen opens.
                if (userPreferences.getBoolean("userLoading", false)) {
                    newMessageIcon.setVisibility(View.GONE);
                    NotificationUtils.cancelNotification(getActivity());
                } else {
                    startActivity(new Intent(getActivity(), Member_Login_Activity.class));
                }
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * The order matters: bind has to come before configurePullToRefresh, which uses
     * brandClassicFrameLayout and brandScrollview, and userPreferences is set before the view is
     * returned and can receive clicks.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_brand, container, false);
        ButterKnife.bind(this, rootView);
        userPreferences = ImageLoaderApplication.getSharedPreferences();
        configurePullToRefresh();
        return rootView;
    }

    /**
     * Unbinding here nulls the view fields that the pending network callbacks and the delayed
     * autoRefresh test before they touch the layout.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView unread_msg_number = (TextView) view.findViewById(R.id.unread_msg_number);
    }

    /**
     * Posts flag=brandActivitiesIndex and expects an array of strings. An empty array hides the
     * banner text and image; otherwise both are shown and only the first string is loaded into the
     * image, so a two-element reply loads just datas[0].
     */
    public void loadActivityToday() {
        Map<String, String> params = new HashMap<>();
        params.put("flag", "brandActivitiesIndex");
        BaseRequest postRequest = OkHttpUtils.post(ServerConfig.baseUrl + "activityToday/getActivityTodayList");
        postRequest.params(params);
        ((PostRequest) postRequest).execute(new ApiBeanCallback<String[]>(String[].class) {
            @Override
            public void onSuccess(String[] datas, Call call, Response response) {
                // Testing brandpreferenceImv also covers brand_Preference_text, since bind and
                // unbind set both together.
                if (brandpreferenceImv == null) {
                    return;
                }
                if (datas.length == 0) {
                    brand_Preference_text.setVisibility(View.GONE);
                    brandpreferenceImv.setVisibility(View.GONE);
                } else {
                    brand_Preference_text.setVisibility(View.VISIBLE);
                    brandpreferenceImv.setVisibility(View.VISIBLE);
                    ImageLoader2.loadImage(datas[0], brandpreferenceImv);
                    Logger.logError("gegdgrgrere", datas[0]);
                }
            }
        });
    }
}
