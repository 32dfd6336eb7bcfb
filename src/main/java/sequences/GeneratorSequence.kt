package sequences

/**
 * Kind 0 generates elements from [seed] and [step]; kind 1 holds a source sequence
 * in [seed] and its transformer in [step].
 */
class GeneratorSequence<out T : Any> : Sequence<T> {
    val kind: Int
    val seed: Any
    val step: (Any?) -> Any?

    constructor(sequence: Sequence<*>, transformer: (Any?) -> Any?) {
        kind = 1
        seed = sequence
        step = transformer
    }

    /**
     * Kind 0 yields generated elements; kind 1 hands this sequence to FilteringIterator.
     */
    override fun iterator(): Iterator<T> {
        return when (kind) {
            0 -> GeneratorIterator(this)
            else -> FilteringIterator(this)
        }
    }

    constructor(step: (T) -> T?, seed: () -> T?) {
        kind = 0
        this.seed = seed
        // Unchecked cast; step only ever receives elements this sequence produced itself.
        this.step = step as (Any?) -> Any?
    }
}
