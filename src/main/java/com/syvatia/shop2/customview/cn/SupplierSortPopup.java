/*
 * Dropdown popup that lists supplier sort options fetched from the server and marks the caller's
 * current key as selected. showPopup inflates the layout, shows the popup under the anchor,
 * creates the list and then calls loadSortList, whose callback fills the list, builds the adapter
 * and marks the matching row. Picking a different key posts a CarEvent with that key and type 3
 * and then dismisses the popup. Every dismissal posts a CarEvent with an empty key and type 4. The
 * list and the ListView are created in showPopup, so loadSortList must not run before it.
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
import android.widget.ListView;
import android.widget.PopupWindow;

import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.request.BaseRequest;
import com.lzy.okhttputils.request.PostRequest;

import com.syvatia.shop2.R;
import com.syvatia.shop2.adapter.cn.SupplierSortAdapter;
import com.syvatia.shop2.model.cn.CarEvent;
import com.syvatia.shop2.model.cn.SupplierListSort;
import com.syvatia.shop2.net.callback.DialogApiListCallback;
import com.syvatia.shop2.utils.common.AppConstants;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class SupplierSortPopup {

    private Context context;
    private PopupWindow popupWindow;
    //商业形态列表
    private ListView businessListView;
    private SupplierSortAdapter adapter;
    private List<SupplierListSort> sortList;

    /**
     * Key of the sort currently applied. It is compared with each server key to choose the
     * highlighted row and to ignore taps on that row.
     */
    private String selectedKey;

    public SupplierSortPopup(Context context, String selectedKey) {
        this.context = context;
        this.selectedKey = selectedKey;
    }

    public void loadSortList() {

        Map<String, String> paramsMap = new HashMap<>();
        String url = AppConstants.BASE_URL + "supplier/v2/getRecommendOrderKey";

        BaseRequest request = OkHttpUtils.post(url);
        request.params(paramsMap);
        ((PostRequest) request).execute(new DialogApiListCallback<SupplierListSort>(context,
                SupplierListSort.class) {
            @Override
            public void onSuccess(List<SupplierListSort> list, Call call, Response response) {
                // Stays -1 when no server key equals selectedKey, so no row is marked. If several
                // keys match, the last one wins: keys [a, b, a] with selectedKey a give 2.
                int selPosition = -1;
                for (int i = 0; i < list.size(); i++) {
                    // Copies each item into the list created in showPopup, which the click handler
                    // also indexes, so adapter rows and click positions line up.
                    sortList.add(list.get(i));
                    if (selectedKey.equals(list.get(i).key)) {
                        selPosition = i;
                    }
                }
                adapter = new SupplierSortAdapter(context, R.layout.activity_supplier_list_business_item, sortList);
                businessListView.setAdapter(adapter);

                adapter.setSelectedPosition(selPosition);
                adapter.notifyDataSetChanged();
            }

        });
    }

    public void showPopup(View anchorView) {
        // 一个自定义的布局，作为显示的内容
        LayoutInflater inflater = LayoutInflater.from(context);
        View contentView = inflater.inflate(R.layout.activity_supplier_list_sort, null);

        popupWindow = new PopupWindow(context);
        popupWindow.setContentView(contentView);

        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background drawable is set so that the outside-touch setting can close the popup.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // 设置好参数之后再show
        popupWindow.setFocusable(false);
        popupWindow.setOutsideTouchable(true);

        // On API 24 and above the popup is additionally placed with showAtLocation at x 0 and a y
        // of the content view's screen y plus its height plus 5 pixels.
        int androidVersion = Build.VERSION.SDK_INT;  //7.0以上处理方式
        if (androidVersion < 24) {
            popupWindow.showAsDropDown(anchorView);
        } else {
            int[] location = new int[2];
            contentView.getLocationOnScreen(location);

            int x = location[0];
            int y = location[1];
            int height = contentView.getHeight();

            String xys = "Supplier=" + "x : " + x + ", y : " + y;
            popupWindow.showAsDropDown(anchorView);
            popupWindow.showAtLocation(contentView, Gravity.NO_GRAVITY, 0, y + height + 5);
        }

        businessListView = (ListView) contentView.findViewById(R.id.supplier_list_business);
        businessListView.setDivider(new BitmapDrawable());
        sortList = new ArrayList<>();

        loadSortList();

        businessListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String key = sortList.get(position).key;
                // Tapping the key that is already selected only records the tap for tracking and
                // leaves the popup open.
                if (!key.equals(selectedKey)) {
                    EventBus.getDefault().post(new CarEvent(key, 3));
                    dismissPopup();
                }
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }
        });

        //更改排序的dismiss方法
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Type 4 with an empty key signals that the popup closed. Because picking a new
                // key also dismisses, this event follows the type 3 event on that path too.
                EventBus.getDefault().post(new CarEvent("", 4));
            }
        });
        contentView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returns false so the touch still reaches other handlers after the popup has been
                // dismissed.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    popupWindow.dismiss();
                }
                return false;
            }
        });
    }

    public void dismissPopup() {
        popupWindow.dismiss();
    }
}
