package com.syvatia.shop2.utils.common;

import android.app.Activity;
import android.content.Context;

import com.syvatia.shop2.utils.syvatiaUtils.permission.PermissionHelper;

/**
 * Opens the customer service chat, asking for its permissions first when they are missing.
 */
public class CustomerServiceHelper {

    /**
     * context must be an Activity.
     */
    public void openCustomerService(Context context) {
        PermissionHelper.checkCustomerServicePermission((Activity) context, null);
    }
}
