package app.ui2

import app.prefs.BaseSharedPref
import com.google.android.gms.internal.measurement.c5_2
import com.syneza.zip_extractor.ui.activities.premium.PremiumActivity

class DeferredTask(val kind: Int, val target: Any, val flag: Boolean) : Runnable {
	override fun run() {
		when (kind) {
			0 -> {
				((target as c5_2).D as w1.d0_2).let {
					val player = it.B
					// The write and the l.l(23, ...) call are skipped when the value is unchanged.
					if (player.a0 != flag) {
						player.a0 = flag
						player.l.l(23, w1.z_2(1, flag))
					}
				}
			}
			else -> {
				with(target as PremiumActivity) {
					// Premium is stored before any navigation happens.
					BaseSharedPref.setPremium(this, true)
					if (fromScreen == "splash") {
						openNextScreen()
					} else if (fromScreen == "drawer") {
						// From the drawer, flag chooses between opening home and just closing.
						if (flag) openHome() else finish()
					} else {
						openHome()
					}
				}
			}
		}
	}
}
