package com.syneza.zip_extractor.ui

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.hm.admanagerx.utility.TinyDB
import com.syneza.zip_extractor.ui.activities.drawer.DrawerActivity
import com.syneza.zip_extractor.ui.activities.feedback.FeedBackActivity
import com.syneza.zip_extractor.ui.activities.help.HelpActivity
import com.syneza.zip_extractor.ui.activities.language.ChangeLanguageActivity
import com.syneza.zip_extractor.ui.activities.main.HomeActivity
import com.syneza.zip_extractor.ui.activities.premium.PremiumActivity
import com.syneza.zip_extractor.ui.activities.startup.SplashLauncherActivity
import com.syneza.zip_extractor.ui.fragments.home.HomeFragment
import app.files.isPremium
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import zip.unzip.zipextractor.rarextract.filemanager.zipfile.DeviceHost
import zip.unzip.zipextractor.rarextract.filemanager.zipfile.R
import java.io.File

/** The start and the screens around home, each started from the intent the app sends. */
@RunWith(RobolectricTestRunner::class)
class StartScreensTest {
    @get:Rule val folder = TemporaryFolder()

    @After fun stop() = stopKoin()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    private fun next(activity: android.app.Activity) = shadowOf(activity).nextStartedActivity

    @Test
    fun splashOpensPremiumWhoseCloseLeadsToLanguageOnFirstRun() {
        DeviceHost.install(folder.root)
        val premium = next(Robolectric.buildActivity(SplashLauncherActivity::class.java).setup().get().also { idle() })
        assertEquals("splash", premium.getStringExtra("from"))
        val first = Robolectric.buildActivity(PremiumActivity::class.java, premium).setup().get()
        first.findViewById<View>(R.id.iv_cross_premium).performClick()
        val language = next(first)
        assertEquals(ChangeLanguageActivity::class.java.name, language.component!!.className)
        assertEquals("splash_flow", language.getStringExtra("from"))
        val languageScreen = Robolectric.buildActivity(ChangeLanguageActivity::class.java, language).setup().get()
        assertFalse(TinyDB.create(languageScreen).getBoolean("is_first_install", true)) // the next close leads home
    }

    @Test
    fun languageRowAndDoneSaveMyLang() {
        val intent = Intent(RuntimeEnvironment.getApplication(), ChangeLanguageActivity::class.java).putExtra("from", "splash_flow")
        val activity = Robolectric.buildActivity(ChangeLanguageActivity::class.java, intent).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.rv_languages)
        list.measure(0, 0); list.layout(0, 0, 1000, 4000)
        list.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        activity.findViewById<View>(R.id.ll_back).performClick()
        assertEquals("de", activity.getSharedPreferences("settings", 0).getString("My_Lang", null))
        assertEquals(HomeActivity::class.java.name, next(activity).component!!.className)
    }

    private fun homeController() = Robolectric.buildActivity(HomeActivity::class.java).setup().also { idle(); Thread.sleep(300); idle() }
    private fun home(): HomeActivity = homeController().get()

    @Test
    fun homeShowsCategorySizesOfTheStorageFolder() {
        val root = DeviceHost.install(folder.root)
        File(root, "Download/a.zip").apply { parentFile!!.mkdirs(); writeBytes(ByteArray(2048)) }
        val activity = home()
        val fragment = activity.getCurrentFragment() as HomeFragment
        assertEquals("2 kB", fragment.binding.menuItem3.tvFolderItem.text.toString())
    }

    @Test
    fun homeTileOpensItsScreenWithItsKey() {
        DeviceHost.install(folder.root)
        val controller = homeController()
        val binding = (controller.get().getCurrentFragment() as HomeFragment).binding
        binding.menuItem4.rootView.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200))
        assertEquals("documents", next(controller.get()).getStringExtra("key"))
        controller.pause().stop().restart().resume() // back on home, the next tile opens too
        binding.menuItem3.rootView.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200))
        assertEquals("compress", next(controller.get()).getStringExtra("key"))
    }

    @Test
    fun fabOpensTheMenuAndBackClosesIt() {
        DeviceHost.install(folder.root)
        val activity = home()
        activity.findViewById<View>(R.id.fab).performClick()
        assertTrue(activity.isFabMenuOpen)
        activity.onBackPressedDispatcher.onBackPressed()
        assertFalse(activity.isFabMenuOpen)
        activity.onBackPressedDispatcher.onBackPressed()
        assertEquals(activity.getString(R.string.backpress_text), ShadowToast.getTextOfLatestToast())
        activity.findViewById<View>(R.id.iv_menu).performClick() // the header's menu icon opens the drawer
        assertEquals(DrawerActivity::class.java.name, next(activity).component!!.className)
    }

    @Test
    fun drawerOpensFeedbackAndLanguage() {
        val activity = Robolectric.buildActivity(DrawerActivity::class.java).setup().get()
        assertEquals("1.0.22", activity.binding.titleText.text.toString())
        activity.binding.layoutItemFeedback.performClick()
        assertEquals(FeedBackActivity::class.java.name, next(activity).component!!.className)
        activity.binding.layoutItemLanguage.performClick()
        assertEquals("home_flow", next(activity).getStringExtra("from"))
    }

    @Test
    fun premiumContinueStaysUnpaid() {
        DeviceHost.install(folder.root)
        val intent = Intent(RuntimeEnvironment.getApplication(), PremiumActivity::class.java).putExtra("from", "drawer")
        val activity = Robolectric.buildActivity(PremiumActivity::class.java, intent).setup().get()
        activity.findViewById<View>(R.id.purchase_card_yearly).performClick()
        assertTrue(activity.findViewById<android.widget.RadioButton>(R.id.rb_yearly).isChecked)
        activity.findViewById<View>(R.id.btn_purchase).performClick()
        idle()
        assertEquals(activity.getString(R.string.google_service_not_ready), ShadowToast.getTextOfLatestToast())
        assertFalse(isPremium(activity))
        activity.findViewById<View>(R.id.iv_cross_premium).performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun helpShowsItsThreePages() {
        val activity = Robolectric.buildActivity(HelpActivity::class.java).setup().get()
        assertEquals(3, activity.pagerAdapter.itemCount)
        activity.findViewById<View>(R.id.button_okay).performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun feedbackWithoutTextAsksForItThenMailsTheText() {
        val activity = Robolectric.buildActivity(FeedBackActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.selectbutton).performClick()
        val toast = ShadowToast.getLatestToast().view!!.findViewById<TextView>(R.id.toast_text)
        assertEquals(activity.getString(R.string.write_your_feedback), toast.text.toString())
        activity.findViewById<TextView>(R.id.etText).text = "More formats"
        assertTrue(activity.findViewById<View>(R.id.selectbutton).isEnabled)
        activity.findViewById<View>(R.id.selectbutton).performClick()
        val mail = next(activity)
        assertEquals("com.google.android.gm", mail.`package`)
        assertEquals("More formats", mail.getStringExtra(Intent.EXTRA_TEXT))
    }
}
