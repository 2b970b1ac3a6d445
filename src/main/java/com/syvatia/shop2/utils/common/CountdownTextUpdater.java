/*
 * Splits a count of remaining seconds into days, hours, minutes and seconds and writes zero-padded
 * text into TextViews, refreshing once a second through a Handler. start(mode) picks the format.
 * "day" shows the day count unpadded, "dayAct" pads days to two digits, and any other mode shows
 * hours without a day field. Each tick calls one update method, which shows the current value and
 * then decrements it. The runnable reposts itself while the value stays non-negative. Views are
 * held through weak references, and clear() drops all state.
 */
package com.syvatia.shop2.utils.common;

import android.os.Handler;
import android.widget.TextView;

import java.lang.ref.WeakReference;

/**
 * 用这个时间更新器,定制自己想要的时间格式
 */

public class CountdownTextUpdater {
    /**
     * Must be set through start before the runnable runs, because run() calls mode.equals
     * directly.
     */
    private String mode;
    /**
     * Created with the constructing thread's Looper, so the updater has to be built on a thread
     * that has one, normally the main thread.
     */
    Handler handler = new Handler();
    private long remainingSeconds;
    private WeakReference<TextView> dayView;
    private WeakReference<TextView> hourView;
    private WeakReference<TextView> minuteView;
    private WeakReference<TextView> secondView;
    /**
     * In hour-only mode dayView is never read, so null may be passed for it. In the day modes a
     * null day view ends the countdown on the first tick.
     */
    public CountdownTextUpdater(long remainingSeconds, TextView dayView, TextView hourView, TextView minuteView, TextView secondView) {
        this.remainingSeconds = remainingSeconds;
        this.dayView = new WeakReference<>(dayView);
        this.hourView = new WeakReference<>(hourView);
        this.minuteView = new WeakReference<>(minuteView);
        this.secondView = new WeakReference<>(secondView);
    }

    /**
     * Reposts itself every second. Each update method subtracts one, so the chain stops after
     * showing 0, when the value drops to -1. If any view is gone, the update sets the value
     * to -1, which also ends the chain.
     */
    Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            // Stops a chain whose value has already run out, been ended by a lost view, or been
            // reset by clear().
            if (remainingSeconds < 0) {
                return;
            }
            if(mode.equals("day")){
                updateDayView();

            } else if (mode.equals("dayAct")) {
                updateDayActView();
            }else {
                updateHourView();
            }
            // Starting from 0, the update shows 00:00:00 and drops the value to -1, so nothing is
            // reposted.
            if (remainingSeconds>=0){
                handler.postDelayed(this, 1000);
            }

        }
    };

    public void updateDayActView(){
        long day;
        long hour;
        long minute;
        long second;
        // Worked example: 90061 s gives day 1 (86400 s), then 3661 s remaining gives hour 1,
        // minute 1 and second 1.
        day = remainingSeconds / (24 * 60 * 60);
        hour = (remainingSeconds - day*24 * 60 * 60) / (60 * 60);
        minute = (remainingSeconds - day*24 * 60 * 60 - hour*60 * 60) / 60;
        second = remainingSeconds-day*24 * 60 * 60- hour*60 * 60 -minute*60;
        // second is already under 60 here, so second/1000 is 0 and this line leaves it unchanged.
        second = second - second/1000*1000;
        // The references are null only after clear(), which has already set the value to -1.
        if (hourView==null||minuteView==null||secondView==null||dayView==null){
            return;
        }
        TextView day1;
        TextView hourView1;
        TextView minuteView1;
        TextView secondView1;
        day1 = dayView.get();
        hourView1 = hourView.get();
        minuteView1 = minuteView.get();
        secondView1 = secondView.get();
        // If any view has been garbage-collected, the value is set to -1 so the runnable stops
        // reposting.
        if (day1==null||hourView1==null||minuteView1==null||secondView1==null){
            remainingSeconds = -1;
            return;
        }
        // Days are padded to two digits, so 5 shows as "05", 12 as "12", and 0 as "00".
        if (day>0){
            if (day>=10){
                day1.setText(day+"");
            }else {
                day1.setText("0"+day);
            }
        }else {
            day1.setText("00");
        }
        if (hour<10){
            hourView1.setText("0"+hour);
        }else {
            hourView1.setText(hour+"");
        }
        if (minute<10){
            minuteView1.setText("0"+minute);
        }else {
            minuteView1.setText(minute+"");
        }
        if (second<10){
            secondView1.setText("0"+second);
        }else {
            secondView1.setText(second+"");
        }
        // The decrement comes after display, so the first tick shows the starting value itself.
        remainingSeconds = remainingSeconds-1;
    }



    public void updateHourView(){
        long hour;
        long minute;
        long second;
        // Hours are not capped at 23. For example, 90061 s shows as 25, 01, 01.
        hour = remainingSeconds / (60 * 60);
        minute = (remainingSeconds - hour*60 * 60) / 60;
        second = remainingSeconds-hour*60 * 60 -minute*60;
        second = second - second/1000*1000;
        // The day view is not needed in this format, so it is not checked.
        if (hourView==null||minuteView==null||secondView==null){
            return;
        }
        TextView hourView1;
        TextView minuteView1;
        TextView secondView1;
        hourView1 = hourView.get();
        minuteView1 = minuteView.get();
        secondView1 = secondView.get();
        if (hourView1==null||minuteView1==null||secondView1==null){
            remainingSeconds = -1;
            return;
        }
        if (hour<10){
            hourView1.setText("0"+hour);
        }else {
            hourView1.setText(hour+"");
        }
        if (minute<10){
            minuteView1.setText("0"+minute);
        }else {
            minuteView1.setText(minute+"");
        }
        if (second<10){
            secondView1.setText("0"+second);
        }else {
            secondView1.setText(second+"");
        }
        remainingSeconds = remainingSeconds-1;
    }


    /**
     *
     * 开始运行更新器
     */
    public void start(String mode){
       // The first update runs right away on the calling thread, so the views show the starting
       // value with no one-second delay.
       this.mode = mode;
        refreshRunnable.run();
    }

    public void updateDayView(){
        long day;
        long hour;
        long minute;
        long second;
        day = remainingSeconds / (24 * 60 * 60);
        hour = (remainingSeconds - day*24 * 60 * 60) / (60 * 60);
        minute = (remainingSeconds - day*24 * 60 * 60 - hour*60 * 60) / 60;
        second = remainingSeconds-day*24 * 60 * 60- hour*60 * 60 -minute*60;
        second = second - second/1000*1000;
        if (hourView==null||minuteView==null||secondView==null||dayView==null){
            return;
        }
        TextView hourView1;
        TextView dayView1;
        TextView minuteView1;
        TextView secondView1;
        hourView1 = hourView.get();
        dayView1 = dayView.get();
        minuteView1 = minuteView.get();
        secondView1 = secondView.get();
        if (hourView1==null||minuteView1==null||secondView1==null||dayView1==null){
            remainingSeconds = -1;
            return;
        }
        // Days are not padded here. Three days show as "3" and zero shows as "0".
        if (day>0){
            dayView1.setText(day+"");
        }else {
            dayView1.setText("0");
        }

        if (hour<10){
            hourView1.setText("0"+hour);
        }else {
            hourView1.setText(hour+"");
        }
        if (minute<10){
            minuteView1.setText("0"+minute);
        }else {
            minuteView1.setText(minute+"");
        }
        if (second<10){
            secondView1.setText("0"+second);
        }else {
            secondView1.setText(second+"");
        }
        remainingSeconds = remainingSeconds-1;
    }

    /**
     * 清空handler
     */
    public void clear(){
        // Queued callbacks are not removed. Setting remainingSeconds to -1 makes an already posted
        // run return without reposting. start must not be called after this, because
        // refreshRunnable is null.
        handler = null;
        refreshRunnable = null;
        this.remainingSeconds = -1;
        dayView = null;
        hourView = null;
        minuteView = null;
        secondView = null;
    }


}
