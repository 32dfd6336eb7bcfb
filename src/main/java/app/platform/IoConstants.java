/*
 * Holds shared I/O constants: the platform's file separator and a UTF-8 charset that also serves
 * as the default charset.
 */
package app.platform;

import java.io.File;
import java.nio.charset.Charset;

public abstract class IoConstants {
    public static final String FILE_SEPARATOR =  File.separator;

    public static final Charset UTF_8 = Charset.forName("UTF-8");

    public static final Charset DEFAULT_CHARSET = UTF_8;
}
