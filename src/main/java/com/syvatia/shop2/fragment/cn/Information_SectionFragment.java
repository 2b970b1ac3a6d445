/*
 * Shows a paged list of information entries for one category in a single-column pull-to-refresh
 * grid with a back-to-top button. onCreateView wires the views and loads page 1. A pull-down
 * resets to page 1 and reloads; a pull-up asks for the next page only when every page so far came
 * back with 20 items. loadInfos posts the page number and the category name picked by index,
 * appends the reply to infoList and calls refreshList. refreshList builds a new adapter for "None"
 * or notifies the current one for "Up".
 */
package com.syvatia.shop2.fragment.cn;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.request.BaseRequest;
import com.lzy.okhttputils.request.PostRequest;

import com.syvatia.shop2.R;
import com.syvatia.shop2.adapter.cn.PullToRefreshBase;
import com.syvatia.shop2.adapter.cn.InformationAdapter;
import com.syvatia.shop2.net.callback.ApiListCallback;
import com.syvatia.shop2.customview.cn.PullToRefreshGridView;
import com.syvatia.shop2.model.cn.Information_List;
import com.syvatia.shop2.utils.common.Logger;
import com.syvatia.shop2.utils.common.ImageLoaderHelper;
import com.syvatia.shop2.utils.common.AppConstants;
import com.syvatia.shop2.utils.common.LoadingDialogHelper;
import com.syvatia.shop2.utils.syvatiaUtils.screen.ScreenUtils;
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
public class Information_SectionFragment extends Fragment {
    private PullToRefreshGridView refreshGridView;
    private InformationAdapter infoAdapter;
    private GridView gridView;
    private ArrayList<Information_List> infoList;
    private View rootView;
    /**
     * True while the user drags or the grid flings; onScroll moves the button only in that state.
     */
    private boolean isScrolling = false;
    private ImageButton backToTopButton;
    /**
     * First visible position recorded by onScroll once the grid is past one screen height. It is
     * also the start point for the back-to-top scroll.
     */
    private int lastScrollPosition = 0;
    private int pageNumber = 1;//默认第一页
    private LoadingDialogHelper loadingHelper = new LoadingDialogHelper();//loading!!
    /**
     * Message 10001 starts a smooth scroll to 15 rows above the recorded position, or to the top
     * when that position is 15 or less. For lastScrollPosition 40 it scrolls to position 25, then
     * ScrollToTopTask jumps to 0.
     */
    private Handler scrollHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 10001) {
                if (lastScrollPosition > 15) {
                    gridView.smoothScrollToPosition(lastScrollPosition - 15);
                } else {
                    gridView.smoothScrollToPosition(0);
                }
            }

        }
    };
    private RelativeLayout emptyLayout;
    /**
     * Index into categoryNames; the entry it selects is sent as categoryId.
     */
    private int categoryIndex;
    private List<String> categoryNames;


    public Information_SectionFragment() {

    }


    public static Information_SectionFragment newInstance(int index, List<String> texts) {
        Information_SectionFragment fragment = new Information_SectionFragment(index, texts);
        return fragment;
    }

    /**
     * Only this constructor sets the category fields that loadInfos reads.
     */
    public Information_SectionFragment(int index, List<String> texts) {
        this.categoryIndex = index;
        this.categoryNames = texts;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_information, container, false);
        getActivity().getSharedPreferences("shareData", Context.MODE_PRIVATE);
        emptyLayout = (RelativeLayout) rootView.findViewById(R.id.fragment_layout);
        //初始化一些状态
        refreshGridView = (PullToRefreshGridView) rootView.findViewById(R.id.information_gather_listview);
        refreshGridView.setScrollingWhileRefreshingEnabled(true);
        refreshGridView.setEnabled(true);
        backToTopButton = (ImageButton) rootView.findViewById(R.id.information_list_goods_makeTopBtn);  //返回顶部的Button

        gridView = refreshGridView.getRefreshableView();
        gridView.setVerticalFadingEdgeEnabled(false);   //取消滚动时顶部和底部出现的阴影效果

        gridView.setOverScrollMode(View.OVER_SCROLL_NEVER);    //去掉滑动底部的阴影条
        // The scroll listener drives the back-to-top button's visibility.
        gridView.setOnScrollListener(new ScrollListener());
        backToTopButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                scrollToPosition(0);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        loadingHelper.show(getActivity());
        infoList = new ArrayList<Information_List>();
        // Reset together with the fresh list so the first request asks for page 1.
        pageNumber = 1;
        loadInfos(inflater, "None");

        refreshGridView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
                pageNumber = 1;
                infoList.clear();
                // The grid shows this list until the answer comes. The adapter stays null until
                // the first load has answered.
                if (infoAdapter != null) {
                    infoAdapter.notifyDataSetChanged();
                }
                loadInfos(inflater, "None");
            }

            //上拉加载
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
                // A page holds 20 items, so a list shorter than pageNumber times 20 means the last
                // page came back short. After page 1 returned 20 items, page 2 is requested; after
                // 15 items, the pull stops here with a toast.
                int nowSize = infoList.size();   //获取资讯列表内容的大小
                Logger.logError("qq", nowSize + "upupup");
                if (pageNumber * 20 > nowSize) {
                    refreshGridView.onRefreshComplete();    //无法再获取信息内容,则将刷新成功的状态告诉给listview
                    ImageLoaderHelper.showToast(getActivity(), "没有更多数据！");
                } else {
                    // The page number is advanced before the request goes out, because loadInfos
                    // sends the current value.
                    pageNumber++;
                    loadInfos(inflater, "Up");
                }
            }
        });

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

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
     * Posts the smooth-scroll message to the main-thread handler and waits half a second in the
     * background. onPostExecute then jumps to position 0, so the list ends at the top after the
     * smooth scroll has started.
     */
    private class ScrollToTopTask extends AsyncTask<Void, Void, String[]> {
        @Override
        protected String[] doInBackground(Void... params) {
            scrollHandler.sendEmptyMessage(10001);
            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {

            }
            return null;
        }

        @Override
        protected void onPostExecute(String[] result) {
            gridView.setSelection(0);
            super.onPostExecute(result);
        }

    }

    @SuppressWarnings("deprecation")
    private void scrollToPosition(int position) {
        // From API 8 the scroll runs through ScrollToTopTask, which ends at position 0; older
        // versions jump straight to the given position.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
            new ScrollToTopTask().execute();
        } else {
            gridView.setSelection(position);
        }
    }

    /**
     * 监听滚动方向和range
     */
    public class ScrollListener implements OnScrollListener {
        @Override
        public void onScroll(AbsListView view, int firstVisibleItem,
                             int visibleItemCount, int totalItemCount) {

            // Direction matters only during a drag or fling and once the grid is scrolled past one
            // screen height. A first visible position higher than last time means scrolling down,
            // which shows the button; a lower one hides it.
            if (isScrolling) {
                if (ScreenUtils.getScrollOffset(gridView) >= ScreenUtils.getScreenHeight(getActivity())) {
                    if (firstVisibleItem > lastScrollPosition) {
                        backToTopButton.setVisibility(View.VISIBLE);
                    }
                    else if (firstVisibleItem < lastScrollPosition) {
                        backToTopButton.setVisibility(View.GONE);
                    }
                    // Recorded only inside this branch, so positions within the first screen
                    // height are never stored.
                    lastScrollPosition = firstVisibleItem;
                }
            }
        }

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            switch (scrollState) {
                case OnScrollListener.SCROLL_STATE_FLING:
                    isScrolling = true;
                    break;
                case OnScrollListener.SCROLL_STATE_IDLE:
                    isScrolling = false;
                    // When scrolling stops, reaching the last row shows the button and being at
                    // the first row hides it. The second check runs after the first, so a list
                    // that fits on one screen ends with the button hidden.
                    if (gridView.getLastVisiblePosition() == (gridView.getCount() - 1)) {
                        backToTopButton.setVisibility(View.VISIBLE);
                    }
                    if (gridView.getFirstVisiblePosition() == 0) {
                        backToTopButton.setVisibility(View.GONE);
                    }
                    break;
                case OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                    isScrolling = true;
                    break;
            }
        }
    }

    /**
     * refresh: Up表示上拉加载，None表示重新加载
     */
    public void refreshList(String refresh) {
        // "None" sets one column and binds a new adapter over the same infoList; "Up" only
        // notifies, because new items were appended to that list. Both end the pull-to-refresh,
        // and any other string does nothing.
        switch (refresh) {
            case "Up":
                infoAdapter.notifyDataSetChanged();
                refreshGridView.onRefreshComplete();
                break;
            case "None":
                gridView.setNumColumns(1);
                infoAdapter = new InformationAdapter(getActivity(), R.layout.listview_item_information, infoList);
                gridView.setAdapter(infoAdapter);
                refreshGridView.onRefreshComplete();
                break;
            default:
                break;
        }

    }

    /**
     * Sends the current pageNumber, so callers set it first: onCreateView and pull-down use 1, and
     * pull-up increments it.
     */
    public void loadInfos(final LayoutInflater inflater, final String refreshId) {
        Map<String, String> params = new HashMap<String, String>();
        String url = AppConstants.BASE_URL + "found/showInfos";
        params.put("pageNumber", "" + pageNumber);
        params.put("categoryId", categoryNames.get(categoryIndex));
        BaseRequest request = OkHttpUtils.post(url);
        request.params(params);
        ((PostRequest) request).execute(new ApiListCallback<Information_List>(
                Information_List.class) {
            @Override
            public void onSuccess(List<Information_List> list, Call call, Response response) {
                // Dismisses the loading dialog shown in onCreateView; onError does so for a failed one.
                loadingHelper.dismiss();
                // An empty first-load or pull-down reply shows the no-data view. An empty pull-up
                // reply ends the refresh with a toast. refreshList still runs afterwards in both
                // cases.
                if (list.size() == 0) {//说明没有更多数据了
                    if (!"Up".equals(refreshId))
                    {
                        showEmptyView(inflater);
                    } else {
                        refreshGridView.onRefreshComplete();    //刷新成功后通知
                        ImageLoaderHelper.showToast(getActivity(), "没有更多数据！");
                    }
                }
                // Items are appended, so "Up" pages follow the earlier ones, while "None" depends
                // on the list having been cleared before the call.
                for (int i = 0; i < list.size(); i++) {
                    infoList.add(list.get(i));
                }
                refreshList(refreshId);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // A failed request also closes the loading dialog and ends the refresh; refreshList
                // shows the list as it now stands. A failed pull-up asks for the same page next time.
                loadingHelper.dismiss();
                if ("Up".equals(refreshId)) {
                    pageNumber--;
                }
                refreshList(refreshId);
            }
        });
    }


    //显示无数据
    public void showEmptyView(LayoutInflater inflater) {
        // Hides the grid and adds the none_thing layout, filling emptyLayout and centred in it.
        // none_text is found through rootView only because that view was added just above.
        refreshGridView.setVisibility(View.GONE);
        LinearLayout fragmentLayout = (LinearLayout) inflater.inflate(R.layout.none_thing, null).findViewById(R.id.none_layout);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        emptyLayout.addView(fragmentLayout, params);
        TextView textView = (TextView) rootView.findViewById(R.id.none_text);
        textView.setText("暂无相关资讯内容!");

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
