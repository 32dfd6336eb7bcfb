package app.dispatch4

import kotlin.jvm.internal.Lambda

class ProjectionFunction(val kind: Int) : Lambda<Any?>(1), (Any?) -> Any? {
    companion object {
        @JvmField
        val PROJECTOR = ProjectionFunction(1)
        @JvmField
        val INITIALIZER = ProjectionFunction(0)
    }
    /**
     * Kind 0 ignores its argument and builds a new instance on every call.
     */
    override fun invoke(p1: Any?): Any? = when (kind) {
        // Both kinds (a ViewModelInstance initializer and a FolderListing path projection, types in no file and no
        // served library) stand in ProjectionFunction.lib.kt, out of the build; nothing constructs this class.
        else -> Unit
    }
}
