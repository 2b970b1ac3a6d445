/*
 * A title made of text and an optional country image, inflated from view_goods_title. Text color,
 * size and line limit come from XML or from constructor defaults and are applied to the TextView.
 * The setContent variants then set line limits, typeface or gravity and bind the text and image.
 * Settings made by one call stay on the TextView for later calls, because nothing resets them.
 */
package com.syvatia.shop2.customview.qincaoview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.syvatia.shop2.R;
import com.syvatia.shop2.customview.cn.MyImageView;
import com.syvatia.shop2.utils.syvatiaUtils.screen.ScreenUtils;
import com.syvatia.shop2.utils.syvatiaUtils.glide.ImageLoader2;

/**
 * Description:双行统一标题样式
 */

public class GoodsTitleView extends FrameLayout {

    private int textColor;//文字颜色,默认黑色,属性文字颜色
    /**
     * Stored in pixels, which is why init applies it with COMPLEX_UNIT_PX.
     */
    private float textSize;
    /**
     * Applied only by the setContent methods and setContentNoEnd, not by init.
     */
    private int maxLines = 2;
    private TextView titleView;
    private MyImageView countryImage;

    public GoodsTitleView(Context context) {
        super(context);
        // The defaults are set here because this constructor has no attributes to read; they match
        // the fallbacks used in the attribute constructor.
        textColor = context.getResources().getColor(R.color.color_333333);
        textSize = ScreenUtils.sp2px(context,13);
        maxLines = 2;
        init(context);
    }

    public GoodsTitleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GoodsTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Indexes 0, 1 and 2 are positions in the GoodsTitleView styleable array for max lines,
        // color and size, so they must follow its declared order; getDimension returns pixels.
        TypedArray a = context.obtainStyledAttributes(attrs,com.syvatia.shop2.activity.cn.R.styleable.GoodsTitleView);
        textColor = a.getColor(1,context.getResources().getColor(R.color.color_333333));
        textSize = a.getDimension(2, ScreenUtils.sp2px(context,13));
        maxLines=a.getInteger(0,2);
        a.recycle();
        init(context);
    }


    private void init(Context context) {
        View sortTitleView = FrameLayout.inflate(context, R.layout.view_goods_title, this);
        countryImage = (MyImageView) sortTitleView.findViewById(R.id.country_imageView);
         titleView= (TextView) sortTitleView.findViewById(R.id.titleName);
        // Setting the size in pixels keeps the already converted value from being scaled again as
        // sp.
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize);
        titleView.setTextColor(textColor);
        // The image stays hidden until a call supplies a non-empty URL.
        countryImage.setVisibility(GONE);
    }
    public void setContent(String countryImageUrl,String tittleName){
        titleView.setMaxLines(maxLines);
        bindContent(countryImageUrl,tittleName);
    }
    /**
     * Unlike setContent, this sets no ellipsize, so it keeps whatever an earlier call left on the
     * TextView, and it also centers the text.
     */
    public void setContentNoEnd(String countryImageUrl, String tittleName){
        titleView.setMaxLines(maxLines);
        titleView.setText(tittleName);
        titleView.setGravity(Gravity.CENTER);
        if (TextUtils.isEmpty(countryImageUrl)) {
            countryImage.setVisibility(GONE);
        } else {
            countryImage.setVisibility(VISIBLE);
            ImageLoader2.loadImage(countryImageUrl,countryImage);
        }
    }
    public void setContent(String countryImageUrl,String tittleName,int line){
        // setLines fixes both the minimum and the maximum line count; a later setContent without a
        // count resets only the maximum, so this minimum stays in place.
        titleView.setLines(line);
        bindContent(countryImageUrl, tittleName);
    }
    public void setContent(String countryImageUrl,String tittleName,boolean isBold){
        // The typeface stays on the TextView for later calls to the other overloads.
        if(isBold){
            titleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }else{
            titleView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
        setContent(countryImageUrl,tittleName);
    }


    private void bindContent(String countryImageUrl, String tittleName) {
        titleView.setText(tittleName);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        // TextUtils.isEmpty treats null and an empty string alike, so either one hides the image.
        if (TextUtils.isEmpty(countryImageUrl)) {
            countryImage.setVisibility(GONE);
        } else {
            countryImage.setVisibility(VISIBLE);
            ImageLoader2.loadImage(countryImageUrl,countryImage);
        }
    }
}
