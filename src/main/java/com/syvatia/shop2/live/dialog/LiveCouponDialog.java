/*
 * Shows the live room's coupon list in a bottom dialog with pull-to-refresh and load-more paging
 * loaded from liveAuth/liveTicketList, and lets the anchor hand out a coupon through
 * liveAuth/checkTicket. setRoomInfo has to come first: it stores the room and loads page 1, and
 * every request reads the room's fields. Refresh and load-more change pageIndex and reload; a
 * failed request or a completed coupon use closes the dialog.
 */
package com.syvatia.shop2.live.dialog;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import com.aliyun.common.utils.DensityUtil;
import com.syvatia.shop2.R;
import com.syvatia.shop2.live.adapter.LiveCouponAdapter;
import com.syvatia.shop2.customview.cn.pulltorefresh_view.PullToRefreshRecyclerView;
import com.syvatia.shop2.customview.qincaoview.BaseDialog;
import com.syvatia.shop2.model.syvatiaBean.live.LiveAnchorCouponBean;
import com.syvatia.shop2.model.syvatiaBean.live.LiveRoomInfo;
import com.syvatia.shop2.net.ApiRequest;
import com.syvatia.shop2.net.callback.ApiStringCallback;
import com.syvatia.shop2.net.callback.DialogApiListCallback;
import com.syvatia.shop2.utils.syvatiaUtils.screen.ScreenUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 优惠券列表dialog
 */

public class LiveCouponDialog implements View.OnClickListener, PullToRefreshRecyclerView.OnRefreshAndLoadMoreListener  {

    private Context context;
    private BaseDialog dialog;
    private PullToRefreshRecyclerView couponList;
    private LiveCouponAdapter couponAdapter;
    private List<LiveAnchorCouponBean> coupons = new ArrayList<>();
    // 分页导航
    private int pageIndex = 1;
    /**
     * Sent with each list request; when pageIndex is 1 the result replaces the list, and higher
     * pages append to it.
     */
    private int pageSize = 10;
    //房间信息。
    private LiveRoomInfo roomInfo;

    public LiveCouponDialog(Context context) {
        this.context = context;
        initView();
    }

    public void initView() {
        View view =  LayoutInflater.from(context).inflate(R.layout.dialog_coupon_dialog,null);
        dialog = new BaseDialog(context, R.style.translucent_mdailog, view);
        dialog.width = ScreenUtils.getScreenWidth(context);
        // The height is the screen width plus DensityUtil.dip2px(context,50), so the dialog is
        // slightly taller than it is wide.
        dialog.height = ScreenUtils.getScreenWidth(context) +  DensityUtil.dip2px(context,50);
        dialog.getWindow().setWindowAnimations(R.style.common_animation_style);


        // 优惠券
        couponList = (PullToRefreshRecyclerView) view.findViewById(R.id.couponRecyclerView);
        // The adapter is given this as its click listener, so use-button clicks reach onClick with
        // the coupon bean set as the view tag.
        couponAdapter = new LiveCouponAdapter(context, R.layout.item_live_coupon, coupons,1,this);
        couponList.setAdapter(couponAdapter,new LinearLayoutManager(this.context));
        couponList.setOnRefreshAndLoadMoreListener(this);
    }


    public void show() {
        if(!dialog.isShowing()) {
            dialog.setGravity(Gravity.BOTTOM);
            dialog.show();
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // Only the use button is handled, and its tag has to be that row's LiveAnchorCouponBean.
        if (view.getId() == R.id.itemCouponsUseThe) {
            // 调用使用优惠券接口。
            useCoupon(((LiveAnchorCouponBean)view.getTag()).getTicketId());

        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void onLoadMoreRequested() {
        // The page number advances before the request and is not rolled back if the request fails;
        // the error handler closes the dialog.
        pageIndex = pageIndex + 1;    //分页
        loadCoupons();
    }

    @Override
    public void onRefresh() {
        pageIndex =1;    //分页
        loadCoupons();
    }

    // 这个对话框所需要的房间信息
    public void setRoomInfo(LiveRoomInfo liveRoomInfo) {
        roomInfo = liveRoomInfo;
        // Resetting paging makes the first load replace any coupons left from a previous room.
        pageIndex = 1;
        loadCoupons();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.cancel();
        }
    }

    //加载优惠券列表
    public void loadCoupons() {

        // 获取优惠券列表信息。
        Map<String,String > couponMap  = new HashMap<>();
        // The page number is sent under the key pageCount.
        couponMap.put("pageCount", pageIndex+ ""); //页码
        couponMap.put("pageSize", pageSize + ""); //每页数量
        couponMap.put("liveId", roomInfo.getId());

        ApiRequest.getWithParams("liveAuth/liveTicketList",couponMap,new DialogApiListCallback<LiveAnchorCouponBean>(context, LiveAnchorCouponBean.class) {

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);

                LiveCouponDialog.this.dismiss();
            }

            @Override
            public void onSuccess(List<LiveAnchorCouponBean> response, Call call, Response response2) {
                //刷新重置
                if (pageIndex == 1) {
                    // Page 1 replaces the items and later pages append; the flag is true only when
                    // this page returned at least one coupon.
                    couponList.resetItems(response, response.size() > 0 ? true : false);
                } else {
                    couponList.setItems(response, response.size() > 0 ? true : false);
                }
            }
        },null);
    }

    //使用优惠券
    public void useCoupon(String ticketId) {
        Map<String,String> couponMap  = new HashMap<>();
        couponMap.put("ticketId", ticketId);
        // presenterUserId and presenterId both take the room's user id, and liveInfoId below uses
        // getRoomId, while the list request uses getId.
        couponMap.put("presenterUserId", roomInfo.getUserId());
        couponMap.put("presenterId", roomInfo.getUserId());
        couponMap.put("recipientId", "");
        couponMap.put("recipientName", "");
        couponMap.put("groupId", roomInfo.getGroupId());
        couponMap.put("liveInfoId", roomInfo.getRoomId());



        // The dialog closes after the request whether it succeeds or fails; the list is not
        // reloaded here.
        ApiRequest.getWithParams("liveAuth/checkTicket",couponMap,new ApiStringCallback(){
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);

                LiveCouponDialog.this.dismiss();
            }

            @Override
            public void onSuccess(String str, Call call, Response response) {
                LiveCouponDialog.this.dismiss();
            }
        },null);
    }

}
