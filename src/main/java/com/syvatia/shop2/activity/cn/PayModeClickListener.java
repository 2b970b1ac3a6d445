/*
 * Recomputes the payment selection when the row button at the captured position is tapped. The
 * amount map is cleared first and rebuilt from the rows' selection flags in one of three cases:
 * single mode, combined mode with the wallet row tapped, or combined mode with another row tapped.
 * After that, the adapter is told to redraw the list.
 */
package com.syvatia.shop2.activity.cn;

import android.view.View;

import com.syvatia.shop2.utils.common.Logger;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class PayModeClickListener implements View.OnClickListener {
    /**
     * Gives access to the activity through the callback, and to the reply's totalPayAmount.
     */
    final PayModeBinder payModeBinderInfoWrapper;
    /**
     * The row index from the click that installed this listener. It is used as an index into
     * payList.
     */
    final int position;

    PayModeClickListener(PayModeBinder payModeBinder, int position) {
        this.payModeBinderInfoWrapper = payModeBinder;
        this.position = position;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // Every branch rebuilds the map from scratch, so entries from earlier selections cannot
        // linger.
        payModeBinderInfoWrapper.payInfoCallback.owner.payAmountMap.clear();
        // Single mode: only the tapped row ends up selected, and it pays the full total.
        if (payModeBinderInfoWrapper.payInfoCallback.owner.allPayModesUnchecked) {
            for (int i = 0; i < payModeBinderInfoWrapper.payInfoCallback.owner.payList.size(); i++) {
                if (i == position) {
                    payModeBinderInfoWrapper.payInfoCallback.owner.payList.get(position).ifDefaultSelect = "1";
                    if ("4".equals(payModeBinderInfoWrapper.payInfoCallback.owner.payList.get(i).payId)) {
                        // A wallet-only payment deducts the whole total, and that figure appears
                        // in the SMS dialog.
                        payModeBinderInfoWrapper.payInfoCallback.owner.walletDeductAmount = payModeBinderInfoWrapper.response1.totalPayAmount;
                        payModeBinderInfoWrapper.payInfoCallback.owner.useWallet = true;
                    } else {
                        payModeBinderInfoWrapper.payInfoCallback.owner.useWallet = false;
                    }
                } else {
                    payModeBinderInfoWrapper.payInfoCallback.owner.payList.get(i).ifDefaultSelect = "0";
                }
            }
            payModeBinderInfoWrapper.payInfoCallback.owner.selectedPayId = payModeBinderInfoWrapper.payInfoCallback.owner.payList.get(position).payId;
            payModeBinderInfoWrapper.payInfoCallback.owner.payAmountMap.put(payModeBinderInfoWrapper.payInfoCallback.owner.payList.get(position).payId, payModeBinderInfoWrapper.response1.totalPayAmount);
        } else if ("4".equals(payModeBinderInfoWrapper.payInfoCallback.owner.payList.get(position).payId)) {
            payModeBinderInfoWrapper.payInfoCallback.owner.walletChecked = !payModeBinderInfoWrapper.payInfoCallback.owner.walletChecked;
            payModeBinderInfoWrapper.payInfoCallback.owner.useWallet = payModeBinderInfoWrapper.payInfoCallback.owner.walletChecked;
            for (int i = 0; i < payModeBinderInfoWrapper.payInfoCallback.owner.payList.size(); i++) {
                if (i == position) {
                    if (payModeBinderInfoWrapper.payInfoCallback.owner.walletChecked) {
                        payModeBinderInfoWrapper.payInfoCallback.owner.payList.get(position).ifDefaultSelect = "1";
                        // With the wallet on, the wallet and the other selected row each pay their
                        // own payAmount. For example, wallet 30 and WeChat 70.
                        payModeBinderInfoWrapper.payInfoCallback.owner.payAmountMap.put(payModeBinderInfoWrapper.payInfoCallback.owner.payList.get(i).payId, payModeBinderInfoWrapper.payInfoCallback.owner.payList.get(i).payAmount);
                        payModeBinderInfoWrapper.payInfoCallback.owner.useWallet = true;
                        payModeBinderInfoWrapper.payInfoCallback.owner.walletDeductAmount = payModeBinderInfoWrapper.payInfoCallback.owner.payList.get(i).payAmount;
                    } else {
                        payModeBinderInfoWrapper.payInfoCallback.owner.payList.get(position).ifDefaultSelect = "0";
                        payModeBinderInfoWrapper.payInfoCallback.owner.useWallet = false;
                    }
                } else {
                    payModeBinderInfoWrapper.payInfoCallback.owner.payList.get(i).ifDefaultSelect = payModeBinderInfoWrapper.payInfoCallback.owner.payList.get(i).ifDefaultSelect;
                    // The other selected row becomes the channel. With the wallet off it pays the
                    // whole total: a total of 100 with WeChat selected gives {"3":"100"}.
                    if ("1".equals(payModeBinderInfoWrapper.payInfoCallback.owner.payList.get(i).ifDefaultSelect)) {
                        payModeBinderInfoWrapper.payInfoCallback.owner.selectedPayId = payModeBinderInfoWrapper.payInfoCallback.owner.payList.get(i).payId;
                        if (payModeBinderInfoWrapper.payInfoCallback.owner.useWallet) {
                            payModeBinderInfoWrapper.payInfoCallback.owner.payAmountMap.put(payModeBinderInfoWrapper.payInfoCallback.owner.payList.get(i).payId, payModeBinderInfoWrapper.payInfoCallback.owner.payList.get(i).payAmount);
                        } else {
                            payModeBinderInfoWrapper.payInfoCallback.owner.payAmountMap.put(payModeBinderInfoWrapper.payInfoCallback.owner.payList.get(i).payId, payModeBinderInfoWrapper.response1.totalPayAmount);
                        }
                    }
                }
            }
        } else {
            // Combined mode with a non-wallet row tapped: that row becomes the only non-wallet
            // selection, and the wallet row keeps its state.
            for (int i = 0; i < payModeBinderInfoWrapper.payInfoCallback.owner.payList.size(); i++) {
                if (i == position) {
                    payModeBinderInfoWrapper.payInfoCallback.owner.payList.get(position).ifDefaultSelect = "1";
                    payModeBinderInfoWrapper.payInfoCallback.owner.selectedPayId = payModeBinderInfoWrapper.payInfoCallback.owner.payList.get(position).payId;
                    // useWallet here still reflects the wallet toggle, since this branch does not
                    // change it. That decides whether the row pays its share or the full total.
                    if (payModeBinderInfoWrapper.payInfoCallback.owner.useWallet) {
                        payModeBinderInfoWrapper.payInfoCallback.owner.payAmountMap.put(payModeBinderInfoWrapper.payInfoCallback.owner.payList.get(i).payId, payModeBinderInfoWrapper.payInfoCallback.owner.payList.get(i).payAmount);
                    } else {
                        payModeBinderInfoWrapper.payInfoCallback.owner.payAmountMap.put(payModeBinderInfoWrapper.payInfoCallback.owner.payList.get(i).payId, payModeBinderInfoWrapper.response1.totalPayAmount);
                    }
                } else {
                    // The wallet row's flag is left as it was. Because the map was cleared, a
                    // selected wallet's share and deduction are added back here.
                    if (payModeBinderInfoWrapper.payInfoCallback.owner.payList.get(i).payId.equals("4")) {
                        payModeBinderInfoWrapper.payInfoCallback.owner.payList.get(i).ifDefaultSelect = payModeBinderInfoWrapper.payInfoCallback.owner.payList.get(i).ifDefaultSelect;
                        if (payModeBinderInfoWrapper.payInfoCallback.owner.payList.get(i).ifDefaultSelect.equals("1")) {
                            payModeBinderInfoWrapper.payInfoCallback.owner.payAmountMap.put(payModeBinderInfoWrapper.payInfoCallback.owner.payList.get(i).payId, payModeBinderInfoWrapper.payInfoCallback.owner.payList.get(i).payAmount);
                            payModeBinderInfoWrapper.payInfoCallback.owner.walletDeductAmount = payModeBinderInfoWrapper.payInfoCallback.owner.payList.get(i).payAmount;
                        }
                    } else {
                        // Deselects every other non-wallet row.
                        payModeBinderInfoWrapper.payInfoCallback.owner.payList.get(i).ifDefaultSelect = "0";
                    }
                }
            }
        }
        Logger.logError("dfsfsdfsd", payModeBinderInfoWrapper.payInfoCallback.owner.payAmountMap);
        Logger.logError("dfsfsdfsd222222", payModeBinderInfoWrapper.payInfoCallback.owner.useWallet);
        // Redraws the rows from the flags set above.
        payModeBinderInfoWrapper.payInfoCallback.owner.payModeAdapter.notifyDataSetChanged();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
