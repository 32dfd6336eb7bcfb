/*
 * Wraps a deferred call as a Runnable. The constructor stores a target, an argument and an integer
 * kind, and run later casts the two objects to the types that kind needs before handing them to
 * ComponentRuntime or EventBus.
 */
package com.google.firebase.components;

import com.google.firebase.events.Event;
import com.google.firebase.inject.Provider;

import java.util.Map;

// Runs one of several deferred component callbacks, chosen by the kind passed in.
public final class c_2 implements Runnable {

    public final int B;

    public final Object D;

    public final Object C;

    public c_2(Object target, int kind, Object argument) {
        this.B = kind;
        this.D = target;
        this.C = argument;
    }

    @Override
    public final void run() {
        int i = this.B;
        Object argument = this.C;
        Object target = this.D;
        // Kinds 0 and 1 pick the two ComponentRuntime calls; any other value, negatives included,
        // falls through to EventBus.a.
        switch (i) {
            case 0:
                ComponentRuntime.d((OptionalProvider) target, (Provider) argument);
                return;
            case 1:
                ComponentRuntime.c((LazySet) target, (Provider) argument);
                return;
            default:
                EventBus.a((Map.Entry) target, (Event) argument);
                return;
        }
    }
}
