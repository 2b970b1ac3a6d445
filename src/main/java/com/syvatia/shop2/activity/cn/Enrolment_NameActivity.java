/*
 * Shows two tabs above a ViewPager whose two pages are instances of the nested fragment, with
 * listType 0 and 1. Each page fetches its own registration list for the stored userId from its own
 * endpoint. A page loads once its view exists and the inherited visibleToUser flag is set. A
 * pull-to-refresh clears that page's list and reloads it, then refreshes the adapter already
 * attached. Tab clicks and page swipes both restyle the two tab views, and the static currentPage
 * records which page was last selected.
 */
package com.syvatia.shop2.activity.cn;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.format.DateUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.syvatia.shop2.adapter.cn.EnrolmentNameAdapter;
import com.syvatia.shop2.adapter.cn.PullToRefreshBase;
import com.syvatia.shop2.customview.cn.PullToRefreshListView;
import com.syvatia.shop2.fragment.cn.MyBaesFragment;
import com.syvatia.shop2.model.cn.Campaign_Registration;
import com.syvatia.shop2.net.callback.DialogApiListCallback;
import com.syvatia.shop2.utils.common.AppConstants;
import com.syvatia.shop2.utils.common.LoadingDialogHelper;
import com.syvatia.shop2.utils.common.Logger;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import com.lzy.okhttputils.OkHttpUtils;
import okhttp3.Call;
import okhttp3.Response;

@SuppressLint({"ValidFragment"})
@TargetApi(11)
public class Enrolment_NameActivity extends ActivityBase implements View.OnClickListener {
    // Static, so it is shared by every instance. Only onPageSelected sets it and onDestroy resets
    // it to 0. The tab click handlers read it to decide whether the pager needs to scroll.
    private static int currentPage = 0;
    private ViewPager pager;
    // The position most recently passed to getItem; it is written to and read back from the saved
    // instance state.
    private int position = 0;
    private TextView tabOneView;
    private TextView tabTwoView;
    // Filled with the two fragments in onCreate and handed to the pager adapter, whose getCount of
    // 2 matches that size.
    private List<Fragment> fragments = new ArrayList<>();

    // listType selects both the endpoint and which of the two lists is used: 0 uses activityList
    // and getAttendActivity, and any other value uses attendedList and gethasAttendActivity.
    public static class Enrolment_Name_Fragment extends MyBaesFragment {
        /**
         * Only the list that matches listType is ever created, in loadData(); the other one stays
         * null.
         */
        private List<Campaign_Registration> activityList;
        private List<Campaign_Registration> attendedList;
        /**
         * Null until the first "None" load succeeds; the refresh listener treats null as "nothing
         * loaded yet".
         */
        private EnrolmentNameAdapter adapter;
        private ListView listView;
        private int listType;
        private LayoutInflater inflater;
        private PullToRefreshListView refreshListView;
        private View rootView;
        /**
         * Set once the view is built; together with visibleToUser it gates the first load.
         */
        private boolean viewCreated;
        private LoadingDialogHelper progressHelper = new LoadingDialogHelper();
        /**
         * Supplies the userId query value at request time; an absent key sends an empty userId.
         */
        private SharedPreferences preferences;

        public Enrolment_Name_Fragment() {
        }

        /**
         * Uses the inflater saved in onCreateView, so it needs the view to have been created. The
         * none_text view is looked up after the placeholder is attached to list_Layout, which is
         * why rootView can find it.
         */
        public void showEmptyLayout() {
            this.refreshListView.setVisibility(View.GONE);
            LinearLayout listLayout = (LinearLayout) this.rootView.findViewById(R.id.list_Layout);
            LinearLayout noneLayout = (LinearLayout) this.inflater.inflate(R.layout.none_thing, null).findViewById(R.id.none_layout);
            Logger.logError("activity.Enrolment_NameActivity", "加载无布局");
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            layoutParams.gravity = Gravity.CENTER;
            listLayout.addView(noneLayout, layoutParams);
            ((TextView) this.rootView.findViewById(R.id.none_text)).setText("暂无活动！");
        }

        @Override
        @SuppressLint({"ResourceAsColor"})
        @TargetApi(9)
        public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
            // The view is built only on the first call and cached. Later calls reuse it, so the
            // lists, the adapter and the listeners survive when the pager recreates the page.
            if (this.rootView == null) {
                this.rootView = layoutInflater.inflate(R.layout.fragment_enrolment_name, viewGroup, false);
                this.inflater = layoutInflater;
                this.refreshListView = (PullToRefreshListView) this.rootView.findViewById(R.id.enrolment_listView);
                this.refreshListView.setScrollingWhileRefreshingEnabled(true);
                this.refreshListView.setEnabled(true);
                this.listView = this.refreshListView.getRefreshableView();
                this.listView.setVerticalFadingEdgeEnabled(false);
                this.listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
                registerForContextMenu(this.listView);
                // viewCreated must be true before loadData, which loads only when the view exists
                // and the fragment is visible.
                this.viewCreated = true;
                loadData();
                this.refreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
                    @Override
                    public void onRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
                        // Labels the pull header with the current time, formatted with the given
                        // flags.
                        pullToRefreshBase.getLoadingLayoutProxy().setLastUpdatedLabel(DateUtils.formatDateTime(Enrolment_Name_Fragment.this.getActivity(), System.currentTimeMillis(), 524305));
                        // With no adapter the first load has not succeeded yet, so the pull just
                        // stops its spinner and does not reload.
                        if (Enrolment_Name_Fragment.this.adapter == null) {
                            Enrolment_Name_Fragment.this.refreshListView.onRefreshComplete();
                        } else if (Enrolment_Name_Fragment.this.listType == 0) {
                            // Clearing before the "Down" reload makes onSuccess refill the list
                            // instead of appending duplicates; the adapter keeps pointing at the
                            // same list object.
                            Enrolment_Name_Fragment.this.activityList.clear();
                            Enrolment_Name_Fragment.this.loadData("Down");
                        } else {
                            Enrolment_Name_Fragment.this.attendedList.clear();
                            Enrolment_Name_Fragment.this.loadData("Down");
                        }
                    }
                });
                this.refreshListView.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
                    @Override
                    public void onLastItemVisible() {
                    }
                });
            }
            // A view can have only one parent, so the cached root is detached from the container
            // it was last added to before the framework adds it again.
            ViewGroup parent = (ViewGroup) this.rootView.getParent();
            if (parent != null) {
                parent.removeView(this.rootView);
            }
            return this.rootView;
        }

        @Override
        public void onPause() {
            super.onPause();
        }

        @Override
        public void onResume() {
            super.onResume();
        }

        /**
         * A tag of "None" marks the first load, which creates and attaches the adapter. Any other
         * tag (the pull uses "Down") only notifies the existing adapter and ends the refresh. The
         * variable i captures listType for setMode.
         */
        public void loadData(final String tag) {
            final int i = this.listType;
            String url = this.listType == 0 ? AppConstants.baseUrl + "activity/getAttendActivity?userId=" + this.preferences.getString("userId", "") : AppConstants.baseUrl + "activity/gethasAttendActivity?userId=" + this.preferences.getString("userId", "");
            OkHttpUtils.get(url).execute(new DialogApiListCallback<Campaign_Registration>(getContext(), Campaign_Registration.class) {
                @Override
                public void onAfter(List<Campaign_Registration> list, Exception e) {
                    super.onAfter(list, e);
                    // Closes the dialog loadData() opened, and a failed pull's refresh.
                    Enrolment_Name_Fragment.this.progressHelper.dismiss();
                    if (e != null) Enrolment_Name_Fragment.this.refreshListView.onRefreshComplete();
                }

                @Override
                public void onSuccess(List<Campaign_Registration> list, Call call, Response response) {
                    // Appends into the list that loadData() created for this listType, which must
                    // exist before this callback runs.
                    for (int i = 0; i < list.size(); i++) {
                        if (Enrolment_Name_Fragment.this.listType == 0) {
                            Enrolment_Name_Fragment.this.activityList.add(list.get(i));
                        } else {
                            Enrolment_Name_Fragment.this.attendedList.add(list.get(i));
                        }
                    }
                    if (Enrolment_Name_Fragment.this.listType == 0) {
                        // The placeholder is shown when the list is empty, but the adapter is
                        // still created or notified below.
                        if (Enrolment_Name_Fragment.this.activityList.size() == 0) {
                            Enrolment_Name_Fragment.this.showEmptyLayout();
                        }
                        // For example, a first load returning 2 items wraps activityList in a new
                        // adapter set to mode 0 and returns without onRefreshComplete, since no
                        // pull is pending. A later pull returning 3 items refills the cleared list
                        // to 3, notifies the adapter and stops the spinner.
                        if (tag.equals("None")) {
                            Enrolment_Name_Fragment.this.adapter = new EnrolmentNameAdapter(Enrolment_Name_Fragment.this.getActivity(), Enrolment_Name_Fragment.this.activityList);
                            Enrolment_Name_Fragment.this.listView.setAdapter(Enrolment_Name_Fragment.this.adapter);
                            Enrolment_Name_Fragment.this.adapter.setMode(i);
                            return;
                        }
                        Logger.logError("activity.Enrolment_NameActivity", "Down");
                        Enrolment_Name_Fragment.this.adapter.notifyDataSetChanged();
                        Enrolment_Name_Fragment.this.refreshListView.onRefreshComplete();
                    } else {
                        if (Enrolment_Name_Fragment.this.attendedList.size() == 0) {
                            Enrolment_Name_Fragment.this.showEmptyLayout();
                        }
                        if (tag.equals("None")) {
                            Enrolment_Name_Fragment.this.adapter = new EnrolmentNameAdapter(Enrolment_Name_Fragment.this.getActivity(), Enrolment_Name_Fragment.this.attendedList);
                            Enrolment_Name_Fragment.this.listView.setAdapter(Enrolment_Name_Fragment.this.adapter);
                            Enrolment_Name_Fragment.this.adapter.setMode(i);
                            return;
                        }
                        Logger.logError("activity.Enrolment_NameActivity", "Down");
                        Enrolment_Name_Fragment.this.adapter.notifyDataSetChanged();
                        Enrolment_Name_Fragment.this.refreshListView.onRefreshComplete();
                    }
                }
            });
        }

        // Loads the first page once the view exists and the fragment is visible.
        @Override
        protected void loadData() {
            if (this.viewCreated && this.visibleToUser) {
                // The dialog opened here is closed in the request's onAfter callback.
                this.progressHelper.show(getActivity());
                // Creates a fresh list only for this fragment's type before the "None" request
                // fills it.
                if (this.listType == 0) {
                    this.activityList = new ArrayList<>();
                } else {
                    this.attendedList = new ArrayList<>();
                }
                loadData("None");
            }
        }

        /**
         * Used by the activity with 0 and 1 and the shared preferences.
         */
        public Enrolment_Name_Fragment(int i, SharedPreferences sharedPreferences) {
            this.preferences = sharedPreferences;
            this.listType = i;
        }
    }

    // Hands out the fragments from the list by index.
    public class FragmentsPagerAdapter extends FragmentPagerAdapter {
        private List<Fragment> fragments;

        public FragmentsPagerAdapter(FragmentManager fragmentManager, List<Fragment> list) {
            super(fragmentManager);
            this.fragments = list;
        }

        @Override
        public Fragment getItem(int position) {
            // getItem runs when the pager first creates a page, not on every selection, so this
            // records the page created most recently.
            Enrolment_NameActivity.this.position = position;
            return this.fragments.get(position);
        }

        @Override
        public int getCount() {
            return 2;
        }
    }

    // Marks tab one as selected at start. A tab click restyles both tabs and scrolls the pager
    // only when currentPage shows the other page, and onPageSelected then updates currentPage.
    private void initTabs() {
        this.tabOneView = (TextView) findViewById(R.id.enrolment_tab1);
        this.tabTwoView = (TextView) findViewById(R.id.enrolment_tab2);
        updateTabStyle(0);
        this.tabOneView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                Enrolment_NameActivity.this.resetTabStyles();
                Enrolment_NameActivity.this.updateTabStyle(0);
                // Scrolling happens only when the other page is current; clicking the tab that is
                // already selected just restyles it.
                if (Enrolment_NameActivity.currentPage == 1) {
                    Enrolment_NameActivity.this.pager.setCurrentItem(0, true);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        this.tabTwoView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                Enrolment_NameActivity.this.resetTabStyles();
                Enrolment_NameActivity.this.updateTabStyle(1);
                if (Enrolment_NameActivity.currentPage == 0) {
                    Enrolment_NameActivity.this.pager.setCurrentItem(1, true);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    // Puts both tabs into their unselected look: red text with the left and right slider
    // backgrounds. It must run before updateTabStyle so that only one tab shows as selected.
    protected void resetTabStyles() {
        this.tabOneView.setTextColor(getResources().getColor(R.color.red));
        this.tabOneView.setBackgroundResource(R.mipmap.sign_up_slider_l);
        this.tabTwoView.setTextColor(getResources().getColor(R.color.red));
        this.tabTwoView.setBackgroundResource(R.mipmap.sign_up_slider_r);
    }

    // Highlights tab one for page 0 or tab two for page 1 with white text and the chosen slider;
    // any other value leaves both tabs unselected.
    public void updateTabStyle(int page) {
        if (page == 0) {
            this.tabOneView.setBackgroundResource(R.mipmap.sign_up_slider_choose_l);
            this.tabOneView.setTextColor(getResources().getColor(R.color.white));
        } else if (page == 1) {
            this.tabTwoView.setTextColor(getResources().getColor(R.color.white));
            this.tabTwoView.setBackgroundResource(R.mipmap.sign_up_slider_choose_r);
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        if (view.getId() == R.id.enrolment_back) {
            finish();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enrolment_name);
        // One preferences object is shared by both fragments, which read userId from it when they
        // send their requests.
        SharedPreferences sharedPreferences = getSharedPreferences("shareData", MODE_PRIVATE);
        // initTabs runs before pager is assigned; its click handlers read pager only when clicked,
        // by which point onCreate has set it.
        initTabs();
        this.pager = (ViewPager) findViewById(R.id.enrolment_pager);
        // With only two pages, a limit of 1 keeps both pages alive, so switching pages does not
        // tear down the other page's view.
        this.pager.setOffscreenPageLimit(1);
        this.fragments.add(new Enrolment_Name_Fragment(0, sharedPreferences));
        this.fragments.add(new Enrolment_Name_Fragment(1, sharedPreferences));
        FragmentsPagerAdapter fragmentsPagerAdapter = new FragmentsPagerAdapter(getSupportFragmentManager(), this.fragments);
        this.pager.setAdapter(fragmentsPagerAdapter);
        // Fires for swipes and for scrolls started by tab clicks, keeping currentPage and the tab
        // styles in step with the visible page.
        this.pager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageSelected(int position) {
                Enrolment_NameActivity.currentPage = position;
                Enrolment_NameActivity.this.resetTabStyles();
                Enrolment_NameActivity.this.updateTabStyle(position);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Resets the shared static so that a new instance starts with currentPage matching the
        // pager's first page.
        currentPage = 0;
        Logger.logError("activity.Enrolment_NameActivity", "onDestroy " + currentPage);
    }

    @Override
    protected void onRestoreInstanceState(Bundle bundle) {
        // Restores the getItem position saved in onSaveInstanceState under the key "position".
        this.position = bundle.getInt("position");
        super.onRestoreInstanceState(bundle);
    }

    @Override
    protected void onSaveInstanceState(Bundle bundle) {
        bundle.putInt("position", this.position);
    }
}
