package zip.unzip.zipextractor.rarextract.filemanager.zipfile

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration
import kotlin.system.exitProcess

/**
 * Starts the app under Robolectric, its host here (README "Start the app"). Program args are the user's steps:
 * `tap:ID`, `type:ID=TEXT`, `click:TEXT` (the view or list row showing that text), `hold:TEXT` (a long press on
 * it), `usb:IMAGE` (plugs in a USB drive whose blocks are that disk image), `menu:ID` (picks that options-menu item), `back`. -Dapp.storage=DIR is the device's external storage (default target/device-storage).
 */
object AppMain {
    @JvmStatic
    fun main(args: Array<String>) {
        System.setProperty("robolectric.usePreinstrumentedJars", "false")
        System.setProperty("app.steps", args.joinToString("\n"))
        val result = JUnitCore.runClasses(AppSession::class.java)
        result.failures.forEach { System.err.println(it.trace) }
        exitProcess(if (result.wasSuccessful()) 0 else 1)
    }
}

/** The device session that AppMain runs (surefire skips it: its name does not end in Test). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp")
class AppSession {
    private val app = RuntimeEnvironment.getApplication()
    private val stack = ArrayList<ActivityController<out Activity>>()
    private val screens = File("target/screens")
    private var toasts = 0
    private var resumed: ActivityController<out Activity>? = null

    @Test
    fun run() {
        // Robolectric has made the Application named in the manifest; the device's storage comes next.
        println("storage: " + DeviceHost.install(File(System.getProperty("app.storage", "target/device-storage"))))
        screens.deleteRecursively()
        screens.mkdirs()
        launch(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        settle()
        report(0, "launch")
        System.getProperty("app.steps").orEmpty().split("\n").filter { it.isNotBlank() }.forEachIndexed { i, step ->
            if (stack.isEmpty()) return
            when {
                step == "back" -> (showingDialog()?.onBackPressed() ?: stack.last().get().onBackPressed())
                step.startsWith("tap:") -> view(step.removePrefix("tap:")).performClick()
                step.startsWith("type:") -> step.removePrefix("type:").split("=", limit = 2)
                    .let { (id, text) ->
                        when (val v = view(id)) {
                            is androidx.appcompat.widget.SearchView -> v.setQuery(text, false)
                            is android.widget.SearchView -> v.setQuery(text, false)
                            else -> (v as TextView).text = text
                        }
                    }
                step.startsWith("click:") -> clickable(step.removePrefix("click:")).performClick()
                step.startsWith("hold:") -> clickable(step.removePrefix("hold:")).performLongClick()
                step.startsWith("usb:") -> usbhost.UsbDriveImage.attach(app, File(step.removePrefix("usb:")))
                step.startsWith("menu:") -> pickMenuItem(step.removePrefix("menu:"))
                else -> error("unknown step '$step': use tap:ID, type:ID=TEXT, click:TEXT, hold:TEXT, usb:IMAGE, menu:ID or back")
            }
            settle()
            report(i + 1, step)
        }
    }

    /** Starts an activity of the app as the activity manager does; an intent no installed app takes is only printed. */
    private fun launch(intent: Intent) {
        val info = app.packageManager.resolveActivity(intent, 0)?.activityInfo
        if (info == null || info.packageName != app.packageName) return println("    (no app on the device takes $intent)")
        val clearTop = intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0 && stack.any { it.get().javaClass.name == info.name }
        if (intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0 || clearTop) {
            while (stack.isNotEmpty() && (!clearTop || stack.last().get().javaClass.name != info.name)) close(stack.last())
            if (clearTop) close(stack.last())
        }
        val previous = resumed?.pause()
        @Suppress("UNCHECKED_CAST")
        resumed = Robolectric.buildActivity(Class.forName(info.name) as Class<Activity>, intent).setup()
        previous?.stop()
        stack += resumed!!
    }

    private fun close(controller: ActivityController<out Activity>) {
        if (controller === resumed) controller.pause().stop().also { resumed = null }
        controller.destroy()
        stack.remove(controller)
    }

    /**
     * Lets the main looper run, and with it the app's coroutines, until nothing has been due for 0.2 s (5 s at most,
     * app time keeping pace with real time); then starts what the app asked for, drops finished activities and
     * resumes the one on top, and settles again.
     */
    private fun settle() {
        val looper = shadowOf(Looper.getMainLooper())
        for (round in 1..10) {
            var quiet = 0
            for (tick in 1..250) {
                looper.idleFor(Duration.ofMillis(20))
                Thread.sleep(20)
                quiet = if (looper.nextScheduledTaskTime == Duration.ZERO) quiet + 1 else 0
                if (quiet == 10) break
            }
            stack.filter { it.get().isFinishing || ShadowFinishAffinity.called }.forEach { close(it) }
            ShadowFinishAffinity.called = false
            launch(shadowOf(app).nextStartedActivity ?: break)
        }
        stack.lastOrNull()?.takeIf { it !== resumed }?.let { it.restart().resume(); resumed = it }
    }

    /** The views of the screen: the topmost showing dialog or sheet first, then the activity's window. */
    private fun windows(): List<View> = listOfNotNull(showingDialog()?.window?.decorView, stack.last().get().window.decorView)

    private fun showingDialog() =
        ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && activityOf(it.context) === stack.last().get() }

    private fun activityOf(context: Context): Context =
        if (context is ContextWrapper && context !is Activity) activityOf(context.baseContext) else context

    private fun view(name: String): View {
        val id = app.resources.getIdentifier(name, "id", app.packageName)
        return windows().firstNotNullOfOrNull { it.findViewById<View>(id) } ?: error("no view with id '$name' on screen")
    }

    /** Opens the activity's options menu as the app builds it and picks the item with that id, as a user's tap does. */
    private fun pickMenuItem(name: String) {
        val activity = stack.last().get()
        val menu = android.widget.PopupMenu(activity, activity.window.decorView).menu
        activity.onCreateOptionsMenu(menu)
        activity.onPrepareOptionsMenu(menu)
        val item = menu.findItem(app.resources.getIdentifier(name, "id", app.packageName)) ?: error("no options-menu item '$name'")
        activity.onMenuItemSelected(android.view.Window.FEATURE_OPTIONS_PANEL, item)
    }

    /** The view showing this text, or its nearest clickable parent (a list row). */
    private fun clickable(text: String): View {
        fun find(v: View): View? = when {
            !v.isShown -> null
            v is TextView && v.text?.toString() == text -> v
            v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
            else -> null
        }
        fun lists(v: View): List<RecyclerView> = when {
            !v.isShown -> emptyList()
            v is RecyclerView -> listOf(v)
            v is ViewGroup -> (0 until v.childCount).flatMap { lists(v.getChildAt(it)) }
            else -> emptyList()
        }
        var found = windows().firstNotNullOfOrNull { find(it) }
        // as a user does: the lists on screen scroll on, a screen at a time, until the text shows
        repeat(30) { if (found == null) { windows().flatMap { lists(it) }.forEach { it.scrollBy(0, it.height) }; found = windows().firstNotNullOfOrNull { find(it) } } }
        var v: View = found ?: error("no view showing '$text' on screen")
        while (!v.isClickable && !v.isLongClickable && v.parent is View) v = v.parent as View
        return v
    }

    private fun texts(v: View, shownOnly: Boolean = true): List<String> = when {
        shownOnly && !v.isShown -> emptyList()
        v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it), shownOnly) }
        v is TextView -> listOfNotNull(v.text?.toString()?.takeIf { it.isNotBlank() } ?: v.hint?.let { "[$it]" })
        else -> emptyList()
    }

    /** Prints the resumed activity and the texts on screen, and writes target/screens/NN-step.png of the window. */
    private fun report(n: Int, step: String) {
        val activity = stack.lastOrNull()?.get()
        println("[$n] $step -> " + (activity?.javaClass?.name ?: "the app has closed"))
        if (ShadowToast.shownToastCount() > toasts) // a toast with a view of its own shows that view's texts
            println("    toast: " + (ShadowToast.getTextOfLatestToast() ?: texts(ShadowToast.getLatestToast().view!!, false).joinToString(" | ")))
        toasts = ShadowToast.shownToastCount()
        if (activity == null) return
        println("    screen: " + windows().flatMap { texts(it) }.joinToString(" | "))
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        windows().reversed().forEach { window ->
            if (window !== root) canvas.drawColor(0x66000000) // the dim behind a dialog
            canvas.save()
            canvas.translate((root.width - window.width) / 2f, (root.height - window.height) / 2f)
            window.draw(canvas)
            canvas.restore()
        }
        val file = File(screens, "%02d-%s.png".format(java.util.Locale.ROOT, n, step.replace(Regex("[^A-Za-z0-9]+"), "_").take(30)))
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("    png: $file")
    }
}
