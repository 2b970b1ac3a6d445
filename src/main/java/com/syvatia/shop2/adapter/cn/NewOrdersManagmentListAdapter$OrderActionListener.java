package com.syvatia.shop2.adapter.cn;

import android.view.View;

import com.syvatia.shop2.customview.cn.AddressPickerDialog;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * Dialog click handler that runs one order action on the row at position.
 */
class NewOrdersManagmentListAdapter$OrderActionListener extends AddressPickerDialog.DismissClickListener {
    final NewOrdersManagmentListAdapter adapter;
    final String action;
    final int position;

    NewOrdersManagmentListAdapter$OrderActionListener(NewOrdersManagmentListAdapter adapter, AddressPickerDialog dialog, String action, int position) {
        // DismissClickListener is an inner class of AddressPickerDialog, so its constructor needs
        // the dialog as the enclosing instance.
        dialog.super();
        this.adapter = adapter;
        this.action = action;
        this.position = position;
    }
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        super.onClick(v);
        // A null action throws NullPointerException here. Both payment actions send a broadcast
        // instead of a request. Unknown actions do nothing.
        switch (action) {
            case "Delete":
                adapter.requestOrderOperation(position, adapter.deleteOrderUrl, action);
                break;
            case "Cancel":
                adapter.requestOrderOperation(position, adapter.cancelOrderUrl, action);
                break;
            case "Receipt":
                adapter.requestOrderOperation(position, adapter.confirmOrderUrl, action);
                break;
            case "Remind":
                adapter.requestOrderOperation(position, adapter.remindDeliveryUrl, action);
                break;
            case "Pay":
            case "Pay_PreSale":
                adapter.sendStatusBroadcast(action, position);
                break;
            default:
                break;
        }
        // Tracking runs after the action, so it is skipped if the action throws.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
