// Stand-in for cn.iwgang CountdownView: a working TextView that counts down with CountDownTimer and shows dd天 HH:mm:ss.
package cn.iwgang.countdownview;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Locale;

/**
 * Extends TextView and shows the time as its text, while the library's CountdownView is a plain
 * View that draws its digits itself; here the time can therefore be read with getText.
 */
public class CountdownView extends TextView {

    public interface OnCountdownEndListener {
        void onEnd(CountdownView cv);
    }

    public interface OnCountdownIntervalListener {
        void onInterval(CountdownView cv, long remainTime);
    }

    private boolean showDay = true;
    private boolean showHour = true;
    private boolean showMinute = true;
    private boolean showSecond = true;
    private boolean showMillisecond = false;
    private CountDownTimer timer;
    private long remainTime;
    private OnCountdownEndListener endListener;
    private OnCountdownIntervalListener intervalListener;
    private long interval;
    private long lastIntervalTime;

    public CountdownView(Context context) {
        super(context);
    }

    public CountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CountdownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Starts counting down from millis. */
    public void start(long millis) {
        stop();
        if (millis <= 0) {
            return;
        }
        lastIntervalTime = millis;
        updateShow(millis);
        timer = new CountDownTimer(millis, showMillisecond ? 10 : 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                updateShow(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                allShowZero();
                if (endListener != null) {
                    endListener.onEnd(CountdownView.this);
                }
            }
        };
        timer.start();
    }

    /** Stops the countdown. */
    public void stop() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /** Shows all fields as zero. */
    public void allShowZero() {
        updateShow(0);
    }

    /** Shows the given remaining time. */
    public void updateShow(long millis) {
        remainTime = millis;
        if (intervalListener != null && interval > 0 && lastIntervalTime - millis >= interval) {
            lastIntervalTime = millis;
            intervalListener.onInterval(this, millis);
        }
        long day = millis / 86400000L;
        long hour = millis % 86400000L / 3600000L;
        if (!showDay) {
            hour += day * 24;
        }
        long minute = millis % 3600000L / 60000L;
        long second = millis % 60000L / 1000L;
        long milli = millis % 1000L / 10L;
        StringBuilder text = new StringBuilder();
        if (showDay) {
            text.append(day).append("天");
        }
        if (showHour) {
            text.append(String.format(Locale.US, "%02d", hour));
        }
        if (showMinute) {
            text.append(text.length() > 0 && showHour ? ":" : "").append(String.format(Locale.US, "%02d", minute));
        }
        if (showSecond) {
            text.append(text.length() > 0 && (showHour || showMinute) ? ":" : "").append(String.format(Locale.US, "%02d", second));
        }
        if (showMillisecond) {
            text.append(".").append(String.format(Locale.US, "%02d", milli));
        }
        setText(text);
    }

    /** Chooses the fields shown. */
    public void customTimeShow(boolean day, boolean hour, boolean minute, boolean second, boolean millisecond) {
        showDay = day;
        showHour = hour;
        showMinute = minute;
        showSecond = second;
        showMillisecond = millisecond;
        updateShow(remainTime);
    }

    /** Applies a display config. */
    public void dynamicShow(DynamicConfig config) {
        if (config != null && config.showDay != null) {
            showDay = config.showDay;
            updateShow(remainTime);
        }
    }

    public void setOnCountdownEndListener(OnCountdownEndListener listener) {
        this.endListener = listener;
    }

    public void setOnCountdownIntervalListener(long interval, OnCountdownIntervalListener listener) {
        this.interval = interval;
        this.intervalListener = listener;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stop();
    }
}
