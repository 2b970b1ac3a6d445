/*
 * Lists the offers for one product and sends a tap to the matching coupon screen. newInstance
 * packs five strings into the arguments. onCreateView builds the list over the tickets list, wires
 * the tap handler and starts loadTickets with those same arguments. The server reply refills
 * tickets and redraws the adapter. The request is tagged with this fragment, which is also the
 * object onDestroyView hands to ApiRequest.cancel.
 */
package com.syvatia.shop2.fragment.cn;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.syvatia.shop2.R;
import com.syvatia.shop2.activity.cn.GetCouponsActivity;
import com.syvatia.shop2.adapter.cn.MyProductCouponAdpater;
import com.syvatia.shop2.model.cn.TicketInGoodsInfo;
import com.syvatia.shop2.net.ApiRequest;
import com.syvatia.shop2.net.ServerConfig;
import com.syvatia.shop2.net.callback.ApiListCallback;
import com.syvatia.shop2.service.cn.ImageLoaderApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.lzy.okhttputils.OkHttpUtils;
import okhttp3.Call;
import okhttp3.Response;

/**
 * The offers rows of a product page: one row per promotion group and coupon group of the product.
 * A coupon row opens GetCouponsActivity in its "MyProductCouponFragment" mode for the same
 * product, a promotion row its full-reduction mode for the supplier.
 */
public class MyProductCouponFragment extends BaseFragment {
    /**
     * The adapter holds this list by reference: loadTickets changes it in place and then calls
     * notifyDataSetChanged. Reassigning the field would leave the adapter showing the old list.
     */
    private final List<TicketInGoodsInfo> tickets = new ArrayList<>();
    private MyProductCouponAdpater adapter;

    public static MyProductCouponFragment newInstance(String goodsId, String companyUserId, String actId, String type, String supplyType) {
        MyProductCouponFragment fragment = new MyProductCouponFragment();
        Bundle args = new Bundle();
        args.putString("goodsId", goodsId);
        args.putString("companyUserId", companyUserId);
        args.putString("actId", actId);
        args.putString("type", type);
        args.putString("supplyType", supplyType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_product_coupon, container, false);
        ListView listView = (ListView) view.findViewById(R.id.my_product_coupon_list);
        // context is set in BaseFragment.onAttach, which runs before onCreateView.
        adapter = new MyProductCouponAdpater(context, tickets);
        listView.setAdapter(adapter);
        // Final so the click handler can read the same Bundle later, when a row is tapped.
        final Bundle args = getArguments();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // A row of type 1 opens the product mode and passes all five arguments. Any other
                // type opens the supplier mode with only companyUserId and an empty type.
                if (tickets.get(position).type == 1) {
                    GetCouponsActivity.launchCouponsWithData(context, "MyProductCouponFragment", args.getString("type"),
                            args.getString("companyUserId"), null, args.getString("goodsId"), args.getString("actId"),
                            args.getString("supplyType"));
                } else {
                    GetCouponsActivity.launchCoupons(context, "BusinessHomeActivity", "", args.getString("companyUserId"), null);
                }
            }
        });
        loadTickets(args);
        return view;
    }

    /** The same request GetCouponsActivity makes for this product. */
    private void loadTickets(Bundle args) {
        Map<String, String> map = new HashMap<>();
        map.put("goodsId", args.getString("goodsId"));
        // An empty userId is sent when no user id has been saved.
        map.put("userId", ImageLoaderApplication.getSharedPreferences().getString("userId", ""));
        map.put("companyUserId", args.getString("companyUserId"));
        map.put("supplyType", args.getString("supplyType"));
        // actId is sent only when it was given. type, by contrast, is always sent and falls back
        // to "0" when it is missing or empty.
        if (args.getString("actId") != null) {
            map.put("actId", args.getString("actId"));
        }
        map.put("type", TextUtils.isEmpty(args.getString("type")) ? "0" : args.getString("type"));
        // The tag is the same object that onDestroyView passes to ApiRequest.cancel.
        OkHttpUtils.post(ServerConfig.baseUrl + "ticket/getTicketInGoodsInfo").params(map).tag(this)
                .execute(new ApiListCallback<TicketInGoodsInfo>(TicketInGoodsInfo.class) {
                    @Override
                    public void onSuccess(List<TicketInGoodsInfo> list, Call call, Response response) {
                        // Clearing first makes each reply replace the rows instead of adding to
                        // them. A null list leaves the rows empty.
                        tickets.clear();
                        if (list != null) {
                            tickets.addAll(list);
                        }
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Passes this fragment, the tag set on the request in loadTickets.
        ApiRequest.cancel(this);
    }
}
