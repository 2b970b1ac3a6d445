/*
 * Base screen for a product page that holds a top and a bottom pane inside a SlideDetailsLayout,
 * an options area, and a title bar that fades in as the top pane scrolls. Subclasses fill the
 * panes through setTopFragment, setBottomFragment and setOptionsFragment or setOptionsLayout, and
 * implement share and openShareSettings, which the share buttons call. onCreate binds views,
 * builds a status bar spacer, and on KitKat and later hides the title until scrolling. onResume
 * attaches a scroll listener to the top fragment's view and onPause removes it, so setTopFragment
 * must have run before the first onResume.
 */
package com.syvatia.shop2.activity.cn;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syvatia.shop2.activity.syvatiaUi.ThemeActivity;
import com.syvatia.shop2.customview.cn.SlideDetailsLayout;
import com.syvatia.shop2.customview.qincaoview.live.GoodsDetailsLiveFloat;
import com.syvatia.shop2.event.MainOpenEvient;
import com.syvatia.shop2.utils.syvatiaUtils.screen.ScreenUtils;
import com.syvatia.shop2.utils.syvatiaUtils.detail.DetailPageHelper;
import com.syvatia.shop2.utils.syvatiaUtils.glide.ImageLoader2;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import de.greenrobot.event.EventBus;

public abstract class ProductActivityBase extends ActivityBase {

    @Bind(R.id.slidedetails_top)
    FrameLayout slidedetailsTop;
    @Bind(R.id.slidedetails_bottom)
    FrameLayout slidedetailsBottom;
    @Bind(R.id.slidedetails)
    SlideDetailsLayout slidedetails;


    @Bind(R.id.optionsLayout)
    FrameLayout optionsLayout;
    @Bind(R.id.rootView)
    RelativeLayout rootView;

    /**
     * Set by setTopFragment; onPause and onResume cast its root view to ScrollView, so that view
     * must be a ScrollView.
     */
    Fragment topFragment;


    @Bind(R.id.black_btn1)
    ImageButton blackBtn1;
    @Bind(R.id.black_btn2)
    ImageButton blackBtn2;
    @Bind(R.id.top_title)
    RelativeLayout topTitleLayout;
    @Bind(R.id.titleMainLayout)
    ViewGroup titleMainLayout;


    @Bind(R.id.announcement_peopleNum)
    TextView announcement_peopleNum;
    @Bind(R.id.tvLiveLogo)
    ImageView tvLiveLogo;
    @Bind(R.id.liveTypeLinearLayout)
    LinearLayout liveTypeLinearLayout;

    /**
     * Spacer added to rootView on KitKat and later; its alpha follows the top pane's scroll
     * together with the title bar.
     */
    View statusBarView;
    GoodsDetailsLiveFloat liveFloat;

    /**
     * Reads the platform's status_bar_height dimension and, as a side effect, stores it in the
     * statusBarHeight field, which onCreate later uses for the title margin and the scroll
     * listener uses in its alpha formula.
     */
    private View createStatusBarView(Activity activity, int color) {

        int resId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        statusBarHeight = activity.getResources().getDimensionPixelSize(resId);

        View statusBarView = new View(activity);
        LinearLayout.LayoutParams params =
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight);
        statusBarView.setLayoutParams(params);
        statusBarView.setBackgroundColor(color);
        return statusBarView;
    }


    /**
     * Lets subclasses or fragments switch the SlideDetailsLayout to its open state.
     */
    public void openDetails() {

        slidedetails.open(true);
    }

    /**
     * Empty hook called from onCreate after views are bound and the status bar spacer exists, but
     * before the live float and translucent status bar setup.
     */
    public void onInitActivity(Activity activity) {

    }

    public abstract void share();

    public abstract void openShareSettings();

    /**
     * replace drops whatever fragment the options container held; commitAllowingStateLoss lets
     * this run even after state is saved, at the cost that the change may not survive a restore.
     */
    public void setOptionsFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.optionsLayout, fragment)
                .commitAllowingStateLoss();
    }

    /**
     * Uses add with a plain commit, so calling it twice stacks fragments in the top container
     * while topFragment points only at the last, and calling it after state is saved throws.
     */
    public void setTopFragment(Fragment fragment) {
        topFragment = fragment;
        getSupportFragmentManager().beginTransaction().add(R.id.slidedetails_top, topFragment).commit();

    }

    /**
     * Both back buttons behave exactly like the system back key.
     */
    @OnClick({R.id.black_btn1, R.id.black_btn2})
    public void onClick() {
        onBackPressed();
    }

    @OnClick({R.id.title_share1, R.id.title_share2})
    public void onClickShare(View v) {
        share();
    }
    @OnClick({R.id.sharing_settings1, R.id.sharing_settings2})
    public void onClickShareSettings(View v) {
        openShareSettings();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Removing the saved fragment state before super.onCreate stops the FragmentManager from
        // recreating old fragments, so subclasses attach fresh ones each time.
        if (savedInstanceState != null) {
            savedInstanceState.remove("android:support:fragments");
        }
        super.onCreate(savedInstanceState);
        // Keeps the screen on while this activity's window is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_good_details_base);
        ButterKnife.bind(this);

        // Screen height in pixels, later added to statusBarHeight to form the scroll distance for
        // the fade.
        scrollRange = ScreenUtils.getScreenHeight(context);
        statusBarView = createStatusBarView(this, Color.parseColor("#909090"));

        onInitActivity(this);

        DetailPageHelper.init();
        liveFloat = (GoodsDetailsLiveFloat) findViewById(R.id.goodSDetailsLiveAbastractDragFloat);
        // The live float's click listener only reports the click to analytics; it triggers no
        // other action.
        liveFloat.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // With a translucent status bar the content draws under it, so the spacer and the title
        // start fully transparent and titleMainLayout is pushed down by statusBarHeight to stay
        // below the status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            statusBarView.setId(R.id.statusView);
            rootView.addView(statusBarView);
            statusBarView.setAlpha(0f);

            topTitleLayout.setAlpha(0f);

            RelativeLayout.LayoutParams params1 =
                    new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
            params1.setMargins(0, statusBarHeight, 0, 0);
            titleMainLayout.setLayoutParams(params1);
        }


        //右上角直播动画
        ImageLoader2.loadResource(R.drawable.live_gif_right_icon, tvLiveLogo);

    }


    /**
     * Both are set once in onCreate and only read by the scroll listener.
     */
    int scrollRange;
    int statusBarHeight;
    /**
     * Kept so onPause can remove the exact listener instance that onResume added.
     */
    ViewTreeObserver.OnScrollChangedListener scrollChangedListener;


    /**
     * Adds rather than replaces, so each call stacks another view in optionsLayout.
     */
    public void setOptionsLayout(View optionsView) {
        FrameLayout.LayoutParams optionsParams =
                new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
        optionsLayout.addView(optionsView, optionsParams);
    }

    Fragment bottomFragment;

    /**
     * Unlike setTopFragment, this replaces the bottom container's content and tolerates being
     * called after state is saved.
     */
    public void setBottomFragment(Fragment fragment) {
        bottomFragment = fragment;
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.slidedetails_bottom, bottomFragment)
                .commitAllowingStateLoss();
    }

    /**
     * Posts the event with value 1, starts ThemeActivity, then finishes this screen, in that
     * order.
     */
    @OnClick({R.id.return_home_page, R.id.return_home_page1})
    public void onHomePageClick() {
        EventBus.getDefault().post(new MainOpenEvient(1));
        ThemeActivity.start(context);
        finish();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The cast fails if the top fragment's root view is not a ScrollView.
        final ScrollView scrollView = (ScrollView) topFragment.getView();
        // The null check covers a pause with no listener from an earlier onResume.
        if (scrollChangedListener != null) {
            scrollView.getViewTreeObserver()
                    .removeOnScrollChangedListener(scrollChangedListener);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        final ScrollView scrollView = (ScrollView) topFragment.getView();
        // A new listener is created on every resume; assigning it inside the call keeps the
        // reference onPause needs.
        scrollView.getViewTreeObserver()
                .addOnScrollChangedListener(scrollChangedListener =
                        new ViewTreeObserver.OnScrollChangedListener() {
                            @Override
                            public void onScrollChanged() {
                                // Example: a 1920 px screen with a 72 px status bar gives 1992;
                                // scrollY 498 gives 498 / 1992 = 0.25, doubled to 0.5. Full
                                // opacity comes at scrollY 996, halfway through the range, and
                                // further scrolling passes values above 1 to setAlpha.
                                int scrollViewMeasuredHeight = scrollRange + statusBarHeight;
                                int scrolly = scrollView.getScrollY();
                                float alpha = (float) scrolly * 1.0f / scrollViewMeasuredHeight;
                                alpha *= 2;
                                statusBarView.setAlpha(alpha);
                                topTitleLayout.setAlpha(alpha);
                                String log = "scrolly = " + scrolly;
                            }
                        });
    }

    @Override
    protected void onStart() {
        super.onStart();


    }
}
