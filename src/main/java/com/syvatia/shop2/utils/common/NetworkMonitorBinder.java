/*
 * Binds to the network monitor service and, once connected, registers a listener that logs only
 * when connectivity changes state. bind() has to come before unbind(). unbind() calls
 * unbindService only after the connection has delivered a service.
 */
package com.syvatia.shop2.utils.common;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

import com.syvatia.shop2.service.cn.Network_Monitor_Service;

public class NetworkMonitorBinder {
    private Network_Monitor_Service service;
    private Context context;

    public NetworkMonitorBinder(Context context, String intent) {
        this.context = context;

    }
    /**
     * Starts as true, so a first report of "connected" logs nothing, while a first "disconnected"
     * is logged.
     */
    private boolean connected=true;
    public void unbind() {
        if (null != service) {
            context.unbindService(connection);
            Log.e("service","\u6267\u884cunbind()");
        }
    }
    public void bind() {
        Intent intent = new Intent(context, Network_Monitor_Service.class);
        Log.e("service","service start");
        context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
    }
    private ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {

            // The cast requires the service to return its own binder type, which holds when the
            // service runs in this process.
            service = ((Network_Monitor_Service.ServiceBinder)iBinder).getService();
            service.setConnectivityListener(new Network_Monitor_Service.ConnectivityListener() {
                @Override
                public void onConnectivityChanged(boolean isCon) {
                // Repeated reports of the same state are ignored; only transitions update the flag
                // and log.
                if (connected!=isCon){
                    connected = isCon;
                    if (connected){
                        // 网络重连
                        Log.e("service","\u91cd\u8fde\u2014\u2014netbat");
                    }else {
                        // 网络断开
                        Log.e("service","\u5df2\u65ad\u5f00\u2014\u2014netbat");
                    }

                }

                }
            });
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {

        }
    };
}
