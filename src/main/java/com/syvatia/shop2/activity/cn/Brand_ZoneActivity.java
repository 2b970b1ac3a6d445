/*
 * Shows a banner image scaled to the screen width above a grid of brands for one area, fetched
 * from the server one letter range at a time. onCreate sizes and loads the banner, calls initViews
 * to bind the tabs, create the shared list and attach the listeners, then requests the a–e range.
 * Each range tab clears the shared prefectures list, rebuilds requestUrl and calls loadBrands,
 * whose callback appends the results and rebinds the grid. initViews must run before the first
 * loadBrands, because it creates the list the callback fills.
 */
package com.syvatia.shop2.activity.cn;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lzy.okhttputils.OkHttpUtils;

import com.syvatia.shop2.adapter.cn.BrandZoneAdapter;
import com.syvatia.shop2.customview.cn.Custom_gridView;
import com.syvatia.shop2.customview.cn.MyImageView;
import com.syvatia.shop2.model.cn.Brand_Zone;
import com.syvatia.shop2.net.callback.DialogApiListCallback;
import com.syvatia.shop2.utils.common.AppConstants;
import com.syvatia.shop2.utils.common.LoadingDialogHelper;
import com.syvatia.shop2.utils.syvatiaUtils.screen.ScreenUtils;
import com.syvatia.shop2.utils.syvatiaUtils.glide.ImageLoader2;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class Brand_ZoneActivity extends ActivityBase {
    private MyImageView listingImage;
    private BrandZoneAdapter brandAdapter;
    private Custom_gridView brandGridView;
    private TextView letterTab0;
    private TextView letterTab1;
    private TextView letterTab2;
    private TextView letterTab3;
    private TextView letterTab4;
    private TextView letterTab5;
    /**
     * Shared result list that the grid adapter displays; the success callback only appends to it,
     * so each tab clears it first or the new range would be stacked under the old one.
     */
    private List<Brand_Zone.Prefecture> prefectures;
    /**
     * Read by loadBrands when it is called, so it must be assigned before each call.
     */
    public String requestUrl;
    private LoadingDialogHelper loadingDialog = new LoadingDialogHelper();
    /**
     * Taken from the "BrandId" extra and appended unencoded to every request URL; it is also
     * passed on by the last tab.
     */
    public String areaId;
    public void loadBrands() {
        // Posts to the current requestUrl; the callback is given the element class so it can hand
        // onSuccess a typed list.
        OkHttpUtils.post(requestUrl).execute(new DialogApiListCallback<Brand_Zone.Prefecture>( context,  Brand_Zone.Prefecture.class) {
            @Override
            public void onSuccess(
                    List<Brand_Zone.Prefecture> items, Call call,
                    Response response) {
                // Appends every returned item to the shared list, then builds a new adapter over
                // that same list, so the grid always shows the list's full current contents.
                for (int i = 0; i < items.size(); i++) {
                    prefectures.add(items.get(i));
                }
                brandAdapter = new BrandZoneAdapter(getApplication(), R.layout.brand_gridview, prefectures);
                brandGridView.setAdapter(brandAdapter);
            }
        });
    }
    public void initViews() {
        brandGridView = (Custom_gridView) findViewById(R.id.brand_all_);
        letterTab0 = (TextView) findViewById(R.id.brand_list_tv);
        letterTab1 = (TextView) findViewById(R.id.brand_list_tv1);
        letterTab2 = (TextView) findViewById(R.id.brand_list_tv2);
        letterTab3 = (TextView) findViewById(R.id.brand_list_tv3);
        letterTab4 = (TextView) findViewById(R.id.brand_list_tv4);
        letterTab5 = (TextView) findViewById(R.id.brand_list_tv5);
        // Created here rather than in the field declaration, so initViews must run before any
        // request's callback adds to it.
        prefectures = new ArrayList<Brand_Zone.Prefecture>();
        onClick();
    }

    /**
     * @function 字母对应显示事件
     */
    public void onClick() {
        // The first five tabs request fixed letter ranges: a–e, f–j, k–o, p–t and u–z, the last
        // covering six letters.
        letterTab0.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                prefectures.clear();
                requestUrl = AppConstants.baseUrl + "found/showAreaBrands?begin=a&end=e&areaId=" + areaId;
                loadBrands();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        letterTab1.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                prefectures.clear();
                requestUrl = AppConstants.baseUrl + "found/showAreaBrands?begin=f&end=j&areaId=" + areaId;
                loadBrands();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        letterTab2.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                prefectures.clear();
                requestUrl = AppConstants.baseUrl + "found/showAreaBrands?begin=k&end=o&areaId=" + areaId;
                loadBrands();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        letterTab3.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                prefectures.clear();
                requestUrl = AppConstants.baseUrl + "found/showAreaBrands?begin=p&end=t&areaId=" + areaId;
                loadBrands();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        letterTab4.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                prefectures.clear();
                requestUrl = AppConstants.baseUrl + "found/showAreaBrands?begin=u&end=z&areaId=" + areaId;
                loadBrands();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // This tab does not load brands here; it opens another screen and passes the area id under
        // the key "areaId".
        letterTab5.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                Intent intent = new Intent(Brand_ZoneActivity.this, Finder_Brand_Word_specialActivity.class);
                intent.putExtra("areaId", areaId);
                startActivity(intent);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * @param savedInstanceState 入口
     * @function 初始化设置图片适配屏幕
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brand_zone);
        ScrollView scrollView = (ScrollView) findViewById(R.id.scrollView);
        listingImage = (MyImageView) findViewById(R.id.finder_brand_zone_listview_listing);
        Intent intent = getIntent();
        String aimg = intent.getStringExtra("ImgUrl");
        areaId = intent.getStringExtra("BrandId");
        // The cast requires the banner's parent to be a RelativeLayout.
        RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) listingImage.getLayoutParams(); //取控件当前的布局参数
        //图片宽高比为 37:10
        linearParams.height = (ScreenUtils.getScreenWidth(this) * 10) / 37;
        // The height is computed in integers; a 1080-pixel-wide screen gives 1080 * 10 / 37 = 291,
        // since the remainder of 10800 / 37 is dropped.
        linearParams.width = ScreenUtils.getScreenWidth(this);
        listingImage.setLayoutParams(linearParams); //使设置好的布局参数应用到控件
        ImageLoader2.loadImage(aimg, listingImage);
        initViews();
        // The first load uses the same a–e range as the first tab, so the grid is filled before
        // any tab is tapped.
        requestUrl = AppConstants.baseUrl + "found/showAreaBrands?begin=a&end=e&areaId=" + areaId;
        loadBrands();
        scrollView.smoothScrollBy(0, 0);


    }


    /**
     * @function 点击事件的处理
     */
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Only the top guide button finishes the screen; any other view passed here is just
        // tracked.
        if (v.getId() == R.id.finder_brand_zone_top_guideButton) {
            finish();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);

    }


}
