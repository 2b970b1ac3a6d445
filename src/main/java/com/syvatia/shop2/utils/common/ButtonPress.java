package com.syvatia.shop2.utils.common;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.support.v4.content.ContextCompat;

/**
 * Button backgrounds that change while pressed.
 */
public class ButtonPress {

    /**
     * normalRes is shown normally and pressedRes while the view is pressed.
     */
    public static Drawable createStateDrawable(Context context, int normalRes, int pressedRes) {
        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(new int[]{android.R.attr.state_pressed}, ContextCompat.getDrawable(context, pressedRes));
        drawable.addState(new int[]{}, ContextCompat.getDrawable(context, normalRes));
        return drawable;
    }
}
