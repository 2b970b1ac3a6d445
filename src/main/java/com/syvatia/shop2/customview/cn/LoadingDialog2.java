/*
 * Centered progress dialog whose ProgressWheel spins only while the dialog is showing. All setup
 * happens in the constructor: it sets the layout, centers the window, stops outside touches from
 * closing it and attaches show and dismiss listeners that start and stop the wheel.
 */
package com.syvatia.shop2.customview.cn;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.WindowManager;

import com.syvatia.shop2.R;

/**
 *
 * 发出的自定义的风格的进度是对话框
 *
 */
public class LoadingDialog2 extends Dialog {
    ProgressWheel progressWheel;



    public LoadingDialog2(Context context) {
        super(context, R.style.CustomProgressDialog);
        initView();

    }

    private void initView() {
        setContentView(R.layout.dialog_myproress);
        onWindowFocusChanged(true);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        getWindow().setGravity(Gravity.CENTER);
        getWindow().setAttributes(lp);
        setCanceledOnTouchOutside(false);
        progressWheel = (ProgressWheel) findViewById(R.id.progressWheel);
        // Because the wheel starts in onShow and stops in onDismiss, each show and dismiss cycle
        // restarts and stops it again.
        setOnShowListener(new OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog)
            {
                progressWheel.startSpinning();
            }
        });
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog)
            {
                progressWheel.stopSpinning();
            }
        });

    }

    /**
     * Only forwards to Dialog.dismiss, which fires the dismiss listener that stops the wheel.
     */
    @Override
    public void dismiss(){
        super.dismiss();

    }


}
