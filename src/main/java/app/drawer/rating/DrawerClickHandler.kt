/*
 * Turns a click on a drawer view into one action, picked by the actionId fixed at construction, so
 * each clickable row needs its own handler instance. Most branches start another screen through
 * the activity. The two branches that leave the app (opening a link and sharing) first set the
 * "isOutside" flag in TinyDB and call isAppOpenAdShow with false.
 */
package app.drawer.rating

import app.documents.ActionHandler

import android.content.Intent
import android.view.View

import com.syneza.zip_extractor.ui.activities.drawer.DrawerActivity
import com.syneza.zip_extractor.ui.activities.feedback.FeedBackActivity
import com.syneza.zip_extractor.ui.activities.language.ChangeLanguageActivity
import com.hm.admanagerx.utility.TinyDB
import com.hm.admanagerx.isAppOpenAdShow

import events.EventLogger

import navigation.PremiumNavigator

import app.files.AnalyticsEvent
import app.files.isFirstOpen
import app.files.openLink
import app.files.runDelayed

import zip.unzip.zipextractor.rarextract.filemanager.zipfile.R

class DrawerClickHandler(
    val activity: DrawerActivity,
    val actionId: Int
) : (View) -> Unit {

    override fun invoke(view: View) {
        when (actionId) {
            0 -> activity.handleBackPressed()
            1 -> {
                // The premium-card event is logged only when isFirstOpen returns false, but the
                // premium screen opens in both cases, tagged with the "drawer" source.
                if (!activity.isFirstOpen()) {
                    EventLogger.logEvent(activity, AnalyticsEvent.ACTION_PREMIUM_CARD)
                }
                PremiumNavigator.openPremium(activity, "drawer")
            }
            2 -> activity.startActivity(Intent(activity, FeedBackActivity::class.java))
            // Runs ActionHandler kind 1 after a 150 ms delay instead of running it at once.
            3 -> runDelayed(150L, ActionHandler(1, activity, false))
            4 -> {
                TinyDB.getInstance(activity.application).putBoolean("isOutside", true)
                isAppOpenAdShow(activity, false)
                activity.openLink("https://vendor.example/zip-extractor-unzip-unrar/")
            }
            5 -> {
                val intent = Intent(activity, ChangeLanguageActivity::class.java)
                intent.putExtra("from", "home_flow")
                activity.startActivity(intent)
            }
            else -> {
                try {
                    val intent = Intent("android.intent.action.SEND")
                    intent.setType("text/plain")
                    intent.putExtra("android.intent.extra.SUBJECT", activity.resources.getString(R.string.app_name))
                    // trimIndent drops the blank first and last lines, so the message begins at
                    // the install line, then a blank line, then the store link built from this
                    // package name.
                    val text = ("\n            \nInstall Best Zip Extractor App from\n\nhttps://play.google.com/store/apps/details?id="
                            + activity.packageName + "\n            \n            \n            ").trimIndent()
                    TinyDB.getInstance(activity.application).putBoolean("isOutside", true)
                    isAppOpenAdShow(activity, false)
                    intent.putExtra("android.intent.extra.TEXT", text)
                    activity.startActivity(Intent.createChooser(intent, "choose one"))
                } catch (e: Exception) {
                }
            }
        }
    }

}
