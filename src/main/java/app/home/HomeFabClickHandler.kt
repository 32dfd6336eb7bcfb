/*
 * One handler class whose mode selects the home-screen action. Mode 0 checks storage permission
 * and then toggles the FAB menu. Modes 1 and 2 close the menu, refresh the home fragment and open
 * the analyze or compress screen. Mode 3 opens the drawer, and any other value opens the premium
 * screen. Each path logs an analytics event, and invoke forwards to handleClick so an instance can
 * serve as a (View) -> Unit listener.
 */
package app.home

import android.content.Intent
import android.os.Build
import android.os.Environment
import android.view.View
import androidx.core.content.ContextCompat
import analytics.Analytics
import app.files.AnalyticsEvent
import navigation.PremiumNavigator
import app.media.util.ViewUtils
import app.ui.binding.ExplorerBinding
import com.syneza.zip_extractor.ui.activities.analizatab.InternalStorageActivity
import com.syneza.zip_extractor.ui.activities.drawer.DrawerActivity
import com.syneza.zip_extractor.ui.activities.main.HomeActivity
import com.syneza.zip_extractor.ui.activities.storage.AudioCompressAndAPKFilesActivity
import com.syneza.zip_extractor.ui.fragments.home.HomeFragment
import zip.unzip.zipextractor.rarextract.filemanager.zipfile.R

class HomeFabClickHandler(private val homeActivity: HomeActivity, private val mode: Int) : (View) -> Unit {

    fun handleClick(v: View) {
        when(mode) {
            0 -> {
                Analytics.logEvent(homeActivity, AnalyticsEvent.HOME_FAB)
                // The fragment is read once here and reused by the permission and menu branches
                // below.
                val currentFragment = homeActivity.getCurrentFragment()
                // On API 30 and above, all-files access is required. Below that, both read and
                // write runtime permissions must be granted; checkSelfPermission returns 0
                // (PERMISSION_GRANTED) for a granted permission.
                val request = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    Environment.isExternalStorageManager()
                } else {
                    val readPermission = checkPermission("android.permission.READ_EXTERNAL_STORAGE") == 0
                    val writePermission = checkPermission("android.permission.WRITE_EXTERNAL_STORAGE") == 0
                    readPermission && writePermission
                }
                if (!request) {
                    (currentFragment as HomeFragment).checkStoragePermission()
                    return
                }
                // A closed menu is opened and the view2 overlay shown; an open menu is closed and
                // the overlay hidden. The early returns make only one of the two run per click.
                if (!homeActivity.isFabMenuOpen) {
                    homeActivity.toggleFabMenu(true)
                    homeActivity.getCurrentFragment()
                    if (currentFragment is HomeFragment) {
                        // The fragment's binding must be an ExplorerBinding, or the cast throws.
                        val explorer: ExplorerBinding = currentFragment.binding as ExplorerBinding
                        val view12 = explorer.view2
                        ViewUtils.setVisible(view12, true)
                    }
                    return
                }
                homeActivity.toggleFabMenu(false)
                if (currentFragment is HomeFragment) {
                    val explorer: ExplorerBinding = currentFragment.binding as ExplorerBinding
                    val view12 = explorer.view2
                    ViewUtils.setVisible(view12, false)
                }
            }
            1 -> {
                // The menu is closed and the home fragment refreshed before the next screen
                // starts, so returning finds the menu shut.
                homeActivity.toggleFabMenu(false)
                homeActivity.refreshHomeFragment()
                Analytics.logEvent(homeActivity, AnalyticsEvent.ACTION_HOME_FAB_ZIP)
                homeActivity.startActivity(
                    Intent(
                        this.homeActivity,
                        InternalStorageActivity::class.java
                    ).putExtra("key", "analyze")
                )
            }
            2 -> {
                homeActivity.toggleFabMenu(false)
                homeActivity.refreshHomeFragment()
                Analytics.logEvent(homeActivity, AnalyticsEvent.ACTION_HOME_FAB_UNZIP)
                homeActivity.startActivity(
                    Intent(
                        this.homeActivity,
                        AudioCompressAndAPKFilesActivity::class.java
                    ).putExtra("key", "compress")
                )
            }
            3 -> {
                // Clears the exit prompt flag before leaving for the drawer; HomeRunnable mode 1
                // clears the same flag.
                homeActivity.exitPrompted = false
                Analytics.logEvent(homeActivity, AnalyticsEvent.HOME_DRAWER)
                homeActivity.startActivity(Intent(this.homeActivity, DrawerActivity::class.java))
                // Arabic locales enter the drawer with enter_screen_right and others with
                // enter_screen; both keep the current screen on R.anim.nothing.
                if (homeActivity.resources.configuration.locales[0].language == "ar") {
                    homeActivity.overridePendingTransition(R.anim.enter_screen_right, R.anim.nothing)
                } else {
                    homeActivity.overridePendingTransition(R.anim.enter_screen, R.anim.nothing)
                }
            }
            else -> {
                Analytics.logEvent(homeActivity, AnalyticsEvent.ACTION_HOME_PRO)
                PremiumNavigator.openPremium(homeActivity, "home")
            }
        }
    }

    private fun checkPermission(permission: String): Int {
       return ContextCompat.checkSelfPermission(homeActivity, permission)
    }

    override fun invoke(p1: View) {
        handleClick(p1)
    }
}
