// Stand-in for Android-PickerView's base picker (com.bigkoo.pickerview BasePickerView, obfuscated name): a working bottom dialog around the content container c.
package com.bigkoo.pickerview.e;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

public class a_2 {

    /** The container the picker's content is inflated into. */
    protected ViewGroup c;
    private final Dialog dialog;

    public a_2(Context context) {
        c = new FrameLayout(context);
        c.setBackgroundColor(Color.WHITE);
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(c);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /** Finds a view in the content. */
    protected View a(int id) {
        return c.findViewById(id);
    }

    public void show() {
        dialog.show();
    }

    /** Dismisses the picker. */
    public void a() {
        dialog.dismiss();
    }

    public void setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelable);
    }
}
