/*
 * Shows a full-screen popup list of options picked by the "kind" intent extra and either hands the
 * chosen option back or acts on it. onCreate reads the extras, loadOptions fills dataList from
 * fixed arrays or from a network request whose callback fills it later, and bindListView shows the
 * rows with the first one preselected. The completion button either sends a delay-delivery or
 * cancel-order request, or returns chosenText through setResult with a code for each kind.
 * Province and city names are kept in static fields, so one download serves later openings, and
 * any touch that reaches the activity closes it.
 */
package com.syvatia.shop2.activity.cn;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.request.PostRequest;
import com.lzy.okhttputils.request.BaseRequest;

import com.syvatia.shop2.adapter.cn.DaysPopupAdapter;
import com.syvatia.shop2.adapter.cn.Orders_management_suppliers_listviewAdapter;
import com.syvatia.shop2.adapter.cn.SelectedSetAdapter;
import com.syvatia.shop2.net.callback.DialogApiListCallback;
import com.syvatia.shop2.net.callback.DialogStringCallback;
import com.syvatia.shop2.event.OderManageEvent;
import com.syvatia.shop2.model.cn.Category;
import com.syvatia.shop2.model.cn.Express;
import com.syvatia.shop2.model.cn.ProvinceModeltwo;
import com.syvatia.shop2.utils.common.ActivityManager2;
import com.syvatia.shop2.utils.common.AppConstants;
import com.syvatia.shop2.utils.common.Logger;
import com.syvatia.shop2.utils.common.StatusBarHelper;
import com.syvatia.shop2.utils.common.ToastUtils;
import com.syvatia.shop2.utils.syvatiaUtils.UserPreferences;
import com.syvatia.shop2.utils.syvatiaUtils.screen.ScreenUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Response;

public class Orders_management_PopupWindowActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Holds the activity itself; CategoryLoadCallback builds its adapter with this field.
     */
    Context context = this;
    private List<Map<String, Object>> dataList;
    DaysPopupAdapter adapter;
    ListView listView;
    private String kind = "";
    /**
     * chosenText is set by bindListView, by both list listeners and by CategoryLoadCallback, and
     * stays null if no row was ever shown; chosenId is set only on the category path, so other
     * kinds leave it null.
     */
    String chosenText;//需要提交服务器的数据
    String chosenId = null;//需要提交服务器的数据
    /**
     * Provinces of area/areaAll and the city names under each province name, loaded once by
     * loadAreas for the "province" and "city" kinds.
     */
    static List<ProvinceModeltwo> provinceList = new ArrayList<>();
    /**
     * Keyed by province name; each value holds that province's city names in reply order, empty
     * when it has none. Both collections are static, outlive this activity and are filled only
     * while provinceList is empty.
     */
    static Map<String, ArrayList<String>> cityListMap = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window flags and the bottom padding are applied before the layout is inflated.
        setupWindow();
        setContentView(R.layout.activity_orders_management_popw);
        // Stretches the window over the whole screen, so the area around the list belongs to this
        // activity and taps there reach onTouchEvent, which closes it.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        LinearLayout title = (LinearLayout) findViewById(R.id.orders_management_popw_layout);
        listView = (ListView) findViewById(R.id.orders_management_popw_listview);
        RelativeLayout layout = (RelativeLayout) findViewById(R.id.layout);
        if (getIntent() != null) {
            // Defaults to -1 when the extra is missing; cancelOrder later sends this value in its
            // OderManageEvent.
            position = getIntent().getIntExtra("pos", -1);
        }
        //获取数据的类型，
        kind = getIntent().getStringExtra("kind");
        // A missing kind becomes the empty string, so the switch in loadOptions and the equals
        // calls below do not throw on null and fall to their default branches.
        if (kind == null) {
            kind = "";
        }
        // Giving the title a listener makes it clickable, so taps on it are consumed there and do
        // not fall through to onTouchEvent and close the popup.
        title.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Created before loadOptions, which appends to it, and the network callbacks keep
        // appending to this same list later.
        dataList = new ArrayList<>();

        /**
         * datalist装载不同数据
         */
        loadOptions();

        Logger.logError("datasize11", kind);
        // The category and logistics kinds only get rows in their network callbacks, which bind
        // the list themselves. The province kind still passes here and may find the list empty,
        // and then loadAreas binds it after its reply.
        if (!kind.equals("List_Goods_Screening")&&!kind.equals("Orders_Management_Deliver_Goods_Logistics_Company")) {
            bindListView();
        }


    }

    private void bindListView() {
        // Nothing is bound for a null or empty list, so no adapter is set and chosenText keeps its
        // earlier value, null on first use.
        if (dataList == null) return;

        // 数据为空直接返回
        if (dataList.size() == 0) return;

        // 默认选中第一条
        chosenText = dataList.get(0).get("text").toString();
        // A new adapter replaces any earlier one, and row 0 is highlighted to match the default
        // chosenText, e.g. the first day option when kind is OrderManagement_Days.
        adapter = new DaysPopupAdapter(context, dataList);
        adapter.setSelectedIndex(0);




        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Ignores positions past the last row; unlike CategoryItemClickListener, it stores
                // only the text, never an id.
                if (adapter != null && dataList != null&&dataList.size() > position) {

                    adapter.setSelectedIndex(position);
                    // Invalidating the data set redraws the rows, so the highlight moves to the
                    // tapped one.
                    adapter.notifyDataSetInvalidated();

                    chosenText = dataList.get(position).get("text").toString();
                }
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }
        });
    }

    /**
     * 加载选项数据
     */
    public List<Map<String, Object>> loadOptions() {
        // Each case appends to dataList without clearing it, so a second call for the same kind
        // adds its rows again. Rows carry only "text", except categories, which also carry "id".
        // Unknown kinds add nothing, and the return value is the dataList field itself.
        switch (kind) {
            case "OrderManagement_Days":
                String[] days = {"3天", "7天", "10天", "15天"};
                for (String day : days) {
                    Map<String, Object> item = new HashMap<>();
                    item.put("text", day);
                    dataList.add(item);
                }
                break;

            case "ORDERMANAGEMENTORDER":
                String[] reasons = {"我不想买了", "厂家无法提供该商品", "产品描述不符", "商品缺货", "其他原因"};
                for (String reason : reasons) {
                    Map<String, Object> item = new HashMap<>();
                    item.put("text", reason);
                    dataList.add(item);
                }
                break;

            case "List_Goods_Screening":
                // Asynchronous: the rows arrive later through CategoryLoadCallback, which also
                // sets the adapter, the default choice and the click listener.
                loadCategories(dataList);
                break;

            case "Application_Refund_SERVICE":
                // One row per entry of the constant array, in array order; the status and reason
                // kinds below work the same way with their own arrays.
                for (int i = 0; i < AppConstants.refundTypes.length; i++) {
                    Map<String, Object> item = new HashMap<>();
                    item.put("text", AppConstants.refundTypes[i]);
                    dataList.add(item);
                }
                break;

            case "Application_Refund_STATUS":
                for (int i = 0; i < AppConstants.receiveStatuses.length; i++) {
                    Map<String, Object> item = new HashMap<>();
                    item.put("text", AppConstants.receiveStatuses[i]);
                    dataList.add(item);
                }
                break;

            case "Application_Refund_REASON_Not":
                for (int i = 0; i < AppConstants.complaintReasons.length; i++) {
                    Map<String, Object> item = new HashMap<>();
                    item.put("text", AppConstants.complaintReasons[i]);
                    dataList.add(item);
                }
                break;

            case "Application_Refund_REASON":
                for (int i = 0; i < AppConstants.refundReasons.length; i++) {
                    Map<String, Object> item = new HashMap<>();
                    item.put("text", AppConstants.refundReasons[i]);
                    dataList.add(item);
                }
                break;

            case "Orders_Management_Deliver_Goods_Logistics_Company":
                String url = AppConstants.baseUrl + "order/getLogisticsMess";
                OkHttpUtils.get(url)
                        .execute(new DialogApiListCallback<Express>(activityContext, Express.class) {
                            @Override
                            public void onSuccess(List<Express> expresses, Call call, Response response) {
                                for (int i = 0; i < expresses.size(); i++) {
                                    Map<String, Object> itemsmap = new HashMap<>();
                                    itemsmap.put("text", expresses.get(i).getExpressCompany());
                                    dataList.add(itemsmap);
                                }
                                bindListView();
                                Log.e("datasize", dataList.size() + "");
                            }
                        });
                break;

            case "Application_paystyle":
                String[] payMethods = {"支付宝", "银联", "微信"};
                for (String method : payMethods) {
                    Map<String, Object> item = new HashMap<>();
                    item.put("text", method);
                    dataList.add(item);
                }
                break;

            case "province":
                // On the first opening loadAreas only starts a request, so this loop sees an empty
                // list and the rows come from loadAreas' callback; later openings read the static
                // cache directly.
                if (provinceList.isEmpty()) loadAreas();
                for (int i = 0; i < provinceList.size(); i++) {
                    String provinceName = provinceList.get(i).getProvincename();
                    Map<String, Object> item = new HashMap<>();
                    item.put("text", provinceName);
                    dataList.add(item);
                }
                break;

            case "city":
                // Only a "province" extra that is a key of cityListMap lists cities, since the loop
                // walks the list stored under it.
                String province = getIntent().getStringExtra("province");
                // No entry, e.g. a missing extra or provinces never loaded, leaves the list empty.
                ArrayList<String> c_city = cityListMap.get(province);
                if (c_city == null) break;
                String prdersPopcitie = "prdersPopcitie=" + c_city;
                for (String city : c_city) {
                    Map<String, Object> item = new HashMap<>();
                    String citydata = "citydata=" + city;
                    item.put("text", city);
                    dataList.add(item);
                }
                break;

            default:
                break;
        }
        return dataList;
    }

    /**
     * Fills provinceList and cityListMap, then lists the provinces.
     */
    private void loadAreas() {
        Map<String, String> params = new HashMap<>();
        params.put("areaVersion", "0");
        PostRequest request = OkHttpUtils.post(AppConstants.baseUrl + "area/areaAll");
        request.params(params);
        request.execute(new DialogApiListCallback<ProvinceModeltwo>(activityContext, ProvinceModeltwo.class) {
            @Override
            public void onSuccess(List<ProvinceModeltwo> provinces, Call call, Response response) {
                // An empty reply leaves both caches empty, so the next province opening requests
                // again.
                if (provinces.isEmpty()) return;
                for (ProvinceModeltwo province : provinces) {
                    ArrayList<String> cities = new ArrayList<>();
                    if (province.getProvinceitem() != null) {
                        for (ProvinceModeltwo.Provinceitem city : province.getProvinceitem()) {
                            cities.add(city.getCityname());
                        }
                    }
                    // When two provinces share a name, the later one's city list replaces the
                    // earlier one.
                    cityListMap.put(province.getProvincename(), cities);
                }
                // provinceList is filled only after every province has its cityListMap entry.
                provinceList.addAll(provinces);
                // onDestroy sets kind to null, so a reply that arrives after the activity is gone
                // fills the caches but touches no views.
                if (kind == null) return;
                // Runs the province case again over the now-filled cache and binds the rows; the
                // earlier pass added none.
                loadOptions();
                bindListView();
            }
        });
    }

    public void loadCategories(List<Map<String, Object>> dataList) {
        String url = AppConstants.baseUrl + "goods/getoneCatagory";
        // Passes this activity's own dataList, so the category rows end up in the field the rest
        // of the activity uses.
        OkHttpUtils.get(url).execute(new CategoryLoadCallback(this, activityContext, Category.class, dataList));
    }

    /**
     * 透明状态栏
     */
    private void setupWindow() {
        // The translucent status flag exists only from KitKat on; older versions go straight to
        // the tint helper.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            // Translucent status bar
            WindowManager.LayoutParams winParams = window.getAttributes();
            final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            winParams.flags |= bits;
            window.setAttributes(winParams);
            int result = ScreenUtils.getNavigationBarHeight(context);
            // Pads the bottom of the decor view by the navigation bar height that ScreenUtils
            // reports.
            window.getDecorView().setPadding(0, 0, 0, result);
        }
        StatusBarHelper helper = new StatusBarHelper(this);
        helper.setStatusBarTintEnabled(true);
        // A colour int of 0 is fully transparent in Android's ARGB colours.
        helper.setStatusBarTintColor(0);
    }

    /**
     * Set from the "pos" extra in onCreate.
     */
    int position;

    /**
     * 点击完成
     */
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Only the completion button acts, but every click is still reported to the tracker below.
        if (v.getId() == R.id.orders_management_popw_complete) {
            // These two kinds send a request instead of returning a value; every other kind
            // returns chosenText in the result Intent.
            if (kind.equals("OrderManagement_Days")) {
                // 延时收货申请
                submitDelayDelivery();
            } else if (kind.equals("ORDERMANAGEMENTORDER")) {
                cancelOrder();
            } else {
                Intent intent = new Intent();
                intent.putExtra("chose_value", chosenText);
                // Result codes by kind: service 1, status 2, either reason kind 3, goods screening
                // 0 with chosenId added under "id", logistics 4, pay style 5, province 6, city 7.
                // Any other kind sets no result.
                switch (kind) {
                    case "Application_Refund_SERVICE":
                        setResult(1, intent);
                        break;
                    case "Application_Refund_STATUS":
                        setResult(2, intent);
                        break;
                    case "Application_Refund_REASON_Not":
                    case "Application_Refund_REASON":
                        setResult(3, intent);
                        break;
                    case "List_Goods_Screening": {
                        intent.putExtra("id", chosenId);
                        setResult(0, intent);
                    }
                    break;
                    case "Orders_Management_Deliver_Goods_Logistics_Company":
                        setResult(4, intent);
                        break;
                    case "Application_paystyle":
                        setResult(5, intent);
                        break;
                    case "province":
                        setResult(6, intent);
                        break;
                    case "city":
                        setResult(7, intent);
                        break;
                    default:
                        break;
                }
            }
            // Runs right after the delay or cancel request is sent, so those callbacks finish
            // while the activity is closing.
            finish();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void submitDelayDelivery() {
        Map<String, String> params = new HashMap<>();
        final String orderId = getIntent().getStringExtra("orderId");
        params.put("orderId", orderId);
        int len = chosenText.length();
        // "3天" has length 2 and keeps both characters, while "10天" has length 3 and keeps all
        // three, so each of the four day options is sent whole.
        String delayDelivery = len == 2 ? chosenText.substring(0, 2) : chosenText.substring(0, 3);
        params.put("delayDelivery", delayDelivery);

        String url = AppConstants.baseUrl + "order/delaydelivery";
        PostRequest request = OkHttpUtils.post(url);
        request.params(params);
        ((BaseRequest) request).execute(new DialogStringCallback(activityContext) {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        ToastUtils.showToast(Orders_management_PopupWindowActivity.this.context, "延时收货成功");
                        int pos = getIntent().getIntExtra("pos_num", 0);

                        int mark = getIntent().getIntExtra("mark", 0);
                        // A mark of 2 records the order in SelectedSetAdapter.selectedItems, and
                        // any other value records it in
                        // Orders_management_suppliers_listviewAdapter.delayedReceiptOrderIds. Both
                        // sets are reached through the class name, so they are static and outlive
                        // this activity.
                        if (mark == 2) {
                            Set<String> stringSet = SelectedSetAdapter.selectedItems;
                            if (stringSet != null) {
                                stringSet.add(orderId);
                            }
                        } else {
                            Set<String> stringSet = Orders_management_suppliers_listviewAdapter.delayedReceiptOrderIds;
                            if (stringSet != null) {
                                stringSet.add(orderId);
                            }
                        }
                    }
                });
    }

    /**
     *  取消订单
     */
    public  void  cancelOrder(){
        // The orderSourceId extra is sent as sourceId and chosenText as the cancel cause; the
        // orderlite extra decides what happens on success.
        final   String userId= UserPreferences.getUserId();
        final   String sourceId=getIntent().getStringExtra("orderSourceId");
        final  String  orderLite=getIntent().getStringExtra("orderlite") ;
        final String url = AppConstants.baseUrl + "order/v41/cancelorder";
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("clientVersion", "3.3.0");
        params.put("sourceId",sourceId);
        params.put("cancelCause",chosenText);
        PostRequest request = OkHttpUtils.post(url);
        request.params(params);
        ((BaseRequest) request).execute(new DialogStringCallback(activityContext) {
            @Override
            public void onSuccess(String body, Call call, Response response) {
                // On "2" it calls ActivityManager2.finishTop(2) and opens
                // Orders_Management_NewActivity; on any other value it posts an OderManageEvent
                // carrying the "pos" position.
                if (orderLite.equals("2")){
                    ActivityManager2.finishTop(2);
                    startActivity(new Intent(Orders_management_PopupWindowActivity.this.context,Orders_Management_NewActivity.class));
                }else {
                    EventBus.getDefault().post(new OderManageEvent(1, position, null));
                }

            }
        });
        Logger.logError("qbhjkas", chosenText);
    }

    /**
     * 销毁
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing kind tells a late loadAreas reply to leave the views alone.
        if (kind != null) {
            kind = null;
        }
    }

    /**
     * 任意点击取消
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Any touch that no view consumes, a down event included, closes the popup without setting
        // a result; returning true marks the event as handled.
        finish();
        return true;
    }

}
