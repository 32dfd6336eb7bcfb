package callbacks

/** Told when the home screen's recent files have loaded (the apk icons are filled in then). */
interface DataLoadListener {
    fun onDataLoaded()
}
