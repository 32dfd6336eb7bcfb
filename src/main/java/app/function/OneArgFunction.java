/*
 * Narrows Kotlin's one-argument function type to a single Object-returning invoke.
 */
package app.function;


public interface OneArgFunction extends kotlin.jvm.functions.Function1<Object, Object> {
   Object invoke(Object arg1);
}
