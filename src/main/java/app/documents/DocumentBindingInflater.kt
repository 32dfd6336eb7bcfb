/*
 * Inflates the documents screen's view binding and exposes one shared instance for that purpose.
 */
package app.documents

import android.view.LayoutInflater
import app.ui.binding.TabsPagerBinding as ActivityDocumentBinding

class DocumentBindingInflater : (LayoutInflater) -> ActivityDocumentBinding {

    override fun invoke(layoutInflater: LayoutInflater): ActivityDocumentBinding {
        return ActivityDocumentBinding.inflate(layoutInflater)
    }

    companion object {
        /**
         * Exposes the instance as a static field to Java callers.
         */
        @JvmField
        val inflater = DocumentBindingInflater()
    }
}
