/*
 * Samples received traffic once per second on a Timer thread and posts the rate as text to a
 * caller's Handler. startTimer records a baseline count and time before scheduling. Each tick then
 * computes KB per second against the previous sample and sends a SHOW_NETWORK_SPEED message with
 * the formatted string in obj. stopTimer cancels and drops both the timer and the task, so a later
 * startTimer builds new ones.
 */
package com.syvatia.shop2.utils.syvatiaUtils.Live;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.TrafficStats;
import android.os.Handler;
import android.os.Message;

import java.text.DecimalFormat;
import java.util.Timer;
import java.util.TimerTask;

public class NetWorkSpeedUtils {
    /**
     * The code that receivers compare msg.what against.
     */
    public static int SHOW_NETWORK_SPEED = 100;
    private double lastTotalRxBytes = 0;
    private double lastTimeStamp = 0;
    private Context context = null;
    private Handler mHandler = null;
    private Timer mTimer = null;
    private TimerTask mTimerTask = null;
    private DecimalFormat showFloatFormat = new DecimalFormat("0.00");

    public NetWorkSpeedUtils(Context context, Handler mHandler) {
        this.mHandler = mHandler;
        this.context = context;
    }

    /**
     * 获得设备已接收的总流量(KB)
     */
    private long getTotalRxBytes() {
        // Returns 0 when per-uid counting reports UNSUPPORTED. Otherwise it returns the
        // device-wide received total converted to KB.
        return TrafficStats.getUidRxBytes(context.getApplicationInfo().uid) == TrafficStats.UNSUPPORTED ? 0 : (TrafficStats.getTotalRxBytes() / 1024);//转为KB
    }

    /**
     * 显示网络速度
     */
    private void showNetSpeed() {
        double totalRxBytes = getTotalRxBytes();
        double nowTimeStamp = System.currentTimeMillis();
        // KB delta times 1000 divided by the elapsed ms gives KB per second. For example, 512 KB
        // more after 1000 ms yields "512.00".
        double speed = ((totalRxBytes - lastTotalRxBytes) * 1000 / (nowTimeStamp - lastTimeStamp));//毫秒转换
        lastTimeStamp = nowTimeStamp;
        lastTotalRxBytes = totalRxBytes;
        Message msg = new Message();
        msg.what = SHOW_NETWORK_SPEED;
        msg.obj = formatSpeed(speed);
        // This runs on the Timer thread; the handler's looper decides which thread receives the
        // text.
        mHandler.sendMessage(msg);
    }

    private String formatSpeed(double speed) {

        return showFloatFormat.format(speed);

    }

    /**
     * 开启定时器
     */
    public void startTimer() {
        if (mTimer == null) {
            mTimer = new Timer();
        }
        if (mTimerTask == null) {
            mTimerTask = new TimerTask() {
                @Override
                public void run() {
                    showNetSpeed();
                }
            };
        }

        if (mTimer != null && mTimerTask != null) {
            lastTotalRxBytes = getTotalRxBytes();
            lastTimeStamp = System.currentTimeMillis();
            // The first tick comes 1 s after the baseline, then one tick follows every 1 s.
            mTimer.schedule(mTimerTask, 1000, 1000);
        }
    }

    /**
     * 停止定时器
     */
    public void stopTimer() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        if (mTimerTask != null) {
            mTimerTask.cancel();
            mTimerTask = null;
        }

    }


    /**
     * Returns true as soon as any listed network has the mobile type, whatever its connection
     * state. Each entry's state and type are printed before it is checked.
     */
    public static boolean hasMobileNetwork(Activity context) {
        // 获得网络连接服务
        ConnectivityManager connManager = (ConnectivityManager) context
                .getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);

        if (connManager == null) {
            return false;
        }

        NetworkInfo[] infoList = connManager.getAllNetworkInfo();

        if (infoList != null && infoList.length > 0) {
            for (int i = 0; i < infoList.length; i++) {
                System.out.println(i + "===状态===" + infoList[i].getState());
                System.out.println(i + "===类型===" + infoList[i].getTypeName());
                // 判断是否存在移动网络
                if (infoList[i].getType() == ConnectivityManager.TYPE_MOBILE) {
                    return true;
                }
            }
        }
        return false;
    }


}
