/*
 * Holds thirteen integer attribute ids in one public array, listed in ascending numeric order,
 * with each entry identified by its index.
 */
package ui.attrs;

/** Styleable attribute ids. */
public abstract class AttributeIds {

    public static final int[] ATTRIBUTES = {
            16843071,
            16843072,
            2130968738,
            2130968739,
            2130968740,
            2130968742,
            2130968743,
            2130968744,
            2130968888,
            2130968889,
            2130968891,
            2130968892,
            2130968894
    };
}
