/*
 * Rotates through a list of notices at a fixed interval and shows each one in an
 * AutoVerticalScrollViewSwitch. A background task picks the next notice under a lock on the list,
 * stores it in a shared field and sends message 200. The handler then resets the switcher's
 * animations and sets that notice, on the thread that built the rotator. Call setNotices before
 * start, since the task ends at once on an empty list; stop clears the flag and interrupts the
 * sleeping task.
 */
package com.syvatia.shop2.customview.qincaoview;

import android.os.Handler;
import android.os.Message;

import com.syvatia.shop2.model.syvatiaBean.homeBean.NoticeBean;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class NoticeRotator {

    private long interval = 1000L;

    /**
     * Built in a field initializer, so it binds to the Looper of the thread that constructs the
     * rotator, and every setData call runs there.
     */
    private RotateHandler handler = new RotateHandler(this);

    private boolean running = false;
    private int counter = 0;
    private int index = 0;
    private NoticeBean currentNotice;

    private ArrayList<NoticeBean> notices = new ArrayList<>();

    private ExecutorService executor;

    private AutoVerticalScrollViewSwitch switcher;

    public NoticeRotator(AutoVerticalScrollViewSwitch switcher) {
        this.switcher = switcher;
    }

    private void startThread() {

        Thread task = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // With no notices at start the task sets running to false and exits, so
                    // isRunning reports false right after start.
                    if (notices != null && notices.size() > 0) {
                        while (running) {
                            synchronized (notices) {
                                if (notices.isEmpty()) {
                                    running = false;
                                    break;
                                }
                                // Wraps the ever-growing counter onto the list: with 3 notices and
                                // counter 4 the index is 1.
                                index = counter % notices.size();
                                currentNotice = notices.get(index);
                                counter++;
                            }
                            handler.sendEmptyMessage(200);
                            Thread.sleep(interval);
                        }
                    } else {
                        running = false;
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        });
        // shutdownNow leaves the executor unusable, so start after stop makes a fresh
        // single-thread executor; a second start without stop queues its task behind the first.
        if(executor == null || executor.isShutdown()){
            executor = Executors.newSingleThreadScheduledExecutor();
        }

        executor.execute(task);
    }

    public void start() {
        running = true;
        startThread();
    }

    public void stop() {
        running = false;
        if(executor != null){
            executor.shutdownNow();
        }
    }

    public NoticeRotator setNotices(List<NoticeBean> notices) {
        synchronized (this.notices) {
            this.notices.clear();
            // The counter is reset under the same lock as the pick, so the next tick shows the new
            // list's first item.
            this.counter = 0;
            this.index = 0;
            this.notices.addAll(notices);
        }
        return this;
    }

    public NoticeRotator setInterval(long interval) {
        this.interval = interval;
        return this;
    }

    public boolean isRunning() {
        return running;
    }

    /**
     * Holds the rotator weakly, so queued messages don't keep it alive; a message that arrives
     * after it is collected is dropped.
     */
    private static class RotateHandler extends Handler {

        private final WeakReference<NoticeRotator> ownerRef;

        RotateHandler(NoticeRotator rotator) {
            this.ownerRef = new WeakReference<NoticeRotator>(rotator);
        }

        @Override
        public void handleMessage(Message msg) {
            NoticeRotator rotator = ownerRef.get();
            if (rotator == null) {
                return;
            }

            switch (msg.what) {
                case 200:
                    rotator.switcher.resetAnimations();
                    if (rotator.currentNotice != null) {
                        rotator.switcher.setData(rotator.currentNotice);
                    }
                    break;
            }

        }
    }
}
