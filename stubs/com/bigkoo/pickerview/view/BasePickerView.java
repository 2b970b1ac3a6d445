// Stand-in for Android-PickerView's base picker (com.bigkoo.pickerview.view BasePickerView): a working bottom dialog around the content container.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

public class BasePickerView {

    /** The container the picker's content is inflated into. */
    protected ViewGroup contentContainer;
    private final Dialog dialog;

    public BasePickerView(Context context) {
        contentContainer = new FrameLayout(context);
        contentContainer.setBackgroundColor(Color.WHITE);
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(contentContainer);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /** Finds a view in the content. */
    protected View findViewById(int id) {
        return contentContainer.findViewById(id);
    }

    public void show() {
        dialog.show();
    }

    /** Dismisses the picker. */
    public void dismiss() {
        dialog.dismiss();
    }

    public void setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelable);
    }
}
