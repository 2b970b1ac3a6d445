/*
 * Counts down to a start time and then to an end time in twelve TextViews, a pair of digit views
 * and a unit view for each of days, hours, minutes and seconds. Callers store times with setTime
 * and then call startCountdown, which picks a phase from currentTime (0 before start, 1 until end,
 * 2 after), recolors the views and schedules a per-second CountdownTask on a java.util.Timer. Each
 * tick posts to the UI thread, advances a simulated clock by 1000 ms instead of reading the system
 * clock, and on reaching the target calls startCountdown again for the next phase. Detaching
 * cancels the timer and reattaching resumes it.
 */
package com.syvatia.shop2.customview.qincaoview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.syvatia.shop2.activity.cn.R;
import com.syvatia.shop2.utils.syvatiaUtils.FormatUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

@SuppressLint("NewApi")
public class TimeView extends FrameLayout {

    /**
     * 0 shows the time left until the target; any other value shows the time elapsed since
     * startTime.
     */
    private int mode = 0;
    /**
     * 1 hides the leading day, hour and minute groups while they are zero; other values always
     * show them.
     */
    private int styleMode = 0;
    /**
     * The simulated now in ms; each tick writes back to it, so a restart continues from the last
     * shown second.
     */
    private long currentTime;
    private long startTime;
    private long endTime;
    /**
     * 0 while waiting for start, 1 while running until end, 2 once ended; set only by
     * startCountdown.
     */
    private int status = 0;
    private View rootView;
    /**
     * -1 means no waiting/ended color was set, and startCountdown then leaves the colors alone.
     */
    private int noneTextColor = -1;

    private Timer timer;
    /**
     * Set on detach so onAttachedToWindow knows whether to restart, and how long the view was
     * away.
     */
    private boolean restartOnAttach = false;
    private long detachedAt = 0L;

    private TextView tvDays1;
    private TextView tvDays2;
    private TextView tvDays3;
    private TextView tvHours1;
    private TextView tvHours2;
    private TextView tvHours3;
    private TextView tvMinutes1;
    private TextView tvMinutes2;
    private TextView tvMinutes3;
    private TextView tvSeconds1;
    private TextView tvSeconds2;
    private TextView tvSeconds3;



    private List<TextView> textViews = new ArrayList<TextView>();
    private LayoutInflater inflater;
    private OnTimeListener listener;
    /**
     * Holds each view's baseline color, keyed by the string of its hashCode, and read back when
     * setTextColor gets -1.
     */
    private Map<String, Integer> colorCache = new HashMap<String, Integer>();

    public int getStatus() {
        return status;
    }

    public TextView getTvDays1() {
        return tvDays1;
    }

    public TextView getTvDays2() {
        return tvDays2;
    }

    public TextView getTvDays3() {
        return tvDays3;
    }

    public TextView getTvHours1() {
        return tvHours1;
    }

    public TextView getTvHours2() {
        return tvHours2;
    }

    public TextView getTvHours3() {
        return tvHours3;
    }

    public TextView getTvMinutes1() {
        return tvMinutes1;
    }

    public TextView getTvMinutes2() {
        return tvMinutes2;
    }

    public TextView getTvMinutes3() {
        return tvMinutes3;
    }

    public TextView getTvSeconds1() {
        return tvSeconds1;
    }

    public TextView getTvSeconds2() {
        return tvSeconds2;
    }

    public TextView getTvSeconds3() {
        return tvSeconds3;
    }

    public void setCurrentTextColor(int color){
        // Applies the color, then re-records every view's color, so a later restore with -1 brings
        // back this color rather than the layout's.
        setTextColor(color);
        colorCache.put(tvDays1.hashCode()+"",tvDays1.getCurrentTextColor());
        colorCache.put(tvDays2.hashCode()+"",tvDays2.getCurrentTextColor());
        colorCache.put(tvDays3.hashCode()+"",tvDays3.getCurrentTextColor());
        colorCache.put(tvHours1.hashCode()+"",tvHours1.getCurrentTextColor());
        colorCache.put(tvHours2.hashCode()+"",tvHours2.getCurrentTextColor());
        colorCache.put(tvHours3.hashCode()+"",tvHours3.getCurrentTextColor());
        colorCache.put(tvMinutes1.hashCode()+"",tvMinutes1.getCurrentTextColor());
        colorCache.put(tvMinutes2.hashCode()+"",tvMinutes2.getCurrentTextColor());
        colorCache.put(tvMinutes3.hashCode()+"",tvMinutes3.getCurrentTextColor());
        colorCache.put(tvSeconds1.hashCode()+"",tvSeconds1.getCurrentTextColor());
        colorCache.put(tvSeconds2.hashCode()+"",tvSeconds2.getCurrentTextColor());
        colorCache.put(tvSeconds3.hashCode()+"",tvSeconds3.getCurrentTextColor());
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setOnTimeListener(OnTimeListener listener) {
        this.listener = listener;
    }

    public void setStatusNoneTextColor(int noneTextColor) {
        // Stores the color for startCountdown and also paints all twelve views with it at once.
        this.noneTextColor = noneTextColor;
        tvDays1.setTextColor(noneTextColor);
        tvDays2.setTextColor(noneTextColor);
        tvDays3.setTextColor(noneTextColor);
        tvHours1.setTextColor(noneTextColor);
        tvHours2.setTextColor(noneTextColor);
        tvHours3.setTextColor(noneTextColor);
        tvMinutes1.setTextColor(noneTextColor);
        tvMinutes2.setTextColor(noneTextColor);
        tvMinutes3.setTextColor(noneTextColor);
        tvSeconds1.setTextColor(noneTextColor);
        tvSeconds2.setTextColor(noneTextColor);
        tvSeconds3.setTextColor(noneTextColor);
    }

    /**
     * 设置时间字单位TextView的颜色
     */
    public void setStatusNoneTextUnitColor(int color){
        // The third view of each field is the one treated as the unit label here.
        tvDays3.setTextColor(color);
        tvHours3.setTextColor(color);
        tvMinutes3.setTextColor(color);
        tvSeconds3.setTextColor(color);
    }

    public void setStyleMode(int styleMode) {
        this.styleMode = styleMode;
    }

    /**
     * 为TextView设置颜色，-1 时恢复缓存的原始颜色
     */
    public void setTextColor(int color) {
        Iterator<TextView> iterator = textViews.iterator();
        while (iterator.hasNext()) {
            TextView textView = iterator.next();
            // Because -1 is also the int value of opaque white (0xFFFFFFFF), passing white takes
            // this restore branch.
            if (color == -1) {
                textView.setTextColor(colorCache.get(textView.hashCode() + ""));
            } else {
                textView.setTextColor(color);
            }
        }
    }

    /**
     * 设置时间
     *
     * @param start  开始时间
     * @param end    结束时间
     * @param resume 恢复时间(当前时间)
     * @param format //yyyy-MM-dd HH:mm
     */
    public void setTime(String start, String end, String resume, String format) {

        try {
            // The pattern string is used as given, with the default locale.
            SimpleDateFormat sdf = new SimpleDateFormat(format);

            Date startDate = sdf.parse(start);
            Date endDate = sdf.parse(end);
            Date resumeDate = sdf.parse(resume);

            // Reached only when all three strings parse, so a failed parse leaves the stored times
            // unchanged.
            setTime(startDate.getTime(), endDate.getTime(), resumeDate.getTime());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置时间(毫秒)
     */
    public void setTime(long start, long end, long currentTime) {
        try {

            // Only stores the times. Nothing is shown or rescheduled until startCountdown is
            // called, and a task that is already running keeps its own target.
            this.startTime = start;
            this.endTime = end;
            this.currentTime = currentTime;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initView(Context context, AttributeSet attrs) {

        inflater = LayoutInflater.from(context);
        try {
            if (attrs != null) {
                // Attribute index 0 is an optional layout; index 1 is the waiting/ended text
                // color, given either as a color resource or as a literal color.
                TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TimeView);
                int layoutId = ta.getResourceId(0, 0);
                //布局文件
                if (layoutId > 0) {
                    XmlResourceParser xrp = ta.getResources().getLayout(layoutId);
                    try {
                        // Inflated with no parent and then added with addView, so the root gets
                        // this FrameLayout's default layout params rather than those in its XML.
                        rootView = inflater.inflate(xrp, null);
                    } finally {
                        xrp.close();
                    }
                }
                //状态未到 字体颜色
                int statusNoneTextColor = ta.getResourceId(1, 0);
                if (statusNoneTextColor > 0) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        noneTextColor = ContextCompat.getColor(context, statusNoneTextColor);
                    } else {
                        noneTextColor = ta.getResources().getColor(statusNoneTextColor);
                    }
                    noneTextColor = ta.getResources().getColor(statusNoneTextColor);
                } else {
                    // With no resource reference the attribute is read as a literal color, and -1
                    // when it is absent means no color.
                    noneTextColor = ta.getColor(1, -1);
                }
                ta.recycle();

            }
            if (rootView == null) {
                // Fallback layout; whichever layout is used must contain all twelve view ids.
                rootView = inflater.inflate(com.syvatia.shop2.R.layout.view_default_time, null);
            }
            addView(rootView);
            tvDays1 = (TextView) rootView.findViewById(com.syvatia.shop2.R.id.mTvDays1);
            tvDays2 = (TextView) rootView.findViewById(com.syvatia.shop2.R.id.mTvDays2);
            tvDays3 = (TextView) rootView.findViewById(com.syvatia.shop2.R.id.mTvDays3);
            tvHours1 = (TextView) rootView.findViewById(com.syvatia.shop2.R.id.mTvHours1);
            tvHours2 = (TextView) rootView.findViewById(com.syvatia.shop2.R.id.mTvHours2);
            tvHours3 = (TextView) rootView.findViewById(com.syvatia.shop2.R.id.mTvHours3);
            tvMinutes1 = (TextView) rootView.findViewById(com.syvatia.shop2.R.id.mTvMinutes1);
            tvMinutes2 = (TextView) rootView.findViewById(com.syvatia.shop2.R.id.mTvMinutes2);
            tvMinutes3 = (TextView) rootView.findViewById(com.syvatia.shop2.R.id.mTvMinutes3);
            tvSeconds1 = (TextView) rootView.findViewById(com.syvatia.shop2.R.id.mTvSeconds1);
            tvSeconds2 = (TextView) rootView.findViewById(com.syvatia.shop2.R.id.mTvSeconds2);
            tvSeconds3 = (TextView) rootView.findViewById(com.syvatia.shop2.R.id.mTvSeconds3);

            textViews.add(tvDays1);
            textViews.add(tvDays2);
            textViews.add(tvDays3);
            textViews.add(tvHours1);
            textViews.add(tvHours2);
            textViews.add(tvHours3);
            textViews.add(tvMinutes1);
            textViews.add(tvMinutes2);
            textViews.add(tvMinutes3);
            textViews.add(tvSeconds1);
            textViews.add(tvSeconds2);
            textViews.add(tvSeconds3);

            // Records the layout's own colors before any override; this is the baseline that
            // setTextColor(-1) restores.
            colorCache.put(tvDays1.hashCode() + "", tvDays1.getCurrentTextColor());
            colorCache.put(tvDays2.hashCode() + "", tvDays2.getCurrentTextColor());
            colorCache.put(tvDays3.hashCode() + "", tvDays3.getCurrentTextColor());
            colorCache.put(tvHours1.hashCode() + "", tvHours1.getCurrentTextColor());
            colorCache.put(tvHours2.hashCode() + "", tvHours2.getCurrentTextColor());
            colorCache.put(tvHours3.hashCode() + "", tvHours3.getCurrentTextColor());
            colorCache.put(tvMinutes1.hashCode() + "", tvMinutes1.getCurrentTextColor());
            colorCache.put(tvMinutes2.hashCode() + "", tvMinutes2.getCurrentTextColor());
            colorCache.put(tvMinutes3.hashCode() + "", tvMinutes3.getCurrentTextColor());
            colorCache.put(tvSeconds1.hashCode() + "", tvSeconds1.getCurrentTextColor());
            colorCache.put(tvSeconds2.hashCode() + "", tvSeconds2.getCurrentTextColor());
            colorCache.put(tvSeconds3.hashCode() + "", tvSeconds3.getCurrentTextColor());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public TimeView(Context context) {
        super(context);
        initView(context, null);
    }

    public TimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public TimeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    public TimeView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context, attrs);
    }

    public void stopTimer() {
        // A cancelled Timer can't schedule again, so the field is cleared and startCountdown
        // creates a new one.
        if(timer != null){
            timer.purge();
            timer.cancel();
            timer = null;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (restartOnAttach) {
            restartOnAttach = false;
            // Whole seconds only, so the ticks stay on the server's second grid.
            currentTime += (System.currentTimeMillis() - detachedAt) / 1000 * 1000;
            startCountdown();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // This is also true after the end phase, which keeps an idle Timer, so reattaching reruns
        // startCountdown and lands in status 2 again.
        restartOnAttach = timer != null;
        detachedAt = System.currentTimeMillis();
        stopTimer();
        super.onDetachedFromWindow();
    }

    /**
     * 开始计时
     */
    public void startCountdown() {
        try {
            long isEnd = 0L;

            // Example: start 1000, end 5000 and current 3000 give status 1 and a target of 5000,
            // so the first tick shows 2000 ms left.
            if (currentTime < startTime) {
                isEnd = startTime;
                status = 0;

                // The waiting and ended phases use noneTextColor and the running phase restores
                // the cached colors, but only when noneTextColor was set.
                if (noneTextColor != -1) {
                    setTextColor(noneTextColor);
                }
            } else if (currentTime >= startTime && currentTime < endTime) {
                isEnd = endTime;
                status = 1;

                if (noneTextColor != -1) {
                    setTextColor(-1);
                }
            } else {
                // Past the end no task is scheduled: the old timer is cancelled and replaced by an
                // idle one.
                if (timer != null) {
                    timer.purge();
                    timer.cancel();
                }
                timer = new Timer();
                status = 2;

                if (noneTextColor != -1) {
                    setTextColor(noneTextColor);
                }
            }
            // isEnd stays 0 only in the ended phase, and a target time of exactly 0 also skips
            // scheduling.
            if (isEnd != 0) {
                if (timer == null) {
                    timer = new Timer();
                } else {
                    // Any earlier task, including the one whose tick called this method, is
                    // cancelled before the new schedule.
                    timer.purge();
                    timer.cancel();
                    timer = new Timer();
                }
                // No initial delay and a 1000 ms period, so the first tick shows the time at once.
                timer.schedule(new CountdownTask(currentTime, isEnd), 0, 1000);
            }
            if (listener != null) {
                // Fires once per call, after scheduling, with the new status.
                listener.onStatusChanged(status);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs on the Timer's thread but posts all its work to rootView, so view and field updates
     * happen on the UI thread.
     */
    private class CountdownTask extends TimerTask {
        private long resumeTime = 0L;
        private long targetTime = 0L;
        /**
         * The simulated now for this task; it starts at the resume time and grows by 1000 on each
         * tick.
         */
        private long tickTime = 0L;

        public CountdownTask(long resumeSecond, long target) {
            this.resumeTime = resumeSecond;
            this.targetTime = target;
            tickTime = resumeSecond;
        }

        @Override
        public void run() {
            rootView.post(new Runnable() {
                @Override
                public void run() {

                    if (listener != null) {
                        // Receives tickTime, a timestamp in ms, before the display updates.
                        listener.onTick(tickTime);
                    }

                    // Remaining ms to the target; zero or less ends the phase.
                    long dis = targetTime - tickTime;
                    if (dis > 0) {
                        int days = 0;
                        int hours = 0;
                        int minutes = 0;
                        int seconds = 0;
                        long tmp = 0L;
                        if (mode != 0) {
                            // Elapsed time since start, broken down the same way as the remaining
                            // time below.
                            tmp = tickTime - startTime;
                            days = (int) Math.floor(tmp / (1000 * 60 * 60 * 24));//天
                            tmp = tmp - days * (1000L * 60 * 60 * 24);
                            hours = (int) Math.floor(tmp / (1000 * 60 * 60));//时
                            tmp = tmp - hours * (1000L * 60 * 60);
                            minutes = (int) Math.floor(tmp / (1000 * 60)); //分
                            tmp = tmp - minutes * (1000L * 60);
                            seconds = Math.round(tmp / 1000);//秒
                        } else {
                            // Example: dis 90061000 gives 1 day, leaving 3661000, then 1 hour, 1
                            // minute and 1 second. The divisions are long division, so floor
                            // receives an already truncated value.
                            days = (int) Math.floor(dis / (1000 * 60 * 60 * 24));//天
                            tmp = dis - days * (1000L * 60 * 60 * 24);
                            hours = (int) Math.floor(tmp / (1000 * 60 * 60));//时
                            tmp = tmp - hours * (1000L * 60 * 60);
                            minutes = (int) Math.floor(tmp / (1000 * 60)); //分
                            tmp = tmp - minutes * (1000L * 60);
                            seconds = Math.round(tmp / 1000);//秒
                        }
                        // Each unit shows the first two characters of its padded string; days
                        // put every digit but the last in the first view.
                        String dayStr = FormatUtils.padNumber(2, days);
                        String hourStr = FormatUtils.padNumber(2, hours);
                        String minuteStr = FormatUtils.padNumber(2, minutes);
                        String secondsStr = FormatUtils.padNumber(2, seconds);

                        tvDays1.setText(dayStr.substring(0, dayStr.length() - 1));
                        tvDays2.setText(dayStr.substring(dayStr.length() - 1));
                        tvHours1.setText(hourStr.substring(0, 1));
                        tvHours2.setText(hourStr.substring(1, 2));
                        tvMinutes1.setText(minuteStr.substring(0, 1));
                        tvMinutes2.setText(minuteStr.substring(1, 2));
                        tvSeconds1.setText(secondsStr.substring(0, 1));
                        tvSeconds2.setText(secondsStr.substring(1, 2));

                        // Example: 0 days and 2 hours hide the day views and show the hour and
                        // minute views; the seconds views are never hidden.
                        if (styleMode == 1) {
                            tvDays1.setVisibility(VISIBLE);
                            tvDays2.setVisibility(VISIBLE);
                            tvDays3.setVisibility(VISIBLE);
                            tvHours1.setVisibility(VISIBLE);
                            tvHours2.setVisibility(VISIBLE);
                            tvHours3.setVisibility(VISIBLE);
                            tvMinutes1.setVisibility(VISIBLE);
                            tvMinutes2.setVisibility(VISIBLE);
                            tvMinutes3.setVisibility(VISIBLE);
                            if (days <= 0) {
                                tvDays1.setVisibility(GONE);
                                tvDays2.setVisibility(GONE);
                                tvDays3.setVisibility(GONE);
                            }

                            if (days <= 0 && hours <= 0) {
                                tvHours1.setVisibility(GONE);
                                tvHours2.setVisibility(GONE);
                                tvHours3.setVisibility(GONE);
                            }

                            if (days <= 0 && hours <= 0 && minutes <= 0) {
                                tvMinutes1.setVisibility(GONE);
                                tvMinutes2.setVisibility(GONE);
                                tvMinutes3.setVisibility(GONE);
                            }

                        } else {
                            tvDays1.setVisibility(VISIBLE);
                            tvDays2.setVisibility(VISIBLE);
                            tvDays3.setVisibility(VISIBLE);
                            tvHours1.setVisibility(VISIBLE);
                            tvHours2.setVisibility(VISIBLE);
                            tvHours3.setVisibility(VISIBLE);
                            tvMinutes1.setVisibility(VISIBLE);
                            tvMinutes2.setVisibility(VISIBLE);
                            tvMinutes3.setVisibility(VISIBLE);
                        }

                        // Always moves exactly one second, however late the Timer fired; writing
                        // it to currentTime lets a detach and attach resume from here.
                        tickTime += 1000L;
                        currentTime = tickTime;
                    } else {
                        // Snaps to the reached target. Hitting startTime makes currentTime equal
                        // startTime, so startCountdown enters status 1; hitting endTime leads to
                        // status 2.
                        if (targetTime == startTime) {
                            resumeTime = startTime;
                        } else if (targetTime == endTime) {
                            resumeTime = endTime;
                        }
                        setTime(startTime, endTime, resumeTime);
                        startCountdown();
                    }
                }
            });
        }
    }

    /**
     * onTick runs on the UI thread. onStatusChanged runs on the thread that calls startCountdown,
     * which is the UI thread when a phase ends, and receives 0, 1 or 2 as described for status.
     */
    public interface OnTimeListener {

        void onTick(long millisUntilFinished);

        void onStatusChanged(int status);
    }
}
