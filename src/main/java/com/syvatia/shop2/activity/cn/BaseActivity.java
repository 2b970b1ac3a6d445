package com.syvatia.shop2.activity.cn;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

/**
 * Plain base of screens that set up their own window: context, activity, mContext and activityContext are the activity itself.
 */
public class BaseActivity extends FragmentActivity {

    public Context context;
    public Activity activity;
    public Context mContext, activityContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        activity = this; mContext = this; activityContext = this;
    }
}
