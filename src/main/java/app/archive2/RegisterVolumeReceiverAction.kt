/*
 * Registers the fragment's receiver for volume-change broadcasts once, using receiverRegistered to
 * skip repeat registrations.
 */
package app.archive2

import android.content.IntentFilter

class RegisterVolumeReceiverAction(
    val fragment: VideoPlayerFragment
) : () -> Unit {
    override fun invoke() {
        if (!fragment.receiverRegistered) {
            val filter = IntentFilter("android.media.VOLUME_CHANGED_ACTION")
            fragment.mActivity.registerReceiver(fragment.receiver, filter)
            fragment.receiverRegistered = true
        }
    }
}
