/*
 * Turns each broadcast it receives into one call on the listener set by setNetWorkChangeBack,
 * reporting the active network's type and whether it is connected. With no listener set,
 * broadcasts are ignored without querying the system.
 */
package com.syvatia.shop2.utils.syvatiaUtils.Live.netWorkUtil;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells the screen of every network change: networkType 1 for Wi-Fi, 0 for any other network, and
 * isNetWork 1 while connected, 0 when not.
 */
public class NetWorkChangReceiver extends BroadcastReceiver {
    private netWorkChangeBack netWorkChangeBack;

    public interface netWorkChangeBack {
        void onNetWorkChangeBack(int networkType, int isNetWork);
    }

    public void setNetWorkChangeBack(netWorkChangeBack netWorkChangeBack) {
        this.netWorkChangeBack = netWorkChangeBack;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (netWorkChangeBack == null) {
            return;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service is treated the same as having no active network.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // A network that exists but is not yet connected takes the else branch and reports (0, 0),
        // the same as no network at all.
        if (info != null && info.isConnected()) {
            netWorkChangeBack.onNetWorkChangeBack(info.getType() == ConnectivityManager.TYPE_WIFI ? 1 : 0, 1);
        } else {
            netWorkChangeBack.onNetWorkChangeBack(0, 0);
        }
    }
}
