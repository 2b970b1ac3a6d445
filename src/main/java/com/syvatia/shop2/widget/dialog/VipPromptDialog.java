package com.syvatia.shop2.widget.dialog;

import android.app.AlertDialog;
import android.content.Context;

/**
 * Tells the user that the content needs a membership upgrade.
 */
public class VipPromptDialog {

    private final Context context;

    public VipPromptDialog(Context context) {
        this.context = context;
    }

    public void showUpgrade() {
        new AlertDialog.Builder(context)
                .setMessage("升级会员后即可查看")
                .setPositiveButton("知道了", null)
                .show();
    }
}
