/*
 * A bottom-sheet style activity that offers to take a photo, choose a local image, or cancel. It
 * then hands the picked image to a cropping screen chosen by the optional "type" extra. A camera
 * shot is written to a timestamped file under an external load directory, and its path is kept in
 * photoPath until the result comes back. An album pick is passed on as a URI string instead. The
 * sheet closes on cancel, on any touch no view consumes, or on a UserSettingAction event with code
 * 1 or 6.
 */
package com.syvatia.shop2.activity.cn;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;

import com.syvatia.shop2.adapter.collection.BottomSheetAdapter;
import com.syvatia.shop2.activity.syvatiaUi.live.audience.ReportImageActivity;
import com.syvatia.shop2.event.UserSettingAction;
import com.syvatia.shop2.utils.common.Logger;
import com.syvatia.shop2.utils.common.PermissionUtil;
import com.syvatia.shop2.utils.common.ToastUtils;
import com.syvatia.shop2.utils.common.UriUtil;
import com.syvatia.shop2.utils.syvatiaUtils.screen.ScreenUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.Arrays;
import java.util.List;

//底部弹窗：拍照或选择本地图片
public class User_Set_PopViewActivity extends ActivityBase implements View.OnClickListener {


	/**
	 * Always this activity; openCamera relies on that when it casts it to Activity.
	 */
	private Context context = this;
	private String photoPath;//存储拍照的路径
	private File loadDir;
	/**
	 * Replaced in onCreate by the "type" extra, which may be null. All checks use
	 * TextUtils.isEmpty, which treats null and "" alike.
	 */
	private String clipType = "";

	public static void start( Context context ) {
		context.startActivity(new Intent(context, User_Set_PopViewActivity.class));
	}


	//拍照
	protected void openCamera() {
		Activity activity = (Activity) context;
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// Each shot gets a new name such as "Temp_camera" followed by the current milliseconds, so
		// earlier files are not overwritten.
		String picFileName = "Temp_camera" + String.valueOf(System.currentTimeMillis());
		File picFile = new File(loadDir, picFileName);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, UriUtil.getUri(picFile));
		// photoPath is set before the permission check, so it is non-null even if the camera never
		// opens. onActivityResult only uses it once RESULT_OK arrives for request 110.
		photoPath = picFile.getAbsolutePath();
		Logger.logError("PATH", photoPath);
		boolean openCa = PermissionUtil.openCameraCheck();
		if (openCa){
			// On Android 7.0 and later, the camera app is granted write access to the output Uri
			// so it can store the picture.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
				intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
			}
			startActivityForResult(intent, 110);
		}else {
			ToastUtils.showShortToast("没相机权限，请到应用程序权限管理开启权限");
			PermissionUtil.openAppSettings(activity);
		}
	}

	//图库
	protected void openAlbum() {
		Intent album = new Intent(Intent.ACTION_GET_CONTENT);
		album.setType("image/*");
		// Devices with no app that handles ACTION_GET_CONTENT for images get a toast instead of a
		// crash.
		try {
			startActivityForResult(album, 111);
		} catch( ActivityNotFoundException e ) {
			ToastUtils.showToast(context, "调用相册出错");
			e.printStackTrace();
		}
	}

	@Override
	public void onActivityResult( int requestCode, int resultCode, Intent data ) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled or failed pick leaves the sheet open with no further action.
		if( resultCode != RESULT_OK ) return;
		if( requestCode == 110 && photoPath != null ) {
			// "1" routes to HomeClipImageActivity, any other non-empty type to
			// ReportImageActivity, and a null or empty type to ClipImageActivity.
			if( !TextUtils.isEmpty(clipType) ) {
				Intent intent = new Intent();
				if( clipType.equals("1") ) {
					intent.setClass(context, HomeClipImageActivity.class);
				} else {
					intent.setClass(context, ReportImageActivity.class);
				}

				intent.putExtra("PhotoPath", photoPath);
				startActivityForResult(intent, 101);
			} else {
				Intent intent = new Intent();
				intent.setClass(context, ClipImageActivity.class);
				intent.putExtra("PhotoPath", photoPath);
				startActivityForResult(intent, 101);
			}
		} else if( requestCode == 111 ) {
			if( data == null ) return;
			if( !TextUtils.isEmpty(clipType) ) {
				Uri uri = data.getData();
				Intent intent = new Intent();
				if( clipType.equals("1") ) {

					intent.setClass(context, HomeClipImageActivity.class);
				} else {
					intent.setClass(context, ReportImageActivity.class);
				}
				// The literal "uri" tells the next screen to read UriString instead of a file
				// path. Camera results send the real path with request 101; album results use
				// request 100.
				intent.putExtra("PhotoPath", "uri");
				intent.putExtra("UriString", uri.toString());
				startActivityForResult(intent, 100);
			} else {
				Uri uri = data.getData();
				Intent intent = new Intent();
				intent.setClass(context, ClipImageActivity.class);
				intent.putExtra("PhotoPath", "uri");
				intent.putExtra("UriString", uri.toString());
				startActivityForResult(intent, 100);
			}
		}
	}


	@SensorsDataInstrumented
	@Override
	public void onClick( View view ) {
		int i = view.getId();
		// These ids are not in the list layout's rows, and the list rows are handled by the item
		// listener set in onCreate.
		if( i == R.id.top ) {
			openAlbum();

		} else if( i == R.id.mid ) {
			openCamera();

		} else if( i == R.id.bottom ) {
			finish();

		}
		SensorsDataAutoTrackHelper.trackViewOnClick(view);
	}

	@Override
	protected void onCreate( Bundle savedInstanceState ) {
		super.onCreate(savedInstanceState);
		Window window = getWindow();
		Intent intent = getIntent();
		clipType = intent.getStringExtra("type");
		// The bottom padding equals the navigation bar height. Together with full width and bottom
		// gravity, this keeps the sheet above the translucent navigation bar.
		window.getDecorView().setPadding(0, 0, 0, ScreenUtils.getNavigationBarHeight(context));
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.width = getResources().getDisplayMetrics().widthPixels;
		lp.gravity = Gravity.BOTTOM;
		window.setAttributes(lp);
		window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);

		setContentView(R.layout.dialog_listview);


		EventBus.getDefault().register(this);
		// The camera's output files are stored here. Because mkdirs runs once in onCreate,
		// openCamera assumes the folder exists.
		loadDir = new File(Environment.getExternalStorageDirectory(), "com.syvatia.shop2/load");
		if( !loadDir.exists() ) {
			loadDir.mkdirs();
		}

		ListView listView = (ListView) findViewById(R.id.listView);
		listView.setBackgroundResource(R.color.line1);
		final List<String> items = Arrays.asList("拍照", "本地图片", "取消");
		listView.setAdapter(new BottomSheetAdapter(context, items));
		//点击监听
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@SensorsDataInstrumented
			@Override
			public void onItemClick( AdapterView<?> parent, View view, int position, long id ) {
				// Rows are matched by their label rather than their position, so reordering items
				// does not change what each row does.
				if( items.get(position).equals("本地图片") ) {
					openAlbum();
				} else if( items.get(position).equals("拍照") ) {
					openCamera();
				} else if( items.get(position).equals("取消") ) {
					finish();
				}
				SensorsDataAutoTrackHelper.trackListView(parent, view, position);
			}
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	public void onEvent( UserSettingAction event ) {
		if( event == null ) {
			return;
		}

		// Only codes 1 and 6 close the sheet; any other code leaves it open.
		if( event.code == 1 || event.code == 6 ) {
			finish();
		}
	}

	@Override
	public boolean onTouchEvent( MotionEvent event ) {
		// Only touches that no child view consumes reach this method, so taps outside the list
		// dismiss the sheet.
		finish();
		return true;
	}


	/**
	 * The type value becomes clipType and selects the cropping screen; the plain start leaves it
	 * null.
	 */
	public static void startWithType( Context context, String type ) {
		Intent intent = new Intent(context, User_Set_PopViewActivity.class);
		intent.putExtra("type", type);
		context.startActivity(intent);
	}

}
