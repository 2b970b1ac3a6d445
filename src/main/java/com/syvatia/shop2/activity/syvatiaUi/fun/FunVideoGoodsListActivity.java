/*
 * Shows a goods list fragment built from the "goodsList" and "postDetail" intent extras, in a
 * window sized to the full screen. The close button and back key both finish the screen.
 */
package com.syvatia.shop2.activity.syvatiaUi.fun;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;

import com.syvatia.shop2.R;
import com.syvatia.shop2.activity.cn.ActivityBase;
import com.syvatia.shop2.utils.syvatiaUtils.screen.ScreenUtils;
import com.syvatia.shop2.video.fragment.VideoGoodsListFragment;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

public class FunVideoGoodsListActivity extends ActivityBase {
    private View closeView;
    private VideoGoodsListFragment goodsListFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_goods_list);

        // The list is read as a raw ArrayList and passed to the fragment arguments as is. Either
        // extra may be null.
        ArrayList goodsList = (ArrayList) getIntent().getSerializableExtra("goodsList");
        int width = ScreenUtils.getScreenWidth(this);
        int height = ScreenUtils.getScreenHeight(this);

        // The window is resized to the full screen width and height reported by ScreenUtils.
        getWindow().setLayout(width, height); // 布局

        closeView = findViewById(R.id.mCloseView);
        FragmentTransaction transaction = getSupportFragmentManager().
                beginTransaction();
        // The entry goes on the back stack, but the back key finishes the activity, so it is never
        // popped on its own.
        transaction.addToBackStack(null);
        goodsListFragment = new VideoGoodsListFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("goodsList", goodsList);
        bundle.putSerializable("postDetail", getIntent().getSerializableExtra("postDetail"));
        goodsListFragment.setArguments(bundle);

        // This runs on every onCreate, including recreation, so any restored fragment in
        // mFragmentLayout is replaced by a fresh one built from the intent.
        transaction.replace(R.id.mFragmentLayout, goodsListFragment);
        transaction.commitAllowingStateLoss();

        closeView.setOnClickListener(new CloseClickListener());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key closes the screen at once instead of popping the fragment.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private class CloseClickListener implements View.OnClickListener {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            // The click is reported to analytics after the id check, whether or not it matched.
            if(v.getId() == R.id.mCloseView){
                finish();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }
}
