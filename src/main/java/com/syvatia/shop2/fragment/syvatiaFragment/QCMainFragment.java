/*
 * Hosts the home screen's channel pager. A NavigationPresenter fetches the channels and reports
 * back through the ChannelView methods showChannels and showError. showChannels builds one
 * QCLazyFragment per channel, all sharing one ObservableSubject, puts them in a pager linked to
 * the tab bar and names each tab. The unread badge is read from UnreadCountCache when the view is
 * created and again whenever updateMessageCount is called. onLoginChanged fetches the channels
 * again.
 */
package com.syvatia.shop2.fragment.syvatiaFragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvatia.shop2.R;
import com.syvatia.shop2.adapter.cn.FragmentListPagerAdapter;
import com.syvatia.shop2.im.cache.UnreadCountCache;
import com.syvatia.shop2.model.syvatiaBean.homeBean.ChannelBean;
import com.syvatia.shop2.utils.common.ToastUtils;
import com.syvatia.shop2.utils.syvatiaUtils.callback.ObservableSubject;
import com.syvatia.shop2.utils.syvatiaUtils.callback.login.result.ChannelView;
import com.syvatia.shop2.utils.syvatiaUtils.presenter.NavigationPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页：顶部频道导航，每个频道一页 QCLazyFragment，第一个频道为主Tab
 */
public class QCMainFragment extends Fragment implements ChannelView {

    private TabLayout tabLayout;
    private ViewPager viewPager;
    private TextView unreadText;
    private NavigationPresenter presenter;
    /**
     * One subject is handed to every channel page and survives rebuilds of the pager.
     */
    private ObservableSubject observable = new ObservableSubject();
    private List<QCLazyFragment> fragments = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_qc_main, container, false);
        tabLayout = (TabLayout) rootView.findViewById(R.id.qc_main_tabs);
        viewPager = (ViewPager) rootView.findViewById(R.id.qc_main_pager);
        unreadText = (TextView) rootView.findViewById(R.id.unread_msg_number);
        // Loading starts as soon as the view exists. showChannels may arrive later and relies on
        // the views looked up above.
        presenter = new NavigationPresenter(getContext(), this);
        presenter.loadNavigation();
        updateMessageCount();
        return rootView;
    }

    @Override
    public void showChannels(List<ChannelBean> channels) {
        // Each call rebuilds from scratch: the old page list is dropped and a new adapter replaces
        // the old one.
        fragments.clear();
        FragmentListPagerAdapter adapter = new FragmentListPagerAdapter(getChildFragmentManager());
        for (int i = 0; i < channels.size(); i++) {
            // The third argument, i == 0, is true for the first channel only.
            QCLazyFragment fragment = QCLazyFragment.newInstance(channels.get(i), observable, i == 0, null);
            fragments.add(fragment);
            adapter.addFragments(fragment);
        }
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
        // The tab texts are set after setupWithViewPager, which creates one tab per page; before
        // that call there would be no tabs to name.
        for (int i = 0; i < channels.size(); i++) {
            tabLayout.getTabAt(i).setText(channels.get(i).getCategoryName());
        }
    }

    @Override
    public void showError(String error) {
        ToastUtils.show(error);
    }

    /**
     * 未读消息数
     */
    public void updateMessageCount() {
        int count = UnreadCountCache.getInstance().getUnreadCount();
        // unreadText is null until onCreateView has run, so an earlier call does nothing. A count
        // of 0 hides the badge.
        if (unreadText != null) {
            unreadText.setText(String.valueOf(count));
            unreadText.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 登录状态变化后重新加载频道
     */
    public void onLoginChanged() {
        if (presenter != null) {
            presenter.loadNavigation();
        }
    }

    /**
     * 主Tab显示首页弹窗
     */
    public void showHomepageDialog() {
        // Acts on the first page only, and only after showChannels has built the pages. With no
        // channels nothing happens.
        if (!fragments.isEmpty()) {
            fragments.get(0).resetState();
        }
    }
}
