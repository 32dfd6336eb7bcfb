package pool

import util.Pool

/**
 * Acquire and release share one lock, so concurrent calls never interleave.
 */
class SynchronizedPool(size: Int) : Pool(size, 1) {
    @JvmField
    val lock = Any()

    override fun acquire(): Any? =
        synchronized(lock) { super.acquire() }

    override fun release(instance: Any): Boolean =
        synchronized(lock) { super.release(instance) }
}
