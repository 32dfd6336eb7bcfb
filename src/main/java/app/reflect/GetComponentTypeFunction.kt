/*
 * Function value that returns an array class's component class, or null for non-array classes.
 */
package app.reflect

object GetComponentTypeFunction : Function1<Class<*>, Class<*>?> {
    override fun invoke(p1: Class<*>): Class<*>? {
        return p1.componentType
    }
}
