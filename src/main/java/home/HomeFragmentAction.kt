/*
 * Wraps a call to HomeFragment.onStorageReady in a no-argument function object. The fragment,
 * activity, force flag and branch number are fixed when it is built. Calling invoke runs that call
 * and returns UnitValue.INSTANCE.
 */
package home

import android.app.Activity
import app.function.ZeroArgFunction
import app.kotlin.core.UnitValue
import app.media.util.ViewUtils
import com.syneza.zip_extractor.ui.fragments.home.HomeFragment

/**
 * branch only decides whether the activity is checked before the call, and force is passed on to
 * onStorageReady unchanged.
 */
internal class HomeFragmentAction(
    private val fragment: HomeFragment,
    private val activity: Activity,
    private val force: Boolean,
    private val branch: Int,
) : ZeroArgFunction {
    /**
     * Runs execute and then returns the unit value, which the ZeroArgFunction contract needs as
     * its result.
     */
    override operator fun invoke(): Any {
        this.execute()
        return UnitValue.INSTANCE
    }

    private fun execute() {
        // Branch 1 and any value outside 0..2 check the activity first; every branch calls
        // onStorageReady.
        when(this.branch) {
            // Branches 0 and 2 call onStorageReady directly, without the activity check.
            0 -> {
                this.fragment.onStorageReady(this.activity, this.force)
            }
            1 -> {
                checkNotNull(this.activity)
                this.fragment.onStorageReady(this.activity, this.force)
            }
            2 -> {
                this.fragment.onStorageReady(this.activity, this.force)
            }
            else -> {
                checkNotNull(this.activity)
                this.fragment.onStorageReady(this.activity, this.force)
            }
        }
    }
}
