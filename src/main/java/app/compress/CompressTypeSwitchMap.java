/*
 * Maps each SmartCompressType ordinal to a case number from 1 to 3, filled once by the static
 * initializer when the class loads.
 */
package app.compress;

public final class CompressTypeSwitchMap {

    public static final int[] $EnumSwitchMapping$0 = new int[SmartCompressType.values().length];

    static {
        $EnumSwitchMapping$0[SmartCompressType.ZIP.ordinal()] = 1;

        $EnumSwitchMapping$0[SmartCompressType.SEVEN_ZIP.ordinal()] = 2;

        $EnumSwitchMapping$0[SmartCompressType.TAR.ordinal()] = 3;
    }
}
