package com.hm.admanagerx

/**
 * Handles the click event on a native ad.
 */
internal class NativeAdClickedHandler(
    private val onAdClicked: (() -> Unit)?,
) : (Unit) -> Unit {

    /**
     * Invoked when the ad is clicked.
     *
     * @param it The input value, not used in this context.
     */
    override fun invoke(it: Unit) {
        // The callback is optional, so a click with none set does nothing here.
        onAdClicked?.invoke()
    }
}
