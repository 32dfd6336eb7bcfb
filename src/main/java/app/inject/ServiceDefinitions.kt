/*
 * Supplies the construction code for the Koin bindings as one function object that switches on an
 * integer index. Each companion field is an instance fixed to one index, and AppModule casts it
 * and registers it against the type that index builds. When Koin resolves a type, it calls invoke
 * with the resolving scope, which supplies the Android context and earlier bindings. Building one
 * object can therefore first build its dependencies: view model 13 needs index 9, which needs 7,
 * which needs 4.
 */
package app.inject

import app.analyze.data.AnalyzeTabViewModel
import app.archive.AppContextHolder
import app.archive.AppContextHolderTwo
import app.archive.AppUpdateRepository
import app.archive.FileActions
import app.archive.FileExtensionChecker
import app.archive.MediaFileQuery
import app.archive.PreferenceReader
import app.archive.StorageContextHolder
import app.archive.StorageHelper
import app.archive2.ArchiveOperationHolder
import app.archive2.DocumentViewModel
import app.archive2.FileViewModel
import app.archive2.UsbViewModel
import app.media.config.SettingsViewModel
import app.media.scan.VideoFoldersViewModel
import app.media.viewmodel.ImagesViewModel
import app.onboarding.OnboardingViewModel
import app.remoteconfig.RemoteConfigCache
import app.storage2.StorageViewModel
import archive.UsbRepository
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import java.util.concurrent.TimeUnit
import media.scan.CompressFilesViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

// Koin definition bodies, selected by [index]:
// 0–12 are registered as singletons, 13–21 as view models (see AppModule).
class ServiceDefinitions(
    @JvmField val index: Int
) : (Scope, ParametersHolder) -> Any? {
    /**
     * The parameters holder is not read; every branch builds from the scope alone. Any index
     * outside 0 to 20, not only 21, reaches the else branch and builds VideoFoldersViewModel.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): Any? =
        when (index) {
            // androidContext() reads the context given when Koin was started and fails if none was
            // given, so every branch that calls it needs Koin started with an Android context.
            0 -> AppContextHolder(scope.androidContext())
            1 -> StorageContextHolder(scope.androidContext())
            2 -> AppContextHolderTwo(scope.androidContext())
            3 -> {
                // The interval is written to the shared RemoteConfigCache field before it is read
                // back into the settings. Code reading that field sees 86400 seconds (24 × 3600)
                // once this singleton has been created.
                RemoteConfigCache.fetchIntervalSeconds = TimeUnit.HOURS.toSeconds(24)
                // The async setters return without waiting, so the returned instance may not yet
                // carry these settings and defaults when it is first used. As a single binding,
                // this setup runs once per container.
                FirebaseRemoteConfig.getInstance().apply {
                    setConfigSettingsAsync(
                        FirebaseRemoteConfigSettings.Builder()
                            .setMinimumFetchIntervalInSeconds(RemoteConfigCache.fetchIntervalSeconds)
                            .build()
                    )
                    // Remote config returns these defaults for their keys until a fetched and
                    // activated value replaces them.
                    setDefaultsAsync(
                        mapOf(
                            "show_native_ad" to true,
                            "zipext_inapp_update_type" to "normal"
                        )
                    )
                }
            }
            4 -> PreferenceReader(scope.androidContext())
            5 -> UsbRepository()
            6 -> {
                // An Android context must be available, although the repository does not take it.
                scope.androidContext()
                AppUpdateRepository()
            }
            // Resolving FileActions also resolves PreferenceReader (index 4) and reuses that
            // single instance if it already exists.
            7 -> FileActions(scope.androidContext(), scope.get<PreferenceReader>())
            8 -> FileExtensionChecker(scope.androidContext())
            9 -> ArchiveOperationHolder(scope.get<FileActions>())
            10 -> SettingsViewModel(scope.get<PreferenceReader>())
            11 -> StorageHelper(scope.androidContext())
            12 -> MediaFileQuery(scope.androidContext())
            // Each view model branch fetches at most one binding, and always one from the
            // singleton group, so these branches rely on the singletons module being loaded in the
            // same container.
            13 -> FileViewModel(scope.get<ArchiveOperationHolder>())
            14 -> AnalyzeTabViewModel(scope.get<FileExtensionChecker>())
            15 -> DocumentViewModel(scope.get<AppContextHolderTwo>())
            16 -> UsbViewModel(scope.get<UsbRepository>())
            17 -> StorageViewModel(scope.get<StorageHelper>())
            18 -> CompressFilesViewModel(scope.get<MediaFileQuery>())
            19 -> ImagesViewModel(scope.get<AppContextHolder>())
            20 -> OnboardingViewModel()
            else -> VideoFoldersViewModel(scope.get<StorageContextHolder>())
        }

    /**
     * The type each field builds is decided by its index in invoke, not by the field's name.
     */
    companion object {
        // ----- Singletons -----
        @JvmField val adConfigStore = ServiceDefinitions(0)
        @JvmField val adPreferenceStore = ServiceDefinitions(1)
        @JvmField val notificationHelper = ServiceDefinitions(2)
        @JvmField val remoteConfigProvider = ServiceDefinitions(3)
        @JvmField val firebaseSource = ServiceDefinitions(4)
        @JvmField val ratingStore = ServiceDefinitions(5)
        @JvmField val appUpdateRepository = ServiceDefinitions(6)
        @JvmField val appConfigRepository = ServiceDefinitions(7)
        @JvmField val adRepository = ServiceDefinitions(8)
        @JvmField val bannerRepository = ServiceDefinitions(9)
        @JvmField val splashRepository = ServiceDefinitions(10)
        @JvmField val consentStore = ServiceDefinitions(11)
        @JvmField val usbRepository = ServiceDefinitions(12)

        // ----- ViewModels -----
        @JvmField val splashViewModelDef = ServiceDefinitions(13)
        @JvmField val adViewModelDef = ServiceDefinitions(14)
        @JvmField val documentViewModelDef = ServiceDefinitions(15)
        @JvmField val homeViewModelDef = ServiceDefinitions(16)
        @JvmField val updateViewModelDef = ServiceDefinitions(17)
        @JvmField val languageViewModelDef = ServiceDefinitions(18)
        @JvmField val premiumViewModelDef = ServiceDefinitions(19)
        @JvmField val onboardingViewModelDef = ServiceDefinitions(20)
        @JvmField val toolsViewModelDef = ServiceDefinitions(21)
    }
}
