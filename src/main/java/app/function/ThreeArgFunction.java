package app.function;

import core.FunctionBase;

/**
 * Three-argument form; arguments and result are passed as plain Objects.
 */
public interface ThreeArgFunction extends FunctionBase {
   Object invoke(Object arg1, Object arg2, Object arg3);
}
