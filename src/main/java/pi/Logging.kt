package pi

import timber.log.Timber

/** Timber under the names the code calls: helper.tag(t) and b_2.a.c(t) set the tag, AnalyticsHelper.log() and a_2.a() write the line. */
object AnalyticsLogger {
    @JvmField val helper = b_2.a
}

object AnalyticsHelper {
    fun log() = Timber.d("reached")
}

class b_2 {
    fun tag(tag: String) = Timber.tag(tag)
    fun c(tag: String) = tag(tag)

    companion object {
        @JvmField val a = b_2()
    }
}

object a_2 {
    fun a() = AnalyticsHelper.log()
}
