/*
 * Wraps a GLSurfaceView around a native rendering engine. Public methods called on the UI thread
 * become Runnables queued onto the GL thread, where they call native methods, and native callbacks
 * are posted back to the UI thread through View.post. Before each native draw the renderer
 * throttles to the rate set by setFPS, drains Runnables from runOnLoaded and serves a pending
 * snapshot request. Touch events are scaled to the view size and forwarded on the GL thread.
 * Display rotation is tracked by a display listener or, on older platforms, a configuration
 * broadcast plus an orientation listener, and the view must be disposed once, on detach or by its
 * owner.
 */
package cn.garretix;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.hardware.display.DisplayManager;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.Surface;
import android.view.View;
import android.view.WindowManager;

import java.util.concurrent.ConcurrentLinkedQueue;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.opengles.GL10;

public class Scene extends GLSurfaceView {

    /**
     * Handed unchanged to onSnapShot on the GL thread, so unlike the preload and message callbacks
     * it is not wrapped to reach the UI thread.
     */
    public interface AsyncCallback<T> {
        void onSuccess(T result);
        void onFail(Throwable error);
    }

    /**
     * Minimum gap in milliseconds between frames, set by setFPS; 0 turns throttling off.
     */
    private long interval;
    private long fps;
    /**
     * Read and written only in onDrawFrame on the GL thread; endTime marks when the previous frame
     * finished waiting, and the next wait is measured from it.
     */
    private long startTime;
    private long endTime;
    private long internal;
    /**
     * Pending snapshot request; it and needSnapshot are written only by Runnables on the GL thread
     * and read in onDrawFrame, so no lock guards them.
     */
    private AsyncCallback<Bitmap> callback ;
    /**
     * Concurrent because runOnLoaded fills it on the caller's thread while onDrawFrame drains it
     * on the GL thread.
     */
    private ConcurrentLinkedQueue<Runnable> queue = new ConcurrentLinkedQueue<>();
    private boolean needSnapshot = false;
    /**
     * Swapped under disposeLock so the teardown in dispose runs a single time, even with callers
     * on several threads.
     */
    private boolean disposed = false;
    /**
     * When true, detaching from the window no longer calls dispose and the owner has to call it.
     */
    private boolean manualDispose = false;
    private Object disposeLock = new Object();

    public interface IUriTranslator {
        String tryTranslateUriPathToLocalPath(String uriPath);
    }

    private static native void onSetUriTranslator(IUriTranslator uriTranslator);

    /**
     * Static and called directly on the caller's thread rather than through queueEvent, so it is
     * not ordered with calls queued on any scene.
     */
    public static void setUriTranslator(IUriTranslator uriTranslator){
         onSetUriTranslator(uriTranslator);
    }

    public interface PreLoadCallback {
        void onFound();
        void onLoad(boolean onlineMode);
        void onLost();
    }

    private native void onPreLoadTarget(String info, PreLoadCallback callback);

    /**
     * The native preload runs on the GL thread; native code only ever sees mCallback, and each
     * notification reaches callback later on the UI thread through View.post.
     */
    public void preLoadTarget(final String info, final PreLoadCallback callback) {
        // wraps the callback so that every notification is delivered on the UI thread
        final PreLoadCallback mCallback = new PreLoadCallback() {
            @Override
            public void onFound() {
                post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onFound();
                    }
                });
            }

            @Override
            public void onLoad(final boolean onlineMode) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onLoad(onlineMode);
                    }
                });
            }

            @Override
            public void onLost() {
                post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onLost();
                    }
                });
            }
        };

        queueEvent(new Runnable() {
            @Override
            public void run() {
                onPreLoadTarget(info, mCallback);
            }
        });
    }

    /**
     * Builds a new recorder bound to this view on every call; nothing here caches or tracks it.
     */
    public PlayerRecorder createRecorder(PlayerRecorder.Configuration recorderConfig)
    {
        return new PlayerRecorder(this, recorderConfig);
    }

    private native void onAttached();
    private native void onDetached();
    private native void onSurfaceCreated(int width, int height, boolean conserveble);
    private native void onSurfaceChanged(int width, int height);
    private native boolean onSnapShot(int width, int height, AsyncCallback<Bitmap> callback);
    private native void onDrawFrame();
    private native void onResumeNative();
    private native void onPauseNative();
    private native void onTouchDown(int fingerId, float x, float y, float pressure);
    private native void onTouchUp(int fingerId, float x, float y, float pressure);
    private native void onTouchMove(TouchMoveFinger[] fingers);
    private native void onTouchCancel();


    private native boolean isContextPreserved();

    /**
     * Requests a context with client version 2 for the chosen config, sharing objects with no
     * other context.
     */
    private static class ContextFactory implements EGLContextFactory {
        private static int EGL_CONTEXT_CLIENT_VERSION = 0x3098;
        public EGLContext createContext(EGL10 egl, EGLDisplay display, EGLConfig eglConfig) {
            int[] attrib_list = {EGL_CONTEXT_CLIENT_VERSION, 2, EGL10.EGL_NONE};

            return egl.eglCreateContext(display, eglConfig, EGL10.EGL_NO_CONTEXT, attrib_list);
        }

        public void destroyContext(EGL10 egl, EGLDisplay display,
                EGLContext context) {
            egl.eglDestroyContext(display, context);
        }
    }

    /**
     * Tries six attribute lists from most to least demanding, then picks among the configs
     * matching the first list that has any.
     */
    private static class ConfigChooser implements EGLConfigChooser {

        /**
         * Static, so the flag from the most recently constructed Scene applies to every later
         * config choice in any instance.
         */
        static boolean disableMSAA;

        public EGLConfig chooseConfig(EGL10 egl, EGLDisplay display) {
            int[] attrs = { EGL10.EGL_RENDERABLE_TYPE, 4, EGL10.EGL_RED_SIZE, 8, EGL10.EGL_GREEN_SIZE, 8, EGL10.EGL_BLUE_SIZE, 8, EGL10.EGL_STENCIL_SIZE, 8, EGL10.EGL_DEPTH_SIZE, 24, EGL10.EGL_SAMPLE_BUFFERS, 1, EGL10.EGL_SAMPLES, 4, EGL10.EGL_NONE };
            int[] attrs2 = { EGL10.EGL_RENDERABLE_TYPE, 4, EGL10.EGL_RED_SIZE, 8, EGL10.EGL_GREEN_SIZE, 8, EGL10.EGL_BLUE_SIZE, 8, EGL10.EGL_STENCIL_SIZE, 8, EGL10.EGL_DEPTH_SIZE, 16, EGL10.EGL_SAMPLE_BUFFERS, 1, EGL10.EGL_SAMPLES, 4, EGL10.EGL_NONE };
            int[] attrs3 = { EGL10.EGL_RENDERABLE_TYPE, 4, EGL10.EGL_RED_SIZE, 8, EGL10.EGL_GREEN_SIZE, 8, EGL10.EGL_BLUE_SIZE, 8, EGL10.EGL_DEPTH_SIZE, 16, EGL10.EGL_SAMPLE_BUFFERS, 1, EGL10.EGL_SAMPLES, 4, EGL10.EGL_NONE };
            int[] attrs4 = { EGL10.EGL_RENDERABLE_TYPE, 4, EGL10.EGL_RED_SIZE, 8, EGL10.EGL_GREEN_SIZE, 8, EGL10.EGL_BLUE_SIZE, 8, EGL10.EGL_STENCIL_SIZE, 8, EGL10.EGL_DEPTH_SIZE, 24, EGL10.EGL_NONE };
            int[] attrs5 = { EGL10.EGL_RENDERABLE_TYPE, 4, EGL10.EGL_RED_SIZE, 8, EGL10.EGL_GREEN_SIZE, 8, EGL10.EGL_BLUE_SIZE, 8, EGL10.EGL_STENCIL_SIZE, 8, EGL10.EGL_DEPTH_SIZE, 16, EGL10.EGL_NONE };
            int[] attrs6 = { EGL10.EGL_RENDERABLE_TYPE, 4, EGL10.EGL_RED_SIZE, 4, EGL10.EGL_GREEN_SIZE, 4, EGL10.EGL_BLUE_SIZE, 4, EGL10.EGL_NONE };

            // Zeroes the sample-buffer and sample-count values of the three multisampled lists;
            // the third lacks the stencil pair, so its values sit at 11 and 13 instead of 13 and
            // 15.
            if (disableMSAA)
            {
                attrs[13] = 0;
                attrs[15] = 0;
                attrs2[13] = 0;
                attrs2[15] = 0;
                attrs3[11] = 0;
                attrs3[13] = 0;
            }

            // Fallback order: 24-bit depth with stencil and 4 samples, then 16-bit depth, then no
            // stencil, then the same two depth and stencil lists without multisampling, and last a
            // list asking only 4 bits per channel.
            EGLConfig[] configs = tryChooseConfig(egl, display, attrs);

            if (configs == null)
                configs = tryChooseConfig(egl, display, attrs2);
            if (configs == null)
                configs = tryChooseConfig(egl, display, attrs3);

            if (configs == null)
                configs = tryChooseConfig(egl, display, attrs4);
            if (configs == null)
                configs = tryChooseConfig(egl, display, attrs5);
            if (configs == null)
                configs = tryChooseConfig(egl, display, attrs6);

            if (configs == null) {
                throw new IllegalArgumentException("fail to choose EGL configs");
            }
            // First pass returns the first config whose first queried value is at least 16 and
            // whose next four read 8, 8, 8 and 0; a failed query counts as 0.
            for (EGLConfig config : configs) {
                int[] value = new int[1];
                int depth = egl.eglGetConfigAttrib(display, config, 12325, value) ? value[0] : 0;
                if (depth < 16) continue;
                int r = egl.eglGetConfigAttrib(display, config, 12324, value) ? value[0] : 0;
                int g = egl.eglGetConfigAttrib(display, config, 12323, value) ? value[0] : 0;
                int b = egl.eglGetConfigAttrib(display, config, 12322, value) ? value[0] : 0;
                int a = egl.eglGetConfigAttrib(display, config, 12321, value) ? value[0] : 0;
                if (r == 8 && g == 8 && b == 8 && a == 0) return config;
            }
            // Second pass keeps only the at-least-16 test; when no config passes either pass, the
            // first match is returned anyway.
            for (EGLConfig config : configs) {
                int[] value = new int[1];
                int depth = egl.eglGetConfigAttrib(display, config, 12325, value) ? value[0] : 0;
                if (depth < 16) continue;
                return config;
            }
            return configs[0];
        }

        /**
         * Calls eglChooseConfig twice, first with a null array to count matches, then to fill an
         * array of that size; returns null rather than an empty array so fallbacks can be chained.
         */
        EGLConfig[] tryChooseConfig(EGL10 egl, EGLDisplay display, int attrs[]) {
            int[] count = new int[1];
            egl.eglChooseConfig(display, attrs, null, 0, count);
            int cnt = count[0];
            if (cnt <= 0) return null;
            EGLConfig[] configs = new EGLConfig[cnt];
            egl.eglChooseConfig(display, attrs, configs, cnt, count);
            return configs;
        }
    }

    /**
     * Keeps multisampling enabled.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public Scene(Activity activity) {
        this(activity,false);
    }

     /**
     * @param disableMSAA disables multisample anti-aliasing when choosing the EGL config.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public Scene(final Activity activity, final boolean disableMSAA) {
        super(activity);

        // Whether the EGL context is kept across onPause is decided by the native side.
        if (isContextPreserved())
            setPreserveEGLContextOnPause(true);
        setEGLContextFactory(new ContextFactory());
        ConfigChooser chooser = new ConfigChooser();
        // Set on the static field before the chooser is installed, so the GL thread sees this
        // instance's flag when it picks a config.
        ConfigChooser.disableMSAA = disableMSAA;
        setEGLConfigChooser(chooser);
        setRenderer(new GLSurfaceView.Renderer() {

            @Override
            public void onDrawFrame(GL10 arg0) {
                // throttle to the configured frame interval
                startTime = System.currentTimeMillis();
                // E.g. with interval 33 and 20 ms elapsed, the loop sleeps 1 ms at a time until
                // the remaining gap is 1 ms or less, about 32 ms in all; an interrupt ends the
                // wait early.
                long internal=startTime-endTime;
                if(internal<interval){
                    while (interval-internal>1){
                        try {
                            Thread.sleep(1);
                        }catch (Exception e){
                            break;
                        }
                        startTime = System.currentTimeMillis();
                        internal=startTime-endTime;
                    }
                }
                // Stamped before the native draw, so draw time counts toward the next frame's
                // interval instead of adding to it.
                endTime = System.currentTimeMillis();

                // Drains every Runnable queued so far and posts each to the UI thread, so
                // runOnLoaded tasks run there after a frame has begun, not on the GL thread.
                while(true){
                    Runnable r=queue.poll();
                    if(r==null){
                        break;
                    }
                    Scene.this.post(r);
                }
                // A pending snapshot is taken at the view's current size before this frame draws,
                // then cleared so it is taken once.
                if(needSnapshot){
                    Scene.this.onSnapShot(Scene.this.getWidth(),Scene.this.getHeight(),callback);
                    needSnapshot=false;
                    callback=null;
                }
                Scene.this.onDrawFrame();
            }

            @Override
            public void onSurfaceChanged(GL10 arg0, int arg1, int arg2) {
                Scene.this.onSurfaceChanged(arg1, arg2);
            }

            @Override
            public void onSurfaceCreated(GL10 arg0, EGLConfig arg1) {
                // Reports the view size and MSAA flag, then applies the current display rotation
                // so the engine starts with it instead of waiting for a rotation event.
                Scene.this.onSurfaceCreated(Scene.this.getWidth(), Scene.this.getHeight(), disableMSAA);
                int value = windowManager.getDefaultDisplay().getRotation();
                detectRotation(value);
            }
        });
        // Places the GL surface above other media surfaces in the window while keeping it below
        // the window itself.
        this.setZOrderMediaOverlay(true);
        // Returns true for handled actions so the view keeps receiving the rest of each gesture.
        this.setOnTouchListener(new OnTouchListener() {
            public boolean onTouch(View v, MotionEvent me) {
                int actionMasked = me.getActionMasked();
                int index;
                final boolean isTouchDown;
                final float viewWidth;
                final float viewHeight;
                switch (actionMasked) {
                case MotionEvent.ACTION_MOVE: {
                    float vw = v.getWidth();
                    float vh = v.getHeight();
                    final int size = me.getHistorySize();
                    final int count = me.getPointerCount();
                    // Each history sample and the current position produce one batch, moving from
                    // the sample before it. The first batch starts where it ends, so an event with
                    // no history samples still queues one batch.
                    for (int offset = 0; offset <= size; ++offset) {
                        // A new array per batch, because each one is read later on the GL thread.
                        final TouchMoveFinger[] os = new TouchMoveFinger[count];
                        for (int oi = 0; oi < count; ++oi) {
                            int fid = me.getPointerId(oi);
                            float cx = offset == size ? me.getX(oi) : me.getHistoricalX(oi, offset);
                            float cy = offset == size ? me.getY(oi) : me.getHistoricalY(oi, offset);
                            float pressure = offset == size ? me.getPressure(oi) : me.getHistoricalPressure(oi, offset);
                            // For example, with two history samples three batches are queued:
                            // sample 0 moving from itself, sample 1 from sample 0, and the live
                            // position from sample 1.
                            float px = offset == 0 ? cx : me.getHistoricalX(oi, offset - 1);
                            float py = offset == 0 ? cy : me.getHistoricalY(oi, offset - 1);

                            TouchMoveFinger t=new TouchMoveFinger();
                            t.fingerId = fid;
                            // Dividing by the view size maps the view onto 0 to 1; a pointer
                            // dragged past the edge gives values outside that range.
                            t.x = cx / vw;
                            t.y = cy / vh;

                            t.xPrevious = px / vw;
                            t.yPrevious = py / vh;
                            t.pressure = pressure;
                            os[oi] =t;
                        }
                        Scene.this.queueEvent(new Runnable() {
                            @Override
                            public void run() {
                                onTouchMove(os);
                            }
                        });
                    }
                    return true;
                }
                case MotionEvent.ACTION_DOWN:
                case MotionEvent.ACTION_POINTER_DOWN:
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_POINTER_UP: {
                    // ACTION_DOWN and ACTION_UP concern the sole pointer at index 0, while the
                    // pointer variants carry their index in the action.
                    index = 0;
                    if (actionMasked == MotionEvent.ACTION_POINTER_DOWN || actionMasked == MotionEvent.ACTION_POINTER_UP) {
                        index = me.getActionIndex();
                    }
                    isTouchDown = actionMasked == MotionEvent.ACTION_DOWN || actionMasked == MotionEvent.ACTION_POINTER_DOWN;
                    final int id = me.getPointerId(index);
                    viewWidth = v.getWidth();
                    viewHeight = v.getHeight();
                    // Values are copied into final locals before queueing, so the GL thread never
                    // reads the MotionEvent, which may be reused once this method returns.
                    final float x = me.getX(index) / viewWidth;
                    final float y = me.getY(index) / viewHeight;
                    final float pressure = me.getPressure(index);

                    if (isTouchDown) {
                        Scene.this.queueEvent(new Runnable() {
                            @Override
                            public void run() {
                                onTouchDown(id, x, y, pressure);
                            }
                        });
                    } else {
                        Scene.this.queueEvent(new Runnable() {
                            @Override
                            public void run() {
                                onTouchUp(id, x, y, pressure);
                            }
                        });
                    }
                    return true;
                }
                // Carries no pointer data.
                case MotionEvent.ACTION_CANCEL: {
                    Scene.this.queueEvent(new Runnable() {
                        @Override
                        public void run() {
                            onTouchCancel();
                        }
                    });
                    return true;
                }
                // Other actions, such as hover or outside events, are left unconsumed.
                default:
                    return false;
                }
            }
        });
        // Every rotation path reads the default display's current rotation through this.
        windowManager = activity.getWindowManager();
        // From API 17 a display listener, registered and unregistered with window attachment,
        // drives rotation; older versions register a configuration-change broadcast at once on the
        // application context, which dispose unregisters.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            displayListener=new DisplayManager.DisplayListener(){
                @Override
                public void onDisplayAdded(int displayId) {
                }

                @Override
                public void onDisplayChanged(int displayId) {
                    detectRotation(windowManager.getDefaultDisplay().getRotation());
                }

                @Override
                public void onDisplayRemoved(int displayId) {

                }
            };
            displayManager = (DisplayManager)activity.getSystemService(Context.DISPLAY_SERVICE);
            // Display callbacks are delivered on the main thread.
            displayListenerHandler = new Handler(activity.getMainLooper());
        }else{
            configChangeReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(final Context context, final Intent intent) {
                    detectRotation(windowManager.getDefaultDisplay().getRotation());
                }
            };
            // Only this path keeps the orientation listener running; from API 17 the listener
            // shuts itself off at its first known-orientation callback.
            orientationEventListener_alwaysrun = true;
            final IntentFilter i=new IntentFilter();
            i.addAction(Intent.ACTION_CONFIGURATION_CHANGED);
            // The broadcast is accepted only from senders holding the CHANGE_CONFIGURATION
            // permission.
            activity.getApplicationContext().registerReceiver(configChangeReceiver, i, "android.permission.CHANGE_CONFIGURATION", new Handler(activity.getMainLooper()));
        }
        orientationEventListener = new OrientationEventListener(activity){
            @Override
            public void onOrientationChanged(int arg0) {
                // Skips readings when the orientation is unknown, and uses the display rotation,
                // which moves in 90-degree steps, instead of the raw angle.
                if (arg0 == ORIENTATION_UNKNOWN) return;
                int currentRotation = windowManager.getDefaultDisplay().getRotation();
                // Nulling the field also makes onPause and onResume skip the listener from then
                // on.
                if (!orientationEventListener_alwaysrun) {
                    disable();
                    orientationEventListener = null;
                    return;
                }
                // rotation_pre starts at -1, so the first reading always passes; after that only
                // changes are forwarded.
                if (currentRotation == rotation_pre) return;
                rotation_pre = currentRotation;
                detectRotation(currentRotation);
            }
        };
        // Without an orientation sensor the listener is never enabled, so on older versions only
        // the broadcast drives rotation there.
        if (orientationEventListener.canDetectOrientation()) {
            orientationEventListener.enable();
        }
    }
    /**
     * Maps a Surface rotation constant to degrees, e.g. ROTATION_90 gives 90, and any other value
     * leaves 0; it is called on the main thread by the listeners and on the GL thread from
     * onSurfaceCreated.
     */
    void detectRotation(int rotation) {
        if (handle_rotate_external) return;
        int orient = 0;
        switch (rotation) {
            case Surface.ROTATION_0:
                orient = 0;
                break;
            case Surface.ROTATION_90:
                orient = 90;
                break;
            case Surface.ROTATION_180:
                orient = 180;
                break;
            case Surface.ROTATION_270:
                orient = 270;
                break;
        }
        Engine.setRotation(orient);
    }

    /**
     * Only the first caller tears down; later calls do nothing, including those from later
     * detaches.
     */
    public void dispose() {
        boolean isDispose;
        synchronized (disposeLock) {
            isDispose = disposed;
            disposed = true;
        }
        if (!isDispose) {
            // Non-null only below API 17, where the constructor registered the receiver.
            if (configChangeReceiver != null)
                getContext().getApplicationContext().unregisterReceiver(configChangeReceiver);
            // Called directly on the calling thread, not queued on the GL thread.
            onDetached();
        }
    }

    /**
     * Passes null content, so native code receives only the path.
     */
    public void loadJavaScript(final String uriPath){
        queueEvent(new Runnable() {
            @Override
            public void run() {
                onLoadJavaScript(uriPath,null);
            }
        });
    }

    /**
     * Calls made through queueEvent reach native code on the GL thread in the order they were
     * made.
     */
    public void loadJavaScript(final String uriPath,final String content){
        queueEvent(new Runnable() {
            @Override
            public void run() {
                onLoadJavaScript(uriPath,content);
            }
        });
    }

    private native void onLoadJavaScript(String uriPath, String content);

    /**
     * Same queuing as loadJavaScript, with null content for the path-only form.
     */
    public void loadManifest(final String uriPath){
        queueEvent(new Runnable() {
            @Override
            public void run() {
                onLoadManifest(uriPath,null);
            }
        });
    }

    public void loadManifest(final String uriPath,final String content){
        queueEvent(new Runnable() {
            @Override
            public void run() {
                onLoadManifest(uriPath,content);
            }
        });
    }

    private native void onLoadManifest(String uriPath, String content);

    /**
     * Runs at the start of the next frame drawn, posted to the UI thread; while no frame is drawn,
     * for example when paused, it stays queued.
     */
    public void runOnLoaded(final Runnable runnable){
        queue.add(runnable);
    }

    public interface IReceiver {
        void receiveMessage(String l, String[] r);
    }

    private native void onSetMessageReceiver(IReceiver receiver);

    /**
     * Registration runs on the GL thread; messages from native code reach receiver on the UI
     * thread through View.post.
     */
    public void setMessageReceiver(final IReceiver receiver) {
        final IReceiver mReceiver= new IReceiver() {
            @Override
            public void receiveMessage(final String l, final String[] r) {
                Scene.this.post(new Runnable() {
                    @Override
                    public void run() {
                        receiver.receiveMessage(l, r);
                    }
                });
            }
        };
        queueEvent(new Runnable() {
            @Override
            public void run() {
                onSetMessageReceiver(mReceiver);
            }
        });
    }

    /**
     * The params array is passed by reference, so changing it before the GL thread runs this
     * changes what native code receives.
     */
    public void sendMessage(final String messageName, final String[] params) {
        queueEvent(new Runnable() {
            @Override
            public void run() {
                onSendMessage(messageName, params);
            }
        });
    }

    private native void onSendMessage(String name, String[] params);

    /**
     * Negative values are ignored; 60 or more clamps to 60 and, like 0, turns throttling off.
     * Otherwise interval = 1000 / fps in integer division: 30 gives 33 ms and 45 gives 22 ms.
     */
    public void setFPS(final int i) {
        if (i < 0) return;
        if (i >= 60) {
            fps = 60;
        } else {
            fps = (long) i;
        }
        if (fps == 60 || fps == 0) {
            interval = 0;
        } else {
            interval = 1000 / fps;
        }
    }

    public void setManualDispose(boolean manualDispose) {
        this.manualDispose = manualDispose;
    }

    /**
     * Queued like the loaders, so it reaches native code after any calls queued before it.
     */
    public void setupCloud(final String server, final String key, final String secret) {
        queueEvent(new Runnable() {
            @Override
            public void run() {
                onSetupCloud(server, key, secret);
            }
        });
    }

    private native void onSetupCloud(String server, String key, String secret);

    /**
     * Only records the request on the GL thread, and the capture happens in the next onDrawFrame;
     * a second request before then replaces the first, whose callback never reaches native code.
     */
    public void snapShot(final AsyncCallback<Bitmap> cb1){
        queueEvent(new Runnable() {
            @Override
            public void run() {
                callback=cb1;
               needSnapshot=true;
            }
        });
    }


    ////////////////////////////////////////
    // related with screen orientation
    OrientationEventListener orientationEventListener;
    int rotation_pre = -1;
    boolean orientationEventListener_alwaysrun = false;
    BroadcastReceiver configChangeReceiver;
    /**
     * While true, detectRotation ignores every rotation source.
     */
    boolean handle_rotate_external = false;
    WindowManager windowManager;
    DisplayManager.DisplayListener displayListener;
    DisplayManager displayManager;
    Handler displayListenerHandler;

    /**
     * Registers the display listener before notifying native code; each attach calls onAttached
     * again.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && displayManager!=null){
            displayManager.registerDisplayListener(displayListener,displayListenerHandler);
        }
        onAttached();
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    protected void onDetachedFromWindow() {
        // Unless manualDispose is set, dispose runs before the superclass detach.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && displayManager!=null){
            displayManager.unregisterDisplayListener(displayListener);
        }
        if(!manualDispose) dispose();
        super.onDetachedFromWindow();
    }

    /**
     * Native code is paused before the superclass pauses the GL thread; onResume uses the reverse
     * order.
     */
    public void onPause() {
        onPauseNative();
        if (orientationEventListener != null) {
            orientationEventListener.disable();
        }
        super.onPause();
    }

    public void onResume() {
        super.onResume();
        if (orientationEventListener != null) {
            orientationEventListener.enable();
        }
        onResumeNative();
        // Clears any snapshot request left from before the pause; its callback is dropped here
        // without reaching native code.
        queueEvent(new Runnable() {
            @Override
            public void run() {
                needSnapshot=false;
                callback=null;
            }
        });
    }
    ////////////////////////////////////////
    private class TouchMoveFinger {
        public int fingerId;
        public float x;
        public float y;
        public float xPrevious;
        public float yPrevious;
        public float pressure;
    }

}
