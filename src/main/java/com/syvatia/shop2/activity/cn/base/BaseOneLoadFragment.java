/*
 * Reports fragment visibility to subclasses through two hooks: onFirstLoad runs once per lifecycle
 * and onVisibilityChanged runs on each visible or hidden change. onViewCreated caches the first
 * view and, if the fragment is already visible, fires both hooks. setUserVisibleHint drops hints
 * until a view is cached, then fires the same hooks. resetState runs in both onCreate and
 * onDestroy, so a fragment that is created again starts with a pending first load and no cached
 * view.
 */
package com.syvatia.shop2.activity.cn.base;

import android.os.Bundle;
import android.view.View;

import com.syvatia.shop2.fragment.cn.BaseFragment;

/**
 * 获取状态为VISIBLE的View，只加载一次
 */
public abstract class BaseOneLoadFragment extends BaseFragment {
    /**
     * 对用户第一可见，执行一些数据初始化和控件初始化
     */
    private boolean pendingFirstLoad;
    /**
     * Only resetState assigns this, and it sets it to true, so once a view is cached onViewCreated
     * always passes that view to super.
     */
    private boolean keepCachedView;
    /**
     * Set to true after a visible report and cleared by the next hidden hint, so a hidden report
     * only follows a visible one.
     */
    private boolean hasLoaded;//是否加载
    private View cachedView;

    private void resetState() {
        pendingFirstLoad = true;
        hasLoaded = false;
        cachedView = null;
        keepCachedView = true;
    }

    protected boolean isLoaded() {
        return hasLoaded;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        resetState();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        resetState();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Only the first view after a reset is cached and can trigger the first load. The block is
        // skipped later because cachedView stays set until onDestroy.
        if (null == cachedView) {
            cachedView = view;
            if (getUserVisibleHint()) {
                if (pendingFirstLoad) {
                    onFirstLoad();
                    pendingFirstLoad = false;
                }

                onVisibilityChanged(true);
                hasLoaded = true;
            }
        }
        // Later views are swapped for the first cached view before they reach the parent class.
        if (keepCachedView && null != cachedView) {
            view = cachedView;
        }
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A visible hint that arrives before the view exists is not lost: onViewCreated reads
        // getUserVisibleHint and handles it.
        if (null == cachedView) {
            return;
        }
        if (pendingFirstLoad && isVisibleToUser) {
            onFirstLoad();
            pendingFirstLoad = false;
        }

        if (isVisibleToUser) {
            onVisibilityChanged(true);
            hasLoaded = true;
        } else {
            // Repeated false hints do nothing; for example, hints of false, false after one true
            // report hidden only once.
            if (hasLoaded) {
                hasLoaded = false;
                onVisibilityChanged(false);
            }
        }

    }

    /**
     * 可见状态改变
     *
     * @param isVisible 是否可见
     */
    protected void onVisibilityChanged(boolean isVisible) {

    }

    /**
     * 第一次加载数据
     * 子类可重写该方法，进行数据初始化
     */
    protected void onFirstLoad() {

    }

}
