/*
 * Function object that inflates an ActivityLanguageBinding from the given LayoutInflater.
 */
package app.language.support

import android.view.LayoutInflater
import app.ui.binding.ActivityLanguageBinding

object InflateLanguageBinding : (LayoutInflater) -> ActivityLanguageBinding {
    override fun invoke(p1: LayoutInflater) = ActivityLanguageBinding.inflate(p1)
}
