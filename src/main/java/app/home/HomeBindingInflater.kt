/*
 * Builds an ActivityHomeBinding by hand from R.layout.activity_home. It inflates the layout
 * without a parent, looks up five required child views by ID, and stops at the first missing one
 * with a NullPointerException naming that ID's resource name. The stateless companion instance can
 * be passed wherever a (LayoutInflater) -> ActivityHomeBinding function is expected.
 */
package app.home

import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.syneza.zipextractor.databinding.ActivityHomeBinding
import com.google.android.material.floatingactionbutton.FloatingActionButton
import zip.unzip.zipextractor.rarextract.filemanager.zipfile.R

class HomeBindingInflater : Function1<LayoutInflater, ActivityHomeBinding> {

    override fun invoke(inflater: LayoutInflater): ActivityHomeBinding {

        // With a null parent and attachToRoot false, the layout's own root view is returned. It is
        // cast to ConstraintLayout below, so a different root type throws ClassCastException.
        val root = inflater.inflate(R.layout.activity_home, null, false)

        val fab: FloatingActionButton?
        val febunzip: FloatingActionButton?
        val febzip: FloatingActionButton?
        val llUnZipFabCustom: LinearLayout?
        val llZipFabCustom: LinearLayout?

        fab = ViewBindings.findChildViewById(root, R.id.fab)
        if (fab == null) {
            // getResourceName gives the full package:id/name form, so the message identifies
            // exactly which view is absent.
            throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(R.id.fab)))
        }
        febunzip = ViewBindings.findChildViewById(root, R.id.febunzip)
        if (febunzip == null) {
            throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(R.id.febunzip)))
        }
        febzip = ViewBindings.findChildViewById(root, R.id.febzip)
        if (febzip == null) {
            throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(R.id.febzip)))
        }
        llUnZipFabCustom = ViewBindings.findChildViewById(root, R.id.llUnZipFabCustom)
        if (llUnZipFabCustom == null) {
            throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(R.id.llUnZipFabCustom)))
        }
        llZipFabCustom = ViewBindings.findChildViewById(root, R.id.llZipFabCustom)
        if (llZipFabCustom == null) {
            throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(R.id.llZipFabCustom)))
        }

        // Argument order must match ActivityHomeBinding's constructor: root, then fab, febunzip,
        // febzip, the unzip row and the zip row.
        return ActivityHomeBinding(
            root as ConstraintLayout,fab,febunzip, febzip, llUnZipFabCustom, llZipFabCustom
        )

    }
    companion object {
        /**
         * Holds no state, so one shared instance serves every caller.
         */
        val inflater = HomeBindingInflater()
    }
}
