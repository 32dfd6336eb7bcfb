package splash

import com.syneza.zip_extractor.ui.activities.startup.SplashLauncherActivity

/** The splash screen's "consent settled" step: fetches the remote config, then the ads start. */
class SplashListener(val activity: SplashLauncherActivity) : () -> Unit {
    override fun invoke() = activity.fetchRemoteConfig()
}
