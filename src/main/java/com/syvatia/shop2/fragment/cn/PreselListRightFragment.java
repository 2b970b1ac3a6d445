/*
 * A filter panel where the user picks a province and city, one category and one cross-border type
 * from two expandable grids, a minimum quantity and a price range. On commit these are gathered
 * into a parameter map for a listener. Each grid fetches its entries from the server the first
 * time it is expanded, and the expanded flags and adapters are shared between the click handler
 * and those fetch callbacks. onCreateView must run first, because it binds the views, creates the
 * area picker and wires the grid item clicks. Reset empties the fields and selections and
 * collapses both grids.
 */
package com.syvatia.shop2.fragment.cn;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;
import cn.qqtheme.framework.picker.AddressPicker;

import com.syvatia.shop2.R;
import com.syvatia.shop2.adapter.cn.PreselListRighGridViewAdapter;
import com.syvatia.shop2.net.ServerConfig;
import com.syvatia.shop2.net.callback.DialogApiListCallback;
import com.syvatia.shop2.customview.cn.Custom_gridView;
import com.syvatia.shop2.customview.cn.AreaPickerHelper;
import com.syvatia.shop2.model.cn.CatagoryModel;
import com.syvatia.shop2.model.cn.CrossBorderModel;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import com.lzy.okhttputils.OkHttpUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class PreselListRightFragment extends BaseFragment {

    @Bind(R.id.areaTv)
    TextView areaTv;
    @Bind(R.id.classTv)
    TextView classTv;
    @Bind(R.id.classGradView)
    Custom_gridView classGradView;
    @Bind(R.id.typeTv)
    TextView typeTv;
    @Bind(R.id.typeGradView)
    Custom_gridView typeGradView;
    @Bind(R.id.minNumEt)
    EditText minNumEt;
    @Bind(R.id.minPriceEt)
    EditText minPriceEt;
    @Bind(R.id.maxPriceEt)
    EditText maxPriceEt;
    @Bind(R.id.scrollView)
    ScrollView scrollView;

    View contentView;
    AreaPickerHelper areaPicker;

    /**
     * These flags record whether each grid is shown. Header clicks flip them, a successful fetch
     * forces them to true, and reset forces them to false.
     */
    boolean classExpanded = false;
    boolean typeExpanded = false;

    PreselListRighGridViewAdapter classAdapter;
    PreselListRighGridViewAdapter typeAdapter;

    OnFilterListener filterListener;

    /**
     * Filled only by the area picker callback. An empty string means no area was picked, and
     * commit then leaves the key out.
     */
    String provinceName = "";
    String cityName = "";

    /**
     * Each list is the same object handed to its adapter, so a grid position indexes straight into
     * it when a header label is read.
     */
    List<CatagoryModel> categories;
    List<CrossBorderModel> crossBorderList;

    /**
     * 将表单滚动到底部
     */
    private void scrollToBottom() {
        // Defers the scroll by 200 ms on a handler for the calling thread's looper. The checks
        // inside cover the views having been unbound, or the scroll view having no child, by the
        // time the delay runs out.
        new android.os.Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (scrollView == null || scrollView.getChildCount() == 0) {
                    return;
                }
                // Scrolling to the child's full height reaches the bottom, because the scroll view
                // clamps the position to its largest valid offset.
                scrollView.scrollTo(0, scrollView.getChildAt(0).getHeight());
            }
        }, 200);
    }

    /**
     * 加载商品分类（接口 getoneCatagory）
     */
    private void loadCategories() {
        // On success the returned list becomes both the category data and the adapter contents,
        // and the grid is shown. If the fragment's views were unbound meanwhile, the result is
        // dropped and classAdapter stays null, so the next expansion fetches again.
        OkHttpUtils.post(ServerConfig.baseUrl + "goods/getoneCatagory")
                .execute(new DialogApiListCallback<CatagoryModel>(context, CatagoryModel.class) {
                    @Override
                    public void onSuccess(List<CatagoryModel> list, Call call, Response response) {
                        if (classGradView == null) {
                            return;
                        }
                        categories = list;
                        classAdapter = new PreselListRighGridViewAdapter(PreselListRightFragment.this.context, list);
                        classGradView.setAdapter(classAdapter);
                        classGradView.setVisibility(View.VISIBLE);
                        classExpanded = true;
                    }
                });
    }

    /**
     * 加载跨境类型（接口 getCrossBorderList）
     */
    private void loadCrossBorderTypes() {
        // Same flow as loadCategories, for the cross-border grid: the list, adapter, visibility
        // and flag are set only while typeGradView is still bound.
        OkHttpUtils.post(ServerConfig.baseUrl + "goods/getCrossBorderList")
                .execute(new DialogApiListCallback<CrossBorderModel>(context, CrossBorderModel.class) {
                    @Override
                    public void onSuccess(List<CrossBorderModel> list, Call call, Response response) {
                        if (typeGradView == null) {
                            return;
                        }
                        crossBorderList = list;
                        typeAdapter = new PreselListRighGridViewAdapter(PreselListRightFragment.this.context, list);
                        typeGradView.setAdapter(typeAdapter);
                        typeGradView.setVisibility(View.VISIBLE);
                        typeExpanded = true;
                    }
                });
    }

    @OnClick({R.id.areaTv, R.id.classTv, R.id.typeTv, R.id.reSetBtn, R.id.commitBtn})
    @SensorsDataInstrumented
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.areaTv:
                areaPicker.show();
                break;
            case R.id.classTv:
                // Only an expansion with no adapter yet starts a fetch; later expansions reuse the
                // loaded grid. Because the fetch callback sets the flag to true on its own, a
                // collapse clicked before the response arrives is undone when the response lands.
                if (!classExpanded) {
                    if (classAdapter == null) {
                        loadCategories();
                    }
                    classGradView.setVisibility(View.VISIBLE);
                } else {
                    classGradView.setVisibility(View.GONE);
                }
                // XOR with true flips the flag, so false becomes true and true becomes false.
                classExpanded ^= true;
                break;
            case R.id.typeTv:
                if (!typeExpanded) {
                    if (typeAdapter == null) {
                        loadCrossBorderTypes();
                    }
                    typeGradView.setVisibility(View.VISIBLE);
                } else {
                    typeGradView.setVisibility(View.GONE);
                }
                typeExpanded ^= true;
                break;
            case R.id.reSetBtn:
                areaTv.setText("");
                provinceName = "";
                cityName = "";
                classTv.setText("");
                typeTv.setText("");
                minNumEt.setText("");
                minPriceEt.setText("");
                maxPriceEt.setText("");
                if (classAdapter != null) {
                    // -1 matches no grid position; the selection call is followed by a redraw so
                    // the grid shows the change.
                    classAdapter.toggleSelection(-1);
                    classAdapter.notifyDataSetChanged();
                }
                if (typeAdapter != null) {
                    typeAdapter.toggleSelection(-1);
                    typeAdapter.notifyDataSetChanged();
                }
                // 折叠两个列表
                classExpanded = false;
                typeExpanded = false;
                classGradView.setVisibility(View.GONE);
                typeGradView.setVisibility(View.GONE);
                break;
            case R.id.commitBtn:
                // Without a registered listener, commit does nothing beyond the tracking call.
                if (filterListener != null) {
                    // Only non-empty values get a key, and the field text is passed as typed,
                    // without parsing. For example, if only the minimum price holds "10", the map
                    // is {minPrice=10}.
                    Map<String, String> params = new HashMap<>();
                    if (!TextUtils.isEmpty(provinceName)) {
                        params.put("provinceStr", provinceName);
                    }
                    if (!TextUtils.isEmpty(cityName)) {
                        params.put("cityStr", cityName);
                    }
                    if (classAdapter != null && !TextUtils.isEmpty(classAdapter.getSelectedId())) {
                        params.put("categoryId", classAdapter.getSelectedId());
                    }
                    if (typeAdapter != null && !TextUtils.isEmpty(typeAdapter.getSelectedId())) {
                        params.put("crossBorderType", typeAdapter.getSelectedId());
                    }
                    if (!TextUtils.isEmpty(minNumEt.getText().toString())) {
                        params.put("singleMinNum", minNumEt.getText().toString());
                    }
                    if (!TextUtils.isEmpty(minPriceEt.getText().toString())) {
                        params.put("minPrice", minPriceEt.getText().toString());
                    }
                    if (!TextUtils.isEmpty(maxPriceEt.getText().toString())) {
                        params.put("maxPrice", maxPriceEt.getText().toString());
                    }
                    filterListener.onFilter(params);
                }
                break;
        }
        // Runs after the switch for every handled id, including ids the switch has no case for.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = inflater.inflate(R.layout.fragment_presel_list_right, container, false);
        ButterKnife.bind(this, contentView);

        // The cast requires the fragment's context to be an Activity; otherwise a
        // ClassCastException is thrown here during view creation.
        areaPicker = new AreaPickerHelper((Activity) context);
        areaPicker.setCyclic(true);
        areaPicker.setListener(new AddressPicker.OnAddressPickListener() {
            @Override
            public void onAddressPicked(Province province, City city, County country) {
                // The county is ignored. The label joins province and city with no separator, and
                // both names are kept for commit.
                provinceName = province.getAreaName();
                cityName = city.getAreaName();
                areaTv.setText(provinceName + cityName);
            }
        });

        classGradView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            @SensorsDataInstrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The grid has items only after loadCategories succeeds, and that success also
                // sets classAdapter and categories, so both are set by the time an item is
                // clicked.
                classAdapter.toggleSelection(position);
                classAdapter.notifyDataSetChanged();
                classTv.setText(categories.get(position).categoryName);
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }

        });

        typeGradView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            @SensorsDataInstrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                typeAdapter.toggleSelection(position);
                typeAdapter.notifyDataSetChanged();
                typeTv.setText(crossBorderList.get(position).crossBorderName);
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }

        });

        // 触摸价格输入框时滚动到底部
        bindScrollOnTouch(minPriceEt);
        bindScrollOnTouch(maxPriceEt);

        return contentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound fields are null, which is why the delayed scroll and the fetch
        // callbacks check them.
        ButterKnife.unbind(this);
    }

    /**
     * Holds a single listener; each call replaces the previous one, and it is read only when
     * commit is clicked.
     */
    public void setFilterListener(OnFilterListener listener) {
        this.filterListener = listener;
    }

    /**
     * 绑定输入框触摸监听：点击输入框时将表单滚动到底部
     */
    private void bindScrollOnTouch(EditText editText) {
        // Every touch event, not just the first press, schedules a scroll. Returning false leaves
        // the event to the EditText, so it still takes focus and places the cursor.
        editText.setOnTouchListener(new android.view.View.OnTouchListener() {
            @Override
            public boolean onTouch(android.view.View v, android.view.MotionEvent event) {
                scrollToBottom();
                return false;
            }
        });
    }

    /**
     * Receives the parameter map built on commit, keyed by the names used in the commit branch.
     */
    public interface OnFilterListener {
        void onFilter(Map<String, String> params);
    }
}
