/*
 * Base for dialogs that sit at the bottom of the screen at full screen width, with a height chosen
 * at construction. Each setContentView override first sets the content and then rewrites the
 * window attributes, so a subclass gets the bottom layout just by setting its content. The
 * listener field and its interface give subclasses a shared way to report a selected position and
 * text.
 */
package com.syvatia.shop2.customview.cn;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.syvatia.shop2.R;

public abstract class BaseBottomDialog extends Dialog {

    protected Context context;
    /**
     * Window height in pixels or a LayoutParams constant such as WRAP_CONTENT. It is read each
     * time content is set.
     */
    int height;

    public BaseBottomDialog(Context context) {
        this(WindowManager.LayoutParams.WRAP_CONTENT, context);
    }


    /**
     * Width comes from the display metrics, so it is the full screen width in pixels at the moment
     * the content is set.
     */
    private void applyBottomLayout() {
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        params.width = getContext().getResources().getDisplayMetrics().widthPixels;
        params.height = height;
        params.gravity = Gravity.BOTTOM;
        dialogWindow.setAttributes(params);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        applyBottomLayout();
    }

    public BaseBottomDialog(int height, Context context) {
        // Every bottom dialog uses this one fixed style, whatever the caller passes.
        super(context, R.style.MyDialogStyleBottom);
        this.context = context;
        this.height = height;
    }


    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        applyBottomLayout();
    }


    public void setListener(ItemSelectListener listener) {
        this.listener = listener;
    }

    public ItemSelectListener listener;

    public interface ItemSelectListener {
        void onItemSelected(int position, String text);
    }

}
