package app.function;

import core.FunctionBase;

/**
 * Function value of one argument; the argument and result are untyped Objects.
 */
public interface OneArgFunction extends FunctionBase {
   Object invoke(Object arg1);
}
