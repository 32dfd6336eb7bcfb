package app.remoteconfig

/** The remote config's minimum fetch interval, kept for the settings built from it. */
object RemoteConfigCache {
    var fetchIntervalSeconds: Long = 0L
}
