package app.compress;

public final class CompressTypes {

    /**
     * @param value Raw level value
     * @return Corresponding value in {@link CompressLevel}, {@link CompressLevel#NORMAL} if unknown
     */
    public static CompressLevel toCompressLevel(int value) {
        if (value == 3)
            return CompressLevel.FAST;

        if (value == 5)
            return CompressLevel.NORMAL;

        return (value == 7) ? CompressLevel.MAXIMUM : CompressLevel.NORMAL;
    }

    /**
     * @param value Raw type value
     * @return Corresponding value in {@link SmartCompressType}, {@link SmartCompressType#ZIP} if unknown
     */
    public static SmartCompressType toSmartCompressType(int value) {
        if (value == 1)
            return SmartCompressType.ZIP;

        if (value == 2)
            return SmartCompressType.SEVEN_ZIP;

        return (value == 3) ? SmartCompressType.TAR : SmartCompressType.ZIP;
    }
}
