/*
 * Grid cell for one category entry that shows the entry's name and image. On click it either opens
 * the merchandise list for the entry's keyword or passes a jump description to JumpHelper, and it
 * tracks the click in both cases. Only the constructor that takes the entry builds the cell.
 */
package com.syvatia.shop2.customview.qincaoview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.syvatia.shop2.R;
import com.syvatia.shop2.activity.syvatiaUi.homePage.MerchandiseListActivity;
import com.syvatia.shop2.customview.cn.MyImageView;
import com.syvatia.shop2.model.syvatiaBean.homeBean.ClassFicationBean;
import com.syvatia.shop2.model.syvatiaBean.homeBean.ContentJumpBean;
import com.syvatia.shop2.utils.common.SafeClickListener;
import com.syvatia.shop2.utils.syvatiaUtils.JumpHelper;
import com.syvatia.shop2.utils.syvatiaUtils.glide.ImageLoader2;
import com.syvatia.shop2.utils.syvatiaUtils.tracking.HomeEvents;

public class MidImageView extends FrameLayout {
    public MidImageView(Context context, ClassFicationBean itemBean, String nameTextColor) {
        super(context);

        bindView(context, itemBean,nameTextColor);
    }

    public MidImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void bindView(final Context context, final ClassFicationBean itemBean, String nameTextColor) {
        // The cast throws ClassCastException unless the view is created with an Activity context.
        final Activity mActivity = (Activity) context;

        View inflately = inflate(context, R.layout.gridview_item_home, this);
        inflately.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        MyImageView imageView = inflately.findViewById(R.id.home_gridview_image);
        TextView textView = inflately.findViewById(R.id.home_gridview_text);
        textView.setText(itemBean.getName());

        ImageLoader2.loadImage(itemBean.getImgUrl(), imageView);
        inflately.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View view) {
                // Type -1 goes straight to the merchandise list with the keyword. Any other type
                // is packed into a ContentJumpBean with the type, the keyword as jump object and
                // the image URL as jump content.
                if (itemBean.getType() == -1) {
                    MerchandiseListActivity.start(context, 10088, itemBean.getKeyWord());
                } else {
                    ContentJumpBean contentBean = new ContentJumpBean();
                    contentBean.setType(itemBean.getType());
                    contentBean.setJumpObject(itemBean.getKeyWord());
                    contentBean.setJumpContent(itemBean.getImgUrl());

                    JumpHelper.getInstance().jumpWithContent(context, contentBean);
                }

                HomeEvents.getInstance().trackClassificationClick(itemBean);
            }
        });
        // Color.parseColor throws on null or malformed input such as "red1"; in either case the
        // text falls back to #323232.
        try {
            textView.setTextColor(Color.parseColor(nameTextColor));

        } catch (Exception e) {
            textView.setTextColor(Color.parseColor("#323232"));
        }
    }
}
