/*
 * Shows the activity_fun_verify layout with only a working back button. onCreate inflates the root
 * view, sets it as content and has ButterKnife fill mBackView before the listener is wired.
 * onDestroy releases the binding.
 */
package com.syvatia.shop2.activity.syvatiaUi.fun;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.syvatia.shop2.R;
import com.syvatia.shop2.activity.cn.ActivityBase;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class FunVerifyActivity extends ActivityBase {
    @Bind(R.id.mBackView)
    View mBackView;
    View rootView;

    private void initViews() {
        mBackView.setOnClickListener(new BackClickListener());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated by hand so its root is kept in rootView before it is set as
        // content.
        rootView = LayoutInflater.from(context).inflate(R.layout.activity_fun_verify, null);
        setContentView(rootView);
        // Binding must come before initViews. Until then mBackView is null and setting its
        // listener would throw.
        ButterKnife.bind(this);
        initViews();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinding sets mBackView back to null.
        ButterKnife.unbind(this);
    }

    private class BackClickListener implements View.OnClickListener {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            if(v.getId() == R.id.mBackView){
                finish();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }
}
