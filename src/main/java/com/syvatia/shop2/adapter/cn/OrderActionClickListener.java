/*
 * Handles the confirm click of a text dialog opened from the order list. The two pay actions only
 * broadcast a refresh. Remind, receipt, cancel and delete post to the matching adapter URL through
 * postOrderAction.
 */
package com.syvatia.shop2.adapter.cn;

import android.view.View;

import com.syvatia.shop2.customview.cn.AddressPickerDialog;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class OrderActionClickListener extends AddressPickerDialog.DismissClickListener {
    final OrdersManagementAdapter2 adapter;
    final String action;
    final int position;

    OrderActionClickListener(OrdersManagementAdapter2 adapter, AddressPickerDialog dialog, String action, int position) {
        // DismissClickListener is an inner class of AddressPickerDialog, so its constructor has to
        // be invoked with the dialog as the enclosing instance.
        dialog.super();
        this.adapter = adapter;
        this.action = action;
        this.position = position;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The base handling runs before the action. An unrecognised action string does nothing
        // except the click tracking.
        super.onClick(v);
        switch (action) {
            case "Pay":
                adapter.sendUpdateBroadcast(action, position);
                break;
            case "Remind":
                adapter.postOrderAction(position, adapter.remindDeliveryUrl, action);
                break;
            case "Receipt":
                adapter.postOrderAction(position, adapter.confirmReceiptUrl, action);
                break;
            case "Cancel":
                adapter.postOrderAction(position, adapter.cancelOrderUrl, action);
                break;
            case "Delete":
                adapter.postOrderAction(position,adapter.deleteOrderUrl,action);
                break;
            case "Pay_PreSale":
                adapter.sendUpdateBroadcast(action,position);
                break;
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
