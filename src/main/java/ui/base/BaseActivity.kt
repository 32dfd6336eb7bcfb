/*
 * Base for view-binding activities. onCreate styles the status bar and applies a saved language to
 * the base context's resources before super.onCreate. It then inflates the binding, sets it as
 * content and calls initViews. Subclasses supply initViews and handleBackPressed, and the latter
 * is reached through a back-press callback that is registered again on every start.
 */
package ui.base

import android.content.SharedPreferences
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import androidx.activity.OnBackPressedCallback
import app.files.setStatusBarStyle
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import java.util.Locale
import zip.unzip.zipextractor.rarextract.filemanager.zipfile.R

abstract class BaseActivity<VB : ViewBinding>(private val inflater: (LayoutInflater) -> VB) : AppCompatActivity() {

    private var viewBinding: VB? = null
    @get:JvmName("bindingOrThrow")
    val binding: VB get() = requireNotNull(viewBinding)
    // The back press goes to handleBackPressed(), which each screen implements as its back handler.
    val backPressedCallback = object : OnBackPressedCallback(true) { override fun handleOnBackPressed() = handleBackPressed() }

    override fun onCreate(savedInstanceState: Bundle?) {

        setStatusBarStyle(R.color.off_white, true)

        // A missing setting yields "en", so the locale block runs on first launch too.
        val lang = getSavedLanguage()
        if (lang.isNotEmpty()) {

            val resources = baseContext.resources
            val locale = Locale(lang)
            Locale.setDefault(locale)

            val config = Configuration()
            config.setLocale(locale)
            resources.updateConfiguration(config, resources.displayMetrics)


        }

        // The locale is set before super.onCreate so that resources loaded afterwards use it.
        super.onCreate(savedInstanceState)


        viewBinding = inflater(layoutInflater)
        setContentView(requireNotNull(viewBinding).root)
        initViews()
    }

     abstract fun initViews()
     abstract fun handleBackPressed()

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
    }

    override fun onStart() {
        super.onStart()
        // Removing first keeps a restarted activity from registering the same callback twice.
        backPressedCallback.remove()
        onBackPressedDispatcher.addCallback(this, backPressedCallback)
    }

    fun getBinding(): VB {
        return viewBinding as VB
    }


    fun getSavedLanguage(): String {
        // The language comes from the private SharedPreferences file "settings" under the key
        // My_Lang.
        val prefs: SharedPreferences = getSharedPreferences("settings", MODE_PRIVATE)
        return prefs.getString("My_Lang", "en") ?: ""
    }


}
