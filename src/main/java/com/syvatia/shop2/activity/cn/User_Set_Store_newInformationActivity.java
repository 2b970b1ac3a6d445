/*
 * Shows the shop's profile as read-only text, lets the user switch to an edit mode, and submits
 * the edited values to the server. loadStoreInfo fills storeMessage and the row views.
 * toggleEditMode and the shop-type picker do nothing until storeMessage is set. editFlag, flipped
 * only by toggleEditMode, gates the four picker rows and the photo row. The picker rows put the
 * chosen option into their TextView, and updateUserInfo later reads the form from those TextViews
 * and the EditTexts. The shop image can be replaced by a byte array sent in an in-app broadcast or
 * by a UserSettingAction event with code 1.
 */
package com.syvatia.shop2.activity.cn;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.request.BaseRequest;
import com.lzy.okhttputils.request.PostRequest;

import com.syvatia.shop2.customview.cn.DialogBottomCheckOptions;
import com.syvatia.shop2.customview.cn.MyImageView;
import com.syvatia.shop2.event.UserSettingAction;
import com.syvatia.shop2.model.cn.StoreMessage;
import com.syvatia.shop2.net.callback.DialogApiBeanCallback;
import com.syvatia.shop2.net.callback.DialogStringCallback;
import com.syvatia.shop2.utils.common.AppConstants;
import com.syvatia.shop2.utils.syvatiaUtils.screen.ScreenUtils;
import com.syvatia.shop2.utils.common.LoadingDialogHelper;
import com.syvatia.shop2.utils.common.Logger;
import com.syvatia.shop2.utils.common.ToastUtils;
import com.syvatia.shop2.utils.common.UriUtil;
import com.syvatia.shop2.utils.syvatiaUtils.glide.ImageLoader2;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 店铺信息界面
 */
public class User_Set_Store_newInformationActivity extends ActivityBase implements View.OnClickListener {
	// 上下文
	private Context activityContext = this;
	// 广播
	private BroadcastReceiver updateReceiver;
	// 店铺实体类描述了很多信息
	private StoreMessage storeMessage;
	// 编辑か否かのフラグ
	private boolean editFlag = false;
	// 编辑图标
	private TextView editText;
	// 店铺的图像
	private MyImageView img;
	/**
	 * Copy of the shop type from the last successful load; in the shown code it is only written
	 * and then logged.
	 */
	private String shopTypeString = "";
	/**
	 * Owner name, store name and brand each have an EditText shown in edit mode and a TextView
	 * shown in view mode; toggleEditMode swaps which one is visible.
	 */
	private EditText userEdit;
	private EditText storeEdit;
	/**
	 * These four TextViews hold the picker values in both modes, so updateUserInfo sends whatever
	 * text they show at submit time.
	 */
	private TextView shopTypeText;
	private TextView shopSizeText;
	private TextView shopAreaText;
	private EditText mainBrandEdit;
	private TextView yearTurnoverText;
	private EditText addressEdit;
	private TextView userText;
	private TextView storeText;
	private TextView mainBrandText;
	/**
	 * Arrow icons on the four picker rows, made visible only while editFlag is true.
	 */
	private ImageView shotType;
	private ImageView shotSize;
	private ImageView shotArea;
	private ImageView yearTurn;

	public User_Set_Store_newInformationActivity() {
		new LoadingDialogHelper();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// initViews runs before loadStoreInfo because the request's success callback writes
		// straight into the view fields it assigns.
		setContentView(R.layout.activity_newuser_set_store_information);
		//注册Event事件
		EventBus.getDefault().register(this);
		//注册广播接收器
		registerImageReceiver();
		//初始化控件
		initViews();
		//获取店铺信息
		loadStoreInfo();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		//解除注册Event事件
		EventBus.getDefault().unregister(this);
		// The receiver is created in registerImageReceiver, and this check skips unregistering
		// when that never happened.
		if(updateReceiver != null) {
			unregisterReceiver(updateReceiver);
		}
	}

	/**
	 * Every row is an included layout whose children reuse the same ids (storeName,
	 * editText_store, storeText, rightText, lineText), so each child is looked up inside its own
	 * row ViewGroup to get that row's copy.
	 */
	private void initViews() {
		editText = (TextView) findViewById(R.id.user_set_store_edit);
		img = (MyImageView) findViewById(R.id.userLog);
		//-----------------------------------------------
		//店长姓名
		ViewGroup one = (ViewGroup) findViewById(R.id.one);
		TextView shopText = (TextView)one.findViewById(R.id.storeName);
		userEdit = (EditText) one.findViewById(R.id.editText_store);
		userText = (TextView) one.findViewById(R.id.storeText);
		shopText.setText("店主姓名");
		//-----------------------------------------------
		//店铺名称
		ViewGroup two = (ViewGroup) findViewById(R.id.two);
		TextView shop_name = (TextView)two.findViewById(R.id.storeName);
		storeEdit = (EditText) two.findViewById(R.id.editText_store);
		storeText = (TextView) two.findViewById(R.id.storeText);
		TextView line1 = (TextView) two.findViewById(R.id.lineText);
		shop_name.setText("店铺名称");
		line1.setVisibility(View.GONE);
		//-----------------------------------------------
		//店铺类型
		ViewGroup three = (ViewGroup) findViewById(R.id.three);
		TextView shopType = (TextView)three.findViewById(R.id.storeName);
		shopTypeText = (TextView) three.findViewById(R.id.storeText);
		shotType = (ImageView) three.findViewById(R.id.rightText);
		shopType.setText("店铺类型");
		//-----------------------------------------------
		//营业面积
		ViewGroup four = (ViewGroup) findViewById(R.id.four);
		TextView shopArea = (TextView)four.findViewById(R.id.storeName);
		shopSizeText = (TextView) four.findViewById(R.id.storeText);
		shotSize = (ImageView) four.findViewById(R.id.rightText);
		shopArea.setText("营业面积");
		//-----------------------------------------------
		//店铺商圈
		ViewGroup five = (ViewGroup) findViewById(R.id.five);
		TextView shopRound = (TextView)five.findViewById(R.id.storeName);
		shopAreaText = (TextView) five.findViewById(R.id.storeText);
		shotArea = (ImageView) five.findViewById(R.id.rightText);
		shopRound.setText("店铺商圈");
		//-----------------------------------------------
		//经营品牌
		ViewGroup six = (ViewGroup) findViewById(R.id.six);
		TextView shopBrand = (TextView)six.findViewById(R.id.storeName);
		mainBrandEdit = (EditText) six.findViewById(R.id.editText_store);
		mainBrandText = (TextView) six.findViewById(R.id.storeText);
		shopBrand.setText("经营品牌");
		//-----------------------------------------------
		//年营业额
		ViewGroup seven = (ViewGroup) findViewById(R.id.seven);
		TextView shopyear = (TextView)seven.findViewById(R.id.storeName);
		yearTurnoverText = (TextView) seven.findViewById(R.id.storeText);
		yearTurn = (ImageView) seven.findViewById(R.id.rightText);
		TextView line2 = (TextView) seven.findViewById(R.id.lineText);
		shopyear.setText("年营业额");
		line2.setVisibility(View.GONE);
		//-----------------------------------------------
		//店铺地址
		ViewGroup eight = (ViewGroup) findViewById(R.id.eight);
		TextView line3 = (TextView)eight.findViewById(R.id.storeName);
		addressEdit = (EditText) eight.findViewById(R.id.editText_store);
		TextView address = (TextView) eight.findViewById(R.id.storeText);
		line3.setText("店铺地址");
		// The address is display-only: the EditText cannot take focus, shows no cursor and is
		// disabled. It stays visible while the row's TextView is hidden, and toggleEditMode never
		// touches it, so the address cannot be edited in either mode.
		addressEdit.setFocusable(false);
		addressEdit.setTextColor(getResources().getColor(R.color.store_color));
		addressEdit.setCursorVisible(false);
		addressEdit.setEnabled(false);
		addressEdit.setVisibility(View.VISIBLE);
		address.setVisibility(View.GONE);
		//-----------------------------------------------
		//管理收货地址
		ViewGroup nine = (ViewGroup) findViewById(R.id.nine);
		TextView nineTextLeft = (TextView)nine.findViewById(R.id.storeName);
		ImageView nineTextRight = (ImageView) nine.findViewById(R.id.rightText);
		TextView line4 = (TextView) nine.findViewById(R.id.lineText);
		line4.setVisibility(View.GONE);
		nineTextLeft.setText("管理收货地址");
		nineTextRight.setVisibility(View.VISIBLE);
		// Opening address management does not depend on editFlag, so it works in view mode too.
		nine.setOnClickListener(new View.OnClickListener() {
			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				// 去管理页面设置地址
				Intent intent = new Intent(activityContext, Address_ManageActivity.class);
				startActivity(intent);
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		});
		//-----------------------------------------------
		// 店铺类型
		three.setOnClickListener(new View.OnClickListener() {
			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				// The picker opens only in edit mode once data is loaded. Its options are copied
				// from the first baseShopInfo entry's shopType.context, so a context of three
				// strings gives a three-row dialog. The chosen value is written to shopTypeText,
				// which updateUserInfo reads when the form is submitted.
				if(editFlag && storeMessage != null) {
					// 显示将店铺类型
					List<String> items = new ArrayList<String>();
					for(int i = 0; i < storeMessage.baseShopInfo.get(0).shopType.context.size(); i++) {
						items.add(storeMessage.baseShopInfo.get(0).shopType.context.get(i));
					}
					// The dialog height is 240 dp, converted to pixels for the current screen
					// density.
					DialogBottomCheckOptions selectPicker = new DialogBottomCheckOptions(ScreenUtils.dp2px(activityContext, 240.0F), activityContext);
					selectPicker.setItems(items);
					selectPicker.show();
					selectPicker.setListener(new DialogBottomCheckOptions.ItemSelectListener() {
						@Override
						public void onItemSelected(int position, String value) {
							shopTypeText.setText(value);
						}
					});
					// Closes any soft keyboard left open by an edit field, so it does not cover
					// the bottom dialog.
					InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
					// 隐藏软件盘
					imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
				}
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		});
		// 营业面积
		four.setOnClickListener(new View.OnClickListener() {
			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				// Shop-size picker: when editFlag is true, it offers the first baseShopInfo
				// entry's shopSize.context strings and writes the chosen one into shopSizeText.
				if(editFlag) {
					List<String> items = new ArrayList<>();
					for(int i = 0; i < storeMessage.baseShopInfo.get(0).shopSize.context.size(); i++) {
						items.add(storeMessage.baseShopInfo.get(0).shopSize.context.get(i));
					}
					DialogBottomCheckOptions selectPicker = new DialogBottomCheckOptions(ScreenUtils.dp2px(activityContext, 240.0F), activityContext);
					selectPicker.setItems(Arrays.asList(AppConstants.shopSizeItems));
					selectPicker.setItems(items);
					selectPicker.show();
					selectPicker.setListener(new DialogBottomCheckOptions.ItemSelectListener() {
						@Override
						public void onItemSelected(int position, String value) {
							shopSizeText.setText(value);
						}
					});
					InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
					// 隐藏软件盘
					imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
				}
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		});
		//-----------------------------------------------
		// 店铺商圈
		five.setOnClickListener(new View.OnClickListener() {
			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				// Business-area picker: it works like the size picker, reading shopArea.context
				// and writing the choice into shopAreaText.
				if(editFlag) {
					List<String> items = new ArrayList<String>();
					for(int i = 0; i < storeMessage.baseShopInfo.get(0).shopArea.context.size(); i++) {
						items.add(storeMessage.baseShopInfo.get(0).shopArea.context.get(i));
					}
					DialogBottomCheckOptions selectPicker = new DialogBottomCheckOptions(ScreenUtils.dp2px(activityContext, 240.0F), activityContext);
					String[] itemSelect = AppConstants.shopAreaItems;
					selectPicker.setItems(Arrays.asList(itemSelect));
					selectPicker.setItems(items);
					selectPicker.show();
					selectPicker.setListener(new DialogBottomCheckOptions.ItemSelectListener() {
						@Override
						public void onItemSelected(int position, String value) {
							shopAreaText.setText(value);
						}
					});
					InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
					// 隐藏软件盘
					imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
				}
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		});
		//-----------------------------------------------
		// 年营业额
		seven.setOnClickListener(new View.OnClickListener() {
			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				// Annual-turnover picker: it reads yearTurnover.context and writes the choice into
				// yearTurnoverText.
				if(editFlag) {
					List<String> items = new ArrayList<String>();
					for(int i = 0; i < storeMessage.baseShopInfo.get(0).yearTurnover.context.size(); i++) {
						items.add(storeMessage.baseShopInfo.get(0).yearTurnover.context.get(i));
					}
					DialogBottomCheckOptions selectPicker = new DialogBottomCheckOptions(ScreenUtils.dp2px(activityContext, 240.0F), activityContext);
					String[] itemSelect = AppConstants.yearTurnoverItems;
					selectPicker.setItems(Arrays.asList(itemSelect));
					selectPicker.setItems(items);
					selectPicker.show();
					selectPicker.setListener(new DialogBottomCheckOptions.ItemSelectListener() {
						@Override
						public void onItemSelected(int position, String value) {
							yearTurnoverText.setText(value);
						}
					});
					InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
					// 隐藏软件盘
					imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
				}
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		});
	}

	/**
	 * 广播接收器
	 */
	private void registerImageReceiver() {
		// The receiver acts only when the image_camera_or_photo extra is true. It decodes
		// bitmap_byte into a Bitmap and returns with img unchanged if the bytes are missing or
		// cannot be decoded.
		updateReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				//更新图像的广播
				boolean isUpdateImage = intent.getBooleanExtra("image_camera_or_photo", false);
				if (isUpdateImage) {
					byte[] picBytes = intent.getByteArrayExtra("bitmap_byte");
					if (picBytes == null) {
						return;
					}
					Bitmap bmp = BitmapFactory.decodeByteArray(picBytes, 0, picBytes.length);
					if (bmp == null) {
						return;
					}
					//显示图像
					img.setImageBitmap(bmp);
				}
			}
		};
		// The filter matches only the action user_set_store_newActivity.
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("user_set_store_newActivity");
		// The flags overload exists from API 33, where RECEIVER_NOT_EXPORTED keeps other apps'
		// broadcasts away from this receiver. Older versions fall back to the two-argument call.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			registerReceiver(updateReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(updateReceiver, intentFilter);
		}
	}

	/**
	 * 更新用户信息
	 */
	public void updateUserInfo(){
		// 接口
		String updateUserInfoUrl = AppConstants.baseUrl + "users/v2/updateUserMess";
		// 将数据传入到服务器中
		Map<String,String> updateData = new HashMap<>();
		// The store name is captured in a final local so the success callback stores exactly the
		// value that was submitted.
		final String name = storeEdit.getText().toString();
		updateData.put("storeName",name);
		updateData.put("userName", userEdit.getText().toString());
		// Picker fields are sent from their TextViews. If a picker is left untouched in edit mode,
		// the value shown from the last load is resent.
		updateData.put("shopType", shopTypeText.getText().toString());
		updateData.put("shopSize", shopSizeText.getText().toString());
		updateData.put("shopArea",shopAreaText.getText().toString());
		updateData.put("mainBrand", mainBrandEdit.getText().toString());
		updateData.put("yearTurnover",yearTurnoverText.getText().toString());
		Logger.logError("dfgfgdgfd",updateData);
		// The map goes out as POST form parameters. The result handling runs in
		// DialogStringCallback's onSuccess.
		BaseRequest request = OkHttpUtils.post(updateUserInfoUrl);
		request.params(updateData);
		((PostRequest) request).execute(new DialogStringCallback(context) {
			@Override
			public void onSuccess(String s, Call call, Response response) {
				// 修改成功
				ToastUtils.show(activityContext,"修改信息成功");
				// finish() only schedules the activity to close, so the preference write and
				// broadcast below still run within this callback.
				finish();
				// 存储店铺名称
				SharedPreferences.Editor editor = getSharedPreferences("shareData", MODE_PRIVATE).edit();
				editor.putString("storeName", name);
				editor.apply();
				Intent intent = new Intent();
				intent.setAction("update");
				intent.putExtra("name",true);
				sendBroadcast(intent);
			}
		});
	}

	/**
	 * 改变部分控制是否可以点击
	 */
	public void toggleEditMode() {
		// When editFlag is true this returns to view mode; otherwise it enters edit mode. Both
		// branches return before changing anything while storeMessage is null, so the edit button
		// does nothing until the load succeeds.
		Button updateText = (Button) findViewById(R.id.commit_button);
		LinearLayout bottomLayout = (LinearLayout) findViewById(R.id.bottomLayout);
		// Looked up from the whole activity rather than from a row, so this is the first view in
		// the layout with the rightText id.
		ImageView rightImage = (ImageView) findViewById(R.id.rightText);
		if(editFlag) {
			// 接口信息为空的时候
			if(storeMessage == null) {
				return;
			}
			// Leaving edit mode acts as cancel. The picker TextViews are reset from storeMessage,
			// dropping unsaved choices, and the hidden EditTexts keep their text until they are
			// reseeded on the next entry.
			editText.setText("编辑");
			// 将标志改变
			editFlag = false;
			// 控制显示修改的按钮
			bottomLayout.setVisibility(View.VISIBLE);
			updateText.setVisibility(View.GONE);
			rightImage.setVisibility(View.GONE);
			userText.setVisibility(View.VISIBLE);
			storeText.setVisibility(View.VISIBLE);
			mainBrandText.setVisibility(View.VISIBLE);
			shopTypeText.setTextColor(getResources().getColor(R.color.store_color));
			shopSizeText.setTextColor(getResources().getColor(R.color.store_color));
			shopAreaText.setTextColor(getResources().getColor(R.color.store_color));
			yearTurnoverText.setTextColor(getResources().getColor(R.color.store_color));
			shopTypeText.setText(storeMessage.getShopType());
			shopSizeText.setText(storeMessage.getShopSize());
			shopAreaText.setText(storeMessage.getShopArea());
			yearTurnoverText.setText(storeMessage.getYearTurnover());
			userEdit.setVisibility(View.GONE);
			storeEdit.setVisibility(View.GONE);
			mainBrandEdit.setVisibility(View.GONE);
			shotType.setVisibility(View.GONE);
			shotSize.setVisibility(View.GONE);
			shotArea.setVisibility(View.GONE);
			yearTurn.setVisibility(View.GONE);
		} else {
			// 接口信息为空的时候
			if(storeMessage == null) {
				return;
			}
			// The same button now reads 取消, so tapping it again runs the branch above and discards
			// the edits.
			editText.setText("取消");
			// 将标志改变
			editFlag = true;
			// 控制显示修改的按钮
			bottomLayout.setVisibility(View.GONE);
			updateText.setVisibility(View.VISIBLE);
			rightImage.setVisibility(View.VISIBLE);
			userText.setVisibility(View.GONE);
			storeText.setVisibility(View.GONE);
			mainBrandText.setVisibility(View.GONE);
			shopTypeText.setTextColor(getResources().getColor(R.color.store_edit_color));
			shopSizeText.setTextColor(getResources().getColor(R.color.store_edit_color));
			shopAreaText.setTextColor(getResources().getColor(R.color.store_edit_color));
			yearTurnoverText.setTextColor(getResources().getColor(R.color.store_edit_color));
			userEdit.setVisibility(View.VISIBLE);
			storeEdit.setVisibility(View.VISIBLE);
			mainBrandEdit.setVisibility(View.VISIBLE);
			// Each time edit mode opens, the EditTexts are seeded from the view-mode text, so text
			// typed in an earlier cancelled session is replaced.
			userEdit.setText(userText.getText().toString());
			storeEdit.setText(storeText.getText().toString());
			mainBrandEdit.setText(mainBrandText.getText().toString());
			shotType.setVisibility(View.VISIBLE);
			shotSize.setVisibility(View.VISIBLE);
			shotArea.setVisibility(View.VISIBLE);
			yearTurn.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 店铺信息接口
	 */
	public void loadStoreInfo() {
		// 调用店铺基础信息
		String personMessUrl = AppConstants.baseUrl + "users/v2/personMess";
		// 将数据传入到服务器中
		Map<String,String> personData = new HashMap<>();
		personData.put("none","");
		BaseRequest request = OkHttpUtils.post(personMessUrl);
		request.params(personData);
		((PostRequest) request).execute(new DialogApiBeanCallback<StoreMessage>(context,StoreMessage.class) {
			@Override
			public void onSuccess(StoreMessage storeMessageData, Call call, Response response) {
				// 接口请求成功
				storeMessage = storeMessageData;
				shopTypeString = storeMessage.getShopType();
				//显示不可编辑的文本
				userText.setText(storeMessage.getUserName());
				storeText.setText(storeMessage.getStoreName());
				shopTypeText.setText(storeMessage.getShopType());
				shopSizeText.setText(storeMessage.getShopSize());
				shopAreaText.setText(storeMessage.getShopArea());
				mainBrandText.setText(storeMessage.getMainBrand());
				yearTurnoverText.setText(storeMessage.getYearTurnover());
				addressEdit.setText(storeMessage.getAddressDetail());
				String getOut = "getStoreImg=" + storeMessage.getStoreImg();
				Logger.logError("fdgffgdgfd",shopTypeString);
				// An empty image URL returns here, after all text fields are filled, and leaves
				// img showing its current content.
				if(storeMessage.getStoreImg().equals("")){
					return;
				}
				ImageLoader2.loadImage(storeMessage.getStoreImg(),img);
			}
		});
	}

	/**
	 * 事件监听
	 */
	@Override
	@SensorsDataInstrumented
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.user_set_store_back:
				finish();
				break;
			// The header button toggles between the view and edit modes.
			case R.id.user_set_store_edit:
				// 编辑界面
				toggleEditMode();
				break;
			case R.id.photo_layout:
				// The photo row starts the image picker only while editing; in view mode the tap
				// is ignored.
				if(editFlag) {
					// 调用照相界面
					User_Set_PopViewActivity.start(activityContext);
				}
				break;
			// Submitting needs non-empty owner name, store name and brand, while the four picker
			// values are not checked. For example, a blank brand shows the 修改内容不能空 toast and sends
			// nothing.
			case R.id.commit_button:
				//先进行判断没有填入不能进行提交
				if(!userEdit.getText().toString().equals("") && !storeEdit.getText().toString().equals("") && !mainBrandEdit.getText().toString().equals("")) {
					// 进入到界面将数据传入到服务器中
					updateUserInfo();
				} else {
					ToastUtils.show(activityContext,"修改内容不能空");
				}
				break;
			default:
				break;
		}
		SensorsDataAutoTrackHelper.trackViewOnClick(v);
	}

	/**
	 * onEvent接收
	 */
	public void onEvent(UserSettingAction event) {
		// Only events with code 1 change the image, loading imagePaht into img; other codes and
		// null events are ignored.
		if (event == null) {
			return;
		}
		if (event.code == 1) {
			ImageLoader2.loadImage(event.imagePaht, img);
		}
	}

}
