package com.syvatia.shop2.im.ui.module;

import com.syvatia.shop2.im.ui.fragment.MainTabFragment;

/**
 * The tabs of the IM home: each with its unread-badge id and its fragment class.
 */
public enum MainTab {
    RECENT_CONTACTS(0, MainTabFragment.class);

    public final int reminderId;
    public final Class<? extends MainTabFragment> clazz;

    MainTab(int reminderId, Class<? extends MainTabFragment> clazz) {
        this.reminderId = reminderId;
        this.clazz = clazz;
    }

    public static MainTab fromReminderId(int reminderId) {
        for (MainTab tab : values()) {
            if (tab.reminderId == reminderId) {
                return tab;
            }
        }
        return null;
    }
}
