/*
 * Property delegate that holds a single value, which reads as null until it is first set. setValue
 * treats the delegate as RendererOptionsImpl and throws IllegalStateException once
 * options.lockingMode is on.
 */
package renderer.options

import jf.RendererOptionsImpl
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

abstract class RendererOptionDelegate<T> : ReadWriteProperty<Any?, T> {
    var value: T? = null
    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        if ((this as RendererOptionsImpl).options.lockingMode){
            throw IllegalStateException("Cannot modify readonly DescriptorRendererOptions")
        }
        this.value = value


    }

    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Any?, property: KProperty<*>): T {
        return value as T

    }

}
