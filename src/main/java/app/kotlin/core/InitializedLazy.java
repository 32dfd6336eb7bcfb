/*
 * A LazyValue whose value is a final null, so getValue returns null and toString gives "null".
 */
package app.kotlin.core;

import java.io.Serializable;

public final class InitializedLazy implements LazyValue, Serializable {
    public final Object value = null;

    @Override
    public final Object getValue() {
        return this.value;
    }

    @Override
    public final String toString() {
        return String.valueOf(this.value);
    }
}
