/*
 * Enumerates three archive formats, ZIP, SEVEN_ZIP and TAR, each holding a raw integer value from
 * 1 to 3.
 */
package app.compress;

public enum SmartCompressType {
    ZIP(1),

    SEVEN_ZIP(2),

    TAR(3);

    private final int rawValue;

    SmartCompressType(int value) {
        this.rawValue = value;
    }

    /**
     * @return the raw type value
     */
    public final int getRawValue() {
        return this.rawValue;
    }
}
