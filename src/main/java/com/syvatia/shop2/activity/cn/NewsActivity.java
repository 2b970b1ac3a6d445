/*
 * Shows a titled list of generated news entries for one category chosen by the "sign" Intent
 * extra. initViews reads sign and finds the ListView; setTitleByType and loadNews then both switch
 * on sign, so initViews must run first. loadNews builds the entries locally rather than fetching
 * any.
 */
package com.syvatia.shop2.activity.cn;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.syvatia.shop2.adapter.cn.NewsAdapter;
import com.syvatia.shop2.model.cn.News;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class NewsActivity extends ActivityBase implements View.OnClickListener {

    private String sign;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activtity_news);
       initViews();
       // A null sign makes these string switches throw NullPointerException.
       setTitleByType(sign);
       loadNews(sign);
    }

    private void initViews(){
        sign = getIntent().getStringExtra("sign");

        listView = (ListView) findViewById(R.id.news_list_view);
    }
    private void loadNews(String sign){

        List<News> newsList = new ArrayList<>();
        int count = 0;
        // An unknown sign leaves count at 0 and gives an empty list; "trend" gives 6 items, titled
        // "title0" to "title5".
        switch (sign){
            case "info":
                count = 5;
                break;
            case "trend":
                count = 6;
                break;
            case "topic":
                count = 7;
                break;
            case "school":
                count = 8;
                break;
        }
        for (int i = 0; i < count; i++) {
            News n = new News();
            n.setTitle("title" + i);
            n.setTime("Time" + i);
            n.setContent("content" + i);
            newsList.add(n);
        }
        NewsAdapter adapter = new NewsAdapter(NewsActivity.this, newsList);
        listView.setAdapter(adapter);
    }
    private void setTitleByType(String type){

        TextView title = (TextView) findViewById(R.id.title);
        // An unmatched type leaves the title text from the layout unchanged.
        switch (type){
            case "info":
                title.setText("行业咨询");
                break;
            case "trend":
                title.setText("国际趋势");
                break;
            case "topic":
                title.setText("热点专题");
                break;
            case "school":
                title.setText("内衣学堂");
                break;
        }
    }
    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Assigned in initViews and read by loadNews, so it is set before the adapter is attached.
     */
    private ListView listView;
}
