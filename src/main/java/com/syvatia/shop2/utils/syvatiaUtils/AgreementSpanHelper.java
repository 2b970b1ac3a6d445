/*
 * Turns a fixed consent sentence into TextView text in which the two bracketed agreement titles
 * are coloured with R.color.color_FFFFFF and are tappable. Each link starts PresellRuleActivity
 * with the extra key "PresellRuleActivity" set to either "serviceAgreement" or "privacyAgreement",
 * so that activity must read that key to know which document to show. The two-argument overload
 * delegates with 0 as the colour resource id.
 */
package com.syvatia.shop2.utils.syvatiaUtils;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.syvatia.shop2.R;
import com.syvatia.shop2.activity.cn.PresellRuleActivity;

public class AgreementSpanHelper {
    public static void setAgreementText(Context context, TextView textView) {
        setAgreementText(context, textView, 0);
    }

    public static void setAgreementText(Context context, TextView textView, int colorResId) {
        SpannableString spanString = new SpannableString("登录注册代表同意《用户协议》、《隐私协议》");

        // 设置颜色
        spanString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_FFFFFF)), 8, 14, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Offsets are character indices into the 21-character literal: 8 to 14 covers 《用户协议》 and
        // 15 to 21 covers 《隐私协议》 up to the end. Changing the sentence means recomputing every
        // offset pair here and in both click spans below.
        spanString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_FFFFFF)), 15, 21, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // 设置点击事件
        spanString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent();
                intent.setClass(context, PresellRuleActivity.class);
                // The target activity learns which document was tapped only through this extra;
                // the second link sends "privacyAgreement" under the same key.
                intent.putExtra("PresellRuleActivity", "serviceAgreement");
                context.startActivity(intent);
            }

            // Overriding without calling super replaces ClickableSpan's default link styling, so
            // the text takes this colour and gets no underline.
            @Override
            public void updateDrawState(TextPaint ds) {
                // 设置文本的颜色
                ds.setColor(context.getResources().getColor(R.color.color_FFFFFF));
            }
        }, 8, 14, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        spanString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent();
                intent.setClass(context, PresellRuleActivity.class);
                intent.putExtra("PresellRuleActivity", "privacyAgreement");
                context.startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // 设置文本的颜色
                ds.setColor(context.getResources().getColor(R.color.color_FFFFFF));
            }
        }, 15, 21, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 关键代码，让点击事件生效
        textView.setText(spanString);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
