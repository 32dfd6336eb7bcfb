package app.files

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

/** Whether a network with internet is up now. */
fun Context.isConnected(): Boolean {
    val manager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    return manager.getNetworkCapabilities(manager.activeNetwork)?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
}
