package app.callbacks

import java.io.FileOutputStream
import java.io.OutputStream

/**
 * An OutputStream that writes to a FileOutputStream but will not close the underlying stream
 */
internal class FileOutputStreamWrapper(private val stream: FileOutputStream) :
    OutputStream() {

    override fun write(b: Int) {
        stream.write(b)
    }

    override fun write(b: ByteArray) {
        stream.write(b)
    }

    override fun write(bytes: ByteArray, off: Int, len: Int) {
        stream.write(bytes, off, len)
    }

    override fun flush() {
        stream.flush()
    }

    /**
     * Closing is left to the owner of the wrapped stream. This close neither flushes nor closes,
     * so call flush first.
     */
    override fun close() {
        // Do nothing
    }
}
