/*
 * Trim screen for a video. The VideoView plays the source file, and FunVideoCropSeekBar callbacks
 * pause, seek and restart it while writing the chosen range into startMs and endMs. onPrepared
 * sets the whole file as the first range and passes its length to the seek bar. Confirm packs the
 * path, start and length into the result; back cancels. Callers go through startForResult because
 * onCreate needs the inputParam extra straight away.
 */
package com.syvatia.shop2.activity.syvatiaUi.fun;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import com.aliyun.svideo.crop.bean.AlivcCropInputParam;
import com.aliyun.svideo.crop.bean.AlivcCropOutputParam;
import com.syvatia.shop2.R;
import com.syvatia.shop2.activity.cn.ActivityBase;
import com.syvatia.shop2.customview.qincaoview.fun.FunVideoCropSeekBar;

/**
 * Picks the part of a video to keep: the video plays in the preview, the handles of the seek bar
 * set the range (at least the input's minimum crop duration), and 完成 returns the range as an
 * AlivcCropOutputParam under "outputParam". The file is not re-encoded; the range is played from
 * the source file.
 */
public class FunVideoCropActivity extends ActivityBase {
    private AlivcCropInputParam inputParam;
    private VideoView videoView;
    private TextView durationText;
    /**
     * Both values are positions in the source, in milliseconds. endMs stays 0 until the player is
     * prepared or a handle moves, and onPrepared uses that to detect the first preparation.
     */
    private long startMs;
    private long endMs;

    public static void startForResult(Activity activity, AlivcCropInputParam param, int requestCode) {
        Intent intent = new Intent(activity, FunVideoCropActivity.class);
        intent.putExtra("inputParam", param);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fun_video_crop);
        inputParam = (AlivcCropInputParam) getIntent().getSerializableExtra("inputParam");
        videoView = (VideoView) findViewById(R.id.fun_crop_video);
        durationText = (TextView) findViewById(R.id.fun_crop_duration);
        final FunVideoCropSeekBar seekBar = (FunVideoCropSeekBar) findViewById(R.id.fun_crop_seekbar);
        // The shortest range the handles may select comes from the input parameters.
        seekBar.setSelectedMinMs(inputParam.getMinCropDuration());
        seekBar.setOnSeekBarChangeListener(new FunVideoCropSeekBar.SeekBarListener() {
            @Override
            public void seekTo(long seekMs) {
                videoView.seekTo((int) seekMs);
            }

            @Override
            public void onSeekStart() {
                // Playback pauses while a handle is dragged and restarts from the position where
                // the handle was released.
                videoView.pause();
            }

            @Override
            public void onSeekFinished(long seekMs) {
                videoView.seekTo((int) seekMs);
                videoView.start();
            }

            @Override
            public void onSeekEnd() {
                videoView.start();
            }

            @Override
            public void onRangeChanged(long leftPosition, long rightPosition, int index) {
                // The selected range is stored exactly as the seek bar reports it.
                startMs = leftPosition;
                endMs = rightPosition;
                showDuration();
                // Seeking to the new start shows the first frame of the selection while the
                // handles move.
                videoView.seekTo((int) startMs);
            }
        });
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // Only the first preparation sets the range; any later preparation keeps the range
                // already chosen.
                if (endMs == 0) {
                    startMs = 0;
                    endMs = mp.getDuration();
                    seekBar.setDurationMs(endMs);
                }
                showDuration();
                // Looping replays the whole file, not only the selected range.
                mp.setLooping(true);
                videoView.start();
            }
        });
        videoView.setVideoPath(inputParam.getPath());

        findViewById(R.id.fun_crop_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });
        findViewById(R.id.fun_crop_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent data = new Intent();
                // The output holds a start and a length. For example, a range of 2000 to 7000 ms
                // gives start 2000 and duration 5000.
                data.putExtra("outputParam", new AlivcCropOutputParam(inputParam.getPath(), startMs, endMs - startMs));
                setResult(RESULT_OK, data);
                finish();
            }
        });
    }

    private void showDuration() {
        // For example, 5000 ms of selection shows 已选 5.0s.
        durationText.setText(String.format("已选 %.1fs", (endMs - startMs) / 1000f));
    }

    @Override
    public void onPause() {
        super.onPause();
        // Nothing here restarts playback on resume; only a new preparation or a seek callback
        // starts it again.
        videoView.pause();
    }
}
