/*
 * Search page: fills the history list from a fixed keyword array and shows it, together with a
 * recommendation list, through two KeywordHistoryAdapter instances on WrapwordLayout views.
 * Nothing in this class adds to recommendList, so the recommendation area starts empty. Clicking
 * any keyword opens FunSearchResultActivity, and both the back key and the back view finish the
 * activity.
 */
package com.syvatia.shop2.activity.syvatiaUi.fun;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.syvatia.shop2.R;
import com.syvatia.shop2.adapter.home.fun.KeywordHistoryAdapter;
import com.syvatia.shop2.activity.cn.ActivityBase;
import com.syvatia.shop2.customview.qincaoview.WrapwordLayout;
import com.syvatia.shop2.model.syvatiaBean.fun.FunKeywordEntity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

/**
 * desc: 搜索页
 */
public class FunSearchActivity extends ActivityBase {

    private View backView;
    private WrapwordLayout historyLayout;
    private WrapwordLayout recommendLayout;

    private List<FunKeywordEntity> historyList = new ArrayList<>();
    private List<FunKeywordEntity> recommendList = new ArrayList<>();

    private KeywordHistoryAdapter historyAdapter;
    private KeywordHistoryAdapter recommendAdapter;

    /**
     * Entries are copied in order with no deduplication, so the repeated words appear twice in the
     * history layout.
     */
    private String[] defaultKeywords = new String[]{
            "口红", "身体乳", "面膜", "纸巾", "水果",
            "水果水果", "洗发水", "面膜", "饼干", "葡萄酒",
            "发膜", "葡萄酒+", "身体乳"
    };

    /**
     * 初始化控件
     */
    private void initViews() {
        // 初始化控件
        backView = findViewById(R.id.mBackView);
        historyLayout = (WrapwordLayout) findViewById(R.id.mWrapwordLayoutHistory);
        recommendLayout = (WrapwordLayout) findViewById(R.id.mWrapwordLayoutRecommend);

        // 在本地的历史记录
        for (String defaultKeyword : defaultKeywords) {
            FunKeywordEntity entity = new FunKeywordEntity();
            entity.setKeywords(defaultKeyword);
            historyList.add(entity);
        }

        // 添加历史记录
        historyAdapter = new KeywordHistoryAdapter(context, historyList, new KeywordItemClickListener());
        // Each adapter gets its own listener instance, but both route to the same result page.
        recommendAdapter = new KeywordHistoryAdapter(context, recommendList, new KeywordItemClickListener());
        historyLayout.setAdapter(historyAdapter);
        historyAdapter.notifyDataSetChanged();

        // 添加推荐
        recommendLayout.setAdapter(recommendAdapter);
        recommendAdapter.notifyDataSetChanged();

        // 点击事件
        backView.setOnClickListener(new SearchBackClickListener());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fun_search);
        initViews();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key by finishing directly, returning true so no further handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 关键字Item点击监听
     */
    private class KeywordItemClickListener implements KeywordHistoryAdapter.OnKeywordClickListener {
        @Override
        public void onKeywordClick(View v, FunKeywordEntity entity) {
            // 固定跳转到搜索结果页
            Intent intent = new Intent(context, FunSearchResultActivity.class);
            startActivity(intent);
        }
    }

    private class SearchBackClickListener implements View.OnClickListener {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            // This listener is attached only to backView, so the id check matches every click it
            // receives.
            if (v.getId() == R.id.mBackView) {
                // 返回
                finish();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }

}
