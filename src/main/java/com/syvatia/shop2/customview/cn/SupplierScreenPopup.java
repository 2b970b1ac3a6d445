/*
 * Shows a dropdown popup with two grids of supplier filters, one for type and one for area, and
 * reports the chosen keys over the default EventBus. show builds the window and its listeners,
 * then calls loadScreenData, whose network callback fills both grids and preselects the items
 * matching the keys passed to the constructor. The grid click listeners and reset write to the
 * shared selectedType/selectedArea fields. Confirm reads those fields into a CarEvent, and every
 * dismissal posts a second CarEvent.
 */
package com.syvatia.shop2.customview.cn;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.PopupWindow;

import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.request.BaseRequest;
import com.lzy.okhttputils.request.PostRequest;

import com.syvatia.shop2.R;
import com.syvatia.shop2.adapter.cn.SupplierScreenAdapter;
import com.syvatia.shop2.model.cn.CarEvent;
import com.syvatia.shop2.model.cn.SupplierListScreen;
import com.syvatia.shop2.model.cn.SupplierScreen;
import com.syvatia.shop2.net.callback.DialogApiListCallback;
import com.syvatia.shop2.utils.common.AppConstants;
import com.syvatia.shop2.utils.common.Logger;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class SupplierScreenPopup implements View.OnClickListener {
    private PopupWindow popupWindow;
    private Context context;
    private List<SupplierScreen> typeScreens;
    private List<SupplierScreen> areaScreens;

    private Custom_gridView typeGridView;
    private Custom_gridView areaGridView;

    private SupplierScreenAdapter typeAdapter;
    private SupplierScreenAdapter areaAdapter;

    /**
     * Empty string means nothing is picked. Reset restores it, and confirm posts it when no item
     * was tapped and no default matched.
     */
    private String selectedArea="";
    private String selectedType="";
    /**
     * Keys to preselect once data arrives. loadScreenData calls equals on both, so they must not
     * be null.
     */
    private String defaultType,defaultArea;
    public SupplierScreenPopup(Context context,String type,String area){
        this.context = context;
        this.defaultType = type;
        this.defaultArea = area;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_id_reset:
                //重置
                if (typeAdapter != null && areaAdapter != null) {
                    selectedType = "";
                    selectedArea = "";
                    typeAdapter.setSelectedPosition(-1);
                    areaAdapter.setSelectedPosition(-1);
                    typeAdapter.notifyDataSetChanged();
                    areaAdapter.notifyDataSetChanged();
                    Logger.logError("dfdsffd", selectedType + "------" + selectedArea);
                }
                break;
            case R.id.button_id_confirm:
                //确定
                EventBus.getDefault().post(new CarEvent(selectedType, selectedArea, 2));
                popupWindow.dismiss();
                Logger.logError("dfdsffd", selectedType + "------" + selectedArea);
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Must run before loadScreenData because it creates the grids and the fresh lists that the
     * callback fills. It anchors the popup under carLayout.
     */
    public void show(View carLayout) {
        final View view = LayoutInflater.from(context)
                .inflate(R.layout.activity_supplier_list_screen, null);
        popupWindow = new PopupWindow(context);
        popupWindow.setContentView(view);
        //设置窗体的宽和高
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置背景
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // The popup does not take focus but accepts outside touches, so the window underneath
        // keeps input focus.
        popupWindow.setFocusable(false);
        popupWindow.setOutsideTouchable(true);
        // Below API 24 the popup is only shown as a dropdown. From 24 on it is also placed with
        // showAtLocation.
        if (Build.VERSION.SDK_INT < 24) {
            popupWindow.showAsDropDown(carLayout);
        } else {
            // The content view's screen y plus its height plus 5 pixels becomes the y offset
            // passed to showAtLocation, with x fixed at 0. The loc string is built but never used.
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            int x = location[0];
            int y = location[1];
            int viewHeight = view.getHeight();
            String loc = "Supplier=x : " + x + ", y : " + y;
            popupWindow.showAsDropDown(carLayout);
            popupWindow.showAtLocation(view, Gravity.NO_GRAVITY, 0, y + viewHeight + 5);
        }
        typeGridView = view.findViewById(R.id.supplier_list_screen_gridView);
        areaGridView = view.findViewById(R.id.supplier_list_screen_gridViews);
        areaGridView.setHorizontalSpacing(15);
        areaGridView.setVerticalSpacing(15);

        typeScreens = new ArrayList<>();
        areaScreens = new ArrayList<>();

        // The request is asynchronous, so the grids stay empty and both adapters stay null until
        // onSuccess runs.
        loadScreenData();


        //关闭监听
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                EventBus.getDefault().post(new CarEvent("", 4));
            }
        });
        //类型监听
        typeGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                typeAdapter.setSelectedPosition(position);
                typeAdapter.notifyDataSetChanged();
                // Highlight and key are updated together so confirm posts the highlighted item's
                // key. For example, tapping position 2 stores typeScreens.get(2).getKey().
                selectedType = typeScreens.get(position).getKey();
                Logger.logError("dfdsffd", selectedType);
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }
        });

        areaGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Mirrors the type grid. The area key is what confirm sends as the second CarEvent
                // argument.
                areaAdapter.setSelectedPosition(position);
                areaAdapter.notifyDataSetChanged();
                selectedArea = areaScreens.get(position).getKey();
                Logger.logError("dfdsffd", selectedArea);
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }
        });

        ((Button) view.findViewById(R.id.button_id_reset)).setOnClickListener(this);
        ((Button) view.findViewById(R.id.button_id_confirm)).setOnClickListener(this);

        // A child view that handles a touch consumes it first, so this listener only sees presses
        // that no child takes, such as empty space in the root. ACTION_DOWN there dismisses the
        // popup. Returning false leaves the event unconsumed.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    popupWindow.dismiss();
                    return false;
                }
                return false;
            }
        });

    }

    /**
     * Posts an empty parameter map to the recommend endpoint. Each call appends to typeScreens and
     * areaScreens without clearing them; only show creates fresh lists.
     */
    public void loadScreenData() {
        HashMap<String, String> map = new HashMap<String, String>();
        BaseRequest CategoryRequest = OkHttpUtils.post(AppConstants.baseUrl + "supplier/v2/getRecommendSupplierTypeAndArea");
        CategoryRequest.params(map);
        ((PostRequest) CategoryRequest).execute(new DialogApiListCallback<SupplierListScreen>(context, SupplierListScreen.class) {
            @Override
            public void onSuccess(List<SupplierListScreen> list, Call call, Response response) {
                // -1 is passed on to the adapters when no default matches, so no item is
                // highlighted.
                int areaIndex = -1, typeIndex = -1;
                // Only the first response element is read, and it needs non-null area and type
                // lists. For example, if defaultArea equals the third area's areaId, areaIndex
                // becomes 2 and selectedArea takes that id. With duplicate ids the last match
                // wins.
                for (int i = 0; i < list.get(0).area.size(); i++) {
                    SupplierScreen supplierScreen = new SupplierScreen();
                    supplierScreen.setContent(list.get(0).area.get(i).careaname);
                    supplierScreen.setKey(list.get(0).area.get(i).areaId);
                    areaScreens.add(supplierScreen);
                    String areaId=list.get(0).area.get(i).areaId;
                    if(defaultArea.equals(areaId)){
                        areaIndex=i;
                        selectedArea = areaId;
                    }
                }
                // Type entries use value as display text and key as the key, matched against
                // defaultType the same way as areas.
                for (int j = 0; j < list.get(0).type.size(); j++) {
                    SupplierScreen supplierScreen = new SupplierScreen();
                    supplierScreen.setContent(list.get(0).type.get(j).value);
                    supplierScreen.setKey(list.get(0).type.get(j).key);
                    typeScreens.add(supplierScreen);
                    String type=list.get(0).type.get(j).key;
                    if(defaultType.equals(type)){
                        typeIndex=j;
                        selectedType = type;
                    }

                }

                // Adapters are built only after both lists are filled. The saved indexes are then
                // applied so the defaults appear highlighted.
                typeAdapter = new SupplierScreenAdapter(context, R.layout.activity_supplier_list_screen_item, typeScreens);
                areaAdapter = new SupplierScreenAdapter(context, R.layout.activity_supplier_list_screen_item, areaScreens);
                typeGridView.setAdapter(typeAdapter);
                areaGridView.setAdapter(areaAdapter);
                typeAdapter.setSelectedPosition(typeIndex);
                areaAdapter.setSelectedPosition(areaIndex);
            }
        });
    }
}
