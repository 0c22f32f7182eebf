package com.almevo.controller.brodcastReceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.almevo.application.ApplicationAlmevo;
import com.almevo.controller.storagecontroller.sharedpref.SharedPrefUtils;
import com.almevo.utility.CommonUtils;

/**
 * Follows connectivity changes once chat has signed in: it keeps the stored network type
 * (NETWORK_TYPE) current and starts the chat connection again when the network comes back.
 */
public class NetworkChangeReceiver extends BroadcastReceiver {

    private static NetworkChangeReceiver registered;

    /**
     * Registers the receiver on the application context; later calls do nothing.
     */
    public static synchronized void register(Context context) {
        if (registered == null && context != null) {
            registered = new NetworkChangeReceiver();
            context.getApplicationContext().registerReceiver(registered, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        CommonUtils.saveNetworkType(context, SharedPrefUtils.getInstance(context));
        if (CommonUtils.isNetworkAvailable(context)) {
            ApplicationAlmevo.initSmackConnection(context.getApplicationContext());
        }
    }
}
