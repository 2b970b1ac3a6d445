/*
 * Shows coupons on two ViewPager pages, with tab headers that mark the selected page. launch puts
 * a 1-based page number in the Intent, and onCreate binds the views, registers a page listener
 * that restyles the tabs, fills the adapter with two MyCouponFragment pages and then jumps to that
 * page. The back paths finish the activity and post UserSettingAction(3) on the default EventBus.
 * The right button opens MoneyBagActivity with "MoneyBag" set to "3".
 */
package com.syvatia.shop2.activity.cn;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syvatia.shop2.adapter.cn.FragmentListPagerAdapter;
import com.syvatia.shop2.event.UserSettingAction;
import com.syvatia.shop2.fragment.cn.MyCouponFragment;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import de.greenrobot.event.EventBus;

/**
 * 优惠券
 */

public class MyCouponActivity extends ActivityBase {


    @Bind(R.id.viewPager)
    ViewPager viewPager;
    @Bind(R.id.btn_tx_right)
    Button btnTxRight;
    @Bind(R.id.back_btn)
    ImageButton backBtn;
    @Bind(R.id.tab1)
    TextView tab1;
    @Bind(R.id.tabImage1)
    ImageView tabImage1;
    @Bind(R.id.tab_layout1)
    LinearLayout tabLayout1;
    @Bind(R.id.tab2)
    TextView tab2;
    @Bind(R.id.tabImage2)
    ImageView tabImage2;
    @Bind(R.id.tab_layout2)
    LinearLayout tabLayout2;
    @Bind(R.id.tab3)
    TextView tab3;
    @Bind(R.id.tabImage3)
    ImageView tabImage3;
    @Bind(R.id.tab_layout3)
    LinearLayout tabLayout3;

    FragmentListPagerAdapter pagerAdapter;
    MyCouponFragment unusedCouponFragment,usedCouponFragment;

    /**
     * Extra key for the starting page, where 0 keeps page 0 and n opens page n-1.
     */
    public static String EXTRA_POSITION="position";
    //Tab id 数组 按页面顺序放置
    int[] tabIds = new int[]{R.id.tab2, R.id.tab1, R.id.tab3};

    /**
     * Indicator images in the same page order as tabIds; the one whose index matches the selected
     * page is shown and the others are made invisible.
     */
    int[] tabImageIds = new int[]{
            R.id.tabImage2, R.id.tabImage1, R.id.tabImage3
    };

    /**
     * Entry 0 colours the selected tab's text and entry 1 colours every other tab.
     */
    int[] tabTextColors = new int[]{
            Color.parseColor("#1A1A1A"),Color.parseColor("#808080")
    };

    /**
     * For example, launch(context, 2) opens the activity on page 1.
     */
    public static  void launch(Context context,int position) {
        Intent intent = new Intent(context, MyCouponActivity.class);
        intent.putExtra(EXTRA_POSITION,position);
        context.startActivity(intent);

    }

    @Override
    public void onBackPressed() {
        finish();
        EventBus.getDefault().post(new UserSettingAction(3));
    }
    @OnClick({R.id.back_btn,R.id.tab_layout1,R.id.tab_layout2,R.id.btn_tx_right})
    @SensorsDataInstrumented
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                onBackPressed();
                break;
            // Tab layout 1 opens page 1 and tab layout 2 opens page 0, the same order tabIds uses.
            case R.id.tab_layout1:
                viewPager.setCurrentItem(1);
                break;
            case R.id.tab_layout2:
                viewPager.setCurrentItem(0);
                break;
            case R.id.btn_tx_right:
                Intent intent= new Intent(this,MoneyBagActivity.class);
                intent.putExtra("MoneyBag","3");
            	startActivity(intent);
                break;
            default:
                break;
        }
        // Runs after the switch for every click, including ids that fall to default.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
    /**
     * The page listener is registered before the adapter is set and before the first
     * setCurrentItem, so a jump to page 1 also restyles the tabs.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_coupon);
        ButterKnife.bind(this);
        // getInt returns 0 when the key is absent from the extras, which keeps page 0.
        int position=getIntent().getExtras().getInt(EXTRA_POSITION);
        btnTxRight.setVisibility(View.VISIBLE);
        btnTxRight.setText("使用规则");
        // A limit of 3 exceeds the two pages, so both fragments stay alive when the user swipes
        // between them.
        viewPager.setOffscreenPageLimit(3);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // Fires only when the page changes, so when the activity opens on page 0 the tabs keep
            // the styling the layout gives them. With index 1, tab1 gets the first colour and its
            // image, while tab2 and tab3 get the second colour and hidden images; tab3 sits at
            // index 2 and is never marked by these two pages.
            @Override
            public void onPageSelected(int index) {
                for (int i = 0; i < tabIds.length; i++) {
                    ((TextView) findViewById(tabIds[i])).setTextColor(index==i?tabTextColors[0]:tabTextColors[1]);
                    findViewById(tabImageIds[i]).setVisibility(index==i? View.VISIBLE : View.INVISIBLE );
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        pagerAdapter = new FragmentListPagerAdapter(getSupportFragmentManager());
        usedCouponFragment=MyCouponFragment.newInstance("2","4");
        unusedCouponFragment =MyCouponFragment.newInstance("1","4");
        // The order of adding sets the page indices: the fragment made with "1" is page 0 and the
        // one made with "2" is page 1.
        pagerAdapter.addFragments(unusedCouponFragment);
        pagerAdapter.addFragments(usedCouponFragment);
        viewPager.setAdapter(pagerAdapter);
        // Called after setAdapter so the target page exists; position 1 opens page 0, which is
        // already current.
        if (position!=0)
            viewPager.setCurrentItem(position-1);
    }
}
