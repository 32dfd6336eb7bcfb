/*
 * Runs an action on a click, then ignores further clicks until a delayed marker message leaves the
 * holder's queue. Kind 0 takes its queue and timing from SHORT_DELAY, and any other kind takes
 * them from LONG_DELAY.
 */
package app.files

import android.view.View

class DebouncedClickListener(val kind: Int, val action: (Any?) -> Any?) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val holder = SHORT_DELAY
                with(holder) {
                    // A pending message means the previous click is still inside its debounce window
                    if (key.hasMessages(8675309)) return
                    action(view)
                    // The marker stays queued for timeoutMillis. With 500 ms, a second click 300
                    // ms later returns early, while a click at 600 ms runs the action again.
                    key.sendMessageDelayed(
                        key.obtainMessage(8675309),
                        timeoutMillis
                    )
                }
            }
            else -> {
                val holder = LONG_DELAY
                with(holder) {
                    if (key.hasMessages(8675309)) return
                    action(view)
                    key.sendMessageDelayed(
                        key.obtainMessage(8675309),
                        timeoutMillis
                    )
                }
            }
        }
    }
}
