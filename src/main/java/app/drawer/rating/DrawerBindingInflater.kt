package app.drawer.rating

import android.view.LayoutInflater

import com.syneza.zipextractor.databinding.ActivityDrawerBinding

/**
 * Function object that inflates the drawer activity's view binding from a LayoutInflater.
 */
object DrawerBindingInflater : (LayoutInflater) -> ActivityDrawerBinding {
    override fun invoke(layoutInflater: LayoutInflater): ActivityDrawerBinding = ActivityDrawerBinding.inflate(layoutInflater)
}
