/*
 * Base for paged list screens backed by a pull-to-refresh ListView. onCreateView binds the widget,
 * installs the subclass adapter and an empty view, picks refresh listeners from getRefreshMode,
 * and starts the refreshing state; pull-down resets page to 1 and pull-up keeps it, and both then
 * call loadData. Replies handled by ListCallback turn each element of return_context into a T,
 * replace items on page 1 or append otherwise, and advance page. The lifecycle hooks also report
 * page and fragment events to the analytics libraries.
 */
package com.syvatia.shop2.fragment.cn;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lzy.okhttputils.request.BaseRequest;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.syvatia.shop2.R;
import com.syvatia.shop2.adapter.cn.PullToRefreshBase;
import com.syvatia.shop2.customview.cn.PullToRefreshListView;
import com.syvatia.shop2.net.callback.RawStringCallback;
import com.syvatia.shop2.utils.common.ToastUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseListFragment<T> extends Fragment {
    private static final String TAG = BaseListFragment.class.getSimpleName();
    protected Context context;
    /**
     * The inflated layout root; the empty view is added into it.
     */
    ViewGroup rootView;
    /**
     * Assigned by addEmptyView, so it is null until onCreateView runs.
     */
    TextView emptyText;
    @Bind(R.id.listView)
    protected PullToRefreshListView pullToRefreshListView;
    protected ListView listView;
    /**
     * Rows of every page loaded so far; ListCallback clears it only for page 1.
     */
    protected List<T> items = new ArrayList<T>();
    protected BaseAdapter adapter;
    /**
     * Page to request next, starting at 1; it grows only after a successful parse.
     */
    protected int page = 1;

    /**
     * Scrolls to the top and resets page so the next reply replaces the rows instead of appending.
     */
    private void refresh() {
        listView.setSelection(0);
        page = 1;
        loadData();
    }

    /**
     * Keeps page as left by the last success, so a failed load-more asks for the same page again.
     */
    public void loadMore() {
        loadData();
    }

    /**
     * Serves both refresh and load-more; only page tells the two apart.
     */
    public abstract void loadData();

    protected PullToRefreshBase.Mode getRefreshMode() {
        return PullToRefreshBase.Mode.BOTH;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        this.context = context;

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_base_list, container, false);
        rootView = (ViewGroup) view;
        // Must run before the next use of pullToRefreshListView, which binding sets.
        ButterKnife.bind(this, view);
        Log.e(TAG, "来到了 72");


        listView = pullToRefreshListView.getRefreshableView();
        listView.setVerticalFadingEdgeEnabled(false);
        // The same adapter object is notified by ListCallback after items changes.
        listView.setAdapter(adapter = createAdapter());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        }


        pullToRefreshListView.setMode(getRefreshMode());
        // Must come before setting the text, since addEmptyView assigns emptyText.
        addEmptyView(rootView);
        emptyText.setText("数据加载中...");

        Log.e(TAG, "来到了 77");

        // Any mode other than BOTH falls to the single-listener branch, which only refreshes.
        if (pullToRefreshListView.getMode() == PullToRefreshBase.Mode.BOTH) {//上拉加载下啦刷新
            pullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

                @Override
                public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                    refresh();
                }

                @Override
                public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                    loadMore();
                }
            });
        } else {//当 setMode(PullToRefreshBase.Mode.PULL_FROM_START)时 下拉刷新
            pullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
                @Override
                public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                    refresh();
                }
            });
        }

        // Shows the refreshing state as soon as the view is created.
        pullToRefreshListView.setRefreshing();

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears pullToRefreshListView, so callbacks arriving after this must not assume it is
        // set.
        ButterKnife.unbind(this);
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
     * Holds the item class because T is erased at run time and Gson needs a concrete type to build
     * each row.
     */
    public class ListCallback extends RawStringCallback {
        Class<T> itemClass;

        public ListCallback(Class<T> itemClass) {
            this.itemClass = itemClass;
        }

        @Override
        public void onBefore(BaseRequest request) {
            super.onBefore(request);
        }

        @Override
        public void onError(Call call, Response response, Exception e) {
            super.onError(call, response, e);
            ToastUtils.show(context, "系统繁忙,请稍后再试");

        }

        @Override
        public void onAfter(String s, Exception e) {
            super.onAfter(s, e);

            // The view may have been destroyed while the request was running.
            if (pullToRefreshListView != null) {
                pullToRefreshListView.onRefreshComplete();//刷新结束
            }
            // This is the text of the empty view, so it is seen only when the list has no rows.
            emptyText.setText("没有数据");


        }

        @Override
        public void onSuccess(String s, Call call, Response response) {
            Log.e(TAG, (Looper.myLooper() == Looper.getMainLooper()) + "");
            String return_context = "";
            try {
                // optString yields "" when the key is missing and the text of the value otherwise;
                // an empty array gives "[]", which still passes the check below.
                return_context = new JSONObject(s).optString("return_context", "");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            JsonObject jsonObject = new JsonParser().parse(s).getAsJsonObject();
            // Example: with return_code SUCCESS and return_context [] on page 1, the rows are
            // cleared, none are added and page becomes 2.
            if (jsonObject.get("return_code").getAsString().equals("SUCCESS") && !TextUtils.isEmpty(return_context)) {
                JsonArray jsonArray = jsonObject.getAsJsonArray("return_context");
                // Local list that shadows the field; the field is reached through
                // BaseListFragment.this.items.
                List<T> items = new ArrayList<T>();
                for (JsonElement e : jsonArray) {
                    JsonObject itemObj = e.getAsJsonObject();
                    Gson gson = new Gson();
                    T item = gson.fromJson(itemObj, itemClass);
                    items.add(item);
                }
                // Page 1 means a refresh, so old rows go; later pages append.
                if (page == 1) {
                    BaseListFragment.this.items.clear();
                }
                BaseListFragment.this.items.addAll(items);
                Log.e(TAG, "来到了 220");
                adapter.notifyDataSetChanged();
                Log.e(TAG, "来到了 222");
                page++;

            }


        }
    }

    /**
     * Moves none_layout from the inflated none_thing layout into rootView at full size and makes
     * it the list's empty view.
     */
    public void addEmptyView(ViewGroup rootView) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View emptyView = inflater.inflate(R.layout.none_thing, null);
        LinearLayout none_layout = (LinearLayout) emptyView.findViewById(R.id.none_layout);
        rootView.addView(none_layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        emptyText = (TextView) rootView.findViewById(R.id.none_text);
        emptyText.setText("没有数据~~");
        pullToRefreshListView.setEmptyView(none_layout);
    }

    /**
     * Package-private, so only subclasses in this package can implement it.
     */
    abstract BaseAdapter createAdapter();


    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    /**
     * These hooks only forward to the analytics helper after the base call.
     */
    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
