/*
 * Scans QR codes with the camera and routes the decoded text. onResume opens the camera at once if
 * the preview surface exists; otherwise it waits for surfaceCreated. Opening the driver creates
 * the CaptureActivityHandler that getHandler exposes. handleDecode beeps, vibrates and hands the
 * text to processScanResult, which opens a supplier page, a product page or the plain-text result
 * screen. onPause stops the handler and closes the camera, so each resume starts a fresh handler,
 * and onDestroy releases the timer and media player.
 */
package com.syvatia.shop2.activity.cn;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.syvatia.shop2.adapter.home2.ActivityJumper;
import com.syvatia.shop2.scan.camera.core.CameraManager;
import com.syvatia.shop2.utils.common.Logger;
import com.syvatia.shop2.utils.syvatiaUtils.tracking.ProductEvents;
import com.syvatia.shop2.zxing.part.decoding.CaptureActivityHandler;
import com.syvatia.shop2.zxing.part.decoding.InactivityTimer;
import com.syvatia.shop2.zxing.part.view.ViewfinderView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.io.IOException;
import java.util.Vector;

/**
 * 扫描二维码
 */
public class Scan_QR_CodeActivity extends ActivityBase implements SurfaceHolder.Callback, View.OnClickListener {

    private Context context = this;
    private CaptureActivityHandler handler;
    private ViewfinderView viewfinderView;
    /**
     * Set in surfaceCreated and cleared in surfaceDestroyed, so onResume knows whether the camera
     * can be opened right away.
     */
    private boolean hasSurface;

    private Vector<BarcodeFormat> decodeFormats;
    private String characterSet;
    private InactivityTimer inactivityTimer;
    private MediaPlayer mediaPlayer;
    private boolean playBeep;
    private boolean vibrate;

    /**
     * Rewinds after each play so the next start plays the beep from the beginning.
     */
    private final MediaPlayer.OnCompletionListener beepListener = new MediaPlayer.OnCompletionListener()
    {
        @Override
        public void onCompletion(MediaPlayer mediaPlayer) {
            mediaPlayer.seekTo(0);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_scan_qr_code);
        CameraManager.init(getApplication());
        viewfinderView = (ViewfinderView) findViewById(R.id.viewfinder_view);
        hasSurface = false;
        inactivityTimer = new InactivityTimer(this);
    }

    private void initBeepSound() {
        // Runs only when beeping is allowed and no player exists yet, so repeated resumes reuse
        // one player.
        if (playBeep && mediaPlayer == null)
        {
            // Play the beep on the music stream.
            setVolumeControlStream(AudioManager.STREAM_MUSIC);
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnCompletionListener(beepListener);

            // The raw resource is read through its descriptor with offset and length because it
            // sits inside the package file rather than as a standalone file.
            AssetFileDescriptor file = getResources().openRawResourceFd(
                    R.raw.beep);
            try
            {
                mediaPlayer.setDataSource(file.getFileDescriptor(),
                        file.getStartOffset(), file.getLength());
                file.close();
                mediaPlayer.setVolume(0.1F, 0.1F);
                mediaPlayer.prepare();
            } catch (IOException e)
            {
                // If loading fails the player is dropped, so playBeepAndVibrate skips the sound
                // but still vibrates.
                mediaPlayer = null;
            }
        }
    }

    private static final long VIBRATE_DURATION = 200L;

    private void playBeepAndVibrate() {
        if (playBeep && mediaPlayer != null)
        {
            mediaPlayer.start();
        }
        if (vibrate) {
            Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
            // Vibrates for VIBRATE_DURATION, 200 ms.
            vibrator.vibrate(VIBRATE_DURATION);
        }
    }

    @Override
    protected void onDestroy() {
        inactivityTimer.shutdown();
        if (mediaPlayer != null)
        {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (handler != null)
        {
            // The handler is stopped and cleared before the camera closes, so openCamera builds a
            // new one on the next resume.
            handler.quitSynchronously();
            handler = null;
        }
        CameraManager.getInstance().closeDriver();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        SurfaceView surfaceView = (SurfaceView) findViewById(R.id.preview_view);

        SurfaceHolder surfaceHolder = surfaceView.getHolder();
        if (hasSurface)
        {
            openCamera(surfaceHolder);
        }
        else
        {
            // With no surface yet, the activity waits for surfaceCreated to open the camera. Push
            // buffers are the surface type older Android versions need for a camera preview.
            surfaceHolder.addCallback(this);
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }
        decodeFormats = null;
        characterSet = null;

        // The beep is allowed only in normal ringer mode, so silent or vibrate mode turns it off,
        // while vibration stays on in every mode.
        playBeep = true;
        AudioManager audioService = (AudioManager)getSystemService(AUDIO_SERVICE);
        if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
            playBeep = false;
        }
        initBeepSound();
        vibrate = true;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height)
    {

    }

    @Override
    public void surfaceCreated(SurfaceHolder holder)
    {
        // The flag stops the camera from being opened twice for one surface.
        if (!hasSurface)
        {
            hasSurface = true;
            openCamera(holder);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder)
    {
        hasSurface = false;
    }

    private void openCamera(SurfaceHolder surfaceHolder)
    {
        try
        {
            // On an IO or runtime failure the method returns without creating a handler, so no
            // decoding runs until a later open succeeds.
            CameraManager.getInstance().openDriver(surfaceHolder);
        } catch (IOException ioe)
        {
            return;
        } catch (RuntimeException e)
        {
            return;
        }
        // A handler is created only when none exists; onPause clears it for the next open.
        if (handler == null)
        {
            handler = new CaptureActivityHandler(this, decodeFormats,
                    characterSet);
        }
    }

    public void drawViewfinder() {
        this.viewfinderView.drawViewfinder();
    }

    public Handler getHandler()
    {
        return handler;
    }

    public ViewfinderView getViewfinderView()
    {
        return viewfinderView;
    }

    /**
     * Resets the inactivity timer, signals the user, then routes the text; the log line runs after
     * routing has already called finish.
     */
    public void handleDecode(Result rawResult, Bitmap barcode) {
        inactivityTimer.onActivity();
        playBeepAndVibrate();
        String resultString = rawResult.getText();
        processScanResult(resultString, barcode);
        Logger.logError("qiso","扫描结果 :"+resultString);
    }

    /**
     * Passes the raw text under "result" and the scanned bitmap under "bitmap" to
     * Scan_QR_Code_resultActivity, then closes the scanner.
     */
    public void openResultActivity(String resultString,Bitmap barcode) {
        Intent resultIntent = new Intent();
        Bundle mBundle = new Bundle();
        // 显示文本二维码
        mBundle.putString("result", resultString);
        mBundle.putParcelable("bitmap", barcode);
        resultIntent.putExtras(mBundle);
        resultIntent.setClass(context, Scan_QR_Code_resultActivity.class);
        context.startActivity(resultIntent);
        this.finish();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v)
    {
        // Only the TOP_back view finishes the screen; every click is tracked.
        if(v.getId() == R.id.TOP_back)
        {
            finish();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public void processScanResult(String resultString,Bitmap barcode){
        Logger.logError("qisoscan","qisoscan");
        // Non-empty text is expected as colon-separated fields, with GoodId at index 1 and
        // ChannelId at index 2. For "a:123:45", GoodId is "123" and ChannelId is "45". Text with
        // fewer than three fields throws ArrayIndexOutOfBoundsException, which the catch sends to
        // the plain-text result screen, as it does for empty text.
        if (!resultString.equals("")) {
            try {
                   String[] nr = resultString.split(":");
                   String GoodId = nr[1];
                   String ChannelId = nr[2];
                Logger.logError("qisoscan","GoodId:"+GoodId+"ChannelId:"+ChannelId);
                // Text containing 供应商 opens BusinessHomeActivity with GoodId as the companyId. Any
                // other text opens a product page and records the scan as the source module.
                if (resultString.contains("供应商")){
                    Intent intent = new Intent();
                    intent.putExtra("companyId",GoodId);
                    intent.setClass(context, BusinessHomeActivity.class);
                    context.startActivity(intent);
                }else{
                    //商品
                    ActivityJumper.getInstance().openProduct(context,1,GoodId,null);
                    ProductEvents.getInstance().setModuleSource("扫描二维码");
                }
                this.finish();
            } catch (Exception e) {
                openResultActivity(resultString,barcode);
            }
        }else{
            openResultActivity(resultString,barcode);
        }
    }
}
