package com.syvatia.shop2.customview.qincaoview.login;

import android.content.Context;
import android.content.Intent;

import com.syvatia.shop2.activity.syvatiaUi.vip.InvitersArroundActivity;

/**
 * "More recommended inviters": shows the inviters-around screen in its bind-inviter mode.
 */
public class InvitersArroundDialog {

    private final Context context;

    public InvitersArroundDialog(Context context) {
        this.context = context;
    }

    public void show() {
        Intent intent = new Intent(context, InvitersArroundActivity.class);
        intent.putExtra(InvitersArroundActivity.jumpWayExtraKey, "bindInviter");
        context.startActivity(intent);
    }
}
