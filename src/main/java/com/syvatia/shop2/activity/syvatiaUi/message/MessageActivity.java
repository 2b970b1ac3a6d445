/*
 * Builds a fixed message-box list from parallel icon, name and note arrays and shows it in a
 * vertical RecyclerView through MessageListAdapter. The fifth row takes its note from the latest
 * chat summary instead of the fixed text. Taps are routed by row position: each of the first four
 * opens its own screen, and the fifth runs the customer-service permission check after a login
 * check. No data is loaded from elsewhere, and onDestroy only unbinds the views.
 */
package com.syvatia.shop2.activity.syvatiaUi.message;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.syvatia.shop2.R;
import com.syvatia.shop2.activity.cn.ActivityBase;
import com.syvatia.shop2.activity.cn.Message_System_NotificationActivity;
import com.syvatia.shop2.activity.cn.Message_Trading_ReminderActivity;
import com.syvatia.shop2.activity.cn.Message_Traffic_AdvisoryActivity;
import com.syvatia.shop2.adapter.cn.recyclerViewAdpterHelper.BaseRecyclerAdapter;
import com.syvatia.shop2.message.MessageListAdapter;
import com.syvatia.shop2.chat.ChatMessageHelper;
import com.syvatia.shop2.model.syvatiaBean.message.Message;
import com.syvatia.shop2.utils.syvatiaUtils.UserPreferences;
import com.syvatia.shop2.utils.syvatiaUtils.permission.PermissionHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息盒子
 *
 */

public class MessageActivity extends ActivityBase {
    @Bind(R.id.RecyclerView)
    RecyclerView RecyclerView;

    public List<Message> messages;
    public MessageListAdapter adapter;
    /**
     * Reused as a scratch reference while the list is built; after onCreate it points at the last
     * item created.
     */
    Message message;

    /**
     * iconResIds icon素材的id
     * names 名称
     * notes  介绍
     */
    int[] iconResIds = {
            R.drawable.icon_message_system_2x,
            R.drawable.icon_message_activity_2x,
            R.drawable.icon_message_chat_2x,
            R.drawable.icon_message_logistics_2x,
            R.drawable.icon_message_transaction_2x,
    };
    /**
     * Indexed in step with iconResIds and notes; the loop count comes from iconResIds.
     */
    String[] names = {
            "系统消息",
            "活动通知",
            "好玩通知",
            "物流通知",
            "最近联系",
            "客服消息"
    };
    String[] notes = {
            "欢迎使用示例商城",
            "欢迎使用示例商城",
            "欢迎使用示例商城",
            "欢迎使用示例商城",
            "欢迎使用示例商城"
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        ButterKnife.bind(this);
        initTitleBar("消息中心");
        messages = new ArrayList<>();
        // The bound is iconResIds.length, so names and notes need at least that many entries or
        // the lookup throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < iconResIds.length; i++) {
            message = new Message();
            message.msgResIds = iconResIds[i];
            message.msgNames = names[i];
            // Index 4 shows the summary from ChatMessageHelper, read once while the list is built,
            // instead of the fixed note.
            if (i == 4) {
                message.msgNote = ChatMessageHelper.getLatestMessageSummary();
            } else {
                message.msgNote = notes[i];
            }
            messages.add(message);
        }
        // Every row uses the ease_row_chat_history layout.
        adapter = new MessageListAdapter(context, R.layout.ease_row_chat_history, messages);
        RecyclerView.setLayoutManager(new LinearLayoutManager(this));
        RecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Positions follow the array order, so reordering the arrays means changing these
                // branches to match; position 2 opens FunInformActivity.
                if (position == 0) {//系统消息
                    startActivity(new Intent(context, Message_System_NotificationActivity.class));
                } else if (position == 1) {//活动通知
                    startActivity(new Intent(context, Message_Traffic_AdvisoryActivity.class));
                } else if (position == 2) {//好玩
                    startActivity(new Intent(context, FunInformActivity.class));
                } else if (position == 3) {//交易提醒
                    startActivity(new Intent(context, Message_Trading_ReminderActivity.class));
                } else if (position == 4) {//客服消息
                    // 打开客服聊天页面
                    if (UserPreferences.checkLogin(context)) {
                        // Only the fifth row needs a login, and the permission check casts context
                        // to Activity.
                        PermissionHelper.checkCustomerServicePermission(((Activity) context), null);
                    }
                }
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Sets the bound RecyclerView field to null through the generated ViewBinder.
        ButterKnife.unbind(this);
    }
}
