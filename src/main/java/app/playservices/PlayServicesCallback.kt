package app.playservices

/** Told when a package broadcast concerns Google Play services (com.google.android.gms). */
fun interface PlayServicesCallback {
    fun onPlayServicesInstalled()
}
