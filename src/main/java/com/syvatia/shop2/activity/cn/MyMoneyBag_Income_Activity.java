/*
 * Shows a single wallet entry that the previous screen passes in whole as a serialized
 * Moneybag.Item under the extra key "Moneybag.Item". onCreate binds the views, sets the title and
 * fills every row locally, without any network call. An incexpType of 0 selects the income
 * wording, icon and sign, and any other value selects the expense ones. The type and payment rows
 * are filled only when incexpType is 0 or 1.
 */
package com.syvatia.shop2.activity.cn;

import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syvatia.shop2.model.cn.Moneybag;
import com.syvatia.shop2.utils.common.NumberUtils;

public class MyMoneyBag_Income_Activity extends ActivityBase {

    /**
     * Read once in onCreate from the intent. getSerializableExtra gives null when the extra is
     * absent.
     */
    Moneybag.Item item;
    @Bind(R.id.income_iv)
    ImageView incomeIv;
    @Bind(R.id.income_tv1)
    TextView incomeTv1;
    @Bind(R.id.income_tv2)
    TextView incomeTv2;
    @Bind(R.id.income_tv3)
    TextView incomeTv3;
    @Bind(R.id.income_tv4)
    TextView incomeTv4;
    @Bind(R.id.income_tv5)
    TextView incomeTv5;
    @Bind(R.id.income_tv6)
    TextView incomeTv6;
    @Bind(R.id.income_tv7)
    TextView incomeTv7;
    @Bind(R.id.income_text)
    TextView incomeText;
    @Bind(R.id.income_text2)
    TextView incomeText2;
    @Bind(R.id.back_btn)
    ImageButton backBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mymoney_income);
        ButterKnife.bind(this);

        initTitleBar("收支详情");
        item = (Moneybag.Item) getIntent().getSerializableExtra("Moneybag.Item");

        incomeTv1.setText(item.incexpType == 0 ? "收入" : "支出");
        incomeText.setText(item.incexpType == 0 ? "收入金额" : "支出金额");
        incomeIv.setImageResource(item.incexpType == 0 ? R.mipmap.income
                : R.mipmap.expenditurewalletlcon2);
        // Builds the signed amount: a plus sign for income and a minus sign otherwise, followed by
        // the amount formatted by NumberUtils.formatPrice.
        StringBuffer sb = new StringBuffer();
        if (item.incexpType == 0) {
            sb.append("+");
        } else {
            sb.append("-");
        }
        sb.append(NumberUtils.formatPrice(item.money));
        incomeTv2.setText(sb.toString());
        // The balance row always carries the ¥ prefix, whichever direction the entry has.
        incomeTv3.setText("¥" + NumberUtils.formatPrice(item.currentMoney));

        // A code with no branch here leaves incomeTv4 showing the layout's own text, and the
        // payment row below behaves the same way.
        if (item.incexpType == 0) {
            if (item.incomeType == 0) {
                incomeTv4.setText("充值");
            } else if (item.incomeType == 1) {
                incomeTv4.setText("充值返现");
            } else if (item.incomeType == 2) {
                incomeTv4.setText("退款");
            } else if (item.incomeType == 3) {
                incomeTv4.setText("赠送");
            }
        } else if (item.incexpType == 1) {
            if (item.expType == 0) {
                incomeTv4.setText("消费");
            } else if (item.expType == 1) {
                incomeTv4.setText("提现");
            }
        }

        incomeTv5.setText(item.createTime);
        incomeTv6.setText(item.payId);
        // Payment codes 1 to 3 map to the same three labels for income and expense. Code 4 gets a
        // different label on each side.
        if (item.incexpType == 0) {
            if (item.incomePaymethod == 1) {
                incomeTv7.setText("支付宝");
            } else if (item.incomePaymethod == 2) {
                incomeTv7.setText("银联");
            } else if (item.incomePaymethod == 3) {
                incomeTv7.setText("微信");
            } else if (item.incomePaymethod == 4) {
                incomeTv7.setText("后台充值");
            }
        }else if(item.incexpType == 1){
            if (item.expPaymethod == 1) {
                incomeTv7.setText("支付宝");
            } else if (item.expPaymethod == 2) {
                incomeTv7.setText("银联");
            } else if (item.expPaymethod == 3) {
                incomeTv7.setText("微信");
            } else if (item.expPaymethod == 4) {
                incomeTv7.setText("钱包支付");
            }
        }
    }

    /**
     * Bound to the back button by the generated binder; it simply closes the screen.
     */
    @OnClick(R.id.back_btn)
    public void onClick() {
        finish();
    }
}
