/*
 * Shows a paged flash-sale list whose status comes from the arguments, loaded by POST requests and
 * paged with pull gestures. onViewCreated reads the status and chooses TimeSellAdapter2 and its
 * heading for status 2, or TimeSellAdapter3 for any other status. It also opens the product screen
 * on an item tap and starts a refresh 200 ms later. Pull-down resets pageIndex to 1 and hasMore to
 * true, and pull-up advances pageIndex only while hasMore holds. loadData's callback replaces the
 * rows on page 1 and appends them on later pages. It steps the page back on failure and switches
 * between the list and the empty view.
 */
package com.syvatia.shop2.fragment.cn;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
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
import com.lzy.okhttputils.request.PostRequest;

import com.syvatia.shop2.R;
import com.syvatia.shop2.activity.cn.ProductActivity;
import com.syvatia.shop2.adapter.cn.TimeSellAdapter;
import com.syvatia.shop2.adapter.cn.TimeSellAdapter2;
import com.syvatia.shop2.adapter.cn.TimeSellAdapter3;
import com.syvatia.shop2.adapter.cn.recyclerViewAdpterHelper.BaseRecyclerAdapter;
import com.syvatia.shop2.customview.cn.pulltorefresh_view.PullToRefreshHeader;
import com.syvatia.shop2.model.cn.TimeSell;
import com.syvatia.shop2.net.callback.ApiListCallback;
import com.syvatia.shop2.utils.common.AppConstants;
import com.syvatia.shop2.utils.common.Logger;
import com.syvatia.shop2.utils.common.ToastUtils;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class TimeSellFragment extends BaseFragment{
    @Bind(R.id.top_title) TextView topTitle;
    @Bind(R.id.recyclerView) RecyclerView recyclerView;
    @Bind(R.id.ptrClassicFrameLayout) PtrClassicFrameLayout ptrClassicFrameLayout;
    @Bind(R.id.emptyView) ViewGroup emptyView;
    @Bind(R.id.line_imv) ImageView lineImv;
    @Bind(R.id.none_text) TextView noneText;//无数据时提示文本

    /**
     * Sent to the server as status; the value 2 also selects TimeSellAdapter2 and the flash-sale
     * heading.
     */
    int fragmentType;
    /**
     * Page to request next; pull-down sets it to 1 and pull-up adds one before loading.
     */
    int pageIndex = 1;
    /**
     * Created with the fragment and handed to the adapter, so it is only cleared and refilled,
     * never replaced.
     */
    List<TimeSell> timeSells = new ArrayList<>();
    TimeSellAdapter adapter;
    /**
     * Set to false when a later page comes back empty, which stops pull-up requests until the next
     * pull-down resets it.
     */
    private boolean hasMore = true;




    private void loadData() {
        String loadUrl = AppConstants.BASE_URL + "seckill/seckillListV2";
        Map<String, String> params = new HashMap<>();
        params.put("status", "" + fragmentType);
        params.put("pageCount", "" + pageIndex);
        String timeSells = "timeSells=" + loadUrl + "?channelId=" + "channelId"+ "&status=" + fragmentType;
        BaseRequest requestBuilder = OkHttpUtils.post(loadUrl);
        requestBuilder.params(params);
        ((PostRequest) requestBuilder)
                .execute(new ApiListCallback<TimeSell>(TimeSell.class) {
                    @Override
                    public void onAfter(List<TimeSell> timeSells, Exception e) {
                        super.onAfter(timeSells, e);
                        // A failed later page steps the counter back so the next pull-up asks for
                        // the same page again; for example, a failed page 3 leaves pageIndex at 2,
                        // and the next pull-up requests 3.
                        if (e != null && pageIndex > 1) {
                            pageIndex--;
                        }
                        if (ptrClassicFrameLayout != null) {
                            ptrClassicFrameLayout.refreshComplete();
                        }

                    }

                    @Override
                    public void onSuccess(List<TimeSell> timeSells, Call call, Response response) {
                        // Old rows stay on screen until the page-1 response arrives, and are
                        // cleared only then so the new rows replace them.
                        if (pageIndex == 1) {
                            TimeSellFragment.this.timeSells.clear();
                        } else {
                            // An empty or null page after the first marks the end of the data for
                            // later pull-ups.
                            if (timeSells == null || timeSells.isEmpty()) {
                                hasMore = false;
                                ToastUtils.showToast("已经到底了");

                            }
                        }
                        // The null check lets a null page 1 leave the list empty instead of
                        // failing in addAll.
                        if (timeSells != null) {
                            TimeSellFragment.this.timeSells.addAll(timeSells);
                        }
                        adapter.notifyDataSetChanged();
                        if (emptyView == null) {
                            return;
                        }

                        // Decides from the whole accumulated list and not from this page, so an
                        // empty later page keeps the earlier rows visible.
                        if (TimeSellFragment.this.timeSells == null || TimeSellFragment.this.timeSells.isEmpty()) {
                            emptyView.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);

                        } else {
                            emptyView.setVisibility(View.GONE);
                            recyclerView.setVisibility(View.VISIBLE);
                            lineImv.setVisibility(View.VISIBLE);
                        }
                    }

                });

    }

    /**
     * The type is stored under fragment_type and read back in onViewCreated; a fragment built
     * without this method has no arguments there.
     */
    public static TimeSellFragment newInstance(int type){
        TimeSellFragment timeSellFragment = new TimeSellFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("fragment_type",type);
        timeSellFragment.setArguments(bundle);
        return timeSellFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_time_sell,container,false);
        ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        fragmentType = getArguments().getInt("fragment_type");
        Logger.logError("gfgfddgdfgsd",fragmentType);
        PullToRefreshHeader pullToRefreshHeader = new PullToRefreshHeader(context);
        ptrClassicFrameLayout.setHeaderView(pullToRefreshHeader);
        ptrClassicFrameLayout.addPtrUIHandler(pullToRefreshHeader);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Status 2 gets TimeSellAdapter2 with its heading; every other status, including unknown
        // ones, gets TimeSellAdapter3.
        if (fragmentType == 2){
            adapter = new TimeSellAdapter2(context, timeSells);
            topTitle.setText("限时限量 疯狂秒杀");
        }else {
              adapter = new TimeSellAdapter3(context,timeSells);
              topTitle.setText("提前准备 不要错过");}

        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position indexes timeSells directly, the same list the adapter displays, so the
                // two stay in step.
                TimeSell timeSell =  timeSells.get(position);
               Intent intent = new Intent(context,ProductActivity.class);
                intent.putExtra("Good_Id", timeSell.secondsGoodId);
                intent.putExtra("SecondsId", timeSell.secondsId);
                intent.putExtra("SecondsNum", timeSell.secondsNumber);
                intent.putExtra("SecondsStock", timeSell.secondsStock);
                intent.putExtra("Type",4);
                context.startActivity(intent);

            }
        });

        recyclerView.setAdapter(adapter);

        ptrClassicFrameLayout.setPtrHandler(new in.srain.cube.views.ptr.PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // Once hasMore is false, pull-up only shows the toast and pageIndex stays where it
                // is.
                if (hasMore) {
                    pageIndex++;
                    loadData();
                } else {
                    ToastUtils.showToast("已经到底了");
                }
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Both values are reset before loading, so an earlier end-of-list no longer blocks
                // pull-up after a refresh.
                pageIndex = 1;
                hasMore = true;
                loadData();
            }

            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
                // Tests the RecyclerView instead of the content argument, so pull-up starts only
                // when the list cannot scroll further down.
                return in.srain.cube.views.ptr.PtrDefaultHandler2.checkContentCanBePulledUp(frame, recyclerView, footer);
            }
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return in.srain.cube.views.ptr.PtrDefaultHandler.checkContentCanBePulledDown(frame, recyclerView, header);
            }
        });
        // Starts the first load 200 ms after setup through the pull-down path, which sets page 1;
        // the null check skips it if the view was destroyed first.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (ptrClassicFrameLayout != null) {
                    ptrClassicFrameLayout.autoRefresh();
                }
            }
        }, 200);
    }
}
