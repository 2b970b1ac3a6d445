/*
 * Shows a given view as a dialog and sizes and places its window just before it appears. Both
 * constructors set the passed view as the content; the two-argument form uses the R.style.mdailog
 * theme. Callers set the public width, height and gravity fields before calling show or showAt.
 * Each show call reads those fields and writes them into the window attributes. A width or height
 * of 0 means wrap content, and a gravity of 0 means center.
 */
package com.syvatia.shop2.customview.qincaoview;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.syvatia.shop2.R;

public class BaseDialog extends Dialog {
    /**
     * {@link Gravity}
     */
    protected int gravity;

    public BaseDialog self = this;
    public int width = 0;
    public int height = 0;
    public Object tag;
    public Object extra;

    public BaseDialog(Context context, int themeResId, View contentParent) {
        super(context, themeResId);
        ViewGroup actParent = null;
        if (contentParent instanceof ViewGroup) {
            actParent = (ViewGroup) contentParent;
            actParent.getChildAt(0);
        }
        setContentView(contentParent);
    }

    public BaseDialog(Context context, View contentParent) {
        super(context, R.style.mdailog);
        ViewGroup actParent = null;
        if (contentParent instanceof ViewGroup) {
            actParent = (ViewGroup) contentParent;
            actParent.getChildAt(0);
        }
        setContentView(contentParent);
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    @Override
    public void show() {
        Window window = self.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Zero picks WRAP_CONTENT; any other value is used as given in pixels, so width 600 gives
        // a 600 px wide window.
        lp.width = width == 0 ? WindowManager.LayoutParams.WRAP_CONTENT : width;
        lp.height = height == 0 ? WindowManager.LayoutParams.WRAP_CONTENT : height;
        // A gravity of 0 is replaced by CENTER and written back to the field, so later calls see
        // CENTER too.
        if (gravity == 0) {
            gravity = Gravity.CENTER;
        }

        window.setGravity(gravity);
        window.setAttributes(lp);

        super.show();
    }

    public void showAt(int x, int y) {
        Window window = self.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = width == 0 ? WindowManager.LayoutParams.WRAP_CONTENT : width;
        lp.height = height == 0 ? WindowManager.LayoutParams.WRAP_CONTENT : height;
        if (gravity == 0) {
            gravity = Gravity.CENTER;
        }
        // With a gravity set, x and y move the window from the edge or center that the gravity
        // picks, not from the screen's top-left corner.
        lp.x = x;
        lp.y = y;
        window.setGravity(gravity);
        window.setAttributes(lp);
        super.show();
    }

}
