package com.syvatia.shop2.fragment.cn;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

import com.syvatia.shop2.utils.common.StatusBarUtils;

/**
 * Base of the app's fragments: context and activity are the host activity while attached, rootView
 * is the view made by onCreateView once it has been created.
 */
public class BaseFragment extends Fragment {

    public Context context;
    public Activity activity;
    public View rootView;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        this.activity = getActivity();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rootView = view;
    }

    /** Gives a placeholder view at the top of the page the height of the status bar. */
    public void setupTopView(View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = StatusBarUtils.getStatusBarHeight(context);
        view.setLayoutParams(params);
    }

    public void fitStatusBarHeight(View view) {
        setupTopView(view);
    }
}
