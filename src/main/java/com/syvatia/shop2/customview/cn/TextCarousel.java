/*
 * Cycles a list of texts through a vertically scrolling text view at a fixed interval. start sets
 * the running flag and submits a loop to a single background thread. Each pass picks the next text
 * as index modulo the list size, stores it in currentText and sends a message to a handler that
 * resets the view's animations and sets the text on the handler's thread. stop clears the flag and
 * interrupts the worker, which leaves the loop at its next check or during its sleep.
 */
package com.syvatia.shop2.customview.cn;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TextCarousel {

    private final static int FLAG_SHOW_TEXT = 200;
    public int currentIndex = 0;
    /**
     * Counts the texts shown since construction and is not reset by stop or start, so a restart
     * continues from the next text.
     */
    private int index = 0;
    private AutoVerticalScrollTextView textView;
    private boolean running;
    private CharSequence currentText;
    private long intervalMillis = 1000;
    private CarouselHandler handler = new CarouselHandler(this);
    private ArrayList<CharSequence> texts = new ArrayList<CharSequence>();
    private ExecutorService executor;

    public TextCarousel(AutoVerticalScrollTextView textView, ArrayList<CharSequence> textlist) {
        this.texts = textlist;
        this.textView = textView;
    }

    private void startCarousel() {
        Runnable runnable = new Runnable() {
            public void run() {
                try {
                    // A null or empty list clears running at once and nothing is shown. With three
                    // texts, index 4 gives currentIndex 1.
                    if (null != texts && texts.size() > 0) {
                        while (running) {
                            currentIndex = index % texts.size();
                            currentText = texts.get(currentIndex);

                            index += 1;

                            handler.sendEmptyMessage(FLAG_SHOW_TEXT);
                            Thread.sleep(intervalMillis);
                        }
                    } else {
                        running = false;
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        };

        // An executor that has been shut down cannot accept new work, so a fresh one is created
        // after stop.
        if (executor == null || executor.isShutdown()) {
            executor = Executors.newSingleThreadScheduledExecutor();
        }
        executor.execute(runnable);
    }

    public void stop() {
        running = false;
        if (executor != null)
            executor.shutdownNow();
    }


    public TextCarousel setInterval(long intervalMillis) {
        this.intervalMillis = intervalMillis;
        return this;
    }

    public void start() {
        this.running = true;
        startCarousel();
    }


    public TextCarousel setTextSize(float size) {
        this.textView.setTextSize(size);
        return this;
    }

    public TextCarousel setTextColor(int color) {
        this.textView.setTextColor(color);
        return this;
    }

    private static class CarouselHandler extends Handler {

        /**
         * The weak reference lets the carousel be garbage collected while messages are still
         * queued; those messages are then ignored.
         */
        private final WeakReference<TextCarousel> ownerRef;

        CarouselHandler(TextCarousel owner) {
            ownerRef = new WeakReference<TextCarousel>(owner);
        }

        @Override
        public void handleMessage(Message msg) {
            TextCarousel owner = ownerRef.get();
            if (owner == null) {
                return;
            }
            if (msg.what == FLAG_SHOW_TEXT) {
                owner.textView.resetAnimations();
                // An empty text still resets the animations but leaves the previous text in place.
                if (!TextUtils.isEmpty(owner.currentText)) {
                    owner.textView.setText(owner.currentText);
                }
            }
        }
    }
}
