/*
 * Activity shown as a one-button message dialog, launched from the application context with the
 * text to display. Every button click goes through onBackPressed. When started with the
 * token-invalid flag, it clears user info on create and opens ThemeActivity in a new task on the
 * way out.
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
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvatia.shop2.R;
import com.syvatia.shop2.activity.syvatiaUi.ThemeActivity;
import com.syvatia.shop2.service.cn.ImageLoaderApplication;
import com.syvatia.shop2.utils.common.SessionManager;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class NetDialogActivity extends Activity implements View.OnClickListener {
	TextView contentText;
	TextView positiveButton;
	boolean tokenInvalid = false;

	/**
	 * Omits the token extra, so onCreate reads its default of false and no session change happens.
	 */
	public static void start(String content){  
		Intent intent = new Intent();  
		intent.setClass(ImageLoaderApplication.getAppContext(), NetDialogActivity.class);  
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK); 
		intent.putExtra("activity_content", content);
		ImageLoaderApplication.getAppContext().startActivity(intent);   
	}  
	public static void startWithToken(String content, boolean invalid){
		Intent intent = new Intent();
		intent.setClass(ImageLoaderApplication.getAppContext(), NetDialogActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("activity_content", content);
		intent.putExtra("isTokenInvalid", invalid);
		ImageLoaderApplication.getAppContext().startActivity(intent);
	}

	private boolean isWindowTranslucent() {
		boolean result = false;
		try {
			Class cls = Class.forName("com.android.internal.R$styleable");
			Field field = cls.getField("Window");
			int[] ints = (int[])field.get(null);
			TypedArray typedArray = this.obtainStyledAttributes(ints);
			Method method = ActivityInfo.class.getMethod("isTranslucentOrFloating", TypedArray.class);
			method.setAccessible(true);
			result = (boolean)method.invoke(null, typedArray);
			method.setAccessible(false);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * super finishes the activity first. With an invalid token, ThemeActivity is then started with
	 * FLAG_ACTIVITY_NEW_TASK because the application context is used.
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		if (tokenInvalid) {
			Intent intent=new Intent();
			intent.setClass(ImageLoaderApplication.getAppContext(), ThemeActivity.class);  
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			ImageLoaderApplication.getAppContext().startActivity(intent);
		}

	}

	@Override
	@SensorsDataInstrumented
	public void onClick(View v) {
		// Both clickable views behave the same: they close the dialog, including the ThemeActivity
		// jump when the token is invalid.
		onBackPressed();
		SensorsDataAutoTrackHelper.trackViewOnClick(v);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Must run before super.onCreate so the cleared orientation is in place when Android 8.0
		// checks translucent activities.
		if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isWindowTranslucent()) {
			fixOrientation();
		}
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_dialog_item);
		setupClickableLayout(R.id.dialogLayout);

		String content = getIntent().getStringExtra("activity_content");
		tokenInvalid = getIntent().getBooleanExtra("isTokenInvalid", false);
		TextView contentTextView = (TextView) findViewById(R.id.content_text);

		// Despite its name, contentText holds the cancel view. It is hidden below, leaving
		// positive_btn as the only visible button.
		contentText = (TextView) findViewById(R.id.my_dialog_buttom_check_cancel_btn);
		positiveButton = (TextView) findViewById(R.id.positive_btn);
		//设置内容
		contentTextView.setText(content);
		//设置监听器  
		contentText.setOnClickListener(this);
		positiveButton.setOnClickListener(this);
		contentText.setVisibility(View.GONE);
		// Clearing happens on create, so user info is already gone when the dialog appears.
		if (tokenInvalid) {
			new SessionManager(ImageLoaderApplication.getAppContext()).clearUserInfo();
		}
	}

	/**
	 * Returns true when the private orientation field was rewritten, false if reflection fails.
	 */
	private boolean fixOrientation() {
		try {
			Field field = Activity.class.getDeclaredField("mActivityInfo");
			field.setAccessible(true);
			ActivityInfo activityInfo = (ActivityInfo)field.get(this);
			activityInfo.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
			field.setAccessible(false);
			return true;
		} catch (Exception e) {
			e.printStackTrace();
		}

		return false;
	}

	/**
	 * Consuming every touch here skips the default path that can finish the activity on an outside
	 * touch.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return true;
	}



	/**
	 * Paints the layout white and gives it a click listener that only records the click. The
	 * layout therefore consumes taps on its empty areas, and they never close the dialog.
	 */
	protected void setupClickableLayout(int layout_id) {
		ViewGroup group = (ViewGroup) findViewById(layout_id);

		group.setBackgroundColor(getResources().getColor(R.color.white));

		group.setOnClickListener(new View.OnClickListener() {
			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		});

	}

}
