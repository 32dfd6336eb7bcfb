/*
 * Function object that inflates a HomeMenuBinding, imported here as ActivityDrawerBinding, from
 * the LayoutInflater it is given.
 */
package app.drawer.rating

import android.view.LayoutInflater

import app.ui.binding.HomeMenuBinding as ActivityDrawerBinding

object DrawerBindingInflater : (LayoutInflater) -> ActivityDrawerBinding {
    override fun invoke(layoutInflater: LayoutInflater): ActivityDrawerBinding = ActivityDrawerBinding.inflate(layoutInflater)
}
