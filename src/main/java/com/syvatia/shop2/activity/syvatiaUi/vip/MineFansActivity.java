/*
 * Builds the my-fans screen, with a horizontal strip of recommended inviters on top and four
 * tabbed fan lists below. initView fills the strip from a local list, creates one FansFragment per
 * tab with a type argument, and links the tab strip to the pager. Tapping a strip item opens a
 * dialog whose copy button puts that item's nickname on the clipboard.
 */
package com.syvatia.shop2.activity.syvatiaUi.vip;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syvatia.shop2.R;
import com.syvatia.shop2.adapter.home.FragmentTabPagerAdapter;
import com.syvatia.shop2.adapter.vip.RecommendInviterAdapter;
import com.syvatia.shop2.activity.cn.ActivityBase;
import com.syvatia.shop2.d.OnItemClickListener;
import com.syvatia.shop2.fragment.syvatiaFragment.vip.FansFragment;
import com.syvatia.shop2.model.syvatiaBean.vip.RecommendInviterItemBean;
import com.syvatia.shop2.utils.syvatiaUtils.dialog.DialogHelper;
import com.syvatia.shop2.utils.syvatiaUtils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class MineFansActivity extends ActivityBase implements OnItemClickListener {

    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.rv_fans_recommend)
    RecyclerView rv_fans_recommend;
    @Bind(R.id.tl_fans_title)
    TabLayout tl_fans_title;
    @Bind(R.id.vp_fans_content)
    ViewPager vp_fans_content;

    private List<Fragment> fragments;
    private RecommendInviterAdapter fansAdapter;
    /**
     * Backs the strip adapter and is indexed by onItemClick, so the adapter's positions must stay
     * aligned with this list.
     */
    private List<RecommendInviterItemBean> recommendInviters = new ArrayList<>();

    private void initView() {
        tv_title.setText(R.string.my_fans);
        // One bean is added three times, so the strip shows three entries that share the same
        // object, and editing it changes all three.
        RecommendInviterItemBean itemBean = new RecommendInviterItemBean();
        itemBean.setNickName("推荐人");
        itemBean.setUserSn("9527");
        recommendInviters.add(itemBean);
        recommendInviters.add(itemBean);
        recommendInviters.add(itemBean);
        fansAdapter = new RecommendInviterAdapter(context, recommendInviters);
        fansAdapter.setOnItemClickListener(this);
        rv_fans_recommend.setAdapter(fansAdapter);
        // One span with horizontal orientation makes a single row that scrolls sideways.
        rv_fans_recommend.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL));
        rv_fans_recommend.setItemAnimator(new DefaultItemAnimator());
        rv_fans_recommend.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Sets zero offsets on every side, so items sit flush against each other.
                outRect.set(0, 0, 0, 0);
            }
        });
        fragments = new ArrayList<>();
        fragments.add(createFansFragment(1));
        fragments.add(createFansFragment(2));
        fragments.add(createFansFragment(3));
        fragments.add(createFansFragment(4));
        // setupWithViewPager rebuilds the tabs from the pager adapter and replaces these four.
        // That is why the titles are set after it. getTabAt returns null if the adapter yields
        // fewer than four pages.
        tl_fans_title.addTab(tl_fans_title.newTab());
        tl_fans_title.addTab(tl_fans_title.newTab());
        tl_fans_title.addTab(tl_fans_title.newTab());
        tl_fans_title.addTab(tl_fans_title.newTab());
        vp_fans_content.setAdapter(new FragmentTabPagerAdapter(getSupportFragmentManager(), fragments));
        tl_fans_title.setupWithViewPager(vp_fans_content);
        tl_fans_title.getTabAt(0).setText("全部");
        tl_fans_title.getTabAt(1).setText("专属粉丝");
        tl_fans_title.getTabAt(2).setText("普通粉丝");
        tl_fans_title.getTabAt(3).setText("同学");
        ViewUtils.equalizeTabWidths(context, tl_fans_title);
    }

    /**
     * Types 1 to 4 are passed in tab order, so each fragment's type lines up with the tab titles
     * set in initView.
     */
    private Fragment createFansFragment(int i) {
        Fragment fragment = new FansFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", i);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_fans);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    @OnClick(R.id.ic_back)
    void operate(View v) {
        switch (v.getId()) {
            case R.id.ic_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(int position) {
        // position comes from the strip adapter and indexes recommendInviters. The nickname is
        // read again inside the lambda when the copy button is clicked.
        DialogHelper.showNoTitleNoticeDialog(this, "微信号: " + recommendInviters.get(position).getNickName(),
                R.string.cancel, R.string.copy,
                v -> ViewUtils.copyToClipboard(MineFansActivity.this, recommendInviters.get(position).getNickName(), true));
    }

}
