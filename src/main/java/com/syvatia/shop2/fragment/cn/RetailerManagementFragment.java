/*
 * Shows a paged list of retailer records for one verification state, loaded from the server and
 * reloaded by pull gestures or address events. newInstance stores the state number in the
 * arguments, onCreate reads it into pageType, and onCreateView binds the views and reads the user
 * type and id from preferences. It then gives the adapter the shared retailers list and starts a
 * refresh 200 ms later. Pull-down resets pageCount to 1 and clears the list, while pull-up raises
 * pageCount. Both call loadData, whose callback appends the results and switches between the list
 * and the empty view.
 */
package com.syvatia.shop2.fragment.cn;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.request.BaseRequest;
import com.lzy.okhttputils.request.GetRequest;

import com.syvatia.shop2.R;
import com.syvatia.shop2.adapter.cn.RetailerManagementAdapter;
import com.syvatia.shop2.customview.cn.pulltorefresh_view.PullToRefreshHeader;
import com.syvatia.shop2.event.AddressAction;
import com.syvatia.shop2.model.cn.RetailerManagement;
import com.syvatia.shop2.net.callback.DialogApiListCallback;
import com.syvatia.shop2.utils.common.AppConstants;
import com.syvatia.shop2.utils.common.Logger;
import com.syvatia.shop2.utils.common.ToastUtils;

import de.greenrobot.event.EventBus;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class RetailerManagementFragment extends BaseFragment{

    public String userType;
    public String userId;
    /**
     * Page number sent to the server: set to 1 by pull-down and raised by one on each pull-up.
     */
    public int pageCount;
    /**
     * The adapter holds this same list, so after onCreateView it is only cleared and refilled,
     * never replaced.
     */
    List<RetailerManagement> retailers;

    @Bind(R.id.recyclerView) RecyclerView recyclerView;
    @Bind(R.id.none_image) ImageView noneImage;//无数据时提示图片
    @Bind(R.id.none_text) TextView noneText;//无数据时提示文本
    @Bind(R.id.ptrClassicFrameLayout) PtrClassicFrameLayout ptrClassicFrameLayout;
    @Bind(R.id.emptyView) ViewGroup emptyView;
    /**
     * Verification tab from the arguments: 1, 2 and 3 map to isVerify 0, 1 and 2, and any other
     * value sends no isVerify filter.
     */
    private int pageType;
    RetailerManagementAdapter adapter;
    public  SharedPreferences sharedPreferences;

    private void loadData() {
        String loadUrl = AppConstants.BASE_URL + "userCompanyTrusted/getList";
        Map<String, String> params = new HashMap<>();
        int i = pageType;
        // Example: pageType 2 falls to the second branch and sends isVerify=1.
        if(i == 1){
            params.put("isVerify","0");
        }else if(i ==  2){
            params.put("isVerify","1");
        }else if(i == 3){
            params.put("isVerify","2");
        }
      
        params.put("pageCount",""+pageCount);
         // userType comes from preferences with "" as its default, so a missing type takes the
         // else branch and sends the id as companyUserId.
         if( userType.equals("1")){
             params.put("userId",userId);
         }else {
             params.put("companyUserId",userId);
         }
        Logger.logError("FDfdgfff",
                params);
        BaseRequest requestBuilder = OkHttpUtils.get(loadUrl);
        requestBuilder.params(params);
        ((GetRequest) requestBuilder).execute(new DialogApiListCallback<RetailerManagement>(context,RetailerManagement.class) {
            // Ends the pull header's animation once the request finishes; the null check covers a
            // response that arrives after onDestroyView has unbound the views.
            @Override
            public void onAfter(List<RetailerManagement> retainerManagements, Exception e) {
                super.onAfter(retainerManagements, e);
                if(ptrClassicFrameLayout != null){
                    ptrClassicFrameLayout.refreshComplete();

                }
            }

            @Override
            public void onSuccess(List<RetailerManagement> retainerManagement, Call call, Response response) {
                // Both views are null after unbind, so a response that comes back after the view
                // is destroyed is dropped.
                if (emptyView == null || recyclerView == null) {
                    return;
                }
                if (retainerManagement == null || retainerManagement.isEmpty()) {
                    // An empty page after the first keeps the current rows and only shows the
                    // end-of-list toast; an empty first page shows the empty view instead.
                    if (pageCount > 1) {
                        ToastUtils.showToast("已经到底了");
                        adapter.notifyDataSetChanged();
                        return;
                    }

                    emptyView.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                } else {
                    emptyView.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                }

                // Appends to the rows already present; pull-down has cleared them first, so a
                // page-1 load replaces the list.
                retailers.addAll(retainerManagement);
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 新建实例
     * @param type 类型
     * @return 带参数的 Fragment
     */
    public static RetailerManagementFragment newInstance(int type) {
        // The type is kept in the arguments under args_page, so it is still there when Android
        // re-creates the fragment, and onCreate reads it back.
        Bundle args = new Bundle();
        args.putInt("args_page", type);
        RetailerManagementFragment fragment = new RetailerManagementFragment();
        fragment.setArguments(args);
        return fragment;
    }
   @Override
   public void onCreate(Bundle savedInstanceState) {
       super.onCreate(savedInstanceState);
       // This needs the fragment to have been made through newInstance; a fragment constructed
       // directly has no arguments here.
       pageType = getArguments().getInt("args_page");
   }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_retailer_management, container, false);
        ButterKnife.bind(this, view);
      // The check prevents registering twice when the view is rebuilt; onDestroyView does the
      // matching unregister.
      if (!EventBus.getDefault().isRegistered(this)){
          EventBus.getDefault().register(this);
      }

        noneText.setText("无相关记录");
        Logger.logError("cvdsfffdfgf",pageType);
        // userType and userId must be set before loadData runs; the only load is started by the
        // delayed refresh below, which comes after this.
        sharedPreferences =context.getSharedPreferences("shareData", Context.MODE_PRIVATE);
        userType =    sharedPreferences.getString("userType", "");
        userId =    sharedPreferences.getString("userId", "");
        Logger.logError("dfdfdsfddfsfds",
                userType +"---------" +userId);
        retailers = new ArrayList<>();
        final PullToRefreshHeader pullToRefreshHeader = new PullToRefreshHeader(context);
        ptrClassicFrameLayout.setHeaderView(pullToRefreshHeader);
        ptrClassicFrameLayout.addPtrUIHandler(pullToRefreshHeader);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new RetailerManagementAdapter(getActivity(),R.layout.fragment_retailer_management_rv, retailers,userType);
        recyclerView.setAdapter(adapter);

      ptrClassicFrameLayout.setPtrHandler(new in.srain.cube.views.ptr.PtrDefaultHandler2() {
                    @Override
                    public void onRefreshBegin(PtrFrameLayout frame) {
                        // The page is reset before the list is cleared and loaded, so the request
                        // asks for page 1 and its rows become the whole list.
                        pageCount = 1;
                        retailers.clear();
                        loadData();

                    }

                    @Override
                    public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
                        // Tests the RecyclerView instead of the content argument, so pull-up
                        // begins only when the list cannot scroll any further down.
                        return in.srain.cube.views.ptr.PtrDefaultHandler2.checkContentCanBePulledUp(frame, recyclerView, footer);
                    }

                    @Override
                    public void onLoadMoreBegin(PtrFrameLayout frame) {
                        // Advances before loading so the request asks for the next page; for
                        // example, after page 1 this sends pageCount=2.
                        pageCount++;
                        loadData();
                    }

                    @Override
                    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
              return in.srain.cube.views.ptr.PtrDefaultHandler.checkContentCanBePulledDown(frame, recyclerView, header);

                    }
                });

          // Starts the first load 200 ms after the view is built, through the pull-down path that
          // resets to page 1; the null check skips it if the view was destroyed in the meantime.
          new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (ptrClassicFrameLayout != null) {
                            ptrClassicFrameLayout.autoRefresh();
                        }
                    }
                }, 200);

        return view;


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the registration in onCreateView, so a rebuilt view registers again without a
        // duplicate.
        EventBus.getDefault().unregister(this);
        ButterKnife.unbind(this);
    }
    /**
     *收到地址事件后刷新列表
     * */
    public void onEvent(AddressAction event){
        if(event == null)return;
        // Posts to the main looper after 500 ms, so the refresh runs on the UI thread whatever
        // thread EventBus delivered the event on.
        new Handler(Looper.getMainLooper()).postDelayed(
                new Runnable() {
                    public void run() {
                        ptrClassicFrameLayout.autoRefresh();
                    }
                }, 500);

    }
}
