/*
 * Finds binding classes by walking the classpath directory that holds ViewBinding.class, then
 * inflates each one by reflection and gathers every failure into one message. Nested classes and
 * the androidx, com.google and kotlin packages are skipped. A class that won't load or offers no
 * inflate entry point is passed over without counting. The activity is first created with the
 * app's theme and a fragment factory, so layouts that embed fragments can inflate.
 */
package app.ui.binding

import android.app.Application
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import androidx.viewbinding.ViewBinding
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Robolectric
import org.robolectric.annotation.Config
import zip.unzip.zipextractor.rarextract.filemanager.zipfile.R
import java.io.File
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Modifier

/**
 * Inflates every binding class of the build through its static inflate, and every binding
 * inflater object (a LayoutInflater -> ViewBinding function), against its real layout: a missing
 * id or a view of another class than the binding casts to fails the test.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BindingLayoutsTest {

    @Test
    fun everyBindingInflatesAgainstItsLayout() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        val context = controller.get()
        context.setTheme(R.style.Theme_ZipExtractor)
        // The app's fragment that a layout hosts (the home nav graph's start, which needs its HomeActivity)
        // stands as an empty fragment: this test checks views, not screens.
        context.supportFragmentManager.fragmentFactory = object : FragmentFactory() {
            // Names under androidx. keep their real class, so a library host fragment still
            // builds; every other name becomes an empty Fragment.
            override fun instantiate(loader: ClassLoader, name: String): Fragment =
                if (name.startsWith("androidx.")) super.instantiate(loader, name) else Fragment()
        }
        controller.create()
        val inflater = LayoutInflater.from(context)
        val marker = "androidx/viewbinding/ViewBinding.class"
        // Cutting the marker's relative path off the resource's file path leaves the root
        // directory of those classes. This needs the classes as plain files in a directory, since
        // a jar URL gives no file path.
        val root = File(javaClass.classLoader!!.getResource(marker)!!.toURI()).path.removeSuffix(marker).let(::File)
        // A path such as a/b/C.class becomes the class name a.b.C.
        val names = root.walk().filter { it.name.endsWith(".class") && '$' !in it.name }
            .map { it.relativeTo(root).path.removeSuffix(".class").replace(File.separatorChar, '.') }
            .filter { !it.startsWith("androidx.") && !it.startsWith("com.google.") && !it.startsWith("kotlin") }
        val failures = mutableListOf<String>()
        var inflated = 0
        for (name in names) {
            // initialize=false loads the class without running its static initializers.
            val cls = runCatching { Class.forName(name, false, javaClass.classLoader) }.getOrNull() ?: continue
            val call: () -> Any? = when {
                ViewBinding::class.java.isAssignableFrom(cls) -> cls.methods
                    .filter { it.name == "inflate" && Modifier.isStatic(it.modifiers) }
                    .minByOrNull { it.parameterCount }?.let { m ->
                        {
                            val parent = FrameLayout(context)
                            // The argument list is cut to the method's arity: one parameter gets
                            // the inflater, two add the parent, and three add attachToParent=false
                            // so the view stays out of the FrameLayout.
                            val args = arrayOf<Any?>(inflater, parent, false).copyOf(m.parameterCount)
                            m.invoke(null, *args)
                        }
                    }
                cls.simpleName.endsWith("Inflater") || cls.simpleName.endsWith("Factory") -> cls.declaredFields
                    .firstOrNull { Modifier.isStatic(it.modifiers) && Function::class.java.isAssignableFrom(it.type) }
                    ?.let { f -> f.isAccessible = true; f.get(null) }
                    ?.let { factory ->
                        {
                            // A value that is not a Function1 is cast to the three-argument form;
                            // any other shape fails with ClassCastException, which the
                            // RuntimeException handler below records.
                            @Suppress("UNCHECKED_CAST")
                            when (factory) {
                                is Function1<*, *> -> (factory as (LayoutInflater) -> Any?)(inflater)
                                else -> (factory as (LayoutInflater, ViewGroup?, Boolean) -> Any?)(inflater, FrameLayout(context), false)
                            }
                        }
                    }
                else -> null
            } ?: continue
            try {
                // Reflection wraps an exception from inflate in InvocationTargetException, so its
                // target is what gets reported. A failed assertTrue is an Error and stops the test
                // at once.
                val binding = call()
                assertTrue("$name gave no binding", binding is ViewBinding && binding.root != null)
                inflated++
            } catch (e: InvocationTargetException) {
                failures += "$name: ${e.targetException}"
            } catch (e: RuntimeException) {
                failures += "$name: $e"
            }
        }
        // Keeps a walk that found nothing from passing with an empty failure list.
        assertTrue("no binding found", inflated > 0)
        assertTrue("bindings that don't meet their layout:\n" + failures.joinToString("\n"), failures.isEmpty())
    }
}
