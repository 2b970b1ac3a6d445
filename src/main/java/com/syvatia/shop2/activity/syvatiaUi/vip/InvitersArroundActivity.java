/*
 * Shows a pull-to-refresh list of inviters, loaded 20 per page from introduction/list. The request
 * uses type "2" when the launching intent sets "collagen" and "1" otherwise. onRefresh and
 * onLoadMoreRequested both go through loadInviters, which records the page it asked for. A reply
 * is applied only if it is page 1 or the page right after the current one. Tapping an item either
 * returns it as the activity result or posts its user number on the EventBus, then closes the
 * screen.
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
import com.syvatia.shop2.adapter.vip.InviterAdapter;
import com.syvatia.shop2.net.ApiRequest;
import com.syvatia.shop2.net.callback.DialogApiListCallback;
import com.syvatia.shop2.d.OnItemClickListener;
import com.syvatia.shop2.event.ChooseCountriesEvent;
import com.syvatia.shop2.model.syvatiaBean.vip.InviterItemBean;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 推荐人
 */

public class InvitersArroundActivity extends SimplePullToRefreshActivity<InviterItemBean> implements OnItemClickListener{

    /**
     * Page numbers start at 1. onRefresh resets this to 1, and onLoadMoreRequested requests the
     * next page; it advances only when that page's reply is shown.
     */
    private int pageNumber = 1;

    private InviterAdapter inviterAdapter;

    private boolean paused = false;
    /**
     * jumpWay is read from the jumpWayExtraKey extra in onCreate. onItemClick calls equals on it,
     * so the launcher must supply that extra.
     */
    public String jumpWay;
    public static String jumpWayExtraKey = "jumpWay";
    /**
     * Set from the "collagen" extra in onCreate; it selects both the request type and the title
     * text.
     */
    private boolean collagenMode = false;

    private void loadInviters() {
        Map<String, String> params = new HashMap<>();
        params.put("callType", "android");
        if (collagenMode) {
            params.put("type", "2");
        } else {
            params.put("type", "1");
        }
        // The page is captured so the callback knows which page it asked for, even if pageNumber
        // changes before the reply arrives.
        final int requestPage = pageNumber;
        params.put("pageCount", String.valueOf(requestPage));
        params.put("pageSize", "20");
        ApiRequest.getWithParams(
                "introduction/list", params,
                new DialogApiListCallback<InviterItemBean>(context, InviterItemBean.class) {
                    @Override
                    public void onSuccess(List<InviterItemBean> response, Call call, Response ressponse) {
                        // Example: with pageNumber 3, a reply for page 4 is applied and pageNumber
                        // becomes 4. A late reply for page 3, or a second reply for page 4, is
                        // then dropped. Page 1 is always applied, so a refresh replaces the list.
                        if (requestPage == 1 || requestPage == pageNumber + 1) {
                            pageNumber = requestPage;
                            // Page 1 resets the list and shows "暂无推荐人" when it is empty, while
                            // later pages append. The boolean passed is whether this page returned
                            // any items.
                            if (requestPage==1){
                                if (response.size() == 0){
                                    showEmptyViewWithText("暂无推荐人");
                                }
                                refreshView.resetItems(response, response.size() > 0);
                            }else {
                                refreshView.setItems(response, response.size() > 0);
                            }
                        }
                    }
                }, null);
    }

    @Override
    protected View createHeaderView() {
        return null;
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(context);
    }

    @Override
    protected BaseRecyclerAdapter<InviterItemBean> createAdapter() {
        // The adapter is built over the superclass's dataList, the same list onItemClick indexes
        // into. Taps come back to this activity through setOnSelectClickListener.
        inviterAdapter = new InviterAdapter(context,R.layout.item_inviter, dataList,1);
        inviterAdapter.setOnSelectClickListener(this);
        refreshView.getRecyclerView().setBackgroundResource(R.color.white);
        return inviterAdapter;
    }

    @Override
    public void onRefresh() {
        pageNumber = 1;
        loadInviters();
    }

    @Override
    public void onLoadMoreRequested() {
        // pageNumber is raised only for the call, so loadInviters captures the next page, and then
        // restored. It advances for real only in the callback, so a failed request lets the next
        // scroll ask for the same page again.
        pageNumber++;
        loadInviters();
        pageNumber--;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        collagenMode = getIntent().getBooleanExtra("collagen",false);
        if (collagenMode){
            initTitleBar("请选择您的专属福利官");
        }else {
            initTitleBar(getString(R.string.excellent_inviter));
        }
        jumpWay = getIntent().getStringExtra(jumpWayExtraKey);
    }

    @Override
    protected void onStart() {
        super.onStart();
        paused = false;
    }

    @Override
    protected void onStop() {
        super.onStop();
        paused = true;
    }

    /**
     * With "bindInviter", the chosen bean is returned under "bean" with RESULT_OK. Any other value
     * posts a ChooseCountriesEvent carrying the user number and "4". Both paths close the screen.
     */
    @Override
    public void onItemClick(int position) {
        if (jumpWay.equals("bindInviter")){
            Intent intent = new Intent();
            intent.putExtra("bean",dataList.get(position));
            setResult(RESULT_OK,intent);
            finish();
        }else {
            EventBus.getDefault().post(new ChooseCountriesEvent(dataList.get(position).getUserSn(),"4"));
            finish();
        }
    }
}
