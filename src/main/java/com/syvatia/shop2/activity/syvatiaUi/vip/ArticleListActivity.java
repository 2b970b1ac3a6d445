/*
 * Lists the articles of one category one page at a time, built on a pull-to-refresh base that
 * provides context, dataList and refreshView. Each load asks for page pageIndex with 20 items.
 * Page 1 replaces the list and shows an empty view when nothing comes back; later pages are
 * appended. Each reply is accepted only if it is page 1 or the page directly after the one shown,
 * so late replies cannot corrupt the paging. Tapping an item opens ArticleDetailActivity with that
 * item's id under "classifyid".
 */
package com.syvatia.shop2.activity.syvatiaUi.vip;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.syvatia.shop2.R;
import com.syvatia.shop2.activity.cn.base.SimplePullToRefreshActivity;
import com.syvatia.shop2.adapter.cn.recyclerViewAdpterHelper.BaseRecyclerAdapter;
import com.syvatia.shop2.model.syvatiaBean.vip.college.ArticleItemBean;
import com.syvatia.shop2.net.ApiRequest;
import com.syvatia.shop2.net.callback.DialogApiListCallback;
import com.syvatia.shop2.adapter.vip.ArticleAdapter;
import com.syvatia.shop2.utils.syvatiaUtils.UserPreferences;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 文章列表页
 */
public class ArticleListActivity extends SimplePullToRefreshActivity<ArticleItemBean> {

    /**
     * Page number starting at 1. onRefresh resets it to 1, and onLoadMoreRequested requests the
     * next page; it advances only when that page's reply is shown.
     */
    private int          pageIndex  = 1;
    /**
     * Category id from the "classifyid" extra, sent as collegeClassifyId.
     */
    private String       classifyId;
    private String       classifyTitle;
    private ArticleAdapter itemAdapter;
    /**
     * Set in onStop and cleared in onStart.
     */
    private boolean      isStopped  = false;

    /**
     * 加载文章列表
     */
    private void loadArticleList() {
        Map<String, String> params = new HashMap<>();
        params.put("callType", "android");
        params.put("pageCount", String.valueOf(pageIndex));
        // The requested page is captured because pageIndex can change, through a refresh or
        // another load-more, before this reply arrives.
        final int page = pageIndex;
        params.put("pageSize", "20");
        params.put("collegeClassifyId", classifyId);
        params.put("userId", UserPreferences.getUserId());
        ApiRequest.getWithParams("collegearticle/getArticleList", params, new DialogApiListCallback<ArticleItemBean>(context, ArticleItemBean.class) {
            @Override
            public void onSuccess(List<ArticleItemBean> data, Call call, Response response) {
                // A page that no longer follows the one shown, as after a pull to refresh, is
                // left out.
                if (page == 1 || page == pageIndex + 1) {
                    pageIndex = page;
                    if (pageIndex == 1) {
                        if (data.size() == 0) {
                            showEmptyViewWithText("相关文章");
                        }
                        // The second argument tells the view whether this page had any items.
                        refreshView.resetItems(data, data.size() > 0 ? true : false);
                    } else {
                        refreshView.setItems(data, data.size() > 0 ? true : false);
                    }
                }
            }
        }, null);
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(context);
    }

    @Override
    protected View createHeaderView() {
        return null;
    }

    @Override
    protected BaseRecyclerAdapter<ArticleItemBean> createAdapter() {
        // The adapter is built over dataList, the same list the click handler indexes by position.
        itemAdapter = new ArticleAdapter(context, R.layout.item_article, dataList);
        itemAdapter.setOnItemClickListener((view, pos) -> {
            Intent intent = new Intent(this, ArticleDetailActivity.class);
            intent.putExtra("classifyid", dataList.get(pos).getId());
            startActivity(intent);
        });
        return itemAdapter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        classifyId = getIntent().getStringExtra("classifyid");
        classifyTitle = getIntent().getStringExtra("classifytitle");
        initTitleBar(classifyTitle);
    }

    @Override
    public void onLoadMoreRequested() {
        // pageIndex is raised only while loadArticleList builds the request, which reads it
        // synchronously, and then restored. From pageIndex 2 the request asks for page 3, but
        // pageIndex stays 2 until the reply for page 3 is accepted and sets it.
        pageIndex += 1;
        loadArticleList();
        pageIndex -= 1;
    }

    @Override
    public void onRefresh() {
        pageIndex = 1;
        loadArticleList();
    }

    @Override
    protected void onStart() {
        super.onStart();
        isStopped = false;
    }

    @Override
    protected void onStop() {
        super.onStop();
        isStopped = true;
    }
}
