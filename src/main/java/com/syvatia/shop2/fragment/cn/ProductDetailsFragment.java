/*
 * Shows one page of a product-details response as a grid of goods. The constructor stores a page
 * index and the parsed response, and onCreateView copies the list at that index into a fresh list
 * for a GoodsAdapter. The data comes only through the constructor and not through an arguments
 * Bundle, so an instance made with the no-argument constructor has null details and shows an empty
 * grid. The remaining overrides report page start and end to MobclickAgent and forward lifecycle
 * and visibility changes to SensorsData tracking.
 */
package com.syvatia.shop2.fragment.cn;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.syvatia.shop2.R;
import com.syvatia.shop2.adapter.cn.GoodsAdapter;
import com.syvatia.shop2.customview.cn.Custom_gridView;
import com.syvatia.shop2.model.cn.ProductDetalis;
import com.syvatia.shop2.utils.common.Logger;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * Lint's check against fragments with non-default constructors is suppressed because the
 * three-argument constructor is how the data reaches this fragment.
 */
@SuppressLint("ValidFragment")
public class ProductDetailsFragment extends Fragment {
    private Custom_gridView gridView;
    /**
     * Index into details.return_context that selects which page this fragment shows.
     */
    private int position;
    private View rootView;
    /**
     * Replaced by a new list on every onCreateView, so a recreated view never shows items left
     * over from an earlier one.
     */
    private List<ProductDetalis.ReturnContextBean> itemList;
    private ProductDetalis details;

    public ProductDetailsFragment() {
    }

    /**
     * Stores the index and response for onCreateView to read.
     */
    public ProductDetailsFragment(int position, String aName, ProductDetalis details) {
        this.position = position;
        this.details = details;
        Logger.logError("aaaaaaa", "44444444444");
    }

    /**
     * Only delegates to the constructor, so no arguments Bundle is attached to the fragment.
     */
    public static ProductDetailsFragment newInstance(int position, String aName, ProductDetalis details) {
        Logger.logError("aaaaaaa", "zzzzzzzz");
        return new ProductDetailsFragment(position, aName, details);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.fragment_product_details, container, false);
        itemList = new ArrayList<>();
        gridView = (Custom_gridView) rootView.findViewById(R.id.product_details_gridView_item);

        // Only the page at this fragment's position is shown, if the response has one
        if (details != null && "SUCCESS".equals(details.return_code) && position < details.return_context.size()) {
            // With return_context of size 3, position 2 adds the third page's items, while
            // position 3 fails the bounds check and leaves the grid empty.
            itemList.addAll(details.return_context.get(position));
        }
        // The adapter is set even when itemList is empty, so the grid always has an adapter.
        GoodsAdapter adapter = new GoodsAdapter(getActivity(), itemList);
        gridView.setAdapter(adapter);
        return rootView;
    }




    @Override
    public void onPause() {
        super.onPause();
        // Pairs with onPageStart in onResume under the same page name, so each visible span is
        // reported as one page view.
        MobclickAgent.onPageEnd("MainScreen");
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("MainScreen");
        // Called after super.onResume so the tracked state matches the resumed fragment.
        SensorsDataAutoTrackHelper.trackFragmentResume(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden);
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
