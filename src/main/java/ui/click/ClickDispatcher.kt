package ui.click

import analytics.AnalyticsLogger
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.View
import app.archive.CallbackAdapter
import app.archive.tasks.ResultCallbackLambda
import app.dialog.BindingBottomSheetFragment
import app.dialog.DuplicateFilesBottomSheet
import app.files.AnalyticsEvent
import app.files.isFirstOpen
import app.function.ZeroArgFunction
import app.language.support.BooleanIgnoreFunction
import app.language.support.LanguageRefreshAction
import app.language.support.ProvideValueFunction
import app.media.util.AppUtils
import app.ui.binding.ExtractFileBinding
import com.syneza.zip_extractor.ui.activities.compress_files.ReadCompressFilesActivity
import com.syneza.zip_extractor.ui.activities.language.ChangeLanguageActivity
import com.hm.admanagerx.AdConfigManager
import com.hm.admanagerx.AdsManagerX
import engine.PlayerEngine
import media.PlayerBase
import registry.CallbackRegistry
import textfield.PasswordField
import textfield.SearchBar
import textfield.SearchField
import tracks.TrackSelectionBuilder
import ui.overlay.BottomSheetOverlay
import zip.unzip.zipextractor.rarextract.filemanager.zipfile.R

/**
 * One listener type serves many targets. Kind picks the branch and the type target is cast to. A
 * mismatched pair throws ClassCastException on click, and unknown kinds fall to the else branch.
 */
class ClickDispatcher(@JvmField val target: Any, @JvmField val kind: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        val actor = target

        when (kind) {
            6 -> {
                val fragment = actor as ReadCompressFilesActivity

                // Inter Ad Check & Load
                val interAdId = AdConfigManager.EXTRACT_DONE_INTER_AD
                with(AdsManagerX) {
                    // Loads only when no ad is loaded yet, so repeated clicks do not start
                    // duplicate loads.
                    if (!isInterAdLoaded(interAdId)) {
                        loadInterAd(fragment, interAdId)
                    }
                }

                val context = view.context
                val manager = fragment.supportFragmentManager

                val currentDir = fragment.getCurrentDirectory()
                val selectedFiles = AppUtils.toFileList(arrayOf(currentDir))

                val onDone = ResultCallbackLambda(fragment, 3)

                if (isFirstOpen(context)) {
                    AnalyticsLogger.logEvent(context, AnalyticsEvent.FO_HOME_FAB_UNCOMPRESS)
                }

                // The extract sheet appears only for exactly one archive. Otherwise the click ends
                // after the ad and analytics steps.
                if (selectedFiles.size == 1 && AppUtils.isArchiveFile(selectedFiles[0])) {
                    // The binding is inflated through its static "a" method looked up by reflection
                    val inflated = ExtractFileBinding::class.java
                        .getMethod("a", LayoutInflater::class.java)
                        .invoke(null, LayoutInflater.from(context))
                        ?: throw NullPointerException("null cannot be cast to non-null type com.syneza.zipextractor.databinding.ExtrectFileBottomSheetBinding")
                    val uiBinding = inflated as ExtractFileBinding

                    val sheet = BindingBottomSheetFragment<ExtractFileBinding>()
                    sheet.binding = uiBinding
                    sheet.cancelable = true
                    sheet.setTheme(R.style.CustomBottomSheetDialogTheme)
                    sheet.show(manager, "CustomBottomSheet")

                    AppUtils.bindDialogContent(
                        context,
                        selectedFiles,
                        sheet,
                        CallbackAdapter(2, onDone),
                    )
                }
            }
            7 -> {
                val fragment = actor as ChangeLanguageActivity
                val adId = AdConfigManager.SPLASH_INTER_AD_FAILED_FO
                with(AdsManagerX) {
                    // With no loaded ad, the language is applied at once instead of through the ad
                    // callbacks.
                    if (isInterAdLoaded(adId)) {
                        showInterAd(
                            fragment,
                            adId,
                            ProvideValueFunction.UNIT_PROVIDER,
                            LanguageRefreshAction(fragment, 0),
                            null,
                            null,
                            null,
                            BooleanIgnoreFunction.DEFAULT,
                            LanguageRefreshAction(fragment, 1),
                        )
                    } else {
                        fragment.applyLanguage()
                    }
                }
            }
            5 -> {
                // Toggle password visibility, keeping the cursor position
                val textInputLayout = actor as PasswordField
                val editText = textInputLayout.textView

                editText?.let { et ->
                    val selection = et.selectionEnd

                    if (et.transformationMethod is PasswordTransformationMethod) {
                        et.setTransformationMethod(null)
                    } else {
                        et.setTransformationMethod(PasswordTransformationMethod.getInstance())
                    }

                    // selectionEnd is -1 when there is no cursor, and setSelection rejects
                    // negative indexes.
                    if (selection >= 0) {
                        et.setSelection(selection)
                    }
                    textInputLayout.refresh()
                }
            }
            4 -> {
                val textInputLayout = actor as SearchBar
                textInputLayout.reset()
            }
            3 -> {
                // ClearText
                val textInputLayout = actor as SearchField
                textInputLayout.editText?.let { editText ->
                    editText.text?.clear()
                    textInputLayout.refresh()
                }
            }
            2 -> {
                // Clear overrides for track type 3 and set the ignored text selection flags
                val trackGroup = actor as PlayerHolder
                val playerView = trackGroup.playerView
                val player = playerView.I0

                // Selection is changed only with a player attached and command 29 available.
                // Otherwise the click does nothing and L stays open.
                if (player != null && (player as PlayerBase).isCommandAvailable(29)) {
                    val trackSelectionParameters = (playerView.I0 as PlayerEngine).getTrackSelection()
                    val builder = TrackSelectionBuilder(trackSelectionParameters)
                    builder.clearOverridesOfType(3)
                    builder.ignoredTextSelectionFlags = -3
                    (playerView.I0 as PlayerEngine).setTrackSelection(builder.build())
                    playerView.L.dismiss()
                }
            }
            8 -> {
                val overlay = actor as BottomSheetOverlay
                overlay.dismiss()
            }
            9 -> {
                // Pass the duplicate files to the selection listener
                val sheet = actor as DuplicateFilesBottomSheet
                // Dismisses first, then hands the list to the listener.
                sheet.dismiss()
                val list = sheet.duplicateFiles
                sheet.selectionListener.invoke(list)
            }
            1 -> {
                val trackGroup = actor as TrackViewHolder
                val position = trackGroup.getAdapterPosition()
                val controlView = trackGroup.playerView
                val anchor = controlView.d0
                // Positions 0 and 1 call e with H or J and the same anchor. Any other position
                // only dismisses L.
                if (position == 0) {
                    controlView.e(controlView.H, anchor)
                } else if (position == 1) {
                    controlView.e(controlView.J, anchor)
                } else {
                    controlView.L.dismiss()
                }
            }
            0 -> {
                // Clear overrides for track type 1 and show the automatic selection label
                val trackGroup = actor as PlayerHolder
                val playerView = trackGroup.playerView
                val player = playerView.I0

                if (player != null && (player as PlayerBase).isCommandAvailable(29)) {
                    val trackSelectionParameters = (playerView.I0 as PlayerEngine).getTrackSelection()
                    val builder = TrackSelectionBuilder(trackSelectionParameters)
                    builder.clearOverridesOfType(1)
                    builder.enableTrackType(1)
                    (playerView.I0 as PlayerEngine).setTrackSelection(builder.build())
                    val string =
                        playerView
                            .getResources()
                            .getString(R.string.exo_track_selection_auto)
                    // Writes the localized auto label at index 1 of G.C, after the new selection
                    // is applied and before L is dismissed.
                    playerView.G.C[1] = string
                    playerView.L.dismiss()
                }
            }
            else -> {
                // Runs the target first, then sends result 3 to the registered callback if one is
                // set.
                val onRestart = actor as ZeroArgFunction
                onRestart.invoke()
                val callback = CallbackRegistry.callback
                callback?.onResult(3)
            }
        }
    }
}
