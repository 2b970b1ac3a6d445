package com.syvatia.shop2.fragment.cn;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvatia.shop2.R;
import com.syvatia.shop2.activity.cn.GetCouponsActivity;
import com.syvatia.shop2.model.cn.TicketInGoodsInfo;
import com.syvatia.shop2.net.ApiRequest;
import com.syvatia.shop2.net.ServerConfig;
import com.syvatia.shop2.net.callback.ApiListCallback;
import com.syvatia.shop2.service.cn.ImageLoaderApplication;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import c.a.a.a_2;
import okhttp3.Call;
import okhttp3.Response;

/**
 * The offers row of a product page: the product's coupon and promotion groups in one line, shown
 * only when there are any. A tap opens GetCouponsActivity in its "MyProductCouponFragment" mode
 * with the same product.
 */
public class MyProductCouponFragment extends BaseFragment {
    private View rootLayout;
    private TextView couponText;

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
        rootLayout = inflater.inflate(R.layout.fragment_my_product_coupon, container, false);
        couponText = (TextView) rootLayout.findViewById(R.id.my_product_coupon_text);
        final Bundle args = getArguments();
        rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GetCouponsActivity.launchCouponsWithData(context, "MyProductCouponFragment", args.getString("type"),
                        args.getString("companyUserId"), null, args.getString("goodsId"), args.getString("actId"),
                        args.getString("supplyType"));
            }
        });
        loadTickets(args);
        return rootLayout;
    }

    /** The same request GetCouponsActivity makes for this product. */
    private void loadTickets(Bundle args) {
        Map<String, String> map = new HashMap<>();
        map.put("goodsId", args.getString("goodsId"));
        map.put("userId", ImageLoaderApplication.getSharedPreferences().getString("userId", ""));
        map.put("companyUserId", args.getString("companyUserId"));
        map.put("supplyType", args.getString("supplyType"));
        if (args.getString("actId") != null) {
            map.put("actId", args.getString("actId"));
        }
        map.put("type", TextUtils.isEmpty(args.getString("type")) ? "0" : args.getString("type"));
        a_2.c(ServerConfig.baseUrl + "ticket/getTicketInGoodsInfo").a(map).a(this)
                .a(new ApiListCallback<TicketInGoodsInfo>(TicketInGoodsInfo.class) {
                    @Override
                    public void onSuccess(List<TicketInGoodsInfo> list, Call call, Response response) {
                        StringBuilder text = new StringBuilder();
                        for (TicketInGoodsInfo info : list) {
                            String line = TextUtils.isEmpty(info.promoDescription) ? info.typeName : info.promoDescription;
                            if (!TextUtils.isEmpty(line)) {
                                text.append(text.length() > 0 ? "  " : "").append(line);
                            }
                        }
                        couponText.setText(text);
                        rootLayout.setVisibility(text.length() > 0 ? View.VISIBLE : View.GONE);
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ApiRequest.cancel(this);
    }
}
