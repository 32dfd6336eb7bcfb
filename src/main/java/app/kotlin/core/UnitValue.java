/*
 * A single shared UnitValue instance is what the coroutine bodies return; toString prints
 * "kotlin.Unit".
 */
package app.kotlin.core;

public final class UnitValue {
    public static final UnitValue INSTANCE = new UnitValue();

    @Override
    public final String toString() {
        return "kotlin.Unit";
    }
}
