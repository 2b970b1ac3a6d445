/*
 * Lets the user crop an image loaded from a path passed in the launching Intent, then writes the
 * crop as a PNG to a second path from the same Intent. startForResult stores both paths under the
 * extras keys that initViews reads back. onCreate sets up the window before the layout is inflated
 * and the views are wired. The close button returns RESULT_CANCELED; the confirm button clips,
 * saves and returns RESULT_OK.
 */
package com.syvatia.shop2.activity.syvatiaUi.common;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.aliyun.svideo.common.utils.NotchScreenUtil;
import com.syvatia.shop2.R;
import com.syvatia.shop2.customview.cn.ClipImageView;
import com.syvatia.shop2.customview.cn.RangeView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 图片裁剪页面
 */
public class CropImageActivity extends AppCompatActivity {
    private String sourceFilePath;//原图路径
    private String savePath;//保存路径
    private ImageView closeButton;//关闭按钮
    private ImageView okButton;//确定按钮
    private ClipImageView clipImageView;//裁剪View
    private RangeView rangeView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        boolean hasNotch = NotchScreenUtil.checkNotchScreen(this);
        // Fullscreen is applied only on screens without a notch, so content is not drawn under the
        // cutout.
        if (!hasNotch) {
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_crop_image);
        initViews();
    }

    private void initViews() {
        // These keys must match those written by startForResult.
        sourceFilePath = getIntent().getStringExtra("fromFilePath");
        savePath = getIntent().getStringExtra("saveFilePath");
        closeButton = (ImageView) findViewById(R.id.iv_close);
        okButton = (ImageView) findViewById(R.id.iv_ok);

        clipImageView = (ClipImageView) findViewById(R.id.iv_image);
        rangeView = (RangeView)findViewById(R.id.view_range);
        clipImageView.setImageURI(Uri.parse(sourceFilePath));
        // Fixes the selection range to a 1:1 square.
        rangeView.setRatio(1, 1);

        // A single listener class serves both buttons and branches on the view id.
        closeButton.setOnClickListener(new ClickListener());
        okButton.setOnClickListener(new ClickListener());
    }

    /**
     * 打开裁剪页面，裁剪结果保存到 savePath 后以 RESULT_OK 返回
     */
    public static void startForResult(Activity activity, String sourcePath, String savePath, int code) {
        Intent intent = new Intent(activity, CropImageActivity.class);
        intent.putExtra("fromFilePath", sourcePath);
        intent.putExtra("saveFilePath", savePath);
        activity.startActivityForResult(intent, code);
    }

    private class ClickListener implements View.OnClickListener {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            // 防止重复点击
            v.setEnabled(false);
            // Re-enables the button after 200 ms, so taps inside that window are ignored.
            v.postDelayed(() -> v.setEnabled(true), 200L);
            if (v.getId() == R.id.iv_close) {
                setResult(RESULT_CANCELED);
                finish();
            } else if (v.getId() == R.id.iv_ok) {
                try {
                    File file = new File(savePath);
                    File fileParent = file.getParentFile();
                    // Missing parent directories are created first so the FileOutputStream can
                    // open the file.
                    if (fileParent != null && !fileParent.exists()) {
                        fileParent.mkdirs();
                    }
                    if (!file.exists()) {
                        file.createNewFile();
                    }
                    Bitmap bitmap = clipImageView.clip();
                    FileOutputStream fos = new FileOutputStream(file);
                    // PNG is lossless, so the quality argument of 100 has no effect.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                    fos.flush();
                    fos.close();
                    setResult(RESULT_OK);
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Click tracking runs after every click, including after finish() has been called.
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }
}
