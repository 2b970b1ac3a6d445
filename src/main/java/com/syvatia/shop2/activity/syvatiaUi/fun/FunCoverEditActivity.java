/*
 * Cover picker for a short video. The video's duration in milliseconds sets the seek bar's range,
 * and moving the bar fetches the closest frame into the ImageView. The done button hands the last
 * fetched frame to saveCover. One MediaMetadataRetriever is opened in onCreate, shared by
 * showFrame and released in onDestroy. frameBitmap carries the chosen frame from showFrame to
 * saveCover.
 */
package com.syvatia.shop2.activity.syvatiaUi.fun;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.aliyun.svideo.base.Constants;
import com.syvatia.shop2.R;
import com.syvatia.shop2.activity.cn.ActivityBase;
import com.syvatia.shop2.utils.syvatiaUtils.image.BitmapUtil2;
import com.syvatia.shop2.utils.syvatiaUtils.screen.ScreenUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.io.IOException;

/**
 * 小视频 - 选封面: the seek bar picks a frame of the video in "vidseo_path"; 完成 crops it like the
 * publish screen does, saves it as a jpg and returns its path as "thumbnail".
 */
public class FunCoverEditActivity extends ActivityBase {
    private ImageView coverImage;
    /**
     * Opened in onCreate and used by every frame lookup, so it must stay open until onDestroy.
     */
    private MediaMetadataRetriever retriever = new MediaMetadataRetriever();
    /**
     * Set only when a frame was actually fetched, so a failed lookup keeps the previous frame.
     */
    private Bitmap frameBitmap;
    private int videoWidth, videoHeight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fun_cover_edit);
        initTitleBar("选择封面");
        // Width and height default to 0 when absent, and a width of 0 makes saveCover return no
        // cover.
        videoWidth = getIntent().getIntExtra("videoWidth", 0);
        videoHeight = getIntent().getIntExtra("videoHeight", 0);
        coverImage = findViewById(R.id.mIvCover);
        SeekBar timeBar = findViewById(R.id.mSbCoverTime);
        int duration = 0;
        try {
            retriever.setDataSource(getIntent().getStringExtra("vidseo_path"));
            // A bad path or a missing duration throws a RuntimeException (parseInt of null
            // included). Either leaves duration at 0, so the bar has no range and only the frame
            // at time 0 is tried.
            duration = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        timeBar.setMax(duration);
        timeBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags fetch frames; setMax and other programmatic changes do not.
                if (fromUser) {
                    showFrame(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // The first frame is shown at once, so there is a cover even if the user never moves the
        // bar.
        showFrame(0);
        setRightTextButton("完成", new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                saveCover();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Shows the frame nearest to timeMs; a time with no frame keeps the last one shown.
     */
    private void showFrame(int timeMs) {
        try {
            // The retriever takes microseconds. Milliseconds are multiplied by 1000 as a long so
            // that long videos do not overflow int; for example 3,000,000 ms becomes 3,000,000,000
            // µs.
            Bitmap bitmap = retriever.getFrameAtTime(timeMs * 1000L, MediaMetadataRetriever.OPTION_CLOSEST);
            if (bitmap != null) {
                frameBitmap = bitmap;
                coverImage.setImageBitmap(bitmap);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    /**
     * Without a frame the screen closes with no result, so the publish screen keeps its cover.
     */
    private void saveCover() {
        if (frameBitmap != null && videoWidth > 0) {
            // This is the video's height when scaled to the screen width. For example, a
            // 1080-pixel-wide screen and a 720x1280 video give 1080 * 1280 / 720 = 1920.
            int cutHeight = (int) (ScreenUtils.getScreenWidth(context) * videoHeight * 1.0F / videoWidth);
            // The timestamp in the file name gives each saved cover its own file.
            String outputPath = Constants.SDCardConstants.getDir(context) + "/" + System.currentTimeMillis() + ".jpg";
            BitmapUtil2.cropAndSave(context, frameBitmap, 0.75f, cutHeight, outputPath);
            Intent data = new Intent();
            data.putExtra("thumbnail", outputPath);
            setResult(RESULT_OK, data);
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // A failure to release is only logged.
            retriever.release();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
