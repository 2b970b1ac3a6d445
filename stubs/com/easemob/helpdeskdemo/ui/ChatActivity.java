// Working replacement for the customer-service chat screen, in-app only: the title the app gives, the conversation
// with the service account, a text box and a send button; a sent message is kept by the SDK replacement and shows here.
package com.easemob.helpdeskdemo.ui;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.easemob.helpdeskdemo.Preferences;
import com.hyphenate.chat.ChatClient;
import com.hyphenate.chat.ChatManager;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.chat.Message;
import com.hyphenate.helpdesk.easeui.util.IntentBuilder;

import java.util.List;

/**
 * The screen is built in code as a title, a plain text list and an input bar, with none of the
 * message bubbles or avatars of the SDK's chat screen.
 */
public class ChatActivity extends Activity {
    private String serviceIMNumber;
    private ArrayAdapter<String> adapter;
    private EditText input;

    private final ChatManager.MessageListener listener = new ChatManager.MessageListener() {
        @Override
        public void onMessage(List<Message> msgs) {
            reload();
        }

        @Override
        public void onCmdMessage(List<Message> msgs) {
        }

        @Override
        public void onMessageSent() {
            reload();
        }

        @Override
        public void onMessageStatusUpdate() {
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        serviceIMNumber = getIntent().getStringExtra(IntentBuilder.EXTRA_SERVICE_IM_NUMBER);
        String title = getIntent().getStringExtra(IntentBuilder.EXTRA_TITLE_NAME);
        setTitle(title != null ? title : serviceIMNumber);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        // the app's theme has no action bar: the title stands above the conversation
        TextView titleView = new TextView(this);
        titleView.setText(getTitle());
        titleView.setTextSize(17);
        titleView.setGravity(Gravity.CENTER);
        root.addView(titleView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (44 * getResources().getDisplayMetrics().density)));
        ListView listView = new ListView(this);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        listView.setAdapter(adapter);
        root.addView(listView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        LinearLayout bar = new LinearLayout(this);
        input = new EditText(this);
        input.setHint("请输入内容");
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
                ChatClient.getInstance().chatManager().sendMessage(Message.createTxtSendMessage(text, serviceIMNumber));
            }
        });
        bar.addView(send);
        root.addView(bar);
        setContentView(root);

        ChatClient.getInstance().chatManager().addMessageListener(listener);
        ChatClient.getInstance().chatManager().getConversation(serviceIMNumber).markAllMessagesAsRead();
        reload();
    }

    private void reload() {
        String nickName = Preferences.getInstance().getQCNickName();
        adapter.clear();
        for (Message message : ChatClient.getInstance().chatManager().getConversation(serviceIMNumber).getAllMessages()) {
            String from = serviceIMNumber.equals(message.from()) ? serviceIMNumber
                    : (TextUtils.isEmpty(nickName) ? message.from() : nickName);
            // A body that is not text shows only its type in brackets, such as "[IMAGE]", where
            // the SDK's chat screen shows images, voice and files in their own rows.
            String text = message.getBody() instanceof EMTextMessageBody
                    ? ((EMTextMessageBody) message.getBody()).getMessage() : "[" + message.getType() + "]";
            adapter.add(from + ": " + text);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        ChatClient.getInstance().chatManager().removeMessageListener(listener);
        super.onDestroy();
    }
}
