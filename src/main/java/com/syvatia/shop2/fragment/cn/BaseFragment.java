package com.syvatia.shop2.fragment.cn;

import android.content.Context;
import android.support.v4.app.Fragment;

/**
 * Base of the app's fragments: context is the host activity while attached.
 */
public class BaseFragment extends Fragment {

    public Context context;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }
}
