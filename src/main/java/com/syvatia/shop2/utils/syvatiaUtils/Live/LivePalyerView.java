/*
 * Floating live-stream player: a FrameLayout that plays a pull URL with Tencent's TXLivePlayer in
 * RTMP live mode and reacts to phone-call and network changes. initView inflates the layout and
 * registers a network broadcast receiver and a telephony helper, with this view as the callback
 * for both. initData starts playback. The close button and a tap on the video both stop playback,
 * and the tap also notifies videoViewBack. Owners must call onDestroy to stop playback and
 * unregister the receiver, and can forward onPause and onResume from their own lifecycle.
 */
package com.syvatia.shop2.utils.syvatiaUtils.Live;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.syvatia.shop2.R;
import com.syvatia.shop2.utils.syvatiaUtils.Live.netWorkUtil.NetWorkChangReceiver;
import com.syvatia.shop2.utils.syvatiaUtils.glide.ImageLoader2;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXLivePlayConfig;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class LivePalyerView extends FrameLayout implements ITXLivePlayListener, LivePhoneMangerUtil.telephonyBack, NetWorkChangReceiver.netWorkChangeBack {

    private Context         context;
    private View            view;
    private RelativeLayout  elLivLivePlayView;
    private RelativeLayout  rlLivePlayViewClose;
    private videoViewBack   videoViewBack;
    private TXCloudVideoView videoView;
    private ImageView ivLivePlayView;
    private String pullUrl;

    private TXLivePlayer mLivePlayer = null;
    private TXLivePlayConfig mPlayConfig;
    private int mCurrentRenderMode;
    private int mCurrentRenderRotation;
    /**
     * Fixed to RTMP live playback; startPlay always passes this type.
     */
    private int  mPlayType = com.tencent.rtmp.TXLivePlayer.PLAY_TYPE_LIVE_RTMP;
    private boolean   mHWDecode = false;
    private boolean mIsAcc = false;
    private int   mCacheStrategy = 0;
    private boolean mIsPlaying;
    /**
     * Set whenever playback is paused by a call status or by onPause. onResume resumes only when
     * this is set.
     */
    private boolean pushTag = false;

    private NetWorkChangReceiver netWorkChangReceiver;
    private boolean isRegistered = false;
    /**
     * True after a network callback with any status other than 1. A later status 1 then restarts
     * the stream.
     */
    private boolean netWorkStatus = false;
    private LivePhoneMangerUtil                  livePhoneMangerUtil;


    public LivePalyerView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public LivePalyerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public LivePalyerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    public void initView() {

        view                  = LayoutInflater.from(context).inflate(R.layout.live_play_view, this);
        ivLivePlayView     = view.findViewById(R.id.ivLivePlayView);
        ImageLoader2.loadResource(R.drawable.live_gif_right_icon,ivLivePlayView);

        rlLivePlayViewClose     = view.findViewById(R.id.rlLivePlayViewClose);
        //x 按钮
        rlLivePlayViewClose.setOnClickListener(view -> {
            setVisibility(GONE);
            stopPlay();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });

        // The receiver is registered on the constructor's context here and stays registered until
        // onDestroy. isRegistered prevents a second unregister.
        netWorkChangReceiver = new NetWorkChangReceiver();
        livePhoneMangerUtil             = new LivePhoneMangerUtil(context, this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.net.wifi.WIFI_STATE_CHANGED");
        filter.addAction("android.net.wifi.STATE_CHANGE");
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        context.registerReceiver(netWorkChangReceiver, filter);
        isRegistered = true;
        netWorkChangReceiver.setNetWorkChangeBack(this);



        videoView             = view.findViewById(R.id.video_view);
        elLivLivePlayView       = findViewById(R.id.elLivLivePlayView);
        elLivLivePlayView.setOnClickListener(view -> {

            stopPlay();
            if(videoViewBack != null){
                videoViewBack.onVideoViewBack();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);

        });

        // Render settings that are applied to the player on every startPlay.
        mCurrentRenderMode     = 0;
        mCurrentRenderRotation  = TXLiveConstants.RENDER_ROTATION_PORTRAIT;
        mPlayConfig             = new com.tencent.rtmp.TXLivePlayConfig();

    }
    public void initData(String pullUrl) {
        startPlay(pullUrl);
    }

    public void setMute(boolean isMute){
        if (mLivePlayer != null) {
            mLivePlayer.setMute(isMute);
        }
    }


    /**
     * Shows the view and remembers the URL so a network change can restart it. A single player
     * instance is reused, and its view, listener, decoding, rotation, render mode and config are
     * reapplied before each start, with messages enabled on the config first.
     */
    private void startPlay(String pullUrl) {
        setVisibility(VISIBLE);
        this.pullUrl = pullUrl;
        if (mLivePlayer == null) {
            mLivePlayer = new TXLivePlayer(context);
        }

        mLivePlayer.setPlayerView(videoView);
        mLivePlayer.setPlayListener(this);
        mLivePlayer.enableHardwareDecode(mHWDecode);
        mLivePlayer.setRenderRotation(mCurrentRenderRotation);
        mLivePlayer.setRenderMode(mCurrentRenderMode);
        mPlayConfig.setEnableMessage(true);
        mLivePlayer.setConfig(mPlayConfig);
        mLivePlayer.startPlay(pullUrl, mPlayType);
    }

    /**
     * Hides the view, detaches this listener so no further events arrive, and stops the player.
     * The player object is kept for the next startPlay.
     */
    private void stopPlay() {

        setVisibility(GONE);
        if (mLivePlayer != null) {
            mLivePlayer.stopRecord();
            mLivePlayer.setPlayListener(null);
            mLivePlayer.stopPlay(true);
        }
        mIsPlaying = false;
    }

    @Override
    public void onPlayEvent(int event, Bundle param) {

        // Only a network-disconnect error is handled: playback stops and the view hides. All other
        // events are ignored.
        if (event == TXLiveConstants.PLAY_ERR_NET_DISCONNECT) {
            stopPlay();
        }

    }

    @Override
    public void onNetStatus(Bundle bundle) {

    }

    @Override
    public void onTelephonyBack(int status) {
        // Statuses 0 and 1 pause the player and mark it as paused, and status 2 resumes it; any
        // other value does nothing.
        if (status == 0) {
            if (mLivePlayer != null) {
                mLivePlayer.pause();
                pushTag =true;
            }
        } else if (status == 1) {
            if (mLivePlayer != null) {
                mLivePlayer.pause();
                pushTag =true;
            }
        } else if (status == 2) {
            if (mLivePlayer != null) {
                mLivePlayer.resume();
            }
        }
    }

    public void onDestroy() {
        stopPlay();
        if (isRegistered) {
            context.unregisterReceiver(netWorkChangReceiver);
            isRegistered = false;
        }
    }

    /**
     * Trace: status 0 sets netWorkStatus. A following status 1, with a stored pullUrl, stops and
     * restarts the stream and then clears the flag, so a repeated status 1 does nothing.
     */
    @Override
    public void onNetWorkChangeBack(int netTag, int  status) {
        if (status == 1) {
            if (netWorkStatus && pullUrl != null) {
                stopPlay();
                startPlay( pullUrl);
            }
            netWorkStatus = false;
        } else {
            netWorkStatus = true;
        }
    }

    public void onPause() {
        if (mLivePlayer != null) {
            mLivePlayer.pause();
            pushTag =true;
        }
    }

    /**
     * Resumes only after a pause recorded in pushTag; before any pause, calling this has no
     * effect.
     */
    public void onResume() {
        if (mLivePlayer != null&&pushTag) {
            mLivePlayer.resume();
        }
    }

    public void setVideoViewBack(LivePalyerView.videoViewBack
                                         videoViewBack){
        this.videoViewBack =videoViewBack;
    }

    public interface videoViewBack{
        void onVideoViewBack();
    }
}
