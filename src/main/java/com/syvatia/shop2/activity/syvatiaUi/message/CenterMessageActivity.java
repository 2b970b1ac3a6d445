/*
 * Shows the message center as two lists of CenterMessage items: a grid on top filled by
 * appendMessages and a vertical list below filled by showMessages. Both lists are loaded through
 * MessageCenterPresenter, which gets this activity as its MessageCenterView and calls back into
 * it. Loading starts in initView and runs again whenever a LoginEvent or CenterMessageUpdateEvent
 * arrives over EventBus. Taps in either list go through onMessageClick, which needs a login before
 * it opens anything. showEmptyMessages sets every displayed count to zero.
 */
package com.syvatia.shop2.activity.syvatiaUi.message;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.syvatia.shop2.R;
import com.syvatia.shop2.activity.cn.ActivityBase;
import com.syvatia.shop2.adapter.cn.recyclerViewAdpterHelper.BaseRecyclerAdapter;
import com.syvatia.shop2.message.CenterBottomAdapter;
import com.syvatia.shop2.message.CenterTopAdapter;
import com.syvatia.shop2.chat.ChatMessageHelper;
import com.syvatia.shop2.event.syvatiaEvent.LoginEvent;
import com.syvatia.shop2.model.syvatiaBean.event.CenterMessageUpdateEvent;
import com.syvatia.shop2.model.syvatiaBean.message.CenterMessage;
import com.syvatia.shop2.utils.syvatiaUtils.screen.ScreenUtils;
import com.syvatia.shop2.utils.common.Logger;
import com.syvatia.shop2.utils.common.SafeClickListener;
import com.syvatia.shop2.utils.syvatiaUtils.LoginJumpHelper;
import com.syvatia.shop2.utils.syvatiaUtils.UserPreferences;
import com.syvatia.shop2.utils.syvatiaUtils.callback.login.result.MessageCenterView;
import com.syvatia.shop2.utils.syvatiaUtils.permission.PermissionHelper;
import com.syvatia.shop2.utils.syvatiaUtils.presenter.MessageCenterPresenter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息中心
 *
 */
public class CenterMessageActivity extends ActivityBase implements MessageCenterView {

    /**
     * Kept as a field because appendMessages replaces its layout manager to match the number of
     * top items.
     */
    private RecyclerView topRecyclerView;
    private CenterTopAdapter topAdapter;
    private CenterBottomAdapter centerAdapter;
    /**
     * Created in initView with this activity as its view; every load and the read-all request go
     * through it.
     */
    private MessageCenterPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_center_message);
        // Registering before initView starts the first load lets the onEvent methods receive
        // events for the activity's whole life; onDestroy undoes this.
        EventBus.getDefault().register(this);
        initView();
    }

    /**
     * 初始化view
     */
    private void initView() {
        presenter = new MessageCenterPresenter(context, this);
        topRecyclerView = (RecyclerView) findViewById(R.id.topRecyclerView);
        RecyclerView centerRecyclerView = (RecyclerView) findViewById(R.id.centerRecyclerView);
        initTitleBar("消息中心");
        // The lists are final so the anonymous decoration and click listeners can read them; the
        // click listeners index them by adapter position.
        final List<CenterMessage> topMessages = new ArrayList<>();
        topAdapter = new CenterTopAdapter(context, topMessages);
        // Starts with four columns; appendMessages replaces this manager with one whose column
        // count equals the number of items it receives.
        GridLayoutManager layoutManager = new GridLayoutManager(context, 4);
        topRecyclerView.setLayoutManager(layoutManager);
        topRecyclerView.setAdapter(topAdapter);
        final List<CenterMessage> centerMessages = new ArrayList<>();
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(context);
        centerAdapter = new CenterBottomAdapter(context, centerMessages);
        centerRecyclerView.setLayoutManager(layoutManager2);
        centerRecyclerView.setAdapter(centerAdapter);
        // Loading starts before the decoration and listeners below are attached; the presenter
        // answers through the MessageCenterView methods of this activity.
        presenter.loadMessages();

        centerRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Sets a 0.5dp bottom offset on every row except the one whose adapter position
                // equals the last index of centerMessages; with 5 messages, positions 0 to 3 get
                // the gap and position 4 gets none.
                int pos = parent.getChildAdapterPosition(view);
                if (pos == centerMessages.size() - 1) {
                    outRect.bottom = 0;
                } else {
                    outRect.bottom = ScreenUtils.dp2px(context, 0.5f);
                }
            }
        });

        topAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                onMessageClick(topMessages.get(position));
            }
        });

        centerAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                onMessageClick(centerMessages.get(position));
            }
        });

        // 标记所有已读
        if (UserPreferences.isLoggedIn()) {
            // The button is added only if the user is logged in when the page is built; a later
            // LoginEvent reloads data but does not add it.
            setRightTextButton(getString(R.string.read_all), new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // Skips the request when both lists are empty, for example 0 top plus 0 bottom
                    // items; the click is still reported to the analytics helper.
                    if (topMessages.size() + centerMessages.size() > 0) {
                        presenter.markAllRead();
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }

    /**
     * Calls ChatMessageHelper.markAllRead, sets the count of every item held by both adapters to 0
     * and redraws both lists, without asking the presenter to reload.
     */
    @Override
    public void showEmptyMessages() {
        ChatMessageHelper.markAllRead(context);
        for (int i = 0; i < topAdapter.getDataList().size(); i++) {
            topAdapter.getDataList().get(i).setCountNumber(0);
        }
        for (int i = 0; i < centerAdapter.getDataList().size(); i++) {
            centerAdapter.getDataList().get(i).setCountNumber(0);
        }

        topAdapter.notifyDataSetChanged();
        centerAdapter.notifyDataSetChanged();
    }

    /**
     * Replaces the bottom list's contents. When no user is logged in, a full-size empty view with
     * a login link is set on the adapter first, and the given messages are still added afterwards.
     */
    @Override
    public void showMessages(List<CenterMessage> messages) {
        centerAdapter.clear();
        if (!UserPreferences.isLoggedIn()) {
            ViewGroup.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            View empty = LayoutInflater.from(context).inflate(R.layout.view_message_empty, null);
            empty.setLayoutParams(layoutParams);
            TextView loginTx = (TextView) empty.findViewById(R.id.login_text);
            loginTx.setOnClickListener(new SafeClickListener() {
                @Override
                protected void onSafeClick(View v) {
                    // 去登陆
                    LoginJumpHelper jumpHelper = new LoginJumpHelper();
                    jumpHelper.navigateWithLoginCheck(context, 1);
                }
            });
            // Passes true only when the adapter reports at least one header view.
            centerAdapter.setEmptyView(centerAdapter.getHeaderLayoutCount() != 0, empty);
        }
        centerAdapter.addData(messages, false);
    }

    /**
     * Replaces the top grid's contents: the adapter is cleared and then refilled with the given
     * messages.
     */
    @Override
    public void appendMessages(List<CenterMessage> messages) {
        topAdapter.clear();
        // GridLayoutManager rejects a span count below 1, so an empty list keeps the current
        // manager; otherwise every item gets its own column, e.g. 3 messages give one row of 3
        // columns.
        if (messages.size() > 0) {
            GridLayoutManager layoutManager = new GridLayoutManager(context, messages.size());
            topRecyclerView.setLayoutManager(layoutManager);
        }
        topAdapter.addData(messages, false);
    }

    /**
     * 消息中心item点击
     */
    private void onMessageClick(CenterMessage message) {
        // Nothing opens unless UserPreferences.checkLogin passes. An id equal to "2004" goes to
        // the customer-service permission check, which needs the context as an Activity; every
        // other id opens AllMessageTypeActivity with the message.
        String id = message.getId();
        if (UserPreferences.checkLogin(context)) {
            if ("2004".equals(id)) {
                // 打开客服聊天页面
                PermissionHelper.checkCustomerServicePermission(((Activity) context), null);
            } else {
                // 打开详情页面
                AllMessageTypeActivity.start(context, message);
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Posted after the normal back handling so EventBus subscribers can refresh their message
        // data.
        EventBus.getDefault().post(new CenterMessageUpdateEvent(true));
    }

    @Override
    protected void onDestroy() {
        // Unregistering before the base teardown stops further events from reaching this activity
        // once it is being destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * 登陆成功，刷新页面
     */
    public void onEvent(LoginEvent event) {
        // EventBus 2 finds subscriber methods by the name onEvent and the parameter type; a login
        // triggers a full reload of both lists.
        if (event == null) {
            return;
        }
        presenter.loadMessages();
    }

    /**
     * 消息中心更新数据
     */
    public void onEvent(CenterMessageUpdateEvent event) {
        if (event == null) {
            return;
        }
        // Reloads both lists through the presenter; the log call only records that the event
        // arrived.
        presenter.loadMessages();
        Logger.logError("onEvent", "CenterMessageUpdateEvent");
    }
}
