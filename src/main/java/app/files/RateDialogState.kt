package app.files

import android.content.Context
import android.view.View
import com.airbnb.lottie.LottieAnimationView
import com.hm.admanagerx.utility.TinyDB

/** Whether the rate sheet was already offered after a finished job (it is offered once). */
fun isDialogShown(context: Context): Boolean = TinyDB.getInstance(context).getBoolean("rate_dialog_shown", false)

/** The rate sheet may be offered: the splash arms "is_first_rating_show" for the session. */
fun isEligible(context: Context): Boolean = TinyDB.getInstance(context).getBoolean("is_first_rating_show", false)

fun markDialogShown(context: Context) = TinyDB.getInstance(context).putBoolean("rate_dialog_shown", true)

/** Starts the looping animation of the no-ads badge. */
fun setupAnimation(view: View) {
    (view as? LottieAnimationView)?.apply {
        repeatCount = -1
        playAnimation()
    }
}
