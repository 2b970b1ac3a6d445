/*
 * A two-level category browser: top-level categories in a plain list and the chosen one's
 * subcategories in an always-expanded list. onCreateView wires the search, scan and back buttons
 * and calls loadMainCategories. Its callback builds the main adapter and selects row 0. Every
 * later row click goes through selectMainCategory, which highlights and scrolls to the row and
 * then fetches that category's children through loadSubCategories. The static selectedPosition
 * stops a repeat tap on the current row from fetching again, and it is shared by every instance of
 * this fragment. The lifecycle overrides only report page views to the analytics SDKs.
 */
package com.syvatia.shop2.fragment.cn;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.syvatia.shop2.R;
import com.syvatia.shop2.activity.cn.Scan_QR_CodeActivity;
import com.syvatia.shop2.activity.cn.SearchActivity;
import com.syvatia.shop2.adapter.cn.CategoryAdapter3;
import com.syvatia.shop2.adapter.cn.CategoryExpandableAdapter;
import com.syvatia.shop2.net.ApiRequest;
import com.syvatia.shop2.net.callback.ApiListCallback;
import com.syvatia.shop2.net.callback.DialogApiListCallback;
import com.syvatia.shop2.model.cn.Category;
import com.syvatia.shop2.utils.common.ToastUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

@SuppressLint("ValidFragment")
public class MessageClassificationFragment extends Fragment {
    private ListView mainListView;
    private ExpandableListView subListView;
    private CategoryAdapter3 mainAdapter;
    /**
     * Starts empty and is replaced wholesale by the server list in loadMainCategories.
     * loadSubCategories reads it by position.
     */
    private List<Category> categories = new ArrayList<>();
    /**
     * -1 means no row is selected. It is static, so it survives across instances until onDestroy
     * resets it.
     */
    private static int selectedPosition = -1;

    /**
     * 一级主分类有的子分类列表
     */
    public void loadSubCategories(int position){
        // position must be a valid index into categories. A null or empty list skips the request
        // and passes the notice to ToastUtils.
        if (categories != null && categories.size()>0) {
            String cateId= categories.get(position).getCategoryId();
            // A category without an id shows a notice and sends no request.
            if (cateId == null) {
                ToastUtils.showToast(getActivity(), "暂无二级分类信息");
                return;
            }
            Map<String,String> map=new HashMap<>();
            map.put("cateId",cateId);
            ApiRequest.postWithParams("found/showOtherCategory",map,new DialogApiListCallback<Category>(getActivity(),Category.class){
                @Override
                public void onSuccess(List<Category> data, Call call, Response response) {
                    List<Category> subCategories = new ArrayList<Category>();
                    for (int i=0; i<data.size(); ++i) {
                        subCategories.add(data.get(i));
                    }
                    // The adapter receives the copied list and the original response list.
                    CategoryExpandableAdapter adapter =
                            new CategoryExpandableAdapter(getActivity(), subCategories,data);
                    subListView.setAdapter(adapter);
                    // Expands every group so all subcategories are visible without tapping a
                    // header.
                    for (int i = 0; i < adapter.getGroupCount(); i++) {
                        subListView.expandGroup(i);
                    }
                    // Passing null removes the expand/collapse arrow from the group headers.
                    subListView.setGroupIndicator(null);
                }
            }, null);
        } else {
            ToastUtils.showToast(getActivity(), "暂无分类信息");
        }
    }

    /**
     * 前往某一个一级分类
     * @param position 分类的位置
     */
    @TargetApi(11)
    public void selectMainCategory(final int position) {
        // mainAdapter is created only in the main-category callback, so calls that arrive before
        // it do nothing.
        if (mainAdapter != null && mainListView != null) {
            mainAdapter.setSelectedPosition(position);
            // Invalidating forces every row to redraw, so the highlight moves to the new position.
            mainAdapter.notifyDataSetInvalidated();
            mainListView.smoothScrollToPositionFromTop(position, 0);//表示 item 置顶显示，位移为 0 。
            loadSubCategories(position);
        }
    }

    @Override
    @TargetApi(9)
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_classification_new, container, false);//参数2：绑定父布局可以帮你保留最外层的宽高数据
        getActivity().getSharedPreferences("shareData",Context.MODE_PRIVATE);
        mainListView = (ListView) view.findViewById(R.id.listView);
        subListView = (ExpandableListView) view.findViewById(R.id.subListView);
        subListView.setVerticalFadingEdgeEnabled(false);// 去掉滑动边缘渐变色
        subListView.setOverScrollMode(View.OVER_SCROLL_NEVER);// 建议使用OVER_SCROLL_NEVER模式，如果关闭所有滚动指示器意义不大了
        final ImageButton backButton = (ImageButton) view.findViewById(R.id.classification_back);
        final TextView textview = (TextView) view.findViewById(R.id.goods_list_seachtext);
        final ImageView clearText = (ImageView) view.findViewById(R.id.clear_text);
        // The request is asynchronous. The listeners below are set before any result arrives.
        loadMainCategories();//加载一级主分类
        textview.setFocusable(true);
        // Opens search with a slide-in-from-right transition.
        textview.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), SearchActivity.class));
                getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        clearText.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // The clear-text icon opens the QR-code scanner instead of clearing anything.
                    startActivity(new Intent(getActivity(), Scan_QR_CodeActivity.class));
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
          });
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The activity is null once the fragment is detached, so the finish call is
                // skipped then.
                if (getActivity() != null) {
                    getActivity().finish();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        return view;
    }
    /**
     * 当一级分类消失的时候间前往令selectedPosition变为-1
     */
    @Override
    public void onDestroy() {
        selectedPosition = -1;
        super.onDestroy();
    }

    /**
     * 加载一级主分类
     */
    public void loadMainCategories(){
        ApiRequest.postWithoutParams("found/showMainCategory",new ApiListCallback<Category>(Category.class){
            @Override
            public void onSuccess(List<Category> data, Call call, Response response) {//接口调用成功加载数据，否则加载失败
                categories = data;
                // An empty list hides the sub list. selectMainCategory(0) then reaches
                // loadSubCategories, which finds no categories and shows the "暂无分类信息" notice.
                if (categories.size()==0) {
                    subListView.setVisibility(View.GONE);
                } else {
                    subListView.setVisibility(View.VISIBLE);
                }
                mainAdapter = new CategoryAdapter3(getActivity(), categories);
                mainListView.setAdapter(mainAdapter);
                // Runs before selectedPosition is set to 0, so the first row is loaded even though
                // the guard below is not consulted here.
                selectMainCategory(0);//主分类默认选中第一条
                mainAdapter.setMode(0);
                mainAdapter.notifyDataSetInvalidated();//通知adapter数据发生改变刷新界面
                selectedPosition = 0;
                mainListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                        // With row 2 selected, tapping row 2 only records analytics. Tapping row 4
                        // highlights it, fetches its subcategories and stores 4.
                        if (selectedPosition != position) {
                            selectMainCategory(position);
                            mainAdapter.setMode(0);
                            mainAdapter.notifyDataSetInvalidated();
                            selectedPosition = position;
                        }
                        SensorsDataAutoTrackHelper.trackListView(adapterView, view, position);
                    }
                });
            }

        }, null);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with onPageStart in onResume under the same page name, so the page-view duration
        // is measured.
        MobclickAgent.onPageEnd("MainScreen");//普通页面统计
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("MainScreen");
        SensorsDataAutoTrackHelper.trackFragmentResume(this);
    }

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
