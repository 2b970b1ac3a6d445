/*
 * Builds a home tab's list of recent chat sessions and keeps the list and the unread badge up to
 * date. onCreateView logs in to IM, creates the list and adapter, registers recentObserver with
 * the SDK and loads once. Each recent-contact change event then calls reload. reload queries the
 * sessions again, sums their unread counts, and pushes the list and the total to the adapter and
 * to ReminderManager. onDestroyView unregisters the observer.
 */
package com.syvatia.shop2.im.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.syvatia.shop2.im.adapter.recent.RecentContactAdapter;
import com.syvatia.shop2.im.config.auth.login.LoginHelper;
import com.syvatia.shop2.im.session.SessionHelper;
import com.syvatia.shop2.im.ui.module.MainTab;
import com.syvatia.shop2.im.ui.reminder.ReminderManager;

import java.util.List;

/**
 * A tab of the IM home. The recent-contacts tab lists the recent sessions, newest first, keeps the
 * list current while shown, and opens a session on a tap.
 */
public class MainTabFragment extends Fragment {
    /**
     * Set by setMainTab. reload works only when this is RECENT_CONTACTS, so it must be set before
     * the view is created, or the first load shows nothing.
     */
    private MainTab mainTab;
    private RecentContactAdapter adapter;

    /**
     * Ignores which entries changed and reloads the whole list, so each event costs one full
     * blocking query.
     */
    private final Observer<List<RecentContact>> recentObserver = new Observer<List<RecentContact>>() {
        @Override
        public void onEvent(List<RecentContact> changed) {
            reload();
        }
    };

    public void setMainTab(MainTab mainTab) {
        this.mainTab = mainTab;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LoginHelper.loginIm();
        ListView listView = new ListView(getContext());
        adapter = new RecentContactAdapter(getContext());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                RecentContact recent = adapter.getItem(position);
                // Team sessions open a team chat. Any other session type is opened as a one-to-one
                // chat with the contact id.
                if (recent.getSessionType() == SessionTypeEnum.Team) {
                    SessionHelper.startTeamSession(getContext(), recent.getContactId());
                } else {
                    SessionHelper.startP2PSession(getContext(), recent.getContactId());
                }
            }
        });
        // Registered here and unregistered in onDestroyView, so change events arrive only while
        // this view exists.
        MsgServiceObserve.observeRecentContact(recentObserver, true);
        reload();
        return listView;
    }

    private void reload() {
        // Skips events that come before the adapter exists, and skips every tab other than recent
        // contacts.
        if (adapter == null || mainTab != MainTab.RECENT_CONTACTS) {
            return;
        }
        // Blocking query on the calling thread. The unread total is summed over the result, e.g.
        // sessions with 2, 0 and 5 unread give 7.
        List<RecentContact> recents = NIMClient.getService(MsgService.class).queryRecentContactsBlock();
        int unread = 0;
        for (RecentContact recent : recents) {
            unread += recent.getUnreadCount();
        }
        adapter.setContacts(recents);
        adapter.updateUnreadCount(unread);
        ReminderManager.getInstance().updateUnreadNum(unread);
    }

    @Override
    public void onDestroyView() {
        // Pairs with the registration in onCreateView, so change events stop reaching reload once
        // the view is gone.
        MsgServiceObserve.observeRecentContact(recentObserver, false);
        super.onDestroyView();
    }
}
