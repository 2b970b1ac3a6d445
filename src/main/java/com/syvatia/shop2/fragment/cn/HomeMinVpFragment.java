/*
 * One page of a home category pager. Each page fetches the full home category JSON and shows only
 * the group at its own index in a grid. The index constructor, also used by newInstance, stores
 * the index in the arguments. onCreateView reads it back before loadCategories runs, because the
 * reply handler uses it to pick the group.
 */
package com.syvatia.shop2.fragment.cn;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lzy.okhttputils.OkHttpUtils;

import com.google.gson.Gson;
import com.syvatia.shop2.R;
import com.syvatia.shop2.adapter.cn.HomeClassificationAdapter;
import com.syvatia.shop2.net.callback.RawStringCallback;
import com.syvatia.shop2.customview.cn.Custom_gridView;
import com.syvatia.shop2.model.cn.NewHomeClassification;
import com.syvatia.shop2.utils.common.AppConstants;
import com.syvatia.shop2.utils.common.Logger;
import com.syvatia.shop2.utils.common.ImageLoaderHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/*
* @func: 首页 一级分类 主页
*/
@SuppressLint("ValidFragment")
public class HomeMinVpFragment extends Fragment {

    private View rootView;
    private HomeClassificationAdapter categoryAdapter;
    private Custom_gridView gridView;
    private int pageInddex;//viewapger的index


    public HomeMinVpFragment() {
    }

    public HomeMinVpFragment(int index) {
        this.pageInddex = index;
        // Kept in the arguments, which a page rebuilt by the system through the empty
        // constructor gets back.
        Bundle arguments = new Bundle();
        arguments.putInt("index", index);
        setArguments(arguments);
        Logger.logError("aaaaaaa", "44444444444");
    }

    /**
     * Same result as calling the index constructor; the Logger call only writes a log line.
     */
    public static HomeMinVpFragment newInstance(int index) {
        Logger.logError("aaaaaaa", "zzzzzzzz");
        return new HomeMinVpFragment(index);
    }

    /**
     * Needs gridView already bound, which onCreateView does before calling this. Each successful
     * call builds a new adapter and sets it on the grid rather than updating the previous one.
     */
    public void loadCategories() {
        OkHttpUtils.get(AppConstants.BASE_URL + "goods/gethomepageCatagory")
                .execute(new RawStringCallback() {
                             @Override
                             public void onSuccess(String body, Call call, Response response) {
                                 //成功
                                 Gson gson = new Gson();
                                 // The whole body is parsed; results is a list of groups indexed
                                 // by pager page, each group a list of entries.
                                 NewHomeClassification newShopCategory = gson.fromJson(body, NewHomeClassification.class);
                                 List list = new ArrayList<>();
                                 // Status "0" is success. Any other status passes the
                                 // tip_json_syntax_exception string resource to
                                 // ImageLoaderHelper.showToast.
                                 if (newShopCategory.status.equals("0")) {

                                     if (newShopCategory.results.size() > 0) {
                                         // Copies only the group at pageInddex, in order: for
                                         // index 2 the grid shows the entries of the third group.
                                         for (int i = 0; i < newShopCategory.results.get(pageInddex).size(); i++) {
                                             list.add(newShopCategory.results.get(pageInddex).get(i));
                                         }
                                         // Each entry is drawn with the gridview_item_home layout.
                                         categoryAdapter = new HomeClassificationAdapter(getActivity(), R.layout.gridview_item_home, list);
                                         gridView.setAdapter(categoryAdapter);
                                     }
                                 } else {
                                     //提示json数据错误
                                     ImageLoaderHelper.showToast(R.string.tip_json_syntax_exception);
                                 }
                             }
                         }

                );
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_home_product_item, container, false);
        gridView = (Custom_gridView) rootView.findViewById(R.id.home_gridView_item);
        // Reads the stored index before loadCategories, whose reply handler indexes the results
        // with it.
        pageInddex = getArguments().getInt("index");
        loadCategories();
        return rootView;
    }

    /**
     * Umeng page timing: onResume starts and onPause ends the page named MainScreen.
     */
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("MainScreen");

    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("MainScreen");
        SensorsDataAutoTrackHelper.trackFragmentResume(this);
    }

    /**
     * These overrides call the superclass first and then report the lifecycle event to the Sensors
     * Analytics helper.
     */
    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
