/*
 * Callback that stores its argument in a shared Ref.ObjectRef. Indexes 0 to 4 cast it to
 * ArchiveType, and every other index casts it to File. A wrong type or null throws
 * ClassCastException before the ref changes.
 */
package app.files

import java.io.File
import kotlin.jvm.internal.Ref
import app.archive.model.ArchiveType

class FieldSetterLambda(
    private val index: Int,
    private val target: Ref.ObjectRef<*>
) : (Any?) -> Unit {

    fun setValue(archiveType: ArchiveType) {
        @Suppress("UNCHECKED_CAST") (target as Ref.ObjectRef<Any?>).element = archiveType
    }

    override fun invoke(p1: Any?) {
        when (index) {
            0, 1, 2, 3, 4 -> setValue(p1 as ArchiveType)

            // Every other index stores a file
            else -> {
                @Suppress("UNCHECKED_CAST") (target as Ref.ObjectRef<Any?>).element = p1 as File
            }
        }
    }
}
