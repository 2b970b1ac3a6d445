/*
 * Defers data loading until a fragment in a pager is shown: each visibility change calls either
 * onVisibleLoad, which defaults to lazyLoad, or onInvisible, and waits briefly when the view is
 * not yet built.
 */
package com.syvatia.shop2.fragment.cn;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

public abstract class BaseLazyFragment extends BaseFragment {
    boolean firstVisit = true;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The very first call loads even when hidden; later calls load only when visible.
        if (firstVisit || getUserVisibleHint()) {
            if (null == rootView) {//view未加载，执行延时操作
                // One retry after 500 ms; if the view is still missing then, this load is skipped.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (null != rootView) {
                            onVisibleLoad();
                        }
                    }
                }, 500);
            } else {
                onVisibleLoad();
            }
        } else {
            onInvisible();
        }
        // Cleared after every branch, so only the first call bypasses the visibility check.
        firstVisit = false;
    }

    protected void onInvisible() {

    }

    protected void onVisibleLoad() {
        lazyLoad();
    }

    protected abstract void lazyLoad();

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
}
