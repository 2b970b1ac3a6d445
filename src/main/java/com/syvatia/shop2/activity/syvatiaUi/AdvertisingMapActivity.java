/*
 * Full-screen launch advert that shows either an image (showType 1) or a looping video (showType
 * 2) from the AdvertistingBean in the Intent, then opens ThemeActivity and finishes. A one-second
 * countdownRunnable drives the on-screen counter and ends the screen at zero. The image path
 * starts the counter at once with 3 seconds. The video path starts it only once the player is
 * prepared, with the video's duration, and a 5-second SkipTask leaves early if preparation never
 * happens. Tapping the advert cancels all pending callbacks before jumping, and tapping
 * advertLayout skips straight to ThemeActivity.
 */
package com.syvatia.shop2.activity.syvatiaUi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvatia.shop2.R;
import com.syvatia.shop2.e.AdvertCache;
import com.syvatia.shop2.customview.cn.MyImageView;
import com.syvatia.shop2.model.syvatiaBean.homeBean.AdvertistingBean;
import com.syvatia.shop2.utils.common.SafeClickListener;
import com.syvatia.shop2.utils.common.StatusBarUtils;
import com.syvatia.shop2.utils.syvatiaUtils.JumpHelper;
import com.syvatia.shop2.utils.syvatiaUtils.glide.ImageLoader2;
import com.syvatia.shop2.utils.syvatiaUtils.screen.ScreenUtils;
import com.tencent.player.OnPlayerListener;
import com.tencent.player.SuperPlayerModel;
import com.tencent.player.SuperPlayerView;
import com.tencent.rtmp.TXVodPlayer;
import com.umeng.analytics.MobclickAgent;

import java.io.File;

/**
 * app广告页
 */
public class AdvertisingMapActivity extends AppCompatActivity {
    /**
     * One Handler carries both the countdown ticks and SkipTask, so
     * removeCallbacksAndMessages(null) stops both at once.
     */
    private Handler handler = new Handler();
    private FrameLayout videoLayout;
    private TextView countdownText;
    private LinearLayout advertLayout;
    private SuperPlayerView videoPlayer;
    private ImageView voiceButton;
    /**
     * Static, so a duration set by a video advert stays for later instances in the same process,
     * while remainingSeconds starts again at 3 for each instance.
     */
    private static long totalSeconds = 3;
    private long remainingSeconds = 3;
    /**
     * 0 means muted and 1 means sound on. It starts at 0 to match setMute(true) on the video path.
     */
    private int voiceState = 0;
    /**
     * 初始化窗口
     *
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advertising_map);
        StatusBarUtils.setTranslucentStatusBar(this);

        final AdvertistingBean advert = (AdvertistingBean) getIntent().getSerializableExtra("advert");

        countdownText = (TextView) findViewById(R.id.advert_numText);
        ImageView advertImage = (MyImageView) findViewById(R.id.advert_img);
        advertLayout = (LinearLayout) findViewById(R.id.advert_layout);
        videoLayout = (FrameLayout) findViewById(R.id.mVideoLayout);
        videoPlayer = (SuperPlayerView) findViewById(R.id.mVideoPlayer);
        voiceButton = (ImageView) findViewById(R.id.mIvVoice);
        RelativeLayout.LayoutParams advertLayoutParams = (RelativeLayout.LayoutParams) advertLayout.getLayoutParams();
        // Pushes the skip area below the translucent status bar by its height plus 10dp; the voice
        // button gets the same offset next.
        advertLayoutParams.topMargin = ScreenUtils.getStatusBarHeight(this) + ScreenUtils.dp2px(this,10.0F);
        advertLayout.requestLayout();

        RelativeLayout.LayoutParams voiceButtonParams = (RelativeLayout.LayoutParams) voiceButton.getLayoutParams();
        voiceButtonParams.topMargin = ScreenUtils.getStatusBarHeight(this) + ScreenUtils.dp2px(this,10.0F);
        voiceButton.requestLayout();
        // Any showType other than 1 or 2 sets up no content or countdown, leaving only the skip
        // area click to leave the screen.
        if (advert.getShowType() == 1){
            voiceButton.setVisibility(View.GONE);
            advertImage.setVisibility(View.VISIBLE);
            videoLayout.setVisibility(View.GONE);
            advertImage.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    if (handler != null){
                        // Clears the pending countdown tick so the timer cannot open ThemeActivity
                        // after the advert's own jump.
                        handler.removeCallbacksAndMessages(null);
                    }
                    JumpHelper.getInstance().jumpFromAdvertising(AdvertisingMapActivity.this,advert);
                }
            });
            ImageLoader2.loadImage(advert.getUrl(), advertImage);
            //计数器
            countdownText.setText(remainingSeconds+"");
            // The first run only schedules the next tick and lowers remainingSeconds from 3 to 2,
            // because remaining is not yet below total.
            countdownRunnable.run();
        } else if (advert.getShowType() == 2){
            advertImage.setVisibility(View.GONE);
            videoLayout.setVisibility(View.VISIBLE);
            voiceButton.setVisibility(View.VISIBLE);
            videoPlayer.setMute(true);
            // The skip area stays hidden for a video until the countdown has run more than 3
            // seconds.
            advertLayout.setVisibility(View.GONE);
            voiceButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (voiceState == 0){
                        voiceState = 1;
                        voiceButton.setImageResource(R.mipmap.icon_voice_open);
                        videoPlayer.setMute(false);
                    } else {
                        voiceState = 0;
                        voiceButton.setImageResource(R.mipmap.icon_voice_close);
                        videoPlayer.setMute(true);
                    }
                }
            });
            try {
                String originPath = advert.getUrl();
                String buildFileName = AdvertCache.buildFileName(advert);
                File cacheFile = new File(AdvertCache.VIDEO_CACHE_DIR,buildFileName);
                // A cached copy is played only when a file name could be built and the file exists
                // and is non-empty; otherwise the remote URL is used.
                if (!TextUtils.isEmpty(buildFileName) && cacheFile.exists() && cacheFile.length() > 0){
                   originPath = cacheFile.getAbsolutePath();
                }

                videoPlayer.setAutoPlay(true);
                videoPlayer.setLoop(true);
                videoPlayer.setShowControlView(false);
                SuperPlayerModel superPlayerModel = new SuperPlayerModel();
                superPlayerModel.url = originPath;
                videoPlayer.playWithModel(superPlayerModel);
                videoPlayer.setOnPlayerListener(new OnPlayerListener() {
                    @Override
                    public void onProgress(int position, int duration, long diffTime, long totalTime) {

                    }

                    @Override
                    public void onError() {

                    }

                    @Override
                    public void onCompletion() {
                    }

                    @Override
                    public void onPrepared() {

                        TXVodPlayer player = videoPlayer.getTXVodPlayer();
                        if (player != null) {
                            int layoutW = videoLayout.getMeasuredWidth();
                            int layoutH = videoLayout.getMeasuredHeight();
                            int videoW = player.getWidth();
                            int videoH = player.getHeight();
                            // Takes the larger of the two scale factors so the video covers the
                            // layout and crops the overflow. For example, a 1080x1920 layout and a
                            // 1920x1080 video give max(0.5625, 1.777) = 1.777, so the video is
                            // sized 3413x1920.
                            float dy = (layoutW * 1.0f / videoW) > (layoutH * 1.0f / videoH) ? (layoutW * 1.0f / videoW) : (layoutH * 1.0f / videoH);
                            // 修改 FrameLayout 布局
                            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams)videoPlayer.getLayoutParams();
                            params.width = (int) (videoW * dy);
                            params.height = (int) (videoH * dy);
                            videoPlayer.requestLayout();
                            if (skipTask != null){
                                // Preparation has succeeded, so the 5-second fallback is cancelled
                                // and the countdown takes over.
                                handler.removeCallbacks(skipTask);
                            }
                            float totalDuration = videoPlayer.getTXVodPlayer().getDuration();
                            String message = "视频时长->" + totalDuration;
                            // The duration is truncated to a whole count and used as seconds.
                            // remainingSeconds is reset to match, so the first run again only
                            // schedules a tick.
                            totalSeconds = (long) totalDuration;
                            remainingSeconds = totalSeconds;
                            countdownText.setText(remainingSeconds+"");
                            countdownRunnable.run();
                        }
                    }

                    @Override
                    public void onClickPause() {

                    }

                    @Override
                    public void onClickPlay() {

                    }

                    @Override
                    public boolean onLongClick() {
                        return false;
                    }

                    @Override
                    public void onLongding() {

                    }

                    @Override
                    public void playing() {

                    }
                });
                videoLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {                        if (handler != null){
                        handler.removeCallbacksAndMessages(null);
                    }
                        JumpHelper.getInstance().jumpFromAdvertising(AdvertisingMapActivity.this,advert);
                    }
                });
                // Fallback that leaves the screen after 5 seconds unless onPrepared cancels it
                // first.
                skipTask = new SkipTask();
                handler.postDelayed(skipTask,5 * 1000);
            } catch (Exception e){
                e.printStackTrace();
                ThemeActivity.start(AdvertisingMapActivity.this);
                finish();
            }
        }

        advertLayout.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View view) {
                ThemeActivity.start(AdvertisingMapActivity.this);
                finish();
            }
        });
    }

    /**
     * 销毁窗口
     */
    @Override
    protected void onDestroy() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (countdownRunnable != null){
            // Nulls the field after the handler queue is cleared; only the reference is dropped,
            // since the runnable was already removed from the queue.
            countdownRunnable = null;
        }
        if (videoPlayer != null){
            videoPlayer.stopPlay();
            // Stops and releases the player before super.onDestroy(). The view may exist even on
            // the image path, so it is released in every case.
            videoPlayer.release();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    private SkipTask skipTask;

    private class SkipTask implements Runnable{

        @Override
        public void run() {
            ThemeActivity.start(AdvertisingMapActivity.this);
            finish();
        }
    }

    Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {
            // Skips the display update on the first run, when remaining still equals total. With
            // total 3 the ticks show 2, 1 and 0, and the tick that shows 0 opens ThemeActivity and
            // finishes.
            if (remainingSeconds < totalSeconds) {
                if (totalSeconds > 3) {
                    // For a video longer than 3 seconds, the skip area appears once more than 3
                    // seconds have passed. With total 10 that happens at remaining 6.
                    if (totalSeconds - remainingSeconds > 3){
                        advertLayout.setVisibility(View.VISIBLE);
                    }
                }
                countdownText.setText("" + remainingSeconds);
                if (remainingSeconds == 0) {
                    ThemeActivity.start(AdvertisingMapActivity.this);
                    finish();
                }
            }
            // The next tick is posted before the decrement, so the run that sees 0 posts nothing
            // and the loop stops.
            if (remainingSeconds > 0) {
                handler.postDelayed(this, 1000);
                remainingSeconds--;
            }
        }
    };

    /**
     * The bean goes in as a Serializable extra under "advert", which onCreate reads back with
     * getSerializableExtra.
     */
    public static void start(Context context, AdvertistingBean bean){
        Intent intent = new Intent(context,AdvertisingMapActivity.class);
        intent.putExtra("advert",bean);
        context.startActivity(intent);
    }
}
