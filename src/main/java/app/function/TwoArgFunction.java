package app.function;

import core.FunctionBase;

/**
 * Two-argument form of OneArgFunction; arguments arrive in declared order.
 */
public interface TwoArgFunction extends FunctionBase {
   Object invoke(Object arg1, Object arg2);
}
