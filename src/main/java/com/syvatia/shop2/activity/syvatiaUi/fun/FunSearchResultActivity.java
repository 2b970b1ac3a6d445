/*
 * Shows search results under two tabs, "all" and "user", each backed by its own fragment in the
 * same container, with only one fragment visible at a time. initViews binds the tab views, reuses
 * the fragments the manager already holds or adds both, and gives the back button and both tabs a
 * shared click listener. A tab click restyles both labels and underlines, then swaps fragment
 * visibility with show and hide rather than replacing, so each fragment keeps its state. The back
 * key and back button close the whole screen.
 */
package com.syvatia.shop2.activity.syvatiaUi.fun;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.syvatia.shop2.R;
import com.syvatia.shop2.activity.cn.ActivityBase;
import com.syvatia.shop2.fragment.syvatiaFragment.fun.FunSearchAllFragment;
import com.syvatia.shop2.fragment.syvatiaFragment.fun.FunSearchUserFragment;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class FunSearchResultActivity extends ActivityBase {
    private View backView;
    private View allTabLayout;
    private TextView allTabText;
    private View allTabLine;
    private View userTabLayout;
    private TextView userTabText;
    private View userTabLine;

    private FunSearchAllFragment allFragment;
    private FunSearchUserFragment userFragment;

    private void initViews() {
        backView = findViewById(R.id.mBackView);
        allTabLayout = findViewById(R.id.layout_tab_all);
        allTabText = findViewById(R.id.tv_tab_all);
        allTabLine = findViewById(R.id.tab_line1);
        userTabLayout = findViewById(R.id.layout_tab_user);
        userTabText = findViewById(R.id.tv_tab_user);
        userTabLine = findViewById(R.id.tab_line2);

        // Looking the fragments up by the tags "all" and "user" lets a recreated activity reuse
        // the instances the fragment manager restored, instead of adding a second pair into
        // frame_layout.
        allFragment = (FunSearchAllFragment) getSupportFragmentManager().findFragmentByTag("all");
        userFragment = (FunSearchUserFragment) getSupportFragmentManager().findFragmentByTag("user");
        // Both fragments are built and added together whenever either lookup fails. All is shown
        // and user is hidden, so the screen opens on the all tab, which matches its initial
        // styling.
        if (allFragment == null || userFragment == null) {
            allFragment = new FunSearchAllFragment();
            userFragment = new FunSearchUserFragment();

            FragmentTransaction transaction = getSupportFragmentManager().
                    beginTransaction();
            transaction.addToBackStack(null);
            transaction.add(R.id.frame_layout, allFragment, "all").show(allFragment);
            transaction.add(R.id.frame_layout, userFragment, "user").hide(userFragment);
            // commitAllowingStateLoss does not throw if the state has already been saved, but the
            // transaction may then be lost on restore.
            transaction.commitAllowingStateLoss();
        }

        // A single listener class tells the three views apart by id in onClick.
        backView.setOnClickListener(new TabClickListener());
        allTabLayout.setOnClickListener(new TabClickListener());
        userTabLayout.setOnClickListener(new TabClickListener());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fun_search_result);
        initViews();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key finishes at once. The back-stack entries added by each transaction are
        // therefore never popped one by one.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private class TabClickListener implements View.OnClickListener {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            if(v.getId() == R.id.mBackView){
                finish();
            }else if(v.getId() == R.id.layout_tab_all){
                // The chosen tab gets bold dark text and a visible underline. The other gets
                // regular grey text and an invisible underline, which keeps its space so the
                // layout does not shift.
                allTabText.setTypeface(Typeface.DEFAULT_BOLD);
                allTabText.setTextColor(ContextCompat.getColor(context,R.color.color_333333));
                userTabText.setTypeface(Typeface.DEFAULT);
                userTabText.setTextColor(ContextCompat.getColor(context,R.color.color_808080));
                allTabLine.setVisibility(View.VISIBLE);
                userTabLine.setVisibility(View.INVISIBLE);

                FragmentTransaction transaction = getSupportFragmentManager().
                        beginTransaction();
                transaction.addToBackStack(null);
                //隐藏当前的fragment，显示下一个点击的fragment
                transaction.show(allFragment).hide(userFragment).commitAllowingStateLoss();
            }else if(v.getId() == R.id.layout_tab_user){
                allTabText.setTypeface(Typeface.DEFAULT);
                allTabText.setTextColor(ContextCompat.getColor(context,R.color.color_808080));
                userTabText.setTypeface(Typeface.DEFAULT_BOLD);
                userTabText.setTextColor(ContextCompat.getColor(context,R.color.color_333333));
                allTabLine.setVisibility(View.INVISIBLE);
                userTabLine.setVisibility(View.VISIBLE);

                FragmentTransaction transaction = getSupportFragmentManager().
                        beginTransaction();
                transaction.addToBackStack(null);
                //隐藏当前的fragment，显示下一个点击的fragment
                transaction.show(userFragment).hide(allFragment).commitAllowingStateLoss();
            }
            // The click is reported to analytics after every branch, including back and ids that
            // match none.
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }
}
