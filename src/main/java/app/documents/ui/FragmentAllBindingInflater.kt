/*
 * Inflates the fragment_all layout and binds it into a FragmentAllBinding in the shape of a
 * binding factory function; INFLATER holds one shared instance.
 */
package app.documents.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.FragmentAllBinding
import zip.unzip.zipextractor.rarextract.filemanager.zipfile.R

class FragmentAllBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> FragmentAllBinding {
    override fun invoke(inflater: LayoutInflater, group: ViewGroup?, attach: Boolean): FragmentAllBinding {
        // The view is inflated detached and then added by hand. A true attach needs a non-null
        // group, or the !! throws.
        val view = inflater.inflate(R.layout.fragment_all, group, false)

        if (attach) {
            group!!.addView(view)
        }

        // Looks up the child views and throws for a missing one
        return FragmentAllBinding.bind(view)
    }

    companion object {
        val INFLATER = FragmentAllBindingInflater()
    }
}
