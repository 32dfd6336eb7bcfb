package app.dispatch4

import app.kotlin.core.FolderListing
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
        0 -> ViewModelInstance()
        else -> (p1 as FolderListing).path
    }
}
