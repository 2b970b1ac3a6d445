/*
 * Offers a full-screen popup with three shortcuts: the theme home screen, the cart and the
 * feedback screen. The constructor inflates the layout, configures the PopupWindow and attaches
 * the click and touch listeners. show anchors the popup below a given view, and each shortcut
 * click starts its screen and then dismisses the popup.
 */
package com.syvatia.shop2.customview.cn;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import butterknife.OnClick;

import com.syvatia.shop2.R;
import com.syvatia.shop2.activity.cn.CartActivity;
import com.syvatia.shop2.activity.cn.User_Set_FeedbackActivity;
import com.syvatia.shop2.activity.syvatiaUi.ThemeActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * 悬浮
 */
public class BrandPopDialog implements View.OnClickListener {
    private Context context;
    private PopupWindow popupWindow;

    public BrandPopDialog(Context context) {
        // 获取上下文
        this.context = context;
        // 布局资源转化成视图对象
        View view = LayoutInflater.from(this.context).inflate(R.layout.brand_popwindow, null);
        popupWindow = new PopupWindow(view,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        // A background drawable is set so that the outside-touch dismissal set up next works on
        // platforms that require one. Being focusable lets the popup receive the back key.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        //点击外部是否空白消失
        popupWindow.setOutsideTouchable(true);
        LinearLayout home_Layout = view.findViewById(R.id.home_Layout);
        LinearLayout shopping_Layout = view.findViewById(R.id.shopping_Layout);
        LinearLayout feedback_Layout = view.findViewById(R.id.feedback_Layout);
        home_Layout.setOnClickListener(this);
        shopping_Layout.setOnClickListener(this);
        feedback_Layout.setOnClickListener(this);


        //点击空白区域让控件消失
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    popupWindow.dismiss();
                }
                return false;
            }
        });
    }
    public boolean isPopupShowing(){
        return  popupWindow.isShowing();
    }
   /**
    * The annotation lists the same three ids that the constructor already registers directly.
    */
   @OnClick({R.id.home_Layout,R.id.shopping_Layout,R.id.feedback_Layout})
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.home_Layout:
                ThemeActivity.start(context);
                dismissPopup();
                break;
            case R.id.shopping_Layout:
                CartActivity.start(context);
                dismissPopup();
                break;
            case R.id.feedback_Layout:
                context.startActivity(new Intent(context, User_Set_FeedbackActivity.class));
                dismissPopup();
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public void show(View view){
        // Places the popup below the given anchor view.
        popupWindow.showAsDropDown(view);
    }

    public void dismissPopup(){
        popupWindow.dismiss();
    }
}
