/*
 * Builds small TextView labels for tag rows, each with a 4dp right margin and wrap-content size.
 * The red and orange helpers and createTypeTag pass a text color and a background drawable to
 * createTag, which applies 2dp horizontal padding and 10sp text. createSizedTag lets the caller
 * set height, padding and text size. One shared instance is returned by getInstance, created
 * lazily through the holder class.
 */
package com.syvatia.shop2.adapter.home2;

import android.content.Context;
import android.graphics.Color;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvatia.shop2.R;
import com.syvatia.shop2.utils.syvatiaUtils.screen.ScreenUtils;
import com.syvatia.shop2.utils.syvatiaUtils.screen.ScreenUtils;

public class TagViewFactory {
    public static TagViewFactory getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public TextView createRedTag(Context context, String tagName) {
        return createTag(context, tagName, "#ffffff", R.drawable.shape_mark_f31e10);
    }

    public TextView createOrangeTag(Context context, String tagName) {
        // The orange tag pairs an orange text color with a white-filled drawable.
        return createTag(context, tagName, "#FF4000", R.drawable.shape_ff5600_in_white);
    }
    /**
     * Maps supplyType to a fixed label. Types 5 and 11 share one label, and only 7 and 8 get their
     * own backgrounds, while the rest use the red one. Any unlisted type, such as 0 or 10, returns
     * null, so callers must check before adding the view.
     */
    public TextView createTypeTag(Context context,int  supplyType) {
        String tagName = null;
        int bgResId = 0;
        switch (supplyType){
            case 1:
                tagName = "现货";
                break;
            case 2:
                tagName = "预售";
                break;
            case 3:
                tagName = "拼团";
                break;
            case 4:
                tagName = "秒杀";
                break;
            case 6:
                tagName = "拿样";
                break;
            case 7:
                tagName = "礼包";
                bgResId = R.drawable.shape_mark_c86dd7;
                break;
            case 8:
                tagName = "资格";
                bgResId = R.drawable.shape_mark_ba17ff;
                break;
            case 9:
                tagName = "充值";
                break;
            case 5:
            case 11:
                tagName = "活动";
                break;
        }
        if(tagName!=null){
            if(bgResId==0){
                return createTag(context, tagName, "#ffffff", R.drawable.shape_mark_f31e10);
            }else{
                return createTag(context, tagName, "#ffffff", bgResId);
            }
        }
        return null;
    }

    /**
     * textColor must be a string Color.parseColor accepts, such as "#ffffff". Otherwise it throws
     * IllegalArgumentException.
     */
    public TextView createTag(Context context, String tagName, String textColor, int bgResId) {
        LinearLayout.LayoutParams tagLayoutParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        int padding = ScreenUtils.dp2px(context, 2);
        tagLayoutParam.setMargins(0, 0, ScreenUtils.dp2px(context, 4), 0);

        TextView tagView = new TextView(context);
        tagView.setText(tagName);
        tagView.setPadding(padding, 0, padding, 0);
        tagView.setTextColor(Color.parseColor(textColor));
        tagView.setBackgroundResource(bgResId);
        tagView.setLayoutParams(tagLayoutParam);
        // setTextSize(float) uses sp units.
        tagView.setTextSize(10F);
        return tagView;
    }

    /**
     * height and padding are in dp and converted here, and textSize is passed as sp. Unlike
     * createTag, the height is fixed rather than wrap-content.
     */
    public TextView createSizedTag(Context context, int height, int padding, String tagName, String textColor, int textSize, int bgResId) {
        LinearLayout.LayoutParams tagLayoutParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        tagLayoutParam.setMargins(0, 0, ScreenUtils.dp2px(context, 4), 0);
        tagLayoutParam.height = ScreenUtils.dp2px(context, height);

        TextView tagView = new TextView(context);
        int mPadding = ScreenUtils.dp2px(context, padding);
        tagView.setPadding(mPadding, 0, mPadding, 0);
        tagView.setText(tagName);
        tagView.setTextColor(Color.parseColor(textColor));
        tagView.setBackgroundResource(bgResId);
        tagView.setLayoutParams(tagLayoutParam);
        tagView.setTextSize(textSize);
        return tagView;
    }

    private static class InstanceHolder {
        private static final TagViewFactory INSTANCE = new TagViewFactory();
    }
}
