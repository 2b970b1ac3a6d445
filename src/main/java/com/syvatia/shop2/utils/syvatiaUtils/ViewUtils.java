/*
 * Small view helpers: copying text to the clipboard with an optional toast, striking through a
 * TextView's text, and spreading TabLayout tabs evenly across the screen. The tab helpers read
 * TabLayout's private fields by reflection (the tab strip, the tab text size and the tab list), so
 * they rely on those field names. equalizeTabWidths gets the widest tab title from
 * getMaxTabTextWidth, which measures each title with measureTextWidth.
 */
package com.syvatia.shop2.utils.syvatiaUtils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Paint;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvatia.shop2.utils.common.ImageLoaderHelper;
import com.syvatia.shop2.utils.syvatiaUtils.screen.ScreenUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * @func: view相关的工具类
 */
public class ViewUtils {

    /**
     *@func 复制到剪贴板
     * @param context 上下文
     * @param content 复制的内容
     * @param isToast 是否显示提示
     */
    public static void copyToClipboard(Context context,String content,boolean isToast) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(context.CLIPBOARD_SERVICE);
        // The label only describes the clip; the content is stored as plain text.
        ClipData clip = ClipData.newPlainText("Label", content);
        clipboard.setPrimaryClip(clip);
        if (isToast)
            ImageLoaderHelper.showToast("复制成功!");
    }

    /**设置字体中划线*/
    public static void setStrikeThrough(TextView goodOldPriceTv){
        // ORs the flag in so that paint flags already set stay set.
        goodOldPriceTv.getPaint().setFlags(goodOldPriceTv.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }

    public static void equalizeTabWidths(Context context, TabLayout tabLayout) {
        Field field = null;
        try {
            field = tabLayout.getClass().getDeclaredField("slidingTabIndicator");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
        field.setAccessible(true);
        LinearLayout mTabStrip = null;
        try {
            mTabStrip = (LinearLayout) field.get(tabLayout);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        int windowWidth = ScreenUtils.getScreenWidth(context);
        // Each tab gets an equal share of the screen width, not of the TabLayout's own width.
        // Example: 1080 px over 4 tabs gives 270.
        int tabWidth = windowWidth / mTabStrip.getChildCount();
        for (int i = 0; i < mTabStrip.getChildCount(); i++) {
            View tabView = mTabStrip.getChildAt(i);
            //字的宽度
            float textWidth = getMaxTabTextWidth(tabLayout);
            tabView.setPadding(0, 0, 0, 0);
            // Width 0 with weight 1 makes the tabs split the strip's remaining width equally.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0,
                    ViewGroup.LayoutParams.MATCH_PARENT, 1);
            //间距
            int padding = (int) ((tabWidth - textWidth) / 2);
            params.rightMargin = padding;
            params.leftMargin = padding;
            tabView.setLayoutParams(params);
            tabView.invalidate();
        }
    }

    public static float getMaxTabTextWidth(TabLayout tabLayout) {
        List<Float> lengthList = new ArrayList<>();
        Class mTabLayoutClass = tabLayout.getClass();
        Field fieldG = null;
        Field fieldF = null;
        Field fieldE = null;
        try {
            fieldG = mTabLayoutClass.getDeclaredField("tabTextSize");
            fieldF = mTabLayoutClass.getDeclaredField("slidingTabIndicator");
            fieldE = mTabLayoutClass.getDeclaredField("tabs");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
        fieldG.setAccessible(true);
        fieldF.setAccessible(true);
        fieldE.setAccessible(true);
        float g = 0;
        LinearLayout f = null;
        List<TabLayout.Tab> e = null;
        try {
            // The stored tab text size is passed straight to measureTextWidth as the paint's text
            // size.
            g = fieldG.getFloat(tabLayout);
            f = (LinearLayout) fieldF.get(tabLayout);
            e = (List<TabLayout.Tab>) fieldE.get(tabLayout);
        } catch (IllegalAccessException err) {
            err.printStackTrace();
        }
        // Indexes the tab list with the same i as the strip's children, so it relies on one tab
        // view per tab in the same order; tab padding is cleared here as well.
        for (int i = 0; i < f.getChildCount(); i++) {
            View tabView = f.getChildAt(i);
            tabView.setPadding(0, 0, 0, 0);
//          获取每个字的宽度
            lengthList.add(measureTextWidth(e.get(i).getText().toString(), g));
        }
        // Collections.max: 返回给定集合中最大的元素
        return Collections.max(lengthList);
    }

    public static float measureTextWidth(String txet, float txtSize){
        // Null or empty text measures as 0.
        if (txet==null||"".equals(txet)){
            return 0;
        }
        // A new Paint with only the size set, so the typeface and style of the tab text are not
        // taken into account.
        Paint p=new Paint();
        p.setTextSize(txtSize);
        return p.measureText(txet);
    }
}
