/*
 * Adapts a concurrent Lock to Locker by forwarding both calls; subclasses cannot override unlock.
 */
package app.sync

import java.util.concurrent.locks.Lock

open class LockAdapter(val delegate: Lock) : Locker {
    override fun lock() {
        delegate.lock()
    }

    final override fun unlock() {
        delegate.unlock()
    }
}
