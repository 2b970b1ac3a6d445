/*
 * Shows live-stream cards in a horizontal looping pager that snaps cards to the start edge and
 * shrinks off-focus cards toward 0.9 scale. A row of dots marks the current card. initView sizes
 * the padding so one card takes three fifths of the screen with the next one showing beside it,
 * and installs scroll, layout and page listeners. setLive resizes the cards and rebuilds the dots
 * for each new data set. Tapping a card opens the audience screen for that stream once the user is
 * logged in.
 */
package com.syvatia.shop2.customview.qincaoview.homePageCustomView;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.syvatia.shop2.R;
import com.syvatia.shop2.activity.syvatiaUi.live.audience.AudienceActivity;
import com.syvatia.shop2.customview.qincaoview.snap.GravitySnapHelper;
import com.syvatia.shop2.customview.qincaoview.recyclerviewpager.HomeLiveAdapter;
import com.syvatia.shop2.customview.qincaoview.recyclerviewpager.LoopRecyclerViewPager;
import com.syvatia.shop2.customview.qincaoview.recyclerviewpager.RecyclerViewPager;
import com.syvatia.shop2.d.OnItemClickListener;
import com.syvatia.shop2.model.syvatiaBean.homeBean.HomeLiveBean;
import com.syvatia.shop2.utils.syvatiaUtils.screen.ScreenUtils;
import com.syvatia.shop2.utils.syvatiaUtils.UserPreferences;
import com.syvatia.shop2.utils.syvatiaUtils.screen.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class HomePageLiveView extends FrameLayout implements OnItemClickListener {
    private Context context;
    private View rootView;
    private LoopRecyclerViewPager viewPager;
    private HomeLiveAdapter adapter;
    private LinearLayout dotLayout;
    private int paddingRight;
    private int paddingLeft;
    private int screenWidth;

    public HomePageLiveView(Context context) {
        super(context);
        initView(context);
    }

    public HomePageLiveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public HomePageLiveView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initView(context);
    }

    @Override
    public void onItemClick(int position) {
        Log.e("test", "position:" + position);
        // Nothing happens unless checkLogin passes for the stored context.
        if(UserPreferences.checkLogin(context)){
            HomeLiveBean li = adapter.getItem(position);
            // If getInstance returns an audience screen, that screen is finished before a new one
            // starts with this card's id, user id and image url.
            if (AudienceActivity.getInstance() != null) {
                AudienceActivity.getInstance().finish();
            }
            AudienceActivity.start(context, 0, li.getId(), li.getUserId(), li.getImgUrl());
        }

    }

    public void setLive(List<HomeLiveBean> data) {
        // No data hides the whole widget, removes the dots and empties the adapter. rootView is
        // this view, because inflate attached the layout to it.
        if (data.size() == 0) {
            rootView.setVisibility(GONE);
            dotLayout.removeAllViews();
            adapter.clearItems();
            adapter.notifyDataSetChanged();
        } else {
            rootView.setVisibility(VISIBLE);
            dotLayout.removeAllViews();
            // With two or more cards, each card is three fifths of the screen width and uses the
            // asymmetric padding from initView. Dots appear only for 2 to 10 cards; with more than
            // 10 the dot row is hidden.
            if (data.size() > 1) {
                adapter.setItemWidth(screenWidth * 3 / 5);
                viewPager.setPadding(paddingLeft, 0, paddingRight, 0);
                if (data.size() <= 10) {
                    dotLayout.setVisibility(VISIBLE);
                    for (int i = 0; i < data.size(); i++) {
                        ImageView dotImageView = new ImageView(context);
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        dotImageView.setImageResource(R.drawable.select_livepage_boot_icon);
                        params.setMargins(0, 0, ScreenUtils.dp2px(context, 8.0F), 0);
                        dotImageView.setLayoutParams(params);
                        dotLayout.addView(dotImageView);
                    }

                } else {
                    dotLayout.setVisibility(GONE);
                }

            } else {
                // A single card fills the screen minus the left padding on both sides; for
                // example, a 1080px screen with 36px padding gives a 1008px card.
                dotLayout.setVisibility(GONE);
                viewPager.setPadding(paddingLeft, 0, paddingLeft, 0);
                adapter.setItemWidth(screenWidth - (paddingLeft * 2));
            }
            adapter.clearItems();
            adapter.addItems(data);
            // Dots exist only when there are 2 to 10 cards. The dot whose index equals the pager's
            // actual position is selected, the others are cleared, and each dot's 8dp right margin
            // is applied again.
            if (dotLayout.getChildCount() > 1) {
                int actualCurrentPosition = viewPager.getActualCurrentPosition();
                for (int j = 0; j < dotLayout.getChildCount(); j++) {
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    ImageView dotImage = (ImageView) dotLayout.getChildAt(j);
                    dotImage.setSelected(actualCurrentPosition == j ? true : false);
                    params.setMargins(0, 0, ScreenUtils.dp2px(context, 8.0F), 0);
                    dotImage.setLayoutParams(params);
                }
            }
        }
    }

    public void setNestedpParent(ViewGroup nestedParent) {
        if (viewPager != null)
            viewPager.setNestedpParent(nestedParent);
    }

    private void initView(final Context context) {
        this.context = context;
        rootView = inflate(context, R.layout.view_homepage_live, this);
        viewPager = rootView.findViewById(R.id.live_recyclerView);
        dotLayout = (LinearLayout) findViewById(R.id.live_dot_layout);
        screenWidth = ScreenUtils.getScreenWidth();
        // A card is three fifths of the screen wide, and the right padding takes the rest after
        // the 12dp left padding. A snapped card therefore starts at the left padding and the next
        // card shows in the right-hand space. Example: a 1080px screen at density 3 gives a 648px
        // card, 36px left padding and 396px right padding.
        int adapterReceiver = screenWidth * 3 / 5;
        paddingLeft = ScreenUtils.dp2px(context, 12.0F);
        paddingRight = screenWidth - adapterReceiver - paddingLeft;
        viewPager.setPadding(paddingLeft, 0, paddingRight, 0);
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        GravitySnapHelper snapHelper = new GravitySnapHelper(Gravity.START);
        snapHelper.attachToRecyclerView(viewPager);
        final ArrayList<HomeLiveBean> liveList = new ArrayList<>();
        adapter = new HomeLiveAdapter(context, liveList, this);
        viewPager.setTriggerOffset(0.15f);
        viewPager.setFlingFactor(0.25f);
        viewPager.setSinglePageFling(true);
        viewPager.setLayoutManager(linearLayoutManager);
        viewPager.setAdapter(adapter);
        viewPager.setHasFixedSize(true);
        viewPager.setLongClickable(true);
        // 添加滚动监听
        viewPager.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                float minScale = (float) 0.9;

                int childCount = viewPager.getChildCount();
                // itemWidth comes from the first visible child. scrollX is the left edge that a
                // card of that width would have if it were centered in the pager.
                int itemWidth = viewPager.getChildAt(0).getWidth();

                int scrollX = (viewPager.getWidth() - itemWidth) / 2;
                for (int j = 0; j < childCount; j++) {

                    View childView = recyclerView.getChildAt(j);

                    // 按子项与中间位置的距离缩放，最小为 minScale
                    float childScale = 0.0f;
                    // The scale fraction is 1 when a card's left edge sits at scrollX. It falls
                    // linearly to 0 as the card moves a full card width to the left, or as it
                    // moves right toward the pager width minus scrollX; cards outside both ranges
                    // stay at 0. Example: a 1080px pager and a 648px card give scrollX 216, so a
                    // card at left 540 gets (1080 - 216 - 540) / 648 = 0.5.
                    if (childView.getLeft() <= scrollX) {
                        if (childView.getLeft() >= scrollX - childView.getWidth()) {
                            childScale = 1 - (scrollX - childView.getLeft()) * 1.0f / childView.getWidth();
                        }
                    } else if (childView.getLeft() <= (recyclerView.getWidth() - scrollX)) {
                        childScale = (recyclerView.getWidth() - scrollX - childView.getLeft()) * 1.0f / childView.getWidth();
                    }
                    // The fraction is mapped from 0..1 onto minScale..1, so the example's 0.5
                    // gives a scale of 0.95 and an out-of-range card gets 0.9.
                    childScale = childScale * (1 - minScale);
                    childScale = minScale + childScale;
                    childView.setScaleY(childScale);
                    childView.setScaleX(childScale);
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

            }
        });
        viewPager.addOnLayoutChangeListener(new OnLayoutChangeListener() {
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // After each layout, side cards are shrunk to 0.9 so the resting state matches the
                // scroll effect before any scroll happens. With fewer than three children, the
                // child that is not at the current position is shrunk; with three or more, the
                // first and third children are.
                if (viewPager.getChildCount() < 3) {
                    if (viewPager.getChildAt(1) != null) {
                        if (viewPager.getCurrentPosition() == 0) {
                            View v1 = viewPager.getChildAt(1);
                            v1.setScaleY((float) 0.9);
                            v1.setScaleX((float) 0.9);
                        } else {
                            View v1 = viewPager.getChildAt(0);
                            v1.setScaleY((float) 0.9);
                            v1.setScaleX((float) 0.9);
                        }
                    }
                } else {
                    if (viewPager.getChildAt(0) != null) {
                        View v0 = viewPager.getChildAt(0);
                        v0.setScaleY((float) 0.9);
                        v0.setScaleX((float) 0.9);
                    }
                    if (viewPager.getChildAt(2) != null) {
                        View v2 = viewPager.getChildAt(2);
                        v2.setScaleY((float) 0.9);
                        v2.setScaleX((float) 0.9);
                    }

                }

            }
        });

        viewPager.addOnPageChangedListener(new RecyclerViewPager.OnPageChangedListener() {
            @Override
            public void onPageChanged(int oldPosition, int newPosition) {
                String logMessage = "oldPosition:" + oldPosition + " newPosition:" + newPosition;
                // getActualPosition maps the pager position to an index within the data, and the
                // dot row uses that index to choose which dot is selected.
                int actualCurrentPosition = viewPager.getActualPosition(newPosition);
                String actual = "actualCurrentPosition:" + actualCurrentPosition;
                if (dotLayout.getChildCount() > 1) {
                    for (int j = 0; j < dotLayout.getChildCount(); j++) {
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        ImageView dotImage = (ImageView) dotLayout.getChildAt(j);
                        dotImage.setSelected(actualCurrentPosition == j ? true : false);
                        params.setMargins(0, 0, ScreenUtils.dp2px(context, 8.0F), 0);
                        dotImage.setLayoutParams(params);
                    }
                }

            }
        });

    }

    /**
     * Each of these three methods only forwards to the adapter: startLoop calls stopAnimations,
     * stopLoop calls resume, and releaseLoop calls release.
     */
    public void startLoop() {
        if (adapter != null) {
            adapter.stopAnimations();
        }
    }

    public void stopLoop() {
        if (adapter != null) {
            adapter.resume();

        }
    }

    public void releaseLoop() {
        if (adapter != null) {
            adapter.release();
        }
    }

}
