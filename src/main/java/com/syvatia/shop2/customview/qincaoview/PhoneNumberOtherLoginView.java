/*
 * Builds its three login options in code rather than from a layout, as equal-width centred
 * TextViews. Callers attach click behaviour through the three getters.
 */
package com.syvatia.shop2.customview.qincaoview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Row of the other ways to log in under the one-click login: WeChat, phone code and password.
 */
public class PhoneNumberOtherLoginView extends LinearLayout {

    private final TextView weChatView;
    private final TextView phoneView;
    private final TextView passwordView;

    public PhoneNumberOtherLoginView(Context context) {
        this(context, null);
    }

    public PhoneNumberOtherLoginView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        weChatView = addOption(context, "微信登录");
        phoneView = addOption(context, "验证码登录");
        passwordView = addOption(context, "密码登录");
    }

    private TextView addOption(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        // Zero width with weight 1 gives each option an equal share of the row. The order of the
        // addOption calls fixes their left-to-right order.
        addView(view, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        return view;
    }

    public TextView getWeChatView() {
        return weChatView;
    }

    public TextView getPhoneView() {
        return phoneView;
    }

    public TextView getPasswordView() {
        return passwordView;
    }
}
