package ui.base

import android.content.SharedPreferences
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import androidx.fragment.app.s0_2
import app.files.setStatusBarStyle
import h.o_2
import k4.a_2
import java.util.Locale
import zip.unzip.zipextractor.rarextract.filemanager.zipfile.R

/**
 * Subclasses supply the binding inflater; the binding is created in onCreate and read through
 * getBinding().
 */
abstract class BaseActivity<VB : a_2>(private val bindingInflater: (LayoutInflater) -> VB) : o_2() {

    private var binding: VB? = null
    val backPressedCallback: s0_2 = s0_2(this)

    override fun onCreate(savedInstanceState: Bundle?) {

        setStatusBarStyle(this, R.color.off_white, true)

        // The saved language is applied before super.onCreate so that views inflated afterwards
        // pick up the updated configuration. An empty value keeps the system locale.
        val lang = getSavedLanguage()
        if (lang.isNotEmpty()) {

            val resources = baseContext.resources
            val locale = Locale(lang)
            Locale.setDefault(locale)

            val config = Configuration()
            config.setLocale(locale)
            resources.updateConfiguration(config, resources.displayMetrics)


        }

        // Called only after the locale override, so the override is already in place for this
        // activity's resources.
        super.onCreate(savedInstanceState)


        binding = bindingInflater(layoutInflater)
        setContentView(requireNotNull(binding).root)
        initViews()
    }

     abstract fun initViews()
     abstract fun setupListeners()

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
    }

    override fun onStart() {
        super.onStart()
        onBackPressedDispatcher.addCallback(this, backPressedCallback)
    }

    /**
     * Only valid after onCreate has assigned binding.
     */
    fun getBinding(): VB {
        return binding as VB
    }


    fun getSavedLanguage(): String {
        val prefs: SharedPreferences = getSharedPreferences("settings", MODE_PRIVATE)
        // A missing key yields "en"; an empty result skips the locale override.
        return prefs.getString("My_Lang", "en") ?: ""
    }


}
