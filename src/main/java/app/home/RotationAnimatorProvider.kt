/*
 * Supplies a fresh animator on each call that rotates the home FAB from 0 to -135 degrees; the
 * caller must start it. The activity's binding must be an ActivityHomeBinding, or the cast throws.
 */
package app.home

import android.animation.ObjectAnimator
import com.syneza.zipextractor.databinding.ActivityHomeBinding
import com.syneza.zip_extractor.ui.activities.main.HomeActivity

class RotationAnimatorProvider(private val homeActivity: HomeActivity) : () -> Any {

    override fun invoke(): Any {
        return ObjectAnimator.ofFloat((homeActivity.binding as ActivityHomeBinding).fab, "rotation", 0.0f, -135.0f)}
}
