/*
 * Shows a full-screen advertising image with a separate close view, and reports a tap on the image
 * to an optional listener. The constructors only store the context and image URL. onCreate runs
 * when the dialog is first shown: it inflates the layout, makes this dialog the click handler for
 * both image views, stretches the window to the display's pixel size and starts loading the image.
 * A tap on the image calls the listener and then dismisses; a tap on the close view only
 * dismisses. Touching outside never closes the dialog, but the back key does.
 */
package com.syvatia.shop2.customview.cn;

import android.app.Dialog;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.syvatia.shop2.R;
import com.syvatia.shop2.utils.syvatiaUtils.glide.ImageLoader2;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 *  首页广告图显示 AdImageDialog
 *
 *
 */
public class AdImageDialog extends Dialog implements View.OnClickListener
{
    MyImageView closeButton;
    MyImageView adImage;
    OnAdClickListener listener;
    private String imageUrl;
    private Context context;
    /**
     * imgUrl may be null, in which case onCreate skips the image load.
     */
    public AdImageDialog(Context context, String imgUrl) {
        super(context, R.style.MyDialog);
        this.context = context;
        this.imageUrl = imgUrl;

        setCanceledOnTouchOutside(false);
        setCancelable(true);
    }

    /**
     * No URL is stored here, so imageUrl stays null and onCreate loads no image.
     */
    public AdImageDialog(Context context, boolean b)
    {
        super(context, R.style.MyDialog);
        this.context = context;
        setCanceledOnTouchOutside(false);
        setCancelable(true);
    }

    /**
     * Returns this so the call can be chained onto the constructor; with a null listener, a tap on
     * the image only dismisses.
     */
    public AdImageDialog setListener(OnAdClickListener listener)
    {
        this.listener = listener;
        return this;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.home_fragment_dialog_img:
                if(listener != null)
                {
                    // The listener runs before dismiss, while the dialog is still showing.
                    listener.onAdClick();
                }
                dismiss();
                break;
            case R.id.home_fragment_dialog_img1:
                dismiss();
                break;
            default:
                break;
        }
        // Every click is reported to the analytics helper after the switch, including ids it does
        // not handle.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_fragment_dialog);//设置布局
        closeButton = ButterKnife.findById(this, R.id.home_fragment_dialog_img1);
        adImage = ButterKnife.findById(this, R.id.home_fragment_dialog_img);
        RelativeLayout home = ButterKnife.findById(this, R.id.home);
        closeButton.setOnClickListener(this);
        adImage.setOnClickListener(this);

        //设置dialog的宽高为屏幕的宽高
        Window window = this.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.format = PixelFormat.TRANSPARENT;
        // The size comes from the stored context's display metrics, so a 1080x2340 display gives a
        // 1080x2340 window; the TRANSPARENT format lets the window draw with transparency.
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        lp.width = dm.widthPixels;  //设置宽度
        lp.height = dm.heightPixels;  //设置高度
        window.setAttributes(lp);

        if (imageUrl != null)
        {
            ImageLoader2.loadImage(imageUrl, adImage);
        }
    }

    /**
     * 监听广告被点击的事件
     */
    public interface OnAdClickListener
    {
        void onAdClick();
    }

    /**
     * Declares no methods, so a subclass must still implement onAdClick itself.
     */
    public static abstract class AdClickListenerAdapter implements OnAdClickListener
    {
    }
}
