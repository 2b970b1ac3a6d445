/*
 * Shows a chosen photo under a rectangle overlay and lets the user save the cropped area. The
 * photo comes either from a content URI or from a file path passed in the intent. Save clips the
 * image to the rectangle, writes it to a file and posts a UserSettingAction(6) carrying that file
 * path on EventBus. The FunUserView callbacks store the returned image URL under "user_head_bgm"
 * and post a UserSettingAction(5) with that URL and the local path. Every success path finishes
 * the activity.
 */
package com.syvatia.shop2.activity.cn;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.syvatia.shop2.customview.cn.ClipImageView;
import com.syvatia.shop2.customview.cn.RectangleView;
import com.syvatia.shop2.event.UserSettingAction;
import com.syvatia.shop2.model.syvatiaBean.fun.FunUserInfoBean;
import com.syvatia.shop2.service.cn.ImageLoaderApplication;
import com.syvatia.shop2.utils.common.BitmapFileUtil;
import com.syvatia.shop2.utils.common.ToastUtils;
import com.syvatia.shop2.utils.common.UriUtil;
import com.syvatia.shop2.utils.syvatiaUtils.callback.login.result.FunUserView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import de.greenrobot.event.EventBus;

public class HomeClipImageActivity extends ActivityBase implements View.OnClickListener,FunUserView{
	private ClipImageView clipImageView;
	private RectangleView rectangleView;
	/**
	 * Local path of the image in use. It is set in onCreate and replaced by the saved crop's path
	 * after Save.
	 */
	private String imagePath;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_rectangle_image);
		clipImageView = (ClipImageView) findViewById(R.id.imageView);
		rectangleView = (RectangleView) findViewById(R.id.clipview);
		String path = getIntent().getStringExtra("PhotoPath");
		// The extra "PhotoPath" holding "uri" switches to reading the actual location from
		// "UriString". Any other value is used as a file path.
		if(path.equals("uri")){
			String uri = getIntent().getStringExtra("UriString");
			clipImageView.setImageURI(Uri.parse(uri));
			imagePath = UriUtil.getPath(context, Uri.parse(uri));
		}else {
			// inSampleSize 4 decodes every fourth pixel in each direction, so a 4000×3000 file
			// loads as 1000×750, one sixteenth of the pixels.
			BitmapFactory.Options opt = new BitmapFactory.Options();
			// 加载缩略图
			opt.inSampleSize = 4;
			Bitmap clipBitmap = BitmapFactory.decodeFile(path, opt);
			clipImageView.setImageBitmap(clipBitmap);
			imagePath = path;
		}

	}

	@Override
	public void showError(String s) {
		ToastUtils.show("上传头像失败");
	}

	/**
	 * Handles a user-info reply. The background image URL is saved under "user_head_bgm" and also
	 * sent in the event, together with the local image path.
	 */
	@Override
	public void showUserInfo(FunUserInfoBean funUserInfoBean) {
		UserSettingAction action = new UserSettingAction(5);
		action.imageUrl =funUserInfoBean.getBgImgUrl();
		action.imagePaht = imagePath;
		SharedPreferences.Editor edit = ImageLoaderApplication.getSharedPreferences().edit();
		edit.putString("user_head_bgm",funUserInfoBean.getBgImgUrl());
		edit.apply();

		ToastUtils.show("上传头像成功");
		EventBus.getDefault().post(action);
		finish();
	}

	/**
	 * Handles a plain string result the same way as showUserInfo, with the string itself used as
	 * the image URL.
	 */
	@Override
	public void showFunMessage(String funResultString) {
		UserSettingAction action = new UserSettingAction(5);
		action.imageUrl =funResultString;
		action.imagePaht = imagePath;
		SharedPreferences.Editor edit = ImageLoaderApplication.getSharedPreferences().edit();
		edit.putString("user_head_bgm",funResultString);
		edit.apply();

		ToastUtils.show("上传头像成功");
		EventBus.getDefault().post(action);
		finish();
	}

	@SensorsDataInstrumented
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_save:
				// If there is no image view, nothing is saved. The click is still tracked before
				// returning early.
				if (clipImageView == null) {
					SensorsDataAutoTrackHelper.trackViewOnClick(v);
					return;
				}
				try {
					// Clipping takes the overlay view so the crop follows the rectangle currently
					// drawn over the image.
					Bitmap bitmap = clipImageView.clip(rectangleView);
					imagePath = BitmapFileUtil.saveBitmap(context,bitmap).getPath();
					UserSettingAction action = new UserSettingAction(6);
					action.imagePaht = imagePath;
					EventBus.getDefault().post(action);
					finish();
				} catch (Exception e) {
				e.printStackTrace();
				ToastUtils.show("保存失败");
				}
				break;
			case R.id.clip_image_back:
				finish();
				break;
		}
		SensorsDataAutoTrackHelper.trackViewOnClick(v);
	}


}
