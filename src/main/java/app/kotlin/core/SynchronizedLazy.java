/*
 * Computes a value from an initializer and caches it, with AdNoOpActions.INSTANCE in field C
 * marking that nothing is stored yet. getValue returns a cached value without locking. Otherwise
 * it runs the initializer and publishes the result through UPDATER's compare-and-set, so several
 * threads may run the initializer at once, but only the first result is kept and the others return
 * it.
 */
package app.kotlin.core;

import app.function.ZeroArgFunction;

import java.io.Serializable;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class SynchronizedLazy implements LazyValue, Serializable {
    public volatile ZeroArgFunction initializer;
    // Holds the value; UPDATER finds this field by its name "C".
    public volatile Object C;

    public static final AtomicReferenceFieldUpdater UPDATER =
            AtomicReferenceFieldUpdater.newUpdater(SynchronizedLazy.class, Object.class, "C");

    @Override
    public final Object getValue() {
        Object obj = this.C;
        AdNoOpActions adNoOpActions = AdNoOpActions.INSTANCE;
        if (obj != adNoOpActions) {
            return obj;
        }
        ZeroArgFunction initializer = this.initializer;
        if (initializer != null) {
            Object objInvoke = initializer.invoke();
            do {
                AtomicReferenceFieldUpdater updater = UPDATER;
                if (updater.compareAndSet(this, adNoOpActions, objInvoke)) {
                    // Dropping the initializer after a successful publish means later calls never
                    // reach it again.
                    this.initializer = null;
                    return objInvoke;
                }
            } while (UPDATER.get(this) == adNoOpActions);
            return this.C;
        }
        return this.C;
    }

    @Override
    public final String toString() {
        return this.C != AdNoOpActions.INSTANCE ? String.valueOf(getValue()) : "Lazy value not initialized yet.";
    }
}
