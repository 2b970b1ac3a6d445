/*
 * Shows a camera's preview on this view's surface, starting it when the later of the camera or the
 * surface becomes ready. The surface callback starts the preview when the surface is created and
 * stops it when the surface is destroyed, while setCamera starts it at once if the surface is
 * already valid. The view never opens or releases the camera; that stays with the caller.
 */
package com.syvatia.shop2.customview.cn;

import android.content.Context;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;

/**
 * SurfaceView showing the preview of the camera it is given.
 */
public class LiveCameraView extends SurfaceView implements SurfaceHolder.Callback {

    private Camera camera;

    public LiveCameraView(Context context) {
        this(context, null);
    }

    public LiveCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(this);
    }

    public void setCamera(Camera camera) {
        this.camera = camera;
        // Without a valid surface the preview waits for surfaceCreated, which calls startPreview
        // with the stored camera.
        if (getHolder().getSurface() != null && getHolder().getSurface().isValid()) {
            startPreview(getHolder());
        }
    }

    private void startPreview(SurfaceHolder holder) {
        if (camera == null) {
            return;
        }
        try {
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        startPreview(holder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (camera != null) {
            camera.stopPreview();
        }
    }
}
