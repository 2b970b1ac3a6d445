/*
 * Shows a product's sample offer and lets the user apply for it. The details come from the
 * arguments. onViewCreated fills in the sample price, the stock and claimed counts, the freight
 * text and the supply kind. The apply button builds a one-item JSON order and submits it through
 * PurchaseSubmitter with type "6" and the product's companyUserId.
 */
package com.syvatia.shop2.fragment.cn;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syvatia.shop2.R;
import com.syvatia.shop2.customview.cn.PriceTextView;
import com.syvatia.shop2.model.cn.CommodityProductDetails;
import com.syvatia.shop2.utils.common.NumberUtils;
import com.syvatia.shop2.utils.common.PurchaseSubmitter;

import org.json.JSONArray;
import org.json.JSONObject;

public class TopTakeSampleFragment extends BaseFragment {

    @Bind(R.id.priceLabelTv)
    TextView priceLabelTv;
    @Bind(R.id.priceTv)
    PriceTextView priceTv;
    @Bind(R.id.applyBtn)
    Button applyBtn;
    @Bind(R.id.numTv)
    TextView numTv;
    @Bind(R.id.typeTv)
    TextView typeTv;
    @Bind(R.id.freightTv)
    TextView freightTv;
    CommodityProductDetails productDetails;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_top_take_sample, container, false);
        // Read after inflation here, but still before onViewCreated, which depends on it being
        // set.
        productDetails = (CommodityProductDetails) getArguments().getSerializable(CommodityProductDetails.class.getSimpleName());
        ButterKnife.bind(this,view);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // samplePrice is parsed to a number and then formatted, so the price shows in NumberUtils'
        // format rather than as the raw string.
        double nowPrice = NumberUtils.parseDoubleSafe(productDetails.samplePrice);
        priceTv.setPriceText(NumberUtils.formatPrice(nowPrice));
        String unit = productDetails.measurementUnit;
       // An empty or null unit falls back to a default that follows both numbers. For example,
       // stock 10 and claimed 3 with no unit show the default unit after 10 and after 3.
       if (TextUtils.isEmpty(unit)) {
            unit = "件";
        }
        numTv.setText("样品数量: " + productDetails.sampleStock + unit + "/已领" + productDetails.sampleSaleNum + unit);
        freightTv.setText("运费: " + productDetails.sampleFreightTempletStr);
        // supplyType "1" and "2" pick two fixed descriptions and any other value picks a third. A
        // null supplyType throws here.
        if (productDetails.supplyType.equals("1")) {
           typeTv.setText("样品说明: 现货");
        } else if (productDetails.supplyType.equals("2")) {
           typeTv.setText("样品说明: 预售");
       } else {
          typeTv.setText("样品说明: 未知");
       }
    }

    @OnClick(R.id.applyBtn)
    public void onClick() {
        // Any exception while building or submitting is printed and a short failure message is
        // shown.
        try {
           // The order is a JSON array holding a single object, serialized to a string for
           // submitPurchase.
           JSONArray array = new JSONArray();
           JSONObject object = new JSONObject();
           object.put("productId", productDetails.goodsId);
           // productNumber and quantityOrdered are sent as the fixed strings "1" and "0".
           object.put("productNumber", "1");
           object.put("quantityOrdered", "0");
           object.put("productPrice",productDetails.samplePrice);
           // sampleId is added only when it is non-empty, so the key is left out rather than sent
           // blank.
           if(!TextUtils.isEmpty(productDetails.sampleId)){
               object.put("sampleId",productDetails.sampleId);
           }
           array.put(object);
            PurchaseSubmitter.submitPurchase(context, "6", array.toString(), productDetails.companyUserId);
        } catch (Exception ex) {
           ex.printStackTrace();
           Toast.makeText(context, "申请样品失败", Toast.LENGTH_SHORT).show();
        }
    }


}
