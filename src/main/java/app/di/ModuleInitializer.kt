/*
 * Registers the stored context in a dependency-injection module when invoked with it. Each path
 * builds a definition from the root qualifier and a lambda that returns the context, wraps it in a
 * factory, adds it to the module, and also adds it to module.c when module.a is true. Kind 0 binds
 * it as Application and also maps Context and Application to that same factory. Every other kind
 * binds it as Context only.
 */
package app.di

import android.app.Application
import android.content.Context
import com.syneza.zip_extractor.app.ZipExtractor
import java.util.ArrayList

class ModuleInitializer(extractor: ZipExtractor, val kind: Int) :
    Function1<fi.a_2, Unit> {
    val context: Context = extractor

    override fun invoke(module: fi.a_2) {
        _configureModuleDsl(module)
    }

    fun _configureModuleDsl(module: fi.a_2) {
        val rootQualifier = ii.a_2.c
        when (kind) {
            0 -> {
                val definition = bi.b_2(
                    rootQualifier,
                    Application::class,
                    { _,_  -> context as Application },
                    1
                )
                val factory = di.c_2(definition)
                module.a(factory)
                if (module.a) {
                    module.c.add(factory)
                }
                // Declaring bindings
                val types = arrayOf(
                    Context::class,
                    Application::class
                )

                // Appending secondary bindings
                val list = ArrayList<Any?>(definition.e as Collection<*>)
                list.addAll(types.toList())
                definition.e = list

                // Registration of secondary bindings
                types.forEach { type ->
                    module.b(
                        qh.c_2.o(
                            type,
                            null,
                            definition.a
                        ), factory, true
                    )
                }
            }
            else -> {
                val definition = bi.b_2(
                    rootQualifier,
                    Context::class,
                    { _,_  -> context },
                    1
                )
                val factory = di.c_2(definition)
                module.a(factory)
                if (module.a) {
                    module.c.add(factory)
                }
            }
        }

    }
}
