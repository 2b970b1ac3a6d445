/*
 * Counts down to an absolute end time in milliseconds. The end time is parsed from a "yyyy-MM-dd
 * HH:mm:ss" string or set to now plus a duration. start() schedules a java.util.Timer that posts
 * tickRunnable to the Handler every 10 ms, so ticks run on the Handler's thread. Each tick
 * computes the milliseconds left and passes them to the listener and the CountdownView through
 * dispatchTick. When time runs out, the tick stops the timer, then calls onFinish and onEnd.
 * stop() cancels the timer, drops pending posts, clears the view reference and re-arms start().
 */
package com.syvatia.shop2.utils.common;

import android.os.Handler;

import cn.iwgang.countdownview.CountdownView;

import java.lang.ref.WeakReference;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 自定义的定时器
 */

public class CountdownTimer {

    private long endTimeMillis;
    /**
     * Blocks a second start() from scheduling another timer. It is true until start() runs, and
     * stop() sets it back to true.
     */
    private boolean ready = true;
    private boolean finished = false;
    private WeakReference<CountdownView> viewRef;

    private Timer timer;
    private CountdownListener tickListener;
    private  EndListener endListener;
    /**
     * Bound to the Looper of the thread that constructs the timer; all ticks run there.
     */
    private Handler handler = new Handler();

    /**
     * Posted every 10 ms by start(). It stops the timer and returns early only when there is no
     * tick listener and the view is gone or the countdown has already finished.
     */
    private Runnable tickRunnable = new Runnable() {
        public void run() {
            if (tickListener == null && (viewRef == null || viewRef.get() == null || finished)) {
                stop();
                return;
            }

            // Locks on the WeakReference object. Both constructors create it, and stop() only
            // clears it without replacing it.
            synchronized (viewRef) {
                long currentTimeMillis = System.currentTimeMillis();
                long totalMillisFuture = endTimeMillis;
                // A negative value means the end time has passed. For example, an end 1500 ms away
                // passes 1500 to dispatchTick.
                long millisUntilFinished = totalMillisFuture - currentTimeMillis;
                if (millisUntilFinished < 0) {
                    finished = true;
                    // stop() 会清空弱引用，先取出视图
                    CountdownView countdownView = viewRef.get();
                    stop();
                    if (tickListener != null) {
                        tickListener.onFinish();
                    }
                    if(endListener!=null){
                        endListener.onEnd(countdownView);
                    }

                } else {
                    dispatchTick(millisUntilFinished);
                }
            }
        }
    };

    /**
     * @param endTime 结束时间，格式 yyyy-MM-dd HH:mm:ss
     * @param endListener 时间到了后调用
     */
    public CountdownTimer(CountdownView countdownView, String endTime, EndListener endListener) {
        SimpleDateFormat simpleDateFormat =   new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = null;
        try {
            date = simpleDateFormat.parse(endTime);
        } catch (ParseException e) {
            date = new Date();
            date.setTime(0L);
        }
        // An unparseable string falls back to epoch 0, so the first tick finishes the countdown at
        // once.
        endTimeMillis = date.getTime();
        this.endListener=endListener;
        viewRef = new WeakReference<>(countdownView);
    }
    public CountdownTimer(long  endTime, CountdownListener tickListener) {
        long currentTimeMillis = System.currentTimeMillis();
        // Here endTime is a duration in milliseconds counted from construction, not from start().
        // For example, 60000 ends one minute after the object is built.
        endTimeMillis = endTime + currentTimeMillis;
        this.tickListener=tickListener;
        // A reference holding null gives the synchronized block a lock object, and dispatchTick
        // then skips the view.
        viewRef=new WeakReference<>((CountdownView) null);;
    }

    /**
     * 开始倒计时，每 10 毫秒刷新一次
     */
    public void start() {
        if (!ready) {
            return;
        }
        if (timer != null) {
            timer.cancel();
        }
        ready = false;
        timer = new Timer();
        // The timer thread only posts to the Handler, so view updates happen on the Handler's
        // thread. The first post happens immediately, then one every 10 ms.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.post(tickRunnable);
            }
        }, 0, 10);
    }

    public void stop() {
        ready = true;
        finished = false;
        if (timer != null)
            timer.cancel();
        // Removes ticks that are already posted but have not run yet. Because the view reference
        // is cleared, a view-based timer cannot drive its view again after stop().
        handler.removeCallbacks(tickRunnable);
        if (viewRef != null)
            viewRef.clear();
    }

    /**
     * The next tick uses the new end time. An unparseable string falls back to epoch 0, as in the
     * constructor.
     */
    public void setEndTime(String endTime) {
        SimpleDateFormat simpleDateFormat =   new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = null;
        try {
            date = simpleDateFormat.parse(endTime);
        } catch (ParseException e) {
            date = new Date();
            date.setTime(0L);
        }
        endTimeMillis = date.getTime();
    }


    private void dispatchTick(long millisUntilFinished) {
        if (tickListener != null) {
            tickListener.onTick(millisUntilFinished);
        }
        if (viewRef == null) {
            return;
        }
        if (viewRef.get() == null) {
            return;
        }
        // run() calls this only with a value of zero or more, so the else branch is reached only
        // at exactly 0 ms.
        if (millisUntilFinished > 0) {
            viewRef.get().updateShow(millisUntilFinished);
            //刷新时间
        } else {
            viewRef.get().stop();
            viewRef.get().allShowZero();
        }
    }

    /**
     * Receives the view taken before stop() cleared the reference. It is null if the view had
     * already been collected.
     */
    public interface EndListener {
        void onEnd(CountdownView countdownView);
    }

    /**
     * onTick is called about every 10 ms on the Handler's thread, followed by a single onFinish
     * when time runs out.
     */
    public interface CountdownListener {

        public void onTick(long millisUntilFinished);

        public void onFinish();

    }
}
