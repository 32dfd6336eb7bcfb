/*
 * Whatever the kind, marks the premium activity as premium, then acts on fromScreen: from splash
 * it opens the next screen, from drawer flag chooses home or finish, and otherwise it opens home.
 */
package app.ui2

import app.prefs.BaseSharedPref
import com.syneza.zip_extractor.ui.activities.premium.PremiumActivity

class DeferredTask(val kind: Int, val target: Any, val flag: Boolean) : Runnable {
	override fun run() {
		when (kind) {
			else -> {
				with(target as PremiumActivity) {
					BaseSharedPref.setPremium(this, true)
					if (fromScreen == "splash") {
						openNextScreen()
					} else if (fromScreen == "drawer") {
						if (flag) openHome() else finish()
					} else {
						openHome()
					}
				}
			}
		}
	}
}
