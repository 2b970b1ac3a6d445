/*
 * Hosts one FunFindTabFragment, configured through arguments, in frame_layout. Back closes the
 * screen instead of popping that fragment.
 */
package com.syvatia.shop2.activity.syvatiaUi.fun;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.syvatia.shop2.R;
import com.syvatia.shop2.activity.cn.ActivityBase;
import com.syvatia.shop2.fragment.syvatiaFragment.fun.FunFindTabFragment;

public class FunTestActivity extends ActivityBase {

    private void showFindTab() {
        Fragment funFindTabFragment = new FunFindTabFragment();
        Bundle bundle = new Bundle();
        // The arguments set a classify id of "-1" and position 0, and switch off both the tab
        // layout and the banner.
        bundle.putString("classifyId", "-1");
        bundle.putInt("position", 0);
        bundle.putBoolean("isShowTabLayout", false);
        bundle.putBoolean("isShowBanner", false);
        funFindTabFragment.setArguments(bundle);//发现主页
        FragmentTransaction transaction = getSupportFragmentManager().
                beginTransaction();
        transaction.addToBackStack(null);
        // The transaction goes on the back stack, so the default back handling would remove the
        // fragment. onBackPressed finishes instead.
        transaction.add(R.id.frame_layout, funFindTabFragment);
        transaction.commitAllowingStateLoss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fun_test);
        // The fragment is added only on first creation. After recreation the fragment manager
        // restores it, and adding it again would stack a second copy.
        if (savedInstanceState == null) {
            showFindTab();
        }
    }

    /**
     * Closes the screen: its one fragment stands on the back stack, and popping it would leave the
     * screen blank.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
