/*
 * Enumerates three compression levels, each carrying a raw integer value: FAST 3, NORMAL 5,
 * MAXIMUM 7.
 */
package app.compress;

public enum CompressLevel {
    FAST(3),

    NORMAL(5),

    MAXIMUM(7);

    private final int rawValue;

    CompressLevel(int value) {
        this.rawValue = value;
    }

    /**
     * @return the raw level value
     */
    public final int getRawValue() {
        return rawValue;
    }
}
