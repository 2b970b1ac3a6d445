package com.syvatia.shop2.im.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;

import com.netease.nim.uikit.common.activity.UI;
import com.netease.nim.uikit.common.ui.drop.DropCover;
import com.netease.nim.uikit.common.ui.drop.DropManager;
import com.netease.nim.uikit.common.util.log.LogUtil;
import com.netease.nim.uikit.model.ToolBarOptions;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.SystemMessageService;
import com.netease.nimlib.sdk.msg.constant.SystemMessageType;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.msg.model.SystemMessage;
import com.syvatia.shop2.R;
import com.syvatia.shop2.activity.cn.App_StartActivity;
import com.syvatia.shop2.im.adapter.recent.RecentContactAdapter;
import com.syvatia.shop2.im.cache.UnreadCountCache;
import com.syvatia.shop2.im.config.auth.login.LoginHelper;
import com.syvatia.shop2.im.session.SessionHelper;
import com.syvatia.shop2.im.ui.fragment.MainTabFragment;
import com.syvatia.shop2.im.ui.module.MainTab;
import com.syvatia.shop2.im.ui.reminder.ReminderItem;
import com.syvatia.shop2.im.ui.reminder.ReminderManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Hosts the recent-contacts tab and routes notification or P2P-jump intents into a chat session.
 * Users who are not logged in go back to the start screen.
 */
public class RecentChatActivity extends UI implements ReminderManager.ReminderListener {
    private RecentContactAdapter recentAdapter;
    MainTabFragment tabFragment = null;
    private boolean hasTeamInvite = false;

    public RecentChatActivity() {
        new Observer<SystemMessage>() {
            @Override
            public void onEvent(SystemMessage systemMessage) {
                // A team invite sets the flag and any other system message clears it; the unread
                // observer below passes counts on only while the flag is set.
                if (SystemMessageType.TeamInvite == systemMessage.getType()) {
                    hasTeamInvite = true;
                } else {
                    hasTeamInvite = false;
                }
            }
        };
        new Observer<Integer>(){
            @Override
            public void onEvent(Integer integer) {
                if (hasTeamInvite) {
                    UnreadCountCache.getInstance().setUnreadCount(integer);
                    ReminderManager.getInstance().updateUnreadNum(integer);
                    recentAdapter.updateUnreadCount(integer);
                }
            }
        };
    }

    /**
     * 通知消息记录列表
     */
    private void handleNotifyIntent(Intent intent) {
        // Under this key the extra is a list of messages, while dispatchIntent reads the same key
        // as a single message.
        ArrayList<IMMessage> arrayList = (ArrayList<IMMessage>) intent.getSerializableExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT");
        // With more than one notified message, no session is opened and the recent list stays in
        // view.
        if (arrayList != null && arrayList.size() <= 1) {
            IMMessage message = arrayList.get(0);
            switch (message.getSessionType()) {
                case P2P:
                    SessionHelper.startP2PSession(RecentChatActivity.this, message.getSessionId());
                    break;
                case Team:
                    SessionHelper.startTeamSession(RecentChatActivity.this, message.getSessionId());
                    break;
                default:
                    break;
            }
        }
    }

    private void initToolBar() {
        ToolBarOptions options = new ToolBarOptions();
        options.navigateId = R.drawable.back_icon_;
        setToolBar(R.id.toolbar, options);
    }

    private void initDropManager() {
        // Dragging an unread badge to completion clears unread counts; the drop id selects what
        // gets cleared.
        DropManager.getInstance().init(this, (DropCover) findView(R.id.unread_cover), new DropCover.IDropCompletedListener() {
            @Override
            public void onCompleted(Object id, boolean explosive) {
                // Only an explosive completion clears anything; a drag that snaps back does
                // nothing.
                if (id == null || !explosive) {
                    return;
                }

                if (id instanceof RecentContact) {
                    RecentContact r = (RecentContact) id;
                    NIMClient.getService(MsgService.class).clearUnreadCount(r.getContactId(), r.getSessionType());
                    LogUtil.i("NewHomeFragment", "clearUnreadCount, sessionId=" + r.getContactId());

                } else if (id instanceof String) {
                    // Id "0" clears unread counts on every recent session, and "1" resets the
                    // system-message unread count.
                    if (((String) id).contentEquals("0")) {
                        // This is a blocking query on the calling thread. Only sessions that
                        // actually have unread messages are cleared.
                        List<RecentContact> recentContacts = NIMClient.getService(MsgService.class).queryRecentContactsBlock();
                        for (RecentContact r : recentContacts) {
                            if (r.getUnreadCount() > 0) {
                                NIMClient.getService(MsgService.class).clearUnreadCount(r.getContactId(), r.getSessionType());
                            }
                        }
                        LogUtil.i("NewHomeFragment", "clearAllUnreadCount");
                    } else if (((String) id).contentEquals("1")) {
                        NIMClient.getService(SystemMessageService.class).resetSystemMessageUnreadCount();
                        LogUtil.i("NewHomeFragment", "clearAllSystemUnreadCount");
                    }
                }
            }
        });
    }

    /**
     * Runs from both onCreate and onNewIntent, so every intent the activity receives is routed
     * again.
     */
    private void checkLoginAndRoute() {
        // 未登录时回到启动页
        if (!LoginHelper.isLoggedIn(RecentChatActivity.this)) {
            startActivity(new Intent(RecentChatActivity.this, App_StartActivity.class));
            finish();
        } else {
            Intent intent = getIntent();
            if (intent != null) {
                // The notification extra is checked first, so an intent carrying both extras takes
                // the notification path.
                if (intent.hasExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT")) {
                    handleNotifyIntent(intent);
                } else if (intent.hasExtra("EXTRA_JUMP_P2P")) {
                    handleIntent(intent);
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recent_chat);
        initToolBar();
        // Registered here and unregistered in onDestroy; keep the pair so the manager does not
        // hold on to a destroyed activity.
        registerReminder(true);
        initDropManager();

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        try {
            // The fragment is created reflectively from the tab's class. If that throws,
            // tabFragment stays null.
            tabFragment = MainTab.RECENT_CONTACTS.clazz.newInstance();
            tabFragment.setMainTab(MainTab.RECENT_CONTACTS);
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        fragmentTransaction.replace(R.id.fl_recent_chat, tabFragment);
        fragmentTransaction.commit();
        // Routing runs after the fragment transaction is committed, so any chat session it opens
        // starts on top of the list.
        checkLoginAndRoute();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_recent_chat, menu);
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        registerReminder(false);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // setIntent comes first because the routing code reads getIntent rather than the
        // parameter.
        setIntent(intent);
        checkLoginAndRoute();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        switch (item.getItemId()){
            case R.id.id_action_add:
                AddFriendActivity.start(this);
                break;
            case R.id.id_action_contact:
                ContactListActivity.start(this);
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    private void handleIntent(Intent intent) {
        dispatchIntent(intent);
    }

    private void dispatchIntent(Intent intent) {
        if (intent.hasExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT")) {
            IMMessage message = (IMMessage) getIntent().getSerializableExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT");
            switch (message.getSessionType()) {
                case P2P:
                    SessionHelper.startP2PSession(RecentChatActivity.this, message.getSessionId());
                    break;

                case Team:
                    SessionHelper.startTeamSession(RecentChatActivity.this, message.getSessionId());
                    break;
            }
        } else if (intent.hasExtra("EXTRA_JUMP_P2P")) {
            // This path expects a nested Intent under "data" carrying the account. An empty
            // account opens no session.
            Intent data = intent.getParcelableExtra("data");
            String account = data.getStringExtra("account");
            if (!TextUtils.isEmpty(account)) {
                SessionHelper.startP2PSession(RecentChatActivity.this, account);
            }
        }
    }


    private void registerReminder(boolean register) {
        if (register) {
            ReminderManager.getInstance().registerListener(this);
        } else {
            ReminderManager.getInstance().unregisterListener(this);
        }
    }

    @Override
    public void onReminderItem(ReminderItem item) {
        MainTab.fromReminderId(item.getId());
    }
}
