package com.syvatia.shop2.customview.qincaoview.login;

import android.content.Context;
import android.content.Intent;

import com.syvatia.shop2.activity.syvatiaUi.vip.InvitersArroundActivity;

/**
 * "More recommended inviters": shows the inviters-around screen, which hands the chosen inviter's code back to the
 * login screens as ChooseCountriesEvent "4" (its "bindInviter" mode answers a caller's startActivityForResult instead).
 */
public class InvitersArroundDialog {

    private final Context context;

    public InvitersArroundDialog(Context context) {
        this.context = context;
    }

    public void show() {
        Intent intent = new Intent(context, InvitersArroundActivity.class);
        intent.putExtra(InvitersArroundActivity.jumpWayExtraKey, "chooseInviter");
        context.startActivity(intent);
    }
}
