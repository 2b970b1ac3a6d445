/*
 * Plays a single video: onCreate reads the videoUrl extra, shows a loading dialog, sets up a
 * SuperPlayerView to auto-play once without controls, and starts playback. The player listener
 * moves the progress bar and closes the dialog once playback is prepared, fails or completes. The
 * back view and the back key both simply finish the activity. onDestroy dismisses the dialog and
 * then stops and releases the player. The activity also registers itself with ActivityManager2
 * while being created.
 */
package com.syvatia.shop2.video.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;

import com.aliyun.svideo.common.utils.NotchScreenUtil;
import com.syvatia.shop2.R;
import com.syvatia.shop2.dialog.ProgressDialogHelper;
import com.syvatia.shop2.utils.common.ActivityManager2;
import com.tencent.player.OnPlayerListener;
import com.tencent.player.SuperPlayerModel;
import com.tencent.player.SuperPlayerView;

public class VideoPlayerActivity extends Activity {

    private String videoUrl;
    private View backView;
    private ProgressBar progressBar;
    private SuperPlayerView player;
    private ProgressDialogHelper loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because Android rejects window feature requests after
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // On notched screens the status bar stays visible and only the title is removed.
        if (!NotchScreenUtil.checkNotchScreen(this)) {
            //非刘海屏时全屏显示
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        // The screen stays on while this window is showing, so playback is not cut off by a screen
        // timeout.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_video_player);
        ActivityManager2.addActivity(this);
        // Any exception during setup is swallowed, so later fields can remain unassigned;
        // onDestroy null-checks them for that case.
        try {
            videoUrl = getIntent().getStringExtra("videoUrl");
            backView = findViewById(R.id.mBackView);
            progressBar = findViewById(R.id.mProgressBar);
            player = findViewById(R.id.mVideoPlayer);
            loadingDialog = new ProgressDialogHelper(this);
            loadingDialog.setMessage("视频加载中...");
            // The dialog stays up until the listener reports prepared, error or completion.
            loadingDialog.show();
            player.setLoop(false);//播放的模式（循环或者单次）
            player.setAutoPlay(true);//是否自动播放
            player.setShowControlView(false);//是否显示控制面板
            SuperPlayerModel model = new SuperPlayerModel();
            model.url = videoUrl;
            player.playWithModel(model);
            player.setOnPlayerListener(new OnPlayerListener() {
                @Override
                public void onProgress(int currentPosition, int duration, long allTime, long currentTime) {
                    if (progressBar != null) {
                        // currentPosition is passed straight to the bar, so the bar's maximum must
                        // be on the same scale as the player's positions.
                        progressBar.setProgress(currentPosition);
                    }
                }
                @Override
                public void onLongding() {
                }
                @Override
                public void onPrepared() {
                    loadingDialog.dismiss();
                }
                @Override
                public void onError() {
                    loadingDialog.dismiss();
                }

                @Override
                public void onCompletion() {
                    loadingDialog.dismiss();
                }

                @Override
                public void onClickPlay() {

                }

                @Override
                public void playing() {

                }

                @Override
                public void onClickPause() {

                }
                @Override
                public boolean onLongClick() {
                    return false;
                }
            });
            backView.setOnClickListener(new BackClickListener());
        } catch (Exception e) {
            // 初始化失败时忽略
        }
    }
    @Override
    protected void onDestroy() {
        // These checks cover a setup that threw before the dialog or player was assigned.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        if (player != null) {
            // Playback is stopped before the player's resources are released.
            player.stopPlay();
            player.release();
        }
        super.onDestroy();
    }

    private class BackClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Only the back view's id closes the screen.
            if (v.getId() == R.id.mBackView) {
                finish();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed by returning true after finish, so the default back handling
        // does not also run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
