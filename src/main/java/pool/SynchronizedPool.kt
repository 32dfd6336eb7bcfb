/*
 * Wraps each acquire and release in one shared lock, so concurrent callers enter the pool one at a
 * time.
 */
package pool

import androidx.core.util.Pools

class SynchronizedPool(size: Int) : Pools.SimplePool<Any>(size) {
    @JvmField
    val lock = Any()

    override fun acquire(): Any? =
        synchronized(lock) { super.acquire() }

    override fun release(instance: Any): Boolean =
        synchronized(lock) { super.release(instance) }
}
