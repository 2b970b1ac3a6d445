/*
 * Hosts a product detail screen built from a top and a bottom fragment, with an optional
 * live-stream player. onCreate reads product, activity and live ids from intent extras. It shows
 * the player only when a stream URL is present, then creates the top fragment. The bottom fragment
 * is created later, once the top fragment reports image and video ids through its listener. Share
 * calls go to the top fragment, and pause, resume and destroy are passed on to the player.
 */
package com.syvatia.shop2.activity.cn;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvatia.qcvideoplayer.JZVideoPlayer;
import com.syvatia.shop2.event.WholesaleEvent;
import com.syvatia.shop2.fragment.cn.ProductBottomFragment;
import com.syvatia.shop2.fragment.cn.ProductTopFragment;
import com.syvatia.shop2.utils.common.Logger;
import com.syvatia.shop2.utils.syvatiaUtils.Live.LivePalyerView;

import de.greenrobot.event.EventBus;

public class ProductActivity extends ProductActivityBase implements LivePalyerView.videoViewBack {
    String goodId;
    String activitysId;
    String secondsId;
    public String groupBuyId;
    public String giftPackageId;
    public String spotActivityAppId;
    String superiorShareUserId;
    ProductTopFragment topFragment2;
    ProductBottomFragment bottomFragment2;
    String showSpec;
    private String liveInfoId, liveUrl;
    private String liveUserId;
    public LivePalyerView livePlayer;
    @Override
    public void share() {
        // Relies on topFragment2, which is set only in onCreate.
        topFragment2.share();
    }

    @Override
    public void openShareSettings() {
          topFragment2.openShareSettings();
    }

    /**
     * Passes the views to the top fragment. It must run after topFragment2 has been created, as
     * onCreate does.
     */
    public void bindLiveViews(TextView textView, LinearLayout linearLayout, LivePalyerView livePlayer) {
        topFragment2.setLiveViews(textView, linearLayout, livePlayer);
    }

    @Override
    public void onBackPressed() {
        // When JZVideoPlayer.E() returns true, the back press stops here with no event and no
        // finish.
        if (JZVideoPlayer.E()) {
            return;
        }
        // Subscribers on the default EventBus get WholesaleEvent(true) before the screen closes.
        EventBus.getDefault().post(new WholesaleEvent(true));
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        goodId = getIntent().getStringExtra("Good_Id");
        activitysId = getIntent().getStringExtra("ActivitysId");
        secondsId = getIntent().getStringExtra("SecondsId");
        groupBuyId = getIntent().getStringExtra("groupBuyId");
        giftPackageId = getIntent().getStringExtra("giftPackageId");
        // The extra key ends in "ID" while other keys use "Id". Callers must use these exact keys.
        spotActivityAppId = getIntent().getStringExtra("spotActivityAppID");
        superiorShareUserId = getIntent().getStringExtra("SuperiorShareUserId");
        liveInfoId = getIntent().getStringExtra("live_info_id");
        liveUrl = getIntent().getStringExtra("live_puall_url");
        liveUserId = getIntent().getStringExtra("live_get_user_id");
        showSpec = getIntent().getStringExtra("showSpec");
        livePlayer = findViewById(R.id.livePalyerView);
        String logMessage = "onCreate: i" + liveInfoId;
        // isEmpty treats both null and "" as no stream, so either leaves the player hidden and
        // without a back listener.
        if (!TextUtils.isEmpty(liveUrl)) {
            livePlayer.initData(liveUrl);
            livePlayer.setVideoViewBack(this);
            livePlayer.setVisibility(View.VISIBLE);
        } else {
            livePlayer.setVisibility(View.GONE);
        }
        Logger.logError("sdasdsadssd",spotActivityAppId);
        // The ids are passed positionally, so their order must match the parameter order of
        // newInstance.
        topFragment2 = ProductTopFragment.newInstance(goodId, activitysId, secondsId, groupBuyId, giftPackageId, superiorShareUserId,spotActivityAppId, showSpec, liveInfoId, liveUrl, liveUserId, new ProductTopFragment.OnGoodsUrlsListener() {
            @Override
            public void onUrlsReady(String imgId, String videoId) {
                // Callbacks that arrive while the top fragment is detached or hidden are dropped,
                // so no bottom fragment is built then.
                if (getSupportFragmentManager() == null || !topFragment2.isAdded() || !topFragment2.isVisible())
                    return;
                // Each accepted callback builds a new bottom fragment from goodId plus the two
                // reported ids.
                bottomFragment2 = ProductBottomFragment.newInstance(goodId, imgId, videoId);
                setBottomFragment(bottomFragment2);
            }
        });
        setTopFragment(topFragment2);
        // announcement_peopleNum and liveTypeLinearLayout come from the base class and are handed
        // to the top fragment once it is set.
        bindLiveViews(announcement_peopleNum, liveTypeLinearLayout, livePlayer);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();

    }

    /**
     * 直播画面返回
     */
    @Override
    public void onVideoViewBack() {
        // Only reachable when a stream URL was given, because that is the only case where this
        // activity is registered as the player's listener.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null checks cover a layout with no R.id.livePalyerView view.
        if (livePlayer != null) livePlayer.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (livePlayer != null) livePlayer.onPause();
        // JZVideoPlayer.I() runs on every pause, whether or not a live stream is shown.
        JZVideoPlayer.I();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (livePlayer != null) livePlayer.onResume();
    }

}
