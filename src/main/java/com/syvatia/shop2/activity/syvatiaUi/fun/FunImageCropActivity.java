package com.syvatia.shop2.activity.syvatiaUi.fun;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.aliyun.svideo.sdk.external.struct.common.VideoDisplayMode;
import com.syvatia.shop2.R;
import com.syvatia.shop2.activity.cn.ActivityBase;
import com.syvatia.shop2.utils.syvatiaUtils.glide.ImageLoader2;

/**
 * Shows the picture at "mPath" the way the video will frame it: "mCropMode" SCALE fits the whole
 * picture into the frame, FILL fills the frame and cuts off what overflows.
 */
public class FunImageCropActivity extends ActivityBase {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fun_image_crop);
        ImageView imageView = (ImageView) findViewById(R.id.fun_crop_image);
        VideoDisplayMode cropMode = (VideoDisplayMode) getIntent().getSerializableExtra("mCropMode");
        imageView.setScaleType(cropMode == VideoDisplayMode.FILL ? ImageView.ScaleType.CENTER_CROP : ImageView.ScaleType.FIT_CENTER);
        ImageLoader2.loadImage(getIntent().getStringExtra("mPath"), imageView);
        findViewById(R.id.fun_crop_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
