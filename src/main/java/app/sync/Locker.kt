package app.sync

/** What LockAdapter implements: take and release a lock. */
interface Locker {
    fun lock()
    fun unlock()
}
