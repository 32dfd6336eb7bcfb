// Stand-in for libaums' BlockDeviceDriver (me.jahnen.libaums, not served), under the name the app's code calls.
// A Java interface, because callers use both `blockSize` and `override fun getBlockSize()`.
package storage;

import java.io.IOException;
import java.nio.ByteBuffer;

public interface BlockDevice {
    /** Prepares the device; a device that needs no preparation keeps this default. */
    default void init() throws IOException {}

    /** Reads whole blocks from block {@code blockIndex} until {@code buffer} has no room left. */
    void read(long blockIndex, ByteBuffer buffer) throws IOException;

    /** Writes the remaining bytes of {@code buffer}, whole blocks, from block {@code blockIndex}. */
    void write(long blockIndex, ByteBuffer buffer) throws IOException;

    void flush() throws IOException;

    int getBlockSize();
}
