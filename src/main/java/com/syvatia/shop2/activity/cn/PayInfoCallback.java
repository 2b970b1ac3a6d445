/*
 * Handles the pay-status reply. It stores the totals on the activity, shows the amount, and
 * appends the server's pay-mode rows to the activity's list. It then decides between single and
 * combined mode and preselects the default rows into payAmountMap, selectedPayId, useWallet and
 * walletDeductAmount. Finally it attaches the adapter and a PayModeBinder, which carries this
 * callback and the reply to the row click handling.
 */
package com.syvatia.shop2.activity.cn;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

import com.syvatia.shop2.adapter.cn.PayModeAdapter;
import com.syvatia.shop2.model.cn.OrderPayList;
import com.syvatia.shop2.model.syvatiaBean.order.OrderPay;
import com.syvatia.shop2.net.callback.DialogApiBeanCallback;
import com.syvatia.shop2.utils.common.Logger;
import com.syvatia.shop2.utils.common.MoneyTextUtils;
import com.syvatia.shop2.utils.common.NumberUtils;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 查询支付状态后初始化支付方式列表
 */
@SuppressWarnings({"unchecked", "rawtypes"})
class PayInfoCallback extends DialogApiBeanCallback<OrderPay> {
    // Every result is written into this activity's fields rather than returned.
    final MyOrderpayActivity owner;

    PayInfoCallback(MyOrderpayActivity myOrderpayActivity, Context context, Class clazz) {
        super(context, clazz);
        owner = myOrderpayActivity;
    }

    @Override
    public void onSuccess(OrderPay response, Call call, Response response2) {
        // A null reply leaves the list empty and nothing selected.
        if (response == null) return;

        owner.totalPayAmount = response.totalPayAmount;
        MyOrderpayActivity.totalPayAmountCache = owner.totalPayAmount;
        // Shows the total as the yuan sign, the formatted price and "元".
        MoneyTextUtils.setMoneyText(owner.moneyText, "\u00a5" + NumberUtils.formatPrice(response.totalPayAmount) + "元");
        OrderPayList payList1;
        // Rows are appended, so a second reply on the same screen would duplicate them.
        for (int i = 0; i < response.payList.size(); i++) {
            payList1 = response.payList.get(i);
            owner.payList.add(payList1);
        }
        // A single row with ifCheckBox "1" switches the page into combined mode.
        for (int i = 0; i < owner.payList.size(); i++) {
            if (owner.payList.get(i).ifCheckBox.equals("1")) {
                owner.allPayModesUnchecked = false;
                break;
            }
        }
        // A wallet row sets walletChecked to whether it is default-selected, so the first tap on
        // it flips that state, and sets useWallet false. The selection loops below may set
        // useWallet again.
        for (int i = 0; i < owner.payList.size(); i++) {
            if ("4".equals(owner.payList.get(i).payId)) {
                owner.walletChecked = "1".equals(owner.payList.get(i).ifDefaultSelect);
                owner.useWallet = false;
            }
        }
        owner.ifAllowPay = response.ifAllowPay;
        owner.promptMessage = response.promptMessage;
        // In single mode each default row overwrites selectedPayId, so the last one wins, and it
        // pays the full total. For example, a total of 100 with WeChat as the default gives
        // {"3":"100"}.
        if (owner.allPayModesUnchecked) {
            for (int i = 0; i < owner.payList.size(); i++) {
                if (owner.payList.get(i).ifDefaultSelect.equals("1")) {
                    owner.payAmountMap.put(owner.payList.get(i).payId, response.totalPayAmount);
                    owner.selectedPayId = owner.payList.get(i).payId;
                    owner.walletDeductAmount = response.totalPayAmount;

                    if ("4".equals(owner.payList.get(i).payId)) {
                        owner.useWallet = true;
                    } else {
                        owner.useWallet = false;
                    }
                }
            }
        } else {
            // Combined: useWallet is true only when the wallet is preselected. Each
            // default-selected row pays its own payAmount. The wallet row sets walletDeductAmount,
            // and any other selected row sets selectedPayId.
            owner.useWallet = false;
            for (int i = 0; i < owner.payList.size(); i++) {
                if (owner.payList.get(i).ifDefaultSelect.equals("1")) {
                    // For example, a default wallet row with payAmount 30 and a default Alipay row
                    // with 70 give {"4":"30","1":"70"}, a deduction of 30 and selectedPayId "1".
                    owner.payAmountMap.put(owner.payList.get(i).payId, owner.payList.get(i).payAmount);
                    if ("4".equals(owner.payList.get(i).payId)) {
                        owner.walletDeductAmount = owner.payList.get(i).payAmount;
                        owner.useWallet = true;
                    } else {
                        owner.selectedPayId = owner.payList.get(i).payId;
                    }
                }
            }
            Logger.logError("dfdfgffdfgd", owner.payAmountMap);

        }
        //使用线性布局

        LinearLayoutManager layoutManager = new LinearLayoutManager(owner.context, LinearLayoutManager.VERTICAL, false);
        owner.order_activity_pay_RecyclerView.setLayoutManager(layoutManager);
        // The adapter draws the same list that the click listener edits, so notifyDataSetChanged
        // shows each change.
        owner.payModeAdapter = new PayModeAdapter(owner.context, R.layout.order_pay_mode, owner.payList, owner.presellOrderJson, owner.presellType);
        owner.order_activity_pay_RecyclerView.setAdapter(owner.payModeAdapter);
        // The binder holds this callback and the reply, so click handling can reach the activity
        // and the reply's total.
        owner.payModeAdapter.setOnItemClickListener(new PayModeBinder(this, response));
    }
}
