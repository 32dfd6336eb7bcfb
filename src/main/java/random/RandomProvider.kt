/*
 * Gives each thread its own java.util.Random, seeded from the clock on that thread's first
 * request.
 */
package random

import java.util.Random

class RandomProvider : RandomSource() {

    private val implStorage = object : ThreadLocal<Random>() {
        override fun initialValue(): Random = Random(System.currentTimeMillis())
    }

    override fun getRandom(): Random {
        return implStorage.get()
    }
}
