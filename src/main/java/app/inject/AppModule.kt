/*
 * Registers the app's dependency-injection bindings with Koin in two modules: one for long-lived
 * instances and one for screen view models. AppModule is a function object that Koin's module
 * builder calls with the new Module, and its kind picks which group of definitions it adds. Each
 * binding pairs a type with a shared ServiceDefinitions instance whose index selects the
 * constructor to run, so the type named here and that index must stay matched. Objects are only
 * declared here and are built later, when Koin resolves them.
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
import app.storage2.StorageViewModel
import archive.UsbRepository
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import media.scan.CompressFilesViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.definition.Definition
import org.koin.core.module.Module
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import org.koin.dsl.module

/**
 * Module declaration lambda selected by [kind]:
 * 0 declares the process-wide singletons, any other value the view models.
 */
class AppModule(
    @JvmField val kind: Int
) : (Module) -> Unit {

    /**
     * Each ServiceDefinitions instance is typed as returning Any?, so it is cast to Koin's
     * Definition for the bound type. The cast is not checked at runtime, so a mismatch between the
     * type here and the index in ServiceDefinitions is not caught at registration.
     */
    @Suppress("UNCHECKED_CAST")
    fun declareDefinitions(module: Module) {
        // Example: singletonsModule has kind 0 and adds thirteen single bindings; viewModelsModule
        // has kind 1, and any nonzero kind takes the else branch and adds the nine view model
        // bindings.
        when (kind) {
            0 -> {
                // A single binding is created once per Koin container, on first request, and is
                // then shared by every consumer, including the view models declared under the
                // other kind.
                module.single(definition = ServiceDefinitions.firebaseSource as Definition<PreferenceReader>)
                module.single(definition = ServiceDefinitions.ratingStore as Definition<UsbRepository>)
                module.single(definition = ServiceDefinitions.appUpdateRepository as Definition<AppUpdateRepository>)
                module.single(definition = ServiceDefinitions.appConfigRepository as Definition<FileActions>)
                module.single(definition = ServiceDefinitions.adRepository as Definition<FileExtensionChecker>)
                module.single(definition = ServiceDefinitions.bannerRepository as Definition<ArchiveOperationHolder>)
                module.single(definition = ServiceDefinitions.splashRepository as Definition<SettingsViewModel>)
                module.single(definition = ServiceDefinitions.consentStore as Definition<StorageHelper>)
                module.single(definition = ServiceDefinitions.usbRepository as Definition<MediaFileQuery>)
                module.single(definition = ServiceDefinitions.adConfigStore as Definition<AppContextHolder>)
                module.single(definition = ServiceDefinitions.adPreferenceStore as Definition<StorageContextHolder>)
                module.single(definition = ServiceDefinitions.notificationHelper as Definition<AppContextHolderTwo>)
                module.single(definition = ServiceDefinitions.remoteConfigProvider as Definition<FirebaseRemoteConfig>)
            }
            else -> {
                // viewModel bindings go through Koin's view model support, so an instance is kept
                // per view model owner rather than shared across the app.
                module.viewModel(definition = ServiceDefinitions.splashViewModelDef as Definition<FileViewModel>)
                module.viewModel(definition = ServiceDefinitions.adViewModelDef as Definition<AnalyzeTabViewModel>)
                module.viewModel(definition = ServiceDefinitions.documentViewModelDef as Definition<DocumentViewModel>)
                module.viewModel(definition = ServiceDefinitions.homeViewModelDef as Definition<UsbViewModel>)
                module.viewModel(definition = ServiceDefinitions.updateViewModelDef as Definition<StorageViewModel>)
                module.viewModel(definition = ServiceDefinitions.languageViewModelDef as Definition<CompressFilesViewModel>)
                module.viewModel(definition = ServiceDefinitions.premiumViewModelDef as Definition<ImagesViewModel>)
                module.viewModel(definition = ServiceDefinitions.onboardingViewModelDef as Definition<OnboardingViewModel>)
                module.viewModel(definition = ServiceDefinitions.toolsViewModelDef as Definition<VideoFoldersViewModel>)
            }
        }
    }

    /**
     * Koin's module builder invokes the declaration with the module it is building, so calling
     * this object is what fills that module.
     */
    override fun invoke(p1: Module) = declareDefinitions(p1)

    /**
     * These two instances are what appModule below passes to module(), one for each module.
     */
    companion object {
        @JvmField val singletonsModule = AppModule(0)
        @JvmField val viewModelsModule = AppModule(1)
    }
}

/** The app's Koin modules: the repositories and settings, then the screens' view models. */
val appModule: List<Module> = listOf(
    module(moduleDeclaration = AppModule.singletonsModule),
    module(moduleDeclaration = AppModule.viewModelsModule),
)
