/*
 * The receiver is registered in onCreate and removed in onDestroy, so it listens for the service's
 * whole life. Clients bind, call getService on the returned binder and set a listener. Each
 * broadcast checks availability again through DeviceUtils instead of reading the intent.
 */
package com.syvatia.shop2.service.cn;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Binder;
import android.os.IBinder;

import com.syvatia.shop2.utils.common.DeviceUtils;

/**
 * Watches the connection while bound and tells its listener whether the device is online after
 * each change.
 */
public class Network_Monitor_Service extends Service {

    public interface ConnectivityListener {
        void onConnectivityChanged(boolean isCon);
    }

    public class ServiceBinder extends Binder {
        public Network_Monitor_Service getService() {
            return Network_Monitor_Service.this;
        }
    }

    private final ServiceBinder binder = new ServiceBinder();
    /**
     * Holds a single listener. Setting a new one replaces the old one, and setting null silences
     * reports while the receiver stays registered.
     */
    private ConnectivityListener listener;

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts that arrive before a listener is set are dropped, not queued.
            if (listener != null) {
                listener.onConnectivityChanged(DeviceUtils.isNetworkAvailable());
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        // This pairs with the registration in onCreate. Without it the receiver would outlive the
        // service.
        unregisterReceiver(receiver);
        super.onDestroy();
    }

    public void setConnectivityListener(ConnectivityListener listener) {
        this.listener = listener;
    }
}
