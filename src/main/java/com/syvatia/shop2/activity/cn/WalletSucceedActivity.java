/*
 * Shows the recharge-success screen from the amounts held in the static
 * ImageLoaderApplication.moneyBagEdit, which this activity reads but never sets. onCreate binds
 * the views, adjusts the layout when the cashback string is exactly "0.00", and fills in the
 * amounts through showRechargeResult. It then posts MoneyBagEvent(3) on the EventBus for
 * subscribers elsewhere.
 */
package com.syvatia.shop2.activity.cn;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.syvatia.shop2.event.MoneyBagEvent;
import com.syvatia.shop2.model.cn.MoneyBagEdit;
import com.syvatia.shop2.service.cn.ImageLoaderApplication;
import com.syvatia.shop2.utils.common.NumberUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import de.greenrobot.event.EventBus;

public class WalletSucceedActivity extends ActivityBase {
    /**
     * These are parsed from the strings in moneyBagEdit; totalAmount is always rechargeAmount plus
     * cashAmount.
     */
    double cashAmount, rechargeAmount, totalAmount;
    @Bind(R.id.back_btn)
    ImageButton backBtn;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.money_win_text)
    TextView moneyWinText;
    @Bind(R.id.commitBtn)
    Button commitBtn;
    @Bind(R.id.money_win_sufficient)
    TextView moneyWinSufficient;
    @Bind(R.id.money_win_cash)
    TextView moneyWinCash;
    @Bind(R.id.wallet_tv)
    TextView walletTv;

    /**
     * 显示充值金额、返现金额与合计金额
     */
    public void showRechargeResult() {
        MoneyBagEdit edit = ImageLoaderApplication.moneyBagEdit;
        // With no edit object the text views keep their layout defaults.
        if (null == edit) return;
        /**成功充入多少钱*/
        moneyWinSufficient.setText("成功充入" + edit.tx + "元");
        /**返现多少钱*/
        moneyWinCash.setText("返现" + edit.tex + "元");
        // A null or empty cashback string counts as zero; otherwise it is parsed. For example, tx
        // "100" and tex "5.5" give a total of 105.5, which formatPrice then formats.
        if (!TextUtils.isEmpty(edit.tex)) {
            cashAmount = NumberUtils.parseDoubleSafe(edit.tex);
        } else {
            cashAmount = 0;
        }
        // tx goes to parseDoubleSafe without the emptiness check that tex gets.
        rechargeAmount = NumberUtils.parseDoubleSafe(edit.tx);
        totalAmount = rechargeAmount + cashAmount;
        moneyWinText.setText(NumberUtils.formatPrice(totalAmount));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_money_win);
        ButterKnife.bind(this);
        initTitleBar("充值结果");
        MoneyBagEdit edit = ImageLoaderApplication.moneyBagEdit;
        if (null != edit) {
            // Only the exact string "0.00" matches, so "0" or "0.0" leaves walletTv visible and
            // the button text unchanged.
            if (null != edit.tex && edit.tex.equals("0.00")) {
                walletTv.setVisibility(View.GONE);
                commitBtn.setText("再次充值");
            }
        }
        showRechargeResult();
        commitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // The event is posted at the end of onCreate, after the amounts are shown.
        EventBus.getDefault().post(new MoneyBagEvent(3));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
