package com.syvatia.shop2.fragment.syvatiaFragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvatia.shop2.R;
import com.syvatia.shop2.activity.syvatiaUi.message.CenterMessageActivity;
import com.syvatia.shop2.event.FunEvent;
import com.syvatia.shop2.fragment.cn.BaseFragment;
import com.syvatia.shop2.fragment.syvatiaFragment.fun.FunCareFragment;
import com.syvatia.shop2.fragment.syvatiaFragment.fun.FunFindFragment;
import com.syvatia.shop2.utils.common.SafeClickListener;
import com.syvatia.shop2.utils.syvatiaUtils.UserPreferences;
import com.syvatia.shop2.utils.syvatiaUtils.callback.login.result.SelectionListener;
import com.syvatia.shop2.utils.syvatiaUtils.presenter.UnreadMessagePresenter;

import de.greenrobot.event.EventBus;

/**
 * The fun tab of ThemeActivity: sub-tab 0 is the discover page (FunFindFragment), sub-tab 1 the
 * feed of followed users (FunCareFragment), under a tab bar with the unread message badge.
 */
public class FunFragment extends BaseFragment {
    private static final String[] TAB_TITLES = {"发现", "关注"};

    private TabLayout tabLayout;
    private ViewPager viewPager;
    private TextView badgeView;
    private UnreadMessagePresenter messageCounter;
    private final FunFindFragment findFragment = new FunFindFragment();
    private final FunCareFragment careFragment = new FunCareFragment();
    /** The sub-tab to show; kept until the pager exists when set before the view is made. */
    private int tabIndex = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_fun, container, false);
        setupTopView(view.findViewById(R.id.topView));
        tabLayout = (TabLayout) view.findViewById(R.id.fun_tabLayout);
        viewPager = (ViewPager) view.findViewById(R.id.fun_viewPager);
        badgeView = (TextView) view.findViewById(R.id.fun_messageCount);
        viewPager.setAdapter(new FunPagerAdapter(getChildFragmentManager()));
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setCurrentItem(tabIndex, false);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                refreshData();
            }
        });
        view.findViewById(R.id.fun_messageLayout).setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                startActivity(new Intent(context, CenterMessageActivity.class));
            }
        });
        EventBus.getDefault().register(this);
        updateMessageCount();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    public int getCurrentTabIndex() {
        return viewPager == null ? tabIndex : viewPager.getCurrentItem();
    }

    /** Puts the pager on the sub-tab at once, before the fragment is shown. */
    public void presetTab(int index) {
        tabIndex = index;
        if (viewPager != null) {
            viewPager.setCurrentItem(index, false);
        }
    }

    public void selectTab(int index) {
        tabIndex = index;
        if (viewPager != null) {
            viewPager.setCurrentItem(index);
        }
    }

    /** Reloads the sub-tab on show. */
    public void refreshData() {
        if (getCurrentTabIndex() == 0) {
            if (findFragment.getView() != null) {
                findFragment.refresh();
            }
        } else if (careFragment.getView() != null) {
            careFragment.reload();
        }
    }

    /**
     * The feeds show the user's likes, and the followed users' feed is hers: reloaded on login, cleared on logout.
     */
    public void onLoginChanged() {
        if (findFragment.getView() != null) {
            findFragment.refresh();
        }
        if (careFragment.getView() != null) {
            if (UserPreferences.isLogin()) {
                careFragment.reload();
            } else {
                careFragment.clearPosts();
            }
        }
        updateMessageCount();
    }

    /** Shows the unread count on the badge, "99+" above 99, none at 0. */
    public void updateMessageCount() {
        if (badgeView == null) {
            return;
        }
        if (messageCounter == null) {
            messageCounter = new UnreadMessagePresenter(context, new SelectionListener() {
                @Override
                public void onRangeSelected(int start, int end) {
                    showCount(start + end);
                }

                @Override
                public void onSelected(int position) {
                    showCount(position);
                }
            });
        }
        messageCounter.loadUnreadCount();
    }

    private void showCount(int count) {
        if (count > 0) {
            badgeView.setVisibility(View.VISIBLE);
            badgeView.setText(count > 99 ? "99+" : count + "");
        } else {
            badgeView.setVisibility(View.GONE);
        }
    }

    /** The discover page posts "updateMessage" when it is pulled to refresh; the empty followed feed "switchFragment". */
    public void onEvent(FunEvent event) {
        if (event != null && "updateMessage".equals(event.key)) {
            updateMessageCount();
        } else if (event != null && "switchFragment".equals(event.key)) {
            selectTab(event.position);
        }
    }

    private class FunPagerAdapter extends FragmentPagerAdapter {
        FunPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return position == 0 ? findFragment : careFragment;
        }

        @Override
        public int getCount() {
            return TAB_TITLES.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return TAB_TITLES[position];
        }
    }
}
