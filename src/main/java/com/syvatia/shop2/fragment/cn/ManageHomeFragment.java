/*
 * Builds a tab strip over a ViewPager from the channel list the server returns for the stored user
 * id, and remembers the chosen channel in shared preferences. onCreateView finds the two views and
 * calls initView, which posts the request. Its callback fills the titles and channelIds lists,
 * gives them to the adapter and links the tabs to the pages. On each tab selection, the category
 * id at that tab's position is compared with the stored "channelId" and is written back only when
 * they differ.
 */
package com.syvatia.shop2.fragment.cn;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.request.BaseRequest;
import com.lzy.okhttputils.request.PostRequest;

import com.syvatia.shop2.R;
import com.syvatia.shop2.adapter.cn.CategoryPagerAdapter;
import com.syvatia.shop2.model.cn.Category;
import com.syvatia.shop2.net.callback.DialogApiListCallback;
import com.syvatia.shop2.service.cn.ImageLoaderApplication;
import com.syvatia.shop2.utils.common.AppConstants;
import com.syvatia.shop2.utils.common.Logger;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class ManageHomeFragment extends BaseFragment {
    TabLayout tabLayout;
    ViewPager viewPager;
    CategoryPagerAdapter pagerAdapter;
    List<String> titles;
    List<String> channelIds;
    List<Category> categories;
    /**
     * Public copy of the stored channel id. It is re-read from preferences on every tab selection,
     * before the comparison.
     */
    public String channelId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_all_view, container, false);
        tabLayout = (TabLayout) view.findViewById(R.id.home_fragment_all_head);
        viewPager = (ViewPager) view.findViewById(R.id.home_fragment_all_head_vp);
        categories=new ArrayList<>();
        initView();
        return view;
    }

    public void initView() {
        titles = new ArrayList<>();
        channelIds = new ArrayList<>();
        // The child fragment manager makes the page fragments belong to this fragment rather than
        // to the activity.
        pagerAdapter = new CategoryPagerAdapter(getChildFragmentManager(), getActivity());
        String url=AppConstants.baseUrl+"channel/getChannels";
        Map<String,String> map=new HashMap<>();
        // An empty string is sent when no userId has been stored.
        map.put("userId",ImageLoaderApplication.getSharedPreferences().getString("userId",""));
        Logger.logError("xzcczxcxz",ImageLoaderApplication.getSharedPreferences().getString("userId",""));
        BaseRequest request = OkHttpUtils.post(url);
        request.params(map);
        ((PostRequest) request).execute(new DialogApiListCallback<Category>(context,Category.class) {
            @Override
            public void onSuccess(List<Category> data, Call call, Response response) {
                categories = data;
                // Adapter setup runs after every item, so an empty list never attaches the adapter
                // or the tabs. With three channels, the adapter is attached three times and ends
                // with all three titles and ids.
                for (int i = 0; i < data.size(); i++) {
                    titles.add(data.get(i).getCategoryName());
                    channelIds.add(data.get(i).getCategoryId());
                    pagerAdapter.setData(titles, channelIds);
                    viewPager.setAdapter(pagerAdapter);
                    tabLayout.setupWithViewPager(viewPager);
                    // A limit equal to the page count keeps every page alive, so switching tabs
                    // does not rebuild them.
                    viewPager.setOffscreenPageLimit(titles.size());//预先加载，利于优化，避免重复加载
                    //数据数量改变时，刷新
                    pagerAdapter.notifyDataSetChanged();
                }
                // The listener is set only after categories holds the server list, because tab
                // positions index into it.
                tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener(){

                    @Override
                    @SensorsDataInstrumented
                    public void onTabSelected(TabLayout.Tab tab) {
                        // Defaults to an empty string, so the first selection always differs from
                        // it and gets stored.
                        channelId= ImageLoaderApplication.getSharedPreferences().getString("channelId", "");
                        //得到一级导航栏的某个分类id
                        String idSelected = categories.get(tab.getPosition()).getCategoryId();
                        Logger.logError("sfdfdsfwsdssadsas",channelId+"------------------"+idSelected);
                        //和当前缓存的分类id切换比较，当不同时，说明已被切换，需要缓存替换
                        if (!channelId.equals(idSelected)) {
                            // commit writes synchronously, so readers of "channelId" right after
                            // this see the new id.
                            SharedPreferences.Editor editor = ImageLoaderApplication.getSharedPreferences().edit();
                            editor.putString("channelId", idSelected);
                            editor.commit();
                            Logger.logError("sfdfdsfs",idSelected);
                        }
                        // Reports the tab selection to the analytics SDK.
                        SensorsDataAutoTrackHelper.trackTabLayoutSelected(this, tab);
                    }

                    @Override
                    public void onTabUnselected(TabLayout.Tab tab) {

                    }

                    @Override
                    public void onTabReselected(TabLayout.Tab tab) {

                    }
                });
            }

        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
