/*
 * A two-argument coroutine body that does nothing beyond rethrowing a failed result and returning
 * UnitValue.INSTANCE; invoke creates a fresh instance and runs it synchronously.
 */
package app.collectors;

import app.function.TwoArgFunction;
import app.kotlin.core.UnitValue;
import kotlin.ResultKt;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class EmptyCoroutine extends SuspendLambda implements TwoArgFunction {
    public EmptyCoroutine(int arity, Continuation completion) {
        super(arity, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        return UnitValue.INSTANCE;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // The arity given to the constructor is not carried over: every instance built here uses
        // 2, matching the two-argument invoke.
        return new EmptyCoroutine(2, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        EmptyCoroutine coroutine = (EmptyCoroutine) create((CoroutineScope) scope, (Continuation) completion);
        UnitValue unitValue = UnitValue.INSTANCE;
        coroutine.invokeSuspend(unitValue);
        return unitValue;
    }
}
