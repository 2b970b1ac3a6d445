/*
 * Shows the user's friend accounts as a plain list built in code, and opens a one-to-one chat when
 * a row is tapped. start launches the screen. onCreate reads the friend accounts once from the SDK
 * friend service and shows them with a simple text adapter. The list is not refreshed while the
 * screen stays open.
 */
package com.syvatia.shop2.im.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.netease.nim.uikit.common.activity.UI;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.friend.FriendService;
import com.syvatia.shop2.im.session.SessionHelper;

import java.util.List;

/**
 * Lists the friends' accounts; a tap opens a chat with that friend.
 */
public class ContactListActivity extends UI {

    public static void start(Context context) {
        context.startActivity(new Intent(context, ContactListActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("通讯录");
        final List<String> accounts = NIMClient.getService(FriendService.class).getFriendAccounts();
        ListView listView = new ListView(this);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, accounts));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes the same list that was given to the adapter, so each row maps
                // to its own account id.
                SessionHelper.startP2PSession(ContactListActivity.this, accounts.get(position));
            }
        });
        setContentView(listView);
    }
}
