/*
 * Activity shown as a dialog with a message, a cancel button and a confirm button, launched from
 * anywhere through the application context. When started with the token-invalid flag, it clears
 * user info on create and calls logout whenever it is backed out of. Confirm additionally calls
 * LoginJumpHelper with code 1.
 */
package com.syvatia.shop2.customview.cn.dialogactivity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.syvatia.shop2.R;
import com.syvatia.shop2.service.cn.ImageLoaderApplication;
import com.syvatia.shop2.utils.common.SessionManager;
import com.syvatia.shop2.utils.syvatiaUtils.LoginJumpHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class LiveOutDialogActivity extends Activity implements View.OnClickListener {
    private TextView titleText;
    private Button cancelButton, confirmButton;
    boolean tokenInvalid = false;

    /**
     * The application context is not an activity, so FLAG_ACTIVITY_NEW_TASK is required to start
     * from it. The content and flag travel as intent extras.
     */
    public static void start(String content, boolean invalid) {
        Intent intent = new Intent();
        intent.setClass(ImageLoaderApplication.getAppContext(), LiveOutDialogActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("activity_content", content);
        intent.putExtra("isTokenInvalid", invalid);
        ImageLoaderApplication.getAppContext().startActivity(intent);
    }

    private void initViews() {
        titleText = (TextView) findViewById(R.id.tvTostTitle);
        cancelButton = (Button) findViewById(R.id.btTostCancel);
        confirmButton = (Button) findViewById(R.id.btTostSure);

        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);

    }

    /**
     * Reads the framework's internal Window styleable array and calls
     * ActivityInfo.isTranslucentOrFloating through reflection. Any exception is printed and the
     * method returns false.
     */
    private boolean isWindowTranslucent() {
        boolean result = false;
        try {
            Class cls = Class.forName("com.android.internal.R$styleable");
            Field field = cls.getField("Window");
            int[] ints = (int[]) field.get(null);
            TypedArray typedArray = this.obtainStyledAttributes(ints);
            Method method = ActivityInfo.class.getMethod("isTranslucentOrFloating", TypedArray.class);
            method.setAccessible(true);
            result = (boolean) method.invoke(null, typedArray);
            method.setAccessible(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Both buttons route through here, so the logout for an invalid token runs on cancel, on
     * confirm and on the back key.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (tokenInvalid) {
            new SessionManager(ImageLoaderApplication.getAppContext()).logout();
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (v.getId() == R.id.btTostCancel) {
            onBackPressed();
        } else if (v.getId() == R.id.btTostSure) {
            // Called before the login check, so this dialog finishes and logout runs before the
            // navigation starts.
            onBackPressed();
            new LoginJumpHelper().navigateWithLoginCheck(this, 1);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Android 8.0 throws when a translucent or floating activity requests a fixed orientation.
        // Clearing the orientation must happen before super.onCreate, where that check runs.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isWindowTranslucent()) {
            fixOrientation();
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_im_dialog_item);
        String content = getIntent().getStringExtra("activity_content");
        tokenInvalid = getIntent().getBooleanExtra("isTokenInvalid", false);
        initViews();
        titleText.setText(content);

        // An invalid-token launch clears user info immediately, before the user presses anything.
        if (tokenInvalid) {
            new SessionManager(ImageLoaderApplication.getAppContext()).clearUserInfo();
        }
    }

    /**
     * Sets the private mActivityInfo orientation to unspecified via reflection. Returns true on
     * success and false if any step throws.
     */
    private boolean fixOrientation() {
        try {
            Field field = Activity.class.getDeclaredField("mActivityInfo");
            field.setAccessible(true);
            ActivityInfo activityInfo = (ActivityInfo) field.get(this);
            activityInfo.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
            field.setAccessible(false);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Returns true without calling super, which skips the default handling that can finish the
     * activity on a touch outside its window.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }

}
