/*
 * Shows a screen where the user picks one of six report categories, writes a description and
 * submits a report on the post whose id arrives in the intent extra "infoId". The category buttons
 * and a text watcher enable submit only when a category is chosen and the description is
 * non-empty, and checkInput repeats that test with toasts when submit is tapped. A successful
 * report posts a FunEvent tagged "shield" on EventBus, then sends a second request that marks the
 * post unliked. That request's completion closes the screen. A layout listener hides the submit
 * button while the soft keyboard covers at least a quarter of the screen.
 */
package com.syvatia.shop2.activity.syvatiaUi.fun;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aliyun.common.utils.MySystemParams;
import com.aliyun.svideo.recorder.util.NotchScreenUtil;
import com.syvatia.shop2.R;
import com.syvatia.shop2.net.ApiRequest;
import com.syvatia.shop2.net.callback.ApiBeanCallback;
import com.syvatia.shop2.net.callback.ApiStringCallback;
import com.syvatia.shop2.event.FunEvent;
import com.syvatia.shop2.utils.common.ActivityManager2;
import com.syvatia.shop2.utils.common.Logger;
import com.syvatia.shop2.utils.common.ImageLoaderHelper;
import com.syvatia.shop2.utils.common.LoadingDialogHelper;
import com.syvatia.shop2.utils.syvatiaUtils.UserPreferences;
import com.syvatia.shop2.utils.syvatiaUtils.screen.ScreenUtils;
import com.syvatia.shop2.video.bean.PostDetailBean;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class FunVideoReportActivity extends AppCompatActivity {
	@Bind(R.id.mBackView)
	View mBackView;
	@Bind(R.id.mBtn1)
	Button mBtn1;
	@Bind(R.id.mBtn2)
	Button mBtn2;
	@Bind(R.id.mBtn3)
	Button mBtn3;
	@Bind(R.id.mBtn4)
	Button mBtn4;
	@Bind(R.id.mBtn5)
	Button mBtn5;
	@Bind(R.id.mBtn6)
	Button mBtn6;
	@Bind(R.id.mEditDesc)
	EditText mEditDesc;
	@Bind(R.id.mBtnSubmit)
	Button mBtnSubmit;
	private Context context;
	/**
	 * Holds the six category buttons at indexes 0 to 5; selectedType stores an index into this
	 * array.
	 */
	private Button[] typeButtons;
	private View rootView;
	/**
	 * Index of the chosen category, or -1 until a button is tapped. submitReport indexes
	 * typeButtons with it, so it must run only after checkInput has ruled out -1.
	 */
	private int selectedType;
	/**
	 * Set while a report is in flight, so further taps on submit send nothing. It is cleared on
	 * invalid input, on a report error, or when the unlike request completes.
	 */
	private boolean submitting;
	private String infoId;
	private LoadingDialogHelper loadingHelper;
	/**
	 * Last keyboard state seen by layoutListener, so the submit button's visibility changes only
	 * when that state flips, not on every layout pass.
	 */
	private boolean keyboardShown;

	public FunVideoReportActivity() {
		this.context = this;
		this.typeButtons = new Button[6];
		this.selectedType = -1;
		this.submitting = false;
		this.loadingHelper = new LoadingDialogHelper();
		this.keyboardShown = false;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MySystemParams.getInstance().init(this);
		// Must run before setContentView.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		Window window = this.getWindow();
		// Full screen is requested only on displays without a notch.
		if (!NotchScreenUtil.checkNotchScreen(this)) {
			window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}

		// Keeps the screen on while this activity is shown.
		window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		this.rootView = LayoutInflater.from(this.context).inflate(R.layout.activity_fun_video_report, null);
		this.setContentView(this.rootView);
		// Runs after setContentView because binding looks the views up in the content just set.
		this.initViews();
	}

	private void initViews() {
		ActivityManager2.addActivity(this);
		ButterKnife.bind(this);
		this.infoId = this.getIntent().getStringExtra("infoId");
		this.typeButtons[0] = this.mBtn1;
		this.typeButtons[1] = this.mBtn2;
		this.typeButtons[2] = this.mBtn3;
		this.typeButtons[3] = this.mBtn4;
		this.typeButtons[4] = this.mBtn5;
		this.typeButtons[5] = this.mBtn6;

		// Each listener carries its button's index, which becomes selectedType when that button is
		// clicked.
		for (int i = 0; i < this.typeButtons.length; ++i) {
			this.typeButtons[i].setOnClickListener(new TypeClickListener(i));
		}

		// The back view and the submit button share one listener type, which tells them apart by
		// view id.
		this.mBackView.setOnClickListener(new SubmitClickListener());
		this.mBtnSubmit.setOnClickListener(new SubmitClickListener());
		this.mEditDesc.addTextChangedListener(new TextWatcher() {
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			// Applies the same enable rule as TypeClickListener, so editing the text toggles
			// submit. For example, clearing the field while a category is chosen disables it.
			public void afterTextChanged(Editable s) {
				if (FunVideoReportActivity.this.selectedType != -1 && !TextUtils.isEmpty(FunVideoReportActivity.this.mEditDesc.getText().toString())) {
					FunVideoReportActivity.this.mBtnSubmit.setEnabled(true);
				} else {
					FunVideoReportActivity.this.mBtnSubmit.setEnabled(false);
				}

			}
		});
		// Registered on the root view so that every layout pass is checked, including the one
		// caused by the keyboard opening.
		this.rootView.getViewTreeObserver().addOnGlobalLayoutListener(this.layoutListener);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Dismisses a loading dialog still showing if the activity is destroyed mid-request.
		this.loadingHelper.dismiss();
		ButterKnife.unbind(this);
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key closes the screen directly.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.finish();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	/**
	 * The visible frame's bottom edge rises when the keyboard opens. On a 2000-pixel screen with
	 * rect.bottom at 1200, the gap is 800, which is at least 2000 / 4 = 500, so the keyboard
	 * counts as shown. With rect.bottom at 1950 the gap is 50, and submit is shown again.
	 */
	private ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
		public void onGlobalLayout() {
			Rect rect = new Rect();
			FunVideoReportActivity.this.rootView.getWindowVisibleDisplayFrame(rect);
			int offset = ScreenUtils.getScreenHeight(FunVideoReportActivity.this.context);
			if (offset - rect.bottom >= ScreenUtils.getScreenHeight(FunVideoReportActivity.this.context) / 4.0F) {
				if (!FunVideoReportActivity.this.keyboardShown) {
					Logger.logDebug("QCS", "软键盘弹出");
					FunVideoReportActivity.this.keyboardShown = true;
					FunVideoReportActivity.this.mBtnSubmit.setVisibility(View.GONE);
				}
			} else if (FunVideoReportActivity.this.keyboardShown) {
				FunVideoReportActivity.this.keyboardShown = false;
				FunVideoReportActivity.this.mBtnSubmit.setVisibility(View.VISIBLE);
			}

		}
	};

	/**
	 * Called only after a report succeeds, and its response body is ignored. onAfter ends the
	 * whole submit: it dismisses the loading dialog that submitReport opened, clears submitting
	 * and closes the screen.
	 */
	private void submitUnlike() {
		Map<String, String> params = new HashMap();
		params.put("infoId", this.infoId);
		params.put("uid", UserPreferences.getUserId());
		ApiRequest.postWithParams("bbsinfo/userUnlikeInfo", params, new ApiStringCallback() {
			public void onSuccess(String response, Call call, okhttp3.Response responses) {
			}

			public void onAfter(String result, Exception e) {
				super.onAfter(result, e);
				FunVideoReportActivity.this.loadingHelper.dismiss();
				FunVideoReportActivity.this.submitting = false;
				FunVideoReportActivity.this.finish();
			}
		}, "");
	}

	private void submitReport() {
		this.loadingHelper.show(this.context);
		String reason = "举报原因:";
		// Joins a fixed prefix, the chosen button's label and the description with a colon. For
		// example, label "Spam" and text "ads" append "Spam:ads".
		reason = reason + this.typeButtons[this.selectedType].getText().toString() + ":" + this.mEditDesc.getText().toString();
		Map<String, String> params = new HashMap<>();
		params.put("infoId", this.infoId);
		params.put("reason", reason);
		params.put("uid", UserPreferences.getUserId());
		ApiRequest.postWithParams("bbsinfo/userReportInfo", params, new ApiBeanCallback<PostDetailBean>(PostDetailBean.class) {
			// The loading dialog stays up from here through the unlike request, which dismisses
			// it. The event gives EventBus subscribers the reported post id under the tag
			// "shield".
			public void onSuccess(PostDetailBean bean, Call call, okhttp3.Response response) {
				try {
					ImageLoaderHelper.showToast("举报成功");
					FunEvent event = new FunEvent("shield");
					event.postId = FunVideoReportActivity.this.infoId;
					EventBus.getDefault().post(event);
					FunVideoReportActivity.this.submitUnlike();
				} catch (Exception ex) {
					ex.printStackTrace();
				}

			}

			// On failure the screen stays open: the dialog is dismissed and submitting is cleared,
			// so submit can be tapped again.
			public void onError(Call call, okhttp3.Response response, Exception e) {
				super.onError(call, response, e);
				FunVideoReportActivity.this.loadingHelper.dismiss();
				FunVideoReportActivity.this.submitting = false;
				ImageLoaderHelper.showToast("数据提交失败");
			}

			public void onAfter(PostDetailBean bean, Exception e) {
				super.onAfter(bean, e);
			}
		}, null);
	}

	/**
	 * Returns true only when a category is chosen and the description is non-empty. Otherwise it
	 * shows a toast for the first check that fails.
	 */
	private boolean checkInput() {
		if (this.selectedType < 0) {
			ImageLoaderHelper.showToast("请选择你想要举报的类型");
			return false;
		} else if (TextUtils.isEmpty(this.mEditDesc.getText().toString())) {
			ImageLoaderHelper.showToast("请输入具体的原因");
			return false;
		} else {
			return true;
		}
	}

	private class SubmitClickListener implements View.OnClickListener {

		@Override
		@SensorsDataInstrumented
		public void onClick(View v) {
			if (v.getId() == R.id.mBackView) {
				FunVideoReportActivity.this.finish();
			} else if (v.getId() == R.id.mBtnSubmit && !FunVideoReportActivity.this.submitting) {
				// submitting is set before validation and reset when input is invalid, so it stays
				// set only once a request has actually started.
				FunVideoReportActivity.this.submitting = true;
				if (FunVideoReportActivity.this.checkInput()) {
					FunVideoReportActivity.this.submitReport();
				} else {
					FunVideoReportActivity.this.submitting = false;
				}
			}
			SensorsDataAutoTrackHelper.trackViewOnClick(v);

		}
	}

	private class TypeClickListener implements View.OnClickListener {
		int position;

		public TypeClickListener(int position) {
			this.position = position;
		}

		@Override
		@SensorsDataInstrumented
		public void onClick(View v) {
			// Activates the tapped button and deactivates the previous one, so at most one
			// category appears selected. Tapping the same button again leaves it active.
			FunVideoReportActivity.this.typeButtons[this.position].setActivated(true);
			if (FunVideoReportActivity.this.selectedType != -1 && FunVideoReportActivity.this.selectedType != this.position) {
				FunVideoReportActivity.this.typeButtons[FunVideoReportActivity.this.selectedType].setActivated(false);
			}

			FunVideoReportActivity.this.selectedType = this.position;
			// position is always 0 to 5 here, so submit is enabled exactly when the description is
			// non-empty.
			if (FunVideoReportActivity.this.selectedType != -1 && !TextUtils.isEmpty(FunVideoReportActivity.this.mEditDesc.getText().toString())) {
				FunVideoReportActivity.this.mBtnSubmit.setEnabled(true);
			} else {
				FunVideoReportActivity.this.mBtnSubmit.setEnabled(false);
			}

			SensorsDataAutoTrackHelper.trackViewOnClick(v);

		}
	}
}
