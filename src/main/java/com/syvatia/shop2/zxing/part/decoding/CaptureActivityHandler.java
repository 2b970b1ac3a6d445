/*
 * Runs the scan loop across two threads. The constructor sets the reader's hints, starts a decode
 * HandlerThread and the camera preview, then asks for a frame. Each frame is decoded on that
 * thread, and the outcome is posted back to this main-looper handler. After a failure it asks for
 * another frame; a success goes to the activity and no further frame is asked for.
 * quitSynchronously ends the loop.
 */
package com.syvatia.shop2.zxing.part.decoding;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.syvatia.shop2.activity.cn.Scan_QR_CodeActivity;
import com.syvatia.shop2.scan.camera.core.CameraManager;

import java.util.Collection;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;

/**
 * Runs the scan: starts the preview, decodes preview frames on a worker thread with ZXing and
 * asks for the next frame until one decodes; then hands the result to the scanner screen.
 */
public class CaptureActivityHandler extends Handler {

    private static final int DECODE = 1;
    private static final int DECODE_SUCCEEDED = 2;
    private static final int DECODE_FAILED = 3;

    private final Scan_QR_CodeActivity activity;
    private final HandlerThread decodeThread;
    private final Handler decodeHandler;
    private final MultiFormatReader reader = new MultiFormatReader();

    public CaptureActivityHandler(Scan_QR_CodeActivity activity, Collection<BarcodeFormat> decodeFormats, String characterSet) {
        super(Looper.getMainLooper());
        this.activity = activity;
        Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
        // A null or empty format list falls back to QR Code, EAN-13 and Code 128.
        hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats == null || decodeFormats.isEmpty()
                ? EnumSet.of(BarcodeFormat.QR_CODE, BarcodeFormat.EAN_13, BarcodeFormat.CODE_128) : decodeFormats);
        if (characterSet != null) {
            hints.put(DecodeHintType.CHARACTER_SET, characterSet);
        }
        reader.setHints(hints);
        decodeThread = new HandlerThread("decode");
        decodeThread.start();
        // Acts only on DECODE, taking the frame from obj and its width and height from arg1 and
        // arg2. It is created after start() because getLooper needs a started thread.
        decodeHandler = new Handler(decodeThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == DECODE) {
                    decode((byte[]) msg.obj, msg.arg1, msg.arg2);
                }
            }
        };
        CameraManager.getInstance().startPreview();
        restartPreviewAndDecode();
    }

    private void decode(byte[] data, int width, int height) {
        Result result = null;
        try {
            // Covers the whole frame from its corner, not just the framing rectangle, unmirrored.
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
            result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (ReaderException e) {
            result = null;
        } finally {
            // Reset after every attempt, found or not, so state kept by decodeWithState does not
            // carry into the next frame.
            reader.reset();
        }
        if (result != null) {
            // Posted to the main-looper handler, so handleDecode and the next frame request run on
            // the main thread.
            obtainMessage(DECODE_SUCCEEDED, result).sendToTarget();
        } else {
            obtainMessage(DECODE_FAILED).sendToTarget();
        }
    }

    private void restartPreviewAndDecode() {
        CameraManager.getInstance().requestPreviewFrame(decodeHandler, DECODE);
        CameraManager.getInstance().requestAutoFocus();
        activity.getViewfinderView().drawViewfinder();
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == DECODE_SUCCEEDED) {
            activity.handleDecode((Result) msg.obj, (Bitmap) null);
        } else if (msg.what == DECODE_FAILED) {
            // A failed frame only asks for the next one; autofocus and the viewfinder redraw
            // happen only when restartPreviewAndDecode runs.
            CameraManager.getInstance().requestPreviewFrame(decodeHandler, DECODE);
        }
    }

    /** Stops the preview and the decode thread, waiting for the thread to end. */
    public void quitSynchronously() {
        CameraManager.getInstance().stopPreview();
        decodeThread.quit();
        try {
            // Waits up to 500 ms for a frame in progress; an interruption sets the flag again for
            // the caller.
            decodeThread.join(500);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        // Drops results the decode thread posted before quitting, so handleDecode cannot run after
        // the scan has stopped.
        removeMessages(DECODE_SUCCEEDED);
        removeMessages(DECODE_FAILED);
    }
}
