/*
 * Common base for the shop's activities. onCreate first runs setupWindow (no title bar, resizing
 * keyboard, portrait lock) before the framework creates the activity. It then points the context
 * fields at the activity, colours the status bar white with dark icons, and registers the activity
 * with ActivityManager2 until onDestroy removes it. onResume and onPause report the page to
 * MobclickAgent in pairs. Subclasses call initTitleBar, setRightTextButton and setRightImageButton
 * after setContentView, because those look up views by id and do nothing when the layout lacks
 * them.
 */
package com.syvatia.shop2.activity.cn;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import com.syvatia.shop2.adapter.cn.recyclerViewAdpterHelper.BaseRecyclerAdapter;
import com.syvatia.shop2.utils.common.ActivityManager2;
import com.syvatia.shop2.utils.common.Logger;
import com.syvatia.shop2.utils.syvatiaUtils.cache.CacheManager;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import qiu.niorgai.StatusBarCompat;

/**
 * 基类
 */
public class ActivityBase extends FragmentActivity {

    // 该context提供给继承类使用，即上下文
    public Context context;
    /**
     * These and context all refer to this activity once onCreate has run; they are null before
     * that, including inside setupWindow.
     */
    public Activity activity;
    public Context mContext, activityContext;


    /**
     * 屏幕的方向
     * <p>
     * 该问题仅适用于8.0
     */
    private boolean setOrientationUnspecified() {
        boolean success = false;
        try {
            // Reads the private mActivityInfo of android.app.Activity by reflection and clears its
            // screenOrientation in place, so no fixed orientation is requested; any reflective
            // failure is caught, printed and reported as false.
            Field field = Activity.class.getDeclaredField("mActivityInfo");
            field.setAccessible(true);
            ActivityInfo activityInfo = (ActivityInfo) field.get(this);
            activityInfo.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
            field.setAccessible(false);
            success = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return success;
    }

    /**
     * 判断当前窗口是否透明或浮动
     * <p>
     * 该问题仅适用于8.0
     */
    private boolean isWindowTranslucent() {
        boolean result = false;
        try {
            // Fetches the hidden styleable Window attribute array, resolves it against this
            // activity's theme, and asks the hidden static ActivityInfo.isTranslucentOrFloating
            // about it; any failure yields false, which makes setupWindow fall back to the
            // portrait lock.
            @SuppressLint("PrivateApi") Class<?> clazz = Class.forName("com.android.internal.R$styleable");
            Field field = clazz.getField("Window");
            Object obj = field.get(null);

            TypedArray typedArray = this.obtainStyledAttributes((int[]) obj);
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
     *讲透明的状态栏设置为白色
     */
    private void setStatusBarColor() {
        StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, R.color.color_FFFFFF));
    }

    /**
     * 设置Android6.0以上的状态栏变暗色or白色，实现statusbar lights output mode
     * @param activity
     */
    public static void setLightStatusBar(Activity activity) {
        // The light-status-bar flag exists from API 23, so older versions keep the default bar.
        // setSystemUiVisibility replaces the whole flag set: LAYOUT_FULLSCREEN lets content extend
        // under the status bar, and LIGHT_STATUS_BAR draws dark icons on the white bar from
        // setStatusBarColor.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = activity.getWindow().getDecorView();
            /**
             * 设置View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR 亮 字体黑色
             * 注意setSystemUiVisibility的参数，它决定了我的状态栏字体的颜色
             */
            decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    /**
     * 做初始化的操作
     */
    protected void setupWindow() {
        // Called from onCreate before super.onCreate, because requestWindowFeature must run before
        // any content is added to the window.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // 所有的竖屏
        // 只解决了8.0
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isWindowTranslucent()) {
            setOrientationUnspecified();
        } else {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        // Each call resets the resources' configuration to defaults and returns them, so values
        // such as font scale are 1.0 whatever the device setting; this runs on every resource
        // lookup.
        Configuration config = new Configuration();
        config.setToDefaults();
        resources.updateConfiguration(config, resources.getDisplayMetrics());
        return resources;
    }

    /**
     * 设置头部TitleBar上的文字
     *
     * @param titleText
     */
    public void initTitleBar(String titleText) {
        // title set the data
        TextView mTitle = (TextView) findViewById(R.id.title);
        if (mTitle != null) {
            mTitle.setText(titleText);
        }
        // set the back-button callback
        ImageButton mBackButton = (ImageButton) findViewById(R.id.back_btn);
        if (mBackButton != null) {
            mBackButton.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // Goes through onBackPressed rather than finish, so a subclass override
                    // decides what back does.
                    ActivityBase.this.onBackPressed();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must precede super.onCreate; see setupWindow.
        setupWindow();
        super.onCreate(savedInstanceState);

        context = this;
        activity = this; mContext = this; activityContext = this;
        setStatusBarColor();

        // Paired with removeActivity in onDestroy, so each created activity is added once and
        // removed when it is destroyed.
        ActivityManager2.addActivity(this);
        Logger.log("demoshop-当前activity：  " + getClass().getName());

        //状态栏字体颜色变深  黑色
        setLightStatusBar(this);

        CacheManager.getInstance(this);
    }

    @Override
    protected void onDestroy() {
        ActivityManager2.removeActivity(this);
        super.onDestroy();
        Logger.logError("Tagssssss", "onDestroy");

    }


    /**
     * 页面结束
     */
    @Override
    public void onPause() {
        super.onPause();

        Logger.logError("Tagssssss", "onPause");

        // Paired with MobclickAgent.onResume below, so each visible period of the page is reported
        // as a start and an end.
        MobclickAgent.onPause(this);
    }

    /**
     * 页面 开始
     */
    @Override
    public void onResume() {
        super.onResume();

        MobclickAgent.onResume(this);

        Logger.logError("Tagssssss", "onResume");
    }

    /**
     * 设置HeadBar右边的TextView按钮
     *
     * @param title
     * @param listener
     */
    public void setRightTextButton(String title, View.OnClickListener listener) {
        Button mRightButton = (Button) findViewById(R.id.btn_tx_right);
        if (mRightButton != null) {
            // The button is only made visible here, so it stays as the layout defines it until a
            // subclass asks for it.
            mRightButton.setVisibility(View.VISIBLE);
            mRightButton.setText(title);
            mRightButton.setOnClickListener(listener);
        }
    }

    /**
     * 设置HeadBar右边的按钮
     *
     * @param Ico
     * @param l
     */
    public void setRightImageButton(int Ico, View.OnClickListener l) {
        ImageButton right_btn = (ImageButton) findViewById(R.id.btn_right);
        if (null != right_btn) {
            right_btn.setVisibility(View.VISIBLE);
            // A fully transparent background, so only the icon resource shows.
            right_btn.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
            right_btn.setImageResource(Ico);
            right_btn.setOnClickListener(l);
        }
    }

    public void showEmptyView(BaseRecyclerAdapter adapter, String showContent) {
        // The view is inflated with no parent, so match-parent params are set explicitly to make
        // the empty view fill the list area.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        View errorLayout = LayoutInflater.from(context).inflate(R.layout.emtry_view, null);
        errorLayout.setLayoutParams(params);

        TextView tvShowContent = (TextView) errorLayout.findViewById(R.id.none_text);

        tvShowContent.setText(showContent);

        // The first argument is true whenever the adapter has at least one header view.
        adapter.setEmptyView(adapter.getHeaderLayoutCount() != 0, errorLayout);
    }
}
