/*
 * One shared instance holding the context asks ConnectivityManager afresh on each call, and only
 * about the active network; nothing is cached.
 */
package com.talvario.sdk;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.wifi.WifiManager;

/**
 * The phone's network: whether any is usable, and whether it is Wi-Fi.
 */
public class ConnectionManager {
    @SuppressLint("StaticFieldLeak")
    private static ConnectionManager instance;

    private final Context context;

    private ConnectionManager(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized ConnectionManager get(Context context) {
        if (instance == null) {
            instance = new ConnectionManager(context);
        }
        return instance;
    }

    private NetworkCapabilities capabilities() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Null when there is no ConnectivityManager or the system gives no capabilities for the
        // active network; both callers then answer false.
        return cm == null ? null : cm.getNetworkCapabilities(cm.getActiveNetwork());
    }

    public boolean isAnyNetworkAvailable() {
        NetworkCapabilities caps = capabilities();
        // NET_CAPABILITY_INTERNET means the network claims internet access, not that the access
        // has been validated.
        return caps != null && caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }

    public boolean isWiFiConnected() {
        NetworkCapabilities caps = capabilities();
        // Only the transport is checked, so a Wi-Fi network without internet still counts as
        // connected.
        return caps != null && caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI);
    }

    public WifiManager getWifiManager() {
        return (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
    }
}
