/*
 * Tags and logs a splash native analytics event, then passes true to SplashAdController.update.
 */
package app.files

import analytics.AnalyticsHelper
import analytics.AnalyticsLogger

object SplashNativeLogger : () -> Unit{
    override fun invoke(){
        AnalyticsLogger.tag("SPLASH_NATIVE_TAG")
        AnalyticsHelper.log()
        SplashAdController.update(true)
    }
}
