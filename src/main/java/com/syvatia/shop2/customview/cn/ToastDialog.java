/*
 * Shows a full-screen prompt with a title and cancel and confirm buttons from the item_public_tost
 * layout. onCreate, which runs when the dialog is first shown, sets the layout and stretches the
 * window to the display size. The setup methods look the buttons up in that layout, so the dialog
 * must have been shown before they are called. The cancel button calls the optional CancelListener
 * and then dismisses, while the confirm button only runs the caller's listener; the three setup
 * methods differ in which labels they set and whether they hide buttons.
 */
package com.syvatia.shop2.customview.cn;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.syvatia.shop2.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * 吐司对话框
 */
public class ToastDialog extends Dialog implements View.OnClickListener
{
    private TextView titleText;
    private Button cancelButton, sureButton;
    private Context context;
    /**
     * Attached to the confirm button by each setup call; it does not dismiss the dialog on its
     * own, so the listener has to.
     */
    private View.OnClickListener sureListener;
    /**
     * Called only from the cancel button; closing with the back key, which setCancelable(true)
     * allows, does not reach it.
     */
    private CancelListener cancelListener;

    public ToastDialog(Context context)
    {
        super(context,R.style.MyDialog);
        this.context =context;
        setCanceledOnTouchOutside(false);//默认为true，点击外部的时候dialog消失；
        setCancelable(true); //默认为true，点击返回按钮的时候dialog消失；
    }
    /**
     * 设置取消监听器
     * @param cancelListener 取消监听器实例
     */
    public void setCancelListener(CancelListener cancelListener)
    {
        this.cancelListener = cancelListener;
    }
    @Override
    @SensorsDataInstrumented
    public void onClick(View v)
    {
        // Both handled ids dismiss the dialog; any other id is only tracked.
        switch(v.getId())
        {
            case R.id.custom_amount_cancel_btn: // 取消按钮
                this.dismiss();
                break;
            case R.id.custom_amount_sure_btn: // 确定按钮
                this.dismiss();
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.item_public_tost);
        Window win = this.getWindow();
        WindowManager.LayoutParams params = win.getAttributes();
        params.format = PixelFormat.TRANSPARENT;
        Resources resources = this.context.getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        // The window takes the full display width and height in pixels from the dialog context's
        // metrics, with a transparent pixel format.
        params.width = dm.widthPixels;
        params.height = dm.heightPixels;
        win.setAttributes(params);

    }
    /**
     * 设置标题内容和按钮点击事件
     *
     * @param title 显示的标题内容
     * @param listener 确定按钮的点击事件监听器
     */
    public void setupSingleButton(String title, View.OnClickListener listener)
    {
        // Sets only the title and listeners and keeps the layout's own button labels;
        // cancelListener is read when the button is pressed, so setting it after this call still
        // works.
        this.sureListener = listener;
        titleText = (TextView) findViewById(R.id.tvTostTitle);
        cancelButton = (Button) findViewById(R.id.btTostCancel);
        cancelButton.setOnClickListener(v ->
        {
            if (cancelListener != null)
            {
                cancelListener.onCancel();
            }
            ToastDialog.this.dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        sureButton = (Button) findViewById(R.id.btTostSure);
        sureButton.setOnClickListener(sureListener);
        titleText.setText(title);
    }


    /**
     * 设置两个按钮的布局内容和点击事件
     *
     * @param title 显示的标题内容
     * @param cancelBtnText 取消按钮的文本内容
     * @param sureBtnText 确定按钮的文本内容
     * @param listener 确定按钮的点击事件监听器
     */
    public void setupTwoButtons(String title, String cancelBtnText, String sureBtnText, View.OnClickListener listener)
    {
        this.sureListener = listener;
        titleText = (TextView) findViewById(R.id.tvTostTitle);
        cancelButton = (Button) findViewById(R.id.btTostCancel);
        // Same wiring as setupSingleButton, plus labels for both buttons.
        cancelButton.setText(cancelBtnText);
        cancelButton.setOnClickListener(v ->
        {
            if (cancelListener != null)
            {
                cancelListener.onCancel();
            }
            ToastDialog.this.dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        sureButton = (Button) findViewById(R.id.btTostSure);
        sureButton.setText(sureBtnText);
        sureButton.setOnClickListener(sureListener);
        titleText.setText(title);
    }


    /**
     * 设置两个按钮的布局内容和点击事件
     *
     * @param title 显示的标题内容
     * @param cancelBtnText 取消按钮的文本内容
     * @param sureBtnText 确定按钮的文本内容
     * @param showCancelBtn 是否显示取消按钮
     * @param showSureBtn 是否显示确定按钮
     * @param listener 确定按钮的点击事件监听器
     */
    public void setupDialogButtons(String title, String cancelBtnText, String sureBtnText, boolean showCancelBtn, boolean showSureBtn,View.OnClickListener listener)
    {
        this.sureListener = listener;
        titleText = (TextView) findViewById(R.id.tvTostTitle);
        cancelButton = (Button) findViewById(R.id.btTostCancel);
        cancelButton.setText(cancelBtnText);
        cancelButton.setOnClickListener(v ->
        {
            if (cancelListener != null)
            {
                cancelListener.onCancel();
            }
            ToastDialog.this.dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        sureButton = (Button) findViewById(R.id.btTostSure);
        sureButton.setText(sureBtnText);
        sureButton.setOnClickListener(sureListener);
        titleText.setText(title);
        // Buttons are only ever hidden here, never made visible again, so calling this again with
        // true after false on the same dialog leaves that button gone.
        if (!showCancelBtn)
        {
            cancelButton.setVisibility(View.GONE); // 隐藏取消按钮
        }
        if (!showSureBtn)
        {
            sureButton.setVisibility(View.GONE); // 隐藏确定按钮
        }
    }
    /**
     * 取消监听器
     */
    public interface CancelListener
    {
        /**
         * Fires just before the cancel button dismisses the dialog.
         */
        void onCancel();
    }
}
