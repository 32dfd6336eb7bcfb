/*
 * Runs homeLoadCoroutine on the activity's current fragment, which must be a non-null HomeFragment
 * or the call throws.
 */
package app.home

import home.homeLoadCoroutine
import com.syneza.zip_extractor.ui.activities.main.HomeActivity
import com.syneza.zip_extractor.ui.fragments.home.HomeFragment

class HomeFragmentSuspendAction(private val homeActivity: HomeActivity) {

    suspend fun run() {
        (homeActivity.getCurrentFragment()!! as HomeFragment).homeLoadCoroutine()
    }
}
