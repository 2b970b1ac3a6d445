/*
 * Binds recycler rows for brands. Each row shows a logo, a Chinese name, a follower count, a
 * follow toggle and a strip of product thumbnails. convert attaches one listener, which carries
 * the row index, to both the follow button and the row body. Tapping the follow button posts to a
 * collect or an uncollect endpoint depending on brand.ifhasSeen. On success it flips that flag,
 * redraws the list and posts a MoneyBagEvent. The fields jumpIntent, followView and preferences
 * are overwritten on each bind or click, so followView holds the button of the row bound most
 * recently.
 */
package com.syvatia.shop2.adapter.cn;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lzy.okhttputils.OkHttpUtils;

import com.google.gson.Gson;
import com.syvatia.shop2.R;
import com.syvatia.shop2.activity.cn.List_InformationGoodsActivity;
import com.syvatia.shop2.activity.cn.ProductActivity;
import com.syvatia.shop2.adapter.cn.recyclerViewAdpterHelper.BaseRecyclerAdapter;
import com.syvatia.shop2.adapter.cn.recyclerViewAdpterHelper.BaseViewHolder;
import com.syvatia.shop2.customview.cn.MyImageView;
import com.syvatia.shop2.event.MoneyBagEvent;
import com.syvatia.shop2.net.callback.DialogStringCallback;
import com.syvatia.shop2.model.cn.BusinessHome;
import com.syvatia.shop2.model.cn.Information_Date_Top;
import com.syvatia.shop2.utils.common.AppConstants;
import com.syvatia.shop2.utils.syvatiaUtils.screen.ScreenUtils;
import com.syvatia.shop2.utils.common.ImageLoaderHelper;
import com.syvatia.shop2.utils.syvatiaUtils.glide.ImageLoader2;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class BrandFollowAdapter extends BaseRecyclerAdapter<BusinessHome.Brands> {
	private Intent jumpIntent;
	private TextView followView;
	private SharedPreferences preferences;

	public BrandFollowAdapter(Context context, int layoutResId, List<BusinessHome.Brands> data) {
		super(context, layoutResId, data);
	}

	@Override
	protected void convert(BaseViewHolder holder, BusinessHome.Brands item) {
		HorizontalScrollView horizontalScrollView = (HorizontalScrollView) holder.getView(R.id.horizontalScrollView);
		LinearLayout imageLayout = (LinearLayout) holder.getView(R.id.imageLayout);
		TextView brandName = (TextView) holder.getView(R.id.brandName);
		MyImageView brandLogo = (MyImageView) holder.getView(R.id.brandLogo);
		TextView peopleNum = (TextView) holder.getView(R.id.peopleNum);
		followView = (TextView) holder.getView(R.id.collect_tv);
		RelativeLayout relativeLayout = (RelativeLayout) holder.getView(R.id.relativeLayout);


		ImageLoader2.loadImage(item.brandLogoImgNew, brandLogo);


		brandName.setText(item.brandChName);
		// The follower count is shown as seenNum followed by the fixed suffix.
		peopleNum.setText(item.seenNum+" 关注");
		//关注
		preferences = context.getSharedPreferences("shareData", Context.MODE_PRIVATE);
		BrandFollowClickListener brandFollowClickListener = new BrandFollowClickListener();
		// The row index is looked up from the item itself rather than taken from the holder, and
		// the listener reads the brand back from that index when tapped.
		brandFollowClickListener.setPosition(mData.indexOf(item));
		followView.setOnClickListener(brandFollowClickListener);
		relativeLayout.setOnClickListener(brandFollowClickListener);

		// This call must come after followView is assigned above, because updateFollowState works
		// on that field rather than on a parameter.
		updateFollowState(item.ifhasSeen);

		// 拦截横向滚动区域的触摸事件
		horizontalScrollView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return true;
			}
		});

		// Thumbnails are rebuilt on every bind because holders are reused. Without this clear, a
		// recycled row would keep the previous brand's images.
		imageLayout.removeAllViews();
		if(item.goods!=null){
			// All thumbnails in the row share one listener. Each image carries its good id as its
			// tag, and the listener reads that tag back.
			ProductClickListener productClickListener = new ProductClickListener();
			for(BusinessHome.Goods goodinfo : item.goods){

				MyImageView imageView= new MyImageView(context);
				// Each thumbnail is a square of 70 dp, converted to pixels by ScreenUtils, with a
				// 5 px left padding.
				int imgSize = ScreenUtils.dp2px(context, 70.0F);
				imageView.setLayoutParams(new ViewGroup.LayoutParams(imgSize, imgSize));
				imageView.setPadding(5,0,0,0);
				ImageLoader2.loadImage(goodinfo.goodImg, imageView);
				imageLayout.addView(imageView);
				imageView.setTag(goodinfo.goodId);
				imageView.setOnClickListener(productClickListener);
			}
		}


	}

	/**
	 * Serves both the follow button and the row body. It tells them apart by view id and resolves
	 * the brand from the stored position at click time.
	 */
	public class BrandFollowClickListener implements View.OnClickListener{
		private BusinessHome.Brands brand;
		int position;

		@SensorsDataInstrumented
		@Override
		public void onClick(View v) {

			int id = v.getId();
			// The brand field is set here before toggleFollow runs, because toggleFollow reads
			// this field and not a parameter.
			brand =  data.get(position);

			if(id==R.id.collect_tv){
				toggleFollow();

			}else if(id==R.id.relativeLayout){
				// The row body opens the goods list for this brand company, passing a kind marker
				// and the brand company id. The NEW_TASK flag lets the start work from a
				// non-activity context.
				jumpIntent = new Intent();
				jumpIntent.setClass(context,List_InformationGoodsActivity.class);
				jumpIntent.putExtra("Kind_IfBrand", "brandCompanyId");
				jumpIntent.putExtra("Kind_Id",brand.brandCompanyId);
				jumpIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(jumpIntent);
	
			}

			SensorsDataAutoTrackHelper.trackViewOnClick(v);
		}

		public  void setPosition(int position){
			this.position=position;
		}

		/**
		 * Picks the uncollect endpoint when ifhasSeen is 1 and the collect endpoint for any other
		 * value. It sends the user id from the stored preferences, the type 2 and the brand
		 * company id as contentId.
		 */
		public void toggleFollow() {
			String url;
			Map<String, String> params = new HashMap<>();
			if (brand.ifhasSeen == 1) {
				url = AppConstants.baseUrl + "usercollect/brandAndCompanyNoCollect";
			} else {
				url = AppConstants.baseUrl + "usercollect/brandAndCompanyCollect";
			}
			params.put("userId", preferences.getString("userId", ""));
			params.put("type", "2");
			params.put("contentId", brand.brandCompanyId);

			com.lzy.okhttputils.request.BaseRequest request = OkHttpUtils.post(url);
			request.params(params);
			((com.lzy.okhttputils.request.PostRequest) request).execute(new DialogStringCallback(context) {
				@Override
				public void onSuccess(String s, Call call, Response response) {
					// On a SUCCESS return code the local flag is flipped and the whole list is
					// redrawn, and the rebind in convert sets the button label. Any other code
					// leaves the flag as it was and shows a failure toast chosen by the current
					// state.
					Information_Date_Top result = new Gson()
							.fromJson(s, Information_Date_Top.class);
					if (result.getReturn_code().equals("SUCCESS")) {
						if(brand.ifhasSeen==1){
							brand.ifhasSeen=0;

						}else{
							brand.ifhasSeen=1;
						}
						notifyDataSetChanged();

						// Posts a MoneyBagEvent with value 4 on the default EventBus, so
						// subscribers elsewhere can react to the change.
						EventBus.getDefault().post(new MoneyBagEvent(4));
					} else {
						if(brand.ifhasSeen==1){
							ImageLoaderHelper.showToast("取消关注失败");
						}else {
							ImageLoaderHelper.showToast("关注失败");
						}

					}
				}
			});
		}
	}


	/**
	 * Sets the selected state from the flag, then derives the label from isSelected so text and
	 * state stay in step. For example, an ifhasSeen of 2 counts as followed here.
	 */
	private void updateFollowState(int ifhasSeen){

		Log.e("skjfks",ifhasSeen+"");

		if(ifhasSeen!=0){

			followView.setSelected(true);

		}else{

			followView.setSelected(false);
		}

		followView.setText(followView.isSelected() ? "已关注" : "关注");
	}



	/**
	 * Opens the product page for the good id stored as the tapped image's tag. A view with no tag
	 * only gets the analytics tracking call.
	 */
	private class ProductClickListener implements View.OnClickListener {

		@SensorsDataInstrumented
		@Override
		public void onClick(View v) {
			String Id = (String) v.getTag();
			if(Id!=null){
				jumpIntent = new Intent();
				jumpIntent.setClass(context, ProductActivity.class);
				jumpIntent.putExtra("Good_Id", Id);
				context.startActivity(jumpIntent);
			}
			SensorsDataAutoTrackHelper.trackViewOnClick(v);
		}

	}
}
