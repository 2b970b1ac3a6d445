/*
 * A lazily loaded fragment that inflates its coupon-list layout once and keeps that view in a
 * field for later onCreateView calls. On first inflation, initView looks up the pull-to-refresh
 * list and gives it a LiveCouponAdapter backed by the fragment's own coupon list. The fragment
 * registers itself as the list's refresh and load-more listener and passes itself to the adapter
 * as its click listener. Clicks are passed to the analytics helper.
 */
package com.syvatia.shop2.fragment.syvatiaFragment.Live;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvatia.shop2.R;
import com.syvatia.shop2.live.adapter.LiveCouponAdapter;
import com.syvatia.shop2.activity.cn.base.LazyFragment;
import com.syvatia.shop2.customview.cn.pulltorefresh_view.PullToRefreshRecyclerView;
import com.syvatia.shop2.model.syvatiaBean.live.LiveAnchorCouponBean;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class AudienceCouponFragment extends LazyFragment implements PullToRefreshRecyclerView.OnRefreshAndLoadMoreListener,View.OnClickListener {
    private View initView;
    private PullToRefreshRecyclerView refreshRecyclerView;
    private LiveCouponAdapter adapter;
    /**
     * Starts empty and is passed to the adapter when it is constructed, before any data is loaded.
     */
    private List<LiveAnchorCouponBean> coupons = new ArrayList<>();
    @Override
    protected void lazyLoad() {

    }

    /**
     * Runs once per fragment instance, because onCreateView calls it only when the cached view is
     * first inflated.
     */
    private void initView(View initView) {
        refreshRecyclerView = (PullToRefreshRecyclerView) initView.findViewById(R.id.PullToRefreshRecyclerView);
        LinearLayout layout = (LinearLayout) initView.findViewById(R.id.mReloadView);
        TextView tvReload = (TextView) initView.findViewById(R.id.funHomeTv);
        // The fragment itself goes to the adapter as the click listener, so item clicks reach
        // onClick below.
        adapter = new LiveCouponAdapter(getActivity(), R.layout.item_live_coupon, coupons,1,this);
        refreshRecyclerView.setAdapter(adapter,new LinearLayoutManager(getActivity()));
        refreshRecyclerView.setOnRefreshAndLoadMoreListener(this);


    }



    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMoreRequested() {

    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Reports the click to the analytics SDK.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates only on the first call; later calls reuse the cached view, so the adapter and
        // listeners are not set up again.
        if (initView == null) {
            initView = inflater.inflate(R.layout.live_audience_coupon_fragement, container, false);
            initView(initView);
        }
        // A cached view can still be attached to the container from the previous creation;
        // detaching it first avoids the "child already has a parent" error when the framework adds
        // it again.
        ViewGroup parent = (ViewGroup) initView.getParent();
        if (parent != null) {
            parent.removeView(initView);
        }
        return initView;
    }
}
