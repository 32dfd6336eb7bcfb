package com.hm.admanagerx

/**
 * Handles the event when a banner ad is clicked.
 */
internal class BannerAdClickedHandler(
    private val onAdClicked: (() -> Unit)?
) : (Unit) -> Unit {
    override fun invoke(it: Unit) {
        // The callback is optional, so a click with none set does nothing here.
        onAdClicked?.invoke()
    }
}
