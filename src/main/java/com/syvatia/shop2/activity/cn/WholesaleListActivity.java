/*
 * Hosts two WholesaleFragment pages in a ViewPager below a horizontal category strip.
 * loadCategories fetches the categories, puts an entry with an empty id at the front, and wires
 * the strip and the crossView popup. Choosing a category from either place updates
 * selectedCategoryIndex and calls filterByCategory on both fragments with that category's id. A
 * WholesaleEvent with update set refreshes both fragments, and a permission grant through
 * EasyPermissions calls addReminder on the fragment of the current page.
 */
package com.syvatia.shop2.activity.cn;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syvatia.shop2.adapter.cn.CategoryAdapter2;
import com.syvatia.shop2.adapter.cn.FragmentListPagerAdapter;
import com.syvatia.shop2.adapter.cn.recyclerViewAdpterHelper.BaseRecyclerAdapter;
import com.syvatia.shop2.adapter.cn.recyclerViewAdpterHelper.CenterLayoutManager;
import com.syvatia.shop2.net.ApiRequest;
import com.syvatia.shop2.net.callback.ApiListCallback;
import com.syvatia.shop2.customview.cn.CrossView;
import com.syvatia.shop2.event.WholesaleEvent;
import com.syvatia.shop2.fragment.cn.WholesaleFragment;
import com.syvatia.shop2.model.cn.Category;
import com.syvatia.shop2.utils.common.Logger;
import com.syvatia.shop2.utils.common.PopupHelper;
import com.syvatia.shop2.zxing.part.AutoLabelUI.AutoLabelUI;
import com.syvatia.shop2.zxing.part.AutoLabelUI.Label;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import pub.devrel.easypermissions.EasyPermissions;

public class WholesaleListActivity extends ActivityBase implements EasyPermissions.PermissionCallbacks {

	@Bind(R.id.viewPager)
	ViewPager viewPager;
	@Bind(R.id.page1TitleLayout)
	LinearLayout page1TitleLayout;
	@Bind(R.id.page2TitleLayout)
	LinearLayout page2TitleLayout;
	@Bind(R.id.page1Img)
	ImageView imageView1;
	@Bind(R.id.page2Img)
	ImageView imageView2;

	@Bind(R.id.wholesale_top_layout)
	RelativeLayout topLayout;
	@Bind(R.id.wholesale_top_list)
	RecyclerView recyclerView;
	@Bind(R.id.wholesaleCrossView)
	CrossView crossView;

	/**
	 * Stays null until categories load, which is why the popup's label handler checks it.
	 */
	private CategoryAdapter2 categoryAdapter;
	/**
	 * Set when the popup opens. It is reset either right away when a new label is chosen or 300 ms
	 * after the popup is dismissed.
	 */
	private boolean popupShowing = false;
	/**
	 * An index into the loaded models list including the entry put at position 0, so 0 selects
	 * that all-categories entry. The strip, the popup and both fragments' filter calls share it.
	 */
	private int selectedCategoryIndex = 0;

	private FragmentListPagerAdapter pagerAdapter;
	private WholesaleFragment wholesaleFragmentOne;
	private WholesaleFragment wholesaleFragmentTwo;
	/**
	 * 加载展示类型数据
	 */
	private void loadCategories() {
		// An empty parameter map, so the request carries no extra query values.
		HashMap<String, String> extraRequest = new HashMap<String, String>();
		ApiRequest.getWithParams("goods/searchCategory",
				extraRequest, new ApiListCallback<Category>(Category.class) {
					@Override
					public void onSuccess(List<Category> models, Call call,
							Response response) {
						// With no categories the strip is hidden and crossView never gets a click
						// listener, so the popup cannot open.
						if (models.size() == 0) {
							topLayout.setVisibility(View.GONE);
							return;
						}
						// Inserting this entry with an empty id at index 0 shifts the server's
						// categories by one, so the server's first category sits at position 1.
						Category category = new Category();
						category.setCategoryName("全部");
						category.setCategoryId("");
						models.add(0,category);
						topLayout.setVisibility(View.VISIBLE);
						CenterLayoutManager layoutManager = new CenterLayoutManager(
								context, LinearLayoutManager.HORIZONTAL, false);
						recyclerView.setLayoutManager(layoutManager);
						categoryAdapter = new CategoryAdapter2(context, models);
						recyclerView.setAdapter(categoryAdapter);
						// Restores the current selection, which is 0 on first load.
						recyclerView.smoothScrollToPosition(selectedCategoryIndex);
						categoryAdapter.setSelectedPosition(selectedCategoryIndex);
						categoryAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
							@Override
							public void onItemClick(View v, int position) {
								// Tapping the category that is already selected does nothing, so
								// the fragments are not filtered again.
								if (selectedCategoryIndex != position) {
									recyclerView.smoothScrollToPosition(position);
									categoryAdapter.setSelectedPosition(position);
									selectedCategoryIndex = position;
									if (null != wholesaleFragmentOne) {
										// The position is used as an index into models, the same
										// list the adapter shows.
										wholesaleFragmentOne.filterByCategory(models.get(selectedCategoryIndex).getCategoryId());
									}
									if (null != wholesaleFragmentTwo) {
										wholesaleFragmentTwo.filterByCategory(models.get(selectedCategoryIndex).getCategoryId());
									}
								}
							}
						});
						// This listener is set only after a successful load, so crossView stays
						// inert until then.
						crossView.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								togglePopup(models);
								SensorsDataAutoTrackHelper.trackViewOnClick(v);
							}
						});
					}
				}, null);
	}

	private void togglePopup(final List<Category> models) {
		// While popupShowing is true, taps on crossView are ignored; this path only opens the
		// popup and never closes it.
		if (!popupShowing) {
			popupShowing = true;
			showCategoryPopup(models);
			crossView.open();
		}
	}

	private void showCategoryPopup(final List<Category> models) {
		View poplayout = LayoutInflater.from(context)
				.inflate(R.layout.view_wholesale_category_pop, null);
		AutoLabelUI labelUI = (AutoLabelUI) poplayout.findViewById(R.id.label_view);
		labelUI.setBackgroundResource(R.color.transparent_im);
		// Each label carries its list index, and the selected category gets a different color from
		// the rest.
		for (int i = 0; i < models.size(); i++) {
			Category category = models.get(i);
			if (i == selectedCategoryIndex) {
				labelUI.addLabel(category.getCategoryName(), i,
						R.color.qc_E32405);
			} else {
				labelUI.addLabel(category.getCategoryName(), i,
						R.color.gray_666666);
			}
		}
		PopupHelper.PopupBuilder builder = new PopupHelper.PopupBuilder(context);
		builder.setView(poplayout);
		builder.setSize(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		builder.setFocusable(true);
		builder.setOutsideTouchable(true);
		// A new popup is built on every opening and anchored below crossView.
		final PopupHelper popupHelper = builder.create();
		popupHelper.showAsDropDown(crossView);
		labelUI.setOnLabelClickListener(new AutoLabelUI.OnLabelClickListener() {
			@Override
			public void onLabelClick(Label label) {
				// The label is matched back to a category by its text. The first category with
				// that name that is not already selected wins; clicking the current selection,
				// with no later duplicate name, leaves the popup open and changes nothing.
				for (int j = 0; j < models.size(); j++) {
					if (models.get(j).getCategoryName().equals(label.getText())) {
						if (selectedCategoryIndex != j) {
							// The flag is reset here at once, and the dismiss below then schedules
							// another reset.
							popupShowing = false;
							crossView.close();
							selectedCategoryIndex = j;
							recyclerView.smoothScrollToPosition(j);
							if (null != categoryAdapter) {
								categoryAdapter.setSelectedPosition(j);
							}
							popupHelper.dismiss();
							if (null != wholesaleFragmentOne) {
								wholesaleFragmentOne.filterByCategory(models.get(selectedCategoryIndex).getCategoryId());
							}
							if (null != wholesaleFragmentTwo) {
								wholesaleFragmentTwo.filterByCategory(models.get(selectedCategoryIndex).getCategoryId());
							}
							break;
						}
					}
				}
			}
		});
		popupHelper.getPopupWindow().setOnDismissListener(
				new PopupWindow.OnDismissListener() {
					@Override
					public void onDismiss() {
						crossView.close();
						// For 300 ms after dismissal popupShowing stays true, so togglePopup
						// ignores crossView taps during that window.
						new Handler().postDelayed(new Runnable() {
							@Override
							public void run() {
								popupShowing = false;
							}
						}, 300);
					}
				});
	}


	@OnClick({ R.id.back_btn, R.id.page1Btn, R.id.page2Btn })
	public void onClick(View v) {
		// back_btn finishes the activity, and the page buttons switch the ViewPager to page 0 or
		// 1.
		switch (v.getId()) {
		case R.id.back_btn:
			finish();
			break;
		case R.id.page1Btn:
			viewPager.setCurrentItem(0);
			break;
		case R.id.page2Btn:
			viewPager.setCurrentItem(1);
			break;
		}
		SensorsDataAutoTrackHelper.trackViewOnClick(v);
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wholesale);
		ButterKnife.bind(this);
		// Registered here and unregistered in onDestroy; EventBus delivers WholesaleEvent to
		// onEvent by its method name.
		EventBus.getDefault().register(this);
		((TextView) findViewById(R.id.title)).setText("拼团专区");
		// The first title starts selected to match the ViewPager's default page 0; onPageSelected
		// keeps them in step afterwards.
		page1TitleLayout.setSelected(true);
		loadCategories();
		viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageSelected(int position) {
				// Page 0 selects the first title and shows imageView1, and page 1 does the same
				// for the second title and imageView2.
				page1TitleLayout.setSelected(position == 0);
				page2TitleLayout.setSelected(position == 1);
				imageView1.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
				imageView2.setVisibility(position == 1 ? View.VISIBLE : View.GONE);
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});
		pagerAdapter = new FragmentListPagerAdapter(getSupportFragmentManager());
		// The argument order matters: wholesaleFragmentTwo (built with 2) is passed before
		// wholesaleFragmentOne (built with 1).
		wholesaleFragmentTwo = WholesaleFragment.newInstance(2);
		wholesaleFragmentOne = WholesaleFragment.newInstance(1);
		pagerAdapter.addFragments(wholesaleFragmentTwo,wholesaleFragmentOne);
		viewPager.setAdapter(pagerAdapter);

	}

	@Override
	protected void onDestroy() {
		// Unregistering before super.onDestroy stops further events from reaching this activity.
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	public void onEvent(WholesaleEvent event) {
		// Events with update false are ignored.
		if (event.update) {
			if(null != wholesaleFragmentOne){
				wholesaleFragmentOne.onRefresh();
			}
			if(null != wholesaleFragmentTwo){
				wholesaleFragmentTwo.onRefresh();
			}

		}
	}


	@Override
	public void onRequestPermissionsResult(int requestCode,
										   String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Forward results to EasyPermissions
		EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults,this);
	}

	@Override
	public void onPermissionsGranted(int requestCode, List<String> perms) {
		Logger.logError("permissdddd","ccccc");
		// The fragment is looked up in the adapter by the current page index. The cast holds for
		// both pages added in onCreate.
		WholesaleFragment wholesaleFragment =(WholesaleFragment) pagerAdapter.getItem(viewPager.getCurrentItem());
		wholesaleFragment.addReminder();
	}

	@Override
	public void onPermissionsDenied(int requestCode, List<String> perms) {
		// A denial is only logged; no fragment is told.
		Logger.logError("permissdddd","onPermissionsDenied");
	}
}
