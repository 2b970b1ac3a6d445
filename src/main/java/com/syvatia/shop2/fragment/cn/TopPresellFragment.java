/*
 * Shows the presale price block of a product page. The product details arrive as a serializable
 * argument keyed by the model's simple class name. onCreateView inflates the layout and binds the
 * fields, and onViewCreated fills in the minEarnestAmount and minTotalAmount prices and the
 * final-payment window. The binding is released in onDestroyView.
 */
package com.syvatia.shop2.fragment.cn;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syvatia.shop2.R;
import com.syvatia.shop2.customview.cn.ParticularsPresellPriceTextView;
import com.syvatia.shop2.model.cn.CommodityProductDetails;
import com.syvatia.shop2.utils.common.NumberUtils;

public class TopPresellFragment extends BaseFragment {

    @Bind(R.id.ruleBtn)
    Button ruleBtn;
    @Bind(R.id.labelTv)
    TextView labelTv;
    @Bind(R.id.minBookPicLabel)
    TextView minBookPicLabel;
    @Bind(R.id.minBookPicTv)
    ParticularsPresellPriceTextView minBookPicTv;
    @Bind(R.id.minSellPicLable)
    TextView minSellPicLable;
    @Bind(R.id.minSellPicTv)
    ParticularsPresellPriceTextView minSellPicTv;
    @Bind(R.id.payEndTv)
    TextView payEndTv;
    @Bind(R.id.deliverTimeTv)
    TextView deliverTimeTv;
    @Bind(R.id.presell_dateLayout)
    RelativeLayout presellDateLayout;
    CommodityProductDetails productDetails;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The arguments must hold the details under this key. If they do not, productDetails is
        // null and onViewCreated throws on its first read.
        productDetails = (CommodityProductDetails) getArguments().getSerializable(CommodityProductDetails.class.getSimpleName());
        getArguments().getLong("Time");
        View view = inflater.inflate(R.layout.fragment_top_presell, container, false);
        // Binding has to happen here because onViewCreated, which runs next, writes to the bound
        // fields.
        ButterKnife.bind(this,view);


        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after super nulls the view fields, so the fragment does not hold the old
        // hierarchy.
        ButterKnife.unbind(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        minBookPicTv.setPriceText(NumberUtils.formatPrice(productDetails.minEarnestAmount));
        minSellPicTv.setPriceText(NumberUtils.formatPrice(productDetails.minTotalAmount));

        // Only presellPayType "1" shows the final-payment start~end range; any other value hides
        // the row. presellPayType must not be null, since equals is called on it.
        if(productDetails.presellPayType.equals("1")){
            payEndTv.setText("付尾款截止时间 " + productDetails.finalPaymentStartDate + "~" + productDetails.finalPaymentDate);
        }else {
            payEndTv.setVisibility(View.GONE);
        }

    }

    @OnClick(R.id.ruleBtn)
    public void onClick() {
    }

}
