package listeners

import android.view.View

/** Takes the click of a view that covers others (the ad-loading bar), so it doesn't reach the views below. */
class ViewClickListener(val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {}
}
