/*
 * Creates an instance from the first initializer whose clazz equals the requested class's
 * reference, calling its factory with the extras. A missing match, or a null factory or result,
 * throws IllegalArgumentException.
 */
package viewmodel

import androidx.lifecycle.c1_2
import androidx.lifecycle.g1_2
import content.ContentUtils

class ViewModelInitializerFactory(
    @JvmField vararg val initializers: SongListAdapter
) : g1_2 {

    override fun c(modelClass: Class<*>, extras: MutableCreationExtras): c1_2 {
        val clazz = ContentUtils.classReferenceOf(modelClass)
        val initializer = initializers
            .firstOrNull { it.clazz == clazz }
        val instance = initializer?.factory?.invoke(extras) as c1_2?
        requireNotNull(instance) {
            "No initializer set for given class ${clazz.displayName()}"
        }
        return instance
    }
}
