/*
 * Shows a single-column vertical list of fan rows whose content depends on the int "type"
 * argument. onCreateView inflates the layout, binds rv_fans through ButterKnife, reads type and
 * then calls initView. initView fills fansList and attaches the adapter, layout manager, animator
 * and a zero-offset decoration. onDestroyView unbinds the view again, and the remaining lifecycle
 * overrides only forward events to the Umeng and Sensors analytics SDKs.
 */
package com.syvatia.shop2.fragment.syvatiaFragment.vip;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.syvatia.shop2.R;
import com.syvatia.shop2.adapter.vip.FansAdapter;
import com.syvatia.shop2.model.syvatiaBean.vip.FansItemBean;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class FansFragment extends Fragment {

    @Bind(R.id.rv_fans)
    RecyclerView rv_fans;
    private List<FansItemBean> fansList = new ArrayList<>();
    private FansAdapter adapter;
    private int type;

    /**
     * Rebuilds fansList from type. Values 1 to 4 each add one bean three times, so the list shows
     * three rows sharing one object. Any other value, including the 0 that getInt returns for a
     * missing key, leaves the list empty. rv_fans must already be bound, so this has to run after
     * ButterKnife.bind.
     */
    private void initView() {
        // Clearing first keeps rows from an earlier call from piling up, because fansList lives as
        // long as the fragment instance while onCreateView can run again for a new view.
        fansList.clear();
        switch (type) {
            case 1:
                FansItemBean allBaseBean = new FansItemBean();
                allBaseBean.setNickName("Hello Kitty全部");
                allBaseBean.setBindTime("一千年以后");
                fansList.add(allBaseBean);
                fansList.add(allBaseBean);
                fansList.add(allBaseBean);
                break;
            case 2:
                FansItemBean disBaseBean = new FansItemBean();
                disBaseBean.setNickName("Hello Kitty专属");
                disBaseBean.setBindTime("一千年以后");
                fansList.add(disBaseBean);
                fansList.add(disBaseBean);
                fansList.add(disBaseBean);
                break;
            case 3:
                FansItemBean nomalBaseBean = new FansItemBean();
                nomalBaseBean.setNickName("Hello Kitty普通");
                nomalBaseBean.setBindTime("一千年以后");
                fansList.add(nomalBaseBean);
                fansList.add(nomalBaseBean);
                fansList.add(nomalBaseBean);
                break;
            case 4:
                FansItemBean appBaseBean = new FansItemBean();
                appBaseBean.setNickName("Hello Kitty同学");
                appBaseBean.setBindTime("一千年以后");
                fansList.add(appBaseBean);
                fansList.add(appBaseBean);
                fansList.add(appBaseBean);
                break;
        }
        adapter = new FansAdapter(getActivity(), fansList);
        rv_fans.setAdapter(adapter);
        // One span in vertical orientation makes the staggered grid lay rows out as a plain
        // top-to-bottom list.
        rv_fans.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        rv_fans.setItemAnimator(new DefaultItemAnimator());
        // The decoration sets every offset to zero, so rows get no extra spacing.
        rv_fans.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.set(0, 0, 0, 0);
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View rootView = inflater.inflate(R.layout.fragment_fans,container,false);
        ButterKnife.bind(this, rootView);
        // The arguments must be set before the fragment is shown, because getArguments returns
        // null otherwise and this line throws; a Bundle without "type" gives 0, which initView
        // turns into no rows.
        type = getArguments().getInt("type");
        initView();
        return rootView;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets rv_fans back to null through the generated binder, so initView must not run again
        // until onCreateView binds a new view.
        ButterKnife.unbind(this);
    }

    /**
     * 友盟统计
     */

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("MainScreen");          //统计页面
    }

    @SensorsDataInstrumented
    @Override
    public void onResume() {
        super.onResume();
        // Opens the page span that onPause closes; both calls use the same page name, which the
        // start and end calls have to share.
        MobclickAgent.onPageStart("MainScreen");
        SensorsDataAutoTrackHelper.trackFragmentResume(this);
    }
    @SensorsDataInstrumented
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @SensorsDataInstrumented
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @SensorsDataInstrumented
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
