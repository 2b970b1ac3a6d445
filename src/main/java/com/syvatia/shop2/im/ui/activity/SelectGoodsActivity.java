/*
 * Lets the user search and page through goods for the company passed in the "companyId" extra,
 * then pick one and return its details to the caller as an activity result. initView wires up the
 * search button, the pull-to-refresh list and GoodsAdapter, which also handles item taps and holds
 * the selection; initData then loads page one. loadGoods posts to "esSearch/im". Its callback
 * clears the adapter when the first page is loaded, appends each non-empty page and moves
 * currentPage forward. The send menu item puts the selected item's fields under GoodsChatDto keys
 * and finishes with RESULT_OK.
 */
package com.syvatia.shop2.im.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.netease.nim.uikit.model.GoodsChatDto;
import com.netease.nim.uikit.model.ToolBarOptions;
import com.syvatia.shop2.R;
import com.syvatia.shop2.adapter.cn.PullToRefreshBase;
import com.syvatia.shop2.net.ApiRequest;
import com.syvatia.shop2.net.callback.DialogApiListCallback;
import com.syvatia.shop2.customview.cn.PullToRefreshListView;
import com.syvatia.shop2.im.adapter.goods.GoodsAdapter;
import com.syvatia.shop2.im.ui.model.GoodsItem;
import com.syvatia.shop2.model.cn.FactoryGoods;
import com.syvatia.shop2.service.cn.ImageLoaderApplication;
import com.syvatia.shop2.utils.common.ToastUtils;
import com.syvatia.shop2.utils.common.KeyboardUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class SelectGoodsActivity extends BaseUIActivity implements View.OnClickListener {
    /**
     * Page numbering starts at 1; loadGoods compares currentPage with this value to decide whether
     * to clear the old items.
     */
    private static int FIRST_PAGE = 1;
    private PullToRefreshListView refreshListView;
    private ListView listView;
    private GoodsAdapter adapter;

    private EditText searchEdit;
    private TextView searchButton;

    public String companyId;
    /**
     * The next page to request: loadGoods sets it to the requested page, and a non-empty response
     * adds one, so a pull-up asks for the following page.
     */
    private int currentPage = 1;
    /**
     * Search text of the current query; pull-up loads reuse it so that later pages keep the same
     * filter.
     */
    private String searchContent = "";

    private void initData() {
        loadGoods(companyId,FIRST_PAGE,"");
    }

    private void initView() {
        searchEdit = findViewById(R.id.et_search);
        searchButton = findViewById(R.id.btn_search);
        searchButton.setOnClickListener(this);

        refreshListView = findViewById(R.id.listView);
        refreshListView.setScrollingWhileRefreshingEnabled(true);
        refreshListView.setEnabled(false);
        listView = refreshListView.getRefreshableView();
        listView.setVerticalFadingEdgeEnabled(false);
        listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        refreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                /**
                 * 刷新
                 */
                loadGoods(companyId,currentPage,searchContent);
            }

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

            }
        });
        refreshListView.setMode(PullToRefreshBase.Mode.DISABLED);
        adapter = new GoodsAdapter(this);
        listView.setAdapter((adapter));
        // Item taps go to the adapter, which keeps the selection that the send menu item reads.
        listView.setOnItemClickListener(adapter);
    }

    @Override
    public void initToolBar() {
        ToolBarOptions options = new ToolBarOptions();
        options.titleString = " 选择单品";
        setToolBar(R.id.toolbar, options);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_search:
                KeyboardUtils.hideKeyboard(this);
                searchContent = searchEdit.getText().toString();
                // A new search restarts at page one, so the success callback clears the old
                // results before adding the new ones.
                currentPage = FIRST_PAGE;
                loadGoods(companyId,currentPage,searchContent);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // Read before initView and initData, because every loadGoods request sends it.
        companyId = intent.getStringExtra("companyId");
        initView();
        initData();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_select_goods, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        if (id == R.id.option_select_goods_send) {
            // Without a selection, only a toast is shown and the activity stays open.
            if(!adapter.hasSelection()){
                ToastUtils.show("请选择商品");
            }else{
                Intent intent = new Intent();
                intent.putExtra(GoodsChatDto.GOODS_ID,adapter.getSelectedItem().goodsId);
                // supplyType is turned into a String by concatenation, so the extra is a string.
                intent.putExtra(GoodsChatDto.GOODS_TYPE,""+adapter.getSelectedItem().supplyType);
                intent.putExtra(GoodsChatDto.GOODS_OBJECTID,adapter.getSelectedItem().objectId);
                intent.putExtra(GoodsChatDto.GOODS_IMG,adapter.getSelectedItem().goodsImg);
                intent.putExtra(GoodsChatDto.GOODS_TITLE,adapter.getSelectedItem().goodsName);
                intent.putExtra(GoodsChatDto.GOODS_PRICE,adapter.getSelectedItem().price);
                intent.putExtra(GoodsChatDto.GOODS_WHOLESALE_NUM,adapter.getSelectedItem().wholesaleNum);
                intent.setClass(this,getIntent().getClass());
                setResult(RESULT_OK,intent);
                finish();
            }

        }

        return super.onOptionsItemSelected(item);
    }

    private void loadGoods(String companyID,int page,String searchContent){
        this.currentPage = page;
        // The user type comes from shared preferences; a missing value becomes an empty string.
        String userType = ImageLoaderApplication.getSharedPreferences().getString("userType", "");
        Map<String,String> params = new HashMap<>();
        // The two account parameters swap roles by user type. With "1", the given companyID is the
        // supplier and the signed-in uid, prefixed with "winwu-", is the user; any other value,
        // including the empty default, reverses them.
        if("1".equals(userType)){
            params.put("supplierAccId", companyID);
            params.put("userAccId","winwu-"+ImageLoaderApplication.getUid());
        }else{
            params.put("supplierAccId","winwu-"+ImageLoaderApplication.getUid());
            params.put("userAccId", companyID);
        }
        params.put("userType", userType);
        params.put("page", "" +page);
        // Fixed page size of 20 items per request.
        params.put("limit", "20");
        params.put("searchContent", searchContent);

        ApiRequest.postWithParams("esSearch/im", params,
                new DialogApiListCallback<FactoryGoods>(this, FactoryGoods.class){
                    @Override
                    public void onAfter(List<FactoryGoods> parseArray, Exception exception) {
                        super.onAfter(parseArray, exception);
                        // Ends the refresh indicator once the request completes; onError does the
                        // same.
                        refreshListView.onRefreshComplete();
                    }

                    @Override
                    public void onSuccess(List<FactoryGoods> entity, Call call, Response response) {
                        List<GoodsItem> items = new ArrayList<>();
                        for(FactoryGoods goods : entity){
                            items.add(new GoodsItem(
                                    goods.goodsId,
                                    goods.supplyType,
                                    goods.goodsImg,
                                    goods.goodsName,
                                    String.valueOf(goods.minPrice),
                                    goods.singleMinNum + goods.measurementUnit,
                                    goods.objectId));

                        }

                        // Example: a search sets page 1, so the old items are cleared, 20 results
                        // are added and currentPage becomes 2; a later pull-up then appends page
                        // 2.
                        if(currentPage == FIRST_PAGE){
                            adapter.getItems().clear();
                        }
                        // An empty page leaves currentPage unchanged, so the next pull-up asks for
                        // the same page again.
                        if(entity.size() > 0){
                            adapter.getItems().addAll(items);
                            // The adapter refresh is posted to the list's UI thread after its item
                            // list has been changed.
                            listView.post(new Runnable() {
                                @Override
                                public void run() {
                                    adapter.refresh();
                                }
                            });
                            currentPage++;
                        }else{
                            ToastUtils.show("没有更多数据");
                            // The refresh still runs here, so a first page that was cleared and
                            // came back empty is shown as an empty list.
                            listView.post(new Runnable() {
                                @Override
                                public void run() {
                                    adapter.refresh();
                                }
                            });
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception exception) {
                        super.onError(call, response, exception);
                        refreshListView.onRefreshComplete();
                    }
                },null);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_goods;
    }
}
