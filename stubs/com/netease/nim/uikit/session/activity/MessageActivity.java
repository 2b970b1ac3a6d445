// Working replacement for the NIM UI kit, in-app only: a chat session screen: the session's messages, a text box and a send button. A sent
// message is stored by the SDK replacement and shows here and in the recent-session list.
package com.netease.nim.uikit.session.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.netease.nim.uikit.common.activity.UI;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.List;

public class MessageActivity extends UI {
    static final String EXTRA_ACCOUNT = "account";
    static final String EXTRA_TYPE = "type";
    private String sessionId;
    private SessionTypeEnum sessionType;
    private ArrayAdapter<String> adapter;
    private EditText input;

    private final Observer<List<IMMessage>> incoming = new Observer<List<IMMessage>>() {
        @Override
        public void onEvent(List<IMMessage> messages) {
            for (IMMessage message : messages) {
                if (sessionId.equals(message.getSessionId()) && sessionType == message.getSessionType()) {
                    reload();
                    return;
                }
            }
        }
    };

    public static void start(Context context, String sessionId, SessionTypeEnum sessionType) {
        Intent intent = new Intent(context, MessageActivity.class);
        intent.putExtra(EXTRA_ACCOUNT, sessionId);
        intent.putExtra(EXTRA_TYPE, sessionType);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sessionId = getIntent().getStringExtra(EXTRA_ACCOUNT);
        sessionType = (SessionTypeEnum) getIntent().getSerializableExtra(EXTRA_TYPE);
        setTitle(sessionId);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        ListView listView = new ListView(this);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        listView.setAdapter(adapter);
        root.addView(listView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        LinearLayout bar = new LinearLayout(this);
        input = new EditText(this);
        bar.addView(input, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        Button send = new Button(this);
        send.setText("发送");
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = input.getText().toString();
                if (TextUtils.isEmpty(text.trim())) {
                    return;
                }
                input.setText("");
                NIMClient.getService(MsgService.class)
                        .sendMessage(MessageBuilder.createTextMessage(sessionId, sessionType, text), false);
            }
        });
        bar.addView(send);
        root.addView(bar);
        setContentView(root);

        MsgServiceObserve.observeReceiveMessage(incoming, true);
        NIMClient.getService(MsgService.class).clearUnreadCount(sessionId, sessionType);
        reload();
    }

    private void reload() {
        adapter.clear();
        // Each message becomes one plain line of sender account and content, unlike the NIM UI
        // kit, which draws messages as bubbles with avatars.
        for (IMMessage message : NIMClient.getService(MsgService.class).queryMessageListBlock(sessionId, sessionType)) {
            adapter.add(message.getFromAccount() + ": " + message.getContent());
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        MsgServiceObserve.observeReceiveMessage(incoming, false);
        super.onDestroy();
    }
}
