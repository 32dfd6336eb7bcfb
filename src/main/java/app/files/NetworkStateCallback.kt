/*
 * Network callback that posts true to NetworkState.lock when a network becomes available and false
 * when one is lost.
 */
package app.files

import android.net.ConnectivityManager
import android.net.Network

class NetworkStateCallback : ConnectivityManager.NetworkCallback() {
    override fun onAvailable(network: Network) {
        NetworkState.lock.postValue(true)
    }

    override fun onLost(network: Network) {
        NetworkState.lock.postValue(false)
    }
}
