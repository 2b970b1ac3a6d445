/*
 * Mostly stateless reads: build fields and system properties returned as they are, the ANDROID_ID
 * setting with null turned into "", and network facts. isNetworkAvailable and getNetworkType share
 * activeNetwork, which asks ConnectivityManager for the active network. isNetworkAvailable uses
 * the application context from ImageLoaderApplication, while getNetworkType uses the caller's
 * context. The two address methods walk NetworkInterface and catch every exception, returning ""
 * instead.
 */
package com.syvatia.shop2.utils.common;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.syvatia.shop2.service.cn.ImageLoaderApplication;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

/**
 * Facts about the device and its network, sent with requests.
 */
public class DeviceUtils {

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getUserAgent() {
        // Falls back to "" when the http.agent property is unset.
        return System.getProperty("http.agent", "");
    }

    public static String getAndroidId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public static boolean isNetworkAvailable() {
        NetworkInfo info = activeNetwork(ImageLoaderApplication.getAppContext());
        // A network that exists but is not yet connected counts as unavailable.
        return info != null && info.isConnected();
    }

    /** "WIFI", "2G", "3G", "4G", "MOBILE", or "NONE" without a connection. */
    public static String getNetworkType(Context context) {
        NetworkInfo info = activeNetwork(context);
        if (info == null || !info.isConnected()) {
            return "NONE";
        }
        // Every connection that is not Wi-Fi goes through the mobile subtype switch, so any
        // subtype not listed, such as HSUPA or EVDO_A, reads "MOBILE".
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return "WIFI";
        }
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
                return "2G";
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
                return "3G";
            case TelephonyManager.NETWORK_TYPE_LTE:
                return "4G";
            default:
                return "MOBILE";
        }
    }

    private static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service gives null, which both callers treat as no connection.
        return manager == null ? null : manager.getActiveNetworkInfo();
    }

    /** The first IPv4 address that is not loopback, or "". */
    public static String getIpAddress(Context context) {
        try {
            // Interfaces and addresses are taken in the system's enumeration order, so when
            // several are up the result comes from whichever interface is listed first.
            for (NetworkInterface face : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(face.getInetAddresses())) {
                    // IPv6 and loopback addresses are skipped; an interface with only those yields
                    // nothing and the walk goes on.
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
        }
        return "";
    }

    /** The wlan0 hardware address, or "" where the system does not give it. */
    public static String getMacAddress(Context context) {
        try {
            NetworkInterface face = NetworkInterface.getByName("wlan0");
            byte[] bytes = face == null ? null : face.getHardwareAddress();
            // A missing wlan0 interface and a missing hardware address both end as "".
            if (bytes == null) {
                return "";
            }
            StringBuilder text = new StringBuilder();
            for (byte b : bytes) {
                if (text.length() > 0) {
                    text.append(':');
                }
                // %02X on a Byte uses its unsigned value, so byte 0x0a gives "0A" and byte -1
                // gives "FF", always two upper-case digits.
                text.append(String.format("%02X", b));
            }
            return text.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
