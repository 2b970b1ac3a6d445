/*
 * Lists the goods that can join a given activity and lets them be added one at a time through a
 * swipe menu, or several at once in an edit mode with checkboxes. The list comes from a GET built
 * from the saved userId and the activityId and categoryId extras. Additions go out as a POST whose
 * couponGoods value is a JSON array of goodsId objects. The favourites list, the adapter, the
 * select-all flag and its icon are shared by the click handlers, the swipe listener, a broadcast
 * receiver and both network callbacks. Each success path updates the count text and may swap in
 * the empty layout.
 */
package com.syvatia.shop2.activity.cn;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lzy.okhttputils.request.BaseRequest;
import com.lzy.okhttputils.request.PostRequest;

import com.syvatia.shop2.adapter.cn.SupplierCommodityAdapter;
import com.syvatia.shop2.net.callback.DialogApiListCallback;
import com.syvatia.shop2.net.callback.DialogStringCallback;
import com.syvatia.shop2.customview.swipelistview.OnMenuCreateListener;
import com.syvatia.shop2.customview.swipelistview.SwipeMenu;
import com.syvatia.shop2.customview.swipelistview.SwipeMenuItem;
import com.syvatia.shop2.customview.swipelistview.SwipeMenuListView;
import com.syvatia.shop2.model.cn.FavouritesBean;
import com.syvatia.shop2.utils.common.AppConstants;
import com.syvatia.shop2.utils.common.ImageLoaderHelper;
import com.syvatia.shop2.utils.common.LoadingDialogHelper;
import com.syvatia.shop2.utils.common.Logger;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *
 * Name:活动商品界面，可将商品加入到活动
 */
public class Supplier_CommodityActivity extends ActivityBase implements View.OnClickListener {

    /**
     * Held as the activity itself, for the toasts, the adapter and the intents built inside inner
     * classes.
     */
    private Context mContext = this;
    private TextView editButton;
    private TextView sizeText;
    private LinearLayout btnLayout;
    private ImageView choseView;
    /**
     * Mirrors choseView's icon: true goes with the full dots and false with the plain dots, and
     * each place that changes one also changes the other.
     */
    private Boolean allSelected = false;
    private SwipeMenuListView listView;
    //定义一个存放商品的容器
    private ArrayList<FavouritesBean> favourites = new ArrayList<>();
    private SupplierCommodityAdapter adapter;
    //再定义一个记录点击的位置
    private int selectedPosition = -1;
    private BroadcastReceiver updateReceiver;

    //取得我们带过来的数值
    private Bundle extras;

    //加载提示
    private LoadingDialogHelper loadingHelper = new LoadingDialogHelper();
    private SharedPreferences prefs;

    //动态注册广播，更新全选状态
    private void registerUpdateReceiver() {
        // An intent with "chose" true sets select-all and one with "no_chose" true clears it;
        // "chose" is checked first, and an intent with neither leaves the state alone.
        updateReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getBooleanExtra("chose", false)) {
                    choseView.setImageResource(R.mipmap.full_small_dots_);
                    allSelected = true;
                } else if (intent.getBooleanExtra("no_chose", false)) {
                    choseView.setImageResource(R.mipmap.purchass_dots_);
                    allSelected = false;
                }
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction("update_supplier_commodity_activity");
        this.registerReceiver(updateReceiver, filter);
    }


    /**
     * Hides the list and adds the none_layout view from none_thing into list_layout, centered and
     * filling it; none_text is then found from the activity because that view now sits in its
     * hierarchy.
     */
    public void showEmptyLayout() {
        LayoutInflater inflater = LayoutInflater.from(this);
        listView.setVisibility(View.GONE);

        /**
         * 加载无布局
         */
        LinearLayout ListLayout = (LinearLayout) findViewById(R.id.list_layout);
        LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.none_thing, null);
        LinearLayout noneLayout = (LinearLayout) layout.findViewById(R.id.none_layout);

        Logger.logError("qiso", "加载无布局");
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;
        ListLayout.addView(noneLayout, params);

        TextView noneText = (TextView) findViewById(R.id.none_text);
        noneText.setText("暂无活动商品！");
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        JSONArray goods;
        switch (v.getId()) {
            case R.id.favorites_back:
                finish();
                break;
            // The button text doubles as the mode: "编辑" switches to checkbox mode and shows the
            // submit bar, and "完成" switches back. Nothing happens with an empty list or no
            // adapter.
            case R.id.favorites_editText:
                if (favourites.size() > 0 && adapter != null) {
                    if (editButton.getText().toString().equals("编辑")) {
                        btnLayout.setVisibility(View.VISIBLE);
                        adapter.setMode("checkBox");
                        editButton.setText("完成");
                    } else {
                        btnLayout.setVisibility(View.GONE);
                        adapter.setMode("no");
                        editButton.setText("编辑");
                    }
                }
                break;
            // Flips select-all and sets every item to match, then tells the adapter the selected
            // count; for example, 6 items gives setSelectionState(6, true) and clearing gives (0,
            // false).
            case R.id.favorites_choseView:
                if (allSelected) {
                    choseView.setImageResource(R.mipmap.purchass_dots_);
                    allSelected = false;
                    for (int i = 0; i < favourites.size(); i++) {
                        favourites.get(i).setSelect(false);
                    }
                    adapter.setSelectionState(0, false);
                    adapter.notifyDataSetChanged();
                } else {
                    choseView.setImageResource(R.mipmap.full_small_dots_);
                    allSelected = true;
                    for (int i = 0; i < favourites.size(); i++) {
                        favourites.get(i).setSelect(true);
                    }
                    adapter.setSelectionState(favourites.size(), true);
                    adapter.notifyDataSetChanged();
                }
                break;
            case R.id.favorites_btn:
                // Collects one {"goodsId": ...} object per selected item, so three selected items
                // make an array of length 3, sent as one "more" request; with none selected, only
                // a toast is shown.
                goods = new JSONArray();
                for (int i = 0; i < favourites.size(); i++) {
                    JSONObject jsonObj = new JSONObject();
                    if (favourites.get(i).isSelect()) {
                        try {
                            jsonObj.put("goodsId", favourites.get(i).getGoodsId());
                            goods.put(jsonObj);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }

                Log.e("qiso", goods.toString());
                if (goods.length() > 0) {
                    addActivityGoods(goods.toString(), "more");
                } else {
                    ImageLoaderHelper.showToast(mContext, "没有选中商品！");
                }
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorites);
        editButton = (TextView) findViewById(R.id.favorites_editText);
        TextView titleView = (TextView) findViewById(R.id.title);
        sizeText = (TextView) findViewById(R.id.favorites_sizeText);
        btnLayout = (LinearLayout) findViewById(R.id.favorites_btnLayout);
        choseView = (ImageView) findViewById(R.id.favorites_choseView);
        Button button = (Button) findViewById(R.id.favorites_btn);
        titleView.setText("活动商品");
        button.setText("加入活动");
        registerUpdateReceiver();
        loadingHelper.show(mContext);
        // prefs and extras are set before loadFavourites because its URL reads both, and listView
        // is found first because the callback sets its adapter.
        listView = (SwipeMenuListView) findViewById(R.id.favorites_listView);
        //定义一个存放集合的容器
        favourites = new ArrayList<>();
        //取得我们带过来的数值
        extras = getIntent().getExtras();
        //取得SharedPreferences
        prefs = this.getSharedPreferences("shareData", MODE_PRIVATE);
        //加载商品
        loadFavourites("None");
        // Each row gets a single menu item, so index 0 in the click listener is the add action.
        OnMenuCreateListener creator = new OnMenuCreateListener() {

            @Override
            public void createMenu(SwipeMenu menu) {
                SwipeMenuItem openItem = new SwipeMenuItem(getApplicationContext());
                openItem.setBackground(R.drawable.red);
                openItem.setTitle("加入活动");
                openItem.setHeight(15);
                // The 90 dp width is converted to pixels for the current screen density, while the
                // height of 15 is passed unconverted.
                openItem.setWidth(dpToPx(90));
                openItem.setWeight(-1);

                menu.addMenuItem(openItem);
            }
        };
        listView.setMenuCreator(creator);
        //对Item的监听
        listView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public void onMenuItemClick(int position, SwipeMenu menu, int index) {
                //index为0代表加入活动

                if (index == 0) {
                    // The single goodsId is wrapped in the same array shape the multi-select path
                    // sends, so addActivityGoods handles both alike.
                    final JSONArray goods = new JSONArray();
                    JSONObject jsonObj = new JSONObject();
                    try {
                        jsonObj.put("goodsId", favourites.get(position).getGoodsId());
                        goods.put(jsonObj);
                        selectedPosition = position;
                        Log.e("qiso", goods.toString());
                        addActivityGoods(goods.toString(), "one");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        // 设置Item的滑动监听
        listView.setOnSwipeListener(new SwipeMenuListView.OnSwipeListener() {

            // Starting a swipe while in edit mode leaves that mode: the bar hides, every selection
            // is cleared, the adapter returns to plain mode and a set select-all icon is reset.
            @Override
            public void onSwipeStart(int position) {
                if (editButton.getText().equals("完成")) {
                    btnLayout.setVisibility(View.GONE);
                    editButton.setText("编辑");

                    for (int i = 0; i < favourites.size(); i++) {
                        favourites.get(i).setSelect(false);
                    }
                    adapter.setSelectionState(0, false);
                    adapter.setMode("no");
                    adapter.notifyDataSetChanged();

                    if (allSelected) {
                        choseView.setImageResource(R.mipmap.purchass_dots_);
                        allSelected = false;
                    }
                }

            }

            @Override
            public void onSwipeEnd(int position) {

            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            @SensorsDataInstrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                if (favourites.get(position).getSupplyType().equals("1")) {
                    intent.setClass(mContext, ProductActivity.class);
                } else if (favourites.get(position).getSupplyType().equals("2")) {
                    intent.setClass(mContext, ProductActivity.class);
                } else if (favourites.get(position).getSupplyType().equals("3")) {
                    intent.setClass(mContext, ProductActivity.class);
                }
                // The item's goodsId goes to ProductActivity as "Good_Id" for supply types "1",
                // "2" and "3".
                intent.putExtra("Good_Id", favourites.get(position).getGoodsId());
                startActivity(intent);
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }
        });
    }


    @Override
    protected void onDestroy() {
        // The receiver is created and registered in onCreate, so it is unregistered here; the null
        // check covers a receiver that was never created.
        super.onDestroy();
        if (updateReceiver != null) {
            unregisterReceiver(updateReceiver);
        }
    }

    /**
     * load favourites
     * <p/>
     * mode "None","Delete"
     */
    private void loadFavourites(final String mode) {
        // Results are appended to favourites rather than replacing it, so a reload must start from
        // a cleared list; the count text shows the total in parentheses, for example "(4)".
        com.lzy.okhttputils.OkHttpUtils.get(AppConstants.baseUrl + "activity/getAttendActivityGoods?userId=" + prefs.getString("userId", "") + "&activicyId=" + extras.getString("activityId") + "&categoryId=" + extras.getString("categoryId")).execute(new DialogApiListCallback<FavouritesBean>(context, FavouritesBean.class) {
            @Override
            public void onSuccess(List<FavouritesBean> list, Call call, Response response) {
                loadingHelper.dismiss();
                for (int i = 0; i < list.size(); i++) {
                    FavouritesBean favourite = list.get(i);
                    favourites.add(favourite);
                }
                sizeText.setText("(" + favourites.size() + ")");
                if (favourites.size() == 0) {
                    showEmptyLayout();
                }

                // "None" is the first load and creates the adapter; "Delete" reuses the existing
                // adapter and resets a set select-all icon.
                if (mode.equals("None")) {
                    adapter = new SupplierCommodityAdapter(mContext, favourites);
                    listView.setAdapter(adapter);
                } else if (mode.equals("Delete")) {
                    adapter.notifyDataSetChanged();
                    if (allSelected) {
                        choseView.setImageResource(R.mipmap.purchass_dots_);
                        allSelected = false;
                    }
                }
            }
        });
    }

    /**
     * Converts using the device's display metrics and truncates the result; for example, 90 dp at
     * density 2.0 becomes 180 px.
     */
    private int dpToPx(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    /**
     * Posts the userId, the activicyId from the extras and the goods JSON as couponGoods. On
     * success, action "one" removes the swiped row and "more" reloads the whole list.
     */
    public void addActivityGoods(final String goods, final String action) {
        String url = AppConstants.baseUrl + "activity/addActivityGoods";
        Map<String, String> params = new HashMap<>();
        params.put("userId", prefs.getString("userId", ""));
        params.put("activicyId", extras.getString("activityId"));
        params.put("couponGoods", goods);
        BaseRequest request = com.lzy.okhttputils.OkHttpUtils.post(url);
        request.params(params);
        ((PostRequest) request).execute(new DialogStringCallback(context) {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                ImageLoaderHelper.showToast(mContext, "加入活动成功！");
                if (action.equals("one")) {
                    // Removal uses the selectedPosition saved when the swipe menu was tapped; the
                    // view and the count are then refreshed, and the empty layout is shown at zero
                    // items.
                    favourites.remove(selectedPosition);
                    adapter.notifyDataSetChanged();
                    sizeText.setText("(" + favourites.size() + ")");
                    if (favourites.size() == 0) {
                        showEmptyLayout();
                    }
                    Logger.logError("qiso125", selectedPosition + "one");
                } else if (action.equals("more")) {
                    // The clear runs as soon as the reload is started, before its response is
                    // handled, so the reloaded goods refill an empty list instead of adding to the
                    // old ones.
                    loadFavourites("Delete");
                    favourites.clear();
                }
            }
        });
    }
}
