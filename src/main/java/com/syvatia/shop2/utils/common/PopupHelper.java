/*
 * PopupBuilder creates the PopupWindow at once, and each setter changes it directly and returns
 * the builder for chaining. build and create both wrap that same window in a new PopupHelper, so
 * calling them twice gives two helpers sharing one window. The helper's show, showAt and
 * showAsDropDown all place the window below the anchor, and getPopupWindow exposes it for direct
 * changes.
 */
package com.syvatia.shop2.utils.common;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.PopupWindow;

/**
 * A PopupWindow set up through PopupBuilder and shown below an anchor view.
 */
public class PopupHelper {
    private final PopupWindow popupWindow;

    /**
     * Private, so a PopupHelper can only come from PopupBuilder.
     */
    private PopupHelper(PopupWindow popupWindow) {
        this.popupWindow = popupWindow;
    }

    public PopupWindow getPopupWindow() {
        return popupWindow;
    }

    public void showAsDropDown(View anchor) {
        popupWindow.showAsDropDown(anchor);
    }

    public void showAt(View anchor) {
        showAsDropDown(anchor);
    }

    public void show(View anchor) {
        showAsDropDown(anchor);
    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    public static class PopupBuilder {
        private final PopupWindow popupWindow;

        public PopupBuilder(Context context) {
            popupWindow = new PopupWindow(context);
            // The content view draws its own background; this one only lets outside touches through.
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        public PopupBuilder setContentView(View view) {
            popupWindow.setContentView(view);
            return this;
        }

        public PopupBuilder setView(View view) {
            return setContentView(view);
        }

        /**
         * Takes pixel sizes or the LayoutParams values MATCH_PARENT (-1) and WRAP_CONTENT (-2), as
         * PopupWindow accepts.
         */
        public PopupBuilder setSize(int width, int height) {
            popupWindow.setWidth(width);
            popupWindow.setHeight(height);
            return this;
        }

        /**
         * A focusable window takes key events, so the Back key dismisses it.
         */
        public PopupBuilder setFocusable(boolean focusable) {
            popupWindow.setFocusable(focusable);
            return this;
        }

        public PopupBuilder setOutsideTouchable(boolean touchable) {
            popupWindow.setOutsideTouchable(touchable);
            return this;
        }

        public PopupBuilder setTouchable(boolean touchable) {
            popupWindow.setTouchable(touchable);
            return this;
        }

        public PopupHelper build() {
            return new PopupHelper(popupWindow);
        }

        public PopupHelper create() {
            return build();
        }
    }
}
