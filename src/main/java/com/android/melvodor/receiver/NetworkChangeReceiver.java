/*
 * Turns connectivity broadcasts into an app-level "broadcast.network" intent with an IS_CONNECTED
 * extra, and starts OfflineQueueService when a connection is first seen. onReceive starts that
 * service directly when the START_OFFLINE_QUEUE extra is true. Otherwise it runs
 * isNetworkAvailable, which scans every NetworkInfo for a CONNECTED state. The static firstConnect
 * and firstDisconnect flags are shared by every instance and decide which scans broadcast. After a
 * connected broadcast, later connected scans return quietly until one finds no connection.
 */
package com.android.melvodor.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.android.melvodor.http.OfflineQueueService;
import com.android.melvodor.util.WLogger;

/**
 * Listens for network changes and rebroadcasts the state under action "broadcast.network" with a
 * boolean IS_CONNECTED extra; on connecting it also starts OfflineQueueService.
 */
@SuppressWarnings("deprecation")
public class NetworkChangeReceiver extends BroadcastReceiver {
    /**
     * Instance flag, set only after this object sends the connected broadcast; together with the
     * static firstConnect it gates that broadcast.
     */
    private boolean isConnected = false;
    /**
     * Static, so every receiver instance in the process shares it. True means the next CONNECTED
     * scan may broadcast true and start the queue service. It is cleared after doing so and set
     * again when a later scan finds nothing connected.
     */
    private static boolean firstConnect = true;
    private static boolean firstDisconnect = true;

    /**
     * Returns true when some network reports CONNECTED.
     */
    private boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if(manager==null){
            WLogger.i(this,"service check connectivity is null");
        }
        // A null manager or a null network list skips both scans and falls through to the
        // disconnected handling below.
        if (manager != null) {
            NetworkInfo[] netInfo = manager.getAllNetworkInfo();
            if (netInfo != null) {
                if (firstConnect) {
                    for (NetworkInfo ni : netInfo) {
                        if (ni.getState() == NetworkInfo.State.CONNECTED) {
                            if (!isConnected) {
                                WLogger.i(this, "Now you are connected to Internet!");
                                isConnected =  true;
                                firstConnect = false;
                                Intent intent = new Intent();
                                intent.putExtra("IS_CONNECTED", true);
                                intent.setAction("broadcast.network");
                                context.sendBroadcast(intent);
                                context.startService(new Intent(context, OfflineQueueService.class));
                            }
                            // Re-arms the disconnect broadcast, so the first scan that finds no
                            // connection sends IS_CONNECTED false.
                            firstDisconnect = true;
                            return true;
                        }
                    }
                } else {
                    for (NetworkInfo ni : netInfo) {
                        if (ni.getState() == NetworkInfo.State.CONNECTED) {
                            return true;
                        }
                    }
                    // Reached only when no network is connected after an earlier connected
                    // broadcast; re-arming firstConnect lets the next connection broadcast and
                    // start the service again.
                    firstConnect = true;
                }
            }
        }
        // firstDisconnect is set again on connect: when set, the false broadcast goes out and the flag is
        // cleared; otherwise the flag is only set again.
        if (firstDisconnect) {
            firstDisconnect = false;
            Intent intent = new Intent();
            intent.putExtra("IS_CONNECTED", false);
            intent.setAction("broadcast.network");
            context.sendBroadcast(intent);
            WLogger.i(this,"You are not connected to Internet!");
        } else {
            firstDisconnect = true;
        }
        isConnected = false;
        return false;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // START_OFFLINE_QUEUE true skips the connectivity scan and leaves every flag unchanged.
        if (intent.getBooleanExtra("START_OFFLINE_QUEUE", false)) {
            context.startService(new Intent(context, OfflineQueueService.class));
        } else {
            WLogger.i(this, "Received notification about network status");
            isNetworkAvailable(context);
        }
    }
    
}
