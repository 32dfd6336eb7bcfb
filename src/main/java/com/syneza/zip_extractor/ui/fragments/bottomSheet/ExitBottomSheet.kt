/*
 * Inflates the exit layout without attaching it, hands its exit button to an
 * ExitSheetClickListener built from this fragment and 0, and returns the root for the fragment to
 * host.
 */
package com.syneza.zip_extractor.ui.fragments.bottomSheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.DialogExitBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ui.overlay.ExitSheetClickListener

/** The exit question as a bottom sheet: its exit button closes the app's task. */
class ExitBottomSheet : BottomSheetDialogFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DialogExitBinding.inflate(inflater, container, false)
        binding.exitButton.setOnClickListener(ExitSheetClickListener(this, 0))
        return binding.root
    }

    /**
     * Dismisses without the state-saved check, so it does not throw when called after
     * onSaveInstanceState.
     */
    fun closeSheet() = dismissAllowingStateLoss()
}
