// The else case of DuplicateFilesLambda, moved out unchanged: a copy of kotlinx.coroutines' internal SafeCollector
// context check (checkContext over JobSupport's private parent handle), which no public API exposes.
package app.dialog

import app.contexts.ContextElement
import app.flows.CheckedCollector
import app.jobs.ParentLink
import app.jobs.TaskJob
import app.jobs.TaskJobImpl
import app.jobs.TaskJobKey
import app.scopes.ScopedJob

            // Checks that an emission comes from the collecting coroutine
            else -> {
                // Runs once per context element with a running count. It returns the advanced
                // count, or Int.MIN_VALUE when a non-job element is not the same instance the
                // collector's context holds under that key.
                val index = (p1 as Number).toInt()
                val element = (p2 as ContextElement)
                val key = element.key
                val previousElement = (captured as CheckedCollector).collectorContext.get(key)

                if (key !== TaskJobKey.INSTANCE) {
                    return if (element !== previousElement) {
                        Int.MIN_VALUE
                    } else index + 1
                }
                // Walks up the emitting job's parent links past each ScopedJob, stopping at the
                // collector's own job or at the first job that is not a ScopedJob.
                val previousJob = previousElement as TaskJob?
                var current: TaskJob? = element as TaskJob
                var parent: TaskJob? = null
                while (current != null) {
                    if (current === previousJob || current !is ScopedJob) {
                        parent = current
                        break
                    }
                    val link = TaskJobImpl.PARENT_LINK.get(current as TaskJobImpl) as ParentLink?
                    current = link?.parent
                }
                // The job reached must be the collector's own job; otherwise the emission came
                // from another coroutine and an IllegalStateException is thrown.
                check(parent === previousJob) {
                    (("Flow invariant is violated:" +
                            "\n\t\tEmission from another coroutine is detected." +
                            "\n\t\tChild of " + parent + ", expected child of " +
                            previousJob + ".\n\t\t" +
                            "FlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\t" +
                            "To mitigate this restriction please use 'channelFlow' builder instead of 'flow'"))
                }
                // The job counts only when the collector's context also has one: index 2 gives 3
                // in that case and stays 2 otherwise.
                return if (previousJob != null) index + 1 else index
            }
