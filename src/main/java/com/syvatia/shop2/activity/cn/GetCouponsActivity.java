/*
 * Uses one RecyclerView screen for four kinds of lists, chosen by the "ticketType" Intent extra.
 * setupAndLoad picks the adapter, the title and the data source for that value. The loaders post
 * to the server, and their callbacks refill the shared lists that the adapters were built on
 * before calling notifyDataSetChanged. Callers start the screen through launchCoupons, which
 * checks login first, or through launchCouponsWithData. The rules button picks the MoneyBag value
 * from the same ticketType.
 */
package com.syvatia.shop2.activity.cn;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.request.BaseRequest;
import com.lzy.okhttputils.request.PostRequest;

import com.syvatia.shop2.adapter.cn.CouponReductionAdapter;
import com.syvatia.shop2.adapter.cn.CouponAdapter2;
import com.syvatia.shop2.adapter.cn.CouponAdapter4;
import com.syvatia.shop2.net.ServerConfig;
import com.syvatia.shop2.net.callback.DialogApiListCallback;
import com.syvatia.shop2.model.cn.Campaign_Act_lb;
import com.syvatia.shop2.model.cn.NewMyOrder;
import com.syvatia.shop2.model.cn.TicketInGoodsInfo;
import com.syvatia.shop2.service.cn.ImageLoaderApplication;
import com.syvatia.shop2.utils.common.AppConstants;
import com.syvatia.shop2.utils.common.Logger;
import com.syvatia.shop2.utils.syvatiaUtils.UserPreferences;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class GetCouponsActivity extends ActivityBase {

    /**
     * Used only in the default coupon-centre mode. Its sibling adapters stay null unless their own
     * mode is chosen.
     */
    CouponAdapter4 couponAdapter;
    /**
     * Created only in "MyProductCouponFragment" mode, which is also the only mode that calls
     * loadTicketInGoodsInfo.
     */
    CouponAdapter4 productCouponAdapter;
    CouponAdapter2 fullReductionAdapter;
    String ticketType;
    String ticketSource;
    String supplierId;
    @Bind(R.id.btn_tx_right)
    Button btnTxRight;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Shared by couponAdapter and productCouponAdapter. Only one of them exists per launch, so the
     * list only ever feeds one adapter at a time.
     */
    List<Campaign_Act_lb> couponList = new ArrayList<>();
    /**
     * Backs fullReductionAdapter. loadSupplierFulls appends to it without clearing it, unlike
     * supplierFullList.
     */
    List<Campaign_Act_lb> fullActivityList = new ArrayList<>();
    List<TicketInGoodsInfo> supplierFullList = new ArrayList<>();
    public String ticketAllData;
    public String ticketId;
    /**
     * Overwritten by each loader with the endpoint it posts to.
     */
    String requestUrl;
    ArrayList<NewMyOrder.CompanyInfoDTOBean.PromoInfoDTOListBean> ticketData;
    String supplyType;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_coupons);
        ButterKnife.bind(this);
        ImageLoaderApplication.activityList.add(this);
        Logger.logError("asdasdsaasdsda","-------onCreate------");
        btnTxRight.setVisibility(View.VISIBLE);
        btnTxRight.setText("使用规则");
        // Must run after ButterKnife.bind, because it sets the layout manager and adapter on
        // recyclerView.
        setupAndLoad();
    }

    /**
     * Sends the user id from shared preferences ("" if absent). It adds actId only when non-null
     * and defaults type to "0" when empty. setupAndLoad passes ticketAllData as goodsId and
     * ticketSource as type. The reply is a list of groups, and only groups with type 1 are copied.
     * For groups typed [1, 2, 1], couponList becomes the first group's list followed by the
     * third's.
     */
    private void loadTicketInGoodsInfo(String goodsId,String companyUserId,String actId,String type,String supplyType) {
        String url = ServerConfig.baseUrl + "ticket/getTicketInGoodsInfo";
        String userId = ImageLoaderApplication.getSharedPreferences().getString("userId", "");
        Map<String, String> map = new HashMap<String, String>();
        map.put("goodsId", goodsId);
        map.put("userId", userId);
        map.put("companyUserId", companyUserId);
        map.put("supplyType",supplyType);
        if (actId!= null){
            map.put("actId",actId);
        }
        map.put("type", TextUtils.isEmpty(type) ? "0" :type);
        BaseRequest request = OkHttpUtils.post(url);
        request.params(map);
        ((PostRequest) request).execute(new DialogApiListCallback<TicketInGoodsInfo>(context, TicketInGoodsInfo.class) {
            @Override
            public void onSuccess(List<TicketInGoodsInfo> list, Call call, Response response) {
                couponList.clear();
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).type == 1) {
                        couponList.addAll(list.get(i).list);
                    }
                }
                // productCouponAdapter was created before this request started, so it is non-null
                // by the time the callback runs.
                productCouponAdapter.notifyDataSetChanged();
            }
        });
    }


    /**
     * companyUserId is sent only when a supplier id was passed in. On success couponList is
     * replaced rather than added to. An empty reply shows the "暂无优惠券" empty view, and the adapter
     * is still notified so that any old rows are cleared.
     */
    private void loadTicketList(String ticketType, String ticketSource) {
        Map<String, String> map = new HashMap<>();
        if (!TextUtils.isEmpty(supplierId)) {
            map.put("companyUserId", supplierId);
        }
        requestUrl = AppConstants.baseUrl + "ticket/getTicketList";
        map.put("ticketType", ticketType);
        map.put("ticketSource", ticketSource);
        BaseRequest request = OkHttpUtils.post(requestUrl);
        request.params(map);
        ((PostRequest) request).execute(new DialogApiListCallback<Campaign_Act_lb>(GetCouponsActivity.this, Campaign_Act_lb.class) {
            @Override
            public void onSuccess(List<Campaign_Act_lb> list, Call call, Response response) {
                couponList.clear();
                couponList.addAll(list);
                if (list.size() == 0) {
                    showEmptyView(couponAdapter,"暂无优惠券");
                }
                couponAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Sends only companyUserId, and only when it is non-empty. supplierFullList is replaced with
     * the groups, while every group's inner list is appended to fullActivityList, which is what
     * the adapter shows. For two groups holding 2 and 3 activities, 5 rows are added.
     */
    private void loadSupplierFulls(String ticketType, String ticketSource) {
        Map<String, String> map = new HashMap<>();
        requestUrl = AppConstants.baseUrl + "promoact/supplierFulls";
        if (!TextUtils.isEmpty(supplierId)) {
            map.put("companyUserId", supplierId);
        }

        BaseRequest request = OkHttpUtils.post(requestUrl);
        request.params(map);
        ((PostRequest) request).execute(new DialogApiListCallback<TicketInGoodsInfo>(this, TicketInGoodsInfo.class) {
            @Override
            public void onSuccess(List<TicketInGoodsInfo> list, Call call, Response response) {
                supplierFullList.clear();
                supplierFullList.addAll(list);
                if (list != null && list.size() > 0) {
                    for (int i = 0; i < list.size(); i++) {
                        fullActivityList.addAll(list.get(i).list);
                    }
                }
                fullReductionAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Requires a non-null "ticketType" extra, since it is compared with equals.
     * "BusinessHomeActivity" loads the supplier's full-reduction activities. "MyOrderAdapter"
     * shows the serialized ticketData from the Intent without a request. "MyProductCouponFragment"
     * loads the coupons for one item. Any other value loads the coupon centre.
     */
    public void setupAndLoad() {
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        ticketType = getIntent().getStringExtra("ticketType");
        ticketSource = getIntent().getStringExtra("ticketSource");
        supplierId = getIntent().getStringExtra("supplierId");
        supplyType = getIntent().getStringExtra("supplyType");
        if (ticketType.equals("BusinessHomeActivity")) {
            fullReductionAdapter = new CouponAdapter2(context,fullActivityList,ticketType);
            recyclerView.setAdapter(fullReductionAdapter);
            loadSupplierFulls(ticketType, ticketSource);
            initTitleBar("满减活动");
        }else if (ticketType.equals("MyOrderAdapter")) {
            // The list comes from the launching Intent, so this mode makes no network call. It
            // relies on the caller having put "ticketData".
            ticketData = (ArrayList<NewMyOrder.CompanyInfoDTOBean.PromoInfoDTOListBean>) getIntent().getSerializableExtra("ticketData");
            Logger.logError("Dsaasasddsadas", ticketData);
            recyclerView.setAdapter(new CouponReductionAdapter(context, ticketData));
            initTitleBar("满减活动");
        } else if (ticketType.equals("MyProductCouponFragment")) {
            ticketAllData = getIntent().getStringExtra("ticketAllData");
            ticketId = getIntent().getStringExtra("ticketId");
            productCouponAdapter = new CouponAdapter4(context, couponList);
            // The extras read just above feed the request: ticketAllData is the goods id and
            // ticketId the activity id.
            loadTicketInGoodsInfo(ticketAllData,supplierId,ticketId,ticketSource,supplyType);
            recyclerView.setAdapter(productCouponAdapter);
            initTitleBar("优惠券");
        } else {
            couponAdapter = new CouponAdapter4(context, couponList);
            recyclerView.setAdapter(couponAdapter);
            loadTicketList(ticketType, ticketSource);
            initTitleBar("领券中心");
        }
    }

    /**
     * The two full-reduction modes send MoneyBag "7", the value FullReductionActivity also uses;
     * every other mode sends "5".
     */
    @OnClick(R.id.btn_tx_right)
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (v.getId() == R.id.btn_tx_right) {
            Intent intent = new Intent(this, MoneyBagActivity.class);
            if ((ticketType.equals("BusinessHomeActivity"))||(ticketType.equals("MyOrderAdapter"))) {
                intent.putExtra("MoneyBag", "7");
            } else {
                intent.putExtra("MoneyBag", "5");
            }
            startActivity(intent);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Starts the screen only if UserPreferences.checkLogin passes; otherwise it returns without
     * starting anything. supplierId and ticketData are added only when present, so the screen
     * reads null for them, which the loaders handle with isEmpty. It never sets supplyType,
     * ticketAllData or ticketId, which "MyProductCouponFragment" mode reads.
     */
    public static void launchCoupons(Context context, String ticketType, String ticketSource, String supplierId, ArrayList<NewMyOrder.CompanyInfoDTOBean.PromoInfoDTOListBean> ticketData) {
        if (!UserPreferences.checkLogin(context))
            return;
        Intent intent = new Intent(context, GetCouponsActivity.class);
        intent.putExtra("ticketType", ticketType);
        intent.putExtra("ticketSource", ticketSource);
        if (!TextUtils.isEmpty(supplierId)) {
            intent.putExtra("supplierId", supplierId);
        }
        if (ticketData != null) {
            intent.putExtra("ticketData", ticketData);
        }
        context.startActivity(intent);
    }

    /**
     * Unlike launchCoupons, it makes no login check. supplyType is always put, even when null,
     * while the other optional values are added only when present.
     */
    public static void launchCouponsWithData(Context context, String ticketType, String ticketSource, String supplierId, ArrayList<NewMyOrder.CompanyInfoDTOBean.PromoInfoDTOListBean> ticketData, String ticketAllData, String ticketId,String supplyType){
        Intent intent = new Intent(context,GetCouponsActivity.class);
        intent.putExtra("ticketType",ticketType);
        intent.putExtra("ticketSource",ticketSource);
        intent.putExtra("supplyType",supplyType);
        if (!TextUtils.isEmpty(supplierId)){
            intent.putExtra("supplierId",supplierId);
        }
        if (ticketData!=null) {
            intent.putExtra("ticketData", ticketData);
        }
        if (!TextUtils.isEmpty(ticketAllData)) {
            intent.putExtra("ticketAllData", ticketAllData);
        }
        if (!TextUtils.isEmpty(ticketId)) {
            intent.putExtra("ticketId", ticketId);
        }
        context.startActivity(intent);
    }


}
