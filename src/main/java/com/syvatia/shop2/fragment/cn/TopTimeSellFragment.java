/*
 * Shows a flash-sale product header: minimum order quantity, sale price, struck-through minPrice,
 * a sold-percentage bar and a countdown. The product details and a timestamp in milliseconds come
 * from the arguments. onViewCreated derives everything from them and compares the sale's start and
 * end times against that timestamp instead of the device clock. The countdown starts only while
 * the sale is running and availableStockNum is positive.
 */
package com.syvatia.shop2.fragment.cn;

import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.syvatia.shop2.R;
import com.syvatia.shop2.customview.cn.TimeSellProgressBar;
import com.syvatia.shop2.model.cn.CommodityProductDetails;
import com.syvatia.shop2.utils.common.CountdownTextUpdater;
import com.syvatia.shop2.utils.common.NumberUtils;

import java.text.SimpleDateFormat;

public class TopTimeSellFragment extends BaseFragment {


    @Bind(R.id.bookNumTv)
    TextView bookNumTv;
    @Bind(R.id.seckillPriceTv)
    TextView seckillPriceTv;
    @Bind(R.id.lastPriceTv)
    TextView lastPriceTv;
    @Bind(R.id.seconds_red_dataLayout)
    LinearLayout secondsRedDataLayout;
    @Bind(R.id.timeLabelTv)
    TextView timeLabelTv;
    @Bind(R.id.dayTimeTv)
    TextView dayTimeTv;
    @Bind(R.id.timeTv1)
    TextView timeTv1;
    @Bind(R.id.pointTv1)
    TextView pointTv1;
    @Bind(R.id.timeTv2)
    TextView timeTv2;
    @Bind(R.id.pointTv2)
    TextView pointTv2;
    @Bind(R.id.timeTv3)
    TextView timeTv3;
    @Bind(R.id.time_layout)
    LinearLayout timeLayout;
    @Bind(R.id.secondProgressBar)
    TimeSellProgressBar secondProgressBar;
    @Bind(R.id.seconds_yellow_dataLayout)
    LinearLayout secondsYellowDataLayout;
    CountdownTextUpdater countDown;

    CommodityProductDetails productDetails;
    /**
     * Milliseconds from the "Time" argument. If that argument is absent it stays 0, which makes
     * every start time look like the future.
     */
    long serverTime = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_top_time_sell, container, false);
        ButterKnife.bind(this,view);

        productDetails = (CommodityProductDetails) getArguments().getSerializable(CommodityProductDetails.class.getSimpleName());
        serverTime = getArguments().getLong("Time");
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

        String unit = productDetails.measurementUnit;
        if (TextUtils.isEmpty(unit)) {
            unit = "件";
        }
        bookNumTv.setText(productDetails.mimimumOrderQuantity + unit + "起订");

        seckillPriceTv.setText(productDetails.seckillPrice);

        String lastP = NumberUtils.formatPrice(NumberUtils.parseDoubleSafe(productDetails.minPrice));
        lastPriceTv.setText("¥" + lastP);
        // setFlags replaces the paint's existing flags, so anti-aliasing is passed in alongside
        // strike-through.
        lastPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        lastPriceTv.getPaint().setAntiAlias(true);

        int saleNum = NumberUtils.parseIntSafe(productDetails.saleNum);
        int stockNum = NumberUtils.parseIntSafe(productDetails.stockNum);
        // Sold share in percent, or 0 when stock is not positive. For example, saleNum 30 and
        // stockNum 120 give 25.0, which is rounded to 25 for the bar; the text shows the formatted
        // value and 90 remaining.
        double progress = stockNum > 0 ? saleNum *1.0f / stockNum*100 : 0;
        int rd = (int) Math.round(progress);
        String progressStr = "已秒杀 " + NumberUtils.formatPrice(progress) + "% , 剩余 "+(stockNum-saleNum)+" 件";

        secondProgressBar.setView(rd, progressStr);


        // The start and end times must match this pattern. A failed parse or a null value is
        // caught below, leaving the labels as they are and no countdown running.
        SimpleDateFormat fm = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            int surplusNum = NumberUtils.parseIntSafe(productDetails.availableStockNum);
            // With no available stock nothing below runs, so the time label and countdown keep
            // their layout state.
            if (surplusNum > 0) {
                long endTime = fm.parse(productDetails.seckillEndTime).getTime();
                long startTime = fm.parse(productDetails.seckillStartTime).getTime();
                long now = serverTime;
                // Differences are in whole seconds, truncated toward zero. For example, an end
                // time 90500 ms after now gives e = 90.
                long e = (endTime - now) / 1000;
                long s = (startTime - now) / 1000;
                // The countdown starts only once the start time is reached (s = 0 counts) and the
                // end is still ahead. A sale that has already ended gets the after-start label but
                // no countdown.
                if (s <= 0 && e > 0) {
                    countDown = new CountdownTextUpdater(e, dayTimeTv, timeTv1, timeTv2, timeTv3);
                    countDown.start("day");
                }
                if (s > 0) {
                    timeLabelTv.setText("距开始");
                } else {
                    timeLabelTv.setText("距结束");
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

}
