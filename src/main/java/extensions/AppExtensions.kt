package extensions

import android.view.View
import app.media.util.ViewUtils
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/** Helpers of the home screen: the in-app update type the remote config asks for, and view visibility. */
object AppExtensions {
    /** "flexible", "immediate"/"force" or "normal"; empty when the remote config has no value. */
    fun getUpdateType(): String = FirebaseRemoteConfig.getInstance().getString("update_type")

    fun setVisible(view: View, visible: Boolean) = ViewUtils.setVisible(view, visible)
}
