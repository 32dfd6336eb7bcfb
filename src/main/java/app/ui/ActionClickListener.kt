/*
 * Handles a click by the index fixed at construction: 0 dismisses view.D's dialog, calls
 * isAppOpenAdShow with false and opens this app's system details settings; 1 and every other index
 * open one of two fixed web pages through openLink on view.C's activity.
 */
package app.ui

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.view.View
import app.files.openLink
import com.hm.admanagerx.isAppOpenAdShow
import y4.h_2

class ActionClickListener(val view: h_2, val index: Int) : View.OnClickListener {
    @Override
    override fun onClick(v: View?) {
        when (index) {
            0 -> {
                (view.D as Dialog?)?.dismiss()
                val activity = view.C as Activity
                isAppOpenAdShow(activity, false)
                // Opens the system settings page of this app
                val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
                // The package scheme with this app's package name picks whose details page opens.
                intent.data = Uri.fromParts("package", activity.packageName, null)
                activity.startActivity(intent)
            }

            1 -> (view.C as Activity).openLink("https://publisher.example/terms-conditions/")
            else -> (view.C as Activity).openLink("https://publisher.example/zip-extractor-unzip-unrar/")
        }
    }
}
