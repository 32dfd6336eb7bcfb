/*
 * Function object that returns the iterator of whatever sequence it is given.
 */
package sequences

object SequenceIteratorFunction : (Sequence<*>) -> Iterator<*> {
    override fun invoke(p1: Sequence<*>): Iterator<*> {
        return p1.iterator()
    }
}
