/*
 * Narrows Kotlin's zero-argument function type to a single Object-returning invoke.
 */
package app.function;


public interface ZeroArgFunction extends kotlin.jvm.functions.Function0<Object> {
   Object invoke();
}
