/*
 * Int callback that ignores its argument; callers share the single companion instance.
 */
package app.home

class NoOpIntConsumer : Function1<Int, Unit> {

    override fun invoke(p1: Int) { }

    companion object {
        val instance = NoOpIntConsumer()
    }

}
