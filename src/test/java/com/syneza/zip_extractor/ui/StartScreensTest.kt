/*
 * Walks the app's start and home-side screens under Robolectric. Each activity is built from the
 * intent the app would send and is driven by clicks, back presses or direct listener calls.
 * Results are checked through the next started intent, toasts, saved preferences and view text.
 * Tests that show files first call DeviceHost.install on a temporary folder and write into the
 * root it returns. Background loading is waited out by idling the main looper around a short real
 * sleep, and stopKoin after each test ends the global Koin context so it does not carry into the
 * next.
 */
package com.syneza.zip_extractor.ui

import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.hm.admanagerx.utility.TinyDB
import com.syneza.zip_extractor.ui.activities.drawer.DrawerActivity
import com.syneza.zip_extractor.ui.activities.feedback.FeedBackActivity
import com.syneza.zip_extractor.ui.activities.help.HelpActivity
import com.syneza.zip_extractor.ui.activities.language.ChangeLanguageActivity
import com.syneza.zip_extractor.ui.activities.main.HomeActivity
import com.syneza.zip_extractor.ui.activities.premium.PremiumActivity
import com.syneza.zip_extractor.ui.activities.startup.SplashLauncherActivity
import com.syneza.zip_extractor.ui.fragments.home.HomeFragment
import app.files.NetworkState
import app.files.NetworkStateCallback
import app.files.isPremium
import app.files.langList
import app.premium.ViewUpdater
import app.dialog.BindingBottomSheetFragment
import app.ui.binding.RateUsDialogBinding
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
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.shadows.ShadowToast
import zip.unzip.zipextractor.rarextract.filemanager.zipfile.DeviceHost
import zip.unzip.zipextractor.rarextract.filemanager.zipfile.R
import java.io.File
import java.util.concurrent.Executors

/** The start and the screens around home, each started from the intent the app sends. */
@RunWith(RobolectricTestRunner::class)
class StartScreensTest {
    @get:Rule val folder = TemporaryFolder()

    @After fun stop() = stopKoin()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    /**
     * Each call consumes the activity's oldest started intent still queued in Robolectric, so a
     * second call gives the next one or null.
     */
    private fun next(activity: android.app.Activity) = shadowOf(activity).nextStartedActivity

    /** A finger put down at (x, y) of [view] and lifted there, through the window as a user's tap. */
    private fun tap(view: View, x: Float, y: Float) {
        // Window coordinates are the view's window offset plus (x, y). Going through the root view
        // lets hit-testing pick the target, so, unlike performClick, a view covering that spot
        // would take the tap.
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val time = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP))
            view.rootView.dispatchTouchEvent(MotionEvent.obtain(time, time, action, at[0] + x, at[1] + y, 0))
    }

    @Test
    fun networkCallbackPublishesFromThePlatformsThread() {
        val manager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        // first throws when no NetworkStateCallback is registered, so this also checks that the
        // app registered one at start.
        val callback = shadowOf(manager).networkCallbacks.first { it is NetworkStateCallback }
        // onLost runs on a separate thread and get() waits for it; idling then lets anything
        // posted to the main thread land before lock is read.
        Executors.newSingleThreadExecutor().submit { callback.onLost(ShadowNetwork.newInstance(7)) }.get()
        idle()
        assertEquals(false, NetworkState.lock.value)
    }

    @Test
    fun splashOpensPremiumWhoseCloseLeadsToLanguageOnFirstRun() {
        DeviceHost.install(folder.root)
        // idle() runs what the splash posted at setup, and next() takes the intent it started,
        // which is expected to carry from=splash.
        val premium = next(Robolectric.buildActivity(SplashLauncherActivity::class.java).setup().get().also { idle() })
        assertEquals("splash", premium.getStringExtra("from"))
        val first = Robolectric.buildActivity(PremiumActivity::class.java, premium).setup().get()
        first.findViewById<View>(R.id.iv_cross_premium).performClick()
        val language = next(first)
        assertEquals(ChangeLanguageActivity::class.java.name, language.component!!.className)
        assertEquals("splash_flow", language.getStringExtra("from"))
        val languageScreen = Robolectric.buildActivity(ChangeLanguageActivity::class.java, language).setup().get()
        // Reading with a default of true means the check passes only if the language screen wrote
        // false, not if it wrote nothing.
        assertFalse(TinyDB.create(languageScreen).getBoolean("is_first_install", true)) // the next close leads home
    }

    @Test
    fun languageRowAndDoneSaveMyLang() {
        val intent = Intent(RuntimeEnvironment.getApplication(), ChangeLanguageActivity::class.java).putExtra("from", "splash_flow")
        val activity = Robolectric.buildActivity(ChangeLanguageActivity::class.java, intent).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.rv_languages)
        // A RecyclerView creates holders only once laid out; a 1000 by 4000 box gives room for
        // position 2, which findViewHolderForAdapterPosition needs.
        list.measure(0, 0); list.layout(0, 0, 1000, 4000)
        // Under splash_flow, the third row is expected to save de as My_Lang in the settings
        // preferences, and ll_back is expected to open home.
        list.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        activity.findViewById<View>(R.id.ll_back).performClick()
        assertEquals("de", activity.getSharedPreferences("settings", 0).getString("My_Lang", null))
        assertEquals(HomeActivity::class.java.name, next(activity).component!!.className)
    }

    @Test
    fun languageDoneShowsAWordAndTheListReachesTheLastLanguage() {
        val intent = Intent(RuntimeEnvironment.getApplication(), ChangeLanguageActivity::class.java).putExtra("from", "home_flow")
        val activity = Robolectric.buildActivity(ChangeLanguageActivity::class.java, intent).setup().get()
        val done = activity.findViewById<android.view.ViewGroup>(R.id.ll_back).getChildAt(0) as TextView
        assertEquals(activity.getString(R.string.done), done.text.toString())
        val list = activity.findViewById<RecyclerView>(R.id.rv_languages)
        // More than four attached rows shows that setup laid the list out without a manual
        // measure.
        assertTrue(list.childCount > 4)
        // Scrolling to index langList.size - 1 and idling binds the last row; isShown then needs
        // that row and every parent to be visible.
        list.scrollToPosition(langList.size - 1); idle()
        assertTrue(list.findViewHolderForAdapterPosition(langList.size - 1)!!.itemView.isShown)
    }

    /**
     * setup drives the activity to resumed. The first idle runs posted work, the 300 ms real sleep
     * gives background loading time, and the second idle delivers its results to the views.
     */
    private fun homeController() = Robolectric.buildActivity(HomeActivity::class.java).setup().also { idle(); Thread.sleep(300); idle() }
    private fun home(): HomeActivity = homeController().get()

    @Test
    fun homeShowsCategorySizesOfTheStorageFolder() {
        val root = DeviceHost.install(folder.root)
        // The file is written before home starts, so the first load counts it. menuItem3, the tile
        // whose click sends key compress below, must show 2 kB for this 2048-byte archive.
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
        // idleFor moves the looper clock 200 ms ahead, so a click handled after a short delay has
        // started its activity before the check.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200))
        assertEquals("documents", next(controller.get()).getStringExtra("key"))
        controller.pause().stop().restart().resume() // back on home, the next tile opens too
        binding.menuItem3.rootView.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200))
        assertEquals("compress", next(controller.get()).getStringExtra("key"))
    }

    @Test
    fun pullToRefreshReloadsAndTheSpinnerStops() {
        val root = DeviceHost.install(folder.root)
        val activity = home()
        val binding = (activity.getCurrentFragment() as HomeFragment).binding
        File(root, "Download/a.zip").apply { parentFile!!.mkdirs(); writeBytes(ByteArray(2048)) }
        binding.refreshLayout.isRefreshing = true // a pull turns the spinner on, then calls the layout's listener
        // mListener is private to SwipeRefreshLayout, and setting isRefreshing does not call it.
        // Reflection therefore fetches it, and onRefresh is called as a pull would call it.
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (listener.get(binding.refreshLayout) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        // The file was written after home loaded, so 2 kB can only come from this reload, and the
        // spinner must be off once the reload ends.
        idle(); Thread.sleep(300); idle()
        assertEquals("2 kB", binding.menuItem3.tvFolderItem.text.toString())
        assertFalse(binding.refreshLayout.isRefreshing)
    }

    /**
     * The h720dp qualifier gives this test a 720dp-tall screen. tap goes through hit-testing at
     * (5, 5) inside tvViewAll, so the link must be on screen and uncovered at that spot.
     */
    @Test @org.robolectric.annotation.Config(qualifiers = "h720dp")
    fun tapOnViewAllOpensTheRecentFiles() {
        DeviceHost.install(folder.root)
        val activity = home()
        val viewAll = activity.findViewById<TextView>(R.id.tvViewAll)
        tap(viewAll, 5f, 5f)
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200))
        assertEquals("recent", next(activity).getStringExtra("key"))
    }

    @Test
    fun fabOpensTheMenuAndBackClosesIt() {
        DeviceHost.install(folder.root)
        val activity = home()
        activity.findViewById<View>(R.id.fab).performClick()
        assertTrue(activity.isFabMenuOpen)
        // The first back press only closes the FAB menu; the second one reaches the exit toast.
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
        // The language row passes from=home_flow, the same value the language tests use for
        // entries from home.
        activity.binding.layoutItemFeedback.performClick()
        assertEquals(FeedBackActivity::class.java.name, next(activity).component!!.className)
        activity.binding.layoutItemLanguage.performClick()
        assertEquals("home_flow", next(activity).getStringExtra("from"))
    }

    @Test
    fun drawerNamesTheSavedLanguageFromTheAppsList() {
        // commit writes synchronously, so the drawer built next reads ja and must name it with
        // Japanese from the app's list.
        RuntimeEnvironment.getApplication().getSharedPreferences("settings", 0).edit().putString("My_Lang", "ja").commit()
        val activity = Robolectric.buildActivity(DrawerActivity::class.java).setup().get()
        assertEquals("Japanese", activity.binding.subtitleText.text.toString())
    }

    @Test
    fun rateSheetNamesItselfAndItsButton() {
        val activity = Robolectric.buildActivity(DrawerActivity::class.java).setup().get()
        // idleFor lets the sheet's fragment transaction run, after which the sheet is the last
        // fragment in the manager.
        activity.binding.layoutItemRate.performClick(); shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200))
        val sheet = (activity.supportFragmentManager.fragments.last() as BindingBottomSheetFragment<*>).getBinding() as RateUsDialogBinding
        assertEquals(activity.getString(R.string.rate_us_title), sheet.root.findViewById<TextView>(R.id.appCompatTextView2).text.toString())
        // findViewsWithText collects descendants whose text contains the rate_us string, ignoring
        // case; single() needs exactly one, and that one must be visible.
        val words = ArrayList<View>().also { sheet.selectButton.findViewsWithText(it, activity.getString(R.string.rate_us), View.FIND_VIEWS_WITH_TEXT) }
        assertTrue(words.single().isShown)
    }

    @Test
    fun premiumTermShowsTheYearlyAndMonthlyPrices() {
        val intent = Intent(RuntimeEnvironment.getApplication(), PremiumActivity::class.java).putExtra("from", "drawer")
        val activity = Robolectric.buildActivity(PremiumActivity::class.java, intent).setup().get()
        // Prices are set by hand and ViewUpdater is run directly, so this checks only how term1Tv
        // is built from them: both amounts must appear.
        activity.yearlyPrice = "$19.99"; activity.monthlyPrice = "$2.99"
        ViewUpdater(activity, 1).run()
        val term = activity.findViewById<TextView>(R.id.term1Tv).text.toString()
        assertTrue(term, "$19.99" in term && "$2.99" in term)
    }

    @Test
    fun premiumContinueStaysUnpaid() {
        DeviceHost.install(folder.root)
        val intent = Intent(RuntimeEnvironment.getApplication(), PremiumActivity::class.java).putExtra("from", "drawer")
        val activity = Robolectric.buildActivity(PremiumActivity::class.java, intent).setup().get()
        activity.findViewById<View>(R.id.purchase_card_yearly).performClick()
        assertTrue(activity.findViewById<android.widget.RadioButton>(R.id.rb_yearly).isChecked)
        // With rb_yearly checked, buying meets a billing client that is not ready: the
        // google_service_not_ready toast shows and premium stays off.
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
        val pager = activity.findViewById<View>(R.id.pager)
        // top gives a view's y in window coordinates. The question must sit above iv_one, and the
        // bottom of tv_two must not pass the pager's bottom edge.
        fun top(id: Int) = IntArray(2).also { pager.findViewById<View>(id).getLocationInWindow(it) }[1]
        assertTrue(top(R.id.tvQuestion) < top(R.id.iv_one)) // the question, then the steps
        assertTrue(top(R.id.tv_two) + pager.findViewById<View>(R.id.tv_two).height <= top(R.id.pager) + pager.height)
        activity.findViewById<View>(R.id.button_okay).performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun feedbackWithoutTextAsksForItThenMailsTheText() {
        val activity = Robolectric.buildActivity(FeedBackActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.selectbutton).performClick()
        // The warning is a custom toast, so its text is read from the toast's own view at
        // toast_text.
        val toast = ShadowToast.getLatestToast().view!!.findViewById<TextView>(R.id.toast_text)
        assertEquals(activity.getString(R.string.write_your_feedback), toast.text.toString())
        activity.findViewById<TextView>(R.id.etText).text = "More formats"
        assertTrue(activity.findViewById<View>(R.id.selectbutton).isEnabled)
        activity.findViewById<View>(R.id.selectbutton).performClick()
        // The second click must start a mail intent aimed at one mail app's package, carrying the
        // typed text as EXTRA_TEXT.
        val mail = next(activity)
        assertEquals("com.google.android.gm", mail.`package`)
        assertEquals("More formats", mail.getStringExtra(Intent.EXTRA_TEXT))
    }
}
