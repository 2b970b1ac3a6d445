/*
 * Builds a GradientDrawable background with an optional fill, rounded corners and an optional
 * border, looking up colours from resource IDs. Only the corner radius is converted from dp; the
 * stroke width is used as given, in pixels.
 */
package com.syvatia.shop2.utils.syvatiaUtils.screen;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;

/**
 * 带边框和圆角的Drawable工厂类
 * 用于生成自定义的圆角背景和边框效果
 */
public class BorderedDrawableFactory {

    /**
     * 创建带描边和圆角的背景Drawable
     * 
     * @param context 上下文对象
     * @param cornerRadius 圆角大小，换算后作为圆角半径
     * @param strokeWidth 边框宽度，单位像素
     * @param colorResId 背景填充色资源ID，传0表示不设置填充色
     * @param strokeColorResId 边框颜色资源ID
     * @return 生成的Drawable对象
     */
    public static GradientDrawable createRoundedStrokeDrawable(Context context, int cornerRadius,
            int strokeWidth, int colorResId, int strokeColorResId) {
        // A resource ID of 0 or less gives colour 0, which is fully transparent. That value is
        // only used when strokeWidth is positive.
        int strokeColor = strokeColorResId > 0 ? context.getResources().getColor(strokeColorResId) : 0;
        GradientDrawable drawable = new GradientDrawable();
        if (colorResId > 0) {
            drawable.setColor(context.getResources().getColor(colorResId));
        }
        drawable.setCornerRadius(ScreenUtils.dp2px(context, cornerRadius));
        if (strokeWidth > 0) {
            drawable.setStroke(strokeWidth, strokeColor);
        }
        return drawable;
    }
}
