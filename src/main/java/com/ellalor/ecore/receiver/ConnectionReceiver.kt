/*
 * Responds to broadcasts by reading the active network from ConnectivityManager and, when the
 * receiving context is a BaseActivity, passing whether a connection exists to its showNoInternet.
 */
package com.ellalor.ecore.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.util.Log

import com.ellalor.ecore.base.BaseActivity

class ConnectionReceiver : BroadcastReceiver() {

    /**
     * The Boolean given to showNoInternet is true when connected.
     */
    interface ConnectionListener{
        fun showNoInternet(isConnect: Boolean)
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        Log.d("RECEIVERLOG", "$intent")
        val connectivityManager = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkInfor = connectivityManager.activeNetworkInfo
        // A null active network means offline, giving false.
        val Isconnect = networkInfor != null && networkInfor.isConnected
        // Any other context type gets no callback.
        if (context is BaseActivity){
            if (Isconnect) {
                context.showNoInternet(true)
            } else {
                context.showNoInternet(false)
            }
        }

    }
}
