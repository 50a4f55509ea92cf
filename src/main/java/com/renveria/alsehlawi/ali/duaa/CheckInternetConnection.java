/*
 * Reports whether the device is online by asking the system's ConnectivityManager for its active
 * network.
 */
package com.renveria.alsehlawi.ali.duaa;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells whether the system has an active network that is connected.
 */
public class CheckInternetConnection {
    private Context context;

    public CheckInternetConnection(Context context) {
        this.context = context;
    }

    public boolean isConnectingToInternet() {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivity.getActiveNetworkInfo();
        // No active network (null) counts as offline, and so does an active network that is
        // present but not connected.
        return info != null && info.isConnected();
    }
}
