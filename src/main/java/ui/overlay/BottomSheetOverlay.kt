/*
 * Puts a dim, touch-absorbing layer behind a bottom sheet. Taps on the layer go to a
 * ClickDispatcher built with this overlay and View.GONE. dismiss fades the layer, slides childView
 * down, removes the layer from the activity's content view and calls onDismiss, so childView and
 * onDismiss must be set first.
 */
package ui.overlay

import android.animation.ObjectAnimator
import android.app.Activity
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.RelativeLayout
import app.function.OneArgFunction
import ui.click.ClickDispatcher

/**
 * Overlay implementation for BottomSheet.
 */
class BottomSheetOverlay(val activity: Activity) {
    lateinit var childView: ViewGroup
    val overlayLayout: RelativeLayout = RelativeLayout(activity)
    lateinit var onDismiss: (Any?) -> Unit
    /**
     * Only dismiss changes this state, setting it to GONE; nothing here applies it to
     * overlayLayout.
     */
    var visibility = View.GONE

    init {
        // Semi-transparent black fill that dims the screen behind the sheet.
        overlayLayout.setBackgroundColor(Color.parseColor("#80000000"))
        overlayLayout.isClickable = true
        // Being clickable and focusable, the layer takes the touches itself, so they do not reach
        // the views beneath it.
        overlayLayout.isFocusable = true
        overlayLayout.setOnClickListener(ClickDispatcher(this, View.GONE))
    }

    /** Hides the overlay and runs the dismiss callback. */
    fun dismiss() {
        visibility = View.GONE
        overlayLayout.startAnimation(AlphaAnimation(1f, 0f).apply {
            duration = 300
            repeatMode = Animation.REVERSE
        })
        // childView and onDismiss are lateinit. Calling this before they are set throws
        // UninitializedPropertyAccessException.
        val slideDownAnimator = ObjectAnimator.ofFloat(childView, "translationY", 600f)
        slideDownAnimator.duration = 300
        slideDownAnimator.start()
        val decorView = activity.window.decorView
        val rootView = decorView.findViewById<ViewGroup>(android.R.id.content)
        rootView.removeView(overlayLayout)
        // The callback always receives -1 from this path.
        onDismiss.invoke(-1)
    }
}
