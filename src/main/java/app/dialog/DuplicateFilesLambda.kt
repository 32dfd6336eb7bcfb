package app.dialog

import app.contexts.ContextElement
import app.flows.CheckedCollector
import app.function.TwoArgFunction
import app.jobs.ParentLink
import app.jobs.TaskJob
import app.jobs.TaskJobImpl
import app.jobs.TaskJobKey
import app.scopes.ScopedJob
import com.google.android.material.button.MaterialButton
import kotlin.jvm.internal.Lambda

/**
 * caseIndex picks the behavior: 0 handles a pick in the duplicate list, and any other value runs
 * the emission check on a CheckedCollector.
 */
class DuplicateFilesLambda(
    private val captured: Any?, private val caseIndex: Int
) : Lambda<Any?>(2), TwoArgFunction {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (caseIndex) {
            // A file was picked in the duplicate list
            0 -> {
                val fileIndex = (p1 as Number).toInt()
                val sheet = captured as DuplicateFilesBottomSheet
                // A null pick changes nothing.
                val selectedFile = p2 ?: return Unit

                val fileName = DuplicateFilesBottomSheet.getDisplayName(selectedFile)
                val isExist: (Any) -> (Boolean) =
                    { DuplicateFilesBottomSheet.getDisplayName(it) == fileName }

                sheet.run {
                    // Files are matched by display name, so every existing file with the picked
                    // file's name is removed, whatever its folder.
                    existingFiles.removeAll(isExist)
                    adapter?.notifyDataSetChanged()
                    val isExistingRemain = existingFiles.none(isExist)
                    val isAdded = duplicateFiles.any(isExist)
                    // duplicateFiles never gets a second entry with the same display name.
                    if (!isAdded && isExistingRemain) duplicateFiles.add(selectedFile)
                    (binding?.imageView as MaterialButton?)?.isEnabled = existingFiles.isEmpty()
                }
                return Unit
            }

            // Checks that an emission comes from the collecting coroutine
            else -> {
                val index = (p1 as Number).toInt()
                val element = (p2 as ContextElement)
                val key = element.key
                val previousElement = (captured as CheckedCollector).collectorContext.get(key)

                // Other context elements must be the very same instances the collector has.
                // Int.MIN_VALUE marks a mismatch; a match adds one to the count.
                if (key !== TaskJobKey.INSTANCE) {
                    return if (element !== previousElement) {
                        Int.MIN_VALUE
                    } else index + 1
                }
                val previousJob = previousElement as TaskJob?
                var current: TaskJob? = element as TaskJob
                var parent: TaskJob? = null
                // Walks up through ScopedJob parents until it reaches the collector's job or the
                // first job that is not a ScopedJob.
                while (current != null) {
                    if (current === previousJob || current !is ScopedJob) {
                        parent = current
                        break
                    }
                    val link = TaskJobImpl.PARENT_LINK.get(current as TaskJobImpl) as ParentLink?
                    current = link?.parent
                }
                // The emitter's nearest such ancestor must be the collector's job; otherwise this
                // throws IllegalStateException.
                check(parent === previousJob) {
                    (("Flow invariant is violated:" +
                            "\n\t\tEmission from another coroutine is detected." +
                            "\n\t\tChild of " + parent + ", expected child of " +
                            previousJob + ".\n\t\t" +
                            "FlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\t" +
                            "To mitigate this restriction please use 'channelFlow' builder instead of 'flow'"))
                }
                // Both jobs are null here, so nothing is counted.
                return if (previousJob != null) index + 1 else index
            }
        }
    }
}
