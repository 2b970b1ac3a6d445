/*
 * Styles a price so the currency sign and decimals show smaller than the integer part.
 * setMoneyText turns a TextView's size into dp, takes 70% of it for the small parts and applies
 * what buildMoneySpannable builds.
 */
package com.syvatia.shop2.utils.common;


import com.syvatia.shop2.utils.syvatiaUtils.screen.ScreenUtils;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.widget.TextView;

import com.syvatia.shop2.service.cn.ImageLoaderApplication;

public class MoneyTextUtils {
    /**
     * 构造==价格大字号小字号的Spannable
     * @param moneyStr 金额
     * @param orginalSize 原始大小
     * @param smallSize        变化之后的大小
     * @param colorId 文字颜色，-1 表示不设置
     */
    public static Spannable buildMoneySpannable(String moneyStr, int orginalSize, int smallSize, int colorId) {
        // Full-width signs become ¥ first; a null moneyStr throws NullPointerException here.
        moneyStr=moneyStr.replaceAll("￥","¥");
        int startIndex = moneyStr.lastIndexOf("¥");
        if(startIndex==-1) {
            startIndex = moneyStr.lastIndexOf("￥");
        }
        // Two past the last dot, so a string with no dot gives 1, the case rejected below.
        int endIndex=moneyStr.lastIndexOf(".")+2;
        AbsoluteSizeSpan mainSizeSpan;
        AbsoluteSizeSpan centSizeSpan;
        Spannable spannable =new SpannableString(moneyStr);
        if(startIndex==-1) {
            Log.e("MoneyTextUtils", moneyStr + "---不包含¥");
            return spannable;
        } else if(endIndex==1){
            Log.e("MoneyTextUtils", moneyStr + "---不包含.");
            return spannable;
        }else if(moneyStr.trim().length()<3){
            Log.e("MoneyTextUtils", moneyStr + "---长度小于3");
            return spannable;
        }
        // Example "¥12.50": startIndex 0, endIndex 5, so "¥" is small and "12.5" full size.
        mainSizeSpan = new AbsoluteSizeSpan(smallSize, true);
        spannable.setSpan(mainSizeSpan, startIndex, startIndex + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        mainSizeSpan = new AbsoluteSizeSpan(orginalSize, true);
        spannable.setSpan(mainSizeSpan,startIndex+1, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        centSizeSpan = new AbsoluteSizeSpan(smallSize, true);
        // Covers the two characters after the dot, "50", overlapping the full-size span on the
        // first of them; min keeps the end within the string.
        spannable.setSpan(centSizeSpan,endIndex-1, Math.min(endIndex+1, moneyStr.length()), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        //-----
        if(colorId!=-1) {
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(colorId);
            // Runs from the sign to two past endIndex, capped at the length; for "¥12.50" that is
            // the whole string.
            spannable.setSpan(foregroundColorSpan, startIndex, Math.min(endIndex+2, moneyStr.length()), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        }
        return spannable;
    }
    /*****
     * 设置带又符号的价格
     * @param textView TextView
     * @param moneyStr  金额
     */
    public static void setMoneyText(TextView textView, String moneyStr){
        int orginalSize= ScreenUtils.px2dp(ImageLoaderApplication.getAppContext(),textView.getTextSize());
        // For example a 20 dp text gives a 14 dp sign and decimals.
        int smallSize=Math.round(orginalSize * 0.7f);
        textView.setText(buildMoneySpannable(moneyStr, orginalSize, smallSize,-1));
    }
}
