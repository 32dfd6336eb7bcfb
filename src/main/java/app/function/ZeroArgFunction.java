package app.function;

import core.FunctionBase;

/**
 * Function value taking no arguments; invoke returns its result as an Object.
 */
public interface ZeroArgFunction extends FunctionBase {
   Object invoke();
}
