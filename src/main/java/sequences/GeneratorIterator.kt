package sequences

import java.util.NoSuchElementException

class GeneratorIterator<T : Any>(val generatorSequence: GeneratorSequence<T>) : Iterator<T> {

    var nextItem: T? = null

    var nextState: Int =
        -2
        /*
         * -2 before the first element is calculated.
         * -1 when the next element still has to be calculated.
         * 0 when the sequence has no more elements.
         * 1 when the next element is calculated; nextItem is not null.
         */

    fun calcNext() {

        // The first element comes from seed; each later one is step applied to the previous
        // element.
        nextItem = if (nextState == -2) (generatorSequence.seed as () -> T?)() else generatorSequence.step(nextItem!!) as T?
        nextState = if (nextItem == null) 0 else 1
    }

    override fun next(): T {
        if (nextState < 0) {
            calcNext()
        }
        if (nextState == 0) {
            throw NoSuchElementException()
        }
        // Marks the element consumed, so the next hasNext or next computes another; once ended,
        // next keeps throwing.
        return nextItem.also { nextState = -1 }!!
    }

    override fun hasNext(): Boolean {
        if (nextState < 0) {
            calcNext()
        }
        return nextState == 1
    }
}
