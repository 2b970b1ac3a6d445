/*
 * Shows a paged, pull-to-refresh list of refund records fetched from one of two server endpoints
 * chosen by useType. newInstance stores useType and refundType as arguments, and onCreateView
 * reads them, binds the views and registers for EventBus. onViewCreated installs the refresh and
 * load-more handler, schedules an automatic refresh and opens the detail screen on item clicks.
 * loadRefundList posts the page request, and its callback either replaces or extends refundList,
 * keeps pageIndex in step and creates the adapter on the first success. pageIndex, refundList and
 * adapter are shared between the pull handlers and the callback.
 */
package com.syvatia.shop2.fragment.cn;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lzy.okhttputils.request.PostRequest;

import com.syvatia.shop2.R;
import com.syvatia.shop2.activity.cn.MyRefundDetailActivity;
import com.syvatia.shop2.adapter.cn.RefundAfterSaleSupplierAdapterNew;
import com.syvatia.shop2.customview.cn.pulltorefresh_view.PullToRefreshHeader;
import com.syvatia.shop2.event.ReFundEvent;
import com.syvatia.shop2.model.cn.SupplierRefundSale;
import com.syvatia.shop2.net.callback.ApiListCallback;
import com.syvatia.shop2.service.cn.ImageLoaderApplication;
import com.syvatia.shop2.utils.common.AppConstants;
import com.syvatia.shop2.utils.common.ImageLoaderHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import de.greenrobot.event.EventBus;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrHandler2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class RefundAfterSaleFragment extends BaseFragment {
    @Bind(R.id.refundAfter_Sale_recyclerView)
    ListView listView;
    @Bind(R.id.none_image)
    ImageView noneImage;
    @Bind(R.id.none_text)
    TextView noneText;
    @Bind(R.id.refundAfter_Sale_ClassicFrameLayout)
    PtrClassicFrameLayout refundAfterSaleClassicFrameLayout;
    @Bind(R.id.emptyView)
    ViewGroup emptyView;
    /**
     * Stays null until the first successful load creates it, and onViewCreated resets it so a
     * recreated view gets a new adapter on its new ListView.
     */
    RefundAfterSaleSupplierAdapterNew adapter;
    /**
     * The same list object is handed to the adapter, so later loads change it in place and then
     * ask the adapter to rebuild.
     */
    private List<SupplierRefundSale> refundList = new ArrayList<>();
    private View rootView;
    /**
     * One-based page number sent as pageStart; the handlers move it before a request and the
     * callback moves it back when nothing new arrives.
     */
    int pageIndex = 1;
    /**
     * 0 selects the supplier endpoint and the refundType parameter; any other value selects the
     * terminal endpoint.
     */
    int useType;

    int refundType;

    /**
     * useType 0 selects the supplier list and also sends refundType; any other
     * value selects the terminal list. The key spellings must match the ones read in onCreateView.
     */
    public static RefundAfterSaleFragment newInstance(int useType, int refundType) {
        Bundle args = new Bundle();
        args.putInt("reund_use_type", useType);
        args.putInt("refund_Type", refundType);
        RefundAfterSaleFragment fragment = new RefundAfterSaleFragment();
        fragment.setArguments(args);
        return fragment;
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        // Arguments are read on every view creation; getInt returns 0 for a missing key.
        useType = bundle.getInt("reund_use_type");
        refundType= bundle.getInt("refund_Type");
        rootView = inflater.inflate(R.layout.fragment_mansgement_after_sale, container, false);
        ButterKnife.bind(this, rootView);
        // Registration is paired with the unregister in onDestroyView, which keeps each view
        // lifetime to a single EventBus registration.
        EventBus.getDefault().register(this);
        return rootView;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the view fields, which is why the delayed refresh and the request
        // callback check the layout for null.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Any ReFundEvent calls autoRefresh() on the layout, the same call made 200 ms after the view is
     * set up.
     */
    public void onEvent(ReFundEvent event) {
        refundAfterSaleClassicFrameLayout.autoRefresh();
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // rootView is the same view that onCreateView returned and that the framework passes in
        // here.
        super.onViewCreated(rootView, savedInstanceState);
        refundList = new ArrayList<>();
        adapter = null;
        // ListView shows emptyView whenever it has no adapter or an empty one, which covers the
        // time before the first load finishes.
        listView.setEmptyView(emptyView);

        refundAfterSaleClassicFrameLayout.setPtrHandler(new PtrHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // The page is advanced before the request, and onAfter or an empty result rolls it
                // back.
                pageIndex++;
                loadRefundList(false);
            }

            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View header) {
                // The check is made on listView rather than on the content view passed in.
                return PtrDefaultHandler2.checkContentCanBePulledUp(frame, listView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A refresh always restarts from page 1 and replaces the list on success.
                pageIndex = 1;
                loadRefundList(true);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, listView, header);
            }
        });

        PullToRefreshHeader header = new PullToRefreshHeader(getActivity());
        refundAfterSaleClassicFrameLayout.setHeaderView(header);
        refundAfterSaleClassicFrameLayout.addPtrUIHandler(header);
        // The Handler is created on the main thread here, so autoRefresh() runs there 200 ms later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The view may have been unbound before the 200 ms delay elapses.
                if (refundAfterSaleClassicFrameLayout != null) {
                    refundAfterSaleClassicFrameLayout.autoRefresh();
                }
            }
        }, 200L);


        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The clicked row's parent record supplies both the refund id and the order id
                // passed to the detail screen.
                String afterSaleId = adapter.getProduct(position).parent.refundId;
                String orderId = adapter.getProduct(position).parent.orderId;
                MyRefundDetailActivity.start(activity, afterSaleId, orderId);
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);

            }
        });
    }

    public void loadRefundList(final boolean refresh) {
        String url;
        // useType picks the endpoint, and the same flag decides below whether refundType is sent.
        if (useType == 0) {
            url = AppConstants.baseUrl + "v_4_1/refund/supplierRefundList";
        } else {
            url = AppConstants.baseUrl + "v_4_1/refund/terminalRefundList";
        }
        Map<String, String> params = new HashMap<>();
        // Missing preference keys fall back to empty strings, which are sent as they are.
        SharedPreferences sp = getActivity().getSharedPreferences("shareData", Context.MODE_PRIVATE);
        String userAccount = sp.getString("userAccount", "");
        params.put("loginphone", userAccount);
        params.put("pageStart", pageIndex + "");
        // Five records per page, so pageStart 3 asks for the third block of five.
        params.put("pageSize", "5");
        params.put("uid", sp.getString("userId", ""));
        params.put("channelId", sp.getString("channelId", ""));
        if (useType == 0) {
            params.put("refundType",""+refundType);
        }

        // Replaces the loginphone value set from preferences above, so this value is the one sent.
        params.put("loginphone", ImageLoaderApplication.getLoginPhone());

        com.lzy.okhttputils.request.BaseRequest request = com.lzy.okhttputils.OkHttpUtils.post(url);
        request.params(params);
        ((PostRequest) request).execute(new ApiListCallback<SupplierRefundSale>(SupplierRefundSale.class) {
                    @Override
                    public void onAfter(List<SupplierRefundSale> supplierRefundSales, Exception e) {
                        super.onAfter(supplierRefundSales, e);
                        // A failed load-more is undone: if the user pulled from page 2 to 3 and
                        // the request failed, pageIndex returns to 2.
                        if (e != null && !refresh) {
                            pageIndex--;
                        }
                        if (refundAfterSaleClassicFrameLayout != null) {
                            // refreshComplete ends the pull animation for both refresh and
                            // load-more.
                            refundAfterSaleClassicFrameLayout.refreshComplete();
                        }
                    }

                    @Override
                    public void onSuccess(List<SupplierRefundSale> supplierRefundSales, Call call, Response response) {
                        // A refresh discards the old rows and pins the page back to 1.
                        if (refresh) {
                            refundList.clear();
                            pageIndex = 1;
                        } else if (supplierRefundSales == null || supplierRefundSales.isEmpty()) {
                            // An empty load-more page means no more data, so the page counter is
                            // rolled back and the list is left unchanged.
                            pageIndex--;
                            ImageLoaderHelper.showToast("已经到底部了");
                            return;
                        }
                        refundList.addAll(supplierRefundSales);
                        if (adapter == null) {
                            // Creating the adapter needs the activity and getChildFragmentManager,
                            // which are only usable while the fragment is added.
                            if (!isAdded()) return;
                            adapter = new RefundAfterSaleSupplierAdapterNew(refundList, activity, getChildFragmentManager(),useType);
                            listView.setAdapter(adapter);

                        } else {
                            // The adapter rebuilds its rows from refundList before notifying, so
                            // appended records appear.
                            adapter.buildItemList();
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
    }

}
