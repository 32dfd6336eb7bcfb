/*
 * Answers SDK version questions at runtime from Build.VERSION, including whether the device runs
 * API 31 (S) or a pre-release build of it.
 */
package app.util

import android.os.Build
import android.os.ext.SdkExtensions
import java.util.Locale

object SdkVersionUtil {

    val isAtLeastS: Boolean
        get() {
            val sdkInt = Build.VERSION.SDK_INT
            if (sdkInt >= 31) {
                return true
            }
            // Preview builds of S still report SDK 30 but carry a pre-release codename.
            if (sdkInt >= 30) {
                val codename = Build.VERSION.CODENAME
                // "REL" marks a release build, so only pre-release codenames get past this check.
                // The comparison is lexicographic after uppercasing: "S" or "SV2" passes, "R"
                // fails, and the codename's case does not matter.
                if ("REL" != codename &&
                    codename.uppercase(Locale.ROOT) >= "S".uppercase(Locale.ROOT)
                ) {
                    return true
                }
            }
            return false
        }

    /**
     * Runs once, when the object is first used. SdkExtensions.getExtensionVersion exists only from
     * API 30, so each call is guarded to avoid a missing-class failure on older devices. The
     * returned versions are not kept.
     */
    init {
        val sdkInt = Build.VERSION.SDK_INT
        if (sdkInt >= 30) SdkExtensions.getExtensionVersion(30)
        if (sdkInt >= 30) SdkExtensions.getExtensionVersion(31)
        if (sdkInt >= 30) SdkExtensions.getExtensionVersion(33)
        if (sdkInt >= 30) SdkExtensions.getExtensionVersion(1000000)
    }
}
