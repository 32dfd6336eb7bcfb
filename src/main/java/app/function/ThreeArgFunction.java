/*
 * Narrows Kotlin's three-argument function type to a single Object-returning invoke.
 */
package app.function;


public interface ThreeArgFunction extends kotlin.jvm.functions.Function3<Object, Object, Object, Object> {
   Object invoke(Object arg1, Object arg2, Object arg3);
}
