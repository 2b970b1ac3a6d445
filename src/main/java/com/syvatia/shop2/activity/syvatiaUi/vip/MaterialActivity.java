/*
 * Shows material categories as tabs over a ViewPager, with one MaterialFragment per category.
 * onCreate binds the views and calls loadClassifies. Its reply builds the fragments, the pager
 * adapter, the custom tab views and a listener that restyles the selected tab. If the reply
 * arrives while the screen is stopped, it is discarded and reloadOnStart makes onStart request it
 * again. A null or empty reply leaves the screen without tabs.
 */
package com.syvatia.shop2.activity.syvatiaUi.vip;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syvatia.shop2.R;
import com.syvatia.shop2.activity.cn.ActivityBase;
import com.syvatia.shop2.adapter.cn.TabFragmentAdapter;
import com.syvatia.shop2.net.ApiRequest;
import com.syvatia.shop2.net.callback.ApiListCallback;
import com.syvatia.shop2.fragment.syvatiaFragment.vip.MaterialFragment;
import com.syvatia.shop2.model.syvatiaBean.vip.material.MaterialClassifyBean;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 素材库
 */

public class MaterialActivity extends ActivityBase {
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.tl_material_title)
    TabLayout tl_material_title;
    @Bind(R.id.vp_material_content)
    ViewPager vp_material_content;

    /**
     * Filled in response order, in step with the tab titles, and handed to the adapter as its
     * pages.
     */
    private List<Fragment> fragments = new ArrayList<>();

    private TabFragmentAdapter pagerAdapter;

    private boolean paused = false;

    /**
     * Set when a classification response arrives while stopped; onStart then requests it again.
     */
    private boolean reloadOnStart = false;

    /**
     * Requests the first page of up to 20 categories. Tab i gets category i's name, and its
     * fragment gets category i's id.
     */
    private void loadClassifies() {
        Map<String, String> params = new HashMap<>();
        params.put("pageCount", "1");
        params.put("pageSize", "20");
        ApiRequest.postWithParams("materialsclassify/getClassifyList",
                params,
                new ApiListCallback<MaterialClassifyBean>(MaterialClassifyBean.class) {
                    @Override
                    public void onSuccess(List<MaterialClassifyBean> response, Call call, Response ressponse) {
                        // A null or empty reply builds nothing and leaves reloadOnStart unset, so
                        // there is no retry.
                        if (response == null || response.size() <= 0) {
                            return;
                        }
                        if (paused) {
                            reloadOnStart = true;
                            return;
                        }
                        List<String> stringList = new ArrayList<>();
                        for (MaterialClassifyBean bean : response) {
                            //创建fragment
                            fragments.add(createFragment(bean.getId()));
                            stringList.add(bean.getName());
                        }

                        pagerAdapter = new TabFragmentAdapter(getSupportFragmentManager(),
                                fragments,
                                stringList);

                        vp_material_content.setAdapter(pagerAdapter);
                        //设置最大缓存的页面个数
                        vp_material_content.setOffscreenPageLimit(1);
                        //给TabLayout设置关联的ViewPager
                        tl_material_title.setupWithViewPager(vp_material_content);
                        // setupWithViewPager creates the tabs from the adapter titles, and each
                        // tab is then given a view from createTabView. Position 0 starts in the
                        // selected style because no selection event restyles it.
                        for (int i = 0; i < tl_material_title.getTabCount(); i++) {
                            TabLayout.Tab tab = tl_material_title.getTabAt(i);
                            if (tab != null) {
                                tab.setCustomView(createTabView(i, stringList));
                            }
                        }
                        // The indicator spans the tab's content instead of the whole tab width.
                        tl_material_title.setTabIndicatorFullWidth(false);

                        // Selected tabs become 16sp bold in vip_bg, and unselected ones return to
                        // 14sp normal in color_33. Reselecting a tab changes nothing.
                        tl_material_title.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                            @Override
                            @SensorsDataInstrumented
                            public void onTabSelected(TabLayout.Tab tab) {
                                vp_material_content.setCurrentItem(tab.getPosition());
                                View view = tab.getCustomView();
                                // The tab's custom view is tablayout_material's TextView root.
                                if (view != null && view instanceof TextView) {
                                    TextView tv = (TextView) view;
                                    tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                                    tv.setTextColor(ContextCompat.getColor(MaterialActivity.this, R.color.vip_bg));
                                    tv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                                }
                                // Reports the tab selection to the analytics helper after the
                                // restyle.
                                SensorsDataAutoTrackHelper.trackTabLayoutSelected(this, tab);
                            }

                            @Override
                            public void onTabUnselected(TabLayout.Tab tab) {
                                View view = tab.getCustomView();
                                if (view != null && view instanceof TextView) {
                                    TextView tv = (TextView) view;
                                    tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                                    tv.setTextColor(ContextCompat.getColor(MaterialActivity.this, R.color.color_33));
                                    tv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                                }
                            }

                            @Override
                            public void onTabReselected(TabLayout.Tab tab) {

                            }
                        });
                    }
                }, null);

    }

    /**
     * The view is inflated with a null parent; TabLayout attaches it later through setCustomView.
     * position must index stringList, which has one title per tab.
     */
    private View createTabView(int position, List<String> stringList) {
        View view = LayoutInflater.from(context).inflate(
                R.layout.tablayout_material, null);
        TextView mTextView = (TextView) view.findViewById(R.id.tab_item_textView);
        mTextView.setText(stringList.get(position));
        if (position == 0) {
            mTextView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            mTextView.setTextColor(ContextCompat.getColor(this, R.color.vip_bg));
            mTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        }
        return view;
    }

    private void initView() {
        tv_title.setText(R.string.circle_material);
    }

    /**
     * Each fragment receives its category id under the "type" argument.
     */
    private Fragment createFragment(String id) {
        Fragment fragment = new MaterialFragment();
        //为fragment 传递数据
        Bundle bundle = new Bundle();
        bundle.putString("type", id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @OnClick({R.id.ic_back})
    void operate(View view) {
        switch (view.getId()) {
            case R.id.ic_back:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_material);
        ButterKnife.bind(this);
        initView();
        // The request starts only after the views are bound, because its reply writes to
        // tl_material_title and vp_material_content.
        loadClassifies();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // paused is cleared before reloading, so the repeated reply is not discarded again.
        // reloadOnStart is reset first, so one stop leads to at most one retry.
        paused = false;
        if (reloadOnStart) {
            reloadOnStart = false;
            loadClassifies();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // While this is true, a classification reply is dropped and queued for a reload in
        // onStart.
        paused = true;
    }
}
