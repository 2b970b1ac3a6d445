/*
 * Shows flash-sale sessions as swipeable pages under a title strip that stays in step with them.
 * start packs the session list into the Intent under "key". onCreate binds the views, sets the
 * title and calls initPages. initPages builds one SecondsListFragment per session and gives the
 * list to both the strip and the pager adapter. A tap on the strip moves the pager, and a page
 * change highlights the matching title, with list order defining page indices both ways.
 */
package com.syvatia.shop2.activity.syvatiaUi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.syvatia.shop2.R;
import com.syvatia.shop2.adapter.home2.SeckillPagerAdapter;
import com.syvatia.shop2.activity.cn.ActivityBase;
import com.syvatia.shop2.customview.qincaoview.SeckillTitleCustomView;
import com.syvatia.shop2.fragment.syvatiaFragment.homepage.SecondsListFragment;
import com.syvatia.shop2.model.syvatiaBean.homeBean.SeckillBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * * 功能描述： 限时秒杀列表界面
 **/
public class SecondsListActivity extends ActivityBase {

    @Bind(R.id.second_title_customView)
    SeckillTitleCustomView seckillTitleCustomView;
    @Bind(R.id.secondViewPager)
    ViewPager secondViewPager;
    private SeckillPagerAdapter pagerAdapter;
    private List<Fragment> fragments;

    /**
     * The cast needs a list that is Serializable at runtime, such as ArrayList; initPages reads it
     * back under the same key.
     */
    public static void start(Context context, List<SeckillBean> secondDatas) {
        Intent intent = new Intent(context, SecondsListActivity.class);
        intent.putExtra("key", (Serializable) secondDatas);
        context.startActivity(intent);
    }

    public void initPages() {
        fragments = new ArrayList<>();
        List<SeckillBean> secondDatas
                = (List<SeckillBean>) getIntent().getSerializableExtra("key");
        // The last session with state 1 sets the start page. For states [2, 1, 1, 0], startPage
        // ends at 2; with no state-1 session the pager opens on page 0.
        int startPage = 0;
        for (int i = 0; i < secondDatas.size(); i++) {
            SeckillBean seckillBean = secondDatas.get(i);
            fragments.add(SecondsListFragment.newInstance(seckillBean));
            if (seckillBean.getState() == 1) {
                startPage = i;
            }
        }

        seckillTitleCustomView.setData(secondDatas);
        //初始化ViewPager
        pagerAdapter = new SeckillPagerAdapter(
                getSupportFragmentManager(), context, fragments, secondDatas);
        secondViewPager.setAdapter(pagerAdapter);
        secondViewPager.setCurrentItem(startPage); //根据状态显示viewPager位置

        //设置标题点击切换
        seckillTitleCustomView.setOnItemClickView(
                new SeckillTitleCustomView.OnSeckillItemClickListener() {
                    @Override
                    public void onItemClick(View view, SeckillBean seckillBean) {
                        for (int i = 0; i < secondDatas.size(); i++) {
                            // Matches by reference, so the tapped bean must be the same object the
                            // strip got through setData; if nothing matches, the page stays where
                            // it is.
                            if (seckillBean == secondDatas.get(i)) {
                                secondViewPager.setCurrentItem(i);
                                break;
                            }
                        }
                    }
                }
        );

        //监听页面切换事件
        secondViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The position indexes secondDatas directly, which is valid because the fragments
                // were added in list order.
                seckillTitleCustomView.setChoseItem(secondDatas.get(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seconds_list);
        ButterKnife.bind(this);
        initTitleBar("限时秒杀");
        initPages();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs the ViewBinder's unbind, which nulls the bound view fields after the activity is
        // torn down.
        ButterKnife.unbind(this);
    }

}
