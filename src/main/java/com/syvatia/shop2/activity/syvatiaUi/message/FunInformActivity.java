/*
 * Shows two tabs, one for likes and one for reviews, each backed by its own FunInformFragment
 * inside a ViewPager. onCreate inflates the browsing-history layout and binds its views with
 * ButterKnife. It then builds the title and fragment lists in matching order, hands both to
 * TabFragmentAdapter and links the TabLayout to the pager; onDestroy unbinds the views.
 */
package com.syvatia.shop2.activity.syvatiaUi.message;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.syvatia.shop2.R;
import com.syvatia.shop2.activity.cn.ActivityBase;
import com.syvatia.shop2.adapter.collection.TabFragmentAdapter;
import com.syvatia.shop2.fragment.syvatiaFragment.message.FunInformFragment;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 好玩通知：点赞、评价
 */

public class FunInformActivity extends ActivityBase {

    @Bind(R.id.back_btn)
    ImageButton backBtn;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.btn_right)
    ImageButton btnRight;
    @Bind(R.id.btn_tx_right)
    Button btnTxRight;
    @Bind(R.id.browsing_history_TabLayout)
    TabLayout browsingHistoryTabLayout;
    @Bind(R.id.browsing_history_ViewPager)
    ViewPager browsingHistoryViewPager;

    /**
     * titles and fragments are parallel lists: index 0 is the like tab and index 1 the review tab,
     * and TabFragmentAdapter receives both.
     */
    private List<String> titles;
    private List<Fragment> fragments;
    /**
     * Public fields holding the two pages; both come from the same no-argument newInstance, so
     * nothing passed here tells them apart.
     */
    public FunInformFragment likeFragment;
    public FunInformFragment commentFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the browsing-history layout, whose ids are the ones the generated ViewBinder
        // looks up.
        setContentView(R.layout.activity_browsing_history);
        ButterKnife.bind(this);
        titles = new ArrayList<>();
        fragments = new ArrayList<>();

        initTitleBar("好玩通知");
        titles.add("点赞");
        titles.add("评价");
        browsingHistoryTabLayout.setTabMode(TabLayout.MODE_FIXED);//设置tab模式
        // Tabs are added by hand here, but setupWithViewPager below rebuilds the tabs from the
        // adapter's page titles, so the titles list decides what is finally shown.
        browsingHistoryTabLayout.addTab(browsingHistoryTabLayout.newTab().setText(titles.get(0)));
        browsingHistoryTabLayout.addTab(browsingHistoryTabLayout.newTab().setText(titles.get(1)));
        likeFragment = FunInformFragment.newInstance();
        commentFragment = FunInformFragment.newInstance();
        fragments.add(likeFragment);
        fragments.add(commentFragment);
        // Fragments are managed through getSupportFragmentManager, so this activity's fragment
        // manager holds them.
        browsingHistoryViewPager.setAdapter(new TabFragmentAdapter(getSupportFragmentManager(), fragments, titles));
        browsingHistoryTabLayout.setupWithViewPager(browsingHistoryViewPager);//将TabLayout和ViewPager关联起来。

        backBtn.setOnClickListener(view -> {
            // Closes the screen first, then reports the click to the analytics helper.
            finish();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding after the base teardown sets the bound view fields to null.
        ButterKnife.unbind(this);
    }
}
