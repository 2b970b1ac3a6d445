/*
 * Shows the user's favourite products in a swipe-menu list loaded from the server, and lets the
 * user remove them one at a time or in a batch. loadFavorites posts the stored account and appends
 * the results to favourites; the first call, with "None", creates the adapter, and later calls
 * reuse it. A single removal starts from the swipe menu, which records selectedPosition before
 * calling cancelCollect with "one"; on success that row is dropped locally. A batch removal starts
 * from the button shown in edit mode and passes "more", so the list is cleared and fetched again.
 * The select-all icon and the allSelected flag are changed by the select-all button, the broadcast
 * receiver, the end of a swipe and a successful cancel.
 */
package com.syvatia.shop2.activity.cn;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.request.PostRequest;
import com.lzy.okhttputils.request.BaseRequest;

import com.syvatia.shop2.adapter.cn.FavouritesAdapter;
import com.syvatia.shop2.customview.swipelistview.OnMenuCreateListener;
import com.syvatia.shop2.customview.swipelistview.SwipeMenu;
import com.syvatia.shop2.customview.swipelistview.SwipeMenuItem;
import com.syvatia.shop2.customview.swipelistview.SwipeMenuListView;
import com.syvatia.shop2.model.cn.FavouritesBean;
import com.syvatia.shop2.net.callback.DialogApiListCallback;
import com.syvatia.shop2.net.callback.DialogStringCallback;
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

/**
 * 我的收藏:收藏夹
 */
public class FavoritesActivity extends ActivityBase implements View.OnClickListener {
    /**
     * The activity itself, used as the context for dialogs, toasts, intents and callbacks.
     */
    private Context context = FavoritesActivity.this;
    /**
     * The same list is handed to FavouritesAdapter and is indexed by list positions; every change
     * made here is followed by notifyDataSetChanged.
     */
    private List<FavouritesBean> favourites;

    private ImageView choseView;//图片的控件

    private FavouritesAdapter adapter;//适配器
    /**
     * Drives the select-all icon: filled when true, empty when false.
     */
    private Boolean allSelected = false;//是否全选
    private SharedPreferences preferences;//存储信息
    private BroadcastReceiver receiver;//广播
    private SwipeMenuListView listView;//收藏夹的显示

    /**
     * Shown in onCreate and in cancelCollect; each request's onAfter dismisses it.
     */
    private LoadingDialogHelper helper = new LoadingDialogHelper();

    private TextView editButton;
    private TextView sizeText;//个数显示
    private LinearLayout buttonLayout;//按钮布局
    /**
     * Written by the swipe-menu handler just before a single cancel, and read when that cancel
     * succeeds to find the row to drop; -1 until the first swipe removal.
     */
    private int selectedPosition = -1;//选中的位置

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorites);

        //得到个人数据
        preferences = getSharedPreferences("shareData", MODE_PRIVATE);
        editButton = (TextView) this.findViewById(R.id.favorites_editText);
        sizeText = (TextView) this.findViewById(R.id.favorites_sizeText);
        buttonLayout = (LinearLayout) this.findViewById(R.id.favorites_btnLayout);
        choseView = (ImageView) this.findViewById(R.id.favorites_choseView);

        // This dialog stays up until loadFavorites' onAfter runs.
        helper.show(context);
        //创建广播过滤器
        this.registerUpdateReceiver();

        listView = (SwipeMenuListView) this.findViewById(R.id.favorites_listView);
        // Created empty before the first load, because loadFavorites only appends to it.
        favourites = new ArrayList<FavouritesBean>();
        //加载收藏夹
        this.loadFavorites("None");

        // Each row's swipe menu gets exactly one item, so that item is index 0 in the click
        // listener below.
        OnMenuCreateListener creator = new OnMenuCreateListener() {
            @Override
            public void createMenu(SwipeMenu menu) {
                SwipeMenuItem item = new SwipeMenuItem(getApplicationContext());
                // set item background
                item.setBackground(R.color.qc_home_top_listview);
                // set item title
                item.setTitle("取消收藏");
                item.setHeight(15);
                // set item width
                // Receives pixels, not dp. For example, 90 dp at density 2.0 gives 180.
                item.setWidth(dpToPx(90));
                item.setWeight(-1);

                menu.addMenuItem(item);

            }
        };
        listView.setMenuCreator(creator);


        listView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public void onMenuItemClick(int position, SwipeMenu menu, int index) {

                // Index 0 is the single cancel item built by the menu creator.
                if (index == 0) {
                    JSONArray array = new JSONArray();
                    // A one-element JSON array, the same format the batch button builds, so
                    // cancelCollect takes either kind of call.
                    array.put(favourites.get(position).getGoodsId());
                    //标记一下
                    selectedPosition = position;
                    //打印
                    Logger.logError("activity.FavoritesActivity", array.toString());
                    //调用
                    cancelCollect(array.toString(), "one");
                }
            }
        });

        // set SwipeListener
        listView.setOnSwipeListener(new SwipeMenuListView.OnSwipeListener() {
            @Override
            public void onSwipeStart(int position) {
                //开始滑动的时候
            }

            @Override
            public void onSwipeEnd(int position) {
                //滑动完成了,退出编辑状态
                if (editButton.getText().equals("完成")) {
                    // A swipe only resets things while edit mode is on (label "完成"): it hides the
                    // batch buttons, clears every item's select flag, sets the adapter back to
                    // "no" mode and empties the select-all icon.
                    buttonLayout.setVisibility(View.GONE);
                    editButton.setText("编辑");
                    for (int i = 0; i < favourites.size(); i++) {
                        favourites.get(i).setSelect(false);
                    }
                    // This is the same call that clearing select-all makes, so the adapter ends
                    // with no selections.
                    adapter.setSelectionState(0, false);
                    adapter.setMode("no");
                    adapter.notifyDataSetChanged();

                    if (allSelected) {
                        choseView.setImageResource(R.mipmap.purchass_dots_);
                        allSelected = false;
                    }
                }
            }
        });

        // Supply types "1", "2" and "3" all open ProductActivity; the goods id is passed as the
        // "Good_Id" extra.
        listView.setOnItemClickListener((new AdapterView.OnItemClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //传递数据
                Intent intent = new Intent();

                if (favourites.get(position).getSupplyType().equals("1")) {
                    //常规商品的处理
                    intent.setClass(context, ProductActivity.class);
                } else if (favourites.get(position).getSupplyType().equals("2")) {
                    //试用商品处理
                    intent.setClass(context, ProductActivity.class);
                } else if (favourites.get(position).getSupplyType().equals("3")) {
                    //预售商品处理
                    intent.setClass(context, ProductActivity.class);
                }

                intent.putExtra("Good_Id", favourites.get(position).getGoodsId());
                //启动
                startActivity(intent);
                // Reports the list click to Sensors Data analytics.
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);


            }
        }));

    }

    /**
     * 取消收藏
     *
     * @param ids
     * @param type
     */
    public void cancelCollect(String ids, final String type) {
        //转圈
        helper.show(context);
        // ids is a JSON array string of goods ids; type "one" removes the row locally, and any
        // other value reloads the whole list.
        String cancelSkuUrl = AppConstants.baseUrl + "usercollect/cancelusercollectProduct";
        //参数
        Map<String, String> paras = new HashMap<>();
        // The user id comes from the "shareData" preferences and is sent as an empty string when
        // it has not been stored.
        paras.put("userId", preferences.getString("userId", ""));
        paras.put("productlist", ids);
        BaseRequest post = OkHttpUtils.post(cancelSkuUrl);
        post.params(paras);
        ((PostRequest) post).execute(new DialogStringCallback(context) {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                //全选处理
                if (allSelected) {
                    // Any successful cancel clears the select-all state, because the items it
                    // covered are gone.
                    choseView.setImageResource(R.mipmap.purchass_dots_);
                    allSelected = false;
                }
                ImageLoaderHelper.showToast(context, "取消收藏成功！");
                if (type.equals("one")) {
                    //准备再一次刷新listView
                    favourites.remove(selectedPosition);
                    adapter.notifyDataSetChanged();

                    // Removing the last favourite replaces the list with the empty-state layout.
                    if (favourites.size() == 0) {
                        showEmptyLayout();
                    }
                    // Keeps the count label current; for example 5 favourites minus one shows
                    // "(4)".
                    sizeText.setText("(" + favourites.size() + ")");

                } else {
                    // loadFavorites appends to this list, so clearing it first keeps rows from
                    // appearing twice after the reload.
                    favourites.clear();
                    // "Collect" makes the reload refresh the existing adapter instead of creating
                    // a new one.
                    loadFavorites("Collect");
                }
            }

            @Override
            public void onAfter(String s, Exception e) {
                super.onAfter(s, e);
                // Closes the dialog opened at the start of this method, on success or on failure.
                helper.dismiss();
            }
        });


    }

    /**
     * Turns a dp count into whole pixels using the screen density; the fraction is truncated.
     */
    private int dpToPx(int weight) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, weight, getResources().getDisplayMetrics());
    }


    /**
     * 加载收藏夹
     */
    private void loadFavorites(final String type) {
        // type "None" builds and attaches the adapter, and "Collect" only refreshes the existing
        // one.
        String loadFavoritesUrl = AppConstants.baseUrl + "usercollect/showusercollectProduct";
        //参数
        Map<String, String> paras = new HashMap<>();
        // Sends the stored "userAccount" as loginphone; cancelCollect sends "userId" instead.
        paras.put("loginphone", preferences.getString("userAccount", ""));
        BaseRequest request = OkHttpUtils.post(loadFavoritesUrl);
        request.params(paras);
        ((PostRequest) request).execute(new DialogApiListCallback<FavouritesBean>(context, FavouritesBean.class) {
            @Override
            public void onSuccess(List<FavouritesBean> lists, Call call, Response response) {
                // Results are appended, so a caller that reloads must clear favourites first.
                for (int i = 0; i < lists.size(); i++) {
                    favourites.add(lists.get(i));
                }

                if (favourites.size() >= 0) {
                    // For example, 3 returned items show "(3)".
                    sizeText.setText("(" + favourites.size() + ")");

                    if (favourites.size() == 0) {
                        showEmptyLayout();
                    }

                    if (type.equals("None")) {
                        // Only the first load creates the adapter; until then the select-all and
                        // edit handlers have no adapter to update.
                        adapter = new FavouritesAdapter(context, favourites);
                        listView.setAdapter(adapter);
                    } else if (type.equals("Collect")) {
                        // After a batch cancel, refreshes the adapter that is already bound to the
                        // rebuilt list.
                        adapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onAfter(List<FavouritesBean> lists, Exception e) {
                super.onAfter(lists, e);
                // Closes the dialog shown in onCreate, whether the load succeeded or failed.
                helper.dismiss();
            }
        });

    }

    /**
     * 把收藏夹为空的信息添加到布局中
     */
    public void showEmptyLayout() {
        //准备加载
        LayoutInflater inflater = LayoutInflater.from(this);
        // Hides the list and places the "none_thing" panel in list_layout, centred and filling it.
        listView.setVisibility(View.GONE);
        LinearLayout layout = (LinearLayout) findViewById(R.id.list_layout);
        View view = inflater.inflate(R.layout.none_thing, null);
        LinearLayout none_iamge = (LinearLayout) view.findViewById(R.id.none_layout);
        //添加之后显示
        Logger.logError("activity.FavoritesActivity", "加载无布局");
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;
        layout.addView(none_iamge, params);

        TextView text = (TextView) this.findViewById(R.id.none_text);
        text.setText("你还没收藏商品！");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // registerUpdateReceiver sets this in onCreate; onDestroy unregisters it.
        if (receiver != null) {
            this.unregisterReceiver(receiver);
        }

    }

    /**
     * 注册全选状态的广播
     */
    private void registerUpdateReceiver() {
        // Changes only the select-all icon and the allSelected flag, not the items' select flags:
        // a true "chose" extra fills the icon, and otherwise a true "no_chose" extra empties it.
        receiver = new BroadcastReceiver() {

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
        // Senders have to use this action for the receiver to get the broadcast.
        filter.addAction("update_favorites_activity");
        this.registerReceiver(receiver, filter);

    }


    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.favorites_back://回退
                finish();
                break;
            case R.id.favorites_btn://取消选中的收藏
                // Gathers the goods ids of every item whose select flag is set, in list order.
                JSONArray array = new JSONArray();
                //遍历数组
                for (int i = 0; i < favourites.size(); i++) {
                    if (favourites.get(i).isSelect()) {
                        array.put(favourites.get(i).getGoodsId());
                    }
                }
                Logger.logError("activity.FavoritesActivity", array.toString());


                // If nothing is selected, a toast is shown and no request is sent.
                if (array.length() > 0) {
                    // "more" makes the success handler clear the list and load it again.
                    cancelCollect(array.toString(), "more");
                } else {
                    ImageLoaderHelper.showToast(context, "没有选中商品！");
                }

                break;
            case R.id.favorites_choseView://全选处理
                // Toggling select-all sets every item's flag and tells the adapter either (size,
                // true) or (0, false).
                if (!allSelected) {
                    choseView.setImageResource(R.mipmap.full_small_dots_);
                    allSelected = true;
                    for (int i = 0; i < favourites.size(); i++) {
                        favourites.get(i).setSelect(true);
                    }
                    adapter.setSelectionState(favourites.size(), true);
                    adapter.notifyDataSetChanged();
                } else {
                    choseView.setImageResource(R.mipmap.purchass_dots_);
                    allSelected = false;
                    for (int i = 0; i < favourites.size(); i++) {
                        favourites.get(i).setSelect(false);
                    }
                    adapter.setSelectionState(0, false);
                    adapter.notifyDataSetChanged();
                }
                break;
            case R.id.favorites_editText://编辑
                String text = editButton.getText().toString();

                // The edit toggle does nothing until the first load has created the adapter.
                if (adapter != null) {
                    if (text.equals("编辑")) {
                        //触发编辑
                        //进行按钮布局的显示
                        buttonLayout.setVisibility(View.VISIBLE);
                        //设置模式
                        adapter.setMode("checkBox");
                        // The label doubles as the edit-mode state, and onSwipeEnd checks it.
                        editButton.setText("完成");
                    } else {
                        //完成
                        buttonLayout.setVisibility(View.GONE);
                        adapter.setMode("no");
                        editButton.setText("编辑");
                    }
                }


                break;
        }
        // Reports the click to Sensors Data analytics after any handled view.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
