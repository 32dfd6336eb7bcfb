/*
 * Narrows Kotlin's two-argument function type to a single Object-returning invoke.
 */
package app.function;


public interface TwoArgFunction extends kotlin.jvm.functions.Function2<Object, Object, Object> {
   Object invoke(Object arg1, Object arg2);
}
