package app.files

import android.net.ConnectivityManager
import androidx.lifecycle.MutableLiveData

/** Whether a network with internet is up: the Application seeds it, NetworkStateCallback keeps it. */
object NetworkState {
    lateinit var connectivityManager: ConnectivityManager

    val lock: MutableLiveData<Boolean> = MutableLiveData()

    val networkAvailable: MutableLiveData<Boolean> get() = lock
}
