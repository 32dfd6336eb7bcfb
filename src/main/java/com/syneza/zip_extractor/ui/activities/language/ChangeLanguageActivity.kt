/*
 * Lists the languages from LanguageFlow and switches the app locale to the chosen one. The
 * required "from" extra decides which analytics events fire and where leaving leads. From
 * "splash_flow", both applying and going back open HomeActivity; otherwise an unchanged choice
 * just closes the screen. navigatingToHome is set before any move to Home so that onDestroy skips
 * the pending cleanup in that case.
 */
package com.syneza.zip_extractor.ui.activities.language

import android.content.Intent
import android.content.res.Configuration
import app.adapter.FolderLanguageAdapter
import app.analytics.logEvent
import app.language.LanguageFlow
import app.language.support.LanguageActionHandler
import app.dispatch4.FunctionObserver
import ui.base.BaseActivity
import app.ui.binding.ActivityLanguageBinding as ChangeLanguageBinding
import app.files.AnalyticsEvent
import app.utils.cleanup
import com.hm.admanagerx.utility.TinyDB
import app.utils.hasPendingCleanup
import app.files.setClickListener
import app.utils.uiEventLiveData
import com.syneza.zip_extractor.ui.activities.main.HomeActivity
import java.util.Locale
import zip.unzip.zipextractor.rarextract.filemanager.zipfile.R

class ChangeLanguageActivity : BaseActivity<ChangeLanguageBinding>(ChangeLanguageBinding::inflate) {

    lateinit var changeLanguageAdapter: FolderLanguageAdapter
    /**
     * Built once, and the same list objects are handed to the adapter, so updateSelection changes
     * the checked state of what the adapter shows.
     */
    val languages by lazy {
        LanguageFlow.createLanguages()
    }
    var sourceFlow = ""
    /**
     * Empty means nothing was chosen; applyLanguage then only navigates back.
     */
    var selectedLanguage = ""
    /**
     * Once true, onDestroy leaves pending cleanup alone because the app continues in HomeActivity.
     */
    var navigatingToHome = false

    override fun onDestroy() {
        if (!navigatingToHome && hasPendingCleanup(this@ChangeLanguageActivity)) {
            cleanup(this@ChangeLanguageActivity)
        }
        super.onDestroy()
    }

    override fun initViews() {
        // The "from" extra is required: if it is absent, !! throws NullPointerException.
        sourceFlow = intent?.getStringExtra("from")!!
        if (sourceFlow == "splash_flow") {
            logEvent(this, AnalyticsEvent.SCREEN_SPLASH_LANGUAGE)
            // Entering from the splash flow clears the first-install flag, so that flow is treated
            // as done.
            TinyDB.getInstance(this).putBoolean("is_first_install", false)
        } else {
            logEvent(this, AnalyticsEvent.SCREEN_SETTINGS_LANGUAGE)
        }
        uiEventLiveData.observe(this, FunctionObserver(4, LanguageActionHandler(this, 1)))

        binding.apply {
            ivBack.setClickListener(LanguageActionHandler(this@ChangeLanguageActivity, 0))
            // The llBack row applies the choice, while ivBack goes through LanguageActionHandler.
            llBack.setOnClickListener { applyLanguage() }
            tvTitle.text = getString(R.string.language)
            changeLanguageAdapter = FolderLanguageAdapter(
                com.google.firebase.remoteconfig.internal.b_2(this@ChangeLanguageActivity, 3),
                1
            )
            rvLanguages.adapter = changeLanguageAdapter
            changeLanguageAdapter.submitList(languages)
            // Called after submitList, so the language matching the saved code starts out checked.
            updateSelection(getSavedLanguage())
        }
    }

    override fun handleBackPressed() {
        navigateBack()
    }

    fun applyLanguage() {
        if (sourceFlow == "splash_flow") {
            logEvent(this@ChangeLanguageActivity, AnalyticsEvent.ACTION_DONE_SPLASH_LANGUAGE)
        }
        // Example: selected "fr" and saved "en" applies French; selected "en" with "en" saved, or
        // an empty choice, falls through to navigateBack.
        if (selectedLanguage.isNotEmpty() && selectedLanguage != getSavedLanguage()) {
            val locale = Locale(selectedLanguage)
            Locale.setDefault(locale)
            val config = Configuration()
            config.setLocale(locale)
            // Changes the base context's resources to the new locale before the language code is
            // stored under "My_Lang" in "settings".
            baseContext.resources.updateConfiguration(
                config,
                baseContext.resources.displayMetrics
            )
            val editor = getSharedPreferences("settings", MODE_PRIVATE).edit()
            editor.putString("My_Lang", selectedLanguage)
            editor.apply()
            navigatingToHome = true
            logEvent(this@ChangeLanguageActivity, AnalyticsEvent.HOME_SHOWN)
            startActivity(Intent(this@ChangeLanguageActivity, HomeActivity::class.java))
            // Closes every activity in the task, so only the new HomeActivity is left running.
            finishAffinity()
        } else {
            navigateBack()
        }
    }

    fun navigateBack() {
        if (sourceFlow == "splash_flow") {
            logEvent(this@ChangeLanguageActivity, AnalyticsEvent.LANG_BACK)
            navigatingToHome = true
            val intent = Intent(this, HomeActivity::class.java)
            // CLEAR_TOP with SINGLE_TOP reuses a HomeActivity already in the task and removes
            // anything above it, instead of stacking a second copy.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            startActivity(intent)
            finish()
        } else {
            finish()
        }
    }

    fun updateSelection(code: String?) {
        // Exactly one entry ends up checked when the code matches: "de" checks only the "de"
        // entry. A null or unknown code leaves every entry unchecked.
        languages.map { language ->
            language.isChecked = (language.code == code)
        }
    }

    companion object {
        const val DEFAULT_MODE = 0
    }
}
