/*
 * Sets up a drawer-style menu screen. Each menu row gets a DrawerClickHandler built with this
 * activity and a distinct integer from 0 to 6. The header shows the app's version name and the
 * display name of the saved language. The locale read at setup decides whether three icons are
 * mirrored and which exit animation back navigation uses. The remove-ads row's visibility is
 * checked again on every resume, and updateRateItem switches a rate dialog's button between its
 * enabled and disabled looks.
 */
package com.syneza.zip_extractor.ui.activities.drawer

import android.content.pm.PackageManager
import ui.base.BaseActivity
import app.ui.binding.HomeMenuBinding as ActivityDrawerBinding
import app.ui.binding.RateUsDialogBinding
import app.drawer.rating.DrawerBindingInflater
import app.drawer.rating.DrawerClickHandler
import app.language.LANGUAGES
import app.files.hideIfPremium
import app.files.setClickListener
import zip.unzip.zipextractor.rarextract.filemanager.zipfile.R
import java.util.Locale

class DrawerActivity : BaseActivity<ActivityDrawerBinding>(inflater = DrawerBindingInflater) {
    var currentLocale: Locale? = null
    var adEnabled = true


    override fun initViews() {
        with(binding) {
            // The first configured locale is read once here and cached, so later checks in
            // handleBackPressed use this value rather than reading the configuration again.
            currentLocale = resources.configuration.locales.get(defaultIndex)
            // The second argument selects which drawer action the handler runs
            ivArrowBack.setClickListener(DrawerClickHandler(this@DrawerActivity, 0))
            removeAdTV.setClickListener(DrawerClickHandler(this@DrawerActivity, 1))
            layoutItemFeedback.setClickListener(DrawerClickHandler(this@DrawerActivity, 2))
            layoutItemRate.setClickListener(DrawerClickHandler(this@DrawerActivity, 3))
            layoutItemPrivacy.setClickListener(DrawerClickHandler(this@DrawerActivity, 4))
            layoutItemLanguage.setClickListener(DrawerClickHandler(this@DrawerActivity, 5))
            layoutItemShare.setClickListener(DrawerClickHandler(this@DrawerActivity, 6))
            removeAdTV.hideIfPremium()

            try {
                val packageManager = packageManager
                // If getPackageInfo throws NameNotFoundException, the stack trace is printed and
                // titleText keeps its layout text.
                val packageInfo = packageManager.getPackageInfo(packageName, 0)
                val versionName = packageInfo.versionName
                titleText.text = versionName
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
            }

            var saveLanguage = getSavedLanguage()
            var language = ""
            // The scan does not stop at a match, so the last matching entry wins. If no code
            // matches, the subtitle stays empty; for example, a saved code found in no entry of
            // LANGUAGES leaves language as "".
            for (item in LANGUAGES) if (saveLanguage == item.code) language = item.name

            subtitleText.text = language



            // Setting scaleX to -1 flips these icons horizontally for Arabic only; other
            // right-to-left locales are not checked.
            if (currentLocale?.language == "ar") {
                iconTwo.scaleX = -1f
                iconThree.scaleX = -1f
                iconFour.scaleX = -1f

            }
        }


    }

    override fun onResume() {
        super.onResume()
        // This repeats the call from initViews, so the row's visibility is checked again each time
        // the screen returns to the foreground.
        binding.removeAdTV.hideIfPremium()

    }

    override fun handleBackPressed() {
        finish()
        // The exit animation comes from the locale cached in initViews: Arabic uses exit_to_right
        // and every other locale uses exit_screen.
        if (currentLocale?.language == "ar") {
            overridePendingTransition(R.anim.nothing, R.anim.exit_to_right)

        } else {
            overridePendingTransition(R.anim.nothing, R.anim.exit_screen)

        }
    }

    /**
     * Disabling also resets tvButtonText to the rate_us string, while enabling leaves the text as
     * it is and only restores the primary tint and clickability.
     */
    fun RateUsDialogBinding.updateRateItem(enabled: Boolean) {
        selectButton.let {
            if (enabled) {
                it.isEnabled = true
                it.isClickable = true
                it.backgroundTintList = resources.getColorStateList(R.color.primary_color, null)

            } else {
                it.isEnabled = false
                it.isClickable = false
                tvButtonText.text = resources.getString(R.string.rate_us)
                it.backgroundTintList = resources.getColorStateList(R.color.disable_button_color, null)
            }
        }

    }


    companion object {

        const val defaultIndex = 0
    }

}
