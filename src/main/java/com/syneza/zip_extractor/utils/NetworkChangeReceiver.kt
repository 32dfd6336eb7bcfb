/*
 * Each broadcast rereads the active network's capabilities and posts one Boolean to
 * NetworkState.lock, so observers get the current state; the intent's contents are not read.
 */
package com.syneza.zip_extractor.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import app.files.NetworkState

/** On a connectivity broadcast, publishes whether a network with internet is up. */
class NetworkChangeReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork)
        // No active network gives null capabilities, which the == true comparison turns into
        // false.
        NetworkState.lock.postValue(capabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true)
    }
}
