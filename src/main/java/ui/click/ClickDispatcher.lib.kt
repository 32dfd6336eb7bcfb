/*
 * Runs one of six click handlers picked by the receiver's kind, first casting actor to the type
 * that handler expects, so an actor of the wrong type throws ClassCastException and a kind outside
 * 0 to 5 does nothing. Kinds 3 to 5 work on text fields: clearing the text, resetting a search
 * bar, or switching a password field between masked and plain. Kinds 0 to 2 work on a player
 * control view. They either rewrite its player's track selection parameters through a builder and
 * dismiss L, or choose between H and J by the row's position.
 */
package ui.click

import android.view.View
import android.text.method.PasswordTransformationMethod
import engine.PlayerEngine
import media.PlayerBase
import textfield.PasswordField
import textfield.SearchBar
import textfield.SearchField
import tracks.TrackSelectionBuilder
import zip.unzip.zipextractor.rarextract.filemanager.zipfile.R

/**
 * Kinds 0-5 of ClickDispatcher.onClick, moved here unchanged out of the build: kinds 0-2 are media3
 * PlayerControlView's track-selection listeners and kinds 3-5 are material TextInputLayout's
 * end-icon delegates (password toggle, clear text), written against their private members.
 */
internal fun ClickDispatcher.onLibraryClick(view: View, actor: Any) {
        when (kind) {
            5 -> {
                // Toggle password visibility, keeping the cursor position
                val textInputLayout = actor as PasswordField
                val editText = textInputLayout.textView

                editText?.let { et ->
                    val selection = et.selectionEnd

                    // Null or any other method counts as unmasked, so the next click masks the
                    // text again.
                    if (et.transformationMethod is PasswordTransformationMethod) {
                        et.setTransformationMethod(null)
                    } else {
                        et.setTransformationMethod(PasswordTransformationMethod.getInstance())
                    }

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

                // With no player, or with command 29 unavailable, nothing changes and L is not
                // dismissed.
                if (player != null && (player as PlayerBase).isCommandAvailable(29)) {
                    val trackSelectionParameters = (playerView.I0 as PlayerEngine).getTrackSelection()
                    // The builder starts from the current parameters, so only the overrides and
                    // flags set here change.
                    val builder = TrackSelectionBuilder(trackSelectionParameters)
                    builder.clearOverridesOfType(3)
                    builder.ignoredTextSelectionFlags = -3
                    (playerView.I0 as PlayerEngine).setTrackSelection(builder.build())
                    playerView.L.dismiss()
                }
            }
            1 -> {
                val trackGroup = actor as TrackViewHolder
                val position = trackGroup.getAdapterPosition()
                val controlView = trackGroup.playerView
                val anchor = controlView.d0
                // Position 0 passes H and position 1 passes J to e, with the same anchor; any
                // other position, including RecyclerView's -1 for an unbound row, only dismisses
                // L.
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
                    // Stores the localized label in slot 1 of G.C before dismissing.
                    playerView.G.C[1] = string
                    playerView.L.dismiss()
                }
            }
        }
}
