/*
 * A one-bit flag: get tests the bit at offset in a packed int, and toBits gives the mask to
 * combine into one.
 */
package app.metadata.flags;

public final class BooleanFlagField extends BitFlagField {
    public BooleanFlagField(int i) {
        super(i, 1);
    }

    public final Boolean get(int i) {
        // With offset 2, input 5 (binary 101) masks to 4, so the result is true.
        Boolean boolCheckBit = (i & 1 << this.offset) != 0;
        if (boolCheckBit == null) {
            String message = String.format("@NotNull method %s.%s must not return null",
                    "kotlin/reflect/jvm/internal/impl/metadata/deserialization/Flags$BooleanFlagField", "get");
            throw new IllegalStateException(message);
        }
        return boolCheckBit;
    }

    public final int toBits(Boolean bool) {
        return bool.booleanValue() ? 1 << this.offset : 0;
    }

    public BooleanFlagField(int i, int i2) {
        super(i, i2);
    }
}
