package navigation

import android.app.Activity
import android.content.Intent
import com.syneza.zip_extractor.ui.activities.premium.PremiumActivity

/** Opens the premium screen; [from] ("splash", "drawer", "home") decides where it goes when closed or bought. */
object PremiumNavigator {
    fun openPremium(activity: Activity, from: String) {
        activity.startActivity(Intent(activity, PremiumActivity::class.java).putExtra("from", from))
    }
}
