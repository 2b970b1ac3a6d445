/*
 * Fetches every brand from the showAllBrands endpoint and shows them as a fully expanded grouped
 * list, with a letter sidebar that jumps to the group whose first value matches the touched
 * letter. onCreate binds the views and starts the request. The success callback fills brandWords,
 * installs the adapter and wires child clicks to open List_InformationGoodsActivity with the
 * chosen link's uuid. Only after that does it arm the sidebar, because the sidebar handler reads
 * the adapter. The letter popup is created on the first touch, then dismissed and cleared on
 * release.
 */
package com.syvatia.shop2.activity.cn;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lzy.okhttputils.OkHttpUtils;

import com.syvatia.shop2.adapter.cn.BrandWordAdapter;
import com.syvatia.shop2.customview.cn.AssortView;
import com.syvatia.shop2.model.cn.BrandWord_Special;
import com.syvatia.shop2.model.cn.Brand_Zone;
import com.syvatia.shop2.model.cn.LanguageComparator_CN;
import com.syvatia.shop2.net.callback.DialogApiListCallback;
import com.syvatia.shop2.utils.common.AppConstants;
import com.syvatia.shop2.utils.common.GenericTypeHolder;
import com.syvatia.shop2.utils.common.LoadingDialogHelper;
import com.syvatia.shop2.utils.common.Logger;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class Finder_Brand_WordActivity extends ActivityBase implements View.OnClickListener {

	private Context context=this;
	GenericTypeHolder newgenetricheld=new GenericTypeHolder<List<BrandWord_Special>>();
    LanguageComparator_CN com = new LanguageComparator_CN();
    LoadingDialogHelper loadingDialogHelper=new LoadingDialogHelper();
	private List<BrandWord_Special> brandWords=new ArrayList<>();
	private ExpandableListView  expandableListView;
	private AssortView assortView;
	private BrandWordAdapter adapter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_finder_brand_word);
		expandableListView= findViewById(R.id.expandable_listView);
		assortView=findViewById(R.id.brand_assort);
			loadBrands();
	}
	/**
	 * Must run after adapter is assigned, because onLetterSelected calls adapter.getGroups() and
	 * would throw a NullPointerException otherwise. The popup view is inflated once per listener
	 * and reused for every letter.
	 */
	private void initLetterIndex(){
		assortView.setOnTouchAssortAssortListener(new AssortView.OnLetterSelectedListener() {
			View inflate= LayoutInflater.from(Finder_Brand_WordActivity.this).inflate(R.layout.brand_word_touch,null);
			TextView content=inflate.findViewById(R.id.content);
            PopupWindow popupWindow;
			@Override
			public void onLetterSelected(String s) {
                boolean contian = false;
                int poi=-1;
                // Scans all groups without stopping at a match, so the last matching group wins:
                // with group first values A, B, B and letter B, poi ends as 2. With no match poi
                // stays -1 and the list is not moved.
                for (int i = 0; i < adapter.getGroups().size(); i++) {
                    if (adapter.getGroups().get(i).getFirst().equals(s)) {
                        contian = true;
                        poi = i;
                    }
                }
                Logger.logError("8588", poi + "==========");
                if (contian) {
                    expandableListView.setSelectedGroup(poi);
                }
				// The popup is shown only when none is open, so sliding across letters updates the
				// same 192 by 192 pixel, non-focusable window instead of stacking new ones.
				if(popupWindow==null){
					popupWindow=new PopupWindow(inflate,192,192,false);
                    popupWindow.showAtLocation(getWindow().getDecorView(),Gravity.CENTER,0,0);
				}
				content.setText(s);
			}
			@Override
			public void onSelectionReleased() {
				// Clearing the reference lets the next touch build and show a fresh popup.
				if (popupWindow != null) {
					popupWindow.dismiss();
					popupWindow=null;
				}
			}
		});
	}
	public void loadBrands() {
		OkHttpUtils.get (AppConstants.baseUrl+"found/showAllBrands")
				  .execute(new DialogApiListCallback<BrandWord_Special>(mContext, BrandWord_Special.class) {
					@Override
					public void onSuccess(List<BrandWord_Special> list, Call call, Response response) {
						// Results are appended, not replaced, so the list also keeps whatever
						// earlier successful loads added.
						for (int i = 0; i < list.size(); i++) {
							brandWords.add(list.get(i));
						}
						// An empty response leaves the adapter unset and the sidebar unarmed.
						if (brandWords.size() > 0) {
                            adapter = new BrandWordAdapter(context, brandWords);
                            expandableListView.setAdapter(adapter);
                            //把子菜单属性全部展开，不需要点击
                            for(int i=0;i<adapter.getGroupCount();i++){
                                expandableListView.expandGroup(i);
                            }
                            expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
                                @Override
                                @SensorsDataInstrumented
                                public boolean onChildClick(ExpandableListView expandableListView, View view, int i, int i1, long l) {
									Intent intent = new Intent();
									intent.setClass(context, com.syvatia.shop2.activity.cn.List_InformationGoodsActivity.class);
									intent.putExtra("Kind_IfBrand", "brandId");
                                    intent.putExtra("Kind_Id", brandWords.get(i).getLinkList().get(i1).getUuid());
									intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
									startActivity(intent);
									Logger.logError("activity.Finder_Brand_WordActivity","品牌文字" + brandWords.get(i).getLinkList().get(i1).getContext());
									SensorsDataAutoTrackHelper.trackExpandableListViewOnChildClick(expandableListView, view, i, i1);
									return false;
                                }
                            });
							initLetterIndex();
						}
					}
				});
	}
	@Override
	@SensorsDataInstrumented
	public void onClick(View v) {
		switch (v.getId()) {
			// Only the back view finishes the activity; any other view id falls through to the
			// tracking call.
			case R.id.brand_list_back://点击返回
				finish();
				break;
		}
		SensorsDataAutoTrackHelper.trackViewOnClick(v);
	}
}
