/*
 * Holds one process-wide unread total in a single eagerly created instance. The total starts at 0
 * until setUnreadCount is called; readers such as QCMainFragment fetch it later.
 */
package com.syvatia.shop2.im.cache;

/**
 * The last known total of unread IM messages.
 */
public class UnreadCountCache {
    private static final UnreadCountCache INSTANCE = new UnreadCountCache();
    private int unreadCount;

    public static UnreadCountCache getInstance() {
        return INSTANCE;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    public int getUnreadCount() {
        return unreadCount;
    }
}
