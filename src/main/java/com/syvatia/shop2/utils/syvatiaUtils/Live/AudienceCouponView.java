/*
 * Runs the audience coupon list of a live room inside a given view: it finds the pull-to-refresh
 * list, binds an adapter to a shared coupon list and pages coupons from the server. Refresh,
 * load-more and loadRoom set the shared page counter and then call loadCoupons. Page 1 results go
 * to resetItems and later pages to setItems. A tap reported by the adapter with type 1 switches
 * the goods dialog to its first tab. Any other type stores the tapped coupon and requests that
 * ticket. The reply updates that coupon's status and redraws its row.
 */
package com.syvatia.shop2.utils.syvatiaUtils.Live;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvatia.shop2.R;
import com.syvatia.shop2.live.adapter.LiveCouponAdapter;
import com.syvatia.shop2.live.dialog.LiveGoodsDialog;
import com.syvatia.shop2.model.syvatiaBean.live.LiveAnchorCouponBean;
import com.syvatia.shop2.model.syvatiaBean.live.LiveCouponsResultBean;
import com.syvatia.shop2.model.syvatiaBean.live.LiveRoomInfo;
import com.syvatia.shop2.customview.cn.pulltorefresh_view.PullToRefreshRecyclerView;
import com.syvatia.shop2.net.ApiRequest;
import com.syvatia.shop2.net.callback.ApiListCallback;
import com.syvatia.shop2.net.callback.DialogApiBeanCallback;
import com.syvatia.shop2.utils.syvatiaUtils.UserPreferences;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 *       主播优惠券页面
 */

public class AudienceCouponView implements PullToRefreshRecyclerView.OnRefreshAndLoadMoreListener,View.OnClickListener, LiveCouponAdapter.OnCouponBackListener {
    private Context context;
    private View view;
    private PullToRefreshRecyclerView mRecyclerView;
    private LinearLayout mReloadView;
    /**
     * 1-based page number shared by refresh, load-more and loadRoom; it is sent as pageCount.
     */
    private int page=1;
    private int pagesize=10;
    private List<LiveAnchorCouponBean> liveAnchorCouponBeans=new ArrayList<>();
    private LiveCouponAdapter liveAnchorCouponAdapter;
    private TextView funHomeTv;
    private LiveAnchorCouponBean liveAnchorCouponBean;
    /**
     * Position of the last tapped coupon; getTicket's reply uses whatever position and coupon are
     * stored when it arrives.
     */
    private int postion;
    private LiveRoomInfo liveRoomInfo;
    private LiveGoodsDialog anchorSaleGoodDialog;

    public AudienceCouponView(Context context, View view, LiveRoomInfo liveRoomInfo, LiveGoodsDialog anchorSaleGoodDialog) {
        this.context=context;
        this.view = view;
        this.liveRoomInfo = liveRoomInfo;
        this.anchorSaleGoodDialog=anchorSaleGoodDialog;
        initView();
    }

    public void loadCoupons(){
        Map<String,String> mParams = new HashMap<>();
        // Captured so the error handler can tell whether page has moved on since this request was
        // sent.
        final int requestedPage = page;
        mParams.put("pageCount", "" + page);
        mParams.put("pageSize", "" + pagesize);
        // Requires liveRoomInfo to be set; loadRoom replaces it before loading.
        mParams.put("liveId",liveRoomInfo.getId());
        mParams.put("uid", UserPreferences.getUserId());
        ApiRequest.postWithParams("liveAuth/liveUserTicketList", mParams, new ApiListCallback<LiveAnchorCouponBean>(LiveAnchorCouponBean.class) {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // A failed load-more steps back so the same page is requested again.
                if (requestedPage > 1 && page == requestedPage) {
                    // If a refresh has set page back to 1 in the meantime, page no longer matches
                    // and is left alone. A page 1 failure never decrements, so page stays at least
                    // 1.
                    page--;
                }
            }

            @Override
            public void onSuccess(List<LiveAnchorCouponBean> result, Call call, Response response) {
                // Reads the current page field, not requestedPage. The second argument passes
                // whether this page returned any items.
                if (page==1){
                    mRecyclerView.resetItems(result, result.size() > 0);
                }else {
                    mRecyclerView.setItems(result, result.size() > 0);
                }
            }
        }, null);
    }

    public void getTicket(String ticketId) {
        Map<String, String> mParams = new HashMap<>();
        mParams.put("ticketId", ticketId);
        mParams.put("uid", UserPreferences.getUserId());
        ApiRequest.postWithParams("liveAuth/liveGetTicket", mParams, new DialogApiBeanCallback<LiveCouponsResultBean>(context, LiveCouponsResultBean.class) {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }

            @Override
            public void onSuccess(LiveCouponsResultBean result, Call call, Response response) {
                //根据领取结果更新优惠券的领取状态
                if (result.getType()==0) {
                    liveAnchorCouponBean.setUserTicketStatus(1);
                }else if (result.getType()==2){
                    liveAnchorCouponBean.setUserTicketStatus(2);
                }else if (result.getType()==3){
                    liveAnchorCouponBean.setUserTicketStatus(2);
                }
                liveAnchorCouponAdapter.notifyItemChanged(postion);
            }
        }, null);
    }

    public void initView() {
        mRecyclerView = view.findViewById(R.id.PullToRefreshRecyclerView);
        mReloadView = view.findViewById(R.id.mReloadView);
        funHomeTv = view.findViewById(R.id.funHomeTv);
        // The adapter is built over the same list object this class holds, and this instance is
        // passed in as well as set as the coupon callback.
        liveAnchorCouponAdapter=new LiveCouponAdapter(context,R.layout.item_live_coupon,liveAnchorCouponBeans,0,this);
        liveAnchorCouponAdapter.setOnCouponBackListener(this);
        mRecyclerView.setAdapter(liveAnchorCouponAdapter,new LinearLayoutManager(context));
        mRecyclerView.setOnRefreshAndLoadMoreListener(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        v.getId();
        // Reports the click to the analytics helper.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onLoadMoreRequested() {
        // Advances before loading; loadCoupons steps back again if this page fails.
        page++;
        loadCoupons();
    }

    @Override
    public void onRefresh() {
        page=1;
        loadCoupons();
    }

    @Override
    public void onCouponBack(LiveAnchorCouponBean liveAnchorCouponBean, int postion,int type) {
        this.postion=postion;
        if (type==1){
            anchorSaleGoodDialog.resetToFirstTab();
        }else{
            this.liveAnchorCouponBean=liveAnchorCouponBean;
            getTicket(liveAnchorCouponBean.getTicketId());
        }
    }

    public void loadRoom(LiveRoomInfo liveRoomInfo) {
        // A room switch restarts from page 1, so the result goes to resetItems instead of being
        // added to the old room's coupons.
        this.liveRoomInfo=liveRoomInfo;
        page=1;
        loadCoupons();
    }
}
