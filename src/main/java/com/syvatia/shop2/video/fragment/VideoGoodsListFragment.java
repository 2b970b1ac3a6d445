/*
 * Shows a vertical list of goods that arrive through the fragment arguments. onAttach reads the
 * list stored under "goodsList", and onCreateView, which the lifecycle runs afterwards, builds the
 * RecyclerView with a GoodsDetailAdapter over that list plus the "postDetail" object from the same
 * arguments. The remaining lifecycle overrides call through to the superclass and then report the
 * event to the Sensors Data tracker.
 */
package com.syvatia.shop2.video.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.syvatia.shop2.R;
import com.syvatia.shop2.video.adapter.GoodsDetailAdapter;
import com.syvatia.shop2.video.bean.PostDetailBean;
import com.syvatia.shop2.video.bean.VideoGoodsBean;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class VideoGoodsListFragment extends Fragment {

    private View rootView;
    private RecyclerView recyclerView;
    private GoodsDetailAdapter adapter;
    private Context context;
    /**
     * Starts empty so that, when the fragment has no arguments, the adapter is handed an empty
     * list rather than null.
     */
    private List<VideoGoodsBean> goodsList = new ArrayList<>();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);


        Bundle args = getArguments();
        if (args != null) {
            // The cast is unchecked, so whoever builds the arguments must store a serializable
            // List of VideoGoodsBean under this key.
            goodsList = (List<VideoGoodsBean>) args.getSerializable("goodsList");
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_video_goods_list, container, false);
        initRecyclerView();
        return rootView;
    }


    private void initRecyclerView() {
        // Taken here because the fragment is already attached when onCreateView runs, so
        // getContext returns the host.
        context = getContext();
        recyclerView = (RecyclerView) rootView.findViewById(R.id.mRecyclerView);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(mLayoutManager);

        adapter = new GoodsDetailAdapter(context, goodsList);
        Bundle args = getArguments();
        if (args != null) {
            // The post detail is passed separately from the list; without arguments the adapter
            // never receives one.
            adapter.setPostDetail((PostDetailBean) args.getSerializable("postDetail"));
        }
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }


    /**
     * Called when the hidden state (as returned by {@link #isHidden()} of
     * the fragment has changed.  Fragments start out not hidden; this will
     * be called whenever the fragment changes state from that.
     *
     * @param hidden True if the fragment is now hidden, false otherwise.
     */
    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Tracking happens after the superclass call, so the reported state is the one the
        // fragment has just taken.
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        SensorsDataAutoTrackHelper.trackFragmentResume(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

}
