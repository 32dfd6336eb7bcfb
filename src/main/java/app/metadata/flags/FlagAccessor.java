/*
 * Declares lookups of a label, a name and an enabled state by integer.
 */
package app.metadata.flags;

public interface FlagAccessor {
    String getLabel(int i);

    String getName(int i);

    boolean isEnabled(int i);
}
