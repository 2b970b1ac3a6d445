/*
 * Lists the user's coupons for one ticket type and source, usable ones first and the rest after.
 * newInstance stores both values as arguments. onCreateView binds the views and reads the values
 * back. onViewCreated attaches the adapter to the coupons list and posts the request. The callback
 * refills that same list in place, so the adapter sees the new items. When the reply is empty, the
 * callback also inserts a placeholder view at the top of the list's parent layout.
 */
package com.syvatia.shop2.fragment.cn;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.request.BaseRequest;
import com.lzy.okhttputils.request.PostRequest;

import com.syvatia.shop2.R;
import com.syvatia.shop2.adapter.cn.CouponAdapter3;
import com.syvatia.shop2.adapter.cn.recyclerViewAdpterHelper.entity.MultiItemEntity;
import com.syvatia.shop2.model.cn.Coupon;
import com.syvatia.shop2.net.callback.DialogApiListCallback;
import com.syvatia.shop2.utils.common.AppConstants;
import com.syvatia.shop2.utils.common.CouponUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class MyCouponFragment extends BaseFragment {
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * The adapter holds this exact list object, so it is cleared and refilled, never reassigned.
     */
    List<MultiItemEntity> coupons = new ArrayList<>();
    CouponAdapter3 adapter;
    /**
     * Static, so the value is shared by every instance. It is overwritten at the start of each
     * load's classification.
     */
    static String currentDate;
    String ticketType;
    String ticketSource;
    private View emptyView;

    /**
     * ticketType and ticketSource go into the arguments under their own names. onCreateView reads
     * both back from the arguments.
     */
    public static MyCouponFragment newInstance(String ticketType, String ticketSource) {
        Bundle args = new Bundle();
        args.putString("ticketType", ticketType);
        args.putString("ticketSource", ticketSource);
        MyCouponFragment fragment = new MyCouponFragment();
        fragment.setArguments(args);
        return fragment;
    }
    private void loadCoupons(String ticketType,String ticketSource) {
        String url = AppConstants.baseUrl + "ticket/getUserTicketList";
        Map<String, String> params = new HashMap<>();
        params.put("ticketType",ticketType);
        params.put("ticketSource", ticketSource);
        BaseRequest request = OkHttpUtils.post(url);
        request.params(params);
        ((PostRequest) request).execute(new DialogApiListCallback<Coupon>(context,Coupon.class) {
            @Override
            public void onSuccess(List<Coupon> data, Call call, Response response) {
                coupons.clear();
                // recyclerView is null after onDestroyView unbinds it, so a reply arriving late
                // skips the placeholder.
                if (data.size() <= 0 && recyclerView != null){
                    //显示一个空的View
                    LinearLayout linearLayout= (LinearLayout) recyclerView.getParent();//得到RecyclerView的父布局
                    showEmptyView();
                    LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    linearLayout.addView(emptyView,0,params);//将这个emptyView添加到linearLayout中
                }
                currentDate = getDate();//获得到现在的时间
                List<MultiItemEntity> disabled_list=new ArrayList<>();//失效券
                for (Coupon coupon : data) {
                    // Status 0 makes item type 1, and any other status makes type 3. For coupons
                    // A, B and C with statuses 0, 2 and 0, the list becomes A, C, B.
                    int status = CouponUtils.getCouponStatus(coupon, currentDate);
                    if (status == 0){
                        coupon.setItemType(1);
                        coupons.add(coupon);
                    }else {
                        coupon.setItemType(3);
                        disabled_list.add(coupon);
                    }
                }
                //如果失效列表不为空,就添加至coupons
                if (!disabled_list.isEmpty()){
                    coupons.addAll(disabled_list);
                }
                // Notifying is required because the list changed in place without the adapter
                // knowing.
                adapter.notifyDataSetChanged();
            }
        });
    }
    /**
     * Inflates the view only once per fragment view. Ticket type "2" gets the cash-coupon text and any other value
     * gets the coupon text. ticketType must be non-null.
     */
    protected void showEmptyView() {
        if (emptyView == null) {
            emptyView = View.inflate(context, R.layout.emtry_view, null);
            TextView none_text= (TextView) emptyView.findViewById(R.id.none_text);
            if(ticketType.equals("1")){
                none_text.setText("暂无优惠券");
            }else if(ticketType.equals("2")){
                none_text.setText("暂无现金券");
            }else {
                none_text.setText("暂无优惠券");
            }
            // setOnClickListener marks the view clickable even with a null listener, so taps on
            // the placeholder do not reach the views behind it.
            emptyView.setOnClickListener(null);
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_coupon, container, false);
        ButterKnife.bind(this, view);
        // getArguments is dereferenced without a check, so the fragment must be created through
        // newInstance.
        ticketType=getArguments().getString("ticketType");
        ticketSource=getArguments().getString("ticketSource");
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // Dropping the placeholder makes the next view inflate a fresh one, instead of adding a
        // view that still sits in the old layout.
        emptyView = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new CouponAdapter3(context,coupons);
        recyclerView.setAdapter(adapter);
        // Runs each time the view is created, so returning to this fragment fetches the coupons
        // again.
        loadCoupons(ticketType,ticketSource);
    }
}
