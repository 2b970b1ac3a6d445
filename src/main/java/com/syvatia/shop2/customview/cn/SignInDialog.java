/*
 * Sign-in reward dialog that shows the points earned and offers two actions. The constructor takes
 * the cancelable flag and the points string. onCreate binds the views with ButterKnife.findById,
 * fills in the points text and stretches the window to the display size. Each action first
 * dismisses the dialog, then calls the matching SignInListener method if a listener is set.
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
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syvatia.shop2.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * 签到弹窗对话框
 */
public class SignInDialog extends Dialog implements View.OnClickListener {

    /**
     * Needed in onCreate to read the display metrics for sizing the window.
     */
    private Context context = null;

    public String points;

    public TextView goHomeView;
    public TextView pointsText;
    public ImageView goImageView;

    /**
     * Optional; it can be set through setListener at any time before a click.
     */
    SignInListener listener;

    public void setListener(SignInListener listener) {
        this.listener = listener;
    }

    /**
     * cancelable controls only the back key; outside taps never close this dialog.
     */
    public SignInDialog(Context context, boolean cancelable, String pointsNum) {
        super(context, R.style.MyDialog);
        this.context = context;
        setCanceledOnTouchOutside(false); // 点击其他区域不消失
        setCancelable(cancelable);
        points=pointsNum;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sign_in_dialog_go_home:
                // The dialog is dismissed before the callback runs, so without a listener this
                // button only closes the dialog.
                dismiss();
                if(listener!=null){
                    listener.onGoHome();
                }
                break;
            // Same order as the home action: dismiss first, then notify onGoImage if a listener is
            // set.
            case R.id.sign_in_dialog_go_ImageView:
                dismiss();
                if(listener!=null){
                    listener.onGoImage();
                }
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sign_in_dialog);
        goHomeView = (TextView) ButterKnife.findById(this, R.id.sign_in_dialog_go_home);
        pointsText= (TextView) ButterKnife.findById(this, R.id.sign_in_dialog_points);
        goImageView= (ImageView) ButterKnife.findById(this, R.id.sign_in_dialog_go_ImageView);
        goHomeView.setOnClickListener(this);
        goImageView.setOnClickListener(this);
        // points is inserted as given. For example, "10" shows "获得10亲豆", and a null value is
        // rendered as "null" by string concatenation.
        pointsText.setText("获得"+points+"亲豆");
        // The window is sized after the content is set: transparent format, full display width and
        // height.
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.format = PixelFormat.TRANSPARENT;
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        lp.width = dm.widthPixels;
        lp.height = dm.heightPixels;
        dialogWindow.setAttributes(lp);
    }
    /**
     * One callback for each of the two action views.
     */
    public  interface SignInListener {
        void onGoHome();
        void onGoImage();
    }
}
