/*
 * Holds one unread badge for the recent-contacts tab and tells listeners when it changes. Callers
 * push a new total with updateUnreadNum. That method stores the total in the single shared
 * ReminderItem and hands that same item to each registered listener, in the order they registered.
 */
package com.syvatia.shop2.im.ui.reminder;

import com.syvatia.shop2.im.ui.module.MainTab;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the unread badge of the recent-session tab and tells the registered listeners when it
 * changes.
 */
public class ReminderManager {
    private static final ReminderManager INSTANCE = new ReminderManager();
    private final List<ReminderListener> listeners = new ArrayList<>();
    private final ReminderItem unreadItem = new ReminderItem(MainTab.RECENT_CONTACTS.reminderId);

    public static ReminderManager getInstance() {
        return INSTANCE;
    }

    public void registerListener(ReminderListener listener) {
        // Duplicate registrations are ignored, so each listener is called at most once per update.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unregisterListener(ReminderListener listener) {
        listeners.remove(listener);
    }

    public void updateUnreadNum(int unreadNum) {
        unreadItem.setUnread(unreadNum);
        // Iterates over a copy, so a listener may register or unregister during its callback
        // without a ConcurrentModificationException.
        for (ReminderListener listener : new ArrayList<>(listeners)) {
            listener.onReminderItem(unreadItem);
        }
    }

    public interface ReminderListener {
        void onReminderItem(ReminderItem item);
    }
}
