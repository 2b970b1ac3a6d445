/*
 * Adds, finds and deletes group-buy reminder events in the device calendar through the calendar
 * content provider. addReminder either requests calendar permission or inserts an event on the
 * first calendar account with a five-minute alert, and insertReminder first runs isReminderNew so
 * an event with the same description and start time is not added twice. cancelReminder and
 * canRemind rebuild the same description from the group name and match events on it plus the
 * parsed start time, so all three must keep identical wording. Outcomes reach the user through
 * toasts; only canRemind returns a result.
 */
package com.syvatia.shop2.utils.common;

import android.app.Activity;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.syvatia.shop2.utils.permission.PermissionUtils2;

import java.util.Calendar;

public class CalendarReminder {

    private static String calendarsUri = "content://com.android.calendar/calendars";

    /**
     * 获取日历ID
     *
     * @return calendar_id 如果返回-1,表示手机日历不存在,添加事件失败,如果>=0则可以进行添加事件
     */
    private static int getCalendarId(Context context) {
        // Adds a user prompt to queryCalendarId: -1 means no calendar account, and any value of 0
        // or more is a usable calendar id.
        int calId = queryCalendarId(context);
        if (calId < 0) {
            ToastUtils.showToast("请先在手机日历上添加账号，登录后再操作");
        } else {
            return calId;
        }
        return -1;
    }

    private static int queryCalendarId(Context context) {
        Cursor userCursor = context.getContentResolver().query(Uri.parse(calendarsUri), null, null, null,
                null);
        if (userCursor == null) {
            // 查询返回空值
            if (userCursor != null) {
                userCursor.close();
            }
            return -1;
        }
        try {
            int count = userCursor.getCount();
            // With several accounts only the first row's _id is used, so events go to whichever
            // calendar the provider lists first.
            if (count > 0) {
                // 存在现有账户，取第一个账户的id返回
                userCursor.moveToFirst();
                return userCursor.getInt(userCursor.getColumnIndex("_id"));
            } else {
                return -1;
            }
        } finally {
            // The finally block closes the cursor on both returns inside the try.
            if (userCursor != null) {
                userCursor.close();
            }
        }
    }

    private static String eventsUri = "content://com.android.calendar/events";
    private static String remindersUri = "content://com.android.calendar/reminders";

    /**
     * 取消提醒根据日历事件描述删除手机日历事件
     */
    public static void cancelReminder(Context context, String groupName, String groupTime) {
        if (context == null) {
            return;
        }

        // Must equal the text built in canRemind and addReminder character for character, because
        // the event is found by an equal description.
        String description = "今日拼团提醒：您订阅的" + groupName + "即将开团，立即打开好物商城App下单吧！";

        //删除日历:
        Uri userUri = Uri.parse(eventsUri);
        // No selection is given, so every event in every calendar is read and filtered row by row
        // below.
        Cursor eventCursor = context.getContentResolver().query(userUri, null, null, null,
                null);
        //返回空值
        if (eventCursor == null) {
            if (eventCursor != null) {
                eventCursor.close();
            }
            return;
        }

        try {
            //存在事件
            if (eventCursor.getCount() > 0) {

                eventCursor.moveToFirst();

                // The row count bounds the loop and moveToNext at its end advances the cursor; the
                // first match returns, so at most one event is deleted.
                for (int i = 0; i < eventCursor.getCount(); i++) {
                    long timeNew = eventCursor.getLong(eventCursor.getColumnIndex("dtstart"));
                    String scheduleTitle = eventCursor.getString(eventCursor.getColumnIndex("description"));
                    int deleteId = eventCursor.getInt(eventCursor.getColumnIndex("deleted"));

                    // Rows flagged deleted=1 are skipped; groupTime is parsed to millis and must
                    // equal dtstart exactly, not just fall on the same day.
                    if (deleteId != 1
                            && description.equals(scheduleTitle)
                            && DateUtils3.parseToMillis(groupTime) == timeNew) {
                        int id = eventCursor.getInt(eventCursor.getColumnIndex("_id"));

                        Uri deleteUri = ContentUris.withAppendedId(Uri.parse(eventsUri), id);
                        int rows = context.getContentResolver().delete(deleteUri, null, null);
                        if (rows == -1) {
                            //事件删除失败
                            ToastUtils.showToast("取消提醒失败");
                            return;
                        }

                        //事件删除成功
                        ToastUtils.showToast("取消提醒成功");

                        // Returning inside the try still runs the finally that closes the cursor.
                        return;
                    }
                    eventCursor.moveToNext();
                }
            }
        } finally {
            if (eventCursor != null) {
                eventCursor.close();
            }
        }
    }

    private static boolean hasCalendarPermission(Activity activity) {
        return PermissionUtils2.hasPermissions(activity, PermissionUtils2.calendarPermissions);
    }

    /**
     * 是否是新的日历提醒事件
     *
     * @param description 提醒内容
     * @param timeNew     开团时间
     * @param showToast   是否提示吐司
     */
    private static boolean isReminderNew(Context context, String description, long timeNew, boolean showToast) {
        // getCalendarId already shows its own prompt when no account exists, so this failure path
        // shows two toasts.
        if (getCalendarId(context) < 0) {
            //获取日历失败提醒
            ToastUtils.showToast("添加日历事件失败,请先登录日历账号");
            return false;
        }

        Cursor userCursor = context.getContentResolver().query(Uri.parse(eventsUri), null, null, null,
                null);
        boolean isNew = true;
        if (userCursor.moveToFirst()) {
            do {
                long time = userCursor.getLong(userCursor.getColumnIndex("dtstart"));
                int deleteId = userCursor.getInt(userCursor.getColumnIndex("deleted"));
                String desc = userCursor.getString(userCursor.getColumnIndex("description"));

                Logger.logError("opeee", "deleteId==" + deleteId);

                // Same match rule as cancelReminder: equal description, equal start millis, not
                // flagged deleted. A null description never matches, so it counts as new.
                if (description != null && description.equals(desc) && timeNew == time && deleteId != 1) {
                    isNew = false;
                    if (showToast) {
                        ToastUtils.showToast("已添加过日历提醒");
                    }
                    break;
                }

            } while (userCursor.moveToNext());
        }
        userCursor.close();

        return isNew;
    }

    /**
     * Context must be an Activity or the cast throws ClassCastException. Without permission events
     * can't be read, so it answers true; with permission, true only when no matching reminder
     * exists.
     */
    public static boolean canRemind(Context context, String groupName, String groupTime) {
        boolean hasCanlendarPermission = hasCalendarPermission((Activity) context);

        //没有日历权限直接允许使用
        if (!hasCanlendarPermission) {
            return true;
        }

        String description = "今日拼团提醒：您订阅的" + groupName + "即将开团，立即打开好物商城App下单吧！";

        // showToast false keeps the duplicate case silent, though a missing calendar account still
        // toasts inside getCalendarId.
        return isReminderNew(context, description, DateUtils3.parseToMillis(groupTime), false);
    }

    /**
     * 添加提醒
     *
     * @param groupName 团名称(或商品名称)
     * @param groupTime 开团时间
     */
    public static void addReminder(Context context, String groupName, String groupTime) {
        // Same Activity precondition as canRemind, because the permission request needs an
        // Activity.
        Activity activity = (Activity) context;

        boolean hasCanlendarPermission = hasCalendarPermission(activity);

        //没有日历权限直接申请
        if (!hasCanlendarPermission) {
            // This branch only asks for permission and inserts nothing, so the reminder is added
            // only on a later call once permission is held.
            PermissionUtils2.requestPermissions(activity, "为了正常使用拼团提醒功能，请允许日历读写权限!",
                    188, PermissionUtils2.calendarPermissions);
        } else {
            String title = "好物商城今日拼团提醒";
            String description = "今日拼团提醒：您订阅的" + groupName + "即将开团，立即打开好物商城App下单吧！";

            insertReminder(context, title, description, DateUtils3.parseToMillis(groupTime));
        }
    }

    /**
     * 添加日历事件
     *
     * @param title       日历事件的标题
     * @param description 描述
     * @param timeNew     时间
     */
    public static void insertReminder(Context context, String title, String description, long timeNew) {
        // Stops before any insert when an identical event exists or no calendar account is found.
        if (!isReminderNew(context, description, timeNew, true)) {
            return;
        }

        // isReminderNew has just found an account, so this second lookup returns a valid id.
        int calendarId = getCalendarId(context);
        Calendar mCalendar = Calendar.getInstance();
        ContentValues event = new ContentValues();
        event.put("title", title);
        event.put("description", description);
        //插入账户的id
        event.put("calendar_id", calendarId);
        mCalendar.setTimeInMillis(timeNew);//设置开始时间
        long start = mCalendar.getTime().getTime();
        // Start and end are both timeNew, giving a zero-length event at the group start time.
        mCalendar.setTimeInMillis(timeNew);//设置终止时间
        long end = mCalendar.getTime().getTime();
        event.put("dtstart", start);
        event.put("dtend", end);
        event.put("hasAlarm", 1);
        // 这个是时区，中国大陆的是"Asia/Shanghai"
        event.put("eventTimezone", "Asia/Shanghai");
        Uri newEvent = context.getContentResolver().insert(Uri.parse(eventsUri), event);
        if (newEvent == null) {
            //日历事件添加失败
            ToastUtils.showToast("添加日历事件失败");
            return;
        }

        //获取到事件的id
        long id = Long.parseLong(newEvent.getLastPathSegment());
        //新建事件提醒的数据集合
        final ContentValues values = new ContentValues();
        //添加id号
        values.put("event_id", id);
        //添加uri中的id号，与上一个方法二选一
        values.put("event_id", ContentUris.parseId(newEvent));
        //设置提前几分钟提醒
        values.put("minutes", 5);
        values.put("method", 1);
        //插入提醒
        Uri newReminder = context.getContentResolver().insert(Uri.parse(remindersUri),
                values);

        if (newReminder == null) {
            ToastUtils.showToast("添加闹钟提醒失败");
            return;
        }

        ToastUtils.showToast("系统将在开始前5分钟提醒您，请注意查看。");
    }

}
