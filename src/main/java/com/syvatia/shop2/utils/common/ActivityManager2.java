/*
 * Tracks open activities in a static list of weak references so screens can be finished together
 * or looked up by class. addActivity appends and removeActivity drops entries by instance
 * identity, so list order is registration order and the last entry is treated as the top by
 * isTopActivity and finishTop. A weak reference whose activity has been collected yields null, and
 * every reader skips such entries.
 */
package com.syvatia.shop2.utils.common;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * 管理所有并提供相关调用方法的类
 */
public class ActivityManager2 {

    public static ArrayList<WeakReference<Activity>> activities =
            new ArrayList<WeakReference<Activity>>();

    /**
     * 创建并添加
     */
    public static void addActivity(Activity activity) {
        WeakReference<Activity> act = new WeakReference<Activity>(activity);
        activities.add(act);
    }

    /**
     * 删除
     */
    public static void removeActivity(Activity activity) {
        // Identity comparison removes every entry for this instance; removing through the iterator
        // avoids a ConcurrentModificationException during the loop.
        Iterator<WeakReference<Activity>> it = activities.iterator();
        while (it.hasNext()) {
            Activity act = it.next().get();
            if (act == activity) {
                it.remove();
            }
        }
    }

    /**
     * 关闭所有(Activity)
     */
    public static void finishAll() {
        for (WeakReference<Activity> act : activities) {
            Activity a = act.get();
            if (a != null && !a.isFinishing()) {
                a.finish();
            }
        }
        // Clearing after the loop drops all entries, including ones whose activity was already
        // collected.
        activities.clear();
    }

    /**
     * 是否是栈顶
     */
    public static boolean isTopActivity(Class<?> c) {
        Logger.logError("utils.ActivityManager", activities.size() + "");
        // Expects at least one registered entry, since an empty list makes this get(-1) throw; a
        // collected top entry gives false.
        Activity a = activities.get(activities.size() - 1).get();
        // Exact class equality, so a subclass of c does not count.
        if (a != null && c == a.getClass()) {
            Logger.logError("1111", a.getClass().getName() + "=====" + c.getName());
            return true;
        } else return false;
    }

    /**
     * 结束栈顶activity并向下有num个activity
     */
    public static void finishTop(int num) {
        Logger.logError("utils.ActivityManager", activities.size() + "");
        int n = 1;
        while (num != 0) {
            // n walks back from the end: num 2 finishes the entries at size-1 and then size-2.
            // Entries stay in the list, and a num above the list size drives the index below zero.
            Activity a = activities.get(activities.size() - n).get();
            n++;
            if (a != null && !a.isFinishing()) {
                a.finish();
            }
            num--;
        }
    }

    /**
     * 是否包含这个Activity
     */
    public static boolean containsActivity(Class<?> c) {
        Activity a;
        Logger.logError("utils.ActivityManager", activities.size() + "");
        for (WeakReference<Activity> act : activities) {
            a = act.get();
            if (a != null && c == a.getClass()) {
                Logger.logError("1111", a.getClass().getName() + "=====" + c.getName());
                return true;
            }
        }
        return false;
    }

}
