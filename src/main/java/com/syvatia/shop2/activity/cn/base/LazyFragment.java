/*
 * Base fragment that calls lazyLoad through onUserVisible whenever setUserVisibleHint reports it
 * visible, and calls onUserInvisible otherwise. Both hooks can be overridden. Lifecycle overrides
 * pass user-visibility, hidden, resume and view-created events to Sensors Data auto-tracking after
 * the platform call.
 */
package com.syvatia.shop2.activity.cn.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * Fragment的懒加载
 */
public abstract class LazyFragment extends Fragment {

    /**
     * Runs on every visible hint, not only the first, so lazyLoad can run many times unless a
     * subclass guards it.
     */
    protected void onUserVisible() {
        lazyLoad();
    }

    protected void onUserInvisible() {/* do nothing */}

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reads the hint back after super has stored it, so the branch follows the stored value.
        if(getUserVisibleHint()) {
            onUserVisible();
        }else {
            onUserInvisible();
        }
        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

    /**
     * 在这里实现Fragment数据的缓加载.
     */
    protected abstract void lazyLoad();

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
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
}
