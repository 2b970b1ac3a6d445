/*
 * Base for dialogs pinned to the bottom of the screen. Both setContentView overloads hand the
 * content to Dialog first and then resize the window to the full display width, the height given
 * at construction (WRAP_CONTENT by default) and bottom gravity. Subclasses can keep a
 * SelectionListener in the public listener field, but nothing here calls it.
 */
package com.syvatia.shop2.customview.qincaoview.live;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.syvatia.shop2.R;

public abstract class BottomDialogBase extends Dialog {
    protected Context context;

    public BottomDialogBase(Context context) {
        // The default height fits the content.
        this(WindowManager.LayoutParams.WRAP_CONTENT, context);
    }

    /**
     * Window height in pixels or a LayoutParams constant such as WRAP_CONTENT. It is read only
     * when content is set, so a later change takes effect only on the next setContentView.
     */
    int height;

    private void updateWindowLayout() {
        final Window window = this.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = getContext().getResources().getDisplayMetrics().widthPixels;
        lp.height = this.height;
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
    }

    public void setContentView(View contentView) {
        super.setContentView(contentView);
        this.updateWindowLayout();
    }

    public BottomDialogBase(int height, Context context) {
        super(context, R.style.MyDialogStyleBottom);
        this.context = context;
        this.height = height;
    }

    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        this.updateWindowLayout();
    }

    public void setListener(BottomDialogBase.SelectionListener lListener) {
        this.listener = lListener;
    }

    public BottomDialogBase.SelectionListener listener;

    public interface SelectionListener {
        void onSelected(int position, String content, int id);
    }
}
