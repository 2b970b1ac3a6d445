/*
 * Shows the user's collections as tabbed pages of CollectionUserGoodsFragment, one page per type
 * code, using the same layout as browsing history. onCreate binds the views and sets the title. It
 * then fills titles and fragments in the same order with four tabs or two, depending on
 * UserPreferences.isFullMode. Both lists go to a TabFragmentAdapter, and the TabLayout is linked
 * to the pager. Leaving through the back key posts UserSettingAction(3) on the EventBus.
 */
package com.syvatia.shop2.activity.syvatiaUi.user;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syvatia.shop2.R;
import com.syvatia.shop2.activity.cn.ActivityBase;
import com.syvatia.shop2.adapter.collection.TabFragmentAdapter;
import com.syvatia.shop2.event.UserSettingAction;
import com.syvatia.shop2.fragment.syvatiaFragment.user.CollectionUserGoodsFragment;
import com.syvatia.shop2.utils.syvatiaUtils.UserPreferences;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 内容摘要：我的收藏
 */
public class MyCollectionActivity extends ActivityBase {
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
     * Parallel lists: titles.get(i) labels fragments.get(i), and both are filled before the
     * adapter is built.
     */
    private List<String> titles;
    private List<Fragment> fragments;

    /**
     * In two-tab mode momentsFragment and schoolFragment stay null.
     */
    public CollectionUserGoodsFragment goodsFragment,momentsFragment,schoolFragment,collectionFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the browsing-history layout, which is why the pager and tab fields keep the
        // browsingHistory names.
        setContentView(R.layout.activity_browsing_history);
        ButterKnife.bind(this);

        initTitleBar("我的收藏");

        titles = new ArrayList<>();
        fragments = new ArrayList<>();


        if (UserPreferences.isFullMode()){
            initFourTabs();
        }else {
            initTwoTabs();
        }
        // The adapter is created only after the init call, so it receives the filled lists.
        browsingHistoryViewPager.setAdapter(new TabFragmentAdapter(getSupportFragmentManager(), fragments, titles));
        browsingHistoryTabLayout.setupWithViewPager(browsingHistoryViewPager);

    }
    private void initTwoTabs() {
        titles.add("商品");
        titles.add("集美");
        browsingHistoryTabLayout.setTabMode(TabLayout.MODE_FIXED);
        browsingHistoryTabLayout.addTab(browsingHistoryTabLayout.newTab().setText(titles.get(0)));
        browsingHistoryTabLayout.addTab(browsingHistoryTabLayout.newTab().setText(titles.get(1)));

        goodsFragment = CollectionUserGoodsFragment.newInstance("1");
        // The second tab takes code "4", as the fourth tab does in four-tab mode, so codes 2 and 3
        // are not shown here.
        collectionFragment = CollectionUserGoodsFragment.newInstance("4");

        fragments.add(goodsFragment);
        fragments.add(collectionFragment);
    }
    private void initFourTabs() {
        titles.add("商品");
        titles.add("发圈素材");
        titles.add("商学院");
        titles.add("集美");

        //商品
        goodsFragment = CollectionUserGoodsFragment.newInstance("1");

        //发圈素材
        momentsFragment = CollectionUserGoodsFragment.newInstance("2");

        //商学院
        schoolFragment = CollectionUserGoodsFragment.newInstance("3");

        //集美
        collectionFragment = CollectionUserGoodsFragment.newInstance("4");

        fragments.add(goodsFragment);
        fragments.add(momentsFragment);
        fragments.add(schoolFragment);
        fragments.add(collectionFragment);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }



    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Posted after super.onBackPressed on every back key press.
        EventBus.getDefault().post(new UserSettingAction(3));
    }
    @SensorsDataInstrumented
    @OnClick(R.id.btn_tx_right)
    public void onClick(View view) {
        // Only a back_btn click finishes the activity and posts the event; any other id, including
        // the btn_tx_right this is bound to, is only passed to the tracker.
        if (view.getId()==R.id.back_btn){
            finish();
            EventBus.getDefault().post(new UserSettingAction(3));
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
