/*
 * Holds a field's bit offset and width inside a packed int; next() starts a one-bit field where
 * the given one ends, so offset 3 with width 2 gives offset 5.
 */
package app.metadata.flags;

public abstract class BitFlagField {
    public final int offset;
    public final int width;

    public static BooleanFlagField empty() {
        return new BooleanFlagField(0);
    }

    public static BooleanFlagField next(BitFlagField bitFlagField) {
        int nextOffset = bitFlagField.offset + bitFlagField.width;
        return new BooleanFlagField(nextOffset, 1);
    }

    public BitFlagField(int i, int i2) {
        this.offset = i;
        this.width = i2;
    }
}
